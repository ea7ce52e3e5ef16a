/*
 * Stand-in for Tiny's FileCompressEngine: writes the Bitmap as a JPEG file and calls back on the
 * main thread.
 */
package com.zxy.tiny.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileCompressEngine {
    private final Bitmap source;
    private Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

    FileCompressEngine(Bitmap source) {
        this.source = source;
    }

    public FileCompressEngine withOptions(Tiny.FileCompressOptions options) {
        if (options != null) {
            this.options = options;
        }
        return this;
    }

    /**
     * The scaling and the JPEG write run on the caller's thread in this stub, and only the
     * callback is posted to the main thread; the library does the compression in the background.
     */
    public void compress(final FileCallback callback) {
        boolean success = false;
        String path = null;
        if (source != null && !source.isRecycled()) {
            Bitmap bitmap = source;
            int longer = Math.max(source.getWidth(), source.getHeight());
            if (longer > options.maxSide) {
                float scale = options.maxSide / (float) longer;
                bitmap = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                        Math.max(1, Math.round(source.getHeight() * scale)), true);
            }
            File dir = new File(System.getProperty("java.io.tmpdir"), "tiny");
            dir.mkdirs();
            // This stub always writes a new file under the JVM temp folder, whereas the library's
            // file options also take an output path and a target size.
            File out = new File(dir, "tiny-" + System.nanoTime() + ".jpg");
            try {
                OutputStream os = new FileOutputStream(out);
                try {
                    success = bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, os);
                } finally {
                    os.close();
                }
                path = out.getAbsolutePath();
            } catch (IOException e) {
                success = false;
            }
            if (bitmap != source) {
                bitmap.recycle();
            }
        }
        final boolean isSuccess = success;
        final String outfile = path;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.callback(isSuccess, outfile);
                }
            });
        }
    }
}

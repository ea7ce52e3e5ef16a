/*
 * Stand-in for Tiny (com.zxy.tiny): compresses a Bitmap into a JPEG file (downscaled so its longer
 * side is at most 1280 px) in the temporary folder and reports the file on the main thread.
 * Written from the app's calls.
 */
package com.zxy.tiny;

import android.graphics.Bitmap;

import com.zxy.tiny.core.BitmapCompressEngine;

public final class Tiny {
    private static final Tiny INSTANCE = new Tiny();

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public BitmapCompressEngine source(Bitmap bitmap) {
        return new BitmapCompressEngine(bitmap);
    }

    public static class FileCompressOptions {
        public int quality = 76;
        public int maxSide = 1280;
    }
}

/*
 * Stand-in for Tiny's compress engine for a Bitmap source.
 */
package com.zxy.tiny.core;

import android.graphics.Bitmap;

public class BitmapCompressEngine {
    private final Bitmap source;

    public BitmapCompressEngine(Bitmap source) {
        this.source = source;
    }

    public FileCompressEngine asFile() {
        return new FileCompressEngine(source);
    }
}

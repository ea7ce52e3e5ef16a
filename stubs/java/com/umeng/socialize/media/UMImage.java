// Stand-in for Umeng U-Share (com.umeng.socialize): an image to share (a resource or a bitmap).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private Bitmap bitmap;

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The bitmap given, or null for a resource image. */
    public Bitmap asBitmap() {
        return bitmap;
    }
}

/*
 * Stand-in for PictureSelector 2.x's PictureMimeType: which kind of media the gallery lists.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}

/*
 * Declares a single callback, OnClickImageListener, for clicks on an image.
 */
package com.tordanix.sharejob;

public interface RecruitInterface {

    /**
     * ImageView监听事件
     */
    void OnClickImageListener();
}

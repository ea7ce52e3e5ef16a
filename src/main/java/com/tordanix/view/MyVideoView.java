/*
 * Plays video like VideoView but takes its size only from the parent's measure specs, not from the
 * video's aspect ratio.
 */
package com.tordanix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST, so the view fills the
        // space it is offered.
        int width = getDefaultSize(this.getWidth(), widthMeasureSpec);
        int height = getDefaultSize(this.getHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}

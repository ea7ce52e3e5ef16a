/*
 * A VideoView whose measured size comes only from the parent's constraints, not from the video's
 * dimensions, so it fills the area the layout gives it.
 */
package com.tordanix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomerVideoView extends VideoView {
    public CustomerVideoView(Context context) {
        super(context);
    }

    public CustomerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getDefaultSize with a size of zero yields the spec size for EXACTLY and AT_MOST and zero for
     * UNSPECIFIED, so inside an unbounded parent the view measures as empty.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
//这里是关键，修改onMeasure方法里面的值
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
    }

}

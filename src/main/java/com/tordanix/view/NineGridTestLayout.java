/*
 * Demo NineGridLayout that toasts the clicked image's URL and loads no images into its cells.
 */
package com.tordanix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import java.util.List;

public class NineGridTestLayout extends NineGridLayout {

    protected static final int MAX_W_H_RATIO = 3;

    public NineGridTestLayout(Context context) {
        super(context);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onClickImage(int position, String url, List<String> mUrlList) {
        Toast.makeText(mContext,"点击了图片"+url,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void displayImage(RatioImageView imageView, String url) {
    }

    @Override
    protected boolean displayOneImage(final RatioImageView imageView, String url, final int parentWidth) {
        // Always false, so a single URL takes the plain addView branch of refresh, and
        // displayImage is not called for it.
        boolean isReady= false;


        return isReady;

    }
}

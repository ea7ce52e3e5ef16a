/*
 * An image view that multiplies itself by grey while a finger is down and clears the filter on
 * release or cancel. Every event is still passed on to ImageView's own handling, so click handling
 * is unchanged.
 */
package com.tordanix.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Picture of the nine-grid: darkened while pressed.
 */
public class RatioImageView extends ImageView {

    public RatioImageView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // MULTIPLY with grey scales each colour channel down, which darkens the picture
                // without hiding it.
                setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
            // Cancel clears the filter too, so a gesture that ends without ACTION_UP does not
            // leave the picture dark.
            case MotionEvent.ACTION_CANCEL:
                clearColorFilter();
                break;
        }
        return super.onTouchEvent(event);
    }
}

/*
 * A RelativeLayout that logs each touch event and, on every dispatched event, asks its parents not
 * to intercept, so an enclosing scrolling container leaves gestures that start inside it to this
 * view and its children.
 */
package com.tordanix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class FastStateDetails extends RelativeLayout {
    static String TAG = "FastStateDetails";

    public FastStateDetails(Context context) {
        this(context, null);
    }

    public FastStateDetails(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FastStateDetails(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.e(TAG, "MotionEvent" + ev.getAction());
        // Asked on every event, including ACTION_DOWN, because a parent ViewGroup clears the
        // disallow flag when a new gesture begins.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e(TAG, "MotionEvent" + event.getAction());
        return super.onTouchEvent(event);
    }

}

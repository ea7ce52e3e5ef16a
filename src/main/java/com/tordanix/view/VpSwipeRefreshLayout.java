/*
 * Decides once per gesture whether a drag is sideways. When a move exceeds the touch slop
 * horizontally and is more horizontal than vertical, interception is refused for the rest of that
 * gesture so the child keeps the touches. All other events go through SwipeRefreshLayout's own
 * interception.
 */
package com.tordanix.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that leaves sideways drags to the horizontal views inside it.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startX;
    private float startY;
    private boolean isDraggingSideways;
    private final int touchSlop;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // The flag is reset on every down, so one gesture's decision never carries into
                // the next.
                isDraggingSideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the gesture is marked sideways, each later move returns false without
                // asking the base class, until up, cancel or the next down.
                if (isDraggingSideways) {
                    return false;
                }
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(ev.getY() - startY);
                // For example, with a slop of 24 px, a move of 30 right and 10 down counts as
                // sideways. A move of 30 right and 40 down is left to the base class.
                if (distanceX > touchSlop && distanceX > distanceY) {
                    isDraggingSideways = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDraggingSideways = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

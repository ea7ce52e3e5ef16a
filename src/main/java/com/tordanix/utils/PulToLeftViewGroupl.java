/*
 * Lets the last child be dragged left at half the finger's speed once it can scroll no further
 * toward its end, uncovering a hint text at the right edge. onInterceptTouchEvent decides when a
 * leftward drag begins and takes over the gesture. onTouchEvent then moves the content and tells
 * the listener once when the drag passes about 60dp. On lift or cancel it slides the content back
 * and, if it was still past the mark, reports the release. The dragging, passedThreshold and downX
 * fields carry that state between the two handlers.
 */
package com.tordanix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds a horizontal list; when the list is at its last item it can be dragged further left,
 * uncovering a hint. Letting go past the threshold asks the listener to load more; the content
 * slides back on release or on completeToUpload().
 */
public class PulToLeftViewGroupl extends FrameLayout {

    /**
     * The content moves half the finger distance, so a 200px pull gives a -100px translation.
     */
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private final int threshold;
    private final TextView hintView;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean passedThreshold;
    private OnPullToLeftListener listener;

    public PulToLeftViewGroupl(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60dp in pixels, for example 180px at density 3, which needs about 360px of finger travel
        // at DRAG_RATE.
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        hintView = new TextView(context);
        hintView.setText("左滑加载更多");
        hintView.setTextColor(0xFF999999);
        // Makes the view one em wide, so the hint text wraps to about one character per line.
        hintView.setEms(1);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Index 0 keeps the hint beneath children added later, so the last child, the content,
        // covers it until it moves.
        addView(hintView, 0, lp);
    }

    public void setOnPullToLeftListener(OnPullToLeftListener listener) {
        this.listener = listener;
    }

    /**
     * Slides the content back into place.
     */
    public void completeToUpload() {
        dragging = false;
        passedThreshold = false;
        View content = getContent();
        if (content != null) {
            content.animate().translationX(0).setDuration(200).start();
        }
        hintView.setText("左滑加载更多");
    }

    /**
     * The content is the last child, and it exists only when something besides the hint has been
     * added.
     */
    private View getContent() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Takes over only for a leftward move past the slop that is more horizontal than
                // vertical, while the content cannot scroll further toward its end.
                if (dx < -touchSlop && Math.abs(dx) > Math.abs(dy) && !content.canScrollHorizontally(1)) {
                    dragging = true;
                    // Measuring from here stops the content jumping by the slop distance on the
                    // first move.
                    downX = ev.getX();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || !dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // min(0, ...) keeps the content from moving right of its resting position.
                float offset = Math.min(0, (ev.getX() - downX) * DRAG_RATE);
                content.setTranslationX(offset);
                // passedThreshold makes onStartToUpload fire once per drag rather than on every
                // move past the mark.
                if (!passedThreshold && -offset > threshold) {
                    passedThreshold = true;
                    hintView.setText("释放加载更多");
                    if (listener != null) {
                        listener.onStartToUpload();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Read before completeToUpload, which resets the flags and starts sliding the
                // content back to 0.
                boolean release = -content.getTranslationX() > threshold;
                completeToUpload();
                if (release && listener != null) {
                    listener.onReleaseFingerToUpload();
                }
                return true;
        }
        return true;
    }

    public interface OnPullToLeftListener {
        void onReleaseFingerToUpload();

        void onStartToUpload();
    }
}

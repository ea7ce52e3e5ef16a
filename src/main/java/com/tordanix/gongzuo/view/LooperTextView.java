/*
 * Rotates a list of strings through two stacked TextViews. The front view shows the current tip
 * and the back view receives the next one; every INTERVAL ms both slide up together and then swap
 * roles. setTipList resets and schedules the loop, the loop runnable reposts itself, and
 * onDetachedFromWindow stops it.
 */
package com.tordanix.gongzuo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the tips one after another, each sliding up out of view as the next one comes in.
 */
public class LooperTextView extends FrameLayout {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private List<String> tipList;
    private int curTipIndex = 0;
    private TextView tvFront;
    private TextView tvBack;

    /**
     * Reposts itself after each step, so a single post keeps the rotation running until
     * removeCallbacks is called.
     */
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, INTERVAL);
        }
    };

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvFront = newTextView(context);
        tvBack = newTextView(context);
        // The front view is added last so it draws above the back view.
        addView(tvBack);
        addView(tvFront);
    }

    private TextView newTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setTextSize(13);
        textView.setTextColor(0xff666666);
        return textView;
    }

    public void setTipList(List<String> tipList) {
        this.tipList = tipList;
        curTipIndex = 0;
        // Drops any pending step first, so repeated calls never run two loops at once.
        removeCallbacks(loop);
        if (tipList == null || tipList.isEmpty()) {
            tvFront.setText("");
            return;
        }
        tvFront.setText(tipList.get(0));
        // With only one tip there is nothing to rotate, so no loop is posted.
        if (tipList.size() > 1) {
            postDelayed(loop, INTERVAL);
        }
    }

    private void showNext() {
        if (tipList == null || tipList.size() < 2) {
            return;
        }
        // Wraps to the first tip after the last one: with 3 tips, index 2 becomes 0.
        curTipIndex = (curTipIndex + 1) % tipList.size();
        tvBack.setText(tipList.get(curTipIndex));
        // Offsets are fractions of each view's own height. The front view moves from 0 to -1 (up
        // and out), and the back view moves from 1 (just below) to 0.
        tvFront.startAnimation(slide(0f, -1f));
        tvBack.startAnimation(slide(1f, 0f));
        // After the swap, tvFront names the view now showing the new tip, so the next step
        // animates the right pair.
        TextView t = tvFront;
        tvFront = tvBack;
        tvBack = t;
        tvBack.setVisibility(View.VISIBLE);
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        // Keeps each view at its end position, so the old front view stays out of sight until it
        // next slides in from below.
        animation.setFillAfter(true);
        return animation;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop; it restarts only when setTipList is called again.
        removeCallbacks(loop);
        super.onDetachedFromWindow();
    }
}

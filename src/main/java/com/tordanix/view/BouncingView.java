/*
 * Draws a white filled shape whose top edge rises from the bottom of the view to the top as
 * progress goes from 0 to 1, curving upward in the middle while it rises. show() animates progress
 * over 500ms with an overshoot and redraws on each step. When the animation ends, it pins progress
 * at 1 and calls the listener's showContent.
 */
package com.tordanix.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * White sheet that rises from the bottom with a bulging top edge which settles flat; when it is
 * up the listener may show the menu content.
 */
public class BouncingView extends View {

    private static final long DURATION = 500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Animated value that the overshoot interpolator can push slightly above 1 before it settles.
     */
    private float progress;
    private AnimationListener animationListener;

    public BouncingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void show() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Pinned to exactly 1 so the final frame is flat and reaches the top.
                progress = 1f;
                invalidate();
                if (animationListener != null) {
                    animationListener.showContent();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // Capped at 1 so an overshoot never lifts the edge above the view; for example, height
        // 1000 and progress 0.5 give a top of 500.
        float top = height * (1 - Math.min(progress, 1f));
        // Shrinks as progress grows: 200px at progress 0 with height 1000. It turns negative
        // during overshoot, for example -20 at 1.1, so the middle dips below the edge.
        float bulge = (1 - progress) * height * 0.2f;
        path.reset();
        path.moveTo(0, top);
        // A quadratic curve's midpoint reaches half its control offset, so the visible rise is
        // bulge / 2.
        path.quadTo(width / 2, top - bulge, width, top);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, paint);
    }

    public interface AnimationListener {
        void showContent();
    }
}

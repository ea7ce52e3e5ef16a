/*
 * Measures and draws five stars in a row from the star size, the gap and the padding. setStar
 * clamps the rating to 0..5 in halves. Each star's fill is the rating minus its index, clamped to
 * 0..1, and it picks the full, half or empty drawable. When that drawable is null, a star path is
 * drawn grey and then gold, clipped to the fill width. Changing the size requests a new layout,
 * because the measured size depends on it.
 */
package com.tordanix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of five stars showing a rating from 0 to 5 in halves. The empty / full / half star
 * drawables can be set; until then plain drawn stars are used.
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float starMark = 0f;
    private float starImageSize;
    private float starDistance;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private Drawable starHalfDrawable;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The defaults are 16 dp stars with 4 dp gaps, converted to pixels once here.
        starImageSize = 16 * density;
        starDistance = 4 * density;
        fillPaint.setColor(0xFFFFB300);
        emptyPaint.setColor(0xFFDDDDDD);
    }

    /**
     * Rating 0..5, rounded to the nearest half star.
     */
    public void setStar(float mark) {
        // For example, 3.3 becomes round(6.6) / 2 = 3.5, 3.2 becomes 3.0, 7 clamps to 5 and -1
        // clamps to 0.
        starMark = Math.max(0, Math.min(STAR_COUNT, Math.round(mark * 2) / 2f));
        invalidate();
    }

    /**
     * Size of one star in dp.
     */
    public void setStarImageSize(float size) {
        starImageSize = size * getResources().getDisplayMetrics().density;
        requestLayout();
        invalidate();
    }

    public void setStarEmptyDrawable(Drawable drawable) {
        starEmptyDrawable = drawable;
        invalidate();
    }

    public void setStarFillDrawable(Drawable drawable) {
        starFillDrawable = drawable;
        invalidate();
    }

    public void setStarHalfDrawable(Drawable drawable) {
        starHalfDrawable = drawable;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, at density 2 the width is 32 * 5 + 8 * 4 = 192 px plus padding; resolveSize
        // then fits it to the parent's spec.
        int width = (int) (starImageSize * STAR_COUNT + starDistance * (STAR_COUNT - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) starImageSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = (int) starImageSize;
        int top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            int left = (int) (getPaddingLeft() + i * (starImageSize + starDistance));
            // For example, with a mark of 3.5, stars 0 to 2 get 1, star 3 gets 0.5, and star 4
            // gets 0 (clamped from -0.5).
            float fill = Math.max(0, Math.min(1, starMark - i));
            // Only the drawable for this star's fill state is checked. If the full drawable is set
            // but the half one is null, the half star falls back to the drawn path.
            Drawable drawable = fill >= 1 ? starFillDrawable : fill > 0 ? starHalfDrawable : starEmptyDrawable;
            if (drawable != null) {
                drawable.setBounds(left, top, left + size, top + size);
                drawable.draw(canvas);
                continue;
            }
            Path star = star(left + size / 2f, top + size / 2f, size / 2f);
            canvas.drawPath(star, emptyPaint);
            if (fill > 0) {
                canvas.save();
                // Clipping to size * fill paints only the left part of the star gold. For example,
                // a fill of 0.5 colours the left half over the grey star.
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
        }
    }

    private static Path star(float cx, float cy, float r) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            // The star has ten points, 36 degrees apart, starting straight up at pi/2 and
            // alternating between the full radius and 0.4 of it.
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = (float) (cx + radius * Math.cos(angle));
            // Canvas y grows downward, so the sine is subtracted to put the first point above the
            // centre.
            float y = (float) (cy - radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}

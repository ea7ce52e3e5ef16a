/*
 * Once init has run, draws its text itself, moving it one pixel left per frame from the right edge
 * until it has left the view, then starting over. init measures the text and fixes the path.
 * startScroll starts the frame loop, which onDraw keeps going by invalidating itself.
 */
package com.tordanix.gongzuo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * One line of text running from right to left, over and over.
 */
public class AutoScrollTextView extends TextView {

    private float textLength = 0f;
    private float viewWidth = 0f;
    private float step = 0f;
    private float y = 0f;
    private float tempViewPlusLength = 0.0f;
    private float tempViewPlusTwoLength = 0.0f;
    private boolean isStarting = false;
    private Paint paint = null;
    private String text = "";

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures the text against the view (or, before layout, the screen) width.
     */
    public void init(WindowManager windowManager) {
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        text = getText().toString();
        textLength = paint.measureText(text);
        viewWidth = getWidth();
        if (viewWidth == 0 && windowManager != null) {
            viewWidth = windowManager.getDefaultDisplay().getWidth();
        }
        // At the start, x = tempViewPlusLength - step = viewWidth, just past the right edge. With
        // viewWidth 300 and textLength 100, the text starts at x 300 and resets once step passes
        // 500, when x is below -100 and the text is fully off the left.
        step = textLength;
        tempViewPlusLength = viewWidth + textLength;
        tempViewPlusTwoLength = viewWidth + textLength * 2;
        // Baseline placed one text size below the top padding.
        y = getTextSize() + getPaddingTop();
    }

    public void startScroll() {
        isStarting = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before init the view draws as a plain TextView. Afterwards super.onDraw is skipped, so
        // only this drawText shows.
        if (paint == null) {
            super.onDraw(canvas);
            return;
        }
        canvas.drawText(text, tempViewPlusLength - step, y, paint);
        if (!isStarting) {
            return;
        }
        step += 1.0f;
        if (step > tempViewPlusTwoLength) {
            step = textLength;
        }
        // Requests the next frame, which keeps the loop running while isStarting is true.
        invalidate();
    }
}

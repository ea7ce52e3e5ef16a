/*
 * Stand-in for LoopView (com.weigan.loopview): a wheel of strings around a highlighted centre row;
 * dragging or tapping a row moves the selection and reports it. Written from the app's calls.
 */
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private static final int ITEMS_VISIBLE = 7;

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private final int touchSlop;
    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private boolean isLoop = true;
    private float textSize;
    private int selectedItem;
    private float offset;
    private float lastY;
    private float downY;
    private int downItem;
    private boolean dragged;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setColor(0xFFAFAFAF);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setColor(0xFF313131);
        paintDivider.setColor(0xFFC5C5C5);
        setTextSize(16);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        selectedItem = Math.max(0, Math.min(selectedItem, this.items.size() - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setNotLoop() {
        isLoop = false;
    }

    public void setTextSize(float size) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintOuter.setTextSize(textSize);
        paintCenter.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        selectedItem = initPosition;
        offset = 0;
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    private int itemHeight() {
        return Math.max(1, (int) (textSize * 2f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (String item : items) {
            width = Math.max(width, (int) paintCenter.measureText(item));
        }
        width += getPaddingLeft() + getPaddingRight() + itemHeight();
        int height = itemHeight() * ITEMS_VISIBLE + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Rows are painted flat at even spacing here, unlike LoopView, which lays them on a curved
     * wheel so rows shrink away from the centre.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int n = items.size();
        if (n == 0) {
            return;
        }
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, paintDivider);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, paintDivider);
        int half = ITEMS_VISIBLE / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selectedItem + i;
            if (isLoop) {
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            float rowCenter = centerY + i * h - offset;
            canvas.drawText(items.get(index), x, rowCenter + textSize * 0.35f, i == 0 ? paintCenter : paintOuter);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = items.size();
        if (n == 0) {
            return super.onTouchEvent(event);
        }
        int h = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                downItem = selectedItem;
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                offset += lastY - event.getY();
                lastY = event.getY();
                while (offset > h / 2f && (isLoop || selectedItem < n - 1)) {
                    selectedItem++;
                    offset -= h;
                }
                while (offset < -h / 2f && (isLoop || selectedItem > 0)) {
                    selectedItem--;
                    offset += h;
                }
                if (!isLoop && ((selectedItem == n - 1 && offset > 0) || (selectedItem == 0 && offset < 0))) {
                    offset = 0;
                }
                invalidate();
                return true;
            // Lifting the finger snaps straight to the nearest row with no fling or easing here,
            // unlike LoopView, which keeps scrolling with the swipe's speed before it settles.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragged && event.getAction() == MotionEvent.ACTION_UP) {
                    selectedItem += Math.round((event.getY() - getHeight() / 2f) / h);
                    if (!isLoop) {
                        selectedItem = Math.max(0, Math.min(n - 1, selectedItem));
                    }
                    performClick();
                }
                if (isLoop) {
                    selectedItem = ((selectedItem % n) + n) % n;
                }
                offset = 0;
                invalidate();
                if (selectedItem != downItem && listener != null) {
                    final int index = selectedItem;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onItemSelected(index);
                        }
                    });
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

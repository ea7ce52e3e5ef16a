/*
 * Stand-in for Android-PickerView 3.x's WheelView: a vertical wheel that shows its adapter's items
 * around a highlighted centre row; dragging or tapping a row moves the selection and reports it.
 * Written from the app's calls.
 */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

/**
 * In this stub, rows are drawn flat and evenly spaced with no fling. The library's wheel bends its
 * rows onto a curved drum and keeps scrolling by inertia after a fling.
 */
public class WheelView extends View {
    private static final int ITEMS_VISIBLE = 7;

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private final int touchSlop;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isLoop = true;
    private String label;
    private boolean centerLabel = true;
    private float textSize;
    private int selectedItem;
    private float offset;
    private float lastY;
    private float downY;
    private int downItem;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        setTextSize(16);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        selectedItem = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        selectedItem = currentItem;
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextSize(float size) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintOuter.setTextSize(textSize);
        paintCenter.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        return Math.max(1, (int) (textSize * 2f));
    }

    private String textAt(int index, boolean center) {
        Object item = adapter.getItem(index);
        String text = item == null ? "" : item.toString();
        if (label != null && (center || !centerLabel)) {
            text = text + label;
        }
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (int i = 0; i < count(); i++) {
            width = Math.max(width, (int) paintCenter.measureText(textAt(i, true)));
        }
        width += getPaddingLeft() + getPaddingRight() + itemHeight();
        int height = itemHeight() * ITEMS_VISIBLE + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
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
            boolean center = i == 0;
            canvas.drawText(textAt(index, center), x, rowCenter + textSize * 0.35f, center ? paintCenter : paintOuter);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = count();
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
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragged && event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap jumps straight to the row under the finger here. The library scrolls
                    // there smoothly.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / h);
                    selectedItem += rows;
                    if (!isLoop) {
                        selectedItem = Math.max(0, Math.min(n - 1, selectedItem));
                    }
                    performClick();
                }
                if (isLoop) {
                    selectedItem = ((selectedItem % n) + n) % n;
                }
                // The wheel settles at once, with the offset dropped to zero. The library animates
                // the settle onto the nearest row.
                offset = 0;
                invalidate();
                // The selection is reported as soon as the finger lifts, posted to the view's
                // queue. The library reports only once its scroll has settled, after a short
                // delay.
                if (selectedItem != downItem && onItemSelectedListener != null) {
                    final int index = selectedItem;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onItemSelectedListener.onItemSelected(index);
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

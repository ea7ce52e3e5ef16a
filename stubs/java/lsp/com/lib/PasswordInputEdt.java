/*
 * Stand-in for PasswordInputEdt (lsp.com.lib): an EditText drawn as a row of boxes, one dot per
 * typed digit; once the set number of digits is typed, the whole input goes to the listener.
 * Written from the app's calls.
 */
package lsp.com.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class PasswordInputEdt extends EditText {
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int numLength = 6;
    private int rectStroke = 1;
    private int widthSpace = 10;
    private int rectNormalColor = 0xFF808080;
    private int rectChooseColor = 0xFF000000;
    private onInputOverListener listener;

    public PasswordInputEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        setCursorVisible(false);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(numLength)});
        rectPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStyle(Paint.Style.FILL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                if (s.length() == numLength && listener != null) {
                    listener.onInputOver(s.toString());
                }
            }
        });
    }

    public void setOnInputOverListener(onInputOverListener listener) {
        this.listener = listener;
    }

    public void setNumLength(int numLength) {
        this.numLength = numLength;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(numLength)});
        invalidate();
    }

    public void setRectStroke(int rectStroke) {
        this.rectStroke = rectStroke;
        invalidate();
    }

    public void setWidthSpace(int widthSpace) {
        this.widthSpace = widthSpace;
        invalidate();
    }

    public void setRectNormalColor(int color) {
        rectNormalColor = color;
        invalidate();
    }

    public void setRectChooseColor(int color) {
        rectChooseColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int length = getText() == null ? 0 : getText().length();
        float boxWidth = (getWidth() - widthSpace * (numLength - 1f)) / numLength;
        float half = rectStroke / 2f;
        rectPaint.setStrokeWidth(rectStroke);
        dotPaint.setColor(getCurrentTextColor());
        float radius = Math.min(boxWidth, getHeight()) / 8f;
        for (int i = 0; i < numLength; i++) {
            float left = i * (boxWidth + widthSpace);
            rectPaint.setColor(i == length ? rectChooseColor : rectNormalColor);
            canvas.drawRect(left + half, half, left + boxWidth - half, getHeight() - half, rectPaint);
            if (i < length) {
                canvas.drawCircle(left + boxWidth / 2f, getHeight() / 2f, radius, dotPaint);
            }
        }
    }

    public interface onInputOverListener {
        void onInputOver(String inputTxt);
    }
}

/*
 * Draws six outlined boxes over an EditText that holds only digits, capped at six characters, with
 * its own background and cursor hidden. Each text change redraws the boxes and, when a listener is
 * set, reports the current text; a change that leaves six characters reports it again as complete.
 * The style setters store their value and redraw, and onDraw paints from those fields. It fills
 * one box per character, with a dot or the digit itself.
 */
package com.tordanix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six boxes for a numeric PIN, drawn over an EditText: digits (or dots when it is a password)
 * appear one per box. The listener hears every change and, once all six are in, the whole PIN.
 */
public class PasswordInputEdt extends EditText {

    private static final int NUM_LENGTH = 6;

    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rectStroke = 1;
    private boolean isPwd = true;
    private int txtSize = 40;
    private int textColor = 0xFF333333;
    private onInputOverListener listener;

    public PasswordInputEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The background and cursor are removed so only the boxes painted in onDraw show.
        setBackground(null);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The LengthFilter caps the text at six, so afterTextChanged never sees a longer string.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(NUM_LENGTH)});
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(0xFFCCCCCC);
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The redraw comes before the listener check, so the boxes update even with no
                // listener set.
                invalidate();
                if (listener == null) {
                    return;
                }
                listener.onInputProgress(s.toString());
                // This fires after every change that leaves six characters. onInputProgress has
                // always run first with the same string.
                if (s.length() == NUM_LENGTH) {
                    listener.onInputOver(s.toString());
                }
            }
        });
    }

    public void setOnInputOverListener(onInputOverListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the boxes for the PIN to be typed again.
     */
    public void inputPasswordAgain() {
        // Setting empty text goes through afterTextChanged, so a listener gets onInputProgress
        // with "".
        setText("");
    }

    public void setFocus(boolean focus) {
        setFocusable(focus);
        setFocusableInTouchMode(focus);
        if (focus) {
            requestFocus();
        } else {
            clearFocus();
        }
    }

    public void setIsPwd(boolean isPwd) {
        this.isPwd = isPwd;
        invalidate();
    }

    public void setRectStroke(int rectStroke) {
        this.rectStroke = rectStroke;
        invalidate();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // The colour is kept here because onDraw paints the dots and digits with textPaint, not
        // with the EditText's own text colour.
        this.textColor = color;
        invalidate();
    }

    public void setTxtSize(int txtSize) {
        this.txtSize = txtSize;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so the boxes are inset by half the stroke to keep the
        // outer lines inside the view. For example, a width of 601 with stroke 1 gives boxes 100
        // wide, spanning 0.5 to 600.5.
        float half = rectStroke / 2f;
        float boxWidth = (getWidth() - rectStroke) / (float) NUM_LENGTH;
        float height = getHeight() - rectStroke;
        rectPaint.setStrokeWidth(rectStroke);
        textPaint.setColor(textColor);
        textPaint.setTextSize(txtSize);
        // super.onDraw is never called, so the EditText's own text is not painted; the only marks
        // are those drawn here.
        String text = getText().toString();
        for (int i = 0; i < NUM_LENGTH; i++) {
            RectF box = new RectF(half + i * boxWidth, half, half + (i + 1) * boxWidth, half + height);
            canvas.drawRect(box, rectPaint);
            if (i < text.length()) {
                if (isPwd) {
                    // The dot's radius is an eighth of the box's smaller side. For example, a 100
                    // x 80 box gives a radius of 10.
                    canvas.drawCircle(box.centerX(), box.centerY(), Math.min(boxWidth, height) / 8, textPaint);
                } else {
                    Paint.FontMetrics fm = textPaint.getFontMetrics();
                    // Ascent is negative and descent positive, so subtracting their mean moves the
                    // baseline down until the glyph is centred vertically in the box.
                    canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(),
                            box.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
                }
            }
        }
    }

    public interface onInputOverListener {
        void onInputOver(String text);

        void onInputProgress(String text);
    }
}

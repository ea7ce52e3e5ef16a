/*
 * Keeps the entered digits in its own StringBuilder and mirrors them into the EditText text;
 * onDraw ignores that text and paints six bordered boxes with a dot in each filled one. The view
 * is not focusable, so input comes only through addPassword and deleteLastPassword.
 */
package com.tordanix.gongzuo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six boxes that fill with dots as digits come in from the keyboard; the listener gets the
 * password when the sixth is in.
 */
public class PasswordEditText extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final StringBuilder password = new StringBuilder();
    private PasswordFullListener mListener;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCursorVisible(false);
        setFocusable(false);
        setBackgroundColor(0x00000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xffcccccc);
        borderPaint.setStrokeWidth(2);
        dotPaint.setColor(0xff333333);
    }

    public void addPassword(String number) {
        // Once six characters are held further input is dropped, so the listener fires once per
        // fill until a digit is deleted.
        if (password.length() >= PASSWORD_LENGTH) {
            return;
        }
        password.append(number);
        setText(password.toString());
        invalidate();
        if (password.length() == PASSWORD_LENGTH && mListener != null) {
            mListener.passwordFull(password.toString());
        }
    }

    public void deleteLastPassword() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            setText(password.toString());
            invalidate();
        }
    }

    public void setOnPasswordFullListener(PasswordFullListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 1 px inset on each side keeps the 2 px stroke inside the view; e.g. width 602 gives
        // boxes 100 px wide starting at x = 1, 101, 201 and so on.
        float boxWidth = (getWidth() - 2f) / PASSWORD_LENGTH;
        float height = getHeight() - 2f;
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            canvas.drawRect(new RectF(1 + i * boxWidth, 1, 1 + (i + 1) * boxWidth, 1 + height), borderPaint);
            if (i < password.length()) {
                // Dot radius is an eighth of the smaller box side: a 100 by 60 box gets 7.5 px.
                canvas.drawCircle(1 + i * boxWidth + boxWidth / 2, 1 + height / 2, Math.min(boxWidth, height) / 8, dotPaint);
            }
        }
    }

    public interface PasswordFullListener {
        void passwordFull(String password);
    }
}

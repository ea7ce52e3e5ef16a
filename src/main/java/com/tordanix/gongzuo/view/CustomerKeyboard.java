/*
 * Builds a 4 by 3 grid of TextView keys in code and reports presses to one listener. Digit keys
 * pass their label, and the delete key calls delete. The blank bottom-left key is only filler and
 * takes no clicks.
 */
package com.tordanix.gongzuo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Digit keyboard for the withdrawal password: 1-9, 0 and a delete key.
 */
public class CustomerKeyboard extends LinearLayout implements View.OnClickListener {

    private static final String DELETE = "删除";
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"", "0", DELETE}};

    private CustomerKeyboardClickListener mListener;

    public CustomerKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (String key : row) {
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setTextSize(20);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextColor(0xff333333);
                // The blank key is grey like the background, so it looks like a gap.
                keyView.setBackgroundColor(key.isEmpty() ? 0xffe0e0e0 : 0xffffffff);
                // Width 0 with weight 1 gives the three keys of a row equal shares. The height of
                // 52dp is converted to pixels with the screen density.
                LayoutParams lp = new LayoutParams(0, (int) (52 * density), 1);
                // These 1 px margins let the grey background show through as grid lines between
                // the white keys.
                lp.setMargins(1, 1, 1, 1);
                line.addView(keyView, lp);
                if (!key.isEmpty()) {
                    keyView.setOnClickListener(this);
                }
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        setBackgroundColor(0xffe0e0e0);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, presses are ignored.
        if (mListener == null) {
            return;
        }
        // The label is the value, so changing a key's text changes what the listener receives.
        // DELETE is also matched by its text.
        String key = ((TextView) v).getText().toString();
        if (DELETE.equals(key)) {
            mListener.delete();
        } else {
            mListener.click(key);
        }
    }

    public void setOnCustomerKeyboardClickListener(CustomerKeyboardClickListener listener) {
        this.mListener = listener;
    }

    public interface CustomerKeyboardClickListener {
        void click(String number);

        void delete();
    }
}

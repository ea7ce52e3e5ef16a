/*
 * Shows or hides the soft keyboard for an EditText through the InputMethodManager system service.
 */
package com.tordanix.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {
    /**
     * 打开软键盘
     * @param mEditText：输入框
     * @param mContext：上下文
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        // A keyboard shown with SHOW_FORCED stays up until it is hidden explicitly, for example by
        // closeKeybord.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 关闭软键盘
     * @param mEditText：输入框
     * @param mContext：上下文
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so the EditText must be attached to a window; flags 0
        // hides the keyboard however it was shown.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}

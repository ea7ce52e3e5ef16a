package com.tordanix.boss.Interface;

import android.widget.PopupWindow;

/**
 * Cancel and confirm buttons of the picker popups; value is what the popup shows as chosen.
 */
public interface OnPopupCloseListener {
    void onCancel(PopupWindow popupWindow, String value);

    void onSure(PopupWindow popupWindow, String value);
}

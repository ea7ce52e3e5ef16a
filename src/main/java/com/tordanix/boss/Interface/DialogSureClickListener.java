package com.tordanix.boss.Interface;

/**
 * Confirm button of ActivityUtils.alertMessageDialog.
 */
public interface DialogSureClickListener {
    void onSure();
}

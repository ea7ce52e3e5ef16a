/*
 * Stand-in for Android-PickerView 3.x's OnItemSelectedListener: told the index a wheel settled on.
 */
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

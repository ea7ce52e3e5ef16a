/*
 * Stand-in for Android-PickerView 3.x's CustomListener: handed the custom picker layout once built.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}

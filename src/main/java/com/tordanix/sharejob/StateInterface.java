/*
 * Callback that receives a View through its single method, state.
 */
package com.tordanix.sharejob;

import android.view.View;

public interface StateInterface {
    void state(View view);
}

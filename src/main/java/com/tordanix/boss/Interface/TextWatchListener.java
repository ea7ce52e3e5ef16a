/*
 * Leaves beforeTextChanged and onTextChanged empty and declares afterTextChanged abstract, so
 * subclasses implement only that one method.
 */
package com.tordanix.boss.Interface;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher whose users only override afterTextChanged.
 */
public abstract class TextWatchListener implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public abstract void afterTextChanged(Editable s);
}

package com.tordanix.view;

import com.tordanix.boss.Interface.TextWatchListener;

/**
 * The same no-op TextWatcher as TextWatchListener, under the name the login and chat-list
 * screens use; users override afterTextChanged.
 */
public abstract class SimpleTextWatcher extends TextWatchListener {
}

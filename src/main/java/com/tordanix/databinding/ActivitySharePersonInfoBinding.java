/*
 * Gives typed access to two views of a layout, a plain View and a WebView; the protected
 * constructor forwards component, root and field count to ViewDataBinding and stores both.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;

public abstract class ActivitySharePersonInfoBinding extends ViewDataBinding {
    @NonNull
    public final View ivBack;
    @NonNull
    public final WebView webView;

    protected ActivitySharePersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View ivBack
            , WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.webView = webView;
    }
}

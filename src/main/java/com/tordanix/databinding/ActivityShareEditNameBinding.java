/*
 * Exposes four views of a layout as public final fields: an EditText, a TextView and two plain
 * Views. The protected constructor forwards component, root and watched-field count to
 * ViewDataBinding, then stores each view it is given exactly once.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class ActivityShareEditNameBinding extends ViewDataBinding {
    @NonNull
    public final EditText etName;
    @NonNull
    public final View ivBack;
    @NonNull
    public final View ivDelete;
    @NonNull
    public final TextView tvSure;

    protected ActivityShareEditNameBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText etName
            , View ivBack
            , View ivDelete
            , TextView tvSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.tvSure = tvSure;
    }
}

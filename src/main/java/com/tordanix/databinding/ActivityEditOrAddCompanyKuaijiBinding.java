/*
 * Holds typed references to five views of one layout. ActivityEditOrAddCompanyKuaijiBindingImpl
 * finds the views and passes them to the protected constructor. That constructor hands the root
 * and local field count to ViewDataBinding and then stores each view in a public final field.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class ActivityEditOrAddCompanyKuaijiBinding extends ViewDataBinding {
    @NonNull
    public final EditText etName;
    @NonNull
    public final View ivBack;
    @NonNull
    public final View ivDelete;
    @NonNull
    public final TextView tvSure;
    @NonNull
    public final TextView tvTitle;

    /**
     * Argument order must match the order in which the subclass casts its bindings array, slot 1
     * first; the two View and the two TextView parameters can be swapped without a compile error.
     */
    protected ActivityEditOrAddCompanyKuaijiBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText etName
            , View ivBack
            , View ivDelete
            , TextView tvSure
            , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }
}

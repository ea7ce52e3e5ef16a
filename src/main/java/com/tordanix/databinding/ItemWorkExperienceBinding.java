/*
 * Abstract data-binding class for a row layout with two text views. It holds those views as final
 * fields, which the subclass supplies through the constructor.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ItemWorkExperienceBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCompanyName;
    @NonNull
    public final TextView tvTimeRange;

    /**
     * Passes the binding component, root view and local field count up to ViewDataBinding, then
     * stores the two views the subclass resolved.
     */
    protected ItemWorkExperienceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView tvCompanyName
            , TextView tvTimeRange) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCompanyName = tvCompanyName;
        this.tvTimeRange = tvTimeRange;
    }
}

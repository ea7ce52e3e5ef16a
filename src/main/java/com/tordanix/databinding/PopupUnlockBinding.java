/*
 * Gives typed access to the views of the popup_unlock layout and creates instances through static
 * factories. The fields are ten buttons named by number, a cancel button, six image views and an
 * alert text. The factories either inflate that layout or attach to a view that already exists.
 * The overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which do the work. A concrete subclass supplies the view references through the
 * protected constructor.
 */
package com.tordanix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;

public abstract class PopupUnlockBinding extends ViewDataBinding {
    @NonNull
    public final Button bt0;
    @NonNull
    public final Button bt1;
    @NonNull
    public final Button bt2;
    @NonNull
    public final Button bt3;
    @NonNull
    public final Button bt4;
    @NonNull
    public final Button bt5;
    @NonNull
    public final Button bt6;
    @NonNull
    public final Button bt7;
    @NonNull
    public final Button bt8;
    @NonNull
    public final Button bt9;
    @NonNull
    public final Button btCancel;
    @NonNull
    public final ImageView iv1;
    @NonNull
    public final ImageView iv2;
    @NonNull
    public final ImageView iv3;
    @NonNull
    public final ImageView iv4;
    @NonNull
    public final ImageView iv5;
    @NonNull
    public final ImageView iv6;
    @NonNull
    public final TextView tvAlert;
    /**
     * Each view reference is assigned once here and never changes; the subclass looks the views up
     * from the layout before calling this constructor.
     */
    protected PopupUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button bt0, Button bt1, Button bt2, Button bt3, Button bt4, Button bt5, Button bt6,
        Button bt7, Button bt8, Button bt9, Button btCancel, ImageView iv1, ImageView iv2,
        ImageView iv3, ImageView iv4, ImageView iv5, ImageView iv6, TextView tvAlert) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bt0 = bt0;
        this.bt1 = bt1;
        this.bt2 = bt2;
        this.bt3 = bt3;
        this.bt4 = bt4;
        this.bt5 = bt5;
        this.bt6 = bt6;
        this.bt7 = bt7;
        this.bt8 = bt8;
        this.bt9 = bt9;
        this.btCancel = btCancel;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.iv4 = iv4;
        this.iv5 = iv5;
        this.iv6 = iv6;
        this.tvAlert = tvAlert;
    }
    @NonNull
    public static PopupUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot on unchanged, so with attachToRoot true the inflated tree
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.popup_unlock through the data-binding inflater, which returns the
        // concrete binding generated for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.popup_unlock, root, attachToRoot, component);
    }
    @NonNull
    public static PopupUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null root and attachToRoot false, so the caller must add the returned
        // root view to a parent, and the root's layout_* attributes have no parent to resolve
        // against.
        return ViewDataBinding.<PopupUnlockBinding>inflateInternal(inflater, R.layout.popup_unlock, null, false, component);
    }
    public static PopupUnlockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupUnlockBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated, expecting it to come from the popup_unlock
        // layout; the result is cast to this type.
        return (PopupUnlockBinding)bind(component, view, R.layout.popup_unlock);
    }
}

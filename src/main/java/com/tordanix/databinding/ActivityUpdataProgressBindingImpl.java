/*
 * Produces the binding for an eleven-slot layout. mapBindings walks the root's tree, entries 1 to
 * 10 become the base class's fields, entry 0 is held privately, and the root is tagged with this
 * binding. Pending work is tracked in one dirty-flag word under this object's lock: invalidateAll
 * sets it to 1 and requests a rebind, and executeBindings resets it to 0.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tordanix.R;

public class ActivityUpdataProgressBindingImpl extends ActivityUpdataProgressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 follow the ids' alphabetical order, the same order in which the base
        // constructor takes its views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_failure_call_phone, 1);
        sViewsWithIds.put(R.id.bt_failure_update_again, 2);
        sViewsWithIds.put(R.id.bt_progress_vip_recharge, 3);
        sViewsWithIds.put(R.id.bt_success_call_phone, 4);
        sViewsWithIds.put(R.id.bt_success_check, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.ll_failure, 7);
        sViewsWithIds.put(R.id.ll_progress, 8);
        sViewsWithIds.put(R.id.ll_success, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
    }
    @NonNull
    private final android.view.View mboundView0;

    public ActivityUpdataProgressBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is slot 0 plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityUpdataProgressBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 10 is cast to TextView; the other nine need only be some View.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding as the root view's tag so it can be retrieved from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // True for any id; nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The lock pairs with invalidateAll, so a flag set on another thread is either taken
            // here or left for the next pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Constructs the binding for a ten-slot layout. mapBindings collects the views into an array,
 * entries 1 to 9 are cast and handed to the base constructor, entry 0 is kept privately, and the
 * root is tagged with this binding. All rebind bookkeeping is one dirty-flag word under this
 * object's lock, set by invalidateAll and cleared by executeBindings.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tordanix.R;

public class ActivityTaskHallBindingImpl extends ActivityTaskHallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids sit in slots 1 to 9 in alphabetical order, the same order as the base constructor's
        // parameters, so bindings[n] lines up with the n-th view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_po, 1);
        sViewsWithIds.put(R.id.et_look_name, 2);
        sViewsWithIds.put(R.id.lv_data, 3);
        sViewsWithIds.put(R.id.rsr_refresh_layout, 4);
        sViewsWithIds.put(R.id.title_po, 5);
        sViewsWithIds.put(R.id.tv_check_js, 6);
        sViewsWithIds.put(R.id.tv_look_search, 7);
        sViewsWithIds.put(R.id.tv_mypo, 8);
        sViewsWithIds.put(R.id.viewpagertab, 9);
    }
    @NonNull
    private final android.view.View mboundView0;

    public ActivityTaskHallBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 equals slot 0 plus nine mapped ids; an index of 10 or more would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTaskHallBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts assume slot 4 is a SmartRefreshLayout and slot 9 a TabLayout; a layout that
        // does not match throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ListView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.support.design.widget.TabLayout) bindings[9]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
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
            // Any nonzero flag word counts as pending, so after construction this returns true
            // until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

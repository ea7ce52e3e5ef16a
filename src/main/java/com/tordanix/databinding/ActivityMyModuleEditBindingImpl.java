/*
 * Builds an ActivityMyModuleEditBinding from an inflated layout using 22 slots filled by
 * mapBindings. The private constructor passes slots 1 to 21 up in the superclass's parameter order
 * and keeps the root element from slot 0. No expressions are bound, so the other methods manage a
 * single dirty bit under this object's lock.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tordanix.R;

public class ActivityMyModuleEditBindingImpl extends ActivityMyModuleEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        // Option ids are listed in text order, so iv_option10 takes slot 3 and iv_option2 takes
        // slot 12. The superclass parameters use the same order, which keeps each slot paired with
        // its matching field.
        sViewsWithIds.put(R.id.iv_option1, 2);
        sViewsWithIds.put(R.id.iv_option10, 3);
        sViewsWithIds.put(R.id.iv_option11, 4);
        sViewsWithIds.put(R.id.iv_option12, 5);
        sViewsWithIds.put(R.id.iv_option13, 6);
        sViewsWithIds.put(R.id.iv_option14, 7);
        sViewsWithIds.put(R.id.iv_option15, 8);
        sViewsWithIds.put(R.id.iv_option16, 9);
        sViewsWithIds.put(R.id.iv_option17, 10);
        sViewsWithIds.put(R.id.iv_option18, 11);
        sViewsWithIds.put(R.id.iv_option2, 12);
        sViewsWithIds.put(R.id.iv_option3, 13);
        sViewsWithIds.put(R.id.iv_option4, 14);
        sViewsWithIds.put(R.id.iv_option5, 15);
        sViewsWithIds.put(R.id.iv_option6, 16);
        sViewsWithIds.put(R.id.iv_option7, 17);
        sViewsWithIds.put(R.id.iv_option8, 18);
        sViewsWithIds.put(R.id.iv_option9, 19);
        // rv_module at slot 20 is cast to RecyclerView, and tv_save at 21 to plain View.
        sViewsWithIds.put(R.id.rv_module, 20);
        sViewsWithIds.put(R.id.tv_save, 21);
    }
    @NonNull
    private final android.view.View mboundView0;

    public ActivityMyModuleEditBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the top index 21 plus one for the root element in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityMyModuleEditBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Any element whose type differs from its cast, such as a non-RecyclerView under
        // rv_module, throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.support.v7.widget.RecyclerView) bindings[20]
            , (android.view.View) bindings[21]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on root. invalidateAll
        // must follow the field assignments so a scheduled rebind sees them.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly bit 0; the value matters only as nonzero for hasPendingBindings.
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
        // Returns true for any variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock means a racing invalidateAll either
            // lands before and is cleared, or lands after and stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

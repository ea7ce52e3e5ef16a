/*
 * Ties an inflated layout to typed view references. mapBindings fills a 13-slot array from the
 * root and the id table, the private constructor casts slots 1 to 12 into
 * ActivityIdentitySureBinding, and the root element in slot 0 is kept here. No expressions are
 * bound, so the remaining methods only set, test and clear a dirty flag under this object's lock.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tordanix.R;

public class ActivityIdentitySureBindingImpl extends ActivityIdentitySureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its array slot. Indices 1 to 12 have no gaps because slot 0 belongs
        // to the root element.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_photo1, 2);
        sViewsWithIds.put(R.id.iv_photo2, 3);
        sViewsWithIds.put(R.id.iv_photo3, 4);
        sViewsWithIds.put(R.id.ll_failure, 5);
        sViewsWithIds.put(R.id.ll_photo1, 6);
        sViewsWithIds.put(R.id.ll_photo2, 7);
        sViewsWithIds.put(R.id.ll_photo3, 8);
        sViewsWithIds.put(R.id.ll_progressing, 9);
        sViewsWithIds.put(R.id.ll_success, 10);
        sViewsWithIds.put(R.id.tv_commit, 11);
        sViewsWithIds.put(R.id.tv_paper_type, 12);
    }
    @NonNull
    private final android.view.View mboundView0;

    public ActivityIdentitySureBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the highest slot in sViewsWithIds (12) plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityIdentitySureBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the superclass parameter order. If the element under iv_photo1 is
        // not an ImageView, for example, its cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, under the same lock that executeBindings takes to clear it.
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
            // Flags start as all ones, become 0x1 in the constructor and are zeroed here. No
            // expression reads them, so the only effect is that hasPendingBindings returns false
            // until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

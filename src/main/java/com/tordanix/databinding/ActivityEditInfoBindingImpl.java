/*
 * Binds the edit-info layout to typed view references. The static table gives each view id a slot,
 * and mapBindings fills an array of those slots from the inflated root. The private constructor
 * then hands the slots to the superclass by index. Dirty state is one long guarded by this
 * object's lock: invalidateAll sets it and asks for a rebind, hasPendingBindings tests it, and
 * executeBindings clears it. No variables or observable fields are tracked.
 */
package com.tordanix.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordanix.R;

public class ActivityEditInfoBindingImpl extends ActivityEditInfoBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root RelativeLayout, so these ids take slots 1 through 23. Each
        // number is the index in the bindings array that the constructor later casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.ll_back, 2);
        sViewsWithIds.put(R.id.im_return, 3);
        sViewsWithIds.put(R.id.tv_chat_message, 4);
        sViewsWithIds.put(R.id.ll_head_picture, 5);
        sViewsWithIds.put(R.id.iv_head, 6);
        sViewsWithIds.put(R.id.ll_name, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.sex_rg, 9);
        sViewsWithIds.put(R.id.male_rb, 10);
        sViewsWithIds.put(R.id.famale_rb, 11);
        sViewsWithIds.put(R.id.ll_ege, 12);
        sViewsWithIds.put(R.id.tv_age, 13);
        sViewsWithIds.put(R.id.ll_nation, 14);
        sViewsWithIds.put(R.id.tv_nation, 15);
        sViewsWithIds.put(R.id.ll_height, 16);
        sViewsWithIds.put(R.id.tv_height, 17);
        sViewsWithIds.put(R.id.ll_work_type, 18);
        sViewsWithIds.put(R.id.tv_work_type, 19);
        sViewsWithIds.put(R.id.ll_contract, 20);
        sViewsWithIds.put(R.id.tv_contract, 21);
        sViewsWithIds.put(R.id.ll_project, 22);
        sViewsWithIds.put(R.id.tv_project, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityEditInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: the root at slot 0 plus the 23 slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityEditInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's field order, not slot order. For example,
        // famale_rb was put at 11, so bindings[11] becomes famaleRb. The 0 is the count of
        // observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root carries from the layout, then setRootTag stores this binding on
        // the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty before first use, so a rebind is already pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means work is pending; the lock orders this write with the
                // read-and-clear in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so hasPendingBindings returns false until the
        // next invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

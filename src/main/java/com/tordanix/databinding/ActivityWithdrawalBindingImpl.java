/*
 * Locates the fifteen id-bearing views of the withdrawal layout in one pass over the inflated
 * tree, casts each one and hands it to ActivityWithdrawalBinding. The public constructor runs
 * mapBindings with a static id-to-slot table. The private constructor then assigns the fields,
 * detaches the root's locator tag, stores the binding on the root and schedules a first rebind.
 * The layout declares no variables or observable fields, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty bit and touch no view.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tordanix.R;

public class ActivityWithdrawalBindingImpl extends ActivityWithdrawalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots run from 1 to 15 and leave 0
        // for the root, so mapBindings must be asked for 16 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_count, 1);
        sViewsWithIds.put(R.id.et_name, 2);
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.iv_alipay, 4);
        sViewsWithIds.put(R.id.iv_bank, 5);
        sViewsWithIds.put(R.id.iv_wechat, 6);
        sViewsWithIds.put(R.id.ll_alipay, 7);
        sViewsWithIds.put(R.id.ll_back, 8);
        sViewsWithIds.put(R.id.ll_bank, 9);
        sViewsWithIds.put(R.id.ll_choose_card, 10);
        sViewsWithIds.put(R.id.ll_wechat, 11);
        sViewsWithIds.put(R.id.tv_all_withdrawal, 12);
        sViewsWithIds.put(R.id.tv_balance, 13);
        sViewsWithIds.put(R.id.tv_bank_message, 14);
        sViewsWithIds.put(R.id.tv_commit, 15);
    }
    @NonNull
    private final android.view.View mboundView0;

    public ActivityWithdrawalBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root slot 0 plus the 15 slots in sViewsWithIds. A smaller count would make the
        // array too short for bindings[15] below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawalBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout places a different view type under
        // that id. The 0 means no observable fields are tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the tag that mapBindings used to recognise this view, leaving the view's tag free
        // for other code.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can later be found from the view
        // alone.
        setRootTag(root);
        // Field initializers run after super(...) returns, so mDirtyFlags is all ones at this
        // point; invalidateAll narrows it to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock, so the lock is held only long enough to set
        // the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same monitor that invalidateAll and executeBindings write
        // under, so it is never read while half-updated.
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
        // Takes the flags and resets them to 0 in one locked step, so an invalidateAll arriving
        // afterwards marks a fresh pending rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Builds the binding from a root view: a static table gives each of the twenty-five view ids a
 * slot, mapBindings fills an array of twenty-six entries by those slots, and the private
 * constructor casts each slot into the matching base field. mDirtyFlags starts all ones, becomes
 * 0x1L in the constructor's invalidateAll, and drops to 0 when executeBindings runs, which is all
 * hasPendingBindings checks.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tordanix.R;

public class ActivityChoosePersonInfoBindingImpl extends ActivityChoosePersonInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each number must equal the bindings[] index the private constructor casts for that view;
        // slot 0 holds mboundView0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_signature, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_gender, 3);
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.ll_boss_layout, 5);
        sViewsWithIds.put(R.id.ll_company_list, 6);
        sViewsWithIds.put(R.id.ll_project_data, 7);
        sViewsWithIds.put(R.id.ll_project_list, 8);
        sViewsWithIds.put(R.id.ll_team_member, 9);
        sViewsWithIds.put(R.id.ll_un_boss_layout, 10);
        sViewsWithIds.put(R.id.tv_address, 11);
        sViewsWithIds.put(R.id.tv_age, 12);
        sViewsWithIds.put(R.id.tv_constellation, 13);
        sViewsWithIds.put(R.id.tv_distance, 14);
        sViewsWithIds.put(R.id.tv_focus, 15);
        sViewsWithIds.put(R.id.tv_height, 16);
        sViewsWithIds.put(R.id.tv_kuai_id, 17);
        sViewsWithIds.put(R.id.tv_name, 18);
        sViewsWithIds.put(R.id.tv_nation, 19);
        sViewsWithIds.put(R.id.tv_nation_place, 20);
        sViewsWithIds.put(R.id.tv_navigation, 21);
        sViewsWithIds.put(R.id.tv_status, 22);
        sViewsWithIds.put(R.id.tv_title, 23);
        sViewsWithIds.put(R.id.tv_workType, 24);
        sViewsWithIds.put(R.id.webView, 25);
    }
    @NonNull
    private final android.view.View mboundView0;

    public ActivityChoosePersonInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array size: slot 0 plus the twenty-five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityChoosePersonInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a view in the layout changes type, e.g. et_signature stops being an EditText, the
        // matching cast throws ClassCastException when the binding is created.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.ViewGroup) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.ViewGroup) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.webkit.WebView) bindings[25]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks bindings as pending; 0x1L is the only nonzero value
                // assigned after construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the lock so a value set by invalidateAll on another thread is
            // seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no observable field ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a concurrent invalidateAll either
            // lands before and is consumed or lands after and stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

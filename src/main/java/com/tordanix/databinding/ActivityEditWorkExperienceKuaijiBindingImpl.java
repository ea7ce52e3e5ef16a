/*
 * Connects one inflated layout to ActivityEditWorkExperienceKuaijiBinding. The public constructor
 * asks mapBindings for a 26-slot array keyed by sViewsWithIds. The private constructor casts slots
 * 1 to 12 to View and slots 13 to 25 to TextView for the parent, then stores slot 0 as the root,
 * clears its tag, registers itself with setRootTag and calls invalidateAll. No values flow into
 * the views: executeBindings only sets mDirtyFlags to zero under the object's lock, which ends the
 * pending state that hasPendingBindings reports.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tordanix.R;

public class ActivityEditWorkExperienceKuaijiBindingImpl extends ActivityEditWorkExperienceKuaijiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id's number is its slot; e.g. R.id.ll_back is slot 2 and becomes llBack, the second
        // view parameter passed to the parent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_arrive_time, 1);
        sViewsWithIds.put(R.id.ll_back, 2);
        sViewsWithIds.put(R.id.ll_company_name, 3);
        sViewsWithIds.put(R.id.ll_company_results, 4);
        sViewsWithIds.put(R.id.ll_company_size, 5);
        sViewsWithIds.put(R.id.ll_company_type, 6);
        sViewsWithIds.put(R.id.ll_department, 7);
        sViewsWithIds.put(R.id.ll_industry, 8);
        sViewsWithIds.put(R.id.ll_leave_time, 9);
        sViewsWithIds.put(R.id.ll_position_name, 10);
        sViewsWithIds.put(R.id.ll_project_name, 11);
        sViewsWithIds.put(R.id.ll_skills, 12);
        sViewsWithIds.put(R.id.tv_arrive_time, 13);
        sViewsWithIds.put(R.id.tv_commit, 14);
        sViewsWithIds.put(R.id.tv_company_name, 15);
        sViewsWithIds.put(R.id.tv_company_size, 16);
        sViewsWithIds.put(R.id.tv_company_type, 17);
        sViewsWithIds.put(R.id.tv_department, 18);
        sViewsWithIds.put(R.id.tv_industry, 19);
        sViewsWithIds.put(R.id.tv_leave_time, 20);
        sViewsWithIds.put(R.id.tv_position_name, 21);
        sViewsWithIds.put(R.id.tv_project_name, 22);
        sViewsWithIds.put(R.id.tv_results, 23);
        sViewsWithIds.put(R.id.tv_skills, 24);
        sViewsWithIds.put(R.id.tv_title, 25);
    }
    @NonNull
    private final android.view.View mboundView0;

    public ActivityEditWorkExperienceKuaijiBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 26 must exceed the largest slot number, 25, since slot 0 is reserved for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityEditWorkExperienceKuaijiBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the local field count: no observable fields are tracked, which is why onFieldChange
        // can always return false.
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
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            );
        // Slot 0 is the root view itself; its tag is cleared after mapping, and setRootTag stores
        // this binding on it.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last constructor step, so every view field already holds its reference when the first
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value; any nonzero value makes hasPendingBindings
                // return true.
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
        // Any variableId is accepted and nothing is stored; the result is always true.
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
            // The flags are copied and cleared together under the lock, so an invalidateAll from
            // another thread is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Builds the concrete binding in three steps. A static table maps each layout view id to a slot
 * number, the library's mapBindings fills an array from the root view using that table, and the
 * private constructor passes slots 1 to 16 up to the base class while keeping slot 0 itself. The
 * layout has no variables, so setVariable, onFieldChange and executeBindings do no binding work
 * beyond dirty-flag bookkeeping. invalidateAll sets a flag and requests a rebind, which later runs
 * executeBindings to clear that flag.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tordanix.R;

public class ActivityChoosePersonInfoKuaijiBindingImpl extends ActivityChoosePersonInfoKuaijiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 holds the root view. The highest slot, 16, is why
        // the array size passed to mapBindings is 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_signature, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_head, 3);
        sViewsWithIds.put(R.id.ll_boss_layout, 4);
        sViewsWithIds.put(R.id.ll_company_list, 5);
        sViewsWithIds.put(R.id.ll_project_data, 6);
        sViewsWithIds.put(R.id.ll_project_list, 7);
        sViewsWithIds.put(R.id.tv_distance, 8);
        sViewsWithIds.put(R.id.tv_focus, 9);
        sViewsWithIds.put(R.id.tv_kuai_id, 10);
        sViewsWithIds.put(R.id.tv_name, 11);
        sViewsWithIds.put(R.id.tv_nation_place, 12);
        sViewsWithIds.put(R.id.tv_project, 13);
        sViewsWithIds.put(R.id.tv_status, 14);
        sViewsWithIds.put(R.id.tv_title, 15);
        sViewsWithIds.put(R.id.tv_workType, 16);
    }
    @NonNull
    private final android.view.View mboundView0;

    public ActivityChoosePersonInfoKuaijiBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the total slot count: slot 0 plus the sixteen id entries in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityChoosePersonInfoKuaijiBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.ViewGroup) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The tag on the slot 0 view is cleared, then setRootTag stores this binding on root so
        // the binding can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This call comes last, after every field is assigned, because it schedules
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks bindings as pending, and hasPendingBindings tests only
                // for nonzero.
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
        // The method returns true for every id, since there are no variables to match against it.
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
        // The flags are read and cleared under the same lock that invalidateAll uses. An
        // invalidate that arrives after the reset sets the flag again and requests another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

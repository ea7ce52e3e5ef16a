/*
 * Fills ActivityEditJobInfoBinding's view fields from an inflated activity_edit_job_info root and
 * supplies the four variable setters. A static id-to-slot table drives mapBindings, and the
 * private constructor passes the resulting array to the superclass by position. setVariable routes
 * numeric variable ids to the typed setters. Dirty state is a single long guarded by this object's
 * lock: invalidateAll sets it and requests a rebind, hasPendingBindings tests it, and
 * executeBindings clears it.
 */
package com.tordanix.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordanix.R;
import com.tordanix.sharejob.EditJobInfoActivity;

public class ActivityEditJobInfoBindingImpl extends ActivityEditJobInfoBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root RelativeLayout; these ids take slots 1 through 36, which the
        // constructor reads back by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.ll_back, 2);
        sViewsWithIds.put(R.id.im_return, 3);
        sViewsWithIds.put(R.id.tv_chat_message, 4);
        sViewsWithIds.put(R.id.tv_commit, 5);
        sViewsWithIds.put(R.id.ll_head_picture, 6);
        sViewsWithIds.put(R.id.iv_head, 7);
        sViewsWithIds.put(R.id.ll_name, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.sex_rg, 10);
        sViewsWithIds.put(R.id.male_rb, 11);
        sViewsWithIds.put(R.id.famale_rb, 12);
        sViewsWithIds.put(R.id.ll_age, 13);
        sViewsWithIds.put(R.id.tv_age, 14);
        sViewsWithIds.put(R.id.ll_nation, 15);
        sViewsWithIds.put(R.id.tv_nation, 16);
        sViewsWithIds.put(R.id.ll_height, 17);
        sViewsWithIds.put(R.id.tv_height, 18);
        sViewsWithIds.put(R.id.ll_money, 19);
        sViewsWithIds.put(R.id.tv_money, 20);
        sViewsWithIds.put(R.id.ll_profession, 21);
        sViewsWithIds.put(R.id.tv_profession, 22);
        sViewsWithIds.put(R.id.ll_belief, 23);
        sViewsWithIds.put(R.id.tv_belief, 24);
        sViewsWithIds.put(R.id.ll_working_year, 25);
        sViewsWithIds.put(R.id.tv_working_year, 26);
        sViewsWithIds.put(R.id.ll_phone_number, 27);
        sViewsWithIds.put(R.id.tv_phone_number, 28);
        sViewsWithIds.put(R.id.ll_address, 29);
        sViewsWithIds.put(R.id.tv_address, 30);
        sViewsWithIds.put(R.id.ll_native_place, 31);
        sViewsWithIds.put(R.id.tv_native_place, 32);
        sViewsWithIds.put(R.id.ll_work_experience, 33);
        sViewsWithIds.put(R.id.iv_work_experience, 34);
        sViewsWithIds.put(R.id.ll_identity, 35);
        sViewsWithIds.put(R.id.iv_identity, 36);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityEditJobInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 slots are the root plus the 36 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityEditJobInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, iv_identity sits at slot
        // 36 but is the fourth argument because ivIdentity is the fourth parameter. The 0 means no
        // observable fields are tracked, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout's tag on the root before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding with pending work from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is nonzero, which is all hasPendingBindings checks; requestRebind then asks
                // for executeBindings to run.
                mDirtyFlags = 0x10L;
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

    // variable ids as generated in the BR class
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id is compared in turn. For example, variableId 4 casts the value to JobInfoBean
        // and stores it as mUser, while an id matching none of 3, 4, 2 or 5 returns false and
        // stores nothing.
        if (3 == variableId) {
            setImageURL((String) variable);
        }
        else if (4 == variableId) {
            setUser((com.tordanix.boss.bean.JobInfoBean) variable);
        }
        else if (2 == variableId) {
            setHandlers((EditJobInfoActivity) variable);
        }
        else if (5 == variableId) {
            // The cast unboxes, so a null value for id 5 throws NullPointerException and a
            // non-Integer value throws ClassCastException.
            setAge((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setters only assign the field and leave mDirtyFlags alone, so setting a variable does not by
     * itself make hasPendingBindings true.
     */
    @Override
    public void setImageURL(@Nullable String ImageURL) {
        this.mImageURL = ImageURL;
    }
    @Override
    public void setUser(@Nullable com.tordanix.boss.bean.JobInfoBean User) {
        this.mUser = User;
    }
    @Override
    public void setHandlers(@Nullable EditJobInfoActivity Handlers) {
        this.mHandlers = Handlers;
    }
    @Override
    public void setAge(int Age) {
        this.mAge = Age;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags in one locked step. An invalidateAll arriving after the lock
        // is released leaves the flags nonzero again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

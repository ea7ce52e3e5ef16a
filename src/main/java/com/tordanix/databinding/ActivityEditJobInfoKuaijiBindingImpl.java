/*
 * Builds the binding for a 34-view form. A static table maps each view id to a slot, mapBindings
 * fills a 35-entry array from root, and the private constructor casts slots 1 to 34 to their
 * widget types for the base class. setVariable sends four numeric variable ids to typed setters,
 * and each setter stores its argument in a field inherited from the superclass. invalidateAll
 * marks one flag bit and requests a rebind, and executeBindings later clears the flags.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tordanix.R;

public class ActivityEditJobInfoKuaijiBindingImpl extends ActivityEditJobInfoKuaijiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 34 and slot 0 is the root. The slot order here must match the cast
        // order in the private constructor, for example slot 3 is cast to a circular image view
        // and slots 1 and 19 to RadioButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.famale_rb, 1);
        sViewsWithIds.put(R.id.im_return, 2);
        sViewsWithIds.put(R.id.iv_head, 3);
        sViewsWithIds.put(R.id.iv_work_experience, 4);
        sViewsWithIds.put(R.id.ll_address, 5);
        sViewsWithIds.put(R.id.ll_age, 6);
        sViewsWithIds.put(R.id.ll_back, 7);
        sViewsWithIds.put(R.id.ll_belief, 8);
        sViewsWithIds.put(R.id.ll_head_picture, 9);
        sViewsWithIds.put(R.id.ll_height, 10);
        sViewsWithIds.put(R.id.ll_money, 11);
        sViewsWithIds.put(R.id.ll_name, 12);
        sViewsWithIds.put(R.id.ll_nation, 13);
        sViewsWithIds.put(R.id.ll_native_place, 14);
        sViewsWithIds.put(R.id.ll_phone_number, 15);
        sViewsWithIds.put(R.id.ll_profession, 16);
        sViewsWithIds.put(R.id.ll_work_experience, 17);
        sViewsWithIds.put(R.id.ll_working_year, 18);
        sViewsWithIds.put(R.id.male_rb, 19);
        sViewsWithIds.put(R.id.rl_title, 20);
        sViewsWithIds.put(R.id.sex_rg, 21);
        sViewsWithIds.put(R.id.tv_address, 22);
        sViewsWithIds.put(R.id.tv_age, 23);
        sViewsWithIds.put(R.id.tv_belief, 24);
        sViewsWithIds.put(R.id.tv_chat_message, 25);
        sViewsWithIds.put(R.id.tv_commit, 26);
        sViewsWithIds.put(R.id.tv_height, 27);
        sViewsWithIds.put(R.id.tv_money, 28);
        sViewsWithIds.put(R.id.tv_name, 29);
        sViewsWithIds.put(R.id.tv_nation, 30);
        sViewsWithIds.put(R.id.tv_native_place, 31);
        sViewsWithIds.put(R.id.tv_phone_number, 32);
        sViewsWithIds.put(R.id.tv_profession, 33);
        sViewsWithIds.put(R.id.tv_working_year, 34);
    }
    @NonNull
    private final android.view.View mboundView0;

    public ActivityEditJobInfoKuaijiBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 slots: slot 0 plus the 34 ids, the highest index read being bindings[34].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityEditJobInfoKuaijiBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real widget type at that slot. A mismatch throws
        // ClassCastException here, at construction.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RadioGroup) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The slot 0 view's tag is cleared, and setRootTag stores this binding on root so it can
        // be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets a single flag bit rather than all of them. Any nonzero value makes
                // hasPendingBindings report true.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Matches the id against four constants. For example, setVariable(4, bean) casts to
        // JobInfoBean, calls setUser and returns true, while setVariable(7, x) matches nothing and
        // returns false. For id 5 the value is cast to Integer and unboxed, so passing null throws
        // NullPointerException. For any matched id, a value of the wrong type throws
        // ClassCastException.
        if (3 == variableId) {
            setImageURL((String) variable);
        }
        else if (4 == variableId) {
            setUser((com.tordanix.boss.bean.JobInfoBean) variable);
        }
        else if (2 == variableId) {
            setHandlers((com.tordanix.kuaijijob.EditJobInfoKuaiJiActivity) variable);
        }
        else if (5 == variableId) {
            setAge((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageURL(@Nullable String ImageURL) {
        this.mImageURL = ImageURL;
    }
    @Override
    public void setUser(@Nullable com.tordanix.boss.bean.JobInfoBean User) {
        this.mUser = User;
    }
    @Override
    public void setHandlers(@Nullable com.tordanix.kuaijijob.EditJobInfoKuaiJiActivity Handlers) {
        this.mHandlers = Handlers;
    }
    /**
     * Takes a primitive int, so setVariable's Integer argument is unboxed before this call.
     */
    @Override
    public void setAge(int Age) {
        this.mAge = Age;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the same lock used by invalidateAll, so an
        // invalidation after the reset is kept.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds an inflated layout with 42 identified views to ActivityMoreModuleBinding, using a 43-slot
 * array from mapBindings. Slot 0 is passed up to the superclass as a RelativeLayout rather than
 * kept in a private field. Eighteen FrameLayouts, nineteen ImageViews, two LinearLayouts and three
 * TextViews follow in slot order. No expressions are bound, so the flag methods only record
 * whether a rebind is pending.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tordanix.R;

public class ActivityMoreModuleBindingImpl extends ActivityMoreModuleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices follow the ids' text order, so fl_item10 through fl_item18 take slots 2 to 10
        // and fl_item2 takes 11. The same holds for the iv_option ids from slot 20.
        sViewsWithIds.put(R.id.fl_item1, 1);
        sViewsWithIds.put(R.id.fl_item10, 2);
        sViewsWithIds.put(R.id.fl_item11, 3);
        sViewsWithIds.put(R.id.fl_item12, 4);
        sViewsWithIds.put(R.id.fl_item13, 5);
        sViewsWithIds.put(R.id.fl_item14, 6);
        sViewsWithIds.put(R.id.fl_item15, 7);
        sViewsWithIds.put(R.id.fl_item16, 8);
        sViewsWithIds.put(R.id.fl_item17, 9);
        sViewsWithIds.put(R.id.fl_item18, 10);
        sViewsWithIds.put(R.id.fl_item2, 11);
        sViewsWithIds.put(R.id.fl_item3, 12);
        sViewsWithIds.put(R.id.fl_item4, 13);
        sViewsWithIds.put(R.id.fl_item5, 14);
        sViewsWithIds.put(R.id.fl_item6, 15);
        sViewsWithIds.put(R.id.fl_item7, 16);
        sViewsWithIds.put(R.id.fl_item8, 17);
        sViewsWithIds.put(R.id.fl_item9, 18);
        // iv_back at slot 19 separates the FrameLayout block (1 to 18) from the option ImageViews
        // (20 to 37), and is itself cast to ImageView.
        sViewsWithIds.put(R.id.iv_back, 19);
        sViewsWithIds.put(R.id.iv_option1, 20);
        sViewsWithIds.put(R.id.iv_option10, 21);
        sViewsWithIds.put(R.id.iv_option11, 22);
        sViewsWithIds.put(R.id.iv_option12, 23);
        sViewsWithIds.put(R.id.iv_option13, 24);
        sViewsWithIds.put(R.id.iv_option14, 25);
        sViewsWithIds.put(R.id.iv_option15, 26);
        sViewsWithIds.put(R.id.iv_option16, 27);
        sViewsWithIds.put(R.id.iv_option17, 28);
        sViewsWithIds.put(R.id.iv_option18, 29);
        sViewsWithIds.put(R.id.iv_option2, 30);
        sViewsWithIds.put(R.id.iv_option3, 31);
        sViewsWithIds.put(R.id.iv_option4, 32);
        sViewsWithIds.put(R.id.iv_option5, 33);
        sViewsWithIds.put(R.id.iv_option6, 34);
        sViewsWithIds.put(R.id.iv_option7, 35);
        sViewsWithIds.put(R.id.iv_option8, 36);
        sViewsWithIds.put(R.id.iv_option9, 37);
        sViewsWithIds.put(R.id.ll_content, 38);
        sViewsWithIds.put(R.id.ll_group, 39);
        sViewsWithIds.put(R.id.tv_edit, 40);
        sViewsWithIds.put(R.id.tv_save, 41);
        sViewsWithIds.put(R.id.tv_title, 42);
    }

    public ActivityMoreModuleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the top index 42 (tv_title) plus one, leaving slot 0 for the root element.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityMoreModuleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root element and is cast to RelativeLayout, so the layout's root must be
        // that type or construction throws ClassCastException. Every other slot is cast in the
        // same order as the superclass parameters.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            );
        // Clears the tag on activitySetName, then setRootTag attaches this binding to root so it
        // can be looked up from that view.
        this.activitySetName.setTag(null);
        setRootTag(root);
        // Called only after every field is set, so the rebind it schedules runs on a complete
        // object. It leaves mDirtyFlags at 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier value with bit 0, the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock makes this read agree with the last invalidateAll or executeBindings on
            // another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id and value are accepted and dropped, and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable fields are registered, and false reports
        // that nothing needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags hold all ones before the constructor runs, 0x1 after it, and are zeroed here.
            // Nothing reads the copied value, so the only effect is to clear pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

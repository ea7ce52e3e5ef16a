/*
 * Builds the concrete binding for the photo layout. Its public constructor has the base class walk
 * the view tree once and gather views into a nine-slot array, and the private constructor then
 * hands those slots to the parent. No values are pushed into the views, so a rebind only clears
 * the dirty flag. mDirtyFlags, read and written under this object's lock, is the one piece of
 * state that invalidateAll, hasPendingBindings and executeBindings share.
 */
package com.tordanix.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordanix.R;

public class ActivityJobPhotoKuaijiBindingImpl extends ActivityJobPhotoKuaijiBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets its slot in the array that mapBindings fills; slot 0 is kept for the root
        // view, so eight ids need nine slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_edittitle, 1);
        sViewsWithIds.put(R.id.im_return, 2);
        sViewsWithIds.put(R.id.tv_bar, 3);
        sViewsWithIds.put(R.id.im_personhead, 4);
        sViewsWithIds.put(R.id.rl_take_photo, 5);
        sViewsWithIds.put(R.id.tv_photograph, 6);
        sViewsWithIds.put(R.id.rl_choose_photo, 7);
        sViewsWithIds.put(R.id.tv_photo, 8);
    }

    public ActivityJobPhotoKuaijiBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 must be one more than the largest slot in sViewsWithIds (8), otherwise bindings[8]
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityJobPhotoKuaijiBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are unpacked in the parent's parameter order rather than slot order; for example,
        // bindings[4] is the circular image because R.id.im_personhead was put at 4. The 0 means
        // no fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the root view's tag before setRootTag stores this binding on it.
        this.activityPersonPhoto.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending.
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
        // Nothing is stored, and every id yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so a field change never triggers a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under one lock, so an invalidateAll that runs
            // concurrently either lands before the clear or leaves the flag set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

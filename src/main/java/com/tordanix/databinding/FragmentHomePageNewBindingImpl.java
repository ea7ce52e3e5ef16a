/*
 * Builds FragmentHomePageNewBinding from an inflated root. mapBindings fills a ten-slot array
 * using the static id table, and each of the nine views is cast to its declared type and passed to
 * the parent constructor. The root is then untagged, tied to this binding and given a first rebind
 * request. With no variables or observed fields, the dirty-flag methods only set, test and clear
 * one bit.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tordanix.R;

public class FragmentHomePageNewBindingImpl extends FragmentHomePageNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine ids map to slots 1 to 9, and slot 0 is reserved for the root. The id
        // vp_ViewPagerWorker keeps its mixed case, because resource ids must match the layout
        // exactly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.bt_switch, 3);
        sViewsWithIds.put(R.id.filpper, 4);
        sViewsWithIds.put(R.id.filpper0, 5);
        sViewsWithIds.put(R.id.rv_layout, 6);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 7);
        sViewsWithIds.put(R.id.viewpagertab, 8);
        sViewsWithIds.put(R.id.vp_ViewPagerWorker, 9);
    }
    @NonNull
    private final android.view.View mboundView0;

    public FragmentHomePageNewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 plus nine mapped views. This count must be one more than the
        // largest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentHomePageNewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout puts a different type under that id.
        // For example, swapping the view types under filpper and rv_layout would fail here, at
        // construction.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (com.youth.banner.Banner) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ViewFlipper) bindings[4]
            , (android.widget.ViewFlipper) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[7]
            , (android.support.design.widget.TabLayout) bindings[8]
            , (android.support.v4.view.ViewPager) bindings[9]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Frees the tag that mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initializer left all bits set; invalidateAll narrows them to 1 and requests the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The same monitor guards the writes in invalidateAll and executeBindings, so this
            // read sees their latest value.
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
            // Reads and zeroes the flags in one locked block, so an invalidateAll call that
            // follows still marks a pending rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Tracks whether a pager page's view exists and whether it is shown, so subclasses can put off
 * work until the user sees the page. The pager may set the visibility hint before or after the
 * view is made, so setUserVisibleHint and onViewCreated both fire the two hooks. onDestroyView
 * clears all three fields, so a recreated view counts as first-visible again.
 */
package com.tordanix.worker.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Lazy-loading page of a ViewPager: onFragmentFirstVisible() runs once, the first time the page
 * is both created and shown; onFragmentVisibleChange(boolean) on every change of visibility
 * after that.
 */
public abstract class BaseFragment extends Fragment {

    private boolean isFragmentVisible;
    private boolean isFirstVisible = true;
    private View rootView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that comes before the view exists fires nothing here; onViewCreated reads
        // getUserVisibleHint() later and fires the hooks then.
        if (rootView == null) {
            return;
        }
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // Only a page that was marked visible reports a hide, so a false hint on a page never
        // shown fires nothing.
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    onFragmentFirstVisible();
                    isFirstVisible = false;
                }
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        isFirstVisible = true;
        isFragmentVisible = false;
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    protected void onFragmentFirstVisible() {
    }
}

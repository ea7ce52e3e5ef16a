/*
 * Defers loadData until the fragment both has a view and is visible to the user. It checks
 * readiness and the visible hint from onActivityCreated and from setUserVisibleHint.
 */
package com.tordanix.overwhite.ordertaking.base;

import android.os.Bundle;
import android.view.View;

public abstract class BaseLazyLoadFragment extends BaseFragment {

    private boolean isPrepare;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set here because onActivityCreated follows onViewCreated, so the base class then skips
        // its eager loadData.
        setLazyLoad(true);
        isPrepare = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onVisibleToUser();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibleToUser();
    }

    private void onVisibleToUser() {

        // A hint that arrives before the view exists is ignored; every later true hint loads
        // again.
        if (isPrepare && getUserVisibleHint()) {

            loadData();
        }
    }
}

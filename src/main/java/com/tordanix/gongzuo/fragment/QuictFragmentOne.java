/*
 * Concrete subclass whose hooks are all empty, and setView returns null, so the fragment has no
 * view.
 */
package com.tordanix.gongzuo.fragment;

import android.view.View;

public class QuictFragmentOne extends QuictBaseFragment {


    @Override
    protected View setView() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}

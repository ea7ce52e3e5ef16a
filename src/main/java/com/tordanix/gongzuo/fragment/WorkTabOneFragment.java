/*
 * Sets R.layout.fragment_work_tab as its view through BaseFragment and does nothing else.
 */
package com.tordanix.gongzuo.fragment;

import com.tordanix.BaseFragment;
import com.tordanix.R;

/**
 * Page of 我的工作 (WDGZActivity).
 */
public class WorkTabOneFragment extends BaseFragment {

    @Override
    public void init() {
        setFragmentView(R.layout.fragment_work_tab);
    }
}

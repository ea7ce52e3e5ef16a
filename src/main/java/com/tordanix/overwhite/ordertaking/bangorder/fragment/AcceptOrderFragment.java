/*
 * Fragment for one order status that loads lazily. newInstance stores the status in the arguments,
 * and init reads it back after the view is created. The lazy-load base calls loadData once the
 * view exists and the page is visible.
 */
package com.tordanix.overwhite.ordertaking.bangorder.fragment;

import android.os.Bundle;

import com.tordanix.R;
import com.tordanix.overwhite.ordertaking.base.BaseLazyLoadFragment;

public class AcceptOrderFragment extends BaseLazyLoadFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_accept_order;
    }

    public static AcceptOrderFragment newInstance(String status) {
        AcceptOrderFragment fragment = new AcceptOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int currentPager;
    private int size = 20;
    private String status;

    @Override
    protected void loadData() {
    }

    @Override
    protected void init() {
        // Assumes the fragment was created through newInstance; otherwise getArguments returns
        // null and this line throws.
        status = getArguments().getString("status");
        initView();
    }

    private void initView() {

    }

    private void getOrderListData(int page, int size, int currentPager) {

    }
}

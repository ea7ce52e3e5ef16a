/*
 * Inflates fragment_new_friends with data binding and, once the host activity is created, gives
 * its xRecyclerView a vertical LinearLayoutManager. initData runs afterwards but has no body.
 */
package com.tordanix.boss.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordanix.R;
import com.tordanix.databinding.FragmentNewFriendsBinding;

/**
 * A simple {@link Fragment} subclass.
 */
public class NewFriendsFragment extends Fragment {

    private FragmentNewFriendsBinding fragmentNewFriendsBinding;

    public NewFriendsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentNewFriendsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_friends, container, false);

        return fragmentNewFriendsBinding.getRoot();
    }

    /**
     * onActivityCreated runs after onCreateView, so fragmentNewFriendsBinding is already set when
     * initView uses it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentNewFriendsBinding.xRecyclerView.setLayoutManager(linearLayoutManager);


    }

    /**
     * An instance method rather than a static one, so a caller needs an existing fragment to use
     * it. The returned fragment has no arguments bundle.
     */
    public NewFriendsFragment newInstance() {


        return new NewFriendsFragment();
    }

    private void initData() {

    }
}

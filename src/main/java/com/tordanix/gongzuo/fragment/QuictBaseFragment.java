/*
 * Abstract fragment base whose onCreateView gets the root view from setView, then calls initView,
 * then returns that view. Because initView runs second, it can look up children of the view
 * returned by setView.
 */
package com.tordanix.gongzuo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class QuictBaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setView();
        initView();
        return view;
    }
    protected abstract View setView();
    protected abstract void initView();
    protected abstract void initData();
}

/*
 * Base class for fragments that supply a layout id, an init step and a data load. onCreateView
 * inflates the layout and keeps its root, and onViewCreated runs init. onActivityCreated runs
 * loadData unless a subclass has switched lazy loading on.
 */
package com.tordanix.overwhite.ordertaking.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    private View contentView;

    private boolean isLazyLoad;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contentView = inflater.inflate(setLayoutId(), container, false);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    /**
     * @return 获取Fragment的布局id
     */
    protected abstract int setLayoutId();

    /**
     * 初始化
     */
    protected abstract void init();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!isLazyLoad) {
            loadData();
        }
    }

    /**
     * Works only after onCreateView; before that contentView is null.
     */
    protected View findViewById(int resId) {
        return contentView.findViewById(resId);
    }

    public void setLazyLoad(boolean lazyLoad) {
        isLazyLoad = lazyLoad;
    }
}

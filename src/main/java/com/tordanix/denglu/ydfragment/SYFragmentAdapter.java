/*
 * Pager adapter over a list of already-built views. It adds the view for a position to the
 * container when the pager creates that page, and removes it when the page is destroyed.
 */
package com.tordanix.denglu.ydfragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Guide pages: each page is one of the given views.
 */
public class SYFragmentAdapter extends PagerAdapter {
    private final ArrayList<View> views;

    public SYFragmentAdapter(FragmentManager fm, ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison matches
        // a page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the same view that instantiateItem returned.
        container.removeView((View) object);
    }
}

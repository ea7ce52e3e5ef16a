/*
 * Wraps XListView in a smaller API: one call switches both pull modes, one listener interface
 * receives refresh and load-more, and one call ends both.
 */
package com.tordanix.gongzuo.untils;

import android.content.Context;
import android.util.AttributeSet;

import com.tordanix.gongzuo.view.XListView;

/**
 * Pull-to-refresh / load-more list with the calls of the feedback list; the pulling is done by
 * XListView.
 */
public class RefreshableListView extends XListView {

    public RefreshableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Switches the header pull-to-refresh and the footer load-more on or off in a single call.
     */
    public void setEnables(boolean refresh, boolean load) {
        setPullRefreshEnable(refresh);
        setPullLoadEnable(load);
    }

    /**
     * Adapts the listener to XListView's IXListViewListener: a pull on the header calls
     * onRefreshing, and a pull on the footer calls onLoading.
     */
    public void setOnRefreshListener(final OnRefreshListener listener) {
        setXListViewListener(new IXListViewListener() {
            @Override
            public void onRefresh() {
                listener.onRefreshing();
            }

            @Override
            public void onLoadMore() {
                listener.onLoading();
            }
        });
    }

    /**
     * Stops both the header and the footer, so it can be called after either a refresh or a
     * load-more finishes.
     */
    public void onRefreshComplete() {
        stopRefresh();
        stopLoadMore();
    }

    public interface OnRefreshListener {
        void onRefreshing();

        void onLoading();
    }
}

/*
 * Records the sign of the latest vertical scroll delta. When scrolling settles under a
 * LinearLayoutManager, it checks whether the last adapter position is completely visible.
 * onLoadMore fires only if it is and the last delta was positive. Other layout managers never
 * trigger it.
 */
package com.tordanix.boss.Interface;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when the list stops on its last item after an upward swipe.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
            int itemCount = manager.getItemCount();
            if (lastItemPosition == (itemCount - 1) && isSlidingUpward) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Overwritten on every scroll callback, so the final frame before idle decides. A frame
        // with dy of 0 clears the flag.
        isSlidingUpward = dy > 0;
    }

    public abstract void onLoadMore();
}

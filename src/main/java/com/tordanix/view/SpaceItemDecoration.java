/*
 * Insets every RecyclerView item by the same number of pixels on all four sides. Two neighbouring
 * items therefore end up 2 * space apart, and edge items end up space from the list's edge.
 */
package com.tordanix.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space pixels around every item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The value is used as raw pixels; no dp conversion happens here.
        outRect.left = space;
        outRect.right = space;
        outRect.top = space;
        outRect.bottom = space;
    }
}

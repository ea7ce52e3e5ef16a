package com.tordanix.boss.Interface;

import android.view.View;

/**
 * Item callbacks of the work-type grids.
 */
public interface OnItemClickListener {
    void onItemClick(View view);

    void onItemLongClick(View view);
}

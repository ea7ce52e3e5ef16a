package com.tordanix.boss.Interface;

/**
 * Tap and long press on a grid position.
 */
public interface OnRecyclerViewItemClickListener {
    boolean onItemClick(int position);

    boolean onItemLongClick(int position);
}

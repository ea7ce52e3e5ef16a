package com.tordanix.boss.Interface;

import android.view.View;

/**
 * Row callbacks of the boss order lists; onEvaluateItemClick carries the row's status.
 */
public interface MyRecyclerViewOnclickInterface {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

    void onEvaluateItemClick(int position, int status);
}

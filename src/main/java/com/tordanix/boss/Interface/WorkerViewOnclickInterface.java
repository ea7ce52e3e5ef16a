/*
 * Row callbacks by position: tap, long press, onEvaluateItemClick and onByYetOrderItemClick.
 */
package com.tordanix.boss.Interface;

import android.view.View;

/**
 * Row callbacks of the worker-side lists.
 */
public interface WorkerViewOnclickInterface {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

    void onEvaluateItemClick(int position);

    void onByYetOrderItemClick(int position);
}

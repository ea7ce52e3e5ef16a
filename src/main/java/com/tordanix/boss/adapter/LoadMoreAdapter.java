/*
 * Shows a list of strings in a RecyclerView followed by a single footer that reports loading
 * progress. getItemViewType marks the last position as the footer, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder sets the footer's progress bar, text and end-of-data view
 * from loadState. Callers change the footer through setLoadState, which redraws the whole list;
 * under a GridLayoutManager the footer is made to span a full row.
 */
package com.tordanix.boss.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordanix.R;

import java.util.List;

/**
 * 加载更多适配器
 */

public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //item类型
    private final int TYPE_ITEM = 1;
    //底部View
    private final int TYPE_FOOTER = 2;
    //数据集合
    private List<String> dataList;
    //正在加载
    public final int LOADING = 1;
    //加载完成
    public final int LOADING_COMPLETE = 2;
    //加载到底了
    public final int LOADING_END = 3;
    //默认为加载完成状态
    private int loadState = 2;

    public LoadMoreAdapter(List<String> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemViewType(int position) {
        //最后一个item设置为footerView
        if (position + 1 == getItemCount()) {
            // getItemCount is always the data size plus one, so the footer is last even for an
            // empty list, e.g. 0 strings give 1 item with the footer at position 0.
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields TYPE_ITEM or TYPE_FOOTER, so the trailing null return is not
        // reached through this adapter's own types.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_recyclerview, parent, false);
            return new RecyclerViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class; the data index equals the adapter position because the
        // footer comes after every item.
        if (holder instanceof RecyclerViewHolder) {
            //普通的item
            ((RecyclerViewHolder) holder).tvItem.setText(dataList.get(position));
        } else if (holder instanceof FootViewHolder) {
            //底部footerView
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // LOADING shows spinner and text; LOADING_COMPLETE hides them with INVISIBLE, so the
            // footer keeps its height; LOADING_END shows only the end view. Any other value leaves
            // the footer views as they were.
            switch (loadState) {
                case LOADING: //正在加载
                    footViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.VISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE: //加载完成
                    footViewHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_END: //加载到底没有更多数据啦
                    footViewHolder.pbLoading.setVisibility(View.GONE);
                    footViewHolder.tvLoading.setVisibility(View.GONE);
                    footViewHolder.llEnd.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size() + 1;
    }

    /**
     * 在这里解决GridLayoutManager样式下footerView的问题，让footerView独占一行
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager must be set on the RecyclerView before this adapter is attached;
        // otherwise getLayoutManager returns null and no span lookup is installed.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer spans every column, e.g. with a span count of 3 it takes 3 while
                    // each item takes 1.
                    return getItemViewType(position) == TYPE_FOOTER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * 暴露给外部更改状态的方法
     */
    public void setLoadState(int loadState) {
        // Expects LOADING, LOADING_COMPLETE or LOADING_END; notifyDataSetChanged rebinds every
        // item, not only the footer.
        this.loadState = loadState;
        notifyDataSetChanged();
    }


    /**
     * item
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tvItem;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            tvItem = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }

    /**
     * footerView
     */
    private class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pbLoading;

        TextView tvLoading;

        LinearLayout llEnd;

        FootViewHolder(View itemView) {
            super(itemView);
            pbLoading = (ProgressBar) itemView.findViewById(R.id.pb_loading);
            tvLoading = (TextView) itemView.findViewById(R.id.tv_loading);
            llEnd = (LinearLayout) itemView.findViewById(R.id.ll_end);
        }
    }

}

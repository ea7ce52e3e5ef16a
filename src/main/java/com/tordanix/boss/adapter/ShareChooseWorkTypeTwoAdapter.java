/*
 * Shows a list of names with checkboxes and keeps one Boolean flag per row, all starting as false.
 * Each checkbox change stores the new state and reports the position, the row view, the live flag
 * list and the name list to the listener set through setOnItemClickListener. resetCheck returns
 * every flag to false.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tordanix.R;

import java.util.ArrayList;
import java.util.List;

public class ShareChooseWorkTypeTwoAdapter extends RecyclerView.Adapter<ShareChooseWorkTypeTwoAdapter.MyViewHolder> {

    private final Context context;
    private final List<String> dataList;
    private final ArrayList<Boolean> isCheck;

    public ShareChooseWorkTypeTwoAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
        isCheck = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            isCheck.add(false);
        }
    }

    /**
     * Rebuilds the flags with one false per current entry of dataList. It does not call
     * notifyDataSetChanged, so rows already bound keep their checkbox state until they are bound
     * again.
     */
    public void resetCheck() {
        isCheck.clear();
        for (int i = 0; i < dataList.size(); i++) {
            isCheck.add(i, false);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_share, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvName.setText(dataList.get(position));

        Boolean checked = isCheck.get(position);
        // Detaching the listener before setChecked stops a recycled holder's previous listener
        // from writing this row's state into the old position and reporting it.
        holder.cbChoose.setOnCheckedChangeListener(null);
        holder.cbChoose.setChecked(checked);


        holder.cbChoose.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            isCheck.set(position, isChecked);
            // The listener is called without a null check, so setOnItemClickListener must run
            // before the first checkbox change.
            onSmallItemClick.itemSmallClick(position, holder.itemView, isCheck, dataList);
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final CheckBox cbChoose;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            cbChoose = itemView.findViewById(R.id.cb_choose);
        }
    }

    private OnSmallItemClick onSmallItemClick;

    public void setOnItemClickListener(OnSmallItemClick onSmallItemClick) {
        this.onSmallItemClick = onSmallItemClick;
    }

    public interface OnSmallItemClick {
        void itemSmallClick(int pos, View itemView, ArrayList<Boolean> isCheck, List<String> smallList);
    }
}

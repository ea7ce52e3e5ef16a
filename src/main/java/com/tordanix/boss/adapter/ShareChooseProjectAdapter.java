/*
 * Shows a list of names, each with a checkbox for multiple choice, and keeps one Boolean flag per
 * position in isCheck. The constructor starts every flag as false. A checkbox change writes the
 * flag, then reports the position, the row view and the live flag list to the listener set through
 * setOnItemClickListener, if one is set.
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

public class ShareChooseProjectAdapter extends RecyclerView.Adapter<ShareChooseProjectAdapter.MyViewHolder> {

    private final Context context;
    private final List<String> dataList;
    /**
     * Filled once from dataList's size in the constructor; binding reads it by position, so it
     * needs an entry for every row.
     */
    private final ArrayList<Boolean> isCheck;

    public ShareChooseProjectAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
        isCheck = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            isCheck.add(false);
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
        // The old listener is removed before setChecked. Otherwise, restoring the state on a
        // recycled holder would fire the previous row's listener and write this row's state into
        // that row's flag.
        holder.cbChoose.setOnCheckedChangeListener(null);

        Boolean checked = isCheck.get(position);
        holder.cbChoose.setChecked(checked);

        holder.cbChoose.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            isCheck.set(position, isChecked);
            if (null != onProjectItemClick) {
                // The listener receives the adapter's own list rather than a copy, so any change
                // it makes alters the stored selection.
                onProjectItemClick.itemProjectClick(position, holder.itemView, isCheck);
            }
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

    private OnProjectItemClick onProjectItemClick;

    public void setOnItemClickListener(OnProjectItemClick onProjectItemClick) {
        this.onProjectItemClick = onProjectItemClick;
    }

    public interface OnProjectItemClick {
        void itemProjectClick(int pos, View itemView, ArrayList<Boolean> isCheck);
    }

}

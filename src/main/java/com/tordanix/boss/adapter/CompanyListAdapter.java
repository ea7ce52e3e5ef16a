/*
 * Shows a list of company names in a RecyclerView, one item_company row per string in dataList.
 * When the adapter is built with from equal to 1, tapping a row opens EditOrAddCompanyActivity
 * with mode "2" and that row's name. Any other from value leaves the rows display-only.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.sharemodel.EditOrAddCompanyActivity;

import java.util.ArrayList;
import java.util.List;

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.MyViewHolder> {
    private static final String TAG = "CompanyListAdapter";
    private final Context context;
    private final List<String> dataList;
    /**
     * Mode flag: 1 makes each row open the edit screen, and any other value makes a tap do
     * nothing.
     */
    private final int from;

    public CompanyListAdapter(Context context, ArrayList<String> dataList, int from) {
        this.context = context;
        this.dataList = dataList;
        this.from = from;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_company, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvName.setText(dataList.get(position));
        // The listener is replaced on every bind, so a recycled row always opens the company it
        // currently shows rather than the one it showed before.
        holder.itemView.setOnClickListener(view -> {
            if (from == 1)
                EditOrAddCompanyActivity.startActivity(context, "2", dataList.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_company_name);
        }
    }
}

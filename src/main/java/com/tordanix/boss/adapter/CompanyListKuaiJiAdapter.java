/*
 * Shows the same company-name list as the shared-model adapter, one item_company row per string in
 * dataList. Tapping a row when from equals 1 opens EditOrAddCompanyKuaiJiActivity instead, passing
 * the id given at construction along with the name.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.kuaijijob.EditOrAddCompanyKuaiJiActivity;

import java.util.ArrayList;
import java.util.List;

public class CompanyListKuaiJiAdapter extends RecyclerView.Adapter<CompanyListKuaiJiAdapter.MyViewHolder> {
    private static final String TAG = "CompanyListAdapter";
    private final Context context;
    private final List<String> dataList;
    private final int from;
    /**
     * Forwarded unchanged to the edit screen with every tapped name; nothing else in the adapter
     * reads it.
     */
    private final int id;

    public CompanyListKuaiJiAdapter(Context context, ArrayList<String> dataList, int from, int id) {
        this.context = context;
        this.dataList = dataList;
        this.from = from;
        this.id = id;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_company, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvName.setText(dataList.get(position));
        // Rebinding replaces the listener, so a recycled row opens the name at its current
        // position, in mode "2", together with id. With any other from value the tap has no
        // effect.
        holder.itemView.setOnClickListener(view -> {
            if (from == 1)
                EditOrAddCompanyKuaiJiActivity.startActivity(context, "2", dataList.get(position), id);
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

/*
 * Lists transaction flow records in a RecyclerView. replace swaps in a new list and redraws. Each
 * row shows the amount rounded to four decimal places, the record's description and its creation
 * date. The divider is hidden on the last row.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.model.TransactionFlowRecordBean;
import com.tordanix.utils.TimeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BalanceListAdapter extends RecyclerView.Adapter<BalanceListAdapter.MyViewHolder> {

    private Context context;
    private List<TransactionFlowRecordBean> dataList;

    public BalanceListAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    /**
     * The records are copied into the adapter's own list, so later changes to datas do not reach
     * the adapter. A null datas makes addAll throw.
     */
    public void replace(List<TransactionFlowRecordBean> datas) {
        dataList.clear();
        dataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public BalanceListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_balancelistrec, parent, false);
        BalanceListAdapter.MyViewHolder myviewHolde = new BalanceListAdapter.MyViewHolder(view);
        return myviewHolde;
    }

    @Override
    public void onBindViewHolder(BalanceListAdapter.MyViewHolder holder, int position) {
        TransactionFlowRecordBean baitem = dataList.get(position);

        Integer id = baitem.getId();
        String nickname = baitem.getNickname();
        Long createTime = baitem.getCreateTime();//日期
        // Unboxing here needs getCreateTime to return a non-null value.
        long createMillis = createTime;

        // A null amount is shown as if it were "0.01".
        String availableBalance = baitem.getAmount() == null ? "0.01" : baitem.getAmount();

        if (availableBalance != null) {
            // new BigDecimal throws NumberFormatException on a non-numeric amount string. HALF_UP
            // at scale 4 turns "12.34567" into "12.3457" and "5" into "5.0000".
            BigDecimal bigDecimal = new BigDecimal(availableBalance);
            BigDecimal setScale = bigDecimal.setScale(4, BigDecimal.ROUND_HALF_UP);
            String money = setScale.toString();
            if (TextUtils.isEmpty(nickname)) {
                nickname = "用户id:" + id;
            }
            holder.tv_time.setText(money);
        }
        holder.tvHuaName.setText(baitem.getDescription());
        if (!TextUtils.isEmpty(createMillis + "")) {
            holder.tvName.setText(TimeUtils.longToStringYMD(createMillis));
        }

        // The divider is set both ways because recycled holders keep the visibility from their
        // previous row.
        if (dataList.size() != 0) {
            if (position == dataList.size() - 1) {
                holder.viewLine.setVisibility(View.INVISIBLE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final TextView tvHuaName;
        private final View viewLine;
        private final TextView tv_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            // onBindViewHolder puts the date in tvName and the amount in tv_time, regardless of
            // the field names.
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvHuaName = (TextView) itemView.findViewById(R.id.tv_data);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            viewLine = (View) itemView.findViewById(R.id.viewLine);
        }
    }
}

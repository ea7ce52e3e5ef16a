/*
 * Shows a ranked list of referrers from a list this adapter owns, filled through replaceAll or
 * addAll, each of which redraws the whole list. Rows 0 to 2 get medal images; later rows hide the
 * medal and show their rank as position + 1. Each row shows nickname, total as a ￥ amount,
 * referral count and head image. A tap records the current time under "clickTime" in SPUtils and
 * logs the gap since the previous stored time. getItemViewType returns 0, 1 or 2 for the top three
 * and -1 otherwise, while onCreateViewHolder inflates adapter_person for every type.
 */
package com.tordanix.boss.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.model.ReferrerBean;
import com.tordanix.utils.HttpPrefixProxyUtil;
import com.tordanix.utils.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RecommendPersonAdapter extends RecyclerView.Adapter<RecommendPersonAdapter.MyViewHolder> {

    /**
     * Starts empty and is only changed by replaceAll and addAll, except through the list returned
     * by getData.
     */
    private  ArrayList<ReferrerBean> dataList = new ArrayList<>();
    private final Activity activity;
    private final int from;
    private static final String TAG = "RecommendPersonAdapter";

    public RecommendPersonAdapter(int from, Activity activity ) {
        this.activity = activity;
        this.from =from ;
    }

    /**
     * Clears and then copies the given list, so later changes to that list do not affect this
     * adapter; a null list makes ArrayList.addAll throw NullPointerException.
     */
    public void replaceAll(List<ReferrerBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current entries and redraws every row.
     */
    public void addAll(List<ReferrerBean> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.adapter_person, parent, false);
        return new MyViewHolder(inflate);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Example: position 4 hides the medal (INVISIBLE keeps its space) and shows "5"; positions
        // 0 to 2 show personone, persontwo and personthree.
        switch (position) {
            case 0:
                holder.ivNumber.setVisibility(View.VISIBLE);
                holder.ivNumber.setImageResource(R.mipmap.personone);
                break;
            case 1:
                holder.ivNumber.setVisibility(View.VISIBLE);
                holder.ivNumber.setImageResource(R.mipmap.persontwo);
                break;
            case 2:
                holder.ivNumber.setVisibility(View.VISIBLE);
                holder.ivNumber.setImageResource(R.mipmap.personthree);
                break;
            default:
                holder.ivNumber.setVisibility(View.INVISIBLE);
                holder.tvNumber.setText("" + (position + 1));
                break;
        }


        @SuppressLint("DefaultLocale") int last = from;
        holder.tvName.setText(dataList.get(position).getNickname());
        // The amount is shown as the BigDecimal's string form after ￥.
        BigDecimal bd=new BigDecimal(dataList.get(position).getTotal());
        //设置渲染值转钱
        holder.tvMoney.setText("￥"+bd);
        //设置提成人个人的信息显示
        holder.tvTime.setText("推荐" + dataList.get(position).getCount() + "人");
        // The VIP icon is hidden on every row.
        holder.ivVip.setVisibility(View.INVISIBLE);

        // The head-image address is passed through HttpPrefixProxyUtil.prefixProxy before loading;
        // if the load fails, ic_launcher_round is shown.
        GlideApp.with(activity).load(HttpPrefixProxyUtil.prefixProxy(dataList.get(position).getHeadImg()))
                .error(R.mipmap.ic_launcher_round).into(holder.ivHead);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: ivto被点击");
                // The stored time defaults to 0, so the first tap logs a gap equal to the whole
                // current epoch time. Saving the new time before logging makes the next tap
                // measure from this one, and the single key is shared by every row.
                long lastClickTime = (long) SPUtils.get(activity, "clickTime", 0L);
                long currentTimeMillis = System.currentTimeMillis();
                SPUtils.put(activity, "clickTime", currentTimeMillis);
                Log.e(TAG, "打印时间" + lastClickTime + "===" + currentTimeMillis + "===" + (currentTimeMillis - lastClickTime));
                Log.e(TAG, ("当前时间 "));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvNumber;
        private final CircleImageView ivHead;
        private final TextView tvName;
        private final TextView tvMoney;
        private final TextView tvTime;
        private final ImageView ivTo;
        private final ImageView ivNumber;
        private final TextView tvTodayCount;
        private final ImageView ivVip;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.tv_number);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivTo = itemView.findViewById(R.id.iv_to);
            ivNumber = itemView.findViewById(R.id.iv_number);
            tvTodayCount = itemView.findViewById(R.id.tv_count_today);
            ivVip = itemView.findViewById(R.id.iv_vip);
            //获取到渲染值过来之后显示到界面上
            tvMoney = itemView.findViewById(R.id.tv_money);
        }
    }


    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        switch (position) {
            case 0:
                 viewType = 0;
                return viewType;
            case 1:
                 viewType = 1;
                break;
            case 2:
                 viewType = 2;
                break;
            default:

                break;
        }
        return viewType;
    }

    //添加一个获取数据的方法（读取实体类）
    public List<ReferrerBean> getData(){
        // Returns the adapter's own list, not a copy, so changes made through it skip
        // notifyDataSetChanged.
        return dataList;
    }
}

/*
 * Lists quick workers from QuickWorkerListBean entries in a RecyclerView, one adapter_quikcperson
 * row each. onBindViewHolder fills avatar, nickname and alias, hides the bottom divider of the
 * last row, and makes a tap open RecommentSelfCenterActivity for that worker's id. Every visual
 * state is set on both branches because row holders are recycled between positions.
 */
package com.tordanix.boss.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tordanix.R;
import com.tordanix.boss.activity.my.RecommentSelfCenterActivity;
import com.tordanix.boss.bean.QuickWorkerListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class QuickWorkerAdapter extends RecyclerView.Adapter<QuickWorkerAdapter.MyViewHolder> {
    private final Context context;
    private final List<QuickWorkerListBean.DataBean.LstBean> dataList ;

    /**
     * The list is kept by reference; the item count and binding follow whatever it holds at that
     * time.
     */
    public QuickWorkerAdapter(Context context, List<QuickWorkerListBean.DataBean.LstBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_quikcperson, parent, false);
        return new MyViewHolder(inflate);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        QuickWorkerListBean.DataBean.LstBean lstBean = dataList.get(position);
        String picture = lstBean.getHead_img(); //头像
        String name = lstBean.getNickname(); //名字
        // The alias is typed Object and cast to String when present; a null alias writes an empty
        // string so a recycled row does not keep the previous worker's alias.
        Object huaname = lstBean.getKgname(); //化名
        if(huaname!=null){
                holder.tvHuaName.setText((String) huaname);
        } else {
                holder.tvHuaName.setText("");
        }

        // A null or empty getHead_img clears the image.
        if (!TextUtils.isEmpty(picture)) {
            Glide.with(context).load(picture).into(holder.ivHead);
        } else {
            // Clearing cancels any pending load and empties the view, so a recycled row cannot
            // show the previous worker's avatar.
            Glide.with(context).clear(holder.ivHead);
        }

        holder.tvName.setText(name);
        //控制最后一行最后一个消失，下面的底线。
        if (dataList.size()!=0){
            // Example with 5 workers: position 4 hides its divider and 0 to 3 show it; both states
            // are set because a holder that was last may be reused for a middle row.
            if (position == dataList.size()-1){
                holder.viewLine.setVisibility(View.INVISIBLE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(context, RecommentSelfCenterActivity.class);
                // Concatenating with an empty string turns the id into a String extra under "id".
                in.putExtra("id",lstBean.getId()+"");
                context.startActivity(in);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Caches the avatar, two texts and the divider so each bind avoids repeated lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView ivHead;
        private final TextView tvName;
        private final TextView tvHuaName;
        private final View viewLine;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.im_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvHuaName = itemView.findViewById(R.id.tv_huaname);
            viewLine = itemView.findViewById(R.id.view);
        }
    }
}

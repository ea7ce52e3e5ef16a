/*
 * Lists followed workers, one row per entry with name, VIP mark, star rating, a status badge and
 * an image built from sid and back_img. Binding takes one of two paths on type_work. When it is
 * not empty, the badge shows it in green and the image comes from jobKuaiJiHost. Otherwise the
 * busy flag picks a busy or free badge, the image comes from backgroundImageHost and type_work
 * goes into the type text. A row click opens LawActivity for types containing "出租" and
 * ShareActivity for all others.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.boss.activity.home.LawActivity;
import com.tordanix.boss.bean.FocusPersonBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.sharemodel.ShareActivity;
import com.tordanix.utils.Constant;
import com.tordanix.utils.GlideUtils;

import java.util.ArrayList;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class FocusPersonListAdapter extends RecyclerView.Adapter<FocusPersonListAdapter.MyViewHolder> {

    private static final String TAG = "FocusPersonListAdapter";
    private final Context context;
    private final ArrayList<FocusPersonBean.DataBean.LstBean> dataList;
    /**
     * Worker id given by the host screen; every row passes this same value to ShareActivity.
     */
    private final int current_worker_id;

    public FocusPersonListAdapter(Context context, ArrayList<FocusPersonBean.DataBean.LstBean> dataList, int current_worker_id) {
        this.context = context;
        this.dataList = dataList;
        this.current_worker_id = current_worker_id;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_focus_person, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        FocusPersonBean.DataBean.LstBean lstBean = this.dataList.get(position);
        String username = lstBean.getUser_name();
        boolean isVip = lstBean.isIs_vip();
        int stars = lstBean.getRating();
        String status = lstBean.getType_work();
        int busy_flag = lstBean.isIs_busy();
        String backgroundImage = lstBean.getBack_img();
        final int sid = lstBean.getSid();
        final int shareType = lstBean.getShare_type();
        // Stays null unless back_img is non-empty and a URL is built from it.
        String useHeadUrl = null;
        lstBean.getKuaijiStatus();
        Log.e(TAG, "onBindViewHolder: "+status );
        //设置姓名
        holder.tvName.setText(username);
        //设置VIP
        if (isVip) {
            holder.ivVip.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // between VIP and non-VIP rows.
            holder.ivVip.setVisibility(View.INVISIBLE);
        }

        //设置头像
        if (!TextUtil.isEmpty(status)) {
            // When a type is present, the badge always uses the green free style; the busy flag is
            // not read on this path.
            holder.tvStatus.setText(status);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.gree));
            holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_focus_status_free));
            Log.e(TAG, "onBindViewHolder: 图片url"+backgroundImage);
            // back_img must be non-null here, because isEmpty is called on it directly.
            if (!backgroundImage.isEmpty()) {
                // The image name is host + sid + "_" + back_img + ".png"; for example, sid 12 and
                // back_img "ab" give "12_ab.png" after the host. An empty back_img skips the load
                // and clears the image left by an earlier row.
                useHeadUrl = HttpUtil.jobKuaiJiHost+sid+"_"+backgroundImage+".png";
                GlideUtils.loadImageView(context,useHeadUrl,holder.civHead);
            } else {
                GlideApp.with(context).clear(holder.civHead);
            }
            // The type already shows in the badge, so the type text is cleared; otherwise a
            // recycled holder would keep text from a row bound through the other path.
            holder.tvType.setText("");


        } else {
            // Only busy_flag 1 counts as busy; 0 or any other value shows the free badge.
            if (busy_flag == 1) {
                holder.tvStatus.setText("忙碌");
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.red));
                holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_focus_status_busy));
            } else {
                holder.tvStatus.setText("空闲");
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.gree));
                holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_focus_status_free));
            }
            if (!backgroundImage.isEmpty()) {
                // Uses the same sid + "_" + back_img + ".png" naming as the other path, but under
                // backgroundImageHost.
                useHeadUrl = HttpUtil.backgroundImageHost+sid+"_"+backgroundImage+".png";
                GlideUtils.loadImageView(context,useHeadUrl,holder.civHead);
            } else {
                // Clearing cancels any pending load into this view, so a recycled row does not
                // keep another worker's image.
                GlideApp.with(context).clear(holder.civHead);
            }
            //设置类型
            holder.tvType.setText(status);
        }
        //设置星级
        holder.rbStar.setRating(stars);

        //点击事件
        holder.itemView.setOnClickListener(view -> {
            // status may be null here, so it is checked before contains is called.
            if (status != null && status.contains("出租")) {
                Intent intent = new Intent(context, LawActivity.class);
                context.startActivity(intent);
            }else {
                // A shared static flag is set to true before ShareActivity opens; nothing here
                // sets it back.
                Constant.isFollow = true;
                Intent newIntent = new Intent(context, ShareActivity.class);
                newIntent.putExtra("current_worker_id", current_worker_id);
                newIntent.putExtra("sid", sid);
                newIntent.putExtra("share_type", shareType);
                context.startActivity(newIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final ImageView ivVip;
        private final RatingBar rbStar;
        private final TextView tvType;
        private final TextView tvStatus;
        private final ImageView civHead;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);
            rbStar = (RatingBar) itemView.findViewById(R.id.rb_star);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            civHead = (ImageView) itemView.findViewById(R.id.civ_head);
        }
    }
}

/*
 * Shows a RecyclerView list of team-share invitations, each row with a nickname, an avatar, a date
 * header and a status button. getItemViewType compares each item's create_time calendar day with
 * the previous item's. The first row, or any row whose day differs from the one before it, becomes
 * GROUP_ITEM and keeps its title visible; rows on the same day hide it. onBindViewHolder fills the
 * row and wires the status button, and aggreeFriendRequest posts the acceptance. On success, the
 * shared list entry's status is set to 1 and the row is rebound.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.bean.UnShareFriendStatusBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.GlideUtils;
import com.tordanix.utils.OkHttp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class NewFriendsMessageTwoAdapter extends RecyclerView.Adapter<NewFriendsMessageTwoAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Stored by reference, so rows always reflect the caller's list at bind time, including
     * statuses changed by aggreeFriendRequest.
     */
    private final ArrayList<UnShareFriendStatusBean.DataBean> dataList;

    /**
     * Scratch calendars that only getItemViewType writes. They are reassigned on every successful
     * parse and read right after.
     */
    private Calendar calendar;
    private Calendar calendarPre;
    private static final String TAG = "NewFriendsMessageTwo";
    private static final int NORMAL_ITEM = 0;//正常item
    private static final int GROUP_ITEM = 1;//带日期的item


    public NewFriendsMessageTwoAdapter(Context context, ArrayList<UnShareFriendStatusBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }


    @Override
    public int getItemViewType(int position) {
        // The first row always opens a date group, so it has no previous item to compare.
        if (position == 0) {
            return GROUP_ITEM;
        }
        int prePosition = position - 1;

        // Expects create_time as year-month-day hour:minute:second. A new formatter is built on
        // each call.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date curDate = simpleDateFormat.parse(dataList.get(position).getCreate_time());
            Date preDate = simpleDateFormat.parse(dataList.get(prePosition).getCreate_time());
            calendar = Calendar.getInstance();
            calendar.setTime(curDate);
            calendarPre = Calendar.getInstance();

            calendarPre.setTime(preDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only year, month and day go into the key, so two items created at 08:00 and 23:59 on the
        // same day give equal strings and the later row is NORMAL_ITEM. MONTH is zero-based, hence
        // the +1.
        String precurTime = "" + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)
                + "-" + calendar.get(Calendar.DATE);

        String preTime = "" + calendarPre.get(Calendar.YEAR) + "-" + (calendarPre.get(Calendar.MONTH) + 1)
                + "-" + calendarPre.get(Calendar.DATE);

        if (preTime.equals(precurTime)) {
            return NORMAL_ITEM;
        } else {
            return GROUP_ITEM;
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_friends_message, parent, false);
        // Visibility is fixed once per created view. RecyclerView only reuses a holder for the
        // same view type, so a recycled view keeps the right title state.
        if (viewType == NORMAL_ITEM) {
            view.findViewById(R.id.tv_title).setVisibility(View.GONE);

        } else {
            view.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);

        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        //给控件绑定数据
        UnShareFriendStatusBean.DataBean dataBean = dataList.get(position);
        //姓名
        String nickName = dataBean.getNickname();

        //加入时间
        String create_time = dataBean.getCreate_time();

        //用户id
        int usesrId = dataBean.getSid();
        //上一次的状态
        int status = dataBean.getStatus();

        //请求参数
        final int share_team_id = dataBean.getShare_team_id();

        holder.tvName.setText(nickName);

        // The avatar URL is built from the sid alone.
        GlideUtils.loadImageView(context, ActivityUtils.getImageUrl(usesrId), holder.ivHead);

        Log.e(TAG, "onBindViewHolder: 后台返回时间" + dataList.get(position).getCreate_time());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(dataList.get(position).getCreate_time());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // Only the first row can read "今天", and only when its year, month and day match the
            // current date. Every other row shows month-day, e.g. a zero-based MONTH of 2 with
            // DATE 5 gives "3-5". The title is set on every row but shown only on group rows.
            if (position == 0) {
                Calendar calendarNow = Calendar.getInstance();
                int monthNow = calendarNow.get(Calendar.MONTH);
                int dayOfMonthNow = calendarNow.get(Calendar.DAY_OF_MONTH);

                int month = calendar.get(Calendar.MONTH);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

                if (calendarNow.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && monthNow == month && dayOfMonthNow == dayOfMonth) {
                    holder.tvTitle.setText("今天");
                } else {
                    holder.tvTitle.setText((calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE));
                }
            } else {
                holder.tvTitle.setText((calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE));
            }

        } catch (ParseException e) {
            e.printStackTrace();
            Log.e(TAG, "onBindViewHolder: 时间转换捕获异常");
        }

        // Status 0 shows the "通过" button, and any other value shows "已添加". Each branch sets both
        // the text color and the background, so a recycled row does not keep the other state's
        // style.
        if (status == 0) {
            holder.tvStatus.setText("通过");
            //背景，文字都需要进行相应的更改
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_button_able));
            holder.tvMoreMessage.setText("邀请你加入他的团队");
        } else {
            holder.tvStatus.setText("已添加");
            //背景，文字都需要进行相应的更改
            holder.tvStatus.setBackground(context.getResources().getDrawable(R.color.white));
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.gray_color));

            holder.tvMoreMessage.setText("已成功加入团队");
        }
        // The click acts only while the label still reads "通过". The check is on the displayed
        // text, so it must match the strings set here. Once success stores the new status and
        // this row is bound again as "已添加", later taps send nothing.
        holder.tvStatus.setOnClickListener(v -> {
            if (holder.tvStatus.getText().equals("通过")) {
                //按钮的点击事件
                aggreeFriendRequest(holder.tvStatus, share_team_id, position);
            }

        });

    }

    /**
     * Posts share_team_id as "id". Only a successful response changes the row's status.
     */
    private void aggreeFriendRequest(TextView tvStatus, int share_team_id, int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(share_team_id));

        // Failures leave the list and the row untouched, so the button stays "通过" and can be
        // tapped again.
        OkHttp.post(context, HttpUtil.editTeamPerson + "update", map, new HttpCallBack() {
            @Override
            public void onSuccess(String str, int code) {
                Log.e(TAG, "onSuccess: " + str);
                //成功后的操作(按钮点击后的更改)
                dataList.get(position).setStatus(1);
                notifyItemChanged(position);
            }

            @Override
            public void onServerError(String err, int code) {

            }

            @Override
            public void onNetError(String exception) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the five row views once per inflated item so binding does not look them up again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final TextView tvStatus;
        private final ImageView ivHead;
        private final TextView tvTitle;
        private final TextView tvMoreMessage;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMoreMessage = itemView.findViewById(R.id.tv_more_message);
        }
    }
}

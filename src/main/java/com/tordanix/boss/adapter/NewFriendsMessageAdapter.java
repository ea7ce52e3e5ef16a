/*
 * Lists friend status entries grouped by day, with a date header on the first row and on each row
 * whose creation day differs from the row above it. getItemViewType makes that choice by comparing
 * each row's parsed create_time with the previous row's. onCreateViewHolder fixes header
 * visibility for each view type, and onBindViewHolder fills in the name, avatar, header text and
 * status. Entries from the same day need to be adjacent, since only neighbouring rows are
 * compared.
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
import com.tordanix.boss.bean.ShareFriendStatusBean;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.GlideUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class NewFriendsMessageAdapter extends RecyclerView.Adapter<NewFriendsMessageAdapter.MyViewHolder> {
    private static final String TAG = "NewFriendsMessageAdapte";
    private final Context context;
    private final ArrayList<ShareFriendStatusBean.DataBean> dataList;
    /**
     * GROUP_ITEM rows show the date header and NORMAL_ITEM rows hide it.
     */
    private static final int NORMAL_ITEM = 0;
    private static final int GROUP_ITEM = 1;
    /**
     * Scratch calendars that getItemViewType writes on each call and then reads in the same call.
     */
    private Calendar calendar;
    private Calendar calendarPre;

    public NewFriendsMessageAdapter(Context context, ArrayList<ShareFriendStatusBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * 判断当前ITEM应显示的类型
     */
    @Override
    public int getItemViewType(int position) {
        // The first row always starts a group.
        if (position==0){
            return GROUP_ITEM;
        }
        int endPosition=0;

        endPosition=position-1;
        try {
            // Both times are parsed as yyyy-MM-dd HH:mm:ss, but only the calendar day is compared
            // below, so the time of day does not matter.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(dataList.get(position).getCreate_time());
            Date datePre = simpleDateFormat.parse(dataList.get(endPosition).getCreate_time());
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendarPre=Calendar.getInstance();
            calendarPre.setTime(datePre);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String time="";
        String timePre="";
        // MONTH is zero-based, hence the +1. The parts are not zero-padded, but both strings are
        // built the same way, so equal days give equal strings: entries at 09:00 and 23:30 on one
        // day give NORMAL_ITEM.
        time+=calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH) + 1)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
        timePre+=calendarPre.get(Calendar.YEAR)+"-"+(calendarPre.get(Calendar.MONTH) + 1)+"-"+calendarPre.get(Calendar.DAY_OF_MONTH);
        Log.e(TAG, "getItemViewType: 当前时间和过往时间：" +time+"====="+timePre );
        return timePre.equals(time)?NORMAL_ITEM:GROUP_ITEM;//返回相同为0。不同为1
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Log.e(TAG, "onCreateViewHolder: 当前viewtype："+i );
        //加载视图
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_friends_message, viewGroup, false);
       // Header visibility is fixed at inflation, because RecyclerView reuses a holder only for
       // rows of the same view type, so binds never need to toggle it.
       if (NORMAL_ITEM == i) {
            //I. 如果是显示用来不是组头，在此处隐藏组头视图
            view.findViewById(R.id.tv_title).setVisibility(View.GONE);
        } else {
           view.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
       }
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        ShareFriendStatusBean.DataBean dataBean = dataList.get(i);
        String nickName = dataBean.getNickname();
        String create_time = dataBean.getCreate_time();
        int mid = dataBean.getMid();
        int status = dataBean.getStatus();
        myViewHolder.tvName.setText(nickName);
        // The avatar URL is built from the member id by ActivityUtils rather than read from the
        // row.
        GlideUtils.loadImageView(context, ActivityUtils.getImageUrl(mid), myViewHolder.ivHead);
        Log.e(TAG, "onBindViewHolder: 后台返回时间"+dataList.get(i).getCreate_time() );
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(dataList.get(i).getCreate_time());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Year, month and day are compared with today, so only an entry from today shows 今天.
            if (i==0){
                Calendar calendarTf = Calendar.getInstance();
                int monthTF = calendarTf.get(Calendar.MONTH);
                int dayTF = calendarTf.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                if (calendarTf.get(Calendar.YEAR)==calendar.get(Calendar.YEAR)&&monthTF==month&&dayTF==day){
                    myViewHolder.tvTitle.setText("今天");

                }else {
                    // The header text is month-day without padding, so month index 2 and day 5
                    // give 3-5; the text is set even on rows whose header is hidden.
                    myViewHolder.tvTitle.setText(calendar.get(Calendar.MONTH)+1+"-"+calendar.get(Calendar.DAY_OF_MONTH));
                }
            }else {
                myViewHolder.tvTitle.setText(calendar.get(Calendar.MONTH)+1+"-"+calendar.get(Calendar.DAY_OF_MONTH));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // After a parse failure the header keeps whatever text the recycled holder last
            // showed.
            Log.e(TAG, "onBindViewHolder: 时间转换捕获异常" );
        }
        // Status 0 shows an enabled-style 通过 button with the waiting message; any other status
        // shows 已添加 in gray on white with the joined message. Both branches set text, color and
        // background because holders are recycled.
        if (status ==0){
            myViewHolder.tvStatus.setText("通过");
            myViewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.white));
            myViewHolder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.shape_button_able));
            myViewHolder.tvMoreMessage.setText("已发出邀请，等待对方确认");
        }else {
            myViewHolder.tvStatus.setText("已添加");
            myViewHolder.tvStatus.setBackground(context.getResources().getDrawable(R.color.white));
            myViewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.gray_color));
            myViewHolder.tvMoreMessage.setText("已成功加入团队");
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the five views that each bind writes to.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivHead;
        private final TextView tvName;
        private final TextView tvStatus;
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

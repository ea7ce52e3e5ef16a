/*
 * Binds a list of bill records into RecyclerView rows and opens BillDetailsActivity with the bill
 * id when a row is tapped. Each row shows a counterpart's name, avatar and VIP badge, the creation
 * time and a signed, colored amount. When the mode set through setFrom is 0, getItemViewType marks
 * position 0 and every row whose creation year and month differ from the previous row's as a
 * header type. onCreateViewHolder then shows or hides the title strip by that type. checkMoney
 * compares the creator and target ids with the id saved in preferences, and onBindViewHolder uses
 * its result to choose the profile and the sign.
 */
package com.tordanix.boss.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.my.BillDetailsActivity;
import com.tordanix.boss.bean.BillListBean;
import com.tordanix.utils.GlideUtils;
import com.tordanix.utils.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BillListAdapter extends RecyclerView.Adapter<BillListAdapter.MyViewHolder> {
    private static final String TAG = "BillListAdapter";
    private final List<BillListBean.DataBean.LstBean> dataList;
    /**
     * Scratch calendars that only getItemViewType writes and reads; each call overwrites both, so
     * they hold no state between rows.
     */
    private Calendar calendar;
    private Calendar calendarPre;
    private final Activity activity;
    /**
     * Mode switch: 0 turns on month headers and any other value hides them. The title strip's
     * visibility is fixed only when a holder is created, so holders that already exist keep their
     * visibility after a later change.
     */
    private int from = 0;
    private int year;
    private int month;

    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * The value 0 must stay equal to the viewType == 0 test in onCreateViewHolder, which hides the
     * title strip for normal rows.
     */
    private static final int NORMAL_ITEM = 0;
    private static final int GROUP_ITEM = 1;

    @Override
    public int getItemViewType(int position) {
        if (from == 0) {
            if (position == 0) {
                return GROUP_ITEM;
            }
            // Always at least 0 here, because position 0 has already returned.
            int position_pre = position - 1;
            try {
                // This local variable shadows the mode field; the mode has already been read by
                // the check above.
                SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = from.parse(dataList.get(position).getCreate_time());
                Date datePre = from.parse(dataList.get(position_pre).getCreate_time());

                calendar = Calendar.getInstance();
                calendar.setTime(date);

                calendarPre = Calendar.getInstance();
                calendarPre.setTime(datePre);

            } catch (ParseException e) {
                e.printStackTrace();

            }

            String calendars = "" + calendar.get(Calendar.YEAR) + (calendar.get(Calendar.MONTH) + 1);
            String calendarsPre = "" + calendarPre.get(Calendar.YEAR) + (calendarPre.get(Calendar.MONTH) + 1);
            if (!calendarsPre.equals(calendars)) {
                return GROUP_ITEM;
            } else {
                return NORMAL_ITEM;
            }
        } else {
            // The base adapter returns 0 for every position, the same as NORMAL_ITEM; in this mode
            // onCreateViewHolder hides the strip whatever the type.
            return super.getItemViewType(position);
        }
    }

    public BillListAdapter(List<BillListBean.DataBean.LstBean> dataList, Activity activity) {
        this.dataList = dataList;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_bill, parent, false);
        if (from == 0) {
            if (viewType == 0) {
                view.findViewById(R.id.ll_title).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
            }
        } else {
            view.findViewById(R.id.ll_title).setVisibility(View.GONE);
        }
        return new MyViewHolder(view);
    }

    public void setCurrentTime(int year, int month) {
        this.year = year;
        this.month = month;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        int billStatus = dataList.get(position).getBill_type();
        Log.e(TAG, "onBindViewHolder: 当前订单的状态："+billStatus );
        BillListBean.DataBean.LstBean.TargetBean target = dataList.get(position).getTarget();
        // checkMoney reads the saved id from preferences on every bind.
        int selectStatus = checkMoney(dataList.get(position).getCreator_id(), dataList.get(position).getTarget_id());
        boolean isvip = dataList.get(position).getTarget().isIs_vip();
        boolean creatorVip = dataList.get(position).getCreator().isIs_vip();
        holder.tvName.setText(target.getNickname());

        if (isvip) {
            holder.ivVip.setVisibility(View.VISIBLE);
        } else {
            holder.ivVip.setVisibility(View.INVISIBLE);
        }

        holder.tvTime.setText(dataList.get(position).getCreate_time());
        SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Log.e(TAG, "onBindViewHolder: 后台返回时间"+dataList.get(position).getCreate_time() );
            Date date = from.parse(dataList.get(position).getCreate_time());
            Calendar calender = Calendar.getInstance();
            calender.setTime(date);

            // Only the first row can read 本月, and only when its year and month equal the device's
            // current year and month. Every other header shows just the month number, for example 3月.
            if (position == 0) {
                Calendar calendar = Calendar.getInstance();
                if (calendar.get(Calendar.YEAR) == calender.get(Calendar.YEAR)
                        && calendar.get(Calendar.MONTH) + 1 == calender.get(Calendar.MONTH) + 1) {
                    holder.tvMonthTime.setText("本月");
                } else {
                    holder.tvMonthTime.setText((calender.get(Calendar.MONTH) + 1) + "月");
                }
            } else {
                holder.tvMonthTime.setText((calender.get(Calendar.MONTH) + 1) + "月");
            }
            Log.e(TAG, "onBindViewHolder: calender时间" + calender.get(Calendar.YEAR) + "===" + calender.get(Calendar.MONTH) + "===" + calender.get(Calendar.DAY_OF_MONTH) +
                    "===" + calender.get(Calendar.HOUR_OF_DAY) + "===" + calender.get(Calendar.MINUTE) + "===" + calender.get(Calendar.SECOND));

        } catch (ParseException e) {
            e.printStackTrace();
            Log.e(TAG, "onBindViewHolder: 时间转换捕获异常");
        }

        // The minus sign with green text is the default. Only results 1 and 4 can show plus with
        // red text, and even then bill type -7 keeps the minus. For example, a msum of 10.00 with
        // result 4 and type 3 shows +10.00; with type -7 it shows -10.00.
        if (selectStatus == 1 || selectStatus == 4) {
            if (billStatus == -7) {
                holder.tvMoney.setText("-" + dataList.get(position).getMsum());
                holder.tvMoney.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.endgreen));
            } else {
                holder.tvMoney.setText("+" + dataList.get(position).getMsum());
                holder.tvMoney.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.redtext));
            }
        } else {
            holder.tvMoney.setText("-" + dataList.get(position).getMsum());
            holder.tvMoney.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.endgreen));
        }

        // The target's avatar is the default and is replaced below only for results 5 and 2.
        String head = dataList.get(position).getTarget().getHead_img();
        if (selectStatus == 5) {
            head = dataList.get(position).getCreator().getHead_img();
            holder.tvName.setText(dataList.get(position).getCreator().getNickname());
            if (creatorVip) {
                holder.ivVip.setVisibility(View.VISIBLE);
            } else {
                holder.ivVip.setVisibility(View.INVISIBLE);
            }
        }
        if ((selectStatus == 2)) {
            head = dataList.get(position).getCreator().getHead_img();
            holder.tvName.setText(dataList.get(position).getCreator().getNickname());
            if (creatorVip) {
                holder.ivVip.setVisibility(View.VISIBLE);
            } else {
                holder.ivVip.setVisibility(View.INVISIBLE);
            }
        }
        GlideUtils.loadImageView(MyApplication.getAppContext(), head, holder.ivHead);

        // The id is captured at bind time and the listener is replaced on every bind, so a
        // recycled row opens the bill it currently shows.
        long billId = dataList.get(position).getId();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("billId", billId);
                Intent intent = new Intent(activity, BillDetailsActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Result codes: 5 when target_id is 0, checked before the saved id is read; -1 when no id is
     * saved (default -1) or when neither id matches; otherwise the signs are ignored. Ids with
     * equal absolute values give 1 if target_id is positive and 2 if it is negative. This check
     * comes before the own-id checks, so it wins over them. Otherwise the result is 3 when the
     * creator matches the saved id and 4 when the target does. Example: creator 7, target -7 and
     * saved id 7 give 2.
     */
    private int checkMoney(int creator_id, int target_id) {
        if (target_id == 0) {
            //目标为空
            return 5;
        }
        int id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        if (id != -1) {
            if (Math.abs(creator_id) == Math.abs(target_id)) {
                if (target_id > 0) {
                    return 1;
                } else {
                    return 2;
                }
            } else {
                if ((Math.abs(creator_id) == id)) {
                    //自己是创建者
                    return 3;
                } else if ((Math.abs(target_id) == id)) {
                    //自己是目标
                    return 4;
                } else {
                    return -1;
                }
            }
        }
        return -1;
    }


    /**
     * Looks up every child view once per inflated row, so binds do not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvTime;
        private final TextView tvMoney;
        private final CircleImageView ivHead;
        private final TextView tvMonthTime;
        private final LinearLayout llTitle;
        private final ImageView ivVip;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            ivHead = (CircleImageView) itemView.findViewById(R.id.im_head);
            tvMonthTime = (TextView) itemView.findViewById(R.id.tv_month_time);
            llTitle = (LinearLayout) itemView.findViewById(R.id.ll_title);
            ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);
        }
    }
}

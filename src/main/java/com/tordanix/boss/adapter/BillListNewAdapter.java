/*
 * Binds bill records into RecyclerView rows with optional month headers, showing name, avatar, VIP
 * badge, time without seconds, a status label and a signed, colored amount. Header typing and
 * holder creation follow the same rule as BillListAdapter: mode 0 marks position 0 and each change
 * of year and month. The bill_type switch in onBindViewHolder chooses whether the creator or the
 * target is shown and whether setBillStatus signs the amount as IN or OUT. Only case -3 consults
 * the id saved in preferences. A bill_type with no case leaves the name, avatar, badge and amount
 * as the recycled holder last showed them.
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
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BillListNewAdapter extends RecyclerView.Adapter<BillListNewAdapter.MyViewHolder> {
    private static final String TAG = "BillListAdapter";
    private final List<BillListBean.DataBean.LstBean> dataList;
    /**
     * Scratch calendars used only by getItemViewType and overwritten on each call.
     */
    private Calendar calendar;
    private Calendar calendarPre;
    private final Activity activity;
    /**
     * 0 enables month headers; any other value hides them. Header visibility is applied only when
     * a holder is created.
     */
    private int from = 0;
    private int year;
    private int month;

    public void setFrom(int from) {
        this.from = from;
    }

    private static final int NORMAL_ITEM = 0;
    private static final int GROUP_ITEM = 1;

    @Override
    public int getItemViewType(int position) {
        // Compares each row's year plus 1-based month key with the previous row's. A row from
        // month 11 after a row from month 12 becomes GROUP_ITEM; the same month twice gives
        // NORMAL_ITEM.
        if (from == 0) {
            if (position == 0) {
                return GROUP_ITEM;
            }
            // Position 0 has already returned, so this index is at least 0.
            int position_pre = position - 1;
            try {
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
            // The default type is 0, and onCreateViewHolder hides the strip in this mode anyway.
            return super.getItemViewType(position);
        }
    }

    public BillListNewAdapter(List<BillListBean.DataBean.LstBean> dataList, Activity activity) {
        this.dataList = dataList;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_bill, parent, false);
        if (from == 0) {
            // 0 is NORMAL_ITEM; every other type shows the title strip.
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
        LogUtils.e(TAG, "onBindViewHolder: 当前订单的状态：" + billStatus);
        BillListBean.DataBean.LstBean.TargetBean target = dataList.get(position).getTarget();
        BillListBean.DataBean.LstBean.CreatorBean creator = dataList.get(position).getCreator();
        // This is the record's status field, distinct from billStatus above (bill_type), which
        // differs only in letter case.
        int billstatus = dataList.get(position).getStatus();
        BillStatus outStatus = BillStatus.OUT;
        BillStatus inStatus = BillStatus.IN;
        // Status 0 always shows the label. Status 1 shows it only for bill types -7, -14 and -19.
        // Any other status hides it.
        if (billstatus == 0) {
            holder.tvBillStatus.setVisibility(View.VISIBLE);
        }else if (billstatus == 1) {
            if (billStatus == -7 || billStatus == -14 || billStatus == -19) {
                holder.tvBillStatus.setVisibility(View.VISIBLE);
            } else {
                holder.tvBillStatus.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.tvBillStatus.setVisibility(View.INVISIBLE);
        }

        String money = dataList.get(position).getMsum();
        String timeOld = dataList.get(position).getCreate_time();
        // 去掉秒
        String newString = timeOld.substring(0, timeOld.length() - 3);

        holder.tvTime.setText(newString);
        // The full string with seconds is parsed, not the shortened display text.
        SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Log.e(TAG, "onBindViewHolder: 后台返回时间" + dataList.get(position).getCreate_time());
            Date date = from.parse(dataList.get(position).getCreate_time());
            Calendar calender = Calendar.getInstance();
            calender.setTime(date);

            // Only the first row can read 本月, and only when its year and month equal the device's
            // current year and month. Other rows show the month number, for example 11月.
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
        String head;
        String name;
        boolean isVip;
        // Twelve cases (-19, -18, -17, -16, -14, -13, -12, -10, -8, -7, -4, -1) show the creator
        // with an OUT amount. The exceptions are -11 (target, IN), -6 (creator, IN), -5 (target,
        // OUT) and -3, which depends on the saved id.
        switch (billStatus) {
            case -19:
                name = creator.getNickname();
                head = creator.getHead_img();
                isVip = creator.isIs_vip();
                if (isVip) {
                    holder.ivVip.setVisibility(View.VISIBLE);
                } else {
                    holder.ivVip.setVisibility(View.INVISIBLE);
                }

                //设置头像/名字
                holder.tvName.setText(name);
                GlideUtils.loadImageView(MyApplication.getAppContext(), head, holder.ivHead);

                setBillStatus(outStatus, money, holder);

                break;

            case -18:
                head = creator.getHead_img();
                name = creator.getNickname();
                isVip = creator.isIs_vip();
                if (isVip) {
                    holder.ivVip.setVisibility(View.VISIBLE);
                } else {
                    holder.ivVip.setVisibility(View.INVISIBLE);
                }

                //设置头像/名字
                holder.tvName.setText(name);
                GlideUtils.loadImageView(MyApplication.getAppContext(), head, holder.ivHead);

                setBillStatus(outStatus, money, holder);
                break;

            case -17:
                head = creator.getHead_img();
                name = creator.getNickname();
                isVip = creator.isIs_vip();
                if (isVip) {
                    holder.ivVip.setVisibility(View.VISIBLE);
                } else {
                    holder.ivVip.setVisibility(View.INVISIBLE);
                }

                //设置头像/名字
                holder.tvName.setText(name);
                GlideUtils.loadImageView(MyApplication.getAppContext(), head, holder.ivHead);

                setBillStatus(outStatus, money, holder);
                break;

            case -16:
                head = creator.getHead_img();
                name = creator.getNickname();
                isVip = creator.isIs_vip();
                if (isVip) {
                    holder.ivVip.setVisibility(View.VISIBLE);
                } else {
                    holder.ivVip.setVisibility(View.INVISIBLE);
                }

                //设置头像/名字
                holder.tvName.setText(name);
                GlideUtils.loadImageView(MyApplication.getAppContext(), head, holder.ivHead);

                setBillStatus(outStatus, money, holder);
                break;

            case -14:
                head = creator.getHead_img();
                name = creator.getNickname();
                isVip = creator.isIs_vip();
                if (isVip) {
                    holder.ivVip.setVisibility(View.VISIBLE);
                } else {
                    holder.ivVip.setVisibility(View.INVISIBLE);
                }
                //设置头像/名字
                holder.tvName.setText(name);
                GlideUtils.loadImageView(MyApplication.getAppContext(), head, holder.ivHead);
                setBillStatus(outStatus, money, holder);
                break;

            case -13:
                head = creator.getHead_img();
                name = creator.getNickname();
                isVip = creator.isIs_vip();
                if (isVip) {
                    holder.ivVip.setVisibility(View.VISIBLE);
                } else {
                    holder.ivVip.setVisibility(View.INVISIBLE);
                }
                //设置头像/名字
                holder.tvName.setText(name);
                GlideUtils.loadImageView(MyApplication.getAppContext(), head, holder.ivHead);
                setBillStatus(outStatus, money, holder);
                break;

            case -12:
                head = creator.getHead_img();
                name = creator.getNickname();
                isVip = creator.isIs_vip();
                if (isVip) {
                    holder.ivVip.setVisibility(View.VISIBLE);
                } else {
                    holder.ivVip.setVisibility(View.INVISIBLE);
                }
                //设置头像/名字
                holder.tvName.setText(name);
                GlideUtils.loadImageView(MyApplication.getAppContext(), head, holder.ivHead);
                setBillStatus(outStatus, money, holder);
                break;

            // The only fixed case that shows the target and signs the amount as income.
            case -11:
                head = target.getHead_img();
                name = target.getNickname();
                isVip = target.isIs_vip();
                if (isVip) {
                    holder.ivVip.setVisibility(View.VISIBLE);
                } else {
                    holder.ivVip.setVisibility(View.INVISIBLE);
                }
                //设置头像/名字
                holder.tvName.setText(name);
                GlideUtils.loadImageView(MyApplication.getAppContext(), head, holder.ivHead);
                setBillStatus(inStatus, money, holder);
                break;

            case -10:
                head = creator.getHead_img();
                name = creator.getNickname();
                isVip = creator.isIs_vip();
                if (isVip) {
                    holder.ivVip.setVisibility(View.VISIBLE);
                } else {
                    holder.ivVip.setVisibility(View.INVISIBLE);
                }
                //设置头像/名字
                holder.tvName.setText(name);
                GlideUtils.loadImageView(MyApplication.getAppContext(), head, holder.ivHead);
                setBillStatus(outStatus, money, holder);
                break;
            case -8:
                head = creator.getHead_img();
                name = creator.getNickname();
                isVip = creator.isIs_vip();
                if (isVip) {
                    holder.ivVip.setVisibility(View.VISIBLE);
                } else {
                    holder.ivVip.setVisibility(View.INVISIBLE);
                }
                //设置头像/名字
                holder.tvName.setText(name);
                GlideUtils.loadImageView(MyApplication.getAppContext(), head, holder.ivHead);
                setBillStatus(outStatus, money, holder);
                break;

            case -7:
                head = creator.getHead_img();
                name = creator.getNickname();
                isVip = creator.isIs_vip();
                if (isVip) {
                    holder.ivVip.setVisibility(View.VISIBLE);
                } else {
                    holder.ivVip.setVisibility(View.INVISIBLE);
                }
                //设置头像/名字
                holder.tvName.setText(name);
                GlideUtils.loadImageView(MyApplication.getAppContext(), head, holder.ivHead);
                setBillStatus(outStatus, money, holder);
                break;

            // Shows the creator like most cases, but signs the amount as income.
            case -6:
                head = creator.getHead_img();
                name = creator.getNickname();
                isVip = creator.isIs_vip();
                if (isVip) {
                    holder.ivVip.setVisibility(View.VISIBLE);
                } else {
                    holder.ivVip.setVisibility(View.INVISIBLE);
                }
                //设置头像/名字
                holder.tvName.setText(name);
                GlideUtils.loadImageView(MyApplication.getAppContext(), head, holder.ivHead);
                setBillStatus(inStatus, money, holder);
                break;

            // Shows the target, but keeps the expense sign.
            case -5:
                head = target.getHead_img();
                name = target.getNickname();
                isVip = target.isIs_vip();
                if (isVip) {
                    holder.ivVip.setVisibility(View.VISIBLE);
                } else {
                    holder.ivVip.setVisibility(View.INVISIBLE);
                }
                //设置头像/名字
                holder.tvName.setText(name);
                GlideUtils.loadImageView(MyApplication.getAppContext(), head, holder.ivHead);
                setBillStatus(outStatus, money, holder);
                break;

            case -4:
                head = creator.getHead_img();
                name = creator.getNickname();
                isVip = creator.isIs_vip();
                if (isVip) {
                    holder.ivVip.setVisibility(View.VISIBLE);
                } else {
                    holder.ivVip.setVisibility(View.INVISIBLE);
                }
                //设置头像/名字
                holder.tvName.setText(name);
                GlideUtils.loadImageView(MyApplication.getAppContext(), head, holder.ivHead);
                setBillStatus(outStatus, money, holder);
                break;

            // When no id is saved, the default -1 is compared, so a creator with any other id
            // takes the income branch.
            case -3:
                //自己是创建者时显示目标并记为支出，否则显示创建者并记为收入
                if (creator.getId() == (int) SPUtils.get(activity, "id", -1)) {
                    //如果是自己账户
                    head = target.getHead_img();
                    name = target.getNickname();
                    isVip = target.isIs_vip();
                    if (isVip) {
                        holder.ivVip.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivVip.setVisibility(View.INVISIBLE);
                    }
                    // Here the amount is set before the name and avatar, which are applied after
                    // the branch for both sides.
                    setBillStatus(outStatus, money, holder);
                } else {
                    head = creator.getHead_img();
                    name = creator.getNickname();
                    isVip = creator.isIs_vip();
                    if (isVip) {
                        holder.ivVip.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivVip.setVisibility(View.INVISIBLE);
                    }
                    setBillStatus(inStatus, money, holder);
                }
                //设置头像/名字
                holder.tvName.setText(name);
                GlideUtils.loadImageView(MyApplication.getAppContext(), head, holder.ivHead);
                break;

            case -1:
                head = creator.getHead_img();
                name = creator.getNickname();
                isVip = creator.isIs_vip();
                if (isVip) {
                    holder.ivVip.setVisibility(View.VISIBLE);
                } else {
                    holder.ivVip.setVisibility(View.INVISIBLE);
                }
                //设置头像/名字
                holder.tvName.setText(name);
                GlideUtils.loadImageView(MyApplication.getAppContext(), head, holder.ivHead);
                setBillStatus(outStatus, money, holder);
                break;
        }

        // Captured per bind, so the lambda carries this row's id rather than reading the list at
        // click time.
        long billId = dataList.get(position).getId();
        holder.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("billId", billId);
            Intent intent = new Intent(activity, BillDetailsActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });
    }


    /**
     * Prefixes money as given, without formatting: OUT turns 5.00 into -5.00 in green, and IN
     * turns it into +5.00 in red. A null status matches neither branch and leaves the text and
     * color unchanged.
     */
    public void setBillStatus(BillStatus billStatus, String money, MyViewHolder holder) {
        if (billStatus == BillStatus.OUT) {
            holder.tvMoney.setText("-" + money);
            holder.tvMoney.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.endgreen));
        } else if (billStatus == BillStatus.IN) {
            holder.tvMoney.setText("+" + money);
            holder.tvMoney.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.redtext));
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Holds lookups for every child view once per inflated row, including the status label this
     * adapter toggles.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvTime;
        private final TextView tvMoney;
        private final CircleImageView ivHead;
        private final TextView tvMonthTime;
        private final LinearLayout llTitle;
        private final ImageView ivVip;
        private final TextView tvBillStatus;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            ivHead = (CircleImageView) itemView.findViewById(R.id.im_head);
            tvMonthTime = (TextView) itemView.findViewById(R.id.tv_month_time);
            llTitle = (LinearLayout) itemView.findViewById(R.id.ll_title);
            ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);
            tvBillStatus = (TextView) itemView.findViewById(R.id.tv_bill_status);
        }
    }

    /**
     * Direction of the amount, used only by setBillStatus to choose the sign and the color.
     */
    enum BillStatus {
        OUT, IN
    }
}

/*
 * Binds a list of order records to RecyclerView rows, each showing the creator's name, avatar, VIP
 * mark, order count and a five-icon star grade, along with work type, duration, hours, headcount,
 * creation time, unit price and a status button. When Constant.latitude is set, onBindViewHolder
 * also shows the distance from Constant.latitude/longitude to the order's tlatitude/tlongitude,
 * computed by getDistance. Work-type names are looked up in the shared Constant.lst. Clicks on the
 * row, a long press and a click on the status button are all passed to a single
 * MyRecyclerViewOnclickInterface, which must be set before rows are bound.
 */
package com.tordanix.boss.dotwork.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.tordanix.R;
import com.tordanix.boss.Interface.MyRecyclerViewOnclickInterface;
import com.tordanix.boss.dotwork.bean.DotBossSendOrdersBean;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DotTwoFragmentAdapter extends RecyclerView.Adapter<DotTwoFragmentAdapter.MyViewHolder> {
    /**
     * getClass().toString() yields "class " followed by the fully qualified name, so log tags
     * carry that prefix.
     */
    private String TAG = getClass().toString();

    private Context context;
    /**
     * The caller's list is kept by reference, so changes the caller makes appear here once the
     * adapter is notified.
     */
    private List<DotBossSendOrdersBean.DataBean.LstBean> mDatas;
    /**
     * Receives row clicks, long presses and status-button clicks; both setters below write this
     * one field, so whichever was called last wins.
     */
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;
    private String order_id;
    /**
     * Scratch fields overwritten on every bind with the order's point (latLngw) and the current
     * location (latLngj); they only ever hold the last bound row.
     */
    private LatLng latLngw;
    private LatLng latLngj;

    public DotTwoFragmentAdapter(Context context, List<DotBossSendOrdersBean.DataBean.LstBean> mDatas, String order_id) {
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        this.mDatas = mDatas;
        this.order_id = order_id;
    }

    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setEvaluateClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_dottwo_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LogUtils.i(TAG, position + "---------getSub_wtype---------" + mDatas.get(position).getSub_wtype());
        // Distance is shown only when a current latitude is known; otherwise mtv_site keeps
        // whatever text a recycled row last had. Both coordinate strings go through
        // Double.parseDouble.
        if (!TextUtils.isEmpty(Constant.latitude)) {
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()), Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));
            holder.mtv_site.setText(getDistance(latLngw, latLngj));
        }
        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());

        try {
            // Cleared first so an id with no match in Constant.lst shows nothing. If several
            // entries match, the last one's name wins. Any exception, such as Constant.lst being
            // null, is only logged.
            holder.mtv_workType.setText("");
            for (int i = 0; i < Constant.lst.size(); i++) {
                if (Constant.lst.get(i).getId() == mDatas.get(position).getWtype()) {
                    holder.mtv_workType.setText(Constant.lst.get(i).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "e" + e);
        }

        // Appends a unit suffix to the creator's order count.
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count()) + "单");

        // An empty head_img clears the avatar. A URL starting with "http" is used as is, a "/static"
        // path gets the host prepended, and any other path gets the host plus "/v1".
        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())) {
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")) {
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")) {
                Glide.with(context).load("http://api.workapp.example" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else {
                Glide.with(context).load("http://api.workapp.example/v1" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }
        } else {
            Glide.with(context).load((String) null).into(holder.mim_head);
        }
        // Only 0 and 1 are handled; any other stay value leaves the recycled row's visibility
        // unchanged.
        if (mDatas.get(position).getStay() == 1) {
            holder.mrl_stay.setVisibility(View.VISIBLE);

        } else if (mDatas.get(position).getStay() == 0) {
            holder.mrl_stay.setVisibility(View.GONE);
        }
        // Integer division by 30, so 45 days shows 1 and 29 days shows 0.
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays() / 30) + "个月");
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours()) + "小时");
        holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWnum()) + "人");
        // Keeps the first 16 characters of the creation time; a shorter string throws
        // StringIndexOutOfBoundsException.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0, 16));

        // Both price labels always get the same text, with the fraction cut off by the int cast
        // (150.8 becomes 150). A red envelope of exactly "0.00" shows mtv_prices and hides the
        // icon and mtv_price; any other value does the reverse.
        if (mDatas.get(position).getRedenvelope().equals("0.00")) {
            holder.mtv_price.setText(String.valueOf((int)(mDatas.get(position).getUnit_price())) + "元/人");
            holder.mtv_prices.setText(String.valueOf((int)(mDatas.get(position).getUnit_price())) + "元/人");
            holder.mim_redenvelope.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.GONE);
            holder.mtv_prices.setVisibility(View.VISIBLE);
        } else {
            holder.mtv_price.setText(String.valueOf((int)(mDatas.get(position).getUnit_price())) + "元/人");
            holder.mtv_prices.setText(String.valueOf((int)(mDatas.get(position).getUnit_price())) + "元/人");
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mtv_prices.setVisibility(View.GONE);
        }

        // Statuses 1 and 3 get the beginbutton background and 2 and 4 get the button background.
        // Other statuses leave the recycled row's button text and background as they were.
        if (mDatas.get(position).getStatus() == 1) {
            holder.mbt_order.setBackgroundResource(R.drawable.beginbutton);
            holder.mbt_order.setText("等待上工");
        } else if (mDatas.get(position).getStatus() == 2) {
            holder.mbt_order.setBackgroundResource(R.drawable.button);
            holder.mbt_order.setText("确认开工");

        } else if (mDatas.get(position).getStatus() == 3) {
            holder.mbt_order.setBackgroundResource(R.drawable.beginbutton);
            holder.mbt_order.setText("等待完工");
        } else if (mDatas.get(position).getStatus() == 4) {
            holder.mbt_order.setBackgroundResource(R.drawable.button);
            holder.mbt_order.setText("确认完工");
        }

        // Registered on every bind. It passes the holder's current layout position together with
        // the status of the position captured when the row was bound.
        holder.mbt_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, "itemView点击了------------------");
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onEvaluateItemClick(pos, mDatas.get(position).getStatus());

            }
        });

        // Shows the VIP icon only when the creator's is_vip flag is true.
        if (mDatas.get(position).getCreator().isIs_vip()) {
            holder.mim_vip.setVisibility(View.VISIBLE);
        } else {
            holder.mim_vip.setVisibility(View.GONE);
        }
        setStar(holder, mDatas.get(position).getCreator().getStar());
        // Row click and long-press handlers are attached only when a listener exists at bind time;
        // a listener set later affects only rows bound after that.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.e(TAG, "itemView点击了------------------");
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so a normal click does not also
                    // fire.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so it must be kept in step with any notify calls.
        return mDatas.size();
    }

    /*初始化控件*/
    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mrl_stay;
        private final Button mbt_order;
        TextView tv_name;
        TextView mtv_workType;
        TextView mtv_day;
        TextView mtv_time;
        TextView mtv_price;
        TextView mtv_prices;
        TextView mtv_personNumber;
        TextView mtv_workertime;
        TextView mtv_numberbill;
        TextView mtv_site;
        CircleImageView mim_head;
        ImageView mim_vip;
        ImageView mim_frade;
        ImageView mim_fradea;
        ImageView mim_fradeb;
        ImageView mim_fradec;
        ImageView mim_fraded;
        ImageView mim_redenvelope;



        public MyViewHolder(View view) {
            super(view);
            mrl_stay = view.findViewById(R.id.rl_stay);
            mbt_order = view.findViewById(R.id.bt_order);
            tv_name = view.findViewById(R.id.tv_name);
            mtv_workType = view.findViewById(R.id.tv_workType);
            mtv_day = view.findViewById(R.id.tv_day);
            mtv_time = view.findViewById(R.id.tv_time);
            mtv_price = view.findViewById(R.id.tv_price);
            mtv_prices = view.findViewById(R.id.tv_prices);
            mtv_personNumber = view.findViewById(R.id.tv_personNumber);
            mtv_workertime = view.findViewById(R.id.tv_workertime);
            mtv_numberbill = view.findViewById(R.id.tv_numberbill);
            mtv_site = view.findViewById(R.id.tv_site);
            mim_head = view.findViewById(R.id.im_head);
            mim_vip = view.findViewById(R.id.im_vip);
            mim_frade = view.findViewById(R.id.im_frade);
            mim_fradea = view.findViewById(R.id.im_fradea);
            mim_fradeb = view.findViewById(R.id.im_fradeb);
            mim_fradec = view.findViewById(R.id.im_fradec);
            mim_fraded = view.findViewById(R.id.im_fraded);
            mim_redenvelope = view.findViewById(R.id.im_redenvelope);

        }
    }

    /**
     * Maps star to a number of leading xiaoxingb slots, one per band of ten, with the remaining
     * slots set to xiaoxinga. For example, 25 falls in 21..30, giving three xiaoxingb slots and
     * two xiaoxinga. A value of 0 sets all five to xiaoxinga. A negative value passes the star <
     * 11 test and gets one xiaoxingb. Values above 50 match no branch, so the previous icons stay.
     */
    private void setStar(final MyViewHolder holder, int star) {
        LogUtils.i(TAG, "---star----" + star);
        if (star == 0) {
            setGradeWo(R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (star < 11) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (star < 21 && star > 10) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (star < 31 && star > 20) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (star < 41 && star > 30) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, holder);
        } else if (star < 51 && star > 40) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, holder);
        }
    }

    private void setButton() {
    }

    /**
     * Sets slot images in order from mim_frade to mim_fraded, using background resources rather
     * than the image source.
     */
    private void setGradeWo(int star1, int star2, int star3, int star4, int star5, MyViewHolder holder) {
        holder.mim_frade.setBackgroundResource(star1);
        holder.mim_fradea.setBackgroundResource(star2);
        holder.mim_fradeb.setBackgroundResource(star3);
        holder.mim_fradec.setBackgroundResource(star4);
        holder.mim_fraded.setBackgroundResource(star5);


    }

    /**
     * Returns a display string with metres below one kilometre and kilometres with two decimals
     * otherwise. For example, 0.4567 km gives "456m" (truncated by the int cast) and 12.3456 km
     * gives "12.35km". String.format uses the default locale.
     */
    public String getDistance(LatLng p1, LatLng p2) {
        // spherical law of cosines, earth radius 6371 km
        double Lat1 = p1.latitude * 0.017453292519943295;
        double Lat2 = p2.latitude * 0.017453292519943295;
        double Lon1 = p1.longitude * 0.017453292519943295;
        double Lon2 = p2.longitude * 0.017453292519943295;
        // Rounding can push the cosine sum slightly above 1 for nearly identical points, and
        // Math.acos would then return NaN. Capping it at 1.0 yields a distance of 0 instead.
        double distance = Math.acos(Math.min(1.0, Math.sin(Lat1) * Math.sin(Lat2) + Math.cos(Lat1) * Math.cos(Lat2) * Math.cos(Lon2 - Lon1))) * 6371.0;
        if (distance < 1.0) {
            return (int) (distance * 1000) + "m";
        } else {
            return String.format("%.2f", distance) + "km";
        }


    }
}

/*
 * Binds order entries to rows of recyclerview_three_item. Each row shows the distance between the
 * order's coordinates and the current location in Constant, the creator's name, avatar, VIP mark,
 * order count and star rating, plus the price, the work type name looked up in Constant.lst, days,
 * hours, headcount and creation time. The pay button is labelled from pay_offline. Taps on it go
 * to onEvaluateItemClick, and row clicks and long clicks go to onItemClick and onItemLongClick.
 * Both setters write the same listener field, so whichever was called last serves all three
 * callbacks. getDistance works out a great-circle distance on a sphere of radius 6371 km and
 * formats it in metres or kilometres.
 */
package com.tordanix.boss.adapter;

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
import com.tordanix.boss.bean.BossSendOrdersBean;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ThreeFragmentAdapter extends RecyclerView.Adapter<ThreeFragmentAdapter.MyViewHolder> {

    /**
     * The one callback target shared by the order button and the row click and long-click
     * handlers.
     */
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;
    private List<BossSendOrdersBean.DataBean.LstBean> mDatas;
    private Context context;
    /**
     * getClass().toString() gives "class " followed by the full class name, and that string is the
     * log tag.
     */
    private String TAG = getClass().toString();
    private String order_id;
    /**
     * Kept between binds: latLngw holds the order's coordinates and latLngj the current location,
     * both from the row bound last.
     */
    private LatLng latLngw;
    private LatLng latLngj;

    public ThreeFragmentAdapter(Context context, List<BossSendOrdersBean.DataBean.LstBean> mDatas, String order_id) {
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        this.mDatas = mDatas;
        this.order_id = order_id;
    }

    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface myRecyclerViewOnclickInterface) {
        this.mOnItemClickLitener = myRecyclerViewOnclickInterface;

    }

    /**
     * Writes the same field as setOnItemClickLitener, so this replaces any listener set there.
     */
    public void setEvaluateClickLitener(MyRecyclerViewOnclickInterface myRecyclerViewOnclickInterface) {
        this.mOnItemClickLitener = myRecyclerViewOnclickInterface;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                context).inflate(R.layout.recyclerview_three_item, parent,
                false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        LogUtils.i(TAG, position + "------------------");

        // Distance is set only when a current latitude is known; otherwise it is cleared.
        // Constant.longitude is assumed to be set with it. Coordinates that are not numbers throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(Constant.latitude)) {
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()), Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));
            // The order of the two points does not change the result, since the formula is
            // symmetric.
            holder.mtv_site.setText(getDistance(latLngw, latLngj));
        } else {
            holder.mtv_site.setText("");
        }
        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());

        // An exact string compare: only "0.00" counts as no red envelope, so "0" or "0.0" takes
        // the red-envelope branch.
        if (mDatas.get(position).getRedenvelope().equals("0.00")) {
            // The (int) cast truncates, so a unit price of 150.9 shows as "150元/人".
            holder.mtv_price.setText(String.valueOf((int) mDatas.get(position).getUnit_price())
                    + "元/人");
            holder.mtv_prices.setText(String.valueOf((int) mDatas.get(position).getUnit_price())
                    + "元/人");
            // Both price views always get the same text; only which one is visible changes,
            // together with the red-envelope icon.
            holder.mim_redenvelope.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.GONE);
            holder.mtv_prices.setVisibility(View.VISIBLE);
        } else {
            holder.mtv_price.setText(String.valueOf((int) mDatas.get(position).getUnit_price())
                    + "元/人");
            holder.mtv_prices.setText(String.valueOf((int) mDatas.get(position).getUnit_price())
                    + "元/人");
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mtv_prices.setVisibility(View.GONE);
        }

        try {
            // Every entry whose id equals the order's wtype writes the text, so the last match
            // wins. With no match the view keeps the text from the row this holder showed before.
            for (int i = 0; i < Constant.lst.size(); i++) {
                if (Constant.lst.get(i).getId() == mDatas.get(position).getWtype()) {
                    holder.mtv_workType.setText(Constant.lst.get(i).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
                }
            }
        } catch (Exception e) {
            // Any exception in the lookup, such as one from a null Constant.lst, is only logged,
            // and binding goes on.
            LogUtils.e(TAG, "e" + e);
        }

        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator()
                .getOrder_count()) + "单");

        // An absolute http address is used as is. "/static…" paths get only the host, and other
        // paths get host plus "/v1", e.g. "/a.png" becomes ".../v1/a.png". An empty value clears
        // the view.
        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())) {
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")) {
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")) {
                Glide.with(context).load("http://api.worker-app.example" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else {
                Glide.with(context).load("http://api.worker-app.example/v1" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }
        } else {
            Glide.with(context).load((String) null).into(holder.mim_head);
        }
        // A stay value other than 1 or 0 leaves the visibility from the holder's previous row.
        if (mDatas.get(position).getStay() == 1) {
            holder.mrl_stay.setVisibility(View.VISIBLE);
        } else if (mDatas.get(position).getStay() == 0) {
            holder.mrl_stay.setVisibility(View.GONE);
        }
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays()) + "天");
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours()) + "小时");
        holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWnum()) + "人");
        // Keeps the first 16 characters, such as "YYYY-MM-DD hh:mm" out of a longer timestamp; a
        // shorter string throws StringIndexOutOfBoundsException.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0, 16));

        if (mDatas.get(position).getCreator().isIs_vip()) {
            holder.mim_vip.setVisibility(View.VISIBLE);
        } else {
            holder.mim_vip.setVisibility(View.GONE);
        }
        setStar(holder, mDatas.get(position).getCreator().getStar());

        // Values other than 1 or 0 keep the button text from the holder's previous row.
        if (mDatas.get(position).getPay_offline() == 1) {
            holder.mbt_order.setText("确认付款");
        } else if (mDatas.get(position).getPay_offline() == 0) {
            holder.mbt_order.setText("支付");
        }

        // Attached whether or not a listener is set. pos is read at tap time, but the status comes
        // from the position captured at bind time.
        holder.mbt_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.e(TAG, "mtv_awaitBill点击了------------------");
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onEvaluateItemClick(pos, mDatas.get(position).getStatus());
                }
            });

        // Row handlers are attached only if a listener exists when the row is bound. Rows bound
        // before a setter call get them only after they are bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.e(TAG, "itemView点击了------------------");
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    private void setButton() {
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final Button mbt_order;
        TextView mtv_workType;
        TextView mtv_day;
        TextView mtv_time;
        TextView mtv_price;
        TextView mtv_prices;
        TextView tv_name;
        TextView mtv_personNumber;
        TextView mtv_workertime;
        TextView mtv_numberbill;
        TextView mtv_site;
        CircleImageView mim_head;
        ImageView mim_vip;
        /**
         * The five rating images from left to right, filled by setGradeWo in the order mim_frade,
         * mim_fradea, mim_fradeb, mim_fradec, mim_fraded.
         */
        ImageView mim_frade;
        ImageView mim_fradea;
        ImageView mim_fradeb;
        ImageView mim_fradec;
        ImageView mim_fraded;
        ImageView mim_redenvelope;
        RelativeLayout mrl_stay;


        public MyViewHolder(View view) {
            super(view);
            mrl_stay = (RelativeLayout) view.findViewById(R.id.rl_stay);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            mbt_order = (Button) view.findViewById(R.id.bt_order);
            mtv_workType = (TextView) view.findViewById(R.id.tv_workType);
            mtv_day = (TextView) view.findViewById(R.id.tv_day);
            mtv_time = (TextView) view.findViewById(R.id.tv_time);
            mtv_price = (TextView) view.findViewById(R.id.tv_price);
            mtv_prices = (TextView) view.findViewById(R.id.tv_prices);
            mtv_personNumber = (TextView) view.findViewById(R.id.tv_personNumber);
            mtv_workertime = (TextView) view.findViewById(R.id.tv_workertime);
            mtv_numberbill = (TextView) view.findViewById(R.id.tv_numberbill);
            mtv_site = (TextView) view.findViewById(R.id.tv_site);
            mim_head = (CircleImageView) view.findViewById(R.id.im_head);
            mim_vip = (ImageView) view.findViewById(R.id.im_vip);
            mim_frade = (ImageView) view.findViewById(R.id.im_frade);
            mim_fradea = (ImageView) view.findViewById(R.id.im_fradea);
            mim_fradeb = (ImageView) view.findViewById(R.id.im_fradeb);
            mim_fradec = (ImageView) view.findViewById(R.id.im_fradec);
            mim_fraded = (ImageView) view.findViewById(R.id.im_fraded);
            mim_redenvelope = (ImageView) view.findViewById(R.id.im_redenvelope);
        }
    }

    /**
     * The number of leading xiaoxingb images follows bands of ten: 0 gives none, 1–10 one, 11–20
     * two, 21–30 three, 31–40 four, 41–50 five. For example, 25 gives three xiaoxingb then two
     * xiaoxinga. Negative values fall into the "< 11" branch and get one. Values above 50 match no
     * branch, so the images stay as the holder's previous row left them.
     */
    private void setStar(MyViewHolder holder, int star) {
        LogUtils.i(TAG, "---star----" + star);
        if (star == 0) {
            setGradeWo(R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,
                    R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (star < 11) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxinga,
                    R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (star < 21 && star > 10) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,
                    R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (star < 31 && star > 20) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,
                    R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (star < 41 && star > 30) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,
                    R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, holder);
        } else if (star < 51 && star > 40) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,
                    R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, holder);
        }


    }

    /**
     * Sets the five images as backgrounds, not image sources, in left-to-right order.
     */
    private void setGradeWo(int frade,
                            int fradea,
                            int fradeb,
                            int fradec,
                            int fraded,
                            MyViewHolder holder) {
        holder.mim_frade.setBackgroundResource(frade);
        holder.mim_fradea.setBackgroundResource(fradea);
        holder.mim_fradeb.setBackgroundResource(fradeb);
        holder.mim_fradec.setBackgroundResource(fradec);
        holder.mim_fraded.setBackgroundResource(fraded);
    }

    public String getDistance(LatLng p1, LatLng p2) {
        // This local R hides the resource class R inside the method, so R.* resources cannot be
        // named here.
        double R = 6371.0; // km 地球半径
        double lat1Rad = p1.latitude * (Math.PI / 180.0);
        double lat2Rad = p2.latitude * (Math.PI / 180.0);
        double lng1Rad = p1.longitude * (Math.PI / 180.0);
        double lng2Rad = p2.longitude * (Math.PI / 180.0);
        // 球面余弦公式计算两点间距离
        double d = Math.acos(Math.max(-1.0, Math.min(1.0, Math.sin(lat1Rad) * Math.sin(lat2Rad)
                + Math.cos(lat1Rad) * Math.cos(lat2Rad) * Math.cos(lng2Rad - lng1Rad)))) * R;
        // Distances under 1 km are truncated to whole metres, so 0.8234 km becomes "823m".
        if (d < 1.0) {
            return (int) (d * 1000) + "m";
        }
        // Kilometres are shown with two decimals, so 3.14159 becomes "3.14km". String.format uses
        // the default locale, which may use a comma as the decimal separator.
        return String.format("%.2f", d) + "km";
    }
}

/*
 * Binds a list of contractor order entries into RecyclerView rows, each showing the creator's
 * name, avatar, VIP mark, order count and star rating along with work type, price, stay, days,
 * hours, area, posting time and, when a current location is known, the distance to it.
 * onCreateViewHolder inflates the row layout, MyViewHolder looks its views up once, and
 * onBindViewHolder fills them from the list entry at the bound position. It reads static shared
 * state in Constant for the current coordinates and the work-type list. Row clicks, long clicks
 * and the pay button all report to one MyRecyclerViewOnclickInterface listener, which must be set
 * before rows are bound for the row handlers to be attached.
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
import com.tordanix.boss.dotwork.bean.ContractorListBean;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ContractorThreeFragmentAdapter extends RecyclerView.Adapter<ContractorThreeFragmentAdapter.MyViewHolder> {

    private String TAG = this.getClass().toString();
    private List<ContractorListBean.DataBean.LstBean> mDatas;
    private com.tordanix.boss.Interface.MyRecyclerViewOnclickInterface mOnItemClickLitener;
    private Context context;
    /**
     * Location of the bound entry, rebuilt on every bind that has a current location; latLngj
     * below holds the current position taken from Constant.
     */
    private LatLng latLngw;
    private LatLng latLngj;
    private String order_id;

    public ContractorThreeFragmentAdapter(Context context, List<ContractorListBean.DataBean.LstBean> datas, String order_id) {
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        this.mDatas = datas;
        this.order_id = order_id;
    }

    /**
     * This and setEvaluateClickLitener write the same field, so whichever is called last receives
     * row clicks, long clicks and pay-button clicks.
     */
    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface myOnItemClickLitener) {
        mOnItemClickLitener = myOnItemClickLitener;
    }

    public void setEvaluateClickLitener(MyRecyclerViewOnclickInterface mEvaluateClickLitener) {
        mOnItemClickLitener = mEvaluateClickLitener;
    }

    @Override
    public ContractorThreeFragmentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_contractorthree_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LogUtils.i(TAG, position + "------------------");

        // Distance is filled only when Constant.latitude is non-empty; Constant.longitude and the
        // entry's tlatitude and tlongitude must then parse as doubles.
        if (!TextUtils.isEmpty(Constant.latitude)) {
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()), Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));
            holder.mtv_site.setText(getDistance(latLngw, latLngj));
        }

        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());

        //工种
        try {
            // Cleared first so a recycled holder does not keep the work-type name of the row it
            // showed before; the loop then sets the name of the Constant.lst entry whose id equals
            // the entry's wtype, and any exception during the lookup is only logged.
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

        //接单数
        holder.mtv_numberbill.setText(mDatas.get(position).getCreator().getOrder_count() + "单");


        //加载人头像
        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())) {
            // A full http URL is loaded unchanged, a path under /static gets the server root
            // prefixed, and any other path gets the server root plus a versioned prefix.
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")) {
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")) {
                Glide.with(context).load("http://api.sample-host.example" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else {
                Glide.with(context).load("http://api.sample-host.example/v1" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }

        } else {
            // Loading a null model makes Glide clear any avatar left over from this holder's
            // previous row.
            Glide.with(context).load((String) null).into(holder.mim_head);
        }

        //价钱
        if (mDatas.get(position).getRedenvelope().equals("0.00")) {
            holder.mtv_price.setText((int) mDatas.get(position).getUnit_price() + "元/平方米");
            holder.mtv_prices.setText((int) mDatas.get(position).getUnit_price() + "元/平方米");
            holder.mim_redenvelope.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.GONE);
            holder.mtv_prices.setVisibility(View.VISIBLE);
        } else {
            holder.mtv_price.setText((int) mDatas.get(position).getUnit_price() + "元/平方米");
            holder.mtv_prices.setText((int) mDatas.get(position).getUnit_price() + "元/平方米");
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mtv_prices.setVisibility(View.GONE);
        }


        //住店
        if (mDatas.get(position).getStay() == 1) {
            holder.mrl_stay.setVisibility(View.VISIBLE);
        } else if (mDatas.get(position).getStay() == 0) {
            holder.mrl_stay.setVisibility(View.GONE);
        }
        //多少天
        holder.mtv_day.setText(mDatas.get(position).getWdays() + "天");

        //多少小时
        holder.mtv_time.setText(mDatas.get(position).getWhours() + "小时");

        //面积
        holder.mtv_personNumber.setText(mDatas.get(position).getWarea() + "平方米");

        //发布信息的时间
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0, 16));

        //是否会员
        if (mDatas.get(position).getCreator().isIs_vip()) {
            holder.mim_vip.setVisibility(View.VISIBLE);
        } else {
            holder.mim_vip.setVisibility(View.GONE);
        }


        //1.确认付款
        //2.支付
        if (mDatas.get(position).getPay_offline() == 1) {
            holder.mbt_order.setText("确认付款");
        } else if (mDatas.get(position).getPay_offline() == 0) {
            holder.mbt_order.setText("支付");
        }
        //支付按钮点击
        holder.mbt_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, "mtv_awaitBill点击了------------------");
                int layoutPosition = holder.getLayoutPosition();
                // Reports the layout position at click time but the status of the entry at the
                // position captured when the row was bound.
                mOnItemClickLitener.onEvaluateItemClick(layoutPosition, mDatas.get(position).getStatus());
            }
        });

        //加载判断Star
        setStar(holder, mDatas.get(position).getCreator().getStar());

        //调用点击事件
        if (mOnItemClickLitener != null) {
            //itemview
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.e(TAG, "itemView点击了------------------");
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, position);
                    // Returning true consumes the long press so no ordinary click follows it.
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Maps a star count to five icons, xiaoxingb for filled slots and xiaoxinga for empty ones: 0
     * fills none, any other value below 11 fills one, 11–20 two, 21–30 three, 31–40 four and 41–50
     * all five. For example, 27 matches the "num < 31 && num > 20" branch and fills three.
     */
    private void setStar(MyViewHolder holder, int num) {
        LogUtils.i(TAG, "---star----" + num);

        if (num == 0) {
            setGradeWo(R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (num < 11) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (num < 21 && num > 10) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (num < 31 && num > 20) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (num < 41 && num > 30) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, holder);
        } else if (num < 51 && num > 40) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, holder);
        }
    }

    /**
     * Sets the five rating icons left to right through their backgrounds, in the same order as the
     * arguments.
     */
    private void setGradeWo(int img_a, int img_b, int img_c, int img_d, int img_e, MyViewHolder holder) {
        holder.mim_frade.setBackgroundResource(img_a);
        holder.mim_fradea.setBackgroundResource(img_b);
        holder.mim_fradeb.setBackgroundResource(img_c);
        holder.mim_fradec.setBackgroundResource(img_d);
        holder.mim_fraded.setBackgroundResource(img_e);
    }

    /**
     * 距离计算
     */
    public String getDistance(LatLng latt1, LatLng latt2) {
        // Converts both points from degrees to radians before applying the spherical law of
        // cosines.
        double radLat1 = (latt1.latitude * (Math.PI / 180));
        double radLat2 = (latt2.latitude * (Math.PI / 180));
        double radLong1 = (latt1.longitude * (Math.PI / 180));
        double radLong2 = (latt2.longitude * (Math.PI / 180));
        double dl = radLong2 - radLong1;
        double v1 = Math.sin(radLat1) * Math.sin(radLat2);
        double v2 = Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(dl);
        // The cosine sum is capped at 1.0 because rounding can push it just past 1, where
        // Math.acos returns NaN; the resulting angle times the Earth radius of 6371 km gives the
        // great-circle distance in kilometres.
        double lll = Math.acos(Math.min(1.0, v1 + v2)) * 6371;
        // Distances under 1 km are shown as whole metres, so 0.4567 km becomes "456m"; longer ones
        // keep two decimals, so 12.3456 km becomes "12.35km".
        if (lll < 1)
            return (int) (lll * 1000) + "m";
        return String.format("%.2f", lll) + "km";
    }

    private void setButton() {
    }


    /**
     * Holds every view of one row, looked up once when the holder is created so that binding does
     * not search the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView mim_head;
        //工种
        TextView mtv_workType;
        TextView tv_name;
        //天数
        TextView mtv_day;
        //时间
        TextView mtv_time;
        //现价
        TextView mtv_price;
        //原价
        TextView mtv_prices;
        //面积
        TextView mtv_personNumber;
        //发布信息时间
        TextView mtv_workertime;
        //星级
        ImageView mim_frade;
        ImageView mim_fradea;
        ImageView mim_fradeb;
        ImageView mim_fradec;
        ImageView mim_fraded;
        //住店
        RelativeLayout mrl_stay;
        //接单数
        TextView mtv_numberbill;
        //会员标识
        ImageView mim_vip;
        private final Button mbt_order;
        ImageView mim_redenvelope;
        TextView mtv_site;

        /**
         * Each view is found by its id in the recyclerview_contractorthree_item layout, which
         * onCreateViewHolder inflates for every holder.
         */
        public MyViewHolder(View view) {
            super(view);

            mrl_stay = (RelativeLayout) view.findViewById(R.id.rl_stay);
            mbt_order = (Button) view.findViewById(R.id.bt_order);

            tv_name = (TextView) view.findViewById(R.id.tv_name);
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
}

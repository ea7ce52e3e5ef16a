/*
 * Binds a list of job orders to RecyclerView rows, each showing the order's creator, work type,
 * schedule, price, distance from the device and a star grade. onBindViewHolder reads the item at
 * the position and picks an open or a taken look from its status. It routes taps through the
 * registered WorkerViewOnclickInterface, using the holder's current layout position. Distance and
 * work-type names come from shared values in Constant, which must be filled before rows bind for
 * those texts to appear. setStar and setGradeWo turn the creator's star count into five icons, and
 * getDistance formats the great-circle distance.
 */
package com.tordanix.worker.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.tordanix.R;
import com.tordanix.boss.Interface.WorkerViewOnclickInterface;
import com.tordanix.boss.bean.AllTypeWorkDatawBean;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AllWorkerRecyclerViewAdapter extends RecyclerView.Adapter<AllWorkerRecyclerViewAdapter.MyViewHolder> {
    private String TAG = getClass().toString();
    /**
     * Reused on every bind to hold the order's coordinates; latLngj below holds the device's
     * coordinates.
     */
    private LatLng          latLngw;
    private LatLng          latLngj;
    /**
     * Compared with each order's creator id so that the bill area is hidden on the user's own
     * orders.
     */
    private int             uid;
    private int             type;
    private Context         context;

    /**
     * The list is kept by reference, so later changes to it appear only after the caller notifies
     * the adapter.
     */
    public AllWorkerRecyclerViewAdapter(int type,int uid, Context context,List<AllTypeWorkDatawBean.DataBean.LstBean> mDatas) {
        Log.e(TAG, "执行了" + "-----------------");
        this.context = context;
        this.uid = uid;
        this.type = type;
        this.mDatas = mDatas;
    }

    /**
     * Caches every view of one row. Some fields look up the same id: mrl_bill and mRl_bill both
     * find rl_bill, tv and mtv_time both find tv_time, and tv_carmoney and mtv_carmoney both find
     * tv_carmoney, so each pair is one view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        TextView mtv_awaitBill;
        private final RelativeLayout mrl_bill;
        RelativeLayout mRl_bill;
        RelativeLayout mRl_rev;
        RelativeLayout mRl_greyb;
        TextView tv_carmoney;

        CircleImageView mim_head;

        TextView mtv_workType;

        TextView mtv_day;
        TextView mtv_time;
        TextView mtv_price;
        TextView mtv_carmoney;
        TextView mtv_personNumber;
        TextView mtv_workertime;
        TextView mtv_numberbill;
        TextView mtv_site;
        TextView tv_name;

        ImageView mim_vip;
        ImageView mim_frade;
        ImageView mim_fradea;
        ImageView mim_fradeb;
        ImageView mim_fradec;
        ImageView mim_fraded;

        public MyViewHolder(View view) {
            super(view);
            tv = itemView.findViewById(R.id.tv_time);
            mtv_awaitBill = itemView.findViewById(R.id.tv_awaitBill);
            mrl_bill = itemView.findViewById(R.id.rl_bill);
            mRl_bill = itemView.findViewById(R.id.rl_bill);
            mRl_rev = itemView.findViewById(R.id.rl_rev);
            mRl_greyb = itemView.findViewById(R.id.rl_greyb);
            tv_carmoney = itemView.findViewById(R.id.tv_carmoney);
            tv_name = itemView.findViewById(R.id.tv_name);
            mtv_workType = itemView.findViewById(R.id.tv_workType);
            mtv_day = itemView.findViewById(R.id.tv_day);
            mtv_time = itemView.findViewById(R.id.tv_time);
            mtv_price = itemView.findViewById(R.id.tv_price);
            mtv_carmoney = itemView.findViewById(R.id.tv_carmoney);
            mtv_personNumber = itemView.findViewById(R.id.tv_personNumber);
            mtv_workertime = itemView.findViewById(R.id.tv_workertime);
            mtv_numberbill = itemView.findViewById(R.id.tv_numberbill);
            mtv_site = itemView.findViewById(R.id.tv_site);
            mim_head = itemView.findViewById(R.id.im_head);
            mim_vip = itemView.findViewById(R.id.im_vip);
            mim_frade = itemView.findViewById(R.id.im_frade);
            mim_fradea = itemView.findViewById(R.id.im_fradea);
            mim_fradeb = itemView.findViewById(R.id.im_fradeb);
            mim_fradec = itemView.findViewById(R.id.im_fradec);
            mim_fraded = itemView.findViewById(R.id.im_fraded);
        }
    }

    private List<AllTypeWorkDatawBean.DataBean.LstBean> mDatas;

    /**
     * Stores the callback used by row, bill and long clicks; rows bound before this is set get no
     * long-click handler.
     */
    public void setOnItemClickLitener(WorkerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private WorkerViewOnclickInterface mOnItemClickLitener;

    @Override
    public AllWorkerRecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so layout params come from the
        // RecyclerView and the RecyclerView attaches the view itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_top_workeritem, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LogUtils.i(TAG, position + "------------------");
        // First choice of bill-area visibility; Constant.status at the end of this method
        // overrides it when it is 0 or 1.
        if (mDatas.get(position).getCreator_id()==uid) {
            holder.mrl_bill.setVisibility(View.GONE);
        } else {
            holder.mrl_bill.setVisibility(View.VISIBLE);
        }
        // Status 0 is shown as open for taking, and every other status is shown greyed as taken.
        // Holders are recycled, so each branch resets the colours, texts and listeners left from
        // the previous row.
        if (mDatas.get(position).getStatus() == 0) {
            holder.mRl_rev.setBackgroundResource(R.color.write);
            holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
            holder.mRl_bill.setBackgroundResource(R.drawable.button);
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mtv_awaitBill.setText("我要接单");
            holder.mRl_bill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // correct after items move.
                    int layoutPosition = holder.getLayoutPosition();
                    LogUtils.i(TAG, "AllWorkerRecyclerViewAdapter-------holder.mRl_bill------");
                    // Called without a null check, so a listener must be registered before the
                    // bill area or label of an open row can be tapped.
                    mOnItemClickLitener.onEvaluateItemClick(layoutPosition);
                }
            });
            holder.mtv_awaitBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickLitener.onEvaluateItemClick(layoutPosition);
                }
            });
            holder.mRl_bill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    LogUtils.i(TAG, "AllWorkerRecyclerViewAdapter-------holder.mRl_bill------");
                    mOnItemClickLitener.onEvaluateItemClick(layoutPosition);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(holder.itemView, layoutPosition);
                    }
                }
            });
        } else {
            holder.mtv_price.setVisibility(View.GONE);
            holder.mRl_rev.setBackgroundResource(R.color.graybgbl);
            holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.black1));
            holder.mRl_bill.setBackgroundResource(R.color.graybgbt);
            holder.mtv_awaitBill.setText("已被接单");
            // Listeners are cleared and clicks disabled so that a recycled holder cannot keep the
            // take-order action of an open row.
            holder.mRl_bill.setOnClickListener(null);
            holder.mRl_bill.setClickable(false);
            holder.mtv_awaitBill.setOnClickListener(null);
            holder.mtv_awaitBill.setClickable(false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    // Taps on a taken row go to onByYetOrderItemClick instead of onItemClick.
                    mOnItemClickLitener.onByYetOrderItemClick(layoutPosition);
                }
            });
        }

        //计算距离

        if(!TextUtils.isEmpty(Constant.latitude))
        {
            // Runs only when a device latitude is stored. The order's and device's coordinate
            // strings are parsed as doubles, so a non-numeric value throws NumberFormatException
            // here.
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()), Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));
            String distance = getDistance(latLngw, latLngj);
            holder.mtv_site.setText(distance);
        }
        else
        {
            // Clears any distance left from the row this holder showed before.
            holder.mtv_site.setText("");
        }
        //绑定工种
        try {
            // Looks up the work-type name by matching wtype against ids: order type 5 searches
            // Constant.toplst and every other type searches Constant.lst. Exceptions are caught
            // and logged so binding continues, and the work-type text then keeps whatever it had.
            for (int i = 0; i < Constant.toplst.size(); i++) {
                if (mDatas.get(position).getOrder_type() == 5) {
                    if (Constant.toplst.get(i).getId() == mDatas.get(position).getWtype()) {
                        holder.mtv_workType.setText(Constant.toplst.get(i).getName());
                    }
                } else {
                    if (Constant.lst.get(i).getId() == mDatas.get(position).getWtype()) {
                        holder.mtv_workType.setText(Constant.lst.get(i).getName());
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "e" + e);
        }

        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
        // An absolute path is used as is, a path starting with "/static" is prefixed with the API
        // host, and any other path is prefixed with the host plus a version path. A null path
        // throws here.
        if(mDatas.get(position).getCreator().getHead_img().startsWith("http")){
            Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
        }else if(mDatas.get(position).getCreator().getHead_img().startsWith("/static")){
            Glide.with(context).load("http://api.workapp.example"+ mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
        }else {
            Glide.with(context).load("http://api.workapp.example/v1" +mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
        }
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays()) + "天");
        holder.mtv_time.setText((String.valueOf(mDatas.get(position).getWhours()) + "小时"));
        if (mDatas.get(position).getOrder_type() == 3) {
            // The cast drops the fraction, so a unit price of 150.8 shows as "150", per square
            // metre for order type 3 and per person otherwise.
            holder.mtv_price.setText((String.valueOf((int) (mDatas.get(position).getUnit_price())) + "元/平方米 "));
        } else {
            holder.mtv_price.setText((String.valueOf((int) (mDatas.get(position).getUnit_price())) + "元/人"));
        }

        // Shows the full unit price; for order type 3 with stay 1 the lodging text below replaces
        // it.
        holder.mtv_carmoney.setText(String.valueOf(mDatas.get(position).getUnit_price()));
        holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWnum()) + "人");
        // Keeps the first 16 characters of the creation time, so "yyyy-MM-dd HH:mm:ss" is cut
        // after the minutes. A shorter value throws StringIndexOutOfBoundsException.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0, 16));
        // Order type 3 shows area instead of head count, and shows the grey lodging box only when
        // stay is 1. A stay other than 0 or 1 leaves the box as the recycled holder had it.
        if (mDatas.get(position).getOrder_type() == 3) {
            if (mDatas.get(position).getStay() == 1) {
                holder.mRl_greyb.setVisibility(View.VISIBLE);
                holder.mtv_carmoney.setText("有住宿");
            } else if (mDatas.get(position).getStay() == 0) {
                holder.mRl_greyb.setVisibility(View.GONE);
            }
            holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWarea()) + "平方米");
            holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays()) + "天");
        } else if (mDatas.get(position).getOrder_type() == 2) {
            holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWnum()) + "人");
            // Days become whole months by integer division, so 45 days shows "1个月" and 29 days
            // shows "0个月".
            holder.mtv_day.setText(String.valueOf(String.valueOf(mDatas.get(position).getWdays() / 30)) + "个月");
            holder.mRl_greyb.setVisibility(View.GONE);

        } else {
            holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWnum()) + "人");
            holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays()) + "天");
            holder.mRl_greyb.setVisibility(View.GONE);
        }

        if (mDatas.get(position).getCreator().isIs_vip()) {
            holder.mim_vip.setVisibility(View.VISIBLE);
        } else {
            holder.mim_vip.setVisibility(View.GONE);
        }
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count()) + "单");
        setStar(holder, mDatas.get(position).getCreator().getStar());

        // Attached only if a callback exists at bind time. Returning true consumes the long press,
        // so no ordinary click follows it.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, layoutPosition);
                    return true;
                }
            });
        }
        // Overrides the creator-based visibility set above: status 1 shows the bill area, 0 hides
        // it, and any other value keeps the earlier choice.
        if (Constant.status==1){
            holder.mrl_bill.setVisibility(View.VISIBLE);
        }else if (Constant.status==0){
            holder.mrl_bill.setVisibility(View.GONE);
        }
    }







    @Override
    public int getItemCount() {
        // Reads the size of the list passed to the constructor, so a null list throws here.
        return mDatas.size();
    }

    /**
     * Maps the star count to five icons in steps of ten. A count of 0 gives five of the first
     * icon, 1 to 10 gives one second icon then four first icons, 11 to 20 gives two, and so on up
     * to 41 to 50 for all five; for example, 27 gives three. Negative counts fall into the 1 to 10
     * case, and counts above 50 set nothing, leaving the recycled holder's icons.
     */
    private void setStar(MyViewHolder holder, int star) {
        LogUtils.i(TAG, "---star----" + star);
        if (star == 0) {
            setGradeWo(R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        } else if (star < 11) {
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        } else if (star < 21 && star > 10) {
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        } else if (star < 31 && star > 20) {
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        } else if (star < 41 && star > 30) {
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,holder);
        } else if (star < 51 && star > 40) {
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,holder);

        }
    }

    /**
     * Sets the five grade views from left to right, as backgrounds rather than image sources.
     */
    private void setGradeWo(int i, int a, int b, int c, int d, MyViewHolder holder) {
        holder.mim_frade.setBackgroundResource(i);
        holder.mim_fradea.setBackgroundResource(a);
        holder.mim_fradeb.setBackgroundResource(b);
        holder.mim_fradec.setBackgroundResource(c);
        holder.mim_fraded.setBackgroundResource(d);
    }

    /**
     * 基于球面余弦定理求两经纬度距离
     *
     * @param lon  第一点
     * @param lon2 第二点
     * @return 不足1km时以m表示，否则以km表示
     **/
    public String getDistance(LatLng lon, LatLng lon2)
    {
        // Converts each coordinate to radians for Math.sin and Math.cos. The acos argument is
        // capped at 1.0 because rounding can push the sum just above it, which would give NaN;
        // with the cap, equal points yield 0 and "0m".
        double radLat1 = lon.latitude * 0.017453292519943295;
        double radLat2 = lon2.latitude * 0.017453292519943295;
        double radLon1 = lon.longitude * 0.017453292519943295;
        double radLon2 = lon2.longitude * 0.017453292519943295;
        // 6371.0 为地球平均半径(单位km)
        double dist = Math.acos(Math.min(1.0, Math.sin(radLat1) * Math.sin(radLat2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radLon2 - radLon1))) * 6371.0;
        // Below 1 km the metres are truncated, so 0.4567 km shows as "456m". From 1 km up, two
        // decimals are kept in the default locale, so 12.3456 km shows as "12.35km".
        if(dist<1.0){
            return (int) (dist * 1000) + "m";
        }
        return String.format("%.2f", Double.valueOf(dist)) + "km";
    }


    private void setButton() {
    }
}

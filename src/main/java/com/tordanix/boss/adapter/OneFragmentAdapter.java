/*
 * Binds a RecyclerView of order listings. Each row shows the creator's name, avatar, VIP badge and
 * star rating, plus work type, price, days, hours, headcount, creation time and distance from the
 * device. The device position and the work-type table come from static fields in Constant. The
 * distance comes from getDistance. Row clicks, long presses and the bt_cancel button all report to
 * one MyRecyclerViewOnclickInterface.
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

public class OneFragmentAdapter extends RecyclerView.Adapter<OneFragmentAdapter.MyViewHolder> {

    /**
     * The single callback for row clicks, long clicks and the button. Both setters write it, so
     * whichever is called last wins.
     */
    private  MyRecyclerViewOnclickInterface mOnItemClickLitener;
    private Context context;

    /**
     * Holds the class's toString, e.g. "class com.tordanix.boss.adapter.OneFragmentAdapter".
     */
    private String TAG = getClass().toString();
    private List<BossSendOrdersBean.DataBean.LstBean> mDatas;
    /**
     * Both points are reassigned on every bind and only ever hold the most recently bound row's
     * values.
     */
    private LatLng itemLatLng;
    private LatLng currentLatLng;
    private String order_id;


    public OneFragmentAdapter(Context context, List<BossSendOrdersBean.DataBean.LstBean> mDatas,String order) {
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        this.mDatas = mDatas;
        this.order_id=order;
    }

    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Writes the same field as setOnItemClickLitener.
     */
    public void setEvaluateClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(
                R.layout.recyclerview_one_item, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        LogUtils.i(TAG, position + "------------------");


        //判断当前坐标是否为空，若为非空，则进行坐标位置的比较
        if(!TextUtils.isEmpty(Constant.latitude)) {
            /*
            使用数据库中的tlatitude、tlongitude
             */
            itemLatLng = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()), Double.parseDouble(mDatas.get(position).getTlongitude()));
            // The item's tlatitude and tlongitude and Constant.longitude must all hold numeric
            // strings. Double.parseDouble throws NumberFormatException on null or non-numeric
            // input.
            currentLatLng = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));

            holder.mtv_site.setText(getDistance(itemLatLng, currentLatLng));
        } else {
            holder.mtv_site.setText("");
        }
        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
        //输出工作类型
        try {
            // The loop does not stop at a match, so if several entries share an id, the last one's
            // name is shown. An exception while matching is only logged, and the holder keeps its
            // earlier text.
            for (int i = 0; i < Constant.lst.size(); i++) {
                if (Constant.lst.get(i).getId() == mDatas.get(position).getWtype()) {
                    holder.mtv_workType.setText(Constant.lst.get(i).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "e" + e);
        }


        // Compares the exact string "0.00". With no red envelope, only mtv_prices is shown;
        // otherwise the red-envelope icon and mtv_price are shown. Both views get the same text,
        // with unit_price truncated by the int cast, e.g. 150.9 becomes "150元/人".
        if(mDatas.get(position).getRedenvelope().equals("0.00")){

            holder.mtv_price.setText((String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人"));
            holder.mtv_prices.setText((String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人"));

            holder.mim_price.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.GONE);
            holder.mtv_prices.setVisibility(View.VISIBLE);
        }else{
            holder.mtv_price.setText((String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人"));
            holder.mtv_prices.setText((String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人"));


            holder.mim_price.setVisibility(View.VISIBLE);
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mtv_prices.setVisibility(View.GONE);

        }





        // A null or empty head_img loads nothing. An absolute "http" URL is loaded as is. A
        // "/static" path gets the API host prepended, and any other path gets the host plus "/v1".
        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())) {
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")) {
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else {
                if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")) {

                    Glide.with(context).load("http://api.sample-host.example" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
                } else {
                    Glide.with(context).load("http://api.sample-host.example/v1" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
                }

            }

        } else {
            // Loading a null model clears any avatar left in a recycled holder.
            Glide.with(context).load((String) null).into(holder.mim_head);
        }

        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count()
                + "单"));
        holder.mtv_day.setText(mDatas.get(position).getWdays() + "天");
        holder.mtv_time.setText(mDatas.get(position).getWhours() + "小时");
        holder.mtv_personNumber.setText(mDatas.get(position).getWnum() + "人");
        // Keeps the first 16 characters of create_time. A shorter string throws
        // StringIndexOutOfBoundsException.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0, 16));


        //设置是否为vip
        if (mDatas.get(position).getCreator().isIs_vip()) {
            holder.mim_vip.setVisibility(View.VISIBLE);
        } else {
            holder.mim_vip.setVisibility(View.GONE);
        }

        // Stay values other than 0 or 1 leave the visibility set by the holder's earlier binding.
        if (mDatas.get(position).getStay() == 1) {
            holder.mrl_stay.setVisibility(View.VISIBLE);
        } else if (mDatas.get(position).getStay() == 0) {
            holder.mrl_stay.setVisibility(View.GONE);
        }


        //设置星级
        setStar(holder, mDatas.get(position).getCreator().getStar());

        //设置点击评论的回调接口
        holder.mbt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // matches the row's current place in the layout.
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickLitener.onEvaluateItemClick(layoutPosition, 0);
                LogUtils.e(TAG, "mRl_bill点击了------------------");
            }
        });

        //设置条目点击和长按的回调接口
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
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * tv and mtv_time both point to R.id.tv_time.
         */
        TextView tv, tv_name, mtv_workType, mtv_day, mtv_time, mtv_price, mtv_prices,mtv_personNumber, mtv_workertime, mtv_numberbill, mtv_site;
        CircleImageView mim_head;
        ImageView mim_vip, mim_frade, mim_fradea, mim_fradeb, mim_fradec, mim_fraded,mim_price;
        private final Button mbt_cancel;
        RelativeLayout mrl_stay;

        public MyViewHolder(View view) {
            super(view);
            //设置时间
            tv = view.findViewById(R.id.tv_time);
            //设置按钮
            mbt_cancel = view.findViewById(R.id.bt_cancel);
            mrl_stay = view.findViewById(R.id.rl_stay);

            //设置初始化控件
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
            mim_price = view.findViewById(R.id.im_redenvelope);
        }
    }


    /**
     * Buckets the star value by tens to choose how many leading views get xiaoxingb and how many
     * get xiaoxinga. 0 gives none, 1–10 gives one, 11–20 gives two, and so on up to 41–50, which
     * gives five. For example, 25 gives three. Negative values fall into the star<11 branch and
     * get one. Values above 50 leave the views unchanged.
     */
    private void setStar (MyViewHolder holder, int star){
    LogUtils.i(TAG,"---star----"+star);
        if(star==0){
            setGradeWo(R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);

        }else  if(star<11){
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);

        }else if(star<21 && star>10){
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);

        }else if(star<31 && star>20){
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);

        }else if(star<41 && star>30){
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, holder);

        }else if(star<51 && star>40){
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, holder);

        }
    }

     /**
      * Applies the five drawables as backgrounds to the five star views, left to right.
      */
     private void setGradeWo ( int frade, int fradea, int fradeb, int fradec, int fraded, MyViewHolder holder){
        holder.mim_frade.setBackgroundResource(frade);
        holder.mim_fradea.setBackgroundResource(fradea);
        holder.mim_fradeb.setBackgroundResource(fradeb);
        holder.mim_fradec.setBackgroundResource(fradec);
        holder.mim_fraded.setBackgroundResource(fraded);

    }

    /**
     * 根据两点经纬度计算距离（球面余弦公式），不足1公里以米显示，否则以公里显示
     */
     public String  getDistance (LatLng firstLatLng, LatLng secondLatLng){
        // Earth's mean radius in kilometres, so the result of the formula is in km.
        double R = 6371;
        double distance = 0.0;
        double lat1 = firstLatLng.latitude * (Math.PI / 180);
        double lat2 = secondLatLng.latitude * (Math.PI / 180);
        double lon1 = firstLatLng.longitude * (Math.PI / 180);
        double lon2 = secondLatLng.longitude * (Math.PI / 180);
        // Clamping to [-1, 1] keeps acos from returning NaN when floating-point rounding pushes
        // the cosine just past 1, as can happen for two identical points.
        distance = Math.acos(Math.min(1.0, Math.max(-1.0, Math.sin(lat1) * Math.sin(lat2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)))) * R;
        // Under 1 km, the value is truncated to whole metres, e.g. 0.4567 km gives "456m".
        // Otherwise it is formatted to two decimals in the default locale, e.g. 3.14159 gives
        // "3.14km".
        if (distance < 1) {
            int mount = (int) (distance * 1000);
            return mount + "m";
        } else
            return String.format("%.2f",distance)+"km";
    }

    private void setButton () {

    }
}

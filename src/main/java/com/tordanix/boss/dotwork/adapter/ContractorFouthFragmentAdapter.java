/*
 * Fills each contractor row of a RecyclerView from one list entry and its creator. The distance to
 * the device is shown when the device location is known. Work type names come from the shared
 * Constant.lst, and the device position from Constant.latitude and Constant.longitude, so those
 * must be set before rows are bound. Row taps, order-button taps and long presses go to a single
 * MyRecyclerViewOnclickInterface listener. Button and row taps first copy the row's comment status
 * into Constant.dotComment_status.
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

public class ContractorFouthFragmentAdapter extends RecyclerView.Adapter<ContractorFouthFragmentAdapter.MyViewHolder> {
    /**
     * Holds the runtime class name as returned by Class.toString, used only as the log tag.
     */
    private String TAG =getClass().toString();
    /**
     * Both setters below write this one field, so whichever runs last decides the listener for row
     * taps, long presses and the order button.
     */
    private  MyRecyclerViewOnclickInterface mOnItemClickLitener;
    private List<ContractorListBean.DataBean.LstBean> mDatas;
    /**
     * Scratch coordinates rewritten on every bind: latLngw from the row, latLngj from the device
     * position.
     */
    private LatLng latLngw;
    private LatLng latLngj;
    private String order_id;
    private Context context;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show once the adapter is
     * notified.
     */
    public ContractorFouthFragmentAdapter(Context context,List<ContractorListBean.DataBean.LstBean> mDatas,String order_id) {
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        this.mDatas=mDatas;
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
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_contractorfouth_item, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LogUtils.i(TAG,position+"------------------");
        String distance = null;
        // Only Constant.latitude is checked, so Constant.longitude and the row's coordinate
        // strings must also parse as numbers. When latitude is empty the distance text is not
        // touched, and a recycled holder keeps its old value.
        if (!TextUtils.isEmpty(Constant.latitude)) {
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()), Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));
            distance = getDistance(latLngw, latLngj);
            holder.mtv_site.setText(distance);
        }
        // The creator must be non-null, as it is read for the name, order count, head image, VIP
        // flag and star value.
        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
       try{
            // Picks the name whose id matches the row's work type. If nothing matches, the text is
            // left empty. Any exception here is logged and binding continues.
            holder.mtv_workType.setText("");
            for (int i = 0; i < Constant.lst.size(); i++){
                if(Constant.lst.get(i).getId()!=mDatas.get(position).getWtype()){
                    continue;
                }else {
                holder.mtv_workType.setText(Constant.lst.get(i).getName());
                holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
            }
            }
        }catch (Exception r){
           LogUtils.e(TAG,"e"+r);
        }
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count())+"单");
        // A null or empty head image path clears the image a recycled holder had.
        // Paths starting with "http" are used as-is, paths starting with
        // "/static" get only the host prepended, and all other paths get host plus "/v1".
        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())) {
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")) {
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }else if(mDatas.get(position).getCreator().getHead_img().startsWith("/static")){
                Glide.with(context).load("http://api.workorder.example"+mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }else {
                Glide.with(context).load("http://api.workorder.example/v1"+mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }
        }else {
            Glide.with(context).load((String) null).into(holder.mim_head);
        }
        // An envelope value of exactly "0.00" hides the envelope icon and shows the price in
        // mtv_prices. Any other string shows the icon and the price in mtv_price. The price is
        // cast to int, so 35.8 becomes "35" before the suffix.
        if(mDatas.get(position).getRedenvelope().equals("0.00")){
            holder.mtv_price.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/平方米");
            holder.mtv_prices.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/平方米");
            holder.mim_redenvelope.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.GONE);
            holder.mtv_prices.setVisibility(View.VISIBLE);
        }else {
            holder.mtv_price.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/平方米");
            holder.mtv_prices.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/平方米");
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mtv_prices.setVisibility(View.GONE);
        }
        // Only 1 and 0 change the stay block; any other value leaves the visibility a recycled
        // holder already had.
        if(mDatas.get(position).getStay()==1){
            holder.mrl_stay.setVisibility(View.VISIBLE);
        }else if(mDatas.get(position).getStay() == 0){
            holder.mrl_stay.setVisibility(View.GONE);
        }
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays())+"天");
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours())+"小时");
        holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWarea())+"平方米");
        // Keeps the first 16 characters of the creation time, so the string must be at least that
        // long or substring throws.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0,16));
        if (mDatas.get(position).getCreator().isIs_vip()){
            holder.mim_vip.setVisibility(View.VISIBLE);
        }else {
            holder.mim_vip.setVisibility(View.GONE);
        }
        // Statuses 0 and 1 get the first label on the plain button background, and 2 and 3 the
        // second label on the blue one. Only 2 and 3 also write the shared
        // Constant.dotComment_status during binding. Any other value leaves the button as a
        // recycled holder had it.
        if(mDatas.get(position).getComment_status() == 0){
            holder.mbt_order.setText("去评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button);
        }else if(mDatas.get(position).getComment_status() == 1){
            holder.mbt_order.setText("去评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button);
        }else if(mDatas.get(position).getComment_status() == 2){
            Constant.dotComment_status = mDatas.get(position).getComment_status();
            holder.mbt_order.setText("查看评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button_blue);
        }else if(mDatas.get(position).getComment_status() == 3){
            Constant.dotComment_status = mDatas.get(position).getComment_status();
            holder.mbt_order.setText("查看评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button_blue);
        }
        // Stores the status in the shared constant before calling onEvaluateItemClick, so the
        // callback can read it there too. The callback gets the holder's layout position and the
        // status read through the bound position.
        holder.mbt_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.dotComment_status = mDatas.get(position).getComment_status();
                LogUtils.i(TAG, "mtv_lookEvaluate点击了--------dotComment_status------------" + Constant.dotComment_status);
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickLitener.onEvaluateItemClick(layoutPosition,mDatas.get(position).getComment_status());

            }

        });
        // Row taps likewise store the row's comment status in Constant.dotComment_status before
        // onItemClick runs.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG,"itemView点击了------------------");
                int layoutPosition = holder.getLayoutPosition();
                Constant.dotComment_status = mDatas.get(position).getComment_status();
                mOnItemClickLitener.onItemClick(holder.itemView, layoutPosition);
            }
        });
        setStar(holder, mDatas.get(position).getCreator().getStar());
        // The long-press listener is attached only if a listener was set before this bind.
        // Returning true consumes the press, so no ordinary click follows it.
        if(mOnItemClickLitener!=null){
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, position);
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
     * Looks up every child view once, when the holder is created, so each bind only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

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
        private final Button mbt_order;
        RelativeLayout mrl_stay;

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

    /**
     * Sets xiaoxingb on a number of the five images that grows in bands of ten, and xiaoxinga on
     * the rest. 0 gives none, 1 to 10 one, 11 to 20 two, and so on up to 41 to 50 for all five;
     * for example, 27 gives three. Negative values take the one-image branch, and values above 50
     * match no branch and leave the images unchanged.
     */
    private void setStar(MyViewHolder holder, int star){
        LogUtils.i(TAG, "---star----" + star);
        if (star == 0){
            setGradeWo(R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        }else if (star<11){
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        }else if (star<21&&star>10){
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga,R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        }else if (star<31&&star>20){
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        }else if (star<41&&star>30){
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, holder);
        }else if (star<51&&star>40){
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, holder);
        }

    }
    /**
     * Applies the five resources in order from mim_frade through mim_fraded, as view backgrounds.
     */
    private void setGradeWo(int fradeRes, int fradeaRes, int fradebRes, int fradecRes, int fradedRes, MyViewHolder holder) {
        holder.mim_frade.setBackgroundResource(fradeRes);
        holder.mim_fradea.setBackgroundResource(fradeaRes);
        holder.mim_fradeb.setBackgroundResource(fradebRes);
        holder.mim_fradec.setBackgroundResource(fradecRes);
        holder.mim_fraded.setBackgroundResource(fradedRes);
    }
    /**
     * 两个GPS坐标之间的距离, 不足1千米以米显示, 否则以千米显示
     * @param firstLatLng 第一个GPS坐标:LatLng格式
     * @param secondLatLng 第二个GPS坐标
     * @return 距离文本, 如 "500m" 或 "1.23km"
     */
    public String getDistance(LatLng firstLatLng, LatLng secondLatLng) {
        double EARTH_RADIUS = 6371.0;//千米
        // 纬度
        double lat1 = firstLatLng.latitude * (Math.PI / 180.0);
        double lat2 = secondLatLng.latitude * (Math.PI / 180.0);
        // 经度
        double lng1 = firstLatLng.longitude * (Math.PI / 180.0);
        // The cosine sum below is capped at 1.0 before acos, because rounding can push it just
        // above 1 for equal or very close points, and acos would then return NaN.
        double lng2 = secondLatLng.longitude * (Math.PI / 180.0);
        // 球面余弦公式计算两点距离, 弧长乘地球半径, 单位: 千米
        double s = Math.acos(Math.min(1.0, Math.sin(lat1) * Math.sin(lat2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng2 - lng1))) * EARTH_RADIUS;
        // Under one kilometre the distance is truncated to whole metres, so s = 0.4567 gives
        // "456m". Two points 0.01 degrees of latitude apart on one meridian give s ≈ 1.112,
        // returned as "1.11km".
        if(s < 1.00){
            return (int)(s*1000)+"m";
        }else{
            // String.format uses the default locale, so the decimal separator can be a comma on
            // some devices.
            return String.format("%.2f", s)+"km";
        }
    }

    private void setButton() {

    }
}

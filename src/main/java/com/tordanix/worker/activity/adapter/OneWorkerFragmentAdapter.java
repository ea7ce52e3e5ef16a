/*
 * Binds a list of order entries to rows of a RecyclerView. Each row shows the creator's name,
 * avatar, order count, VIP badge and star rating, plus the order's work type, days, hours,
 * headcount, price, red-envelope badge, stay badge, a status button and the distance from the
 * device. The work type name comes from the shared Constant.lst, and the device position comes
 * from Constant.latitude/longitude. Clicks are forwarded to a MyRecyclerViewOnclickInterface
 * callback. Because rows are recycled, every visual state a bind may change must be set again on
 * every bind.
 */
package com.tordanix.worker.activity.adapter;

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

public class OneWorkerFragmentAdapter extends RecyclerView.Adapter<OneWorkerFragmentAdapter.MyViewHolder> {
    /**
     * Class.toString() adds a "class " prefix, so log tags read "class com.tordanix...".
     */
    private String TAG = getClass().toString();
    private  Context context;
    /**
     * The caller's list is kept by reference and read on every bind and count, so later changes to
     * it show after a notify call.
     */
    private List<BossSendOrdersBean.DataBean.LstBean> mDatas;
    /**
     * This may be null. The status button checks it at click time, but row click listeners are
     * attached only if it was set when the row was bound.
     */
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;

    /**
     * Caches the row's child views so each bind avoids findViewById. tv and mtv_time look up the
     * same id, so both refer to the same TextView.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        RelativeLayout mrl_stay;
        private final Button mbt_order;
        TextView tv_name;
        TextView mtv_workType;
        TextView mtv_day;
        TextView mtv_time;
        TextView mtv_price;
        TextView mtv_prices;
        TextView  mtv_carmoney;
        TextView  mtv_personNumber;
        TextView  mtv_workertime;
        TextView  mtv_numberbill;
        TextView  mtv_site;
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
            tv= (TextView) view.findViewById(R.id.tv_time);
            mrl_stay= (RelativeLayout) view.findViewById(R.id.rl_stay);
             mbt_order = (Button) view.findViewById(R.id.bt_order);
            tv_name= (TextView) view.findViewById(R.id.tv_name);
            mtv_workType= (TextView) view.findViewById(R.id.tv_workType);
            mtv_day= (TextView) view.findViewById(R.id.tv_day);
            mtv_time= (TextView) view.findViewById(R.id.tv_time);
            mtv_price= (TextView) view.findViewById(R.id.tv_price);//带红包
            mtv_prices= (TextView) view.findViewById(R.id.tv_prices);//不带红包
            mtv_carmoney= (TextView) view.findViewById(R.id.tv_carmoney);
            mtv_personNumber= (TextView) view.findViewById(R.id.tv_personNumber);
            mtv_workertime= (TextView) view.findViewById(R.id.tv_workertime);
            mtv_numberbill= (TextView) view.findViewById(R.id.tv_numberbill);
            mtv_site= (TextView) view.findViewById(R.id.tv_site);
            mim_head= (CircleImageView) view.findViewById(R.id.im_head);
            mim_vip= (ImageView) view.findViewById(R.id.im_vip);
            mim_frade= (ImageView) view.findViewById(R.id.im_frade);
            mim_fradea= (ImageView) view.findViewById(R.id.im_fradea);
            mim_fradeb= (ImageView) view.findViewById(R.id.im_fradeb);
            mim_fradec= (ImageView) view.findViewById(R.id.im_fradec);
            mim_fraded= (ImageView) view.findViewById(R.id.im_fraded);
            mim_redenvelope= (ImageView) view.findViewById(R.id.im_redenvelope);
        }
    }

    public OneWorkerFragmentAdapter(Context context, List<BossSendOrdersBean.DataBean.LstBean> datas) {
        this.context = context;
        this.mDatas = datas;
        // Calling size() here means datas must not be null.
        Log.e(TAG, "执行了------this.mDatas--------" + mDatas.size());
    }

    /**
     * Set this before rows are bound. Rows bound earlier get row click handlers only when they are
     * bound again.
     */
    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // attachment to RecyclerView.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                context).inflate(R.layout.recyclerview_one_workerworkitem, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LogUtils.i(TAG,position+"------------------");
        // The distance is set only when a device latitude is known. Otherwise mtv_site is
        // cleared.
        if (!TextUtils.isEmpty(Constant.latitude)) {
            // parseDouble throws on a null or non-numeric coordinate, and only the latitude is
            // checked for emptiness. This is outside the try block, so such a row fails the bind.
            // latLngw and latLngj are shared fields overwritten on every bind.
            latLngw=new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()),Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj=new LatLng(Double.parseDouble(Constant.latitude),Double.parseDouble(Constant.longitude));
            String distances = getDistance(latLngw, latLngj);
            //显示距离
            holder.mtv_site.setText(distances);
        } else {
            holder.mtv_site.setText("");
        }
        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
        // The text is reset first because a recycled holder would otherwise keep the previous
        // row's type name when no id matches.
        holder.mtv_workType.setText("");
        // Any exception in the lookup, such as Constant.lst being null, is logged and leaves the
        // type text empty.
        try {
            // The loop has no break, so if several entries share the id, the last one's name wins.
            // With no match, the type text stays empty.
            for (int i = 0; i < Constant.lst.size(); i++) {
                if (Constant.lst.get(i).getId() == mDatas.get(position).getWtype()) {
                    holder.mtv_workType.setText(Constant.lst.get(i).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
                }
            }
        }catch (Exception e){
            LogUtils.e(TAG,"e"+e);
        }
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count())+"单");
        // Absolute "http" URLs are loaded as is. Paths starting with "/static" get the host only,
        // and all others get the host plus "/v1". An empty value clears the image.
        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())) {
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")) {
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")) {
                Glide.with(context).load("http://api.workorders.example" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else {
                Glide.with(context).load("http://api.workorders.example/v1" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }
        } else {
            Glide.with(context).load((String) null).into(holder.mim_head);
        }
        // Suffixes are appended to the raw numbers, e.g. 3 days gives "3天" and 8 hours gives
        // "8小时".
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays())+"天");
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours())+"小时");
        holder.mtv_carmoney.setText(String.valueOf(mDatas.get(position).getUnit_price()));
        holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWnum())+"人");
        // This keeps the first 16 characters, e.g. "2000-01-01 08:30:00" becomes "2000-01-01
        // 08:30". A shorter or null create_time throws.
        holder.mtv_workertime.setText(String.valueOf(mDatas.get(position).getCreate_time().substring(0,16)));
        // This is an exact string match, so "0", "0.0" or "0.000" count as a red envelope, and a
        // null value throws. The badge visibility is set again in the price block below.
        if(mDatas.get(position).getRedenvelope().equals("0.00")){
            holder.mim_redenvelope.setVisibility(View.GONE);
        }else{
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
        }
        if(mDatas.get(position).getCreator().isIs_vip()){
            holder.mim_vip.setVisibility(View.VISIBLE);
        }else{
            holder.mim_vip.setVisibility(View.GONE);
        }
        // Both price views get the same text, and only one is made visible. The cast truncates, so
        // a unit price of 150.9 shows "150元/人".
        if(mDatas.get(position).getRedenvelope().equals("0.00")){
            holder.mim_redenvelope.setVisibility(View.GONE);
            holder.mtv_price.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
            holder.mtv_prices.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
            holder.mtv_price.setVisibility(View.GONE);
            holder.mtv_prices.setVisibility(View.VISIBLE);
        }else{
            holder.mtv_price.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
            holder.mtv_prices.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
            holder.mtv_prices.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.VISIBLE);
        }
        // Stay values other than 0 or 1 leave whatever visibility the recycled holder had.
        if(mDatas.get(position).getStay() == 1){
            holder.mrl_stay.setVisibility(View.VISIBLE);
        }else if(mDatas.get(position).getStay() == 0){
            holder.mrl_stay.setVisibility(View.GONE);
        }
        //添加上下班状态
        if(mDatas.get(position).getStatus() == 1){
            holder.mbt_order.setBackgroundResource(R.drawable.button);
            holder.mbt_order.setText("确认上工");
        }else if(mDatas.get(position).getStatus() == 3){
            holder.mbt_order.setBackgroundResource(R.drawable.button);
            holder.mbt_order.setText("确认完工");
        }else if(mDatas.get(position).getStatus() == 2 || mDatas.get(position).getStatus() == 4){
            holder.mbt_order.setBackgroundResource(R.drawable.beginbutton);
            holder.mbt_order.setText("等待确认");
        }

        setStar(holder, mDatas.get(position).getCreator().getStar());
        holder.mbt_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e(TAG,"点击了------------------------");
                // The position is read when the click happens rather than captured at bind time. It
                // counts the list's refresh header, so this row's order is at pos - 1.
                int pos = holder.getLayoutPosition();
                if (mOnItemClickLitener != null) {
                    // The callback receives the unadjusted layout position together with the
                    // status of the order at pos - 1.
                    mOnItemClickLitener.onEvaluateItemClick(pos,mDatas.get(pos - 1).getStatus());
                }
            }
        });

        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // Unlike the status button, the row handlers pass the layout position without
            // subtracting one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so a plain click does not also fire
                    // afterwards.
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

    /*创建两个LatLng *
*/

    private LatLng latLngw;
    /**
     * latLngw holds the order's position and latLngj the device's. Both are scratch values
     * rewritten on each bind.
     */
    private LatLng latLngj;
    /* 按球面余弦公式计算两点距离（地球半径6371km） */
    public String getDistance(LatLng latLng1,LatLng latLng2) {
        // 0.017453292519943295 is π/180, which converts degrees to radians.
        double la = latLng1.latitude * 0.017453292519943295;
        double la2 = latLng2.latitude * 0.017453292519943295;
        double ja = latLng1.longitude * 0.017453292519943295;
        double ja2 = latLng2.longitude * 0.017453292519943295;
        // Rounding can push the cosine slightly above 1 for identical points, and Math.min keeps
        // acos from returning NaN.
        double distance = Math.acos(Math.min(1.0, Math.sin(la) * Math.sin(la2) + Math.cos(la) * Math.cos(la2) * Math.cos(ja2 - ja))) * 6371.0;
        // Under one kilometre the metres are truncated, e.g. 0.4567 km gives "456m". Otherwise two
        // decimals are kept, e.g. 12.345 gives "12.35km". String.format uses the default locale,
        // so the decimal separator can be a comma.
        if(distance < 1.0){
            return (int) (distance * 1000) + "m";
        }else{
            return String.format("%.2f", distance) + "km";
        }
       }
    //0：全部灰色
    //1~10：一颗星
    //11~20：两颗星
    //21~30：三颗星
    //31~40：四颗星
    //41~50：五颗星
    private void setStar(MyViewHolder holder,int star){
        LogUtils.i(TAG,"---star----"+star);
        if(star == 0){
            setGradeWo(R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        }else if(star < 11){
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        }else if(star < 21 && star > 10){
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        }else if(star < 31 && star > 20) {
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        }else if(star < 41 && star > 30){
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,holder);
        }else if(star < 51 && star > 40){
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,holder);
        }
    }
    /**
     * Applies the five drawables as backgrounds, left to right, to the five rating images in
     * order.
     */
    private void setGradeWo(int frade,int fradea, int fradeb,int fradec,int fraded,MyViewHolder holder){
        holder.mim_frade.setBackgroundResource(frade);
        holder.mim_fradea.setBackgroundResource(fradea);
        holder.mim_fradeb.setBackgroundResource(fradeb);
        holder.mim_fradec.setBackgroundResource(fradec);
        holder.mim_fraded.setBackgroundResource(fraded);
    }
}

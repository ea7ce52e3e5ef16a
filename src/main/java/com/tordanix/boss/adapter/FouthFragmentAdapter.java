/*
 * Lists the orders a boss has sent, one row per order. Each row shows the creator's avatar, name,
 * VIP mark, star icons and order count. It also shows work type, price, reward icon, days, hours,
 * head count, creation time, on-site mark, distance from the current location and an evaluate
 * button. Besides the list passed in, binding reads shared static state in Constant: the current
 * latitude and longitude, and the work type list lst. The button, row tap and long press all
 * report to one MyRecyclerViewOnclickInterface set through either setter, and each click also
 * stores the order's comment status in Constant.workComment_status. The button and row handlers
 * call the listener without a null check, so it must be set before rows can be tapped.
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

public class FouthFragmentAdapter extends RecyclerView.Adapter<FouthFragmentAdapter.MyViewHolder> {

    /**
     * Holds the class's toString, that is "class " followed by the full class name, and is used as
     * the log tag.
     */
    private String TAG = this.getClass().toString();
    private Context context;
    private List<BossSendOrdersBean.DataBean.LstBean> mDatas;
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;

    /**
     * Scratch fields overwritten on every bind: latLngw is the order's location and latLngj the
     * current one.
     */
    private LatLng latLngw,latLngj;
    private String order_id;

    public FouthFragmentAdapter(Context context, List<BossSendOrdersBean.DataBean.LstBean> data,String order_id) {
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        this.mDatas = data;
        this.order_id = order_id;
    }

    //订单列表点击事件
    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    //去评价点击事件
    public void setEvaluateClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                context).inflate(R.layout.recyclerview_fouth_item, parent,
                false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LogUtils.i(TAG,position+"------------------");
        // Distance is set only when a current latitude exists. Otherwise it is cleared. The
        // creator nickname is always set. Constant.longitude must then be numeric
        // too, or parseDouble throws.
        if(!TextUtils.isEmpty(Constant.latitude)){//设置距离
            // The order's latitude and longitude strings must parse as doubles, or the bind
            // throws.
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()), Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));
            holder.mtv_site.setText(getDistance(latLngw, latLngj));
        }else{
            holder.mtv_site.setText("");
        }
        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
        try{
            // Sets the name of every entry whose id equals the order's wtype. When none matches,
            // the text is left as is, so a recycled row keeps the previous order's type. Any
            // exception, such as a null list, is logged and binding goes on.
            for(int n=0;n<Constant.lst.size();n++){//判断工种
                if(Constant.lst.get(n).getId() == mDatas.get(position).getWtype()){
                    holder.mtv_workType.setText(Constant.lst.get(n).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
                }
            }
        }catch(Exception e){
            LogUtils.e(TAG,"e"+e);
        }
        // Only the exact string "0.00" means no reward, so "0" or "0.0" would still show the
        // reward icon. Both price views get the same text and only their visibility differs. The
        // int cast drops the fraction, so 35.9 becomes "35元/人".
        if(mDatas.get(position).getRedenvelope().equals("0.00")){//奖励
            holder.mtv_price.setText(String.valueOf(((int)mDatas.get(position).getUnit_price()))+"元/人");
            holder.mtv_prices.setText(String.valueOf(((int)mDatas.get(position).getUnit_price()))+"元/人");
            holder.mim_redenvelope.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.GONE);
            holder.mtv_prices.setVisibility(View.VISIBLE);
        }else{
            holder.mtv_price.setText(String.valueOf(((int)mDatas.get(position).getUnit_price()))+"元/人");
            holder.mtv_prices.setText(String.valueOf(((int)mDatas.get(position).getUnit_price()))+"元/人");
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mtv_prices.setVisibility(View.GONE);
        }
        // The avatar path picks its prefix. A value starting with "http" is used as is, "/static"
        // gets the API host in front, and anything else gets the host plus "/v1". An empty path
        // clears the image.
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count())+"单");
        //设置头像
        if(!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())){
            if(mDatas.get(position).getCreator().getHead_img().startsWith("http")){
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }else if(mDatas.get(position).getCreator().getHead_img().startsWith("/static")){
                Glide.with(context).load("http://api.workapp.example"+mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }else{
                Glide.with(context).load("http://api.workapp.example/v1"+mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }
        }else{
            // Loading a null model replaces any earlier request on this view, so a recycled row
            // does not keep another creator's avatar.
            Glide.with(context).load((String) null).into(holder.mim_head);
        }
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays())+"天");//天数
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours())+"小时");//小时
        holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWnum())+"人");//人数
        // Keeps the first 16 characters, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd HH:mm"; a
        // shorter string throws StringIndexOutOfBoundsException.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0,16));
        if(mDatas.get(position).getCreator().isIs_vip()){//设置是不是vip
            holder.mim_vip.setVisibility(View.VISIBLE);
        }else{
            holder.mim_vip.setVisibility(View.GONE);
        }
        //是否驻场
        if(mDatas.get(position).getStay() == 1){
            holder.mrl_stay.setVisibility(View.VISIBLE);
        }else if (mDatas.get(position).getStay() == 0){
            holder.mrl_stay.setVisibility(View.GONE);
        }
        // Status 0 and 1 show "去评价" on the default button, and 2 and 3 show "查看评价" on the blue
        // one. Any other value keeps the previous bind's button text and background.
        if(mDatas.get(position).getComment_status() ==0){
            holder.mbt_order.setBackgroundResource(R.drawable.button);
            holder.mbt_order.setText("去评价");
        }else if(mDatas.get(position).getComment_status() ==1){
            holder.mbt_order.setText("去评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button);
        }else if(mDatas.get(position).getComment_status() ==2){//查看评价
            holder.mbt_order.setText("查看评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button_blue);
        }else if(mDatas.get(position).getComment_status() ==3){
            holder.mbt_order.setText("查看评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button_blue);

        }

        holder.mbt_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Data is read at the position captured at bind time, while the listener gets the
                // current layout position. The two differ if rows moved without a rebind.
                Constant.workComment_status = mDatas.get(position).getComment_status();
                LogUtils.i(TAG,"mtv_lookEvaluate点击了--------workComment_status------------"+Constant.workComment_status);
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickLitener.onEvaluateItemClick(layoutPosition,mDatas.get(position).getComment_status());
            }
        });
//        给每一项写点击事件，进入每一项订单查看详细
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {//跳转详细界面
                LogUtils.e(TAG,"itemView点击了------------------");
                int layoutPosition =  holder.getLayoutPosition();
                // Stored before the listener runs, so the shared status matches the tapped order.
                Constant.workComment_status = mDatas.get(position).getComment_status();
                mOnItemClickLitener.onItemClick(holder.itemView, layoutPosition);
            }
        });
        // The creator's star value is a score that setStar maps to five icons in bands of ten.
        setStar(holder,mDatas.get(position).getCreator().getStar());

        //     注册长点击的监听事件
        if (mOnItemClickLitener != null) {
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
        TextView tv_name,mtv_workType, mtv_day, mtv_time,mtv_price,mtv_prices, mtv_personNumber, mtv_workertime,mtv_numberbill,mtv_site;
        private final Button mbt_order;
        CircleImageView mim_head;
        ImageView mim_vip,mim_redenvelope;//vip，奖励
        /**
         * Five star icons in a row, set by setGradeWo in this order.
         */
        private final ImageView mim_frade, mim_fradea, mim_fradeb, mim_fradec, mim_fraded;//星级
        RelativeLayout mrl_stay;
        public MyViewHolder(View view) {
            super(view);
            mbt_order = (Button) view.findViewById(R.id.bt_order);
            mrl_stay = (RelativeLayout)view.findViewById(R.id.rl_stay);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            mtv_workType = (TextView) view.findViewById(R.id.tv_workType);
            mtv_day = (TextView) view.findViewById(R.id.tv_day);
            mtv_time = (TextView) view.findViewById(R.id.tv_time);
            mtv_price = (TextView) view.findViewById(R.id.tv_price);
            mtv_prices = (TextView) view.findViewById(R.id.tv_prices);
            mtv_personNumber = (TextView) view.findViewById(R.id.tv_personNumber);
            mtv_workertime = (TextView) view.findViewById(R.id.tv_workertime);
            mtv_numberbill = (TextView)view.findViewById(R.id.tv_numberbill);
            mtv_site = (TextView)view.findViewById(R.id.tv_site);
            mim_head = (CircleImageView) view.findViewById(R.id.im_head);
            mim_vip = (ImageView)view.findViewById(R.id.im_vip);
            mim_frade = (ImageView) view.findViewById(R.id.im_frade);
            mim_fradea = (ImageView) view.findViewById(R.id.im_fradea);
            mim_fradeb = (ImageView) view.findViewById(R.id.im_fradeb);
            mim_fradec = (ImageView) view.findViewById(R.id.im_fradec);
            mim_fraded = (ImageView) view.findViewById(R.id.im_fraded);
            mim_redenvelope = (ImageView) view.findViewById(R.id.im_redenvelope);//奖励

        }
    }

    //设置星级
    private void setStar(MyViewHolder holder,int starNumber){
        LogUtils.i(TAG,"---star----"+starNumber);
        // Each band of ten adds one more xiaoxingb icon from the left: 0 gives none, 1–10 one,
        // 11–20 two, up to 41–50 all five, so 27 gives three. Negative scores fall into the second
        // branch and get one. Above 50 no branch runs, and the icons stay as a previous bind left
        // them.
        if(starNumber == 0)
        {
            setGradeWo(R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        }
        else if(starNumber < 11)
        {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,holder);
        }
        else if(starNumber < 21 && starNumber >10)
        {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,holder);
        }
        else if(starNumber < 31 && starNumber >20)
        {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,holder);
        }
        else if(starNumber < 41 && starNumber >30)
        {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga,holder);
        }
        else if(starNumber < 51 && starNumber >40)
        {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,holder);
        }
    }

    private void setGradeWo(int im_frade, int im_fradea, int im_fradeb, int im_fradec, int im_fraded, MyViewHolder holder){
        // The icons are set as view backgrounds, not as the image source.
        holder.mim_frade.setBackgroundResource(im_frade);
        holder.mim_fradea.setBackgroundResource(im_fradea);
        holder.mim_fradeb.setBackgroundResource(im_fradeb);
        holder.mim_fradec.setBackgroundResource(im_fradec);
        holder.mim_fraded.setBackgroundResource(im_fraded);
    }
    //计算距离
    public String getDistance(LatLng formLatlng, LatLng ToLatlng) {
        // Uses the spherical law of cosines on a sphere of radius 6371 km, so the result is in
        // kilometres.
        double EARTH_RADIUS = 6371;
        double lat1rad = (formLatlng.latitude) * (Math.PI / 180.0);
        double lat2rad = (ToLatlng.latitude) * (Math.PI / 180.0);
        double longitude2rad = (ToLatlng.longitude) * (Math.PI / 180.0);
        double longitude1rad = (formLatlng.longitude) * (Math.PI / 180.0);
        double value = Math.sin(lat1rad) * Math.sin(lat2rad)
                + Math.cos(lat1rad) * Math.cos(lat2rad) * Math.cos(longitude2rad - longitude1rad);
        // Rounding can push value just past 1, for example for two equal points, and acos would
        // then return NaN; clamping keeps it within -1 to 1.
        value = Math.max(-1, Math.min(1, value));
        double juli = EARTH_RADIUS * Math.acos(value);
        // Under 1 km the distance shows as truncated whole metres, so 0.4567 km gives "456m";
        // otherwise it shows two decimals, so 3.14159 gives "3.14km". String.format uses the
        // default locale, so the decimal mark may be a comma.
        if (juli < 1) {
            return  (int)(juli*1000) + "m";
        }
        return String.format("%.2f",juli)+"km";
    }

    private void setButton(){

    }
}

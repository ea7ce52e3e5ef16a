/*
 * Binds a list of order entries into RecyclerView rows, each showing the creator's name, avatar,
 * order count, VIP mark and star rating, plus the order's work type, price, stay flag, duration,
 * hours, head count, creation time and distance from the device. The constructor keeps the
 * caller's list, and onBindViewHolder reads each row from it by position. It also reads the
 * work-type list and device coordinates from static fields on Constant. Clicks on a row or on its
 * evaluate button first store that row's comment status in Constant.dotComment_status, then pass
 * the row's layout position to the single registered MyRecyclerViewOnclickInterface. Rows are
 * recycled, so any branch that matches no value leaves the previous row's state on screen.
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

/**点工第4个界面的适配器
 *
 */

public class DotFouthFragmentAdapter extends RecyclerView.Adapter<DotFouthFragmentAdapter.MyViewHolder>{

    private Context context;
    private List<DotBossSendOrdersBean.DataBean.LstBean> mDatas;
    /**
     * Holds the class's toString(), such as "class
     * com.tordanix.boss.dotwork.adapter.DotFouthFragmentAdapter", and tags every log line from
     * this adapter.
     */
    private String TAG=getClass().toString();
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;
    private LatLng latLngw;
    private LatLng latLngj;
    private String order_id;

    /**
     * The list is stored by reference, not copied, so getItemCount and every bind read the
     * caller's current contents; a null list fails on the first getItemCount.
     */
    public DotFouthFragmentAdapter(Context context, List<DotBossSendOrdersBean.DataBean.LstBean> data, String order_id) {
        Log.e(TAG,"执行了-----------------");
        this.context = context;
        this.mDatas=data;
        this.order_id=order_id;
    }
    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener){
        this.mOnItemClickLitener=mOnItemClickLitener;
    }

    /**
     * Writes the same field as setOnItemClickLitener, so whichever setter runs last supplies the
     * one listener that gets row clicks, long clicks and evaluate clicks.
     */
    public void setEvaluateClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener){
        this.mOnItemClickLitener=mOnItemClickLitener;
    }

    @Override
    public DotFouthFragmentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving it to RecyclerView to attach the view.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_dotfouth_item,parent,false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LogUtils.i(TAG,position+"------------------");
        //计算距离，在onBindViewHolder方法中计算
        if (!TextUtils.isEmpty(Constant.latitude)){
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()),
                    Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj = new LatLng(Double.parseDouble(Constant.latitude),
                    Double.parseDouble(Constant.longitude));

            String distance = getDistance(latLngw, latLngj);
            holder.mtv_site.setText(distance);
        }

        //填充数据
        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
        /**
         * 获取Constant.lst（工种）的集合
         */
        holder.mtv_workType.setText("");
        try {
            // The work type id is matched against Constant.lst. Any exception here is only logged,
            // so the rest of the row still binds. With no match, the text stays empty.
            for (int i=0;i< Constant.lst.size();i++){
                // The loop does not stop at the first match, so if two entries share an id, the
                // later entry's name is shown.
                if (Constant.lst.get(i).getId()==mDatas.get(position).getWtype()){
                    holder.mtv_workType.setText(Constant.lst.get(i).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
                }
            }
        }catch (Exception e){
            LogUtils.e(TAG,"e"+e);
        }
        // Appends the unit 单 to the creator's order count, e.g. 12 becomes "12单".
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count())+"单");
        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())){
            //用Glid加载框架
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")){
                // Absolute URLs load as they are. "/static" paths get only the host, and any other
                // path gets host plus "/v1". An empty head_img clears the image.
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }else if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")){
                Glide.with(context).load("http://api.workapp.example"+mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }else {
                Glide.with(context).load("http://api.workapp.example/v1"+mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }

        }else {
            Glide.with(context).load((String) null).into(holder.mim_head);
        }
        //判断红包的接单金额，不同展示不同的布局
        if (mDatas.get(position).getRedenvelope().equals("0.00")){
            // The cast truncates the price, so 150.8 shows as "150元/人". Both price views get the
            // same text in both branches, and only the visibility decides which one appears.
            holder.mtv_price.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
            holder.mtv_prices.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
            holder.mim_redenvelope.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.GONE);
            holder.mtv_prices.setVisibility(View.VISIBLE);
        }else {
            holder.mtv_price.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
            holder.mtv_prices.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mtv_prices.setVisibility(View.GONE);
        }
        /**
         * 判断食宿的展示情况-是否显示
         * Stay:1-包食宿，0-不包食宿
         */
        if (mDatas.get(position).getStay()==1){
            holder.mrl_stay.setVisibility(View.VISIBLE);
        }else if(mDatas.get(position).getStay()==0){
            holder.mrl_stay.setVisibility(View.GONE);
        }

        // The day count is divided by 30 to show months; with an integer count, 45 days shows as
        // "1个月".
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays()/30)+"个月");
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours())+"小时");
        holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWnum())+"人");
        // Keeps the first 16 characters, which for a "yyyy-MM-dd HH:mm:ss" timestamp ends at the
        // minutes; a shorter string makes substring throw.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0,16));
        if (mDatas.get(position).getCreator().isIs_vip()){
            holder.mim_vip.setVisibility(View.VISIBLE);
        }else {
            holder.mim_vip.setVisibility(View.GONE);
        }
        /**
         * 评价状态为0或1时显示“去评价”，为2或3时显示“查看评价”
         */
        if (mDatas.get(position).getComment_status()==0){
            holder.mbt_order.setText("去评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button);
        }
        else if (mDatas.get(position).getComment_status()==1){
            holder.mbt_order.setText("去评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button);
        }else if (mDatas.get(position).getComment_status()==2){
            // Binding a row with status 2 or 3 also writes the shared static, so its value can
            // change just from scrolling, before any click.
            Constant.dotComment_status=mDatas.get(position).getComment_status();
            holder.mbt_order.setText("查看评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button_blue);
        }else if (mDatas.get(position).getComment_status()==3){
            Constant.dotComment_status=mDatas.get(position).getComment_status();
            holder.mbt_order.setText("查看评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button_blue);
        }
        /**
         * 评价按钮的点击事件
         */
            holder.mbt_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Data is read with the position captured at bind time, while the listener
                    // gets the holder's current layout position. The listener is called without a
                    // null check, so one must be set before the first click.
                    Constant.dotComment_status=mDatas.get(position).getComment_status();
                    LogUtils.i(TAG,"mtv_lookEvaluate点击了--------dotComment_status------------"+Constant.dotComment_status);
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickLitener.onEvaluateItemClick(layoutPosition,mDatas.get(position).getComment_status());
                }
            });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG,"itemView点击了------------------");
                int layoutPosition = holder.getLayoutPosition();
                Constant.dotComment_status=mDatas.get(position).getComment_status();
                mOnItemClickLitener.onItemClick(holder.itemView,layoutPosition);

            }
        });

        //雇主的评分填充
        setStar(holder,mDatas.get(position).getCreator().getStar());


        //长点击
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, layoutPosition);
                    //拦截事件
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
     * Maps a 0–50 score to five images, one per full ten points. For example, 25 falls in the
     * 21–30 branch, giving three xiaoxingb and two xiaoxinga. Negative scores fall into the
     * star<11 branch and show one xiaoxingb. Scores above 50 match no branch, so the images keep
     * their previous backgrounds.
     */
    private void setStar(MyViewHolder holder, int star){
        LogUtils.i(TAG,"---star----"+star);
        if (star==0){
            setGradeWo( R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        }else if (star<11){
            setGradeWo( R.mipmap.xiaoxingb, R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        }else if (star<21&&star>10){
            setGradeWo( R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        }else if (star<31&&star>20){
            setGradeWo( R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        }else if (star<41&&star>30){
            setGradeWo( R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,holder);
        }else if (star<51&&star>40){
            setGradeWo( R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,holder);
        }
    }

    /**
     * Each argument is a drawable resource id, applied in order to the five rating images from
     * left to right.
     */
    private void setGradeWo(int mim_frade, int mim_fradea, int mim_fradeb, int mim_fradec, int mim_fraded,MyViewHolder holder) {
        holder.mim_frade.setBackgroundResource(mim_frade);
        holder.mim_fradea.setBackgroundResource(mim_fradea);
        holder.mim_fradeb.setBackgroundResource(mim_fradeb);
        holder.mim_fradec.setBackgroundResource(mim_fradec);
        holder.mim_fraded.setBackgroundResource(mim_fraded);
    }


    private void setButton(){
    }


    /**
     * Uses the spherical law of cosines on a sphere of radius 6371 km: the coordinates are
     * converted from degrees to radians, the central angle is taken with acos, and the angle is
     * scaled by the radius.
     */
    public  String getDistance(LatLng latLngw, LatLng latLngj) {
        double R = 6371.0D;
        double D = Math.PI / 180;
        double lat1 = D * latLngw.latitude, lng1 = D * latLngw.longitude, lat2 = D * latLngj.latitude, lng2 = D * latLngj.longitude;
        // Math.min clamps rounding error just above 1.0, which occurs for identical or very close
        // points and would make acos return NaN.
        double distance = Math.acos(Math.min(1.0, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng2 - lng1))) * R;
        // Below one kilometre the result is truncated to whole metres, so 0.4567 km gives "456m";
        // otherwise it is formatted to two decimals, so 1.2345 gives "1.23km".
        if (distance < 1) {
            return (int) (distance * 1000) + "m";
        } else {
            return String.format("%.2f", distance) + "km";
        }
    }
    /**
     * ViewHolder类
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_name;
        TextView mtv_workType;
        TextView mtv_day;
        TextView mtv_time;
        TextView mtv_price;
        TextView mtv_personNumber;
        TextView mtv_workertime;
        TextView mtv_prices;//另一种布局，单价
        TextView mtv_numberbill;//接单数
        TextView mtv_site;//距离

        ImageView mim_vip;
        ImageView mim_redenvelope;
        ImageView mim_frade;
        ImageView mim_fradea;
        ImageView mim_fradeb;
        ImageView mim_fradec;
        ImageView mim_fraded;
        CircleImageView mim_head;//头像
        RelativeLayout mrl_stay;//包食宿的布局
        private final Button mbt_order;//查看评价或者去评价

        /**
         * Looks up every child view once per inflated row, so later binds on a recycled holder
         * only set values; each id must exist in recyclerview_dotfouth_item, or its field stays
         * null.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            mrl_stay= (RelativeLayout) itemView.findViewById(R.id.rl_stay);
            mbt_order= (Button) itemView.findViewById(R.id.bt_order);
            tv_name= (TextView) itemView.findViewById(R.id.tv_name);
            mtv_workType= (TextView) itemView.findViewById(R.id.tv_workType);
            mtv_day= (TextView) itemView.findViewById(R.id.tv_day);
            mtv_time= (TextView) itemView.findViewById(R.id.tv_time);
            mtv_price= (TextView) itemView.findViewById(R.id.tv_price);
            mtv_prices= (TextView) itemView.findViewById(R.id.tv_prices);
            mtv_personNumber= (TextView) itemView.findViewById(R.id.tv_personNumber);
            mtv_workertime= (TextView) itemView.findViewById(R.id.tv_workertime);
            mtv_numberbill= (TextView) itemView.findViewById(R.id.tv_numberbill);
            mtv_site= (TextView) itemView.findViewById(R.id.tv_site);

            mim_head= (CircleImageView) itemView.findViewById(R.id.im_head);
            mim_vip= (ImageView) itemView.findViewById(R.id.im_vip);
            mim_frade= (ImageView) itemView.findViewById(R.id.im_frade);
            mim_fradea= (ImageView) itemView.findViewById(R.id.im_fradea);
            mim_fradeb= (ImageView) itemView.findViewById(R.id.im_fradeb);
            mim_fradec= (ImageView) itemView.findViewById(R.id.im_fradec);
            mim_fraded= (ImageView) itemView.findViewById(R.id.im_fraded);

            mim_redenvelope = (ImageView) itemView.findViewById(R.id.im_redenvelope);

        }
    }
}

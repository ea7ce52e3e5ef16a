/*
 * Binds a list of order entries to RecyclerView rows. Each row shows the creator's name, avatar,
 * VIP mark, star images and order count. It also shows the job's work type, days, hours, unit
 * price, area, creation time and straight-line distance from the device. onBindViewHolder reads
 * the entry at the position together with shared values in Constant (location, work-type list,
 * status), and gives the row either an open look with a take-order button or a taken look. Clicks
 * go to the WorkerViewOnclickInterface set through setOnItemClickLitener, which must be set before
 * any row is clicked because the click handlers call it without a null check.
 */
package com.tordanix.boss.dotwork.adapter;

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
import com.tordanix.boss.bean.WorkerOrderListOrdersBean;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

/**
 * Rows are inflated from one layout, and every row's look and listeners are reset in
 * onBindViewHolder, because recycled views keep whatever the previous row set.
 */
public class ContractorWorkerRecyclerViewAdapter extends RecyclerView.Adapter<ContractorWorkerRecyclerViewAdapter.MyViewHolder> {
    /**
     * Object.toString on a Class gives "class " followed by the full class name, so log lines
     * carry that prefix.
     */
    private String TAG=this.getClass().toString();

    private Context context;
    /**
     * The caller's list is kept as is, so rows follow any changes the caller makes once the
     * adapter is notified.
     */
    private List<WorkerOrderListOrdersBean.DataBean.LstBean> mDatas;
    private Map<Integer,String> workerType;
    /**
     * Scratch values rebuilt on every bind with a location; they hold no state between rows.
     */
    private LatLng workLatLng;
    private LatLng currentLatLng;
    /**
     * Compared with each entry's creator id to hide the take-order area on the user's own orders.
     */
    private int uid;
    private int pageNume;
    private WorkerViewOnclickInterface mOnItemClickLitener;


    public void setOnItemClickLitener(WorkerViewOnclickInterface onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * Logs every construction at error level.
     */
    public ContractorWorkerRecyclerViewAdapter(int uid,Context context, List<WorkerOrderListOrdersBean.DataBean.LstBean> mDatas, Map<Integer, String> workerType, int pageNume) {
        Log.e(TAG,"执行了-----------------");
        this.context = context;
        this.uid=uid;
        this.mDatas = mDatas;
        this.workerType = workerType;
        this.pageNume=pageNume;
    }

    @Override
    public  MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_contracorworkeritem, parent,false));
    }


    @Override
    public  void onBindViewHolder(final MyViewHolder holder, final int position) {
        // This choice can be overridden near the end of the method by Constant.status.
        if(mDatas.get(position).getCreator_id()==uid){
            holder.mRl_bill.setVisibility(View.GONE);
        }else {
            holder.mRl_bill.setVisibility(View.VISIBLE);
        }
        // Status 0 is an open order with the price, a white background and three click targets;
        // any other status is drawn as taken, with the price hidden and only a whole-row click.
        if(mDatas.get(position).getStatus()==0){
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mRl_rev.setBackgroundResource(R.color.write);
            holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
            holder.mRl_bill.setBackgroundResource(R.drawable.button);//接单按钮
            holder.mtv_awaitBill.setText("我要接单");
            holder.mRl_bill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it stays correct after rows above are inserted or removed.
                    int position=holder.getLayoutPosition();
                    LogUtils.i(TAG,"WorkerRecyclerViewAdapter-------holder.mRl_bill------");
                    mOnItemClickLitener.onEvaluateItemClick(position);

                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {//整体点击
                @Override
                public void onClick(View view) {
                    int position=holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,position);
                }
            });
            holder.mtv_awaitBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position=holder.getLayoutPosition();
                    mOnItemClickLitener.onEvaluateItemClick(position);

                }
            });


        }else {//已被接单
            holder.mtv_price.setVisibility(View.GONE);
            holder.mRl_bill.setOnClickListener(null);
            // Setting a listener, even a null one, makes a view clickable again, so clickability
            // is turned off after the listener is cleared.
            holder.mRl_bill.setClickable(false);
            holder.mtv_awaitBill.setOnClickListener(null);
            holder.mtv_awaitBill.setClickable(false);
            holder.mRl_rev.setBackgroundResource(R.color.graybgbl);
            holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.black1));
            holder.mRl_bill.setBackgroundResource(R.color.graybgbt);
            holder.mtv_awaitBill.setText("已被接单");
            // Taken rows report whole-row clicks through a separate callback from open rows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {//整体点击
                @Override
                public void onClick(View view) {
                    int position=holder.getLayoutPosition();
                    mOnItemClickLitener.onByYetOrderItemClick(position);
                }
            });
        }


        // Only latitude is checked for emptiness, but both Constant coordinates and the entry's
        // coordinates are parsed, and a non-numeric string throws NumberFormatException.
        if(!TextUtils.isEmpty(Constant.latitude)){
            workLatLng = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()),Double.parseDouble(mDatas.get(position).getTlongitude()));
            currentLatLng = new LatLng(Double.parseDouble(Constant.latitude) ,Double.parseDouble(Constant.longitude));
            holder.mtv_site.setText(getDistance(workLatLng, currentLatLng));
        }

        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());

        try{
            // Every entry is scanned, so if several ids match, the last one sets the label. If the
            // lookup throws, the error is logged. If no id matches, the label stays empty.
            holder.mtv_workType.setText("");
            for(int i = 0;i<Constant.lst.size();i++){
                if(Constant.lst.get(i).getId() == mDatas.get(position).getWtype()){
                    holder.mtv_workType.setText(Constant.lst.get(i).getName());
                }
            }

        }catch(Exception e){
            LogUtils.e(TAG,"e"+e);
        }

        // Only 1 and 0 are handled; any other stay value leaves the visibility the recycled view
        // already had.
        if (mDatas.get(position).getStay()==1){
            holder.mrl_stay.setVisibility(View.VISIBLE);
        }else if (mDatas.get(position).getStay()==0){
            holder.mrl_stay.setVisibility(View.GONE);
        }


        // With an empty avatar URL a null load is started, which clears the image the view
        // already had.
        if(!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())){
            Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
        }else {
            Glide.with(context).load((String) null).into(holder.mim_head);
        }
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays())+"天");
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours())+"小时");
        // The cast drops the fraction, so a unit price of 12.9 is shown as 12.
        holder.mtv_price.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/平方米");
        holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWarea())+"平方米");
        // Keeps the first 16 characters of the creation time; a shorter string throws
        // StringIndexOutOfBoundsException.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0,16));
        if(mDatas.get(position).getCreator().isIs_vip()){
            holder.mim_vip.setVisibility(View.VISIBLE);
        }else {
            holder.mim_vip.setVisibility(View.GONE);
        }
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count())+"单");
        setStar(holder,mDatas.get(position).getCreator().getStar());//展示星级等级
        // The long-click listener is attached only when a listener object exists at bind time.
        if (mOnItemClickLitener!=null){
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position=holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView,position);

                    return true;
                }
            });
        }
        // Status 1 forces the take-order area visible and 0 hides it, for every row, whatever the
        // creator check decided; other values keep that decision.
        if (Constant.status==1){
            holder.mRl_bill.setVisibility(View.VISIBLE);
        }else if (Constant.status==0){
            holder.mRl_bill.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {

        return mDatas.size();
    }
    /**
     * Looks up all child views once per inflated row so binds only set values. Both tv and
     * mtv_time are bound to the same tv_time view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name,mtv_workType,tv,mtv_day,mtv_time,mtv_price,mtv_carmoney,mtv_personNumber,mtv_workertime,mtv_numberbill,mtv_site
                ,mtv_awaitBill;
        ImageView mim_vip,mim_frade,mim_fradea,mim_fradeb,mim_fradec,mim_fraded;
        CircleImageView mim_head;
        RelativeLayout mRl_bill,mRl_rev,mrl_stay;


        public MyViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv_time);
            mtv_awaitBill= (TextView) view.findViewById(R.id.tv_awaitBill);
            mRl_bill= (RelativeLayout) view.findViewById(R.id.rl_bill);
            mRl_rev= (RelativeLayout) view.findViewById(R.id.rl_rev);
            mrl_stay= (RelativeLayout) view.findViewById(R.id.rl_stay);

            tv_name = (TextView) view.findViewById(R.id.tv_name);
            mtv_workType = (TextView) view.findViewById(R.id.tv_workType);


            mtv_day = (TextView) view.findViewById(R.id.tv_day);
            mtv_time = (TextView) view.findViewById(R.id.tv_time);
            mtv_price = (TextView) view.findViewById(R.id.tv_price);
            mtv_carmoney = (TextView) view.findViewById(R.id.tv_carmoney);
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

        }
    }

    /*
    * 展示星级图片
    * */
    private void setStar(MyViewHolder holder,int star){
        // Fills the five star views with a count of xiaoxingb images that grows by one per block
        // of ten. Examples: 0 gives none, 7 gives one, 25 gives three, and 50 gives five. Negative
        // values fall into the star<11 branch and get one. Values above 50 match no branch, so the
        // views keep their previous images.
        if (star==0){
            setGradeWo(R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder );
        }else if (star<11){
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder );
        }else if (star<21&&star>10){
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder );
        }else if (star<31&&star>20){
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder );
        }else if (star<41&&star>30){
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,holder );
        }else if (star<51&&star>40){
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,holder );
        }
    }

    /**
     * Arguments star1 to star5 go to the five star views from left to right.
     */
    private void setGradeWo(int star1,int star2,int star3,int star4,int star5,MyViewHolder holder ){
        holder.mim_frade.setBackgroundResource(star1);
        holder.mim_fradea.setBackgroundResource(star2);
        holder.mim_fradeb.setBackgroundResource(star3);
        holder.mim_fradec.setBackgroundResource(star4);
        holder.mim_fraded.setBackgroundResource(star5);
    }

    /*
* 获得当前与地址直线距离
* */
    public String getDistance(LatLng startLatLng, LatLng endLatLng) {
        double startLat = startLatLng.latitude;
        double endLat = endLatLng.latitude;
        double startLon = startLatLng.longitude;
        double endLon = endLatLng.longitude;
        int radius = 6371;// 地球半径
        // Degrees are converted to radians because Math.sin and Math.cos take radians.
        double startRadiansLat = (startLat * (Math.PI / 180));
        double startRadiansLon = (startLon * (Math.PI / 180));
        double endRadiansLat = (endLat * (Math.PI / 180));
        double endRadiansLon = (endLon * (Math.PI / 180));

        double d = Math.sin(startRadiansLat) * Math.sin(endRadiansLat)
                + Math.cos(startRadiansLat) * Math.cos(endRadiansLat)
                * Math.cos(endRadiansLon - startRadiansLon);
        // Rounding can push the cosine a little above 1, and acos would then give NaN. Capping it
        // at 1 turns identical points into a distance of 0.
        d = Math.acos(Math.min(1, d));
        d = radius * d;
        String mDistance;
        // Distances under 1 km are shown in whole metres with the fraction dropped, so 0.4567 km
        // becomes "456m". Longer ones are shown in km with two decimals, so 2.345 km becomes
        // "2.35km".
        if (d < 1) {
            d = d * 1000;
            mDistance = (int) d + "m";
        } else {
            // String.format uses the default locale, so some locales print a comma as the decimal
            // separator.
            mDistance = String.format("%.2f", d) + "km";
        }
        return mDistance;
    }
    private void setButton( ){

    }
}

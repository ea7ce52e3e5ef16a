/*
 * Binds a list of work-order entries into RecyclerView rows, showing each order's creator (name,
 * avatar, VIP badge, order count, five-icon star rating) and its duration, hours, price, head
 * count, creation time and distance. onBindViewHolder picks one of two row styles from the order
 * status. Open orders get take-order click handlers routed to the listener; taken orders get a
 * greyed style and a separate item callback. The take-order button is then shown or hidden by the
 * viewer's uid and by Constant.status, which has the final say. setOnItemClickLitener must be
 * called before rows are clicked, because the short-click handlers call the listener directly.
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
 * 适配器
 *
 */

public class DotWorkerRecyclerViewAdapter extends RecyclerView.Adapter<DotWorkerRecyclerViewAdapter.MyViewHolder> {

    private Context context;
    /**
     * The list is held by reference, so getItemCount and every bind read the caller's current
     * contents.
     */
    private List<WorkerOrderListOrdersBean.DataBean.LstBean> mDatas;
    private WorkerViewOnclickInterface mOnItemClickLitener;
    /**
     * Compared with each order's creator id so the viewer's own orders start with the take-order
     * button hidden.
     */
    private int uid;
    /**
     * Reused on every bind: latLngw holds the order's position and latLngj holds the current
     * position from Constant.
     */
    private LatLng latLngw,latLngj;
    private String TAG =getClass().toString();
    private Map<Integer, String> workerType;
    private  int pageNume;

    public DotWorkerRecyclerViewAdapter(int uid, Context context,
                                        List<WorkerOrderListOrdersBean.DataBean.LstBean> mDatas,
                                        Map workerType, int pageNume) {
        Log.e(TAG,"执行了-----------------");
        this.context = context;
        this.mDatas = mDatas;
        this.uid =uid;
        this.workerType = workerType;
        this.pageNume=pageNume;
    }

    public void setOnItemClickLitener(WorkerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false gives the row the parent's layout params without
        // adding it, since RecyclerView attaches rows itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_dotworkeritem, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        LogUtils.i(TAG, position+"-------getSub_wtype-------"+mDatas.get(position).getSub_wtype());
        // This visibility is only provisional; the Constant.status check at the end of the bind
        // can override it.
        if(mDatas.get(position).getCreator_id()==uid){
            holder.mRl_bill.setVisibility(View.GONE);
        }else {
            holder.mRl_bill.setVisibility(View.VISIBLE);
        }
        // Status 0 shows the price and the take-order label; any other status greys the row and
        // disables the button.
        if (mDatas.get(position).getStatus() == 0) {
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mRl_rev.setBackgroundResource(R.color.write);
            holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
            holder.mRl_bill.setBackgroundResource(R.drawable.button);
            holder.mtv_awaitBill.setText("我要接单");
            holder.mRl_bill.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it stays correct after rows move.
                    int position = holder.getLayoutPosition();
                    LogUtils.i(TAG,"WorkerRecyclerViewAdapter-------holder.mRl_bill------");
                    mOnItemClickLitener.onEvaluateItemClick(position);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {//设置监听用于监听列表里面的信息 和接口的方法一致,点击事件
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,position);
                }
            });

            holder.mtv_awaitBill.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    int position=holder.getLayoutPosition();
                    mOnItemClickLitener.onEvaluateItemClick(position);
                }
            });



        }else {
            // Holders are recycled, so the listeners attached in the open-order branch must be
            // removed here or a reused row would still accept take-order taps.
            holder.mtv_price.setVisibility(View.GONE);
            holder.mRl_rev.setBackgroundResource(R.color.graybgbl);
            holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.black1));
            holder.mRl_bill.setBackgroundResource(R.color.graybgbt);
            holder.mtv_awaitBill.setText("已被接单");
            holder.mRl_bill.setOnClickListener(null);
            holder.mtv_awaitBill.setOnClickListener(null);
            holder.mRl_bill.setClickable(false);
            holder.mtv_awaitBill.setClickable(false);

            // Taken orders report item taps to onByYetOrderItemClick instead of onItemClick.
            holder.itemView.setOnClickListener(new View.OnClickListener() {//设置监听用于监听列表里面的信息 和接口的方法一致,点击事件
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onByYetOrderItemClick(position);
                }
            });
        }
        // Distance is computed only when a current latitude is known, and Constant.longitude is
        // parsed along with it. Order coordinates that are not numeric make parseDouble throw.
        // When no latitude is set, the site text is left as it was.
        if(!TextUtils.isEmpty(Constant.latitude)) {
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position)
                    .getTlatitude()),
                    Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj = new LatLng(Double.parseDouble(Constant.latitude),
                    Double.parseDouble(Constant.longitude));
            holder.mtv_site.setText(getDistance(latLngw, latLngj));
        }

        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
        int i = 0;
        // The text is cleared first so a recycled row does not keep an old work type when no id
        // matches. The loop does not break, so the last match wins. Any exception, such as
        // Constant.lst being null, is logged and leaves the field empty.
        holder.mtv_workType.setText("");
        try {
            for (i = 0; i < Constant.lst.size(); ++i) {
                if (Constant.lst.get(i).getId() == mDatas.get(position).getWtype()) {
                    holder.mtv_workType.setText(Constant.lst.get(i).getName());
                }
            }
        }catch (Exception e){
            LogUtils.e(TAG,"e"+e);
        }
       // A null or empty head image clears the image.
       if(!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img()))
        Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
       else
        Glide.with(context).load((String) null).into(holder.mim_head);
        // Integer division turns days into whole months: 45 days shows "1个月" and 20 days shows
        // "0个月".
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays()/30+"个月"));
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours()+"小时"));
        // The cast truncates, so 150.8 shows "150元/人", while the next line shows the unconverted
        // value, such as "150.8".
        holder.mtv_price.setText(String.valueOf((int) mDatas.get(position).getUnit_price()+"元/人"));
        holder.mtv_carmoney.setText(String.valueOf(mDatas.get(position).getUnit_price()));
        holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWnum()+"人"));
        // Keeps the first 16 characters of the creation time; a shorter string throws
        // StringIndexOutOfBoundsException.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0, 16));
        if(mDatas.get(position).getCreator().isIs_vip()){
            holder.mim_vip.setVisibility(View.VISIBLE);
        }else {
            holder.mim_vip.setVisibility(View.GONE);
        }
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count()+"单"));
        setStar(holder, mDatas.get(position).getCreator().getStar());
        // The long-click handler is attached only if a listener exists at bind time.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView,position);
                    return true;
                }
            });
        }

        // Status 1 shows the button even on the viewer's own orders and status 0 hides it. Any
        // other value keeps the choice made by the creator check.
        if(Constant.status==1){
            holder.mRl_bill.setVisibility(View.VISIBLE);
        }else if(Constant.status ==0){
            holder.mRl_bill.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the row's child views once per inflated layout. tv and mtv_time both point at
     * R.id.tv_time.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv;
        RelativeLayout mRl_bill;
        RelativeLayout mRl_rev;
        TextView mtv_awaitBill;
        TextView tv_name;
        TextView mtv_workType;
        TextView mtv_day;
        TextView mtv_time;
        TextView mtv_price;
        TextView mtv_carmoney;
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


        public MyViewHolder(View view) {
            super(view);

            tv = (TextView) view.findViewById(R.id.tv_time);
            mtv_awaitBill =(TextView) view.findViewById(R.id.tv_awaitBill);
            mRl_bill = (RelativeLayout) view.findViewById(R.id.rl_bill);
            mRl_rev=(RelativeLayout) view.findViewById(R.id.rl_rev);
            tv_name=(TextView) view.findViewById(R.id.tv_name);
            mtv_workType=(TextView) view.findViewById(R.id.tv_workType);
            mtv_day=(TextView) view.findViewById(R.id.tv_day);
            mtv_time=(TextView) view.findViewById(R.id.tv_time);
            mtv_price=(TextView) view.findViewById(R.id.tv_price);
            mtv_carmoney=(TextView) view.findViewById(R.id.tv_carmoney);
            mtv_personNumber=(TextView) view.findViewById(R.id.tv_personNumber);
            mtv_workertime=(TextView) view.findViewById(R.id.tv_workertime);
            mtv_numberbill=(TextView) view.findViewById(R.id.tv_numberbill);
            mtv_site=(TextView) view.findViewById(R.id.tv_site);
            mim_head=(CircleImageView) view.findViewById(R.id.im_head);
            mim_vip=(ImageView) view.findViewById(R.id.im_vip);
            mim_frade=(ImageView) view.findViewById(R.id.im_frade);
            mim_fradea=(ImageView) view.findViewById(R.id.im_fradea);
            mim_fradeb=(ImageView) view.findViewById(R.id.im_fradeb);
            mim_fradec=(ImageView) view.findViewById(R.id.im_fradec);
            mim_fraded=(ImageView) view.findViewById(R.id.im_fraded);

        }
    }

    /**
     * Maps the star value to filled icons in buckets of ten: 0 gives none, 1–10 one, 11–20 two,
     * 21–30 three, 31–40 four and 41–50 five, so 27 shows three. Negative values fall into the
     * one-icon branch. Values above 50 match no branch and leave the icons as last set on that
     * holder.
     */
    private void setStar(MyViewHolder holder, int star) {
        LogUtils.i(TAG, "---star----"+star);
        if (star == 0) {
            setGradeWo(R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,
                    R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,holder);
        }else if (star <11) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,
                    R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,holder);
        }
        else if (star <21&&star>10) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga,
                    R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,holder);
        } else if (star <31&&star>20) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,
                    R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,holder);
        } else if (star <41&&star>30) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,
                    R.mipmap.xiaoxinga,holder);
        } else if (star <51&&star>40) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,
                    R.mipmap.xiaoxingb,holder);
        }
    }
    /**
     * Applies the five resources as backgrounds to the five rating views, in argument order.
     */
    private void setGradeWo(int resFrade, int resFradea, int resFradeb,int resFradec, int resFraded,
                            MyViewHolder holder) {
        holder.mim_frade.setBackgroundResource(resFrade);
        holder.mim_fradea.setBackgroundResource(resFradea);
        holder.mim_fradeb.setBackgroundResource(resFradeb);
        holder.mim_fradec.setBackgroundResource(resFradec);
        holder.mim_fraded.setBackgroundResource(resFraded);
    }

    private void setButton(){
    }

    /**
     * Returns the great-circle distance using the spherical law of cosines with an Earth radius of
     * 6371 km. Angles are converted from degrees to radians before use.
     */
    public String getDistance(LatLng home, LatLng guest) {

        //latitude 纬度, longitude 经度, 地球半径6371km
        double C = Math.sin(home.latitude * Math.PI / 180) * Math.sin(guest.latitude * Math.PI / 180) +
                Math.cos(home.latitude * Math.PI / 180) * Math.cos(guest.latitude * Math.PI / 180) * Math.cos((home.longitude * Math.PI / 180) - (guest.longitude * Math.PI / 180));
        // Rounding can push C slightly outside [-1, 1], where acos returns NaN, so it is clamped
        // first. Identical points give C = 1 and a distance of 0.
        double distance = Math.acos(Math.max(-1, Math.min(1, C))) * 6371;
        // Below 1 km the result is truncated to whole metres: 0.4567 km gives "456m".
        if (distance < 1) {
            int dis = (int) (distance * 1000);
            return dis + "m";
        }
        // Otherwise two decimals are used, so 3.14159 gives "3.14km". String.format uses the
        // default locale, so the decimal separator can be a comma.
        return String.format("%.2f", distance) + "km";

    }

}

/*
 * Binds a list of posted work orders to the rows of a RecyclerView, showing the poster's name,
 * avatar, order count, star level, work type, pay, duration and distance from the device.
 * onCreateViewHolder inflates one row layout, and MyViewHolder looks up its views once;
 * onBindViewHolder then fills them from the list item at that position. The list reference is read
 * directly on each bind and count. Shared state in Constant (the device coordinates and the
 * work-type list) must be filled before binding for the distance and work-type text to appear.
 * Clicks on the row and on the order button go to one listener, set through either setter.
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

public class DotOneFragmentAdapter extends RecyclerView.Adapter<DotOneFragmentAdapter.MyViewHolder> {
    private String TAG = getClass().toString();
    private Context context;
    /**
     * Held by reference, so getItemCount and every bind read the caller's list directly; changes
     * to it show once the adapter is notified.
     */
    private List<DotBossSendOrdersBean.DataBean.LstBean> mDatas;
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;
    /**
     * Scratch values that each bind overwrites with the item's location and the device's location
     * just before the distance is computed.
     */
    private LatLng latLngw;
    private LatLng latLngj;
    private String order_id;

    public DotOneFragmentAdapter(Context context, List<DotBossSendOrdersBean.DataBean.LstBean> mDatas, String order_id) {
        Log.e(TAG,"执行了-----------------");
        this.context = context;
        this.mDatas = mDatas;
        this.order_id = order_id;
    }

    /**
     * Both setters store into the same field, so whichever is called last supplies the row,
     * long-press and order-button callbacks.
     */
    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public void setEvaluateClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // parent while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_dotone_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LogUtils.i(TAG,position+"---------getSub_wtype---------"+mDatas.get(position).getSub_wtype());
        // Distance is shown only once the device latitude is known; otherwise the site text keeps
        // whatever the recycled row had. Both item coordinates and the device longitude must parse
        // as doubles, or parseDouble throws.
        if (!TextUtils.isEmpty(Constant.latitude)) {
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()), Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));
            holder.mtv_site.setText(getDistance(latLngw, latLngj));
        }
        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
        // Cleared first so a recycled row does not keep an earlier type name when no id in
        // Constant.lst matches. Any exception during the scan is logged, and the text stays as set
        // so far.
        holder.mtv_workType.setText("");
        try {
            for(int i=0;i<Constant.lst.size();i++) {

                if (Constant.lst.get(i).getId() == mDatas.get(position).getWtype()) {
                    holder.mtv_workType.setText(Constant.lst.get(i).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG,"e"+e);
        }
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count()) + "单");
        // An absolute http URL is loaded as is. A "/static" path is appended to the bare host, and
        // any other path to the host plus "/v1". An empty value clears the image.
        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())) {
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")) {
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else {
                if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")){
                    Glide.with(context).load("http://api.service.example" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
                }else {
                    Glide.with(context).load("http://api.service.example/v1" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
                }
            }
        } else {
            Glide.with(context).load((String) null).into(holder.mim_head);
        }
        // Exact string comparison: only the literal "0.00" counts as no red envelope. That case
        // hides the envelope icon and mtv_price and shows mtv_prices; any other value shows the
        // icon and mtv_price instead. Both views always get the same text, with the unit price cut
        // down by the int cast, so 150.9 becomes "150元/人".
        if (mDatas.get(position).getRedenvelope().equals("0.00")) {
            holder.mtv_price.setText(String.valueOf((int) mDatas.get(position).getUnit_price())+ "元/人");
            holder.mtv_prices.setText(String.valueOf((int) mDatas.get(position).getUnit_price())+ "元/人");
            holder.mim_redenvelope.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.GONE);
            holder.mtv_prices.setVisibility(View.VISIBLE);
        } else {
            holder.mtv_price.setText(String.valueOf((int) mDatas.get(position).getUnit_price())+ "元/人");
            holder.mtv_prices.setText(String.valueOf((int) mDatas.get(position).getUnit_price())+ "元/人");
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mtv_prices.setVisibility(View.GONE);
        }
        // Only 1 and 0 change the stay layout; any other value leaves the visibility the recycled
        // row had.
        if (mDatas.get(position).getStay() == 1) {

            holder.mrl_stay.setVisibility(View.VISIBLE);

        } else if (mDatas.get(position).getStay() == 0) {
            holder.mrl_stay.setVisibility(View.GONE);
        }
        // The day count is shown as months by dividing it by 30.
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays() / 30) + "个月");
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours()) + "小时");
        holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWnum()) + "人");
        // Keeps the first 16 characters of the creation time; a shorter string makes substring
        // throw.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0, 16));
        if (mDatas.get(position).getCreator().isIs_vip()) {
            holder.mim_vip.setVisibility(View.VISIBLE);
        } else {
            holder.mim_vip.setVisibility(View.GONE);
        }
        // The listener field is read when the button is clicked, so the callback goes to whichever
        // listener is set at that moment, along with the holder's current layout position.
        holder.mbt_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int layoutPosition = holder.getLayoutPosition();
                // the status comes from the item this holder was bound with
                mOnItemClickLitener.onEvaluateItemClick(layoutPosition,mDatas.get(position).getStatus());
                LogUtils.e(TAG,"mRl_bill点击了------------------");
            }
        });
        setStar(holder, mDatas.get(position).getCreator().getStar());
        // Row tap and long-press handlers are attached only if a listener is already set at bind
        // time. Each reads getLayoutPosition when clicked, so it reports the row's current
        // position rather than the one it was bound at.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.e(TAG, "itemView点击了------------------");
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, position);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    private void setButton() {

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Finds every view of the row once, so that binding does not search the view hierarchy again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv;

        private final Button mbt_order;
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
        RelativeLayout mrl_stay;
        TextView tv_name;
        ImageView mim_redenvelope;


        public MyViewHolder(View view) {
            super(view);
            // tv and mtv_time both refer to the same tv_time view.
            tv = (TextView) view.findViewById(R.id.tv_time);

            mbt_order = (Button) view.findViewById(R.id.bt_order);

            mrl_stay = (RelativeLayout) view.findViewById(R.id.rl_stay);

            tv_name= (TextView) view.findViewById(R.id.tv_name);
            mtv_workType= (TextView) view.findViewById(R.id.tv_workType);
            mtv_day= (TextView) view.findViewById(R.id.tv_day);
            mtv_time= (TextView) view.findViewById(R.id.tv_time);
            mtv_price= (TextView) view.findViewById(R.id.tv_price);
            mtv_prices= (TextView) view.findViewById(R.id.tv_prices);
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

    /**
     * Maps a star score to five icons in steps of ten. A score of 0 gives all xiaoxinga; 1–10
     * makes the first icon xiaoxingb, 11–20 the first two, and so on up to 41–50 for all five. A
     * negative score falls into the 1–10 branch and shows one. A score above 50 matches no branch
     * and leaves the icons from the row's previous binding.
     */
    private void setStar(MyViewHolder holder, int star) {
        LogUtils.i(TAG,"---star----"+star);
        if (star == 0) {

            setGradeWo(R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        } else if (star < 11){

            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        }else if (star < 21 && star > 10){

            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        }else if (star < 31 && star > 20){

            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        }else if (star < 41 && star > 30){

            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,holder);
        }else if (star < 51 && star > 40){
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,holder);
        }
    }
    /**
     * Sets the five images as backgrounds in order, from mim_frade through mim_fradea, mim_fradeb
     * and mim_fradec to mim_fraded.
     */
    private void setGradeWo(int star1, int star2, int star3, int star4, int star5,MyViewHolder holder) {
        holder.mim_frade.setBackgroundResource(star1);
        holder.mim_fradea.setBackgroundResource(star2);
        holder.mim_fradeb.setBackgroundResource(star3);
        holder.mim_fradec.setBackgroundResource(star4);
        holder.mim_fraded.setBackgroundResource(star5);
    }
    /**
     * Computes great-circle distance by the spherical law of cosines on an earth of radius 6371
     * km, after converting degrees to radians. The cosine sum is clamped to [-1, 1] because
     * rounding can push it just outside that range, where acos returns NaN.
     */
    public String getDistance(LatLng start, LatLng end) {

        double lat1 = (Math.PI / 180) * start.latitude;
        double lat2 = (Math.PI / 180) * end.latitude;

        double lon1 = (Math.PI / 180) * start.longitude;
        double lon2 = (Math.PI / 180) * end.longitude;

        //地球半径
        double R = 6371;

        //两点间距离 km，如果想要米的话，结果*1000就可以了
        double d =  Math.acos(Math.max(-1.0, Math.min(1.0, Math.sin(lat1)*Math.sin(lat2)+Math.cos(lat1)*Math.cos(lat2)*Math.cos(lon2-lon1))))*R;
        String dises = "";
        // Under one kilometre the result is cut to whole metres, so 0.4567 km gives "456m". From 1
        // km upward it keeps two decimals, so 3.14159 gives "3.14km".
        if (d < 1) {
            int x = (int) (d * 1000);
            dises = x + "m";
        } else {
            dises = String.format("%.2f", d) + "km";
        }

        return dises;
    }
}

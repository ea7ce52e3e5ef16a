/*
 * Binds a list of order records to cards in a RecyclerView, each card showing a creator's avatar,
 * name, order count, star rating, VIP badge, work type, price, duration, headcount, creation time
 * and distance from the device. onBindViewHolder reads the record at the given position together
 * with shared values in Constant: the device coordinates, the work-type list, and the
 * workComment_status field it writes. Rating images are chosen by setStar and applied by
 * setGradeWo, and getDistance formats the distance text. Card, button and long clicks go to the
 * listener set through setOnItemClickLitener, which must be set before a card or button is tapped.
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

public class ThreeWorkerFragmentAdapter extends RecyclerView.Adapter<ThreeWorkerFragmentAdapter.MyViewHolder> {
    /**
     * Built from getClass().toString(), so the tag is the text "class " plus the full class name.
     */
    private String TAG = getClass().toString();
    /**
     * The list is kept by reference, so callers changing it must notify the adapter for
     * getItemCount and binding to stay in step.
     */
    private List<BossSendOrdersBean.DataBean.LstBean> mDatas;
    private Context context;
    private  MyRecyclerViewOnclickInterface mOnItemClickLitener;
    /**
     * Scratch values overwritten on every bind when a location is present: latLngw holds the
     * record's coordinates and latLngj the device's.
     */
    private LatLng latLngw,latLngj;

    /**
     * Both click listeners call this listener without a null check, while the long-click listener
     * is attached only if it is already non-null at bind time.
     */
    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public ThreeWorkerFragmentAdapter(Context context, List<BossSendOrdersBean.DataBean.LstBean> mDatas) {
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public ThreeWorkerFragmentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the layout params from the item
        // layout apply without adding the view twice.
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_three_workerworkitem, parent, false);
        return new ThreeWorkerFragmentAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ThreeWorkerFragmentAdapter.MyViewHolder holder, final int position) {
        LogUtils.i(TAG,position+"------------------");
        if (!TextUtils.isEmpty(Constant.latitude)) {
            // When Constant.latitude is empty, mtv_site is cleared below. Both coordinate pairs
            // must parse as doubles, or parseDouble throws.
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()), Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));
            holder.mtv_site.setText(getDistance(latLngw, latLngj));
        } else {
            holder.mtv_site.setText("");
        }
        // Assumes every record has a non-null creator; the name, order count, avatar, VIP flag and
        // star all read from it.
        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());

        holder.mtv_workType.setText("");
        try {
            // The loop does not break, so if several entries match, the last one's name wins. If
            // none match, mtv_workType stays empty. Any exception from Constant.lst is
            // logged and binding continues.
            for (int i = 0; i < Constant.lst.size(); i++) {
                   //工种一致
                if(Constant.lst.get(i).getId() == mDatas.get(position).getWtype()){
                    holder.mtv_workType.setText(Constant.lst.get(i).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
                }

            }
        }catch (Exception e){
            LogUtils.e(TAG,"e"+e);
        }
        // The count gets a unit suffix, so an order_count of 7 shows as "7单".
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count())+"单");
        // An empty head_img clears the image. Paths starting with "http" load as given,
        // "/static" paths are prefixed with the API host, and any other path gets the host plus
        // "/v1".
        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())) {
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")) {
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")) {
                Glide.with(context).load("http://api.sample-host.example" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else {
                Glide.with(context).load("http://api.sample-host.example/v1" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }
        } else {
            Glide.with(context).load((String) null).into(holder.mim_head);
        }
// 红包默认
        boolean redenelope = ! mDatas.get(position).getRedenvelope().equals("0.00");

        if(redenelope){
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
        }else {
            holder.mim_redenvelope.setVisibility(View.GONE);
        }
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays()) + "天");
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours()) + "小时");
        holder.mtv_carmoney.setText(String.valueOf(mDatas.get(position).getUnit_price()));
        holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWnum()) + "人");
        // Keeps the first 16 characters of the creation time; a string shorter than 16 characters
        // throws StringIndexOutOfBoundsException.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0,16));
        if(mDatas.get(position).getCreator().isIs_vip()){
            holder.mim_vip.setVisibility(View.VISIBLE);
        }else {
            holder.mim_vip.setVisibility(View.GONE);
        }

        // Repeats the test from the red-envelope block with the opposite sense, and this block
        // sets mim_redenvelope's visibility again, so the result here is final.
        boolean rebPrice = mDatas.get(position).getRedenvelope().equals("0.00");
        if(rebPrice){
            // The cast truncates, so a unit price of 150.9 shows as "150元/人". Both text views get
            // the same text; only the visibility decides which is shown.
            holder.mtv_price.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
            holder.mtv_prices.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
            holder.mim_redenvelope.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.GONE);
            holder.mtv_prices.setVisibility(View.VISIBLE);
        }else{
            holder.mtv_price.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
            holder.mtv_prices.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mtv_prices.setVisibility(View.GONE);
        }
        // A stay value other than 0 or 1 leaves rl_stay as the recycled holder last had it.
        if (mDatas.get(position).getStay()==1){
            //包吃住 true
            holder.mrl_stay.setVisibility(View.VISIBLE);
        }else if (mDatas.get(position).getStay()==0){
            //包吃住 false
            holder.mrl_stay.setVisibility(View.GONE);
        }

        // Statuses 0 and 2 share the "去评价" label and button background, and 1 and 3 share the
        // "查看评价" label with button_blue. Any other value keeps the recycled holder's text and
        // background.
        if (mDatas.get(position).getComment_status()==0){
            holder.mbt_order.setText("去评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button);
        }else if(mDatas.get(position).getComment_status()==1){
            holder.mbt_order.setText("查看评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button_blue);
        }else if (mDatas.get(position).getComment_status()==2){
            holder.mbt_order.setText("去评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button);
        }else if (mDatas.get(position).getComment_status()==3){
            holder.mbt_order.setText("查看评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button_blue);
        }
        // A new listener replaces the old one on each bind, so a recycled holder never keeps a
        // listener for its previous record.
        holder.mbt_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e(TAG, "点击了------------------------");
                // The status is written to Constant before the listener runs so that code started
                // by the listener can read it. It comes from the position captured at bind time,
                // while pos is the holder's current layout position.
                Constant.workComment_status=mDatas.get(position).getComment_status();
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onEvaluateItemClick(pos,mDatas.get(position).getComment_status());
            }
        });

        // Stores the same shared status as the button does, then reports the whole card as tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getLayoutPosition();
                Constant.workComment_status=mDatas.get(position).getComment_status();
                mOnItemClickLitener.onItemClick(holder.itemView, pos);
            }
        });
        // Done after the other views, so the five rating images always match this record's star
        // value within 0 to 50.
        setStar(holder, mDatas.get(position).getCreator().getStar());
        //长按事件
        if (mOnItemClickLitener != null) {
            // Returns true so the long press is consumed and no ordinary click follows it.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, position);
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Reads the list's current size on every call, so a change made without a notify call
        // leaves counts and bound views out of step.
        return mDatas.size();
    }

    /**
     * 设置评分星级
     *
     * @param star
     */
    private void setStar(MyViewHolder holder, int star) {
        LogUtils.i(TAG, "---star----" + star);
        // Each band of ten sets one more leading image to xiaoxingb. For example, star 27 falls in
        // the 21 to 30 band, giving three xiaoxingb then two xiaoxinga. Negative values and values
        // above 50 match no branch, so the images stay as the recycled holder left them.
        if (star == 0) {
            setGradeWo(R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (star < 11) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (star < 21 && star > 10) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (star < 31 && star > 20) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (star < 41 && star > 30) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, holder);
        } else if (star < 51 && star > 40) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, holder);
        }
    }

    /**
     * Parameters map in order to the five rating views from left to right, and each is applied as
     * a background resource rather than an image source.
     */
    private void setGradeWo(int frade, int fradea, int fradeb, int fradec, int fraded, MyViewHolder holder) {
        holder.mim_frade.setBackgroundResource(frade);
        holder.mim_fradea.setBackgroundResource(fradea);
        holder.mim_fradeb.setBackgroundResource(fradeb);
        holder.mim_fradec.setBackgroundResource(fradec);
        holder.mim_fraded.setBackgroundResource(fraded);
    }

    // 计算两点之间的距离
    public  String getDistance(LatLng start, LatLng end) {
        // Converts degrees to radians, then applies the spherical law of cosines with radius 6371
        // km. Math.min caps the acos argument at 1.0, because rounding for two identical points
        // can push it just above 1 and acos would return NaN.
        double lat1 = (Math.PI / 180) * start.latitude;
        double lat2 = (Math.PI / 180) * end.latitude;
        double lon1 = (Math.PI / 180) * start.longitude;
        double lon2 = (Math.PI / 180) * end.longitude;
        //地球半径
        double R = 6371;
        //两点间距离 km，如果想要米的话，结果*1000就可以了
        double d = Math.acos(Math.min(1.0, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1))) * R;
        // Under one kilometre the result is truncated to whole metres, so d of 0.4567 gives
        // "456m". Otherwise it keeps two decimals in the default locale, so d of 12.3456 gives
        // "12.35km".
        if (d < 1) {
            return (int) (d * 1000) + "m";
        } else {
            return String.format("%.2f", d) + "km";

        }
    }



    private void setButton() {


    }

    /**
     * Holds the lookups for one card so that binding never calls findViewById again; mbt_order is
     * final because it is set only here.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mrl_stay;
        TextView tv_name,mtv_workType;
        private final Button mbt_order;
        TextView mtv_day;
        TextView mtv_time;
        TextView mtv_price;
        TextView mtv_prices;
        TextView mtv_carmoney;
        TextView mtv_personNumber;
        TextView mtv_workertime;
        TextView mtv_numberbill;
        TextView mtv_site;
        CircleImageView mim_head;
        ImageView mim_vip;
        ImageView mim_frade, mim_fradea, mim_fradeb, mim_fradec, mim_fraded,mim_redenvelope;

        public MyViewHolder(View view) {
            super(view);
            // Every id must exist in recyclerview_three_workerworkitem, or the field is null and
            // binding throws when it touches that view.
            mrl_stay = (RelativeLayout) view.findViewById(R.id.rl_stay);
            mbt_order = (Button) view.findViewById(R.id.bt_order);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            mtv_workType = (TextView)view.findViewById(R.id.tv_workType);
            mtv_day = (TextView) view.findViewById(R.id.tv_day);
            mtv_time = (TextView) view.findViewById(R.id.tv_time);
            mtv_price = (TextView) view.findViewById(R.id.tv_price);
            mtv_prices = (TextView) view.findViewById(R.id.tv_prices);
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
            mim_redenvelope =(ImageView) view.findViewById(R.id.im_redenvelope);
        }
    }

}

/*
 * Binds a list of order entries to rows of a RecyclerView. Each row shows the creator's name,
 * avatar, order count, VIP mark and a five-image star rating, plus the work type, price, stay
 * flag, duration, head count and creation time. When the static Constant.latitude is set, it also
 * shows the distance from the entry's coordinates to the position held in
 * Constant.latitude/longitude. Row clicks, long clicks and the order button all report to one
 * shared MyRecyclerViewOnclickInterface. That listener has to be set before rows are bound, or the
 * row handlers are never attached.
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

public class DotThreeFragmentAdapter extends RecyclerView.Adapter<DotThreeFragmentAdapter.MyViewHolder> {
    /**
     * Class.toString() prefixes the name with "class ", so log lines carry "class com.tordanix..."
     * as their tag.
     */
    private  String TAG=getClass().toString();
    private Context context;
    private List<DotBossSendOrdersBean.DataBean.LstBean> mDatas;
    /**
     * Both setters write to this one field, so whichever of them is called last supplies the
     * callbacks for every row.
     */
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;//抽象接口
    private String order_id;
    /**
     * latLngw and latLngj are overwritten on each bind. They hold the entry's location and the
     * location read from Constant for the current row only.
     */
    private LatLng latLngw;
    private LatLng latLngj;

    public DotThreeFragmentAdapter(Context context, List<DotBossSendOrdersBean.DataBean.LstBean> mDatas,String order_id) {
        Log.e(TAG, "执行了-----------------");
        this.context=context;
        this.mDatas = mDatas;
        this.order_id=order_id;
    }
    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Assigns the same field as setOnItemClickLitener, so the two setters replace each other's
     * listener.
     */
    public void setEvaluateClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false because RecyclerView adds the row view to the parent
        // itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).
                inflate(R.layout.recyclerview_dotthree_item, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final  int position) {
        LogUtils.i(TAG,position+"------------------");
        // The distance is computed only when Constant.latitude is non-empty; otherwise mtv_site is
        // not touched for this bind. The coordinate strings are parsed outside the try below, so a
        // non-numeric value throws NumberFormatException.
        if(!TextUtils.isEmpty(Constant.latitude)) {
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()),Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj=new LatLng(Double.parseDouble(Constant.latitude),Double.parseDouble(Constant.longitude));
            holder.mtv_site.setText(getDistance(latLngw,latLngj));

        }
        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
        // Cleared first so that a recycled row does not keep the previous row's work type when no
        // id in Constant.lst matches.
        holder.mtv_workType.setText("");
        try {
            // There is no break, so if several types share the id the last one wins; any exception
            // is logged and the work type text is left empty.
            for (int i=0;i< Constant.lst.size();i++){
                if(Constant.lst.get(i).getId()==mDatas.get(position).getWtype()){
                    holder.mtv_workType.setText(Constant.lst.get(i).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
                }
            }
        }catch (Exception e){
            LogUtils.e(TAG,"e"+e);
        }
        // Example: an order_count of 12 is shown as "12单".
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count())+"单");
        // An empty head_img clears the image. Full "http" URLs load as they are, "/static" paths go
        // under the host root, and any other path goes under /v1.
        if(!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())) {
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")){
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }else if(mDatas.get(position).getCreator().getHead_img().startsWith("/static")){
                Glide.with(context).load("http://api.backend.example"+mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);

            }else {
                Glide.with(context).load("http://api.backend.example/v1"+mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }
        }else {
            // Passing a null model still issues a Glide request, which replaces any earlier image
            // request on this recycled ImageView.
            Glide.with(context).load((String) null).into(holder.mim_head);
        }

        // The red-envelope check is an exact string comparison, so values such as "0" or "0.0"
        // take the else branch. Both branches put the same truncated price in both text views,
        // e.g. 150.8 becomes "150元/人", and only the visibility of the two views and the icon
        // differs.
        if(mDatas.get(position).getRedenvelope().equals("0.00")){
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
        // Stay values other than 1 and 0 leave mrl_stay with whatever visibility it had from an
        // earlier binding.
        if(mDatas.get(position).getStay()==1){
            holder.mrl_stay.setVisibility(View.VISIBLE);
        }else if(mDatas.get(position).getStay()==0){
            holder.mrl_stay.setVisibility(View.GONE);

        }
        // Integer division by 30. Example: wdays 45 shows "1个月", and wdays 29 shows "0个月".
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays()/30)+"个月");
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours())+"小时");
        holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWnum())+"人");
        // Keeps the first 16 characters of create_time; a shorter string throws
        // StringIndexOutOfBoundsException.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0, 16));
        if(mDatas.get(position).getCreator().isIs_vip()){
            holder.mim_vip.setVisibility(View.VISIBLE);
        }else {
            holder.mim_vip.setVisibility(View.GONE);
        }

        // Chooses the button label from pay_offline. Any other value leaves the label set by a
        // previous binding of this holder.
        if(mDatas.get(position).getPay_offline()==1){
            holder.mbt_order.setText("确认付款");
        }else if(mDatas.get(position).getPay_offline()==0){
            holder.mbt_order.setText("支付");
        }

        holder.mbt_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG,"mtv_awaitBill点击了------------------");
                // pos is read at click time, while the status passed along comes from the position
                // captured when the row was bound.
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onEvaluateItemClick(pos, mDatas.get(position).getStatus());

            }
        });
        setStar(holder,mDatas.get(position).getCreator().getStar());
        // The row click and long-click handlers are attached only if a listener was already set
        // when this row was bound.
        if (mOnItemClickLitener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    LogUtils.e(TAG,"itemView点击了------------------");
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so a normal click is not delivered
                    // after it.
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
     * Looks up every child view once when a row is inflated, so binding only sets values on cached
     * references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final Button mbt_order;

        ImageView mim_redenvelope;
        TextView tv_name;
        RelativeLayout mrl_stay;
        TextView mtv_workType;
        TextView mtv_numberbill;
        CircleImageView mim_head;
        TextView mtv_day;
        TextView mtv_time;
        TextView mtv_price;
        TextView mtv_prices;
        TextView mtv_personNumber;
        /**
         * The five star images, left to right, whose backgrounds setGradeWo sets.
         */
        ImageView mim_frade;
        ImageView mim_fradea;
        ImageView mim_fradeb;
        ImageView mim_fradec;
        ImageView mim_fraded;
        TextView mtv_workertime;
        TextView mtv_site;

        ImageView mim_vip;
        public MyViewHolder(View view) {
            super(view);
            mrl_stay= (RelativeLayout) view.findViewById(R.id.rl_stay);
            mbt_order = (Button) view.findViewById(R.id.bt_order);
            tv_name=(TextView)view.findViewById(R.id.tv_name);
            mtv_workType=(TextView)view.findViewById(R.id.tv_workType);
            mtv_day=(TextView)view.findViewById(R.id.tv_day);
            mtv_time=(TextView)view.findViewById(R.id.tv_time);
            mtv_price=(TextView)view.findViewById(R.id.tv_price);
            mtv_prices=(TextView)view.findViewById(R.id.tv_prices);
            mtv_personNumber=(TextView)view.findViewById(R.id.tv_personNumber);
            mtv_workertime=(TextView)view.findViewById(R.id.tv_workertime);
            mtv_numberbill=(TextView)view.findViewById(R.id.tv_numberbill);
            mtv_site=(TextView)view.findViewById(R.id.tv_site);
            mim_head=(CircleImageView) view.findViewById(R.id.im_head);
            mim_vip=(ImageView)view.findViewById(R.id.im_vip);
            mim_frade=(ImageView)view.findViewById(R.id.im_frade);
            mim_fradea=(ImageView)view.findViewById(R.id.im_fradea);
            mim_fradeb=(ImageView)view.findViewById(R.id.im_fradeb);
            mim_fradec=(ImageView)view.findViewById(R.id.im_fradec);
            mim_fraded=(ImageView)view.findViewById(R.id.im_fraded);
            mim_redenvelope=(ImageView)view.findViewById(R.id.im_redenvelope);
        }
    }

    private void setButton() {

    }

    /**
     * 设置工友星级
     * @param holder
     *     每一项的holder 元素
     * @param star
     *      星级数值
     */
    private void setStar(MyViewHolder holder, int star) {
        LogUtils.i(TAG,"---star----"+star);
        // Bands of ten: 0 gives no filled star, 1–10 one, 11–20 two, 21–30 three, 31–40 four and
        // 41–50 five. For example, star 25 gives three filled stars. Negative values fall into the
        // one-star branch. Values above 50 match no branch, so the images keep their previous
        // backgrounds.
        if(star==0){
            //都是小星a
            setGradeWo(R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        }else if(star<11) {
            //一个星
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);


        } else if(star<21&&star>10) {
            //两个星
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);

        } else if(star<31&&star>20) {
            //三个星
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);

        } else if(star<41&&star>30) {
            // Four filled stars.
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,holder);

        }else if(star<51&&star>40) {
            // Five filled stars.
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,holder);

        }
    }

    /**
     * Applies the five drawable ids in order to the five star images, as backgrounds rather than
     * image sources.
     */
    private void setGradeWo(int frade,int fradea,int fradeb,int fradec,int fraded,MyViewHolder holder){
        holder.mim_frade.setBackgroundResource(frade);
        holder.mim_fradea.setBackgroundResource(fradea);
        holder.mim_fradeb.setBackgroundResource(fradeb);
        holder.mim_fradec.setBackgroundResource(fradec);
        holder.mim_fraded.setBackgroundResource(fraded);
    }
    /**
     * 计算两点之间的距离
     * @return 2点之间的距离
     */
    public String getDistance(LatLng latLngw, LatLng latLngj) {
        // The radius in kilometres sets the unit of s below.
        double EARTH_RADIUS=6371;//地球半径（km）
        // Converts degrees to radians for Math.sin and Math.cos.
        double radLat1 = latLngw.latitude * (Math.PI / 180.0);
        double radLat2 = latLngj.latitude * (Math.PI / 180.0);
        double radLng1 = latLngw.longitude * (Math.PI / 180.0);
        double radLng2 = latLngj.longitude * (Math.PI / 180.0);
        // 球面余弦定理，限制在1以内避免舍入误差导致NaN
        double cosAngle = Math.sin(radLat1)*Math.sin(radLat2) + Math.cos(radLat1)*Math.cos(radLat2)*Math.cos(radLng2 - radLng1);
        // acos gives the central angle in radians, and multiplying by the radius turns it into
        // kilometres along the great circle.
        double s = Math.acos(Math.min(1.0, cosAngle)) * EARTH_RADIUS;
        // Under one kilometre the result is truncated to whole metres, e.g. s = 0.9876 gives
        // "987m". Otherwise it is rounded to two decimals, e.g. 1.236 gives "1.24km".
        if(s<1) {
            return (int) (s * 1000) + "m";
        } else {
            // String.format uses the default locale, so the decimal separator may be a comma on
            // some devices.
            return String.format("%.2f",s) + "km";
        }
    }
}

/*
 * Binds a list of ContractorListBean.DataBean.LstBean entries into RecyclerView rows, one inflated
 * work-item layout per entry. onCreateViewHolder inflates a row and MyViewHolder looks up its
 * views once; onBindViewHolder then fills them from the entry at the position, also reading the
 * shared Constant.latitude, Constant.longitude and Constant.toplst for the distance and the
 * work-type name. setStar maps the creator's 0 to 50 score onto five star images through
 * setGradeWo, and getDistance turns two coordinates into a metre or kilometre string. Row clicks
 * go to the listener given to setOnItemClickLitener, which has to be set before rows are bound for
 * the row handlers to be attached.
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

public class TopWorkerFragmentAdapter extends RecyclerView.Adapter<TopWorkerFragmentAdapter.MyViewHolder>{
    private Context context;
    private List<ContractorListBean.DataBean.LstBean> mDatas;
    private String TAG=getClass().toString();
    /**
     * Both points are overwritten on every bind and only read within that same bind call.
     */
    private LatLng latLngw;
    private LatLng latLngj;

    /**
     * The list is stored as given and getItemCount reads its size, so datas must not be null, or
     * the size log here throws.
     */
    public TopWorkerFragmentAdapter(Context context, List<ContractorListBean.DataBean.LstBean> datas) {
        this.context = context;
        this.mDatas = datas;
        Log.e(TAG,"执行了------this.mDatas--------"+this.mDatas.size());
    }

    private MyRecyclerViewOnclickInterface mOnItemClickLitener;
    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener){
        this.mOnItemClickLitener=mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView, which adds it itself.
        MyViewHolder holder=new MyViewHolder(LayoutInflater.from(context).
                inflate(R.layout.recyclerview_contractorone_workerworkitem, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {



        LogUtils.i(TAG,position+"---------getSub_wtype---------");
        // Distance is set only when a current location is known; otherwise tv_site keeps whatever
        // text the recycled row last had.
        if(!TextUtils.isEmpty(Constant.latitude)){
            // The entry's tlatitude and tlongitude must parse as doubles, or parseDouble throws
            // and the bind fails.
            latLngw=new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()),Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj=new LatLng(Double.parseDouble(Constant.latitude),Double.parseDouble(Constant.longitude));
            String distance=getDistance(latLngw,latLngj);
            holder.mtv_site.setText(distance);
        }
        // The creator object is read many times below, so every entry needs a non-null creator.
        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());

        try {
            // Cleared first so a recycled row never keeps the previous entry's work type when no
            // id matches.
            holder.mtv_workType.setText("");
            // There is no break, so if several entries share the id, the last match sets the text.
            // Any exception, for example from a null toplst, is only logged, and the work type
            // stays empty.
            for (int i = 0; i < Constant.toplst.size(); i++) {
                if (Constant.toplst.get(i).getId() == mDatas.get(position).getWtype()) {
                    holder.mtv_workType.setText(Constant.toplst.get(i).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
                }
            }
        }catch (Exception e){
            LogUtils.e(TAG,"e"+e);
        }
        // Shows the creator's order count followed by the 单 unit.
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count())+"单");
        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())){
            // Full http URLs load as they are; paths starting with /static get only the host
            // prepended, and any other path gets the host plus the /v1 prefix.
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")){
                Glide.with(context)
                        .load(mDatas.get(position).getCreator().getHead_img())
                        .into(holder.mim_head);
            }else  if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")){
                Glide.with(context)
                        .load("http://api.workapp.example"+mDatas.get(position).getCreator().getHead_img())
                        .into(holder.mim_head);
            }else {
                Glide.with(context)
                        .load("http://api.workapp.example/v1"+mDatas.get(position).getCreator().getHead_img())
                        .into(holder.mim_head);
            }

        }else {
            // Loading null makes Glide clear the view, so a recycled row does not show the
            // previous head image.
            Glide.with(context)
                    .load((String) null)
                    .into(holder.mim_head);
        }

        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays())+"天");
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours())+"小时");
        holder.mtv_carmoney.setText(String.valueOf(mDatas.get(position).getUnit_price()));
        holder.mtv_personNumber.setVisibility(View.GONE);
        // Keeps the first 16 characters of create_time, which throws if the string is shorter than
        // 16.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0,16));
        // The VIP badge is set in both branches so a recycled row never carries the old state.
        if(mDatas.get(position).getCreator().isIs_vip()){
            holder.mim_vip.setVisibility(View.VISIBLE);
        }else {
            holder.mim_vip.setVisibility(View.GONE);
        }

        // The comparison is on the exact string "0.00"; any other value, such as "0" or "0.0",
        // takes the red-envelope branch. The unit price is truncated by the int cast, so 150.8
        // shows as 150元/人.
        if (mDatas.get(position).getRedenvelope().equals("0.00")){
            holder.mtv_price.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
            holder.mtv_prices.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
            holder.mim_redenvelope.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.GONE);
            // Both price views hold the same text; exactly one is visible, chosen by whether a red
            // envelope is shown.
            holder.mtv_prices.setVisibility(View.VISIBLE);
        }else {
            holder.mtv_price.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
            holder.mtv_prices.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mtv_prices.setVisibility(View.GONE);
        }

        //住宿   0没住 1住
        if (mDatas.get(position).getStay()==1){
            // Stay values other than 0 or 1 leave rl_stay as the recycled row had it.
            holder.mrl_stay.setVisibility(View.VISIBLE);
        }else if (mDatas.get(position).getStay()==0){
            holder.mrl_stay.setVisibility(View.GONE);
        }



        //按工单状态设置按钮

        if (mDatas.get(position).getStatus()==1){
            // Statuses 1 and 3 get the button drawable, 2 and 4 get beginbutton with a waiting
            // label, and any other status leaves the button as last bound.
            holder.mbt_order.setBackgroundResource(R.drawable.button);
            holder.mbt_order.setText("确认上工");
        }else if (mDatas.get(position).getStatus()==3){
            holder.mbt_order.setBackgroundResource(R.drawable.button);
            holder.mbt_order.setText("确认完工");
        }else if(mDatas.get(position).getStatus()==2||mDatas.get(position).getStatus()==4){
            holder.mbt_order.setBackgroundResource(R.drawable.beginbutton);
            holder.mbt_order.setText("等待确认");
        }

        // This listener is attached whether or not a click listener was set.
        holder.mbt_order.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                LogUtils.e(TAG,"点击了------------------------");
                int layoutPosition=holder.getLayoutPosition();
                // The position comes from getLayoutPosition, but the status is read from the
                // position captured at bind time.
                mOnItemClickLitener.onEvaluateItemClick(layoutPosition,mDatas.get(position).getStatus());
            }
        });


        // Star images are reset on every bind from the creator's score.
        setStar(holder,mDatas.get(position).getCreator().getStar());


        // Row and long-click handlers are attached only if a listener exists at bind time; rows
        // bound earlier keep no handler.
        if (mOnItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    // Reads the holder's current layout position rather than the captured bind
                    // position, which can be stale after items move.
                    int position=holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View view){
                    int position=holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView,position);
                    //表示此事件已经消费，不会触发单击事件
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount(){
        return mDatas.size();
    }

    /**
     * Caches each row's views so binding avoids repeated findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv;
        private final Button mbt_order;
        TextView tv_name;
        TextView mtv_workType;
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
        ImageView mim_frade;
        ImageView mim_fradea;
        ImageView mim_fradeb;
        ImageView mim_fradec;
        ImageView mim_fraded;
        ImageView mim_redenvelope;
        RelativeLayout mrl_stay;



        public MyViewHolder(View view){
            super(view);
            // tv and mtv_time look up the same tv_time view.
            tv=(TextView)view.findViewById(R.id.tv_time);
            mrl_stay = (RelativeLayout) view.findViewById(R.id.rl_stay);
            mbt_order = (Button) view.findViewById(R.id.bt_order);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            mtv_workType = (TextView) view.findViewById(R.id.tv_workType);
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
            mim_redenvelope = (ImageView) view.findViewById(R.id.im_redenvelope);
        }
    }

    /**
     * Scores fall into bands of ten: 0 gives five xiaoxinga images, 1 to 10 one xiaoxingb, 11 to
     * 20 two, up to 41 to 50 for five. A score of 25 takes the 21 to 30 branch, so three xiaoxingb
     * then two xiaoxinga. Scores below 0 or above 50 match no branch and leave the images
     * unchanged.
     */
    private void setStar(MyViewHolder holder,int star)
    {
        LogUtils.i(TAG,"---star----"+star);

        //返回的是0-50分
        if(star==0)
        {
            setGradeWo(R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        }else if(star<11)
        {
            //1颗星
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        }else if(star<21&&star>10)
        {
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        }else if (star<31&&star>20)
        {
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        }else if(star<41&&star>30)
        {
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,holder);
        }else if(star<51&&star>40)
        {
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,holder);
        }


    }
    /**
     * Applies the five resources in order to frade, fradea, fradeb, fradec and fraded, as view
     * backgrounds rather than image sources.
     */
    private void setGradeWo(int one,int two,int there,int four,int five, MyViewHolder holder){
        holder.mim_frade.setBackgroundResource(one);
        holder.mim_fradea.setBackgroundResource(two);
        holder.mim_fradeb.setBackgroundResource(there);
        holder.mim_fradec.setBackgroundResource(four);
        holder.mim_fraded.setBackgroundResource(five);
    }
    /**
     * 计算两点之间距离
     *
     * @param latLng1 点1
     * @param latLng2 点2
     * @return 距离文本，不足1公里以米表示，否则以公里表示
     */
    public String getDistance(LatLng latLng1, LatLng latLng2) {
        // Degrees are converted to radians because Math.sin and Math.cos take radians.
        double radLat1 = latLng1.latitude * (Math.PI / 180);
        double radLat2 = latLng2.latitude * (Math.PI / 180);
        double radLon1 = latLng1.longitude * (Math.PI / 180);
        double radLon2 = latLng2.longitude * (Math.PI / 180);
        // Spherical law of cosines on a sphere of radius 6371 km. The Math.min clamp keeps
        // rounding from pushing the value above 1, which would make acos return NaN, for example
        // when both points are the same.
        double d = Math.acos(Math.min(1.0, Math.sin(radLat1) * Math.sin(radLat2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radLon2 - radLon1))) * 6371;
        // Under one kilometre the result is truncated to whole metres: d = 0.4567 gives
        // (int)456.7, so "456m".
        if (d < 1) {
            return (int)(d * 1000) + "m";
        }
        // Otherwise two decimals in the default locale: d = 3.14159 gives "3.14km".
        return String.format("%.2f", d)+"km";
    }


    private void setButton(){
    }



}

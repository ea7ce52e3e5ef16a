/*
 * Fills one list card per subcontractor work order from a list of
 * `ContractorListBean.DataBean.LstBean` rows. For each card, `onBindViewHolder` works out the
 * distance between the row's coordinates and the shared `Constant.latitude`/`longitude`, and finds
 * the work-type name in `Constant.toplst`. It also picks the avatar URL and sets the price,
 * red-envelope, lodging and VIP views. `setStar` converts the creator's star value into five lit
 * or unlit star images through `setGradeWo`. Taps, long presses and the booking button report back
 * through a single `MyRecyclerViewOnclickInterface`, which should be set before rows are bound.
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

/**
 * 分包商点工订单
 */
public class TopOnefragmentAdapter extends RecyclerView.Adapter<TopOnefragmentAdapter.MyViewHolder> {

    private  String TAG=this.getClass().toString();
    private Context context;//上下文
    private String order_id;
    /**
     * Scratch coordinates that every bind overwrites: the row's position here and the current
     * position in `latLngj`.
     */
    private LatLng latLngw;
    private  LatLng latLngj;
    /**
     * The list is kept by reference, so `getItemCount` and later binds see any changes the caller
     * makes to it.
     */
    private List<ContractorListBean.DataBean.LstBean> mDatas;//数据
    public TopOnefragmentAdapter(Context context, List<ContractorListBean.DataBean.LstBean> mDatas, String order_id){
        Log.e(TAG,"执行了-----------------");
        this.context=context;
        this.mDatas=mDatas;
        this.order_id=order_id;
    }
    /**
     * 点击事件接口回调条目
     */
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;
    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener){

        this.mOnItemClickLitener = mOnItemClickLitener;

    }
    /**
     * 点击事件接口回调按钮
     */
    public void setEvaluateClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener){

        // Writes the same field as `setOnItemClickLitener`, so whichever setter runs last supplies
        // the item, long-press and button callbacks.
        this.mOnItemClickLitener = mOnItemClickLitener;

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // `attachToRoot` is false because `RecyclerView` adds the card to its parent itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_contractorone_item,parent,false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //计算经纬度距离
        if (!TextUtils.isEmpty(Constant.latitude)){
            // Runs only when a current latitude is known; `Constant.longitude` and the row's
            // coordinates must then also parse as doubles, or `parseDouble` throws.
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()),Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj=new LatLng(Double.parseDouble(Constant.latitude),Double.parseDouble(Constant.longitude));
            holder.mtv_site.setText(getDistance(latLngw,latLngj));
        }else {
            holder.mtv_site.setText("");
        }
        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());

        // Cleared first so a recycled card shows no work type when nothing in `toplst` matches.
        holder.mtv_workType.setText("");
        try {
            //索引匹配 工种
            for (int i = 0; i < Constant.toplst.size(); i++) {
                // Compares the row's `wtype` with each entry's id; if several entries match, the
                // last one supplies the name.
                if (Constant.toplst.get(i).getId()==mDatas.get(position).getWtype()){
                    holder.mtv_workType.setText(Constant.toplst.get(i).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));//设置字体颜色
                }
            }

        }catch (Exception e){
            // Any failure during the lookup, such as a null `toplst`, is only logged and leaves
            // the work type blank.
            LogUtils.e(TAG,"e"+e);
        }

        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count())+"单");//订单数量
        //头像
        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())){
            // A value starting with "http" is loaded as it is, a "/static" path gets the fixed
            // host prefix, and any other value gets the host plus "/v1".
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")){
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }else if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")){
                Glide.with(context).load("http://api.workapp.example"+mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }else {
                Glide.with(context).load("http://api.workapp.example/v1"+mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }

        }else {
            // Loads a null model so the recycled view receives a fresh request instead of keeping
            // the previous row's avatar.
            Glide.with(context).load((String) null).into(holder.mim_head);
        }
        // Detects "no red envelope" by exact string match with "0.00", so a value like "0" counts
        // as having one.
        if (mDatas.get(position).getRedenvelope().equals("0.00")){//是否有红包
            // The int cast truncates: a unit price of 85.9 shows as "85元/人". Both price views get
            // the same text, and visibility decides which one shows.
            holder.mtv_price.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");//单价
            holder.mtv_prices.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");//单价隐藏
            holder.mim_redenvelope.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.GONE);
            holder.mtv_prices.setVisibility(View.VISIBLE);//无红包
        }else {
            holder.mtv_price.setText(String.valueOf( (int)mDatas.get(position).getUnit_price())+"元/人");//单价
            holder.mtv_prices.setText(String.valueOf( (int)mDatas.get(position).getUnit_price())+"元/人");//单价隐藏
            holder.mim_redenvelope.setVisibility(View.VISIBLE);//是否有红包
            holder.mtv_price.setVisibility(View.VISIBLE);//单价
            holder.mtv_prices.setVisibility(View.GONE);//单价隐藏
        }
        // Only 1 and 0 are handled; any other value leaves the lodging badge as the recycled view
        // had it.
        if (mDatas.get(position).getStay()==1){//是否包吃住
            holder.mrl_stay.setVisibility(View.VISIBLE);
        }else if (mDatas.get(position).getStay()==0){
            holder.mrl_stay.setVisibility(View.GONE);
        }
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays())+"天");
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours())+"小时");
        holder.mtv_personNumber.setVisibility(View.GONE);
        // Keeps the first 16 characters of the creation time; a shorter string throws
        // `StringIndexOutOfBoundsException`.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0,16));
        if (mDatas.get(position).getCreator().isIs_vip()){//VIP
            holder.mim_vip.setVisibility(View.VISIBLE);
        }else {
            holder.mim_vip.setVisibility(View.GONE);
        }
        //立即预约点击事件
        holder.mbt_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position when the click happens rather than using the bound
                // `position`, though the status is still taken from the bound row.
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onEvaluateItemClick(pos,mDatas.get(position).getStatus());
            }
        });
        setStar(holder,mDatas.get(position).getCreator().getStar());
        //item 点击
        if (mOnItemClickLitener != null) {
            // Item listeners are attached only if a callback was already set when this row was
            // bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.e(TAG,"itemView点击了------------------");
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView,pos);
                    // Returning true consumes the long press, so no ordinary click follows it.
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
     * Caches every view in the card so binding skips repeated `findViewById` calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        private final Button mbt_order;//立即预约
        CircleImageView mim_head;//头像
        ImageView mim_vip;//vip
        TextView tv_name;//名字
        TextView mtv_numberbill;//数量单数
        ImageView mim_frade;//等级
        ImageView mim_fradea;//等级
        ImageView mim_fradeb;//等级
        ImageView mim_fradec;//等级
        ImageView mim_fraded;//等级
        TextView mtv_site;//距离地点
        TextView mtv_workType;//工种
        ImageView mim_redenvelope;//是否有红包
        TextView mtv_day;//天数
        TextView mtv_time;//小时数
        TextView mtv_price;//单价
        TextView mtv_prices;//单价
        TextView mtv_personNumber;//人数
        TextView mtv_workertime;//日期
        RelativeLayout mrl_stay;//是否管住
        public MyViewHolder(View view) {
            super(view);
            // `tv` and `mtv_time` both look up `R.id.tv_time`, so they refer to the same view.
            tv= (TextView) view.findViewById(R.id.tv_time);
            mbt_order=  view.findViewById(R.id.bt_order);//立即预约
            mrl_stay=view.findViewById(R.id.rl_stay);//是否管住
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            mtv_workType = (TextView) view.findViewById(R.id.tv_workType);
            mtv_day=  view.findViewById(R.id.tv_day);
            mtv_time=  view.findViewById(R.id.tv_time);
            mtv_price=  view.findViewById(R.id.tv_price);
            mtv_prices=  view.findViewById(R.id.tv_prices);//单价隐藏
            mtv_personNumber=  view.findViewById(R.id.tv_personNumber);
            mtv_workertime=  view.findViewById(R.id.tv_workertime);
            mtv_numberbill=  view.findViewById(R.id.tv_numberbill);//订单
            mtv_site=  view.findViewById(R.id.tv_site);//距离
            mim_head= (CircleImageView) view.findViewById(R.id.im_head);//头像
            mim_vip= (ImageView) view.findViewById(R.id.im_vip);//VIP
            mim_frade= (ImageView) view.findViewById(R.id.im_frade);
            mim_fradea= (ImageView) view.findViewById(R.id.im_fradea);
            mim_fradeb= (ImageView) view.findViewById(R.id.im_fradeb);
            mim_fradec= (ImageView) view.findViewById(R.id.im_fradec);
            mim_fraded= (ImageView) view.findViewById(R.id.im_fraded);
            mim_redenvelope= (ImageView) view.findViewById(R.id.im_redenvelope);//是否有红包
        }
    }
/**
 * star  0：零颗亮星； 小于11：一颗亮星；11-20：两颗亮星
 * 21-30：三颗亮星；31-40：四颗亮星；41-50：五颗亮星
 */
private void setStar(MyViewHolder holder,int star) {

        // Ranges by star value: 0 gives no lit stars, below 11 (negatives included) one, 11–20
        // two, 21–30 three, 31–40 four and 41–50 five. For example, 25 lights three. Values above
        // 50 match no branch and leave the images unchanged.
        if (star==0){//零颗亮星
            setGradeWo(R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,
                    R.mipmap.xiaoxinga,holder);
        }else  if (star<11){//一颗亮星
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,
                    R.mipmap.xiaoxinga,holder);
        }else  if (star<21&&star>10){//两颗亮星
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,
                    R.mipmap.xiaoxinga,holder);
        }else  if (star<31&&star>20){//三颗亮星
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,
                    R.mipmap.xiaoxinga,holder);
        }else  if (star<41&&star>30){//四颗亮星
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,
                    R.mipmap.xiaoxinga,holder);
        }else  if (star<51&&star>40){//五颗亮星
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,
                    R.mipmap.xiaoxingb,holder);
        }

}
/**
 * 设置五个等级星星的背景图
 * @param frade 第一颗星
 * @param fradea 第二颗星
 * @param fradeb 第三颗星
 * @param fradec 第四颗星
 * @param fraded 第五颗星
 * @param holder
 */
private void setGradeWo(int frade,int fradea,int fradeb,int fradec,int fraded,MyViewHolder holder) {
    // The five IDs apply in order, from the first star on the left of the card's sequence to the
    // fifth.
    holder.mim_frade.setBackgroundResource(frade);
    holder.mim_fradea.setBackgroundResource(fradea);
    holder.mim_fradeb.setBackgroundResource(fradeb);
    holder.mim_fradec.setBackgroundResource(fradec);
    holder.mim_fraded.setBackgroundResource(fraded);
}
/**
 * 计算工位经纬度与当前经纬度的距离
 */
    public String getDistance(LatLng latLng1, LatLng latLng2) {
        // Degrees become radians because `Math.sin` and `Math.cos` take radians.
        double lat1 = (Math.PI / 180) * latLng1.latitude;
        double lat2 = (Math.PI / 180) * latLng2.latitude;

        double lon1 = (Math.PI / 180) * latLng1.longitude;
        double lon2 = (Math.PI / 180) * latLng2.longitude;

        //地球半径
        double R = 6371;

        //两点间距离 km，如果想要米的话，结果*1000就可以了
        double d =  Math.acos(Math.min(1.0, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1))) * R;
                // Uses the spherical law of cosines on a 6371 km sphere. `Math.min(1.0, …)` clamps
                // rounding above 1, which would make `acos` return NaN for two identical points.
                // Under 1 km the result is truncated metres, so 0.4567 km gives "456m"; otherwise
                // it uses two decimals, so 3.14159 gives "3.14km".
                if (d<1){
                    return (int)(d*1000)+"m";
                }else {
                    return String.format("%.2f",d)+"km";
                }
    }

    private void setButton() {

    }
}

/*
 * Binds a list of contractor order entries to RecyclerView rows, one row per list element. The
 * constructor stores the context, the list and an order id. onCreateViewHolder inflates the row
 * layout, MyViewHolder looks up its views once, and onBindViewHolder then fills them from the
 * element at the bound position: creator details, work type, days, hours, area, price, red
 * envelope state, status button, VIP badge and star row. The distance label is computed from the
 * element's coordinates and the shared Constant latitude and longitude. All clicks go to a single
 * MyRecyclerViewOnclickInterface field, which must be set before rows are bound for the row click
 * handlers to be attached.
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

public class ContractorTwoFragmentAdapter extends RecyclerView.Adapter<ContractorTwoFragmentAdapter.MyViewHolder> {
    private Context context;
    /**
     * The list is held by reference, not copied, so changes the caller makes to it appear after
     * the adapter is notified.
     */
    private List<ContractorListBean.DataBean.LstBean> mDatas;
    /**
     * Shared by the status button handler and the row click and long-click handlers.
     */
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;
    /**
     * getClass().toString() gives the class name prefixed with "class ", and that string is used
     * as the log tag.
     */
    private String TAG =getClass().toString();
    private String order_id;
    /**
     * Reassigned on every bind, so these only ever hold the coordinates of the most recently bound
     * row.
     */
    private  LatLng latLngj;
    private  LatLng latLngw;
    public ContractorTwoFragmentAdapter(Context context, List<ContractorListBean.DataBean.LstBean> mDatas,String order_id) {
        Log.e(TAG,"执行了-----------------");
        this.context=context;
        this.mDatas=mDatas;
        this.order_id=order_id;
    }
    /**
     * Looks up every child view once when the row is created, so binding only sets values on the
     * stored references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;//技工名称
        TextView mtv_time;//施工时间
        TextView mtv_price;//施工单价
        TextView mtv_workertime;//发布时间
        TextView mtv_day;//施工天数
        TextView mtv_prices;
        TextView mtv_workType;//工种类型
        ImageView mim_vip;//是否是vip
        CircleImageView mim_head;//技工头像
        ImageView mim_redenvelope;//是否是有红包
        TextView mtv_numberbill;//派单数
        TextView mtv_site;//距离
        ImageView mim_frade;//等级
        ImageView mim_fradea;//等级
        ImageView mim_fradeb;//等级
        ImageView mim_fradec;//等级
        ImageView mim_fraded;//等级
        TextView mtv_personNumber;//施工面积
        RelativeLayout mrl_stay;
        private final Button mbt_order;//订单状态
        public MyViewHolder(View view) {
            super(view);
            mrl_stay= (RelativeLayout) view.findViewById(R.id.rl_stay);
            mbt_order=(Button) view.findViewById(R.id.bt_order);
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
            mim_vip=(ImageView)view.findViewById(R.id.im_vip);
            mim_frade=(ImageView)view.findViewById(R.id.im_frade);
            mim_fradea=(ImageView)view.findViewById(R.id.im_fradea);
            mim_fradeb=(ImageView)view.findViewById(R.id.im_fradeb);
            mim_fradec=(ImageView)view.findViewById(R.id.im_fradec);
            mim_fraded=(ImageView)view.findViewById(R.id.im_fraded);
            mim_redenvelope=(ImageView)view.findViewById(R.id.im_redenvelope);
        }
    }
    /**
     * Sets the same field as setEvaluateClickLitener, so whichever of the two is called last
     * decides the listener for all clicks.
     */
    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface MyRecyclerViewOnclickInterface) {
        this.mOnItemClickLitener = MyRecyclerViewOnclickInterface;
    }
    //接口callback
    public  void setEvaluateClickLitener(MyRecyclerViewOnclickInterface MyRecyclerViewOnclickInterface){
        this.mOnItemClickLitener = MyRecyclerViewOnclickInterface;
    }

    @Override
    public ContractorTwoFragmentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view;
        view = LayoutInflater.from(context).inflate(R.layout.recyclerview_contractortwo_item, parent, false);
        ContractorTwoFragmentAdapter.MyViewHolder holder = new ContractorTwoFragmentAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ContractorTwoFragmentAdapter.MyViewHolder holder, final int position) {
        // Fills every view of the row from the element at position and reads Constant.latitude,
        // Constant.longitude and Constant.lst as shared state.
        LogUtils.i(TAG, position + "---------getSub_wtype---------");
        // The distance is computed only when the current latitude is known; Constant.longitude is
        // assumed to be set along with it. Double.parseDouble throws NumberFormatException on a
        // null or non-numeric coordinate string, and nothing here catches it.
        if (!TextUtils.isEmpty(Constant.latitude)) {
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()),
                    Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj = new LatLng(Double.parseDouble(Constant.latitude),
                    Double.parseDouble(Constant.longitude));
            holder.mtv_site.setText(getDistance(latLngw, latLngj));
        }
        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
        try {
            // The text is cleared first, so a row whose wtype matches no id in Constant.lst shows
            // no work type. If several ids match, the last match wins. Any exception, such as
            // Constant.lst being null, is logged and the rest of the bind continues.
            holder.mtv_workType.setText("");
            for (int m=0;m<Constant.lst.size();m++) {
                if (Constant.lst.get(m).getId()==mDatas.get(position).getWtype() ) {
                    holder.mtv_workType.setText(Constant.lst.get(m).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
                }
            }
        }catch (Exception e){
            LogUtils.e(TAG,"e"+e);
        }
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count())+"单");
        // An empty head_img clears the avatar. Full http URLs load as given, "/static"
        // paths go under the host root, and any other path goes under "/v1".
        if (TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())) {
            Glide.with(context).load((String) null).into(holder.mim_head);
        } else {
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")) {
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else {
                if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")) {
                    Glide.with(context).load("http://api.workapp.example"+mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
                } else {
                    Glide.with(context).load("http://api.workapp.example/v1" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
                }
            }
        }
        // A stay value other than 1 or 0 leaves the visibility as it was.
        if (mDatas.get(position).getStay() ==1){
            holder.mrl_stay.setVisibility(View.VISIBLE);
        }else if (mDatas.get(position).getStay() ==0) {
            holder.mrl_stay.setVisibility(View.GONE);
        }
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays()) + "天");
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours()) + "小时");
        holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWarea()) + "平方米");
        // Shows only the first 16 characters of create_time, which cuts a value such as
        // "yyyy-MM-dd HH:mm:ss" down to the minute. A shorter string throws
        // StringIndexOutOfBoundsException.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0,16));
        // This is an exact string match, so only "0.00" counts as no red envelope. Both price
        // views get the same text, and only one is shown: mtv_prices without the envelope icon,
        // mtv_price with it. The int cast truncates the price, so 45.8 shows as "45元/平方米".
        if (mDatas.get(position).getRedenvelope().equals("0.00")) {
            holder.mtv_price.setText(String.valueOf((int)mDatas.get(position).getUnit_price()) + "元/平方米");
            holder.mtv_prices.setText(String.valueOf((int)mDatas.get(position).getUnit_price()) + "元/平方米");
            holder.mim_redenvelope.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.GONE);
            holder.mtv_prices.setVisibility(View.VISIBLE);
        } else {
            holder.mtv_price.setText(String.valueOf((int)mDatas.get(position).getUnit_price()) + "元/平方米");
            holder.mtv_prices.setText(String.valueOf((int)mDatas.get(position).getUnit_price()) + "元/平方米");
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mtv_prices.setVisibility(View.GONE);
        }
        // Statuses 1 to 4 each set their own background and label. Any other status leaves the
        // button as a previous bind set it.
        if (mDatas.get(position).getStatus() ==1) {
            holder.mbt_order.setBackgroundResource(R.drawable.beginbutton);
            holder.mbt_order.setText("等待上工");
        }else if (mDatas.get(position).getStatus() ==2) {
            holder.mbt_order.setBackgroundResource(R.drawable.button);
            holder.mbt_order.setText("确认开工");
        }else if (mDatas.get(position).getStatus() ==3) {
            holder.mbt_order.setBackgroundResource(R.drawable.beginbutton);
            holder.mbt_order.setText("等待完工");
        }else if (mDatas.get(position).getStatus() ==4) {
            holder.mbt_order.setBackgroundResource(R.drawable.button);
            holder.mbt_order.setText("确认完工");
        }
        holder.mbt_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, "itemView点击了------------------");
                // The position passed comes from the holder at click time, but the status is read
                // with the position captured when the row was bound.
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onEvaluateItemClick(pos,mDatas.get(position).getStatus());
            }
        });
        if (mDatas.get(position).getCreator().isIs_vip()) {
            holder.mim_vip.setVisibility(View.VISIBLE);
        }else{
            holder.mim_vip.setVisibility(View.GONE);
        }
        // Sets the five star images from the creator's star score.
        setStar(holder,mDatas.get(position).getCreator().getStar());
// 条目点击与长按
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.e(TAG, "itemView点击了------------------");
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so no normal click fires after it.
                    return true;
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // Returns the size of the current list, so each element gets one row.
        return mDatas.size();
    }
    private void setButton() {

    }
    private void setStar(MyViewHolder holder, int star) {
        LogUtils.i(TAG,"---star----"+star);
        // Each band of ten sets one more leading icon to xiaoxingb and the rest to xiaoxinga. For
        // example, star 27 falls in 21 to 30, giving three xiaoxingb icons and two xiaoxinga
        // icons. Any star below 11 other than 0, negatives included, gives one. A score above 50
        // matches no branch and leaves the icons unchanged.
        if (star == 0) {
            setGradeWo(R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        } else if (star < 11) {
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        } else if (star < 21 && star > 10) {
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        } else if (star < 31 && star > 20) {
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,R.mipmap.xiaoxinga,holder);
        } else if (star < 41 && star > 30) {
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxinga,holder);
        } else if (star < 51 && star > 40) {
            setGradeWo(R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,R.mipmap.xiaoxingb,holder);
        }
    }
    private void setGradeWo(int frade, int fradea, int fradeb, int fradec, int fraded, MyViewHolder holder) {
        // The images are set as view backgrounds, in order from mim_frade through mim_fraded.
        holder.mim_frade.setBackgroundResource(frade);
        holder.mim_fradea.setBackgroundResource(fradea);
        holder.mim_fradeb.setBackgroundResource(fradeb);
        holder.mim_fradec.setBackgroundResource(fradec);
        holder.mim_fraded.setBackgroundResource(fraded);
    }
    // 球面余弦公式计算两点间距离,地球半径取6371km
    public String getDistance(LatLng from, LatLng to) {
        // 0.017453292519943295 is π/180, which converts degrees to radians.
        double fromLat = from.latitude * 0.017453292519943295D;
        double toLat = to.latitude * 0.017453292519943295D;
        double fromLng = from.longitude * 0.017453292519943295D;
        double toLng = to.longitude * 0.017453292519943295D;
        // Math.min caps the cosine term at 1, because rounding can push it just above 1 for nearly
        // identical points, and acos would then return NaN.
        double distanceKm = 6371.0D * Math.acos(Math.min(1.0D, Math.sin(fromLat) * Math.sin(toLat) + Math.cos(fromLat) * Math.cos(toLat) * Math.cos(toLng - fromLng)));
        // Distances under 1 km are truncated to whole metres, so 0.4567 km becomes "456m".
        // Otherwise the result has two decimals, so 3.14159 km becomes "3.14km". String.format
        // uses the default locale, so the decimal separator can be a comma.
        return distanceKm < 1.0D ? (int)(distanceKm * 1000) + "m" : String.format("%.2f", new Object[]{Double.valueOf(distanceKm)}) + "km";
    }
}

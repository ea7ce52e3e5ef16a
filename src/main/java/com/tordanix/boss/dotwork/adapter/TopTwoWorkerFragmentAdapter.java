/*
 * Fills RecyclerView rows, each inflated from one row layout, with the contractor work orders in a
 * list. onBindViewHolder reads the list entry at each position and sets the creator's name,
 * avatar, VIP badge, order count and star rating, plus the order's work type, days, hours, price,
 * post time and red-envelope state. Work type names come from the shared Constant.toplst list, and
 * the distance comes from the shared Constant.latitude and Constant.longitude, so both must be
 * filled before binding for those fields to show. A listener given to setOnItemClickLitener
 * receives the row view and its current layout position on click or long click.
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
import com.tordanix.boss.Interface.MyRecyclerViewOnclickInterface;
import com.tordanix.boss.dotwork.bean.ContractorListBean;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TopTwoWorkerFragmentAdapter extends RecyclerView.Adapter<TopTwoWorkerFragmentAdapter.MyViewHolder> {

    /**
     * getClass().toString() gives "class " followed by the full class name, and that whole string
     * is used as the log tag.
     */
    private String TAG = getClass().toString();
    private Context context;
    /**
     * The constructor stores the caller's list as is, and getItemCount reads its size, so changes
     * the owner makes appear after the adapter is notified.
     */
    private List<ContractorListBean.DataBean.LstBean> mDatas;
    /**
     * Stays null until setOnItemClickLitener is called; rows bound while it is null get no click
     * or long-click handlers.
     */
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;
    /**
     * latLngw and latLngj are overwritten on every bind and are only read inside that same
     * onBindViewHolder call.
     */
    private LatLng latLngw;//订单位置
    private LatLng latLngj;//当前位置

    public TopTwoWorkerFragmentAdapter(Context context, List<ContractorListBean.DataBean.LstBean> mDatas) {
    Log.e(TAG,"执行了-----------------");
        this.context = context;
        this.mDatas =mDatas;

    }

    /**
     * Only rows bound after this call pick up the listener, because onBindViewHolder checks for it
     * when attaching handlers.
     */
    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public TopTwoWorkerFragmentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Passing the parent with attachToRoot false lets the row use the parent's layout params while
    // RecyclerView does the attaching itself.
    TopTwoWorkerFragmentAdapter.MyViewHolder holder = new TopTwoWorkerFragmentAdapter.MyViewHolder(LayoutInflater.from(
                context).inflate(R.layout.recyclerview_contractortwo_workerworkitem, parent,
                false));
        return holder;
    }

    /**
     * 设置值,数据适配位置
     */
    @Override
    public void onBindViewHolder(final TopTwoWorkerFragmentAdapter.MyViewHolder holder, final int position) {

        LogUtils.i(TAG,position+"---------getSub_wtype---------");

        // The distance is only computed when a current latitude is known; the order's tlatitude
        // and tlongitude are strings parsed with Double.parseDouble. If no latitude is known,
        // mtv_site is not set here and keeps the text the layout or an earlier binding gave it.
        if (!TextUtils.isEmpty(Constant.latitude)){
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()),Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj = new LatLng(Double.parseDouble(Constant.latitude),Double.parseDouble(Constant.longitude));
            holder.mtv_site.setText(getDistance(latLngw,latLngj));
        }

        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());

        // Clearing the work type first means a recycled row shows nothing when no entry in
        // Constant.toplst has a matching id.
        holder.mtv_workType.setText("");
        // The loop checks every entry in Constant.toplst, so if several ids match, the last one
        // wins. Any exception, for example a null list, is only logged, and the work type text
        // stays empty.
        try {
            //工种
            for (int i = 0; i < Constant.toplst.size(); i++) {
                if (Constant.toplst.get(i).getId() == mDatas.get(position).getWtype()) {
                    holder.mtv_workType.setText(Constant.toplst.get(i).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
                }
            }
        }catch (Exception e){
            LogUtils.e(TAG,"e"+e);
        }
        //单数mtv_numberbill
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count())+"单");
        //头像

        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())) {
            // A head_img starting with "http" loads as given. One starting with "/static" gets the
            // host root prepended, and any other value gets the host plus "/v1". An empty value
            // clears the image.
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")) {
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")) {
                Glide.with(context).load("http://api.kgservice.example"+mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else {
                Glide.with(context).load("http://api.kgservice.example/v1"+mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }
        } else {
            // A null model makes Glide clear the view, so a recycled row does not keep the avatar
            // of the item it showed before.
            Glide.with(context).load((String) null).into(holder.mim_head);
        }


        //stay为1显示，0隐藏
        if (mDatas.get(position).getStay() == 1) {
            // A stay value other than 0 or 1 leaves the visibility as the row last had it.
            holder.mrl_stay.setVisibility(View.VISIBLE);
        } else if (mDatas.get(position).getStay() == 0) {
            holder.mrl_stay.setVisibility(View.GONE);
        }
        //记工天数
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays())+"天");
        //记工时间
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours())+"小时");
        //工价
        holder.mtv_carmoney.setText(String.valueOf(mDatas.get(position).getUnit_price()));
        //班组人数不显示
        holder.mtv_personNumber.setVisibility(View.GONE);
        // Only the first 16 characters of create_time are kept. A shorter string makes substring
        // throw StringIndexOutOfBoundsException.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0, 16));


        //有红包时显示红包图标
        if (mDatas.get(position).getRedenvelope().equals("0.00")) {
            // Only the exact string "0.00" counts as having no red envelope; "0" or "5.00" take
            // the else branch. The int cast drops the fraction, so a unit price of 150.8 shows as
            // "150元/人".
            holder.mtv_price.setText(String.valueOf((int) mDatas.get(position).getUnit_price()) + "元/人");
            holder.mtv_prices.setText(String.valueOf((int) mDatas.get(position).getUnit_price()) + "元/人");
            holder.mim_redenvelope.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.GONE);
            holder.mtv_prices.setVisibility(View.VISIBLE);

        } else {
            holder.mtv_price.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
            holder.mtv_prices.setText(String.valueOf((int)mDatas.get(position).getUnit_price())+"元/人");
            // Both price views always hold the same text. Only visibility differs: mtv_price shows
            // next to the red-envelope icon, and mtv_prices shows when there is none.
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mtv_prices.setVisibility(View.GONE);
        }

        //vip
        if (mDatas.get(position).getCreator().isIs_vip()) {
            holder.mim_vip.setVisibility(View.VISIBLE);
        } else {
            holder.mim_vip.setVisibility(View.GONE);
        }


        setStar(holder, mDatas.get(position).getCreator().getStar());

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so
                    // the callback gets the row's current position even after items move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so a normal click is not also
                    // delivered for the same touch.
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
     * Each view is looked up once per inflated row and reused on every later bind of that holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        RelativeLayout mrl_stay;

        TextView tv_name;
        TextView mtv_workType;//工种
        TextView mtv_day;//记工天数
        TextView mtv_time;//记工时间
        TextView mtv_price;//工价
        TextView mtv_prices;//工价2
        TextView mtv_carmoney;//结包金额
        TextView mtv_personNumber;//班组人数
        TextView mtv_workertime;//发单时间
        TextView mtv_numberbill;//接单数量
        TextView mtv_site;//距离

        CircleImageView mim_head;//头像
        ImageView mim_vip;//是否是会员
        ImageView mim_frade;//星星等级1
        ImageView mim_fradea;//星星等级2
        ImageView mim_fradeb;//星星等级3
        ImageView mim_fradec;//星星等级4
        ImageView mim_fraded;//星星等级5

        ImageView mim_redenvelope;//红包图片

        public MyViewHolder(View view) {
            super(view);

            // tv and mtv_time both resolve R.id.tv_time, so they refer to the same TextView.
            tv = (TextView) view.findViewById(R.id.tv_time);
            mrl_stay = view.findViewById(R.id.rl_stay);

            tv_name = view.findViewById(R.id.tv_name);//名字
            mtv_workType = view.findViewById(R.id.tv_workType);//工种
            mtv_day = view.findViewById(R.id.tv_day);//几天
            mtv_time = view.findViewById(R.id.tv_time);//小时
            mtv_price = view.findViewById(R.id.tv_price);//工价
            mtv_prices = view.findViewById(R.id.tv_prices);//工价2
            mtv_carmoney = view.findViewById(R.id.tv_carmoney);//结包金额
            mtv_personNumber = view.findViewById(R.id.tv_personNumber);//班组人数
            mtv_workertime = view.findViewById(R.id.tv_workertime);//发单时间
            mtv_numberbill = view.findViewById(R.id.tv_numberbill);//接单数量
            mtv_site = view.findViewById(R.id.tv_site);//距离

            mim_head = view.findViewById(R.id.im_head);//头像
            mim_vip = view.findViewById(R.id.im_vip);//vip
            mim_frade = view.findViewById(R.id.im_frade);//星星等级1
            mim_fradea = view.findViewById(R.id.im_fradea);//星星等级2
            mim_fradeb = view.findViewById(R.id.im_fradeb);//星星等级3
            mim_fradec = view.findViewById(R.id.im_fradec);//星星等级4
            mim_fraded = view.findViewById(R.id.im_fraded);//星星等级5

            mim_redenvelope = view.findViewById(R.id.im_redenvelope);//红包
        }

    }

    //星级
    private void setStar(MyViewHolder holder, int star) {
        LogUtils.i(TAG, "---star----" + star);
        // Ratings fall into buckets of ten, and the number of leading xiaoxingb images equals the
        // bucket. 0 gives none, 1–10 gives one, and 41–50 gives five. For example, a star of 27
        // falls in 21–30 and gets three xiaoxingb followed by two xiaoxinga.
        if (star == 0) {
            setGradeWo(R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,
                    R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (star < 11) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxinga,
                    R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (star < 21 && star > 10) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,
                    R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (star < 31 && star > 20) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,
                    R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (star < 41 && star > 30) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,
                    R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, holder);
        } else if (star < 51 && star > 40) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,
                    R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, holder);
        }
    }

    /**
     * Arguments star1 to star5 go to the first through fifth star views, in that order.
     */
    private void setGradeWo(int star1, int star2, int star3, int star4, int star5, MyViewHolder holder) {
        holder.mim_frade.setBackgroundResource(star1);
        holder.mim_fradea.setBackgroundResource(star2);
        holder.mim_fradeb.setBackgroundResource(star3);
        holder.mim_fradec.setBackgroundResource(star4);
        holder.mim_fraded.setBackgroundResource(star5);
    }
    // 计算两个坐标之间的距离
    public String getDistance(LatLng bdLatLng1, LatLng bdLatLng2) {

            // Inputs are in degrees, and each one is converted to radians before the trigonometry
            // below.
            double earthRadius = 6371.0;
            double lat1 = bdLatLng1.latitude * (Math.PI / 180.0);
            double lat2 = bdLatLng2.latitude * (Math.PI / 180.0);
            double lng1 = bdLatLng1.longitude * (Math.PI / 180.0);
            double lng2 = bdLatLng2.longitude * (Math.PI / 180.0);
            // Spherical law of cosines with a mean earth radius of 6371 km, so the result is in
            // kilometres. The acos argument is capped at 1 so rounding on nearly identical points
            // cannot produce NaN.
            double distance = Math.acos(Math.min(1.0, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng2 - lng1))) * earthRadius;

        // Under one kilometre, the result is truncated to whole metres: 0.4567 km becomes (int)
        // 456.7, which is "456m". Otherwise it is kept to two decimals: 3.14159 km becomes
        // "3.14km". String.format uses the default locale, so the decimal separator can be a
        // comma.
        if(distance<1){
            return (int)(distance*1000)+"m";
        }else {
            return String.format("%.2f",distance)+"km";
        }
    }
    private void setButton(){

    }
}

/*
 * Binds a list of order entries to RecyclerView rows showing the creator's details, the pay and
 * work terms, and the distance from the device's stored location. RecyclerView calls
 * onCreateViewHolder to inflate a row and cache its views in MyViewHolder, then calls
 * onBindViewHolder to fill them from mDatas at that position. Binding reads shared static state in
 * Constant: the device coordinates and the work-type list. Before forwarding a click to the
 * listener given to setOnItemClickLitener, it writes the row's comment status to
 * Constant.dotComment_status.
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

public class DotThreeWorkerFragmentAdapter extends RecyclerView.Adapter<DotThreeWorkerFragmentAdapter.MyViewHolder> {

    private String TAG = this.getClass().toString();

    /**
     * Scratch coordinates for the row's location and the device location; they are overwritten on
     * every bind and only read inside onBindViewHolder.
     */
    private LatLng latLngw;
    private LatLng latLngj;
    private Context context;
    private List<DotBossSendOrdersBean.DataBean.LstBean> mDatas;
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;

    public DotThreeWorkerFragmentAdapter(Context context, List<DotBossSendOrdersBean.DataBean.LstBean> mDatas) {
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        // The list is kept by reference, not copied, so later changes by the caller show up here
        // once the adapter is notified.
        this.mDatas = mDatas;
    }

    //RecyclerView的单击事件
    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
        // Must be set before a row or its button is clicked, because the click handlers call this
        // listener without a null check.
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView can add the row to the parent itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.recyclerview_dotthree_workerworkitem, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LogUtils.i(TAG, "" + position + "---------getSub_wtype---------" + mDatas.get(position).getSub_wtype() + "-----name----" + mDatas.get(position).getCreator().getNickname() + "-----头像地址-----" + mDatas.get(position).getCreator().getHead_img());

        // Only the device latitude is tested; the row's coordinates and Constant.longitude must
        // then parse as doubles or parseDouble throws. When the latitude is empty, the distance
        // text is left as the layout or an earlier bind set it.
        if (!TextUtils.isEmpty(Constant.latitude)) {
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()), Double.parseDouble(mDatas.get(position).getTlongitude()));

            latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));
            holder.mtv_site.setText(getDistance(latLngw, latLngj));
        }
//        昵称
        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
//        工种
        holder.mtv_workType.setText("");
        // Clears the work type, then scans Constant.lst for an entry whose id equals the row's
        // wtype. On a match it sets that name and colour, and a later match overwrites an earlier
        // one. Any exception, such as a null list, is only logged, so the row still binds.
        try{
            for (int i= 0;i<Constant.lst.size();i++){
                if (Constant.lst.get(i).getId() == mDatas.get(position).getWtype()){
                    holder.mtv_workType.setText(Constant.lst.get(i).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
                }
            }
        }catch (Exception e){
            LogUtils.e(TAG,"e"+e);
        }
//        加入订单数
        holder.mtv_numberbill.setText(mDatas.get(position).getCreator().getOrder_count() + "单");
//        头像
        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())) {

            // Three avatar forms: a full address is loaded as is, a path beginning with /static is
            // joined to the server host, and any other value is joined to the host with a
            // versioned prefix.
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")) {
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")) {

                Glide.with(context).load("http://api.app.example" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else {
                Glide.with(context).load("http://api.app.example/v1" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }
        } else {
            // Loading null still replaces any earlier request on this recycled image view, so it
            // does not keep another row's avatar.
            Glide.with(context).load((String) null).into(holder.mim_head);
        }
//        天数
        holder.mtv_day.setText(mDatas.get(position).getWdays() / 30 + "个月");
//        时长
        holder.mtv_time.setText(mDatas.get(position).getWhours() + "小时");
//        车费钱
        holder.mtv_carmoney.setText(String.valueOf(mDatas.get(position).getUnit_price()));
//        所需人数
        holder.mtv_personNumber.setText(mDatas.get(position).getWnum() + "人");
//        创建时间
        String substring = mDatas.get(position).getCreate_time().substring(0, 16);
        // Keeps the first 16 characters of the creation time; a shorter string makes substring
        // throw.
        holder.mtv_workertime.setText(substring);
//        VIP
        if (mDatas.get(position).getCreator().isIs_vip()) {
            // The cast drops the fraction, so a unit price of 150.8 shows as "150元/人". Both price
            // views get the same text, and the VIP flag only chooses which one is visible along
            // with the VIP icon.
            holder.mtv_price.setText((int)mDatas.get(position).getUnit_price() + "元/人");
            holder.mtv_prices.setText((int)mDatas.get(position).getUnit_price() + "元/人");
            holder.mim_vip.setVisibility(View.VISIBLE);
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mtv_prices.setVisibility(View.GONE);
        } else {
            holder.mtv_price.setText((int)mDatas.get(position).getUnit_price() + "元/人");
            holder.mtv_prices.setText((int)mDatas.get(position).getUnit_price() + "元/人");
            holder.mim_vip.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.GONE);
            holder.mtv_prices.setVisibility(View.VISIBLE);
        }
//        是否有红包
        if (mDatas.get(position).getRedenvelope().equals("0.00")) {
            // An exact string match, so only "0.00" hides the red-envelope icon; values such as
            // "0" or "0.0" show it.
            holder.mim_redenvelope.setVisibility(View.GONE);
        } else {
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
        }
//        续工
        if (mDatas.get(position).getStay() == 1) {
            // Only stay values 1 and 0 change visibility; any other value leaves the recycled
            // row's state unchanged.
            holder.mrl_stay.setVisibility(View.VISIBLE);
        } else if (mDatas.get(position).getStay() == 0) {
            holder.mrl_stay.setVisibility(View.GONE);
        }
//        按钮

        if (mDatas.get(position).getComment_status() == 0) {//去评价
            // Statuses 0 and 2 get the "去评价" label with the default button, and 1 and 3 get "查看评价"
            // in blue. Any other status keeps whatever text and background an earlier bind left.
            holder.mbt_order.setText("去评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button);

        } else if (mDatas.get(position).getComment_status() == 1) {
            holder.mbt_order.setText("查看评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button_blue);


        } else if (mDatas.get(position).getComment_status() == 2) {
            holder.mbt_order.setText("去评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button);


        } else if (mDatas.get(position).getComment_status() == 3) {
            holder.mbt_order.setText("查看评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button_blue);


        }
        holder.mbt_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG,"点击了------------------------");

                // The status is stored in shared static state before the callback, so the receiver
                // can read it from Constant as well as from the argument.
                Constant.dotComment_status = mDatas.get(position).getComment_status();
                // The callback gets the holder's current layout position, while the data is read
                // at the position captured when the row was bound.
                final int layoutPosition = holder.getLayoutPosition();
                mOnItemClickLitener.onEvaluateItemClick(layoutPosition,mDatas.get(position).getComment_status());

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int layoutPosition = holder.getLayoutPosition();

                Constant.dotComment_status = mDatas.get(position).getComment_status();

                mOnItemClickLitener.onItemClick(holder.itemView, layoutPosition);


            }
        });
//星星
        setStar(holder, mDatas.get(position).getCreator().getStar());
        //判断是否设置了监听器
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, layoutPosition);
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
     * Looks up every child view once per inflated row, so each bind only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mim_head;//头像

        TextView tv_name;
        TextView mtv_numberbill;//加入订单数
        TextView mtv_workType;//工种
        TextView mtv_day;//天数
        TextView mtv_time;//时间
        TextView mtv_price;
        TextView mtv_prices;
        ImageView mim_vip;//VIP
        TextView mtv_site;
        TextView mtv_carmoney;//车费

        TextView mtv_personNumber;//人数
        TextView mtv_workertime;//时间
        ImageView mim_frade;//星星等级
        ImageView mim_fradea;//星星等级
        ImageView mim_fradeb;//星星等级
        ImageView mim_fradec;//星星等级
        ImageView mim_fraded;//星星等级
        ImageView mim_redenvelope;//红包

        RelativeLayout mrl_stay;//续工的
        private final Button mbt_order;//按钮

        public MyViewHolder(View view) {
            super(view);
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
     * Maps a star score to how many of the five images use xiaoxingb, in steps of ten: 0 gives
     * none, 1 to 10 gives one, 11 to 20 gives two, and so on up to 41 to 50 for all five. For
     * example, 27 gives three. Negative values and values above 50 match no branch and leave the
     * images as they were.
     */
    private void setStar(MyViewHolder holder, int star) {
        LogUtils.i(TAG, "---star----" + star);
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
     * Applies the five backgrounds in order, from mim_frade through mim_fraded.
     */
    private void setGradeWo(int grard1, int grarda, int gradeb, int gradec, int graded, MyViewHolder holder) {
        holder.mim_frade.setBackgroundResource(grard1);
        holder.mim_fradea.setBackgroundResource(grarda);
        holder.mim_fradeb.setBackgroundResource(gradeb);
        holder.mim_fradec.setBackgroundResource(gradec);
        holder.mim_fraded.setBackgroundResource(graded);
    }

    //球面余弦公式计算两点间距离（公里）
    public String getDistance(LatLng loc1, LatLng loc2) {

        // Earth radius in kilometres, so the result of the spherical law of cosines comes out in
        // kilometres.
        double earth_r = 6371;
        double radLat1 = loc1.latitude * (Math.PI / 180);
        double radLat2 = loc2.latitude * (Math.PI / 180);
        double radLng1 = loc1.longitude * (Math.PI / 180);
        double radLng2 = loc2.longitude * (Math.PI / 180);
        // The argument is clamped to the range -1 to 1 because rounding can push it slightly
        // outside, where acos returns NaN; identical points then give 0.
        double calculation = Math.acos(Math.min(1, Math.max(-1, Math.sin(radLat1) * Math.sin(radLat2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radLng2 - radLng1)))) * earth_r;
        if (calculation < 1) {
            // Below one kilometre the distance is truncated to whole metres, so 0.5678 km becomes
            // "567m".
            return (int) (calculation * 1000) + "m";
        }
        // At one kilometre or more it keeps two decimals, so 3.14159 becomes "3.14km". The format
        // uses the default locale, which may change the decimal separator.
        String calculation2 = String.format("%.2f", calculation);
        return calculation2 + "km";
    }

    private void setButton() {

    }
}

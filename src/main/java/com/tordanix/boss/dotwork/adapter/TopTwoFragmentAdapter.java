/*
 * Binds a list of order entries to the rows of a RecyclerView. Each row shows the creator's name,
 * avatar, star grade, VIP badge and order count, along with the work type, days, hours, price, a
 * status button and the distance from the device's saved coordinates to the entry's site.
 * onCreateViewHolder inflates a row, and MyViewHolder looks up its views once. onBindViewHolder
 * then fills them on every bind, reading the shared work-type list and coordinates held in
 * Constant and calling setStar and getDistance as helpers. All click callbacks go to the single
 * listener held in mOnItemClickLitener.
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

public class TopTwoFragmentAdapter extends RecyclerView.Adapter<TopTwoFragmentAdapter.MyViewHolder> {

    private String TAG = this.getClass().toString();
    private Context context;
    private List<ContractorListBean.DataBean.LstBean> mDatas;
    /**
     * Scratch coordinates that each bind overwrites: latLngw is the entry's site and latLngj is
     * the device's position. Neither keeps a meaning between binds.
     */
    private LatLng latLngj;

    private LatLng latLngw;
    /**
     * Only callback target for row clicks, long clicks and button clicks. Both setters below write
     * this field, so whichever is called last wins.
     */
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;
    private String order_id;

    public TopTwoFragmentAdapter(Context context, List<ContractorListBean.DataBean.LstBean> mDatas, String order_id) {
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        this.mDatas = mDatas;
        this.order_id = order_id;
    }

    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Writes the same field as setOnItemClickLitener and does not add a second listener.
     */
    public void setEvaluateClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // so the layout params from the row XML are kept.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_contractortwo_item, parent, false));
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LogUtils.i(TAG, position + "---------getSub_wtype---------");
        //经纬度、的转换
        if (!TextUtils.isEmpty(Constant.latitude)) {
            //工地经纬度
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()), Double.parseDouble(mDatas.get(position).getTlongitude()));
            //自己的经纬度
            latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));
            //比较距离
            String distance = getDistance(latLngw, latLngj);
            // Set only when Constant.latitude is non-empty; otherwise this bind leaves the site
            // text untouched. Both coordinate pairs go through Double.parseDouble, so a
            // non-numeric string throws here.
            holder.mtv_site.setText(distance);
        }
        //姓名
        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
        //workType
        holder.mtv_workType.setText("");
        try {
            // The loop does not break, so if several entries share the id, the last match sets the
            // name. Any exception is logged, and the work-type text stays empty.
            for (int i = 0; i < Constant.toplst.size(); i++) {
                // The entry's wtype is matched against the id of each element of the shared
                // Constant.toplst list to find its display name.
                if (Constant.toplst.get(i).getId() == mDatas.get(position).getWtype()) {
                    holder.mtv_workType.setText(Constant.toplst.get(i).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));

                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "e" + e);
        }
        //单数
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count()) + "单");
        //头像
        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())) {
            // URLs starting with "http" load as given. Paths starting with "/static" are prefixed
            // with a fixed base address, and any other path gets a base address with a version
            // segment.
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")) {
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")) {
                Glide.with(context).load("http://api.app.example" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else {
                Glide.with(context).load("http://api.app.example/v1" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }
        } else {
            // Loading a null model makes Glide clear the target, so a recycled row does not keep
            // the avatar from its previous entry.
            Glide.with(context).load((String) null).into(holder.mim_head);
        }
        //驻场
        if (mDatas.get(position).getStay() == 1) {
            // Stay 1 shows the block and 0 hides it. Any other value leaves the visibility from
            // the row's last bind.
            holder.mrl_stay.setVisibility(View.VISIBLE);
        } else if (mDatas.get(position).getStay() == 0)
            holder.mrl_stay.setVisibility(View.GONE);
        //天数
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays()) + "天");
        //时长
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours()) + "小时");
        //人员
        holder.mtv_personNumber.setVisibility(View.GONE);
        //时间
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0, 16));
        //是否有红包
        if (mDatas.get(position).getRedenvelope().equals("0.00")) {
            // The price is cast to int, which truncates, so 99.9 shows as "99元/人". When the red
            // envelope is "0.00", only mtv_prices is visible; otherwise the envelope icon and
            // mtv_price are shown instead. Both texts are always set, so either view is ready.
            holder.mtv_price.setText(String.valueOf((int) mDatas.get(position).getUnit_price()) + "元/人");
            holder.mtv_prices.setText(String.valueOf((int) mDatas.get(position).getUnit_price()) + "元/人");
            holder.mim_redenvelope.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.GONE);
            holder.mtv_prices.setVisibility(View.VISIBLE);
        } else {
            holder.mtv_price.setText(String.valueOf((int) mDatas.get(position).getUnit_price()) + "元/人");
            holder.mtv_prices.setText(String.valueOf((int) mDatas.get(position).getUnit_price()) + "元/人");
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mtv_prices.setVisibility(View.GONE);
        }
        // Status 1 and 3 use the beginbutton background, and 2 and 4 use the button background,
        // each with its own label. Other values leave the button as the last bind set it.
        if (mDatas.get(position).getStatus() == 1) {
            holder.mbt_order.setBackgroundResource(R.drawable.beginbutton);
            holder.mbt_order.setText("等待上工");
        } else if (mDatas.get(position).getStatus() == 2) {
            holder.mbt_order.setBackgroundResource(R.drawable.button);
            holder.mbt_order.setText("确认开工");
        } else if (mDatas.get(position).getStatus() == 3) {
            holder.mbt_order.setBackgroundResource(R.drawable.beginbutton);
            holder.mbt_order.setText("等待完工");
        } else if (mDatas.get(position).getStatus() == 4) {
            holder.mbt_order.setBackgroundResource(R.drawable.button);
            holder.mbt_order.setText("确认完工");

        }
        holder.mbt_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e(TAG, "itemView点击了------------------");
                // pos is read at click time, but the status passed alongside it comes from the
                // position captured at bind time.
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onEvaluateItemClick(pos,mDatas.get(position).getStatus());
            }
        });
        if (mDatas.get(position).getCreator().isIs_vip()) {
            holder.mim_vip.setVisibility(View.VISIBLE);
        } else {
            holder.mim_vip.setVisibility(View.GONE);
        }
        //输入星标
        setStar(holder, mDatas.get(position).getCreator().getStar());
        // Row click and long click are wired only if a listener was set before this bind. Setting
        // one later takes effect only on rows bound after that.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.e(TAG, "itemView点击了------------------");
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Row count follows the list passed to the constructor, so the caller must notify the
        // adapter after changing that list.
        return mDatas.size();
    }

    /**
     * Caches the row's views so each bind avoids repeated findViewById calls. The five mim_frade
     * views are the star icons, filled from left to right.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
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
        ImageView mim_redenvelope;
        private final Button mbt_order;
        RelativeLayout mrl_stay;

        public MyViewHolder(View view) {
            super(view);
            mrl_stay = view.findViewById(R.id.rl_stay);
            mbt_order = view.findViewById(R.id.bt_order);
            tv_name = view.findViewById(R.id.tv_name);
            mtv_workType = view.findViewById(R.id.tv_workType);
            mtv_day = view.findViewById(R.id.tv_day);
            mtv_time = view.findViewById(R.id.tv_time);
            mtv_price = view.findViewById(R.id.tv_price);
            mtv_prices = view.findViewById(R.id.tv_prices);
            mtv_personNumber = view.findViewById(R.id.tv_personNumber);
            mtv_workertime = view.findViewById(R.id.tv_workertime);
            mtv_numberbill = view.findViewById(R.id.tv_numberbill);
            mtv_site = view.findViewById(R.id.tv_site);
            mim_head = view.findViewById(R.id.im_head);
            mim_vip = view.findViewById(R.id.im_vip);
            mim_frade = view.findViewById(R.id.im_frade);
            mim_fradea = view.findViewById(R.id.im_fradea);
            mim_fradeb = view.findViewById(R.id.im_fradeb);
            mim_fradec = view.findViewById(R.id.im_fradec);
            mim_fraded = view.findViewById(R.id.im_fraded);
            mim_redenvelope = view.findViewById(R.id.im_redenvelope);
        }
    }

    /**
     * 输入等级
     *
     * @param holder
     * @param star
     */
    private void setStar(MyViewHolder holder, int star) {
        LogUtils.i(TAG, "---star----" + star);
        // Each 10 points fills one more star: 0 fills none, 1–10 fills one, and so on up to 41–50,
        // which fills five. For example, 25 passes the 21–30 branch and fills three. A negative
        // value falls into the first "< 11" branch and fills one.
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
     * 设置显示
     */
    private void setGradeWo(int first, int second, int third, int fourth, int fifth, MyViewHolder holder) {
        // Applies the five drawables, in order, as backgrounds of the five star views.
        holder.mim_frade.setBackgroundResource(first);
        holder.mim_fradea.setBackgroundResource(second);
        holder.mim_fradeb.setBackgroundResource(third);
        holder.mim_fradec.setBackgroundResource(fourth);
        holder.mim_fraded.setBackgroundResource(fifth);
    }

    /**
     * @param from 起始位置
     * @param to   终点位置
     * @return 距离
     */
    public String getDistance(LatLng from, LatLng to) {
        // The radius is in kilometres, so the arc length computed below is in kilometres too.
        double EARTH_RADIUS = 6371.0;//地球半径
        double PI = Math.PI;
        double RAD = PI / 180.0;
        // Degrees are converted to radians, as Math.sin and Math.cos expect.
        double f1 = from.latitude * RAD;//这个数字是纬度
        double f2 = to.latitude * RAD;
        double g1 = from.longitude * RAD;//这个数字是经度
        double g2 = to.longitude * RAD;

        //球面余弦公式求两点间的圆心角
        double s = Math.acos(Math.min(1.0, Math.cos(f1) * Math.cos(f2) * Math.cos(g1 - g2)
                + Math.sin(f1) * Math.sin(f2)));
        // Multiplying the central angle in radians by the radius gives the great-circle distance.
        // Math.min above caps the cosine at 1.0, because rounding can push it just past 1, and
        // acos would then return NaN.
        s = s * EARTH_RADIUS;
        // Under 1 km, the distance is shown in whole metres by truncation, so 0.4567 becomes
        // "456m". Otherwise it is shown in kilometres with two decimals, so 3.14159 becomes
        // "3.14km". String.format uses the default locale, so the decimal separator can differ.
        if (s < 1) {
            return (int) (s * 1000) + "m";
        } else {
            return String.format("%.2f", Double.valueOf(s)) + "km";
        }
    }
    private void setButton() {


    }

}

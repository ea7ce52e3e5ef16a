/*
 * Binds a list of contractor job entries to RecyclerView rows, showing the creator's name, avatar,
 * order count, star rating and VIP badge alongside the job's work type, price, red envelope, stay
 * option, days, hours, creation time and distance from the current location. onCreateViewHolder
 * inflates a row and MyViewHolder finds its views once. onBindViewHolder then fills them, calling
 * getDistance for the distance text and setStar, which hands off to setGradeWo, for the rating
 * icons. It reads shared static state from Constant: the current latitude and longitude and the
 * work-type list toplst. Every click is routed to a single MyRecyclerViewOnclickInterface.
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

public class TopThreeFragmentAdapter extends RecyclerView.Adapter<TopThreeFragmentAdapter.MyViewHolder> {
    private final Context context;
    private String TAG = getClass().toString();
    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes appear only after
     * the adapter is notified.
     */
    private List<ContractorListBean.DataBean.LstBean> mDatas;
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;
    private String order_id;
    /**
     * Reused as scratch values. Each bind overwrites both LatLng fields before passing them to
     * getDistance.
     */
    private LatLng latLngw;
    private LatLng latLngj;


    /**
     * 构造创建Adapter对象
     *
     * @param context
     * @param mDatas
     */
    public TopThreeFragmentAdapter(Context context, List<ContractorListBean.DataBean.LstBean> mDatas, String order_id) {
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        // getItemCount and onBindViewHolder read this reference directly, so it must not be null.
        this.mDatas = mDatas;
        this.order_id = order_id;
    }

    /**
     * 自定义接口，集合项目回调
     */
    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 确保支付评价点击
     *
     * @param onItemClickLitener
     */
    public void setEvaluateClickLitener(MyRecyclerViewOnclickInterface onItemClickLitener) {
        // Both setters write the same field, so whichever one is called last receives row clicks,
        // long clicks and order button clicks.
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params from the row XML take effect.
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_contractorthree_item, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LogUtils.i(TAG, position + "------------------");
        // Distance is computed only when a current latitude is known. Otherwise mtv_site keeps any
        // text from the item it last showed. Non-numeric coordinates make Double.parseDouble throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(Constant.latitude)) {
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()), Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));
            holder.mtv_site.setText(String.valueOf(getDistance(latLngw, latLngj)));
        }
        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
        // Cleared first so that a recycled row shows no stale work type when no id in
        // Constant.toplst matches.
        holder.mtv_workType.setText("");
        try {
            // There is no break, so if several ids match, the last match sets the work type. Any
            // exception here is only logged and leaves the text empty.
            for (int i = 0; i < Constant.toplst.size(); i++) {
                if (Constant.toplst.get(i).getId() == mDatas.get(position).getWtype()) {
                    holder.mtv_workType.setText(Constant.toplst.get(i).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "e" + e);
        }
        // Appends a unit suffix to the creator's order count.
        holder.mtv_numberbill.setText(mDatas.get(position).getCreator().getOrder_count() + "单");
        // A null or empty head_img loads no image. Full "http" URLs load as they
        // are, "/static" paths are joined to the host root, and all other paths go under "/v1".
        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())) {
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")) {
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")) {
                Glide.with(context).load("http://api.server.example" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else {
                Glide.with(context).load("http://api.server.example/v1" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }
        } else {
            // Loading a null model clears the avatar, so a recycled row does not keep the previous
            // creator's image.
            Glide.with(context).load((String) null).into(holder.mim_head);
        }
        // The check is an exact string match, so only "0.00" hides the red envelope, and a value
        // such as "0" shows it. The (int) cast truncates the price, so 150.8 becomes "150元/人".
        // Both price views get the same text, and visibility decides which one shows.
        if (mDatas.get(position).getRedenvelope().equals("0.00")) {
            holder.mtv_price.setText((int) mDatas.get(position).getUnit_price() + "元/人");
            holder.mtv_prices.setText((int) mDatas.get(position).getUnit_price() + "元/人");
            holder.mim_redenvelope.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.GONE);
            holder.mtv_prices.setVisibility(View.VISIBLE);
        } else {
            holder.mtv_price.setText((int) mDatas.get(position).getUnit_price() + "元/人");
            holder.mtv_prices.setText((int) mDatas.get(position).getUnit_price() + "元/人");
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mtv_prices.setVisibility(View.GONE);
        }
        // A stay value other than 1 or 0 leaves the visibility set by an earlier binding.
        if (mDatas.get(position).getStay() == 1) {
            holder.mrl_stay.setVisibility(View.VISIBLE);
        } else if (mDatas.get(position).getStay() == 0) {
            holder.mrl_stay.setVisibility(View.GONE);
        }
        holder.mtv_day.setText(mDatas.get(position).getWdays() + "天");
        holder.mtv_time.setText(mDatas.get(position).getWhours() + "小时");
        holder.mtv_personNumber.setVisibility(View.GONE);
        // Keeps the first 16 characters, so a "yyyy-MM-dd HH:mm:ss" value is cut to the minute. A
        // string shorter than 16 characters throws StringIndexOutOfBoundsException.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0,16));
        if (mDatas.get(position).getCreator().isIs_vip()) {
            holder.mim_vip.setVisibility(View.VISIBLE);
        } else {
            holder.mim_vip.setVisibility(View.GONE);
        }
        // The button is labelled by pay_offline. Any other value keeps the label from an earlier
        // binding.
        if (mDatas.get(position).getPay_offline() == 1) {
            holder.mbt_order.setText("确认付款");
        } else if (mDatas.get(position).getPay_offline() == 0) {
            holder.mbt_order.setText("支付");
        }
        // Registered whether or not a callback is set. It sends the position at click time
        // together with the status of the item at the position captured when the row was bound.
        holder.mbt_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, "mtv_awaitBill点击了------------------");
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickLitener.onEvaluateItemClick(layoutPosition, mDatas.get(position).getStatus());
            }
        });
        // Rating is drawn from the creator's star value, not the job's.
        setStar(holder, mDatas.get(position).getCreator().getStar());
//        如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.e(TAG, "itemView点击了------------------");
                    // Read at click time so the callback gets the row's current position, even if
                    // items have moved since binding.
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

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 星星等级
     */
    private void setStar(MyViewHolder holder, int star) {
        // Maps the star value to five icons in bands of ten: 0 gives all "a" icons, and each
        // further band of ten turns one more icon into "b".
        LogUtils.i(TAG, "---star----" + star);
        // For example, star 25 falls in the 21–30 branch, giving three "b" icons then two "a"
        // icons. Negative values match star < 11 and get one "b". Values above 50 match no branch
        // and leave the icons from an earlier binding.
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

    //设置等级星星
    private void setGradeWo(int frade, int fradea, int fradeb, int fradec, int fraded, MyViewHolder holder) {
        // Applies the five resources in order to mim_frade, mim_fradea, mim_fradeb, mim_fradec and
        // mim_fraded as backgrounds.
        holder.mim_frade.setBackgroundResource(frade);
        holder.mim_fradea.setBackgroundResource(fradea);
        holder.mim_fradeb.setBackgroundResource(fradeb);
        holder.mim_fradec.setBackgroundResource(fradec);
        holder.mim_fraded.setBackgroundResource(fraded);
    }

    /**
     * 计算两个坐标点之间的距离(km)
     *
     * @param latLngw
     * @param latLngj
     * @return
     */
    public String getDistance(LatLng latLngw, LatLng latLngj) {
        // Degrees become radians here. The next step computes the great-circle distance by the
        // spherical law of cosines times 6371 km. Math.min clamps the cosine to 1, because
        // rounding for equal or very close points can push it just above 1, and acos would then
        // return NaN.
        double lat1 = (Math.PI / 180) * latLngw.latitude;
        double lat2 = (Math.PI / 180) * latLngj.latitude;

        double lon1 = (Math.PI / 180) * latLngw.longitude;
        double lon2 = (Math.PI / 180) * latLngj.longitude;

        //地球半径
        int R = 6371;

        //两点间距离 km，如果想要米的话，结果*1000就可以了
        double d = Math.acos(Math.min(1.0, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1))) * R;
        String distance = "";
        // Below one kilometre the result is truncated to whole metres, so 0.4567 km becomes
        // "456m".
        if (d < 1) {//如果距离小于1km
            distance = (int) (d * 1000) + "m";
            return distance;
        }
        // Rounds to two decimals with the default locale, so 3.14159 km becomes "3.14km".
        distance = String.format("%.2f", d) + "km";//提取小数点后两位
        return distance;
    }

    private void setButton() {
    }

    /**
     * 自定义适配器的内部类
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each field is looked up once per inflated row in the constructor, so binding does not
         * search the view tree again.
         */
        TextView tv_name;//用户名
        TextView mtv_workType;//工种
        TextView mtv_day;//天数
        TextView mtv_time;//时间
        TextView mtv_price;//价格
        TextView mtv_prices;//价格
        TextView mtv_personNumber;//限报名人数
        TextView mtv_workertime;//几点几分
        TextView mtv_numberbill;//抽单次数
        TextView mtv_site;//位置

        CircleImageView mim_head;//头像
        ImageView mim_frade;//等级星级 1
        ImageView mim_fradea;//等级星级 2
        ImageView mim_fradeb;//等级星级 3
        ImageView mim_fradec;//等级星级 4
        ImageView mim_fraded;//等级星级 5
        ImageView mim_vip;//是否VIP
        ImageView mim_redenvelope;//是否有红包
        private final Button mbt_order;//支付按钮
        RelativeLayout mrl_stay;//是否包住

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
}

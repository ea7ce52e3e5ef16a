/*
 * Binds a list of order rows, each with its creator's details, into a RecyclerView row layout.
 * onBindViewHolder reads one LstBean per position and fills the holder: distance to the shared
 * Constant coordinates via getDistance, the work-type name from Constant.lst, the avatar via
 * Glide, price and red-envelope visibility, and a five-image rating via setStar and setGradeWo.
 * Constant is read on every bind, so its values at bind time decide what each row shows. Click and
 * long-click events reach the listener from setOnItemClickLitener, but only on rows bound after it
 * is set.
 */
package com.tordanix.worker.activity.adapter;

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
import com.tordanix.boss.bean.BossSendOrdersBean;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TwoWorkerFragmentAdapter extends RecyclerView.Adapter<TwoWorkerFragmentAdapter.MyViewHolder> {

    /**
     * getClass().toString() yields "class " plus the fully qualified name, and that whole string
     * is the log tag.
     */
    private String TAG = getClass().toString();
    private Context context;
    private List<BossSendOrdersBean.DataBean.LstBean> mDatas;
    /**
     * Scratch points overwritten on every bind, so they hold only the most recently bound row's
     * coordinates.
     */
    private LatLng latLngw, latLngj;
    /**
     * Optional; while null, onBindViewHolder attaches no click or long-click handlers.
     */
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;

    /**
     * The list is kept by reference, so getItemCount and every bind read whatever it holds at that
     * moment.
     */
    public TwoWorkerFragmentAdapter(Context context, List<BossSendOrdersBean.DataBean.LstBean> mDatas) {
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        this.mDatas = mDatas;
    }


    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView.
        MyViewHolder class1ViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_two_workerworkitem, parent, false));
        return class1ViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LogUtils.i(TAG, position + "------------------");
        // Distance is shown only once Constant.latitude is set. Otherwise mtv_site is cleared.
        if (!TextUtils.isEmpty(Constant.latitude)) {
            // The row's coordinate strings and both Constant strings must parse as doubles; a
            // parse failure here is not caught.
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()), Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));
            holder.mtv_site.setText(getDistance(latLngw, latLngj));
        } else {
            holder.mtv_site.setText("");
        }

        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
        // A failure while matching the work type is logged and the rest of the row still binds.
        // With no id match, mtv_workType stays empty. The loop does not break, so the
        // last match wins.
        holder.mtv_workType.setText("");
        try {
            for (int i = 0; i < Constant.lst.size(); i++) {
                if (Constant.lst.get(i).getId() == mDatas.get(position).getWtype()) {
                    holder.mtv_workType.setText(Constant.lst.get(i).getName());
                    holder.mtv_workType.setTextColor(this.context.getResources().getColor(R.color.colorheadTitle));
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "e" + e);
        }


        // The creator's order count followed by the unit suffix, e.g. 7 gives "7单".
        holder.mtv_numberbill.setText(mDatas.get(position).getCreator().getOrder_count() + "单");
        // relative avatar paths are resolved against the API host
        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())) {
            // An absolute URL is loaded as is. A "/static" path is appended to the host root, and
            // any other path to "/v1", e.g. "/a.png" becomes host + "/v1/a.png". An empty path
            // clears the image.
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")) {
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")) {
                Glide.with(context).load("http://api.jobboard.example" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else {
                Glide.with(context).load("http://api.jobboard.example/v1" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }
        } else {
            Glide.with(context).load((String) null).into(holder.mim_head);
        }


        if (mDatas.get(position).getRedenvelope().equals("0.00")) {
            holder.mim_redenvelope.setVisibility(View.GONE);
        } else {
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
        }
        // The match is exact string equality, so "0.00" shows mtv_prices alone, while "0" or "0.0"
        // count as nonzero and show mtv_price plus the red-envelope image. The (int) cast
        // truncates, e.g. 12.9 gives "12元/人".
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
        // Any stay value other than 1 or 0 leaves the holder's current visibility in place.
        if (mDatas.get(position).getStay() == 1) {
            holder.mrl_stay.setVisibility(View.VISIBLE);
        } else if (mDatas.get(position).getStay() == 0) {
            holder.mrl_stay.setVisibility(View.GONE);
        }


        holder.mtv_day.setText(mDatas.get(position).getWdays() + "天");
        holder.mtv_time.setText(mDatas.get(position).getWhours() + "小时");
        // Unlike the price labels, this one shows the raw double, e.g. 12.9 gives "12.9".
        holder.mtv_carmoney.setText(mDatas.get(position).getUnit_price() + "");
        holder.mtv_personNumber.setText(mDatas.get(position).getWnum() + "人");
        // Keeps the first 16 characters; a shorter create_time throws
        // StringIndexOutOfBoundsException.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0, 16));

        if (mDatas.get(position).getCreator().isIs_vip()) {
            holder.mim_vip.setVisibility(View.VISIBLE);
        } else {
            holder.mim_vip.setVisibility(View.GONE);
        }
        setStar(holder, mDatas.get(position).getCreator().getStar());

        if (mOnItemClickLitener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than taken from the bind argument,
                    // so it reflects where the row sits in the layout when it is clicked.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so a plain click is not delivered as
                    // well.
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
     * tv and mtv_time both look up R.id.tv_time and so refer to the same view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv, tv_name, mtv_workType, mtv_day, mtv_time, mtv_price, mtv_prices, mtv_carmoney, mtv_personNumber, mtv_workertime, mtv_numberbill, mtv_site;
        CircleImageView mim_head;
        ImageView mim_vip, mim_frade, mim_fradea, mim_fradeb, mim_fradec, mim_fraded, mim_redenvelope;
        RelativeLayout mrl_stay;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_time);
            mrl_stay = (RelativeLayout) itemView.findViewById(R.id.rl_stay);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            mtv_workType = (TextView) itemView.findViewById(R.id.tv_workType);
            mtv_day = (TextView) itemView.findViewById(R.id.tv_day);
            mtv_time = (TextView) itemView.findViewById(R.id.tv_time);
            mtv_price = (TextView) itemView.findViewById(R.id.tv_price);
            mtv_prices = (TextView) itemView.findViewById(R.id.tv_prices);
            mtv_carmoney = (TextView) itemView.findViewById(R.id.tv_carmoney);
            mtv_personNumber = (TextView) itemView.findViewById(R.id.tv_personNumber);
            mtv_workertime = (TextView) itemView.findViewById(R.id.tv_workertime);
            mtv_numberbill = (TextView) itemView.findViewById(R.id.tv_numberbill);
            mtv_site = (TextView) itemView.findViewById(R.id.tv_site);

            mim_head = (CircleImageView) itemView.findViewById(R.id.im_head);
            mim_vip = (ImageView) itemView.findViewById(R.id.im_vip);
            mim_frade = (ImageView) itemView.findViewById(R.id.im_frade);
            mim_fradea = (ImageView) itemView.findViewById(R.id.im_fradea);
            mim_fradeb = (ImageView) itemView.findViewById(R.id.im_fradeb);
            mim_fradec = (ImageView) itemView.findViewById(R.id.im_fradec);
            mim_fraded = (ImageView) itemView.findViewById(R.id.im_fraded);
            mim_redenvelope = (ImageView) itemView.findViewById(R.id.im_redenvelope);
        }
    }


    private void setButton() {

    }


    /**
     * Maps a score to how many of the five images get xiaoxingb, in steps of ten: 0 gives none, 1
     * to 10 gives one, up to 41 to 50 giving five; e.g. 25 falls in 21 to 30 and gives three.
     * Negative scores also satisfy star < 11 and give one, and scores above 50 match no branch,
     * leaving the images as they were.
     */
    private void setStar(MyViewHolder myViewHolder, int star) {
        LogUtils.i(TAG, "---star----" + star);
        if (star == 0) {
            setGradeWo(R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, myViewHolder);
        } else if (star < 11) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, myViewHolder);
        } else if (star < 21 && star > 10) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, myViewHolder);
        } else if (star < 31 && star > 20) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, myViewHolder);
        } else if (star < 41 && star > 30) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, myViewHolder);
        } else if (star < 51 && star > 40) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, myViewHolder);
        }
    }

    /**
     * Applies the five resource ids as backgrounds, left to right, over mim_frade through
     * mim_fraded.
     */
    private void setGradeWo(int star1, int star2, int star3, int star4, int star5, MyViewHolder myViewHolder) {
        myViewHolder.mim_frade.setBackgroundResource(star1);
        myViewHolder.mim_fradea.setBackgroundResource(star2);
        myViewHolder.mim_fradeb.setBackgroundResource(star3);
        myViewHolder.mim_fradec.setBackgroundResource(star4);
        myViewHolder.mim_fraded.setBackgroundResource(star5);
    }


    /**
     * 计算已知两个经纬度之间距离
     *
     * @param cen 中心经纬度
     * @param ext 要计算的经纬度
     * @return 返回两个经纬度之间的距离
     */
    public String getDistance(final LatLng cen, final LatLng ext) {
        //中心经纬度转换成弧度
        double rcen_lat = cen.latitude * (Math.PI / 180);
        double rcen_lon = cen.longitude * (Math.PI / 180);
        //获取外部经纬度
        double rext_lat = ext.latitude * (Math.PI / 180);
        double rext_lon = ext.longitude * (Math.PI / 180);
        //地球平均半径  单位KM
        double mEarthR = 6371.0d;
        // Spherical law of cosines: the cosine of the central angle between the two points, later
        // scaled by the mean radius.
        double mBase = Math.sin(rcen_lat) * Math.sin(rext_lat) + Math.cos(rcen_lat) * Math.cos(rext_lat) * Math.cos(rcen_lon - rext_lon);
        // Rounding can push mBase slightly above 1, where acos returns NaN; clamping to 1.0 yields
        // 0 km for identical points.
        double distanceSK = (mEarthR * Math.acos(Math.min(1.0, mBase)));
        // Under one kilometre the result is whole metres, truncated, e.g. 0.4567 km gives "456m";
        // otherwise two decimals, e.g. 3.14159 gives "3.14km".
        if (distanceSK < 1) {
            return (int) (distanceSK * 1000) + "m";
        } else {
            return String.format("%.2f", distanceSK) + "km";
        }
    }
}

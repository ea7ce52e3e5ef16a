/*
 * Binds a list of job-post items to RecyclerView rows, one row per item. onCreateViewHolder
 * inflates a row and MyViewHolder looks up its views once. onBindViewHolder then fills the row
 * from the item and from shared static state in Constant: the stored current location and the
 * work-type list. It uses getDistance for the distance text and setStar with setGradeWo for the
 * five rating images. Row clicks, long clicks and button clicks are reported through one listener
 * interface, which must be set before rows are bound.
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

public class ContractorOnefragmentAdapter extends RecyclerView.Adapter<ContractorOnefragmentAdapter.MyViewHolder> {


    /**
     * Held by reference: rows index into this list by adapter position and getItemCount returns
     * its size, so changes to it must be announced with the usual notify calls before the next
     * layout.
     */
    private List<ContractorListBean.DataBean.LstBean> mDatas;
    private Context context;
    /**
     * Scratch values overwritten on every bind, holding the item's coordinates and the stored
     * current coordinates just long enough to pass them to getDistance.
     */
    private LatLng latLngw, latLngj;
    /**
     * The single callback target for all three click kinds; both setter methods write it.
     */
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;
    private String TAG = getClass().toString();
    private String order_id;


    /**
     * The Context is kept to inflate rows, load images with Glide and read colour resources.
     */
    public ContractorOnefragmentAdapter(Context context, List<ContractorListBean.DataBean.LstBean> mDatas, String order_id) {
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        this.mDatas = mDatas;
        this.order_id = order_id;
    }

    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Writes the same field as setOnItemClickLitener, so whichever setter runs last receives item,
     * long-click and button callbacks alike.
     */
    public void setEvaluateClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_contractorone_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Distance is only shown when a current location is stored; Double.parseDouble
        // throws on null or non-numeric coordinates in either the item or Constant.
        if (!TextUtils.isEmpty(Constant.latitude)) {
            // The item's own coordinates arrive as strings and are parsed here, and the stored
            // current position is parsed the same way just below.
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()), Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));
            holder.mtv_site.setText(getDistance(latLngw, latLngj));
            holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
        } else {
            holder.mtv_site.setText("");
            holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
        }


        // Exceptions from the work-type lookup are logged and swallowed so the rest of the row
        // still binds. With no matching id the text is left empty; with several matches the last
        // one wins.
        try {
            holder.mtv_workType.setText("");
            for (int i = 0; i < Constant.lst.size(); i++) {
                if (Constant.lst.get(i).getId() == mDatas.get(position).getWtype()) {
                    holder.mtv_workType.setText(Constant.lst.get(i).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "e" + e);
        }

        // The creator's order count, followed by a unit suffix.
        holder.mtv_numberbill.setText(mDatas.get(position).getCreator().getOrder_count() + "单");
        // Three URL forms are handled: a value starting with "http" is loaded as is. One starting
        // with "/static" gets the bare host prefixed. Anything else gets the host plus an extra
        // path segment.
        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())) {

            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")) {
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")) {
                Glide.with(context).load("http://api.workapp.example" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else {
                Glide.with(context).load("http://api.workapp.example/v1" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }
        } else {
            // A null model is still handed to Glide so the request tied to this recycled view is
            // replaced rather than left showing the previous row's avatar.
            Glide.with(context).load((String) null).into(holder.mim_head);
        }

        // The red-envelope value is compared as the exact string "0.00", so an equal amount
        // written differently takes the else branch. Both price views always get the same text.
        // The int cast truncates, so a unit price of 35.8 shows as "35" plus the unit. Only the
        // visibility of the two price views and the envelope icon differs between branches.
        if (mDatas.get(position).getRedenvelope().equals("0.00")) {
            holder.mtv_price.setText((int) mDatas.get(position).getUnit_price() + "元/平方米");
            holder.mtv_prices.setText((int) mDatas.get(position).getUnit_price() + "元/平方米");
            holder.mim_redenvelope.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.GONE);
            holder.mtv_prices.setVisibility(View.VISIBLE);
        } else {
            holder.mtv_price.setText((int) mDatas.get(position).getUnit_price() + "元/平方米");
            holder.mtv_prices.setText((int) mDatas.get(position).getUnit_price() + "元/平方米");
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mtv_prices.setVisibility(View.GONE);

        }
        // Only 1 and 0 are handled; any other stay value leaves the visibility that the recycled
        // view already had.
        if (mDatas.get(position).getStay() == 1) {
            holder.mrl_stay.setVisibility(View.VISIBLE);
        } else if (mDatas.get(position).getStay() == 0) {
            holder.mrl_stay.setVisibility(View.GONE);
        }


        holder.mtv_day.setText(mDatas.get(position).getWdays() + "天");
        holder.mtv_time.setText(mDatas.get(position).getWhours() + "小时");
        holder.mtv_personNumber.setText(mDatas.get(position).getWarea() + "平方米");
        // Keeps the first 16 characters of the creation time string. A shorter string makes
        // substring throw StringIndexOutOfBoundsException.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0, 16));

        if (mDatas.get(position).getCreator().isIs_vip()) {
            holder.mim_vip.setVisibility(View.VISIBLE);
        } else {
            holder.mim_vip.setVisibility(View.GONE);
        }


        // Unlike the item listeners below, this one is attached without a null check. It reports
        // the holder's current layout position together with the status of the item captured at
        // bind time.
        holder.mbt_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onEvaluateItemClick(pos, mDatas.get(position).getStatus());
            }
        });
        setStar(holder, mDatas.get(position).getCreator().getStar());
        // Item listeners are attached only if a listener was set before this bind, so rows bound
        // earlier gain no click handling from a later setter call.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.e(TAG, "itemView点击了------------------");
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            // Returning true consumes the long press, so no ordinary click is delivered after it.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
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
     * Caches every child view once per inflated row so binding does not repeat findViewById. Note
     * that tv and mtv_time are looked up with the same id.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv, tv_name, mtv_workType, mtv_day, mtv_time, mtv_price, mtv_prices
                , mtv_personNumber, mtv_workertime, mtv_numberbill, mtv_site;
        CircleImageView mim_head;
        ImageView mim_redenvelope;//红包
        ImageView mim_vip, mim_frade, mim_fradea, mim_fradeb, mim_fradec, mim_fraded;
        private final Button mbt_order;
        RelativeLayout mrl_stay;


        public MyViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv_time);
            mbt_order = view.findViewById(R.id.bt_order);
            mrl_stay = view.findViewById(R.id.rl_stay);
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
     * Maps a score to how many of the five images get the second drawable. 0 gives none, 1 to 10
     * gives one, 11 to 20 gives two, and so on, up to 41 to 50 giving five. For example, 27 fails
     * the first three tests and matches the 21 to 30 branch: three second drawables followed by
     * two first ones. Negative scores fall into the one-image branch, and scores above 50 match no
     * branch and leave the images unchanged.
     */
    private void setStar(MyViewHolder holder, int star) {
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
     * Applies the five drawables left to right as view backgrounds, in the same order as the
     * parameters.
     */
    private void setGradeWo(int star1, int star2, int star3, int star4, int star5, MyViewHolder holder) {
        holder.mim_frade.setBackgroundResource(star1);
        holder.mim_fradea.setBackgroundResource(star2);
        holder.mim_fradeb.setBackgroundResource(star3);
        holder.mim_fradec.setBackgroundResource(star4);
        holder.mim_fraded.setBackgroundResource(star5);
    }

    /**
     * Computes the great-circle distance between two points with the spherical law of cosines on a
     * sphere of radius 6371 km. Distances under one kilometre are returned as whole metres, and
     * larger ones as kilometres with two decimals.
     */
    public String getDistance(LatLng latLngA, LatLng latLngB) {
        double latitudeA, longitudeA;
        latitudeA = latLngA.latitude;
        longitudeA = latLngA.longitude;
        double latitudeB, longitudeB;
        latitudeB = latLngB.latitude;
        longitudeB = latLngB.longitude;

        // Math.sin and Math.cos take radians, so each degree value is multiplied by pi over 180.
        latitudeA = latitudeA * (Math.PI / 180);
        latitudeB = latitudeB * (Math.PI / 180);
        longitudeA = longitudeA * (Math.PI / 180);
        longitudeB = longitudeB * (Math.PI / 180);
        // For identical or very close points, rounding can push the cosine sum slightly above 1.
        // Math.acos would then return NaN, so the sum is clamped to 1.0 first, giving 0 for
        // identical points.
        double distance = Math.acos(Math.min(1.0, Math.sin(latitudeA)
                * Math.sin(latitudeB)
                + Math.cos(latitudeA)
                * Math.cos(latitudeB)
                * Math.cos(longitudeB - longitudeA))) * 6371;
        // For example, 0.4567 km becomes 456.7 m, and the int cast truncates it to "456m". A
        // distance of 3.14159 km is formatted as "3.14km".
        if (distance < 1.0) {
            return (int) (distance * 1000) + "m";

        } else {
            return String.format("%.2f", distance) + "km";

        }
    }


    private void setButton() {
    }

}

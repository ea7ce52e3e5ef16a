/*
 * Adapts a list of contractor job entries to RecyclerView rows and fills each row with the
 * creator's name, avatar, VIP mark and star rating, plus the work type, days, hours, area, price
 * and posting time. When Constant.latitude is set, it also shows the row's distance from the
 * stored device position. onBindViewHolder reads everything from mDatas at the bound position and,
 * via setStar and setGradeWo, chooses which star icons to show. Taps on the order button, the row
 * and a long press on the row go to the listener set through setOnItemClickLitener.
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

public class ContractorOneWorkerFragmentAdapter extends RecyclerView.Adapter<ContractorOneWorkerFragmentAdapter.MyViewHolder> {
    /**
     * Uses getClass().toString(), so log lines carry the "class " prefix followed by the full
     * class name.
     */
    private String TAG = getClass().toString();
    private Context context;
    private List<ContractorListBean.DataBean.LstBean> mDatas;
    /**
     * Scratch points rebuilt on every bind: the job site and the device position. They are only
     * kept between calls, never read across rows.
     */
    private LatLng latLngw;
    private LatLng latLngj;

    public ContractorOneWorkerFragmentAdapter(Context context, List<ContractorListBean.DataBean.LstBean> mDatas) {
        this.context = context;
        // The caller's list is kept by reference, so changes to it appear only once RecyclerView
        // is told to rebind.
        this.mDatas = mDatas;
        Log.e(TAG, "执行了------this.mDatas--------" + this.mDatas.size());
    }

    private MyRecyclerViewOnclickInterface mOnItemClickLitener;

    /**
     * Item click and long-click handlers are attached in onBindViewHolder only if this listener is
     * already non-null, so rows bound before it is set get no row handlers until they are bound
     * again.
     */
    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater
                .from(context).inflate(R.layout.recyclerview_contractorone_workerworkitem, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LogUtils.i(TAG, position + "---------getSub_wtype---------");
        // The distance line runs only when a device latitude is stored. Both latitude and
        // longitude strings, for the job and the device, must parse as doubles or
        // Double.parseDouble throws.
        if (!TextUtils.isEmpty(Constant.latitude)) {
            String worklatitude = mDatas.get(position).getTlatitude();
            String worklongitude = mDatas.get(position).getTlongitude();
            latLngw = new LatLng(Double.parseDouble(worklatitude), Double.parseDouble(worklongitude));
            latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));
            holder.mtv_site.setText(getDistance(latLngw, latLngj));
        }
        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
        try {
            // Clearing first stops a recycled row from keeping the previous entry's work type when
            // no id matches. If Constant.lst is null or fails, the exception is caught and only
            // logged.
            holder.mtv_workType.setText("");
            for (int i = 0; i < Constant.lst.size(); i++) {
                if (Constant.lst.get(i).getId() == mDatas.get(position).getWtype()){
                    holder.mtv_workType.setText(Constant.lst.get(i).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "e" + e);
        }
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator()
                .getOrder_count()) + "单");
        // Picks the avatar URL by prefix. "http…" is used as is, "/static/a.png" becomes host +
        // "/static/a.png", and any other path such as "img/a.png" becomes host + "/v1" +
        // "img/a.png".
        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())) {
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")) {
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")) {
                Glide.with(context).load("http://api.workapp.example" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else {
                Glide.with(context).load("http://api.workapp.example/v1" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }
        } else {
            // A null model still goes through Glide, which replaces any earlier request on this
            // recycled view.
            Glide.with(context).load((String) null).into(holder.mim_head);
        }
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays()) + "天");
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours()) + "小时");
        holder.mtv_carmoney.setText(String.valueOf(mDatas.get(position).getUnit_price()));
        holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWarea()) + "平方米");
        // Keeps the first 16 characters of the creation time; a shorter string throws
        // StringIndexOutOfBoundsException.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0, 16));
        if (mDatas.get(position).getCreator().isIs_vip()) {
            holder.mim_vip.setVisibility(View.VISIBLE);
        } else holder.mim_vip.setVisibility(View.GONE);
        // Any red-envelope value other than the exact string "0.00" counts as present. Both price
        // views get the same text, and only their visibility differs: mtv_prices shows without an
        // envelope, mtv_price and the envelope icon show with one. The (int) cast truncates, so
        // 12.8 is shown as "12元/平方米".
        if (mDatas.get(position).getRedenvelope().equals("0.00")) {
            holder.mtv_price.setText(String.valueOf((int) mDatas.get(position).getUnit_price()) + "元/平方米");
            holder.mtv_prices.setText(String.valueOf((int) mDatas.get(position).getUnit_price()) + "元/平方米");
            holder.mim_redenvelope.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.GONE);
            holder.mtv_prices.setVisibility(View.VISIBLE);
        } else {
            holder.mtv_price.setText(String.valueOf((int) mDatas.get(position).getUnit_price()) + "元/平方米");
            holder.mtv_prices.setText(String.valueOf((int) mDatas.get(position).getUnit_price()) + "元/平方米");
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mtv_prices.setVisibility(View.GONE);
        }
        if (mDatas.get(position).getStay() == 1) {
            holder.mrl_stay.setVisibility(View.VISIBLE);
        } else if (mDatas.get(position).getStay() == 0) {
            holder.mrl_stay.setVisibility(View.GONE);
        }
        // Statuses 1 and 3 get the active button drawable with their action text. Statuses 2 and 4
        // get the waiting style.
        if (mDatas.get(position).getStatus() == 1) {
            holder.mbt_order.setBackgroundResource(R.drawable.button);
            holder.mbt_order.setText("确认上工");
        } else if (mDatas.get(position).getStatus() == 3) {
            holder.mbt_order.setBackgroundResource(R.drawable.button);
            holder.mbt_order.setText("确认完工");
        } else if (mDatas.get(position).getStatus() == 2||mDatas.get(position).getStatus() == 4) {
            holder.mbt_order.setBackgroundResource(R.drawable.beginbutton);
            holder.mbt_order.setText("等待确认");
        }
        holder.mbt_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, "点击了------------------------");
                // The row position is read at tap time, but the status comes from the position
                // captured when the row was bound. The listener is called without a null check, so
                // it must be set before a tap.
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickLitener.onEvaluateItemClick(layoutPosition, mDatas.get(position).getStatus());
            }
        });
        setStar(holder, mDatas.get(position).getCreator().getStar());

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning true marks the long press as consumed.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
            // The fields tv and mtv_time both look up R.id.tv_time, so they refer to the same
            // view.
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            mtv_workType = (TextView) view.findViewById(R.id.tv_workType);
            tv = (TextView) view.findViewById(R.id.tv_time);
            mtv_day = (TextView) view.findViewById(R.id.tv_day);
            mtv_time = (TextView) view.findViewById(R.id.tv_time);
            mtv_price = (TextView) view.findViewById(R.id.tv_price);
            mtv_prices = (TextView) view.findViewById(R.id.tv_prices);
            mtv_carmoney = (TextView) view.findViewById(R.id.tv_carmoney);
            mtv_personNumber = (TextView) view.findViewById(R.id.tv_personNumber);
            mtv_workertime = (TextView) view.findViewById(R.id.tv_workertime);
            mtv_numberbill = (TextView) view.findViewById(R.id.tv_numberbill);
            mtv_site = (TextView) view.findViewById(R.id.tv_site);
            mbt_order = (Button) view.findViewById(R.id.bt_order);
            mim_head = (CircleImageView) view.findViewById(R.id.im_head);
            mim_vip = (ImageView) view.findViewById(R.id.im_vip);
            mim_redenvelope = (ImageView) view.findViewById(R.id.im_redenvelope);
            // mim_frade to mim_fraded are the five rating icons, filled left to right by
            // setGradeWo.
            mim_frade = (ImageView) view.findViewById(R.id.im_frade);
            mrl_stay = (RelativeLayout) view.findViewById(R.id.rl_stay);
            mim_fradea = (ImageView) view.findViewById(R.id.im_fradea);
            mim_fradeb = (ImageView) view.findViewById(R.id.im_fradeb);
            mim_fradec = (ImageView) view.findViewById(R.id.im_fradec);
            mim_fraded = (ImageView) view.findViewById(R.id.im_fraded);
        }

        private final Button mbt_order;
        TextView tv_name;
        TextView tv, mtv_workType, mtv_day, mtv_time, mtv_price, mtv_prices, mtv_site, mtv_numberbill, mtv_workertime,
                mtv_personNumber, mtv_carmoney;
        ImageView mim_vip, mim_redenvelope, mim_frade, mim_fradea, mim_fradeb, mim_fradec, mim_fraded;
        RelativeLayout mrl_stay;
        CircleImageView mim_head;
    }

    /**
     * Maps a 0–50 score to five icons in steps of ten. 0 gives five xiaoxinga. 1–10, and any
     * negative score, gives one xiaoxingb followed by four xiaoxinga. 11–20 gives two xiaoxingb,
     * and so on up to 41–50, which gives five xiaoxingb. For example, 27 falls in the 21–30
     * branch, so three xiaoxingb then two xiaoxinga.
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
     * Sets the background, not the image source, of each of the five icons in order.
     */
    private void setGradeWo(int frade, int fradea, int fradeb, int fradec, int fraded, MyViewHolder holder) {
        holder.mim_frade.setBackgroundResource(frade);
        holder.mim_fradea.setBackgroundResource(fradea);
        holder.mim_fradeb.setBackgroundResource(fradeb);
        holder.mim_fradec.setBackgroundResource(fradec);
        holder.mim_fraded.setBackgroundResource(fraded);
    }

    private static final double EARTH_RADIUS = 6371.0;//地球平均半径(单位km)

    //按照球面余弦公式：
    public String getDistance(LatLng latLng1, LatLng latLng2) {
        double radiansAX = Math.PI * latLng1.latitude / 180.0; // A纬弧度
        double radiansAY = Math.PI * latLng2.latitude / 180.0; // B纬弧度
        double radiansBX = Math.PI * latLng1.longitude / 180.0; // A经弧度
        double radiansBY = Math.PI * latLng2.longitude / 180.0; // B经弧度
        // 公式中"cosβ1cosβ2cos（α1-α2）+sinβ1sinβ2"的部分，得到∠AOB的cos值
        double cos = Math.cos(radiansAX) * Math.cos(radiansAY)
                * Math.cos(radiansBX - radiansBY) + Math.sin(radiansAX)
                * Math.sin(radiansAY);
        // Clamping to 1.0 keeps acos defined when rounding pushes the cosine slightly above 1 for
        // nearly equal points; without it acos would give NaN.
        double distance = EARTH_RADIUS * Math.acos(Math.min(cos, 1.0));// 球面距离公式（单位km）
        // Under 1 km the result is whole metres, truncated: 0.4567 km becomes 456, giving "456m".
        // Otherwise it has two decimals from the default-locale format: 12.345 km gives "12.35km"
        // (12.34 or 12.35 depending on how the double rounds).
        if (distance < 1) {
            return String.valueOf((int) (distance * 1000) + "m");
        } else
            return String.format("%.2f", distance) + "km";
    }

    private void setButton() {
    }
}

/*
 * Binds a list of contractor order entries to RecyclerView rows: each row shows the creator's
 * nickname, avatar, order count, work type, days, hours, area, unit price, posting time and a
 * five-image star rating, plus the distance to the job when a current location is stored in
 * Constant. onCreateViewHolder inflates the row layout and MyViewHolder looks up its child views
 * once; onBindViewHolder then fills them from the entry at the position, reading the shared static
 * values Constant.latitude, Constant.longitude and Constant.lst. Clicks go to the listener given
 * through setOnItemClickLitener, after the entry's comment status is written to
 * Constant.dotComment_status, so that listener must be set before any row is clicked.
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

public class ContractorThreeWorkerFragmentAdapter extends RecyclerView.Adapter<ContractorThreeWorkerFragmentAdapter.MyViewHolder> {

    private String TAG = getClass().toString();
    /**
     * Stored as passed to the constructor, not copied; every bind and getItemCount read it
     * directly, so it must not be null.
     */
    private List<ContractorListBean.DataBean.LstBean> mDatas;
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;
    private Context context;
    /**
     * Scratch coordinates rebuilt on every bind, latLngw from the entry's tlatitude and tlongitude
     * and latLngj from Constant; they are only used within that bind.
     */
    private LatLng latLngw;
    private LatLng latLngj;

    /**
     * Caches the row's child view lookups once, so binding only sets values; the five mim_frade*
     * images form the star row that setGradeWo fills in order.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mrl_stay;
        private final Button mbt_order;
        TextView tv_name;//姓名
        TextView mtv_workType;//工种
        TextView mtv_day;//天数
        TextView mtv_time;//时长
        TextView mtv_price;//单价
        TextView mtv_prices;//单价
        TextView mtv_carmoney;//车费
        TextView mtv_personNumber;//面积
        TextView mtv_workertime;//时间
        TextView mtv_numberbill;
        TextView mtv_site;
        CircleImageView mim_head;
        ImageView mim_vip;
        ImageView mim_frade;
        ImageView mim_fradea;
        ImageView mim_fradeb;
        ImageView mim_fradec;
        ImageView mim_fraded;//星
        ImageView mim_redenvelope;//红包

        public MyViewHolder(View view) {
            super(view);
            mrl_stay = view.findViewById(R.id.rl_stay);
            mbt_order = view.findViewById(R.id.bt_order);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            mtv_workType = view.findViewById(R.id.tv_workType);
            mtv_day = view.findViewById(R.id.tv_day);
            mtv_time = view.findViewById(R.id.tv_time);
            mtv_price = view.findViewById(R.id.tv_price);
            mtv_prices = view.findViewById(R.id.tv_prices);
            mtv_carmoney = view.findViewById(R.id.tv_carmoney);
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

    //构造
    public ContractorThreeWorkerFragmentAdapter(Context context, List<ContractorListBean.DataBean.LstBean> lst) {
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        this.mDatas = lst;
    }

    //点击
    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface onItemClickLitener) {
        // Stores the one callback used by all row clicks, and a later call replaces it. Rows bound
        // before it is set get no long-click handler until they are bound again.
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public ContractorThreeWorkerFragmentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the parent's layout params apply while RecyclerView
        // itself adds the row.
        return new ContractorThreeWorkerFragmentAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_contractorthree_workerworkitem, parent, false));
    }

    @Override
    public void onBindViewHolder(final ContractorThreeWorkerFragmentAdapter.MyViewHolder holder, final int position) {

        LogUtils.i(TAG, position + "---------getSub_wtype--------------" + "name----" + mDatas.get(position).getCreator().getNickname() + "-----头像地址-----" + mDatas.get(position).getCreator().getHead_img());
        // Distance is filled only when a current latitude is stored; otherwise mtv_site keeps
        // whatever text a recycled holder showed before. Double.parseDouble throws on a null or
        // non-numeric coordinate, and nothing here catches it.
        if (!TextUtils.isEmpty(Constant.latitude)) {
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()), Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));
            holder.mtv_site.setText(getDistance(latLngw, latLngj));
        }
        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
        // Finds the work type name by id; a later match overwrites an earlier one. Any exception,
        // such as an unset list, is only logged, and with no match the text is left empty.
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
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count()) + "单");
        // Avatar rule: a path starting with "http" loads as is, one starting with "/static" gets
        // the API host in front, and any other gets the host plus "/v1". An empty head_img clears
        // the avatar.
        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())) {
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")) {
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")) {
                Glide.with(context).load("http://api.jobsite.example" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else {
                Glide.with(context).load("http://api.jobsite.example/v1" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }
        } else {
            Glide.with(context).load((String) null).into(holder.mim_head);
        }
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays()) + "天");
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours()) + "小时");
        // mtv_carmoney shows the raw double, so 12.5 stays 12.5, while the price labels below cast
        // it to int and show 12.
        holder.mtv_carmoney.setText(String.valueOf(mDatas.get(position).getUnit_price()));
        holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWarea()) + "平方米");
        // Keeps the first 16 characters of create_time; a shorter string throws
        // StringIndexOutOfBoundsException.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0, 16));
        // Both price labels always get the same truncated text; VIP status only decides which of
        // the two is visible and whether the VIP badge shows.
        if (mDatas.get(position).getCreator().isIs_vip()) {
            holder.mtv_price.setText(String.valueOf((int) mDatas.get(position).getUnit_price()) + "元/平方米");
            holder.mtv_prices.setText(String.valueOf((int) mDatas.get(position).getUnit_price()) + "元/平方米");
            holder.mim_vip.setVisibility(View.VISIBLE);
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mtv_prices.setVisibility(View.GONE);
        } else {
            holder.mtv_price.setText(String.valueOf((int) mDatas.get(position).getUnit_price()) + "元/平方米");
            holder.mtv_prices.setText(String.valueOf((int) mDatas.get(position).getUnit_price()) + "元/平方米");
            holder.mim_vip.setVisibility(View.GONE);
            holder.mtv_price.setVisibility(View.GONE);
            holder.mtv_prices.setVisibility(View.VISIBLE);
        }
        // A plain string comparison: only exactly "0.00" hides the red envelope icon, so "0" or
        // "0.0" would show it.
        if (mDatas.get(position).getRedenvelope().equals("0.00")) {
            holder.mim_redenvelope.setVisibility(View.GONE);
        } else {
            holder.mim_redenvelope.setVisibility(View.VISIBLE);
        }
        // Values other than 0 and 1 leave the deposit row's visibility as the recycled view last
        // had it.
        if (mDatas.get(position).getStay() == 1) {//显示押金标志
            holder.mrl_stay.setVisibility(View.VISIBLE);
        } else if (mDatas.get(position).getStay() == 0) {//不显示押金标志
            holder.mrl_stay.setVisibility(View.GONE);
        }

        // Statuses 0 and 2 get the 去评价 label on R.drawable.button, 1 and 3 get 查看评价 on
        // button_blue; any other value leaves the button text and background from the last bind.
        if (mDatas.get(position).getComment_status() == 0) {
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
                LogUtils.e(TAG, "点击了------------------------");
                //是否可以评论
                Constant.dotComment_status = mDatas.get(position).getComment_status();
                // The status comes from the position captured at bind time, while the callback
                // gets the holder's current layout position; the static is written before the
                // callback so the listener can read it.
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onEvaluateItemClick(pos, mDatas.get(position).getComment_status());
            }
        });
        // Follows the same order as the button: store the status in Constant.dotComment_status,
        // then call onItemClick. Both click handlers call mOnItemClickLitener without a null
        // check, so a listener must be set first.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getLayoutPosition();
                Constant.dotComment_status = mDatas.get(position).getComment_status();
                mOnItemClickLitener.onItemClick(holder.itemView, pos);
            }

        });
        setStar(holder, mDatas.get(position).getCreator().getStar());
        // The long-click handler is attached only when a listener exists; returning true consumes
        // the press so no ordinary click follows it.
        if (mOnItemClickLitener != null) {
            //长按点击说明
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
        // Throws if the list given to the constructor was null.
        return mDatas.size();
    }

    /**
     * Maps the creator's star score to five images in bands of ten: 0 gives five xiaoxinga, 1 to
     * 10 one leading xiaoxingb, 11 to 20 two, 21 to 30 three, 31 to 40 four and 41 to 50 five. For
     * example 25 takes the 21 to 30 branch, giving xiaoxingb three times, then xiaoxinga twice.
     * Negative scores take the 1 to 10 branch, and scores above 50 match no branch, leaving the
     * images from the previous bind.
     */
    private void setStar(ContractorThreeWorkerFragmentAdapter.MyViewHolder holder, int star) {
        LogUtils.i(TAG, "---star----" + star);
        // 设置星
        if (star == 0) {
            setGradeWo(R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga
                    , R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (star < 11) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga
                    , R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (star < 21 && star > 10) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga
                    , R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (star < 31 && star > 20) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb
                    , R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, holder);
        } else if (star < 41 && star > 30) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb
                    , R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, holder);
        } else if (star < 51 && star > 40) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb
                    , R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, holder);
        }
    }

    /**
     * Sets the five drawables as backgrounds, left to right, on mim_frade, mim_fradea, mim_fradeb,
     * mim_fradec and mim_fraded.
     */
    private void setGradeWo(int star1, int star2, int star3, int star4, int star5, ContractorThreeWorkerFragmentAdapter.MyViewHolder holder) {
        holder.mim_frade.setBackgroundResource(star1);
        holder.mim_fradea.setBackgroundResource(star2);
        holder.mim_fradeb.setBackgroundResource(star3);
        holder.mim_fradec.setBackgroundResource(star4);
        holder.mim_fraded.setBackgroundResource(star5);
    }


    /**
     * Multiplies each coordinate by pi/180 to get radians, then applies the spherical law of
     * cosines with a mean Earth radius of 6371 km; Math.min caps the cosine at 1 so rounding on
     * identical points cannot make Math.acos return NaN.
     */
    public String getDistance(LatLng start, LatLng end) {
        double lat1 = start.latitude * 0.017453292519943295;
        double lat2 = end.latitude * 0.017453292519943295;
        double lng1 = start.longitude * 0.017453292519943295;
        double lng2 = end.longitude * 0.017453292519943295;
        // 球面余弦公式，单位：公里
        double s = Math.acos(Math.min(1.0, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng2 - lng1))) * 6371.0;
        // Under one kilometre the result is truncated to whole metres, so 0.4567 km gives "456m";
        // otherwise it keeps two decimals, so 3.14159 gives "3.14km". String.format uses the
        // default locale, so the decimal separator can vary.
        if (s < 1) {
            return (int) (s * 1000) + "m";
        } else {
            return String.format("%.2f", s) + "km";
        }

    }


    private void setButton() {
    }
}

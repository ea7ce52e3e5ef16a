/*
 * Shows a list of work orders as rows, filling each row from a
 * WorkerOrderListOrdersBean.DataBean.LstBean and from shared values in Constant.
 * onCreateViewHolder inflates the row layout, and MyViewHolder finds its views once.
 * onBindViewHolder then sets the mRl_bill button, distance, work-type name, avatar, figures and
 * rating, and sends taps back through the WorkerViewOnclickInterface given to
 * setOnItemClickLitener. Open orders (status 0) and other orders get different styles and
 * handlers, and because holders are recycled each branch resets what the other one sets. setStar
 * passes five icon resources to setGradeWo, and getDistance turns two coordinates into a text
 * label.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.boss.Interface.WorkerViewOnclickInterface;
import com.tordanix.boss.bean.WorkerOrderListOrdersBean;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WorkerRecyclerViewAdapter extends RecyclerView.Adapter<WorkerRecyclerViewAdapter.MyViewHolder> {
    private WorkerViewOnclickInterface mOnItemClickLitener;
    /**
     * Held by reference, so later changes the caller makes to this list show up after a notify
     * call; bind positions index straight into it.
     */
    private List<WorkerOrderListOrdersBean.DataBean.LstBean> mDatas;
    /**
     * Compared with each order's creator id to hide mRl_bill on the user's own orders.
     */
    private int uid;
    private String TAG = this.getClass().toString();
    private Context context;
    /**
     * Chooses the source of the work-type name: 1 reads Constant.toplst, 0 and 2 to 4 read
     * Constant.lst, and any other value sets no name.
     */
    private int workerType;
    //订单的经纬度
    private LatLng latLngw;

    //我的经纬度
    private LatLng latLngj;

    public WorkerRecyclerViewAdapter(int workerType, int uid, Context context, List<WorkerOrderListOrdersBean.DataBean.LstBean> mDatas) {
        Log.e(TAG, "执行了-----------------");

        this.context = context;
        this.uid = uid;
        this.workerType = workerType;
        this.mDatas = mDatas;
    }

    public void setOnItemClickLitener(WorkerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public WorkerRecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(
                R.layout.recyclerview_workeritem, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LogUtils.i(TAG, position + "------------------");
        // Own orders hide mRl_bill here, but the Constant.status check at the end of this method
        // runs later and can override this choice.
        if (mDatas.get(position).getCreator_id() == uid) {
            holder.mRl_bill.setVisibility(View.GONE);
        } else {
            holder.mRl_bill.setVisibility(View.VISIBLE);
        }
        // Status 0 gets the open style with handlers that report onEvaluateItemClick; every other
        // status gets the grey style.
        if (mDatas.get(position).getStatus() == 0) {
            holder.mtv_price.setVisibility(View.VISIBLE);
            holder.mRl_rev.setBackgroundResource(R.color.write);
            holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
            holder.mRl_bill.setBackgroundResource(R.drawable.button);
            holder.mtv_awaitBill.setText("我要接单");
/**
 * 接单
 */
            holder.mRl_bill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at tap time rather than using the bound position, which
                    // can be stale after items move without a rebind.
                    int position = holder.getLayoutPosition();
                    LogUtils.i(TAG, "WorkerRecyclerViewAdapter-------holder.mRl_bill------");
                    mOnItemClickLitener.onEvaluateItemClick(position);
                }
            });
            // Taps on the label report the same event as taps on its container.
            holder.mtv_awaitBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onEvaluateItemClick(position);
                }
            });

            holder.mRl_bill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    LogUtils.i(TAG, "WorkerRecyclerViewAdapter-------holder.mRl_bill------");
                    mOnItemClickLitener.onEvaluateItemClick(position);
                }
            });
            // setOnItemClickLitener must have been called before any open row is tapped, since
            // these handlers call the listener without a null check.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });


        } else {
            holder.mtv_price.setVisibility(View.GONE);
            holder.mRl_rev.setBackgroundResource(R.color.graybgbl);
            holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.black1));
            holder.mRl_bill.setBackgroundResource(R.color.graybgbt);
            holder.mtv_awaitBill.setText("已被接单");
            // A recycled holder keeps the listeners of an open row it showed before, so they are
            // removed here; setOnClickListener in the open branch makes the views clickable again.
            holder.mRl_bill.setOnClickListener(null);
            holder.mRl_bill.setClickable(false);
            holder.mtv_awaitBill.setOnClickListener(null);
            holder.mtv_awaitBill.setClickable(false);
            // Taps on a row whose status is not 0 go to onByYetOrderItemClick instead of
            // onItemClick.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onByYetOrderItemClick(position);
                }
            });

        }
        // Order coordinates must be numeric strings, because parseDouble throws outside the try
        // below. While no own latitude is known, mtv_site is cleared on this bind.
        if (!TextUtils.isEmpty(Constant.latitude)) {
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()), Double.parseDouble(mDatas.get(position).getTlongitude()));
            // Only latitude is checked, so Constant.longitude must also be numeric whenever
            // latitude is set.
            latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));
            holder.mtv_site.setText(getDistance(latLngw, latLngj));
        } else {
            holder.mtv_site.setText("");
        }
        try {
            // Finds the Constant.lst entry whose id equals the order's wtype. When nothing
            // matches, or the lookup throws, mtv_workType keeps the text the recycled holder
            // already had.
            for (int i = 0; i < Constant.lst.size(); i++) {
                if (Constant.lst.get(i).getId() == mDatas.get(position).getWtype()) {
                    if (workerType == 0) {
                        holder.mtv_workType.setText(Constant.lst.get(i).getName());
                    } else if (workerType == 1) {
                        // Reads Constant.toplst at the index found in Constant.lst, so the two
                        // lists must line up by index; a shorter toplst throws, and the exception
                        // is caught below.
                        holder.mtv_workType.setText(Constant.toplst.get(i).getName());
                    } else if (workerType == 2) {
                        holder.mtv_workType.setText(Constant.lst.get(i).getName());
                    } else if (workerType == 3) {
                        holder.mtv_workType.setText(Constant.lst.get(i).getName());
                    } else if (workerType == 4) {
                        holder.mtv_workType.setText(Constant.lst.get(i).getName());
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "e" + e);
        }

        // getCreator() must be non-null for every order, and so must the head image path read
        // below.
        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());

        // A full http address is loaded as is; a path starting with /static is appended to the
        // service host, and any other path to the host plus a version prefix. Both Glide caches
        // are off, so each bind downloads the image again.
        if (mDatas.get(position).getCreator().getHead_img().startsWith("http")) {
            GlideApp.with(context)
                    .load(mDatas.get(position).getCreator().getHead_img())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).into(holder.mim_head);
        } else if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")) {
            GlideApp.with(context)
                    .load("http://api.service.example" + mDatas.get(position).getCreator().getHead_img())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).into(holder.mim_head);
        } else {
            GlideApp.with(context)
                    .load("http://api.service.example/v1" + mDatas.get(position).getCreator().getHead_img())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).into(holder.mim_head);
        }
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays()) + "天");
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours()) + "小时");
        // The cast truncates: a unit price of 150.8 shows as 150 here, while mtv_carmoney below
        // shows 150.8.
        holder.mtv_price.setText(String.valueOf((int) mDatas.get(position).getUnit_price()) + "元/人");
        holder.mtv_carmoney.setText(String.valueOf(mDatas.get(position).getUnit_price()));
        holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWnum()) + "人");
        // Keeps the first 16 characters, such as yyyy-MM-dd HH:mm from a timestamp that has
        // seconds; a shorter string throws StringIndexOutOfBoundsException.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0, 16));
        if (mDatas.get(position).getCreator().isIs_vip()) {
            holder.mim_vip.setVisibility(View.VISIBLE);
        } else {
            holder.mim_vip.setVisibility(View.GONE);
        }
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count()) + "单");
        setStar(holder, mDatas.get(position).getCreator().getStar());
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {

            // Rows bound before setOnItemClickLitener get no long-press handler until they are
            // bound again. Returning true consumes the press, so no click follows it.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, position);
                    return true;
                }
            });
        }
        // Runs last, so a Constant.status of 1 shows mRl_bill even on the user's own orders and 0
        // hides it on all rows; any other value keeps the creator-based choice.
        if (Constant.status==1) {
            holder.mRl_bill.setVisibility(View.VISIBLE);
        } else if (Constant.status==0) {
            holder.mRl_bill.setVisibility(View.GONE);
        }
    }

    private void setButton() {

    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Finds every child view once per inflated row, so binds only set values. tv and mtv_time both
     * look up R.id.tv_time.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        TextView mtv_awaitBill;
        RelativeLayout mRl_bill;
        RelativeLayout mRl_rev;
        TextView tv_name;
        TextView mtv_workType;
        TextView mtv_day;
        TextView mtv_time;
        TextView mtv_price;
        TextView mtv_carmoney;
        TextView mtv_personNumber;
        TextView mtv_workertime;
        TextView mtv_numberbill;
        TextView mtv_site;
        CircleImageView mim_head;
        ImageView mim_vip;
        /**
         * mim_frade through mim_fraded are the five rating icons, set left to right by setGradeWo.
         */
        ImageView mim_frade;
        ImageView mim_fradea;
        ImageView mim_fradeb;
        ImageView mim_fradec;
        ImageView mim_fraded;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_time);
            mtv_awaitBill = (TextView) itemView.findViewById(R.id.tv_awaitBill);
            mRl_bill = (RelativeLayout) itemView.findViewById(R.id.rl_bill);
            mRl_rev = (RelativeLayout) itemView.findViewById(R.id.rl_rev);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            mtv_workType = (TextView) itemView.findViewById(R.id.tv_workType);
            mtv_day = (TextView) itemView.findViewById(R.id.tv_day);
            mtv_time = (TextView) itemView.findViewById(R.id.tv_time);
            mtv_price = (TextView) itemView.findViewById(R.id.tv_price);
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
        }
    }

    /**
     * Maps star, in steps of 10, to how many leading icons get xiaoxingb, with the rest getting
     * xiaoxinga. 0 gives none, 1 to 10 gives one, 11 to 20 gives two, and so on up to 41 to 50 for
     * all five; star 27 gives three. Negative values fall into the one-icon branch, and values
     * above 50 match no branch, leaving the recycled holder's icons.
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
     * Sets the five icon backgrounds in order, x on the first through q on the last.
     */
    private void setGradeWo(int x, int y, int z, int p, int q, MyViewHolder holder) {
        holder.mim_frade.setBackgroundResource(x);
        holder.mim_fradea.setBackgroundResource(y);
        holder.mim_fradeb.setBackgroundResource(z);
        holder.mim_fradec.setBackgroundResource(p);
        holder.mim_fraded.setBackgroundResource(q);
    }

    /**
     * Great-circle distance by the spherical law of cosines with an earth radius of 6371 km, after
     * converting degrees to radians. Math.min keeps rounding from pushing the acos argument above
     * 1, which would give NaN for identical points.
     */
    public String getDistance(LatLng latLngw, LatLng latLngj) {
        double lat1 = (Math.PI / 180) * latLngw.latitude;
        double lat2 = (Math.PI / 180) * latLngj.latitude;
        double lon1 = (Math.PI / 180) * latLngw.longitude;
        double lon2 = (Math.PI / 180) * latLngj.longitude;

        //地球半径
        double R = 6371;
        //两点间距离 km，如果想要米的话，结果*1000就可以了
        double d = Math.acos(Math.min(1.0, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1))) * R;
        // Under 1 km the metres are truncated, so 0.4567 km gives 456m. Otherwise the label uses
        // two decimals in the default locale, so 12.3456 gives 12.35km.
        if (d < 1) {
            return (int) (d * 1000) + "m";
        } else {
            return String.format("%.2f", d) + "km";
        }
    }


}

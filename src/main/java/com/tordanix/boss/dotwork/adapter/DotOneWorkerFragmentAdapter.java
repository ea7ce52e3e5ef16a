/*
 * Binds a list of order entries into RecyclerView rows, showing the creator's name, avatar, VIP
 * image and a five-image star row, the work type looked up in Constant.lst, duration, hours, head
 * count, prices and a distance from the entry's coordinates to those held in Constant.
 * onCreateViewHolder inflates a row and MyViewHolder looks up its views once. onBindViewHolder
 * then fills them for each position, using setStar with setGradeWo for the stars and getDistance
 * for the distance text. Button, row click and long click are forwarded to the listener given
 * through setOnItemClickLitener, which has to be set before rows bind for row clicks to be wired.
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

public class DotOneWorkerFragmentAdapter extends RecyclerView.Adapter<DotOneWorkerFragmentAdapter.MyViewHolder> {

    /**
     * Both points are rebuilt on every bind that has a device latitude: latLngw from the entry's
     * tlatitude and tlongitude, latLngj from Constant.latitude and Constant.longitude.
     */
    private LatLng latLngj;
    private LatLng latLngw;
    private String TAG = getClass().toString();
    /**
     * The caller's list is kept by reference, so getItemCount and binding read whatever it holds
     * at the time they run.
     */
    private List<DotBossSendOrdersBean.DataBean.LstBean> mDatas;
    private Context context;
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;

    public DotOneWorkerFragmentAdapter(Context context, List<DotBossSendOrdersBean.DataBean.LstBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        // Reading size() here means a null list throws at construction rather than at first
        // layout.
        Log.e(TAG, "执行了------this.mDatas--------" + this.mDatas.size());
    }

    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    //创建ViewHolder,返回每个item的View
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies its layout params.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_dotone_workerworkitem, parent, false));
        return holder;
    }

    //将数据和ViewHolder绑定在一起
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        int subwtypePosition = position;
        LogUtils.i(TAG,subwtypePosition+"---------getSub_wtype---------"+mDatas.get(position).getSub_wtype());
        // Distance is only computed when Constant.latitude is non-empty; a coordinate string that
        // is null or not numeric makes parseDouble throw out of the bind.
        if (!TextUtils.isEmpty(Constant.latitude)) {
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()),
                    Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));
            holder.mtv_site.setText(getDistance(latLngw, latLngj));
        }

        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
        // Any exception in the work-type lookup is logged so the rest of the row still binds. With
        // no id match, mtv_workType stays empty. With several matches, the last one
        // wins.
        holder.mtv_workType.setText("");
        try {
            for (int i = 0; i < Constant.lst.size(); i++) {
                if (Constant.lst.get(i).getId() == mDatas.get(position).getWtype()) {
                    holder.mtv_workType.setText(Constant.lst.get(i).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "e" + e);
        }
        // Text is the order count followed by 单, e.g. 12 gives 12单.
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count()) + "单");
        // An empty head_img loads nothing, so mim_head is cleared.
        if (!TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img())) {


            // A head_img starting with http is loaded unchanged; one starting with /static is
            // appended to the base host, and any other path to the base host plus /v1.
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")) {
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else {
                //头像路径
                if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")) {

                    Glide.with(context).load("http://api.app.example" + mDatas.get(position).getCreator().getHead_img()
                    ).into(holder.mim_head);
                } else {
                    Glide.with(context).load("http://api.app.example/v1" +
                            mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
                }

            }
        } else {
            Glide.with(context).load((String) null).into(holder.mim_head);
        }
        // Integer division by 30, so 45 days shows 1个月 and 29 days shows 0个月.
        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays() / 30) + "个月");
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours()) + "小时");
        holder.mtv_carmoney.setText(String.valueOf(mDatas.get(position).getUnit_price()));
        holder.mtv_personNumber.setText(String.valueOf(mDatas.get(position).getWnum()) + "人");
        // Keeps the first 16 characters of create_time; a shorter string throws
        // StringIndexOutOfBoundsException.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0, 16));
        if (mDatas.get(position).getCreator().isIs_vip()) {
            holder.mim_vip.setVisibility(View.VISIBLE);
        } else {
            holder.mim_vip.setVisibility(View.GONE);
        }
        // The check is an exact string match, so only 0.00 takes this branch; 0 or 0.0 would show
        // the red-envelope image. Both price views always get the same text and only their
        // visibility differs; the int cast truncates, so 150.8 shows 150元/人.
        if (mDatas.get(position).getRedenvelope().equals("0.00")) {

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
        // Stay values other than 0 or 1 leave mrl_stay's visibility unchanged.
        if (mDatas.get(position).getStay() == 1) {
            holder.mrl_stay.setVisibility(View.VISIBLE);
        } else if (mDatas.get(position).getStay() == 0) {
            holder.mrl_stay.setVisibility(View.GONE);
        }

        // Status 1 and 3 use the button drawable, 2 and 4 the beginbutton drawable; any other
        // status keeps the button's previous text and background.
        if (mDatas.get(position).getStatus() == 1) {

            holder.mbt_order.setBackgroundResource(R.drawable.button);
            holder.mbt_order.setText("确认上工");

        } else if (mDatas.get(position).getStatus() == 3) {

            holder.mbt_order.setBackgroundResource(R.drawable.button);
            holder.mbt_order.setText("确认完工");

        } else if (mDatas.get(position).getStatus() == 2 || mDatas.get(position).getStatus() == 4) {

            holder.mbt_order.setBackgroundResource(R.drawable.beginbutton);
            holder.mbt_order.setText("等待确认");

        }
        // Set on every bind without a null check on the listener; it reports the holder's current
        // layout position but the status of the position captured when this bind ran.
        holder.mbt_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, "点击了------------------------");
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onEvaluateItemClick(pos, mDatas.get(position).getStatus());

            }
        });
        // The star value comes from the creator, not the order entry.
        setStar(holder, mDatas.get(position).getCreator().getStar());


        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press so no normal click follows it.
                    return true;
                }
            });
        }

    }

    //获取item的个数
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Bound to the same R.id.tv_time view as mtv_time.
         */
        TextView tv;
        private final Button mbt_order;
        RelativeLayout mrl_stay;
        CircleImageView mim_head;
        /**
         * 工种
         */
        TextView mtv_workType;
        /**
         * 创建时间
         */
        TextView mtv_workertime;
        /**
         * 工作天数
         */
        TextView mtv_day;
        /**
         * 工作时长
         */
        TextView mtv_time;
        /**
         * 单价
         */
        TextView mtv_carmoney;
        /**
         * 红包有的价格
         */
        TextView mtv_price;
        /**
         * 红包没有的价格
         */
        TextView mtv_prices;
        /**
         * 用工人数
         */
        TextView mtv_personNumber;
        TextView tv_name, mtv_numberbill, mtv_site;
        /**
         * mim_frade through mim_fraded are the five star slots filled left to right by setGradeWo.
         */
        ImageView mim_vip, mim_frade, mim_fradea, mim_fradeb, mim_fradec, mim_fraded, mim_redenvelope;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_time);
            mrl_stay = (RelativeLayout) itemView.findViewById(R.id.rl_stay);
            mbt_order = (Button) itemView.findViewById(R.id.bt_order);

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

    /**
     * Maps star to how many of the five slots get xiaoxingb, in steps of ten: 0 gives none, 1 to
     * 10 one, 25 three, 41 to 50 all five. A negative value lands in the first else branch and
     * gets one; a value above 50 matches no branch and leaves the slots as they were.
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
     * Arguments one to five go to mim_frade, mim_fradea, mim_fradeb, mim_fradec and mim_fraded in
     * that order, as background resources.
     */
    private void setGradeWo(int one, int two, int three, int four, int five, MyViewHolder holder) {
        holder.mim_frade.setBackgroundResource(one);
        holder.mim_fradea.setBackgroundResource(two);
        holder.mim_fradeb.setBackgroundResource(three);
        holder.mim_fradec.setBackgroundResource(four);
        holder.mim_fraded.setBackgroundResource(five);
    }

    /**
     * Returns the great-circle distance between the two points as text, in metres below 1 km and
     * in kilometres otherwise.
     */
    public String getDistance(LatLng locationA, LatLng locationB) {
        double distance;

        // π/180, the factor that turns degrees into radians before the trigonometric calls.
        double View = 0.017453292519943295;

        double la = locationA.latitude * View;
        double lb = locationB.latitude * View;

        double ma = locationA.longitude * View;
        double mb = locationB.longitude * View;
        // 球面余弦公式，地球半径取6371km
        distance = (Math.acos(Math.min(1.0, Math.sin(la) * Math.sin(lb) + Math.cos(la) * Math.cos(lb) * Math.cos(mb - ma))) * 6371) / 1;

        // 不足1km时按米取整，否则保留两位小数
        if (distance < 1) {
            // Truncates rather than rounds, e.g. 0.4567 km gives 456m.
            return (int) (distance * 1000) + "m";

        }
        // Two decimals, e.g. 3.14159 km gives 3.14km; String.format uses the default locale, so
        // the decimal mark can be a comma.
        return String.format("%.2f", distance) + "km";
    }

    private void setButton() {

    }


}

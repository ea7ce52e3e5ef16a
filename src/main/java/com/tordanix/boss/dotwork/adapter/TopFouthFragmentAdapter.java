/*
 * Shows a list of contractor order entries as RecyclerView rows. Each row carries the creator's
 * name, head image, VIP badge, order count and a 0–5 star rating, and the entry's work type, days,
 * hours, price, stay marker, post time and distance from the phone. onCreateViewHolder inflates a
 * row and MyViewHolder caches its child views; onBindViewHolder then fills them from the entry at
 * that position, reading the shared Constant fields for the phone's coordinates and the work-type
 * list. A tap on a row or on its order button first copies that entry's comment status into
 * Constant.dotComment_status, then calls the one listener set through either setter, so it must be
 * set before the user taps.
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

/**
 * Keeps the caller's list by reference rather than copying it, so changes the caller makes to it
 * show after the usual notify calls; the list must not be null, because getItemCount reads its
 * size.
 */
public class TopFouthFragmentAdapter extends RecyclerView.Adapter<TopFouthFragmentAdapter.MyViewHolder> {

    /**
     * getClass().toString() yields "class " followed by the full class name, and that string is
     * the log tag.
     */
    private String TAG = getClass().toString();
    /**
     * One listener serves row taps, long presses and the order button; both setters write this
     * same field, so the later call replaces the earlier one.
     */
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;
    private List<ContractorListBean.DataBean.LstBean> mDatas;
    private Context context;
    /**
     * latLngw and latLngj are reassigned on every bind and only carry the two points into
     * getDistance.
     */
    private LatLng latLngw;
    private LatLng latLngj;
    private String order_id;

    public TopFouthFragmentAdapter(Context context, List<ContractorListBean.DataBean.LstBean> datas,String order_id)
    {
        Log.e(TAG,"执行了-----------------");
        this.context = context;
        mDatas = datas;
        this.order_id= order_id;
    }

    /**
     * item点击事件设置
     * @param mOnItemClickLitener
     */
    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Writes the same field as setOnItemClickLitener, so a single listener must handle
     * onItemClick, onItemLongClick and onEvaluateItemClick.
     */
    public void setEvaluateClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving it to RecyclerView to attach the view.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                context).inflate(R.layout.recyclerview_contractorfouth_item,
                parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LogUtils.i(TAG, position + "------------------");
        // Distance is shown only once the phone's latitude is known; until then the site text is
        // not touched. Non-numeric entry coordinates make parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(Constant.latitude)) {
            latLngw = new LatLng(Double.parseDouble(mDatas.get(position).getTlatitude()), Double.parseDouble(mDatas.get(position).getTlongitude()));
            latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));//手机当前位置
            holder.mtv_site.setText(getDistance(latLngw, latLngj));
        }
        holder.tv_name.setText(mDatas.get(position).getCreator().getNickname());
        // Cleared before the lookup because holders are reused, so an entry with no matching work
        // type shows blank rather than the previous row's type.
        holder.mtv_workType.setText("");
        try {
            // Linear scan with no break, so the last matching id wins; any exception in the
            // lookup, such as a null list, is caught and logged and leaves the type blank.
            for (int i = 0; i < Constant.toplst.size(); i++) {
                if ((Constant.toplst.get(i).getId()) == (mDatas.get(position).getWtype())) {
                    holder.mtv_workType.setText(Constant.toplst.get(i).getName());
                    holder.mtv_workType.setTextColor(context.getResources().getColor(R.color.colorheadTitle));
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "e" + e);
        }
        // For example, an order count of 12 shows as "12单".
        holder.mtv_numberbill.setText(String.valueOf(mDatas.get(position).getCreator().getOrder_count())+"单");
        // Three forms of image path: one starting with "http" is loaded as is, one starting with
        // "/static" is appended to the API host, and any other is appended to the host's versioned
        // path.
        if (!(TextUtils.isEmpty(mDatas.get(position).getCreator().getHead_img()))) {
            if (mDatas.get(position).getCreator().getHead_img().startsWith("http")) {
                Glide.with(context).load(mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else if (mDatas.get(position).getCreator().getHead_img().startsWith("/static")) {
                Glide.with(context).load("http://api.workapp.example" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            } else {
                Glide.with(context).load("http://api.workapp.example/v1" + mDatas.get(position).getCreator().getHead_img()).into(holder.mim_head);
            }
        } else {
            // Loading a null model makes Glide clear the view, so a reused row does not keep the
            // previous head image.
            Glide.with(context).load((String) null).into(holder.mim_head);
        }
        // This is an exact string match on "0.00". Both price views get the same whole-yuan text,
        // e.g. 150.8 becomes "150元/人", because of the int cast. With no red envelope only the
        // plain price view shows; otherwise the red-envelope icon and the other price view show.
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
        // A stay value of 1 shows the stay marker and 0 hides it; any other value leaves the
        // view's visibility as it was.
        if((mDatas.get(position).getStay()) ==1){
            holder.mrl_stay.setVisibility(View.VISIBLE);
        }else if ((mDatas.get(position).getStay()) == 0){
            holder.mrl_stay.setVisibility(View.GONE);
        }

        holder.mtv_day.setText(String.valueOf(mDatas.get(position).getWdays())+"天");
        holder.mtv_time.setText(String.valueOf(mDatas.get(position).getWhours())+"小时");
        holder.mtv_personNumber.setVisibility(View.GONE);
        // Keeps the first 16 characters of the creation time; a shorter string makes substring
        // throw StringIndexOutOfBoundsException.
        holder.mtv_workertime.setText(mDatas.get(position).getCreate_time().substring(0,16));
        if(mDatas.get(position).getCreator().isIs_vip()){//vip会员显示
            holder.mim_vip.setVisibility(View.VISIBLE);
        }else{
            holder.mim_vip.setVisibility(View.GONE);
        }
        // Statuses 0 and 1 show the "去评价" label on the default button background. Statuses 2 and 3
        // show "查看评价" on the blue background and also copy the status into
        // Constant.dotComment_status while binding. Any other status leaves the button as it was.
        if (mDatas.get(position).getComment_status() == 0){
            holder.mbt_order.setText("去评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button);
        }else if( mDatas.get(position).getComment_status() == 1){
            holder.mbt_order.setText("去评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button);
        }else if( mDatas.get(position).getComment_status() == 2){
            Constant.dotComment_status = ((ContractorListBean.DataBean.LstBean)mDatas.get(position)).getComment_status();
            holder.mbt_order.setText("查看评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button_blue);
        }else if( mDatas.get(position).getComment_status() == 3){
            Constant.dotComment_status = ((ContractorListBean.DataBean.LstBean)mDatas.get(position)).getComment_status();
            holder.mbt_order.setText("查看评价");
            holder.mbt_order.setBackgroundResource(R.drawable.button_blue);
        }
        holder.mbt_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is read through the position captured at bind time, while the listener
                // receives the holder's current layout position along with the entry's comment
                // status.
                Constant.dotComment_status = (mDatas.get(position)).getComment_status();
                LogUtils.i(TAG, "mtv_lookEvaluate点击了--------dotComment_status------------" + Constant.dotComment_status);
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickLitener.onEvaluateItemClick(layoutPosition,(mDatas.get(position)).getComment_status());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e(TAG, "itemView点击了------------------");
                int layoutPosition = holder.getLayoutPosition();
                // The status is stored globally before onItemClick, so the listener can read
                // Constant.dotComment_status for the tapped row.
                Constant.dotComment_status = ((ContractorListBean.DataBean.LstBean)mDatas.get(position)).getComment_status();
                mOnItemClickLitener.onItemClick(holder.itemView, layoutPosition);
            }
        });
        // The star score comes from the entry's creator, not from the entry itself.
        setStar(holder,mDatas.get(position).getCreator().getStar());
        // 如果设置了回调，则设置长按事件
        if (mOnItemClickLitener != null) {
            //长按监听器，被注册View的长按监听，在View被长点之后发生回调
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
     * Maps the score onto five icons in steps of ten: 0 gives no xiaoxingb icons, 1–10 gives one,
     * and each further ten adds one up to five at 41–50. For example, 27 falls in 21–30, giving
     * three xiaoxingb icons and two xiaoxinga. A value above 50 matches no branch and leaves the
     * icons unchanged, and a negative value takes the one-icon branch.
     */
    private void setStar(MyViewHolder holder,int star) {
        LogUtils.i(TAG, "---star----" + star);
        if (star == 0) {
            setGradeWo(R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,holder);
        } else if (star < 11) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,holder);
        } else if (star < 21 && star > 10) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,holder);
        } else if (star < 31 && star > 20) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga, R.mipmap.xiaoxinga,holder);
        } else if (star < 41 && star > 30) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxinga,holder);
        } else if (star < 51 && star > 40) {
            setGradeWo(R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb, R.mipmap.xiaoxingb,holder);
        }
    }

    /**
     * Sets the five images as backgrounds, in order from the first star view to the last.
     */
    private void setGradeWo(int first, int second, int third, int fourth, int fifth, MyViewHolder holder) {
        holder.mim_frade.setBackgroundResource(first);
        holder.mim_fradea.setBackgroundResource(second);
        holder.mim_fradeb.setBackgroundResource(third);
        holder.mim_fradec.setBackgroundResource(fourth);
        holder.mim_fraded.setBackgroundResource(fifth);
    }


    /**
     * Looks up every child view once when a row is inflated, so binding does not repeat
     * findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mrl_stay;
        private final Button mbt_order;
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
            mim_redenvelope= (ImageView) view.findViewById(R.id.im_redenvelope);
        }
    }


    private void setButton() {

    }

    /**
     * 通过经纬度求两坐标点距离
     *
     * @param target 位置
     * @param current 当前位置
     * @return 距离
     */
    public String getDistance(LatLng target, LatLng current) {
        // Converts both points from degrees to radians, which the trigonometric functions expect.
        double lat1 = target.latitude * (Math.PI / 180);
        double lat2 = current.latitude * (Math.PI / 180);
        double lng1 = target.longitude * (Math.PI / 180);
        double lng2 = current.longitude * (Math.PI / 180);
        // Mean earth radius in kilometres, so d comes out in kilometres.
        double R = 6371.0f;
        // Spherical law of cosines. Clamping the cosine to at most 1.0 keeps rounding from pushing
        // it past 1, which would make acos return NaN for two identical points. As an example, two
        // points one degree of latitude apart on the same meridian give about 111.19 km.
        double d = Math.acos(Math.min(1.0, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng2 - lng1))) * R;
        // Under one kilometre the result is truncated to whole metres, e.g. 0.4567 km becomes
        // "456m"; otherwise it has two decimals, e.g. "12.35km".
        if (d < 1) {//小于1千米
            return (int) (d * 1000) + "m";
        } else {
            return String.format("%.2f", d) + "km";
        }
    }

}

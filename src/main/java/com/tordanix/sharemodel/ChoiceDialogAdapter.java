/*
 * Shows a RecyclerView list of choosable rows, each with a site name, avatar, nickname, VIP mark
 * and, when a current position is stored, its distance to a location taken from a position list at
 * the same index. Selection lives in a map from adapter position to Boolean. Row and checkbox
 * clicks go through singlesel, so the clicked row ends up the only checked one. All and neverall
 * set or invert every entry at once. Whenever a bound checkbox becomes checked, its position is
 * copied into Constant.choiceItem, and Constant.isFollow decides both the item count and which
 * location list is read.
 */
package com.tordanix.sharemodel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.tordanix.R;
import com.tordanix.boss.Interface.WorkerViewOnclickInterface;
import com.tordanix.boss.bean.ChoiceList;
import com.tordanix.boss.bean.PositionMessage;
import com.tordanix.utils.Constant;
import com.tordanix.utils.GlideUtils;
import com.tordanix.utils.LogUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChoiceDialogAdapter extends RecyclerView.Adapter<ChoiceDialogAdapter.MyViewHolder> {
    private Context context;
    private List<ChoiceList.DataBean.LstBean> mDatas;
  private int status;
    /**
     * Keys are added here only for each index of the list given to the constructor; the bulk
     * setters change existing entries and never add keys.
     */
    private final HashMap<Integer, Boolean> map;
    /**
     * Overwritten on every bind with element 0 of that row's loc, which is then parsed as the
     * latitude.
     */
    private String tlatitude;//老板lat
    /**
     * Overwritten on every bind with element 1 of that row's loc, which is then parsed as the
     * longitude.
     */
    private String longitude1;//老板lag
    private LatLng latLngw;
    private LatLng latLngj;
    private String[] lati;
    private String longitude;
    /**
     * In metres, so the static getDistance returns metres.
     */
    private static final double EARTH_RADIUS = 6378137.0;
    private String TAG = getClass().toString();
    private WorkerViewOnclickInterface mOnItemClickLitener;
    private String isself;
    private List<PositionMessage.DataBean> positionMessageList;

    public void setOnItemClickLitener(WorkerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * isself is only read when Constant.isFollow is false, where "0" and "1" pick the avatar
     * source; any other value leaves the avatar unloaded.
     */
    public ChoiceDialogAdapter(Context context, List<ChoiceList.DataBean.LstBean> choiceList, int status, String isself, List<PositionMessage.DataBean> positionMessageList) {
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        this.mDatas = choiceList;
        this.status = status;
        this.isself = isself;
        this.positionMessageList = positionMessageList;
        map = new HashMap<Integer, Boolean>();
        for (int i = 0; i < mDatas.size(); i++) {
            map.put(i, false);
        }
    }

    /**
     * Clears every entry, then marks one and redraws all rows, e.g. {0:true,1:false,2:false} with
     * position 2 becomes {0:false,1:false,2:true}.
     */
    public void singlesel(int position) {
        Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
        Iterator<Map.Entry<Integer, Boolean>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> ent = iterator.next();
            ent.setValue(false);
        }
        // If position was never a key, this adds it.
        map.put(position, true);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_choice, parent, false));
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LogUtils.e(TAG,position+"------------------");
        // The tag must be set before setChecked: a recycled holder still carries the
        // checked-change listener from its previous bind, and that listener reads this tag, so
        // Constant.choiceItem receives the current position.
        holder.cb_choice.setTag(position);
        holder.cb_choice.setChecked(map.get(position));
        // Follow mode reads the list passed to the constructor, otherwise the shared
        // Constant.positionMessageList, both by this row's index.
        if(Constant.isFollow){
            LogUtils.e(TAG,"isFollow-------");
            //设置老板经纬度
            tlatitude=  positionMessageList.get(position).getLoc().get(0).toString();
            longitude1 = positionMessageList.get(position).getLoc().get(1).toString();
        }else {
         //设置老板经纬度
          tlatitude=  Constant.positionMessageList.get(position).getLoc().get(0).toString();
          longitude1 = Constant.positionMessageList.get(position).getLoc().get(1).toString();
        }



        LogUtils.e(TAG,"positionMessageList===1a==="+positionMessageList.get(position).getLoc().get(0).toString());
        LogUtils.e(TAG,"positionMessageList==2a===="+positionMessageList.get(position).getLoc().get(1).toString());

        LogUtils.e(TAG,"positionMessageList===1b==="+Constant.latitude);
        LogUtils.e(TAG,"positionMessageList==2b===="+Constant.longitude);

        // Distance is shown only when a current latitude is stored; Constant.longitude must then
        // also parse as a number.
        if (!TextUtils.isEmpty(Constant.latitude)) {
            LogUtils.e(TAG,"positionMessageList-------------------");
            latLngw = new LatLng(Double.parseDouble(tlatitude),
                    Double.parseDouble(longitude1));

            latLngj = new LatLng(Double.parseDouble(Constant.latitude),
                    Double.parseDouble(Constant.longitude));
            //计算出距离
            double weizhi = getDistance(Double.parseDouble(longitude1),
                    Double.parseDouble(tlatitude),
                    Double.parseDouble(Constant.longitude),
                    Double.parseDouble(Constant.latitude));
            // No fixed decimals are applied, so 1234.5678 m shows as "1.2345678km".
            holder.tv_distance.setText(weizhi / 1000 + "km");
            holder.tv_distance.setVisibility(View.VISIBLE);
        } else {

            holder.tv_distance.setVisibility(View.GONE);
        }

        //显示公司名称
        holder.tv_workername.setText(mDatas.get(position).getCooperation_site());
        //圆形头像
        holder.cb_choice.setVisibility(View.VISIBLE);
        holder.tv_waiting.setVisibility(View.GONE);
        // Follow mode and isself "0" show the avatar for getTuid and treat status 0 as waiting;
        // isself "1" uses getCuid and treats status 1 as waiting. A waiting row has its checkbox
        // unchecked and hidden and the waiting label shown, while its map entry stays unchanged.
        if (Constant.isFollow) {
            GlideUtils.loadHeadImageView(mDatas.get(position).getTuid(),holder.Mim_head1 );
            if (mDatas.get(position).getStatus()==0){
                holder.cb_choice.setChecked(false);
                holder.cb_choice.setVisibility(View.GONE);
                holder.tv_waiting.setVisibility(View.VISIBLE);
            }
        }else if(isself.equals("0")) {
            GlideUtils.loadHeadImageView(mDatas.get(position).getTuid(),holder.Mim_head1 );
            if (mDatas.get(position).getStatus()==0){
                holder.cb_choice.setChecked(false);
                holder.cb_choice.setVisibility(View.GONE);
                holder.tv_waiting.setVisibility(View.VISIBLE);
            }
        } else if(isself.equals("1")){
            GlideUtils.loadHeadImageView(mDatas.get(position).getCuid(),holder.Mim_head1 );
            if (mDatas.get(position).getStatus()==1){
                holder.cb_choice.setChecked(false);
                holder.cb_choice.setVisibility(View.GONE);
                holder.tv_waiting.setVisibility(View.VISIBLE);
            }
        }

        //显示昵称
        if (!TextUtils.isEmpty(mDatas.get(position).getNickname())) {
            holder.tv_name.setText(mDatas.get(position).getNickname());
        }
        //会员标识
        if (mDatas.get(position).isIs_vip()) {
            holder.im_vip.setVisibility(View.VISIBLE);
        } else {
            holder.im_vip.setVisibility(View.GONE);
        }
        //监听rl的点击
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                map.put(position, !map.get(position));
                notifyDataSetChanged();
                singlesel(position);
            }
        });
        //cb监听
        holder.cb_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                map.put(position, !map.get(position));
                notifyDataSetChanged();
                singlesel(position);

            }
        });
        // Only a change to checked records the position; unchecking leaves Constant.choiceItem as
        // it was.
        holder.cb_choice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                if (ischeck) {
                    Constant.choiceItem=(Integer)holder.cb_choice.getTag();
                    LogUtils.e(TAG, "被选择了------------- " + holder.cb_choice.getTag());
                } else {
                    LogUtils.e(TAG, "被取消选择了------------- " + holder.cb_choice.getTag());
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        // In non-follow mode the count comes from Constant.choiceBossListConstan, not from mDatas.
        return Constant.isFollow?mDatas.size():Constant.choiceBossListConstan.size();
    }


    //两点间距离，不足1千米时以米显示
    public String getDistance(LatLng point1, LatLng point2) {
        String distance;
        double R;
        R = 6371; //地球半径千米
        double d;
        double lat1 = point1.latitude * (Math.PI / 180.0);
        double lat2 = point2.latitude * (Math.PI / 180.0);
        double lng1 = point1.longitude * (Math.PI / 180.0);
        double lng2 = point2.longitude * (Math.PI / 180.0);
        d = Math.acos(Math.min(1.0, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng2 - lng1))) * R;
        if (d < 1.0) {
            distance = (int) (d * 1000) + "m";
        } else {
            distance = String.format("%.2f", d) + "km";
        }
        return distance;
    }

    //两点间球面距离(米)
    public static double getDistance(double Lon1, double Lat1, double Lon2, double Lat2) {
        double radLat1 = rad(Lat1);
        double radLat2 = rad(Lat2);
        double a = radLat1 - radLat2;
        double b = rad(Lon1) - rad(Lon2);
        double l2 = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        l2 = l2 * EARTH_RADIUS;
        l2 = Math.round(l2 * 10000d) / 10000d;
        return l2;
    }


    //按钮的全选和反选
    public void All() {
        boolean isAllChecked = false;
        Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
        Iterator<Map.Entry<Integer, Boolean>> it = set.iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Boolean> entry = it.next();
            if (!entry.getValue()) {
                isAllChecked = true;
                break;
            }
        }
        Iterator<Map.Entry<Integer, Boolean>> it2 = set.iterator();
        while (it2.hasNext()) {
            Map.Entry<Integer, Boolean> entry = it2.next();
            entry.setValue(isAllChecked);
        }
        notifyDataSetChanged();
    }

    //反选
    public void neverall() {
        Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
        Iterator<Map.Entry<Integer, Boolean>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> ent = iterator.next();
            ent.setValue(!ent.getValue());
        }
        notifyDataSetChanged();
    }

    /**
     * 转化为弧度(rad)
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * Looks up each row's views once per inflated layout, so binds reuse them; Mim_head1 is bound
     * to R.id.im_head.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView Mim_head1;
        private CheckBox cb_choice;
        ImageView im_head;
        ImageView im_vip;
        private final TextView tv_name;
        private final TextView tv_distance;
        private final TextView tv_workername;
        private final RelativeLayout rl;
        private final TextView tv_waiting;

        public MyViewHolder(View view) {
            super(view);
            Mim_head1 = (CircleImageView) view.findViewById(R.id.im_head);
            im_vip = (ImageView) view.findViewById(R.id.im_vip);
            cb_choice = (CheckBox) view.findViewById(R.id.cb_Choice);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            tv_workername = (TextView) view.findViewById(R.id.tv_workername);
            tv_waiting=(TextView)view.findViewById(R.id.tv_waiting);
            rl = (RelativeLayout) view.findViewById(R.id.rl);
        }
    }
}

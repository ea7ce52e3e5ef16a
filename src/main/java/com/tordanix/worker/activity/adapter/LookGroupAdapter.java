/*
 * Fills a ListView with city groups, each row showing an image, a name, an address and a distance
 * read from the group as metres. Taps on a row's add view are reported to the addGroup callback
 * given at construction. getView reuses rows through a ViewHolder kept in the view's tag.
 */
package com.tordanix.worker.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.boss.bean.CityGroupBean;

import java.math.BigDecimal;
import java.util.List;

public class LookGroupAdapter extends BaseAdapter {

    private Activity mContext;
    private List<CityGroupBean.DataBean> groupList;
    /**
     * Callback that receives the position of the row whose add view was tapped.
     */
    public interface addGroup{
        void addGroup(int postion);
    }
    private addGroup mAddGroup;

    public LookGroupAdapter(Activity context, List<CityGroupBean.DataBean> groupList, addGroup mAddGroup){
        this.mContext = context;
        this.groupList = groupList;
        this.mAddGroup = mAddGroup;
    }

    @Override
    public int getCount() {
        return groupList.size();
    }

    @Override
    public CityGroupBean.DataBean getItem(int position) {
        return groupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its views cached in the tag only when no recycled view is
        // offered; otherwise the cached holder is reused.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LinearLayout.inflate(mContext, R.layout.adapter_look_group,null);
            holder.iv_group_image = convertView.findViewById(R.id.iv_group_image);
            holder.tv_group_name = convertView.findViewById(R.id.tv_group_name);
            holder.tv_group_location = convertView.findViewById(R.id.tv_group_location);
            holder.tv_group_distance = convertView.findViewById(R.id.tv_group_distance);
            holder.tv_group_add = convertView.findViewById(R.id.tv_group_add);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        CityGroupBean.DataBean group = groupList.get(position);
        // Loads the image from the assets host joined with the scan image name. A null name loads
        // an empty string, so the error placeholder is shown.
        GlideApp.with(mContext).load(group.getScanimage()!=null?"http://assets.workapp.example/"+group.getScanimage():"")
                .error(R.mipmap.ic_launcher_round)
                .into(holder.iv_group_image);
        holder.tv_group_name.setText(group.getGroupname());
        String distance = "0";
        // A null or empty distance counts as "0".
        if (group.getDistance() != null && !"".equals(group.getDistance())){
            distance = group.getDistance();
        }

        Double d = Double.parseDouble(distance);
        String distanceStr = "";
        Double kilometer = d/1000;
        // Any positive distance is shown in kilometres with two decimals rounded half up, so
        // "1234" gives "1.23km" and "500" gives "0.50km". Zero or a negative value falls through
        // to metres, so "0" gives "0.00m". A non-numeric string throws NumberFormatException when
        // it is parsed above.
        if (kilometer>0){
            BigDecimal b = new BigDecimal(kilometer);
            distanceStr = b.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"km";
        }else {
            BigDecimal b = new BigDecimal(d);
            distanceStr = b.setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"m";
        }
        holder.tv_group_distance.setText(distanceStr);
        holder.tv_group_location.setText(group.getAddress());

        holder.tv_group_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, and the listener is replaced on each
                // bind, so a recycled row reports its current item.
                mAddGroup.addGroup(position);

            }
        });

        return convertView;
    }

    private class ViewHolder{
        ImageView iv_group_image;
        TextView tv_group_name;
        TextView tv_group_location;
        TextView tv_group_distance;
        TextView tv_group_add;
    }
}

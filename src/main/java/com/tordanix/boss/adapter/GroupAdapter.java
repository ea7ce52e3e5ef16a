/*
 * Binds a list of group records to a ListView row layout, one row per list element at the same
 * index. getView reuses a recycled row through the ViewHolder kept in its tag, then fills the
 * icon, address, name and a distance in kilometres from the record at that position. The list is
 * held by reference, so changes to it show only after the caller notifies the adapter.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.boss.bean.PersonAndGroup;
import com.tordanix.utils.GlideUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class GroupAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list held by reference; getCount and getView read it directly, so it must not be
     * null.
     */
    private ArrayList<PersonAndGroup.group> presonData;

    public GroupAdapter(Context context, ArrayList<PersonAndGroup.group> presonData) {
        this.context = context;
        this.presonData = presonData;

    }


    @Override
    public int getCount() {
        return presonData.size();
    }

    @Override
    public Object getItem(int i) {
        return presonData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids do not stay with a record when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        Log.d("getview==", "getview");

        // Child views are looked up only for a freshly inflated row; a recycled row carries its
        // holder in its tag, which avoids repeated findViewById calls.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.group_item, null);
            holder.name = view.findViewById(R.id.tv_name);
            holder.iv_hard = view.findViewById(R.id.iv_hard);
            holder.tv_adress = view.findViewById(R.id.tv_adress);
            holder.tv_distance = view.findViewById(R.id.tv_distance);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        GlideApp.with(context).load("http://img-host.example/" + presonData.get(i).getHead_img()).error(R.mipmap.ic_launcher_round).into(holder.iv_hard);
        String groupimage = "";
        // A null group image is passed on as an empty string rather than null.
        if (presonData.get(i).getGroupimage() != null) {
            groupimage = presonData.get(i).getGroupimage();
        }
        GlideUtils.loadGroupImageView(context, groupimage, holder.iv_hard);
        holder.tv_adress.setText(presonData.get(i).getAddress());
        String distance = presonData.get(i).getDistance();
        // The distance text is parsed as a decimal, divided by 1000 and rounded half-up to two
        // places, e.g. "1234" gives "1.23km" and "1235" gives "1.24km"; non-numeric text makes new
        // BigDecimal throw NumberFormatException. Null or empty text shows a fixed placeholder
        // instead.
        if (!TextUtils.isEmpty(distance)) {
            BigDecimal bigDecimal1 = new BigDecimal(distance);
            BigDecimal bigDecimal2 = new BigDecimal(1000);
            String result = String.format("%skm",bigDecimal1.divide(bigDecimal2, 2, BigDecimal.ROUND_HALF_UP));
            holder.tv_distance.setText(result);
        } else {
            holder.tv_distance.setText("未知");
        }
        holder.name.setText(presonData.get(i).getGroupname());
        return view;
    }

    /**
     * Holds the four child views of one row so a recycled row skips the lookups.
     */
    class ViewHolder {
        TextView name;
        ImageView iv_hard;
        TextView tv_adress;
        TextView tv_distance;

    }
}

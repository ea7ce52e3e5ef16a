/*
 * List adapter for bill records that shows each record's time and amount. The sign in front of the
 * amount is chosen once per adapter from its type. Rows are recycled with a ViewHolder stored in
 * the view's tag, and setWDZD swaps the backing list.
 */
package com.tordanix.gongzuo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.gongzuo.entries.WDZD;

import java.util.List;

/**
 * 我的账单: one row per record, time and amount; type 1 lists income (+), 2 spending (-).
 */
public class WDZDAdapter extends BaseAdapter {

    private List<WDZD> wdzds;
    private LayoutInflater inflater;
    /**
     * 1 gives "+"; any other value gives "-".
     */
    private int type;

    public WDZDAdapter(List<WDZD> wdzds, Activity activity, int type) {
        this.wdzds = wdzds;
        this.type = type;
        inflater = LayoutInflater.from(activity);
    }

    public void setWDZD(List<WDZD> wdzds) {
        // Only replaces the list; the caller must call notifyDataSetChanged for the list view to
        // redraw.
        this.wdzds = wdzds;
    }

    @Override
    public int getCount() {
        return wdzds.size();
    }

    @Override
    public Object getItem(int i) {
        return wdzds.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.wdzd_item, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_time = (TextView) view.findViewById(R.id.tv_wdzd_time);
            holder.tv_amount = (TextView) view.findViewById(R.id.tv_wdzd_amount);
            // Storing the holder in the tag lets recycled rows skip findViewById.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        WDZD wdzd = wdzds.get(i);
        holder.tv_time.setText(wdzd.getTime());
        // Example: an amount of 12.5 shows as "+12.5" for type 1 and as "-12.5" for type 2.
        holder.tv_amount.setText((type == 1 ? "+" : "-") + wdzd.getAmount());
        return view;
    }

    class ViewHolder {
        TextView tv_time;
        TextView tv_amount;
    }
}

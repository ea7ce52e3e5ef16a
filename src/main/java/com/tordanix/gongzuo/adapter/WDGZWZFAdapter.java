/*
 * Binds WDGZWZF records to rows of the wdgz_item layout and keeps each row's views in a ViewHolder
 * tag. Each row gets the caller's background resource, the name, a summary of gongzuo, peonum and
 * days, and begintime formatted as MM-dd HH:mm. Only the literal text "null" counts as a missing
 * time. setWdgzwzf swaps the list without notifying the ListView.
 */
package com.tordanix.gongzuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.gongzuo.entries.WDGZWZF;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WDGZWZFAdapter extends BaseAdapter {
    private List<WDGZWZF> wdgzwzfs;
    private LayoutInflater inflater;
    private Context mcontext;
    /**
     * Background resource id for the image view, applied the same way to every row.
     */
    private int id;

    public WDGZWZFAdapter(List<WDGZWZF> wdgzwzfs, Context mcontext, int id) {
        this.wdgzwzfs = wdgzwzfs;
        this.mcontext = mcontext;
        this.id = id;
        inflater = LayoutInflater.from(mcontext);
    }

    public void setWdgzwzf(List<WDGZWZF> wdgzwzfs) {
        this.wdgzwzfs = wdgzwzfs;
    }

    @Override
    public int getCount() {
        return wdgzwzfs.size();
    }

    @Override
    public Object getItem(int i) {
        return wdgzwzfs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.wdgz_item, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) view.findViewById(R.id.iv);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_gongzuo = (TextView) view.findViewById(R.id.tv_gongzuo);
            holder.tv_begintime = (TextView) view.findViewById(R.id.tv_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        WDGZWZF wdgzwzf = wdgzwzfs.get(i);
        // Set on every bind, not only when the row is created, so a reused row gets it as well.
        holder.iv.setBackgroundResource(id);
        holder.tv_name.setText(wdgzwzf.getName());
        String gongzuo = wdgzwzf.getGongzuo();
        String peonum = wdgzwzf.getPeonum();
        String days = wdgzwzf.getDays();
        // The values are joined unparsed; peonum "2" and days "4" give gongzuo followed by
        // "2人,工作4天".
        String s = gongzuo + peonum + "人,工作" + days + "天";
        holder.tv_gongzuo.setText(s);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        // Only the exact text "null" clears the field. Empty text goes on to Long.valueOf and
        // throws, and a null begintime throws at equals.
        if (wdgzwzf.getBegintime().equals("null")) {
            holder.tv_begintime.setText("");
        } else {
            // Read as epoch milliseconds. For example, 86400000 formats as 01-02 00:00 when the
            // default time zone is UTC.
            long ygtime1 = Long.valueOf(wdgzwzf.getBegintime());
            String ygtime = sdf.format(new Date(ygtime1));
            holder.tv_begintime.setText(ygtime);
        }
        return view;
    }

    class ViewHolder {
        ImageView iv;
        TextView tv_name;
        TextView tv_gongzuo;
        TextView tv_begintime;
    }
}

/*
 * Binds WDGZJXZ records to rows inflated from wdgz_item and reuses each row's views through a
 * ViewHolder tag. Each row shows the name, a summary joined from gongzuo, peonum and days, and a
 * background resource chosen by the caller. It also shows bgtime formatted as MM-dd HH:mm. The
 * summary is plain string concatenation, so any text passes through it, and only bgtime is parsed.
 * setWdgzs swaps the list without notifying the ListView.
 */
package com.tordanix.gongzuo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.gongzuo.entries.WDGZJXZ;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 我的工作进行中
 *
 */

public class WDGZJXZAdapter extends BaseAdapter {
    private List<WDGZJXZ> wdgzs;
    private LayoutInflater inflater;
    private Context mcontext;
    /**
     * Resource id set as the background of each row's image view; all rows get the same one.
     */
    private int id;
    public WDGZJXZAdapter(List<WDGZJXZ> wdgzs, Context mcontext,int id) {
        this.wdgzs = wdgzs;
        this.mcontext = mcontext;
        this.id = id;
        inflater = LayoutInflater.from(mcontext);
    }

    public void setWdgzs(List<WDGZJXZ> wdgzs) {
        this.wdgzs = wdgzs;
    }

    @Override
    public int getCount() {
        return wdgzs.size();
    }

    @Override
    public Object getItem(int i) {
        return wdgzs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view==null){
            view = inflater.inflate(R.layout.wdgz_item,null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_gongzuo = (TextView) view.findViewById(R.id.tv_gongzuo);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.iv = (ImageView) view.findViewById(R.id.iv);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        WDGZJXZ wdgz = wdgzs.get(i);
        holder.tv_name.setText(wdgz.getName());
        String gongzuo = wdgz.getGongzuo();
        String peonum = wdgz.getPeonum();
        String days = wdgz.getDays();
        // For example, gongzuo "X", peonum "3" and days "5" give "X3人,工作5天". A null value appears
        // as the text "null".
        String s = gongzuo+peonum+"人,工作"+days+"天";
        holder.tv_gongzuo.setText(s);
        holder.iv.setBackgroundResource(id);
        // A new formatter is created on every call and uses the device's default locale and time
        // zone.
        SimpleDateFormat sdf=new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        // A missing time comes as the text "null" or as empty text. The field is cleared rather
        // than left alone so a recycled row does not keep an earlier time.
        if(TextUtils.isEmpty(wdgz.getBgtime()) || wdgz.getBgtime().equals("null")){
            holder.tv_time.setText("");
        }else{
            // Any value that passes the check must be decimal epoch milliseconds, or Long.valueOf
            // throws NumberFormatException.
            long ygtime1 = Long.valueOf(wdgz.getBgtime());
            String ygtime = sdf.format(new Date(ygtime1));
            holder.tv_time.setText(ygtime);
        }
        return view;
    }
    class ViewHolder{
        TextView tv_name;
        TextView tv_gongzuo;
        TextView tv_time;
        ImageView iv;
    }
}

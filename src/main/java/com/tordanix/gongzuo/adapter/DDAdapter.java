/*
 * Binds a list of WDDD records to ListView rows, reusing each row's views through a ViewHolder
 * kept as the row's tag. For each row, getView parses the record's jiage, peonum and days as
 * integers and chefei as a double, then computes a total. It writes one sentence with those values
 * and the total into the row's TextView, and applies the caller's background resource id to the
 * row's second view. setDds only swaps the list reference, so the ListView redraws only after the
 * caller notifies the adapter.
 */
package com.tordanix.gongzuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.gongzuo.entries.WDDD;

import java.util.List;

/**
 * 我的订单
 *
 */

public class DDAdapter extends BaseAdapter {
    /**
     * Backing list. getCount and getItem call it directly, so it must not be null.
     */
    private List<WDDD> dds;
    private LayoutInflater inflater;
    private Context mcontext;
    /**
     * Background resource id from the constructor. It is applied to every row, so all rows share
     * the same background.
     */
    private int id;
    /**
     * Together with the fields below, this holds the values of the row bound last. getView
     * overwrites them on every call, so they carry nothing from one row to the next.
     */
    private String gongzuo;
    private String peonum;
    private String jiage;
    private String chefei;
    private String days;
    private String hours;

    public DDAdapter(List<WDDD> dds, Context mcontext, int id) {
        this.dds = dds;
        this.mcontext = mcontext;
        this.id = id;
        inflater = LayoutInflater.from(mcontext);
    }

    public void setDds(List<WDDD> dds) {
        this.dds = dds;
    }

    @Override
    public int getCount() {
        return dds.size();
    }

    @Override
    public Object getItem(int i) {
        return dds.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.dd_item, null);
            holder = new ViewHolder();
            holder.tv_ddxq = (TextView) view.findViewById(R.id.tv_ddxq);
            holder.view = view.findViewById(R.id.view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        WDDD dd = dds.get(i);
        gongzuo = dd.getGongzuo();
        peonum = dd.getPeonum();
        jiage = dd.getJiage();
        chefei = dd.getChefei();
        hours = dd.getHuors();
        days = dd.getDays();
        // Integer.valueOf and Double.valueOf throw NumberFormatException on text that is not a
        // number, including empty text. jiage, peonum and days must be plain integers and chefei a
        // decimal.
        int m = Integer.valueOf(jiage);
        int p = Integer.valueOf(peonum);
        int d = Integer.valueOf(days);
        double c = Double.valueOf(chefei);
        // m * p * d is computed in int and widened to double only when c is added. For example,
        // jiage 150, peonum 2, days 3 and chefei 20.5 give 900 + 20.5 = 920.5.
        double zj = m * p * d + c;
        String ddxq = gongzuo + peonum + "人，工作" + days + "天，每天" + jiage + "元，车费" + chefei + "元，共计：" + zj + "元。";
        holder.tv_ddxq.setText(ddxq);
        holder.view.setBackgroundResource(id);
        return view;
    }

    class ViewHolder {
        TextView tv_ddxq;
        View view;
    }
}

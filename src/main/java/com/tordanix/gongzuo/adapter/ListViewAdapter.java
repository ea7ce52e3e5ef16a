/*
 * Fills ListView rows from FJBZ records; each row shows the record's name and an image that
 * Picasso loads from the record's image string and resizes to 35 by 35. A ViewHolder stored as the
 * row's tag lets a recycled row skip findViewById. The list is set only in the constructor.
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
import com.tordanix.gongzuo.entries.FJBZ;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ListViewAdapter extends BaseAdapter{
    /**
     * Must not be null, because getCount calls size on it.
     */
    private List<FJBZ>fjbzs;
    private LayoutInflater inflater;
    private Context mcontext;
    private String image;
    private String name;
    public ListViewAdapter(List<FJBZ> fjbzs, Context mcontext) {
        this.fjbzs = fjbzs;
        this.mcontext = mcontext;
        inflater = LayoutInflater.from(mcontext);
    }

    @Override
    public int getCount() {
        return fjbzs.size();
    }

    @Override
    public Object getItem(int i) {
        return fjbzs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view==null){
            // With a null parent, the layout params on the root of the row XML are not applied,
            // and ListView supplies its own defaults.
            view = inflater.inflate(R.layout.listview_item,null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.iv_tx = (ImageView) view.findViewById(R.id.iv_tx);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        FJBZ fjbz = fjbzs.get(i);
        // Picasso cancels any pending load for a reused ImageView, so a late image does not show
        // up in a different row.
        Picasso.with(mcontext).load(fjbz.getImage())
        .resize(35,35)
        .into(holder.iv_tx);
        holder.tv_name.setText(fjbz.getName());

        return view;
    }
    class ViewHolder{
        ImageView iv_tx;
        TextView tv_name;
    }
}

/*
 * Shows a list of strings in a ListView, one TextView per row. A holder stored in the view's tag
 * avoids repeated lookups when rows are recycled. getItem and getItemId return fixed values, null
 * and 0.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordanix.R;

import java.util.List;

public class NumberListAdapter extends BaseAdapter {
    private List numlist;
    private Context context;
    public  NumberListAdapter(List numlist, Context context){
        this.numlist=numlist;
        this.context=context;
    }
    @Override
    public int getCount() {
        return numlist.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when the ListView hands in no recycled view. Otherwise its holder
        // comes back from the tag.
        if(view==null){
            view=View.inflate(context, R.layout.dapter_numberlista,null);
            TextView time= view.findViewById(R.id.tv_num);
            holder=new ViewHolder(time);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // The list is raw, so any element that is not a String throws ClassCastException here.
        String num= (String) numlist.get(i);
        holder.getTime().setText(num);
        return view;
    }
    private static class ViewHolder{
        private TextView time;

        public  ViewHolder(TextView time){
            this.time=time;

        }
        public TextView getTime() {
            return time;
        }
    }
}

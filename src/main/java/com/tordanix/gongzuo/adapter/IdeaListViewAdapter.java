/*
 * Shows IdeaBean records in a ListView, one row per record, reusing each row's views through a
 * ViewHolder tag. Each row gets a fixed placeholder image loaded by Glide, plus the record's
 * nickname, its content and its creation date formatted as yyyy-MM-dd. Every getView call also
 * appends that row's content to the list field, which getList hands out. A row bound again while
 * scrolling is appended again, so the list follows binding order and can hold the same content
 * more than once. A null data list yields zero rows.
 */
package com.tordanix.gongzuo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tordanix.R;
import com.tordanix.gongzuo.bean.IdeaBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class IdeaListViewAdapter extends BaseAdapter {
    /**
     * Grows by one entry per getView call and is not cleared anywhere in this class. getList
     * returns this same instance.
     */
    private List<String> list = new ArrayList<>();
    private List<String> nameList;
    private List<IdeaBean.DataBean.RecordListBean> mData;
    private Context context;

    public IdeaListViewAdapter(Context context, List<IdeaBean.DataBean.RecordListBean> mIdeaBean) {
        this.context = context;
        this.mData = mIdeaBean;
    }

    public void setData(List<IdeaBean.DataBean.RecordListBean> mIdeaBean) {
        this.mData = mIdeaBean;
    }

    @Override
    public int getCount() {
        // A null data list counts as empty, so the ListView shows no rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, and getItemId returns 0 for every position. Callers
        // must therefore read records from their own list rather than through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            // Passing the parent with attachToRoot false applies the row XML's layout params
            // without adding the row. The ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.ideaset_adpter, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.allmenber_image);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name_text);
            viewHolder.ideaText = (TextView) convertView.findViewById(R.id.tv_matter);
            viewHolder.textTime = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        list.add(mData.get(position).getContent());
        Glide.with(context).load(R.mipmap.tx_bghuise).into(viewHolder.image);
        viewHolder.name.setText(mData.get(position).getNickname());
        viewHolder.ideaText.setText(mData.get(position).getContent());
        viewHolder.textTime.setText(String.valueOf(mData.get(position).getCreateDate()));
        // getCreateDate is read through Long.valueOf as epoch milliseconds, so it must be numeric.
        viewHolder.textTime.setText(getTimel(Long.valueOf(mData.get(position).getCreateDate())));
        return convertView;
    }

    public List getList() {
        return list;
    }

    private static class ViewHolder {
        ImageView image;
        TextView name;
        TextView ideaText;
        TextView textTime;
    }

    @SuppressLint("SimpleDateFormat")
    private String getTimel(Long time) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
        java.util.Date d1 = new java.util.Date(time);
        String t1 = format.format(d1);
        Log.e("msg", t1);
        return t1;
    }
}

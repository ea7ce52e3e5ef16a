/*
 * ListView adapter with one row per name in the given list. It declares a header type and a
 * content type, but getItemViewType returns 1 for every position, so every row uses adapter_bill
 * and shows its name. getView inflates a row once, keeps its views in a ViewHolder stored as the
 * tag, and only resets the name text when it reuses a row.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;

import java.util.List;

/**
 * 账单多布局类型的适配器
 */
public class BillAdapter extends BaseAdapter {
    //声明布局1的标识
    private static final int TYPE_HEADER = 0;
    //声明布局2的标识
    private static final int TYPE_CONTENT = 1;
    private List<String> name;
    private Context context;

    public BillAdapter(Context context, List<String> name) {
        this.name = name;
        this.context = context;
    }

    @Override
    public int getCount() {
        return name.size();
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
    public int getViewTypeCount() {
        // ListView recycles rows per type, and every value getItemViewType returns must be between
        // 0 and this count minus 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
            return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                // Header rows get a holder with no views, which is why the reuse branch only
                // touches holder.name when the type is 1.
                case 0:
                    convertView = View.inflate(context, R.layout.adapter_viewhead, null);
                    convertView.setTag(holder);
                    break;
                case 1:
                    convertView = View.inflate(context, R.layout.adapter_bill, null);
                    holder.headImage = (ImageView) convertView.findViewById(R.id.im_head);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.name.setText(name.get(position));
                    convertView.setTag(holder);
                    break;
            }
        } else {
            // A reused view keeps its old text, so the name must be rebound for the current
            // position.
            holder = (ViewHolder) convertView.getTag();
            if (type == 1) {
                holder.name.setText(name.get(position));
            }
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView headImage;
        TextView name;
        TextView info;

    }

}

/*
 * Fills a grid or list with one text cell per work-type string and reports a tapped cell's string
 * through the WrokTypeOnClick callback given to the constructor.
 */
package com.tordanix.worker.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.R;

import java.util.List;

public class WorkTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> workList;
    private WrokTypeOnClick typeOnClick;

    /**
     * The callback is required; tapping a cell invokes it without a null check.
     */
    public WorkTypeAdapter(Activity context, List<String> workList, WrokTypeOnClick typeOnClick) {
        mContext = context;
        this.workList = workList;
        this.typeOnClick = typeOnClick;
    }

    @Override
    public int getCount() {
        return workList.size();
    }

    @Override
    public String getItem(int position) {
        return workList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay tied to entries when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled view reuses the holder stored in its tag rather than looking up the TextView
        // again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LinearLayout.inflate(mContext, R.layout.adapter_grid_work, null);

            holder.tv_work_type = (TextView) convertView.findViewById(R.id.tv_work_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_work_type.setText(workList.get(position));
        // The listener is replaced on every call, so each tap reports the string at the position
        // this view was last bound to.
        holder.tv_work_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeOnClick.typeClick(workList.get(position));
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView tv_work_type;
    }

    public interface WrokTypeOnClick {
        public void typeClick(String workType);
    }
}

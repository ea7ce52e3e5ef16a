/*
 * Shows the people found by a search, each as a round avatar with a nickname. The avatar is not
 * taken from the item but built by ActivityUtils from the person's id and loaded through
 * GlideUtils. The list given at construction is held by reference, so callers change it and then
 * notify the adapter.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.bean.SearchPersonBean;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SearchPersonListAdapter extends RecyclerView.Adapter<SearchPersonListAdapter.MyViewHolder> {

    private final Context context;
    private final ArrayList<SearchPersonBean.DataBean> dataList;

    public SearchPersonListAdapter(Context context, ArrayList<SearchPersonBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching, so the row keeps the width and height it
        // declares for the RecyclerView.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_search_person_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        int userId = dataList.get(position).getId();
        // Each person's avatar URL comes only from their numeric id.
        GlideUtils.loadImageView(context, ActivityUtils.getImageUrl(userId), holder.civHead);
        holder.tvName.setText(dataList.get(position).getNickname());
    }

    @Override
    public int getItemCount() {
        // A null list throws here.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final CircleImageView civHead;
        private final TextView tvName;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            civHead = (CircleImageView) view.findViewById(R.id.civ_head);
        }
    }

}

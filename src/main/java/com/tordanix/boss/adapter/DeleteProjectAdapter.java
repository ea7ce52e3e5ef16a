/*
 * Shows project images in a RecyclerView, each with a checkbox, so the user can pick several of
 * them. Each image URL is HttpUtil.projectImageHost followed by the file name from dataList. Check
 * states live in mapData, keyed by the row position as a string, and the hosting activity holds
 * the same map. Every change writes the map and then hands it to DeleteProjectActivity or
 * DeleteProjectKuaiJiActivity through getChooseData.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.tordanix.R;
import com.tordanix.http.HttpUtil;
import com.tordanix.kuaijijob.DeleteProjectKuaiJiActivity;
import com.tordanix.sharemodel.DeleteProjectActivity;
import com.tordanix.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeleteProjectAdapter extends RecyclerView.Adapter<DeleteProjectAdapter.MyViewHolder> {
    private static final String TAG = "DeleteProjectAdapter";
    private final Context context;
    private final List<String> dataList;
    /**
     * Maps a position string to its checked flag; a missing key counts as unchecked.
     */
    private final HashMap<String, Boolean> mapData;

    public DeleteProjectAdapter(Context context, ArrayList<String> dataList, HashMap<String, Boolean> mapData) {
        this.context = context;
        this.dataList = dataList;
        this.mapData = mapData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_delete_project, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String imageName = dataList.get(position);
        String imageUrl = HttpUtil.projectImageHost + imageName;
        GlideUtils.loadImageView(context, imageUrl, holder.ivHead);

        // Tapping anywhere on the row flips the checkbox, which in turn fires the change listener
        // set below.
        holder.itemView.setOnClickListener(view -> {
            if (holder.cbChoose.isChecked()) {
                holder.cbChoose.setChecked(false);
            } else {
                holder.cbChoose.setChecked(true);
            }
        });
        // The old listener is removed first, so restoring a recycled row's saved state does not
        // write into mapData or notify the activity under this position.
        holder.cbChoose.setOnCheckedChangeListener(null);
        holder.cbChoose.setChecked(Boolean.TRUE.equals(mapData.get(String.valueOf(position))));
        holder.cbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mapData.put(String.valueOf(position), isChecked);
                // Only these two activity types receive the map; with any other context the map is
                // still updated, but no one is told.
                if (context instanceof DeleteProjectActivity)
                    ((DeleteProjectActivity) context).getChooseData(mapData);
                else if (context instanceof DeleteProjectKuaiJiActivity)
                    ((DeleteProjectKuaiJiActivity) context).getChooseData(mapData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivHead;
        private final CheckBox cbChoose;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            cbChoose = itemView.findViewById(R.id.cb_choose);
        }
    }
}

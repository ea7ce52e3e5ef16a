/*
 * Lists team members with a name, an avatar and a checkbox, so several can be chosen at once. Each
 * DataBean supplies the nickname and the mid, and ActivityUtils.getImageUrl builds the avatar URL
 * from mid. Check states are kept in the shared mapData, keyed by the position as a string. Each
 * toggle pushes the whole map back to the hosting DeleteTeamPersonActivity.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.bean.TeamPersonBean;
import com.tordanix.sharemodel.DeleteTeamPersonActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class DeleteTeamPersonAdapter extends RecyclerView.Adapter<DeleteTeamPersonAdapter.MyViewHolder> {
    private final Context context;
    private final ArrayList<TeamPersonBean.DataBean> dataList;
    /**
     * Maps a position string to its checked flag; absent keys read as unchecked.
     */
    private final HashMap<String, Boolean> mapData;

    public DeleteTeamPersonAdapter(Context context, ArrayList<TeamPersonBean.DataBean> dataList, HashMap<String, Boolean> mapData) {
        this.context = context;
        this.dataList = dataList;
        this.mapData = mapData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_team_person, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvName.setText(dataList.get(position).getNickname());
        int mid = dataList.get(position).getMid();
        GlideUtils.loadImageView(context, ActivityUtils.getImageUrl(mid), holder.ivHead);
        // The listener is detached before the saved state is restored, so a recycled row does not
        // record or report a change that did not come from the user.
        holder.cbChoose.setOnCheckedChangeListener(null);
        holder.cbChoose.setChecked(Boolean.TRUE.equals(mapData.get(String.valueOf(position))));
        // On each toggle the map entry is updated and the context is cast to
        // DeleteTeamPersonActivity, so the adapter must be created with that activity.
        holder.cbChoose.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            mapData.put(String.valueOf(position), isChecked);
            ((DeleteTeamPersonActivity) context).getChooseData(mapData);
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        public CheckBox cbChoose;
        private final CircleImageView ivHead;

        public MyViewHolder(View itemView) {
            super(itemView);

            cbChoose = itemView.findViewById(R.id.cb_choose);
            tvName = itemView.findViewById(R.id.tv_name);
            ivHead = itemView.findViewById(R.id.iv_head);
        }
    }
}

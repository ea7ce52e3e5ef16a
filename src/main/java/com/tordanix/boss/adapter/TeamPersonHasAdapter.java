/*
 * Shows team members as a grid of head images with nicknames. When isSelf is true, it adds an
 * "add" tile and a "delete" tile after them. Positions below the list size bind members; position
 * size is the add tile and size + 1 the delete tile, and getItemCount decides which of these
 * positions exist. Tapping a member opens SharePersonInfoActivity with its mid and webview. The
 * add tile opens SearchNewFriendsOneActivity with type, and the delete tile opens
 * DeleteTeamPersonActivity with type and uid.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.bean.TeamPersonBean;
import com.tordanix.sharemodel.DeleteTeamPersonActivity;
import com.tordanix.sharemodel.SearchNewFriendsOneActivity;
import com.tordanix.sharemodel.SharePersonInfoActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class TeamPersonHasAdapter extends RecyclerView.Adapter<TeamPersonHasAdapter.MyViewHolder> {

    private static final String TAG = "TeamPersonHasAdapter";
    private final Context context;
    private final List<TeamPersonBean.DataBean> dataList;
    /**
     * Passed unchanged to the add and delete screens; it does not affect binding.
     */
    private final int type;
    private final int uid;
    /**
     * Controls whether the add and delete tiles are counted, and so whether they appear at all.
     */
    private final boolean isSelf;

    public TeamPersonHasAdapter(Context context,
                                ArrayList<TeamPersonBean.DataBean> dataList,
                                int type,
                                int uid,
                                boolean isSelf) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
        this.uid = uid;
        this.isSelf = isSelf;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_has_person, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //设置头像
        if (position == dataList.size()) {
            holder.ivHead.setImageResource(R.mipmap.icon_share_add);
            // INVISIBLE, not GONE, so the tile keeps the same height as member tiles with names.
            holder.tvName.setVisibility(View.INVISIBLE);
        } else if (position == dataList.size() + 1) {
            holder.ivHead.setImageResource(R.mipmap.icon_share_delete);
            holder.tvName.setVisibility(View.INVISIBLE);
        } else {
            TeamPersonBean.DataBean bean = dataList.get(position);
            String nickname = bean.getNickname();
            int mid = bean.getMid();
            // The head image address comes from the member's mid, not from a stored image field.
            GlideUtils.loadImageView(context, ActivityUtils.getImageUrl(mid), holder.ivHead);
            // Made visible again because a recycled holder may last have shown a tile with the
            // name hidden.
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(nickname);
        }

        holder.itemView.setOnClickListener(view -> {
            // The position captured at bind time is used, so the list should be rebound after it
            // changes.
            if (position == dataList.size()) {
                SearchNewFriendsOneActivity.startActivity(context, type);
                Log.e(TAG, "onBindViewHolder: 点击了添加成员！");
            } else if (position == dataList.size() + 1) {
                DeleteTeamPersonActivity.startActivity(context, type, uid);
                Log.e(TAG, "onBindViewHolder: 点击了删除成员！");
            } else {
                int mid = dataList.get(position).getMid();
                String webview = dataList.get(position).getWebview();
                SharePersonInfoActivity.startActivity(context, false, mid, webview);
            }
        });
    }

    @Override
    public int getItemCount() {
        // With 3 members and isSelf, the count is 5: positions 0 to 2 are members, 3 is add, 4 is
        // delete. With no members the count is 1, and position 0 equals size 0, so only the add
        // tile shows.
        if (isSelf) {
            if (dataList.size() == 0) {
                return dataList.size() + 1;
            }
            return dataList.size() + 2;
        }
        // For others' teams the count stops at the list size, so the tile branches in
        // onBindViewHolder are never reached.
        return dataList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivHead;
        private final TextView tvName;

        public MyViewHolder(View view) {
            super(view);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}

/*
 * Shows a project's photos from a list of image paths, each loaded from HttpUtil.projectImageHost
 * followed by the path, and, when from is 1, adds action tiles after them. getItemCount decides
 * whether those tiles exist. onBindViewHolder picks a photo, "add" or "delete" tile by comparing
 * the position with the list size. Tapping a photo hands the bean last given to setData (null if
 * setData was never called) and the tapped index to PictureDetailActivity. Tapping "add" calls
 * back into the hosting ProjectListActivity, and tapping "delete" opens DeleteProjectActivity for
 * uid.
 */
package com.tordanix.boss.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tordanix.R;
import com.tordanix.boss.bean.ProjectDataBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.sharemodel.DeleteProjectActivity;
import com.tordanix.sharemodel.PictureDetailActivity;
import com.tordanix.sharemodel.ProjectListActivity;
import com.tordanix.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectListAdapter extends RecyclerView.Adapter<ProjectListAdapter.MyViewHolder> {
    private final Context context;
    private final List<String> dataList ;
    private  ProjectDataBean projectDataBean;
    private final int from;
    private final int uid;
    private static final String TAG = "TeamPersonHasAdapter";

    /**
     * The list is stored as given, so later changes the caller makes to it are what getItemCount
     * and onBindViewHolder read.
     */
    public ProjectListAdapter(Context context, ArrayList<String> dataList, int from ,int uid) {
        this.context = context;
        this.dataList = dataList;
        this.from = from;
        this.uid = uid;
    }

    /**
     * Only stores the bean for the next photo tap; nothing is redrawn.
     */
    public void setData(ProjectDataBean projectDataBean){
        this.projectDataBean = projectDataBean;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_has_project, parent, false);
        return new MyViewHolder(inflate);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // With 3 paths and from == 1, positions 0 to 2 are photos, 3 is the add tile and 4 the
        // delete tile; with from != 1 the count stops at 3, so these two branches are never
        // reached.
        if (position == dataList.size()){
            holder.ivHead.setImageResource(R.mipmap.icon_share_add);
        }else if (position == dataList.size()+1){
            holder.ivHead.setImageResource(R.mipmap.icon_share_delete);
        }else {
            String url = HttpUtil.projectImageHost + dataList.get(position) ;
            Log.e(TAG, "onBindViewHolder: "+url );
            GlideUtils.loadImageView(context,url,holder.ivHead);
        }
        holder.itemView.setOnClickListener(view -> {
            // The same size comparison is redone at click time, and the add branch casts context,
            // so this adapter must be created with a ProjectListActivity or the cast throws
            // ClassCastException.
            if (position == dataList.size()) {
                ((ProjectListActivity)context).choosePictureFromLocal();
                Log.e(TAG, "onBindViewHolder: 点击了添加工程！");
            }else if (position == dataList.size()+1){
                DeleteProjectActivity.startActivity(context,uid);
                Log.e(TAG, "onBindViewHolder: 点击了删除工程！");
            }else {
                startPhotoViewActivity(position,holder.ivHead);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts for from == 1: 0 paths gives 1 (only the add tile, at position 0 == size), 3
        // paths gives 5 (add and delete tiles); any other from gives just the paths.
        if (from == 1){
            if (dataList.size() == 0){
                return dataList.size()+1;
            }
            return dataList.size()+2;
        }else {
            return dataList.size();
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivHead;
        public MyViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
        }
    }

    /**
     * On Lollipop and later the tapped ImageView becomes a shared element named "image", which
     * needs context to be an Activity; older versions start with a plain bundle and no transition.
     */
    private void startPhotoViewActivity(int index, ImageView v) {
        Bundle bundle ;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, v, "image");
            bundle = options.toBundle();
        }else{
            bundle = new Bundle();
        }
        Intent intent = new Intent(context, PictureDetailActivity.class);
        // The bean is put into the same bundle that carries the transition options, so one
        // putExtras sends both, while the index goes as its own extra.
        bundle.putSerializable("projectDataBean", projectDataBean);
        intent.putExtras(bundle);
        intent.putExtra("currentPosition", index);
        context.startActivity(intent);
    }
}

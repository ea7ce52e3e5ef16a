/*
 * Shows a project's photos from a list of image paths, each loaded from HttpUtil.projectImageHost
 * followed by the path, with the same layout and tile rules as ProjectListAdapter but wired to the
 * KuaiJi screens. When from is 1, getItemCount adds an "add" tile at index size and, for a
 * non-empty list, a "delete" tile at size + 1. Tapping "add" calls
 * ProjectListKuaiJiActivity.choosePictureFromLocal, and "delete" opens DeleteProjectKuaiJiActivity
 * for uid. Tapping a photo sends the bean stored by setData with the index to
 * PictureDetailActivity.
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
import com.tordanix.kuaijijob.DeleteProjectKuaiJiActivity;
import com.tordanix.kuaijijob.ProjectListKuaiJiActivity;
import com.tordanix.sharemodel.PictureDetailActivity;
import com.tordanix.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectListKuaiJiAdapter extends RecyclerView.Adapter<ProjectListKuaiJiAdapter.MyViewHolder> {
    private final Context context;
    private final List<String> dataList ;
    private  ProjectDataBean projectDataBean;
    private final int from;
    private final int uid;
    private static final String TAG = "TeamPersonHasAdapter";

    /**
     * The list reference is kept as passed, so the caller's later changes to it take effect on the
     * next count and bind.
     */
    public ProjectListKuaiJiAdapter(Context context, ArrayList<String> dataList, int from , int uid) {
        this.context = context;
        this.dataList = dataList;
        this.from = from;
        this.uid = uid;
    }

    /**
     * Only keeps the bean for later photo taps; no notify is done, so it does not trigger a
     * redraw.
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
        // Tile choice by position: for 2 paths, 0 and 1 load images, 2 shows the add icon and 3
        // the delete icon; the last two exist only when from is 1.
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
            // Comparisons are made against the list size when the click happens, and the add
            // branch requires context to be a ProjectListKuaiJiActivity, otherwise the cast throws
            // ClassCastException.
            if (position == dataList.size()) {
                ((ProjectListKuaiJiActivity)context).choosePictureFromLocal();
                Log.e(TAG, "onBindViewHolder: 点击了添加工程！");
            }else if (position == dataList.size()+1){
                DeleteProjectKuaiJiActivity.startActivity(context,uid);
                Log.e(TAG, "onBindViewHolder: 点击了删除工程！");
            }else {
                startPhotoViewActivity(position,holder.ivHead);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: from == 1 with an empty list gives 1 item (add only), with 4 paths gives 6; any
        // other from gives exactly the number of paths, with no action tiles.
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
     * Lollipop and later get a shared-element transition on the tapped image named "image", which
     * casts context to Activity; older versions use an empty bundle instead.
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
        // The bean shares the bundle with the transition options so putExtras sends both;
        // currentPosition tells the detail screen which image to open on.
        bundle.putSerializable("projectDataBean", projectDataBean);
        intent.putExtras(bundle);
        intent.putExtra("currentPosition", index);
        context.startActivity(intent);
    }
}

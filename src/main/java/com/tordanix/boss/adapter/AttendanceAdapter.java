/*
 * RecyclerView adapter that inflates item_has_attendance rows from a list of strings.
 * onBindViewHolder binds nothing. The item count depends on the from flag. startPhotoViewActivity
 * opens PictureDetailActivity with the bean given to setData and a position, using a
 * shared-element transition when the platform supports it.
 */
package com.tordanix.boss.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tordanix.R;
import com.tordanix.boss.bean.ProjectDataBean;
import com.tordanix.sharemodel.PictureDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.MyViewHolder> {
    private static final String TAG = "AttendanceAdapter";
    private final List<String> dataList;
    private final Context context;
    private final int uid;
    private final int from;
    private ProjectDataBean projectDataBean;

    public AttendanceAdapter(Context context, ArrayList<String> dataList, int from, int uid) {
        this.context = context;
        this.dataList = dataList;
        this.from = from;
        this.uid = uid;
    }


    /**
     * Stores the bean that startPhotoViewActivity later puts in the intent. Until this is called
     * the bean is null.
     */
    public void setData(ProjectDataBean projectDataBean) {
        this.projectDataBean = projectDataBean;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_has_attendance, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // Reads as (list non-null and from == 1) ? (empty ? size + 1 : size + 2) : (non-null ?
        // size : 0). Examples: from 1 with 0 strings gives 1, from 1 with 3 strings gives 5, from
        // 2 with 3 strings gives 3, and a null list gives 0.
        return dataList != null & from == 1 ? dataList.size() == 0 ? dataList.size() + 1 : dataList.size() + 2 : dataList != null ? dataList.size() : 0;
    }


    private void startPhotoViewActivity(int pos, ImageView imageView) {

        Bundle bundle = null;

        // ActivityOptions.makeSceneTransitionAnimation exists from API 21, so older versions fall
        // back to a plain Bundle with no animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The cast requires the adapter's context to be an Activity. "image" is the transition
            // name that the shared view is matched by.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, imageView, "image");
            bundle = options.toBundle();
        } else {
            bundle = new Bundle();
        }


        Intent intent = new Intent(context, PictureDetailActivity.class);
        // The bean and the tapped position travel as the "projectDataBean" and "currentPosition"
        // extras.
        bundle.putSerializable("projectDataBean", projectDataBean);
        intent.putExtras(bundle);
        intent.putExtra("currentPosition", pos);
        context.startActivity(intent);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}

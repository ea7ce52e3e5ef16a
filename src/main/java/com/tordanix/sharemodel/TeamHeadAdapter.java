/*
 * Feeds a RecyclerView with head-image cells for a team list, showing at most the first four
 * members. The caller passes the list in the constructor, and the adapter keeps that same list and
 * reads it on every bind and count. Later changes to the list therefore appear only after the
 * caller notifies the adapter. Each cell inflates one layout and loads the member's head_img
 * string into its single ImageView through Glide.
 */
package com.tordanix.sharemodel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.WorkerViewOnclickInterface;
import com.tordanix.boss.bean.BossMessageBean;
import com.tordanix.utils.LogUtils;

import java.util.List;

public class TeamHeadAdapter extends RecyclerView.Adapter<TeamHeadAdapter.MyViewHolder> {

    private String TAG = getClass().toString();
    private WorkerViewOnclickInterface mOnItemClickLitener;
    private List<BossMessageBean.DataBean.TeamListBean> mDatas;
    private Context context;


    public TeamHeadAdapter(Context context, List<BossMessageBean.DataBean.TeamListBean> mDatas) {
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        this.mDatas = mDatas;
    }

    public void setOnItemClickLitener(WorkerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_teamhead, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        LogUtils.i(TAG, position + "------------------");
        // A null or empty head_img skips the load, because TextUtils.isEmpty treats both as empty.
        // Using the application context ties the Glide request to the application's lifecycle
        // rather than to this adapter's context.
        if (!TextUtils.isEmpty(mDatas.get(position).getHead_img())) {
            Glide.with(MyApplication.getAppContext()).load(mDatas.get(position).getHead_img()).into(holder.im_head);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at four. A list of seven members yields cells for positions 0 to 3 only,
        // a list of two yields two cells, and an empty list yields none.
        if (mDatas.size() > 4) {
            return 4;
        }
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView im_head;

        public MyViewHolder(View view) {
            super(view);
            im_head = (ImageView) view.findViewById(R.id.im_head);
        }
    }
}

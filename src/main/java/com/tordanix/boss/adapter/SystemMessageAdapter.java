/*
 * Fills each row of a RecyclerView with one message entry from the caller's list, showing its
 * text, time, a name and a round head image. Entries not flagged as system use the creator's
 * nickname and head image, which Glide loads from an absolute http address or from
 * HttpUtil.hostStatic plus the stored path. System entries show the nickname saved in preferences
 * and a fixed system icon. Row clicks and long clicks go to one listener, with the position at tap
 * time and the whole list, so setOnLongTouchAndClickListener has to be called before rows are
 * tapped.
 */
package com.tordanix.boss.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.bean.SystemMessageBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.MyViewHolder> {

    private static final String TAG = "SystemMessageAdapter";
    private final Activity activity;
    /**
     * The caller's list is kept by reference, not copied, so getItemCount and every bind read its
     * current contents.
     */
    private final ArrayList<SystemMessageBean.DataBean.LstBean> dataList;
    /**
     * Set at most once through setOnLongTouchAndClickListener; the row handlers call it without a
     * null check.
     */
    private OnLongTouchAndClickListener onLongTouchAndClickListener;

    public SystemMessageAdapter(Activity activity, ArrayList<SystemMessageBean.DataBean.LstBean> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters; attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_push_message, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //获取item数据
        boolean is_sys = dataList.get(position).isIs_sys();
        String nickname = "";
        String headImg = "";
        SystemMessageBean.DataBean.LstBean bean = dataList.get(position);
        // Drops the first five characters of ctime, so a value shaped like "YYYY-MM-DD hh:mm"
        // shows as "MM-DD hh:mm"; a value shorter than five characters throws
        // StringIndexOutOfBoundsException.
        String createTime = bean.getCtime().substring(5);
        String txt = bean.getTxt();

        // Cancels any Glide request still pending for this recycled view, so a late image for a
        // row bound earlier cannot land on this one.
        Glide.with(MyApplication.getAppContext()).clear(holder.ivHead);
        if (!is_sys) {
            //非系统消息，使用发送者的昵称和头像
            holder.ivHead.setImageResource(R.mipmap.defaulthead);
            nickname = bean.getCreator().getNickname();
            headImg = bean.getCreator().getHead_img();
        } else {
            // Reads the "nickname" preference with "" as default; headImg stays empty here, so no
            // image is loaded and the system icon remains.
            nickname = (String) SPUtils.get(MyApplication.getAppContext(), "nickname", "");
            holder.ivHead.setImageResource(R.mipmap.icon_push_system);
        }

        holder.tvMessage.setText(txt);
        holder.tvTime.setText(createTime);
        holder.tvName.setText(nickname);

        // 加载头像
        if (!TextUtils.isEmpty(headImg)) {
            // Absolute addresses skip both the memory and the disk cache, so every bind fetches
            // the image again.
            if (headImg.startsWith("http")) {
                GlideApp.with(MyApplication.getAppContext()).load(headImg)
                        .skipMemoryCache(true)//跳过内存缓存
                        .diskCacheStrategy(DiskCacheStrategy.NONE)//不缓存到磁盘
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                Log.e(TAG, "onLoadFailed:失败 " + position);
                                // Returning true tells Glide the failure is handled here, so the
                                // default head stays instead of Glide's own error handling.
                                holder.ivHead.setImageResource(R.mipmap.defaulthead);
                                return true;//返回true，由此处处理加载失败，拦截Glide的默认处理
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                Log.e(TAG, "onLoadFailed:成功 " + position);
                                // Returning false lets Glide put the loaded drawable into ivHead
                                // as usual.
                                return false;
                            }
                        }).into(holder.ivHead);
            } else {
                // Relative paths are joined to HttpUtil.hostStatic and loaded with Glide's default
                // caching, with no failure listener.
                String url = HttpUtil.hostStatic + headImg;
                Glide.with(MyApplication.getAppContext()).load(url).into(holder.ivHead);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, so the listener gets the row's current
                // index and not the position captured when it was bound.
                onLongTouchAndClickListener.onItemClick(holder.itemView, holder.getAdapterPosition(), dataList);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onLongTouchAndClickListener.onLongItemTouch(holder.itemView, holder.getAdapterPosition(), dataList);
                // Returning true consumes the long press, so a click is not also delivered for the
                // same touch.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView ivHead;
        private final TextView tvMessage;
        private final TextView tvTime;
        private final TextView tvName;

        public MyViewHolder(View view) {
            super(view);
            ivHead = (CircleImageView) view.findViewById(R.id.iv_head);
            tvMessage = (TextView) view.findViewById(R.id.tv_message);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public interface OnLongTouchAndClickListener {
        void onLongItemTouch(View view, int position, ArrayList<SystemMessageBean.DataBean.LstBean> dataList);

        void onItemClick(View view, int position, ArrayList<SystemMessageBean.DataBean.LstBean> dataList);
    }

    public void setOnLongTouchAndClickListener(OnLongTouchAndClickListener onLongTouchAndClickListener) {
        // Only the first non-null listener is kept; later calls leave it unchanged, while a null
        // passed first leaves the slot open.
        if (this.onLongTouchAndClickListener == null) {
            this.onLongTouchAndClickListener = onLongTouchAndClickListener;
        }
    }

}

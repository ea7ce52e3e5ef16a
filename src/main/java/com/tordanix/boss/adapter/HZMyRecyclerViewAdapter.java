/*
 * Shows a grid of image URLs in a RecyclerView, with the special entry "addbutton" drawn as a
 * local add-photo icon instead of a loaded image. The adapter itself is the click and long-click
 * listener for every item view: onBindViewHolder stores the position in the view's tag, and the
 * handlers read it back and forward it to the OnRecyclerViewItemClickListener set by the caller.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.boss.Interface.OnRecyclerViewItemClickListener;

import jameson.io.library.util.ScreenUtil;

import java.util.List;

public class HZMyRecyclerViewAdapter extends RecyclerView.Adapter<BookViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    Context context;
    List<String> list;
    private OnRecyclerViewItemClickListener itemClickListener = null;


    public HZMyRecyclerViewAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged or similar for the
     * grid to redraw.
     */
    public void replace(List<String> infoList) {
        this.list = infoList;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View myView = LayoutInflater.from(context).inflate(R.layout.item_hz_gridview, parent, false);
        BookViewHolder bookViewHolder = new BookViewHolder(myView);
        // One listener object serves every item, so the clicked position has to come from the view
        // tag set during binding.
        myView.setOnClickListener(this);
        myView.setOnLongClickListener(this);
        return bookViewHolder;
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        String url = list.get(position);
        if ("addbutton".equals(url)) {
            holder.imageView.setImageResource(R.mipmap.auth_take_phone);
        } else {
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }

            GlideApp.with(context).load(url).into(holder.imageView);
        }
        // The tag is rewritten on every bind, so a recycled view reports the position it currently
        // shows, not the one it was created for.
        if (itemClickListener != null) {
            holder.itemView.setTag(position);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener == null) {
            return;
        } else {
            itemClickListener.onItemClick((int) (v.getTag()));
        }

    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false when there is no listener leaves the long press unconsumed.
        if (itemClickListener == null) {
            return false;
        }
        return itemClickListener.onItemLongClick((int) (v.getTag()));
    }

    private void setAncestralRecyclerCenterHor(int evenRes, int unevenRes, View parent) {

        ScreenUtil.dip2px(context, 4);
        ScreenUtil.getScreenWidth(context);
        parent.setPadding(150, 0, 150, 0);
    }


}

/*
 * Shows the chosen photo paths with Glide, followed by an add cell while fewer than MAX_COUNT are
 * chosen. Every cell tap, on a photo or on the add cell, goes to a single listener with the
 * position, the list and the ImageView; a position equal to the list size marks the add cell.
 * addData appends new paths up to the cap and refreshes the grid.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tordanix.R;

import java.util.ArrayList;

/**
 * Photo grid of a new circle post. While fewer than MAX_COUNT photos are chosen, a last cell
 * (position == list size) adds more. The list is the caller's own, so its changes show after
 * notifyDataSetChanged.
 */
public class CirclePhotoListAdapter extends RecyclerView.Adapter<CirclePhotoListAdapter.PhotoViewHolder> {
    /**
     * Upper limit on photos; at this size the add cell is no longer shown.
     */
    private static final int MAX_COUNT = 9;
    private Context context;
    private ArrayList<String> dataList;
    private OnItemClickListener onItemClickListener;

    public CirclePhotoListAdapter(Context context, ArrayList<String> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Appends the paths, up to MAX_COUNT in all.
     */
    public void addData(ArrayList<String> paths) {
        // Example: with 7 chosen and 5 given, only the first 2 are added, the total becomes 9 and
        // the add cell disappears.
        for (String path : paths) {
            if (dataList.size() >= MAX_COUNT) {
                break;
            }
            dataList.add(path);
        }
        notifyDataSetChanged();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hz_gridview, parent, false));
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        // The extra last cell shows the add icon instead of a photo.
        if (position == dataList.size()) {
            holder.imageView.setImageResource(R.mipmap.icon_share_add);
        } else {
            Glide.with(context).load(dataList.get(position)).into(holder.imageView);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at click time, so the position stays right after
                    // items change.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), dataList, holder.imageView);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 3 photos give 4 cells, and 9 photos give 9 cells with no add cell.
        return dataList.size() < MAX_COUNT ? dataList.size() + 1 : dataList.size();
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ArrayList<String> dataList, ImageView imageView);
    }
}

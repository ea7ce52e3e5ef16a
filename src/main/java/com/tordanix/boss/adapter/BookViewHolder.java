/*
 * Wraps one RecyclerView row and looks up its single image view once, when the row is created.
 */
package com.tordanix.boss.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.tordanix.R;

class BookViewHolder extends RecyclerView.ViewHolder {
    ImageView imageView;
    public BookViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_img);
    }
}

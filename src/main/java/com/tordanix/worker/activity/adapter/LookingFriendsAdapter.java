/*
 * Binds plain strings into the group row layout, using each string as the image URL for Glide and
 * also as the name, distance and location texts.
 */
package com.tordanix.worker.activity.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordanix.R;

import java.util.List;

public class LookingFriendsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LookingFriendsAdapter(List<String> lists){
        super(R.layout.adapter_look_group,lists);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {

        Glide.with(mContext).load(s).into((ImageView) holder.getView(R.id.iv_group_image));
        holder.setText(R.id.tv_group_name,s);
        holder.setText(R.id.tv_group_distance,s);
        holder.setText(R.id.tv_group_location,s);

        // Registers the add view so that its taps reach the adapter's child-click listener rather
        // than the row click.
        holder.addOnClickListener(R.id.tv_group_add);
    }
}

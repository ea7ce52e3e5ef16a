/*
 * Grid adapter that loads each local file path into an image cell with Glide.
 */
package com.tordanix.gongzuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tordanix.R;

import java.io.File;
import java.util.List;

/**
 * 雇工照片: grid of the chosen photos (local paths).
 */
public class YGZPAdapter extends BaseAdapter {

    private List<String> paths;
    private Context context;
    private LayoutInflater inflater;

    public YGZPAdapter(List<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void SetYGZPAdapter(List<String> paths) {
        // Replaces the path list only; the grid redraws after notifyDataSetChanged.
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        return paths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The item layout's root must itself be an ImageView, because the whole row is cast to
            // one below.
            view = inflater.inflate(R.layout.ygzp_item, viewGroup, false);
        }
        // Glide loads asynchronously, and for a recycled cell it replaces the earlier request on
        // that view.
        Glide.with(context).load(new File(paths.get(i))).into((ImageView) view);
        return view;
    }
}

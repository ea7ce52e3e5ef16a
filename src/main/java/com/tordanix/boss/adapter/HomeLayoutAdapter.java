/*
 * Lists the home-page modules in a RecyclerView plus one extra trailing item. Each entry of
 * layoutList is a 1-based module id that indexes both imageResourseList and layoutNameList, while
 * the extra item at position layoutList.size() uses the last entry of those two lists. A click
 * reports the position and either the module id, or 100 for the extra item, to the listener given
 * to setOnItemClickListener.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;

import java.util.ArrayList;
import java.util.List;

public class HomeLayoutAdapter extends RecyclerView.Adapter<HomeLayoutAdapter.MyViewHolder> {
    private final Context context;
    private final List<Integer> imageResourseList;
    private ArrayList<String> layoutNameList;
    private ArrayList<Integer> layoutList;
    OnItemClickListener onItemClickListener;
    public HomeLayoutAdapter(ArrayList<Integer> layoutList, List<Integer> imageResourseList, ArrayList<String>layoutNameList, Context context) {
        this.layoutList=layoutList;
        this.layoutNameList=layoutNameList;
        this.imageResourseList=imageResourseList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_home_module, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The trailing extra item takes the last name and icon, e.g. with three modules position 3
        // reads the final entries of both lists.
        if (position == layoutList.size()){
            String name = layoutNameList.get(layoutNameList.size() - 1);
            int imageRes = imageResourseList.get(imageResourseList.size() - 1);
            holder.ivTypeIcon.setImageResource(imageRes);
            holder.tvTypeName.setText(name);
        }else {
            // Module ids are 1-based, e.g. id 4 reads index 3 of the name and icon lists.
            int layoutId=layoutList.get(position);
            String name = layoutNameList.get(layoutId-1);
            int imageRes = imageResourseList.get(layoutId-1);
            holder.ivTypeIcon.setImageResource(imageRes);
            holder.tvTypeName.setText(name);
        }
        // The position is captured when the row is bound; a listener must be set before any item
        // is clicked, since it is called directly.
        holder.itemView.setOnClickListener(view -> {
            if (position!=layoutList.size()){
                onItemClickListener.onItemClick(position,layoutList.get(position));
            }else {
                onItemClickListener.onItemClick(position,100);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the module count, to make room for the trailing extra item.
        return layoutList.size()+1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivCount;
        private final ImageView ivTypeIcon;
        private final TextView tvTypeName;

        public MyViewHolder(View view) {
            super(view);
            ivCount = view.findViewById(R.id.iv_count);
            ivTypeIcon = view.findViewById(R.id.iv_type_icon);
            tvTypeName = view.findViewById(R.id.tv_type_name);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(int position, Integer layoutType);
    }

}

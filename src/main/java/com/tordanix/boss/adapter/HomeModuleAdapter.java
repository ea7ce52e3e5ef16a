/*
 * Shows the selected modules in an edit grid, appending an edit tile only while fewer than nine
 * modules are selected. Each module entry resolves its 1-based id from layoutList to an icon and a
 * name and shows an option button whose click passes the position to the OnItemClickListener. The
 * trailing edit tile shows a fixed icon, no name and a hidden option button.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;

import java.util.ArrayList;
import java.util.List;

public class HomeModuleAdapter extends RecyclerView.Adapter<HomeModuleAdapter.MyViewHolder> {
    private static final String TAG = "HomeModuleAdapter";
    private final Context context;
    private final List<Integer> imageResourseList;
    private ArrayList<String> layoutNameList;
    private ArrayList<Integer> layoutList;
    OnItemClickListener onItemClickListener;

    public HomeModuleAdapter(ArrayList<Integer> layoutList, List<Integer> imageResourseList, ArrayList<String> layoutNameList, Context context) {
        this.layoutList = layoutList;
        this.layoutNameList = layoutNameList;
        this.imageResourseList = imageResourseList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_edit_module, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Positions below the list size are modules; the only other position that can occur is the
        // edit tile.
        if (position < layoutList.size()) {
            // Visibility is reset to visible here because a holder last bound as the edit tile may
            // be recycled for a module.
            holder.ivOption.setVisibility(View.VISIBLE);
            holder.tvTypeName.setVisibility(View.VISIBLE);
            int layoutId = layoutList.get(position);
            // Ids are 1-based, e.g. id 2 reads index 1 of both the name and icon lists.
            String name = layoutNameList.get(layoutId - 1);
            int imageRes = imageResourseList.get(layoutId - 1);
            holder.ivTypeIcon.setImageResource(imageRes);
            holder.tvTypeName.setText(name);
            // With no listener set, a click is only logged as an error.
            holder.ivOption.setOnClickListener(view -> {
                if (onItemClickListener != null) {

                    onItemClickListener.onItemClick(position);
                } else {
                    Log.e(TAG, "onBindViewHolder: 没有设置监听");
                }
            });
        } else {
            // The name is GONE and takes no space, while the option button is INVISIBLE and still
            // keeps its space.
            holder.tvTypeName.setVisibility(View.GONE);
            holder.ivOption.setVisibility(View.INVISIBLE);
            holder.ivTypeIcon.setImageResource(R.mipmap.icon_edit_white);

        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 modules give 6 items with the edit tile at position 5; 9 or more give
        // only the modules and no tile.
        if (layoutList.size() < 9) {
            return layoutList.size() + 1;
        } else {
            return layoutList.size();
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout flRoot;
        private final ImageView ivOption;
        private final ImageView ivTypeIcon;
        private final TextView tvTypeName;

        public MyViewHolder(View view) {
            super(view);
            ivOption = view.findViewById(R.id.iv_option);
            ivTypeIcon = view.findViewById(R.id.iv_type_icon);
            tvTypeName = view.findViewById(R.id.tv_type_name);
            flRoot = view.findViewById(R.id.fl_root);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}

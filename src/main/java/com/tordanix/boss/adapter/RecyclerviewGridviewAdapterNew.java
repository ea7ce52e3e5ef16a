/*
 * Shows work types as grid cells like RecyclerviewGridviewAdapter, but the backgrounds are painted
 * on the item_name text rather than on the cell's layout. The only constructor requires an
 * OnItemClickListener, which receives the clicked view. mPosition, set through setmPosition with
 * no redraw, picks the one cell that gets the pressed background. Each bound cell's position is
 * stored in its view tag.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.Interface.OnItemClickListener;
import com.tordanix.boss.bean.RecruitWorkTypeBeanNew;

import java.util.List;

public class RecyclerviewGridviewAdapterNew extends RecyclerView.Adapter<RecyclerviewGridviewAdapterNew.GridViewHolder> {
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private int mPosition = -1;
    private List<RecruitWorkTypeBeanNew.DataBean.recordBean> items;

    /**
     * The listener is called on every click without a null check, so passing null makes a tap
     * throw NullPointerException.
     */
    public RecyclerviewGridviewAdapterNew(Context mContext, List<RecruitWorkTypeBeanNew.DataBean.recordBean> items, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }

    public int getmPosition() {
        return mPosition;
    }

    /**
     * Stores the selected index only; the caller has to notify the adapter so that the pressed
     * background moves.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        private TextView itemName;
        private LinearLayout selectwork_constraintLayout;

        public GridViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.item_name);
            selectwork_constraintLayout = itemView.findViewById(R.id.selectwork_constraintLayout);
        }

        /**
         * Backgrounds go on the name text, so the pressed state applied in onBindViewHolder must
         * also target itemName to replace this one. A null sub_type falls to the double-circle
         * branch.
         */
        public void setData(RecruitWorkTypeBeanNew.DataBean.recordBean bean) {
            itemName.setText(bean.getT_type());
            if ("".equals(bean.getSub_type())){
                itemName.setBackground(mContext.getResources().getDrawable(R.drawable.circle_button_bordwhite_red));
            } else {
                itemName.setBackground(mContext.getResources().getDrawable(R.drawable.doublecircle_button_bordwhite_red));
            }
        }
    }

    //加载item的xml布局，创建ViewHolder并将xml布局view传递给ViewHolder构造函数
    @Override
    public GridViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = View.inflate(mContext, R.layout.item_grid_product_new, null);
        final GridViewHolder holder = new GridViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v);
            }
        });
        return holder;
    }

    //将holder传递过来的postion的数据代入设定的布局中
    @Override
    public void onBindViewHolder(GridViewHolder holder, final int position) {
        holder.setData(items.get(position));

        // The position tag is set before comparing, so a selected index such as 0 gives the first
        // cell's text the pressed background, replacing the one setData just applied.
        holder.itemView.setTag(position);
        if (mPosition == (Integer) holder.itemView.getTag()) {
            holder.itemName.setBackground(mContext.getResources().getDrawable(R.drawable.circle_button_bordwhite_red_press));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no cells.
        return items != null ? items.size() : 0;
    }

}

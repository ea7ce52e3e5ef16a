/*
 * Shows work types as grid cells, each with its type name and a background chosen by whether its
 * sub-type is empty. One cell can be marked selected by mPosition, and that cell gets the pressed
 * background after setData has run. The click listener is attached once per holder in
 * onCreateViewHolder and passes the clicked view to OnItemClickListener. The position stored in
 * the view's tag during binding lets the listener side tell which cell was hit. setmPosition only
 * stores the index, so the caller has to notify the adapter for the highlight to move.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.Interface.OnItemClickListener;
import com.tordanix.boss.bean.RecruitWorkTypeBean;

import java.util.List;

public class RecyclerviewGridviewAdapter extends RecyclerView.Adapter<RecyclerviewGridviewAdapter.GridViewHolder> {
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 means no cell is selected, since positions start at 0.
     */
    private int mPosition = -1;
    private List<RecruitWorkTypeBean.DataBean.ListBean> items;

    public RecyclerviewGridviewAdapter(Context mContext, List<RecruitWorkTypeBean.DataBean.ListBean> items) //传递过来的数据
    {
        this.mContext = mContext;
        this.items = items;
    }

    public RecyclerviewGridviewAdapter(Context mContext, List<RecruitWorkTypeBean.DataBean.ListBean> items, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }

    public int getmPosition() {
        return mPosition;
    }

    /**
     * Stores the index without redrawing; call a notify method afterwards to see the change.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        private TextView itemName;
        private ConstraintLayout selectwork_constraintLayout;

        public GridViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.item_name);
            selectwork_constraintLayout = itemView.findViewById(R.id.selectwork_constraintLayout);
        }

        /**
         * The background is reset on every bind, so a recycled cell loses its pressed look unless
         * it is the selected one. A null sub_type goes to the double-circle branch, because only
         * an exact "" matches.
         */
        public void setData(RecruitWorkTypeBean.DataBean.ListBean bean) {
            itemName.setText(bean.getType());
            if ("".equals(bean.getSub_type())){
                selectwork_constraintLayout.setBackground(mContext.getResources().getDrawable(R.drawable.circle_button_bordwhite_red));
            } else {
                selectwork_constraintLayout.setBackground(mContext.getResources().getDrawable(R.drawable.doublecircle_button_bordwhite_red));
            }
        }
    }

    //加载item的xml布局，创建ViewHolder并将xml布局view传递给ViewHolder构造函数
    @Override
    public GridViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = View.inflate(mContext, R.layout.item_grid_product, null);
        final GridViewHolder holder = new GridViewHolder(view);
        // One listener per holder, not per bind; the clicked view's tag holds the position last
        // bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the two-argument constructor leaves no listener
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v);
                }
            }
        });
        return holder;
    }

    //将holder传递过来的postion的数据代入设定的布局中
    @Override
    public void onBindViewHolder(GridViewHolder holder, final int position) {
        holder.setData(items.get(position));

        // The tag is written before the comparison so clicks can read it; with mPosition 2, only
        // the cell at position 2 has its setData background replaced by the pressed one.
        holder.itemView.setTag(position);
        if (mPosition == (Integer) holder.itemView.getTag()) {
            holder.selectwork_constraintLayout.setBackground(mContext.getResources().getDrawable(R.drawable.circle_button_bordwhite_red_press));
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items != null ? items.size() : 0;
    }

}

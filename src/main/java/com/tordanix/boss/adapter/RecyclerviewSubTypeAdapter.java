/*
 * Shows a list of strings as a grid of round labels and passes item clicks to a listener given at
 * construction. An item whose index equals the stored selected position gets a pressed background
 * on top of its normal one. Callers set that position through setmPosition and must then rebind
 * the items, since the setter alone changes no view.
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

import java.util.List;

public class RecyclerviewSubTypeAdapter extends RecyclerView.Adapter<RecyclerviewSubTypeAdapter.GridViewHolder>{
    private Context mContext;
    private List<String> items;
    /**
     * Selected index; the default of -1 matches no bound position, so nothing is highlighted until
     * a caller sets it.
     */
    private int mPosition = -1;

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    private OnItemClickListener onItemClickListener;

    public RecyclerviewSubTypeAdapter(Context mContext, List<String> data, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.items = data;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout's root layout params are not applied against the
        // RecyclerView.
        View view = View.inflate(mContext, R.layout.item_grid_product_new, null);
        GridViewHolder gridViewHolder = new GridViewHolder(view);
        // One listener per holder, made at creation; the clicked view carries its current position
        // in its tag, set on every bind.
        gridViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v);
            }
        });
        return gridViewHolder;
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        // setData runs first and always resets the background, so a recycled holder that was
        // highlighted before loses the pressed look unless it matches again.
        holder.setData(items.get(position));
        holder.itemView.setTag(position);

        // Highlight the selected item
        if(mPosition == (int)holder.itemView.getTag()){
            holder.itemName.setBackground(mContext.getResources().getDrawable(R.drawable.circle_button_bordwhite_red_press));
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, not an exception.
        return items != null?items.size():0;
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        private TextView itemName;
        private LinearLayout selectwork_constraintLayout;

        public GridViewHolder(View view) {
            super(view);
            itemName = view.findViewById(R.id.item_name);
            selectwork_constraintLayout = view.findViewById(R.id.selectwork_constraintLayout);
        }

        public void setData(String data) {
            itemName.setText(data);

            // An empty string gets the single-circle drawable; any other text, null included, gets
            // the double-circle one.
            if("".equals(data)){
                itemName.setBackground(mContext.getResources().getDrawable(R.drawable.circle_button_bordwhite_red));
            }else{
                itemName.setBackground(mContext.getResources().getDrawable(R.drawable.doublecircle_button_bordwhite_red));
            }

        }

    }

}

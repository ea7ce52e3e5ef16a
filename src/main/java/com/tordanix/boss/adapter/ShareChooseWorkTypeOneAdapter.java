/*
 * Shows a list of names as tappable rows and highlights each row whose isCheck flag is true with a
 * gray shape background and yellow text. The constructor marks only the first row. Taps change no
 * flag here: they pass the position, the row and the live flag list to the listener, and a new
 * selection comes back through setCheck.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;

import java.util.ArrayList;
import java.util.List;

public class ShareChooseWorkTypeOneAdapter extends RecyclerView.Adapter<ShareChooseWorkTypeOneAdapter.MyViewHolder> {

    private final Context context;
    private final List<String> dataList;
    private final ArrayList<Boolean> isCheck;

    public ShareChooseWorkTypeOneAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
        isCheck = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (i == 0) {
                isCheck.add(true);
            } else {
                isCheck.add(false);
            }
        }
    }

    /**
     * Copies the given flags into the existing list and redraws every row. The list needs one
     * entry per row, because onBindViewHolder reads isCheck at each position.
     */
    public void setCheck(ArrayList<Boolean> checkList) {
        isCheck.clear();
        isCheck.addAll(checkList);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_share_bigtype, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvContent.setText(dataList.get(position));

        // Both branches set the background and the text color, so a recycled holder never keeps
        // the highlight of its previous row.
        if (isCheck.get(position)) {
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_2));
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.yellow_color));
        } else {
            holder.itemView.setBackground(context.getResources().getDrawable(R.color.white));
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.tv_9));
        }

        // A tap only reports the position bound here, so the highlight changes only after setCheck
        // runs.
        holder.itemView.setOnClickListener(view -> {
            if (null != onBigItemClick) {
                onBigItemClick.itemBigClick(position, holder.itemView, isCheck);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    private OnBigItemClick onBigItemClick;

    public void setOnItemClickListener(OnBigItemClick onBigItemClick) {
        this.onBigItemClick = onBigItemClick;
    }

    public interface OnBigItemClick {
        void itemBigClick(int pos, View itemView, ArrayList<Boolean> isCheck);
    }

}

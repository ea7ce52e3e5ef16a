/*
 * Shows a strip of text tabs in a RecyclerView, each sized to a share of the screen width. The tab
 * whose position equals the global Constant.worktype is drawn in yellowtext and the others in
 * graytext. Clicks and long clicks are passed to a MyRecyclerViewOnclickInterface. That interface
 * must be set with setOnItemClickLitener before rows are bound, because listeners are only
 * attached when it is present at bind time.
 */
package com.tordanix.boss.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.Interface.MyRecyclerViewOnclickInterface;
import com.tordanix.utils.Constant;

import java.util.List;

public class FastateAdapter extends RecyclerView.Adapter<FastateAdapter.MyViewHolder> {
    private Activity context;
    private List<String> mDatas;
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;
    /**
     * Holds the class's toString, so log lines carry the full class name prefixed with "class".
     */
    private String TAG = getClass().toString();
    /**
     * The largest number of tabs that split the screen width; with more items, each tab still
     * takes one fifth of the width.
     */
    private final int max = 5;

    public FastateAdapter(Activity context, List<String> mDatas) {
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        this.mDatas = mDatas;
    }

    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(
                context).inflate(R.layout.recyclerview_fastitem, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv.setText(mDatas.get(position));

        // Highlights the tab that matches a worktype from 0 to 5. For any other worktype the color
        // is left as the row already had it.
        if (Constant.worktype == 0) {
            if (position == 0) {
                holder.tv.setTextColor(context.getResources().getColor(R.color.yellowtext));
            } else {
                holder.tv.setTextColor(context.getResources().getColor(R.color.graytext));
            }
        } else if (Constant.worktype == 1) {
            if (position == 1) {
                holder.tv.setTextColor(context.getResources().getColor(R.color.yellowtext));
            } else {
                holder.tv.setTextColor(context.getResources().getColor(R.color.graytext));
            }
        } else if (Constant.worktype == 2) {
            if (position == 2) {
                holder.tv.setTextColor(context.getResources().getColor(R.color.yellowtext));
            } else {
                holder.tv.setTextColor(context.getResources().getColor(R.color.graytext));
            }
        } else if (Constant.worktype == 3) {
            if (position == 3) {
                holder.tv.setTextColor(context.getResources().getColor(R.color.yellowtext));
            } else {
                holder.tv.setTextColor(context.getResources().getColor(R.color.graytext));
            }
        } else if (Constant.worktype == 4) {
            if (position == 4) {
                holder.tv.setTextColor(context.getResources().getColor(R.color.yellowtext));
            } else {
                holder.tv.setTextColor(context.getResources().getColor(R.color.graytext));
            }
        } else if (Constant.worktype == 5) {
            if (position == 5) {
                holder.tv.setTextColor(context.getResources().getColor(R.color.yellowtext));
            } else {
                holder.tv.setTextColor(context.getResources().getColor(R.color.graytext));
            }
        }


        // Without a listener at bind time no click handlers are set, so setting one later only
        // affects rows bound afterwards.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it follows any shift in the layout since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,
                            pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener
                            .onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });

        }
    }

    private void setButton() {

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public MyViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv_type);


            // The width is split among the tabs. On a 1080-pixel screen, 8 items give 1080 / 5 =
            // 216 each, while 3 items give 1080 / 3 = 360.
            int width = context.getWindowManager().getDefaultDisplay().getWidth();
            if (mDatas.size() > 5) {
                tv.setWidth(width / max);
            } else {
                tv.setWidth(width / mDatas.size());
            }
            tv.setGravity(Gravity.CENTER);
        }
    }
}

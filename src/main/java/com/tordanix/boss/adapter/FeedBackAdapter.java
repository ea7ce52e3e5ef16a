/*
 * Renders a feedback chat in a RecyclerView using one item_feedback layout that contains both a
 * received bubble and a sent bubble. For each FeedbackFragment.Msg, type 0 shows the received side
 * with the message text and hides the sent side. Every other type does the opposite.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.fragment.FeedbackFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.MyViewHolder> {
    private final ArrayList<FeedbackFragment.Msg> msgs;
    private final Context context;

    public FeedBackAdapter(Context context, ArrayList<FeedbackFragment.Msg> msgs) {
        this.msgs = msgs;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_feedback, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default, so all rows share one view type and the left or right choice is
        // made by visibility in onBindViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FeedbackFragment.Msg msg = msgs.get(position);
        // Both branches set both visibilities, because a recycled row may still show the side
        // chosen for its previous message.
        if (msg.getType() == 0) {// 显示左布局，隐藏右布局
            holder.llReceived.setVisibility(View.VISIBLE);
            holder.llSend.setVisibility(View.GONE);
            holder.tvReceived.setText(msg.getMessage());
        } else {
            holder.llReceived.setVisibility(View.GONE);
            holder.llSend.setVisibility(View.VISIBLE);
            holder.tvSend.setText(msg.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return msgs.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The container of the received bubble; it and llSend are toggled as a pair.
         */
        private final LinearLayout llReceived;
        private final CircleImageView ivHeadReceived;
        private final TextView tvReceived;
        private final LinearLayout llSend;
        private final CircleImageView ivHeadSend;
        private final TextView tvSend;

        /**
         * Looks up both bubbles' containers, avatars and text views once, so binding only changes
         * visibility and text.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            llReceived = itemView.findViewById(R.id.ll_received);
            ivHeadReceived = itemView.findViewById(R.id.civ_received);
            tvReceived = itemView.findViewById(R.id.tv_received);
            llSend = itemView.findViewById(R.id.ll_send);
            ivHeadSend = itemView.findViewById(R.id.civ_send);
            tvSend = itemView.findViewById(R.id.tv_send);
        }
    }
}

/*
 * Shows a list of feedback entries that already have a reply, one row per entry with the question
 * and the support reply. onCreateViewHolder inflates item_feedback_new, and the holder looks up
 * both text views once. onBindViewHolder reads the entry at the row position and fills them, and
 * getItemCount gives the list size. The constructor keeps the caller's list itself, so later
 * changes to it show only after the caller notifies the adapter.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.bean.FeedbackBean;

import java.util.ArrayList;

/**
 * description：反馈-有回应
 */
public class FeedbackNewAdapter extends RecyclerView.Adapter<FeedbackNewAdapter.MyViewHolder> {

    private final Context context;
    private final ArrayList<FeedbackBean.DataBean> dataList ;

    public FeedbackNewAdapter(Context context, ArrayList<FeedbackBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public FeedbackNewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_new, parent, false);
        FeedbackNewAdapter.MyViewHolder holder = new FeedbackNewAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(FeedbackNewAdapter.MyViewHolder holder, int position) {
        FeedbackBean.DataBean dataBean = this.dataList.get(position);
        String content = dataBean.getContent();
        String result = dataBean.getResult();
        dataBean.getId();
        String questionHtml = "<font color='#000000'>问题：</font>"+ content;
        String answerHtml = "<font color='#000000'>客服回复：</font>" + result;
        // The question goes through Html.fromHtml so its label renders in black; any markup inside
        // the content is rendered as well.
        holder.tvQuestion.setText(Html.fromHtml(questionHtml));
        // The answer is set as plain text with the label in front, so tags in the reply show
        // exactly as typed.
        holder.tvAnswer.setText("客服回复：" + result);
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvQuestion;
        private final TextView tvAnswer;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvQuestion = (TextView) itemView.findViewById(R.id.tv_question);
            tvAnswer = (TextView) itemView.findViewById(R.id.tv_answer);
        }
    }
}

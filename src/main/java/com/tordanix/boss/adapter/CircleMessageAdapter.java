/*
 * Binds each comment of a circle post to a row with a name TextView and a text TextView. Names are
 * found by comparing the comment's commenter id (cuid) and target id (tuid) with the ids in
 * ufList, and a non-zero level selects the reply form. The adapter keeps references to both lists
 * as they were passed in.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.bean.CircleMessageBean;

import java.util.List;

/**
 * Comments of one circle post, shown as "name:" or "name 回复 name:" with the text; names come
 * from ufList by user id.
 */
public class CircleMessageAdapter extends RecyclerView.Adapter<CircleMessageAdapter.MyViewHolder> {
    private Context context;
    private List<CircleMessageBean.DataBean.PostBean.CommentsBean> commentslist;
    private List<CircleMessageBean.DataBean.UfBean> ufList;

    public CircleMessageAdapter(Context context, List<CircleMessageBean.DataBean.PostBean.CommentsBean> commentslist,
                                List<CircleMessageBean.DataBean.UfBean> ufList) {
        this.context = context;
        this.commentslist = commentslist;
        this.ufList = ufList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.circlerecycleradapter, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each bind scans the whole ufList; with duplicate ids the last match wins, and an id with
        // no match leaves that name empty, so the row shows only ":".
        CircleMessageBean.DataBean.PostBean.CommentsBean comment = commentslist.get(position);
        String cname = "";
        String rname = "";
        for (CircleMessageBean.DataBean.UfBean uf : ufList) {
            if (comment.getTuid() == uf.getId()) {
                rname = uf.getName();
            }
            if (comment.getCuid() == uf.getId()) {
                cname = uf.getName();
            }
        }
        // Level 0 is a top-level comment. Example: cuid 5 named A, tuid 7 named B and level 1 give
        // "A 回复 B:".
        if (comment.getLevel() != 0) {
            holder.tv_name.setText(cname + " 回复 " + rname + ":");
        } else {
            holder.tv_name.setText(cname + ":");
        }
        holder.tv_commont.setText(comment.getTxt());
    }

    @Override
    public int getItemCount() {
        // A null comment list shows no rows.
        return commentslist == null ? 0 : commentslist.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_commont;

        MyViewHolder(View v) {
            super(v);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_commont = (TextView) v.findViewById(R.id.tv_commont);
        }
    }
}

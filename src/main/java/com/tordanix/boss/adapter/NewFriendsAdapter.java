/*
 * An adapter that holds a Context and inflates recyclerview_contracorworkeritem against the parent
 * into a holder with no view lookups. getItemCount reports zero and onBindViewHolder sets nothing.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordanix.R;

public class NewFriendsAdapter extends RecyclerView.Adapter {
    private final Context context;

    public NewFriendsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //生成视图
        View v= LayoutInflater.from(context)
                .inflate(R.layout.recyclerview_contracorworkeritem,viewGroup,false);
        new MyViewHolder(v);
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Keeps only itemView; no child views are looked up.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}

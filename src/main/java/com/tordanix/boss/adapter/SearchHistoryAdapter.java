/*
 * Shows saved search keywords as rows and ties each row to two actions. Tapping the delete area
 * hands the keyword and the backing list to the hosting search activity. Tapping the row opens the
 * second search screen with that keyword. The adapter works only when its context is that search
 * activity.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.sharemodel.SearchNewFriendsOneActivity;
import com.tordanix.sharemodel.SearchNewFriendsTwoActivity;

import java.util.ArrayList;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.MyViewHolder> {

    private static final String TAG = "SearchHistoryAdapter";
    private final Context context;
    private final ArrayList<SearchNewFriendsOneActivity.HistroyBean> dataList;

    public SearchHistoryAdapter(Context context, ArrayList<SearchNewFriendsOneActivity.HistroyBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching gives the row the RecyclerView's layout
        // params.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_share_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvContent.setText(dataList.get(position).getKeyWords());
        // The lambda keeps the position from bind time and reads the list at that index when
        // clicked, so the list must not shift before the next rebind.
        holder.llDelete.setOnClickListener(view -> {

            String keyWords = dataList.get(position).getKeyWords();
            Log.e(TAG, "onBindViewHolder:删除条目关键字： " + keyWords);
            ((SearchNewFriendsOneActivity) context).deleteHistoryItem(keyWords, dataList);

        });
        holder.itemView.setOnClickListener(view -> SearchNewFriendsTwoActivity.
                startActivity(context, dataList.get(position).getKeyWords()));
    }

    @Override
    public int getItemCount() {
        // The list must not be null; there is no guard as in the grid adapter.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvContent;
        private final LinearLayout llDelete;

        public MyViewHolder(View view) {
            super(view);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            llDelete = (LinearLayout) view.findViewById(R.id.ll_delete);
        }
    }
}

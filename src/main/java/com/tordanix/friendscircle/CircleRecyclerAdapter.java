/*
 * Fills a RecyclerView with one row per comment. Each row shows the commenter's name and, for a
 * reply, the replied-to user's name, both found by matching ids against ufList. Taps and long
 * presses on the name or the text do nothing locally. Instead they post an Event on the default
 * EventBus with a code ("203", "202", "204" or "201"), "210", the comment id twice, the commenter
 * name and the touched view, for a subscriber elsewhere. The current user's id is read once, at
 * construction.
 */
package com.tordanix.friendscircle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.bean.CircleBean;
import com.tordanix.utils.Event;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleRecyclerAdapter extends RecyclerView.Adapter<CircleRecyclerAdapter.MyViewHolder> {
    private String TAG = this.getClass().toString();
    private int id;
    private Context context;
    private List<CircleBean.DataBean.LstBean.CommentsBean> commentslist;
    private List<CircleBean.DataBean.UfBean> ufList;

    public CircleRecyclerAdapter(Context context, List<CircleBean.DataBean.LstBean.CommentsBean> commentslist,  List<CircleBean.DataBean.UfBean> ufList) {
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        this.ufList = ufList;
        this.commentslist = commentslist;
        // Falls back to -1 when no id is stored; then the own-comment check in the text long press
        // passes only for a comment whose cuid is -1.
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
    }

    @Override
    public CircleRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.circlerecycleradapter, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(final CircleRecyclerAdapter.MyViewHolder holder, int position) {
        initData(holder, position);
    }

    private void initData(final MyViewHolder holder, final int position) {
        String cname = "";
        String rname = "";
        // Scans the whole list without breaking, so with duplicate ids the last match wins; an
        // unmatched id leaves its name as "".
        for (int i = 0; i < ufList.size(); i++) {
            if(commentslist.get(position).getTuid() == ufList.get(i).getId()){
                rname = ufList.get(i).getName();
            }
            if(commentslist.get(position).getCuid() == ufList.get(i).getId()){
                cname = ufList.get(i).getName();
            }
        }
        // A non-zero level is shown as a reply: cname "A", rname "B" gives "A 回复 B:"; level 0
        // gives just "A:".
        if(commentslist.get(position).getLevel()!=0){
            holder.tv_name.setText(cname + " 回复 " + rname + ":");
            holder.tv_commont.setText(commentslist.get(position).getTxt());
        }else {
            holder.tv_name.setText(cname + ":");
            holder.tv_commont.setText(commentslist.get(position).getTxt());
        }

        // Final copy of the name so the listeners below can capture it.
        final String finalCname = cname;
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, "名字点击了------------v--" + v.getId() + "--posion---" + position);
                // Reads the comment at the position captured when this row was bound, not the
                // holder's current position.
                EventBus.getDefault().post(new Event("203", "210", commentslist.get(position).get_id(), commentslist.get(position).get_id(), finalCname, holder.tv_name));
            }
        });
        holder.tv_name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LogUtils.e(TAG, "名字长安了------------v--" + v.getId() + "--posion---" + position + "----id--" + commentslist.get(position).get_id());
                EventBus.getDefault().post(new Event("202", "210", commentslist.get(position).get_id(), commentslist.get(position).get_id(), finalCname, holder.tv_name));
                // Returning true consumes the long press, so on release the click listener does
                // not also fire and post 203.
                return true;
            }
        });
        // A plain tap on the text posts code 204 with the text view as the anchor.
        holder.tv_commont.setOnClickListener((v) -> {
            LogUtils.e(TAG, "评论点击了------------v----posion---" + position + "----id--" + commentslist.get(position).get_id() + "---cid--" + commentslist.get(position).getCuid() + "---name---" + finalCname);
            EventBus.getDefault().post(new Event("204", "210", commentslist.get(position).get_id(), commentslist.get(position).get_id(), finalCname, holder.tv_commont));
        });
        holder.tv_commont.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LogUtils.e(TAG, "评论长安了------------v--" + v.getId() + "--posion---" + position + "----id--" + commentslist.get(position).get_id());
                // Only the current user's own comment posts 201 and consumes the press. For other
                // comments the method returns false, so the press is not consumed and the click
                // listener fires on release, posting 204.
                if(commentslist.get(position).getCuid()==id){
                    EventBus.getDefault().post(new Event("201", "210", commentslist.get(position).get_id(), commentslist.get(position).get_id(), finalCname, holder.tv_commont));
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return commentslist.size();
    }


    private void setButton() {
    }

    public void setOnCircleRecyclerItemClickLitener() {


    }

    /**
     * Looks up the two text views once per inflated row; recycled rows reuse them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_commont;

        public MyViewHolder(View v) {
            super(v);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_commont = (TextView) v.findViewById(R.id.tv_commont);
        }
    }

}

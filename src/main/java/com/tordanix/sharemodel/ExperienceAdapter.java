/*
 * Feeds a RecyclerView with one work-history card per entry of a list of HistoryListBean objects.
 * onCreateViewHolder inflates the recyclerview_experience layout and wraps it in MyViewHolder,
 * which looks up the card's TextViews once. onBindViewHolder then copies the company, work type,
 * project name, start and end time, project note and duty note of the entry at the given position
 * into those views. The list handed to the constructor is what getItemCount and onBindViewHolder
 * read, so the row count and contents follow that list.
 */
package com.tordanix.sharemodel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.Interface.WorkerViewOnclickInterface;
import com.tordanix.boss.bean.BossMessageBean;
import com.tordanix.utils.LogUtils;

import java.util.List;

public class ExperienceAdapter extends RecyclerView.Adapter<ExperienceAdapter.MyViewHolder> {


   private Context context;
    private String TAG=this.getClass().toString();
    private WorkerViewOnclickInterface mOnItemClickLitener;
   /**
    * Holds the caller's own list reference and must be non-null, since getItemCount calls size()
    * on it without a check.
    */
   private List<BossMessageBean.DataBean.HistoryListBean> mList;

    public ExperienceAdapter(Context context, List<BossMessageBean.DataBean.HistoryListBean> mList) {
        super();
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        this.mList = mList;
    }
    public void setOnItemClickLitener(WorkerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false so the RecyclerView attaches the row itself, while passing parent
      // still lets the layout's own width and height params apply.
      View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_experience,parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position indexes mList directly, so it must lie in 0..size()-1; each field reads the
        // entry twice, once for the emptiness check and once for the text.
        LogUtils.i(TAG,position+"------------------");
        // Each field is written when non-empty. A null or empty value clears the TextView, so a
        // recycled holder does not keep the text of whichever row it showed last.
        if (!TextUtils.isEmpty(mList.get(position).getCompany_name())){
            holder.tv_companyname.setText(mList.get(position).getCompany_name());  //公司名 Company_name
        } else { holder.tv_companyname.setText(""); }
        if (!TextUtils.isEmpty(mList.get(position).getType_work())){
           holder.tv_gz.setText(mList.get(position).getType_work());   //对应的工种 Type_work
        } else { holder.tv_gz.setText(""); }
        if (!TextUtils.isEmpty(mList.get(position).getProject_name())){
          holder.tv_workename.setText(mList.get(position).getProject_name());  //工程名称 Project_name
        } else { holder.tv_workename.setText(""); }
        if (!TextUtils.isEmpty(mList.get(position).getStart_time())){
           holder.tv_starttimee.setText(mList.get(position).getStart_time());      //开始时间Start_time
        } else { holder.tv_starttimee.setText(""); }
        if (!TextUtils.isEmpty(mList.get(position).getEnd_time())){
           holder.tv_endtimee.setText(mList.get(position).getEnd_time());     //结束时间End_time
        } else { holder.tv_endtimee.setText(""); }
        if (!TextUtils.isEmpty(mList.get(position).getProject_note())){
            holder.tv_describe.setText(mList.get(position).getProject_note());     //工程说明Project_note
        } else { holder.tv_describe.setText(""); }
        if (!TextUtils.isEmpty(mList.get(position).getDuty_note())){
           holder.tv_zrdescribe.setText(mList.get(position).getDuty_note());    //个人责任描述 DutyNote
        } else { holder.tv_zrdescribe.setText(""); }

    }

    @Override
    public int getItemCount() {
        // The count is read from the list on every call, so an empty list shows no cards.
        return mList.size();
    }

    /**
     * Caches the TextViews of one inflated row, so rebinding a recycled row only sets text and
     * does not search the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
       // 公司名 Company_name
        private final TextView tv_companyname;
       // 对应的工种 Type_work
        private final TextView tv_gz;
       // 工程名称 Project_name
        private final TextView tv_workename;
       // 开始时间Start_time
        private final TextView tv_starttimee;
       //结束时间End_time
        private final TextView tv_endtimee;
       //工程说明Project_note
        private final TextView tv_describe;
        //个人责任描述 DutyNote
       private final TextView tv_zrdescribe;
        //时间Time
        private final TextView tv_time;

        public MyViewHolder( View view) {
            super(view);
            tv_companyname = view.findViewById(R.id.tv_companyname);
            tv_gz = view.findViewById(R.id.tv_gz);
            tv_workename = view.findViewById(R.id.tv_workename);
            tv_starttimee = view.findViewById(R.id.tv_starttimee);
            tv_endtimee = view.findViewById(R.id.tv_endtimee);
            tv_describe = view.findViewById(R.id.tv_describe);
            tv_zrdescribe = view.findViewById(R.id.tv_zrdescribe);
            tv_time = view.findViewById(R.id.tv_time);

        }
    }
}

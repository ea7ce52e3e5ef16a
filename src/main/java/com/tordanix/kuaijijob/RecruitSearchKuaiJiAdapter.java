/*
 * Binds search results to rows through a launch type that is fixed at construction. Type 0 shows
 * an hourly price, place of residence, work range and an image from jobKuaiJiHost. Any other type
 * shows a monthly pay, gender, age, years worked and experience, with an image from the driver
 * host. Tapping a row opens JobSelfInfoActivity with that person's uid and webview value. The
 * adapter reads the list it was given by reference, so its row count follows whatever the activity
 * puts into that list.
 */
package com.tordanix.kuaijijob;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.Interface.WorkerViewOnclickInterface;
import com.tordanix.boss.bean.JobSearchBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.sharejob.JobSelfInfoActivity;
import com.tordanix.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecruitSearchKuaiJiAdapter extends RecyclerView.Adapter<RecruitSearchKuaiJiAdapter.MyViewHolder> {
    private WorkerViewOnclickInterface mOnItemClickLitener;
    private Context context;
    private List<JobSearchBean.DataBean> mDatas;
    private String TAG=getClass().toString();
    /**
     * Because this is final, every row takes the same branch in onBindViewHolder. So a view set in
     * only one branch, such as the two title labels, never carries text left over from the other
     * layout.
     */
    private final int type;

    public RecruitSearchKuaiJiAdapter(Context context, List<JobSearchBean.DataBean> datas, int type) {
        Log.e(TAG, "执行了-----------------" );
        this.context = context;
        this.mDatas=datas;
        this.type = type;
    }
    public void setOnItemClickLitener(WorkerViewOnclickInterface mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recruit_search_kuaiji, parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        JobSearchBean.DataBean dataBean = mDatas.get(position);
        int uid=dataBean.getUid();
        String webview = dataBean.getWebview();
        String user_name=dataBean.getUser_name();
        String back_img=dataBean.getBack_img();
        int gender=dataBean.getGender();
        int age=dataBean.getAge();
        String type_work=dataBean.getType_work();
        int working_life=dataBean.getWorking_life();
        int salary=dataBean.getSalary();
        String work_exp=dataBean.getWork_exp();
        String living_plath=dataBean.getLiving_plath();
        String work_range=dataBean.getWork_range();
        holder.tvWorkType.setText(type_work);
        holder.tv_name.setText(user_name);
        String url;
        // Type 0 hides gender and age and rewrites both title labels. The else branch makes gender
        // and age visible and leaves the titles as the layout sets them.
        if(type==0){
            holder.tvMoney.setText(salary+"元/小时");
            holder.tvGenger.setVisibility(View.GONE);
            holder.tvAge.setVisibility(View.GONE);
            holder.tvWorkYear.setText("现居住地："+living_plath);
            holder.tvProjectTitle.setText("可做工程范围：");
            holder.tvExperience.setText(work_range);
            holder.tvMoneyTitle.setText("租机价格：");
            // The image name is built from the uid and back_img. For example, uid 12 with back_img
            // "a" gives the host followed by "12_a.png".
            url=HttpUtil.jobKuaiJiHost+uid+"_"+back_img+".png";
        }else{
            //司机
            holder.tvMoney.setText(salary+"元/月");
            holder.tvGenger.setVisibility(View.VISIBLE);
            holder.tvAge.setVisibility(View.VISIBLE);
            holder.tvWorkYear.setText("工作"+working_life+"年");
            holder.tvExperience.setText(work_exp);
            // Only a gender of 1 shows "男". Every other value, 0 included, shows "女".
            if(gender==1){
                holder.tvGenger.setText("男");
            }else{
                holder.tvGenger.setText("女");
            }
            holder.tvAge.setText(age+"岁");
            url=HttpUtil.jobKuaiJiDriverHost+uid+"_"+back_img+".png";
        }
        GlideUtils.loadImageView(context,url,holder.ivHead);
        //点击事件
        holder.itemView.setOnClickListener((V)->{
            JobSelfInfoActivity.startActivity(context,uid,webview,1);
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so that binding only has to set
     * text, visibility and the image.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvGenger;
        private final TextView tvAge;
        private final TextView tvWorkType;
        private final TextView tvWorkYear;
        private final TextView tvExperience;
        private final TextView tvMoney;
        private final CircleImageView ivHead;
        private final TextView tvProjectTitle;
        private final TextView tvMoneyTitle;
        TextView tv_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            tvAge = itemView.findViewById(R.id.tv_year);
            tvGenger = itemView.findViewById(R.id.tv_sex);
            tvWorkType = itemView.findViewById(R.id.tv_typework);
            tvWorkYear = itemView.findViewById(R.id.tv_workeryear);
            tvExperience = itemView.findViewById(R.id.tv_experience);
            tvMoney = itemView.findViewById(R.id.tv_wages);
            tvMoneyTitle = itemView.findViewById(R.id.tv_wage);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvProjectTitle = itemView.findViewById(R.id.tv_project_range);
        }
    }
}

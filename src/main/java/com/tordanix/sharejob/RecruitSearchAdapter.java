/*
 * Binds each job-seeker record from the list handed in by RecruitSearchActivity to a row inflated
 * from R.layout.recruit_search. Each row shows gender, age, work type, years of work, experience,
 * monthly salary, name and a round photo loaded from a URL built from the record. The list is held
 * by reference, so rows follow whatever the owner puts in it once it calls a notify method.
 * Tapping a row opens JobSelfInfoActivity with that record's uid and webview value.
 */
package com.tordanix.sharejob;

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
import com.tordanix.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecruitSearchAdapter extends RecyclerView.Adapter<RecruitSearchAdapter.MyViewHolder> {
    private String TAG = getClass().toString();
    /**
     * This is the same object the activity clears and fills, so getItemCount reports its current
     * size.
     */
    private List<JobSearchBean.DataBean> mDatas;
    private Context context;

    public RecruitSearchAdapter(Context mContext, List<JobSearchBean.DataBean> datas) {
        Log.e(TAG, "执行了-----------------");
        this.context = mContext;
        mDatas = datas;
    }

    //定义接口
    private WorkerViewOnclickInterface mOnItemClickLitener;
    //定义方法
    public void setOnItemClickLitener(WorkerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public RecruitSearchAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false gives the row the parent's layout
        // params. The RecyclerView then attaches the row itself.
        RecruitSearchAdapter.MyViewHolder holder = new RecruitSearchAdapter.MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.recruit_search, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        JobSearchBean.DataBean dataBean = mDatas.get(position);
        int uid = dataBean.getUid();
        final String webview = dataBean.getWebview();
        String user_name = dataBean.getUser_name();
        String back_img = dataBean.getBack_img();
        int gender = dataBean.getGender();
        int age = dataBean.getAge();
        String type_work = dataBean.getType_work();
        int working_life = dataBean.getWorking_life();
        dataBean.getSub_work();
        int salary = dataBean.getSalary();
        String work_exp = dataBean.getWork_exp();

        // Only 1 shows 男; any other value, including 0, shows 女.
        if (gender == 1) {
            holder.tvGenger.setText("男");
        } else {
            holder.tvGenger.setText("女");
        }
        holder.tvAge.setText(age + "岁");
        holder.tvWorkType.setText(type_work);
        holder.tvWorkYear.setText("工作" + working_life + "年");
        holder.tvExperience.setText(work_exp);
        holder.tvMoney.setText(salary + "元/月");
        holder.tv_name.setText(user_name);
        // For example, uid 42 and back_img "abc" give the host followed by "42_abc.png".
        String url = HttpUtil.jobImageHost + uid + "_" + back_img + ".png";
        GlideUtils.loadImageView(context, url, holder.ivHead);

        // A new listener is set on every bind, so a recycled holder opens the record now bound to
        // it rather than the one it showed before.
        holder.itemView.setOnClickListener((View.OnClickListener) v -> JobSelfInfoActivity.startActivity(context, uid, webview, 1));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The views are looked up once for each inflated row, so onBindViewHolder only sets values on
     * them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView ivHead;
        private final TextView tvGenger;
        private final TextView tvAge;
        private final TextView tvWorkYear;
        private final TextView tvWorkType;
        private final TextView tvExperience;
        private final TextView tvMoney;
        TextView tv_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tvAge = (TextView) itemView.findViewById(R.id.tv_year);
            tvGenger = (TextView) itemView.findViewById(R.id.tv_sex);
            tvWorkType = (TextView) itemView.findViewById(R.id.tv_typework);
            tvWorkYear = (TextView) itemView.findViewById(R.id.tv_workeryear);
            tvExperience = (TextView) itemView.findViewById(R.id.tv_experience);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_wages);
            ivHead = (CircleImageView) itemView.findViewById(R.id.iv_head);

        }

    }
}

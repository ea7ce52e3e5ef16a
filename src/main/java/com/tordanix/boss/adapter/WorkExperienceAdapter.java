/*
 * Shows each entry of a caller-supplied work-experience list as a RecyclerView row with its
 * company name and time range, and opens the edit screen with that entry when the row is tapped.
 * onCreateViewHolder inflates each row through data binding and keeps only the root view in the
 * holder. onBindViewHolder then recovers that binding from the root view to fill in the texts and
 * set the click handler.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordanix.R;
import com.tordanix.boss.bean.ExperienceDataBean;
import com.tordanix.databinding.ItemWorkExperienceBinding;
import com.tordanix.kuaijijob.EditWorkExperienceKuaiJiActivity;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class WorkExperienceAdapter extends RecyclerView.Adapter<WorkExperienceAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied. getItemCount reads its live size, so whoever changes this
     * list must notify the adapter afterwards.
     */
    private final List<ExperienceDataBean.DataBean> dataList;
    private Context context;

    public WorkExperienceAdapter(Context context, List<ExperienceDataBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemWorkExperienceBinding viewDataBinding = DataBindingUtil.inflate
                (LayoutInflater.from(context), R.layout.item_work_experience, parent, false);
        // Only the root view is passed on; DataBindingUtil.getBinding finds the binding on it
        // again in onBindViewHolder.
        return new MyViewHolder(viewDataBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ExperienceDataBean.DataBean dataBean = dataList.get(position);
        String company_name = dataBean.getCompany_name();
        String come_time = dataBean.getCome_time();
        String out_time = dataBean.getOut_time();
        // Joins the start and leave times with "~", so "A" and "B" give "A~B". An empty or null
        // out_time shows come_time alone. A null come_time with a set out_time prints as "null~B".
        String time = null;
        if (!TextUtil.isEmpty(out_time)) {
            time = come_time + "~" + out_time;
        } else {
            time = come_time;
        }
        ItemWorkExperienceBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.tvCompanyName.setText(company_name);
        binding.tvTimeRange.setText(time);
        // Set again on every bind, so a recycled row opens the entry it now shows and not the one
        // it showed before.
        binding.getRoot().setOnClickListener(view -> {
            EditWorkExperienceKuaiJiActivity.startActivity(context, 1, dataBean);
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}

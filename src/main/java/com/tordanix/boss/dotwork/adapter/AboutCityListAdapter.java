/*
 * Shows each city bean's search name in a row and hands the tapped city back to the screen that
 * opened the list. The adapter keeps the caller's list and reads it on every bind, so the item
 * count follows whatever that list holds. Tapping a row bundles the bean under "cityData" with the
 * host activity's currentCityCode, sets result code 1 and finishes the activity.
 */
package com.tordanix.boss.dotwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.bean.AboutCityBean;
import com.tordanix.boss.dotwork.AboutCityListActivity;

import java.util.ArrayList;

public class AboutCityListAdapter extends RecyclerView.Adapter<AboutCityListAdapter.MyViewHolder> {
    private static final String TAG = "AboutCityListAdapter";
    private final ArrayList<AboutCityBean> dataList;
    private final Context context;

    /**
     * The context must be an AboutCityListActivity, because the row click casts it to that type to
     * read currentCityCode, set the result and finish.
     */
    public AboutCityListAdapter(ArrayList<AboutCityBean> dataList, Context context) {

        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 初始化
        View view = LayoutInflater.from(context).inflate(R.layout.item_city_about, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final AboutCityBean aboutCityBean = dataList.get(position);
        holder.tvName.setText(aboutCityBean.getSearchName());
        Log.e(TAG, "onBindViewHolder:城市列表adapter "+position );
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is stored as a Serializable, so the receiving screen reads it back
                // under the same "cityData" key.
                Bundle bundle = new Bundle();
                bundle.putSerializable("cityData",aboutCityBean);
                bundle.putString("currentCityCode",((AboutCityListActivity)context).currentCityCode);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                ((AboutCityListActivity)context).setResult(1, intent);
                ((AboutCityListActivity)context).finish();

            }
        });

    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }


}

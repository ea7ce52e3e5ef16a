/*
 * Shows one row per list entry, but only the list size matters, because the bound strings are
 * never read. Each bind styles mRl_bill from the global Constant.workerBill and wires the two
 * evaluation labels to open activities and set Constant.initNUm. When a
 * MyRecyclerViewOnclickInterface was set through setOnItemClickLitener before the bind, row taps
 * and long presses are also forwarded with the tap-time position.
 */
package com.tordanix.worker.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.Interface.MyRecyclerViewOnclickInterface;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.worker.activity.WorkerLookEvaluateActivity;
import com.tordanix.worker.activity.WorkerPayOrderMapActivity;

import java.util.List;

public class WorkerWorkRecyclerViewAdapter extends RecyclerView.Adapter<WorkerWorkRecyclerViewAdapter.MyViewHolder> {
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;
    private List<String> mDatas;
    private String TAG = this.getClass().toString();
    private Context context;

    public WorkerWorkRecyclerViewAdapter(Context context, List<String> mDatas) {
        Log.e(TAG, "执行了-----------------");

        this.context = context;
        this.mDatas = mDatas;
    }

    public void setOnItemClickLitener(MyRecyclerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(
                R.layout.recyclerview_workerworkitem, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Every row gets the same style, since it comes from Constant.workerBill and not from the
        // row. 0 shows only mtv_awaitBill on the standard button, 1 and 2 hide the whole mRl_bill,
        // 3 shows only mtv_lookEvaluate on the blue button, and any other value leaves the
        // recycled holder as it was.
        if (Constant.workerBill==0) {
            holder.mRl_bill.setBackgroundResource(R.drawable.button);
            holder.mtv_awaitBill.setVisibility(View.VISIBLE);
            holder.mtv_yetBill.setVisibility(View.GONE);
            holder.mtv_noBill.setVisibility(View.GONE);
            holder.mtv_lookEvaluate.setVisibility(View.GONE);
            holder.mtv_noEvaluate.setVisibility(View.GONE);
        } else if (Constant.workerBill==1) {
            holder.mRl_bill.setVisibility(View.GONE);
        } else if (Constant.workerBill==2) {
            holder.mRl_bill.setVisibility(View.GONE);
        } else if (Constant.workerBill==3) {
            holder.mRl_bill.setBackgroundResource(R.drawable.button_blue);
            holder.mtv_awaitBill.setVisibility(View.GONE);
            holder.mtv_yetBill.setVisibility(View.GONE);
            holder.mtv_noBill.setVisibility(View.GONE);
            holder.mtv_lookEvaluate.setVisibility(View.VISIBLE);
            holder.mtv_noEvaluate.setVisibility(View.GONE);
        }
        // Set on every bind whether or not the label is visible; Constant.initNUm becomes 2 after
        // the start request.
        holder.mtv_lookEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e(TAG,"点击了------------------------");
                ActivityUtils.setActivity(context,WorkerLookEvaluateActivity.class);
                Constant.initNUm=2;
            }
        });

        // Opens WorkerPayOrderMapActivity with the same Constant.initNUm update.
        holder.mtv_noEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e(TAG,"点击了------------------------");
                ActivityUtils.setActivity(context,WorkerPayOrderMapActivity.class);
                Constant.initNUm=2;
            }
        });
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // Only rows bound after the listener was set get these handlers; rows bound earlier
            // get none until they are rebound. The position is read at tap time, so a moved row
            // reports where it is now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, position);
                    // Returning true consumes the press, so no click is delivered after the long
                    // press.
                    return true;
                }
            });
        }
    }

    private void setButton() {

    }


    @Override
    public int getItemCount() {
        // The row count is the list size; the strings themselves are never shown.
        return mDatas.size();
    }

    /**
     * Finds the row views once per inflated row, so binds only change their state.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        TextView mtv_yetBill;
        TextView mtv_awaitBill;
        TextView mtv_noBill;
        TextView mtv_lookEvaluate;
        TextView mtv_noEvaluate;
        RelativeLayout mRl_bill;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_time);
            mtv_yetBill = (TextView) itemView.findViewById(R.id.tv_yetBill);
            mtv_awaitBill = (TextView) itemView.findViewById(R.id.tv_awaitBill);
            mtv_noBill = (TextView) itemView.findViewById(R.id.tv_noBill);
            mtv_lookEvaluate=(TextView) itemView.findViewById(R.id.tv_lookEvaluate);
            mtv_noEvaluate=(TextView) itemView.findViewById(R.id.tv_noEvaluate);
            mRl_bill = (RelativeLayout) itemView.findViewById(R.id.rl_bill);
        }
    }
}

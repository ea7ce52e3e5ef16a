/*
 * Shows up to four rows of the recyclerview_teamhead layout, one per entry of an Integer list.
 * Only the list's size is read: getItemCount caps it at four, and each row's holder keeps a
 * reference to the layout's im_head ImageView.
 */
package com.tordanix.sharemodel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tordanix.R;
import com.tordanix.boss.Interface.WorkerViewOnclickInterface;

import java.util.List;

public class PersonalAdapter extends RecyclerView.Adapter<PersonalAdapter.MyViewHolder> {
        /**
         * Must be non-null, since getItemCount calls size() on it without a check.
         */
        private List<Integer> mDatas;

        // 上下文
        private Context context;
        private String TAG=this.getClass().toString();
    private WorkerViewOnclickInterface mOnItemClickLitener;

        public PersonalAdapter( Context context,List<Integer> mDatas) {
            super();
            Log.e(TAG, "执行了-----------------");
            this.context = context;
            this.mDatas = mDatas;
        }



        public void setOnItemClickLitener(WorkerViewOnclickInterface mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

            // attachToRoot is false so the RecyclerView attaches the row itself, while parent
            // supplies the layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_teamhead,parent,false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }



        @Override
        public int getItemCount() {
            // Caps the row count: a list of 6 gives 4 rows, a list of 3 gives 3, and an empty list
            // gives none.
            if(mDatas.size()>4)
            {
                return  4;
            }else {
                return mDatas.size();
            }

        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
       }


        class MyViewHolder extends RecyclerView.ViewHolder {

            //头像
            ImageView im_head;

            public MyViewHolder( View view) {
                super(view);

                im_head = view.findViewById(R.id.im_head);
            }
        }
    }

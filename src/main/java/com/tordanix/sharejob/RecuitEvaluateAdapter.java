/*
 * Renders each evaluation entry as a row with nickname, date, text, star rating, an avatar and a
 * VIP marker. It reads from the list handed to its constructor, so the owning screen fills that
 * list and calls notifyDataSetChanged instead of passing new data in. Rows are inflated once per
 * holder and refilled in onBindViewHolder as RecyclerView recycles them.
 */
package com.tordanix.sharejob;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.Interface.WorkerViewOnclickInterface;
import com.tordanix.boss.bean.EvaluationBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecuitEvaluateAdapter extends RecyclerView.Adapter<RecuitEvaluateAdapter.MyViewHolder> {
    private String TAG = this.getClass().toString();

    private Context context;

    /**
     * This is the same list object the caller passed in. getItemCount and binding read it live, so
     * changes show up once the caller notifies the adapter.
     */
    private List<EvaluationBean.DataBean.InfoBean> mDatas;
    private WorkerViewOnclickInterface mOnItemClickLitener;

    public RecuitEvaluateAdapter(Context context, List<EvaluationBean.DataBean.InfoBean> mDatas) {
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        this.mDatas = mDatas;
    }

    public void setOnItemClickLitener(WorkerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                context).inflate(R.layout.recuitevaluate, parent,
                false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        EvaluationBean.DataBean.InfoBean data = mDatas.get(position);
        String nickname = data.getNickname();
        String cdate = data.getCdate();
        String txt = data.getTxt();
        int star = data.getStar();
        int cid = data.getCid();
        boolean is_vip = data.isIs_vip();

        holder.tv_name.setText(nickname);
        holder.tv_time.setText(cdate);
        holder.tvContent.setText(txt);
        // The integer star value is used directly as the rating, so a star of 4 sets a rating of
        // 4.0.
        holder.rbStar.setRating(star);

        // The avatar URL is the image host followed by the entry's cid and ".png", so cid 57 gives
        // headImageHost + "57.png".
        String url = HttpUtil.headImageHost + cid + ".png";
        GlideUtils.loadImageView(context, url, holder.ivHead);

        // Both branches set visibility because holders are reused, and a row bound to a VIP entry
        // would otherwise keep the icon when rebound to a non-VIP one. INVISIBLE keeps the icon's
        // space so the row layout does not shift.
        if (is_vip) {
            holder.ivVip.setVisibility(View.VISIBLE);
        } else {
            holder.ivVip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so that binding avoids repeated
     * findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_time;
        private final TextView tvContent;
        private final CircleImageView ivHead;
        private final RatingBar rbStar;
        private final ImageView ivVip;

        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            ivHead = (CircleImageView) view.findViewById(R.id.iv_head);
            rbStar = (RatingBar) view.findViewById(R.id.rb_star);
            ivVip = (ImageView) view.findViewById(R.id.iv_vip);
        }
    }

}

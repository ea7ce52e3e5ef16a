/*
 * Turns each evaluation entry into a row with name, date, text, star rating, head image and a VIP
 * badge. It reads the list passed to its constructor directly, so the owner's in-place edits
 * appear once the owner calls notifyDataSetChanged.
 */
package com.tordanix.sharemodel;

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

public class ShareEvaluateAdapter extends RecyclerView.Adapter<ShareEvaluateAdapter.MyViewHolder> {

    private String TAG = getClass().toString();

    private Context context;
    private List<EvaluationBean.DataBean.InfoBean> mDatas;
    private WorkerViewOnclickInterface mOnItemClickLitener;


    /**
     * Stores a reference to datas; getItemCount and onBindViewHolder read that same list each
     * time.
     */
    public ShareEvaluateAdapter(Context context, List<EvaluationBean.DataBean.InfoBean> datas) {
        super();
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        this.mDatas = datas;
    }

    public void setOnItemClickLitener(WorkerViewOnclickInterface mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(
                R.layout.recyclerview_shareevaluate, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final EvaluationBean.DataBean.InfoBean infoBean = mDatas.get(position);
        String nickname = infoBean.getNickname();
        String cdate = infoBean.getCdate();
        String txt = infoBean.getTxt();
        int star = infoBean.getStar();
        int cid = infoBean.getCid();
        boolean is_vip = infoBean.isIs_vip();
        holder.tv_name.setText(nickname);
        holder.tv_time.setText(cdate);
        holder.tvContent.setText(txt);
        // The int star count is passed as a float rating, so 4 gives a rating of 4.0.
        holder.rbStar.setRating(star);
        // The head image address is built from the entry's cid: cid 7 gives headImageHost followed
        // by "7.png".
        String url = HttpUtil.headImageHost + cid + ".png";
        GlideUtils.loadImageView(context, url, holder.ivHead);
        // Rows are recycled, so both branches set visibility. INVISIBLE hides the badge but keeps
        // its space in the layout.
        if(is_vip){
            holder.ivVip.setVisibility(View.VISIBLE);
        }else{
            holder.ivVip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Finds each row's views once, when the row is created, so binding does not search the view
     * tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvContent;
        TextView tv_name, tv_time;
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

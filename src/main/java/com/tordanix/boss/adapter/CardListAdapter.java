/*
 * Binds a list of bank card entries into RecyclerView rows, each showing a gradient card
 * background, a bank logo or a one-character text label, the bank name and the last four card
 * digits. onCreateViewHolder inflates a row and MyViewHolder caches its views; onBindViewHolder
 * then fills them from the entry at that position. A long press on a row is passed to the
 * registered OnLongTouchAndClickListener with the current adapter position and the whole list.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tordanix.R;
import com.tordanix.boss.bean.BankListBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ColorUtil;

import java.util.ArrayList;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.MyViewHolder> {

    private static final String TAG = "CardListAdapter";
    private final Context context;
    private ArrayList<BankListBean.DataBean.LstBean> dataList;

    public CardListAdapter(Context context, ArrayList<BankListBean.DataBean.LstBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Returns the default, so every row uses the same view type and layout.
     */
    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bankcard_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Final so the Glide failure callback can use it; it is the third character of the bank
        // name, so the name must be at least three characters long.
        final String bankNameLogo;
        //获取银行名称
        String bank_name = dataList.get(position).getBank_name();
        //截取银行名称的第三个字
        bankNameLogo = bank_name.substring(2, 3);
        //获取卡编号
        String no = dataList.get(position).getNo();
        //和图片地址
        String img = dataList.get(position).getImg();

        //        银行卡背景颜色渐变
        Log.e(TAG, "onBindViewHolder:颜色 " + dataList.get(position).getColor());
        // The color string holds two comma-separated RGB triples joined by a semicolon; for
        // 255,0,0;0,0,255 the first triple becomes the left end of the gradient and the second the
        // right end. Each number goes through Integer.valueOf, and the converted strings must be
        // in a form Color.parseColor accepts.
        if (!dataList.get(position).getColor().isEmpty()) {

            //        银行卡背景颜色渐变
            String[] split = dataList.get(position).getColor().split(";");
            //拆分两个颜色的rgb码
            String[] split1 = split[0].split(",");
            String[] split2 = split[1].split(",");
            //颜色自定义rgb码
            int[] rgb1 = new int[split1.length];
            int[] rgb2 = new int[split2.length];
            for (int i = 0; i < split1.length; i++) {
                rgb1[i] = Integer.valueOf(split1[i]);
            }

            for (int i = 0; i < split2.length; i++) {
                rgb2[i] = Integer.valueOf(split2[i]);
            }

            String endColor = ColorUtil.rgb2Hex(rgb1);
            String startColor = ColorUtil.rgb2Hex(rgb2);

//            颜色数组
            int[] gradent = new int[]{Color.parseColor(endColor), Color.parseColor(startColor)};
//            颜色遮罩样式，左右渐变
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradent);
//            设置圆角
            gradientDrawable.setCornerRadius(5);
//            设置背景

            holder.rlBack.setBackground(gradientDrawable);
        } else {
            // With an empty color string, a fixed pair of opaque colors gives the same
            // left-to-right gradient and corner radius.
            Log.e(TAG, "onBindViewHolder:没有颜色传来 ");
            int[] gradent1 = new int[]{0xffe36439, 0xffd54f34};
            GradientDrawable gradientDrawable1 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradent1);
//            设置圆角
            gradientDrawable1.setCornerRadius(5);
//            设置背景
            holder.rlBack.setBackground(gradientDrawable1);
        }

        // A non-empty image name is loaded from the static host; each outcome sets both the logo
        // image and the visibility of the text label.
        if (!img.isEmpty()) {
            Glide.with(context).load(HttpUtil.hostStatic + img).
                    listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning true tells Glide the failure is handled, so it applies no
                            // error drawable itself; the code shows the lost-bank icon and the
                            // character label instead.
                            Log.e(TAG, "onLoadFailed:失败 ");
                            holder.tvBankLogo.setVisibility(View.VISIBLE);
                            holder.ivBank.setImageResource(R.mipmap.icon_bank_lost);
                            holder.tvBankLogo.setText(bankNameLogo);
                            return true;

                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            // Returning false lets Glide place the loaded drawable in ivBank;
                            // INVISIBLE hides the label but keeps its layout space.
                            Log.e(TAG, "onResourceReady:成功 ");
                            holder.tvBankLogo.setVisibility(View.INVISIBLE);
                            return false;
                        }
                    }).into(holder.ivBank);
        } else {
            //                没有图片用文字代替
            Glide.with(context).clear(holder.ivBank);
            // The clear call above cancels any load still pending for this recycled view, so a
            // late image cannot replace the icon set here.
            holder.tvBankLogo.setVisibility(View.VISIBLE);
            holder.ivBank.setImageResource(R.mipmap.icon_bank_lost);
            holder.tvBankLogo.setText(bankNameLogo);
        }
//        卡号后四位
        String endNumber = no.substring(no.length() - 4, no.length());
        // The card number must have at least four characters; 6222021234567890 yields 7890.
        Log.e(TAG, "onBindViewHolder:后四位 " + endNumber);

        holder.tvBankName.setText(bank_name);
        holder.tvEndNumber.setText(endNumber);
//        长按回调
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // getAdapterPosition is read at click time rather than at bind time, so the index
                // stays correct after items move; a listener must be set before any long press.
                onLongTouchAndClickListener.onLongItemTouch(holder.itemView, holder.getAdapterPosition(), dataList);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivBank;
        private final TextView tvBankName;
        private final TextView tvEndNumber;
        private final RelativeLayout rlBack;
        private TextView tvBankLogo;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivBank = itemView.findViewById(R.id.iv_bank);
            tvBankName = itemView.findViewById(R.id.tv_bank_name);
            tvEndNumber = itemView.findViewById(R.id.tv_clipnumber);
            rlBack = itemView.findViewById(R.id.rl_ka);
            tvBankLogo = itemView.findViewById(R.id.tv_logo);
        }
    }

    /**
     * Set by setOnLongTouchAndClickListener and read by each row's long-click handler.
     */
    private OnLongTouchAndClickListener onLongTouchAndClickListener;

    public interface OnLongTouchAndClickListener {
        void onItemClick(View view, int position, ArrayList<BankListBean.DataBean.LstBean> dataList);

        void onLongItemTouch(View view, int position, ArrayList<BankListBean.DataBean.LstBean> dataList);
    }

    //Activity需要调用的方法，告诉Adapter将点击事件设置给Adapter
    public void setOnLongTouchAndClickListener(OnLongTouchAndClickListener onLongTouchAndClickListener) {
        // Only the first listener is stored, and later calls are ignored while one is set.
        if (this.onLongTouchAndClickListener == null) {
            this.onLongTouchAndClickListener = onLongTouchAndClickListener;
        }
    }

}

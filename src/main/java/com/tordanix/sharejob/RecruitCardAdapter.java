/*
 * Binds recruit cards in a RecyclerView, one per list item, showing the person's name, gender,
 * uid, work type, credit, salary, work state, star rating and background image. Each card wires
 * actions: chat, a phone call after a confirmation dialog, evaluation, and opening the profile.
 * Only the card whose uid equals the signed-in mUid can also edit the salary. Salary editing picks
 * an entry from moneydList in a dialog and posts it without its unit suffix. The full entry is
 * written back into the card only after the server reports success.
 */
package com.tordanix.sharejob;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obritor.library.utils.SelectHelperUtils;
import com.hjq.permissions.XXPermissions;
import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.boss.Interface.DialogSureClickListener;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.bean.RecruitMessageBean;
import com.tordanix.boss.rongchat.Subconversationlist;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.GlideUtils;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.view.CardAdapterHelper;
import com.tordanix.view.StarBar;

import io.rong.imkit.RongIM;

import jameson.io.library.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class RecruitCardAdapter extends RecyclerView.Adapter<RecruitCardAdapter.ViewHolder> {
    List<RecruitMessageBean.DataBean.ListBean> lst;
    private String TAG = getClass().toString();
    private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();
    Context mContext;
    private RecruitInterface recruitInterface;
    /**
     * Uid of the signed-in user, compared with each item's uid to choose own-card or other-card
     * behaviour.
     */
    private int mUid;
    private int misself;
    /**
     * Salary options for the edit dialog; every entry must end with a three-character unit,
     * because editMoney cuts the last three characters.
     */
    private final List<String> moneydList;

    public RecruitCardAdapter(Context mContext, List<RecruitMessageBean.DataBean.ListBean> lst,int mUid,int type, List<String> moneydList) {
        this.mContext = mContext;
        this.mUid = mUid;
        this.misself = type;
        this.lst = lst;
        this.moneydList = moneydList;
    }

    private void setRecruitListener(RecruitInterface recruitInterface) {
        this.recruitInterface = recruitInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cardrecruit_item, parent, false);
        mCardAdapterHelper.onCreateViewHolder(parent, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int pos) {
        // Hands the card's position and the total item count to the shared CardAdapterHelper on
        // every bind.
        mCardAdapterHelper.onBindViewHolder(holder.itemView, pos, getItemCount());


        //去评价
        holder.mrpingjia.setOnClickListener(view -> RecuitEvaluateActivity.startActivity(mContext,lst.get(pos).getUid()));

        //判断名片的背景图
        String back_img = lst.get(pos).getBack_img();
        int uid = lst.get(pos).getUid();
        if (!TextUtil.isEmpty(back_img)){
            // Example: with uid 12 and back_img "3", the image is loaded from jobImageHost
            // followed by "12_3.png".
            String path = HttpUtil.jobImageHost + uid + "_" + back_img+ ".png";
            GlideUtils.loadImageView(mContext,path,holder.im_head);
        } else {
            // Cancels a load still running for the recycled holder and shows the layout's default.
            GlideApp.with(mContext).clear(holder.im_head);
            holder.im_head.setImageResource(R.drawable.ph_image);
        }

        // Listeners and texts are set again on every bind, so a recycled holder gets handlers for
        // its new position.
        initData(holder,pos);
    }

    /**
     * 初始化数据，绑定数据
     */

    private void initData(ViewHolder holder, int pos) {

        //聊天
        holder.bt_refuse.setOnClickListener(view -> {
            Log.e(TAG, "initData: 聊一聊点击了==========");

            // The conversation screen receives that card's uid and name, with code 1 for another
            // user's card and 0 for the user's own card.
            if (mUid != lst.get(pos).getUid()){
                Intent intent = new Intent(mContext, Subconversationlist.class);
                intent.putExtra("uid",lst.get(pos).getUid());
                intent.putExtra("code",1);
                intent.putExtra("name",lst.get(pos).getUser_name());
                mContext.startActivity(intent);
            }else {
                Intent intent = new Intent(mContext, Subconversationlist.class);
                intent.putExtra("uid",lst.get(pos).getUid());
                intent.putExtra("code",0);
                intent.putExtra("name",lst.get(pos).getUser_name());
                mContext.startActivity(intent);
            }

            // For another user's uid a private chat is also started after the conversation screen;
            // on the own card a toast is shown instead.
            if (mUid != lst.get(pos).getUid()) {
                RongIM.getInstance()
                        .startPrivateChat(mContext, String.valueOf(lst.get(pos).getUid()), lst.get(pos).getUser_name());
            } else {
                ToastUtils.show(mContext, "您不能与自己聊天");
            }
        });


        //电话
        holder.bt_accept.setOnClickListener(view -> {
            Log.e(TAG, "initData: 电话联系点击了==========");
            // Nothing is dialled until the user confirms the dialog that shows the number.
            ActivityUtils.alertMessageDialog(mContext, "确认拨打：" + lst.get(pos).getUser_phone(), new DialogSureClickListener() {
                @Override
                public void onSure() {
                    // The permission is only checked here, never requested. If it is missing, or
                    // starting the call throws, a toast is shown and the app's permission settings
                    // are opened.
                    if (XXPermissions.isHasPermission(mContext, Manifest.permission.CALL_PHONE)) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + lst.get(pos).getUser_phone()));
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            com.tordanix.utils.ToastUtils.showShort(mContext, "请检查权限是否开启");
                            e.printStackTrace();
                            XXPermissions.gotoPermissionSettings(mContext);
                        }
                    } else {
                        com.tordanix.utils.ToastUtils.showShort(mContext, "请检查权限是否开启");
                        XXPermissions.gotoPermissionSettings(mContext);
                    }
                }
            });
        });
        //编辑
        holder.im_moneyedit.setOnClickListener(view -> {
            LogUtils.e(TAG, "编辑点击了----------");
            // The chosen salary goes into this card's tv_money once the save succeeds.
            showSalaryPopup(moneydList, holder.tv_money);
        });
        //头像点击
        holder.im_head.setOnClickListener(view -> {
            Log.e(TAG, "initData: 图片点击了=========");
            JobSelfInfoActivity.startActivity(mContext, lst.get(pos).getUid(), lst.get(pos).getWebview(),1);
        });
        if ((!TextUtils.isEmpty(lst.get(pos).getUser_name()))) {
            holder.tv_name.setText(lst.get(pos).getUser_name());
        }

        if ((!TextUtils.isEmpty(String.valueOf(lst.get(pos).getGender())))) {
            if (lst.get(pos).getGender() == 1) {
                holder.im_gender.setBackgroundResource(R.mipmap.man);
            } else if (lst.get(pos).getGender() == 0) {
                holder.im_gender.setBackgroundResource(R.mipmap.woman);
            }
        }
        // The edit icon appears only on the card whose uid matches the signed-in user's.
        if (mUid != lst.get(pos).getUid()) {
            holder.im_moneyedit.setVisibility(View.GONE);
        } else {
            holder.im_moneyedit.setVisibility(View.VISIBLE);
        }
        if ((!TextUtils.isEmpty(String.valueOf(lst.get(pos).getUid())))) {
            holder.tv_workernumber.setText(String.valueOf(lst.get(pos).getUid()));
        }
        if ((!TextUtils.isEmpty(lst.get(pos).getType_work()))) {

            holder.tv_site.setText(lst.get(pos).getType_work());
        }
        if ((!TextUtils.isEmpty(lst.get(pos).getPersonal_credit()))) {

            holder.tv_zhengxing.setText(lst.get(pos).getPersonal_credit());
        }
        if ((!TextUtils.isEmpty(String.valueOf(lst.get(pos).getSalary())))) {
            holder.tv_money.setText(String.valueOf(lst.get(pos).getSalary()));
        }
        if ((!TextUtils.isEmpty(lst.get(pos).getWork_state()))) {
            holder.tv_state.setText(lst.get(pos).getWork_state());
        }

        if ((!TextUtils.isEmpty(String.valueOf(lst.get(pos).getStar())))) {
            // Ratings are stored in tenths: a value from 1 to 49 is shown as value / 10.0, so 37
            // gives 3.7 stars. A value of 0 shows half a star, 50 shows five, and any value
            // outside 0 to 50 leaves the bar unchanged.
            if (lst.get(pos).getStar() > 0 && lst.get(pos).getStar() < 50) {
                holder.starBar.setStar((float) (lst.get(pos).getStar() / 10.0));
            } else if (lst.get(pos).getStar() == 0) {
                holder.starBar.setStar((float) 0.5);
            } else if (lst.get(pos).getStar() == 50) {
                holder.starBar.setStar((float) 5);
            }
            holder.starBar.setStarImageSize(20);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor; the adapter holds that reference, so the count
        // follows changes made to it.
        return lst.size();
    }


    /**
     * Looks up each view of one card once, so every later bind reuses the references instead of
     * searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView mImageView;
        private final RelativeLayout mrpingjia;
        private final TextView tv_name;
        private final ImageView  im_gender;
        private final TextView  tv_workernumber;
        private final StarBar  starBar;
        private final TextView  tv_site;
        private final TextView  tv_zhengxing;
        private final TextView  tv_money;
        private final Button  bt_refuse;
        private final Button  bt_accept;
        private final TextView tv_state;
        private final ImageView im_head;
        public final ImageView im_moneyedit;

        public ViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.imageView);
            mrpingjia = view.findViewById(R.id.rpingjia);
            tv_name = view.findViewById(R.id.tv_name);
            im_gender = view.findViewById(R.id.im_gender);
            tv_workernumber = view.findViewById(R.id.tv_workernumber);
            starBar = view.findViewById(R.id.starBar);
            tv_site = view.findViewById(R.id.tv_site);
            tv_zhengxing = view.findViewById(R.id.tv_zhengxing);
            tv_money = view.findViewById(R.id.tv_money);
            bt_refuse = view.findViewById(R.id.bt_refuse);
            bt_accept = view.findViewById(R.id.bt_accept);
            tv_state = view.findViewById(R.id.tv_state);
            im_head = view.findViewById(R.id.im_head);
            im_moneyedit = view.findViewById(R.id.im_moneyedit);
        }
    }

    /*
 工资弹窗
 */
    private void showSalaryPopup(List<String> str, TextView textView) {

        // The dialog callback supplies the tapped index i, which picks the string from the same
        // list the dialog showed.
        SelectHelperUtils.selectMoreTypeDialog(mContext, str, "薪资待遇", (v, i) -> {
            editMoney(str.get(i), textView);
        });

    }

    /**
     * Example: "5000元/月" is sent as salary "5000". An entry shorter than three characters makes
     * substring throw.
     */
    private void editMoney(String salary, TextView textView) {
        // Drop the three-character unit suffix "元/月" before sending
        String money = salary.substring(0, salary.length() - 3);
        HashMap<String, String> params = new HashMap<>();
        params.put("salary", money);
        // Posts to editJobInfo with "info" appended. Only onSuccess updates the card; network and
        // server errors leave the old text and show no message.
        OkHttp.post(mContext, HttpUtil.editJobInfo + "info", params, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int msg) {
                com.tordanix.utils.ToastUtils.showLong(mContext, "薪资修改成功");
                textView.setText(salary);
            }

            @Override
            public void onNetError(String errorMsg) {

            }

            @Override
            public void onServerError(String errorMsg, int code) {

            }


        });
    }
}

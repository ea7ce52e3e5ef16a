/*
 * Shows one card per listed user in a RecyclerView, either machine listings (identity 0) or driver
 * listings (identity 1), each with a photo, rating, salary, work state and contact buttons. Each
 * bind loads the header image in onBindViewHolder, then initData fills the texts and attaches the
 * click handlers for that position. On the signed-in user's own card (row uid equal to mUid),
 * tapping the state opens one of two popups built in the constructor, and the chosen value goes to
 * edit(). Tapping the salary icon opens a price picker whose choice goes to editMoney(). Both post
 * a single key to HttpUtil.host plus an update path and change the card's views only when the
 * response code is 0.
 */
package com.tordanix.sharejob;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.tordanix.boss.activity.home.LawActivity;
import com.tordanix.boss.bean.MachineMessageBean;
import com.tordanix.boss.bean.MachineTypeNewBean;
import com.tordanix.boss.rongchat.Subconversationlist;
import com.tordanix.http.HttpUtil;
import com.tordanix.kuaijijob.ChoosePersonInfoKuaiJiActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.GlideUtils;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.view.CardAdapterHelper;
import com.tordanix.view.CommonPopupWindow;
import com.tordanix.view.StarBar;

import io.rong.imkit.RongIM;

import jameson.io.library.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class MachineAdapter extends RecyclerView.Adapter<MachineAdapter.ViewHolder> {
    private RecruitInterface recruitInterface;
    private StateInterface stateInterface;
    private RelativeLayout relativeLayout;
    /**
     * Row data. A row's position indexes this list and also machinelst, so machinelst needs an
     * entry for every bound position.
     */
    List<MachineMessageBean.DataBean.ListBean> lst;
    List<MachineTypeNewBean.DataBean.LstBean> machinelst;
    Context mContext;
    private LawActivity mactivity;
    /**
     * Id of the signed-in user. Any row whose uid matches it is treated as the user's own card.
     */
    private int mUid;
    private int misself;
    private TextView textView;
    private String TAG = getClass().toString();
    private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();
    private View itemView;
    private CommonPopupWindow.LayoutGravity statelayoutGravity;
    private CommonPopupWindow stateWindow;
    private CommonPopupWindow.LayoutGravity stateDriverlayoutGravity;
    private CommonPopupWindow stateDriverWindow;
    /**
     * Step between neighbouring prices in the salary picker and the divisor for the number of
     * prices.
     */
    private int grad;
    private List<String> moneydList;
    /**
     * Selects the listing kind: 0 uses the machine labels, image host, salary unit and endpoints,
     * 1 the driver ones. Other values skip every identity-specific branch.
     */
    private int identity;

    /**
     * The activity is cast to LawActivity, so passing any other Activity throws
     * ClassCastException. moneydList is copied because each bind clears and refills it, which
     * would otherwise empty the caller's list.
     */
    public MachineAdapter(Activity activity, Context mContext, int identity, List<MachineMessageBean.DataBean.ListBean> lst, int uid, int isself, List<String> moneydList, List<MachineTypeNewBean.DataBean.LstBean> machinelst, int grad) {
        this.mContext = mContext;
        mUid = uid;
        misself = isself;
        this.lst = lst;
        mactivity = (LawActivity) activity;
        this.grad = grad;
        this.identity = identity;
        this.machinelst = machinelst;
        this.moneydList = moneydList == null ? null : new ArrayList<>(moneydList);
        // Driver state popup, used when identity is 1. Its two choices post driver_work_state as
        // 忙碌 or 空闲 to the driver update path, then close the popup.
        stateDriverWindow = new CommonPopupWindow(activity, R.layout.popupo_driver, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View contentView = getContentView();
                contentView.findViewById(R.id.tv_two).setOnClickListener(view -> {
                    LogUtils.e(TAG," 状态点击了---1-----");
                edit("driver_work_state","忙碌","/kjdriver/update_info");
                stateDriverWindow.getPopupWindow().dismiss();
            });

                contentView.findViewById(R.id.tv_Five).setOnClickListener(view -> {
                    LogUtils.e(TAG,"状态点击了-----2------");
                edit("driver_work_state","空闲","/kjdriver/update_info");
                stateDriverWindow.getPopupWindow().dismiss();
            });
            }

            @Override
            protected void initEvent() {

            }
        };
        stateDriverlayoutGravity = new CommonPopupWindow.LayoutGravity(CommonPopupWindow.LayoutGravity.ALIGN_LEFT | CommonPopupWindow.LayoutGravity.TO_BOTTOM);
        // Machine state popup, used when identity is 0. Its choices post kj_work_state as 已出租 or
        // 未出租 to the machine update path. Its layout reuses the tv_two and tv_Five ids of the
        // driver popup.
        stateWindow = new CommonPopupWindow(activity, R.layout.popupo_state, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View contentView = getContentView();
                contentView.findViewById(R.id.tv_two).setOnClickListener(view -> {
                    LogUtils.e(TAG," 状态点击了---1-----");
                    edit("kj_work_state","已出租","/kuaiji/update_info");
                    stateWindow.getPopupWindow().dismiss();
                });

                contentView.findViewById(R.id.tv_Five).setOnClickListener(view -> {
                    LogUtils.e(TAG,"状态点击了-----2------");
                    edit("kj_work_state","未出租","/kuaiji/update_info");
                    stateWindow.getPopupWindow().dismiss();
                });
            }

            @Override
            protected void initEvent() {

            }
        };
        statelayoutGravity = new CommonPopupWindow.LayoutGravity(CommonPopupWindow.LayoutGravity.ALIGN_LEFT | CommonPopupWindow.LayoutGravity.TO_BOTTOM);
    }

    /**
     * Only stores the listener; nothing in this adapter calls it.
     */
    public void setOnItemStateClickLitener(StateInterface stateInterface) {
        this.stateInterface = stateInterface;
    }

    private void setRecruitListener(RecruitInterface recruitInterface) {
        this.recruitInterface = recruitInterface;
    }

    @Override
    public MachineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The field keeps only the most recently inflated row view and is overwritten on every
        // create.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.machineadapter, parent, false);
        mCardAdapterHelper.onCreateViewHolder(parent, itemView);
        return new MachineAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MachineAdapter.ViewHolder holder, final int position) {
        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        // The rating area opens the evaluation screen for the row's user, for own and other rows
        // alike.
        holder.mrpingjia.setOnClickListener(view -> {
        RecuitEvaluateActivity.startActivity(mContext,lst.get(position).getUid());
    });
        String back_img = lst.get(position).getBack_img();
        int uid = lst.get(position).getUid();
        // The photo URL is the identity's host followed by uid, an underscore, back_img and .png,
        // so uid 12 with back_img "ab" ends in "12_ab.png". With any other identity no load
        // starts, so the view keeps its previous image.
        if(!TextUtil.isEmpty(back_img)){
          if(identity==0){
              String url= HttpUtil.jobKuaiJiHost+uid+"_"+back_img+".png";
              GlideUtils.loadImageView(mContext, url, holder.im_head);
          }else if(identity==1){
              String url= HttpUtil.jobKuaiJiDriverHost+uid+"_"+back_img+".png";
              GlideUtils.loadImageView(mContext, url, holder.im_head);
          }
        }else {
            // Cancels a load still running for the recycled holder and shows the layout's default.
            GlideApp.with(mContext).clear(holder.im_head);
            holder.im_head.setImageResource(R.drawable.ph_image);
        }
        // The rest of the bind, including every click handler, depends on the same position
        // captured here.
        initData(holder, position);
    }

    private void initData(ViewHolder holder, final int position) {
        holder.rl_state.setOnClickListener(view -> {
            // Only the owner of the row can change its state. Taps on other users' rows do
            // nothing.
            if (mUid == lst.get(position).getUid()) {
                LogUtils.e(TAG, "状态点击了=--======1===== ");
                // These fields remember which row opened the popup. edit() writes the server
                // result into the row recorded when the state was picked, even if another row is
                // tapped before the request finishes.
                textView = holder.tv_state;
                relativeLayout = holder.rl_state;
                if (identity == 0) {
                    stateWindow.showBashOfAnchor(holder.tv_state, statelayoutGravity, -25, 20);
                } else if (identity == 1) {
                    stateDriverWindow.showBashOfAnchor(holder.tv_state, stateDriverlayoutGravity, -25, 20);
                }
            }
        });
        // Tapping the state text does the same as tapping its container, so either one anchors the
        // popup on tv_state.
        holder.tv_state.setOnClickListener(view -> {
            if (mUid == lst.get(position).getUid()) {
                LogUtils.e(TAG, "状态点击了=--======1===== ");
                textView = holder.tv_state;
                relativeLayout = holder.rl_state;
                if (identity == 0) {
                    stateWindow.showBashOfAnchor(holder.tv_state, statelayoutGravity, -25, 20);
                } else if (identity == 1) {
                    stateDriverWindow.showBashOfAnchor(holder.tv_state, stateDriverlayoutGravity, -25, 20);
                }
            }
        });
            if(identity==0){
                holder.tv_xm.setText("快机");
                holder.im_xm.setBackgroundResource(R.mipmap.bosskzxm);
            }else if (identity==1){
                holder.tv_xm.setText("驾驶员");
                holder.im_xm.setBackgroundResource(R.mipmap.drive);
            }
        if(!TextUtils.isEmpty(String.valueOf(lst.get(position).getRead_count()))) {
            holder.tv_browsenum.setText("浏览人数:" + String.valueOf(lst.get(position).getRead_count()));
        }
            // The rank is the adapter position plus one, so the list order is the ranking: the
            // first row shows 1.
            holder.tv_rankingsnum.setText("当前排行:"+String.valueOf(position+1));
            // moneydList is shared by every row and rebuilt on each bind. It therefore holds the
            // prices of the row bound most recently, so each row keeps its own copy for the
            // salary picker.
            if (moneydList != null && moneydList.size() > 0) {
                moneydList.clear();
            }
            /**
             * 各种快机的价格
             * */
            if (moneydList == null) {
                moneydList = new ArrayList<>();
            }
            // Prices run from day_price in steps of grad and stop before day_max_price. For
            // example, 100 to 200 with grad 20 gives (200 − 100) / 20 = 5 entries: 100元, 120元,
            // 140元, 160元, 180元. The sum is numeric and is worked out before 元 is appended.
            for (int i = 0; i < (machinelst.get(position).getDay_max_price() - machinelst.get(position).getDay_price()) / grad; i++) {
                moneydList.add(machinelst.get(position).getDay_price() + grad * i + "元");
            }
            final List<String> rowMoneyList = new ArrayList<>(moneydList);

            // Opens the conversation list screen for the row's user, with code 1 for another
            // user's row and 0 for the user's own row. For another user's row it also starts a
            // private chat whose target id is the uid as text.
            holder.bt_refuse.setOnClickListener(view -> {
                Log.e(TAG, "initData: 聊一聊点击了==========");
                if (mUid != lst.get(position).getUid()) {
                    Intent intent = new Intent(mContext,Subconversationlist.class);
                    intent.putExtra("uid",lst.get(position).getUid());
                    intent.putExtra("code",1);
                    intent.putExtra("name",lst.get(position).getUser_name());
                    mContext.startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext,Subconversationlist.class);
                    intent.putExtra("uid",lst.get(position).getUid());
                    intent.putExtra("code",0);
                    intent.putExtra("name",lst.get(position).getUser_name());
                    mContext.startActivity(intent);
                }
                if (mUid != lst.get(position).getUid()) {
                RongIM.getInstance().startPrivateChat(mContext,String.valueOf(lst.get(position).getUid()),lst.get(position).getUser_name());
                }else {
                    ToastUtils.show(mContext, "您不能与自己聊天");
                }

            });
            // Calls are allowed only to other users, and only after the dialog is confirmed. The
            // dialog shows the number that will be dialled.
            holder.bt_accept.setOnClickListener(view -> {
                Log.e(TAG, "initData: 电话联系点击了==========");
                if (mUid != lst.get(position).getUid()) {
                    ActivityUtils.alertMessageDialog(mContext, "确认拨打：" + lst.get(position).getUser_phone(), new DialogSureClickListener() {
                        @Override
                        public void onSure() {
                            // CALL_PHONE is checked but not requested here. If it is missing, the
                            // user is sent to the app's permission settings instead.
                            if (XXPermissions.isHasPermission(mContext, Manifest.permission.CALL_PHONE)) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + lst.get(position).getUser_phone()));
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
                } else {
                    ToastUtils.show(mContext, "不能给自己打电话");
                }

            });

            // The row's own price copy is passed, not moneydList, which a later bind refills.
            holder.im_moneyedit.setOnClickListener(view -> {
            LogUtils.e(TAG, "编辑点击了----------");
            showSalaryPopup(rowMoneyList, holder.tv_money);
        });
            // For identity 0 the profile screen gets a flag telling whether the row is the user's
            // own. Any other identity opens the self-info screen with the row's webview value.
            holder.im_head.setOnClickListener(view -> {
            Log.e(TAG, "initData: 图片点击了=========");
            if(identity==0){
                ChoosePersonInfoKuaiJiActivity.startActivity(mContext,mUid==lst.get(position).getUid(),lst.get(position).getUid(), 3,"","ddddd");
            }else {
                JobSelfInfoActivity.startActivity(mContext,lst.get(position).getUid(),lst.get(position).getWebview(),2);
            }
        });
        if (!TextUtils.isEmpty(lst.get(position).getUser_name())) {
            holder.tv_name.setText(lst.get(position).getUser_name());
        }
        // Only 1 and 0 change the icon. Any other gender leaves whatever icon the recycled view
        // last showed.
        if(!TextUtils.isEmpty(String.valueOf(lst.get(position).getGender()))){
            if(lst.get(position).getGender()==1){
                holder.im_gender.setBackgroundResource(R.mipmap.man);
            }else if(lst.get(position).getGender()==0){
                holder.im_gender.setBackgroundResource(R.mipmap.woman);
            }
        }
        // Visibility and the call button colour are set in both branches, so a recycled view never
        // keeps the owner controls of its previous row.
        if(mUid != lst.get(position).getUid()){
            holder.im_moneyedit.setVisibility(View.GONE);
            holder.im_down.setVisibility(View.GONE);
            holder.bt_accept.setBackgroundResource(R.color.yellowtext);
        }else {
            holder.im_moneyedit.setVisibility(View.VISIBLE);
            holder.im_down.setVisibility(View.VISIBLE);
            holder.bt_accept.setBackgroundResource(R.color.graybgbt);
        }
        if(!TextUtils.isEmpty(String.valueOf(lst.get(position).getUid()))){
            holder.tv_workernumber.setText(String.valueOf(lst.get(position).getUid()));
        }
        if(!TextUtils.isEmpty(lst.get(position).getType_work())){
            holder.tv_site.setText(lst.get(position).getType_work());
        }
        if(!TextUtils.isEmpty(lst.get(position).getPersonal_credit())){
            holder.tv_zhengxing.setText(lst.get(position).getPersonal_credit());
        }
        // The unit appended here matches the one editMoney writes after a change, so a saved
        // salary reads the same as a freshly bound one.
        if(!TextUtils.isEmpty(String.valueOf(lst.get(position).getSalary()))){
            if(identity==0){
                holder.tv_money.setText(String.valueOf(lst.get(position).getSalary())+"元/小时");
            }else if(identity==1){
                holder.tv_money.setText(String.valueOf(lst.get(position).getSalary())+"元/月");
            }
        }
        // 忙碌 and 已出租 are the busy states and get the gules background; any other state uses
        // machineshape. edit() applies the same rule after a change.
        if(!TextUtils.isEmpty(lst.get(position).getWork_state())){
      if(lst.get(position).getWork_state().equals("忙碌")||lst.get(position).getWork_state().equals("已出租")){
          holder.rl_state.setBackgroundResource(R.drawable.gules);
      }else {
          holder.rl_state.setBackgroundResource(R.drawable.machineshape);
      }
            holder.tv_state.setText(lst.get(position).getWork_state());
        }
        // The score is on a 0–50 scale shown as 0–5 stars, so 35 becomes 3.5. A score of 0 still
        // shows half a star. Values outside 0–50 leave the bar as it was.
        if(!TextUtils.isEmpty(String.valueOf(lst.get(position).getKj_star()))){
            if(lst.get(position).getKj_star()>0&&lst.get(position).getKj_star()<50){
                holder.starBar.setStar(lst.get(position).getKj_star()/10f);
            }else  if(lst.get(position).getKj_star()==0){
                holder.starBar.setStar(0.5f);
            }else  if(lst.get(position).getKj_star()==50){
                holder.starBar.setStar(5f);
            }
        }

    }





    @Override
    public int getItemCount() {
        // The count comes straight from the caller's list, which is not copied, so changes to that
        // list must be followed by an adapter notify call.
        return lst.size();
    }

    /**
     * Looks up every child view once when the row is inflated, so binds only set values and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView mImageView;
        private final RelativeLayout mrpingjia;
        private final TextView tv_name;
        private final ImageView im_gender;
        private final ImageView im_down;
        private final TextView tv_workernumber;
        private final StarBar starBar;
        private final TextView tv_site;
        private final TextView tv_zhengxing;
        private final TextView tv_money;
        private final Button bt_refuse;
        private final Button bt_accept;
        private final TextView tv_state;
        private final ImageView im_head;
        public final ImageView im_moneyedit;
        private final RelativeLayout rl_state;
        public final ImageView im_xm;
        private final TextView tv_xm;
        private final TextView tv_rankingsnum;
        private final TextView tv_browsenum;

        public ViewHolder(View view) {
            super(view);
            mImageView=view.findViewById(R.id.imageView);
            mrpingjia=view.findViewById(R.id.rpingjia);
            tv_name=view.findViewById(R.id.tv_name);
            im_gender=view.findViewById(R.id.im_gender);
            im_down=view.findViewById(R.id.im_down);
            tv_workernumber=view.findViewById(R.id.tv_workernumber);
            starBar=view.findViewById(R.id.starBar);
            tv_site=view.findViewById(R.id.tv_site);
            tv_zhengxing=view.findViewById(R.id.tv_zhengxing);
            tv_money=view.findViewById(R.id.tv_money);
            bt_refuse=view.findViewById(R.id.bt_refuse);
            bt_accept=view.findViewById(R.id.bt_accept);
            tv_state=view.findViewById(R.id.tv_state);
            im_head=view.findViewById(R.id.im_head);
            im_moneyedit=view.findViewById(R.id.im_moneyedit);
            rl_state=view.findViewById(R.id.rl_state);
            im_xm=view.findViewById(R.id.im_xm);
            tv_xm=view.findViewById(R.id.tv_xm);
            tv_rankingsnum=view.findViewById(R.id.tv_rankingsnum);
            tv_browsenum=view.findViewById(R.id.tv_browsenum);
        }

    }

    /**
     * The picked index is read from the same list the dialog showed, so it matches the chosen
     * row's prices. The identity picks the salary key and update path; for any other identity
     * nothing is posted.
     */
    private void showSalaryPopup(final List<String> list, final TextView view) {
        SelectHelperUtils.selectMoreTypeDialog(mContext, list, "薪资待遇", (view1, position) -> {
            String sa = list.get(position);
            if (identity==0) {
                editMoney("kj_salary",sa,view,"/kuaiji/update_info");
            }else if(identity==1){
                editMoney("driver_salary",sa,view,"/kjdriver/update_info");
            }
        });
    }



    /**
     * Posts a single salary field. The picked value already ends in 元, so for example 120元 becomes
     * "120元/小时" or "120元/月" on the card.
     */
    private void editMoney(String key, final String salary,final TextView textView,String url) {
        final Map<String, String> params = new HashMap<>();
                params.put(key, salary);
                OkHttp.post(mContext, HttpUtil.host+url, params, new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, int code) {
                        // Any non-zero code, server error or network failure leaves the text
                        // unchanged and shows nothing to the user.
                        if (code == 0) {
                            com.tordanix.utils.ToastUtils.showLong(mContext, "薪资修改成功");
                            if(identity==0){
                                textView.setText(salary+"/小时");
                            }else if(identity==1){
                                textView.setText(salary+"/月");
                            }
                        }
                    }
                    @Override
                    public void onServerError(String error, int code) {
                    }
                    @Override
                    public void onNetError(String error) {
                    }
                });
    }
    /**
     * Takes its views from the fields, and both fields are set just before either popup is shown.
     * The name salary holds the chosen work state here.
     */
    private void edit(String key, final String salary,String url) {
        final TextView stateText = textView;
        final RelativeLayout stateLayout = relativeLayout;
        final Map<String, String> params = new HashMap<>();
        params.put(key, salary);
        OkHttp.post(mContext, HttpUtil.host+url, params, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int code) {
                // Only code 0 updates the card. On failure the card keeps showing the old state
                // with no message.
                if (code == 0) {
                    com.tordanix.utils.ToastUtils.showLong(mContext, "状态修改成功");
                    if(salary.equals("忙碌")||salary.equals("已出租")){
                        stateLayout.setBackgroundResource(R.drawable.gules);
                    }else {
                        stateLayout.setBackgroundResource(R.drawable.machineshape);
                    }
                    stateText.setText(salary);

                }
            }
            @Override
            public void onServerError(String error, int code) {
            }
            @Override
            public void onNetError(String error) {
            }
        });
    }

}

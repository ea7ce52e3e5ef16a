/*
 * Fills profile cards in a RecyclerView. Each card reads one entry of mList, or entry position of
 * followeBean when Constant.isFollow is set, and its labels and buttons are chosen from is_busy,
 * order_status, invite and order_cs. Button handlers on the card post order steps (confirm call,
 * start, finish, cancel) and edits to price, headcount, days and fare to /share endpoints. Their
 * callbacks then rewrite the card, or call ShareActivity through Constant.activity and the
 * ShareBossInterface set with setOnItemClickLitener. The constructor sends a work-type request
 * whose reply fills the wheel-picker lists, which stay empty until it returns. EventBus events
 * keep the price and size that the contract-price dialog posts, and a phone lookup sets sureCall
 * before it opens a dial prompt.
 */
package com.tordanix.boss.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.obritor.library.utils.SelectHelperUtils;
import com.obritor.library.view.SelectMoreTypeDialogNew;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.DialogSureClickListener;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.ShareBossInterface;
import com.tordanix.boss.activity.BossActivity;
import com.tordanix.boss.bean.BossPhoneBean;
import com.tordanix.boss.bean.FolloweBean;
import com.tordanix.boss.bean.NoShareBean;
import com.tordanix.boss.bean.ShareBean;
import com.tordanix.boss.bean.WeatherBean;
import com.tordanix.boss.bean.WorkTypeNewBean;
import com.tordanix.boss.dialog.NavigationDialog;
import com.tordanix.boss.rongchat.Subconversationlist;
import com.tordanix.http.HttpUtil;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.sharemodel.ExperienceAdapter;
import com.tordanix.sharemodel.ShareActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.Event;
import com.tordanix.utils.GlideUtils;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.view.BottomDialog;
import com.tordanix.view.CardAdapterHelper;
import com.tordanix.view.MySpannableTextView;
import com.tordanix.view.StarBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listeners are set again on every bind and capture the position passed to onBindViewHolder, so
 * each one reads mList or followeBean at that index. Only the contract-price dialog reads the
 * holder's adapter position at click time. State such as sureCall, messageBoss, distance and the
 * picker lists belongs to the adapter as a whole, so every card shares it.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {
    /**
     * getClass().toString() gives "class " followed by the full class name, and every log line
     * from this adapter uses that as its tag.
     */
    private String TAG = getClass().toString();
    /**
     * The constructor replaces this empty list with the caller's list reference. Changes the
     * caller makes to that list show up on the next bind, but this adapter does not notify itself
     * of them.
     */
    private List<NoShareBean.DataBean.LstBean> mList = new ArrayList<>();
    /**
     * Receives the create and bind callbacks for each card, and is handed the item count on every
     * bind.
     */
    private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();
    private ShareBossInterface mshareBossInterface;
    private int vipCode = 0;
    /**
     * Starts false and becomes true after any successful phone lookup in getPhone. It is one flag
     * for the whole adapter. It gates bossSureCall on the left button only when isself is "0" and
     * the row has order_status 0.
     */
    private boolean sureCall;//是否电话联系

    private boolean isMyshape;
    private int shareType;
    /**
     * Used in follow mode: the right button and callPhone fetch the phone for this id, not for the
     * followed row's own uid.
     */
    private int uid;
    /**
     * Compared with each row's uid; a match makes the row count as the viewer's own, which picks
     * the fill-in prompt text and lets a tap on the detail text reach edetailsc.
     */
    private int mid;
    private Activity mactivity;
    private FolloweBean followeBean;
    /**
     * Compared with 2 to switch day labels and pickers to months, compared with 3 to show the
     * detail text, and sent as "st" by bossSureCall.
     */
    private int st;
    /**
     * Read by setNoBossMessage and the choice button: when it is 1, position 0 gets the
     * order-status buttons and the other rows get invite buttons.
     */
    private int wif;
    /**
     * Values 1 to 4 pick the price label and value format in bossData and setNoBossMessage. 3 also
     * sends the area with price edits and opens BottomDialog, and 4 hides the money, headcount,
     * day and fare rows and shows do_project.
     */
    private int bossCode;
    /**
     * Created anew on each navigation tap and kept so that the cancel text can dismiss it.
     */
    private Dialog daohangdialog;
    /**
     * The navigation click writes this pair as strings, and the map-app handlers in daohang parse
     * them with Double.parseDouble when tapped.
     */
    private String mubiaoTlatitude;
    private String mubiaoTlongitude;
    private boolean hasAmapMap;
    private boolean hasBaiduMap;
    /**
     * Written only by setNoBossMessage from the row's loc pair and Constant's latitude and
     * longitude; nothing in this class reads either LatLng back.
     */
    private LatLng latLngw;//消息列表
    private LatLng latLngj;//我
    /**
     * getPhone sends this with ".4" appended; getWorkTypeData reads its own copy from SPUtils
     * instead.
     */
    private String alc;
    private boolean isUserVip;
    /**
     * Holds the do_project text of the card bound last with bossCode 4. A tap on any card's
     * tv_kzgctext shows this shared value, not that card's own text.
     */
    private String messageBoss;
    /**
     * Shown to the row's owner (mid equals the row uid) when detail_txt is empty.
     */
    private String emptyDetailText = "详细信息：点击填写你需要的帮工/点工/小包工及人数";
    /**
     * Shown to everyone else when detail_txt is empty; the two parts join into one string with a
     * space before the contact hint.
     */
    private String noDetailText = "详细信息：该用户暂未填写相关信息，您可通过" + " 电话或者聊一聊与ta取得联系";
    /**
     * Set in setNoBossMessage to the last bound row's distance text and passed to shareBossOnClick
     * on an image tap, so it carries the value of whichever card was filled last.
     */
    private String distance;
    /**
     * Compared with "0" and "1" through equals. A null value throws on the first comparison, and
     * any other value skips every branch that depends on it.
     */
    private String isself;
    /**
     * Only read in setBossMessage: when it is 1, idle rows get the accept-invite button instead of
     * the waiting and recommend-self pair.
     */
    private int isLst;

    /**
     * Fields are stored first because later steps read them: isAvilible and getWorkTypeData both
     * use mcontext. mShareBean is taken but not stored. The EventBus registration at the end pairs
     * with the isRegistered checks in onAttachedToRecyclerView and busWhileShown, which keep the
     * adapter from registering twice.
     */
    public CardAdapter(Activity mactivity, int uid, boolean isMyshape, int shareType, FolloweBean followeBean, List<NoShareBean.DataBean.LstBean> mList, int wif, int st, boolean isUserVip, String alc, Context mcontext, int bossCode, ShareBean mShareBean, String isself, int isLst, int mid) {
        this.uid = uid;
        this.mid = mid;
        this.mactivity = mactivity;
        this.isMyshape = isMyshape;
        this.shareType = shareType;
        this.followeBean = followeBean;
        this.mList = mList;
        this.st = st;
        this.wif = wif;
        this.isUserVip = isUserVip;
        this.alc = alc;
        this.mcontext = mcontext;
        this.bossCode = bossCode;
        this.isself = isself;
        this.isLst = isLst;
        // Each new adapter starts with no phone lookup done, so the left button's bossSureCall for
        // order_status 0 waits for getPhone to succeed.
        sureCall = false;
        // All six lists must exist before getWorkTypeData runs, because its response callback
        // appends into them and does not create them.
        currentDataList = new ArrayList<>();
        dayDataList = new ArrayList<>();
        tfeeDataList = new ArrayList<>();
        sizeList = new ArrayList<>();
        priceList = new ArrayList<>();
        workerMoneyList = new ArrayList<>();
        // Each check scans the full installed-package list once. The two flags are fixed for the
        // life of the adapter and decide whether navigation opens a dialog or shows a toast.
        hasBaiduMap = isAvilible(this.mcontext, "com.baidu.BaiduMap");
        hasAmapMap = isAvilible(this.mcontext, "com.autonavi.minimap");
        // These defaults are what dialog() posts if no Event has arrived; "0" is also what a 面议
        // event sets.
        size = "0";
        price = "0";
        // The request runs asynchronously. Until its response arrives, the money, headcount, day,
        // fare and BottomDialog pickers get empty lists.
        getWorkTypeData();
        // Registers before the adapter is attached to any RecyclerView, so events can arrive while
        // no card is shown.
        EventBus.getDefault().register(this);
        LogUtils.e(TAG, "走了===============mList============" + mList);
    }

    /**
     * Runs on the main thread. Each Event replaces both size and price, so a later event
     * overwrites an earlier pick before dialog() posts them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {

        // 面议 is stored as "0", and any other text is stored as given. For example, size "面议" with
        // price "120" leaves size "0" and price "120". A null getSize or getPrice throws here.
        if (event.getSize().equals("面议")) {
            size = "0";
        } else {
            size = event.getSize();
        }
        if (event.getPrice().equals("面议")) {
            price = "0";
        } else {
            price = event.getPrice();
        }
        // Only logs; by this point a size of "101" has already been stored in the size field like
        // any other value.
        if (event.getSize().equals("101")) {
            Log.e(TAG, "onEvent:邀请成功---- ");
        }
        Log.e(TAG, "onEvent:onEvent---- " + size + "---" + price);

    }


    // The list leaves its window when its screen goes away; RecyclerView does not tell the
    // adapter, so its attach state says when to stop and start taking events.
    private final View.OnAttachStateChangeListener busWhileShown = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // The adapter may already be registered by the constructor or by
            // onAttachedToRecyclerView. Registering an already registered subscriber throws in
            // EventBus, so the check comes first.
            if (!EventBus.getDefault().isRegistered(CardAdapter.this)) {
                EventBus.getDefault().register(CardAdapter.this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Runs whenever the RecyclerView leaves its window, without a check; the attach
            // listener above registers again when the list comes back.
            EventBus.getDefault().unregister(CardAdapter.this);
        }
    };

    /**
     * Pairs with onDetachedFromRecyclerView: the same listener object is added here and removed
     * there, so re-attaching does not stack listeners.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Uses the single field instance so that removeOnAttachStateChangeListener can find it
        // later.
        recyclerView.addOnAttachStateChangeListener(busWhileShown);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Detaching from the RecyclerView removes the window listener and stops events, so a detached
     * adapter does not update price and size.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(busWhileShown);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the item view itself; the helper
     * sees the parent and the view before the holder wraps it.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_card_item, parent, false);
        mCardAdapterHelper.onCreateViewHolder(parent, view);
        return new ViewHolder(view);
    }

    /**
     * Order matters: the fill methods set button text and visibility, and then the tail of this
     * method hides ll_bt and sets llBta, so those final writes win. Every listener is replaced on
     * each bind and captures position. In follow mode the lambdas read followeBean at that index,
     * and otherwise they read mList.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        LogUtils.e(TAG, "====================================================================");
        // Constant.temperation is written by getWeatherData; a card shows whatever value was there
        // when it was last bound.
        holder.mTv_temperature.setText("温度" + Constant.temperation + "°");
        // Runs before any listener is set, so the detail text is in place on every bind.
        setSharEdetailsc(holder, position);
        // A tap reaches edetailsc only outside follow mode and only when the row belongs to the
        // viewer (mid equals uid). The "0" and "1" branches do the same thing, and other isself
        // values do nothing.
        holder.tvContent.setOnClickListener(view -> {
            LogUtils.e(TAG, "wenzidianjile------------------");
            if (!Constant.isFollow) {
                if (isself.equals("0")) {
                    if (mid == mList.get(position).getUid()) {
                        mshareBossInterface.edetailsc(mList.get(position).getDetail_txt());
                    }
                } else if (isself.equals("1")) {
                    if (mid == mList.get(position).getUid()) {
                        mshareBossInterface.edetailsc(mList.get(position).getDetail_txt());
                    }
                }
            }
        });
        // The second pair of buttons repeats two actions: btRefusea opens chat like bt_chat, and
        // btAccepta goes through callPhone.
        holder.btRefusea.setOnClickListener(view -> {
            setChat(position);
        });
        // callPhone picks the uid by mode in the same way as the right button in follow mode;
        // outside follow mode it does not check isself.
        holder.btAccepta.setOnClickListener(view -> {
            callPhone(position);
        });
        /**
         * 拼接数据
         */
        if (Constant.isFollow) {
            LogUtils.e(TAG, "从关注进入的-------------");
            // The four edit icons are hidden in both branches. mIm_moneyedit is the same view as
            // im_moneyedit, because both are looked up from R.id.im_moneyedit.
            holder.mIm_moneyedit.setVisibility(View.GONE);
            holder.im_numedit.setVisibility(View.GONE);
            holder.im_daynumber.setVisibility(View.GONE);
            holder.im_fare.setVisibility(View.GONE);
            setFllowNoBossMessage(holder, position);
        } else {
            LogUtils.e(TAG, "不是-----从关注进入的-------------");
            holder.mIm_moneyedit.setVisibility(View.GONE);
            holder.im_numedit.setVisibility(View.GONE);
            holder.im_daynumber.setVisibility(View.GONE);
            holder.im_fare.setVisibility(View.GONE);
            // bossData sets the price and headcount rows by bossCode and then calls setBossMessage
            // for the buttons and profile fields.
            bossData(holder, position);

        }
        LogUtils.e(TAG, "position==============" + position);
        //星级不可点击
        holder.starBar.setClickable(false);
        // The three drawables are set on every bind because a recycled holder keeps whatever
        // StarBar state it had before.
        holder.starBar.setStarEmptyDrawable(mcontext.getResources().getDrawable(R.mipmap.xiaoxinga));//空心星
        holder.starBar.setStarFillDrawable(mcontext.getResources().getDrawable(R.mipmap.xiaoxingb));//实心星
        holder.starBar.setStarHalfDrawable(mcontext.getResources().getDrawable(R.mipmap.xiaoxingc));//半星
        // Passes the item count too, which in follow mode is always 1.
        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        // At least one of the two map apps must be installed. Both isself branches then write the
        // same target strings, which daohang's handlers parse only when the user picks an app.
        holder.bt_navigation.setOnClickListener(view -> {
            if (hasBaiduMap || hasAmapMap) {
                Log.e(TAG, "onBindViewHolder: 导航点击了-----------1111");
                if (isself.equals("0")) {
                    Log.e(TAG, "onBindViewHolder: 导航点击了-----------2222");
                    mubiaoTlatitude = "123.34";
                    mubiaoTlongitude = "123.34";
                } else {
                    mubiaoTlatitude = "123.34";
                    mubiaoTlongitude = "123.34";
                }
                // Builds and shows a new dialog each time; the earlier dialog reference in
                // daohangdialog is replaced.
                daohang();
            } else {
                Tostutils.showLong(mcontext, "您还未安装相应地图");
            }
            Log.e(TAG, "initView: ---导航点击了--------------");
        });


        /**
         * 按钮点击
         */
        holder.mbt_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left button acts on the order state, and the same state sets its label in
                // the fill methods. In follow mode only busy rows react: status 1 confirms the
                // call, 3 finishes the order, 4 and 5 start payment, and 6 reports the choice with
                // the invite value. Status 0 and 2 only log.
                LogUtils.e(TAG, "左侧按钮点击了---------");
                if (Constant.isFollow) {
                    LogUtils.e(TAG, "左侧按钮点击了----是分享进入的页面----1------");
                    if (followeBean.getData().get(position).getIs_busy() == 1) {
                        LogUtils.e(TAG, "左侧按钮点击了----是分享进入的页面----2---stu---" + followeBean.getData().get(position).getOrder_status());
                        if (followeBean.getData().get(position).getOrder_status() == 0) {
                            LogUtils.e(TAG, "左侧按钮点击了----是分享进入的页面----2--s-0---");
                        } else if (followeBean.getData().get(position).getOrder_status() == 1) {
                            LogUtils.e(TAG, "左侧按钮点击了----是分享进入的页面----2--s-1---");
                            // 邀请者确认电话联系
                            bossSureCall(holder);
                        } else if (followeBean.getData().get(position).getOrder_status() == 2) {
                            // 显示取消上工
                        } else if (followeBean.getData().get(position).getOrder_status() == 3) {
                            LogUtils.e(TAG, "左侧按钮点击了----是分享进入的页面----2--s-3---");
                            // Passes shareType as the st value and the followed row's order_id.
                            // The non-follow branch passes the row's own order_st instead.
                            bossSureWork(shareType, holder, followeBean.getData().get(position).getOrder_id());
                        } else if (followeBean.getData().get(position).getOrder_status() == 4) {
                            LogUtils.e(TAG, "左侧按钮点击了----是分享进入的页面----2--s-4---");
                            //上工付款
                            mshareBossInterface.bossPay(position);
                        } else if (followeBean.getData().get(position).getOrder_status() == 5) {
                            LogUtils.e(TAG, "左侧按钮点击了----是分享进入的页面----2--s-5---");
                            mshareBossInterface.bossPay(position);
                        } else if (followeBean.getData().get(position).getOrder_status() == 6) {
                            Log.e(TAG, "onClick: 评价了-------------222222--");
                            mshareBossInterface.choiceButtonOnClick(position, followeBean.getData().get(position).getInvite(), followeBean.getData().get(position).getOrder_status());
                        }

                    }
                } else {
                    LogUtils.e(TAG, "左侧按钮点击了--------1------");
                    // For isself "0" and a busy row, status 0 confirms the call only after a phone
                    // lookup has set sureCall. Status 1 confirms at once, 3 finishes with the
                    // row's order_st and order_id, 4 and 5 pay, and 6 reports the choice with the
                    // row's invite.
                    if (isself.equals("0")) {
                        LogUtils.e(TAG, "左侧按钮点击了--------1---非共享老板---");
                        if (mList.get(position).getIs_busy() == 1) {
                            if (mList.get(position).getOrder_status() == 0) {
                                // 接受者确认电话联系
                                if (sureCall) {
                                    bossSureCall(holder);
                                }
                            } else if (mList.get(position).getOrder_status() == 1) {
                                // 邀请者确认电话联系
                                bossSureCall(holder);
                            } else if (mList.get(position).getOrder_status() == 2) {
                                // 显示取消上工
                            } else if (mList.get(position).getOrder_status() == 3) {
                                // 确认完工
                                bossSureWork(mList.get(position).getOrder_st(), holder, mList.get(position).getOrder_id());
                            } else if (mList.get(position).getOrder_status() == 4) {
                                mshareBossInterface.bossPay(position);
                            } else if (mList.get(position).getOrder_status() == 5) {
                                mshareBossInterface.bossPay(position);
                            } else if (mList.get(position).getOrder_status() == 6) {
                                Log.e(TAG, "onClick: 评价了-------------111111111111--");
                                mshareBossInterface.choiceButtonOnClick(position, mList.get(position).getInvite(), mList.get(position).getOrder_status());
                            }

                        }

                    } else if (isself.equals("1")) {
                        // For isself "1", a busy row confirms the call at status 0, starts work at
                        // status 2 and reports choice 102 at status 6. An idle row reports choice
                        // 101.
                        Log.e(TAG, "---qweqweqqwe--Order_status---" + mList.get(position).getOrder_status());
                        if (mList.get(position).getIs_busy() == 1) {
                            if (mList.get(position).getOrder_status() == 0) {
                                LogUtils.e(TAG, "---qweqweqqwe----订单初始状态-----");
                                // sureCall posts an empty body to the invitee's ensure_call path;
                                // the holder goes along but the callback only calls
                                // ShareActivity.finishJp.
                                sureCall(holder);
                            } else if (mList.get(position).getOrder_status() == 2) {
                                LogUtils.e(TAG, "确认上工----1--1--1----------" );
                                // The start request sends the row's order_st. On success
                                // ShareActivity.finishJp runs, and the card itself is not changed.
                                sureWork(mList.get(position).getOrder_st(), holder);
                            } else if (mList.get(position).getOrder_status() == 6) {
                                // Sends the fixed value 102 where the other branches send the
                                // row's invite; 101 below is the value for an idle row.
                                mshareBossInterface.choiceButtonOnClick(position, 102, mList.get(position).getOrder_status());
                            }

                        } else if (mList.get(position).getIs_busy() == 0) {
                            LogUtils.e(TAG, "选择接受邀请---------1111aa---------");
                            // Fires for every idle row whatever its order_status, which is only
                            // passed along.
                            mshareBossInterface.choiceButtonOnClick(position, 101, mList.get(position).getOrder_status());
                        }

                    }

                }


            }
        });

        holder.mbt_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right button fetches a phone number for most states. In follow mode it uses
                // the adapter's uid field at status 0 to 6; for non-follow rows it uses the row's
                // uid.
                LogUtils.e(TAG, "右侧按钮点击了------1--------");
                if (Constant.isFollow) {
                    if (followeBean.getData().get(position).getIs_busy() == 1) {
                        if (followeBean.getData().get(position).getOrder_status() == 0) {
                            Log.e(TAG, "onClick: 右侧按钮点击了------2--");
                            // Uses the uid from the constructor, not followeBean's entry, so every
                            // followed card dials the same user.
                            getPhone(String.valueOf(uid));
                        } else if (followeBean.getData().get(position).getOrder_status() == 1) {
                            Log.e(TAG, "onClick: 右侧按钮点击了------3--");
                            getPhone(String.valueOf(uid));
                        } else if (followeBean.getData().get(position).getOrder_status() == 2) {
                            Log.e(TAG, "onClick: 右侧按钮点击了------4--");
                            getPhone(String.valueOf(uid));
                        } else if (followeBean.getData().get(position).getOrder_status() == 3) {
                            Log.e(TAG, "onClick: 右侧按钮点击了------5--");
                            getPhone(String.valueOf(uid));
                        } else if (followeBean.getData().get(position).getOrder_status() == 4) {
                            Log.e(TAG, "onClick: 右侧按钮点击了------6--");
                            getPhone(String.valueOf(uid));
                        } else if (followeBean.getData().get(position).getOrder_status() == 5) {
                            getPhone(String.valueOf(uid));
                            Log.e(TAG, "onClick: 右侧按钮点击了------7--");
                        } else if (followeBean.getData().get(position).getOrder_status() == 6) {
                            Log.e(TAG, "onClick: 右侧按钮点击了------8--");
                            getPhone(String.valueOf(uid));
                        }

                    }
                } else {
                    // For isself "0", a busy row fetches the row uid's phone for every status from
                    // 0 to 6, and an idle row does nothing.
                    if (isself.equals("0")) {
                        if (mList.get(position).getIs_busy() == 1) {
                            if (mList.get(position).getOrder_status() == 0) {
                                getPhone(String.valueOf(mList.get(position).getUid()));
                            } else if (mList.get(position).getOrder_status() == 1) {
                                getPhone(String.valueOf(mList.get(position).getUid()));
                            } else if (mList.get(position).getOrder_status() == 2) {
                                getPhone(String.valueOf(mList.get(position).getUid()));
                            } else if (mList.get(position).getOrder_status() == 3) {
                                getPhone(String.valueOf(mList.get(position).getUid()));
                            } else if (mList.get(position).getOrder_status() == 4) {
                                getPhone(String.valueOf(mList.get(position).getUid()));
                            } else if (mList.get(position).getOrder_status() == 5) {
                                getPhone(String.valueOf(mList.get(position).getUid()));
                            } else if (mList.get(position).getOrder_status() == 6) {
                                getPhone(String.valueOf(mList.get(position).getUid()));
                            }

                        }

                    } else if (isself.equals("1")) {
                        // For isself "1", busy rows fetch the phone for status 0 and 2 to 6;
                        // status 1 falls through with no action.
                        Log.e(TAG, "onClick: 右侧按钮点击了------8--");
                        if (mList.get(position).getIs_busy() == 1) {
                            Log.e(TAG, "onClick: 右侧按钮点击了------7--");
                            if (mList.get(position).getOrder_status() == 0) {
                                Log.e(TAG, "onClick: 右侧按钮点击了------6--");
                                getPhone(String.valueOf(mList.get(position).getUid()));
                            } else if (mList.get(position).getOrder_status() == 2) {
                                LogUtils.e(TAG, "电话联系--1--1--1-----");
                                getPhone(String.valueOf(mList.get(position).getUid()));
                            } else if (mList.get(position).getOrder_status() == 3) {
                                getPhone(String.valueOf(mList.get(position).getUid()));
                            } else if (mList.get(position).getOrder_status() == 4) {
                                getPhone(String.valueOf(mList.get(position).getUid()));
                            } else if (mList.get(position).getOrder_status() == 5) {
                                getPhone(String.valueOf(mList.get(position).getUid()));
                            } else if (mList.get(position).getOrder_status() == 6) {
                                LogUtils.e(TAG, "电话联系--------------345");
                                LogUtils.e(TAG, "电话联系--------------35");
                                getPhone(String.valueOf(mList.get(position).getUid()));
                            }
                        } else {
                            // Any is_busy other than 1 lands here and calls recommend.
                            Log.e(TAG, "onClick: zoule------------------");
                            mshareBossInterface.recommend();
                        }
                    }

                }

            }
        });
        // In follow mode the choice button always reports; outside it, only an idle row under
        // isself "0" reports, and isself "1" only logs.
        holder.mbt_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends followeBean's invite and order_status for this position, which in follow
                // mode is always 0 because getItemCount returns 1.
                if (Constant.isFollow) {
                    mshareBossInterface.choiceButtonOnClick(position, followeBean.getData().get(position).getInvite(), followeBean.getData().get(position).getOrder_status());
                } else {
                    if (isself.equals("1")) {
                        Log.e(TAG, "onClick:点击了------是共享---111-- ");
                    } else if (isself.equals("0")) {
                        Log.e(TAG, "onClick:点击了------不是共享--222--- ");
                        if (mList.get(position).getIs_busy() == 0) {
                            Log.e(TAG, "onClick:点击了------不是共享---44444-- ");
                            mshareBossInterface.choiceButtonOnClick(position, mList.get(position).getInvite(), mList.get(position).getOrder_status());
                        } else if (wif == 1) {
                            if (position == 0) {
                                Log.e(TAG, "onClick:点击了------不是共享---3333-- ");

                            }
                        }

                    }

                }

            }
        });
        // SelectMoreTypeDialogNew.code is a static value and is set before the dialog opens.
        // bossCode 3 opens the area and unit-price dialog; any other bossCode opens a wheel over
        // workerMoneyList.
        holder.im_moneyedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set to 1 here; modifyDay reads this static later, and 1 matches none of its
                // label cases.
                SelectMoreTypeDialogNew.code = 1;
                // For contract work the wheel position is not posted; dialog() posts the price and
                // size fields that onEvent fills.
                if (bossCode == 3) {
                    dialog(holder);
                } else {
                    // A 面议 pick posts price "0" and every other pick posts its numeric text; size
                    // is "" because area is only sent when bossCode is 3.
                    SelectHelperUtils.selectMoreTypeDialog(mcontext, workerMoneyList, "出工单价", new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
                        @Override
                        public void onClick(View view, int i) {
                            if (isself.equals("0")) {
                                if (workerMoneyList.get(i).equals("面议")) {
                                    modifyMoneyMessage(holder, "0", String.valueOf(mList.get(position).getShare_type_id()), "");

                                } else {
                                    modifyMoneyMessage(holder, workerMoneyList.get(i), String.valueOf(mList.get(position).getShare_type_id()), "");

                                }
                            } else if (isself.equals("1")) {
                                if (workerMoneyList.get(i).equals("面议")) {
                                    modifyMoneyMessage(holder, "0", String.valueOf(mList.get(position).getShare_type_id()), "");

                                } else {
                                    modifyMoneyMessage(holder, workerMoneyList.get(i), String.valueOf(mList.get(position).getShare_type_id()), "");

                                }
                            }

                            // The local money field mirrors the pick: 面议 gives 0, and "200" gives
                            // 200. It is set even when isself matches neither branch and nothing
                            // is posted.
                            if (workerMoneyList.get(i).equals("面议")) {
                                money = 0;
                            } else {
                                // Entries other than 面议 are built as numeric strings in
                                // getWorkTypeData, so parseInt accepts them.
                                money = Integer.parseInt(workerMoneyList.get(i));
                            }
                            ToastUtils.showLong(mcontext, "选择的数据为：" + workerMoneyList.get(i));
                        }
                    });
                }

            }
        });

        // The headcount picker lists currentDataList, whose entries are all numbers, so the
        // parseInt below accepts any pick.
        holder.im_numedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set to 0 so that modifyDay's label switch ignores any response that is still
                // pending.
                SelectMoreTypeDialogNew.code = 0;
                SelectHelperUtils.selectMoreTypeDialog(mcontext, currentDataList, "出工人数", new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
                    @Override
                    public void onClick(View view, int i) {
                        if (isself.equals("0")) {
                            modifyPeople(holder, currentDataList.get(i), String.valueOf(mList.get(position).getShare_type_id()));
                        } else if (isself.equals("1")) {
                            modifyPeople(holder, currentDataList.get(i), String.valueOf(mList.get(position).getShare_type_id()));
                        }
                        // peopleNum is shared with the day and fare pickers below, so it holds
                        // whichever of the three was picked last.
                        peopleNum = Integer.parseInt(currentDataList.get(i));
                        ToastUtils.showLong(mcontext, "选择的数据为：" + currentDataList.get(i));
                    }
                });
            }
        });

        // When st is 2 the picker shows months, 1 to 12, and posts the pick times 30. Otherwise it
        // shows day counts from the work-type steps and posts them as they are.
        holder.im_daynumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = "";
                // The code stays static until another picker opens; modifyDay reads it to choose
                // between the day label and the month label.
                if (st == 2) {
                    SelectMoreTypeDialogNew.code = 11;
                    title = "出工月数";
                } else {
                    SelectMoreTypeDialogNew.code = 10;
                    title = "出工天数";
                }
                SelectHelperUtils.selectMoreTypeDialog(mcontext, dayDataList, title, new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
                    @Override
                    public void onClick(View view, int i) {
                        if (st == 2) {
                            if (isself.equals("0")) {
                                // Example: a pick of 3 months posts days "90", and modifyDay's
                                // month branch shows 90 / 30 = 3 个月.
                                modifyDay(holder, Integer.parseInt(dayDataList.get(i)) * 30, "0", String.valueOf(mList.get(position).getShare_type_id()));
                            } else if (isself.equals("1")) {
                                modifyDay(holder, Integer.parseInt(dayDataList.get(i)) * 30, "0", String.valueOf(mList.get(position).getShare_type_id()));
                            }

                        } else {
                            if (isself.equals("0")) {
                                modifyDay(holder, Integer.parseInt(dayDataList.get(i)), "0", String.valueOf(mList.get(position).getShare_type_id()));
                            } else if (isself.equals("1")) {
                                modifyDay(holder, Integer.parseInt(dayDataList.get(i)), "0", String.valueOf(mList.get(position).getShare_type_id()));
                            }

                        }

                        // Stores the raw pick (months or days) in peopleNum, the same field the
                        // headcount picker writes.
                        peopleNum = Integer.parseInt(dayDataList.get(i));
                        ToastUtils.showLong(mcontext, "选择的为：" + dayDataList.get(i));
                    }
                });
            }
        });
        // Sets code 9 so that modifyDay's success callback refreshes the fare label instead of the
        // day label.
        holder.im_fare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectMoreTypeDialogNew.code = 9;
                SelectHelperUtils.selectMoreTypeDialog(mcontext, tfeeDataList, "车费合计", new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
                    @Override
                    public void onClick(View view, int i) {
                        if (isself.equals("0")) {
                            // A fare edit posts days 0 together with the picked fare. The label
                            // update depends on SelectMoreTypeDialogNew.code still being 9 when the
                            // response returns.
                            modifyDay(holder, 0, tfeeDataList.get(i), String.valueOf(mList.get(position).getShare_type_id()));
                        } else if (isself.equals("1")) {
                            modifyDay(holder, 0, tfeeDataList.get(i), String.valueOf(mList.get(position).getShare_type_id()));
                        }
                        // peopleNum takes the fare pick too; the fare entries are numeric strings,
                        // so parseInt accepts them.
                        peopleNum = Integer.parseInt(tfeeDataList.get(i));
                        ToastUtils.showLong(mcontext, "选择的为：" + tfeeDataList.get(i));
                    }
                });
            }
        });

        // Every branch starts BossActivity with statuCar "1" and finishes the current activity;
        // only the log text differs.
        holder.rpingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Constant.isFollow) {
                    Intent intent = new Intent(mactivity, BossActivity.class);
                    intent.putExtra("statuCar", "1");
                    mactivity.startActivity(intent);
                    mactivity.finish();
                } else {
                    if (isself.equals("1")) {
                        LogUtils.e(TAG, "评价点击了========1=======");
                        Intent intent = new Intent(mactivity, BossActivity.class);
                        intent.putExtra("statuCar", "1");
                        mactivity.startActivity(intent);
                        mactivity.finish();
                    } else {
                        LogUtils.e(TAG, "评价点击了========2=======");
                        NoShareBean.DataBean.LstBean lstBean = mList.get(position);

                        Intent intent = new Intent(mactivity, BossActivity.class);
                        intent.putExtra("statuCar", "1");
                        mactivity.startActivity(intent);
                        mactivity.finish();
                    }
                }
            }
        });

        /**
         * 详细信息
         */
        holder.tv_kzgctext.setOnClickListener(view -> {
            // Only bossCode 4 reacts, and the dialog shows messageBoss, the do_project of the card
            // bound last, not this card's text.
            if (bossCode == 4) {
                Log.e(TAG, "onBindViewHolder: 点击了----lambda----11-----");
                // An empty or null messageBoss shows nothing, which covers cards bound before any
                // do_project text arrived.
                if (!TextUtils.isEmpty(messageBoss)) {
                    setMessage(messageBoss);
                }
            }
        });
        // The width field of this listener is never assigned or read.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            private int width;

            @Override
            public void onClick(View view) {
                LogUtils.e(TAG, "图片点击了----------");

                // This is the one click that checks for a missing listener. The other handlers
                // call mshareBossInterface directly, so setOnItemClickLitener must run before
                // those buttons are tapped.
                if (mshareBossInterface != null) {
                    mshareBossInterface.shareBossOnClick(position, distance);
                }
            }
        });
        holder.mtv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads mList even in follow mode, where the other phone paths use the uid field.
                getPhone(String.valueOf(mList.get(position).getUid()));

            }
        });
        // setChat picks the followed entry or the mList row by mode and opens the conversation
        // list with that uid and name.
        holder.bt_chat.setOnClickListener(v -> {
            LogUtils.e(TAG, "聊一聊点击了-------------");
            setChat(position);
        });
        // The cancel endpoint depends on isself. "1" posts to the plain path with st only; "0"
        // posts to the "/b" path, and cancelOrder adds the order id for it.
        holder.bt_cancle.setOnClickListener(v -> {
            if (isself.equals("1")) {
                LogUtils.e(TAG, "取消订单点击了--------11-----");
                // Both cases send the row's order_st as st, not the adapter's st field.
                cancelOrder(mList.get(position).getOrder_st(), mList.get(position).getOrder_id(), "");
            }
            if (isself.equals("0")) {
                LogUtils.e(TAG, "取消订单点击了------22-------");
                cancelOrder(mList.get(position).getOrder_st(), mList.get(position).getOrder_id(), "/b");
            }
        });
        // Runs after bossData or setFllowNoBossMessage, so every VISIBLE that the fill methods
        // gave ll_bt is replaced by GONE here.
        holder.ll_bt.setVisibility(View.GONE);
        // llBta is shown for isself "0". For "1" it is hidden at position 0, and at other
        // positions it keeps whatever visibility the recycled holder had.
        if (isself.equals("0")) {
            LogUtils.e(TAG, "isselfisself-----------1111");
            holder.llBta.setVisibility(View.VISIBLE);
        } else if (isself.equals("1")) {
            LogUtils.e(TAG, "isselfisself-----------22222");
            if (position == 0) {
                LogUtils.e(TAG, "isselfisself-----------33333");
                holder.llBta.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the price label and its value by bossCode, then calls setBossMessage for state, buttons
     * and profile fields. bossCode values outside 1 to 4 skip straight to setBossMessage.
     */
    private void bossData(ViewHolder holder, int position) {
        if (bossCode == 1) {
            holder.mRlworkermoney.setVisibility(View.VISIBLE);
            holder.mRlworkermun.setVisibility(View.VISIBLE);
            holder.tv_gongjia.setText("明日出工单价");

            // String.valueOf never returns an empty string (null becomes "null"), so this check
            // and the other checks like it pass for any value.
            if (TextUtils.isEmpty(String.valueOf(mList.get(position).getTomorrow_price())) == false) {
                if (mList.get(position).getTomorrow_price() == 0) {
                    holder.mTv_money.setText("面议");

                } else {
                    holder.mTv_money.setText(mList.get(position).getTomorrow_price() + "元/人");

                }
            }

            if (TextUtils.isEmpty(String.valueOf(mList.get(position).getPeople_num())) == false) {
                holder.mTv_workernum.setText(mList.get(position).getPeople_num() + "人");
            }

        } else if (bossCode == 2) {
            // bossCode 2 always shows 面议 whatever tomorrow_price holds; it only takes the
            // headcount from the row.
            holder.tv_gongjia.setText("出工单价");
            if (TextUtils.isEmpty(String.valueOf(mList.get(position).getPeople_num())) == false) {
                holder.mTv_workernum.setText(mList.get(position).getPeople_num() + "人");
            }
            holder.mRlworkermoney.setVisibility(View.VISIBLE);
            holder.mRlworkermun.setVisibility(View.VISIBLE);
            holder.mTv_money.setText("面议");

        } else if (bossCode == 3) {
            // Contract work shows area and unit price together, for example area 200 and price 35
            // give "200平方米,35元/平方米".
            holder.tv_gongjia.setText("承包单价");
            holder.tv_xm.setText("可承包");

            if (TextUtils.isEmpty(String.valueOf(mList.get(position).getTomorrow_price())) == false) {
                // If either the area or the price is 0, the whole value shows as negotiable text;
                // there is no half-filled form.
                if (mList.get(position).getArea() == 0 || mList.get(position).getTomorrow_price() == 0) {
                    holder.mTv_money.setText("面积面议，单价面议");
                } else {
                    holder.mTv_money.setText(mList.get(position).getArea() + "平方米," + mList.get(position).getTomorrow_price() + "元/平方米");
                }
            }
            if (TextUtils.isEmpty(String.valueOf(mList.get(position).getPeople_num())) == false) {
                holder.mTv_workernum.setText(mList.get(position).getPeople_num() + "人");
            }
            holder.mRlworkermoney.setVisibility(View.VISIBLE);
            holder.mRlworkermun.setVisibility(View.VISIBLE);

        } else if (bossCode == 4) {
            // bossCode 4 still writes the money and headcount text, and then the four rows holding
            // them are hidden.
            if (TextUtils.isEmpty(String.valueOf(mList.get(position).getTomorrow_price())) == false) {
                if (mList.get(position).getTomorrow_price() == 0) {
                    holder.mTv_money.setText("面议");

                } else {
                    holder.mTv_money.setText(mList.get(position).getTomorrow_price() + "元/人");

                }
            }

            if (TextUtils.isEmpty(String.valueOf(mList.get(position).getPeople_num())) == false) {
                holder.mTv_workernum.setText(mList.get(position).getPeople_num() + "人");
            }
            // Hiding these rows here does not show them again for other bossCodes, so a recycled
            // holder relies on the 1 to 3 branches setting VISIBLE themselves; those branches show
            // only the money and headcount rows.
            holder.mRlworkermoney.setVisibility(View.GONE);
            holder.mRlworkermun.setVisibility(View.GONE);
            holder.rldaymun.setVisibility(View.GONE);
            holder.rlfare.setVisibility(View.GONE);
        }
        // Any exception in setBossMessage is only logged, and the fields after the failing one
        // keep the recycled holder's old values. One such failure is a back_img text that is not a
        // number.
        try {
            setBossMessage(holder, position);
        } catch (Exception e) {
            LogUtils.e(TAG, "e====" + e);
        }
    }

    /**
     * Only st 3 shows the detail text. In follow mode the view is made visible, but no text is set
     * on it.
     */
    private void setSharEdetailsc(ViewHolder holder, int position) {
        // Example: for the owner's row with empty detail_txt the prompt text shows; for another
        // user's empty row noDetailText shows; any text shows behind the 详细信息 prefix.
        if (st == 3) {
            holder.tvContent.setVisibility(View.VISIBLE);
            if (!Constant.isFollow) {
                if (mid == mList.get(position).getUid()) {
                    if (TextUtils.isEmpty(mList.get(position).getDetail_txt())) {
                        holder.tvContent.setContet(emptyDetailText);
                    } else {
                        holder.tvContent.setContet("详细信息：" + mList.get(position).getDetail_txt());
                    }
                } else {
                    if (TextUtils.isEmpty(mList.get(position).getDetail_txt())) {
                        holder.tvContent.setContet(noDetailText);
                    } else {
                        holder.tvContent.setContet("详细信息：" + mList.get(position).getDetail_txt());
                    }
                }
            }
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }
    }


    /**
     * Every order_status from 0 to 6 leads to a phone lookup. The mode only picks the id: the uid
     * field in follow mode, the row's uid otherwise. Rows that are not busy do nothing.
     */
    private void callPhone(int position) {
        // The branches are split by role, as the original comments mark: the receiving side in
        // follow mode, the inviting side otherwise.
        if (Constant.isFollow) {
            // 接受者
            if (followeBean.getData().get(position).getIs_busy() == 1) {
                if (followeBean.getData().get(position).getOrder_status() == 0) {
                    Log.e(TAG, "onClick: 右侧按钮点击了------2--");
                    getPhone(String.valueOf(uid));
                } else if (followeBean.getData().get(position).getOrder_status() == 1) {
                    Log.e(TAG, "onClick: 右侧按钮点击了------3--");
                    getPhone(String.valueOf(uid));
                } else if (followeBean.getData().get(position).getOrder_status() == 2) {
                    Log.e(TAG, "onClick: 右侧按钮点击了------4--");
                    getPhone(String.valueOf(uid));
                } else if (followeBean.getData().get(position).getOrder_status() == 3) {
                    Log.e(TAG, "onClick: 右侧按钮点击了------5--");
                    getPhone(String.valueOf(uid));
                } else if (followeBean.getData().get(position).getOrder_status() == 4) {
                    Log.e(TAG, "onClick: 右侧按钮点击了------6--");
                    getPhone(String.valueOf(uid));
                } else if (followeBean.getData().get(position).getOrder_status() == 5) {
                    getPhone(String.valueOf(uid));
                    Log.e(TAG, "onClick: 右侧按钮点击了------7--");
                } else if (followeBean.getData().get(position).getOrder_status() == 6) {
                    Log.e(TAG, "onClick: 右侧按钮点击了------8--");
                    getPhone(String.valueOf(uid));
                }

            }
        } else {
            // 邀请者
            if (mList.get(position).getIs_busy() == 1) {
                // Unlike the right button, this path does not look at isself.
                if (mList.get(position).getOrder_status() == 0) {
                    getPhone(String.valueOf(mList.get(position).getUid()));
                } else if (mList.get(position).getOrder_status() == 1) {
                    getPhone(String.valueOf(mList.get(position).getUid()));
                } else if (mList.get(position).getOrder_status() == 2) {
                    getPhone(String.valueOf(mList.get(position).getUid()));
                } else if (mList.get(position).getOrder_status() == 3) {
                    getPhone(String.valueOf(mList.get(position).getUid()));
                } else if (mList.get(position).getOrder_status() == 4) {
                    getPhone(String.valueOf(mList.get(position).getUid()));
                } else if (mList.get(position).getOrder_status() == 5) {
                    getPhone(String.valueOf(mList.get(position).getUid()));
                } else if (mList.get(position).getOrder_status() == 6) {
                    getPhone(String.valueOf(mList.get(position).getUid()));
                }

            }

        }
    }

    /**
     * Both modes open the conversation list with the uid, the name and code 0; only the source of
     * the uid and name differs.
     */
    private void setChat(int i) {
        if (Constant.isFollow == true) {
            Intent intent1 = new Intent(mcontext, Subconversationlist.class);
            intent1.putExtra("uid", followeBean.getData().get(i).getUid());
            intent1.putExtra("code", 0);
            intent1.putExtra("name", followeBean.getData().get(i).getUser_name());
            mcontext.startActivity(intent1);
        } else {
            // This check passes for any uid (see bossData), so the chat always opens outside
            // follow mode.
            if (TextUtils.isEmpty(String.valueOf(mList.get(i).getUid())) == false) {
                Intent intent1 = new Intent(mcontext, Subconversationlist.class);
                intent1.putExtra("uid", mList.get(i).getUid());
                intent1.putExtra("code", 0);
                intent1.putExtra("name", mList.get(i).getUser_name());
                mcontext.startActivity(intent1);
            }

        }
    }

    /**
     * The text goes in as the dialog title, and both buttons only dismiss.
     */
    private void setMessage(String message) {
        new AlertDialog.Builder(mcontext)
                .setTitle(message)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                    }
                }).create().show();
    }

    /**
     * 设置老板信息
     */
    private void setBossMessage(ViewHolder holder, int position) {
        // Busy state and buttons come first, then the shared profile fields. Idle rows show either
        // the accept-invite button (isLst 1) or the waiting label with a recommend-self button.
        // Busy rows take their labels from order_status, and status 6 also looks at order_cs.
        LogUtils.e(TAG, "共享老板----------getOrder_st------------" + mList.get(position).getOrder_st() + "---st---" + st);
        LogUtils.e(TAG, "适配器=======共享老板=11111111=");
        // Any is_busy other than 0 or 1 skips the state block entirely, and the holder keeps its
        // recycled state and buttons.
        if (mList.get(position).getIs_busy() == 0) {
            holder.im_state.setBackgroundResource(R.drawable.shaprgree);
            holder.mtv_state.setText("空闲");
            holder.mtv_state.setTextColor(mcontext.getResources().getColor(R.color.gree));
            // With isLst 1 the left button shows 选择接受邀请; its click reports choice 101 under isself
            // "1".
            if (isLst == 1) {
                LogUtils.e(TAG, "共享老板-----a--------333333333333");
                LogUtils.e(TAG, "适配器=======共享老板=2222222222=");
                holder.viewone.setVisibility(View.GONE);
                holder.mbt_choice.setVisibility(View.GONE);
                holder.mbt_refuse.setVisibility(View.VISIBLE);
                holder.mbt_refuse.setText("选择接受邀请");
                holder.mbt_refuse.setBackgroundResource(R.drawable.buttonshare);
                holder.bt_chat.setVisibility(View.VISIBLE);
                holder.im_state.setBackgroundResource(R.drawable.shaprgree);
                holder.bt_navigation.setVisibility(View.GONE);
            } else {
                // Here the left button becomes a plain waiting label and the right one reads 推荐自己,
                // which calls recommend under isself "1".
                holder.bt_navigation.setVisibility(View.GONE);
                holder.viewone.setVisibility(View.GONE);
                holder.viewtwo.setVisibility(View.GONE);
                holder.viewthree.setVisibility(View.GONE);
                holder.mbt_choice.setVisibility(View.GONE);
                holder.mbt_refuse.setText("等待邀请");
                holder.mbt_refuse.setBackgroundResource(R.color.write);
                holder.mbt_refuse.setTextColor(mcontext.getResources().getColor(R.color.graytext));
                holder.mbt_refuse.setVisibility(View.VISIBLE);
                holder.mbt_accept.setText("推荐自己");
                holder.mbt_accept.setVisibility(View.VISIBLE);
            }
        } else if (mList.get(position).getIs_busy() == 1) {
            // Busy rows get the busy marker first; the same three lines run again after the status
            // block.
            holder.im_state.setBackgroundResource(R.drawable.shapeoval);
            holder.mtv_state.setTextColor(mcontext.getResources().getColor(R.color.state));
            holder.mtv_state.setText("忙碌");
            // Both branches make ll_bt visible, so matching order_st against st changes nothing on
            // screen, and onBindViewHolder hides ll_bt afterwards anyway.
            if (mList.get(position).getOrder_st() == st) {
                holder.ll_bt.setVisibility(View.VISIBLE);
                LogUtils.e(TAG, "适配器=======共享老板=44444444444444=");
            } else {
                holder.ll_bt.setVisibility(View.VISIBLE);
                LogUtils.e(TAG, "适配器=======共享老板=333333333=");
            }
            // Status 0 and 1 both show 确认联系 with a phone button and a cancel button. Status 0 also
            // sets the white text colour and hides viewone, which status 1 leaves as they were.
            if (mList.get(position).getOrder_status() == 0) {
                LogUtils.e(TAG, "适配器=======共享老板=555555555555555=");
                LogUtils.e(TAG, "--qweqweqqwe------确认电话联系==1==getOrder_status===" + mList.get(position).getOrder_status());
                holder.viewone.setVisibility(View.GONE);
                holder.bt_chat.setVisibility(View.VISIBLE);
                holder.bt_cancle.setVisibility(View.VISIBLE);
                holder.mbt_choice.setVisibility(View.GONE);
                holder.mbt_refuse.setText("确认联系");
                holder.mbt_refuse.setTextColor(mcontext.getResources().getColor(R.color.write));
                holder.mbt_refuse.setVisibility(View.VISIBLE);
                holder.mbt_refuse.setBackgroundResource(R.drawable.buttonsharelift);
                holder.mbt_accept.setText("电话联系");
                holder.mbt_accept.setVisibility(View.VISIBLE);
                holder.bt_navigation.setVisibility(View.GONE);

            } else if (mList.get(position).getOrder_status() == 1) {
                // Status 1 does not set the left button's text colour, so it keeps whatever colour
                // the recycled holder had.
                LogUtils.e(TAG, "适配器=======共享老板=666666666666666666666=");
                LogUtils.e(TAG, "----qweqweqqwe----确认电话联系=2===getOrder_status===" + mList.get(position).getOrder_status());
                holder.bt_chat.setVisibility(View.VISIBLE);
                holder.bt_cancle.setVisibility(View.VISIBLE);
                holder.mbt_choice.setVisibility(View.GONE);
                holder.mbt_refuse.setText("确认联系");
                holder.mbt_refuse.setBackgroundResource(R.drawable.buttonsharelift);
                holder.mbt_refuse.setVisibility(View.VISIBLE);
                holder.mbt_accept.setText("电话联系");
                holder.mbt_accept.setVisibility(View.VISIBLE);
                holder.bt_navigation.setVisibility(View.GONE);
            } else if (mList.get(position).getOrder_status() == 2) {
                LogUtils.e(TAG, "适配器=======共享老板=7777777777777777777=");
                LogUtils.e(TAG, "qweqweqqwe----显示取消上工");
                holder.viewone.setVisibility(View.GONE);
                holder.bt_chat.setVisibility(View.VISIBLE);
                holder.bt_cancle.setVisibility(View.VISIBLE);
                holder.bt_navigation.setVisibility(View.GONE);
                holder.mbt_choice.setVisibility(View.GONE);
                holder.mbt_refuse.setText("确认上工");
                holder.mbt_refuse.setBackgroundResource(R.drawable.buttonsharelift);
                holder.mbt_refuse.setTextColor(mcontext.getResources().getColor(R.color.write));
                holder.mbt_refuse.setVisibility(View.VISIBLE);
                holder.mbt_accept.setText("电话联系");
                holder.mbt_accept.setVisibility(View.VISIBLE);
            } else if (mList.get(position).getOrder_status() == 3) {
                LogUtils.e(TAG, "适配器=======共享老板=88888888888888888888=");
                holder.bt_chat.setVisibility(View.VISIBLE);
                holder.bt_cancle.setVisibility(View.GONE);
                holder.viewone.setVisibility(View.GONE);
                holder.viewtwo.setVisibility(View.GONE);
                holder.bt_navigation.setVisibility(View.VISIBLE);
                holder.mbt_choice.setVisibility(View.GONE);
                holder.mbt_refuse.setText("等待完工");
                holder.mbt_refuse.setTextColor(mcontext.getResources().getColor(R.color.write));
                holder.mbt_refuse.setBackgroundResource(R.drawable.deginbuttonlift);
                holder.mbt_refuse.setVisibility(View.VISIBLE);
                holder.mbt_accept.setText("电话联系");
                holder.mbt_accept.setVisibility(View.VISIBLE);
            } else if (mList.get(position).getOrder_status() == 4) {
                LogUtils.e(TAG, "适配器=======共享老板=999999999999999999=");
                holder.bt_chat.setVisibility(View.VISIBLE);
                holder.bt_cancle.setVisibility(View.GONE);
                holder.mIm_moneyedit.setVisibility(View.GONE);
                holder.im_numedit.setVisibility(View.GONE);
                holder.im_daynumber.setVisibility(View.GONE);
                holder.im_fare.setVisibility(View.GONE);
                holder.viewone.setVisibility(View.GONE);
                holder.viewtwo.setVisibility(View.GONE);
                holder.mbt_choice.setVisibility(View.GONE);
                holder.mbt_refuse.setText("等待支付");
                holder.mbt_refuse.setTextColor(mcontext.getResources().getColor(R.color.write));
                holder.mbt_refuse.setBackgroundResource(R.drawable.deginbuttonlift);
                holder.mbt_refuse.setVisibility(View.VISIBLE);
                holder.mbt_accept.setText("电话联系");
                holder.mbt_accept.setVisibility(View.VISIBLE);
                holder.bt_navigation.setVisibility(View.GONE);
            } else if (mList.get(position).getOrder_status() == 5) {
                LogUtils.e(TAG, "适配器=======共享老板=10000000000000000000=");
                holder.bt_chat.setVisibility(View.VISIBLE);
                holder.bt_cancle.setVisibility(View.GONE);
                holder.mIm_moneyedit.setVisibility(View.GONE);
                holder.im_numedit.setVisibility(View.GONE);
                holder.im_daynumber.setVisibility(View.GONE);
                holder.im_fare.setVisibility(View.GONE);
                holder.mbt_choice.setVisibility(View.GONE);
                holder.mbt_refuse.setText("等待支付");
                holder.mbt_refuse.setTextColor(mcontext.getResources().getColor(R.color.write));
                holder.mbt_refuse.setBackgroundResource(R.drawable.deginbuttonshare);
                holder.mbt_refuse.setVisibility(View.VISIBLE);
                holder.mbt_accept.setText("电话联系");
                holder.mbt_accept.setVisibility(View.VISIBLE);
                holder.bt_navigation.setVisibility(View.GONE);
            } else if (mList.get(position).getOrder_status() == 6) {
                // At status 6, order_cs 0 or 2 shows 评价对方 and order_cs 1 shows 等待评价.
                // setNoBossMessage and setFllowButton use a different split: 0 or 1 shows 评价对方 and
                // 2 shows 等待评价.
                holder.bt_navigation.setVisibility(View.GONE);
                if (mList.get(position).getOrder_cs() == 0 || mList.get(position).getOrder_cs() == 2) {
                    LogUtils.e(TAG, "适配器=======共享老板=11111111111111111aaaaaaaa=");
                    LogUtils.e(TAG, "//非忙碌----------2-----");
                    holder.viewone.setVisibility(View.GONE);
                    holder.bt_chat.setVisibility(View.VISIBLE);
                    holder.bt_cancle.setVisibility(View.GONE);
                    holder.mIm_moneyedit.setVisibility(View.GONE);
                    holder.im_numedit.setVisibility(View.GONE);
                    holder.im_daynumber.setVisibility(View.GONE);
                    holder.im_fare.setVisibility(View.GONE);
                    holder.mbt_choice.setVisibility(View.GONE);
                    holder.mbt_refuse.setText("评价对方");
                    holder.mbt_refuse.setTextColor(mcontext.getResources().getColor(R.color.write));
                    holder.mbt_refuse.setBackgroundResource(R.drawable.buttonsharelift);
                    holder.mbt_refuse.setVisibility(View.VISIBLE);
                    holder.mbt_accept.setText("电话联系");
                    holder.mbt_accept.setVisibility(View.VISIBLE);
                    holder.bt_navigation.setVisibility(View.GONE);
                } else if (mList.get(position).getOrder_cs() == 1) {
                    LogUtils.e(TAG, "适配器=======共享老板=111111111111111111111111bbbbbbbbbb=");
                    holder.viewone.setVisibility(View.GONE);
                    holder.viewtwo.setVisibility(View.GONE);
                    holder.bt_chat.setVisibility(View.VISIBLE);
                    holder.bt_cancle.setVisibility(View.GONE);
                    holder.mIm_moneyedit.setVisibility(View.GONE);
                    holder.im_numedit.setVisibility(View.GONE);
                    holder.im_daynumber.setVisibility(View.GONE);
                    holder.im_fare.setVisibility(View.GONE);
                    holder.mbt_choice.setVisibility(View.GONE);
                    holder.mbt_refuse.setText("等待评价");
                    holder.mbt_refuse.setTextColor(mcontext.getResources().getColor(R.color.write));
                    holder.mbt_refuse.setBackgroundResource(R.drawable.deginbuttonlift);
                    holder.mbt_refuse.setVisibility(View.VISIBLE);
                    holder.mbt_accept.setText("电话联系");
                    holder.mbt_accept.setVisibility(View.VISIBLE);
                }

            }

            // Repeats the busy marker after the status block for every busy row.
            holder.im_state.setBackgroundResource(R.drawable.shapeoval);
            holder.mtv_state.setTextColor(mcontext.getResources().getColor(R.color.state));
            holder.mtv_state.setText("忙碌");

        }

        if (TextUtils.isEmpty(String.valueOf(mList.get(position).getRead_count())) == false) {
            holder.tv_browsenum.setText("浏览人数:" + String.valueOf(mList.get(position).getRead_count()));
        }
        // The rank text is fixed at 1 here; the other two fill methods show position + 1.
        holder.tv_rankingsnum.setText("当前排行:" + String.valueOf(1));
        if (TextUtils.isEmpty(String.valueOf(mList.get(position).getDays())) == false) {
            // Months use integer division, so 45 days show "1个月" and 90 days show "3个月".
            if (st == 2) {
                holder.tv_daynumber.setText(String.valueOf(mList.get(position).getDays() / 30) + "个月");
            } else {
                holder.tv_daynumber.setText(String.valueOf(mList.get(position).getDays()) + "天");
            }

        }

        if (TextUtils.isEmpty(String.valueOf(mList.get(position).getTf())) == false) {
            holder.tv_fare.setText(String.valueOf(mList.get(position).getTf()) + "元");

        }

        // Distance is always hidden for these cards; only setNoBossMessage fills it.
        holder.mTv_distance.setVisibility(View.GONE);

        if (TextUtils.isEmpty(mList.get(position).getBack_img()) == false) {
            // back_img must be a number, because it is parsed as an int. Other text throws
            // NumberFormatException, which the try in bossData catches, and the rest of this
            // method does not run.
            GlideUtils.loadShareHeadImageView(mList.get(position).getUid(), Integer.parseInt(mList.get(position).getBack_img()), (holder.imageView));
        }
        if (TextUtils.isEmpty(mList.get(position).getUser_name()) == false) {
            holder.mtv_name.setText(mList.get(position).getUser_name());
        }
        if (TextUtils.isEmpty(mList.get(position).getGender()) == false) {
            if (mList.get(position).getGender().equals("0")) {
                holder.mim_gender.setBackgroundResource(R.mipmap.woman);
            } else if (mList.get(position).getGender().equals("1")) {
                holder.mim_gender.setBackgroundResource(R.mipmap.man);
            }
        }
        if (TextUtils.isEmpty(String.valueOf(mList.get(position).getUid())) == false) {
            holder.tv_workernumber.setText(String.valueOf(mList.get(position).getUid()));

        }

        if (TextUtils.isEmpty(String.valueOf(mList.get(position).getHeight())) == false) {
            holder.tv_height.setText(String.valueOf(mList.get(position).getHeight()));

        }

        if (TextUtils.isEmpty(String.valueOf(mList.get(position).getAge())) == false) {
            holder.tv_year.setText(String.valueOf(mList.get(position).getAge()));

        }

        if (TextUtils.isEmpty(mList.get(position).getNation()) == false) {
            holder.tv_nation.setText(mList.get(position).getNation());
        }
        LogUtils.e(TAG, "xingxing----------" + mList.get(position).getRating());
        if (TextUtils.isEmpty(String.valueOf(mList.get(position).getRating())) == false) {
            // Rating is on a 0 to 50 scale. A value between 1 and 49 shows rating / 10 stars (37
            // shows 3.7), 0 shows half a star, 50 shows five, and any other value leaves the star
            // bar as it was.
            if (mList.get(position).getRating() > 0 && mList.get(position).getRating() < 50) {

                holder.starBar.setStar((float) mList.get(position).getRating() / 10);

            } else if (mList.get(position).getRating() == 0) {

                holder.starBar.setStar(0.5f);

            } else if (mList.get(position).getRating() == 50) {

                holder.starBar.setStar(5f);

            }
            holder.starBar.setStarImageSize(20f);

        }

        if (TextUtils.isEmpty(String.valueOf(mList.get(position).getKg_certifications())) == false) {

            if (mList.get(position).getKg_certifications() == 0) {
                holder.mtv_zizhi.setText("未认证");
                holder.mtv_zizhi.setTextColor(mcontext.getResources().getColor(R.color.tv_6));

            } else if (mList.get(position).getKg_certifications() == 1) {
                holder.mtv_zizhi.setText("已认证");
                holder.mtv_zizhi.setTextColor(mcontext.getResources().getColor(R.color.green));
            }

        }

        if (TextUtils.isEmpty(mList.get(position).getType_work()) == false) {
            holder.mtv_site.setText(mList.get(position).getType_work());
        }
        // The value is cast to String before the empty check, so anything other than a String or
        // null throws ClassCastException, which bossData catches.
        if (TextUtils.isEmpty((String) mList.get(position).getPersonal_credit()) == false) {
            holder.mtv_zhengxing.setText(mList.get(position).getPersonal_credit().toString());
        }

        // Overwrites the shared messageBoss, so a tap on any card's tv_kzgctext shows the text of
        // the card bound last.
        if (bossCode == 4) {
            holder.rl_kzgcs.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mList.get(position).getDo_project())) {
                holder.tv_kzgctext.setText(mList.get(position).getDo_project());
                messageBoss = mList.get(position).getDo_project();
            }
        }

    }

    /**
     * Sets buttons from wif, position, is_busy, invite and order_status, then distance, price,
     * headcount and the profile fields. Each call with invite 1 also calls setTwosure on
     * Constant.activity, which must be a ShareActivity or the cast throws.
     */
    private void setNoBossMessage(ViewHolder holder, int position) {
        LogUtils.e(TAG, "适配器=======不是共享老板==");
        // This check always passes (see bossData), so every row with invite 1 calls setTwosure
        // here, and some rows call it a second time in the invite branches below.
        if (TextUtils.isEmpty(String.valueOf(mList.get(position).getInvite())) == false) {
            if (mList.get(position).getInvite() == 1) {
                ((ShareActivity) Constant.activity).setTwosure();
            }
            // With wif 1, position 0 reads mList.get(0) for its order buttons, while the other
            // rows show invite buttons from their own data.
            if (wif == 1) {
                LogUtils.e(TAG, "sdfasdf--------11111111111111111111111");

                // Position 0 gets the order flow: 确认联系 for status 0 and 1, 等待上工 for 2, 确认完工 for 3,
                // 支付 for 4 and 5, and a rating label for 6.
                if (position == 0) {
                    LogUtils.e(TAG, "sdfasdf--------2222222222222222222222222");
                    holder.ll_bt.setVisibility(View.VISIBLE);

                    // An idle first row leaves ll_bt visible, but nothing here sets its button
                    // labels.
                    if (mList.get(0).getIs_busy() == 1) {

                        if (mList.get(0).getOrder_status() == 0) {
                            LogUtils.e(TAG, "sdfasdf--------3333333333333333333333");
                            LogUtils.e(TAG, "确认电话联系==3==getOrder_status===" + mList.get(0).getOrder_status());
                            holder.viewone.setVisibility(View.GONE);
                            holder.bt_chat.setVisibility(View.VISIBLE);
                            holder.bt_cancle.setVisibility(View.VISIBLE);
                            holder.mbt_choice.setVisibility(View.GONE);
                            holder.mbt_refuse.setText("确认联系");
                            holder.mbt_refuse.setVisibility(View.VISIBLE);
                            holder.mbt_accept.setText("电话联系");
                            holder.mbt_accept.setVisibility(View.VISIBLE);

                        } else if (mList.get(0).getOrder_status() == 1) {
                            LogUtils.e(TAG, "qweert-------2222222222222222");
                            LogUtils.e(TAG, "确认电话联系==4==getOrder_status===" + mList.get(0).getOrder_status());
                            holder.bt_chat.setVisibility(View.VISIBLE);
                            holder.bt_cancle.setVisibility(View.VISIBLE);
                            holder.mbt_choice.setVisibility(View.GONE);
                            holder.mbt_refuse.setText("确认联系");
                            holder.mbt_refuse.setVisibility(View.VISIBLE);
                            holder.mbt_accept.setText("电话联系");
                            holder.mbt_accept.setVisibility(View.VISIBLE);

                        } else if (mList.get(0).getOrder_status() == 2) {
                            LogUtils.e(TAG, "qweert-------33333333333333333");
                            holder.bt_chat.setVisibility(View.VISIBLE);
                            holder.viewone.setVisibility(View.GONE);
                            holder.bt_cancle.setVisibility(View.VISIBLE);
                            holder.mbt_choice.setVisibility(View.GONE);
                            holder.mbt_refuse.setText("等待上工");
                            holder.mbt_refuse.setBackgroundResource(R.drawable.deginbutton);
                            holder.mbt_refuse.setVisibility(View.VISIBLE);
                            holder.mbt_accept.setText("电话联系");
                            holder.mbt_accept.setVisibility(View.VISIBLE);
                        } else if (mList.get(0).getOrder_status() == 3) {
                            // 确认完工
                            holder.viewone.setVisibility(View.GONE);
                            holder.bt_chat.setVisibility(View.VISIBLE);
                            holder.bt_cancle.setVisibility(View.GONE);
                            holder.mbt_choice.setVisibility(View.GONE);
                            holder.mbt_refuse.setText("确认完工");
                            holder.mbt_refuse.setVisibility(View.VISIBLE);
                            holder.mbt_accept.setText("电话联系");
                            holder.mbt_accept.setVisibility(View.VISIBLE);
                        } else if (mList.get(0).getOrder_status() == 4) {
                            holder.viewone.setVisibility(View.GONE);
                            holder.bt_chat.setVisibility(View.VISIBLE);
                            holder.bt_cancle.setVisibility(View.GONE);
                            holder.mbt_choice.setVisibility(View.GONE);
                            holder.mbt_refuse.setText("支付");
                            holder.mbt_refuse.setVisibility(View.VISIBLE);
                            holder.mbt_accept.setText("电话联系");
                            holder.mbt_accept.setVisibility(View.VISIBLE);
                        } else if (mList.get(0).getOrder_status() == 5) {
                            holder.viewone.setVisibility(View.GONE);
                            holder.bt_chat.setVisibility(View.VISIBLE);
                            holder.bt_cancle.setVisibility(View.GONE);
                            holder.mbt_choice.setVisibility(View.GONE);
                            holder.mbt_refuse.setText("支付");
                            holder.mbt_refuse.setVisibility(View.VISIBLE);
                            holder.mbt_accept.setText("电话联系");
                            holder.mbt_accept.setVisibility(View.VISIBLE);

                        } else if (mList.get(0).getOrder_status() == 6) {
                            holder.bt_chat.setVisibility(View.VISIBLE);
                            holder.bt_cancle.setVisibility(View.GONE);

                            // Here order_cs 0 or 1 shows 评价对方 and 2 shows 等待评价, the reverse of
                            // setBossMessage's split.
                            if (mList.get(0).getOrder_cs() == 0 || mList.get(0).getOrder_cs() == 1) {
                                LogUtils.e(TAG, "//非忙碌----------2-----");
                                holder.bt_chat.setVisibility(View.VISIBLE);
                                holder.viewone.setVisibility(View.GONE);
                                holder.bt_cancle.setVisibility(View.GONE);
                                holder.mbt_choice.setVisibility(View.GONE);
                                holder.mbt_refuse.setText("评价对方");
                                holder.mbt_refuse.setVisibility(View.VISIBLE);
                                holder.mbt_accept.setText("电话联系");
                                holder.mbt_accept.setVisibility(View.VISIBLE);
                            } else if (mList.get(0).getOrder_cs() == 2) {
                                holder.viewone.setVisibility(View.GONE);
                                holder.viewtwo.setVisibility(View.GONE);
                                holder.bt_chat.setVisibility(View.VISIBLE);
                                holder.bt_cancle.setVisibility(View.GONE);
                                holder.mbt_choice.setVisibility(View.GONE);
                                holder.mbt_refuse.setText("等待评价");
                                holder.mbt_refuse.setTextColor(mcontext.getResources().getColor(R.color.write));
                                holder.mbt_refuse.setBackgroundResource(R.drawable.deginbuttonlift);
                                holder.mbt_refuse.setVisibility(View.VISIBLE);
                                holder.mbt_accept.setText("电话联系");
                                holder.mbt_accept.setVisibility(View.VISIBLE);

                            }

                        }

                    }

                } else {
                    LogUtils.e(TAG, "sdfasdf--------444444444444444444444");

                    // Busy rows other than the first show 邀请对方. Idle rows pick their label from
                    // invite: -3 shows 邀请对方, 0 shows 等待确认, 1 shows 选择接受邀请; -1 and 2 leave the
                    // recycled labels.
                    if (mList.get(position).getIs_busy() == 1) {
                        LogUtils.e(TAG, "sdfasdf--------5555555555555555");
                        holder.ll_bt.setVisibility(View.VISIBLE);
                        holder.mbt_choice.setText("邀请对方");
                        holder.bt_chat.setVisibility(View.VISIBLE);
                        holder.viewone.setVisibility(View.GONE);
                        holder.viewtwo.setVisibility(View.GONE);
                        holder.viewthree.setVisibility(View.GONE);
                        holder.mbt_choice.setBackgroundResource(R.drawable.deginbuttonlift);

                    } else if (mList.get(position).getIs_busy() == 0) {
                        LogUtils.e(TAG, "sdfasdf--------66666666666666666");

                        // Any invite value other than those listed sets nothing, so the button
                        // keeps the text from a previous bind.
                        if (mList.get(position).getInvite() == -3) {
                            holder.mbt_choice.setText("邀请对方");
                            holder.bt_chat.setVisibility(View.VISIBLE);
                            holder.viewone.setVisibility(View.GONE);
                            holder.viewtwo.setVisibility(View.GONE);
                            holder.mbt_choice.setBackgroundResource(R.drawable.buttonshare);

                        } else if (mList.get(position).getInvite() == 0) {
                            LogUtils.e(TAG, "sdfasdf--------777777777777777");

                            holder.mbt_choice.setText("等待确认");
                            holder.bt_chat.setVisibility(View.VISIBLE);
                            holder.viewone.setVisibility(View.GONE);
                            holder.viewthree.setVisibility(View.GONE);
                            holder.viewtwo.setVisibility(View.GONE);
                            holder.mbt_choice.setBackgroundResource(R.drawable.deginbuttonlift);

                        } else if (mList.get(position).getInvite() == -1) {

                        } else if (mList.get(position).getInvite() == 1) {
                            ((ShareActivity) Constant.activity).setTwosure();
                            LogUtils.e(TAG, "sdfasdf--------8888888888888888888");
                            LogUtils.e(TAG, "//选择接受邀请----------1------");
                            holder.mbt_choice.setText("选择接受邀请");
                            holder.viewone.setVisibility(View.GONE);
                            holder.viewtwo.setVisibility(View.GONE);
                            holder.bt_chat.setVisibility(View.VISIBLE);
                            holder.mbt_choice.setBackgroundResource(R.drawable.buttonshare);

                        } else if (mList.get(position).getInvite() == 2) {
                            LogUtils.e(TAG, "sdfasdf--------999999999999999999");

                        }

                    }
                }

            } else if (wif == 0) {
                // wif 0 treats every row alike, position 0 included, using the busy and invite
                // rules of the branch above.
                LogUtils.e(TAG, "sdfasdf-----a---11111111111111111111111");

                if (mList.get(position).getIs_busy() == 1) {
                    LogUtils.e(TAG, "sdfasdf-----a---2222222222222222222");

                    holder.ll_bt.setVisibility(View.VISIBLE);
                    holder.mbt_choice.setText("邀请对方");
                    holder.bt_chat.setVisibility(View.VISIBLE);
                    holder.viewone.setVisibility(View.GONE);
                    holder.viewtwo.setVisibility(View.GONE);
                    holder.viewthree.setVisibility(View.GONE);
                    holder.mbt_choice.setBackgroundResource(R.drawable.deginbuttonlift);

                } else {
                    LogUtils.e(TAG, "sdfasdf-----a---3333333333333333333");

                    if (mList.get(position).getInvite() == -3) {
                        LogUtils.e(TAG, "sdfasdf-----a---4444444444444444444");

                        holder.mbt_choice.setText("邀请对方");
                        holder.bt_chat.setVisibility(View.VISIBLE);
                        holder.viewone.setVisibility(View.GONE);
                        holder.viewtwo.setVisibility(View.GONE);
                        holder.mbt_choice.setBackgroundResource(R.drawable.buttonshare);

                    } else if (mList.get(position).getInvite() == 0) {
                        LogUtils.e(TAG, "sdfasdf-----a---555555555555555555555");

                        holder.mbt_choice.setText("等待确认");
                        holder.bt_chat.setVisibility(View.VISIBLE);
                        holder.viewone.setVisibility(View.GONE);
                        holder.viewtwo.setVisibility(View.GONE);
                        holder.viewthree.setVisibility(View.GONE);
                        holder.mbt_choice.setBackgroundResource(R.drawable.deginbuttonlift);

                    } else if (mList.get(position).getInvite() == -1) {

                    } else if (mList.get(position).getInvite() == 1) {
                        ((ShareActivity) Constant.activity).setTwosure();
                        LogUtils.e(TAG, "sdfasdf-----a---66666666666666666666666");

                        LogUtils.e(TAG, "//选择接受邀请----------1------");
                        holder.mbt_choice.setText("选择接受邀请");
                        holder.viewone.setVisibility(View.GONE);
                        holder.viewtwo.setVisibility(View.GONE);
                        holder.bt_chat.setVisibility(View.VISIBLE);
                        holder.mbt_choice.setBackgroundResource(R.drawable.buttonshare);

                    } else if (mList.get(position).getInvite() == 2) {

                    }

                }


            }


        }

        try {
            // loc holds longitude at index 0 and latitude at index 1, as the LatLng calls below
            // show. Any failure in this block is swallowed, which leaves mTv_distance and distance
            // as they were.
            Log.e(TAG, "setNoBossMessage: -----"+ mList.get(position).getLoc().get(1).toString() + "---" + mList.get(position).getLoc().get(0).toString());
            Log.e(TAG, "setNoBossMessage: -----"+ Constant.latitude+ "---" + Constant.longitude);
            // Without a stored latitude the distance view is hidden; an empty Constant.longitude
            // is not checked and would throw into the catch.
            if (TextUtils.isEmpty(Constant.latitude) == false) {
                // latLngw is the row's point and latLngj is the user's point; they are built from
                // the same values that getDistance receives below.
                latLngw = new LatLng(Double.parseDouble(mList.get(position).getLoc().get(1).toString()), Double.parseDouble(mList.get(position).getLoc().get(0).toString()));//消息列表
                latLngj = new LatLng(Double.parseDouble(Constant.latitude), Double.parseDouble(Constant.longitude));//我

                // getDistance takes longitude first and returns whole metres, and dividing by 1000
                // gives kilometres. Example: 2500 gives "2.5km".
                holder.mTv_distance.setText(getDistance(Double.parseDouble(mList.get(position).getLoc().get(0).toString()), Double.parseDouble(mList.get(position).getLoc().get(1).toString()), Double.parseDouble(Constant.longitude), Double.parseDouble(Constant.latitude)) / 1000 + "km");
                distance = getDistance(Double.parseDouble(mList.get(position).getLoc().get(0).toString()), Double.parseDouble(mList.get(position).getLoc().get(1).toString()), Double.parseDouble(Constant.longitude), Double.parseDouble(Constant.latitude)) / 1000 + "km";
            } else {
                holder.mTv_distance.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }

        if (TextUtils.isEmpty(String.valueOf(mList.get(position).getRead_count())) == false) {
            holder.tv_browsenum.setText("浏览人数:" + String.valueOf(mList.get(position).getRead_count()));
        }
        // Rank here is simply the list position plus one.
        holder.tv_rankingsnum.setText("当前排行:" + String.valueOf(position + 1));
        if (TextUtils.isEmpty(String.valueOf(mList.get(position).getDays())) == false) {
            if (st == 2) {
                holder.tv_daynumber.setText(String.valueOf(mList.get(position).getDays() / 30) + "个月");

            } else {
                holder.tv_daynumber.setText(String.valueOf(mList.get(position).getDays()) + "天");

            }

        }
        if (TextUtils.isEmpty(String.valueOf(mList.get(position).getTf())) == false) {
            holder.tv_fare.setText(String.valueOf(mList.get(position).getTf()) + "元");

        }

        if (TextUtils.isEmpty(mList.get(position).getBack_img()) == false) {
            GlideUtils.loadShareHeadImageView(mList.get(position).getUid(), Integer.parseInt(mList.get(position).getBack_img()), (holder.imageView));
        }
        LogUtils.e(TAG, "设置出工单价===1===" + mList.get(position).getTomorrow_price());

        // bossCode 3 uses the combined area and unit-price text; every other code uses the
        // per-person price or 面议, including 2, which bossData always shows as 面议.
        if (bossCode == 3) {
            if (TextUtils.isEmpty(String.valueOf(mList.get(position).getTomorrow_price())) == false) {
                LogUtils.e(TAG, "设置出工单价===2===" + mList.get(position).getTomorrow_price());

                if (mList.get(position).getArea() == 0 || mList.get(position).getTomorrow_price() == 0) {
                    holder.mTv_money.setText("面积面议，单价面议");

                } else {
                    holder.mTv_money.setText(mList.get(position).getArea() + "平方米," + mList.get(position).getTomorrow_price() + "元/平方米");

                }
            }
        } else {

            if (TextUtils.isEmpty(String.valueOf(mList.get(position).getTomorrow_price())) == false) {
                LogUtils.e(TAG, "设置出工单价===2===" + mList.get(position).getTomorrow_price());

                if (mList.get(position).getTomorrow_price() == 0) {
                    holder.mTv_money.setText("面议");
                } else {
                    holder.mTv_money.setText(mList.get(position).getTomorrow_price() + "元/人");
                }

            }


        }
        LogUtils.e(TAG, "设置出工人数===1===" + mList.get(position).getPeople_num());

        if (TextUtils.isEmpty(String.valueOf(mList.get(position).getPeople_num())) == false) {
            LogUtils.e(TAG, "设置出工人数==2====" + mList.get(position).getPeople_num());

            holder.mTv_workernum.setText(mList.get(position).getPeople_num() + "人");

        }

        if (mList.get(position).getIs_busy() == 1) {
            holder.im_state.setBackgroundResource(R.drawable.shapeoval);
            holder.mtv_state.setTextColor(mcontext.getResources().getColor(R.color.state));
            holder.mtv_state.setText("忙碌");
        } else {
            holder.im_state.setBackgroundResource(R.drawable.shaprgree);
            holder.mtv_state.setTextColor(mcontext.getResources().getColor(R.color.gree));
            holder.mtv_state.setText("空闲");
        }

        if (TextUtils.isEmpty(mList.get(position).getUser_name()) == false) {
            holder.mtv_name.setText(mList.get(position).getUser_name());
        }
        if (TextUtils.isEmpty(mList.get(position).getGender()) == false) {
            if (mList.get(position).getGender().equals("0")) {
                holder.mim_gender.setBackgroundResource(R.mipmap.woman);
            } else if (mList.get(position).getGender().equals("1")) {
                holder.mim_gender.setBackgroundResource(R.mipmap.man);
            }
        }
        if (TextUtils.isEmpty(String.valueOf(mList.get(position).getUid())) == false) {
            holder.tv_workernumber.setText(String.valueOf(mList.get(position).getUid()));

        }

        if (TextUtils.isEmpty(String.valueOf(mList.get(position).getHeight())) == false) {
            holder.tv_height.setText(String.valueOf(mList.get(position).getHeight()));

        }

        if (TextUtils.isEmpty(String.valueOf(mList.get(position).getAge())) == false) {
            holder.tv_year.setText(String.valueOf(mList.get(position).getAge()));

        }

        if (TextUtils.isEmpty(mList.get(position).getNation()) == false) {
            holder.tv_nation.setText(mList.get(position).getNation());
        }
        LogUtils.e(TAG, "xingxing--非共享--------" + mList.get(position).getRating());
        if (TextUtils.isEmpty(String.valueOf(mList.get(position).getRating())) == false) {
            // This scale differs from setBossMessage's: 1 to 10 shows a whole star, 11 to 49 shows
            // rating / 10 (25 shows 2.5), and 0 shows no star.
            if (mList.get(position).getRating() > 0 && mList.get(position).getRating() < 50) {
                if (mList.get(position).getRating() > 10) {
                    holder.starBar.setStar((float) mList.get(position).getRating() / 10);

                } else {
                    holder.starBar.setStar(1.0f);
                }
                LogUtils.e(TAG, "xingxing--非共享--------" + mList.get(position).getRating() + "-----" + (mList.get(position).getRating() / 10 + mList.get(position).getRating() % 10));

            } else if (mList.get(position).getRating() == 0) {
                holder.starBar.setStar(0f);

            } else if (mList.get(position).getRating() == 50) {

                holder.starBar.setStar(5f);

            }
            holder.starBar.setStarImageSize(20f);
        }

        if (TextUtils.isEmpty(String.valueOf(mList.get(position).getKg_certifications())) == false) {

            if (mList.get(position).getKg_certifications() == 0) {
                holder.mtv_zizhi.setText("未认证");
                holder.mtv_zizhi.setTextColor(mcontext.getResources().getColor(R.color.tv_6));

            } else if (mList.get(position).getKg_certifications() == 1) {
                holder.mtv_zizhi.setText("已认证");
                holder.mtv_zizhi.setTextColor(mcontext.getResources().getColor(R.color.green));
            }
        }

        if (TextUtils.isEmpty(mList.get(position).getType_work()) == false) {
            holder.mtv_site.setText(mList.get(position).getType_work());
        }
        if (TextUtils.isEmpty((String) mList.get(position).getPersonal_credit()) == false) {
            holder.mtv_zhengxing.setText(mList.get(position).getPersonal_credit().toString());
        }

        // Hides the four value rows for bossCode 4; other codes do not show them again here.
        if (bossCode == 4) {
            holder.mRlworkermoney.setVisibility(View.GONE);
            holder.mRlworkermun.setVisibility(View.GONE);
            holder.rldaymun.setVisibility(View.GONE);
            holder.rlfare.setVisibility(View.GONE);
        }
        if (bossCode == 1) {
            holder.tv_gongjia.setText("明日出工单价");
        } else if (bossCode == 2) {
            holder.tv_gongjia.setText("出工单价");
        } else if (bossCode == 3) {
            holder.tv_gongjia.setText("承包单价");
            holder.tv_xm.setText("可承包");
        }
        if (bossCode == 4) {
            holder.rl_kzgcs.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mList.get(position).getDo_project())) {
                holder.tv_kzgctext.setText(mList.get(position).getDo_project());
                messageBoss = mList.get(position).getDo_project();
            }
        }

    }

    /**
     * Fills a followed card from followeBean, and reads Constant.bossCode where the other fill
     * methods read the bossCode field. Busy rows show order buttons only when isMyshape is true,
     * and idle rows show invite buttons and always call setTwosure.
     */
    private void setFllowNoBossMessage(ViewHolder holder, int position) {
        LogUtils.e(TAG, "适配器=======不是共享老板==111111111111");
        // Any is_busy other than 1 takes the idle path, including values other than 0.
        if (followeBean.getData().get(position).getIs_busy() == 1) {
            if (isMyshape) {
                LogUtils.e(TAG, "适配器=======不是共享老板==22222222222");
                ((ShareActivity) Constant.activity).setTwosure();
                // setFllowButton fills ll_bt's buttons from order_status; onBindViewHolder hides
                // ll_bt again after this method returns.
                holder.ll_bt.setVisibility(View.VISIBLE);
                setFllowButton(holder, position);
            } else {
                LogUtils.e(TAG, "适配器==========不是共享老板==3333333333333333333");
                holder.ll_bt.setVisibility(View.GONE);
            }


        } else {

            // The invite values match setNoBossMessage: -3 shows 邀请对方, 0 shows 等待确认, 1 shows
            // 选择接受邀请, and -1 and 2 change nothing.
            holder.ll_bt.setVisibility(View.VISIBLE);
            if (followeBean.getData().get(position).getInvite() == -3) {
                LogUtils.e(TAG, "适配器==========不是共享老板==44444444444444444");
                holder.mbt_choice.setText("邀请对方");
                holder.bt_chat.setVisibility(View.VISIBLE);
                holder.viewone.setVisibility(View.GONE);
                holder.viewtwo.setVisibility(View.GONE);
                holder.mbt_choice.setBackgroundResource(R.drawable.buttonshare);

            } else if (followeBean.getData().get(position).getInvite() == 0) {
                LogUtils.e(TAG, "适配器==========不是共享老板==5555555555555555");
                holder.mbt_choice.setText("等待确认");
                holder.bt_chat.setVisibility(View.VISIBLE);
                holder.viewone.setVisibility(View.GONE);
                holder.viewtwo.setVisibility(View.GONE);
                holder.viewthree.setVisibility(View.GONE);
                holder.mbt_choice.setBackgroundResource(R.drawable.deginbuttonlift);

            } else if (followeBean.getData().get(position).getInvite() == -1) {

            } else if (followeBean.getData().get(position).getInvite() == 1) {
                ((ShareActivity) Constant.activity).setTwosure();
                LogUtils.e(TAG, "适配器==========不是共享老板==66666666666666666666666");

                LogUtils.e(TAG, "//选择接受邀请----------1------");
                holder.mbt_choice.setText("选择接受邀请");
                holder.viewone.setVisibility(View.GONE);
                holder.viewtwo.setVisibility(View.GONE);
                holder.bt_chat.setVisibility(View.VISIBLE);
                holder.mbt_choice.setBackgroundResource(R.drawable.buttonshare);

            } else if (followeBean.getData().get(position).getInvite() == 2) {

            }
            // Every idle followed row reaches setTwosure here, and invite 1 rows call it a second
            // time above; Constant.activity must be a ShareActivity.
            LogUtils.e(TAG, "适配器==========不是共享老板==7777777777777777777777");
            ((ShareActivity) Constant.activity).setTwosure();
        }

        if (TextUtils.isEmpty(String.valueOf(followeBean.getData().get(position).getRead_count())) == false) {
            holder.tv_browsenum.setText("浏览人数:" + String.valueOf(followeBean.getData().get(position).getRead_count()));
        }
        holder.tv_rankingsnum.setText("当前排行:" + String.valueOf(position + 1));
        if (TextUtils.isEmpty(String.valueOf(followeBean.getData().get(position).getDays())) == false) {
            if (st == 2) {
                holder.tv_daynumber.setText(String.valueOf(followeBean.getData().get(position).getDays() / 30) + "个月");

            } else {
                holder.tv_daynumber.setText(String.valueOf(followeBean.getData().get(position).getDays()) + "天");

            }
        }

        if (TextUtils.isEmpty(String.valueOf(followeBean.getData().get(position).getTf())) == false) {
            holder.tv_fare.setText(String.valueOf(followeBean.getData().get(position).getTf()) + "元");

        }

        if (TextUtils.isEmpty(followeBean.getData().get(position).getBack_img()) == false) {
            GlideUtils.loadShareHeadImageView(followeBean.getData().get(position).getUid(), Integer.parseInt(followeBean.getData().get(position).getBack_img()), (holder.imageView));
        }
        LogUtils.e(TAG, "设置出工单价===1===" + followeBean.getData().get(position).getTomorrow_price());


        // This reads the static Constant.bossCode, so it can differ from the bossCode passed to
        // the constructor.
        if (Constant.bossCode == 3) {
            if (TextUtils.isEmpty(String.valueOf(followeBean.getData().get(position).getTomorrow_price())) == false) {
                LogUtils.e(TAG, "设置出工单价===2===" + followeBean.getData().get(position).getTomorrow_price());
                if (followeBean.getData().get(position).getArea() == 0 || followeBean.getData().get(position).getTomorrow_price() == 0) {
                    holder.mTv_money.setText("面积面议，单价面议");

                } else {
                    holder.mTv_money.setText(followeBean.getData().get(position).getArea() + "平方米," + followeBean.getData().get(position).getTomorrow_price() + "元/平方米");

                }
            }
        } else {

            if (TextUtils.isEmpty(String.valueOf(followeBean.getData().get(position).getTomorrow_price())) == false) {
                LogUtils.e(TAG, "设置出工单价===2===" + followeBean.getData().get(position).getTomorrow_price());

                if (followeBean.getData().get(position).getTomorrow_price() == 0) {
                    holder.mTv_money.setText("面议");

                } else {
                    holder.mTv_money.setText(followeBean.getData().get(position).getTomorrow_price() + "元/人");

                }
            }
        }
        LogUtils.e(TAG, "设置出工人数===1===" + followeBean.getData().get(position).getPeople_num());

        if (TextUtils.isEmpty(String.valueOf(followeBean.getData().get(position).getPeople_num())) == false) {
            LogUtils.e(TAG, "设置出工人数==2====" + followeBean.getData().get(position).getPeople_num());

            holder.mTv_workernum.setText(followeBean.getData().get(position).getPeople_num() + "人");

        }

        if (followeBean.getData().get(position).getIs_busy() == 1) {
            holder.im_state.setBackgroundResource(R.drawable.shapeoval);
            holder.mtv_state.setTextColor(mcontext.getResources().getColor(R.color.state));
            holder.mtv_state.setText("忙碌");
        } else {
            holder.im_state.setBackgroundResource(R.drawable.shaprgree);
            holder.mtv_state.setTextColor(mcontext.getResources().getColor(R.color.gree));
            holder.mtv_state.setText("空闲");
        }

        if (TextUtils.isEmpty(followeBean.getData().get(position).getUser_name()) == false) {
            holder.mtv_name.setText(followeBean.getData().get(position).getUser_name());
        }
        if (TextUtils.isEmpty(followeBean.getData().get(position).getGender()) == false) {
            if (followeBean.getData().get(position).getGender().equals("0")) {
                holder.mim_gender.setBackgroundResource(R.mipmap.woman);
            } else if (followeBean.getData().get(position).getGender().equals("1")) {
                holder.mim_gender.setBackgroundResource(R.mipmap.man);
            }
        }
        if (TextUtils.isEmpty(String.valueOf(followeBean.getData().get(position).getUid())) == false) {
            holder.tv_workernumber.setText(String.valueOf(followeBean.getData().get(position).getUid()));

        }

        if (TextUtils.isEmpty(String.valueOf(followeBean.getData().get(position).getHeight())) == false) {
            holder.tv_height.setText(String.valueOf(followeBean.getData().get(position).getHeight()));

        }

        if (TextUtils.isEmpty(String.valueOf(followeBean.getData().get(position).getAge())) == false) {
            holder.tv_year.setText(String.valueOf(followeBean.getData().get(position).getAge()));

        }

        if (TextUtils.isEmpty(followeBean.getData().get(position).getNation()) == false) {
            holder.tv_nation.setText(followeBean.getData().get(position).getNation());
        }
        LogUtils.e(TAG, "xingxing--非共享--------" + followeBean.getData().get(position).getRating());
        if (TextUtils.isEmpty(String.valueOf(followeBean.getData().get(position).getRating())) == false) {
            if (followeBean.getData().get(position).getRating() > 0 && followeBean.getData().get(position).getRating() < 50) {
                if (followeBean.getData().get(position).getRating() > 10) {
                    holder.starBar.setStar((float) followeBean.getData().get(position).getRating() / 10);

                } else {
                    holder.starBar.setStar(1.0f);
                }
                LogUtils.e(TAG, "xingxing--非共享--------" + followeBean.getData().get(position).getRating() + "-----" + (followeBean.getData().get(position).getRating() / 10 + followeBean.getData().get(position).getRating() % 10));

            } else if (followeBean.getData().get(position).getRating() == 0) {

                holder.starBar.setStar(0f);

            } else if (followeBean.getData().get(position).getRating() == 50) {

                holder.starBar.setStar(5f);

            }
            holder.starBar.setStarImageSize(20f);

        }

        if (TextUtils.isEmpty(String.valueOf(followeBean.getData().get(position).getKg_certifications())) == false) {

            if (followeBean.getData().get(position).getKg_certifications() == 0) {
                holder.mtv_zizhi.setText("未认证");
                holder.mtv_zizhi.setTextColor(mcontext.getResources().getColor(R.color.tv_6));

            } else if (followeBean.getData().get(position).getKg_certifications() == 1) {
                holder.mtv_zizhi.setText("已认证");
                holder.mtv_zizhi.setTextColor(mcontext.getResources().getColor(R.color.green));
            }

        }


        if (TextUtils.isEmpty(followeBean.getData().get(position).getType_work()) == false) {
            holder.mtv_site.setText(followeBean.getData().get(position).getType_work());
        }
        if (TextUtils.isEmpty((String) followeBean.getData().get(position).getPersonal_credit()) == false) {
            holder.mtv_zhengxing.setText(followeBean.getData().get(position).getPersonal_credit().toString());
        }

        // The rest of the method repeats setNoBossMessage's bossCode layout using
        // Constant.bossCode.
        if (Constant.bossCode == 4) {
            holder.mRlworkermoney.setVisibility(View.GONE);
            holder.mRlworkermun.setVisibility(View.GONE);
            holder.rldaymun.setVisibility(View.GONE);
            holder.rlfare.setVisibility(View.GONE);
        }
        if (Constant.bossCode == 1) {
            Log.e(TAG, "setFllowNoBossMessage: wenben-----1111111");
            holder.tv_gongjia.setText("明日出工单价");
        } else if (Constant.bossCode == 2) {
            Log.e(TAG, "setFllowNoBossMessage: wenben-----2222222222");
            holder.tv_gongjia.setText("出工单价");
        } else if (Constant.bossCode == 3) {
            Log.e(TAG, "setFllowNoBossMessage: wenben-----3333333333");
            holder.tv_gongjia.setText("承包单价");
            holder.tv_xm.setText("可承包");
        }

        if (Constant.bossCode == 4) {
            Log.e(TAG, "setFllowNoBossMessage: wenben-----444444444");
            holder.rl_kzgcs.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(followeBean.getData().get(position).getDo_project())) {
                holder.tv_kzgctext.setText(followeBean.getData().get(position).getDo_project());
                messageBoss = followeBean.getData().get(position).getDo_project();
            }
        }

    }

    /**
     * Sets order buttons for a followed busy card. Status 0 and 1 show 确认联系, 2 shows 等待上工, 3 shows
     * 确认完工, 4 and 5 show 支付, and 6 picks a rating label from order_cs. Other statuses leave the
     * buttons unchanged.
     */
    private void setFllowButton(ViewHolder holder, int position) {
        // Only status 6 and status 2 set a background, and only status 6 with order_cs 2 sets a
        // text colour; the other branches keep what the recycled button had.
        if (followeBean.getData().get(position).getOrder_status() == 0) {
            LogUtils.e(TAG, "适配器=======不是共享老板==aaaaaaaaaaaaaaaaa");
            holder.viewone.setVisibility(View.GONE);
            holder.bt_chat.setVisibility(View.VISIBLE);
            holder.bt_cancle.setVisibility(View.VISIBLE);
            holder.mbt_choice.setVisibility(View.GONE);
            holder.mbt_refuse.setText("确认联系");
            holder.mbt_refuse.setVisibility(View.VISIBLE);
            holder.mbt_accept.setText("电话联系");
            holder.mbt_accept.setVisibility(View.VISIBLE);

        } else if (followeBean.getData().get(position).getOrder_status() == 1) {
            LogUtils.e(TAG, "适配器=======不是共享老板==bbbbbbbbbbbbbbbbbbbb");
            holder.bt_chat.setVisibility(View.VISIBLE);
            holder.bt_cancle.setVisibility(View.VISIBLE);
            holder.mbt_choice.setVisibility(View.GONE);
            holder.mbt_refuse.setText("确认联系");
            holder.mbt_refuse.setVisibility(View.VISIBLE);
            holder.mbt_accept.setText("电话联系");
            holder.mbt_accept.setVisibility(View.VISIBLE);

        } else if (followeBean.getData().get(position).getOrder_status() == 2) {
            LogUtils.e(TAG, "适配器=======不是共享老板==cccccccccccccccccc");
            holder.bt_chat.setVisibility(View.VISIBLE);
            holder.bt_cancle.setVisibility(View.VISIBLE);
            holder.mbt_choice.setVisibility(View.GONE);
            holder.mbt_refuse.setText("等待上工");
            holder.mbt_refuse.setBackgroundResource(R.drawable.deginbuttonshare);
            holder.mbt_refuse.setVisibility(View.VISIBLE);
            holder.mbt_accept.setText("电话联系");
            holder.mbt_accept.setVisibility(View.VISIBLE);
        } else if (followeBean.getData().get(position).getOrder_status() == 3) {
            LogUtils.e(TAG, "适配器=======不是共享老板==ddddddddddddddddddd");
            holder.viewone.setVisibility(View.GONE);
            holder.bt_chat.setVisibility(View.VISIBLE);
            holder.bt_cancle.setVisibility(View.GONE);
            holder.mbt_choice.setVisibility(View.GONE);
            holder.mbt_refuse.setText("确认完工");
            holder.mbt_refuse.setVisibility(View.VISIBLE);
            holder.mbt_accept.setText("电话联系");
            holder.mbt_accept.setVisibility(View.VISIBLE);
        } else if (followeBean.getData().get(position).getOrder_status() == 4) {
            LogUtils.e(TAG, "适配器=======不是共享老板==eeeeeeeeeeeeeeeee");
            holder.viewone.setVisibility(View.GONE);
            holder.bt_chat.setVisibility(View.VISIBLE);
            holder.bt_cancle.setVisibility(View.GONE);
            holder.mbt_choice.setVisibility(View.GONE);
            holder.mbt_refuse.setText("支付");
            holder.mbt_refuse.setVisibility(View.VISIBLE);
            holder.mbt_accept.setText("电话联系");
            holder.mbt_accept.setVisibility(View.VISIBLE);
        } else if (followeBean.getData().get(position).getOrder_status() == 5) {
            LogUtils.e(TAG, "适配器=======不是共享老板==ffffffffffffffffffffff");
            holder.viewone.setVisibility(View.GONE);
            holder.bt_chat.setVisibility(View.VISIBLE);
            holder.bt_cancle.setVisibility(View.GONE);
            holder.mbt_choice.setVisibility(View.GONE);
            holder.mbt_refuse.setText("支付");
            holder.mbt_refuse.setVisibility(View.VISIBLE);
            holder.mbt_accept.setText("电话联系");
            holder.mbt_accept.setVisibility(View.VISIBLE);

        } else if (followeBean.getData().get(position).getOrder_status() == 6) {
            LogUtils.e(TAG, "适配器=======不是共享老板==gggggggggggggggg");
            holder.bt_chat.setVisibility(View.VISIBLE);
            holder.bt_cancle.setVisibility(View.GONE);
            // order_cs 0 or 1 shows 评价对方 and 2 shows 等待评价; any other value keeps the button from
            // status 6's first lines only.
            if (followeBean.getData().get(position).getOrder_cs() == 0 || followeBean.getData().get(position).getOrder_cs() == 1) {
                LogUtils.e(TAG, "适配器=======不是共享老板==kkkkkkkkkkkkkkkkkkk");
                holder.bt_chat.setVisibility(View.VISIBLE);
                holder.viewone.setVisibility(View.GONE);
                holder.bt_cancle.setVisibility(View.GONE);
                holder.mbt_choice.setVisibility(View.GONE);
                holder.mbt_refuse.setText("评价对方");
                holder.mbt_refuse.setVisibility(View.VISIBLE);
                holder.mbt_accept.setText("电话联系");
                holder.mbt_accept.setVisibility(View.VISIBLE);
            } else if (followeBean.getData().get(position).getOrder_cs() == 2) {
                LogUtils.e(TAG, "适配器=======不是共享老板==lllllllllllllllllllll");
                holder.viewone.setVisibility(View.GONE);
                holder.viewtwo.setVisibility(View.GONE);
                holder.bt_chat.setVisibility(View.VISIBLE);
                holder.bt_cancle.setVisibility(View.GONE);
                holder.mbt_choice.setVisibility(View.GONE);
                holder.mbt_refuse.setText("等待评价");
                holder.mbt_refuse.setTextColor(mcontext.getResources().getColor(R.color.write));
                holder.mbt_refuse.setBackgroundResource(R.drawable.deginbuttonlift);
                holder.mbt_refuse.setVisibility(View.VISIBLE);
                holder.mbt_accept.setText("电话联系");
                holder.mbt_accept.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Must be called before cards are tapped: most handlers and several request callbacks call
     * this listener without a null check.
     */
    public void setOnItemClickLitener(ShareBossInterface mshareBossInterface) {
        this.mshareBossInterface = mshareBossInterface;
    }

    /**
     * Written by onEvent (面议 becomes "0") and read by dialog() when the user confirms; "0" from
     * the constructor is used until an event arrives.
     */
    private String price;
    /**
     * Sent as "area" only when bossCode is 3; otherwise modifyMoneyMessage ignores it.
     */
    private String size;
    private WorkTypeNewBean workTypeBean;

    /**
     * Filled once by getWorkTypeData's response and never cleared. currentDataList feeds the
     * headcount picker, dayDataList the day or month picker, tfeeDataList the fare picker, and
     * sizeList with priceList the contract dialog.
     */
    private List<String> currentDataList, dayDataList, tfeeDataList, sizeList;
    private List<String> priceList;
    private List<String> workerMoneyList;
    /**
     * Each step count is (max - min) / grad in integer division and is used as a list length.
     * Example: min 1, max 10, grad 1 gives 9.
     */
    private int sizeListGrad;                //建筑面积梯度
    private int priceListtGrad;             //面积单价梯度
    private int numListGrad;               //出工人数梯度
    private int dayListGrad;              //出工天数梯度
    private int tfeeListGrad;            //车费梯度
    private int moneyListGrad;          //出工单价梯度
    /**
     * Assigned in the constructor before isAvilible and getWorkTypeData use it; every toast,
     * dialog and request in this class goes through it.
     */
    private Context mcontext;

    /**
     * 承包单价字段
     */
    private void dialog(ViewHolder holder) {
        // The values posted come from the price and size fields that onEvent fills, not from the
        // wheel position; the holder's adapter position picks the share_type_id. Both fields start as
        // "0" in the constructor, and a 面议 event sets them back to "0".
        new BottomDialog(mcontext, sizeList, priceList).setOnWheelViewClickListener(new BottomDialog.OnWheelViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (isself.equals("0")) {
                    // Both isself branches post the same values. getAdapterPosition returns -1
                    // when the holder is not bound, and mList.get(-1) then throws.
                    modifyMoneyMessage(holder, price, String.valueOf(mList.get(holder.getAdapterPosition()).getShare_type_id()), size);
                } else if (isself.equals("1")) {
                    modifyMoneyMessage(holder, price, String.valueOf(mList.get(holder.getAdapterPosition()).getShare_type_id()), size);
                }

                Log.e(TAG, "onClick: 回掉了-----------" + position + "---price---" + price + "--size--" + size);
            }
        });
    }

    /**
     * Set by the money picker (面议 gives 0) and read nowhere else in this class.
     */
    private int money;
    private int peopleNum;

    /**
     * Follow mode always reports exactly one card, so only followeBean's entry 0 is bound,
     * whatever its size.
     */
    @Override
    public int getItemCount() {
        // Constant.isFollow is read at each call; changing it while the list is shown changes the
        // count on the next layout pass.
        if (Constant.isFollow == true) {
            return 1;
        } else {
            return mList.size();
        }
    }

    /**
     * Looks up the phone number for mUid and, on code 0, sets sureCall and opens a dial
     * confirmation. 401 and 409 send the user to SMS login, and other codes and failures are only
     * logged or ignored.
     */
    public void getPhone(String mUid) {
        PackageManager pkm = mcontext.getPackageManager();
        // A missing CALL_PHONE permission only shows a toast; the method does not return, so the
        // request is still sent.
        int haspermission = pkm.checkPermission(android.Manifest.permission.CALL_PHONE, mcontext.getPackageName());
        if (haspermission != PackageManager.PERMISSION_GRANTED) {
            jameson.io.library.util.ToastUtils.show(mcontext, "没有开启电话权限");
        }

        // The uid is joined to the path with a dot, so uid 42 requests "/share/call.42". Every
        // call uses the same cache key and tags the request with this adapter, so the request can
        // be cancelled by that tag.
        PostRequest request = (PostRequest) ((PostRequest) OkGo.post(HttpUtil.host + "/share/call." + mUid)//
                .tag(this)//
                .cacheKey("requestShareKey")//
                .cacheMode(CacheMode.DEFAULT)//
                .params("alc", alc + ".4", new boolean[0])
                .params("client_id", Constant.phoneID, new boolean[0]))
                .params("client_name", Constant.phoneName, new boolean[0]);

        // The callback parses the body twice: once with JSONObject for code and message, once with
        // Gson into BossPhoneBean on code 0.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.e(TAG, "---getPhone---onSuccess---s---" + s + "---response----" + response);
                Gson gson = new Gson();
                try {
                    JSONObject json = new JSONObject(s);
                    // Both "code" and "message" must be present; a missing key throws
                    // JSONException, which is logged, and then no dial dialog opens even for code
                    // 0.
                    int code = json.getInt("code");
                    String message = json.getString("message");
                    // Only 0, 401 and 409 are handled; any other code does nothing.
                    switch (code) {
                        case 0:
                            BossPhoneBean bossPhoneBean = gson.fromJson(s, BossPhoneBean.class);
                            // sureCall is set before setCall shows the prompt, so the left
                            // button's confirm step is enabled even if the user then declines the
                            // call.
                            sureCall = true;

                            if (Constant.isFollow) {
                                setCall(bossPhoneBean.getData().getMobile());
                            } else {
                                setCall(bossPhoneBean.getData().getMobile());
                            }
                            break;
                        // 401 and 409 both show a toast and open SMSLoginActivity from mcontext.
                        case 401:
                            Tostutils.showLong(mcontext, "请先登录");
                            Intent intent = new Intent(mcontext, SMSLoginActivity.class);
                            mcontext.startActivity(intent);
                            break;
                        case 409:
                            Tostutils.showLong(mcontext, "该账号已在其他手机登陆");
                            Intent intent2 = new Intent(mcontext, SMSLoginActivity.class);
                            mcontext.startActivity(intent2);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, "e----" + e);
                }
            }

            // Network and server failures go only to the library's default handling; the user gets
            // no message.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }


        });

    }

    /**
     * Looks up every view once when the holder is created. Some views have two fields: im_numedit
     * and mIm_numedit share an id, and so do im_moneyedit and mIm_moneyedit, so hiding either
     * field hides the same view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rpingjia;
        public final ImageView imageView;
        public final ImageView im_state;
        public final ImageView im_numedit;
        public final ImageView im_evaluate;
        public final ImageView im_moneyedit;
        public final ImageView im_daynumber;
        public final ImageView im_fare;
        public final ImageView mtv_phone;
        private final StarBar starBar;
        public final ImageView mim_gender;
        private final TextView mtv_name;
        private final TextView tv_daynumber;
        private final TextView tv_fare;
        private final TextView tv_gongjia;
        private final TextView mjiguan;
        private final TextView tv_height;
        private final TextView tv_year;
        private final TextView tv_nation;
        private final TextView tv_workernumber;
        private final TextView mtv_zizhi;
        private final TextView mtv_state;
        private final TextView mtv_site;
        private final RelativeLayout mrl_site;
        private final LinearLayout mrl_zizhi;
        private final RelativeLayout rl_kzgcs;
        private final RelativeLayout mrl_zhengxing;
        private final TextView mtv_zhengxing;
        private final Button mbt_choice;
        private final Button mbt_refuse;
        private final Button btRefusea;
        private final Button btAccepta;
        private final Button mbt_accept;
        private final RelativeLayout mRlworkermoney;
        private final RelativeLayout rlfare;
        private final RelativeLayout rldaymun;
        private final RelativeLayout mRlworkermun;
        /**
         * Same view as im_numedit; the bind code hides it through one name and sets its click
         * listener through the other.
         */
        public final ImageView mIm_numedit;
        public final ImageView mIm_moneyedit;
        private final TextView mTv_money;
        private final TextView mTv_workernum;
        private final TextView mTv_temperature;
        private final TextView tv_xm;
        private final TextView tv_kzgctext;
        private final TextView tv_browsenum;
        private final TextView tv_rankingsnum;
        private final Button bt_navigation;
        private final Button bt_cancle;
        private final Button bt_chat;
        private final View viewone;
        private final View viewtwo;
        private final LinearLayout ll_bt;
        private final RelativeLayout rl;
        private final FrameLayout fl;
        private final LinearLayout llBta;
        private final View viewthree;
        private final TextView mTv_distance;
        private final MySpannableTextView tvContent;


        public ViewHolder(View itemView) {
            // Every lookup depends on view_card_item holding these ids; a missing id leaves the
            // field null and fails at the first bind that touches it.
            super(itemView);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            fl = (FrameLayout) itemView.findViewById(R.id.fl);
            ll_bt = (LinearLayout) itemView.findViewById(R.id.ll_bt);
            rpingjia = (RelativeLayout) itemView.findViewById(R.id.rpingjia);
            imageView = itemView.findViewById(R.id.im_head);
            im_state = itemView.findViewById(R.id.im_state);
            im_numedit = itemView.findViewById(R.id.im_numedit);
            im_evaluate = itemView.findViewById(R.id.im_evaluate);
            im_moneyedit = itemView.findViewById(R.id.im_moneyedit);
            im_daynumber = itemView.findViewById(R.id.im_daynumber);
            im_fare = itemView.findViewById(R.id.im_fare);
            mtv_phone = itemView.findViewById(R.id.tv_phone);
            starBar = itemView.findViewById(R.id.starBar);
            mim_gender = itemView.findViewById(R.id.im_gender);
            mtv_name = itemView.findViewById(R.id.tv_name);
            tv_daynumber = itemView.findViewById(R.id.tv_daynumber);
            tv_fare = itemView.findViewById(R.id.tv_fare);
            tv_gongjia = itemView.findViewById(R.id.tv_gongjia);
            mjiguan = itemView.findViewById(R.id.jiguan);
            tv_height = itemView.findViewById(R.id.tv_height);
            tv_year = itemView.findViewById(R.id.tv_year);
            tv_nation = itemView.findViewById(R.id.tv_nation);
            tv_workernumber = itemView.findViewById(R.id.tv_workernumber);
            mtv_zizhi = itemView.findViewById(R.id.tv_zizhi);
            mtv_state = itemView.findViewById(R.id.tv_state);
            mtv_site = itemView.findViewById(R.id.tv_site);
            mrl_site = itemView.findViewById(R.id.rl_site);
            mrl_zizhi = itemView.findViewById(R.id.rl_zizhi);
            rl_kzgcs = itemView.findViewById(R.id.rl_kzgcs);
            mrl_zhengxing = itemView.findViewById(R.id.rl_zhengxing);
            mtv_zhengxing = itemView.findViewById(R.id.tv_zhengxing);
            mbt_choice = itemView.findViewById(R.id.bt_Choice);
            mbt_refuse = itemView.findViewById(R.id.bt_refuse);
            btRefusea = itemView.findViewById(R.id.bt_refusea);
            btAccepta = itemView.findViewById(R.id.bt_accepta);
            mbt_accept = itemView.findViewById(R.id.bt_accept);
            mRlworkermoney = itemView.findViewById(R.id.rlworkermoney);
            rlfare = itemView.findViewById(R.id.rlfare);
            rldaymun = itemView.findViewById(R.id.rldaymun);
            mRlworkermun = itemView.findViewById(R.id.rlworkermun);
            mIm_numedit = itemView.findViewById(R.id.im_numedit);
            mIm_moneyedit = itemView.findViewById(R.id.im_moneyedit);
            mTv_money = itemView.findViewById(R.id.tv_money);
            mTv_workernum = itemView.findViewById(R.id.tv_workernum);
            mTv_temperature = itemView.findViewById(R.id.tv_temperature);
            tv_xm = itemView.findViewById(R.id.tv_xm);
            tv_kzgctext = itemView.findViewById(R.id.tv_kzgctext);
            tv_browsenum = itemView.findViewById(R.id.tv_browsenum);
            tv_rankingsnum = itemView.findViewById(R.id.tv_rankingsnum);
            bt_navigation = itemView.findViewById(R.id.bt_Navigation);
            bt_cancle = itemView.findViewById(R.id.bt_cancle);
            bt_chat = itemView.findViewById(R.id.bt_chat);
            viewone = itemView.findViewById(R.id.viewone);
            viewtwo = itemView.findViewById(R.id.viewtwo);
            llBta = (LinearLayout) itemView.findViewById(R.id.ll_bta);
            viewthree = itemView.findViewById(R.id.viewthree);
            mTv_distance = itemView.findViewById(R.id.tv_distance);
            tvContent = itemView.findViewById(R.id.tv_content);

        }
    }


    /**
     * Posts a new price for one share type and, on code 0, rewrites the money label from the
     * arguments; failures are only logged and the label keeps its old text.
     */
    private void modifyMoneyMessage(ViewHolder holder, String price, String id, String size) {
        LogUtils.e(TAG, "修改出工单价====" + price + "--id===" + id + "--area--" + size);
        HashMap<String, String> map = new HashMap<>();
        map.put("price", price);
        // Area goes out only for contract work; other codes send price and share_type_id alone.
        if (bossCode == 3) {
            map.put("area", size);

        }
        map.put("share_type_id", id);
        // The empty fourth argument goes to OkHttp.postUserStatus as given; all update and order
        // calls in this class pass it the same way.
        OkHttp.postUserStatus(mcontext, HttpUtil.host + "/share/update_price_info", map, "", new HttpCallBack() {

            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onNetError(String errorMessage) {
                LogUtils.e(TAG, "errorMessage---------" + errorMessage);


            }

            @Override
            public void onServerError(final String response, int code) {
                LogUtils.e(TAG, "response---------" + response + "------code---" + code);
            }

            @Override
            public void onSuccess(final String response, int code) {
                // The label is built from the values posted, not from the response. For example,
                // bossCode 3 with price "35" and size "200" shows "200平方米,35元/平方米".
                if (code == 0) {
                    LogUtils.e(TAG, "修改出工单价------code---" + code + "---------" + response);
                    Gson gson = new Gson();

                    // For contract work, a "0" in either field gives the combined negotiable text;
                    // for other codes a price of "0" shows 面议.
                    if (bossCode == 3) {
                        if (!price.equals("0") && !size.equals("0")) {
                            holder.mTv_money.setText(size + "平方米," + price + "元/平方米");

                        } else {
                            holder.mTv_money.setText("面积面议，单价面议");

                        }
                    } else if (price.equals("0")) {
                        holder.mTv_money.setText("面议");

                    } else {
                        holder.mTv_money.setText(price + "元/人");

                    }
                }
            }
        });
    }

    /**
     * Sends the headcount under the key "team" to the same update endpoint as the price edits.
     */
    private void modifyPeople(ViewHolder holder, String peoplenum, String id) {
        LogUtils.e(TAG, "修改出工人数====" + peoplenum + "--id===" + id);
        HashMap<String, String> map = new HashMap<>();
        // The picked number is posted as given; on code 0 the label shows it with 人, e.g. "5"
        // shows "5人".
        map.put("team", peoplenum);
        map.put("share_type_id", id);
        OkHttp.postUserStatus(mcontext, HttpUtil.host + "/share/update_price_info", map, "", new HttpCallBack() {

            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onNetError(String errorMessage) {
                LogUtils.e(TAG, "errorMessage---------" + errorMessage);


            }

            @Override
            public void onServerError(final String response, int code) {
                LogUtils.e(TAG, "response---------" + response + "------code---" + code);
            }

            @Override
            public void onSuccess(final String response, int code) {
                if (code == 0) {
                    LogUtils.e(TAG, "修改出工人数------code---" + code + "---------" + response);
                    Gson gson = new Gson();
                    // The label uses the posted value, so it can differ from the server's stored
                    // value if the server adjusts it.
                    holder.mTv_workernum.setText(peoplenum + "人");
                }
            }
        });
    }

    /**
     * Day and fare edits share this call, and both keys are always sent to
     * /share/update_price_info. A day edit posts tf "0"; a fare edit posts days 0. On success the
     * label to refresh is chosen by the static SelectMoreTypeDialogNew.code, not by these arguments.
     */
    private void modifyDay(ViewHolder holder, int daynum, String tfee, String id) {
        // daynum is already in days: the month picker multiplies by 30 before calling, and the
        // fare picker passes 0.
        LogUtils.e(TAG, "修改出工天数==days==" + daynum + "--id===" + id);
        HashMap<String, String> map = new HashMap<>();
        // Both keys go out every time, so a day edit also posts tf "0" and a fare edit also posts
        // days "0".
        map.put("days", String.valueOf(daynum));
        map.put("tf", tfee);
        map.put("share_type_id", id);
        OkHttp.postUserStatus(mcontext, HttpUtil.host + "/share/update_price_info", map, "", new HttpCallBack() {

            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onNetError(String errorMessage) {
                LogUtils.e(TAG, "errorMessage---------" + errorMessage);


            }

            @Override
            public void onServerError(final String response, int code) {
                LogUtils.e(TAG, "response---------" + response + "------code---" + code);
            }

            @Override
            public void onSuccess(final String response, int code) {
                if (code == 0) {
                    LogUtils.e(TAG, "修改出工人天数------code---" + code + "---------" + response);
                    Gson gson = new Gson();
                    // SelectMoreTypeDialogNew.code is a static value. It is set when a picker opens:
                    // 10 for days, 11 for months, 9 for fare. It is read again only here, when
                    // this response comes back. If another picker is opened before the response
                    // arrives, the code changes, and a different label gets refreshed (or none at
                    // all).
                    if (SelectMoreTypeDialogNew.code == 10) {
                        Log.e(TAG, "onSuccess: 修改出工人天数-------00000--");
                        Log.e(TAG, "onSuccess: 修改出工人天数-------2222222--");
                        // Shows the posted day count, e.g. 15 shows "15天".
                        holder.tv_daynumber.setText(daynum + "天");

                    } else if (SelectMoreTypeDialogNew.code == 11) {
                        // Turns the posted days back into months with integer division, e.g. 90
                        // shows "3个月".
                        holder.tv_daynumber.setText(daynum / 30 + "个月");

                    } else if (SelectMoreTypeDialogNew.code == 9) {
                        // Shows the fare as posted, e.g. "20" shows "20元".
                        holder.tv_fare.setText(tfee + "元");
                    }

                }
            }
        });
    }

    /**
     * 确认电话联系 来自 受邀者
     */

    private void sureCall(ViewHolder holder) {
        // The body is empty, so the server must find the order from the session; on code 0 only
        // ShareActivity.finishJp runs and the card is left as it is.
        HashMap<String, String> map = new HashMap<>();
        OkHttp.postUserStatus(mcontext, HttpUtil.host + "/share/order/ensure_call", map, "", new HttpCallBack() {

            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onNetError(String errorMessage) {
                LogUtils.e(TAG, "errorMessage---------" + errorMessage);


            }

            @Override
            public void onServerError(final String response, int code) {
                LogUtils.e(TAG, "response---------" + response + "------code---" + code);
            }

            @Override
            public void onSuccess(final String response, int code) {
                if (code == 0) {
                    LogUtils.e(TAG, "受邀者确认电话联系------code---" + code + "---------" + response);
                    Gson gson = new Gson();
                    ((ShareActivity) Constant.activity).finishJp();

                }
            }
        });
    }

    /**
     * 确认电话联系 来自 邀请者
     */

    private void bossSureCall(ViewHolder holder) {
        // Sends the adapter's st field, not the row's order_st. On code 0 the card shows 等待上工 with
        // a phone button, and finsh runs on the listener.
        HashMap<String, String> map = new HashMap<>();
        LogUtils.e(TAG, "st====" + st);

        // st is the same for every card, so all cards post the same value here.
        map.put("st", String.valueOf(st));
        OkHttp.postUserStatus(mcontext, HttpUtil.host + "/share/order/ensure_call/b", map, "", new HttpCallBack() {

            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onNetError(String errorMessage) {
                LogUtils.e(TAG, "errorMessage---------" + errorMessage);


            }

            @Override
            public void onServerError(final String response, int code) {
                LogUtils.e(TAG, "response---------" + response + "------code---" + code);
            }

            @Override
            public void onSuccess(final String response, int code) {
                if (code == 0) {
                    LogUtils.e(TAG, "--qweqweqqwe----邀请者确认电话联系------code---" + code + "---------" + response);
                    Gson gson = new Gson();

                    // The card is updated at once from the response code, without waiting for the
                    // next bind.
                    holder.mbt_choice.setVisibility(View.GONE);
                    holder.mbt_refuse.setText("等待上工");
                    holder.mbt_refuse.setBackgroundResource(R.drawable.deginbuttonshare);
                    holder.mbt_refuse.setVisibility(View.VISIBLE);
                    holder.mbt_accept.setText("电话联系");
                    holder.mbt_accept.setVisibility(View.VISIBLE);
                    // finsh is called without a null check, so the listener must be set before
                    // this response arrives.
                    mshareBossInterface.finsh();
                }
            }
        });
    }

    /**
     * 订单取消
     */
    private void cancelOrder(int st, int id, String pathSuffix) {
        // The parameter st hides the field st, so the value comes from the caller (the row's
        // order_st).
        HashMap<String, String> map = new HashMap<>();
        map.put("st", String.valueOf(st));
        // Only the "/b" suffix contains "b", so only that path sends oid; the plain path sends st
        // alone.
        if (pathSuffix.contains("b")) {
            map.put("oid", String.valueOf(id));

        }
        Log.e(TAG, "cancelOrder: 订单取消-------st==" + st + "---oid====" + id + "----path====" + pathSuffix);
        // The path is built from the suffix: "" posts to /share/order/cancel and "/b" posts to
        // /share/order/cancel/b.
        OkHttp.postUserStatus(mcontext, HttpUtil.host + "/share/order/cancel" + pathSuffix, map, "", new HttpCallBack() {

            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onNetError(String errorMessage) {
                LogUtils.e(TAG, "errorMessage---------" + errorMessage);


            }

            @Override
            public void onServerError(final String response, int code) {
                LogUtils.e(TAG, "response---------" + response + "------code---" + code);
            }

            @Override
            public void onSuccess(final String response, int code) {
                if (code == 0) {
                    LogUtils.e(TAG, "受邀者取消------code---" + code + "---------" + response);
                    // On code 0 a toast confirms and ShareActivity.finishJp runs; other codes and
                    // errors are only logged.
                    jameson.io.library.util.ToastUtils.show(mcontext, "取消成功");

                    Gson gson = new Gson();
                    ((ShareActivity) Constant.activity).finishJp();

                }
            }
        });
    }

    /**
     * 确认上工
     */
    private void sureWork(int st, ViewHolder holder) {
        // Sends the row's order_st and no order id; on code 0 ShareActivity.finishJp runs and the
        // card is not changed.
        HashMap<String, String> map = new HashMap<>();
        map.put("st", String.valueOf(st));
        OkHttp.postUserStatus(mcontext, HttpUtil.host + "/share/order/begin", map, "", new HttpCallBack() {

            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onNetError(String errorMessage) {
                LogUtils.e(TAG, "errorMessage---------" + errorMessage);


            }

            @Override
            public void onServerError(final String response, int code) {
                LogUtils.e(TAG, "response---------" + response + "------code---" + code);
            }

            @Override
            public void onSuccess(final String response, int code) {
                if (code == 0) {
                    LogUtils.e(TAG, "受邀者确认开工------code---" + code + "---------" + response);
                    Gson gson = new Gson();
                    ((ShareActivity) Constant.activity).finishJp();

                }
            }
        });
    }

    /**
     * 邀请者 确认完工
     */
    private void bossSureWork(int st, ViewHolder holder, int id) {
        // Sends st and the order id. Code 0 turns the left button into 支付, shows a toast and calls
        // finishJp; 901 and 902 hand the raw response to bossSurePay. Other codes are ignored.
        LogUtils.e(TAG, "-邀请者确认完工--st===" + st);

        HashMap<String, String> map = new HashMap<>();
        map.put("st", String.valueOf(st));
        map.put("oid", String.valueOf(id));
        OkHttp.postUserStatus(mcontext, HttpUtil.host + "/share/order/finish", map, "", new HttpCallBack() {

            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onNetError(String errorMessage) {
                LogUtils.e(TAG, "errorMessage---------" + errorMessage);


            }

            @Override
            public void onServerError(final String response, int code) {
                LogUtils.e(TAG, "response---------" + response + "------code---" + code);
            }

            @Override
            public void onSuccess(final String response, int code) {
                if (code == 0) {
                    LogUtils.e(TAG, "邀请者确认完工------code---" + code + "---------" + response);
                    Gson gson = new Gson();

                    holder.mbt_choice.setVisibility(View.GONE);
                    holder.mbt_refuse.setText("支付");
                    holder.mbt_refuse.setVisibility(View.VISIBLE);
                    holder.mbt_accept.setText("电话联系");
                    holder.mbt_accept.setVisibility(View.VISIBLE);
                    jameson.io.library.util.ToastUtils.show(mcontext, "确认完工成功");
                    ((ShareActivity) Constant.activity).finishJp();

                } else if (code == 901 || code == 902) {
                    // The response text is passed on unparsed, so bossSurePay has to read the body
                    // itself.
                    mshareBossInterface.bossSurePay(response);
                }
            }
        });
    }

    /**
     * Fetches the work-type ranges once and turns each min, max and grad triple into the text
     * lists the pickers show. Code 409 logs the user out. Other codes, failures and parse errors
     * change nothing, and the lists stay empty.
     */
    private void getWorkTypeData() {
        // Reads alc from SPUtils, not from the constructor's alc, and appends ".4" as getPhone
        // does.
        String alc = SPUtils.get(mcontext, "alc", "") + ".4";
        String url = HttpUtil.getWorkType;

        HashMap<String, String> map = new HashMap<>();
        map.put("alc", alc);
        map.put("client_id", Constant.phoneID);
        map.put("client_name", Constant.phoneName);

        // Uses the OkHttpUtils client and its StringCallback, while getPhone uses OkGo.
        PostFormBuilder builder = OkHttpUtils.post().url(url);

        PostFormBuilder params = builder.params(map);


        RequestCall call = params.build();
        call.execute(new com.zhy.http.okhttp.callback.StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {

                Log.e(TAG, "onError: " + e.getMessage());

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: 获取工种类型" + response);
                JSONObject json = null;
                try {
                    json = new JSONObject(response);
                    // "code" and "message" must both be present, or JSONException skips building
                    // the lists.
                    int code = json.getInt("code");
                    String message = json.getString("message");
                    switch (code) {
                        case 0:
                            Gson gson = new Gson();
                            workTypeBean = gson.fromJson(response, WorkTypeNewBean.class);

                            // Each count is (max - min) / grad. A grad of 0 throws
                            // ArithmeticException, which the JSONException catch does not handle,
                            // so no list is filled.
                            sizeListGrad = (workTypeBean.getData().getArea().getMax() - workTypeBean.getData().getArea().getMin()) / workTypeBean.getData().getArea().getGrad();
                            priceListtGrad = (workTypeBean.getData().getMeter_price().getMax() - workTypeBean.getData().getMeter_price().getMin()) / workTypeBean.getData().getMeter_price().getGrad();
                            numListGrad = (workTypeBean.getData().getHuman_num().getMax() - workTypeBean.getData().getHuman_num().getMin()) / workTypeBean.getData().getHuman_num().getGrad();
                            dayListGrad = (workTypeBean.getData().getWork_days().getMax() - workTypeBean.getData().getWork_days().getMin()) / workTypeBean.getData().getWork_days().getGrad();
                            tfeeListGrad = (workTypeBean.getData().getTfee().getMax() - workTypeBean.getData().getTfee().getMin()) / workTypeBean.getData().getTfee().getGrad();
                            moneyListGrad = (workTypeBean.getData().getShare_unit_price().getMax() - workTypeBean.getData().getShare_unit_price().getMin()) / workTypeBean.getData().getShare_unit_price().getGrad();


                            // Index 0 is 面议 and index i is min + (i - 1) * grad. Example: min 50,
                            // max 500, grad 50 gives 9 entries: 面议, 50, 100 … 400.
                            for (int i = 0; i < sizeListGrad; i++) {
                                if (i == 0) {
                                    sizeList.add("面议");
                                } else {
                                    sizeList.add(workTypeBean.getData().getArea().getMin() + (i - 1) * workTypeBean.getData().getArea().getGrad() + "");
                                }

                            }
                            for (int i = 0; i < priceListtGrad; i++) {
                                if (i == 0) {
                                    priceList.add("面议");
                                } else {
                                    priceList.add(workTypeBean.getData().getMeter_price().getMin() + (i - 1) * workTypeBean.getData().getMeter_price().getGrad() + "");
                                }
                            }
                            // Index 0 is 面议 and index i is min + grad * i, so the minimum itself
                            // is never offered. Example: min 100, max 500, grad 100 gives 面议, 200,
                            // 300, 400.
                            for (int i = 0; i < moneyListGrad; i++) {
                                if (i == 0) {
                                    workerMoneyList.add("面议");
                                } else {
                                    workerMoneyList.add(workTypeBean.getData().getShare_unit_price().getMin() + workTypeBean.getData().getShare_unit_price().getGrad() * i + "");

                                }

                            }
                            // No 面议 entry here: index i is min + grad * i. Example: min 1, max 10,
                            // grad 1 gives 1 to 9.
                            for (int i = 0; i < numListGrad; i++) {
                                currentDataList.add(workTypeBean.getData().getHuman_num().getMin() + workTypeBean.getData().getHuman_num().getGrad() * i + "");
                            }

                            // st is read when the response arrives; months use a fixed list of 1
                            // to 12 instead of the day range.
                            if (st != 2) {
                                for (int i = 0; i < dayListGrad; i++) {
                                    dayDataList.add(workTypeBean.getData().getWork_days().getMin() + workTypeBean.getData().getWork_days().getGrad() * i + "");
                                }
                            } else {
                                for (int i = 0; i < 12; i++) {
                                    dayDataList.add((i + 1) + "");
                                }
                            }

                            // Index i is min + grad * i with no 面议 entry, so every fare entry
                            // parses as a number.
                            for (int i = 0; i < tfeeListGrad; i++) {
                                tfeeDataList.add(workTypeBean.getData().getTfee().getMin() + workTypeBean.getData().getTfee().getGrad() * i + "");
                            }

                            Log.e(TAG, "onResponse:sizeList== " + sizeList.size() + "----priceList---" + priceList.size());

                            break;
                        case 409:
                            // Uses the application context for the toast so that it still shows if
                            // the screen goes away, then logs out through mcontext.
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(mcontext);
                            break;
                        default:

                            break;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Returns true only when the exact package name appears among the installed packages; a null
     * list counts as not installed.
     */
    private boolean isAvilible(Context context, String packagename) {
        PackageManager packageManager = context.getPackageManager();

        // Flag 0 asks for basic package info, which is enough because only packageName is read.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packagename);
    }

    private static final double EARTH_RADIUS = 6378137.0;//赤道半径(单位m)

    /**
     * Great-circle distance in metres with longitude passed first. The rounding keeps only whole
     * metres.
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // This is the haversine form: a and b are the latitude and longitude differences in
        // radians, and s is the central angle before it is scaled by the radius.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Math.round returns a long, and a long divided by 10000 drops the remainder. So 1234.5678
        // becomes 12345678, then 1234, and is returned as 1234.0.
        s = Math.round(s * 10000) / 10000;
        return s;
    }

    /**
     * Turns degrees into radians; for example, 180 gives Math.PI.
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * Uses the spherical law of cosines and returns text: under 1 km as whole metres, otherwise as
     * km with two decimals. Example: 0.4567 gives "456m" and 3.14159 gives "3.14km".
     */
    public String getDistance(LatLng startPoi, LatLng endPoi) {
        // k equals Math.PI / 180, so multiplying by k turns degrees into radians. x1 and y1 hold
        // the two latitudes, and x2 and y2 the two longitudes.
        double k = 0.017453292519943295D;
        double x1 = startPoi.latitude * k;
        double y1 = endPoi.latitude * k;
        double x2 = startPoi.longitude * k;
        double y2 = endPoi.longitude * k;
        // The arc angle times 6371 gives the value that the suffixes below label as kilometres.
        double distancePid = Math.acos(Math.sin(x1) * Math.sin(y1) + Math.cos(x1) * Math.cos(y1) * Math.cos(y2 - x2)) * 6371D;
        // The metres branch truncates with an int cast, so 0.9999 gives "999m", not "1000m".
        if (distancePid < 1D) {
            return (int) (distancePid * 1000) + "m";
        }
        // String.format uses the device's default locale, so the decimal separator in the km text
        // can be a comma.
        return String.format("%.2f", new Object[]{Double.valueOf(distancePid)}) + "km";
    }

    /**
     * 导航对话框
     */
    private void daohang() {
        // Inflates a new view and dialog on every tap. Rows for map apps that are not installed
        // are hidden before the dialog is shown.
        View daohangView = View.inflate(mcontext, R.layout.daohang_dialog, null);
        daohangdialog = new NavigationDialog(mactivity, daohangView);

        LinearLayout baidtu_daohangll = (LinearLayout) daohangView.findViewById(R.id.ll_baidu);
        LinearLayout gaode_daohangll = (LinearLayout) daohangView.findViewById(R.id.ll_gaode);

        TextView baidu_daohangtv = (TextView) daohangView.findViewById(R.id.tv_bd);
        TextView gaode_daohangtv = (TextView) daohangView.findViewById(R.id.tv_gd);

        TextView qx_daohangtv = (TextView) daohangView.findViewById(R.id.tv_qx);

        // The flags were set once in the constructor, so an app installed later still stays
        // hidden.
        if (hasBaiduMap == false) {
            baidtu_daohangll.setVisibility(View.GONE);
        }
        if (hasAmapMap == false) {
            gaode_daohangll.setVisibility(View.GONE);
        }
        // Listeners are set after show; the dialog is already on screen, but no tap can arrive
        // before this method returns.
        daohangdialog.show();
        qx_daohangtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                daohangdialog.dismiss();
            }
        });
        // The Baidu handler parses the target strings inside a try, so a parse failure or a failed
        // launch shows a toast instead of throwing.
        baidu_daohangtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasBaiduMap) {
                    try {
                        // The target goes in as latlng with a fixed name and driving mode;
                        // Intent.getIntent parses the intent URI, which names the Baidu package
                        // and a custom scheme.
                        Intent intent = Intent.getIntent("intent://map/direction?destination=latlng:" + Double.parseDouble(mubiaoTlatitude) + "," + Double.parseDouble(mubiaoTlongitude) + "|name:终点&mode=driving&&src=com.tordanix#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        mcontext.startActivity(intent); //启动调用
                    } catch (Exception e) {
                        // Any exception, from parsing the numbers or from starting the activity,
                        // ends up in this one toast.
                        Toast.makeText(mcontext, "路线规划错误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mcontext, "未安装百度地图！", Toast.LENGTH_SHORT).show();
                }
            }

        });
        // Here the coordinate conversion runs outside any try, so a target string that does not
        // parse, or a missing activity, throws from the click.
        gaode_daohangtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 百度坐标转换为高德坐标
                double x_pi = Math.PI * 3000.0 / 180.0;
                // The target's longitude and latitude are shifted by fixed offsets. The polar
                // radius z and angle theta are then each adjusted by a small sine or cosine term.
                double x = Double.parseDouble(mubiaoTlongitude) - 0.0065;
                double y = Double.parseDouble(mubiaoTlatitude) - 0.006;
                double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
                double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
                // Back to Cartesian form: the converted longitude is z·cos(theta) and the
                // converted latitude is z·sin(theta).
                double lonRouteGuide = z * Math.cos(theta);
                double latRouteGuide = z * Math.sin(theta);

                // The conversion above runs even when the app is missing; only the launch is
                // skipped.
                if (hasAmapMap) {
                    StringBuffer stringBuffer = new StringBuffer()
                            .append("androidamap://navi?sourceApplication=").append("com.tordanix")
                            .append("&poiname=").append("")
                            .append("&lat=").append(latRouteGuide)
                            .append("&lon=").append(lonRouteGuide)
                            .append("&dev=").append(0)
                            .append("&style=").append(0);
                    // The URI carries the app id as sourceApplication, an empty poiname, the
                    // converted lat and lon, and dev and style set to 0.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
                    // Setting the package means only that app can handle the intent; if it cannot
                    // be started, startActivity throws ActivityNotFoundException.
                    intent.setPackage("com.autonavi.minimap");
                    mcontext.startActivity(intent);

                } else {
                    Toast.makeText(mcontext, "未安装高德地图！", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * 获取天气
     */
    public void getWeatherData(final String city) {
        // Sends the city as a GET query parameter to a public weather service, and only the
        // temperature is read from the reply.
        HashMap<String, String> map = new HashMap<>();
        map.put("city", city);
        String url = "http://wthrcdn.etouch.cn/weather_mini";
        GetBuilder builder = OkHttpUtils.get().url(url);
        GetBuilder params = builder.params(map);

        RequestCall call = params.build();
        // Failures are silent: onError is empty and parse errors only log the raw body, so
        // Constant.temperation keeps its previous value.
        call.execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();

                    // The body is mapped to WeatherBean; a missing data object throws
                    // NullPointerException on the next line, which the catch below logs.
                    WeatherBean weatherBean = gson.fromJson(response, WeatherBean.class);
                    String wendu = weatherBean.getData().getWendu();
                    Log.e(TAG, "onResponse: 温度：" + city + "======" + wendu);

                    // Stores the value in shared state without notifying the adapter, so cards
                    // show it only when they are bound again.
                    Constant.temperation = wendu;

                } catch (Exception e) {
                    Log.e(TAG, "onResponse: 天气数据解析异常：" + response);
                }
            }
        });


    }

    /**
     * 去打电话
     */
    private void setCall(String mobile) {
        // Asks the user to confirm the number first and dials only after onSure, so declining
        // leaves nothing to clean up.
        LogUtils.e(TAG, "打电话确认的对话框-------");
        ActivityUtils.alertMessageDialog(mcontext, "确认拨打：" + mobile, new DialogSureClickListener() {
            @Override
            public void onSure() {
                // The CALL_PHONE permission is checked again when the user confirms, because the
                // toast in getPhone does not stop the flow.
                if (XXPermissions.isHasPermission(mcontext, android.Manifest.permission.CALL_PHONE)) {
                    try {
                        // ACTION_CALL dials straight away, without the dialer screen, which is why
                        // the permission is needed.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
                        mcontext.startActivity(intent);
                    } catch (Exception e) {
                        // Both failure paths show the same toast and open the app's permission
                        // settings.
                        ToastUtils.showShort(mcontext, "请检查权限是否开启");
                        e.printStackTrace();
                        XXPermissions.gotoPermissionSettings(mcontext);
                    }
                } else {
                    ToastUtils.showShort(mcontext, "请检查权限是否开启");
                    XXPermissions.gotoPermissionSettings(mcontext);
                }
            }
        });
    }
}

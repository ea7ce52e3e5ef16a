/*
 * Shows recruitment listings as a horizontal card carousel with one tab per work type, and runs a
 * pay-or-share flow when the server answers a page request with 904. Startup loads the work types
 * into the tabs, the parallel lst list and the salary labels, then requests page 1. Each page is
 * appended to messageList, which the card adapter reads. Tab changes, a location filter from
 * SeatActivity and a finished payment all restart from page 1 through finshData. A 904 answer
 * leads through share or price prompts to the payment-method dialog and, for wallet payment, a
 * password dialog before sharepay runs.
 */
package com.tordanix.sharejob;

import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.activity.my.MyWalletActivity;
import com.tordanix.boss.activity.my.ResetPayPasswordActivity;
import com.tordanix.boss.activity.my.SetPayPasswordActivity;
import com.tordanix.boss.activity.my.ShareSelfActivity;
import com.tordanix.boss.bean.BalanceBean;
import com.tordanix.boss.bean.Friend;
import com.tordanix.boss.bean.GoShareBean;
import com.tordanix.boss.bean.RecruitMessageBean;
import com.tordanix.boss.bean.RecruitWorkTypeBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.PayUtils;
import com.tordanix.utils.PulToLeftViewGroupl;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.view.CardScaleHelper;
import com.tordanix.view.CommonPopupWindow;
import com.tordanix.view.SpeedRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for im_seat and the payment dialog's views, dispatched by view id in onClick, and
 * implements RongIM.UserInfoProvider through getUserInfo, which reads userIdList.
 */
public class RecruitActivity extends AppCompatActivity implements View.OnClickListener,  RongIM.UserInfoProvider {
/**
 * Holds the string from getClass().toString(), e.g. "class com.tordanix.sharejob.RecruitActivity",
 * and tags most of the log calls here.
 */
private String TAG=getClass().toString();
    private ImageView im_edit, im_seat, iv_finish, iv_finisha, im_returna,im_search,imreturn;
    private SpeedRecyclerView mRecyclerView;
    private RecruitCardAdapter cardAdapter;
    private CommonPopupWindow window;
    private CommonPopupWindow.LayoutGravity layoutGravity;
    /**
     * Last card position seen by notifyBackgroundChange; it starts at -1, so the first check after
     * a carousel is built records position 0.
     */
    private int mLastPos = -1;
    private CardScaleHelper mCardScaleHelper = null;
    private PulToLeftViewGroupl pull;
    private TabLayout viewpagertab ;
    private boolean isFinsh;
    /**
     * Page number sent to /recruit/pagination; finshData resets it to 1 and each pull-to-load
     * raises it by one.
     */
    private int mpage = 1;
    /**
     * Work-type id sent as "wt". It starts as "1" and is replaced by the id of the selected tab's
     * lst entry once isOne is false.
     */
    private String wtype = "1";
    /**
     * Work types shown as tabs, kept in the same order as the tabs so a tab position indexes
     * straight into this list; types filtered out of the tabs are left out here too.
     */
    private List<RecruitWorkTypeBean.DataBean.ListBean> lst;
    private Button bt_up, bt_money;
    /**
     * True until the first page answers with code 0. While it is true, tab selections are ignored,
     * so TabLayout's automatic selection of the first tab added in getRecruitWorkTypeData does not
     * start a second request.
     */
    private boolean isOne;
    private String alc;
    private int userId;
    private String name;
    private TextView tv_mo, tv_walletmoney, tv_lacking, tv_allmoney;
    private ImageView iv_walletsure, iv_wxsure, iv_zfbsure;
    private LinearLayout llUp;
    private double money;
    /**
     * Payment method picked in the payment dialog: 1 for the rl_wx row, 2 for rl_zhifubao, 3 for
     * the wallet. It is sent as pay_method and read again in sharepay's callback to decide what
     * happens on success.
     */
    private int mCode;
    /**
     * Server path from the 904 answer; sharepay posts to HttpUtil.host plus this path.
     */
    private String pagePayPath;
    private Dialog dialog, pwdDialog;
    private RelativeLayout rl_allmoney, rl_wallet, rl_wx, rl_zhifubao;
    /**
     * Wallet balance as the server's string, or null until the callback in getRBanlanceFromServer
     * sets it.
     */
    private String balance;
    /**
     * 1 when the last page held 10 or more items, 0 when it held fewer; pull-to-load asks for the
     * next page only while this is 1.
     */
    private int num=0;
    private String pasword;
    /**
     * True only after a complete password has been entered and no key has been pressed since; the
     * confirm button in the password dialog sends no payment while this is false.
     */
    private boolean ispawdSure;
    /**
     * Users that getUserInfo searches: the current user plus each listing's poster. Entries are
     * appended on every successful page and the list is never cleared, so entries can repeat.
     */
    private List<Friend> userIdList;
    /**
     * Salary labels built from the work-type response and passed to every RecruitCardAdapter.
     */
    private List<String>moneydList;
    private int isself;
    /**
     * Location filter sent as "location_invoice" with every page request; it stays empty until
     * SeatActivity returns a "messageCode" extra.
     */
    private String location_invoice="";

    /**
     * Sets the layout before initView, which looks up the views. initData runs second because it
     * attaches the tab listener to viewpagertab, which initView finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit);
        // The translucent status and navigation flags are added only on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        initView();
        initData();
    }


    private void initView() {
        // Wraps the edit icon with DrawableCompat so the white tint also applies on older APIs;
        // the tinted drawable is set on im_edit further down.
        Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.mipmap.icon_address_edit));
        DrawableCompat.setTint(drawable, getResources().getColor(R.color.white));
        userIdList=new ArrayList<>();
        moneydList=new ArrayList<>();
        // Reads the cached nickname and user id; userId is -1 when no id is stored. Both go into
        // the Friend entry added for the current user on each page.
        name = (String) SPUtils.get(this, "nickname", "");
        userId = (Integer) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        imreturn = (ImageView) findViewById(R.id.im_return);
        bt_up = (Button) findViewById(R.id.bt_up);
        llUp = (LinearLayout) findViewById(R.id.ll_up);
        im_returna = (ImageView) findViewById(R.id.im_returna);
        im_edit = (ImageView) findViewById(R.id.im_edit);
        pull = (PulToLeftViewGroupl) findViewById(R.id.pull);
        mRecyclerView = (SpeedRecyclerView) findViewById(R.id.recyclerView);
        im_seat = (ImageView) findViewById(R.id.im_seat);
        im_search=(ImageView)findViewById(R.id.im_search);
        viewpagertab=(TabLayout) findViewById(R.id.viewpagertab);
        // im_seat goes through onClick. bt_up is routed there too, but the lambda set a few lines
        // below replaces that listener, so bt_up opens EditJobInfoActivity directly.
        im_seat.setOnClickListener(this);
        bt_up.setOnClickListener(this);
        im_returna.setOnClickListener(v -> finish());
        imreturn.setOnClickListener(v -> finish());
        // Starts the load chain: the work-type response fills the tabs, and only then is the first
        // page requested.
        getRecruitWorkTypeData();
        im_edit.setImageDrawable(drawable);
        bt_up.setOnClickListener(v -> EditJobInfoActivity.startActivity(RecruitActivity.this));
        im_edit.setOnClickListener(v -> {
                    LogUtils.e(TAG,"编辑点击了--------");
                    EditJobInfoActivity.startActivity(RecruitActivity.this);
                });
        im_search.setOnClickListener(v -> {
            LogUtils.e(TAG,"搜索点击了--------");
            RecruitSearchActivity.startActivity(RecruitActivity.this,1);
        });
    }


    /**
     * Creates messageList and lst, which the page and work-type callbacks fill. It also builds the
     * edit popup, reads the stored alc, asks for the balance and registers the tab listener.
     */
    private void initData() {
        messageList = new ArrayList<>();
        lst = new ArrayList<>();
        // Popup built from popup_edit. Its tv_comprehensive item opens EditJobInfoActivity and
        // then dismisses the popup if it is showing.
        window = new CommonPopupWindow(RecruitActivity.this, R.layout.popup_edit, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                getContentView().findViewById(R.id.tv_comprehensive).setOnClickListener(v -> {
                    Log.e(RecruitActivity.this.TAG, "initView: 点击了--------");
                    EditJobInfoActivity.startActivity(RecruitActivity.this);
                    PopupWindow popupWindow = RecruitActivity.this.window.getPopupWindow();
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                });
            }

            @Override
            protected void initEvent() {

            }

        };
        layoutGravity = new CommonPopupWindow.LayoutGravity(CommonPopupWindow.LayoutGravity.ALIGN_LEFT | CommonPopupWindow.LayoutGravity.TO_BOTTOM);
        // alc is read once here and sent with every sharepay request.
        alc = (String) SPUtils.get(this, "alc", "");
        isFinsh = true;
        isOne = true;
        // Asks for the wallet balance up front, so payDialog can compare it with the price once
        // the answer has arrived.
        getRBanlanceFromServer();
        viewpagertab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e(TAG, "onTabSelected:tab.getPosition()-111-- "+tab.getPosition());
                // Ignored while isOne is true. After that, the tab position picks the lst entry
                // whose id becomes wtype, e.g. position 2 sends lst.get(2).getId() as "wt", and
                // finshData reloads from page 1.
                if(isOne){
                }else {
                    Log.e(TAG, "onTabSelected: 11111111111111111");
                    wtype =String.valueOf(lst.get(tab.getPosition()).getId());
                    finshData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position =tab.getPosition();
                Log.e(TAG, "onTabSelected:tab.getPosition()-222-- "+tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position=tab.getPosition();
                Log.e(TAG, "onTabSelected:tab.getPosition()-333-- "+tab.getPosition());
            }
        });
    }

    /**
     * Restarts the list: it empties the shared messageList, puts the card helper's offset back to
     * 0, redraws the now empty adapter, then asks for page 1 of the current wtype and location
     * filter. Used after a tab change, after a successful payment, and on return with request code
     * 100 or from SeatActivity.
     */
    private void finshData() {
        if (messageList != null) {
            messageList.clear();
        }
        if (mCardScaleHelper != null) {
            mCardScaleHelper.mCurrentItemOffset = 0;
        }
        if (cardAdapter != null) {
            cardAdapter.notifyDataSetChanged();
        }
        mpage = 1;
        requestRecruit(mpage, wtype);
    }

    /**
     * The list object given to every RecruitCardAdapter. It is only cleared and appended to, never
     * replaced, so the adapter shows the changes after notifyDataSetChanged.
     */
    private List<RecruitMessageBean.DataBean.ListBean> messageList;

    /**
     * Builds the carousel for a fresh first page: a horizontal LinearLayoutManager, a new adapter
     * over messageList, a CardScaleHelper starting at card 0, the idle-scroll listener and the
     * pull-to-load listener.
     */
    private void initViewper() {
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layout);
        cardAdapter = new RecruitCardAdapter(RecruitActivity.this, messageList, userId,isself,moneydList);
        Log.e(TAG, "initViewper:shipei----------11111111 " );
        mRecyclerView.setAdapter(cardAdapter);
        // Clears any fling listener left from an earlier call, because initViewper runs once for
        // each non-empty first page and attaches a new CardScaleHelper each time.
        mRecyclerView.setOnFlingListener(null);
        cardAdapter.notifyDataSetChanged();
        mCardScaleHelper = new CardScaleHelper();
        mCardScaleHelper.setCurrentItemPos(0);
        mCardScaleHelper.attachToRecyclerView(mRecyclerView);
        notifyBackgroundChange();
        initBlurBackground();
        // Pull-to-left loads the next page; completeToUpload is called on both paths so the pull
        // view returns to rest.
        pull.setOnPullToLeftListener(new PulToLeftViewGroupl.OnPullToLeftListener() {
            @Override
            public void onReleaseFingerToUpload() {
                Log.e(TAG, "onTabSelected: 22222222222222222222222");
                // num is 0 once a page came back short, so there is nothing more to ask for.
                if (num == 0) {
                    pull.completeToUpload();
                    return;
                }
                isFinsh = true;
                // Example: after page 1 returned 10 items, num is 1, so this asks for page 2 and
                // its items are appended to messageList. If page 2 returns 4 items, num becomes 0
                // and later pulls stop at the check above.
                mpage = mpage + 1;
                requestRecruit(mpage, wtype);
                pull.completeToUpload();
                pull.completeToUpload();
            }

            @Override
            public void onStartToUpload() {

                Log.e("qweqwe", "onReleaseFingerToUpload------刷新了--11-");
            }
        });
    }

    /**
     * Rechecks the current card only when scrolling settles to SCROLL_STATE_IDLE, not on every
     * scroll frame.
     */
    private void initBlurBackground() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyBackgroundChange();
                }
            }
        });
    }

    /**
     * Records the helper's current card in mLastPos and returns early when it has not changed.
     * mCardScaleHelper must already exist; this holds because the method runs only from
     * initViewper and from the listener that initViewper adds.
     */
    private void notifyBackgroundChange() {
        if (mLastPos == mCardScaleHelper.getCurrentItemPos()) return;
        mLastPos = mCardScaleHelper.getCurrentItemPos();
    }


    /**
     * Handles im_seat and the payment dialog's views. The close cases need dialog to exist, which
     * holds because iv_finish and iv_finisha are bound only in payDialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_seat: {
                LogUtils.e(TAG,"im_seat点击了-------------");
                // Request code 111 is matched in onActivityResult, which reads the chosen location
                // filter.
                startActivityForResult(new Intent(this, SeatActivity.class), 111);
            }
            break;
            case R.id.tv_cancel: {
                dialog.dismiss();
            }
            break;
            case R.id.iv_finish:
            case R.id.iv_finisha: {
                dialog.dismiss();
            }
            break;
            case R.id.bt_money: {
                // mCode 1 and 2 pay at once with an empty wdcode. mCode 3, the wallet, first opens
                // the password dialog, whose confirm button calls sharepay with the encoded
                // password.
                if (mCode == 1) {
                    sharepay(wtype, pagePayPath, mCode + "", "1","");
                } else if (mCode == 2) {
                    sharepay(wtype, pagePayPath, mCode + "", "1","");
                } else if (mCode == 3) {

                    customDialog();
                }
            }
            break;
            // The three rows set mCode and move the check mark, in the wallet, rl_wx, rl_zhifubao
            // order used by setChoose.
            case R.id.rl_wallet: {
                mCode = 3;
                setChoose(View.VISIBLE, View.GONE, View.GONE);
            }
            break;
            case R.id.rl_wx: {
                mCode = 1;
                setChoose(View.GONE, View.VISIBLE, View.GONE);
            }
            break;
            case R.id.rl_zhifubao: {
                mCode = 2;
                setChoose(View.GONE, View.GONE, View.VISIBLE);
            }
            break;
            default:
                break;
        }
    }


    /**
     * Posts a payment to HttpUtil.host plus path with count "1", as every caller passes. st
     * carries the work type, pay_method the method code, and wdcode the Base64 password for wallet
     * payment or an empty string otherwise.
     */
    private void sharepay(String st, String path,final String pay_method,String count,String wdcode) {

        final HashMap<String, String> map = new HashMap<>();
        map.put("st", st);
        map.put("pay_method",pay_method);
        map.put("count",count);
        // The request is tagged with this activity and cached under "requestShareKey" with
        // CacheMode.DEFAULT; alc is the value read in initData.
        OkGo.post(HttpUtil.host + path)
                .tag(this)//
                .cacheKey("requestShareKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("pay_method",pay_method)
                .params("st", st)
                .params("count",count)
                .params("wdcode",wdcode)
                .params("client_id",Constant.phoneID)
                .params("client_name",Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.e("qweqwe----" + s+"--response---"+response);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            // On code 0, mCode 1 hands the whole response to
                            // PayUtils.getWeiChatPay and closes the method dialog; mCode 3 shows a
                            // success toast and closes both dialogs; mCode 2 does only the reload.
                            // In each case finshData then reloads from page 1.
                            if (code  == 0) {
                                if (mCode == 1) {
                                    PayUtils.getInstance(RecruitActivity.this).getWeiChatPay(s);
                                    dialog.dismiss();
                                } else if (mCode == 2) {

                                } else if (mCode == 3) {
                                    ToastUtils.showLong(RecruitActivity.this, "支付成功");
                                    pwdDialog.dismiss();
                                    dialog.dismiss();
                                }
                                finshData();
                            }  else if (code == 403) {
                                // 403 shows the server's own message. 903 shows the
                                // insufficient-balance toast and opens MyWalletActivity. Other
                                // codes and unparsable responses show nothing.
                                Tostutils.showShort(RecruitActivity.this, jsonObject.getString("message"));
                            }else if (code ==903){
                                Tostutils.showShort(RecruitActivity.this, "余额不足请先充值");
                                ActivityUtils.skipActivity(RecruitActivity.this, MyWalletActivity.class);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Logger.e("qweqwe----"+e+response);
                    }
                });
    }
    /**
     * 自定义对话框
     */
    private void customDialog() {

        // Builds the wallet-payment password prompt showing money as the price. The confirm button
        // stays grey until PasswordInputEdt reports a complete entry.
        pwdDialog = new Dialog(RecruitActivity.this, R.style.CenterDialogStyle);
        View window = View.inflate(this, R.layout.dialog_pay_order, null);
        final PasswordInputEdt psd = (PasswordInputEdt) window.findViewById(R.id.psa);
        ImageView ivFinSh = (ImageView) window.findViewById(R.id.im_finsh);
        ImageView im_finsha = (ImageView) window.findViewById(R.id.im_finsha);
        Button btQure = (Button) window.findViewById(R.id.bt_qure);
        TextView tvPsw = (TextView) window.findViewById(R.id.tv_psw);
        TextView tvMony = (TextView) window.findViewById(R.id.tv_mony);
        tvMony.setText(money+"元");
        btQure.setTextColor(getResources().getColor(R.color.graytexttime));
        btQure.setBackgroundResource(R.drawable.button_gray);
        psd.setTextColor(getResources().getColor(R.color.yellowbt));
        //设置密码原框颜色
        psd.setRectNormalColor(getResources().getColor(R.color.graywire));
        //设置选中后的颜色
        psd.setRectChooseColor(getResources().getColor(R.color.yellowbt));
        //设置监听
        psd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any key press marks the entry as unfinished and greys the button again;
                // returning false lets the field still handle the key.
                ispawdSure=false;
                btQure.setTextColor(getResources().getColor(R.color.graytexttime));
                btQure.setBackgroundResource(R.drawable.button_gray);
                return false;
            }
        });
        psd.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String password) {
                // The password is converted with ActivityUtils.UTF8ToBase64 before it is stored,
                // and this converted form is what sharepay sends as wdcode.
                pasword=ActivityUtils.UTF8ToBase64(password);
                ispawdSure=true;
                btQure.setBackgroundResource(R.drawable.button);
                btQure.setTextColor(getResources().getColor(R.color.menu_item_normal_bg));
            }
        });
        tvPsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重置密码
                ActivityUtils.skipActivity(RecruitActivity.this, ResetPayPasswordActivity.class);
            }
        });
        pwdDialog.setContentView(window);
        pwdDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = pwdDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        ivFinSh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdDialog.dismiss();
            }
        });
        im_finsha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwdDialog.dismiss();
            }
        });
        //设置确认按钮
        btQure.setOnClickListener(new View.OnClickListener() {
            // The stored "withdraw_passwd" flag must be 1; otherwise a toast asks the user to set
            // a payment password, SetPayPasswordActivity opens and no payment is sent. With the
            // flag set, a tap before a full entry is ignored.
            @Override
            public void onClick(View v) {
                if ((int) SPUtils.get(RecruitActivity.this, "withdraw_passwd", -1) == 1) {
                    if (ispawdSure){
                        sharepay(wtype, pagePayPath, mCode + "", "1",pasword);
                        pwdDialog.dismiss();
                    }

                } else {

                    ToastUtils.showLong(RecruitActivity.this, "为保证您的账户安全，请先设置支付密码！");
                    Intent intent = new Intent(RecruitActivity.this, SetPayPasswordActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Focuses the password field and asks for the soft keyboard once the dialog is on screen.
        pwdDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                psd.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.showSoftInput(psd, InputMethodManager.SHOW_IMPLICIT);

            }
        });
        // This later call overrides the true set above, so a touch outside does not close the
        // prompt.
        pwdDialog.setCanceledOnTouchOutside(false);
        pwdDialog.show();

    }
    /**
     * Loads the work types. Only code 0 fills the tabs and starts the first page request, and 409
     * logs the user out. Other codes, server errors and network errors do nothing further.
     */
    private void getRecruitWorkTypeData() {
        OkHttp.get(MyApplication.mpContext, HttpUtil.getRecruitWorkType, new HttpCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                Log.e(TAG, "onResponse: 获取工种类型"+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // "message" is read before the switch, so a response without it throws
                    // JSONException and is dropped even when code is 0.
                    String message = jsonObject.getString("message");
                    switch (code){
                        case 0:

                            RecruitWorkTypeBean recruitWorkTypeBean= new Gson().fromJson(response, RecruitWorkTypeBean.class);
                            // When Constant.mainLocationProCode is "650000", im_seat is shown and
                            // the type "项目经理" is left out. Otherwise im_seat is hidden and "会计" is
                            // left out. Tabs and lst are filled in the same loop, so their
                            // positions stay aligned.
                            if (!TextUtils.isEmpty(Constant.mainLocationProCode)&&Constant.mainLocationProCode.equals("650000")){
                                im_seat.setVisibility(View.VISIBLE);
                                for (int i = 0; i < recruitWorkTypeBean.getData().getList().size(); i++) {
                                    if (!recruitWorkTypeBean.getData().getList().get(i).getType().equals("项目经理")){
                                        viewpagertab.addTab(viewpagertab.newTab().setText(recruitWorkTypeBean.getData().getList().get(i).getType()));
                                        lst.add(recruitWorkTypeBean.getData().getList().get(i));
                                    }
                                }
                            }else {
                                im_seat.setVisibility(View.GONE);
                                for (int i = 0; i < recruitWorkTypeBean.getData().getList().size(); i++) {
                                    if (!recruitWorkTypeBean.getData().getList().get(i).getType().equals("会计")){
                                        viewpagertab.addTab(viewpagertab.newTab().setText(recruitWorkTypeBean.getData().getList().get(i).getType()));
                                        lst.add(recruitWorkTypeBean.getData().getList().get(i));
                                    }
                                }
                            }
                            // Adds one label per salary step from min up to but not including max.
                            // With min 2000, max 5000 and grad 1000, the count is (5000 - 2000) /
                            // 1000 = 3, giving labels for 2000, 3000 and 4000, each followed by
                            // "元/月".
                            for (int i=0;i<(recruitWorkTypeBean.getData().getSalary().getMax()-recruitWorkTypeBean.getData().getSalary().getMin())/recruitWorkTypeBean.getData().getSalary().getGrad();i++){
                                moneydList.add((recruitWorkTypeBean.getData().getSalary().getMin()+recruitWorkTypeBean.getData().getSalary().getGrad()*i)+"元/月");
                            }
                            // The first page is requested only after the tabs and lst are filled,
                            // using the starting mpage and wtype.
                            requestRecruit(mpage, wtype);
                            break;
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(RecruitActivity.this);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServerError(String result, int code) {
                Log.e(TAG, "onError: " + result);
            }

            @Override
            public void onNetError(String netError) {

            }

        });


    }

    /**
     * Asks for one page of listings for work type ft and the current location filter. Code 0
     * appends the page and refreshes the carousel, code 904 starts the pay-or-share flow, and
     * other codes are ignored.
     */
    public void requestRecruit(final int page, String ft) {
        Log.e(TAG, "requestRecruit: page==="+page+"---ft==="+ft+"---phoneID==="+Constant.phoneID+"----phoneName==="+Constant.phoneName);
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("wt", ft);
        map.put("location_invoice",location_invoice);
        OkHttp.post(RecruitActivity.this, HttpUtil.host + "/recruit/pagination", map, new HttpCallBack() {

            @Override
            public void onSuccess(String response, int code) {
                Log.e(TAG, "onSuccess:code=== response===="+code+"----"+response);
                if(code==0){
                    RecruitMessageBean recruitMessageBean = new Gson().fromJson(response, RecruitMessageBean.class);
                    // llUp is shown only when this page is empty, so an empty later page also
                    // shows it while the earlier cards remain.
                    if (recruitMessageBean.getData().getList().size() > 0) {
                        llUp.setVisibility(View.GONE);
                    } else {
                        llUp.setVisibility(View.VISIBLE);
                    }
                    // is_have_recruit 1 labels bt_up for editing and 0 labels it for uploading;
                    // any other value leaves the label unchanged.
                    if (recruitMessageBean.getData().getIs_have_recruit() == 1) {
                        bt_up.setText("我要编辑");
                    } else if (recruitMessageBean.getData().getIs_have_recruit() == 0) {
                        bt_up.setText("我要上传");
                    }
                    for (int i = 0; i < recruitMessageBean.getData().getList().size(); i++) {
                        messageList.add(recruitMessageBean.getData().getList().get(i));
                    }
                    isself=recruitMessageBean.getData().getIs_self();
                    // A page with fewer than 10 items is taken as the last one; e.g. 10 items keep
                    // num at 1, and 9 items set it to 0.
                    if(recruitMessageBean.getData().getList().size()<10){
                        num=0;
                    }else {
                        num=1;
                    }
                    // The current user's entry is added on every page, followed by one entry per
                    // listing built from getUid, the user name and an avatar address made of
                    // HttpUtil.IM, the id and ".png".
                    userIdList.add(new Friend(String.valueOf(userId), name, HttpUtil.IM+String.valueOf(userId)+".png"));
                    for (int i=0;i<recruitMessageBean.getData().getList().size();i++){
                        userIdList.add(new Friend(String.valueOf(recruitMessageBean.getData().getList().get(i).getUid()), recruitMessageBean.getData().getList().get(i).getUser_name(), HttpUtil.IM+String.valueOf(recruitMessageBean.getData().getList().get(i).getUid()) +".png"));
                    }
                    isOne = false;
                    // initViewper runs again for every non-empty first page, building a new adapter
                    // and CardScaleHelper over the same messageList; later pages are only notified.
                    if (recruitMessageBean.getData().getList().size() > 0 && page == 1) {
                        Log.e(TAG, "onSuccess: 集合不为空----------");
                        initViewper();
                    }
                    Log.e(TAG, "initViewper:shipei----------2222222222 " );
                    if(cardAdapter!=null){
                        cardAdapter.notifyDataSetChanged();
                    }
                }else if(code==904){
                    // On 904, the payment path and price are stored for sharepay and payDialog.
                    // allow_share then chooses between the share prompt (1) and the price prompt
                    // (0); any other value shows nothing.
                    GoShareBean sharePage = new Gson().fromJson(response, GoShareBean.class);
                    pagePayPath =sharePage.getData().getPath();
                    // money is a double, so a sum such as "12.5" is kept; an empty sum is refused
                    // with a message and no prompt opens.
                    try {
                        money=Double.parseDouble(sharePage.getData().getMsum());
                    } catch (NumberFormatException e) {
                        Tostutils.showLong(RecruitActivity.this, "支付金额有误");
                        return;
                    }
                    if(sharePage.getData().getAllow_share()==1){
                        setCall(sharePage.getData().getShare_token());
                    }else if(sharePage.getData().getAllow_share()==0){
                        Log.e(TAG, "qweqwe--------去付钱");
                        payShareMoney(sharePage.getData().getMsum());
                    }

                }
            }

            @Override
            public void onServerError(String result, int code) {
                Log.e(TAG, "onError: " + result);
            }

            @Override
            public void onNetError(String netError) {
                ToastUtils.showLong(RecruitActivity.this, "登录失败，请检查网络是否可用");
                Log.e(TAG, "onError: " + netError);
            }
        });
    }
    /**
     * Offers sharing with the given token through ShareSelfActivity. Declining goes to the price
     * prompt with money formatted as a double, e.g. "12.5" or "12.0".
     */
    private  void setCall(final String tokens){
        new AlertDialog.Builder(RecruitActivity.this)
                .setTitle("分享成功后可查看更多数据哦  ")
                .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        payShareMoney(String.valueOf(money));
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShareSelfActivity.startActivityForResult(RecruitActivity.this, 3, tokens);
                dialog.dismiss();
            }
        }).create().show();
    }
    /**
     * Request 100 reloads only when the result equals Constant.SUCCESS_CODE. Request 111 from
     * SeatActivity needs data, takes its "messageCode" extra as the new location filter and
     * reloads from page 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==100){
            if(resultCode==Constant.SUCCESS_CODE){
                finshData();
            }
        }else if(requestCode==111 && data!=null){
            Bundle bundle = data.getExtras();
            String mess= bundle.getString("messageCode");
            location_invoice=mess;
            finshData();
            LogUtils.e(TAG,"返回数据了--------mess-----"+mess);
        }

    }

    /**
     * Shows the price and opens payDialog on confirm. The amount shown is the string passed in, so
     * the allow_share 0 path shows msum exactly as the server sent it.
     */
    private void payShareMoney(final String money) {
        new AlertDialog.Builder(RecruitActivity.this)
                .setTitle("支付金额：" + money + "元  ")
                .setCancelable(true)
                //设置显示的内容
                .setMessage("付费后可以查看更多哦")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                payDialog();
                dialog.dismiss();
            }
        }).create().show();
    }
    /**
     * Builds the bottom payment-method dialog showing the wallet balance and the price, preselects
     * a method, and routes its close buttons, method rows and pay button to onClick.
     */
    private void payDialog() {
        View windows = View.inflate(this, R.layout.dialog_paydialog, null);
        dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setContentView(windows);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        rl_allmoney = (RelativeLayout) windows.findViewById(R.id.rl_allmoney);
        tv_mo = (TextView) windows.findViewById(R.id.tv_mo);
        rl_wallet = (RelativeLayout) windows.findViewById(R.id.rl_wallet);
        rl_wx = (RelativeLayout) windows.findViewById(R.id.rl_wx);
        rl_zhifubao = (RelativeLayout) windows.findViewById(R.id.rl_zhifubao);
        iv_finish = (ImageView) windows.findViewById(R.id.iv_finish);
        iv_finisha = (ImageView) windows.findViewById(R.id.iv_finisha);
        tv_walletmoney = (TextView) windows.findViewById(R.id.tv_walletmoney);
        tv_lacking = (TextView) windows.findViewById(R.id.tv_lacking);
        tv_allmoney = (TextView) windows.findViewById(R.id.tv_allmoney);
        iv_walletsure = (ImageView) windows.findViewById(R.id.iv_walletsure);
        iv_wxsure = (ImageView) windows.findViewById(R.id.iv_wxsure);
        iv_zfbsure = (ImageView) windows.findViewById(R.id.iv_zfbsure);
        bt_money = (Button) windows.findViewById(R.id.bt_money);
        tv_mo.setText("总价");
        tv_walletmoney.setText(balance);
        tv_allmoney.setText(String.valueOf(money));
        // balance is set only after getRBanlanceFromServer has answered; until then it counts as 0.
        // The method is picked from it: wallet (mCode 3) when the balance covers the price,
        // otherwise WeChat (mCode 1).
        double walletBalance = balance == null ? 0 : Double.parseDouble(balance);
        // Example: balance "8.00" and money 12.5 give 8.0 < 12.5, so the shortfall note shows and
        // mCode 1 is preselected. With balance "20", the wallet row is preselected.
        if (walletBalance < Double.parseDouble("" + money)) {
            tv_lacking.setVisibility(View.VISIBLE);
            mCode = 1;
            setChoose(View.GONE, View.VISIBLE, View.GONE);
        } else {
            tv_lacking.setVisibility(View.GONE);
            mCode = 3;
            setChoose(View.VISIBLE, View.GONE, View.GONE);
        }
        iv_finish.setOnClickListener(this);
        iv_finisha.setOnClickListener(this);
        bt_money.setOnClickListener(this);
        rl_allmoney.setOnClickListener(this);
        rl_wallet.setOnClickListener(this);
        rl_wx.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        //获取屏幕尺寸
        Display display = this.getWindowManager().getDefaultDisplay();
        //拿到窗体
        Window window = dialog.getWindow();
        //获取窗体的属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        //窗体的大小
        attributes.width = display.getWidth();

        // Stretches the shown dialog to the width reported by getDefaultDisplay.
        dialog.getWindow().setAttributes(attributes);
    }

    /**
     * Sets the three check marks in the order wallet row, rl_wx row, rl_zhifubao row; each caller
     * passes VISIBLE for exactly one of them.
     */
    private void setChoose(int i, int j, int k) {
        iv_walletsure.setVisibility(i);
        iv_wxsure.setVisibility(j);
        iv_zfbsure.setVisibility(k);
    }
    /**
     * Returns 0 at once; the real result arrives later in the callback, which stores it in
     * balance. 409 logs the user out and other codes show an error toast. Network errors are
     * ignored, leaving balance as it was.
     */
    private float getRBanlanceFromServer(){
        final HashMap<String, String> map = new HashMap<>();
        // Sends the stored alc with ".4" appended, whereas sharepay sends alc unchanged.
        map.put("alc", ((String)SPUtils.get(MyApplication.getAppContext(), "alc", ""))+".4");
        map.put("client_id",Constant.phoneID);
        map.put("client_name",Constant.phoneName);
        OkHttpUtils.post()
                .url(HttpUtil.getRealBalance)
                .params(map)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    BalanceBean recoderBean = new Gson().fromJson(response, BalanceBean.class);
                                        RecruitActivity.this.balance=recoderBean.getData().getBalance();

                                    break;
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(RecruitActivity.this);
                                    break;
                                default:
                                    Toast.makeText(MyApplication.getAppContext(), "获取账户余额出错了~", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        return 0;
    }

    /**
     * Returns the first entry in userIdList whose id equals userId, with its portrait string
     * parsed as a Uri, or null when none matches.
     */
    @Override
    public UserInfo getUserInfo(String userId) {
        for (Friend friend : userIdList) {
            if (friend.getUserId().equals(userId)) {
                Log.e(TAG, friend.getPortraitUri());
                return new UserInfo(friend.getUserId(), friend.getUserName(), Uri.parse(friend.getPortraitUri()));
            }
        }
        return null;
    }
}

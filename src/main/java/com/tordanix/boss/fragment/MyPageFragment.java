/*
 * Drives the user's profile page: it shows the name, masked phone, address, avatar and VIP badge,
 * and routes taps on its rows to other screens. onCreateView binds the views, registers this
 * fragment as their click listener and fills the name from SharedPreferences. Each onResume first
 * redraws from stored preferences and then posts the stored token for fresh user info, whose reply
 * is written back to preferences and pushed into the views. Tapping the wallet row can first show
 * a six-digit unlock pad, whose digits are hashed and checked by the server before the wallet
 * opens. The share popup's rows send a fixed web page to one chosen platform.
 */
package com.tordanix.boss.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.OnPopupCloseListener;
import com.tordanix.boss.activity.EditDataActivity;
import com.tordanix.boss.activity.my.AboutUsActivity;
import com.tordanix.boss.activity.my.BillActivity;
import com.tordanix.boss.activity.my.MyWalletActivity;
import com.tordanix.boss.activity.my.NewCertificationActivity;
import com.tordanix.boss.activity.my.QuickPersonActivity;
import com.tordanix.boss.activity.my.RecommendNewActivity;
import com.tordanix.boss.activity.my.SetWalletPasswordActivity;
import com.tordanix.boss.activity.my.SettingActivity;
import com.tordanix.boss.activity.my.ShareSelfActivity;
import com.tordanix.boss.activity.my.UserCountActivity;
import com.tordanix.boss.activity.my.VipRechargeActivity;
import com.tordanix.boss.bean.LoginBean;
import com.tordanix.boss.bean.UserInforBean;
import com.tordanix.boss.rongchat.GlobalData;
import com.tordanix.databinding.PopupUnlockBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.http.ImgUrlLoad;
import com.tordanix.login.FriendsManagement;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.CommonUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.utils.Tostutils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import customview.ConfirmDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import feature.Callback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

public class MyPageFragment extends Fragment implements View.OnClickListener {

    private Context context;
    /**
     * Root of the inflated layout; initView, refreshData, checkIfCanSee and notifyDataHasGet look
     * up child views through it, so they depend on onCreateView having run.
     */
    private View view;

    private CircleImageView ivHead;
    private RelativeLayout mmyhd;
    private RelativeLayout mrl_fxwm;
    private RelativeLayout mrlmoneytu;
    private RelativeLayout mrl_phb;
    private RelativeLayout mrl_yhl;
    private RelativeLayout mrl_kgr;
    private RelativeLayout mrl_gy;
    private TextView tvMyphone;
    private LinearLayout my_setting;
    private RelativeLayout mrl_exit;

    private LinearLayout llShareWechat;
    private LinearLayout llShareFriends;
    private LinearLayout llShareQQ;
    private LinearLayout llShareZone;
    private LinearLayout llShareSina;
    private TextView tvCancel;

    /**
     * Share popup built anew by each shareUsNoBroad call; the share-row and cancel branches of
     * onClick dismiss it, so they rely on that call having created it.
     */
    private PopupWindow myPopupwindow;
    /**
     * Recreated, together with unlockBinding, by every showUnLockPopup call; refreshPassUI and the
     * password callbacks read these, so they need the popup to have been shown at least once.
     */
    private PopupWindow unlockPopupwindow;
    private PopupUnlockBinding unlockBinding;

    private TextView tvName;
    private RelativeLayout rlAddVip;
    private ImageView ivVip;

    private RelativeLayout rl_auth;
    /**
     * Loaded from the "is_vip" preference in initData.
     */
    private boolean isVip;

    private RelativeLayout rlLoginName;
    private TextView tv_name;
    private TextView tv_addr;
    private RelativeLayout rlFocusPerson/*关注和访客*/;

    private LinearLayout rlUnLoginName;

    private RelativeLayout mrl_gywm;

    private String TAG = getClass().toString();
    /**
     * Digits typed into the wallet unlock popup. addPassword caps it at six, and it is reset to
     * empty each time the popup is shown and after a 401 or network failure from the password check.
     */
    private String currentUnlockPassword = "";

    /**
     * Views must be bound by initView before initData writes into tv_name.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.mypg_fragment, container, false);

        initView();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        // Stored values are drawn first so the page fills at once; getUserInfo then replies
        // asynchronously and overwrites them. The token defaults to an empty string when none is
        // stored.
        refreshData();
        String aToken = (String) SPUtils.get(getActivity(), "mtoken", "");
        getUserInfo(aToken);
        super.onResume();
    }


    private void initData() {

        // Reads the "is_vip" and "nickName" preferences, which getUserInfo also writes, so a later
        // resume can show the newer name.
        isVip = (boolean) SPUtils.get(getActivity(), "is_vip", false);
        String myname = (String) SPUtils.get(getActivity(), "nickName", "");
        tv_name.setText(myname);
    }

    /**
     * Posts the token as a form parameter. On code 200 it parses the whole body into LoginBean,
     * stores token, id, auth status, VIP flag, avatar and nickname in preferences, then updates
     * the views through notifyDataHasGet.
     */
    public void getUserInfo(String token) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        OkHttpUtils
                .post()
                .params(map)
                .url(HttpUtil.getUserInfo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: 获取失败" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // A body without "code" or "message" makes these getters throw, which
                            // lands in the catch below, so nothing is shown.
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            switch (code) {
                                case 200:
                                    LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                                    LoginBean.DataBean dataBean = loginBean.getData();
                                    String token = dataBean.getToken();
                                    String head_img = dataBean.getHead_img();  // 头像
                                    String nickname = dataBean.getNickname();
                                    Integer id1 = dataBean.getId();
                                    SPUtils.put(getActivity(), "mtoken", token);
                                    SPUtils.put(getActivity(), "uid", id1);
                                    // The net effect is that the server's status is stored
                                    // unchanged, with -1 passed through as -1; the rl_auth branch
                                    // of onClick reads this key.
                                    int real_auth_status = -1;
                                    if (dataBean.getReal_auth_status() != -1) {
                                        real_auth_status = dataBean.getReal_auth_status();
                                    }
                                    SPUtils.put(getActivity(), "real_auth_status", real_auth_status);
                                    // Stored under "isvip", a different key from the "is_vip" read
                                    // in initData.
                                    SPUtils.put(getActivity(), "isvip", dataBean.getIs_vip());
                                    if (head_img != null) {
                                        SPUtils.put(getActivity(), "head_img", head_img);
                                    }
                                    // The nickname is written under two keys: "nickName" feeds
                                    // initData and "nickname" feeds changeTextView.
                                    if (nickname != null) {
                                        SPUtils.put(getActivity(), "nickName", nickname);
                                        SPUtils.put(getActivity(), "nickname", nickname);
                                    }
                                    //通知数据并界面刷新
                                    notifyDataHasGet(loginBean);
                                    break;
                                // On 403 the server's own message is shown as a toast; any other
                                // code is only logged.
                                case 403:
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Log.e(TAG, "onError: 获取失败");
                                    break;
                            }

                        } catch (Exception e) {
                            // Parse errors, including a 200 reply whose data cannot map to
                            // LoginBean, are printed and dropped, leaving the views as refreshData
                            // left them.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*将手机号中间四位替换为星号显示*/
    private void changeTextView(TextView tvMyphone) {
        // Needs at least 11 characters or substring throws. For example "12345678901" becomes
        // "123****8901", and the 11-dash default from refreshData becomes "---****----".
        String myPhone = tvMyphone.getText().toString();
        String phoneHead = myPhone.substring(0, 3);
        String phoneTail = myPhone.substring(7, 11);
        String maskedPhone = phoneHead + "****" + phoneTail;
        // Also refreshes the tv_myname view from the "nickname" preference; when that key is
        // absent the literal text "null" is shown.
        tvName.setText(SPUtils.get(getActivity(), "nickname", "null") + "");
        tvMyphone.setText(maskedPhone);

    }


    /**
     * Binds the fixed rows of the page and makes this fragment their single click handler, so
     * onClick tells them apart by view id.
     */
    private void initView() {

        ivHead = view.findViewById(R.id.im_myhead);
        mmyhd = (RelativeLayout) view.findViewById(R.id.myhd);
        mrlmoneytu = (RelativeLayout) view.findViewById(R.id.rlmoneytu);
        mrl_phb = (RelativeLayout) view.findViewById(R.id.rl_phb);
        mrl_yhl = (RelativeLayout) view.findViewById(R.id.rl_yhl);
        mrl_fxwm = (RelativeLayout) view.findViewById(R.id.rl_fxwm);
        mrl_kgr = (RelativeLayout) view.findViewById(R.id.rl_kgr);
        mrl_gywm = (RelativeLayout) view.findViewById(R.id.rl_gywm);
        mrl_gy = (RelativeLayout) view.findViewById(R.id.rl_gy);
        my_setting = (LinearLayout) view.findViewById(R.id.my_setting);
        tvName = (TextView) view.findViewById(R.id.tv_myname);
        ivVip = (ImageView) view.findViewById(R.id.iv_vip);
        rlAddVip = (RelativeLayout) view.findViewById(R.id.rl_vip);
        rl_auth = (RelativeLayout) view.findViewById(R.id.rl_auth);

        rlLoginName = (RelativeLayout) view.findViewById(R.id.rl_login_name);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_addr = (TextView) view.findViewById(R.id.tv_addr);

        rlUnLoginName = (LinearLayout) view.findViewById(R.id.rl_unLogin_name);
        rlFocusPerson = (RelativeLayout) view.findViewById(R.id.rl_focus_person);
        mrl_exit = (RelativeLayout) view.findViewById(R.id.rl_exit);

        rl_auth.setOnClickListener(this);
        mmyhd.setOnClickListener(this);
        mrl_fxwm.setOnClickListener(this);
        mrl_phb.setOnClickListener(this);
        mrl_yhl.setOnClickListener(this);
        mrl_kgr.setOnClickListener(this);
        mrl_gywm.setOnClickListener(this);
        mrl_gy.setOnClickListener(this);
        my_setting.setOnClickListener(this);
        mrlmoneytu.setOnClickListener(this);
        rlAddVip.setOnClickListener(this);
        rlFocusPerson.setOnClickListener(this);
        mrl_exit.setOnClickListener(this);

    }


    /**
     * One handler for both page rows and share-popup rows. Most rows that need an account send a
     * logged-out user to the SMS login screen instead, and several branches also set
     * Constant.initNUm to 2.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_vip:
                //会员充值
                ActivityUtils.setActivity(getActivity(), VipRechargeActivity.class);
                break;
            // When logged in this is logout: it opens the login screen, then wipes all
            // preferences, resets GlobalData and the friend list. When logged out the same row
            // only opens login.
            case R.id.rl_exit://退出
                if (ActivityUtils.isLogin()) {
                    Log.e(TAG, "rl_exit点击了--------------------------");
                    ActivityUtils.setActivity(getActivity(), SMSLoginActivity.class);
                    Tostutils.showShort(this.getContext(), "退出登录成功");
                    SPUtils.clear(this.getContext());
                    GlobalData.getInstance().reset("");
                    FriendsManagement.getInstance().cleanFriends();
                    Constant.initNUm = 2;
                } else {//登录
                    ActivityUtils.setActivity(this.getContext(), SMSLoginActivity.class);
                }
                break;

            case R.id.rl_mn://账单
                if (ActivityUtils.isLogin()) {
                    ActivityUtils.setActivity(getActivity(), BillActivity.class);
                } else {//登录
                    ActivityUtils.setActivity(getActivity(), SMSLoginActivity.class);
                }
                Constant.initNUm = 2;
                break;
            case R.id.myhd://编辑资料
                if (ActivityUtils.isLogin()) {
                    ActivityUtils.setActivity(getActivity(), EditDataActivity.class);
                } else {//登录
                    ActivityUtils.setActivity(getActivity(), SMSLoginActivity.class);
                }
                Constant.initNUm = 2;
                break;
            case R.id.rl_fxwm:
                //分享自己
                ActivityUtils.setActivity(getActivity(), ShareSelfActivity.class);

                break;
            case R.id.my_setting://设置
                ActivityUtils.setActivity(getActivity(), SettingActivity.class);
                Constant.initNUm = 2;
                break;
            case R.id.rl_phb://推荐
                if (ActivityUtils.isLogin()) {
                    ActivityUtils.setActivity(getActivity(), RecommendNewActivity.class);
                } else {//登录
                    ActivityUtils.setActivity(getActivity(), SMSLoginActivity.class);
                }
                Constant.initNUm = 2;

                break;
            case R.id.rl_yhl://用户量
                Intent intent = new Intent(getActivity(), UserCountActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_kgr://快工人
                ActivityUtils.setActivity(getActivity(), QuickPersonActivity.class);
                Constant.initNUm = 2;
                break;
            // A stored pay_code of 1 means a wallet password must be entered first; any other
            // value, including the default -1, opens the wallet directly.
            case R.id.rlmoneytu://我的钱包
                if (ActivityUtils.isLogin()) {
                    int pay_code = (int) SPUtils.get(getActivity(), "pay_code", -1);
                    if (pay_code == 1) {//弹出弹框输入密码
                        showUnLockPopup();
                    } else {
                        ActivityUtils.setActivity(getActivity(), MyWalletActivity.class);
                    }
                } else {//登录
                    ActivityUtils.setActivity(getActivity(), SMSLoginActivity.class);
                }
                Constant.initNUm = 2;
                break;
            case R.id.rl_auth://认证
                // Status -1 (unknown) and 3 both open the certification screen; 2 shows the
                // success toast, and any other value, for example 1, shows the pending-review
                // toast.
                int real_auth_status = (int) SPUtils.get(getActivity(), "real_auth_status", -1);
                if (real_auth_status != -1 && real_auth_status != 3) {
                    if (real_auth_status == 2) {
                        ToastUtils.showShort(getActivity(), "您已经认证成功!");
                    } else {
                        ToastUtils.showShort(getActivity(), "您已经提交了认证，请稍等!");
                    }
                } else {
                    ActivityUtils.setActivity(getActivity(), NewCertificationActivity.class);
                }
                break;
            case R.id.rl_gywm://关于我们
                ActivityUtils.setActivity(getActivity(), AboutUsActivity.class);
                break;
            case R.id.rl_focus_person://关注和访客
                ToastUtils.showShort(getActivity(), "暂未开通！");
                break;
            case R.id.rl_gy://客服热线
                // The dialog reports 1 to dial the number; -1 and 0 do nothing. It is
                // non-cancelable, so it closes only through its own buttons.
                ConfirmDialog mConfirmDialog = new ConfirmDialog(getActivity(), new Callback() {
                    @Override
                    public void callback(int msg) {
                        switch (msg) {
                            case -1:
                                //取消
                                break;
                            case 0:
                                //取消
                                break;
                            case 1:
                                //拨打客服电话
                                new CommonUtil().callPhone(getActivity(), "4001234567");
                                break;
                            default:
                                break;
                        }
                    }
                });
                mConfirmDialog.setContent("电话拨打\n您是否拨打： 400-123-4567");
                mConfirmDialog.setCancelable(false);
                mConfirmDialog.show();
                break;
            // The five share branches differ only in the platform; each shares the same text and
            // getWeb page through shareListener, then closes the share popup.
            case R.id.ll_share_wechat:
                ShareAction shareAction = new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withText("我在用快工邦，小伙伴们欢迎围观~")
                        .withMedia(getWeb())
                        .setCallback(shareListener);
                shareAction.share();
                myPopupwindow.dismiss();
                break;
            case R.id.ll_share_friends:
                ShareAction shareActionFriends = new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText("我在用快工邦，小伙伴们欢迎围观~")
                        .withMedia(getWeb())
                        .setCallback(shareListener);
                shareActionFriends.share();
                myPopupwindow.dismiss();
                break;
            case R.id.ll_share_qq:
                ShareAction shareAction3 = new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ)
                        .withText("我在用快工邦，小伙伴们欢迎围观~")
                        .withMedia(getWeb())
                        .setCallback(shareListener);
                shareAction3.share();
                myPopupwindow.dismiss();
                break;
            case R.id.ll_share_zone:
                ShareAction shareAction4 = new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE)
                        .withText("我在用快工邦，小伙伴们欢迎围观~")
                        .withMedia(getWeb())
                        .setCallback(shareListener);
                shareAction4.share();
                myPopupwindow.dismiss();
                break;
            case R.id.ll_share_sina:
                ShareAction shareAction5 = new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA)
                        .withText("我在用快工邦，小伙伴们欢迎围观~")
                        .withMedia(getWeb())
                        .setCallback(shareListener);
                shareAction5.share();
                myPopupwindow.dismiss();
                break;
            // Dismisses only when the popup is showing.
            case R.id.tv_cancel:
                if (myPopupwindow.isShowing()) {
                    myPopupwindow.dismiss();
                }
                break;

        }

    }

    /**
     * Builds a new full-screen unlock pad each time, bound through PopupUnlockBinding and shown at
     * the bottom of the window, with the entered digits reset to empty.
     */
    public void showUnLockPopup() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.layout_unlock_wallet, null);
        unlockBinding = PopupUnlockBinding.bind(layout.findViewById(R.id.in_unlock));

        // 创建PopupWindow对象，指定宽度和高度
        unlockPopupwindow = new PopupWindow(layout, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // 设置动画
        unlockPopupwindow.setAnimationStyle(R.style.PopupAnimation);
        // 设置可以获得焦点
        unlockPopupwindow.setFocusable(true);
        // 设置弹窗内可点击
        unlockPopupwindow.setTouchable(true);
        // 设置弹窗外可点击
        unlockPopupwindow.setOutsideTouchable(true);
        // 允许弹窗超出屏幕边界
        unlockPopupwindow.setClippingEnabled(false);
        unlockPopupwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        unlockPopupwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Clears all six dots; this has to run after unlockBinding is bound, because refreshPassUI
        // reads it.
        refreshPassUI(0);
        // onSure is the forgot-password path: it closes the pad and opens
        // SetWalletPasswordActivity with 1. onCancel closes the pad, opens the wallet and stores
        // "dismiss" as true.
        OnPopupCloseListener unLockCloseListener = new OnPopupCloseListener() {
            @Override
            public void onCancel(PopupWindow popupWindow, String oldPaycode) {
                popupWindow.dismiss();
                ActivityUtils.setActivity(getActivity(), MyWalletActivity.class);
                SPUtils.put(getActivity(), "dismiss", true);
            }

            @Override
            public void onSure(PopupWindow popupWindow, String oldPaycode) {
                popupWindow.dismiss();
                SetWalletPasswordActivity.startActivity(getActivity(), 1);
            }
        };
        currentUnlockPassword = "";
        // The cancel button only closes the pad; the wallet is not opened.
        unlockBinding.btCancel.setOnClickListener(v -> unlockPopupwindow.dismiss());
        layout.findViewById(R.id.tv_unlock_forget).setOnClickListener(v -> unLockCloseListener.onSure(unlockPopupwindow, currentUnlockPassword));
        Button[] keys = {unlockBinding.bt0, unlockBinding.bt1, unlockBinding.bt2, unlockBinding.bt3, unlockBinding.bt4,
                unlockBinding.bt5, unlockBinding.bt6, unlockBinding.bt7, unlockBinding.bt8, unlockBinding.bt9};
        for (int i = 0; i < keys.length; i++) {
            // Copies the loop index into a local the lambda can capture, so button bt3 appends the
            // digit 3.
            int digit = i;
            keys[i].setOnClickListener(v -> addPassword(digit));
        }

        // 显示PopupWindow，其中：
        // 第一个参数是父View
        // 第二个参数是弹窗的gravity使用
        // 第三个参数是弹窗X方向的偏移
        // 第四个参数是弹窗Y方向的偏移
        unlockPopupwindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Appends one digit while fewer than six are held. For example, with "12345" held, pressing 6
     * gives "123456", commitPassword is sent, then all six dots show. Further presses are ignored
     * until the digits are cleared.
     */
    public void addPassword(int i) {
        if (currentUnlockPassword.length() < 6) {
            currentUnlockPassword += i;
            // The request is dispatched before the dots are redrawn; the reply arrives later, so
            // its reset runs after this redraw.
            if (currentUnlockPassword.length() == 6) {
                commitPassword(currentUnlockPassword);
            }
            refreshPassUI(currentUnlockPassword.length());
        }
    }

    /**
     * Sends the value returned by ActivityUtils.MD5Word for the entered digits under "code".
     * Success opens the wallet and closes the popup. A 401 or a network failure clears the digits
     * so the user can retry. Other server errors keep all six digits, so input is ignored until the
     * popup is shown again.
     */
    public void commitPassword(String password) {
        HashMap<String, String> map = new HashMap<>();
        String result_code = ActivityUtils.MD5Word(password);
        map.put("code", result_code);
        OkHttp.post(getActivity(), HttpUtil.checkWalletPassword, map, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int code) {
                // The wallet screen is opened before the pad is closed; both use this fragment's
                // activity.
                ActivityUtils.setActivity(getActivity(), MyWalletActivity.class);
                unlockPopupwindow.dismiss();
            }

            @Override
            public void onNetError(String description) {
                ToastUtils.showShort(getActivity(), description);
                // The dots and the digits are cleared together so the next key press starts a
                // fresh six-digit entry.
                refreshPassUI(0);
                currentUnlockPassword = "";
            }

            @Override
            public void onServerError(String description, int code) {
                if (code == 401) {
                    refreshPassUI(0);
                    currentUnlockPassword = "";
                }
            }
        });
    }

    /**
     * Shows the first count dots and hides the rest while keeping their space. For example, count
     * 3 shows iv1 to iv3 and hides iv4 to iv6; 0 hides all and 6 shows all.
     */
    public void refreshPassUI(int count) {
        ImageView[] places = {unlockBinding.iv1, unlockBinding.iv2, unlockBinding.iv3, unlockBinding.iv4, unlockBinding.iv5, unlockBinding.iv6};
        for (int i = 0; i < places.length; i++) {
            places[i].setVisibility(i < count ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void unLockClick() {

    }

    /**
     * Builds the share sheet with five platform rows and a cancel text, and shows it full-screen
     * at the bottom of the window. The true in the constructor makes it focusable as well.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void shareUsNoBroad() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.popup_share_us, null, false);
        llShareWechat = (LinearLayout) layout.findViewById(R.id.ll_share_wechat);
        llShareFriends = (LinearLayout) layout.findViewById(R.id.ll_share_friends);
        llShareQQ = (LinearLayout) layout.findViewById(R.id.ll_share_qq);
        llShareZone = (LinearLayout) layout.findViewById(R.id.ll_share_zone);
        llShareSina = (LinearLayout) layout.findViewById(R.id.ll_share_sina);
        tvCancel = (TextView) layout.findViewById(R.id.tv_cancel);

        // These rows use this fragment as their listener, so the ll_share_* and tv_cancel branches
        // of onClick handle them.
        llShareWechat.setOnClickListener(this);
        llShareFriends.setOnClickListener(this);
        llShareQQ.setOnClickListener(this);
        llShareZone.setOnClickListener(this);
        llShareSina.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // 创建PopupWindow对象，指定宽度和高度
        myPopupwindow = new PopupWindow(layout, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT, true);

        // 设置动画
        myPopupwindow.setAnimationStyle(R.style.PopupAnimation);
        // 设置可以获得焦点
        myPopupwindow.setFocusable(true);
        // 设置弹窗外可点击
        myPopupwindow.setOutsideTouchable(true);
        // 允许弹窗超出屏幕边界
        myPopupwindow.setClippingEnabled(false);
        myPopupwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myPopupwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 显示PopupWindow，其中：
        // 第一个参数是父View
        // 第二个参数是弹窗的gravity使用
        // 第三个参数是弹窗X方向的偏移
        // 第四个参数是弹窗Y方向的偏移

        myPopupwindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


    }

    /**
     * Reports the share outcome in a long toast; on error the throwable's message is appended.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享成功了~", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), "分享失败了~" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享取消了~", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * The rl_yhl and rl_kgr rows and their two divider views show only when the stored "id" is one
     * of the five listed values; otherwise they are removed from layout with GONE.
     */
    public void checkIfCanSee() {

        View view_1 = view.findViewById(R.id.v_mnf);
        View v_mnl = view.findViewById(R.id.v_mnl);

        // Reads "id" with a default of -1, so an absent id hides the rows.
        int uid = (int) SPUtils.get(getActivity(), "id", -1);
        if (uid == 1 || uid == 2 || uid == 6 || uid == 10 || uid == 42) {
            mrl_yhl.setVisibility(View.VISIBLE);
            view_1.setVisibility(View.VISIBLE);
            mrl_kgr.setVisibility(View.VISIBLE);
            v_mnl.setVisibility(View.VISIBLE);
        } else {
            mrl_yhl.setVisibility(View.GONE);
            view_1.setVisibility(View.GONE);
            mrl_kgr.setVisibility(View.GONE);
            v_mnl.setVisibility(View.GONE);
        }

    }

    /**
     * Redraws the page from preferences alone, without network, and is called on every resume.
     */
    private void refreshData() {
        if (ActivityUtils.isLogin()) {
            rlLoginName.setVisibility(View.VISIBLE);
            rlUnLoginName.setVisibility(View.VISIBLE);
            tvMyphone = (TextView) view.findViewById(R.id.tv_myphone);
            // The 11-dash default keeps changeTextView's fixed substring bounds valid when no
            // mobile number is stored.
            tvMyphone.setText("" + SPUtils.get(getActivity(), "mobile", "-----------"));

            String headImg = (String) SPUtils.get(MyApplication.getAppContext(), "head_img", "");
            int idTemp = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
            // Loads the stored avatar URL after ImgUrlLoad.convertImgUrl; on failure the round
            // launcher icon is shown.
            GlideApp.with(getActivity())
                    .load(ImgUrlLoad.convertImgUrl(headImg))
                    .error(R.mipmap.ic_launcher_round)
                    .into(ivHead);

            changeTextView(tvMyphone);
            checkIfCanSee();
        } else {
            // Clears any pending or shown avatar load on ivHead so a previous user's image is not
            // left behind.
            Glide.with(MyApplication.getAppContext()).clear(ivHead);
            rlLoginName.setVisibility(View.GONE);
            rlUnLoginName.setVisibility(View.VISIBLE);
        }
    }

    /*分享到QQ、微信、朋友圈*/
    private UMWeb getWeb() {
        // Builds the shared page from HttpUtil.hostStatic plus a fixed path, with the share icon
        // as thumbnail and a fixed title and description.
        UMImage image = new UMImage(getActivity(), R.mipmap.icon_share);

        String url = HttpUtil.hostStatic + "/static/dist/index.html";
        Log.e(TAG, "getWeb:分享地址 " + url);
        UMWeb web = new UMWeb(url);

        web.setTitle("快工邦");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("快工邦官网");//描述
        return web;
    }

    /**
     * Posts the stored token to the same user-info endpoint through the OkHttp wrapper and parses
     * a success body into UserInforBean; network and server errors are ignored.
     */
    private void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        String mToken = (String) SPUtils.get(getActivity(), "mtoken", "");
        map.put("token", mToken);
        OkHttp.post(getActivity(), HttpUtil.getUserInfo, map, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int code) {
                UserInforBean userInforBean = new Gson().fromJson(result, UserInforBean.class);

            }

            @Override
            public void onNetError(String description) {
            }

            @Override
            public void onServerError(String description, int code) {
            }
        });
    }

    /**
     * Pushes a fetched profile into the views. It returns early when the bean or its data is null,
     * so a body without data leaves the page unchanged.
     */
    private void notifyDataHasGet(LoginBean loginBean) {
        if (loginBean == null) {
            return;
        }
        if (loginBean.getData() == null) {
            return;
        }
        // An is_vip value of 0 shows the VIP badge; any other value hides it but keeps its space.
        boolean isVip = loginBean.getData().getIs_vip() == 0;
        // If the views are not yet bound they are looked up again through view, which is set in
        // onCreateView.
        if (tv_name == null) {//这时Fragment可能没有创建，findById会空指针
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_addr = (TextView) view.findViewById(R.id.tv_addr);
            ivVip = (ImageView) view.findViewById(R.id.iv_vip);
            ivHead = view.findViewById(R.id.im_myhead);
        }
        String headImg = loginBean.getData().getHead_img();
        // Falls back to getKgname when the nickname is null.
        tv_name.setText(loginBean.getData().getNickname() != null ? loginBean.getData().getNickname() : loginBean.getData().getKgname());
        // The address is province then city, with a null part becoming empty; for example province
        // "A" with a null city displays "A".
        String addr = loginBean.getData().getCity_id() != null ? loginBean.getData().getCity_id() : "";
        String addr1 = loginBean.getData().getProvince_id() != null ? loginBean.getData().getProvince_id() : "";
        tv_addr.setText(addr1 + addr);
        GlideApp.with(getActivity())
                .load(ImgUrlLoad.convertImgUrl(headImg))
                .error(R.mipmap.ic_launcher_round)
                .into(ivHead);
        // The displayed name and address, fallbacks included, are also stored under "myname" and
        // "myaddr".
        SPUtils.put(getActivity(), "myname", tv_name.getText());
        SPUtils.put(getActivity(), "myaddr", tv_addr.getText());
        if (isVip) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.INVISIBLE);
        }
    }

}

/*
 * Shows a paged feed of posts from the /square/feed endpoint in a RecyclerView and handles the
 * actions its adapter reports back: likes, comments and replies, reports, deletes, calls, chats,
 * navigation to a post's location and choosing a header background. Each successful page reply is
 * appended to list and ufList, and the uf names go into hashMap by id; these three collections are
 * handed to CircleAdapter and shared with it. The flags isFirstLoad, isRefresh and isposition
 * decide whether a reply builds a new adapter or only notifies the current one, and refresh() is
 * the path each successful like, comment, delete or publish takes back to page 1. Picker and
 * publish screens report back through onActivityResult, a background image goes through an upload
 * endpoint and then an OSS upload whose listener is this fragment, and comment events arrive over
 * EventBus between initData and onDestroyView.
 */
package com.tordanix.boss.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.DialogSureClickListener;
import com.tordanix.boss.Interface.EndlessRecyclerOnScrollListener;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.HttpCallBackSuccess;
import com.tordanix.boss.Interface.OssUpLoadListener;
import com.tordanix.boss.Interface.UpDataCircle;
import com.tordanix.boss.adapter.LoadMoreAdapter;
import com.tordanix.boss.bean.CircleBean;
import com.tordanix.boss.bean.CirlceBackImageBean;
import com.tordanix.boss.bean.CountBean;
import com.tordanix.boss.bean.PhoneBean;
import com.tordanix.boss.dialog.NavigationDialog;
import com.tordanix.boss.rongchat.Subconversationlist;
import com.tordanix.friendscircle.CircleAdapter;
import com.tordanix.friendscircle.CircleInterfce;
import com.tordanix.friendscircle.PublishNewsActivity;
import com.tordanix.friendscircle.SelfPhotoAlbumActivity;
import com.tordanix.http.HttpUtil;
import com.tordanix.sharemodel.ExperienceAdapter;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.AliOssUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.Event;
import com.tordanix.utils.KeyBoardUtils;
import com.tordanix.utils.LoadingCustom;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ScreenSizeUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.view.BouningMenu;
import com.tordanix.view.CommonPopupWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.zxy.tiny.Tiny;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's callback (CircleInterfce), the click listener for both bottom pop-ups, the
 * receiver of post-type changes (UpDataCircle) and the OSS upload listener, so all of these route
 * back into the same feed state.
 */
public class CircleFragment extends Fragment implements UpDataCircle, View.OnClickListener, CircleInterfce, OssUpLoadListener {
    /**
     * Navigation chooser built anew by each daohang() call; its cancel listener dismisses it
     * through this field.
     */
    private Dialog daohangdialog;
    private TranslateAnimation animation;
    /**
     * Set once in initData; daohang hides the option of each app that is missing.
     */
    private boolean hasBaiduMap, hasAmapMap;
    /**
     * Header label handed in by onHeadClick(2); the scope handlers write the chosen scope into it,
     * so it must be set before showPopuwindowNearby runs.
     */
    private TextView tv_nearby;
    /**
     * Chosen by showPopuwindow so the shared tv2 click can tell a post picture pick from a
     * background pick.
     */
    private Type type;
    private CommonPopupWindow.LayoutGravity layoutGravity;
    private CommonPopupWindow window;
    /**
     * When true and the adapter already exists, a feed reply only notifies the adapter; refresh()
     * clears it so the reply builds a new adapter.
     */
    private boolean isRefresh;
    /**
     * Recomputed on every successful feed reply and read only when initrecylerView constructs a
     * new adapter.
     */
    private boolean noData;
    /**
     * Page number for the next request; reset to 1 by initData, the filters and refresh, and
     * raised by one per load-more.
     */
    private int mPage;
    private static int CAMERA_REQUEST_CODE = 1;
    public enum Type {
        CIRCLE, BACK_IMAGE
    }

    private Activity activity;
    private Object phone;
    private View view;
    private PopupWindow myPopuwindow, myPopuwindowNearBy;
    private RecyclerView recyclerView;
    /**
     * Null until the first adapter build; the Handler and refresh() check for null before
     * notifying it.
     */
    public CircleAdapter circleAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    private String TAG = getClass().toString();
    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
    /**
     * Request code for the background picture picker; onActivityResult uploads the first pick
     * under it.
     */
    private final int BACK_CODE = 1001;
    /**
     * Header image view captured by onHeadClick(1) and reloaded after the upload succeeds.
     */
    private ImageView backImageView;
    private Uri imageUri;
    private PopupWindow popupWindow;
    /**
     * True from initData until the first successful feed reply; while set, a reply with isposition
     * false builds the adapter.
     */
    private boolean isFirstLoad;
    /**
     * Message code telling mHandler to call notifyDataSetChanged on the adapter.
     */
    private final int success = 102;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.circle_fragment, container, false);
        // The view must be inflated before initView looks up its children, and initView must run
        // before initData, which uses recyclerView and swipeRefreshLayout found there.
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initData; without it EventBus would keep delivering
        // comment events to a fragment whose view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private LinearLayout activity_set_name;

    private void initView() {
        activity_set_name = view.findViewById(R.id.activity_set_name);
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // This runs before initData, so mPage is still 0 for this first request. The response
        // handler relies on list, ufList, hashMap and isFirstLoad, which initData sets right after.
        inviteLst(20, mPage, 0, Constant.postType);
        // Sent next to the first feed request; its reply stores the count in Constant.count for
        // the next adapter built by initrecylerView.
        count();

        // Pop-up with two scope options; both reset to page 1, empty the lists and reload with
        // isposition set, so the reply notifies the existing adapter instead of building a new
        // one.
        window = new CommonPopupWindow(getActivity(), R.layout.circlepopup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View contentView = getContentView();
                TextView tv_two = contentView.findViewById(R.id.tv_two);//所有人
                TextView tv_Five = contentView.findViewById(R.id.tv_Five);//附近人
                tv_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e(TAG, "所有人点击了-----------------");
                        tv_nearby.setText("所有人");
                        isRefresh = true;
                        mPage = 1;
                        isposition = true;
                        if (list != null) {
                            list.clear();
                        }
                        if (ufList != null) {
                            ufList.clear();
                        }
                        // This option leaves address, province and city as they are, so a city
                        // filter chosen earlier in the other pop-up still goes into the request.
                        inviteLst(20, mPage, 0, Constant.postType);
                        window.getPopupWindow().dismiss();
                    }
                });
                tv_Five.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e(TAG, "附近人点击了-----------------");
                        tv_nearby.setText("附近人");
                        isRefresh = true;
                        isposition = true;
                        mPage = 1;
                        if (list != null) {
                            list.clear();
                        }
                        if (ufList != null) {
                            ufList.clear();
                        }
                        // Same reload as the other option except that self is sent as -1 instead
                        // of 0.
                        inviteLst(20, mPage, -1, Constant.postType);
                        window.getPopupWindow().dismiss();
                    }
                });
            }
            @Override
            protected void initEvent() {
            }
        };

        // Both alignment flags are combined with a bitwise OR into one value.
        layoutGravity = new CommonPopupWindow.LayoutGravity(CommonPopupWindow.LayoutGravity.ALIGN_LEFT | CommonPopupWindow.LayoutGravity.TO_BOTTOM);
        // loadMoreAdapter wraps dataList; the refresh paths clear dataList and notify it, and
        // onLoadMore sets its load state.
        loadMoreAdapter = new LoadMoreAdapter(dataList);
    }

    /**
     * 0 makes the comment box post a new comment with ttype 0, 1 makes it a reply with ttype 1 and
     * a reply hint; set by circleOnclick 303 and event 204.
     */
    private int ptype;
    /**
     * Target coordinates kept as strings; daohang parses them with Double.parseDouble, and they
     * hold the first and second entries of a post's loc list.
     */
    private String mubiaoTlatitude;
    private String mubiaoTlongitude;
    /**
     * Posts of every page loaded since the last reset, in arrival order; shared by reference with
     * the adapter, so clearing or filling it changes what the adapter shows once notified.
     */
    private List<CircleBean.DataBean.LstBean> list;
    /**
     * uf entries of every page since the last reset, shared with the adapter the same way as list.
     */
    private List<CircleBean.DataBean.UfBean> ufList;
    /**
     * Read in initData from SPUtils under the key id, with -1 when absent.
     */
    private int mid;
    /**
     * Latest parsed page; null after refresh(), which makes onLoadMore stop until a new page
     * arrives.
     */
    private CircleBean circleBean;
    /**
     * Maps uf ids to names; never cleared here, so entries from earlier pages and refreshes stay,
     * and a repeated id keeps the newest name.
     */
    private HashMap<Integer, String> hashMap;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by the scope filters; while true every feed reply, including later load-more pages, only
     * notifies the adapter, until refresh() clears it.
     */
    private boolean isposition;

    private void initData() {
        mPage = 1;
        isFirstLoad = true;
        isposition = false;
        // With isFirstLoad also true, the first reply builds the adapter whatever isRefresh holds.
        isRefresh = true;
        // Zeroes the shared count; count()'s reply is what fills it in.
        Constant.count = 0;
        // hasBaiduMap and hasAmapMap record whether these two map packages are installed.
        // Navigation (305) needs at least one of them.
        hasBaiduMap = isAvilible(getContext(), "com.baidu.BaiduMap");
        hasAmapMap = isAvilible(getContext(), "com.autonavi.minimap");
        hashMap = new HashMap<>();
        list = new ArrayList<>();
        ufList = new ArrayList<>();
        // Registered here and released in onDestroyView; onEvent receives comment events on the
        // main thread.
        EventBus.getDefault().register(this);
        // A successful reply or onFeedFailed dismisses this dialog.
        LoadingCustom.showprogress(getActivity(), "正在加载", true);
        mid = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                loadMoreAdapter.setLoadState(loadMoreAdapter.LOADING);
                // A previous page shorter than 10 entries, or no page since the last refresh,
                // counts as the end. For example a page of 15 posts lets the next page load, while
                // a page of 8 shows LOADING_END.
                if (circleBean == null || circleBean.getData().getLst().size() < 10) {
                    LogUtils.e(TAG, "快工圈加载数据没有了------------");
                    loadMoreAdapter.setLoadState(loadMoreAdapter.LOADING_END);
                } else {
                    LogUtils.e(TAG, "快工圈加载数据------------");
                    // With isRefresh set, the reply notifies the existing adapter rather than
                    // replacing it. Pages after the first ask for 20 entries, like the first.
                    isRefresh = true;
                    mPage++;
                    inviteLst(20, mPage, 0, Constant.postType);
                    // LOADING_COMPLETE is set as soon as the request is sent, not when its reply
                    // arrives.
                    loadMoreAdapter.setLoadState(loadMoreAdapter.LOADING_COMPLETE);
                }
            }
        });

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorheadTitle), getResources().getColor(R.color.yellownum)
                , getResources().getColor(R.color.huise1));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "刷新数据了------------------------");
                // dataList and loadMoreAdapter are cleared and notified around the reload; the
                // feed itself reloads through refresh().
                dataList.clear();
                refresh();
                loadMoreAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * This is the common reload after a like, comment or delete. It goes back to page 1 with 20
     * entries, clears both lists, and with isRefresh and isposition false the reply rebuilds the
     * adapter, so it takes the current noData and Constant.count.
     */
    private void refresh() {
        isRefresh = false;
        isposition = false;
        mPage = 1;
        // Nulling circleBean makes a load-more before the reply end instead of asking for page 2
        // on stale data.
        circleBean = null;
        if (list != null)
            list.clear();
        if (ufList != null)
            ufList.clear();
        // The adapter is notified right after the lists are emptied so it does not keep rows for
        // entries that are gone.
        if (circleAdapter != null)
            circleAdapter.notifyDataSetChanged();
        inviteLst(20, mPage, 0, Constant.postType);
    }

    private void initrecylerView() {
        // noData and Constant.count are primitives passed by value. Later changes reach the
        // adapter only when it is constructed again.
        circleAdapter = new CircleAdapter(CircleFragment.this.getContext(), list, ufList, hashMap, Constant.count, noData);
        // Each call replaces both the layout manager and the adapter on the RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reports clicks back through this fragment's CircleInterfce methods.
        circleAdapter.setOnItemClickLitener(CircleFragment.this);
        recyclerView.setAdapter(circleAdapter);
    }

    private TextView tv_send;
    private EditText ed_comment;


    @Override
    public void onClick(View view) {
        // Shared handler for the two bottom pop-ups built in showPopuwindow and
        // showPopuwindowNearby; each case dismisses its pop-up before acting.
        switch (view.getId()) {
            case R.id.tv3:
            case R.id.rl_popu:
                myPopuwindow.dismiss();
                break;
            case R.id.tv2:
                myPopuwindow.dismiss();
                // type was set by the showPopuwindow call that opened this pop-up.
                if (type == Type.CIRCLE) {
                    choosePictureFromLocal();
                } else {
                    choosePictureFromLocalBackImage();
                }

                break;
            case R.id.tv4:
                if (myPopuwindow != null) {
                    myPopuwindow.dismiss();
                }
                // From API 23 camera and microphone are asked for at run time and recording starts
                // in onRequestPermissionsResult; older versions grant them at install time, so
                // recording starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                            10001);
                } else {
                    recorderSmallVideo();
                }
                break;

            // address 1 drops province and city from the feed request, and both strings are
            // emptied as well.
            case R.id.tv_all:
                myPopuwindowNearBy.dismiss();
                LogUtils.e(TAG, "所有人点击了----------1-------");
                address = 1;
                city = "";
                province = "";
                tv_nearby.setText("所有人");
                isRefresh = true;
                mPage = 1;
                isposition = true;
                if (list != null) {
                    list.clear();
                }
                if (ufList != null) {
                    ufList.clear();
                }
                inviteLst(20, mPage, 0, Constant.postType);
                break;
            // address 2 makes inviteLst add the province and city copied here from Constant, and
            // the header label shows the city.
            case R.id.tv_nearby:
                LogUtils.e(TAG, "城市人点击了---------1--------");
                city = Constant.mainPagerChooseCity;
                province = Constant.mainPagerProvinceCode;
                address = 2;
                myPopuwindowNearBy.dismiss();
                tv_nearby.setText(Constant.mainPagerChooseCity);
                isRefresh = true;
                isposition = true;
                mPage = 1;
                if (list != null)
                    list.clear();
                if (ufList != null) {
                    ufList.clear();
                }
                inviteLst(20, mPage, 0, Constant.postType);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult: 权限处理回调");
        switch (requestCode) {
            case 10001:
                Log.e(TAG, "onRequestPermissionsResult:打印出权限数组 " + permissions.length + "====" + grantResults.length);
                // An interrupted request delivers empty arrays, hence the length check. Both
                // results, camera and microphone in the request order, must be granted.
                if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && (grantResults.length < 2 || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    Log.e(TAG, "onRequestPermissionsResult: 获取权限");
                    for (String permission : permissions) {

                        Log.e(TAG, "onRequestPermissionsResult: 具体的权限信息" + permission);
                    }
                    recorderSmallVideo();
                } else {
                    // 权限被拒绝时跳转到应用权限系统设置页面
                    Log.e(TAG, "onRequestPermissionsResult: 拒绝权限");
                    com.tordanix.utils.ToastUtils.showLong(getActivity(), "请在设置中开启相机权限，以及麦克风权限");
                    startActivity(ActivityUtils.getAppDetailSettingIntent(getActivity()));
                }

                break;
            default:
                break;
        }
    }


    private void recorderSmallVideo() {
        Log.e(TAG, "recorderSmallVideo: 录制视频");
        // 360 by 480 video, at most 30000 ms and at least 1500 ms (1.5 * 1000 cast to int), 20
        // frames per second and a 600000 bit rate.
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .fullScreen(true)
                .smallVideoWidth(360)
                .smallVideoHeight(480)
                .recordTimeMax(30 * 1000)
                .recordTimeMin((int) (1.5 * 1000))
                .maxFrameRate(20)
                .videoBitrate(600000)
                .captureThumbnailsTime(1)
                .build();
        MediaRecorderActivity.goSmallVideoRecorder(getActivity(), PublishNewsActivity.class.getName(), config);
    }

    /**
     * Opens the full-screen bottom pop-up for picking media; the type argument is kept in the
     * field so onClick can route tv2.
     */
    public void showPopuwindow(Type type) {
        this.type = type;
        View popup_view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_circle, null, false);//创建一个PoPwindow的布局

        TextView tv1 = popup_view.findViewById(R.id.tv1);
        TextView tv2 = popup_view.findViewById(R.id.tv2);
        TextView tv4 = popup_view.findViewById(R.id.tv4);
        TextView tv3 = popup_view.findViewById(R.id.tv3);
        RelativeLayout rl_popu = popup_view.findViewById(R.id.rl_popu);
        LinearLayout ll_background = popup_view.findViewById(R.id.ll_background);
        // Video recording through tv4 is offered only for posts, not for the background image.
        if (type == Type.BACK_IMAGE) {
            tv4.setVisibility(View.GONE);
        } else {
            tv4.setVisibility(View.VISIBLE);
        }
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        rl_popu.setOnClickListener(this);
        ll_background.setOnClickListener(this);
        // Full-screen and focusable; tv3 and rl_popu both dismiss it through onClick.
        myPopuwindow = new PopupWindow(popup_view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        myPopuwindow.setAnimationStyle(R.style.PopupAnimation);
        myPopuwindow.setFocusable(true);
        myPopuwindow.setOutsideTouchable(true);
        myPopuwindow.setClippingEnabled(false);
        myPopuwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myPopuwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        myPopuwindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);//创建好第一个Popwindow并展示
    }

    private String province = "";
    private String city = "";

    /**
     * Builds the scope pop-up; tv_all and tv_nearby route to onClick, while cancel, the outer area
     * and the content area get their own listeners.
     */
    public void showPopuwindowNearby() {
        View popup_view_nearby = LayoutInflater.from(getActivity()).inflate(R.layout.popup_nearby, null, false);//创建一个PoPwindow的布局
        TextView tv_all = popup_view_nearby.findViewById(R.id.tv_all);
        // This local tv_nearby is the pop-up option and shadows the header field of the same name
        // that onClick writes to.
        TextView tv_nearby = popup_view_nearby.findViewById(R.id.tv_nearby);
        TextView tv_cancel = popup_view_nearby.findViewById(R.id.tv_cancel);
        RelativeLayout rl_popu = popup_view_nearby.findViewById(R.id.rl_popu);
        LinearLayout ll_background = popup_view_nearby.findViewById(R.id.ll_background);
        tv_all.setOnClickListener(this);
        tv_nearby.setOnClickListener(this);
        // Without a chosen city the option keeps the text from the layout.
        if (!TextUtil.isEmpty(Constant.mainPagerChooseCity)) {
            tv_nearby.setText(Constant.mainPagerChooseCity);
        }
        rl_popu.setOnClickListener(this);
        ll_background.setOnClickListener(this);
        myPopuwindowNearBy = new PopupWindow(popup_view_nearby, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        myPopuwindowNearBy.setAnimationStyle(R.style.PopupAnimation);
        myPopuwindowNearBy.setFocusable(true);
        myPopuwindowNearBy.setOutsideTouchable(true);
        myPopuwindowNearBy.setClippingEnabled(false);
        myPopuwindowNearBy.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myPopuwindowNearBy.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        myPopuwindowNearBy.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);//创建好第一个Popwindow并展示
        tv_cancel.setOnClickListener(v -> myPopuwindowNearBy.dismiss());
        // These listeners replace the onClick routing set a few lines above, so rl_popu dismisses
        // directly.
        rl_popu.setOnClickListener(v -> myPopuwindowNearBy.dismiss());
        // An empty listener still makes the content area consume taps, so a tap on it does not
        // reach rl_popu and close the pop-up.
        ll_background.setOnClickListener(v -> {

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: 返回码" + resultCode);
        // Only RESULT_OK is handled per request code; the publish screen instead reports its own
        // success code in the else branch.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    ArrayList<String> imageStr = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        // compress(true) in the picker is why the compressed path is read.
                        imageStr.add(media.getCompressPath());
                    }
                    if (imageStr.size() > 0) {
                        // Launched for result from this fragment so the publish outcome comes back
                        // here under PUBLISH_SUCCESS_CODE.
                        PublishNewsActivity.startActivityForResult(getActivity(), this, 2, "aa", imageStr, PUBLISH_SUCCESS_CODE);
                    }
                    break;
                case BACK_CODE:
                    List<LocalMedia> local = PictureSelector.obtainMultipleResult(data);
                    // minSelectNum(1) and maxSelectNum(1) in choosePictureFromLocalBackImage make
                    // the first entry the only pick.
                    setBackImage(local.get(0).getCompressPath());
                    break;
            }
        } else if (requestCode == PUBLISH_SUCCESS_CODE && resultCode == Constant.SUCCESS_CODE) {
            refresh();
        }
    }

    private void setBackImage(String local) {
        // First asks the server for a filename and temporary OSS credentials, then uploads the
        // local file with them; the upload result comes to onSuccess, onFailure or onProgress of
        // this fragment.
        OkHttp.post(getActivity(), HttpUtil.setBackImage, null, new HttpCallBackSuccess() {
            @Override
            public void onSuccess(String response, int code) {
                CirlceBackImageBean cirlceBackImageBean = new Gson().fromJson(response, CirlceBackImageBean.class);
                CirlceBackImageBean.DataBean dataBean = cirlceBackImageBean.getData();
                CirlceBackImageBean.DataBean.OssResourcesBean oss_resources = dataBean.getOss_resources();
                String filename = dataBean.getFilename();
                // The object key is the returned filename with .png appended.
                AliOssUtils.upLoadDataWithNoCallBack(oss_resources.getAccessKeyId(), oss_resources.getAccessKeySecret(),
                        oss_resources.getSecurityToken(), filename + ".png", local, CircleFragment.this);
            }
        });
    }

    private int PUBLISH_SUCCESS_CODE = 1003;

    /**
     * Picks one to eight images for a new post with compression on; the result returns under code
     * 188.
     */
    public void choosePictureFromLocal() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(8)// 最大图片选择数
                .minSelectNum(1)//最小选择数量
                .isCamera(false)//不展示拍照按钮
                .compress(true)//开启压缩
                .isCamera(true)
                .forResult(188);//结果回调onActivityResult code
    }


    /**
     * pt is the page size, page the page number, self is sent as given and pubType becomes the pt
     * parameter; all go as strings, for example pagesize 20, page 1, self 0.
     */
    private void inviteLst(int pt, int page, int self, int pubType) {
        LogUtils.e(TAG, "获取快工圈数据列表================province====" + province + "----city---" + city + "----pagesize--" + pt + "---page----" + page + "---self---" + self + "--pt--" + pubType);
        mHandler.sendEmptyMessage(SHOWDIALOG);
        final HashMap<String, String> mHashMap = new HashMap<>();
        // Province and city are sent only for the city filter; with address 1 the request carries
        // four parameters.
        if (address == 2) {
            LogUtils.e(TAG, "获取快工圈数据列表----------1111");
            mHashMap.put("province", province);
            mHashMap.put("city", city);
        }
        mHashMap.put("pagesize", String.valueOf(pt));
        mHashMap.put("page", String.valueOf(page));
        mHashMap.put("self", String.valueOf(self));
        mHashMap.put("pt", String.valueOf(pubType));


        OkHttp.postUserStatus(MyApplication.mpContext, HttpUtil.activeHost + "/square/feed", mHashMap, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onSuccess(String response, int code) {
                // Only a code 0 response changes the lists. Other codes and the error callbacks
                // also clear the refresh spinner and the loading dialog.
                LogUtils.e(TAG, "快工圈数据列表==code===" + code + "----" + response);
                if (code == 0) {
                    Gson gson = new Gson();
                    CircleBean circleBean = gson.fromJson(response, CircleBean.class);
                    // The local variable shadows the field. The field keeps the latest page so
                    // onLoadMore can check its size.
                    CircleFragment.this.circleBean = circleBean;
                    // Filter reloads notify the existing adapter as soon as the page is parsed.
                    if (isposition) {
                        mHandler.sendEmptyMessage(success);
                    }
                    if (CircleFragment.this.circleBean.getData().getLst() != null && CircleFragment.this.circleBean.getData().getLst().size() > 0) {
                        // The first post of the page, if it has a loc, sets the default navigation
                        // target; a post without loc leaves the earlier target.
                        if (CircleFragment.this.circleBean.getData().getLst().get(0).getLoc() != null) {
                            mubiaoTlatitude = String.valueOf(CircleFragment.this.circleBean.getData().getLst().get(0).getLoc().get(0));
                            mubiaoTlongitude = String.valueOf(CircleFragment.this.circleBean.getData().getLst().get(0).getLoc().get(1));
                        }

                        // Only a non-empty page is appended; an empty one leaves list as it was.
                        list.addAll(CircleFragment.this.circleBean.getData().getLst());
                    }

                    LogUtils.e(TAG, "---mubiaoTlatitude---" + mubiaoTlatitude + "---mubiaoTlongitude---" + mubiaoTlongitude);

                    // Every uf entry of the page adds its id and name to hashMap; getUf() is
                    // expected to be non-null here.
                    for (int x = 0; x < CircleFragment.this.circleBean.getData().getUf().size(); x++) {
                        hashMap.put(CircleFragment.this.circleBean.getData().getUf().get(x).getId(), CircleFragment.this.circleBean.getData().getUf().get(x).getName());
                    }

                    ufList.addAll(CircleFragment.this.circleBean.getData().getUf());

                    // noData is true only when the first page comes back empty. An empty later
                    // page does not set it.
                    if (mPage == 1 && circleBean.getData().getLst().size() == 0) {
                        LogUtils.e(TAG, "page====" + mPage + "=====0=size===" + circleBean.getData().getLst().size());
                        noData = true;
                    } else {
                        LogUtils.e(TAG, "page====" + mPage + "=====1===size==" + circleBean.getData().getLst().size());
                        noData = false;
                    }

                    // With isposition false: while isFirstLoad is set the reply builds the
                    // adapter; after that, load-more replies with isRefresh true only notify it,
                    // and refresh() replies with isRefresh false build a new one.
                    if (!isposition) {

                        if (isFirstLoad) {
                            initrecylerView();
                        } else {

                            if (isRefresh) {
                                mHandler.sendEmptyMessage(success);
                            } else {
                                initrecylerView();
                            }
                        }
                    }
                    // Cleared after every successful reply, whichever branch ran.
                    isFirstLoad = false;
                    swipeRefreshLayout.setRefreshing(false);
                    LoadingCustom.dismissprogress();
                } else {
                    onFeedFailed();
                }
            }

            @Override
            public void onNetError(String response) {
                onFeedFailed();
                ToastUtils.showShort(MyApplication.getAppContext(), "加载失败");
            }

            @Override
            public void onServerError(String response, int code) {
                onFeedFailed();
            }
        });
    }

    /**
     * Only ends the spinner and the loading dialog; the lists and the adapter stay as they were.
     */
    private void onFeedFailed() {
        swipeRefreshLayout.setRefreshing(false);
        LoadingCustom.dismissprogress();
    }

    /**
     * Comment box as a full-width dialog; tid is the post or comment id sent with the comment,
     * cname fills the reply hint.
     */
    public void show(String tid, String cname) {

        final Dialog dialog = new Dialog(getActivity(), R.style.NormalDialogStyle);
        View inflate = View.inflate(getActivity(), R.layout.dialogcomment, null);
        RelativeLayout rlroot = inflate.findViewById(R.id.rlroot);
        TextView tv_send = inflate.findViewById(R.id.tv_send);

        EditText ed_comment = inflate.findViewById(R.id.ed_comment);
        rlroot.setOnClickListener(view -> {
            KeyBoardUtils.closeKeybord(ed_comment, getActivity());
        });

        // Focus and the soft keyboard are requested once the dialog is shown, when the edit text
        // is attached to a window.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ed_comment.setFocusable(true);
                ed_comment.setFocusableInTouchMode(true);
                ed_comment.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getActivity().
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.showSoftInput(ed_comment, InputMethodManager.SHOW_FORCED);
            }
        });

        // This listener replaces the one set on rlroot above: a tap hides the keyboard of the
        // focused view and closes the dialog.
        rlroot.setOnClickListener(view -> {
            View v = getActivity().getCurrentFocus();
            if (v != null) {
                InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            dialog.dismiss();
        });
        if (ptype == 0) {
            ed_comment.setHint("请输入评论: ");

        } else if (ptype == 1) {
            ed_comment.setHint("回复 " + cname + ":");

        }
        ed_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.e(TAG, "获取焦点了------------");
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(ed_comment, InputMethodManager.SHOW_FORCED);
            }
        });

        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        // Minimum height is 23% of the screen; for a 2000 px screen that is (int) 460.0, so 460
        // px.
        inflate.setMinimumHeight((int) (ScreenSizeUtils.getInstance(getActivity()).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenSizeUtils.getInstance(getActivity()).getScreenWidth(); // 宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        tv_send.setOnClickListener(view -> {

            KeyBoardUtils.closeKeybord(ed_comment, getActivity());
            // Empty text sends nothing, yet the dialog is dismissed either way.
            if (TextUtils.isEmpty(ed_comment.getText().toString())) {

            } else {
                if (ptype == 0) {
                    comment(ed_comment.getText().toString(), tid, "0");
                } else {
                    comment(ed_comment.getText().toString(), tid, "1");
                }
            }
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * Comment box used by circleOnclick 303 and reply event 204; shown at the bottom over pView
     * and slid up from its own height into place in 200 ms.
     */
    private void changeIcon(String tid, String cname, View pView) {
        View inflate = View.inflate(getActivity(), R.layout.item_change_icon, null);
        // Stored in fields, so each call replaces the views of the previously opened box.
        tv_send = inflate.findViewById(R.id.tv_send);

        ed_comment = inflate.findViewById(R.id.ed_comment);

        PopupWindow popupWindowjianbu = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so outside touches can dismiss the pop-up.
        popupWindowjianbu.setBackgroundDrawable(new BitmapDrawable());
        popupWindowjianbu.setFocusable(true);
        popupWindowjianbu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindowjianbu.setOutsideTouchable(true);
        // Moves from a Y offset of one times its own height to zero, so the box rises from just
        // below its final place.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);

        if (ptype == 0) {
            ed_comment.setHint("请输入评论: ");

        } else if (ptype == 1) {
            ed_comment.setHint("回复 " + cname + ":");

        }
        tv_send.setOnClickListener(view -> {
            KeyBoardUtils.closeKeybord(ed_comment, getActivity());
            if (TextUtils.isEmpty(ed_comment.getText().toString())) {

            } else {
                if (ptype == 0) {
                    comment(ed_comment.getText().toString(), tid, "0");
                } else {
                    comment(ed_comment.getText().toString(), tid, "1");
                }
            }
            if (popupWindowjianbu != null && popupWindowjianbu.isShowing()) {
                popupWindowjianbu.dismiss();
            }
        });

        popupWindowjianbu.showAtLocation(pView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        inflate.startAnimation(animation);
    }

    private void hintKeyboard(EditText ed_comment) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(ed_comment, 0);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * action 0 likes and 1 removes a like; any other value is sent but gets no toast. A success
     * reloads the feed, failures are silent and leave the list unchanged.
     */
    private void fabulous(String id, final int action) {
        LogUtils.e(TAG, "dianzan------action------" + action);
        final HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("item_id", id);
        mHashMap.put("action", String.valueOf(action));

        OkHttp.postUserStatus(getActivity(), HttpUtil.activeHost + "/square/post.up", mHashMap, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onSuccess(String response, int code) {
                LogUtils.e(TAG, "快工圈点赞接口==code===" + code + "----" + response);
                if (code == 0) {
                    Gson gson = new Gson();
                    if (action == 0) {
                        ToastUtils.showShort(getActivity(), "点赞成功");
                    } else if (action == 1) {
                        ToastUtils.showShort(getActivity(), "取消点赞成功");
                    }
                    refresh();
                }
            }

            @Override
            public void onNetError(String response) {
            }

            @Override
            public void onServerError(String response, int code) {

            }
        });
    }

    @Override
    public void circleOnclick(int position, String id, View tv_) {
        LogUtils.e(TAG, "点击了-----code--" + position + "---id----" + id);
        // Codes from the adapter: 301 like, 302 unlike, 303 comment box, 305 navigation, 307 menu,
        // 401 publish pop-up; any other code is ignored.
        switch (position) {
            case 301:
                fabulous(id, 0);
                LogUtils.e(TAG, "dianzan---------" + 1 + "a---");
                break;
            case 302:
                fabulous(id, 1);
                LogUtils.e(TAG, "dianzan---------" + 2 + "b---");
                break;
            case 303:
                ptype = 0;
                // With ptype 0 the hint uses no name, so "0" is passed as cname.
                changeIcon(id, "0", tv_);
                break;
            case 305:
                if (!hasBaiduMap && !hasAmapMap) {
                    Tostutils.showLong(getActivity(), "您还未安装相应地图");
                } else {
                    try {
                        // Here id is an index into the accumulated list, not a post id. A bad
                        // index, a missing location or a non-numeric id is caught and nothing
                        // happens.
                        mubiaoTlatitude = String.valueOf(list.get(Integer.parseInt(id)).getLoc().get(0));
                        mubiaoTlongitude = String.valueOf(list.get(Integer.parseInt(id)).getLoc().get(1));
                        daohang();
                    } catch (Exception e) {

                    }
                }

                break;
            case 307:
                new BouningMenu(activity_set_name, R.layout.layout_rv_sweet).show();
                break;
            case 401:
                LogUtils.e(TAG, "上传朋友圈-------");
                showPopuwindow(Type.CIRCLE);
                break;
        }
    }

    @Override
    public void moreOnclick(int position, String id, View view, String cname, int uid, int delete) {

        // The menu reports a choice by number: 1 opens a chat with uid, 2 fetches the number and
        // calls, 3 reports and 4 deletes, each after a confirm dialog.
        BouningMenu bouninMenu = new BouningMenu(activity_set_name, R.layout.layout_rv_sweet);
        bouninMenu.show();
        bouninMenu.setChatListener(new BouningMenu.ChatListener() {
            @Override
            public void setChat(int pos) {
                switch (pos) {
                    case 1:
                        Intent intent = new Intent(getActivity(), Subconversationlist.class);
                        intent.putExtra("uid", uid);
                        intent.putExtra("code", 0);
                        intent.putExtra("name", cname);
                        getContext().startActivity(intent);
                        break;

                    case 2:
                        getPhone(String.valueOf(uid));
                        break;
                    case 3:
                        // delete 1 allows only reporting and delete 0 allows only deleting; any
                        // other value allows neither.
                        if (delete == 1) {
                            customDialog("是否举报", 1, id);
                        } else {
                            ToastUtils.showShort(getContext(), "您不可以举报该动态");
                        }

                        break;
                    case 4:
                        if (delete == 0) {
                            customDialog("是否删除", 0, id);
                        } else {
                            ToastUtils.showShort(getContext(), "您不可以删除该动态");
                        }

                        break;
                }
            }
        });
    }

    private void setPhone(String mobile) {
        // ACTION_CALL dials at once and needs CALL_PHONE; without it, or if starting the call
        // throws, the user is sent to the permission settings.
        if (XXPermissions.isHasPermission(getActivity(), Manifest.permission.CALL_PHONE)) {
            try {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showShort(getActivity(), "请检查权限是否开启");
                e.printStackTrace();
                XXPermissions.gotoPermissionSettings(getActivity());
            }
        } else {
            ToastUtils.showShort(getActivity(), "请检查权限是否开启");
            XXPermissions.gotoPermissionSettings(getActivity());
        }
    }

    /**
     * mark 0 deletes the post through cancel and mark 1 reports it; other marks only close the
     * dialog.
     */
    private void customDialog(String title, int mark, String id) {
        AlertDialog ad = new AlertDialog.Builder(getActivity()).setTitle(title).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mark == 0) {
                    cancel(id);
                } else if (mark == 1) {
                    report(id);
                }
                dialog.dismiss();
            }
        }).create();

        ad.show();
    }

    /**
     * Same confirm behaviour as customDialog in a custom layout 75% of the screen wide; for a 1080
     * px screen that is (int) 810.0, so 810 px.
     */
    private void aacustomDialog(String text, final int mark, String id) {
        final Dialog dialog = new Dialog(getActivity(), R.style.NormalDialogStyle);
        View inflate = View.inflate(getActivity(), R.layout.dialog_dynamic, null);

        EditText ed_editMoney = (EditText) inflate.findViewById(R.id.ed_editMoney);
        TextView tv = inflate.findViewById(R.id.tv);
        Button bt_cancel = inflate.findViewById(R.id.bt_cancel);
        Button bt_sure = inflate.findViewById(R.id.bt_sure);
        tv.setText(text);

        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        inflate.setMinimumHeight((int) (ScreenSizeUtils.getInstance(getActivity()).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(getActivity()).getScreenWidth() * 0.75f); // 宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        bt_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        bt_sure.setOnClickListener(view -> {
            if (mark == 0) {
                cancel(id);
            } else if (mark == 1) {
                report(id);
            }
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * getSize() must be non-null since equals is called on it. 201 asks before deleting a comment,
     * 202 and 203 only log, 204 opens the reply box.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if (event.getSize().equals("201")) {
            ActivityUtils.alertMessageDialog(getActivity(), "是否删除评论", new DialogSureClickListener() {
                @Override
                public void onSure() {
                    LogUtils.e(TAG, "评论长安了------------event.getId()--" + event.getId());
                    deletComment(event.getId());

                }
            });
            LogUtils.e(TAG, "评论长安了------------event.getId()--" + event.getId());
        } else if (event.getSize().equals("202")) {
            LogUtils.e(TAG, "名字长安了------------v--");
        } else if (event.getSize().equals("203")) {
            LogUtils.e(TAG, "名字点击了------------v--");

        } else if (event.getSize().equals("204")) {
            if (event.getpView() != null) {
                LogUtils.e(TAG, "评论点击了view----111111-------");
            } else {
                LogUtils.e(TAG, "评论点击了view----222222-------");
            }
            LogUtils.e(TAG, "评论点击了------------v--" + event.getpView());
            // Setting ptype to 1 before changeIcon makes it show the reply hint with cname and
            // send ttype 1.
            ptype = 1;
            changeIcon(event.getpId(), event.getCname(), event.getpView());
        }
    }

    /**
     * ttype "0" posts a comment on a post and "1" a reply, tid naming the target; a success
     * reloads from page 1.
     */
    private void comment(String txt, String tid, String ttype) {

        final HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("txt", txt);
        mHashMap.put("tid", tid);
        mHashMap.put("ttype", ttype);

        OkHttp.postUserStatus(getActivity(), HttpUtil.activeHost + "/square/comment.push", mHashMap, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onSuccess(String response, int code) {
                LogUtils.e(TAG, "快工圈评论接口==code===" + code + "----" + response);
                if (code == 0) {
                    Gson gson = new Gson();
                    ToastUtils.showShort(getActivity(), "评论成功");
                    refresh();
                }
            }

            @Override
            public void onNetError(String response) {
            }

            @Override
            public void onServerError(String response, int code) {

            }
        });
    }

    /**
     * 1 for all posts, 2 for the city filter; read by inviteLst on each request.
     */
    private int address = 1;
    private final int SHOWDIALOG = 1;

    /**
     * Only code 0 gives a toast; the feed is not reloaded after a report.
     */
    private void report(String id) {
        final HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("item_id", id);
        OkHttp.postUserStatus(getActivity(), HttpUtil.activeHost + "/square.report", mHashMap, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onSuccess(String response, int code) {
                LogUtils.e(TAG, "快工圈举报接口==code===" + code + "----" + response);

                switch (code) {
                    case 0:

                        Gson gson = new Gson();
                        ToastUtils.showShort(getActivity(), "举报成功，正处理中。。。");

                        break;
                    case 403:
                        mHandler.sendEmptyMessage(DISDIALOG);
                        break;
                }

            }

            @Override
            public void onNetError(String response) {

                mHandler.sendEmptyMessage(DISDIALOG);

            }

            @Override
            public void onServerError(String response, int code) {
                mHandler.sendEmptyMessage(DISDIALOG);

            }
        });
    }

    private final int DISDIALOG = -1;

    /**
     * Removes a post by item_id; a success toasts and reloads from page 1, other results change
     * nothing.
     */
    private void cancel(String id) {
        final HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("item_id", id);

        OkHttp.postUserStatus(getActivity(), HttpUtil.activeHost + "/square/post.cancel", mHashMap, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onSuccess(String response, int code) {
                if (code == 0) {
                    Gson gson = new Gson();
                    ToastUtils.showShort(getActivity(), "删除成功");
                    refresh();
                }
            }

            @Override
            public void onNetError(String response) {
            }

            @Override
            public void onServerError(String response, int code) {

            }
        });
    }

    /**
     * Sends an empty body; a code 0 reply stores data.count in Constant.count.
     */
    private void count() {
        final HashMap<String, String> mHashMap = new HashMap<>();
        OkHttp.postUserStatus(getActivity(), HttpUtil.activeHost + "/square/event/count", mHashMap, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onSuccess(String response, int code) {
                LogUtils.e(TAG, "快工圈获取事件个数接口==code===" + code + "----" + response);
                mHandler.sendEmptyMessage(DISDIALOG);
                if (code == 0) {
                    Gson gson = new Gson();
                    CountBean tokenBean = gson.fromJson(response, CountBean.class);
                    Constant.count = tokenBean.getData().getCount();
                }
            }

            @Override
            public void onNetError(String response) {
                mHandler.sendEmptyMessage(DISDIALOG);
            }

            @Override
            public void onServerError(String response, int code) {
                mHandler.sendEmptyMessage(DISDIALOG);


            }
        });
    }

    /**
     * Deletes the comment named by tid and reloads from page 1 on success.
     */
    private void deletComment(String tid) {
        LogUtils.e(TAG, "删除评论接口-----comment-----tid---" + tid + "---type---");
        final HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("tid", tid);

        OkHttp.postUserStatus(getActivity(), HttpUtil.activeHost + "/square/comment.delete", mHashMap, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onSuccess(String response, int code) {
                LogUtils.e(TAG, "快工圈删除评论接口==code===" + code + "----" + response);
                if (code == 0) {
                    Gson gson = new Gson();
                    ToastUtils.showShort(getActivity(), "删除成功");

                    refresh();
                }
            }

            @Override
            public void onNetError(String response) {
            }

            @Override
            public void onServerError(String response, int code) {

            }
        });
    }

    @Override
    public void deletOnclick(int position, int id) {
    }

    /**
     * id 1 picks a background image, id 2 opens the scope filter and any other id opens the own
     * photo album; the header views are kept for the later callbacks.
     */
    @Override
    public void onHeadClick(int id, ImageView backImageView, TextView tv_nearby) {
        LogUtils.e(TAG, "头布局点击了-----------code----" + id);
        if (id == 1) {
            showPopuwindow(Type.BACK_IMAGE);
            // Kept after the pop-up opens so the upload listener can reload the image into it.
            this.backImageView = backImageView;
        } else if (id == 2) {
            this.tv_nearby = tv_nearby;
            showPopuwindowNearby();
        } else {
            SelfPhotoAlbumActivity.startActivity(getActivity(), true, -1);
        }
    }


    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {

        // runOnUiThread puts the toast and the Glide load on the main thread whatever thread the
        // upload listener is called on.
        getActivity().runOnUiThread(() -> {
            com.tordanix.utils.ToastUtils.showLong(getActivity(), "背景图片设置成功");
            if (backImageView != null) {
                refreshBackImage(backImageView);
            }
        });
    }

    /***
     * 通过Glide加载图片
     * @param iv 图片控件
     */
    public void refreshBackImage(ImageView iv) {
        // Memory and disk caches are both skipped so the same path shows the newly uploaded
        // picture; a failed load shows the boss mipmap.
        String bottomImage = ActivityUtils.getCircleBackImagePath();
        GlideApp.with(this)
                .load(bottomImage)
                .error(getResources().getDrawable(R.mipmap.boss))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }


    @Override
    public void updata(int pt) {
        // Every later feed request reads Constant.postType, so load-more pages and refreshes keep
        // the new type.
        Constant.postType = pt;
        mPage = 1;
        LogUtils.e(TAG, "切换快工圈数据------pt------------" + pt);
        dataList.clear();
        refresh();
        loadMoreAdapter.notifyDataSetChanged();
    }

    /**
     * Returns "" at once; the number arrives later and goes straight to setPhone when the reply
     * has code 0.
     */
    public String getPhone(String id) {

        final HashMap<String, String> mHashMap = new HashMap<>();
        // The user id is appended after a dot, so id 42 gives /account/call.42 on HttpUtil.host.
        OkHttp.postUserStatus(getActivity(), HttpUtil.host + "/account/call." + id, mHashMap, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onSuccess(String response, int code) {
                LogUtils.e(TAG, "获取电话号码==code===" + code + "----" + response);
                if (code == 0) {
                    Gson gson = new Gson();
                    PhoneBean phoneBean = gson.fromJson(response, PhoneBean.class);
                    setPhone(phoneBean.getData().getMobile());
                }
            }

            @Override
            public void onNetError(String response) {
            }

            @Override
            public void onServerError(String response, int code) {

            }
        });
        return "";
    }

    /**
     * Reads mubiaoTlatitude and mubiaoTlongitude, which circleOnclick 305 sets from the tapped
     * post just before calling here.
     */
    private void daohang() {

        View v = View.inflate(getActivity(), R.layout.daohang_dialog, null);
        daohangdialog = new NavigationDialog(getActivity(), v);
        LinearLayout ll_baidu = v.findViewById(R.id.ll_baidu);
        LinearLayout ll_gaode = v.findViewById(R.id.ll_gaode);

        TextView tv_bd = v.findViewById(R.id.tv_bd);
        TextView tv_gd = v.findViewById(R.id.tv_gd);
        TextView tv_qx = v.findViewById(R.id.tv_qx);

        // 未安装的地图不显示
        if (hasBaiduMap == false) {
            ll_baidu.setVisibility(View.GONE);
        }
        if (hasAmapMap == false) {
            ll_gaode.setVisibility(View.GONE);
        }


        daohangdialog.show();


        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daohangdialog.dismiss();
            }
        });

        tv_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasBaiduMap == true) {

                    try {
                        // The coordinates are parsed to double and written into the URI; a parse
                        // failure or a failed start lands in the catch and shows a toast.
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" +
                                Double.parseDouble(mubiaoTlatitude) + "," +
                                Double.parseDouble(mubiaoTlongitude) + "|name:终点&" +
                                "mode=driving&&" +
                                "src=com.tordanix#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"
                        );
                        startActivity(intent); //启动调用
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "路线规划错误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "未安装百度地图！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tv_gd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 百度坐标转换为高德坐标
                double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
                // Shifts the point by 0.0065 in longitude and 0.006 in latitude, turns it into
                // radius z and angle theta with small sine and cosine corrections using x_pi (pi *
                // 3000 / 180, about 52.36), and turns it back. For longitude 116.4040 and latitude
                // 39.9150, x is 116.3975 and y is 39.9090, and the result stays close to these.
                double x = Double.parseDouble(mubiaoTlongitude) - 0.0065;
                double y = Double.parseDouble(mubiaoTlatitude) - 0.006;
                double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
                double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
                double gd_lon = z * Math.cos(theta);//经度
                double gd_lat = z * Math.sin(theta);//纬度

                if (hasAmapMap == true) {
                    // The converted pair goes into the URI as lat then lon, with an empty poiname
                    // and dev and style both 0.
                    StringBuffer stringBuffer = new StringBuffer()
                            .append("androidamap://navi?sourceApplication=")
                            .append("com.tordanix")
                            .append("&poiname=")
                            .append("")
                            .append("&lat=")
                            .append(gd_lat)
                            .append("&lon=")
                            .append(gd_lon)
                            .append("&dev=")
                            .append(0)
                            .append("&style=")
                            .append(0);
                    // setPackage limits the intent to that one app, so no chooser appears.
                    Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);

                } else {
                    Toast.makeText(getActivity(), "未安装高德地图！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Collects every installed package name and checks membership; a null package list gives
     * false.
     */
    private boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * Backs loadMoreAdapter; the refresh paths only ever clear it.
     */
    private List<String> dataList = new ArrayList<>();

    /**
     * Single compressed image for the header background, returned under BACK_CODE.
     */
    public void choosePictureFromLocalBackImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数
                .minSelectNum(1)//最小选择数量
                .isCamera(false)//不展示拍照按钮
                .compress(true)//开启压缩
                .isCamera(true)
                .forResult(BACK_CODE);//结果回调onActivityResult code
    }

    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * creates the fragment; feed replies send success here to notify the adapter.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOWDIALOG:
                    break;
                // Before the first adapter build the adapter is null and the message does nothing.
                case success:
                    if (circleAdapter != null) {
                        LogUtils.e(TAG, "刷新数据了----------------");
                        circleAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

}

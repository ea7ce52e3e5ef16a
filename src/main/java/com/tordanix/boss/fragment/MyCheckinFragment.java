/*
 * Shows a paged feed of posts fetched from the /square/feed endpoint and lets the user act on
 * them. inviteLst parses each reply with Gson into circleBean and appends its posts to list and
 * its users to ufList and hashMap, and CircleAdapter renders them. The flags isFirstLoad,
 * isRefresh and isposition decide whether a reply rebuilds the adapter through initrecylerView or
 * only notifies it through mHandler. Adapter callbacks and EventBus events lead to likes,
 * comments, deletes, reports, calls, chat and navigation, and most successful writes call
 * refresh() to reload page 1. Popups pick photos or video to publish, or a background image that
 * is uploaded to object storage.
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
import com.hjq.permissions.Permission;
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

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * The interfaces bring in this class's callbacks: updata from UpDataCircle; circleOnclick,
 * moreOnclick, onHeadClick and deletOnclick from CircleInterfce; and onSuccess, onFailure and
 * onProgress from OssUpLoadListener for the background-image upload.
 */
public class MyCheckinFragment extends Fragment implements UpDataCircle, View.OnClickListener,
        CircleInterfce, OssUpLoadListener {
    /**
     * Request code for the single-image background picker. It differs from 188 (post images) and
     * PUBLISH_SUCCESS_CODE (1003), so onActivityResult can tell the three results apart.
     */
    private final int BACK_CODE = 1001;

    private View view;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Posts gathered over every page loaded since the last reset. The same list object is handed
     * to CircleAdapter in initrecylerView, and it is cleared before each page-1 reload.
     */
    private List<CircleBean.DataBean.LstBean> list;
    /**
     * User entries from each feed reply, appended page by page and cleared together with list.
     */
    private List<CircleBean.DataBean.UfBean> ufList;
    public CircleAdapter circleAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * 1-based page number sent as "page". refresh and both filter choices set it back to 1, and
     * load-more raises it by one.
     */
    private int mPage;
    private PopupWindow myPopuwindow;
    private PopupWindow myPopuwindowNearBy;

    private CommonPopupWindow window;
    private CommonPopupWindow.LayoutGravity layoutGravity;
    /**
     * Maps a user id from the uf part of each reply to a name. Entries are only ever added, so
     * names from earlier pages stay after a refresh, and a repeated id keeps the name from the
     * latest reply.
     */
    private HashMap<Integer, String> hashMap;     // 评论列表的昵称
    /**
     * Only the latest parsed reply is kept. refresh() sets it to null, which makes onLoadMore
     * return early until the next reply arrives.
     */
    private CircleBean circleBean;
    /**
     * 0 means a comment on a post and 1 means a reply to a comment. circleOnclick code 303 and
     * event 204 set it before the composer opens. The composer reads it for the hint and again on
     * send to choose ttype "0" or "1".
     */
    private int ptype;
    private   TextView tv_send;
    private   EditText ed_comment;
    private int mid;
    private Uri imageUri;
    /**
     * True until the first feed reply with code 0, so that reply builds the adapter whatever the
     * other flags say.
     */
    private boolean isFirstLoad;
    private Dialog daohangdialog;
    private boolean hasBaiduMap; // 百度地图
    private boolean hasAmapMap; // 高德地图

    /**
     * Coordinates kept as strings. Each feed reply sets them from its first post's loc, and a tap
     * on an address (code 305) sets them from that post. The buttons in daohang parse them to
     * double.
     */
    private String mubiaoTlatitude;   // 目的地经纬度
    private String mubiaoTlongitude;
    private LinearLayout activity_set_name;
    /**
     * Set by each feed reply. It reaches the adapter only when initrecylerView builds a new one.
     */
    private boolean noData;
    private Object phone;

    /**
     * Set to true by a filter choice, so the reply only posts success to mHandler and never
     * rebuilds the adapter. refresh() and initData set it back to false.
     */
    private boolean isposition;
    /**
     * Together with isFirstLoad, it picks notify (true, set by load-more and the filters) or
     * rebuild (false, set by refresh()) when isposition is false.
     */
    private boolean isRefresh;

    /**
     * Remembers which flow opened the bottom popup, so the tv2 choice in onClick opens the
     * multi-image picker (CIRCLE) or the single background picker (BACK_IMAGE).
     */
    private Type type;
    private TranslateAnimation animation;

    public  enum Type{
        CIRCLE,  // 发朋友圈
        BACK_IMAGE    // 设置背景图
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated before initView, because every findViewById there reads from
        // this view.
        view = inflater.inflate(R.layout.circle_fragment, container, false);

        // initView runs before initData. Its inviteLst call therefore goes out with mPage still at
        // its default 0, before initData sets mPage to 1 and creates list, ufList and hashMap.
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initData. Each new view registers again, and EventBus
        // throws if a subscriber is registered twice.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Looks up the views, starts the first feed request and the event-count request, and builds
     * the two-option popup and the load-more adapter.
     */
    private void initView() {
        activity_set_name = view.findViewById(R.id.activity_set_name);
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // count() stores Constant.count from its reply. The adapter reads that value only when
        // initrecylerView runs after the reply has arrived.
        inviteLst(20, mPage, 0, Constant.postType);
        count();
        // Two-choice popup. Both choices clear the feed and request page 1, and they differ only
        // in the self argument: 0 for tv_two, -1 for tv_Five.
        window = new CommonPopupWindow(getActivity(), R.layout.circlepopup, WRAP_CONTENT, WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                TextView two = (TextView) view.findViewById(R.id.tv_two);
                TextView five = (TextView) view.findViewById(R.id.tv_Five);
                two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e(TAG,"所有人点击了-----------------");
                        // tv_nearby is the header label that onHeadClick stores when the header is
                        // tapped with code 2.
                        tv_nearby.setText("所有人");
                        // With isRefresh and isposition both true, the reply posts success and
                        // does not rebuild the adapter. The lists are cleared first so the new
                        // page 1 replaces the old rows instead of adding to them.
                        isRefresh=true;
                        mPage = 1;
                        isposition = true;
                        if (list != null) {
                            list.clear();
                        }
                        if (ufList != null) {
                            ufList.clear();
                        }


                        inviteLst(20, mPage, 0, Constant.postType);

                        window.getPopupWindow().dismiss();
                    }
                });
                five.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e(TAG,"附近人点击了-----------------");
                        tv_nearby.setText("附近人");
                        isRefresh=true;
                        isposition = true;
                        mPage = 1;
                        if (list != null) {
                            list.clear();
                        }
                        if (ufList != null) {
                            ufList.clear();
                        }

                        // The only request in this class that sends self as -1. Every other call
                        // sends 0.
                        inviteLst(20, mPage, -1, Constant.postType);


                        window.getPopupWindow().dismiss();
                    }
                });

            }

            @Override
            protected void initEvent() {

            }
        };

        layoutGravity = new CommonPopupWindow.LayoutGravity(CommonPopupWindow.LayoutGravity.ALIGN_LEFT | CommonPopupWindow.LayoutGravity.TO_BOTTOM);
        // dataList is created where it is declared, so it already exists when this runs.
        // onLoadMore moves this adapter through the load states 1, 2 and 3.
        loadMoreAdapter = new LoadMoreAdapter(dataList);
    }


    private void initData() {
        // Start state: page 1, first load pending, and isRefresh true so that later load-more
        // replies only notify.
        mPage = 1;
        isFirstLoad = true;
        isposition = false;
        isRefresh = true;
        // Constant.count is static and shared. It is zeroed here and set again when the reply to
        // count() arrives.
        Constant.count = 0;
        // Each check scans the installed packages once per view creation. An app installed later
        // is seen only after the view is created again.
        hasBaiduMap = isAvilible(getContext(), "com.baidu.BaiduMap"); // 百度地图
        hasAmapMap = isAvilible(getContext(), "com.autonavi.minimap"); // 高德地图
        hashMap = new HashMap<>();

        list = new ArrayList<>();

        ufList = new ArrayList<>();

        EventBus.getDefault().register(this);
        // The feed callbacks dismiss this loader when the reply has code 0 and on network or
        // server errors.
        LoadingCustom.showprogress(getActivity(), "正在加载", true);
        mid = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);

        // The scroll listener asks for the next page when the list nears its end.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (circleBean == null) {
                    return;
                }
                // State 1 is set first and is always replaced below by 3 (end) or 2.
                loadMoreAdapter.setLoadState(1);
                // circleBean holds only the latest response. Fewer than 10 posts in it marks the
                // end of the feed (state 3); otherwise the next page is asked for with a page size
                // of 20, like the first. For example, page 1 returns 20, page 2 is requested, and
                // if it returns 7 the next scroll shows the end state.
                if (circleBean.getData().getLst().size() < 10) {
                    LogUtils.e(TAG, "快工圈加载数据没有了------------");
                    loadMoreAdapter.setLoadState(3);
                } else {
                    LogUtils.e(TAG, "快工圈加载数据------------");
                    isRefresh = true;
                    mPage += 1;
                    inviteLst(20, mPage, 0, Constant.postType);
                    loadMoreAdapter.setLoadState(2);

                }
            }
        });
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorheadTitle), getResources().getColor(R.color.yellownum), getResources().getColor(R.color.huise1));

        // Pull-to-refresh empties the load-more data, reloads page 1 through refresh(), and
        // notifies the load-more adapter so its footer resets.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "刷新数据了------------------------");
                dataList.clear();
                refresh();
                loadMoreAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets isRefresh and isposition to false so the coming reply takes the rebuild path. It nulls
     * circleBean so load-more stays idle until then, and notifies the current adapter at once so
     * the cleared rows disappear right away.
     */
    private void refresh(){
        isRefresh=false;
        isposition = false;
        mPage = 1;
        circleBean = null;
        if (list != null) {
            list.clear();
        }
        if (ufList != null) {
            ufList.clear();
        }
        if (circleAdapter != null) {
            circleAdapter.notifyDataSetChanged();
        }
        inviteLst(20, mPage, 0, Constant.postType);

    }
    /**
     * Builds a new adapter and layout manager on every call. The old adapter is dropped and
     * scrolling goes back to the top.
     */
    private void initrecylerView() {
        // Constant.count and noData are read once here, so later changes to them show only if the
        // adapter is rebuilt.
        circleAdapter = new CircleAdapter(getContext(), list, ufList, hashMap, Constant.count, noData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reports clicks back through this fragment's CircleInterfce methods, such as
        // circleOnclick, moreOnclick and onHeadClick.
        circleAdapter.setOnItemClickLitener(MyCheckinFragment.this);

        recyclerView.setAdapter(circleAdapter);
    }

    @Override
    public void onClick(View v) {
        // One listener serves both bottom popups. tv1 and ll_background are also wired to it but
        // have no case, so a tap on them does nothing here.
        switch (v.getId()) {
            case R.id.rl_popu:
            case R.id.tv3:
                myPopuwindow.dismiss();
                break;
            case R.id.tv2:
                myPopuwindow.dismiss();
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
                // 拍视频
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO},10001);
                } else {
                    recorderSmallVideo();
                }
                break;

            case R.id.tv_all:
                myPopuwindowNearBy.dismiss();
                LogUtils.e(TAG,"所有人点击了----------1-------");
                // address 1 makes inviteLst leave province and city out of the request.
                address = 1;
                city = "";
                province = "";
                tv_nearby.setText("所有人");
                isRefresh=true;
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

            case R.id.tv_nearby:
                LogUtils.e(TAG,"城市人点击了---------1--------");
                // City and province are read from Constant at the moment of the tap, so a later
                // change there does not affect this filter until it is chosen again.
                city = Constant.mainPagerChooseCity;
                province = Constant.mainPagerProvinceCode;
                address = 2;
                myPopuwindowNearBy.dismiss();
                tv_nearby.setText(Constant.mainPagerChooseCity);
                isRefresh=true;
                isposition = true;
                mPage = 1;
                if (list != null) {
                    list.clear();
                }
                if (ufList != null) {
                    ufList.clear();
                }
                inviteLst(20, mPage, 0, Constant.postType);

                break;
        }
    }


    /**
     * 处理权限动态申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request 10001, which is the camera and microphone request made for
        // recording.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult: 权限处理回调" );
        if (requestCode == 10001) {
            Log.e(TAG, "onRequestPermissionsResult:打印出权限数组 "+permissions.length+"===="+grantResults.length );
            // Both grantResults entries, CAMERA and RECORD_AUDIO in the request order, must be
            // granted. Empty arrays, from a cancelled request, take the else branch and open
            // the app settings.
            if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && (grantResults.length < 2 || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                Log.e(TAG, "onRequestPermissionsResult: 获取权限");
                //允许相机权限
                for (String permission : permissions) {
                    Log.e(TAG, "onRequestPermissionsResult: 具体的权限信息" + permission);
                }
                //录制视频
                recorderSmallVideo();
            } else {
                //不允许权限
                Log.e(TAG, "onRequestPermissionsResult: 拒绝权限");
                ToastUtils.showLong(getActivity(), "请在设置中开启相机权限，以及麦克风权限");
                // Opens this app's settings screen so the user can grant the permissions by hand.
                startActivity(ActivityUtils.getAppDetailSettingIntent(getActivity()));
            }
        }
    }

    /**
     * 录制短视频
     */
    private void recorderSmallVideo() {
        // The config records 360x480 clips from 1.5 s to 30 s long (values in ms), at up to 20
        // frames per second and a bitrate of 600000. The recorder then opens PublishNewsActivity
        // by its class name.
        Log.e(TAG, "recorderSmallVideo: 录制视频");
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .fullScreen(true)
                .smallVideoWidth(360)
                .smallVideoHeight(480)
                .recordTimeMax(30000)
                .recordTimeMin(1500)
                .maxFrameRate(20)
                .videoBitrate(600000)
                .captureThumbnailsTime(1)
                .build();
        MediaRecorderActivity.goSmallVideoRecorder(getActivity(), PublishNewsActivity.class.getName(), config);
    }



    public void showPopuwindow(Type type) {
        // A new popup is built on every call, and the stored type is read later when tv2 is
        // tapped.
        this.type = type;

        RelativeLayout rlPopView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.popup_circle, null, false);
        TextView tv1 = rlPopView.findViewById(R.id.tv1);
        TextView tv2 = rlPopView.findViewById(R.id.tv2);
        TextView tv4 = rlPopView.findViewById(R.id.tv4);
        TextView tv3 = rlPopView.findViewById(R.id.tv3);
        RelativeLayout relativeLayout = rlPopView.findViewById(R.id.rl_popu);
        LinearLayout linearLayout = rlPopView.findViewById(R.id.ll_background);

        // The background flow needs only a photo, so the video option tv4 is hidden.
        if (type == Type.BACK_IMAGE) {
            // 设置背景图片
            tv4.setVisibility(View.GONE);
        } else {
            tv4.setVisibility(View.VISIBLE);
        }

        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
        linearLayout.setOnClickListener(this);

        // The popup fills the window and is focusable. Its outer rl_popu area closes it through
        // onClick.
        myPopuwindow = new PopupWindow(rlPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // 设置弹出窗体动画效果
        myPopuwindow.setAnimationStyle(R.style.PopupAnimation);
        myPopuwindow.setFocusable(true);
        myPopuwindow.setOutsideTouchable(true);
        myPopuwindow.setClippingEnabled(false);
        myPopuwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myPopuwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the activity's decor view, so it appears over the whole screen from the
        // bottom.
        myPopuwindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


    }


    public void showPopuwindowNearby() {
        RelativeLayout rlPopView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.popup_nearby, null, false);
        TextView tv_all = rlPopView.findViewById(R.id.tv_all);
        TextView tv_nearby = rlPopView.findViewById(R.id.tv_nearby);
        TextView tv_cancel = rlPopView.findViewById(R.id.tv_cancel);
        RelativeLayout relativeLayout = rlPopView.findViewById(R.id.rl_popu);
        LinearLayout linearLayout = rlPopView.findViewById(R.id.ll_background);
        tv_all.setOnClickListener(this);
        tv_nearby.setOnClickListener(this);
        // The middle option shows the chosen city name when there is one. Otherwise it keeps the
        // layout's own text.
        if (!TextUtil.isEmpty(Constant.mainPagerChooseCity)) {
            tv_nearby.setText(Constant.mainPagerChooseCity);
        }


        relativeLayout.setOnClickListener(this);
        linearLayout.setOnClickListener(this);

        myPopuwindowNearBy = new PopupWindow(rlPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // 设置弹出窗体动画效果
        myPopuwindowNearBy.setAnimationStyle(R.style.PopupAnimation);
        myPopuwindowNearBy.setFocusable(true);
        myPopuwindowNearBy.setOutsideTouchable(true);
        myPopuwindowNearBy.setClippingEnabled(false);
        myPopuwindowNearBy.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myPopuwindowNearBy.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        myPopuwindowNearBy.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


        // These lambdas replace the listeners set above. A tap on rl_popu dismisses the popup, and
        // a tap on ll_background is swallowed so that it does not dismiss it.
        tv_cancel.setOnClickListener(v -> myPopuwindowNearBy.dismiss());

        relativeLayout.setOnClickListener(v -> myPopuwindowNearBy.dismiss());

        linearLayout.setOnClickListener(v -> {
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is routed by request code. The publish screen reports with its own result
        // code, so it is checked in the else branch.
        Log.e(TAG, "onActivityResult: 返回码" + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // This local list hides the field of the same name inside this case.
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    ArrayList<String> imagList = new ArrayList<>();
                    for (LocalMedia localMedia : list) {
                        // The pickers ask for compression, so the compressed file path is the one
                        // passed on.
                        imagList.add(localMedia.getCompressPath());

                    }
                    if (imagList.size() > 0) {
                        // The publish screen is started for PUBLISH_SUCCESS_CODE, so a post that
                        // succeeds comes back below and reloads the feed.
                        PublishNewsActivity.startActivityForResult(getActivity(), this, 2, "aa", imagList, PUBLISH_SUCCESS_CODE);
                    }

                    break;
                case BACK_CODE:
                    List<LocalMedia> backImageList = PictureSelector.obtainMultipleResult(data);
                    // The background picker allows exactly one image, so only index 0 is read.
                    setBackImage(backImageList.get(0).getCompressPath());
                    break;
            }
        } else if (requestCode == PUBLISH_SUCCESS_CODE) {
            // Constant.SUCCESS_CODE is the result code the publish screen sets. Any other result
            // leaves the feed as it is.
            if (resultCode == Constant.SUCCESS_CODE) {
              refresh();
            }
        }
    }

    /**
     * Two steps: the server reply gives a file name and temporary upload credentials, and then the
     * local file is uploaded as name + ".png". The result comes back through this fragment's
     * onSuccess, onFailure and onProgress.
     */
    private void setBackImage(String backImage) {
        OkHttp.post(getActivity(), HttpUtil.setBackImage, null, new HttpCallBackSuccess() {
            @Override
            public void onSuccess(String result, int code) {
                CirlceBackImageBean circleBackImageBean = new Gson().fromJson(result, CirlceBackImageBean.class);
                CirlceBackImageBean.DataBean dataBean = circleBackImageBean.getData();
                CirlceBackImageBean.DataBean.OssResourcesBean bean = dataBean.getOss_resources();
                String fileName = dataBean.getFilename();
                AliOssUtils.upLoadDataWithNoCallBack(bean.getAccessKeyId(), bean.getAccessKeySecret(), bean.getSecurityToken(), fileName + ".png", backImage, MyCheckinFragment.this);

            }
        });
    }


    //选择图片
    public void choosePictureFromLocal() {
        // Up to 8 images, at least 1, compressed. The result returns to onActivityResult with
        // request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(8)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .isCamera(false)// 是否显示拍照按钮 true or false
                .compress(true)// 是否压缩 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .forResult(188);//结果回调
    }

    //选择图片
    public void choosePictureFromLocalBackImage() {
        // Exactly one image for the background. The result returns with BACK_CODE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .isCamera(false)// 是否显示拍照按钮 true or false
                .compress(true)// 是否压缩 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .forResult(BACK_CODE);
    }

    /**
     * Builds the form for one feed page. For example, with address 2 and page 3 it sends province,
     * city, pagesize "20", page "3", self "0" and pt. With address 1 only the last four are sent.
     */
    private void inviteLst(int pageSize, int page, int self, int pt) {
        LogUtils.e(TAG, "获取快工圈数据列表================province====" + province + "----city---" + city + "----pagesize--" + pageSize + "---page----" + page + "---self---" + self + "--pt--" + pt);
        mHandler.sendEmptyMessage(SHOWDIALOG);

        HashMap<String, String> hashMap1 = new HashMap<>();
        if (address == 2) {
            LogUtils.e(TAG, "获取快工圈数据列表----------1111");
            hashMap1.put("province", province);
            hashMap1.put("city", city);
        }
        hashMap1.put("pagesize", String.valueOf(pageSize));
        hashMap1.put("page", String.valueOf(page));
        hashMap1.put("self", String.valueOf(self));
        hashMap1.put("pt", String.valueOf(pt));

        OkHttp.postUserStatus(MyApplication.mpContext, HttpUtil.activeHost + "/square/feed", hashMap1, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onSuccess(String result, int code) {
                LogUtils.e(TAG, "快工圈数据列表==code===" + code + "----" + result);
                if (code == 0) {
                    Gson gson = new Gson();
                    CircleBean circleBean1 = gson.fromJson(result, CircleBean.class);
                    circleBean = circleBean1;
                    // Posting success before the lists are filled below still shows the new rows,
                    // because handleMessage runs later from the message queue and not inline.
                    if (isposition) {
                        mHandler.sendEmptyMessage(success);
                    }
                    if (circleBean.getData().getLst() != null && circleBean.getData().getLst().size() > 0) {
                        // Only the first post of each reply sets the stored coordinates: loc index
                        // 0 goes to mubiaoTlatitude and index 1 to mubiaoTlongitude.
                        if (circleBean.getData().getLst().get(0).getLoc() != null) {
                            mubiaoTlatitude = String.valueOf(circleBean.getData().getLst().get(0).getLoc().get(0));
                            mubiaoTlongitude = String.valueOf(circleBean.getData().getLst().get(0).getLoc().get(1));
                        }
                        // Rows are appended with no check for duplicates. Page 1 replaces earlier
                        // rows only because every page-1 path clears list first.
                        list.addAll(circleBean.getData().getLst());
                    }

                    LogUtils.e(TAG, "---mubiaoTlatitude---" + mubiaoTlatitude + "---mubiaoTlongitude---" + mubiaoTlongitude);

                    // Each uf entry adds an id-to-name pair to hashMap. The adapter received this
                    // map when it was built.
                    for (int i = 0; i < circleBean.getData().getUf().size(); i++) {

                        hashMap.put(circleBean.getData().getUf().get(i).getId(), circleBean.getData().getUf().get(i).getName());

                    }
                    ufList.addAll(circleBean.getData().getUf());
                    // noData is true only when page 1 comes back empty. The adapter reads it at
                    // construction, so the flag only takes effect when initrecylerView runs.
                    if (mPage == 1 && circleBean1.getData().getLst().size() == 0) {
                        LogUtils.e(TAG, "page====" + mPage + "=====0=size===" + circleBean1.getData().getLst().size());
                        noData = true;
                    } else {
                        LogUtils.e(TAG, "page====" + mPage + "=====1===size==" + circleBean1.getData().getLst().size());
                        noData = false;
                    }

                    // With isposition set, the notify was already posted above, so nothing more is
                    // done. Otherwise the first response builds the adapter; a load-more reply,
                    // with isRefresh set, only notifies it, and a refresh() reply rebuilds it.
                    if (isposition) {

                    } else {
                        if (isFirstLoad) {
                            initrecylerView();
                        }else {
                            if (isRefresh){
                                mHandler.sendEmptyMessage(success);
                            }else {
                                initrecylerView();
                            }

                        }
                    }


                    // Cleared on every successful reply, including the isposition path.
                    isFirstLoad = false;

                    // Stops the pull-to-refresh spinner and the loader once a page has been
                    // handled.
                    swipeRefreshLayout.setRefreshing(false);
                    LoadingCustom.dismissprogress();
                }
            }

            @Override
            public void onNetError(String code) {
                // A network failure also stops both indicators, and only this case shows the
                // load-failed toast.
                swipeRefreshLayout.setRefreshing(false);
                LoadingCustom.dismissprogress();
                ToastUtils.showShort(MyApplication.getAppContext(), "加载失败");
            }

            @Override
            public void onServerError(String code, int code1) {
                swipeRefreshLayout.setRefreshing(false);
                LoadingCustom.dismissprogress();
            }
        });

    }

    /**
     * Shows a full-width dialog for writing a comment. The hint and the ttype sent depend on
     * ptype, and circl_id is passed on as tid.
     */
    public void  show(final String circl_id, final String comment_name){
        final Dialog dialog=new Dialog(getActivity(),R.style.NormalDialogStyle);
        View view = View.inflate(getActivity(), R.layout.dialogcomment, null);
        final RelativeLayout rlroot = view.findViewById(R.id.rlroot);

        TextView tv_send = view.findViewById(R.id.tv_send);
        EditText ed_comment = view.findViewById(R.id.ed_comment);

       rlroot.setOnClickListener((v)->KeyBoardUtils.closeKeybord(ed_comment,getActivity()));
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ed_comment.setFocusable(true);// 获取焦点
                ed_comment.setFocusableInTouchMode(true);
                ed_comment.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(ed_comment, 2);
            }
        });
        // This replaces the rlroot listener set above, so a tap on the background hides the
        // keyboard and closes the dialog.
        rlroot.setOnClickListener((v)->{  //隐藏键盘
            View ussr = getActivity().getCurrentFocus();//获取当前页面的焦点
            if (ussr != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ussr.getWindowToken(), 0);
            }
            dialog.dismiss();
        });

        if (ptype == 0) {
            ed_comment.setHint("请输入评论: ");
        } else if (ptype==1){
            ed_comment.setHint("回复 " + comment_name + ":");
        }
        ed_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.e(TAG,"获取焦点了------------");
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(ed_comment, 2);
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        // The minimum height is 23% of the screen height, so a 2000 px screen gives 460 px.
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(getActivity()).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenSizeUtils.getInstance(getActivity()).getScreenWidth();

        lp.height = WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        // Empty text sends nothing, but the dialog still closes.
        tv_send.setOnClickListener((v)->{  //评论
            KeyBoardUtils.closeKeybord(ed_comment,getActivity());
            String content = ed_comment.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                if (ptype==0){   //对文章评论
                    comment(ed_comment.getText().toString(), circl_id, "0");
                }else {  //回复评论
                    comment(ed_comment.getText().toString(), circl_id, "1");
                }


            }
            dialog.dismiss();


        });

        dialog.show();

    }

    /**
     * Bottom popup that composes a comment. From code 303, id is the post and name is "0", which
     * is used only when ptype is 1. From event 204, id is the comment's pId and name is the
     * commenter. tv_send and ed_comment are stored in the fields.
     */
    private void changeIcon(String id, String name, View mComment) {
        final View mPopView = View.inflate(getActivity(), R.layout.item_change_icon, null);

         tv_send = mPopView.findViewById(R.id.tv_send);
        ed_comment = mPopView.findViewById(R.id.ed_comment);

        PopupWindow mPop = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setFocusable(true);
        mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPop.setOutsideTouchable(true);
        //animation

        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,  //fromXType  fromXValue
                Animation.RELATIVE_TO_PARENT, 0f,   //toXType toXValue
                Animation.RELATIVE_TO_PARENT, 1f,  //fromYType fromYValue
                Animation.RELATIVE_TO_PARENT, 0f);  //toYType toYValue
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);

        if (ptype == 0) {
            ed_comment.setHint("请输入评论: ");
        } else if (ptype==1){
            ed_comment.setHint("回复 " + name + ":");
        }
        tv_send.setOnClickListener((v)->{  //评论
            KeyBoardUtils.closeKeybord(ed_comment,getActivity());
            // The text is sent with ttype "0" for a post comment or "1" for a reply. Empty input
            // only closes the popup.
            if (!TextUtils.isEmpty(ed_comment.getText().toString())) {
                if (ptype==0){   //对文章评论
                    comment(ed_comment.getText().toString(), id, "0");
                }else {  //回复评论
                    comment(ed_comment.getText().toString(), id, "1");
                }

            }

            if (mPop != null && mPop.isShowing()) {
                mPop.dismiss();
            }

        });

        // Shown at the bottom center of the window that holds mComment, and then animated in.
        mPop.showAtLocation(mComment, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopView.startAnimation(animation);

    }

    /**
     * Requests the soft keyboard for editText and then sets the window's soft input state to
     * hidden.
     */
    private void hintKeyboard(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.RESULT_UNCHANGED_SHOWN);
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    /**
     * action 0 likes the post and 1 takes the like back. On code 0 it shows a toast and reloads
     * page 1 through refresh(). Failures show nothing.
     */
    private void fabulous(String id, int action) {
        LogUtils.e(TAG, "dianzan------action------" + action);
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("item_id", id);
        hashMap1.put("action", action + "");
        OkHttp.postUserStatus(getActivity(), HttpUtil.activeHost + "/square/post.up", hashMap1, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onSuccess(String result, int code) {
                LogUtils.e(TAG, "快工圈点赞接口==code===" + code + "----" + result);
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
            public void onNetError(String code) {

            }

            @Override
            public void onServerError(String code, int code1) {

            }
        });
    }

    @Override
    public void circleOnclick(int pt, String id, View mComment) {

        LogUtils.e(TAG, "点击了-----code--" + pt + "---id----" + id);
        // Codes from the adapter: 301 and 302 like and unlike, 303 comment, 401 publish, 305
        // address and 307 more. Any other code is ignored.
        switch (pt) {
            case 301:          //点赞
                fabulous(id, 0);
                LogUtils.e(TAG, "dianzan---------1a---");
                break;
            case 302:   //取消点赞

                fabulous(id, 1);
                LogUtils.e(TAG, "dianzan---------2b---");
                break;
            case 303://对文章评论
                ptype = 0;

                changeIcon(id, "0", mComment);
                break;
            case 401:  // 发布朋友圈
                LogUtils.e(TAG, "上传朋友圈-------");
                showPopuwindow(Type.CIRCLE);
                break;
            case 305:  // 点击了地址
                // Navigation is offered when either of the two map packages is installed. daohang
                // hides the option for the one that is missing.
                if (!hasBaiduMap && !hasAmapMap) {
                    Tostutils.showLong(getActivity(), "您还未安装相应地图");
                } else {
                    try {
                        // For code 305, id is the post's position, parsed as an index into the
                        // accumulated list. Any failure here (non-numeric id, index out of range,
                        // no loc) is swallowed and no dialog appears.
                        mubiaoTlatitude = String.valueOf(list.get(Integer.parseInt(id)).getLoc().get(0));
                        mubiaoTlongitude = String.valueOf(list.get(Integer.parseInt(id)).getLoc().get(1));
                        daohang();
                    } catch (Exception e) {

                    }


                }
                break;
            case 307:      // 点击了更多

                // This menu is shown without a chat listener, so choosing an item here does
                // nothing.
                new BouningMenu(activity_set_name, R.layout.layout_rv_sweet).show();
                break;
        }
    }

    /**
     * delete works as a permission switch: 0 allows delete and blocks report, and 1 allows report
     * and blocks delete. For example, delete 0 with menu code 3 shows the cannot-report toast.
     */
    @Override
    public void moreOnclick(int position, final String circl_id, View view, String name, final int uid, final int delete) {

        BouningMenu bouningMenu = new BouningMenu(activity_set_name, R.layout.layout_rv_sweet);
        bouningMenu.show();
        bouningMenu.setChatListener(new BouningMenu.ChatListener() {
            @Override
            public void setChat(int code) {
                switch (code) {
                    case 4: //删除
                        if (delete == 0) {
                            customDialog("是否删除", 0, circl_id);
                        } else {
                            ToastUtils.showShort(getContext(), "您不可以删除该动态");
                        }

                        break;
                    case 3://举报
                        if (delete == 1) {
                            customDialog("是否举报", 1, circl_id);
                        } else {
                            ToastUtils.showShort(getContext(), "您不可以举报该动态");
                        }

                        break;
                    case 2://打电话

                        // The number arrives later in the callback of getPhone, which then dials
                        // it through setPhone.
                        getPhone(String.valueOf(uid));

                        break;
                    case 1://聊天
                        // Opens the conversation screen with the poster's uid, code 0 and display
                        // name.
                        Intent intent = new Intent(getActivity(), Subconversationlist.class);
                        intent.putExtra("uid", uid);
                        intent.putExtra("code", 0);
                        intent.putExtra("name", name);
                        getContext().startActivity(intent);

                        break;

                }
            }
        });
    }

    private void setPhone(String phone) {
        // The CALL action places the call directly, so it is used only when CALL_PHONE is already
        // granted. Without it, and when starting the call fails, the user is sent to the
        // permission settings.
        if (XXPermissions.isHasPermission(getActivity(), Permission.CALL_PHONE)) {
            try {
                Intent dialIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
                startActivity(dialIntent);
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
     * code 0 confirms a post delete through cancel, and code 1 confirms a report through report.
     */
    private void customDialog(String msg, final int code, final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(msg)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (code == 0) {
                            cancel(id);
                        } else if (code == 1) {
                            report(id);
                        }
                        dialog.dismiss();

                    }
                })

                .create().show();
    }

    private void aacustomDialog(String msg, final int code, final String id) {
        // Same choice as customDialog, built on a custom layout.
        final Dialog dialog = new Dialog(getActivity(), R.style.NormalDialogStyle);
        View view = View.inflate(getActivity(), R.layout.dialog_dynamic, null);
        TextView tv=view.findViewById(R.id.tv);
        Button bt_cancel = view.findViewById(R.id.bt_cancel);
        Button bt_sure = view.findViewById(R.id.bt_sure);
        tv.setText(msg);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);


        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(getActivity()).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 75% of the screen, so a 1080 px screen gives 810 px.
        lp.width = (int) (ScreenSizeUtils.getInstance(getActivity()).getScreenWidth() * 0.75f); // 宽度
        lp.height = WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        bt_cancel.setOnClickListener((v) -> dialog.dismiss());
        bt_sure.setOnClickListener((v) -> {
            if (code == 0) {
                cancel(id);
            } else if (code == 1) {
                report(id);
            }
            dialog.dismiss();
        });
        dialog.show();

    }

    //eventbus 发送过来的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Events arrive on the main thread and are told apart by the string in getSize. Only 201
        // and 204 lead to an action.
        if (event.getSize().equals("201")) {  //长按评论
            ActivityUtils.alertMessageDialog(getActivity(), "是否删除评论", new DialogSureClickListener() {
                @Override
                public void onSure() {
                    LogUtils.e(TAG, "评论长安了------------event.getId()--" + event.getId());

                    // After confirmation, the comment id from the event is deleted on the server
                    // and the feed reloads.
                    deletComment(event.getId());
                }
            });

            LogUtils.e(TAG, "评论长安了------------event.getId()--" + event.getId());
        } else if (event.getSize().equals("202")) {  //长安昵称
            LogUtils.e(TAG, "名字长安了------------v--");
        } else if (event.getSize().equals("203")) {  //点击昵称
            LogUtils.e(TAG, "名字点击了------------v--");
        } else if (event.getSize().equals("204")) {  //点击评论
            if (event.getpView() != null) {
                LogUtils.e(TAG, "评论点击了view----111111-------");
            } else {
                LogUtils.e(TAG, "评论点击了view----222222-------");
            }


            LogUtils.e(TAG, "评论点击了------------v--" + event.getpView());
            // ptype must be 1 before changeIcon, so the hint names the commenter and the send uses
            // ttype "1".
            ptype = 1;
            changeIcon(event.getpId(), event.getCname(), event.getpView());
        }
    }


    /**
     * Sends txt, tid and ttype. On code 0 it shows a toast and reloads page 1, so the new comment
     * appears.
     */
    private void comment(String txt, String id, String type) {
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("txt", txt);
        hashMap1.put("tid", id);
        hashMap1.put("ttype", type);
        OkHttp.postUserStatus(getActivity(), HttpUtil.activeHost + "/square/comment.push", hashMap1, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onSuccess(String result, int code) {
                LogUtils.e(TAG, "快工圈评论接口==code===" + code + "----" + result);
                if (code == 0) {
                    Gson gson = new Gson();
                    ToastUtils.showShort(getActivity(), "评论成功");
                    refresh();
                }
            }

            @Override
            public void onNetError(String code) {

            }

            @Override
            public void onServerError(String code, int code1) {

            }
        });

    }

    /**
     * Sends only the item id. On code 0 it shows a toast and does not reload the feed.
     */
    private void report(String id) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("item_id", id);

        OkHttp.postUserStatus(getActivity(), HttpUtil.activeHost + "/square.report", hashMap, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onNetError(String code) {
                mHandler.sendEmptyMessage(DISDIALOG);
            }

            @Override
            public void onServerError(String code, int code1) {
                mHandler.sendEmptyMessage(DISDIALOG);
            }

            @Override
            public void onSuccess(String result, int code) {
                LogUtils.e(TAG, "快工圈举报接口==code===" + code + "----" + result);
                if (code == 0) {
                    Gson gson = new Gson();
                    ToastUtils.showShort(getActivity(), "举报成功，正处理中。。。");
                } else if (code == 403) {
                    mHandler.sendEmptyMessage(DISDIALOG);
                }
            }
        });
    }

    /**
     * Deletes the post with this item id. On code 0 it shows a toast and reloads page 1.
     */
    private void cancel(String id) {
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("item_id", id);
        OkHttp.postUserStatus(getActivity(), HttpUtil.activeHost + "/square/post.cancel", hashMap1, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onSuccess(String result, int code) {
                if (code == 0) {
                    Gson gson = new Gson();
                    ToastUtils.showShort(getActivity(), "删除成功");
                    refresh();
                }
            }

            @Override
            public void onNetError(String code) {

            }

            @Override
            public void onServerError(String code, int code1) {

            }
        });

    }

    /**
     * Sends an empty form. On code 0 it stores the event count in the static Constant.count, which
     * is read whenever initrecylerView builds an adapter.
     */
    private void count() {
        HashMap<String, String> hashMap = new HashMap<>();
        OkHttp.postUserStatus(getActivity(), HttpUtil.activeHost + "/square/event/count", hashMap, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onNetError(String code) {
                mHandler.sendEmptyMessage(DISDIALOG);
            }

            @Override
            public void onServerError(String code, int code1) {
                mHandler.sendEmptyMessage(DISDIALOG);
            }

            @Override
            public void onSuccess(String result, int code) {
                LogUtils.e(TAG, "快工圈获取事件个数接口==code===" + code + "----" + result);
                mHandler.sendEmptyMessage(DISDIALOG);
                if (code == 0) {
                    Gson gson = new Gson();
                    CountBean countBean = gson.fromJson(result, CountBean.class);
                    Constant.count = countBean.getData().getCount();
                }
            }
        });

    }

    /**
     * Deletes the comment with this tid. On code 0 it shows a toast and reloads page 1.
     */
    private void deletComment(String tid) {
        LogUtils.e(TAG, "删除评论接口-----comment-----tid---" + tid + "---type---");
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("tid", tid);

        OkHttp.postUserStatus(getActivity(), HttpUtil.activeHost + "/square/comment.delete", hashMap1, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onSuccess(String result, int code) {
                LogUtils.e(TAG, "快工圈删除评论接口==code===" + code + "----" + result);
                if (code == 0) {
                    Gson gson = new Gson();
                    ToastUtils.showShort(getActivity(), "删除成功");
                    refresh();
                }
            }

            @Override
            public void onNetError(String code) {

            }

            @Override
            public void onServerError(String code, int code1) {

            }
        });

    }

    @Override
    public void onHeadClick(int code, ImageView imageView, TextView tv_nearby) {  //头布局点击了
        LogUtils.e(TAG, "头布局点击了-----------code----" + code);

        // Code 1 opens the background popup and keeps the header image for reloading after the
        // upload. Code 2 keeps the header label so filter choices can change its text. Any other
        // code opens the album screen with true and -1.
        if (code == 1) {
            showPopuwindow(Type.BACK_IMAGE);
            backImageView = imageView;
        } else if (code == 2) {
            this.tv_nearby = tv_nearby;
            showPopuwindowNearby();
        } else {
            SelfPhotoAlbumActivity.startActivity(getActivity(), true, -1);
        }

    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Hops to the UI thread so the toast and the image load run there, whichever thread
        // reports the upload.
        getActivity().runOnUiThread(() -> {
            ToastUtils.showLong(getActivity(), "背景图片设置成功");
            if (backImageView != null) {
                refreshBackImage(backImageView);
            }

        });

    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

    }

    public void refreshBackImage(ImageView backImageView) {
        // Skips the memory and disk caches so that the same path loads the new file and not an
        // older cached copy. The boss drawable is shown if loading fails.
        GlideApp.with(this).
                load(ActivityUtils.getCircleBackImagePath())
                .error(getResources().getDrawable(R.mipmap.boss))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(backImageView);


    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    private static int CAMERA_REQUEST_CODE = 1;

    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

    /**
     * Message codes for mHandler. Only success leads to an action in handleMessage.
     */
    private final int success = 102;
    private final int SHOWDIALOG = 1;
    /**
     * Starts at 1, so province and city are left out of requests until the city option is chosen.
     */
    private int address = 1;  // 1 所有人 2 附近人
    private final int DISDIALOG = -1;
    private Activity activity;

    /**
     * Request code for the publish screen, matched in onActivityResult.
     */
    private int PUBLISH_SUCCESS_CODE = 1003;  // 发布消息


    @Override
    public void updata(int pt) {
        Constant.postType = pt;
        mPage = 1;
        LogUtils.e(TAG, "切换快工圈数据------pt------------" + pt);
        dataList.clear();
        refresh();
        loadMoreAdapter.notifyDataSetChanged();
    }

    /**
     * The number is handled in the callback. The string returned is always empty, because this
     * method returns before the request finishes.
     */
    public String getPhone(String user_id) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The user id is joined into the path, so uid 42 gives host + "/account/call.42". This
        // call uses HttpUtil.host, not activeHost.
        OkHttp.postUserStatus(getActivity(), HttpUtil.host+"/account/call." + user_id, hashMap, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onSuccess(String result, int code) {
                LogUtils.e(TAG, "获取电话号码==code===" + code + "----" + result);
                if (code == 0) {
                    Gson gson = new Gson();
                    PhoneBean phoneBean = gson.fromJson(result, PhoneBean.class);
                    setPhone(phoneBean.getData().getMobile());
                }
            }

            @Override
            public void onNetError(String code) {

            }

            @Override
            public void onServerError(String code, int code1) {

            }
        });

        return "";
    }

    //---------------------------------------------------------------
    private void daohang() {
        // Builds the navigation dialog and hides the option of each map package that isInstalled
        // found missing. The buttons read the coordinates stored in mubiaoTlatitude and
        // mubiaoTlongitude.
        View view = View.inflate(getActivity(), R.layout.daohang_dialog, null);
        daohangdialog = new NavigationDialog(getActivity(), view);
        LinearLayout ll_baidu = view.findViewById(R.id.ll_baidu);
        LinearLayout ll_gaode = view.findViewById(R.id.ll_gaode);
        TextView tv_bd = view.findViewById(R.id.tv_bd);
        TextView tv_gd = view.findViewById(R.id.tv_gd);
        TextView tv_qx = view.findViewById(R.id.tv_qx);

        if (!hasBaiduMap) {
            ll_baidu.setVisibility(View.GONE);
        }
        if (!hasAmapMap) {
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
                if (hasBaiduMap) {
                    try {
                        // The intent URI is parsed from a string. A null or non-numeric coordinate
                        // makes parseDouble throw, and the catch turns that into the route-error
                        // toast.
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" + Double.parseDouble(mubiaoTlatitude) + "," + Double.parseDouble(mubiaoTlongitude) + "|name:终点&" +
                                "mode=driving&" +
                                "&src=com.tordanix#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");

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

                // Takes fixed offsets from the stored longitude (x) and latitude (y), converts to
                // radius and angle with tiny sine and cosine corrections, and converts back. For
                // example, longitude 114.0065 and latitude 30.006 give x 114 and y 30, and come
                // out close to 114.0 and 30.0.
                double x = Double.parseDouble(mubiaoTlongitude) - 0.0065;
                double y = Double.parseDouble(mubiaoTlatitude) - 0.006;
                double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
                double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
                double gg_lng = z * Math.cos(theta);//高德地图经度
                double gg_lat = z * Math.sin(theta);//高德地图纬度


                if (hasAmapMap) {

                    // The converted pair goes into the URI as lat and lon, with dev and style 0,
                    // and setPackage sends the intent only to that map app.
                    StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                            .append("com.tordanix").append("&poiname=").append("").append("&lat=").
                                    append(gg_lat).append("&lon=").append(gg_lng).
                                    append("&dev=").append(0).append("&style=").append(0);


                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);

                } else {
                    Toast.makeText(getActivity(), "未安装高德地图！", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * 判断app是否安装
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
            // Copies every installed package name and then searches the copy in a linear scan. A
            // null list gives false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    @Override
    public void deletOnclick(int position, int id) {

    }

    /**
     * Empty until the city option is chosen. They are sent only when address is 2.
     */
    private String province="";
    private String city = "";
    /**
     * Backing data for loadMoreAdapter. It is only cleared, on pull-to-refresh and in updata.
     */
    private List<String> dataList = new ArrayList<>();

    /**
     * Created with the fragment, so messages are handled on the looper of the thread that built
     * the fragment. success notifies the adapter only once it exists.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case SHOWDIALOG:

                    break;
                case DISDIALOG:

                    break;

                case success:
                    if (circleAdapter != null) {
                        LogUtils.e(TAG, "刷新数据了----------------");

                        circleAdapter.notifyDataSetChanged();
                    }


                    break;


            }
        }
    };
    /**
     * Holds the runtime class string, such as "class " plus the full class name, and is used as
     * the log tag.
     */
    private String TAG = this.getClass().toString();
    /**
     * Header image stored by onHeadClick code 1 and reloaded after a background upload succeeds.
     */
    private  ImageView backImageView;
    /**
     * Header label stored by onHeadClick code 2. The filter choices change its text.
     */
    private TextView tv_nearby;


}

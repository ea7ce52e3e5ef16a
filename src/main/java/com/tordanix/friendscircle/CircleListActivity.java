/*
 * Shows a paged feed of circle posts fetched from /square/feed and lets the user like, comment on,
 * reply to, cancel and report posts, open a post's location in an installed map app, record a
 * short video and replace the header background image. inviteLst is the one feed loader: refresh,
 * the scope popup and the scroll listener reset or advance mPage and clear or keep list and
 * ufList, and its callback appends each page, then either builds circleAdapter or asks mHandler to
 * notify it. Each successful like, comment, cancel or comment deletion calls refresh, so the feed
 * reloads from page 1. Item clicks arrive through circleOnclick and EventBus events through
 * onEvent. A new background goes from the picker through setBackImage to an OSS upload, whose
 * listener callbacks reload the header with caching off.
 */
package com.tordanix.friendscircle;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.DialogSureClickListener;
import com.tordanix.boss.Interface.EndlessRecyclerOnScrollListener;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.HttpCallBackSuccess;
import com.tordanix.boss.Interface.OssUpLoadListener;
import com.tordanix.boss.adapter.LoadMoreAdapter;
import com.tordanix.boss.bean.CircleBean;
import com.tordanix.boss.bean.CirlceBackImageBean;
import com.tordanix.boss.bean.CountBean;
import com.tordanix.boss.dialog.NavigationDialog;
import com.tordanix.http.HttpUtil;
import com.tordanix.sharemodel.ExperienceAdapter;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.AliOssUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.Event;
import com.tordanix.utils.GlideUtils;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ScreenSizeUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.view.CommonPopupWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.zxy.tiny.Tiny;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 快工圈 列表
 * */
public class CircleListActivity extends AppCompatActivity implements View.OnClickListener, CircleInterfce, OssUpLoadListener {
    private static int CAMERA_REQUEST_CODE = 1;
    private static final String TAG = "CircleListActivity";
    /**
     * Request code for the single-image background picker; onActivityResult routes it to
     * setBackImage.
     */
    private final int BACK_CODE = 1001;
    private RecyclerView recyclerView;
    public CircleAdapter circleAdapter;
    private Toolbar toolbar;
    /**
     * Current 1-based feed page. refresh and both scope options reset it to 1, and the scroll
     * listener adds one before each next-page request.
     */
    private int mPage;
    /**
     * Rows of every page loaded since the last reset. inviteLst appends each page, circleOnclick
     * indexes it for map coordinates, and the resets empty it with clear(), so it stays the same
     * object that was passed to circleAdapter's constructor.
     */
    private List<CircleBean.DataBean.LstBean> list;
    /**
     * The uf entries of each loaded page, appended alongside list and cleared with it.
     */
    private List<CircleBean.DataBean.UfBean> ufList;
    /**
     * isOne stays true until the first successful feed response builds the adapter. isposition is
     * set by the scope options; it makes inviteLst notify rather than rebuild, and return early on
     * an empty page.
     */
    private boolean isOne, isposition;
    /**
     * The most recently parsed feed response; each inviteLst success overwrites it.
     */
    private CircleBean circleBean;
    /**
     * Maps uf ids to names. It is filled from every response and never cleared, so a repeated id
     * overwrites its earlier name.
     */
    private HashMap<Integer, String> hashMap;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Dialog daohangdialog;
    /**
     * Main-thread handler; inviteLst posts the success code to it to redraw circleAdapter.
     */
    private Handler mHandler;
    private final int success = 102;
    private final int SHOWDIALOG = 1;
    private final int DISDIALOG = -1;
    /**
     * Set once in initData from the installed package list. They gate the map entry in
     * circleOnclick and decide which rows daohang shows.
     */
    private boolean baiduMapInstalled, amapInstalled;
    /**
     * Destination coordinates as text. inviteLst sets them from the first row of each non-empty
     * page, and a 305 click overwrites them from the clicked row before daohang reads them.
     */
    private String mubiaoTlatitude, mubiaoTlongitude;
    /**
     * Scope popup whose two options reset paging and reload with self 0 or -1.
     */
    private CommonPopupWindow window;
    /**
     * When set, a feed response after the first notifies the existing adapter instead of building
     * a new one.
     */
    private boolean isRefresh;
    private CommonPopupWindow.LayoutGravity layoutGravity;
    private Uri imageUri;

    //所有人 附近人
    private TextView tv_nearby;
    private ImageView im_head, ivHead;
    private TextView tv_neam;
    /**
     * The user id from SPUtils, with -1 passed as the default for a missing value; it selects the
     * avatar URL.
     */
    private int mid;
    /**
     * Footer adapter built over dataList; the scroll listener switches its load state.
     */
    private LoadMoreAdapter loadMoreAdapter;
    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
    private PopupWindow myPopuwindow;
    /**
     * Filled in onCreate with the letters A to Z. Its size decides in onLoadMore whether another
     * page is requested, and the pull-to-refresh listener empties it.
     */
    private List<String> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_list);
        //透明状态栏在setContentView()之后调用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Both translucent flags let the layout draw behind the status and navigation bars on
            // API 19 and later.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Created before initView because inviteLst, which initView calls, sends to mHandler at
        // once. Built on the main thread, it handles messages there, so notifyDataSetChanged runs
        // on the UI thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case success:
                        if (circleAdapter != null) {
                            LogUtils.e(TAG, "刷新数据了----------------");
                            circleAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        };

        // Starts the char at 'A' and increments it 26 times, adding 'A' through 'Z' to dataList.
        char A = 'A';

        for (int i = 0; i < 26; i++) {
            dataList.add(String.valueOf(A));
            A = (char) ++A;
        }

        // initView starts the first feed and count requests. initData then sets the paging flags,
        // lists and listeners that the feed callback and the scroll listener use.
        initView();
        initData();
        // Loads the header background at startup with the same no-cache request used after an
        // upload.
        refreshBackImage(ivHead);
    }

    @Override
    protected void onDestroy() {
        // Pairs the register call in initData, so EventBus stops delivering to a finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ifUpDataVideo();
    }

    /**
     * Binds the views, starts the first feed and count requests, and builds the scope popup and
     * footer adapter; click, scroll and refresh listeners are attached later in initData.
     */
    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout); //下拉刷新布局
        ivHead = findViewById(R.id.iv_head);//头部 背景替换
        im_head = findViewById(R.id.im_head);
        tv_neam = findViewById(R.id.tv_neam);
        tv_nearby = findViewById(R.id.tv_nearby);

        toolbar = findViewById(R.id.toolbar);
        // The transparent color hides the toolbar title text.
        toolbar.setTitleTextColor(Color.TRANSPARENT);
        toolbar.inflateMenu(R.menu.menu_search);
        // mPage still holds its default 0 here, because initData sets it to 1 only afterwards, so
        // the very first feed request names page 1 directly.
        inviteLst(20, 1, 0);
        // Fetches the event count once; the value lands in count for initrecylerView.
        count();

        // Each option clears both lists, sets mPage to 1 and sets isposition so that inviteLst
        // only notifies the existing adapter, then dismisses the popup. tv_two requests with self
        // 0 and tv_Five with self -1.
        window = new CommonPopupWindow(this, R.layout.circlepopup, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                TextView tv_two = view.findViewById(R.id.tv_two);//所有人
                TextView tv_Five = view.findViewById(R.id.tv_Five);//附近
                tv_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                        // self 0 is the same value that refresh and the scroll listener send.
                        inviteLst(20, mPage, 0);
                        window.getPopupWindow().dismiss();
                    }
                });

                tv_Five.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                        // self -1 is sent only from this option.
                        inviteLst(20, mPage, -1);
                        window.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initEvent() {

            }
        };
        // Flags combined with | and passed to showBashOfAnchor when tv_nearby is tapped.
        layoutGravity = new CommonPopupWindow.LayoutGravity(CommonPopupWindow.LayoutGravity.ALIGN_LEFT | CommonPopupWindow.LayoutGravity.TO_BOTTOM);
        // dataList is filled in onCreate before initView runs, so this adapter starts with all 26
        // entries.
        loadMoreAdapter= new LoadMoreAdapter(dataList);
    }

    /**
     * Sets the paging flags and collections, reads the installed map apps, registers with EventBus
     * and attaches every click, scroll, refresh and menu listener.
     */
    private void initData() {
        // Paging starts at page 1, and isOne marks that no adapter exists yet, so the first
        // successful response builds it.
        mPage = 1;
        isOne = true;
        isposition = false;
        isRefresh = true;
        // Each check scans every installed package once; the results are kept in fields for the
        // activity's lifetime.
        baiduMapInstalled = isAvilible(getApplicationContext(), "com.baidu.BaiduMap");
        amapInstalled = isAvilible(getApplicationContext(), "com.autonavi.minimap");
        hashMap = new HashMap<>();
        list = new ArrayList<>();
        ufList = new ArrayList<>();
        // Registered here and unregistered in onDestroy; onEvent receives its events on the main
        // thread.
        EventBus.getDefault().register(this);
        mid = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);


        // Shows the scope popup under tv_nearby, shifted by -25 and 20.
        tv_nearby.setOnClickListener(view -> window.showBashOfAnchor(tv_nearby, layoutGravity, -25, 20));


        im_head.setOnClickListener(view -> {
            LogUtils.e(TAG, "个人头像点击了---------------");
            SelfPhotoAlbumActivity.startActivity(CircleListActivity.this, true, -1);
        });

        ivHead.setOnClickListener(view -> {
            // BACK_IMAGE hides the video option and routes the gallery pick to the single-image
            // background flow.
            showPopuwindow(Type.BACK_IMAGE);
        });

        // The avatar URL comes from the stored user id. The nickname falls back to the text null
        // when none is saved.
        GlideUtils.loadImageView(this, ActivityUtils.getImageUrl(mid), im_head);
        tv_neam.setText(SPUtils.get(this, "nickname", "null") + "");

        // When the list reaches its end, the footer shows loading. While dataList has fewer than
        // 52 entries, a one-shot Timer waits one second, then advances mPage on the UI thread and
        // requests that page with self 0.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                loadMoreAdapter.setLoadState(loadMoreAdapter.LOADING);
                if (dataList.size() < 52) {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Cancelling the Timer inside its own task lets its background thread
                            // end after this single run.
                            timer.cancel();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //加载下一页
                                    isRefresh = true;
                                    mPage = mPage + 1;
                                    inviteLst(20, mPage, 0);
                                    // The footer is marked complete as soon as the request is
                                    // sent, not when its response arrives.
                                    loadMoreAdapter.setLoadState(loadMoreAdapter.LOADING_COMPLETE);

                                }
                            });
                        }
                    }, 1000);
                } else {
                    loadMoreAdapter.setLoadState(loadMoreAdapter.LOADING_END);
                }

            }
        });


        // Pull-to-refresh empties dataList, reloads page 1 through refresh and redraws the footer
        // adapter. The spinner is stopped in inviteLst's callbacks with setRefreshing(false).
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dataList.clear();
                refresh();
                loadMoreAdapter.notifyDataSetChanged();
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.isRefreshing();
                        }
                    }
                }, 1000);
            }
        });

        // The navigation icon closes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The search item opens the CIRCLE popup with the video option visible. Returning false
        // leaves the click unconsumed.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.item_search) {
                    showPopuwindow(Type.CIRCLE);
                }
                return false;
            }
        });


        //动态集合工具栏
        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        // An empty title and a transparent expanded color keep the collapsing toolbar blank. The
        // second setExpandedTitleColor replaces the white set just before it.
        collapsingToolbar.setTitle("");
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.white));
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
        // Logs the app bar height, scroll range and offset on each scroll.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() { //设置appbarlayout滚动监听
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                Log.e(TAG, "appBarLayoutHeight:" + appBarLayout.getHeight() + " getTotalScrollRange:"
                        + appBarLayout.getTotalScrollRange() + " offSet:" + i);
                int range = appBarLayout.getTotalScrollRange(); //最大滚动距离
                int offset = Math.abs(i); //偏移量
            }
        });
    }

    /**
     * Reloads page 1 with self 0. isposition false sends the response down the normal
     * build-or-notify path, and isRefresh true makes it notify once an adapter exists.
     */
    private void refresh() {
        isRefresh = true;
        isposition = false;
        mPage = 1;
        // The lists are cleared before the request, so the reloaded page is not appended after
        // stale rows.
        if (list != null) {
            list.clear();
        }
        if (ufList != null) {
            ufList.clear();
        }
        inviteLst(20, mPage, 0);
    }


    /**
     * Builds circleAdapter over the loaded lists and attaches it. It also registers this activity
     * as the item click listener.
     */
    private void initrecylerView() {
        // count is whatever /square/event/count has returned by this moment, and the int default 0
        // before that.
        circleAdapter = new CircleAdapter(CircleListActivity.this, list, ufList, hashMap, count, list.isEmpty());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        circleAdapter.setOnItemClickLitener(CircleListActivity.this);
        recyclerView.setAdapter(circleAdapter);
    }

    //context启动方法
    public static void startActivity(Context context) {
        // Starts this screen from any Context with an intent that carries no extras.
        Intent intent = new Intent(context, CircleListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: 返回码" + resultCode);
        // Cancelled picks are ignored; only RESULT_OK reaches the request-code switch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //获取圈内图片回调
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    ArrayList<String> list = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        list.add(media.getCompressPath());
                    }
                    break;

                case BACK_CODE:
                        // The background picker allows exactly one image and compresses it, so the
                        // first entry's compressed path is the file to upload.
                        List<LocalMedia> list1 = PictureSelector.obtainMultipleResult(data);
                        String compressPath = list1.get(0).getCompressPath();
                        setBackImage(compressPath);//设置背景图返回
                    break;
            }
        }
    }

    private void setBackImage(String tempImageStr) {
        // Posts with no parameters to obtain temporary OSS credentials and a file name, then
        // uploads the picked file under that name. This activity is the upload listener, so
        // onSuccess or onFailure below reports the outcome.
        OkHttp.post(this, HttpUtil.setBackImage, null, new HttpCallBackSuccess() {
            @Override
            public void onSuccess(String result, int retCode) {
                Gson gson = new Gson();
                CirlceBackImageBean cirlceBackImage = gson.fromJson(result, CirlceBackImageBean.class);
                CirlceBackImageBean.DataBean data = cirlceBackImage.getData();
                CirlceBackImageBean.DataBean.OssResourcesBean osResource = data.getOss_resources();
                String filename = data.getFilename();

                // The access key id, secret and security token all come from this response. For
                // example, a returned filename abc becomes the object name abc.png.
                AliOssUtils.upLoadDataWithNoCallBack(osResource.getAccessKeyId(),
                        osResource.getAccessKeySecret(), osResource.getSecurityToken(),
                        filename + ".png",
                        tempImageStr, CircleListActivity.this);
            }
        });

    }


    /**
     * Which flow the open popup belongs to; onClick reads it after the popup is dismissed to
     * choose the gallery mode.
     */
    private Type type;

    /**
     * Inflates popup_circle anew on each call and shows it full screen from the bottom of the
     * window. Clicks on its views go to onClick, which uses the stored type.
     */
    private void showPopuwindow(Type type1) {
        type = type1;
        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout contentView = (RelativeLayout) inflater.inflate(R.layout.popup_circle, null, false);
        TextView tv_take_photo = contentView.findViewById(R.id.tv1);
        TextView tv_take_pictures = contentView.findViewById(R.id.tv2);
        TextView tv_take_camera = contentView.findViewById(R.id.tv4);
        TextView tv_cancle = contentView.findViewById(R.id.tv3);
        RelativeLayout rl_popu = contentView.findViewById(R.id.rl_popu);
        LinearLayout ll_bg = contentView.findViewById(R.id.ll_background);

        // Video recording is offered only in the CIRCLE flow.
        if (type1 == Type.BACK_IMAGE) {
            tv_take_camera.setVisibility(View.GONE);
        } else {
            tv_take_camera.setVisibility(View.VISIBLE);
        }

        tv_take_photo.setOnClickListener(this);
        tv_take_pictures.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        tv_take_camera.setOnClickListener(this);
        rl_popu.setOnClickListener(this);
        ll_bg.setOnClickListener(this);


        // 创建PopupWindow实例
        myPopuwindow = new PopupWindow(contentView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT, true);
        //设置动画
        myPopuwindow.setAnimationStyle(R.style.PopupAnimation);
        // 设置PopupWindow弹出窗体可alertDialog点击Back键的
        myPopuwindow.setFocusable(true);
        // 设置点击窗体外边窗体消失
        myPopuwindow.setOutsideTouchable(true);
        // 允许窗体超出屏幕范围
        myPopuwindow.setClippingEnabled(false);
        // INPUT_METHOD_NEEDED with ADJUST_RESIZE lets the popup resize above the soft keyboard
        // instead of lying under it.
        myPopuwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myPopuwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the decor view, so it can open from either the header or the toolbar menu.
        myPopuwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // tv2 opens the gallery, up to eight images for CIRCLE and one for BACK_IMAGE. tv3 and
        // rl_popu close the popup, and tv4 records video after the permission check.
        switch (v.getId()) {
            case R.id.tv2:
                myPopuwindow.dismiss();
                if (type == Type.CIRCLE) {
                    choosePictureFromLocal();
                } else {
                    choosePictureFromLocalBackImage();
                }
                break;
            case R.id.tv3:
            case R.id.rl_popu:
                myPopuwindow.dismiss();
                break;
            case R.id.tv4:
                //录制小视频
                if (myPopuwindow != null) {
                    myPopuwindow.dismiss();
                }
                // From API 23, camera and microphone are runtime permissions, so recording waits
                // for onRequestPermissionsResult with code 10001. Older versions grant them at
                // install, so recording starts at once.
                if (Build.VERSION.SDK_INT >= 23) {
                    ActivityCompat.requestPermissions(CircleListActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 10001);
                } else {
                    recorderSmallVideo();
                }
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult: 权限处理回调");
        switch (requestCode) {
            case 10001: {
                Log.e(TAG, "onRequestPermissionsResult:打印出权限数组 " + permissions.length + "====" + grantResults.length);
                // An interrupted request delivers empty arrays and takes the denied branch. Both
                // results, CAMERA and RECORD_AUDIO, must be granted.
                if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && (grantResults.length < 2 || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    Log.e(TAG, "onRequestPermissionsResult: 获取权限");
                    for (String power : permissions) {
                        Log.e(TAG, "onRequestPermissionsResult: 具体的权限信息" + power);
                    }
                    recorderSmallVideo();
                } else {
                    Log.e(TAG, "onRequestPermissionsResult: 拒绝权限");
                    ToastUtils.showLong(this, "请在设置中开启相机权限，以及麦克风权限");
                    // On denial, the app details settings screen opens so that the user can grant
                    // both permissions there.
                    startActivity(ActivityUtils.getAppDetailSettingIntent(this));
                }
                return;
            }
        }
    }

    //录制小视频
    private void recorderSmallVideo() {
        // Records full screen at 360 by 480 for at most 6000 ms and at least (int)(1.5f * 1000) =
        // 1500 ms, capped at 20 frames per second and a 600000 bit rate.
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .fullScreen(true)
                .smallVideoWidth(360)
                .smallVideoHeight(480)
                .recordTimeMax(6 * 1000)
                .recordTimeMin((int) (1.5f * 1000))
                .maxFrameRate(20)
                .videoBitrate(600000)
                .captureThumbnailsTime(1)
                .build();
        MediaRecorderActivity.goSmallVideoRecorder(CircleListActivity.this, CircleListActivity.class.getName(), config);

    }


    /**
     * Looks for a video_uri extra on the activity's current intent each time onResume runs.
     */
    public void ifUpDataVideo() {
        Intent intent = getIntent();
        if (intent != null) {
            String videoUri = intent.getStringExtra("video_uri");
            if (videoUri != null) {
                LogUtils.e(TAG, "onCreate:录制的视频地址" + videoUri);
                String imageTypeFromPath = ActivityUtils.getImageTypeFromPath(videoUri);
                // Clearing the intent makes getIntent return null on later resumes, so the same
                // recording is handled only once.
                setIntent(null);
            }
        }
    }


    /**
     * 从本地选择照片 圈子
     */
    public void choosePictureFromLocal() {
        // Multi-select of up to eight compressed images for the circle flow; the result comes back
        // under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(8)
                .minSelectNum(1)
                .isCamera(false)
                .compress(true)// 是否压缩
                .isCamera(true)// 启动相机
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 从本地选择照片  背景
     */
    public void choosePictureFromLocalBackImage() {
        // The same picker limited to exactly one image, returned under BACK_CODE for setBackImage.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .isCamera(false)
                .compress(true)// 是否压缩
                .isCamera(true)// 启动相机
                .forResult(BACK_CODE);
    }


    /**
     * 查询圈子列表
     */
    private void inviteLst(int pagesize, final int page, int self) {
        mHandler.sendEmptyMessage(SHOWDIALOG);
        // Request fields: the province and city codes held in Constant, the page size, the 1-based
        // page and the self value passed by the caller.
        HashMap<String, String> map = new HashMap<>();
        map.put("province", Constant.mainPagerProvinceCode);
        map.put("city", Constant.mainPagerCityCode);
        map.put("pagesize", String.valueOf(pagesize));
        map.put("page", String.valueOf(page));
        map.put("self", String.valueOf(self));
        // The error callbacks only stop the spinner and show a toast; list, mPage and the adapter
        // keep their state.
        OkHttp.postUserStatus(this, HttpUtil.activeHost + "/square/feed", map, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onServerError(String result, int retCode) {
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showShort(CircleListActivity.this, "加载失败");
            }

            @Override
            public void onNetError(String error) {
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showShort(CircleListActivity.this, "加载失败");
            }

            @Override
            public void onSuccess(String result, int retCode) {
                LogUtils.e(TAG, "快工圈数据列表==code===" + retCode + "----" + result);
                if (retCode == 0) {
                    Gson gson = new Gson();
                    circleBean = gson.fromJson(result, CircleBean.class);

                    // After a scope switch the lists are already empty, so an empty page only
                    // notifies the adapter and returns.
                    if (isposition && circleBean.getData().getLst().size() == 0) {
                        LogUtils.e(TAG, "没有数据-------return-------");
                        mHandler.sendEmptyMessage(success);
                        return;
                    }
                    if (circleBean.getData().getLst() != null && circleBean.getData().getLst().size() > 0) {
                        // Index 0 of loc is taken as latitude and index 1 as longitude. For
                        // example, loc [31.2, 121.5] on the first row gives the texts 31.2 and
                        // 121.5.
                        if (circleBean.getData().getLst().get(0).getLoc() != null) {
                            mubiaoTlatitude = circleBean.getData().getLst().get(0).getLoc().get(0) + "";

                            mubiaoTlongitude = circleBean.getData().getLst().get(0).getLoc().get(1) + "";
                        }
                        // Pages accumulate: page 2's rows follow page 1's, because only the resets
                        // clear list.
                        list.addAll(circleBean.getData().getLst());
                    }
                    LogUtils.e(TAG, "---mubiaoTlatitude---" + mubiaoTlatitude + "---mubiaoTlongitude---" + mubiaoTlongitude);
                    // Each uf entry's id maps to its name in hashMap.
                    for (int i = 0; i < circleBean.getData().getUf().size(); i++) {
                        hashMap.put(circleBean.getData().getUf().get(i).getId(), circleBean.getData().getUf().get(i).getName());
                    }
                    ufList.addAll(circleBean.getData().getUf());
                    // isposition only notifies the adapter. Otherwise the first response (isOne)
                    // attaches the adapter; later ones notify it when isRefresh is set and
                    // reattach it when it is not.
                    if (!isposition) {
                        if (isOne) {
                            initrecylerView();
                        } else {
                            if (isRefresh) {
                                mHandler.sendEmptyMessage(success);
                            } else {
                                initrecylerView();
                            }
                        }
                    } else {
                        mHandler.sendEmptyMessage(success);
                    }
                    // From here on, responses take the notify or rebuild path instead of the first
                    // build.
                    isOne = false;
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 0 for a top-level comment and 1 for a reply. circleOnclick or onEvent sets it just before
     * show; it selects the hint text and the ttype that comment sends.
     */
    private int ptype;

    public void show(String tid, String pname) {
        // Builds a new comment dialog on each call. The send button posts the text with the given
        // tid, and a tap on the root hides the keyboard and closes the dialog.
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View view = View.inflate(this, R.layout.dialogcomment, null);
        RelativeLayout rlroot = view.findViewById(R.id.rlroot);
        TextView tv_send = view.findViewById(R.id.tv_send);
        final EditText ed_comment = view.findViewById(R.id.ed_comment);

        // Focus and the soft keyboard are requested once the dialog is showing, when the EditText
        // has a window the keyboard can attach to.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ed_comment.setFocusable(true);
                ed_comment.setFocusableInTouchMode(true);
                ed_comment.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(ed_comment, InputMethodManager.SHOW_FORCED);
            }
        });
        rlroot.setOnClickListener(view1 -> {
            View view2 = getCurrentFocus();
            if (view2 != null) {
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.hideSoftInputFromWindow(view2.getWindowToken(), 0); //强制隐藏键盘
            }
            hintKeyboard();
            dialog.dismiss();
        });
        // pname is used only in the reply hint; circleOnclick passes "0" for it.
        if (ptype == 0) {
            ed_comment.setHint("请输入评论: ");
        } else if (ptype == 1) {
            ed_comment.setHint("回复 " + pname + ":");
        }
        ed_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.e(TAG, "获取焦点了------------");
                //焦点变化时打开软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(ed_comment, InputMethodManager.SHOW_FORCED);
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // The minimum height is 23 percent of the screen height, e.g. 0.23 × 2000 = 460 px on a
        // 2000 px tall screen.
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));//最小高度
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Full screen width with wrap-content height, centered.
        lp.width = ScreenSizeUtils.getInstance(this).getScreenWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // The keyboard is hidden before the dialog closes. The text is sent exactly as typed,
        // without trimming.
        tv_send.setOnClickListener(view12 -> {
            hintKeyboard();
            if (ptype == 0) {
                comment(ed_comment.getText().toString(), tid, "0");
            } else {
                comment(ed_comment.getText().toString(), tid, "1");
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Hides the keyboard for whichever view has focus, but only when the input method is active
     * and that view has a window token.
     */
    private void hintKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            //如果开启
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * peekDecorView returns null instead of creating the decor, so this does nothing before a
     * window exists.
     */
    private void closeKeyboard() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the EditText and sets the window's soft input mode to always visible, so the
     * keyboard shows when the window gains focus.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        LogUtils.e(TAG, "jianpanchlkaile-------------------");
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 快工圈点赞接口
     */
    private void fabulous(String item_id, int action) {
        // action 0 is sent for a like (code 301) and 1 for removing it (302).
        HashMap<String, String> map = new HashMap<>();
        map.put("item_id", item_id);
        map.put("action", String.valueOf(action));
        OkHttp.postUserStatus(this, HttpUtil.activeHost + "/square/post.up", map, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onServerError(String result, int retCode) {

            }

            @Override
            public void onNetError(String error) {

            }

            @Override
            public void onSuccess(String result, int retCode) {
                LogUtils.e(TAG, "快工圈点赞接口==code===" + retCode + "----" + result);
                // Success reloads the feed from page 1, so the new like state comes from the
                // server.
                if (retCode == 0) {
                    Gson gson = new Gson();
                    ToastUtils.showShort(CircleListActivity.this, "点赞成功");
                    refresh();
                }
            }
        });
    }

    //item------View.OnClickListener
    @Override
    public void circleOnclick(int type, String id, View view) {
        LogUtils.e(TAG, "点击了-----code--" + type + "---id----" + id);
        // Codes from the adapter are 301 like, 302 unlike, 303 comment, 305 map, 306 cancel post
        // and 307 report. Any other code matches no case and does nothing.
        switch (type) {
            case 301://点赞
                fabulous(id, 0);
                break;
            case 302://取消赞
                fabulous(id, 1);
                break;
            case 303://评论
                ptype = 0;
                // ptype 0 makes show use the comment hint and send ttype 0 with the post id as
                // tid.
                show(id, "0");
                break;
            case 305://看地图
                if (baiduMapInstalled || amapInstalled) {
                    try {
                        // id is the row index as decimal text, looked up in list, which holds
                        // every loaded page. A non-numeric id, an index beyond the list or a
                        // missing loc shows a message, and no dialog opens.
                        mubiaoTlatitude = String.valueOf(list.get(Integer.parseInt(id)).getLoc().get(0));
                        mubiaoTlongitude = String.valueOf(list.get(Integer.parseInt(id)).getLoc().get(1));
                        daohang();
                    } catch (Exception e) {
                        Tostutils.showLong(CircleListActivity.this, "获取位置失败");
                    }
                } else {
                    Tostutils.showLong(CircleListActivity.this, "您还未安装相应地图");
                }
                break;
            case 306://取消动态
                // Cancel and report run only after the user confirms the dialog.
                ActivityUtils.alertMessageDialog(this, "是否取消动态", new DialogSureClickListener() {
                    @Override
                    public void onSure() {
                        cancel(id);
                    }
                });
                break;
            case 307://举报
                ActivityUtils.alertMessageDialog(this, "是否举报", new DialogSureClickListener() {
                    @Override
                    public void onSure() {
                        report(id);
                    }
                });
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // getSize carries the action code. 201 asks to delete the comment and 204 opens a reply,
        // while 202 and 203 are only logged. equals is called on getSize's result, so a null code
        // throws.
        if (event.getSize().equals("201")) {
            ActivityUtils.alertMessageDialog(CircleListActivity.this, "是否删除评论", new DialogSureClickListener() {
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
            LogUtils.e(TAG, "评论点击了------------v--");
            // ptype 1 switches show to the reply hint with getCname and sends ttype 1 with getpId
            // as tid.
            ptype = 1;
            show(event.getpId(), event.getCname());
        }
    }

    /**
     * 评论，回复的接口
     */
    private void comment(String txt, String id, String type) {
        LogUtils.e(TAG, "评论接口-----comment--" + txt + "---tid---" + id + "---type---" + type);
        HashMap<String, String> map = new HashMap<>();
        // txt is the typed text, tid is the post or parent id, and ttype is "0" or "1" from ptype.
        map.put("txt", txt);
        map.put("tid", id);
        map.put("ttype", type);
        OkHttp.postUserStatus(this, HttpUtil.activeHost + "/square/comment.push", map, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onServerError(String result, int retCode) {

            }

            @Override
            public void onNetError(String error) {

            }

            @Override
            public void onSuccess(String result, int retCode) {
                LogUtils.e(TAG, "快工圈评论接口==code===" + retCode + "----" + result);
                if (retCode == 0) {
                    Gson gson = new Gson();
                    ToastUtils.showShort(CircleListActivity.this, "评论成功");
                    refresh();
                }
            }
        });
    }

    /**
     * 举报
     */
    private void report(String item_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("item_id", item_id);
        OkHttp.postUserStatus(this, HttpUtil.activeHost + "/square.report", map, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onServerError(String result, int retCode) {
                mHandler.sendEmptyMessage(DISDIALOG);
            }

            @Override
            public void onNetError(String error) {
                mHandler.sendEmptyMessage(DISDIALOG);
            }

            @Override
            public void onSuccess(String result, int retCode) {
                LogUtils.e(TAG, "快工圈举报接口==code===" + retCode + "----" + result);
                if (retCode == 0) {
                    Gson gson = new Gson();
                    ToastUtils.showShort(CircleListActivity.this, "举报成功，正处理中。。。");
                } else if (retCode == 403) {
                    mHandler.sendEmptyMessage(DISDIALOG);
                }
            }
        });
    }

    /**
     * 取消
     */
    private void cancel(String item_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("item_id", item_id);
        OkHttp.postUserStatus(this, HttpUtil.activeHost + "/square/post.cancel", map, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onServerError(String result, int retCode) {

            }

            @Override
            public void onNetError(String error) {

            }

            @Override
            public void onSuccess(String result, int retCode) {
                LogUtils.e(TAG, "快工圈删除动态接口==code===" + retCode + "----" + result);
                if (retCode == 0) {
                    Gson gson = new Gson();
                    ToastUtils.showShort(CircleListActivity.this, "删除成功");
                    refresh();
                }
            }
        });
    }

    /**
     * Last value from /square/event/count, 0 until that response arrives; initrecylerView reads it
     * when building the adapter.
     */
    private int count;

    /**
     * 获取事件个数
     */
    private void count() {
        LogUtils.e(TAG, "评论接口-----comment-----tid------type---");
        HashMap<String, String> map = new HashMap<>();
        // Sent with an empty map. On retCode 0, the response's data count is stored in count.
        OkHttp.postUserStatus(this, HttpUtil.activeHost + "/square/event/count", map, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onServerError(String result, int retCode) {
                mHandler.sendEmptyMessage(DISDIALOG);
            }

            @Override
            public void onNetError(String error) {
                mHandler.sendEmptyMessage(DISDIALOG);
            }

            @Override
            public void onSuccess(String result, int retCode) {
                LogUtils.e(TAG, "快工圈获取事件个数接口==code===" + retCode + "----" + result);
                mHandler.sendEmptyMessage(DISDIALOG);
                if (retCode == 0) {
                    CountBean countBean = new Gson().fromJson(result, CountBean.class);
                    count = countBean.getData().getCount();
                }
            }
        });
    }

    /**
     * 删除评论接口
     */
    private void deletComment(String tid) {
        LogUtils.e(TAG, "删除评论接口-----comment-----tid---" + tid + "---type---");
        HashMap<String, String> map = new HashMap<>();
        // tid is the comment id carried by the 201 event.
        map.put("tid", tid);

        OkHttp.postUserStatus(this, HttpUtil.activeHost + "/square/comment.delete", map, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onServerError(String result, int retCode) {

            }

            @Override
            public void onNetError(String error) {

            }

            @Override
            public void onSuccess(String result, int retCode) {
                LogUtils.e(TAG, "快工圈删除评论接口==code===" + retCode + "----" + result);
                if (retCode == 0) {
                    Gson gson = new Gson();
                    ToastUtils.showShort(CircleListActivity.this, "删除成功");
                    refresh();
                }
            }
        });
    }

    /**
     * CircleInterfce callbacks that this screen leaves empty.
     */
    @Override
    public void deletOnclick(int id, int type) {
    }

    @Override
    public void moreOnclick(int page, String id, View more, String name, int voiceIamgeId, int statu) {
    }

    @Override
    public void onHeadClick(int pageposition, ImageView headimage, TextView nametext) {
    }

    /*
     * 导航*/
    private void daohang() {
        // Builds the navigation dialog anew from daohang_dialog on each call. The Baidu and Gaode
        // rows launch their apps with mubiaoTlatitude and mubiaoTlongitude, and tv_qx closes the
        // dialog.
        View view = View.inflate(this, R.layout.daohang_dialog, null);
        daohangdialog = new NavigationDialog(this, view);
        LinearLayout ll_baidu = view.findViewById(R.id.ll_baidu);
        LinearLayout ll_gaode = view.findViewById(R.id.ll_gaode);
        TextView tv_bd = view.findViewById(R.id.tv_bd);
        TextView tv_gd = view.findViewById(R.id.tv_gd);
        TextView tv_qx = view.findViewById(R.id.tv_qx);
        // Rows for apps that are not installed are hidden. circleOnclick opens this only when
        // baiduMapInstalled or amapInstalled is set, so at least one row remains.
        if (!baiduMapInstalled) {
            ll_baidu.setVisibility(View.GONE);
        }
        if (!amapInstalled) {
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

                // Baidu receives the stored coordinates unchanged. A non-numeric coordinate or a
                // failed launch is caught and reported as a route error.
                if (baiduMapInstalled) {
                    try {
                        // The URI asks for driving directions to latlng:lat,lon. parseDouble turns
                        // the stored text back into numbers, so 31.2 stays 31.2.
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" + Double.parseDouble(mubiaoTlatitude) + "," + Double.parseDouble(mubiaoTlongitude) + "|name:终点" +
                                "&mode=driving&" +
                                "&src=com.tordanix#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent); //启动调用

                    } catch (Exception e) {

                        Toast.makeText(CircleListActivity.this, "路线规划错误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CircleListActivity.this, "未安装百度地图！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        tv_gd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 百度坐标转高德坐标，52.35987755982988 = π * 3000 / 180
                double x = Double.parseDouble(mubiaoTlongitude) - 0.0065;
                double y = Double.parseDouble(mubiaoTlatitude) - 0.006;
                double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
                double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
                double lon = z * Math.cos(theta);
                double lat = z * Math.sin(theta);


                if (amapInstalled) {
                    StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                            .append("com.tordanix")
                            .append("&poiname=")
                            .append("")
                            .append("&lat=")
                            .append(lat).append("&lon=").append(lon)
                            .append("&dev=").append(0)
                            .append("&style=").append(0);
                    Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                } else {
                    Toast.makeText(CircleListActivity.this, "未安装高德地图！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Which flow the bottom popup serves: CIRCLE for the multi-image and video options, BACK_IMAGE
     * for the header background.
     */
    enum Type {
        CIRCLE, BACK_IMAGE
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param context
     * @param packageName 应用包名
     * @return 安装返回true, 不安装返回false
     */
    private boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Collects every installed package name and then tests membership, so the cost grows
            // with the number of installed apps.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有true，没有false
        return packageNames.contains(packageName);
    }

    /**
     * runOnUiThread moves the toast and the header reload onto the main thread, whichever thread
     * delivers this upload callback.
     */
    @Override
    public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
        runOnUiThread(() -> {
            ToastUtils.showLong(CircleListActivity.this, "背景图片设置成功");
            refreshBackImage(ivHead);
        });
    }

    /**
     * Upload failures are reported to the user with a toast.
     */
    @Override
    public void onFailure(final PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
        runOnUiThread(() -> ToastUtils.showLong(CircleListActivity.this, "背景图片设置失败"));
    }

    /**
     * Upload progress is not shown.
     */
    @Override
    public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
    }

    /**
     * Skipping both Glide caches forces a fresh load, so a newly uploaded background appears even
     * when its path has not changed. On error, the boss mipmap is shown.
     */
    public void refreshBackImage(ImageView ivBackImage) {
        GlideApp.with(this)
                .load(ActivityUtils.getCircleBackImagePath())
                .error(getResources().getDrawable(R.mipmap.boss))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivBackImage);
    }


}

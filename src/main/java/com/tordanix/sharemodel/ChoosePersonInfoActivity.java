/*
 * Shows one person's profile, either the viewer's own or someone else's, for worker types 0 to 2
 * or the boss type 3. onCreate reads the intent extras into fields, and initView then wires the
 * listeners and sets visibility from isSelf and type. Every onResume posts a request whose JSON
 * result fills the views and a WebView through refreshInfoData. The owner can edit hometown,
 * current address and signature through editInfo, while a visitor can follow or unfollow and open
 * turn-by-turn directions to the coordinates passed in. isFollowed is shared between the fetch and
 * the follow toggle, and longitude and latitude are parsed once in onCreate and read later by the
 * navigation dialog.
 */
package com.tordanix.sharemodel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.bean.UserInfoBean;
import com.tordanix.boss.dialog.NavigationDialog;
import com.tordanix.databinding.ActivityChoosePersonInfoBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.GlideUtils;
import com.tordanix.utils.KeyBoardUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.view.pickView.AddressPickTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 人的信息
 */
public class ChoosePersonInfoActivity extends AppCompatActivity {
    private static final String TAG = "ChoosePersonInfoActivit";
    /**
     * Created by setContentView in onCreate, and every view access in this class goes through it,
     * so nothing may touch views before that call.
     */
    private ActivityChoosePersonInfoBinding choosePersonInfoBinding;
    /**
     * Both come from the intent with -1 as the default. type chooses the layout in refreshUI (0, 1
     * and 2 show the team block, 3 shows the boss block, and any other value leaves both as
     * inflated). It is also sent as "ft" when fetching and as "type" when following.
     */
    private int uid, type;
    /**
     * True when viewing one's own profile. It enables signature and address editing, hides follow,
     * distance and navigation, and picks the experience URL and the list page modes.
     */
    private boolean isSelf;
    /**
     * Set from the server in refreshInfoData and flipped after each successful follow call. It
     * decides whether the focus button sends "focus" or "cancel".
     */
    private boolean isFollowed = false;
    /**
     * Display text shown as-is in tvDistance on other people's profiles. When it is null or empty,
     * the view keeps its layout text.
     */
    private String distances;

    /**
     * Raw "longitude,latitude" extra, split once in onCreate.
     */
    private String longitudeAndLatitude;
    /**
     * Computed once in initView. Together with amapInstalled, it decides whether navigation opens
     * at all and which rows the dialog shows.
     */
    private boolean baiduMapInstalled;
    private boolean amapInstalled;
    private String mubiaoTlongitude;//目标的经度
    private String mubiaoTlatitude;
    /**
     * Both stay null unless the extra splits into exactly two parts. The navigation handlers parse
     * them with Double.parseDouble.
     */
    private String longitude;
    private String latitude;
    /**
     * A new dialog is built on each daohang call; it is kept in this field so the cancel listener
     * can dismiss it.
     */
    private Dialog daohangdialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        choosePersonInfoBinding = DataBindingUtil.setContentView(this, R.layout.activity_choose_person_info);
        // Translucent status and navigation bars are requested only from API 19, where these flags
        // exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Intent intent = getIntent();
        isSelf = intent.getBooleanExtra("isSelf", false);//判断看自己还是别人
        uid = intent.getIntExtra("uid", -1);//bossId
        type = intent.getIntExtra("type", -1);//工种id
        distances = intent.getStringExtra("distances");
        longitudeAndLatitude = intent.getStringExtra("longitudeAndLatitude");
        // For example, "120.15,30.28" gives longitude "120.15" and latitude "30.28". One part or
        // three parts leave both null, and both map buttons then end in the route-error toast.
        String[] split = longitudeAndLatitude.split(",");//经度,纬度
        if (split.length == 2) {
            longitude = split[0];
            latitude = split[1];
        }
        Log.e(TAG, "onCreate:页面接受数据： " + isSelf + "====" + uid + "===" + type + "===" + longitudeAndLatitude);

        // Must run after the extras are read, because refreshUI reads isSelf, type and distances.
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the profile every time the page returns to
        // the foreground, for example after coming back from a list page.
        initData();
    }


    /**
     * Puts exactly the five keys that onCreate reads, so the key strings here and there must stay
     * identical.
     */
    public static void startActivity(Context context, boolean isSelf, int uid, int type, String distances, String longitudeAndLatitude) {
        Intent intent = new Intent(context, ChoosePersonInfoActivity.class);
        intent.putExtra("isSelf", isSelf);
        intent.putExtra("uid", uid);
        intent.putExtra("type", type);
        intent.putExtra("distances", distances);
        intent.putExtra("longitudeAndLatitude", longitudeAndLatitude);
        Log.e(TAG, "onCreate:页面传过来数据： " + isSelf + "====" + uid + "===" + type);
        context.startActivity(intent);
    }

    private void initView() {
        // Both checks run once here, so a map app installed while this page is open is not seen
        // until it is recreated.
        baiduMapInstalled = isAvilible(getApplicationContext(), "com.baidu.BaiduMap");
        amapInstalled = isAvilible(getApplicationContext(), "com.autonavi.minimap");

        choosePersonInfoBinding.ivBack.setOnClickListener(v -> finish());

        //取消或者添加关注
        choosePersonInfoBinding.tvFocus.setOnClickListener(v -> {
            // The action string is appended to the follow URL; uid and type travel as strings in
            // the form map.
            if (isFollowed) {
                focusOperation("cancel", String.valueOf(uid), String.valueOf(type));
            } else {
                focusOperation("focus", String.valueOf(uid), String.valueOf(type));
            }
        });

        //点击跳转工友列表
        choosePersonInfoBinding.llUnBossLayout.setOnClickListener(v -> {
            TeamPersonCountActivity.startActivity(this, -1, uid, isSelf);
        });
        //点击跳转项目列表
        choosePersonInfoBinding.llProjectList.setOnClickListener(v -> {
            // The mode is 1 for one's own projects and 2 for someone else's. Note that
            // ProjectListActivity takes the mode before uid, while CompanyListActivity below takes
            // it after.
            if (isSelf) {
                ProjectListActivity.startActivity(this, 1, uid);
            } else {
                ProjectListActivity.startActivity(this, 2, uid);
            }

        });
        //点击跳转公司列表
        choosePersonInfoBinding.llCompanyList.setOnClickListener(v -> {
            if (isSelf) {
                CompanyListActivity.startActivity(this, uid, 1);
            } else {
                CompanyListActivity.startActivity(this, uid, 2);
            }

        });

        //籍贯
        choosePersonInfoBinding.tvNationPlace.setOnClickListener(v -> {
            // The address pickers react only on one's own profile. The codes 1 (hometown) and 2
            // (current address) are the same codes editInfo maps to field keys.
            if (isSelf) {
                chooseAddressPopup(1);
            }
        });
        //现居住地址
        choosePersonInfoBinding.tvAddress.setOnClickListener(v -> {
            if (isSelf) {
                chooseAddressPopup(2);
            }
        });

        //个性签名
        choosePersonInfoBinding.etSignature.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The signature is saved on the IME "next" action: the keyboard closes, focus is
                // cleared, and non-empty text is posted. Empty text is never sent, so the
                // signature cannot be cleared this way. Returning true consumes every editor
                // action, not only this one.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    KeyBoardUtils.closeKeybord(choosePersonInfoBinding.etSignature, ChoosePersonInfoActivity.this);
                    choosePersonInfoBinding.etSignature.setFocusable(true);
                    choosePersonInfoBinding.etSignature.setFocusableInTouchMode(true);
                    choosePersonInfoBinding.etSignature.clearFocus();
                    if (!v.getText().toString().isEmpty()) {
                        editInfo(3, v.getText().toString());
                    }
                }

                return true;
            }
        });

        choosePersonInfoBinding.tvNavigation.setOnClickListener(v -> {

        });
        // Shows a toast when neither map app was found in initView; otherwise it opens the chooser
        // dialog.
        choosePersonInfoBinding.tvNavigation.setOnClickListener(v -> {
            if (!baiduMapInstalled && !amapInstalled) {
                Tostutils.showLong(this, "您还未安装相应地图");
            } else {
                daohang();
            }
            Log.e(TAG, "initView: ---导航点击了--------------");

        });
        // Runs before any server data arrives, so it relies only on intent values.
        refreshUI();
    }

    private void initData() {
        getPersonInfo(uid, type);
    }

    private boolean isAvilible(Context appContext, String packageName) {
        // Lists every installed package with flags 0 and checks whether the name is among them. A
        // null list gives false.
        final PackageManager packageManager = appContext.getPackageManager();
        List<PackageInfo> packageInfos = packageManager
                .getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }

    private void refreshUI() {

        // Both branches set the same self and other visibility; they differ only in which of
        // llUnBossLayout and llBossLayout is shown.
        if (type == 0 || type == 1 || type == 2) {
            choosePersonInfoBinding.llUnBossLayout.setVisibility(View.VISIBLE);
            choosePersonInfoBinding.llBossLayout.setVisibility(View.GONE);
            if (isSelf) {//自己
                choosePersonInfoBinding.tvFocus.setVisibility(View.INVISIBLE);
                choosePersonInfoBinding.etSignature.setEnabled(true);
                choosePersonInfoBinding.tvDistance.setVisibility(View.INVISIBLE);
                choosePersonInfoBinding.tvNavigation.setVisibility(View.INVISIBLE);
            } else {//别人
                choosePersonInfoBinding.tvFocus.setVisibility(View.VISIBLE);
                choosePersonInfoBinding.etSignature.setEnabled(false);
                choosePersonInfoBinding.tvDistance.setVisibility(View.VISIBLE);
                choosePersonInfoBinding.tvNavigation.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(distances)) {
                    choosePersonInfoBinding.tvDistance.setText(distances);
                }

            }

        } else if (type == 3) {
            choosePersonInfoBinding.llUnBossLayout.setVisibility(View.GONE);
            choosePersonInfoBinding.llBossLayout.setVisibility(View.VISIBLE);
            if (isSelf) {
                choosePersonInfoBinding.tvFocus.setVisibility(View.INVISIBLE);
                choosePersonInfoBinding.etSignature.setEnabled(true);
                choosePersonInfoBinding.tvDistance.setVisibility(View.INVISIBLE);
                choosePersonInfoBinding.tvNavigation.setVisibility(View.INVISIBLE);
            } else {
                choosePersonInfoBinding.tvFocus.setVisibility(View.VISIBLE);
                choosePersonInfoBinding.etSignature.setEnabled(false);
                choosePersonInfoBinding.tvDistance.setVisibility(View.VISIBLE);
                choosePersonInfoBinding.tvNavigation.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(distances)) {
                    choosePersonInfoBinding.tvDistance.setText(distances);
                }

            }
        }

    }

    public void getPersonInfo(int uid, int type) {
        HashMap<String, String> mapCount = new HashMap<>();
        mapCount.put("uid", String.valueOf(uid));
        mapCount.put("ft", String.valueOf(type));
        // On success the body is parsed with Gson into UserInfoBean and its data is handed to
        // refreshInfoData. Server and network errors are ignored, so the views keep whatever they
        // showed before.
        OkHttp.post(this, HttpUtil.getPersonUserInfo, mapCount, new HttpCallBack() {
            @Override
            public void onSuccess(String response, int total) {
                UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                UserInfoBean.DataBean dataBean = userInfoBean.getData();
                refreshInfoData(dataBean);

            }

            @Override
            public void onServerError(String url, int errorNumber) {

            }

            @Override
            public void onNetError(String url) {

            }
        });
    }

    public void getWebViewData(String webview) {

        WebSettings webSettings = choosePersonInfoBinding.webView.getSettings();
        // Turns on DOM storage and JavaScript, and prefers cached content over the network.
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // SPUtils.get returns an Object, and appending "" turns it into a String. The default ""
        // is used when nothing is stored.
        String alc = SPUtils.get(MyApplication.getAppContext(), "alc", "") + "";
        String allUrl = "";
        if (isSelf) {//自己查自己
            allUrl = HttpUtil.experienceData + "?alc=" + alc;
        } else {//别人->{'uid':?,'pwd':?}
            // For example, uid 42 with a webview value of "k9" loads myExperienceData +
            // "?uid=42&pwd=k9".
            allUrl = HttpUtil.myExperienceData + "?uid=" + uid + "&pwd=" + webview;

        }
        choosePersonInfoBinding.webView.loadUrl(allUrl);
    }

    public void refreshInfoData(UserInfoBean.DataBean dataBean) {

        String back_img = dataBean.getBack_img();
        String user_name = dataBean.getUser_name();
        // This local shadows the field: tvKuaiId shows the server's uid, while the head image
        // below uses this.uid from the intent.
        int uid = dataBean.getUid();
        String gender = dataBean.getGender();
        String typework = dataBean.getType_work();
        int age = dataBean.getAge();
        String nation = dataBean.getNation();
        int height = dataBean.getHeight();
        String constellation = dataBean.getConstellation();
        int is_busy = dataBean.getIs_busy();
        boolean followed = dataBean.isFollowed();
        String comefrom = dataBean.getCome_from();
        String lingplath = dataBean.getLiving_plath();
        String signature = dataBean.getPersonal_sign();
        // Keeping the field in step means the next tap on the focus button sends the matching
        // action.
        isFollowed = followed;
        String webview = dataBean.getWebview();
        List<UserInfoBean.DataBean.TeamListBean> team_list = dataBean.getTeam_list();
        List<String> compPicList = dataBean.getComp_pics();
        dataBean.getDone_constru_comp();

        choosePersonInfoBinding.tvTitle.setText(user_name);
        choosePersonInfoBinding.tvNationPlace.setText(comefrom);
        choosePersonInfoBinding.tvAddress.setText(lingplath);
        choosePersonInfoBinding.etSignature.setText(signature);

        if (!back_img.isEmpty()) {
            // The server string is parsed with Integer.valueOf and passed to GlideUtils together
            // with the intent uid and the boss mipmap as the fallback image.
            GlideUtils.loadShareHeadImageView(this.uid, Integer.valueOf(back_img), R.mipmap.boss, choosePersonInfoBinding.ivHead);
        }
        // Only "0" selects the woman icon; any other value shows the man icon.
        if (gender.equals("0")) {
            choosePersonInfoBinding.ivGender.setImageResource(R.mipmap.woman);
        } else {
            choosePersonInfoBinding.ivGender.setImageResource(R.mipmap.man);
        }

        // 0 means free (green); any other value is shown as busy (red).
        if (is_busy == 0) {
            choosePersonInfoBinding.tvStatus.setText("空闲");
            choosePersonInfoBinding.tvStatus.setTextColor(getResources().getColor(R.color.green));
            choosePersonInfoBinding.tvStatus.setBackground(getResources().getDrawable(R.drawable.button_shareboss_green));
        } else {
            choosePersonInfoBinding.tvStatus.setText("忙碌");
            choosePersonInfoBinding.tvStatus.setTextColor(getResources().getColor(R.color.red));
            choosePersonInfoBinding.tvStatus.setBackground(getResources().getDrawable(R.drawable.button_shareboss_red));
        }

        // Text colour is white in both states; only the label and the background drawable change.
        if (followed) {
            choosePersonInfoBinding.tvFocus.setText("已关注");
            choosePersonInfoBinding.tvFocus.setTextColor(getResources().getColor(R.color.white));
            choosePersonInfoBinding.tvFocus.setBackground(getResources().getDrawable(R.drawable.followa));
        } else {
            choosePersonInfoBinding.tvFocus.setText("+ 关注");
            choosePersonInfoBinding.tvFocus.setTextColor(getResources().getColor(R.color.white));
            choosePersonInfoBinding.tvFocus.setBackground(getResources().getDrawable(R.drawable.follow));
        }

        //自动填充项目和团队
        if (type == 3 && compPicList.size() > 0) {
            autoInflaterBossLayout(compPicList);
        } else if (team_list.size() > 0) {
            autoInflaterUnbossLayout(team_list);
        }

        choosePersonInfoBinding.tvName.setText(user_name);
        choosePersonInfoBinding.tvKuaiId.setText(String.valueOf(uid));
        choosePersonInfoBinding.tvWorkType.setText(typework);
        choosePersonInfoBinding.tvAge.setText(String.valueOf(age));
        choosePersonInfoBinding.tvNation.setText(nation);
        choosePersonInfoBinding.tvHeight.setText(String.valueOf(height));
        choosePersonInfoBinding.tvConstellation.setText(constellation);


        /*WebView*/
        this.getWebViewData(webview);
    }

    public void autoInflaterBossLayout(List<String> compPicList) {


        // Clearing first keeps repeated onResume fetches from stacking duplicate images.
        choosePersonInfoBinding.llProjectData.removeAllViews();
        for (int i = 0; i < compPicList.size(); i++) {
            // Returning at index 4 caps the strip at four images; six pictures show only the first
            // four.
            if (i == 4) {
                return;
            }
            String pic = compPicList.get(i);
            // Each entry is a path appended to projectImageHost.
            String url = HttpUtil.projectImageHost + pic;
            Log.e(TAG, "autoInflaterBossLayout:工程图片url " + url);
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_imageview, null);
            ImageView imageView = layout.findViewById(R.id.iv_content);
            GlideUtils.loadImageView(this, url, imageView);
            choosePersonInfoBinding.llProjectData.addView(layout);

        }

    }

    /**
     * The parameter named context is the team list. It follows the same clear-then-cap-at-four
     * pattern as the boss strip, loading each member's head image by mid.
     */
    public void autoInflaterUnbossLayout(List<UserInfoBean.DataBean.TeamListBean> context) {

        choosePersonInfoBinding.llTeamMember.removeAllViews();
        for (int i = 0; i < context.size(); i++) {
            if (i == 4) {
                return;
            }
            int uid = context.get(i).getMid();
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_imageview, null);
            ImageView imageView = layout.findViewById(R.id.iv_content);
            GlideUtils.loadHeadImageView(uid, imageView);
            choosePersonInfoBinding.llTeamMember.addView(layout);

        }

    }

    private void focusOperation(String action, String sid, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", sid);
        map.put("type", type);
        // The URL is focusPerson followed by "focus" or "cancel". The form carries sid (the
        // profile uid) and type.
        OkHttp.post(this, HttpUtil.focusPerson + action, map, new HttpCallBack() {
            @Override
            public void onSuccess(String response, int total) {

                // The flag is flipped only on success, so a failed request leaves both the flag
                // and the button unchanged.
                isFollowed = !isFollowed;
                if (action.equals("focus")) {
                    ToastUtils.showLong(ChoosePersonInfoActivity.this, "关注成功");
                    choosePersonInfoBinding.tvFocus.setText("已关注");
                    choosePersonInfoBinding.tvFocus.setBackgroundResource(R.drawable.followa);
                } else {
                    ToastUtils.showLong(ChoosePersonInfoActivity.this, "取消关注成功");
                    choosePersonInfoBinding.tvFocus.setText("+ 关注");
                    choosePersonInfoBinding.tvFocus.setBackgroundResource(R.drawable.follow);
                }
            }

            @Override
            public void onServerError(String url, int errorNumber) {

            }

            @Override
            public void onNetError(String url) {

            }
        });

    }

    private void chooseAddressPopup(int type) {
        AddressPickTask task = new AddressPickTask(this);

        // Hides the county column, so only a province and a city are picked and county is not
        // read.
        task.setHideCounty(true);

        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showLong(ChoosePersonInfoActivity.this, "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Joins the two names with a space, for example "浙江省 杭州市", and saves it under the
                // code passed in: 1 stays 1, and anything else becomes 2.
                String stringBuilder = province.getAreaName() + " " +
                        city.getAreaName();
                if (type == 1) {
                    editInfo(1, stringBuilder);
                } else {
                    editInfo(2, stringBuilder);
                }

            }
        });
        // These strings are the picker's initial selection.
        task.execute("浙江省", "杭州市");
    }

    private void editInfo(int type, String valueString) {

        // Maps the edit code to the form key the server expects; the body posted holds only that
        // one key.
        String key = "";
        if (type == 1) {//籍贯
            key = "come_from";
        } else if (type == 2) {//现居住地址
            key = "living_plath";
        } else if (type == 3) {//个性签名
            key = "personal_sign";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(key, valueString);
        // All three edits go to editShareBossInfo with "base" appended.
        OkHttp.post(this, HttpUtil.editShareBossInfo + "base", map, new HttpCallBack() {
            @Override
            public void onSuccess(String response, int total) {
                if (type == 1) {//籍贯
                    // Codes 1 and 2 write the saved text into their view only after the server
                    // accepts it. The signature field already holds the typed text, so code 3 only
                    // shows a toast.
                    choosePersonInfoBinding.tvNationPlace.setText(valueString);
                    ToastUtils.showLong(ChoosePersonInfoActivity.this, "籍贯修改成功");
                } else if (type == 2) {//现居住地址
                    choosePersonInfoBinding.tvAddress.setText(valueString);
                    ToastUtils.showLong(ChoosePersonInfoActivity.this, "现居住地修改成功");
                } else if (type == 3) {//个性签名
                    ToastUtils.showLong(ChoosePersonInfoActivity.this, "个性签名修改成功");
                }
            }

            @Override
            public void onServerError(String url, int errorNumber) {

            }

            @Override
            public void onNetError(String url) {

            }
        });

    }

    /**
     * 导航
     */
    private void daohang() {
        // Builds the dialog from daohang_dialog, hides the row of each app not found in initView,
        // shows the dialog, then wires its three buttons.
        View diloag = View.inflate(this, R.layout.daohang_dialog, null);
        daohangdialog = new NavigationDialog(this, diloag);
        LinearLayout baidulayout = diloag.findViewById(R.id.ll_baidu);
        LinearLayout gaodelayout = diloag.findViewById(R.id.ll_gaode);
        TextView bainav = diloag.findViewById(R.id.tv_bd);
        TextView gaode = diloag.findViewById(R.id.tv_gd);
        TextView cancel = diloag.findViewById(R.id.tv_qx);
        if (!baiduMapInstalled) {
            baidulayout.setVisibility(View.GONE);
        }
        if (!amapInstalled) {
            gaodelayout.setVisibility(View.GONE);
        }
        daohangdialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                daohangdialog.dismiss();
            }
        });
        bainav.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (baiduMapInstalled) {
                    try {
                        // Builds an intent: URI with the destination as latitude then longitude,
                        // driving mode, and the scheme and package of the first map app. It then
                        // parses the URI into an Intent. Any failure inside the try, including
                        // parseDouble on a null coordinate, ends in the route-error toast.
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" + Double.parseDouble(latitude) + "," + Double.parseDouble(longitude) + "|name:终点&" +         //终点
                                "mode=driving&" +          //导航路线方式
                                "&src=com.tordanix#Intent;" +
                                "scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(ChoosePersonInfoActivity.this, "路线规划错误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ChoosePersonInfoActivity.this, "未安装百度地图！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        gaode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                double lat = 0;//目标地纬度
                double lon = 0;//目标地经度
                // Guards the parse below, because the coordinates stay null when the intent extra
                // did not split into two parts.
                if (longitude == null || latitude == null) {
                    Toast.makeText(ChoosePersonInfoActivity.this, "路线规划错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                //百度坐标转换为高德坐标
                double tempLongitude = Double.parseDouble(longitude) - 0.0065;
                double tempLatitude = Double.parseDouble(latitude) - 0.006;
                double tempZoom = Math.sqrt(tempLongitude * tempLongitude + tempLatitude * tempLatitude) - 0.00002 * Math.sin(tempLatitude * 52.35987755982988);
                double tempAngle = Math.atan2(tempLatitude, tempLongitude) - 0.000003 * Math.cos(tempLongitude * 52.35987755982988);
                lon = tempZoom * Math.cos(tempAngle);
                lat = tempZoom * Math.sin(tempAngle);
                if (amapInstalled) {
                    // Builds the second app's navi URI with this app's package as source, an empty
                    // POI name, the converted lat and lon, and dev and style set to 0.
                    StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                            .append("com.tordanix")  //第三方包名
                            .append("&poiname=").append("")//终点

                            .append("&lat=").append(lat).append("&lon=").append(lon)//目标地纬度、经度

                            .append("&dev=").append(0)

                            .append("&style=").append(0);//导航方式
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
                    // setPackage limits the VIEW intent to that one app, so no chooser appears.
                    intent.setPackage("com.autonavi.minimap");//包名
                    startActivity(intent);
                } else {
                    Toast.makeText(ChoosePersonInfoActivity.this, "未安装高德地图！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


}

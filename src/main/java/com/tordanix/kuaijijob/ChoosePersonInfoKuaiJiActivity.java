/*
 * Shows one user's profile screen. onCreate reads the launch extras and wires the click handlers,
 * and every onResume asks the server for the profile of uid and fills the views from the parsed
 * reply. The reply also sets three fields that the handlers read later: currentFocusId for the
 * project and company list screens, and focusId and isFollowed for the follow button. The follow
 * button posts a focus or cancel request and, on success, flips isFollowed and its label locally
 * instead of reloading. refreshUI sets visibility for one's own profile versus someone else's, and
 * only when type is 3.
 */
package com.tordanix.kuaijijob;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.bean.KuaiJiUserInfo;
import com.tordanix.databinding.ActivityChoosePersonInfoKuaijiBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.GlideUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class ChoosePersonInfoKuaiJiActivity extends AppCompatActivity {
    private ActivityChoosePersonInfoKuaijiBinding choosePersonInfoBinding;

    private static final String TAG = "ChoosePersonInfoActivit";

    /**
     * True when the viewed profile is the viewer's own; it decides visibility in refreshUI and the
     * mode number passed to the list screens.
     */
    private boolean isSelf;
    private int uid;
    private int type;
    private boolean baiduMapInstalled;
    private boolean amapInstalled;
    private Dialog daohangdialog;
    private String distances;
    private String longitudeAndLatitude;
    private String longitude;
    private String latitude;
    private String mubiaoTlongitude;
    private String mubiaoTlatitude;
    /**
     * Uid of the viewed user from the last profile reply; it stays 0 until a reply arrives, and
     * the follow click is ignored while it is 0.
     */
    private int focusId;
    /**
     * Id field of the last profile reply, handed to the project and company list screens; it is 0
     * if they are opened before the reply arrives.
     */
    private int currentFocusId;
    /**
     * Set from is_follow on each reload and flipped after each successful follow or cancel
     * request.
     */
    private boolean isFollowed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        choosePersonInfoBinding = DataBindingUtil.setContentView(this, R.layout.activity_choose_person_info_kuaiji);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Intent intent = getIntent();
        isSelf = intent.getBooleanExtra("isSelf", false);
        uid = intent.getIntExtra("uid", -1);
        type = intent.getIntExtra("type", -1);

        distances = intent.getStringExtra("distances");
        longitudeAndLatitude = intent.getStringExtra("longitudeAndLatitude");
        // Expects "longitude,latitude"; only a split into exactly two parts fills the fields,
        // otherwise longitude and latitude stay null.
        String[] split = longitudeAndLatitude.split(",");
        if (split.length == 2) {
            longitude = split[0];
            latitude = split[1];
        }
        Log.e(TAG, "onCreate:页面接受数据： " + isSelf + "====" + uid + "===" + type + "===" + longitudeAndLatitude);
        // initView runs before the first onResume, so the handlers and refreshUI are in place
        // before initData sends its request.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile each time the screen comes back to the front, so follow state and
        // the list ids are refreshed after returning from another screen.
        initData();
    }

    /**
     * Puts all five values into the extras that onCreate reads back under the same keys.
     */
    public static void startActivity(Context context, boolean isSelf, int uid, int type, String distances, String longitudeAndLatitude) {
        Intent intent = new Intent(context, ChoosePersonInfoKuaiJiActivity.class);
        intent.putExtra("isSelf", isSelf);
        intent.putExtra("uid", uid);
        intent.putExtra("type", type);
        intent.putExtra("distances", distances);
        intent.putExtra("longitudeAndLatitude", longitudeAndLatitude);
        Log.e(TAG, "onCreate:页面传过来数据： " + isSelf + "====" + uid + "===" + type);
        context.startActivity(intent);
    }

    private void initView() {
        //返回
        choosePersonInfoBinding.ivBack.setOnClickListener(view -> finish());

        //关注
        choosePersonInfoBinding.tvFocus.setOnClickListener(view -> {
            // focusId is 0 until the first profile reply arrives, so taps before then do nothing.
            if (focusId == 0) {
                return;
            }
            // isFollowed picks the path segment: true sends "cancel", false sends "focus".
            if (isFollowed) {
                //取消关注
                focusOperation("cancel", String.valueOf(focusId));
            } else {
                //关注
                focusOperation("focus", String.valueOf(focusId));
            }
        });

        //工程列表
        choosePersonInfoBinding.llProjectList.setOnClickListener(view -> {
            // Mode 1 for one's own profile, 2 for others, with currentFocusId as the id.
            if (isSelf) {
                ProjectListKuaiJiActivity.startActivity(ChoosePersonInfoKuaiJiActivity.this, 1, currentFocusId);
            } else {
                ProjectListKuaiJiActivity.startActivity(ChoosePersonInfoKuaiJiActivity.this, 2, currentFocusId);
            }
        });

        //公司列表
        choosePersonInfoBinding.llCompanyList.setOnClickListener(view -> {
            // This startActivity takes the id before the mode, the reverse order of the project
            // list call above.
            if (isSelf) {
                CompanyListKuaiJiActivity.startActivity(ChoosePersonInfoKuaiJiActivity.this, currentFocusId, 1);
            } else {
                CompanyListKuaiJiActivity.startActivity(ChoosePersonInfoKuaiJiActivity.this, currentFocusId, 2);
            }
        });
        refreshUI();
    }

    private void initData() {
        getPersonInfo(uid, type);
    }

    private void refreshUI() {
        // Other types leave the layout as inflated; only type 3 shows the boss block and switches
        // the controls by isSelf.
        if (type == 3) {
            choosePersonInfoBinding.llBossLayout.setVisibility(View.VISIBLE);
            //若是自己
            if (isSelf) {
                choosePersonInfoBinding.tvFocus.setVisibility(View.INVISIBLE);
                choosePersonInfoBinding.etSignature.setEnabled(true);
                choosePersonInfoBinding.tvDistance.setVisibility(View.INVISIBLE);
            } else {
                choosePersonInfoBinding.tvFocus.setVisibility(View.VISIBLE);
                choosePersonInfoBinding.etSignature.setEnabled(false);
                choosePersonInfoBinding.tvDistance.setVisibility(View.VISIBLE);
                // An empty distance keeps the layout's default text.
                if (!distances.isEmpty()) {
                    choosePersonInfoBinding.tvDistance.setText(distances);
                }
            }
        }
    }

    /**
     * 获取个人信息
     */
    public void getPersonInfo(int uid, int type) {
        //用户的id
        HashMap<String, String> params = new HashMap<>();
        // The uid parameter is sent, not the field; initData passes the field in.
        params.put("uid", String.valueOf(uid));
        OkHttp.getWithParams(ChoosePersonInfoKuaiJiActivity.this, HttpUtil.getJobInfoKuaiJi, params, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int uid) {
                Gson gson = new Gson();
                // Parses the reply body as KuaiJiUserInfo and hands only its data part to
                // refreshInfoData.
                KuaiJiUserInfo kuAiJiInfo = gson.fromJson(result, KuaiJiUserInfo.class);
                KuaiJiUserInfo.DataBean data = kuAiJiInfo.getData();
                refreshInfoData(data);
            }

            @Override
            public void onNetError(String result) {

            }

            @Override
            public void onServerError(String result, int code) {

            }
        });
    }

    public void refreshInfoData(KuaiJiUserInfo.DataBean data) {
        int uid = data.getUid();
        String back_img = data.getBack_img();
        data.getKj_work_type();
        int use_life = data.getUse_life();
        data.getProfession();
        Object note = data.getNote();
        Object work_range = data.getWork_range();
        String living_plath = data.getLiving_plath();
        String user_name = data.getUser_name();
        boolean is_follow = data.isIs_follow();
        String kj_work_state = data.getKj_work_state();

        // Two ids are kept: id goes to the list screens, uid to the follow request.
        currentFocusId = data.getId();
        //关注操作使用用户的uid
        focusId = data.getUid();
        //是否有关注过
        isFollowed = is_follow;

        choosePersonInfoBinding.tvTitle.setText(user_name);
        choosePersonInfoBinding.tvName.setText(user_name);
        choosePersonInfoBinding.tvKuaiId.setText(uid + "");
        choosePersonInfoBinding.tvNationPlace.setText(living_plath);
        choosePersonInfoBinding.tvProject.setText((String) work_range);
        choosePersonInfoBinding.etSignature.setText((String) note);
        if (!back_img.isEmpty()) {
            // The URL joins host, uid, "_", back_img and ".png"; uid 12 with back_img "a1" gives
            // host + "12_a1.png". It is skipped when back_img is empty.
            GlideApp.with(ChoosePersonInfoKuaiJiActivity.this).load(HttpUtil.jobKuaiJiHost + uid + "_" + back_img + ".png")
                    .into(choosePersonInfoBinding.ivHead);
        }

        //当前状态
        if (kj_work_state.equals("未出租")) {
            // Only an exact match on the unrented label shows green; any other state value shows
            // the rented label in red.
            choosePersonInfoBinding.tvStatus.setText("未出租");
            choosePersonInfoBinding.tvStatus.setTextColor(getResources().getColor(R.color.green));
            choosePersonInfoBinding.tvStatus.setBackground(getResources().getDrawable(R.drawable.button_shareboss_green));
        } else {
            choosePersonInfoBinding.tvStatus.setText("已出租");
            choosePersonInfoBinding.tvStatus.setTextColor(getResources().getColor(R.color.red));
            choosePersonInfoBinding.tvStatus.setBackground(getResources().getDrawable(R.drawable.button_shareboss_red));
        }

        //是否已关注
        if (is_follow) {
            // Label and background come from is_follow here; focusOperation later changes them
            // without a reload.
            choosePersonInfoBinding.tvFocus.setText("已关注");
            choosePersonInfoBinding.tvFocus.setTextColor(getResources().getColor(R.color.white));
            choosePersonInfoBinding.tvFocus.setBackground(getResources().getDrawable(R.drawable.followa));
        } else {
            choosePersonInfoBinding.tvFocus.setText("+ 关注");
            choosePersonInfoBinding.tvFocus.setTextColor(getResources().getColor(R.color.white));
            choosePersonInfoBinding.tvFocus.setBackground(getResources().getDrawable(R.drawable.follow));
        }

        // Use years sit inside a fixed label, so use_life 3 ends in "·3年".
        choosePersonInfoBinding.tvWorkType.setText("已使用年限·" + use_life + "年");
    }

    /**
     * 自动增加boss层布局
     */
    public void autoInflaterBossLayout(List<String> projectPic) {
        // Clears earlier thumbnails so that a repeated call replaces them rather than appending.
        choosePersonInfoBinding.llProjectData.removeAllViews();
        for (int position = 0; position < projectPic.size(); position++) {
            //最多展示4张
            if (position == 4) {
                // Stops at index 4, so at most four images (indexes 0 to 3) are shown; a list of
                // six shows the first four.
                break;
            }
            String projectPicName = projectPic.get(position);
            String projectImgUrl = HttpUtil.projectImageHost + projectPicName;
            Log.e(TAG, "autoInflaterBossLayout:工程图片url " + projectImgUrl);
            // Each image gets its own row inflated from layout_imageview, added in list order.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(ChoosePersonInfoKuaiJiActivity.this).inflate(R.layout.layout_imageview, null);
            ImageView imageView = (ImageView) linearLayout.findViewById(R.id.iv_content);
            GlideUtils.loadImageView(ChoosePersonInfoKuaiJiActivity.this, projectImgUrl, imageView);
            choosePersonInfoBinding.llProjectData.addView(linearLayout);
        }
    }

    private void focusOperation(String operationName, String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tid", uid);
        // The endpoint is the base path plus operationName, and tid carries the target uid.
        OkHttp.post(ChoosePersonInfoKuaiJiActivity.this, HttpUtil.focusPersonKuaiJi + operationName, params, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int uid) {
                // Flips the state and updates label and background locally; the text color set by
                // refreshInfoData is left as it is.
                isFollowed = !isFollowed;
                if (operationName.equals("focus")) {
                    ToastUtils.showLong(ChoosePersonInfoKuaiJiActivity.this, "关注成功");
                    choosePersonInfoBinding.tvFocus.setText("已关注");
                    choosePersonInfoBinding.tvFocus.setBackgroundResource(R.drawable.followa);
                } else {
                    ToastUtils.showLong(ChoosePersonInfoKuaiJiActivity.this, "取消关注成功");
                    choosePersonInfoBinding.tvFocus.setText("+ 关注");
                    choosePersonInfoBinding.tvFocus.setBackgroundResource(R.drawable.follow);
                }
            }

            @Override
            public void onNetError(String result) {

            }

            @Override
            public void onServerError(String result, int uid) {

            }
        });
    }

}

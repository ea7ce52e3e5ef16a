/*
 * Runs the real-name certification screen: the user fills six text fields, adds photos to a
 * horizontal list, and submits everything as one form post. Photos come from the camera, behind a
 * runtime camera permission on API 23 and up, or from a single-image gallery pick. Each photo is
 * compressed and uploaded, and the URL the server returns goes to the front of picList; the last
 * entry of picList is the "addbutton" placeholder that the tap handler treats as the add control.
 * When the launching intent carries a user id, the saved certification is fetched instead and the
 * screen switches to a read-only view. The ID-card slot being captured (current) and the camera
 * output Uri are kept across activity recreation through the saved instance state.
 */
package com.tordanix.boss.activity.my;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.OnRecyclerViewItemClickListener;
import com.tordanix.boss.Interface.OssUpLoadListener;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.adapter.HZMyRecyclerViewAdapter;
import com.tordanix.boss.bean.CertificationInformationBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ScreenSizeUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.utils.Tostutils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mabeijianxi.smallvideorecord2.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also implements the upload listener callbacks, which dismiss progressDialog and show a toast
 * with the outcome.
 */
public class NewCertificationActivity extends BaseActivity implements OssUpLoadListener {
    /**
     * getClass().toString() yields "class " followed by the fully qualified name, so that is what
     * appears as the log tag.
     */
    private String TAG = getClass().toString();
    private boolean isRestore = false;
    /**
     * Request code for the camera intent started by takePhoto and matched in onActivityResult; the
     * gallery picker uses 188 instead.
     */
    private static int CAMERA_REQUEST_CODE = 1;
    private static int GALLERY_REQUEST_CODE = 2;
    private static int CROP_REQUEST_CODE = 3;
    /**
     * Per-key upload flags, reset by initHashMap to keys "1" through "5", all false. A successful
     * slot upload in the two-argument upLoadPicture sets "2" for img0, "3" for img1 and "1" for
     * img2.
     */
    private HashMap<String, Boolean> messageStatus = new HashMap<>();
    /**
     * Default compression options, shared by both reducePictureDecodeBitmap overloads.
     */
    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
    ArrayList<Media> select;
    private ImageView iv_back,mim_return;
    private Button mtv_sure;

    private String name, number, fileName;
    private PopupWindow mPopuWindow;
    private EditText ed_name;
    private EditText ed_year;
    private EditText ed_jg;
    private EditText ed_id_addr;
    private EditText ed_work_year;
    private EditText ed_area_personal;
    /**
     * Which ID-card slot the next capture is for: 1 front, 2 back, 3 hand-held. It is set by
     * realIdDialog or showPopuWindow, also written to SPUtils under current_take_photo, and saved
     * in the instance state.
     */
    private int current;
    /**
     * Uri the camera app writes into. It is set by takePhoto, read back in onActivityResult, and
     * saved in onSaveInstanceState because this activity may be recreated while the camera is
     * open.
     */
    private Uri imageUri;
    /**
     * Launches the screen with a userId extra; a non-empty userId makes onCreate load that user's
     * certification and show it read-only.
     */
    public static void start(Context context, String userId){
        Intent intent=new Intent(context,NewCertificationActivity.class);
        intent.putExtra("userId",userId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "执行了------------重新执行onCreate方法");
        setContentView(R.layout.activity_new_certification);
        // From API 19, clearing both translucent flags keeps the status and navigation bars from
        // being translucent over this layout.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Restores which ID photo slot was being captured and the photo Uri, since the activity can be recreated
        // while the camera app is open.
        if (savedInstanceState != null) {
            current = savedInstanceState.getInt("current");
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        Log.e(TAG, "onCreate: 当activity的oncreate方法执行释放打印current" + current);

        //将添加按钮加入集合中
        picList.add("addbutton");
        initView();
        initData();
        initItemClickListener();//条目点击
        initHashMap(messageStatus);
        // With a non-empty userId the stored certification is fetched asynchronously; until the
        // response arrives, the form stays editable.
        if (getIntent()!=null&&!TextUtils.isEmpty(getIntent().getStringExtra("userId"))){
            obtainCertificationInformation(getIntent().getStringExtra("userId"));
        }

        //实名认证状态为3时表示审核不通过
        int realAuthStatus= (int) SPUtils.get(this,"real_auth_status",-1);
        if (realAuthStatus==3){
            ToastUtils.showLong(this,"审核不通过，请重新输入");
        }
    }

    /**
     * Switches the form to read-only: fills the six fields from the bean, disables them, clears
     * the list's item click listener, and hides the submit button. A null bean leaves the form
     * unchanged.
     */
    private void viewMode(CertificationInformationBean certificationInformationBean) {
        if (certificationInformationBean==null){
            return;
        }
        ed_name.setText(certificationInformationBean.getName());
        ed_jg.setText(certificationInformationBean.getComeFrom());
        ed_year.setText(certificationInformationBean.getAge());
        ed_id_addr.setText(certificationInformationBean.getLivingPlath());
        ed_work_year.setText(certificationInformationBean.getWorkingLife());
        ed_area_personal.setText(certificationInformationBean.getExperiences());
        ed_name.setEnabled(false);
        ed_jg.setEnabled(false);
        ed_year.setEnabled(false);
        ed_id_addr.setEnabled(false);
        ed_work_year.setEnabled(false);
        ed_area_personal.setEnabled(false);
        adapter.setOnRecyclerViewItemClickListener(null);
        // Only a non-empty pictures value replaces the list. The comma-separated value is split
        // into one entry per URL, and clear() drops the placeholder: "a.jpg,b.jpg" gives two
        // entries and no placeholder. With empty pictures, the placeholder remains.
        if (!TextUtils.isEmpty(certificationInformationBean.getPictures())){
            picList.clear();
            picList.addAll(Arrays.asList(certificationInformationBean.getPictures().split(",")));
            adapter.notifyDataSetChanged();
        }
        mtv_sure.setVisibility(View.GONE);
    }

    /**
     * Posts the stored token and the given uid to the auth-info endpoint. Only response code 200
     * leads to viewMode, with the data string parsed by Gson into the bean. A network error shows
     * a toast; other codes and malformed JSON leave the form as it is.
     */
    private void obtainCertificationInformation(String uid) {
        HashMap<String,String> map=new HashMap<>();
        map.put("token",(String) SPUtils.get(this,"mtoken",""));
        map.put("uid",uid);
        OkHttpUtils.post().params(map).url(HttpUtil.acountAuthAuthInfo)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());
                Tostutils.showShort(NewCertificationActivity.this, "获取认证信息失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("onResponse", response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // getString throws JSONException when data is absent, so a response without
                    // data ends in the catch block even when code is 200.
                    String data = jsonObject.getString("data");
                    if (code == 200) {
                        CertificationInformationBean certificationInformationBean = new Gson().fromJson(data, CertificationInformationBean.class);
                        viewMode(certificationInformationBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Resets the map to exactly five entries, "1" through "5", each false; clear() first drops any
     * earlier keys.
     */
    private void initHashMap(HashMap<String, Boolean> hashMap) {
        hashMap.clear();
        for (int i = 1; i <= 5; i++) {
            hashMap.put("" + i, false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putInt("current", current);
        onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both values must survive recreation: onCreate reads them back, and onActivityResult
        // needs imageUri to open the photo the camera saved.
        outState.putInt("current", current);
        outState.putParcelable("imageUri", imageUri);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This local shadows the field and is only logged; the field itself was already restored
        // in onCreate.
        int current = savedInstanceState.getInt("current");
        Log.e(TAG, "onRestoreInstanceState:重新恢复数据 " + current);
        isRestore = true;
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: 被销毁");
    }


    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        mim_return = (ImageView) $(R.id.im_return);
        mtv_sure = (Button) $(R.id.mtv_sure);
        ed_name = (EditText) $(R.id.ed_name);
        ed_year = (EditText) $(R.id.ed_year);
        ed_jg = (EditText) $(R.id.ed_jg);
        ed_id_addr = (EditText) $(R.id.ed_id_addr);
        ed_work_year = (EditText) $(R.id.ed_work_year);
        ed_area_personal = (EditText) $(R.id.ed_area_personal);
        iv_back = (ImageView) $(R.id.iv_back);
        mRecyleListView = (RecyclerView) $(R.id.mRecyleListView);
        // The adapter is built over picList, which already holds the placeholder added in
        // onCreate.
        adapter=new HZMyRecyclerViewAdapter(mContext,picList);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        // Horizontal orientation, so the photos scroll sideways in a single row.
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyleListView.setLayoutManager(lm);
        mRecyleListView.setAdapter(adapter);
        // Both clicks go to this activity's onClick, which dispatches by view id.
        iv_back.setOnClickListener(this);
        mtv_sure.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    private void initItemClickListener() {

        // Handles taps and long presses on the photo list while the form is editable.
        OnRecyclerViewItemClickListener onRecyclerViewItemClickListener=new OnRecyclerViewItemClickListener() {
            @Override
            public boolean onItemClick(int position) {
                Toast.makeText(NewCertificationActivity.this, "拍照", Toast.LENGTH_SHORT).show();
                // Only a tap on the placeholder starts a capture, and the bounds check keeps get()
                // from reading past the list. On API 23 and up, the camera permission is requested
                // first, and takePhoto runs from onRequestPermissionsResult once it is granted.
                if (position <= (picList.size() - 1) && "addbutton".equals(picList.get(position))) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        ActivityCompat.requestPermissions(NewCertificationActivity.this, new String[]{Manifest.permission.CAMERA}, 10001);
                    } else {
                        takePhoto();
                    }
                }
                return true;
            }
            @Override
            public boolean onItemLongClick(int position) {
                if (picList == null) return false;
                // The last position is refused because the placeholder is kept there; returning
                // false leaves the press unconsumed. Example: long-pressing index 0 of [u1, u2,
                // addbutton] leaves [u2, addbutton].
                if (position == picList.size() - 1) {
                    return false;
                }
                //在这里更新移除数据
                picList.remove(position);
                //重新设置数据
                adapter.replace(picList);
                //刷新数据
                adapter.notifyDataSetChanged();
                Toast.makeText(NewCertificationActivity.this,position + "长按删除成功！", Toast.LENGTH_SHORT).show();
                //返回true 消耗掉  不再执行点击事件
                return true;
            }
        };
        adapter.setOnRecyclerViewItemClickListener(onRecyclerViewItemClickListener) ;
    }

    /**
     * Builds the certification form and posts it to realAuth; without a stored login token, it
     * only shows a toast. The uid is sent as the string form of the stored value, or "-1" when
     * none is stored.
     */
    protected void commit() {
        if ("".equals(SPUtils.get(mContext, "mtoken", ""))) {
            Tostutils.showLong(NewCertificationActivity.this,"未登录，请登录");
            return;
        }
        Log.e(TAG, "request: 手机信息打印" + Constant.phoneID + "=======" + Constant.phoneName);
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("uid", "" + SPUtils.get(mContext, "uid", -1));
        requestParams.put("token", (String) SPUtils.get(mContext, "mtoken", ""));
        requestParams.put("name", ed_name.getText().toString());
        requestParams.put("age", ed_year.getText().toString());
        requestParams.put("working_life", ed_work_year.getText().toString());
        requestParams.put("come_from", ed_jg.getText().toString());
        requestParams.put("living_plath", ed_id_addr.getText().toString());
        requestParams.put("experiences", ed_area_personal.getText().toString());
        // Pictures are copied so the placeholder can be removed without touching picList, and
        // removing the last element relies on the placeholder being last. Example: [u1, u2,
        // addbutton] is sent as "u1,u2", and a list holding only the placeholder is sent as an
        // empty string.
        ArrayList<String> pictures = new ArrayList<>(picList);
        if (pictures.contains("addbutton")){
            pictures.remove(pictures.size()-1);
        }
        requestParams.put("pictures", pictures.size()>0?StringUtils.join(pictures, ","):"");

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(HttpUtil.realAuth);
        // The response goes to MyStringCallBack, which finishes the activity on code 200.
        postFormBuilder.params(requestParams).build().execute(new MyStringCallBack());
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        progressDialog.dismiss();
        // The toast is posted through runOnUiThread, so it shows on the main thread whichever
        // thread delivers the callback.
        runOnUiThread(() -> {
            Toast.makeText(mContext, "头像上传成功", Toast.LENGTH_LONG).show();
        });
        String[] certificationName = fileName.split("_");
        String last = certificationName[certificationName.length - 1];
        String[] strings = last.split("\\.");
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        progressDialog.dismiss();
        runOnUiThread(() -> {
            Toast.makeText(mContext, "头像上传失败", Toast.LENGTH_LONG).show();
        });
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The three ID-card image ids open realIdDialog with slot 1, 2 or 3, which sets
            // current before any photo is taken.
            case R.id.im_justphoto:
                Log.e(TAG, "onClick: 上传正面照");
                realIdDialog(NewCertificationActivity.this, 1);
                break;
            case R.id.im_versaphoto:
                Log.e(TAG, "onClick: 上传反面照");
                realIdDialog(NewCertificationActivity.this, 2);
                break;
            case R.id.iv_id_photo:
                Log.e(TAG, "onClick: 上传手持身份证照");
                realIdDialog(NewCertificationActivity.this, 3);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_popu://控制PopyWindow的关闭
                // mPopuWindow is created in showPopuWindow, so this case expects that popup to
                // have been shown at least once.
                if (mPopuWindow.isShowing()) {
                    mPopuWindow.dismiss();
                }
                break;
            case R.id.mtv_sure:
                // Fields are checked in a fixed order: native place, location, working years, age,
                // experience, then name. The first empty one shows its toast and returns before
                // commit. Whitespace-only text counts as filled, since only isEmpty is tested.
                if (ed_jg.getText().toString().isEmpty()){
                    Toast.makeText(this, "籍贯不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ed_id_addr.getText().toString().isEmpty()){
                    Toast.makeText(this, "所在地不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ed_work_year.getText().toString().isEmpty()){
                    Toast.makeText(this, "工作时间不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ed_year.getText().toString().isEmpty()){
                    Toast.makeText(this, "年龄不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ed_area_personal.getText().toString().isEmpty()){
                    Toast.makeText(this, "经验不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ed_name.getText().toString().isEmpty()) {
                    Log.e(TAG, "onClick: 提交数据");
                    Tostutils.showShort(getApplicationContext(), "真实姓名不能空！");
                    return;
                }
                commit();//提交认证信息
                break;
            default:
                break;
        }
    }

    /**
     * Records the slot in current and in SPUtils, then shows a full-screen popup anchored at the
     * bottom, with choose, take and cancel actions. Types outside 1 to 3 leave current unchanged
     * but still show the popup.
     */
    private void showPopuWindow(View rootView, int type) {
        switch (type) {
            case 1:
                current = 1;
                SPUtils.put(MyApplication.getAppContext(), "current_take_photo", current);
                break;
            case 2:
                current = 2;
                SPUtils.put(MyApplication.getAppContext(), "current_take_photo", current);
                break;
            case 3:
                current = 3;
                SPUtils.put(MyApplication.getAppContext(), "current_take_photo", current);
                break;
        }
        RelativeLayout menuView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popu_identify, null);
        // Clicks on the popup's root view reach this activity's onClick.
        menuView.setOnClickListener(this);
        TextView mbt_choose_photo = (TextView) menuView.findViewById(R.id.tv_choose_photo);//选择图片
        TextView mbt_take_photo = (TextView) menuView.findViewById(R.id.tv_take_photo);//拍照
        TextView mbt_cancel = (TextView) menuView.findViewById(R.id.tv_cancel);//取消
        mPopuWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopuWindow.setTouchable(true);
        mPopuWindow.setAnimationStyle(R.style.PopupAnimation);
        mPopuWindow.setFocusable(true);
        mPopuWindow.setClippingEnabled(false);//不拦截
        mPopuWindow.setOutsideTouchable(true);
        mPopuWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);//设置这个，可以适配软键盘
        mPopuWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopuWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);


        mbt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopuWindow.dismiss();//弹出窗口消失
            }
        });

        // Taking a photo follows the same permission path as a tap on the list placeholder: a
        // request on API 23 and up, a direct takePhoto below that.
        mbt_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopuWindow.dismiss();
                if (Build.VERSION.SDK_INT >= 23) {
                    ActivityCompat.requestPermissions(NewCertificationActivity.this, new String[]{Manifest.permission.CAMERA}, 10001);
                } else {
                    takePhoto();
                }
            }
        });

        mbt_choose_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopuWindow.dismiss();
                choosePictureFromLocal();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult: 权限处理回调");
        if (requestCode == 10001) {
            Log.e(TAG, "onRequestPermissionsResult:打印出权限数组 " + permissions.length + "====" + grantResults.length);
            if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "onRequestPermissionsResult: 获取权限");
                takePhoto();
            } else {
                Log.e(TAG, "onRequestPermissionsResult: 拒绝权限");
                ToastUtils.showLong(NewCertificationActivity.this, "请在设置中开启拍照权限");
                startActivity(getAppDetailSettingIntent(NewCertificationActivity.this));
            }
        }
    }

    /**
     * matches() needs the whole string to fit, so this accepts exactly 15 digits, 18 digits, or 17
     * digits followed by a lower or upper case x. Example: "12345678901234567X" passes, while a
     * 16-digit string or one with a trailing space fails. A null text throws.
     */
    public boolean personIdValidation(String text) {
        String regx = "[0-9]{17}x";
        String reg1 = "[0-9]{15}";
        String regex = "[0-9]{18}";
        String regx1 = "[0-9]{17}X";
        return text.matches(regx) || text.matches(reg1) || text.matches(regex) || text.matches(regx1);
    }

    /**
     * Uploads one ID-card photo to realAuth with current appended to the URL. It sends the stored
     * alc value with ".4" appended, the phone id and name from Constant, and the file as part
     * "img" named "idimag." plus its image type. current is expected as img0, img1 or img2; any
     * other value still uploads but marks no slot.
     */
    public void upLoadPicture(String tagPhotoPath, String current) {
        Log.e(TAG, "upLoadPicture: " + current);

        String name = ActivityUtils.getImageTypeFromPath(tagPhotoPath);
        HashMap<String, String> requestParams = new HashMap<>();
        String ali = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4";
        requestParams.put("alc", ali);
        requestParams.put("client_id", Constant.phoneID);
        requestParams.put("client_name", Constant.phoneName);

        File file = new File(tagPhotoPath);
        Log.e(TAG, "upLoadPicture: 打印出封装file的路径" + file.getPath());

        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(HttpUtil.realAuth + current);
        postFormBuilder.params(requestParams).addFile("img", "idimag." + name, file)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Tostutils.showShort(getApplicationContext(), "图片上传失败" + e.getMessage());
                Log.e(TAG, "onError:图片上传失败 " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    int type = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Code 0 means success for this endpoint, unlike the 200 checked by the other
                    // requests in this class. Code 409 shows the message and logs the user out
                    // through ActivityUtils.loginOut.
                    switch (type) {
                        case 0:
                            if (current.equals("img0")) {
                                Tostutils.showShort(getApplicationContext(), "正面照图片上传成功");
                                messageStatus.put("2", true);
                            } else if (current.equals("img1")) {
                                Tostutils.showShort(getApplicationContext(), "反面照图片上传成功");
                                messageStatus.put("3", true);
                            } else if (current.equals("img2")) {
                                Tostutils.showShort(getApplicationContext(), "手持照图片上传成功");
                                messageStatus.put("1", true);
                            }
                            Log.e(TAG, "onResponse:图片上传成功 " + response);
                            break;
                        case 403:
                            Toast.makeText(NewCertificationActivity.this, message, Toast.LENGTH_SHORT).show();
                            break;
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(NewCertificationActivity.this);
                            break;
                        default:
                            Toast.makeText(NewCertificationActivity.this, "出错了", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Compresses the bitmap to a file with the shared options and passes the output path, with the
     * slot name, to the two-argument upLoadPicture. A failed compression is only logged.
     */
    public void reducePictureDecodeBitmap(Bitmap bitmap, final String current) {
        Tiny.getInstance().source(bitmap).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile) {
                Log.e(TAG, "callback:图片压缩完成目录 " + outfile);
                if (isSuccess) {
                    upLoadPicture(outfile, current);
                } else {
                    Log.e(TAG, "callback: 图片压缩出错啦~");
                }
            }
        });
    }

    //选择图片
    private void choosePictureFromLocal() {
        // Opens the picker for exactly one image, without its camera entry, and asks it to
        // compress. The result arrives in onActivityResult under request code 188, which reads the
        // compressed path.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .isCamera(false)
                .compress(true)// 是否压缩
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * Builds an intent for this app's system details page. From API 9 it uses the standard
     * settings action with a package: URI; the older branch targets the settings app's
     * InstalledAppDetails class and passes the package as an extra. FLAG_ACTIVITY_NEW_TASK lets it
     * start from any Context, not only an activity.
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return localIntent;
    }


    /**
     * Creates an empty, timestamp-named JPEG in the external cache directory and starts the camera
     * app to write into it, keeping the file's Uri in imageUri for onActivityResult. A failure to
     * create the file is only printed, and the camera is still started.
     */
    private void takePhoto() {
        //创建File对象、用于存储拍照后的图片
        File outputImag = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            if (outputImag.exists()) {
                outputImag.delete();
            }
            outputImag.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //区分手机版本
        if (Build.VERSION.SDK_INT >= 24) {
            //7.0以上
            LogUtils.e(TAG, "7.0以上版本");
            imageUri = FileProvider.getUriForFile(this, "com.tordanix.FileProvider", outputImag);
        } else {
            LogUtils.e(TAG, "7.0以下版本");
            imageUri = Uri.fromFile(outputImag);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera save the full-size image at imageUri instead of returning
        // a thumbnail in the result data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * Shows a centered dialog for one ID-card slot: type 1, 2 or 3 sets current, also saved to
     * SPUtils, and picks the sample image and texts. The choose and take actions dismiss the
     * dialog and start the gallery pick or the camera path.
     */
    public void realIdDialog(Context context, int type) {
        final Dialog dialog = new Dialog(context, R.style.NormalDialogStyle);
        View dialogView = View.inflate(MyApplication.getAppContext(), R.layout.dialog_real_id, null);
        ImageView mIvCancel = (ImageView) dialogView.findViewById(R.id.iv_cancel);
        TextView mBtChoosePhoto = (TextView) dialogView.findViewById(R.id.bt_choose_photo);
        TextView mBtTakePhoto = (TextView) dialogView.findViewById(R.id.bt_take_photo);
        ImageView mIvPicture = (ImageView) dialogView.findViewById(R.id.iv_picture);
        TextView mTvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        TextView mTvMessage = (TextView) dialogView.findViewById(R.id.tv_message);
        switch (type) {
            case 1:
                current = 1;
                SPUtils.put(MyApplication.getAppContext(), "current_take_photo", current);
                mIvPicture.setImageResource(R.mipmap.icon_real_id_up);
                mTvTitle.setText("上传身份证正面照");
                mTvMessage.setText("要求：证件信息清晰完整。");
                break;
            case 2:
                current = 2;
                SPUtils.put(MyApplication.getAppContext(), "current_take_photo", current);
                mIvPicture.setImageResource(R.mipmap.icon_real_id_down);
                mTvTitle.setText("上传身份证反面照");
                mTvMessage.setText("要求：证件信息清晰完整。");
                break;
            case 3:
                current = 3;
                SPUtils.put(MyApplication.getAppContext(), "current_take_photo", current);
                mIvPicture.setImageResource(R.mipmap.icon_real_id_person);
                mTvTitle.setText("上传手持身份证正面照");
                mTvMessage.setText("要求：五官清晰，露出手臂；证件信息完整。");
                break;
        }
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        // Size comes from the screen: a minimum height of 23% of screen height and a width of 75%
        // of screen width. A 1080 x 1920 screen gives a dialog 810 pixels wide and at least 441
        // pixels tall.
        dialogView.setMinimumHeight((int) (ScreenSizeUtils.getInstance(MyApplication.getAppContext()).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(MyApplication.getAppContext()).getScreenWidth() * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;//弹出框显示的位置
        dialogWindow.setAttributes(lp);
        // This cancel listener is replaced further down, because setOnClickListener keeps only the
        // last listener; the shared listener's iv_cancel case dismisses the dialog the same way.
        mIvCancel.setOnClickListener(new View.OnClickListener() {//取消的点击事件
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_cancel://取消
                        dialog.dismiss();//弹出框消失
                        break;
                    case R.id.bt_choose_photo://选择图片
                        dialog.dismiss();
                        choosePictureFromLocal();
                        break;
                    case R.id.bt_take_photo://照相
                        dialog.dismiss();
                        if (Build.VERSION.SDK_INT >= 23) {
                            ActivityCompat.requestPermissions(NewCertificationActivity.this, new String[]{Manifest.permission.CAMERA}, 10001);
                        } else {
                            takePhoto();
                        }
                        break;
                }
            }
        };
        mIvCancel.setOnClickListener(listener);
        mBtChoosePhoto.setOnClickListener(listener);
        mBtTakePhoto.setOnClickListener(listener);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: 返回码" + resultCode);
        // Any result other than RESULT_CANCELED is treated as a finished photo.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode != RESULT_CANCELED) {//拍照结果回调
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 4 decodes a quarter of the width and of the height, and RGB_565
                // uses 2 bytes per pixel. A 4000 x 3000 photo becomes 1000 x 750, about 1.5 MB,
                // instead of 48 MB at full size in ARGB_8888.
                options.inSampleSize = 4;//根据自己的情况来设置，小一些，图片清晰度肯定更好
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inPurgeable = true;//如果为true，系统在内存不足的时候会回收内存
                options.inInputShareable = true;
                // The stream is closed in finally whether or not decoding succeeds; a missing file
                // surfaces as FileNotFoundException and stops the upload.
                InputStream in = getContentResolver().openInputStream(imageUri);
                final Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                Log.e(TAG, "onActivityResult: 图片路径" + imageUri);
                reducePictureDecodeBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == 188) {//选择图片结果回调
            // obtainMultipleResult returns the picked items; with maxSelectNum(1), only index 0 is
            // read.
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            Log.e(TAG, "onActivityResult: " + localMedias.size() + "=====" + localMedias.get(0).getCompressPath());
            String compressPath = localMedias.get(0).getCompressPath();
            Log.e(TAG, "onActivityResult:从相册中选择的图片路径： " + compressPath);
            final Bitmap bitmap = BitmapFactory.decodeFile(compressPath);
            CircleImageView civ = (CircleImageView) findViewById(R.id.im_personhead);
            civ.setImageBitmap(bitmap);
            upLoadPicture(compressPath);
        }
    }

    /**
     * Shown by the one-argument upLoadPicture, and dismissed in its callbacks and in the upload
     * listener methods.
     */
    private ProgressDialog progressDialog;


    /**
     * Same compression as the two-argument overload, but the output goes to the one-argument
     * upLoadPicture, and a failure shows a toast.
     */
    public void reducePictureDecodeBitmap(Bitmap bitmap) {
        Tiny.getInstance().source(bitmap).asFile().withOptions(options).compress((isSuccess, outfile) -> {
            Log.e(TAG, "callback:手机拍摄图片压缩完成目录 " + outfile);
            if (isSuccess) {
                upLoadPicture(outfile);
            } else {
                Toast.makeText(mContext, "图片上传出错啦~", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Selects the upload endpoint in the one-argument upLoadPicture; at 0 it picks
     * HttpUtil.ImageUpdata.
     */
    private int type = 0;

    /**
     * Photo URLs shown in the list, followed by the "addbutton" placeholder while the form is
     * editable.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private HZMyRecyclerViewAdapter adapter;
    private RecyclerView mRecyleListView;

    /**
     * Uploads a photo for the picture list. It shows a progress dialog, then sends the token, a
     * random UUID as imgName, and the file as part "file" under the same UUID name. A non-empty
     * data value in the response is added to the list and the list refreshed; the dialog is
     * dismissed on error and, through finally, after any response.
     */
    private void upLoadPicture(String tagPhotoPath) {
        String url = "";
        if (type == 0) {
            url = HttpUtil.ImageUpdata;
        }
        progressDialog = ActivityUtils.showProgressDialog("正在上传文件请稍候...", this);
        String name = UUID.randomUUID().toString();
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("token",(String) SPUtils.get(mContext,"mtoken",""));
        requestParams.put("imgName",name);
        File file = new File(tagPhotoPath);
        Log.e(TAG, "upLoadPicture: 打印出封装file的路径" + file.getPath());
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        postFormBuilder.params(requestParams).addFile("file", name,
                file).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Tostutils.showShort(getApplicationContext(), "图片上传失败" + e.getMessage());
                Log.e(TAG, "onError:图片上传失败 " + e.getMessage());
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(data)){
                        // Inserting at the front keeps the placeholder last, which commit and
                        // onItemLongClick rely on: [u1, addbutton] becomes [u2, u1, addbutton].
                        picList.add(0,data);
                        adapter.replace(picList);
                        adapter.notifyDataSetChanged();
                        Tostutils.showShort(getApplicationContext(),"图片上传成功！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    progressDialog.dismiss();
                }
            }
        });
    }
    /**
     * Handles the commit response: code 200 shows success and finishes the activity, any other
     * code shows the server's message, and a network error asks the user to retry.
     */
    public class MyStringCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(TAG, "提交失败 请重试-------------");
            Tostutils.showLong(NewCertificationActivity.this, "提交失败 请重试！");
            Log.e(TAG, "onError: " + e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e(TAG, "提交认证接口请求成功-------------" + response);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response);
                Log.e(TAG, "登陆返回数据---------" + jsonObject);
                // code is read with getString and then parsed, so both a numeric 200 and the
                // string "200" in the JSON are accepted.
                int type = Integer.parseInt(jsonObject.getString("code"));
                String message = jsonObject.getString("message");
                String data = jsonObject.getString("data");
                switch (type) {
                    case 200://成功得到返回
                        Tostutils.showLong(NewCertificationActivity.this, "提交成功！");
                        finish();
                        break;
                    default://失败数据
                        Tostutils.showShort(NewCertificationActivity.this, message);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}

/*
 * Runs the real-name verification screen, where the user types a real name and an ID number and
 * supplies three ID photos: front, back and hand-held. Each photo comes from either the camera or
 * the gallery. It is compressed, shown in its ImageView and uploaded on its own to an endpoint
 * picked by the suffix img0, img1 or img2. A successful upload sets one flag in messageStatus. The
 * confirm button sends the name and number to the baseinfo endpoint only when the ID format is
 * valid, the name is non-empty and all three upload flags are true. The field current and the
 * shared preference current_take_photo record which photo slot the pending camera or gallery
 * result belongs to.
 */
package com.tordanix.boss.activity.my;

import android.Manifest;
import android.app.Dialog;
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
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dmcbig.mediapicker.entity.Media;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.base.BaseActivity;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are bound in initView and used for both preview and input reads. Photo slot
 * numbers are 1 for front, 2 for back and 3 for hand-held, and the same numbers are used by
 * realIdDialog, showPopuWindow and onActivityResult.
 */
public class NameCertificationActivity extends BaseActivity {

    private ImageView mim_return;//返回
    private TextView mtv_sure;//确定
    private EditText met_names;//输入真实姓名
    private EditText met_number;//输入身份证号码
    private ImageView mim_justphoto;//点击上传正面照
    private ImageView mim_versaphoto;//点击上传反面照
    private ImageView mim_id_photo;//手持身份证照

    /**
     * Used as the log tag; it holds the full class string, for example "class " followed by the
     * qualified name.
     */
    private String TAG = this.getClass().toString();
    /**
     * Hold the last in-range text seen by the watchers in setState, and are used only to decide
     * whether the confirm button is enabled. They are not cleared when a field is emptied.
     * Submission reads the EditTexts directly instead.
     */
    private String name;//姓名
    private String number;//身份证号码
    private PopupWindow mPopuWindow;//上传用户照片
    /**
     * The camera output location set by takePhoto and read back in onActivityResult. It is saved
     * in the instance bundle because the camera app may cause this activity to be recreated before
     * the result arrives.
     */
    private Uri imageUri;
    /**
     * CAMERA_REQUEST_CODE must match the code passed to startActivityForResult in takePhoto, or
     * onActivityResult will skip the camera branch. The gallery picker uses the literal 188
     * instead.
     */
    private static int CAMERA_REQUEST_CODE = 1; //拍摄照片
    private static int GALLERY_REQUEST_CODE = 2;//相册选取图片
    private static int CROP_REQUEST_CODE = 3;   //裁剪图片
    /**
     * The photo slot (1 to 3) that the next gallery result is applied to. It is set by
     * realIdDialog and showPopuWindow and restored from the bundle in onCreate.
     */
    private int current;//当前操作的图片
    /**
     * Set true before the view hierarchy restores the EditText text, so the ID-length toast stays
     * silent for text that is being restored rather than typed. Nothing in this class sets it back
     * to false.
     */
    private boolean isRestore = false;
    ArrayList<Media> select; //手机本地选择的照片目录
    /**
     * Upload flags keyed by strings. "1" is the hand-held photo (img2), "2" is the front (img0)
     * and "3" is the back (img1). The confirm handler reads all three with unboxing, so the keys
     * must exist before any click; initHashMap puts them in during onCreate.
     */
    private HashMap<String,Boolean> messageStatus = new HashMap<>();
    /**
     * Passed to Tiny in reducePictureDecodeBitmap. No field of it is changed here, so the library
     * defaults apply.
     */
    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();//自定义压缩参数信息，质量，大小，等等

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "执行了------------重新执行onCreate方法");
        setContentView(R.layout.activity_name_certification);
        // current and imageUri are read back before the views are built, so a camera or gallery
        // result that arrives after recreation still finds its slot and file.
        if(savedInstanceState != null){
            current = savedInstanceState.getInt("current");
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        Log.e(TAG, "onCreate: 当activity的oncreate方法执行释放打印current"+current );
        deleteTitle();
        initView();
        initData();
        // The map is rebuilt after any state restore and the flags are not in the bundle. After
        // recreation, all three photos count as not uploaded until they are uploaded again.
        initHashMap(messageStatus);

    }
    /**
     * Clears the map, then puts keys "1" through "5" with false, so every key read by onClick is
     * present.
     */
    private void initHashMap(HashMap<String,Boolean> map){
        map.clear();
        for(int i = 1 ; i <= 5; i++){
            map.put(i+"", false);
        }
    }
    /**
     * Saves only current, then calls the one-argument super, so this path does not store imageUri.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

        outState.putInt("current", current);
        super.onSaveInstanceState(outState);
    }

    /**
     * Called before the activity can be destroyed while the camera or gallery is in front. Storing
     * both values lets onCreate put the pending request back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("current", current);
        outState.putParcelable("imageUri", imageUri);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        // This local shadows the field and is used only for logging. The field itself is restored
        // in onCreate.
        int current = savedInstanceState.getInt("current");
        Log.e(TAG, "onRestoreInstanceState:重新恢复数据 "+current);
        // Must come before the super call, because super restores the view hierarchy and that
        // fires the TextWatchers set in setState.
        isRestore =true;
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
     * Every clickable view, including the two EditTexts, routes to the single onClick below, which
     * switches on view id.
     */
    @Override
    protected void initView() {
        mim_return = $(R.id.im_return);
        mtv_sure = $(R.id.tv_sure);
        met_names = $(R.id.et_names);
        met_number = $(R.id.et_number);
        mim_justphoto = $(R.id.im_justphoto);
        mim_versaphoto = $(R.id.im_versaphoto);
        mim_id_photo = $(R.id.iv_id_photo);
        mim_return.setOnClickListener(this);
        mtv_sure.setOnClickListener(this);
        met_names.setOnClickListener(this);
        met_number.setOnClickListener(this);
        mim_justphoto.setOnClickListener(this);
        mim_versaphoto.setOnClickListener(this);
        mim_id_photo.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        setState();

    }

    /**
     * Dispatches by view id. The three photo views open realIdDialog with their slot number, and
     * tv_sure runs the submit checks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.im_return:
                finish();
                break;
            case R.id.tv_sure:
                // Checks run in this order: ID format, then non-empty name, then the three upload
                // flags. Only the first failing check shows a toast, for example a valid ID with
                // an empty name shows only the name message.
                if (personIdValidation(met_number.getText().toString())){
                    if (!met_names.getText().toString().isEmpty()){
                        Log.e(TAG, "onClick: 提交数据");
                        // All three flags must be true before anything is sent. When several are
                        // missing, the hand-held photo ("1") is reported first, then front ("2"),
                        // then back ("3").
                        if (messageStatus.get("1") && messageStatus.get("2") && messageStatus.get("3")){
                            commitUserInfo();
                        }else {
                            if (!messageStatus.get("1")){
                                Toast.makeText(this, "请上传手持照片", Toast.LENGTH_SHORT).show();
                            }else if (!messageStatus.get("2")){
                                Toast.makeText(this, "请上传正面照片", Toast.LENGTH_SHORT).show();
                            }else if (!messageStatus.get("3")){
                                Toast.makeText(this, "请上传反面照片", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else {
                        Toast.makeText(this, "真实姓名为空，请重新输入！", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, "身份证格式错误，请重新输入！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.im_justphoto: //上传正面照
                Log.e(TAG, "onClick: 上传正面照");
                realIdDialog(this,1);
                break;
            case R.id.im_versaphoto://上传反面照
                Log.e(TAG, "onClick: 上传反面照");
                realIdDialog(this,2);
                break;
            case R.id.iv_id_photo://上传手持身份证照
                Log.e(TAG, "onClick: 上传手持身份证照");
                realIdDialog(this,3);
                break;
            // Dismisses the popup built in showPopuWindow when its root view is clicked, since
            // that root has this activity as its click listener.
            case R.id.rl_popu://取消popuwindow
                if (mPopuWindow.isShowing()) {
                    mPopuWindow.dismiss();
                }
                break;
            default:
                break;
        }

    }
    /**
     * Records the photo slot in both current and shared preferences, the same way realIdDialog
     * does. It then shows a full-screen popup from the bottom with take, choose and cancel
     * actions. Values other than 1 to 3 leave current and the preference unchanged.
     */
    private void showPopuWindow(View view, final int currentImage) {

        switch (currentImage) {
            case 1:
                this.current = currentImage;
                SPUtils.put(MyApplication.getAppContext(), "current_take_photo", currentImage); //存取拍摄照片信息

                break;
            case 2:
                this.current = currentImage;
                SPUtils.put(MyApplication.getAppContext(), "current_take_photo", currentImage);

                break;
            case 3:
                this.current = currentImage;
                SPUtils.put(MyApplication.getAppContext(), "current_take_photo", currentImage);
        }
        // The root view's click listener is this activity, so taps on the popup background reach
        // onClick.
        RelativeLayout outerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popu_identify, null);
        outerView.setOnClickListener(this);
        TextView bt_take_photo = (TextView) outerView.findViewById(R.id.tv_take_photo);
        TextView bt_choose_photo = (TextView) outerView.findViewById(R.id.tv_choose_photo);

        TextView bt_cancel = (TextView) outerView.findViewById(R.id.tv_cancel);
        mPopuWindow = new PopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopuWindow.setTouchable(true);
        mPopuWindow.setAnimationStyle(R.style.PopupAnimation);
        mPopuWindow.setFocusable(true);
        // Clipping is disabled and the popup is MATCH_PARENT in both directions, so it can cover
        // the whole window, including areas outside the screen bounds.
        mPopuWindow.setClippingEnabled(false);
        mPopuWindow.setOutsideTouchable(true);
        mPopuWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopuWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopuWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopuWindow.dismiss();

            }
        });
        bt_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPopuWindow.dismiss();

                // Runtime permissions exist only from API 23. Below that, the manifest grant is
                // enough, so the camera is started at once. From 23 on, takePhoto runs only from
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT>=23){
                    ActivityCompat.requestPermissions(NameCertificationActivity.this, new String[]{Manifest.permission.CAMERA},10001);
                }else {
                    takePhoto();//直接拍照
                }
            }
        });
        //选择手机本地相册上的图片
        bt_choose_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopuWindow.dismiss();
                choosePictureFromLocal();//选此手机图片
            }
        });
    }
    /**
     * Handles the camera permission request sent with code 10001 from realIdDialog or the popup.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult: 权限处理回调");
        if (requestCode==10001){
            Log.e(TAG, "onRequestPermissionsResult:打印出权限数组 "+permissions.length+"===="+grantResults.length);
            // An interrupted request can return empty arrays, so the length is checked before
            // index 0. Anything other than a grant, including empty arrays, goes to the app
            // settings screen with a hint toast.
            if (permissions.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                Log.e(TAG, "onRequestPermissionsResult: 获取权限");
               takePhoto();
            }else {
                Log.e(TAG, "onRequestPermissionsResult: 拒绝权限");
                ToastUtils.showLong(this,"请在设置中开启拍照权限");
                startActivity(getAppDetailSettingIntent(this));
            }
        }
    }
    /**
     * Two branches. The camera branch (request 1) reads the file at imageUri. The gallery branch
     * (request 188) reads the compressed path from PictureSelector. Each shows the image in the
     * matching slot and starts its upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap;
        //拍摄图片
        if (requestCode == CAMERA_REQUEST_CODE && resultCode != RESULT_CANCELED)
        {
            // Only RESULT_CANCELED is excluded, so any other result code goes on to read imageUri.
            try {
                //获得图片
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of the width and height, so a 4000x3000 photo becomes
                // 1000x750. With RGB_565 at 2 bytes per pixel, that is about 1.5 MB in memory
                // instead of about 48 MB at full size in ARGB_8888.
                options.inSampleSize = 4;   //width，hight设为原来的四分之一
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inPurgeable = true;
                options.inInputShareable = true;
                // Throws FileNotFoundException if the camera file cannot be opened. That is caught
                // below, and no image is shown or uploaded.
                InputStream inputStream = getContentResolver().openInputStream(imageUri);
                bitmap = BitmapFactory.decodeStream(inputStream,null,options); //压缩图片质量
                try { inputStream.close(); } catch (IOException e) { e.printStackTrace(); }
                // The slot is read from shared preferences rather than the current field, so it
                // survives even if the process was killed while the camera was open. 0 is the
                // default when nothing was stored.
                int currentTakePhoto = (int) SPUtils.get(MyApplication.getAppContext(),"current_take_photo",0);
                // 1 maps to the front view and img0, 2 to the back view and img1, and 3 to the
                // hand-held view and img2. The suffix chooses the upload URL and which flag is set
                // on success.
                switch (currentTakePhoto){
                    case 1:
                        mim_justphoto.setImageBitmap(bitmap);
                        reducePictureDecodeBitmap(bitmap,"img0");
                        break;
                    case 2:
                        mim_versaphoto.setImageBitmap(bitmap);
                        reducePictureDecodeBitmap(bitmap,"img1");
                        break;
                    case 3:
                        mim_id_photo.setImageBitmap(bitmap);
                        reducePictureDecodeBitmap(bitmap,"img2");
                        break;
                    case 0:
                        Toast.makeText(this, "图片拍摄出错，请重新拍摄", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }catch (FileNotFoundException e){
                e.printStackTrace();
            }
        }  //选择本地照片后回调
        else if (resultCode == RESULT_OK && requestCode == 188) {
            // maxSelectNum and minSelectNum are both 1 in choosePictureFromLocal, so element 0 is
            // the single chosen image. compress(true) there is why the compressed path is the one
            // read.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            Log.e(TAG, "onActivityResult: "+selectList.size()+"====="+selectList.get(0).getCompressPath());

            // Uses the current field, restored from the bundle, instead of the preference read by
            // the camera branch. It uses the same slot-to-suffix mapping. The upload is started
            // before the preview bitmap is decoded.
            if (current == 1) {
                upLoadPicture(selectList.get(0).getCompressPath(),"img0");
                bitmap = BitmapFactory.decodeFile(selectList.get(0).getCompressPath());
                mim_justphoto.setImageBitmap(bitmap);
            }else if (current == 2){
                upLoadPicture(selectList.get(0).getCompressPath(),"img1");
                bitmap = BitmapFactory.decodeFile(selectList.get(0).getCompressPath());
                mim_versaphoto.setImageBitmap(bitmap);
            }else if (current == 3){
                upLoadPicture(selectList.get(0).getCompressPath(),"img2");
                bitmap = BitmapFactory.decodeFile(selectList.get(0).getCompressPath());
                mim_id_photo.setImageBitmap(bitmap);
            }else {
                Log.e(TAG, "onActivityResult: 显示的current不明确");
            }
        }

    }
    /*
     * 用于监听名字和身份证输入框的变化情况
     * */
    private void setState() {

        // Enables the confirm button only when both watchers have stored a value. Each watcher
        // checks the other's field, so the button turns on from whichever field is filled last.
        met_number.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断输入框keyword是否为空，不为空情况下，按钮变色可点击
                if (s.length() > 0 && s.length()<=18){
                    // A length from 1 to 18 counts as in range here. The exact format is checked
                    // later by personIdValidation.
                    number = met_number.getText().toString();
                    if (name != null) {
                        mtv_sure.setTextColor(getResources().getColor(R.color.write));
                        mtv_sure.setEnabled(true);
                    } else {
                        mtv_sure.setTextColor(getResources().getColor(R.color.tintwhite));
                        mtv_sure.setEnabled(false);
                    }
                }else {
                    // An empty field or more than 18 characters shows the error toast, unless the
                    // text change came from a state restore.
                    if (!isRestore){
                        Tostutils.showLong(NameCertificationActivity.this,"身份证位数错误，请重新输入！");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Names from 1 to 8 characters are stored. Longer names show a toast and disable the
        // button, and an empty field only disables it. The stored name is kept in both of those
        // cases.
        met_names.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断输入框keyword是否为空，不为空情况下，按钮变色可点击
                if (s.length() > 0 && s.length()<=8){
                    name = met_names.getText().toString();
                    if (number != null) {
                        mtv_sure.setTextColor(getResources().getColor(R.color.write));
                        mtv_sure.setEnabled(true);
                    } else {
                        mtv_sure.setTextColor(getResources().getColor(R.color.tintwhite));
                        mtv_sure.setEnabled(false);
                    }
                }else if (s.length()>8){
                    Tostutils.showLong(NameCertificationActivity.this,"名字过长，请输入真实姓名！");
                    mtv_sure.setTextColor(getResources().getColor(R.color.tintwhite));
                    mtv_sure.setEnabled(false);
                }
                else {
                    mtv_sure.setTextColor(getResources().getColor(R.color.tintwhite));
                    mtv_sure.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //验证身份证号是否正确
    public boolean personIdValidation(String text) {

        // String.matches must match the whole text. It accepts 15 digits, 18 digits, or 17 digits
        // followed by x or X. For example, a 16-digit number fails, and 17 digits followed by X
        // passes.
        String regx = "[0-9]{17}x";
        String reg1 = "[0-9]{15}";
        String regex = "[0-9]{18}";
        String regX = "[0-9]{17}X";
        return text.matches(regx) || text.matches(reg1) || text.matches(regex) || text.matches(regX);
    }

    /*
     * 上传图片
     * */
    public void upLoadPicture(String picturePath,String imageActions) {
        Log.e(TAG, "upLoadPicture: "+imageActions );
        // The file extension sent with the upload comes from the path, so "a/b.jpg" gives a part
        // named "idimag.jpg".
        String postfix = ActivityUtils.getImageTypeFromPath(picturePath);
        HashMap<String, String> map = new HashMap<String, String>();
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        // The stored alc value gets ".4" appended. If nothing is stored, the default "" means ".4"
        // alone is sent.
        map.put("alc", alc + ".4");
        map.put("client_id", Constant.phoneID);//手机唯一标识
        map.put("client_name", Constant.phoneName);//手机制造商或者名字

        File file = new File(picturePath);
        Log.e(TAG, "upLoadPicture: 打印出封装file的路径"+file.getPath());
        // Multipart POST to realAuth followed by the suffix, for example realAuth + "img1" for the
        // back photo. The file goes in the "img" part, with alc and the two client fields as form
        // parameters.
        OkHttpUtils.post()
                .url(HttpUtil.realAuth+imageActions)
                .params(map)
                .addFile("img", "idimag" + "." + postfix, file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Tostutils.showShort(getApplicationContext(), "图片上传失败" + e.getMessage());
                        Log.e(TAG, "onError:图片上传失败 " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply must be JSON with integer "code" and string "message". A
                            // missing field or non-JSON body throws JSONException, which is only
                            // printed, so no flag is set and no toast is shown.
                            int code_action = jsonObject.getInt("code");
                            final String message = jsonObject.getString("message");
                            switch (code_action) {
                                // Code 0 marks the slot as uploaded. img0 sets "2", img1 sets "3"
                                // and img2 sets "1", matching the keys checked by the confirm
                                // handler.
                                case 0:
                                    if (imageActions.equals("img0")){
                                        Tostutils.showShort(getApplicationContext(), "正面照图片上传成功");
                                        messageStatus.put("2",true);
                                    }else if(imageActions.equals("img1")){
                                        Tostutils.showShort(getApplicationContext(), "反面照图片上传成功");
                                        messageStatus.put("3",true);
                                    }else if (imageActions.equals("img2")){
                                        Tostutils.showShort(getApplicationContext(), "手持照图片上传成功");
                                        messageStatus.put("1",true);
                                    }
                                    Log.e(TAG, "onResponse:图片上传成功 " + response);
                                    break;
                                case 403:
                                    Toast.makeText(NameCertificationActivity.this, message, Toast.LENGTH_SHORT).show();
                                    break;
                                // Code 409 shows the server message and then logs the user out
                                // through ActivityUtils. Code 403 only shows the message.
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(NameCertificationActivity.this);
                                    break;
                                default:
                                    Toast.makeText(NameCertificationActivity.this, "出错了", Toast.LENGTH_SHORT).show();
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the current EditText text as realname and idcard, with the same alc and client fields
     * as the uploads, to realAuth + "baseinfo". The photos are not sent here; they must already
     * have been uploaded.
     */
    public void commitUserInfo() {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("realname", met_names.getText().toString());
        map.put("idcard", met_number.getText().toString());
        map.put("client_id", Constant.phoneID);//手机唯一标识
        map.put("client_name", Constant.phoneName);//手机制造商或者名字
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        map.put("alc", alc + ".4");

        OkHttpUtils.post()
                .url(HttpUtil.realAuth + "baseinfo")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        Tostutils.showShort(getApplicationContext(), "实名认证提交失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code_action = jsonObject.getInt("code");
                            final String message = jsonObject.getString("message");
                            switch (code_action) {
                                // Only code 0 closes the screen. Codes 403 and 409 and other codes
                                // follow the same handling as in upLoadPicture.
                                case 0:
                                    Tostutils.showShort(getApplicationContext(), "提交实名认证成功");
                                    finish();
                                    Log.e(TAG, "onResponse: " + response);
                                    break;
                                case 403:
                                    Toast.makeText(NameCertificationActivity.this, message, Toast.LENGTH_SHORT).show();
                                    break;
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(NameCertificationActivity.this);
                                    break;
                                default:
                                    Toast.makeText(NameCertificationActivity.this, "出错了", Toast.LENGTH_SHORT).show();
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /*
    * 照片压缩上传服务器
    * */
    public void reducePictureDecodeBitmap(Bitmap bitmap,final String imageActions){
        // Tiny writes the bitmap to a compressed file and then calls back with its path. Only on
        // success is that file uploaded under the given suffix. On failure only a log line is
        // written, so the slot's flag stays false.
        Tiny.getInstance().source(bitmap).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile) {
                Log.e(TAG, "callback:图片压缩完成目录 "+outfile);
                if(isSuccess){
                    upLoadPicture(outfile,imageActions);
                }else{
                    Log.e(TAG, "callback: 图片压缩出错啦~");
                }
            }
        });
    }
    //选择相册上的图片
    private void choosePictureFromLocal() {
        // The request code 188 here must match the gallery branch in onActivityResult. The
        // in-gallery camera is turned off, so camera photos go only through takePhoto.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .isCamera(false)
                .compress(true)
                .forResult(188);
    }
    /**
     * 跳转到当前应用的设置界面
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-activity Context.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two conditions together cover every API level, so the intent always gets an action.
        // API 9 and above opens the app's details page via a "package:" URI.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return intent;
    }

    /**
     * 拍摄照片
     */
    private void takePhoto() {
        //创建File对象，用于存储拍照后的图片
        File outputImage = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        // Any existing file with the same name is deleted and an empty one is created for the
        // camera to write into. An IOException is only printed, and the camera intent is still
        // sent.
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            LogUtils.e(TAG, "7.0以上版本");
            imageUri = FileProvider.getUriForFile(this,
                    "com.tordanix.FileProvider", outputImage);
        } else {
            LogUtils.e(TAG, "7.0以下版本");
            imageUri = Uri.fromFile(outputImage);
        }
        //启动相机程序
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // EXTRA_OUTPUT makes the camera write the full-size image to imageUri rather than return a
        // thumbnail in the result intent. onActivityResult then reads that file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * Records the chosen slot in both current and shared preferences, and fills the dialog with
     * that slot's sample image and instructions. The choose and take buttons then start the
     * gallery or camera flow. Slots outside 1 to 3 keep the previous slot and show the layout's
     * default content.
     */
    public void realIdDialog(Context context,int currentPicture){
        final Dialog dialog = new Dialog(context, R.style.NormalDialogStyle);
        View view = View.inflate(MyApplication.getAppContext(), R.layout.dialog_real_id, null); //加载dialog布局
        ImageView iv_cancel = view.findViewById(R.id.iv_cancel);
        TextView bt_choose_photo = view.findViewById(R.id.bt_choose_photo);
        TextView bt_take_photo = view.findViewById(R.id.bt_take_photo);
        ImageView iv_recommend = view.findViewById(R.id.iv_picture);
        TextView tv_title =view.findViewById(R.id.tv_title);
        TextView tv_message =view.findViewById(R.id.tv_message);

        // Slot 1 is the front, 2 is the back and 3 is the hand-held photo, matching the suffix
        // mapping in onActivityResult.
        switch (currentPicture){
            case 1:
                this.current = currentPicture;
                SPUtils.put(MyApplication.getAppContext(), "current_take_photo", currentPicture); //存取拍摄照片信息
                iv_recommend.setImageResource(R.mipmap.icon_real_id_up);
                tv_title.setText("上传身份证正面照");
                tv_message.setText("要求：证件信息清晰完整。");
                break;

            case 2:
                this.current = currentPicture;
                SPUtils.put(MyApplication.getAppContext(), "current_take_photo", currentPicture);
                iv_recommend.setImageResource(R.mipmap.icon_real_id_down);
                tv_title.setText("上传身份证反面照");
                tv_message.setText("要求：证件信息清晰完整。");

                break;
            case 3:
                this.current = currentPicture;
                SPUtils.put(MyApplication.getAppContext(), "current_take_photo", currentPicture);
                iv_recommend.setImageResource(R.mipmap.icon_real_id_person);
                tv_title.setText("上传手持身份证正面照");
                tv_message.setText("要求：五官清晰，露出手臂；证件信息完整。");
                break;
            default:
                break;
        }
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true); //点击Dialog之外的区域可取消这个Dialog
        //使用这个属性设置dialog的高度
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(MyApplication.getAppContext()).getScreenHeight() * 0.23f));
        // Sizes the dialog from the screen: on a 1080x1920 screen the width is 1080 × 0.75 = 810
        // px. The minimum content height set just above is 1920 × 0.23 = 441.6, truncated to 441
        // px.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = (int) (ScreenSizeUtils.getInstance(MyApplication.getAppContext()).getScreenWidth() * 0.75f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //控制dialog的显示位置
        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // One listener handles all three buttons. Each case dismisses the dialog first, then
        // starts the gallery or the camera flow.
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.iv_cancel://取消
                        dialog.dismiss();
                        break;

                    case R.id.bt_choose_photo://照片
                        dialog.dismiss();
                        choosePictureFromLocal();//选此手机图片
                        break;
                    case R.id.bt_take_photo://拍摄
                        dialog.dismiss();
                        // Same permission split as in the popup. From API 23 the camera starts
                        // only after onRequestPermissionsResult grants request 10001.
                        if (Build.VERSION.SDK_INT >= 23) {
                            ActivityCompat.requestPermissions(NameCertificationActivity.this, new String[]{Manifest.permission.CAMERA}, 10001);
                        } else {
                            takePhoto();//直接拍照
                        }
                        break;
                    default:
                        break;
                }

            }

        };

        // setOnClickListener keeps only the latest listener, so this shared listener is the one
        // that handles iv_cancel.
        iv_cancel.setOnClickListener(clickListener);
        bt_choose_photo.setOnClickListener(clickListener);
        bt_take_photo.setOnClickListener(clickListener);
        dialog.show();

    }
}

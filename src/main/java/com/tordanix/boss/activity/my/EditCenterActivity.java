/*
 * Shows the screen where users add images, videos or text to their page, and uploads chosen or
 * recorded media. The video and picture rows open a full-screen popup of options. Each option
 * starts a gallery picker, the small-video recorder or another screen. Picker results reach
 * onActivityResult, and a recorded clip comes back through onNewIntent and is picked up in
 * onResume. Each upload first posts to the server for OSS credentials and a file name, then hands
 * the file to AliOssUtils with this activity as the listener. The progress dialog opened by
 * getOssParams stays up until one of the error paths or an upload callback closes it.
 */
package com.tordanix.boss.activity.my;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.OssUpLoadListener;
import com.tordanix.boss.bean.OssParamsBean;
import com.tordanix.boss.bean.UserPagerInfoBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.AliOssUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own rows and for every popup item, and as the
 * OssUpLoadListener that receives upload results.
 */
public class EditCenterActivity extends AppCompatActivity implements View.OnClickListener, OssUpLoadListener {

    private static final String TAG = "EditCenterActivity";
    private static int GALLERY_REQUEST_CODE = 2;
    /**
     * Holds the most recently shown popup; each popup option dismisses it only if it is non-null,
     * so clicks before any popup is shown do not fail here.
     */
    private PopupWindow myPopuwindow;
    /**
     * IMG and VIDEO become the middle segment of the OSS params URL, e.g. ".img.png" for a PNG
     * image.
     */
    private String IMG = "img";
    private String VIDEO = "video";
    private TextView tvStatusImage, tvStatusVideo, tvWord;

    /**
     * Created by getOssParams on every upload attempt; a second attempt replaces the reference, so
     * callbacks dismiss only the newest dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Keeps the last successfully parsed credentials response from getOssParams.
     */
    private OssParamsBean ossParamsBean = null;
    /**
     * Result list from the PickerActivity flow, passed back to that picker as the default_list
     * extra on its next launch.
     */
    ArrayList<Media> select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_center);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            // The translucent status and navigation flags exist only from API 19, hence the
            // version check.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }


        // Wires the back button and the three rows to onClick; initData does nothing yet.
        initView();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the status labels refresh after returning from
        // WordEditActivity, VideoListActivity or the recorder.
        getPagerInfo();

        Log.e(TAG, "onResume: 可见状态");
        //检查保存的intent里是否带有录制的视频
        ifUpDataVideo();
    }

    //保存新的intent，供onResume读取
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "onNewIntent: 执行了");
        Log.e(TAG, "onNewIntent: " + intent.getStringExtra("video_uri"));
        // Without setIntent, getIntent would keep returning the launch intent and ifUpDataVideo
        // would never see the recorded video path; onNewIntent runs before onResume, so the path
        // is in place by then.
        setIntent(intent);

    }

    /**
     * Only these views are bound here; the popup items are bound each time showPopuWindow builds a
     * new popup.
     */
    public void initView() {
        ImageView im_back = (ImageView) findViewById(R.id.im_back);
        LinearLayout ll_video = (LinearLayout) findViewById(R.id.ll_video);
        LinearLayout ll_picture = (LinearLayout) findViewById(R.id.ll_picture);
        LinearLayout ll_word = (LinearLayout) findViewById(R.id.ll_word);

        tvStatusVideo = (TextView) findViewById(R.id.tv_status_video);
        tvStatusImage = (TextView) findViewById(R.id.tv_status_image);
        tvWord = (TextView) findViewById(R.id.tv_word);

        im_back.setOnClickListener(this);
        ll_video.setOnClickListener(this);
        ll_picture.setOnClickListener(this);
        ll_word.setOnClickListener(this);


    }

    public void initData() {


    }

    @Override
    public void onClick(View view) {

        // Handles both the activity's own views and the popup's items, since showPopuWindow
        // registers this same listener on them.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            //视频弹出选择
            case R.id.ll_video:
                // Mark 1 shows the video options (local video, record, video list); mark 2 leaves
                // only local image and cancel.
                showPopuWindow(view, 1);
                break;
            //图片弹出选择
            case R.id.ll_picture:
                showPopuWindow(view, 2);
                break;
            case R.id.ll_word:
                Intent intent3 = new Intent(this, WordEditActivity.class);
                startActivity(intent3);

                break;
            // tv_local is visible only in the picture popup, so this path always means an image
            // pick.
            case R.id.tv_local:
                if (myPopuwindow != null) {
                    myPopuwindow.dismiss();
                }
                //图片选择
                Log.e(TAG, "onClick: 重本地图库中选择图片");
                choosePictureFromLocal();
                break;
            // The three video items below are hidden in the picture popup and can only be clicked
            // from the video popup.
            case R.id.tv_video_local:
                //视频选择
                chooseVideoFromLocal();
                if (myPopuwindow != null) {
                    myPopuwindow.dismiss();
                }
                Log.e(TAG, "onClick: 点击获取本地視頻列表");
                break;

            case R.id.tv_video_list:
                if (myPopuwindow != null) {
                    myPopuwindow.dismiss();
                }
                Intent intent1 = new Intent(this, VideoListActivity.class);
                startActivity(intent1);

                break;

            case R.id.tv_make_video:
                if (myPopuwindow != null) {
                    myPopuwindow.dismiss();
                }
                //视频录制
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    recorderSmallVideo();
                } else {

                    // The request is made even if both permissions are already granted; in that
                    // case the callback still arrives with granted results and recording starts
                    // there.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                            10001);

                }

                break;
            case R.id.tv_cancel:
                if (myPopuwindow != null) {
                    myPopuwindow.dismiss();
                }
                break;
            case R.id.rl_popu:
                if (myPopuwindow != null) {
                    myPopuwindow.dismiss();
                }
                break;
        }


    }

    private void recorderSmallVideo() {

        // Records at 360x480 for 1500 to 6000 ms (1.5 * 1000 gives 1500.0, cast to 1500), at most
        // 20 fps and 600000 bitrate.
        MediaRecorderConfig config =
                new MediaRecorderConfig.Buidler().fullScreen(true)
                        .smallVideoWidth(360)
                        .smallVideoHeight(480)
                        .recordTimeMax(6 * 1000)
                        .recordTimeMin((int) (1.5 * 1000))
                        .maxFrameRate(20)
                        .videoBitrate(600000)
                        .captureThumbnailsTime(1)
                        .build();
        // Passing this class name lets the recorder return here; the recorded path is read back
        // from the video_uri extra in onNewIntent and ifUpDataVideo.
        MediaRecorderActivity.goSmallVideoRecorder(this, EditCenterActivity.class.getName(), config);
    }

    //旧图片选择，本地图库框架
    private void choosePictureFromLocalFalse() {

        // Uses request code 200, the same as getLocalVideo and chooseVideoFromLocal;
        // onActivityResult tells these flows apart only by the result code.
        Intent intent = new Intent(this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        // The cast to long comes before the multiplication, giving a limit of 188743680 bytes (180
        // MB).
        intent.putExtra("max_select_size", (long) 180 * 1024 * 1024);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("default_list", select);
        startActivityForResult(intent, 200);
    }

    //旧视频选择、本地图库框架
    private void getLocalVideo() {
        Intent intent = new Intent(this, PickerActivity.class);
        intent.putExtra("select_mode", 102);
        intent.putExtra("max_select_size", (long) 180 * 1024 * 1024);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("default_list", select);
        startActivityForResult(intent, 200);
    }

    //选择本地图片
    private void choosePictureFromLocal() {
        // One image only, compressed, which is why the code 188 branch of onActivityResult reads
        // getCompressPath rather than getPath.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部[PictureMimeType.ofAll()]、图片[PictureMimeType.ofImage()]、视频[PictureMimeType.ofVideo()]、音频[PictureMimeType.ofAudio()]
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .isCamera(false)// 是否显示拍照按钮
                .compress(true)// 是否压缩 true or false
                .forResult(188);//结果回调onActivityResult code
    }

    //选择本地视频
    private void chooseVideoFromLocal() {
        // Videos are not compressed, so the code 200 RESULT_OK branch uploads the original path
        // from getPath.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .isCamera(false)// 是否显示拍照按钮
                .compress(false)// 是否压缩 true or false
                .forResult(200);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Stays -1 when the extension matches no case, which falls to the unsupported-format
        // toast; matching is case sensitive, so only "AVI" has an upper-case entry.
        long startdata = -1;
        //旧框架回调，图片+视频
        if (requestCode == 200 && resultCode == 19901026) {

            // data is read without a null check; an empty list returns before anything is
            // uploaded.
            select = data.getParcelableArrayListExtra("select_result");
            if (select.size() == 0) {
                return;
            }
            Log.e(TAG, "onActivityResult:选择（图片/视频）路径===== " + select.get(0).path);
            String path = select.get(0).path;
            String nameType = ActivityUtils.getImageTypeFromPath(select.get(0).path);
            Log.e(TAG, "onActivityResult:选择的文件类型 " + nameType);

            // Example: a path whose type comes back as "png" gives startdata 6 and goes up as IMG
            // with type "png"; "mp4" gives 0 and goes up as VIDEO.
            switch (nameType) {
                case "mp4":
                    startdata = 0;
                    break;
                case "avi":
                    startdata = 1;
                    break;
                case "AVI":
                    startdata = 2;
                    break;
                case "jpg":
                    startdata = 3;
                    break;
                case "jpeg":
                    startdata = 4;
                    break;
                case "gif":
                    startdata = 5;
                    break;
                case "png":
                    startdata = 6;
                    break;
            }

            switch ((int) startdata) {
                case 0:
                case 1:
                case 2:
                    getOssParams(VIDEO, nameType, path);
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    getOssParams(IMG, nameType, path);
                    break;
                default:
                    Toast.makeText(this, "选择格式不支持~", Toast.LENGTH_SHORT).show();
                    break;

            }

        }
        //新图片回调
        else if (requestCode == 188 && resultCode == RESULT_OK) {

            // Only one image can be picked (maxSelectNum 1), so index 0 is the whole selection.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // 图片选择结果回调
            Log.e(TAG, "onActivityResult: " + selectList.size() + "=====" + selectList.get(0).getCompressPath());
            //图片压缩后路径
            String imgpath = selectList.get(0).getCompressPath();

            String nameType = ActivityUtils.getImageTypeFromPath(selectList.get(0).getCompressPath());

            // The extension of the compressed file, not of the original, picks the URL type
            // segment.
            getOssParams(IMG, nameType, imgpath);


        }
        //新视频回调
        else if (requestCode == 200 && resultCode == RESULT_OK) {
            // Reached only when request code 200 comes back with RESULT_OK, i.e. from
            // chooseVideoFromLocal.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // 视频选择结果回调
            Log.e(TAG, "onActivityResult: " + selectList.size() + "=====" + selectList.get(0).getPath());

            String imgpath = selectList.get(0).getPath();
            String nameType = ActivityUtils.getImageTypeFromPath(imgpath);

            getOssParams(VIDEO, nameType, imgpath);


        }


    }

    //popuwindow
    public void showPopuWindow(View view, int mark) {

        //加载PopupWindow视图
        final RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popu_edit_center, null, false);
        // Clicks on the popup background go to onClick, where the rl_popu case dismisses the
        // popup.
        contentView.setOnClickListener(this);
        //初始化PopupWindow的视图
        TextView tv_Local, tv_video, tv_videolist, tv_cancel, tv_make_video;
        View view1, view2, view3;
        tv_Local = (TextView) contentView.findViewById(R.id.tv_local);
        // The variable tv_video holds the tv_make_video view and tv_make_video holds
        // tv_video_local; onClick dispatches by id, so the names do not affect behaviour.
        tv_video = (TextView) contentView.findViewById(R.id.tv_make_video);
        tv_videolist = (TextView) contentView.findViewById(R.id.tv_video_list);
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_make_video = (TextView) contentView.findViewById(R.id.tv_video_local);
        view1 = (View) contentView.findViewById(R.id.view_line1);
        view2 = (View) contentView.findViewById(R.id.view_line2);
        view3 = (View) contentView.findViewById(R.id.view_line3);


        // Any mark other than 1 or 2 leaves every option and divider visible.
        switch (mark) {
            case 1:
                //视频
                tv_Local.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                break;
            case 2:
                //图片
                tv_videolist.setVisibility(View.GONE);
                tv_video.setVisibility(View.GONE);
                tv_make_video.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                break;

        }

        tv_Local.setOnClickListener(this);
        tv_video.setOnClickListener(this);
        tv_videolist.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_make_video.setOnClickListener(this);


        // -1 is MATCH_PARENT, so the popup covers the whole window and its background catches
        // outside taps.
        myPopuwindow = new PopupWindow(contentView, -1, -1);

        //设置popupWindow弹入弹出动画
        myPopuwindow.setAnimationStyle(R.style.PopupAnimation);
        //popupWindow点击外部popWindow消失
        myPopuwindow.setFocusable(true);
        myPopuwindow.setOutsideTouchable(true);

        // With clipping off the popup may extend past the screen edges, such as under the
        // translucent bars.
        myPopuwindow.setClippingEnabled(false);

        myPopuwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //软键盘不会挡着popwindow，不加这两个在首次点击输入框的时候输入框可能会被遮挡
        myPopuwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The clicked view only supplies the window token; the popup itself is placed at the
        // bottom of the screen.
        myPopuwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);


    }


    /**
     * Fetches upload credentials for one file, then starts the OSS upload of filePath. The URL is
     * the base plus "." + class + "." + type, e.g. ".video.mp4".
     */
    private void getOssParams(String qequestClass, String imgType, String filePath) {

        // The dialog opens before the request and is closed by onError, the JSON failure path, a
        // non-zero non-409 code, or the upload callbacks.
        progressDialog = ActivityUtils.showProgressDialog("正在上传文件请稍候...", this);

        // ".4" is appended to the stored alc value, the same way as in getPagerInfo.
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        alc = alc + ".4";
        Map<String, String> params = new HashMap<String, String>();
        params.put("alc", alc);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);


        OkHttpUtils.post()
                .params(params)
                .url(HttpUtil.getOssParams + "." + qequestClass + "." + imgType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // A network failure ends the attempt here; nothing is retried.
                        progressDialog.dismiss();
                        Toast.makeText(EditCenterActivity.this, "数据上传失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // Code 0 carries STS credentials and a server-chosen file name for the
                            // upload. Code 409 shows the server message and logs the user out.
                            // Any other code closes the dialog and shows the server message.
                            switch (code) {
                                case 0:
                                    // The dialog stays open in this branch because the upload
                                    // still has to run; Expiration is read from the response but
                                    // not passed on.
                                    ossParamsBean = new Gson().fromJson(response, OssParamsBean.class);
                                    OssParamsBean.DataBean dataBean = ossParamsBean.getData();
                                    String ALIYUN_ACCESS_KEY = dataBean.getAccessKeyId();
                                    String ALIYUN_ACCESS_SECRET = dataBean.getAccessKeySecret();
                                    String Expiration = dataBean.getExpiration();
                                    String FileName = dataBean.getFileName();
                                    String StsToken = dataBean.getSecurityToken();

                                    // Passing this activity as the listener routes the result to
                                    // onSuccess, onFailure and onProgress below.
                                    AliOssUtils.upLoadData(ALIYUN_ACCESS_KEY, ALIYUN_ACCESS_SECRET, StsToken, FileName, filePath, EditCenterActivity.this);

                                    break;

                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(EditCenterActivity.this);
                                    break;

                                default:
                                    progressDialog.dismiss();
                                    Toast.makeText(EditCenterActivity.this, message, Toast.LENGTH_SHORT).show();
                                    break;

                            }

                        } catch (JSONException e) {
                            // A reply that is not valid JSON or lacks code or message ends up here
                            // and is reported as a failed upload.
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(EditCenterActivity.this, "数据上传失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //获取主页全信息
    private void getPagerInfo() {

        // Sends the same alc, client_id and client_name parameters as getOssParams.
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        alc = alc + ".4";
        Map<String, String> params = new HashMap<String, String>();
        params.put("alc", alc);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);


        OkHttpUtils.post()
                .params(params)
                .url(HttpUtil.userPagerEdit + "info")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse:获取主页info " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // Codes other than 0 and 409 are ignored, so the status labels keep
                            // their previous text.
                            switch (code) {
                                case 0:

                                    UserPagerInfoBean userPagerInfoBean = new Gson().fromJson(response, UserPagerInfoBean.class);
                                    refreshPagerInfo(userPagerInfoBean);

                                    break;

                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(EditCenterActivity.this);
                                    break;

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sets each status label to "已添加" or "暂无" from the fetched page data; the image and video
     * lists are dereferenced directly, while the text is tested only for null.
     */
    private void refreshPagerInfo(UserPagerInfoBean bean) {


        List<UserPagerInfoBean.DataBean.ImgsBean> imgsList = bean.getData().getImgs();
        List<UserPagerInfoBean.DataBean.VideosBean> videosList = bean.getData().getVideos();
        String wordData = bean.getData().getTxt();

        if (imgsList.size() > 0) {
            tvStatusImage.setText("已添加");
        } else {
            tvStatusImage.setText("暂无");
        }
        if (videosList.size() > 0) {
            tvStatusVideo.setText("已添加");
        } else {
            tvStatusVideo.setText("暂无");
        }
        if (wordData != null) {
            tvWord.setText("已添加");
        } else {
            tvWord.setText("暂无");
        }


    }

    /**
     * Called by the upload utility; dismiss runs directly, while the toast is posted through
     * runOnUiThread.
     */
    @Override
    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
        //调到其他页的intent也会在Onresume响应中被读取，之前做一个intent去除
        setIntent(null);

        Log.e(TAG, "onSuccess: 成功回调");
        progressDialog.dismiss();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(EditCenterActivity.this, "数据上传成功", Toast.LENGTH_LONG).show();

            }
        });


    }

    @Override
    public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
        Log.e(TAG, "onFailure: ");
        progressDialog.dismiss();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(EditCenterActivity.this, "数据上传失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
        // Progress is only logged; no UI is updated.
        Log.e(TAG, "onProgress: " + currentSize + "===" + totalSize);
        Log.e(TAG, "onProgress: " + currentSize + currentSize / totalSize);


    }

    //检测请求权限返回的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.e(TAG, "onRequestPermissionsResult: 权限处理回调");
        //权限均已授予则录制，否则跳转设置
        if (requestCode == 10001) {

            Log.e(TAG, "onRequestPermissionsResult:打印出权限数组 " + permissions.length + "====" + grantResults.length);
            // Both the camera and the microphone results are tested before recording.
            if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && (grantResults.length < 2 || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                Log.e(TAG, "onRequestPermissionsResult: 获取权限");
                for (String s : permissions) {
                    Log.e(TAG, "onRequestPermissionsResult: 具体的权限信息" + s);
                }
                recorderSmallVideo();
            } else {
                Log.e(TAG, "onRequestPermissionsResult: 拒绝权限");
                // On any denial the user is told to enable camera and microphone and sent to this
                // app's settings page; nothing is recorded.
                ToastUtils.showLong(this, "请在设置中开启相机权限，以及麦克风权限");

                startActivity(ActivityUtils.getAppDetailSettingIntent(this));

            }
        }


    }


    //检测保存的intent有没有值
    public void ifUpDataVideo() {
        // getIntent can be null here after onSuccess has called setIntent(null).
        Intent intent1 = getIntent();
        if (intent1 != null) {
            String videoPath = intent1.getStringExtra("video_uri");
            if (videoPath != null) {
                //刚才拍摄获取的视频地址，跟着上传上去
                Log.e(TAG, "onCreate:录制的视频地址" + videoPath);
                // Removing the extra before uploading keeps a later onResume from uploading the
                // same recorded video again.
                intent1.removeExtra("video_uri");
                String videoType = ActivityUtils.getImageTypeFromPath(videoPath);
                // The recorded clip goes up as VIDEO, with the type taken from its path.
                getOssParams(VIDEO, videoType, videoPath);

            }
        }
    }
}

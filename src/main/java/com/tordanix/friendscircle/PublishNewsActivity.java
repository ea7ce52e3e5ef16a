/*
 * Builds and publishes a circle post made of text, either one video or up to nine photos, an
 * optional location and a category tag. onCreate reads the launch extras to choose video or photo
 * mode, then initData asynchronously fetches the upload parameters: a post id and temporary
 * storage credentials. A publish tap checks those parameters and the text, resets the shared
 * counter and sort string, and starts one object-storage upload per media file, with this activity
 * as the listener. onSuccess counts finished uploads under a lock and calls commitData once the
 * video, or every photo, is stored. commitData posts the form and, on success, finishes with
 * Constant.SUCCESS_CODE. The committing flag stops a second publish while one is in flight, and
 * the failure paths clear it.
 */
package com.tordanix.friendscircle;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.HttpCallBackSuccess;
import com.tordanix.boss.Interface.OssUpLoadListener;
import com.tordanix.boss.Interface.TextWatchListener;
import com.tordanix.boss.adapter.CirclePhotoListAdapter;
import com.tordanix.boss.bean.AboutCityBean;
import com.tordanix.boss.bean.CircleUpdateParamsBean;
import com.tordanix.boss.dotwork.AboutCityListActivity;
import com.tordanix.databinding.ActivityPublishNewsBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.AliOssUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.DataBaseUtils;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;
import com.tordanix.utils.Tostutils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click listener, photo-grid item listener and upload listener, so each of those
 * callbacks lands in the methods below.
 */
public class PublishNewsActivity extends AppCompatActivity implements View.OnClickListener, CirclePhotoListAdapter.OnItemClickListener, OssUpLoadListener {

    /**
     * Local image paths in display order. The index of each entry becomes the number in its
     * uploaded file name and its position in img_sort. The list is given to the adapter's
     * constructor and is changed in place before notifyDataSetChanged.
     */
    private ArrayList<String> dataList = new ArrayList<>();

    private CirclePhotoListAdapter circlePhotoListAdapter;
    private ActivityPublishNewsBinding mBinding;
    private PopupWindow myPopuwindow;
    /**
     * Request code for the camera capture started in takePhoto, matched again in onActivityResult.
     */
    private static int CAMERA_REQUEST_CODE = 1;

    private int from; // 从哪个界面启动的投稿页  1：从拍摄界面  2：从相册界面
    private static final String TAG = "PublishNewsActivity";
    private int picChooseCount = 0;
    private String videoPath = "";
    /**
     * Number of uploads that have reported success for the current publish attempt. It is read and
     * written under the activity's monitor.
     */
    private int updataCount = 0;
    /**
     * Mirrors the edit text through the watcher set in initView, so publish reads this field
     * rather than the view.
     */
    private String textContent = "";
    private ProgressDialog progressDialog;
    /**
     * Stays null until the getUpLoadParams response arrives, and publish refuses to start while it
     * is null.
     */
    private CircleUpdateParamsBean circleUpdateParamsBean;

    /**
     * Default Tiny options used by reducePictureDecodeBitmap for camera photos.
     */
    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
    /**
     * Kept in the saved state because the camera app may run while this activity is destroyed, and
     * the capture result must still find its file.
     */
    private Uri imageUri;
    /**
     * Comma-terminated list of "index.type" entries built in publishPictureNews, for example
     * "0.jpg,1.png,". commitData removes the trailing comma.
     */
    private String imageSort = "";
    /**
     * Chooses the "-i-" or "-v-" part of the uploaded file name in getOssFileName.
     */
    enum FileType {
        PNG,
        MP4
    }
    /**
     * True from the moment a publish starts until a network, server or upload failure clears it.
     * While it is true, further publish taps are ignored.
     */
    private boolean committing = false;
    /**
     * Request code for the location picker opened by chooseLocation.
     */
    private int REQUEST_CODE_2 = 2;
    /**
     * An empty string here means no location was picked, and commitData then omits both location
     * and loc.
     */
    private String currentChooseLocation = "";
    private String currentLongitude = "";
    private String currentLatitude = "";
    private int currentCircleType = Constant.postType; // 当前选中动态分类类型:0:社交 1:老板找工人 2:工人找活

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output URI after the activity has been recreated, so a pending
        // capture result can still be decoded.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_publish_news);
        // Makes the status bar and navigation bar translucent, which needs API 19 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Mode 1 shows the video thumbnail and mode 2 shows the photo grid. A missing extra gives
        // -1, which is treated as a freshly recorded video.
        from = getIntent().getIntExtra("from", -1);
        if(from == 1){
            String path = getIntent().getStringExtra("path");
            mBinding.rvPhotoList.setVisibility(View.GONE);
            mBinding.flVideo.setVisibility(View.VISIBLE);
            videoPath = path;
            getVideoFirstPager();
        }else if(from == 2){
            mBinding.rvPhotoList.setVisibility(View.VISIBLE);
            mBinding.flVideo.setVisibility(View.GONE);

            // Mode 2 requires a serializable "pathList" extra, as the static starters put it. Its
            // entries seed the grid before initView builds the adapter.
            ArrayList<String> pathList = (ArrayList<String>) getIntent().getExtras().getSerializable("pathList");
            dataList.addAll(pathList);

        }else if(from == -1){
            // This launch path carries the video under "video_uri" instead of "path". The mode is
            // then set to 1, so publish and onSuccess follow the video branch.
            String path = getIntent().getStringExtra("video_uri");
            LogUtils.e(TAG, "onCreate:录制的视频地址" + path);
            mBinding.rvPhotoList.setVisibility(View.GONE);
            mBinding.flVideo.setVisibility(View.VISIBLE);
            videoPath = path;
            getVideoFirstPager();
            from = 1;
        }
        // The view must be set up before initData, because initTagData binds to mBinding.flSkills
        // and the adapter must already wrap dataList.
        initView();
        initData();
    }

    /**
     * Mode 2 sends the image list in a bundle under "pathList"; any other mode sends the video
     * path under "path". These are the keys that onCreate reads for modes 2 and 1.
     */
    public static void startActivity(Context context, int from, String video_filePath, ArrayList<String> imagePathList) {
        Intent intent = new Intent(context, PublishNewsActivity.class);
        intent.putExtra("from", from);
        if(from == 2){
            Bundle bundle = new Bundle();
            bundle.putSerializable("pathList", imagePathList);
            intent.putExtras(bundle);
        }else{
            intent.putExtra("path", video_filePath);
        }
        context.startActivity(intent);
    }

    /**
     * Same extras as startActivity, but started from a fragment so that the
     * setResult(Constant.SUCCESS_CODE) in commitData is delivered back to it.
     */
    public static void startActivityForResult(Context context, Fragment fragment, int from, String path, ArrayList<String> dataList, int requestCode) {
        Intent intent = new Intent(context, PublishNewsActivity.class);
        intent.putExtra("from", from);
        if(from == 2){
            Bundle bundle = new Bundle();
            bundle.putSerializable("pathList", dataList);
            intent.putExtras(bundle);
        }else{
            intent.putExtra("path", path);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    public void initView() {
        mBinding.tvPublish.setOnClickListener(this);
        mBinding.flVideo.setOnClickListener(this);
        mBinding.tvBack.setOnClickListener(this);
        mBinding.llLocation.setOnClickListener(this);
        mBinding.etContent.addTextChangedListener(new TextWatchListener() {
            @Override
            public void afterTextChanged(Editable s) {
                textContent = s.toString();
            }
        });

        // Three thumbnails per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mBinding.rvPhotoList.setLayoutManager(gridLayoutManager);
        // Item clicks come back to onItemClick, where a position equal to the list size stands for
        // the trailing add cell.
        circlePhotoListAdapter = new CirclePhotoListAdapter(this, dataList);
        circlePhotoListAdapter.setOnItemClickListener(this);
        mBinding.rvPhotoList.setAdapter(circlePhotoListAdapter);
    }

    public void initData(){
        getUpLoadParams(); //获取oss上传的所有参数
        initTagData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_video:
                // Opens the full video preview, passing the thumbnail view along with the path.
                VideoShowActivity.startActivity(this, mBinding.ivVideo, videoPath);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_publish:
                // The upload parameters are fetched only once, in initData. Until they arrive, a
                // tap only logs and returns.
                if(circleUpdateParamsBean == null){
                    Log.e(TAG, "onClick: 无法获取预发布数据");
                    return;
                }
                String content = textContent;
                // Text is required even when media is attached.
                if(content.isEmpty()){
                    ToastUtils.showLong(this, "您还没有输入任何内容哦~");
                    return;
                }

                if(!committing){
                    progressDialog = ActivityUtils.showProgressDialog("正在上传动态...", this);
                    // A retry after a failed upload starts counting and ordering afresh.
                    synchronized (this) {
                        // Reset under the same lock that onSuccess takes, so the reset and the
                        // increments from upload callbacks never interleave.
                        updataCount = 0;
                    }
                    // Without this reset a retry would append to the old order, giving for example
                    // "0.jpg,0.jpg,".
                    imageSort = "";
                    if(from == 1){
                        publishVideoNews();
                        committing = true;
                    }else if(from == 2){
                        publishPictureNews();
                        committing = true;
                    }
                }

                break;
            case R.id.rl_popu:
                myPopuwindow.dismiss();
                break;
            case R.id.tv2:
                // Asks only for the free slots out of nine: with four photos already chosen, the
                // gallery allows five more.
                int chooseCount = 9 - dataList.size();
                choosePictureFromLocal(chooseCount);
                myPopuwindow.dismiss();
                break;
            case R.id.tv3:
                myPopuwindow.dismiss();
                break;
            case R.id.ll_location:
                chooseLocation();
                break;
        }
    }

    /**
     * Passes the current main-page city and its code, looked up in the local china.db, to the
     * picker. The picked city returns with Constant.SUCCESS_CODE under REQUEST_CODE_2.
     */
    private void chooseLocation() {
        Intent intent = new Intent(this, AboutCityListActivity.class);
        intent.putExtra("currentCity", Constant.mainPagerChooseCity);
        String sumCode = DataBaseUtils.queryCityData(this, "china.db", Constant.mainPagerChooseCity);
        intent.putExtra("sumCode", sumCode);
        intent.putExtra("from", 2);
        startActivityForResult(intent, REQUEST_CODE_2);
    }

    /**
     * Full-screen sheet. onClick dismisses it for rl_popu and tv3 and opens the gallery for tv2.
     */
    private void showPopuwindow() {
        RelativeLayout popuwindowView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popup_circle_two, null, false);
        TextView tv1 = popuwindowView.findViewById(R.id.tv1);
        TextView tv2 = popuwindowView.findViewById(R.id.tv2);
        TextView tv3 = popuwindowView.findViewById(R.id.tv3);
        RelativeLayout rl_popu = popuwindowView.findViewById(R.id.rl_popu);
        LinearLayout ll_background = popuwindowView.findViewById(R.id.ll_background);

        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        rl_popu.setOnClickListener(this);
        ll_background.setOnClickListener(this);

        myPopuwindow = new PopupWindow(popuwindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        myPopuwindow.setAnimationStyle(R.style.PopupAnimation);
        myPopuwindow.setFocusable(true);// 取得焦点
        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        myPopuwindow.setOutsideTouchable(true);

        //允许弹框超出屏幕边界
        myPopuwindow.setClippingEnabled(false);
        myPopuwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myPopuwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 显示窗口
        myPopuwindow.showAtLocation(PublishNewsActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0); //设置层级,显示方式
    }

    @Override
    public void onItemClick(int position, ArrayList<String> dataList, ImageView circleRlRight) {
        // With three photos the add cell sits at position 3, so only that position opens the
        // sheet. Any other position previews the photos starting at that index.
        if(position == dataList.size()){
            showPopuwindow();
        }else{
            PhotoLooperActivity.startActivity(this, this.dataList, position, circleRlRight);
        }
    }

    /**
     * 打开相册选择图片
     * @param count 可以选择的图片张数
     */
    public void choosePictureFromLocal(int count) {
        // The selector compresses each pick, which is why refreshDataChoose reads getCompressPath.
        // Its result comes back under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(count)
                .minSelectNum(1)
                .isCamera(true)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void takePhoto() {
        // Each capture goes to a new file in the external cache, named with the current time in
        // milliseconds.
        File outputImage = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上
            LogUtils.e(TAG, "7.0以上版本");
            imageUri = FileProvider.getUriForFile(this, "com.tordanix.FileProvider", outputImage);
        } else {
            // 低于Android 7.0
            LogUtils.e(TAG, "7.0以下版本");
            imageUri = Uri.fromFile(outputImage);
        }
        //启动相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: 返回码" + resultCode);
        // Cancelled picks fall through without touching the list.
        if(resultCode == RESULT_OK){
            // Decodes at a quarter of the width and height in RGB_565, so a 4000x3000 photo
            // becomes 1000x750 at two bytes per pixel. Tiny then compresses it, and the result is
            // appended through refreshDataTake.
            if (requestCode == CAMERA_REQUEST_CODE) {
                Bitmap bitmap = null;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 4;   //宽高缩小为原来的四分之一
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inPurgeable = true;
                    options.inInputShareable = true;
                    InputStream inputStream = getContentResolver().openInputStream(imageUri);
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    try { inputStream.close(); } catch (IOException e) { e.printStackTrace(); }
                    Log.e(TAG, "onActivityResult: 图片路径" + imageUri);
                    reducePictureDecodeBitmap(bitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }else if(requestCode == PictureConfig.CHOOSE_REQUEST){
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                picChooseCount = result.size();
                refreshDataChoose(result);
            }
        }else if(resultCode == Constant.SUCCESS_CODE){
            if(requestCode == Constant.DEFAULT_REQUEST_CODE){
                // The preview's list replaces the current one wholesale, so photos removed in the
                // preview disappear from this grid.
                ArrayList<String> pathList = (ArrayList<String>) data.getExtras().getSerializable("datalist");
                dataList.clear();
                dataList.addAll(pathList);
                circlePhotoListAdapter.notifyDataSetChanged();
            }else if(requestCode == REQUEST_CODE_2){
                Bundle extras = data.getExtras();
                AboutCityBean cityBean = (AboutCityBean) extras.getSerializable("cityData");
                String location = cityBean.getSearchName();
                String city = cityBean.getCityName();
                String currentCityCode = extras.getString("currentCityCode");
                // The code has the form "city_province", so index 0 is the city and index 1 the
                // province. These values are only logged; commitData sends the codes from Constant
                // instead.
                String[] split = currentCityCode.split("_");
                String provinceCode = split[1];
                String cityCode = split[0];
                Log.e(TAG, "onActivityResult: 选择结果中返回的城市码" + cityCode +"===" + provinceCode);
                Log.e(TAG, "onActivityResult:返回的城市 " + city + "===" + location + "===" + currentCityCode + "===" + cityBean.getLongitude() + "===" + cityBean.getLatitude());
                // The city and place name are joined with no separator, both on screen and in the
                // posted location. The longitude and latitude strings are later joined as
                // "lng,lat".
                mBinding.tvLocation.setText(city+location);
                currentChooseLocation = city + location;
                currentLongitude = cityBean.getLongitude();
                currentLatitude = cityBean.getLatitude();
            }
        }
    }

    /**
     * 图片质量压缩
     * @param bitmap
     */
    public void reducePictureDecodeBitmap(Bitmap bitmap) {
        // Compression runs asynchronously. On success the output file is appended to the grid, and
        // on failure a toast is shown and nothing is added.
        Tiny.getInstance().source(bitmap).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile) {
                //return the compressed file path
                Log.e(TAG, "callback:图片压缩完成目录 " + outfile);
                if (isSuccess) {
                    refreshDataTake(outfile);
                } else {
                    Toast.makeText(PublishNewsActivity.this, "图片上传出错啦~", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void refreshDataChoose(List<LocalMedia> result){
        ArrayList<String> pathList = new ArrayList<>();
        for (LocalMedia localMedia : result) {
            pathList.add(localMedia.getCompressPath());
        }
        // An empty result leaves the adapter untouched.
        if(pathList.size() > 0){
            circlePhotoListAdapter.addData(pathList);
        }
    }

    public void refreshDataTake(String dataPath){
        ArrayList<String> pathList = new ArrayList<>();
        pathList.add(dataPath);
        circlePhotoListAdapter.addData(pathList);
    }

    public void getVideoFirstPager(){
        File file = new File(videoPath);
        // Takes the smallest system thumbnail, then center-crops it to 200x200 and recycles the
        // intermediate bitmap. If no bitmap results, the video view keeps its placeholder.
        Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MICRO_KIND);
        Bitmap bitmap = ThumbnailUtils.extractThumbnail(videoThumbnail, 200, 200, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        if(bitmap != null) {
            mBinding.ivVideo.setImageBitmap(bitmap);
            Log.e(TAG, "getVideoFirstPager: 视频缩略图获取成功");
        }
    }

    public void getUpLoadParams() {
        // The request is sent with no parameters, and only the success callback is handled, so on
        // failure the bean stays null and publish keeps refusing.
        OkHttp.post(this, HttpUtil.getCircleOssParams, null, new HttpCallBackSuccess() {
            @Override
            public void onSuccess(String result, int total) {
                circleUpdateParamsBean = new Gson().fromJson(result,CircleUpdateParamsBean.class);
            }
        });
    }

    /**
     * 动态发布图片类型
     */
    public void publishPictureNews(){
        // Starts every photo upload at once. Completion order is not fixed, so onSuccess counts
        // results instead of relying on order.
        CircleUpdateParamsBean.DataBean.OssResourcesBean oss_resources = circleUpdateParamsBean.getData().getOss_resources();
        String post_id = circleUpdateParamsBean.getData().getPost_id();
        String accessKeyId = oss_resources.getAccessKeyId();
        String accessKeySecret = oss_resources.getAccessKeySecret();
        String securityToken = oss_resources.getSecurityToken();

        for(int i = 0; i < dataList.size(); i++){
            String path = dataList.get(i);
            String imageTypeFromPath = ActivityUtils.getImageTypeFromPath(path);
            String ossFileName = getOssFileName(FileType.PNG, post_id, i, imageTypeFromPath);

            // The sort entry uses the same index and type as the file name, so the server can map
            // order onto uploaded files. For example, three photos give "0.jpg,1.jpg,2.png,".
            imageSort = imageSort + i + "." + imageTypeFromPath + ",";

            Log.e(TAG, "publishPictureNews: 文件名字：" + ossFileName + "排序类型：" + imageSort);

            // Each upload reports back to this activity through onProgress, onSuccess or
            // onFailure.
            AliOssUtils.upLoadDataWithCallBack(accessKeyId, accessKeySecret, securityToken, ossFileName, path, "/square/oss_notify", this);
        }
    }

    /**
     * 发布为视频类型
     */
    public void publishVideoNews(){
        CircleUpdateParamsBean.DataBean.OssResourcesBean oss_resources = circleUpdateParamsBean.getData().getOss_resources();
        String post_id = circleUpdateParamsBean.getData().getPost_id();
        String accessKeyId = oss_resources.getAccessKeyId();
        String accessKeySecret = oss_resources.getAccessKeySecret();
        String securityToken = oss_resources.getSecurityToken();

        String imageTypeFromPath = ActivityUtils.getImageTypeFromPath(videoPath);
        // A video is always uploaded as index 0 with the "-v-" part, and its extension comes from
        // the same path helper used for images.
        String ossFileName = getOssFileName(FileType.MP4, post_id, 0, imageTypeFromPath);
        Log.e(TAG, "publishPictureNews: 文件名字：" + ossFileName);

        AliOssUtils.upLoadDataWithCallBack(accessKeyId, accessKeySecret, securityToken, ossFileName, videoPath, "/square/oss_notify", this);
    }

    public void commitData(String newsContent){
        String post_id = circleUpdateParamsBean.getData().getPost_id();
        // Built even when no location was picked, but put into the form only together with
        // location.
        String loc = currentLongitude + "," + currentLatitude;
        HashMap<String,String> params = new HashMap<>();
        params.put("item_id", post_id);
        if(!currentChooseLocation.isEmpty()){
            params.put("location", currentChooseLocation); //发布的内容的城市
            params.put("loc", loc); //发布的内容的城市经纬度
        }

        // Province and city come from the main page's globals, not from the location picked here.
        params.put("province", Constant.mainPagerProvinceCode); //发布的内容的城市省份码
        params.put("city", Constant.mainPagerCityCode); //发布的内容的城市城市码
        params.put("txt", newsContent);
        params.put("pt", String.valueOf(currentCircleType));

        // Only photo posts send img_sort. For example, "0.jpg,1.png," is sent as "0.jpg,1.png".
        if(from == 2){
            params.put("img_sort", imageSort.substring(0, imageSort.length() - 1));
        }
        OkHttp.post(PublishNewsActivity.this, HttpUtil.commitCircleNews, params, new HttpCallBack() {
            @Override
            public void onNetError(String msg) {
                // Network and server errors close the dialog and stay on this screen, where
                // publish can be tapped again.
                committing = false;
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onServerError(String data, int code) {
                committing = false;
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String result, int total) {
                Log.e(TAG, "onSuccess: 动态发布成功");
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                ToastUtils.showLong(PublishNewsActivity.this, "动态发布成功");
                // Lets the caller that used startActivityForResult refresh its feed.
                setResult(Constant.SUCCESS_CODE);
                finish();
            }
        });
    }

    @Override
    public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {

    }

    @Override
    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
        synchronized(this) {
            updataCount++;
            Log.e(TAG, "onSuccess: 当前上传成功数量：" + updataCount);
            if (from == 1) {
                Log.e(TAG, "onSuccess: 视频上传成功");
                commitData(textContent);
            } else {
                if (updataCount == dataList.size()) {
                    Log.e(TAG, "onSuccess: oss图片上传成功");
                    commitData(textContent);
                }
            }
        }
    }

    @Override
    public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, com.alibaba.sdk.android.oss.ServiceException serviceException) {
        Log.e(TAG, "onFailure: 失败了");
        runOnUiThread(() -> committing = false);
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
            runOnUiThread(() -> Tostutils.showLong(PublishNewsActivity.this, "动态发表失败，请重试！"));
        }
    }

    /**
     * The name is a prefix chosen by HttpUtil.isDebug, then the post id, the type part, the index
     * and the extension. For example, a release build with post "42", MP4, index 0 and type "mp4"
     * gives "line-42-v-0.mp4".
     */
    public String getOssFileName(FileType fileType, String postId, int picNubers, String imageType){
        String name = "";
        if(HttpUtil.isDebug){
            name = "dev-";
        }else{
            name = "line-";
        }

        switch(fileType){
            case PNG:
                name = name + postId + "-i-" +picNubers + "." + imageType;
                break;
            case MP4:
                name = name + postId + "-v-" + picNubers + "." + imageType;
                break;
        }
        return name;
    }

    /**
     * The tag positions 0 to 2 are sent as the pt value, matching the category codes noted on
     * currentCircleType.
     */
    private void initTagData() {
        String[] datalist= {"社交", "老板找工人", "工人找活"};
        TagAdapter<String> testTagAdapter = new TagAdapter<String>(datalist) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv_flow_cricle,parent,false);
                tv.setText(datalist[position]);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void unSelected(int position, View view) {
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.tv_9));
            }
        };

        mBinding.flSkills.setAdapter(testTagAdapter);
        // The type becomes the last element of the selected set. An empty set, for example after
        // deselecting, keeps the previous type.
        mBinding.flSkills.setOnSelectListener(selectPosSet -> {
            for(Integer select : selectPosSet){
                Log.e(TAG, "onSelected: 社交类型：" + datalist[select]);
                currentCircleType = select;
            }
        });
        // Preselects the tag at index Constant.postType, which is the initial currentCircleType,
        // so that value must lie between 0 and 2.
        testTagAdapter.setSelectedList(currentCircleType);  //设置默认选中项
    }
}

/*
 * Lets the user set one picture, either shot with the camera or picked from the gallery, shows it
 * in the round image view, and uploads it. The upload first posts to a server endpoint for
 * temporary OSS credentials and an object key, then hands the file to AliOssUtils with this
 * activity as the listener; that listener's onSuccess then posts the short picture name to an edit
 * endpoint. The type extra picks every endpoint: 0 picks the plain ones, and any other value,
 * including the -1 default, picks the driver ones. The object key of a successful upload goes back
 * to the caller as the "fileName" extra when the screen is left.
 */
package com.tordanix.kuaijijob;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.HttpCallBackSuccess;
import com.tordanix.boss.Interface.OssUpLoadListener;
import com.tordanix.boss.bean.ShareOssParamsBean;
import com.tordanix.databinding.ActivityJobPhotoKuaijiBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.AliOssUtils;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zxy.tiny.Tiny;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class JobPhotoKuaiJiActivity extends AppCompatActivity implements View.OnClickListener, OssUpLoadListener {
    /**
     * Request code for the camera intent; the gallery picker uses 188 and the camera permission
     * request uses 10001, so the three results can be told apart.
     */
    private static int CAMERA_REQUEST_CODE = 1;
    private static final String TAG = "JobPhotoActivity";
    private ActivityJobPhotoKuaijiBinding jobPhotoBinding;
    private Uri imageUri;
    /**
     * Default Tiny options, used when the camera bitmap is compressed to a file.
     */
    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
    private String from;
    private String imageUrlBack;
    private ProgressDialog progressDialog;
    private String imageUrl;
    private int type;//类型(0普工,1司机)
    /**
     * Stays empty until an OSS upload succeeds, so leaving before that returns an empty
     * "fileName".
     */
    private String fileName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app may run while this activity is destroyed, so the output Uri saved in
        // onSaveInstanceState is restored here for onActivityResult to read.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        jobPhotoBinding = DataBindingUtil.setContentView(this, R.layout.activity_job_photo_kuaiji);
        if (Build.VERSION.SDK_INT >= 19) {//兼容4.4以上版本的沉浸式状态栏   沉浸式状态栏的实现
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);  //导航栏
        }
        // Only a name fragment, not a full address; initData builds the address from it.
        imageUrlBack = getIntent().getStringExtra("imageUrl");
        from = getIntent().getStringExtra("from");
        // Defaults to -1 when the extra is absent, as with startActivity below, and -1 selects the
        // driver endpoints.
        type = getIntent().getIntExtra("type", -1);
        initView();
        initData();
    }

    private void initView() {
        jobPhotoBinding.rlTakePhoto.setOnClickListener(this);
        jobPhotoBinding.rlChoosePhoto.setOnClickListener(this);
        jobPhotoBinding.imReturn.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("fileName", fileName);
            setResult(RESULT_FIRST_USER, intent);
            finish();
        });
    }

    private void initData() {
        if (!TextUtil.isEmpty(imageUrlBack)) {
            // Falls back to -1 if no id is stored, which still produces an address.
            int uid = (Integer) SPUtils.get(JobPhotoKuaiJiActivity.this, "id", -1);
            if (type == 0) {
                // The address is host + uid + "_" + name + ".png"; for uid 42 and name "abc" it
                // ends in "42_abc.png", the same shape as the object key that onSuccess cuts the
                // name from.
                imageUrl = HttpUtil.jobKuaiJiHost + uid + "_" + imageUrlBack + ".png";
            } else {
                imageUrl = HttpUtil.jobKuaiJiDriverHost + uid + "_" + imageUrlBack + ".png";
            }
            Log.e(TAG, "onCreate: " + imageUrl);
            GlideApp.with(JobPhotoKuaiJiActivity.this).load(imageUrl).into(jobPhotoBinding.imPersonhead);
        }
    }


    /**
     * Sets no type extra, so this screen then uses the driver endpoints.
     */
    public static void startActivity(Context context, String imageUrl) {
        Intent starter = new Intent(context, JobPhotoKuaiJiActivity.class);
        starter.putExtra("imageUrl", imageUrl);
        starter.putExtra("from", "1");
        context.startActivity(starter);
    }

    /**
     * The context must be an AppCompatActivity, because the cast is needed to start the activity
     * for a result; any other context throws ClassCastException.
     */
    public static void startActivityForResult(Context context, String imageUrl, int requestCode, int type) {
        Intent starter = new Intent(context, JobPhotoKuaiJiActivity.class);
        starter.putExtra("imageUrl", imageUrl);
        starter.putExtra("from", "2");
        starter.putExtra("type", type);//类别
        ((AppCompatActivity) context).startActivityForResult(starter, requestCode);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_take_photo://拍照
                // From Android 6.0 the camera permission is asked for at run time, and takePhoto
                // runs only from onRequestPermissionsResult once it is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(JobPhotoKuaiJiActivity.this, new String[]{Manifest.permission.CAMERA}, 10001);
                } else {
                    takePhoto();
                }
                break;
            case R.id.rl_choose_photo://从相册中选择
                choosePictureFromLocal();
                break;
        }
    }

    private void takePhoto() {
        //创建File对象，用于存储拍照后的图片  为了区分上次拍照后存储到相同名称的文件里面
        File outputImage = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(JobPhotoKuaiJiActivity.this, "com.tordanix.FileProvider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        //启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    private void choosePictureFromLocal() {
        // One image only, with the picker's own compression on, so onActivityResult reads
        // getCompressPath; the result comes back under request code 188.
        PictureSelector.create(JobPhotoKuaiJiActivity.this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .isCamera(false)
                .compress(true)
                .forResult(188);
    }


    /**
     * 回调结果在此处处理
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限数组
     * @param grantResults 请求的结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult: 权限处理回调");
        if (requestCode == 10001) {
            Log.e(TAG, "onRequestPermissionsResult:打印出权限数组 " + permissions.length + "====" + grantResults.length);
            // Only one permission was asked for, so grantResults[0] holds its result; on refusal
            // the app's settings page is opened instead.
            if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //同意权限申请
                Log.e(TAG, "onRequestPermissionsResult: 获取权限");
                //同意就进行拍照

                takePhoto();


            } else {
                Log.e(TAG, "onRequestPermissionsResult: 拒绝权限");
                ToastUtils.showLong(JobPhotoKuaiJiActivity.this, "请在设置中开启拍照权限");
                startActivity(ActivityUtils.getAppDetailSettingIntent(JobPhotoKuaiJiActivity.this));

            }
        }


    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output Uri across recreation; onCreate reads it back.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: 返回码" + resultCode);
        // Any result other than RESULT_CANCELED counts as a finished shot, and the early return
        // keeps the gallery branch below from also running.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode != RESULT_CANCELED) {//表示是手机拍摄
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Decodes at a quarter of the width and height, a sixteenth of the pixels; a
                // 4000x3000 shot becomes 1000x750, which takes about 1.5 MB at the 2 bytes per
                // pixel of RGB_565.
                opts.inSampleSize = 4;
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                opts.inPurgeable = true;
                opts.inInputShareable = true;
                InputStream inputStream = getContentResolver().openInputStream(imageUri);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
                try { inputStream.close(); } catch (IOException e) { e.printStackTrace(); }
                Log.e(TAG, "onActivityResult: 图片路径" + imageUri);
                //图片数值
                CircleImageView imPersonhead = findViewById(R.id.im_personhead);
                imPersonhead.setImageBitmap(bitmap);

                // The downsampled bitmap, not the camera's full file, is what gets compressed and
                // uploaded.
                reducePictureDecodeBitmap(bitmap);


            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Reads the first item without a check, relying on minSelectNum(1).
                    Log.e(TAG, "onActivityResult: " + selectList.size() + "=====" + selectList.get(0).getCompressPath());
                    String imagePath = selectList.get(0).getCompressPath();
                    Log.e(TAG, "onActivityResult:从相册中选择的图片路径： " + imagePath);
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    //图片数值
                    CircleImageView imPersonhead = findViewById(R.id.im_personhead);
                    imPersonhead.setImageBitmap(bitmap);

                    upLoadPicture(imagePath);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 对压缩优化 相机授权回调后的数据
     *
     * @param bitmap 相机拍摄的图片
     */
    public void reducePictureDecodeBitmap(Bitmap bitmap) {
        // Tiny writes the bitmap to a compressed file and reports its path to the lambda; only a
        // successful compression is uploaded.
        Tiny.getInstance().source(bitmap)
                .asFile()
                .withOptions(options)
                .compress((isSuccess, outfile) -> {
                    Log.e(TAG, "callback:手机拍摄图片压缩完成目录 " + outfile);
                    if (isSuccess) {
                        //这里回调处理outfile
                        upLoadPicture(outfile);


                    } else {
                        Toast.makeText(JobPhotoKuaiJiActivity.this, "图片上传出错啦~", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Both the camera and gallery paths end here. The dialog shown here is closed by the error
     * callbacks below or by the OSS onSuccess and onFailure.
     */
    private void upLoadPicture(String outfile) {
        String url = "";
        if (type == 0) {
            url = HttpUtil.jobKuaiJiBackImageUpdata;
        } else {
            url = HttpUtil.jobKuaiJiDriverBackImageUpdata;
        }
        LogUtils.e(TAG, "上传图片url" + url);
        progressDialog = ActivityUtils.showProgressDialog("正在上传文件请稍候...", JobPhotoKuaiJiActivity.this);
        OkHttp.post(JobPhotoKuaiJiActivity.this, url, null, new HttpCallBack() {
            @Override
            public void onSuccess(String json, int code) {
                Log.e(TAG, "onSuccess: 获取oss上传参数");
                // The response carries the temporary key pair, the security token and the object
                // name the file is stored under.
                ShareOssParamsBean shareOSSParamsBean = new Gson().fromJson(json, ShareOssParamsBean.class);
                ShareOssParamsBean.DataBean data = shareOSSParamsBean.getData();
                String accessKeyId = data.getAccessKeyId();
                String accessKeySecret = data.getAccessKeySecret();
                data.getExpiration();
                String securityToken = data.getSecurityToken();

                // This call passes no callback of its own; the outcome still reaches this
                // activity, as the OssUpLoadListener, through onSuccess or onFailure.
                AliOssUtils.upLoadDataWithNoCallBack(accessKeyId, accessKeySecret, securityToken, data.getFileName(), outfile, JobPhotoKuaiJiActivity.this);
            }

            @Override
            public void onNetError(String errorMsg) {
                progressDialog.dismiss();
            }

            @Override
            public void onServerError(String errorJson, int errorCode) {
                progressDialog.dismiss();
            }
        });
    }


    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult putObjectResult) {
        progressDialog.dismiss();
        // Stored only once the upload has succeeded, so both exits return a stored file.
        fileName = request.getObjectKey();
        runOnUiThread(() -> {
            Toast.makeText(JobPhotoKuaiJiActivity.this, "头像上传成功", Toast.LENGTH_LONG).show();
        });
        //上传完成后续操作
        String fileNameShort = fileName.split("_")[fileName.split("_").length - 1];
        String photoName = fileNameShort.split("\\.")[0];
        setPhoto(photoName);

    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        progressDialog.dismiss();
        runOnUiThread(() -> {
            Toast.makeText(JobPhotoKuaiJiActivity.this, "头像上传失败", Toast.LENGTH_LONG).show();
        });
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    /**
     * 物理返回键
     */
    @Override
    public void onBackPressed() {
        // Same result as the return button: RESULT_FIRST_USER with the object key, or an empty
        // string if nothing was uploaded.
        Intent intent = new Intent();
        intent.putExtra("fileName", fileName);
        setResult(RESULT_FIRST_USER, intent);
        finish();
    }


    /**
     * Saves the picture name on the server as "back_img" at the edit endpoint chosen by type; a
     * success is only logged.
     */
    public void setPhoto(String imgName) {
        String url = null;
        if (type == 0) {
            url = HttpUtil.editKuaiJiJobInfo;
        } else {
            url = HttpUtil.editKuaiJiDriverJobInfo;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("back_img", imgName);
        OkHttp.post(JobPhotoKuaiJiActivity.this, url, params, new HttpCallBackSuccess() {
            @Override
            public void onSuccess(String json, int code) {
                Log.e(TAG, "onSuccess: 头像设置成功");
            }
        });
    }
}

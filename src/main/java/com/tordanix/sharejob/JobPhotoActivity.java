/*
 * Lets the user set a job background picture by taking a photo or picking one from the gallery,
 * then uploads it and records it on the server. onClick opens the camera (after a CAMERA
 * permission request on API 23 and above) or the picker. onActivityResult decodes the returned
 * image, shows it in the circular image view and passes a file path to upLoadPicture.
 * upLoadPicture fetches upload parameters from the app server and hands them to
 * AliOssUtils.upLoadData with this activity as the OssUpLoadListener; its onSuccess stores the
 * object key in fileName and posts it through setHead. takePhoto and onActivityResult share
 * imageUri, which is kept across recreation in the saved instance state, and fileName is returned
 * to the caller on exit.
 */
package com.tordanix.sharejob;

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
import com.tordanix.boss.Interface.OssUpLoadListener;
import com.tordanix.boss.bean.ShareOssParamsBean;
import com.tordanix.databinding.ActivityJobPhotoBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.AliOssUtils;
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

public class JobPhotoActivity extends AppCompatActivity implements View.OnClickListener, OssUpLoadListener {
    private static final String TAG = "JobPhotoActivity";
    private ActivityJobPhotoBinding jobPhotoBinding;
    /**
     * Picture name passed in by the caller; initData builds the full image URL from it.
     */
    private String imageUrlBack;
    /**
     * Request code for the camera result, told apart in onActivityResult from the picker's 188.
     */
    private static int CAMERA_REQUEST_CODE = 1;
    /**
     * Where the camera writes its photo: set by takePhoto and read in onActivityResult, so it has
     * to survive the activity being recreated while the camera is in front.
     */
    private Uri imageUri;
    /**
     * Compression settings for Tiny used by reducePictureDecodeBitmap, left at their defaults.
     */
    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
    private ProgressDialog progressDialog;
    /**
     * Object key of the last successful upload; setHead sends it to the server and both exit paths
     * return it.
     */
    private String fileName = "";
    /**
     * Marks which static starter launched the activity: "1" for startActivity, "2" for
     * startActivityForResult.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output Uri written by onSaveInstanceState, so a photo taken while
        // the activity was recreated can still be read.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        jobPhotoBinding = DataBindingUtil.setContentView(this, R.layout.activity_job_photo);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//导航栏
        }
        imageUrlBack = getIntent().getStringExtra("imageUrl");
        from = getIntent().getStringExtra("from");
        initView();
        initData();
    }

    private void initView() {
        jobPhotoBinding.rlTakePhoto.setOnClickListener(this);
        jobPhotoBinding.rlChoosePhoto.setOnClickListener(this);
        jobPhotoBinding.imReturn.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("fileName", fileName);
            // Result code 1 is returned on every exit. fileName stays "" until an upload has
            // succeeded.
            setResult(1, intent);
            finish();
        });
    }

    private void initData() {
        // An existing picture is loaded only when a name was passed in. The URL is the job image
        // host, the stored user id (with -1 passed as the default), an underscore, the name and
        // ".png"; with id 42 and name "abc" it ends in "42_abc.png".
        if (!TextUtil.isEmpty(imageUrlBack)){
            int id = (int) SPUtils.get(this, "id", -1);
            String path = HttpUtil.jobImageHost + id + "_" + imageUrlBack + ".png";
            Log.e(TAG, "onCreate: "+path);
            GlideApp.with(this).load(path).into(jobPhotoBinding.imPersonhead);
        }
    }

    /**
     * Plain launch: the result set on exit is not delivered to the caller.
     */
    public static void startActivity(Context context, String imageUrl) {
        Intent intent = new Intent(context, JobPhotoActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("from", "1");
        context.startActivity(intent);
    }

    /**
     * The exit result, code 1 with the "fileName" extra, reaches the caller's onActivityResult
     * under requestCode. context has to be an AppCompatActivity, or the cast throws
     * ClassCastException.
     */
    public static void startActivityForResult(Context context, String imageUrl, int requestCode) {
        Intent intent = new Intent(context, JobPhotoActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("from", "2");
        ((AppCompatActivity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_take_photo:
                // On API 23 and above the camera opens only after the permission callback reports
                // a grant; request code 10001 is matched there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                            10001);
                } else {
                    takePhoto();
                }
                break;
            case R.id.rl_choose_photo:
                choosePictureFromLocal();
                break;
        }
    }

    private void takePhoto() {
        // A timestamped file in the external cache directory receives the full-size photo; an
        // existing file with that name is replaced by an empty one.
        File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");

        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.tordanix.FileProvider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // With EXTRA_OUTPUT the camera writes to imageUri and puts no bitmap in the result Intent,
        // so onActivityResult reads the file and ignores data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * 从相册中选取
     */
    private void choosePictureFromLocal() {
        // The result returns to onActivityResult with request code 188 and exactly one image;
        // compression makes the item carry a compressed path.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1) // 最大图片选择数量
                .minSelectNum(1) // 最小选择数量
                .isCamera(false)
                .compress(true)// 是否压缩
                .forResult(188);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult: 权限处理回调" );
        // Only the camera request is handled here, and only the first grant result is checked,
        // because one permission was requested.
        if (requestCode == 10001) {
            Log.e(TAG, "onRequestPermissionsResult:打印出权限数组 " + permissions.length + "====" + grantResults.length);

            // A refusal opens the app's settings page instead of the camera.
            if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "onRequestPermissionsResult: 获取权限");
                takePhoto();
            } else {
                Log.e(TAG, "onRequestPermissionsResult: 拒绝权限");
                ToastUtils.showLong(this, "请在设置中开启拍照权限");
                startActivity(ActivityUtils.getAppDetailSettingIntent(this));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: 返回码" + resultCode);
        // The camera reply is accepted on any code except RESULT_CANCELED, while the gallery
        // branch below requires RESULT_OK and request code 188.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode != RESULT_CANCELED) {
            try {
                //拍照图片采样压缩处理
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 4 keeps every fourth pixel in each dimension, so a 4000x3000 photo
                // decodes to 1000x750. RGB_565 stores 2 bytes per pixel, so that bitmap takes
                // about 1.5 MB.
                options.inSampleSize = 4;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inPurgeable = true;
                options.inInputShareable = true;
                InputStream inputStream = getContentResolver().openInputStream(imageUri);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                try { inputStream.close(); } catch (IOException e) { e.printStackTrace(); }
                Log.e(TAG, "onActivityResult: 图片路径" + imageUri);
                ((CircleImageView) findViewById(R.id.im_personhead)).setImageBitmap(bitmap);
                // The downsampled bitmap, not the original file, is compressed to a new file and
                // uploaded.
                reducePictureDecodeBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == 188) {
            // Only the first item is used, matching maxSelectNum(1). Its compressed path is shown
            // and uploaded directly, without going through Tiny.
            List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);

            Log.e(TAG, "onActivityResult: " + photos.size() + "=====" + photos.get(0).getCompressPath());
            String path = photos.get(0).getCompressPath();
            Log.e(TAG, "onActivityResult:从相册中选择的图片路径： " + path);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            ((CircleImageView) findViewById(R.id.im_personhead)).setImageBitmap(bitmap);
            upLoadPicture(path);
        }

    }

    public void reducePictureDecodeBitmap(Bitmap bitmap) {
        // Tiny writes the bitmap to a file using options and reports the output path to the
        // callback; on success that path goes to the same upload as the gallery case.
        Tiny.getInstance().source(bitmap).asFile().withOptions(options).compress((isSuccess, outfile) -> {
            Log.e(TAG, "callback:手机拍摄图片压缩完成目录 " + outfile);
            if (isSuccess) {
                upLoadPicture(outfile);
            } else {
                Toast.makeText(this, "图片上传出错啦~", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void upLoadPicture(String path) {
        // The dialog is dismissed by the HTTP error callbacks or, after a parameter reply, by the
        // listener's onSuccess or onFailure.
        progressDialog = ActivityUtils.showProgressDialog("正在上传文件请稍候...", this);

        // First of two steps: a request with no parameters whose JSON reply carries the
        // credentials and the object file name for the storage upload.
        OkHttp.post(this, HttpUtil.jobBackImageUpdata, null, new HttpCallBack() {
            @Override
            public void onSuccess(String successInfo, int code) {
                Log.e(TAG, "onSuccess: 获取oss上传参数" + successInfo);
                // The parsed data block supplies the access key pair, the security token and the
                // server-chosen file name, which go with the local path to upLoadData; the outcome
                // comes back through this activity's listener methods.
                ShareOssParamsBean shareOssParamsBean = new Gson().fromJson(successInfo, ShareOssParamsBean.class);
                ShareOssParamsBean.DataBean data = shareOssParamsBean.getData();
                String keyId = data.getAccessKeyId();
                String keySecret = data.getAccessKeySecret();
                String expiration = data.getExpiration();
                String fileName = data.getFileName();
                String securityToken = data.getSecurityToken();
                AliOssUtils.upLoadData(keyId, keySecret, securityToken, fileName, path, JobPhotoActivity.this);
            }

            @Override
            public void onNetError(String errorInfo) {
                progressDialog.dismiss();
            }

            @Override
            public void onServerError(String errorInfo, int code) {
                progressDialog.dismiss();

            }
        });


    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        progressDialog.dismiss();
        // The uploaded object's key is kept rather than the local path; setHead sends it and the
        // caller receives it.
        fileName = request.getObjectKey();
        // After the upload, back_img on the server is set to the new file name. A network failure
        // of that request shows a toast; server errors are shown by OkHttp.
        setHead();
        // runOnUiThread posts the toast to the main thread whichever thread delivers this
        // callback.
        runOnUiThread(() -> Toast.makeText(this, "头像上传成功", Toast.LENGTH_LONG).show());

    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        progressDialog.dismiss();
        // fileName is left unchanged here, so the caller receives the previous key or an empty
        // string.
        runOnUiThread(() -> Toast.makeText(this, "头像上传失败", Toast.LENGTH_LONG).show());
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    @Override
    public void onBackPressed() {
        // Gives the same result as the return button: code 1 with the current fileName.
        Intent intent = new Intent();
        intent.putExtra("fileName", fileName);
        setResult(1, intent);
        finish();
    }

    public void setHead() {
        // Sends the key as back_img to the job info edit endpoint, with "info" appended to its
        // path.
        HashMap<String, String> pragram = new HashMap<>(16);
        pragram.put("back_img", fileName);
        OkHttp.post(this, HttpUtil.editJobInfo + "info", pragram, new HttpCallBack() {
            @Override
            public void onSuccess(String successInfo, int code) {

            }

            @Override
            public void onNetError(String errorInfo) {
                Toast.makeText(JobPhotoActivity.this, "背景保存失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onServerError(String errorInfo, int code) {

            }
        });
    }
}

/*
 * Lets the user take or pick a new head photo, shows it, and uploads it to OSS. A camera shot is
 * decoded at reduced size, compressed to a file with Tiny, then uploaded. A gallery pick arrives
 * already compressed and is uploaded directly. upLoadPicture first asks the server for temporary
 * credentials and an object name, then hands the file to AliOssUtils with this activity as the
 * listener. After a successful upload fileName holds the object key, which the return button and
 * the back press send to the caller with result code 1.
 */
package com.tordanix.sharemodel;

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
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.OssUpLoadListener;
import com.tordanix.boss.bean.ShareOssParamsBean;
import com.tordanix.databinding.ActivitySharePersonPhotoBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.AliOssUtils;
import com.tordanix.utils.GlideUtils;
import com.tordanix.utils.OkHttp;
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
import java.util.List;

public class SharePersonPhotoActivity extends AppCompatActivity implements View.OnClickListener, OssUpLoadListener {

    private static final String TAG = "SharePersonPhotoActivit";
    /**
     * Request code for the camera intent; the gallery picker uses 188 and the camera permission
     * request uses 10001.
     */
    private static int CAMERA_REQUEST_CODE = 1;
    /**
     * Where the camera writes its photo. takePhoto sets it, onActivityResult reads it, and
     * onSaveInstanceState carries it across recreation.
     */
    private Uri imageUri;
    /**
     * Default Tiny settings used by reducePictureDecodeBitmap; the decode options in
     * onActivityResult are a separate local.
     */
    Tiny.FileCompressOptions options;
    {
        options = new Tiny.FileCompressOptions();
    }
    private ActivitySharePersonPhotoBinding sharePersonPhotoBinding;
    private String imageUrlBack;
    private String from;
    private ProgressDialog progressDialog;
    /**
     * Starts as "", so the result carries "" if no upload has finished. It is set only once the
     * OSS upload has succeeded.
     */
    private String fileName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the photo address if the activity was recreated while the camera app was in
        // front; without it onActivityResult would have no URI to open.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        sharePersonPhotoBinding = DataBindingUtil.setContentView(this, R.layout.activity_share_person_photo);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // initData calls isEmpty on imageUrl, so callers must pass a non-null string.
        imageUrlBack = getIntent().getStringExtra("imageUrl");
        from = getIntent().getStringExtra("from");
        initView();
        initData();
    }

    private void initView() {
        sharePersonPhotoBinding.rlTakePhoto.setOnClickListener(this);
        sharePersonPhotoBinding.rlChoosePhoto.setOnClickListener(this);
        // Sends back the same result as onBackPressed.
        sharePersonPhotoBinding.imReturn.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("fileName", fileName);
            setResult(1, intent);
            finish();
        });
    }

    private void initData() {
        // An empty address skips loading and leaves the head view as inflated.
        if (!imageUrlBack.isEmpty()) {
            GlideUtils.loadImageView(this, imageUrlBack, sharePersonPhotoBinding.imPersonhead);
        }
    }

    public static void startActivity(Context context, String imageUrl) {
        Intent intent = new Intent(context, SharePersonPhotoActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("from", "1");
        context.startActivity(intent);
    }

    /**
     * context must be an AppCompatActivity, since the result goes to its onActivityResult; any
     * other Context fails the cast.
     */
    public static void startActivityForResult(Context context, String imageUrl, int requestCode) {
        Intent intent = new Intent(context, SharePersonPhotoActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("from", "2");
        ((AppCompatActivity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_take_photo:    //拍照

                // From API 23 the camera needs a runtime grant, so the photo is taken from
                // onRequestPermissionsResult; older versions open the camera at once.
                if (Build.VERSION.SDK_INT >= 23) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 10001);
                } else {
                    takePhoto();
                }
                break;
            case R.id.rl_choose_photo:  //本地选择
                choosePictureFromLocal();
                break;
        }
    }

    /**
     * Names the file by the current time in milliseconds in the app's external cache directory,
     * makes it empty, and has the camera write the full-size photo to it.
     */
    private void takePhoto() {
        //创建file对象
        File photoFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            if (photoFile.exists()) {
                photoFile.delete();
            }
            photoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //版本判断，适配7.0的uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 a file URI may not be handed to another app, so a content URI is
            // made through the FileProvider with this authority.
            imageUri = FileProvider.getUriForFile(this, "com.tordanix.FileProvider", photoFile);
        } else {
            imageUri = Uri.fromFile(photoFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    private void choosePictureFromLocal() {
        // Exactly one image, with the picker's own camera entry off and compression on; the result
        // returns with request code 188.
        PictureSelector.create(SharePersonPhotoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .isCamera(false)
                .compress(true)
                .forResult(188);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult: 权限处理回调");
        switch (requestCode) {
            case 10001:
                Log.e(TAG, "onRequestPermissionsResult:打印出权限数组 " + permissions.length + "====" + grantResults.length);
                // Only one permission was asked for, so the first result decides. A denial shows a
                // toast and opens this app's settings page.
                if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "onRequestPermissionsResult: 获取权限");
                    takePhoto();
                } else {
                    Log.e(TAG, "onRequestPermissionsResult: 拒绝权限");
                    ToastUtils.showLong(this, "请在设置中开启拍照权限");
                    Intent intent = ActivityUtils.getAppDetailSettingIntent(this);
                    startActivity(intent);
                }
                break;
        }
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
        // The camera result is accepted for any code except RESULT_CANCELED, while the gallery
        // branch below needs RESULT_OK.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode != RESULT_CANCELED) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 4 decodes a quarter of the width and height, so a 4000x3000 photo
                // becomes 1000x750, one sixteenth of the pixels. RGB_565 stores two bytes per
                // pixel instead of four.
                options.inSampleSize = 4;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inPurgeable = true;
                options.inInputShareable = true;
                InputStream inputStream = getContentResolver().openInputStream(imageUri);
                Bitmap needBitmap = BitmapFactory.decodeStream(inputStream, null, options);
                try { inputStream.close(); } catch (IOException e) { e.printStackTrace(); }
                Log.e(TAG, "onActivityResult: 图片路径" + imageUri);
                CircleImageView ivHead = (CircleImageView) findViewById(R.id.im_personhead);
                ivHead.setImageBitmap(needBitmap);
                // The shrunk bitmap, not the full photo file, is what gets compressed and
                // uploaded.
                reducePictureDecodeBitmap(needBitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == 188) {    //相册选择返回
            // maxSelectNum and minSelectNum are both 1, so the first entry is the only one. Its
            // compressed path is used because compress(true) was set.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            Log.e(TAG, "onActivityResult: " + selectList.size() + "=====" +
                    selectList.get(0).getCompressPath());
            String compressPath = selectList.get(0).getCompressPath();
            Log.e(TAG, "onActivityResult:从相册中选择的图片路径： " + compressPath);
            Bitmap bitMap = BitmapFactory.decodeFile(compressPath);
            CircleImageView ivHead = (CircleImageView) findViewById(R.id.im_personhead);
            ivHead.setImageBitmap(bitMap);
            // Gallery images skip Tiny and go straight to upload.
            upLoadPicture(compressPath);
        }
    }

    /**
     * 使用第三方库压缩图片:针对拍摄照片，从相册的照片在相册内部自己处理了，因为只允许选择一张照片，且做了内部压缩处理
     */
    public void reducePictureDecodeBitmap(Bitmap bitmap) {
        // Tiny writes a new file and reports its path in the callback. Only on success is that
        // path uploaded; otherwise a toast is shown and nothing is sent.
        Tiny.getInstance().source(bitmap).asFile().withOptions(options).compress((isSuccess, outfile) -> {
            Log.e(TAG, "callback:手机拍摄图片压缩完成目录 " + outfile + "");
            if (isSuccess) {
                upLoadPicture(outfile);
            } else {
                Toast.makeText(SharePersonPhotoActivity.this, "图片上传出错啦~", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void upLoadPicture(final String outfile) {
        // The dialog stays up until the credential request fails or an OSS callback below
        // dismisses it.
        progressDialog = ActivityUtils.showProgressDialog("正在上传文件请稍候...", this);
        // No form fields are sent. The reply supplies temporary access keys, a security token and
        // the object name under which the file is stored.
        OkHttp.post(SharePersonPhotoActivity.this, HttpUtil.shareBossBackgroundPicture, null, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int statusCode) {
                Log.e(TAG, "onSuccess: 获取oss上传参数");
                ShareOssParamsBean shareOssParamsBean = new Gson().fromJson(result, ShareOssParamsBean.class);
                ShareOssParamsBean.DataBean data = shareOssParamsBean.getData();
                String accessKeyId = data.getAccessKeyId();
                String accessKeySecret = data.getAccessKeySecret();
                String expiration = data.getExpiration();
                String securityToken = data.getSecurityToken();
                // Completion arrives later through this activity's onSuccess or onFailure.
                AliOssUtils.upLoadData(accessKeyId, accessKeySecret, securityToken, data.getFileName(), outfile, SharePersonPhotoActivity.this);
            }

            @Override
            public void onNetError(String error) {
                progressDialog.dismiss();
            }

            @Override
            public void onServerError(String failure, int statusCode) {
                progressDialog.dismiss();
            }
        });
    }


    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        progressDialog.dismiss();
        // The field update and toast run on the UI thread through runOnUiThread.
        runOnUiThread(() -> {
            // The object key is the name the server gave in upLoadPicture, and it becomes the
            // fileName returned to the caller.
            fileName = request.getObjectKey();
            Toast.makeText(SharePersonPhotoActivity.this, "头像上传成功", Toast.LENGTH_LONG).show();
        });
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException,
                          ServiceException serviceException) {
        progressDialog.dismiss();
        // On failure fileName keeps its earlier value, so the caller gets the last successful key.
        runOnUiThread(() -> Toast.makeText(SharePersonPhotoActivity.this, "头像上传失败", Toast.LENGTH_LONG).show());
    }

    @Override
    public void onBackPressed() {
        // Result code 1 is used rather than RESULT_OK, so the caller must check for 1 before
        // reading fileName.
        Intent intent = new Intent();
        intent.putExtra("fileName", fileName);
        setResult(1, intent);
        finish();
    }
}

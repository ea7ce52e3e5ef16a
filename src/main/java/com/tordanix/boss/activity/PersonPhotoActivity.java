/*
 * Lets the user replace their profile picture from the gallery or by taking a photo, and uploads
 * the result as a multipart form. At start the saved head image is loaded into a circular view
 * sized to the screen width. Gallery picks come back already compressed and are uploaded directly.
 * Camera shots are written to a cache file through imageUri, decoded at reduced size, recompressed
 * with Tiny and then uploaded. On Android 6.0 and later the camera path first asks for the camera
 * permission and calls takePhoto only once it is granted.
 */
package com.tordanix.boss.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.OssUpLoadListener;
import com.tordanix.http.HttpUtil;
import com.tordanix.http.ImgUrlLoad;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.GlideUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.utils.UuidUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonPhotoActivity extends AppCompatActivity implements View.OnClickListener, OssUpLoadListener {

    private ImageView im_return;
    private  String TAG = getClass().toString();
    private CircleImageView im_personhead;
    private Context mContext;
    private RelativeLayout mrl_photograph;
    private RelativeLayout mrl_photo;
    private String currentImageUrl;
    private ProgressDialog progressDialog;
    Bitmap bm = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_photo);

        mContext = this;
        // Restores the camera output URI when the activity is recreated, for example while the
        // camera app is in front. Without it onActivityResult would have no file to read.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        Log.e(TAG, "执行了------------" );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        initView();
        initData();
        // Head image path saved under "head_img", converted to a full URL by ImgUrlLoad; on a load
        // error the launcher icon is shown instead.
        String headImg = (String) SPUtils.get(this, "head_img", "");
        int id = (int) SPUtils.get(this, "id", -1);
        GlideApp.with(this).load(ImgUrlLoad.convertImgUrl(headImg))

                .error(R.mipmap.ic_launcher)//异常时候显示的图片
                .into(im_personhead);
    }

    private void initView() {
        BitmapDrawable drawable;
        drawable = new BitmapDrawable(bm);
        im_personhead = findView(R.id.im_personhead);
        im_return = findView(R.id.im_return);
        mrl_photograph = findView(R.id.rl_photograph);
        mrl_photo = findView(R.id.rl_photo);
        setHeight();
        mrl_photo.setOnClickListener(this);
        mrl_photograph.setOnClickListener(this);
    }

    private void initData() {
        im_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Unchecked cast to whatever type the assignment expects; a mismatch surfaces as
     * ClassCastException at the caller.
     */
    private <T> T findView(int id) {
        return (T) findViewById(id);
    }


    /**
     * 设置展示头像圆形imageView的高度，是View的宽度
     */
    private void setHeight() {
        // Changes the existing layout params in place before the first layout pass, so the view is
        // drawn as a square whose side equals the display width in pixels.
        ViewGroup.LayoutParams layoutParams = im_personhead.getLayoutParams();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        layoutParams.height = defaultDisplay.getWidth();
        layoutParams.width = defaultDisplay.getWidth();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_photo:
                Log.e(TAG,"rl_photo点击了-----");
             choosePictureFromLocal();
                break;
            case R.id.rl_photograph:
                //1、版本判断，android6.0以上版本做权限检查
                //6.0以上走向这里
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//请求权限
                    // The answer arrives in onRequestPermissionsResult under request code 10001,
                    // which calls takePhoto when the permission is granted.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 10001);
                } else {
                    //拍照
                    takePhoto();
                }
                break;
        }

    }

    private Uri imageUri;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept across recreation because the camera writes into this URI and onActivityResult
        // reads the photo back from it.
        outState.putParcelable("imageUri", imageUri);
    }

    /**
     * Request code that links takePhoto to the camera branch of onActivityResult; gallery picks
     * use PictureConfig.CHOOSE_REQUEST instead.
     */
    private static int CAMERA_REQUEST_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: 返回码"+resultCode);
        ContentResolver resolver = getContentResolver();
        Bitmap bitmap;
         // Any non-zero result code counts as success here. RESULT_CANCELED is 0, so a cancelled
         // capture is skipped.
         if (requestCode == CAMERA_REQUEST_CODE && resultCode != 0){
            try {
                BitmapFactory.Options bfoOptions = new BitmapFactory.Options();
                // inSampleSize 4 decodes a quarter of the width and height, one sixteenth of the
                // pixels, so 4000x3000 becomes 1000x750. RGB_565 stores two bytes per pixel
                // instead of four.
                bfoOptions.inSampleSize = 4;//小於？都處理成1
                bfoOptions.inPreferredConfig=Bitmap.Config.RGB_565;
                bfoOptions.inPurgeable=true;
                bfoOptions.inInputShareable=true;
                InputStream in = resolver.openInputStream(imageUri);
                // The stream is closed in finally so it is released even when decoding throws.
                try {
                    bitmap = BitmapFactory.decodeStream(in,null,bfoOptions);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
                Log.e(TAG, "onActivityResult: 图片路径"+imageUri);
                // The reduced bitmap is shown right away, then handed to Tiny, whose callback
                // performs the upload.
                CircleImageView  ivHeadImage= findViewById(R.id.im_personhead);
                ivHeadImage.setImageBitmap(bitmap);
                //压缩
                reducePictureDecodeBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
             // The gallery was opened with exactly one image required and compression on, so the
             // first entry's compressed path is the file to show and upload.
             List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
             Log.e(TAG, "onActivityResult: "+mediaList.size() +"====="+mediaList.get(0).getCompressPath() );
             String imagePath = mediaList.get(0).getCompressPath();
             // decodeFile reads the compressed file at full size, with no sampling as in the
             // camera path.
             Bitmap bmp = BitmapFactory.decodeFile(imagePath);
             CircleImageView  ivHeadImage= findViewById(R.id.im_personhead);
             ivHeadImage.setImageBitmap(bmp);
             upLoadPicture(imagePath);
        }
    }






    private void upLoadPicture(String imagePath) {
        String URL = HttpUtil.headImgUpload;
        // The dialog is dismissed in onError and in the finally of onResponse, so it closes
        // whether or not the reply parses.
        progressDialog = ActivityUtils.showProgressDialog("正在上传文件请稍候...", this);
        // Each upload gets a new short UUID, sent both as imgName and as the name of the file
        // part.
        String fileName = UuidUtils.getShortUUID();
        Map<String, String> params = new HashMap<>();
        params.put("token", (String) SPUtils.get(mContext, "mtoken", ""));
        params.put("imgName", fileName);
        File file = new File(imagePath);
        Log.e(TAG, "upLoadPicture: 打印出封装file的路径"+file.getPath() );
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(URL);
        postFormBuilder.params(params).addFile("file", fileName, file)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Tostutils.showShort(getApplicationContext(), "图片上传失败" + e.getMessage());
                Log.e(TAG, "onError:图片上传失败 " + e.getMessage());
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(String s, int i) {
                Log.e(TAG, "onResponse: " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws JSONException if "data" or "message" is absent, and the
                    // view then keeps showing the local image.
                    String data = jsonObject.getString("data");
                    String message = jsonObject.getString("message");
                    // The image is reloaded from the server only when the reply's message contains
                    // ".png". That message is appended to a fixed image host to form the URL.
                    if (!TextUtils.isEmpty(message) && message.contains(".png")) {
                        GlideUtils.loadImageView(PersonPhotoActivity.this, "http://images.example/" + message, im_personhead);
                        Tostutils.showShort(getApplicationContext(), "图片上传成功！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    progressDialog.dismiss();
                }
            }
        });
    }


    /**
     * Default Tiny options shared by every compression started from this activity.
     */
    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

    public void reducePictureDecodeBitmap(Bitmap bitmap){



        // Compression runs asynchronously. On success the output file path is uploaded the same
        // way as a gallery pick, and on failure only a toast is shown.
        Tiny.getInstance().source(bitmap).asFile().withOptions(options).compress(new FileCallback() {
            @Override public void callback(boolean isSuccess,String outfile) {
                //return the compressed file path
                Log.e(TAG, "callback:图片压缩完成目录 "+outfile);
                if(isSuccess) {
                    upLoadPicture(outfile);
                }else {
                    Toast.makeText(PersonPhotoActivity.this,
                            "图片上传出错啦~", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }



    private void choosePictureFromLocal() {
            // Single-image gallery pick with built-in compression and no camera entry; the result
            // returns to onActivityResult under PictureConfig.CHOOSE_REQUEST.
            PictureSelector.create(PersonPhotoActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .isCamera(false)
                    .compress(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult: 权限处理回调");
        switch (requestCode) {
            case 10001: {
                Log.e(TAG, "onRequestPermissionsResult:打印出权限数组 "+permissions.length+"===="+grantResults.length );
                // Only the first result is checked because request 10001 asks for the camera
                // permission alone. An empty result, as when the request is interrupted, counts as
                // denial.
                if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "onRequestPermissionsResult: 获取权限");
                    takePhoto();
                } else {
                    Log.e(TAG, "onRequestPermissionsResult: 拒绝权限");
                    // 提示，在设置中开启
                    ToastUtils.showLong(this, "请在设置中开启拍照权限");
                    // On denial the app's system settings page is opened so the user can grant the
                    // camera permission there.
                    startActivity(getAppDetailSettingIntent(this));
                }
                break;
            }
        }
    }

    public static Intent getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        // NEW_TASK lets the intent also be started from a context that is not an activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later open the app details screen for this package. Older versions use the
        // legacy InstalledAppDetails component with the package name as an extra.
        if (android.os.Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (android.os.Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return localIntent;
    }

    private void takePhoto() {
        // A millisecond timestamp names each capture in the external cache directory, so repeated
        // shots get separate files. A leftover file with the same name is deleted and recreated
        // empty.
        File outputImage = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // From Android 7.0 a file URI cannot be handed to another app, so a content URI from
        // FileProvider is used. Its authority must match the provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //android7.0以上的URi
            imageUri = FileProvider.getUriForFile(this, "com.tordanix.FileProvider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera app writes the full photo to imageUri instead of returning a thumbnail in the
        // result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }





    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Toasts are posted with runOnUiThread so that these listener callbacks may arrive on any
        // thread.
        runOnUiThread(() -> Toast.makeText(this, "头像上传成功", Toast.LENGTH_LONG).show());
        // The stored head image becomes a URL built from the user id saved under "id", which
        // defaults to -1. The next onCreate loads it.
        String convertImgUrl = ActivityUtils.getImageUrl((Integer) SPUtils.get(PersonPhotoActivity.this, "id", -1));
        //上传成功之后，把图片的地址url存储起来
        SPUtils.put(MyApplication.getAppContext(), "head_img", convertImgUrl);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        runOnUiThread(() -> Toast.makeText(this, "头像上传失败", Toast.LENGTH_LONG).show());
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }
}

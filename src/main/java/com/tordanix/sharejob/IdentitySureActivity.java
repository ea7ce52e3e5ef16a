/*
 * Lets the user pick two or three certificate photos for one work type, shows any photos already
 * on file, uploads the new ones to OSS and then posts the resulting image ids to the backend.
 * startActivity packs the count, type id, name, approval status and image map into the intent, and
 * onCreate reads them back before initView and initData run. Tapping a photo slot opens a dialog
 * that records the slot in currentPosition and launches the gallery picker, whose result is stored
 * in pathMap. Commit requests file names and credentials, ossUpdata uploads each path, and
 * onSuccess posts the record once every upload has reported back.
 */
package com.tordanix.sharejob;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBackSuccess;
import com.tordanix.boss.Interface.OssUpLoadListener;
import com.tordanix.boss.bean.PaperOssBean;
import com.tordanix.databinding.ActivityIdentitySureBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.AliOssUtils;
import com.tordanix.utils.GlideUtils;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ScreenSizeUtils;
import com.tordanix.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IdentitySureActivity extends AppCompatActivity implements View.OnClickListener, OssUpLoadListener {
    private ActivityIdentitySureBinding mBinding;
    /**
     * Replaced in onCreate by the intent extra, so the default only holds until then.
     */
    private String currentWorkTypeId = "1";
    private String currentWorkName = "";
    /**
     * picCount is the number of photo slots in use (2 hides the third), and status selects which
     * approval panel is shown.
     */
    private int picCount, status;
    /**
     * Maps a work type id to the image ids already stored for it; initData uses this to load
     * existing photos.
     */
    private HashMap<Integer, List<Integer>> imageMap;
    private static final String TAG = "IdentitySureActivity";
    /**
     * The 1-based slot (1 to 3) chosen in the dialog, read later by onActivityResult to decide
     * which view and pathMap key receive the picked photo.
     */
    private int currentPosition;
    /**
     * Set by ossUpdata and read by onSuccess, both to filter callbacks and to build the
     * document_img string.
     */
    private List<String> fileNames;
    private int currentSuccessCount = 0;
    /**
     * Keys are 0-based slot indexes (slot 1 becomes key 0), so re-picking a slot overwrites its
     * entry and size() counts distinct slots filled.
     */
    private HashMap<Integer, String> pathMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_identity_sure);
        //设置沉浸式状态栏及导航栏
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        //获取数量和类型id
        picCount = intent.getIntExtra("picCount", -1);
        currentWorkTypeId = intent.getStringExtra("currentWorkTypeId");
        currentWorkName = intent.getStringExtra("typeName");
        status = intent.getIntExtra("status", -1);
        imageMap = (HashMap<Integer, List<Integer>>) bundle.getSerializable("imageMap");
        mBinding.tvPaperType.setText("请上传" + currentWorkName + "证书证件照");
        LogUtils.e(TAG, "onCreate: " + picCount + "====" + currentWorkTypeId + "=====" + currentWorkName);
        //根据不同的数量展示图片视图
        if (picCount == 2) mBinding.llPhoto3.setVisibility(View.GONE);
        //根据不同的状态显示不同的视图信息
        switch (status) {
            case 0:
                //待审核
                mBinding.llProgressing.setVisibility(View.VISIBLE);
                break;
            case 1:
                //失败状态
                mBinding.llFailure.setVisibility(View.VISIBLE);
                break;
            case 2:
                //成功状态
                mBinding.llSuccess.setVisibility(View.VISIBLE);
                break;
        }
        // initData must run after the extras are read, since it depends on imageMap,
        // currentWorkTypeId and picCount.
        initView();
        initData();

    }

    /**
     * 展示自己的界面
     *
     * @param context       上下文
     * @param picCount      图片的数量
     * @param workTypeId    类型id
     * @param typeName      类型的名称
     * @param mapList       图片视图的显示信息
     * @param approveStatus 状态  0待审核 1失败  2成功
     */
    public static void startActivity(Context context, int picCount, String workTypeId, String typeName, HashMap<Integer, List<Integer>> mapList, int approveStatus) {
        // The extra keys here must match the ones onCreate reads.
        Intent intent = new Intent(context, IdentitySureActivity.class);
        intent.putExtra("picCount", picCount);
        intent.putExtra("currentWorkTypeId", workTypeId);
        intent.putExtra("typeName", typeName);
        intent.putExtra("status", approveStatus);
        Bundle bundle = new Bundle();
        // The map travels as a Serializable, which HashMap is, and comes back through the same
        // cast in onCreate.
        bundle.putSerializable("imageMap", mapList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mBinding.llPhoto1.setOnClickListener(this);
        mBinding.llPhoto2.setOnClickListener(this);
        mBinding.llPhoto3.setOnClickListener(this);
        mBinding.tvCommit.setOnClickListener(this);
        mBinding.ivBack.setOnClickListener(v -> finish());//点击返回
    }

    /**
     * 获取图片
     */
    private void initData() {
        //获取保存的id
        int id = (int) SPUtils.get(this, "id", -1);
        // Index i into this array matches the position of the image id in the list.
        ImageView[] imageViews = {mBinding.ivPhoto1, mBinding.ivPhoto2, mBinding.ivPhoto3};
        //获取当前选中的图片的信息
        List<Integer> imgs = imageMap.get(Integer.valueOf(currentWorkTypeId));
        // Existing photos load only when the stored id count equals picCount; with picCount 3 and
        // two stored ids, nothing is shown.
        if (imgs.size() == picCount) {
            for (int i = 0; i < imgs.size(); i++) {
                Integer integer = imgs.get(i);
                String url = ActivityUtils.getImgPaperUrl(currentWorkTypeId, String.valueOf(id), String.valueOf(integer));
                GlideUtils.loadImageView(this, url, imageViews[i]);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: 返回码" + resultCode);
        // 188 is the request code passed to forResult in choosePictureFromLocal; anything else,
        // including a cancelled picker, is ignored.
        if (resultCode != RESULT_OK || requestCode != 188) {
            return;
        } else {
            //从相册中
            List<LocalMedia> list;
            // The picker allows one image, so only the first entry is used, and its compressed
            // path is read because compression is enabled.
            list = PictureSelector.obtainMultipleResult(data);
            Log.e(TAG, "onActivityResult: " + list.size() + "=====" + list.get(0).getCompressPath());
            String compressPath = list.get(0).getCompressPath();
            Log.e(TAG, "onActivityResult:从相册中选择的图片路径： " + compressPath);
            Bitmap bitmap = BitmapFactory.decodeFile(compressPath);
            // Slot 1, 2 or 3 maps to pathMap key 0, 1 or 2, the index ossUpdata later uses to pick
            // a file name.
            switch (currentPosition) {
                case 1:
                    mBinding.ivPhoto1.setImageBitmap(bitmap);
                    pathMap.put(0, compressPath);
                    break;
                case 2:
                    mBinding.ivPhoto2.setImageBitmap(bitmap);
                    pathMap.put(1, compressPath);
                    break;
                case 3:
                    mBinding.ivPhoto3.setImageBitmap(bitmap);
                    pathMap.put(2, compressPath);
                    break;
            }
        }
    }


    /**
     * 从相册选取
     */
    private void choosePictureFromLocal() {
        // Request code 188 is the one onActivityResult checks for.
        PictureSelector.create(IdentitySureActivity.this)//传入Activity
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1) //最大选取数量
                .minSelectNum(1) //最小选取数
                .isCamera(true)//是否使用拍照
                .compress(true)//是否压缩
                .forResult(188);
    }

    @Override
    public void onClick(View v) {
        // The three photo slots open the dialog for slots 1 to 3; commit starts the upload chain.
        switch (v.getId()) {
            case R.id.ll_photo1:
                showPaperDialog(this, 1);
                break;
            case R.id.ll_photo2:
                showPaperDialog(this, 2);
                break;
            case R.id.ll_photo3:
                showPaperDialog(this, 3);
                break;
            case R.id.tv_commit:
                //在这里向后台提交数据
                upLoadPicture(pathMap);
                break;
        }
    }

    public void showPaperDialog(Context context, int type) {
        Dialog dialog = new Dialog(context, R.style.NormalDialogStyle);
        View view1 = View.inflate(MyApplication.getAppContext(), R.layout.dialog_paper_sure, null);
        ImageView ivCancel = (ImageView) view1.findViewById(R.id.iv_cancel);
        TextView tvChoosePhoto = (TextView) view1.findViewById(R.id.bt_choose_photo);
        ImageView ivPicture = (ImageView) view1.findViewById(R.id.iv_picture);
        TextView tvTitle = (TextView) view1.findViewById(R.id.tv_title);
        TextView tv_message = (TextView) view1.findViewById(R.id.tv_message);
        switch (type) {
            case 1:
                //正面
                currentPosition = type;
                ivPicture.setImageResource(R.mipmap.icon_paper_ege_up);
                tvTitle.setText("上传证件正面照");
                tv_message.setText("要求：证件信息清晰。");
                break;
            case 2:
                //反面
                currentPosition = type;
                ivPicture.setImageResource(R.mipmap.icon_paper_ege_down);
                tvTitle.setText("上传证件反面照");
                tv_message.setText("要求：盖章清晰，人证一致，证件信息清晰完整。");
                break;
            case 3:
                //副证
                currentPosition = type;
                ivPicture.setImageResource(R.mipmap.icon_paper_ege_more);
                tvTitle.setText("上传证件附加照");
                tv_message.setText("要求：证件信息清晰完整。");
                break;
        }
        dialog.setContentView(view1);
        //点击外部可消失
        dialog.setCanceledOnTouchOutside(true);
        //调整dialog背景大小
        view1.setMinimumHeight((int) (ScreenSizeUtils.getInstance(MyApplication.getAppContext()).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = (int) (ScreenSizeUtils.getInstance(MyApplication.getAppContext()).getScreenWidth() * 0.75f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
        //点击触发
        ivCancel.setOnClickListener((v1) -> {
            dialog.dismiss();
        });
        // The shared listener set below replaces the earlier cancel handler, and both dismiss the
        // dialog.
        View.OnClickListener listener = clicked -> {
            switch (clicked.getId()) {
                case R.id.iv_cancel:
                    dialog.dismiss();
                    break;
                case R.id.bt_choose_photo:
                    //从图库选择
                    dialog.dismiss();
                    choosePictureFromLocal();
                    break;
            }
        };
        ivCancel.setOnClickListener(listener);
        tvChoosePhoto.setOnClickListener(listener);
        dialog.show();
    }

    /**
     * 上传图片
     */
    public void upLoadPicture(HashMap<Integer, String> pathMap) {
        //首先请求后台问题OSS文件名
        if (pathMap.size() == picCount) {
            // Proceeds only when every slot is filled; with picCount 2, two picked photos give a
            // size of 2 and the request goes out.
            HashMap<String, String> data = new HashMap<>();
            // The backend is asked for one file name per photo for this type id.
            data.put("num", String.valueOf(picCount));
            String imgId = String.valueOf(currentWorkTypeId);
            data.put("id", imgId);
            OkHttp.post(this, HttpUtil.getPaperOssData, data, new HttpCallBackSuccess() {
                @Override
                public void onSuccess(String result, int requestCode) {
                    //解析数据，获取文件名
                    PaperOssBean paperOssBean = new Gson().fromJson(result, PaperOssBean.class);
                    List<String> file_name = paperOssBean.getData().getFileName();
                    // If the returned names do not match the photo count, nothing is uploaded and
                    // the mismatch is only logged.
                    if (file_name.size() == picCount) {
                        //后台返回图片数量没有问题，可以执行图片上传操作
                        ossUpdata(paperOssBean, pathMap);
                    } else {
                        Log.e(TAG, "onSuccess: 后台返回图片数量出问题了");
                    }
                }
            });

        } else {
            ToastUtils.showLong(this, "图片数量不完整，无法提交");
        }
    }

    /**
     * OSS进行上传
     *
     * @param paperOssBean 数据源（其中包括文件名之类的信息）
     * @param pathMap      图片的路径集合
     */
    public void ossUpdata(PaperOssBean paperOssBean, HashMap<Integer, String> pathMap) {
        PaperOssBean.DataBean data = paperOssBean.getData();//当前oss需要上传文件的数据
        fileNames = data.getFileName();//当前上传的文件名
        // A new batch counts its own uploads from zero.
        currentSuccessCount = 0;
        String accessKeyId = data.getAccessKeyId();
        String accessKeySecret = data.getAccessKeySecret();
        String securityToken = data.getSecurityToken();
        Set<Map.Entry<Integer, String>> entries = pathMap.entrySet();
        for (Map.Entry<Integer, String> entry : entries) {
            String path = entry.getValue();
            Integer index = entry.getKey();
            // The slot key selects the file name at the same index, so slot 1 (key 0) is uploaded
            // as fileNames.get(0).
            String fileName = fileNames.get(index);
            Log.e(TAG, "ossUpdata: 上传图片信息：" + path + "====" + fileName);
            // Passing this routes every upload's callbacks to this activity's onSuccess, onFailure
            // and onProgress.
            AliOssUtils.upLoadDataWithNoCallBack(accessKeyId, accessKeySecret, securityToken, fileName, path, this);
        }
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Counts upload callbacks; the record is sent only when the count reaches picCount, so
        // every photo must report success. onFailure does not change the count.
        // An upload of an earlier batch (commit tapped again) is not one of this batch's files.
        if (!fileNames.contains(request.getObjectKey())) return;
        currentSuccessCount++;
        // Equality fires exactly once per batch; with picCount 3, the third matching success sends
        // the record.
        if (currentSuccessCount == picCount) {
            //当前图片全部上传成功
            String documentImg = getDocumentImg(fileNames);
            Log.e(TAG, "onSuccess: " + documentImg);
            //将当前的图片信息上传至后台
            updataInfo(documentImg, currentWorkTypeId);
        }
        Log.e(TAG, "onSuccess: 当前成功数量" + currentSuccessCount);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        //OSS返回上传失败
        Log.e(TAG, "onFailure: 失败了");
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        //返回上传进度
    }

    /**
     * 更新个人信息
     */
    public void updataInfo(String pic, String pid) {
        // document_img carries the bracketed id list built by getDocumentImg, and img_id carries
        // the work type id.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("document_img", pic);
        data.put("img_id", pid);
        String url = HttpUtil.editJobInfo + "info";
        OkHttp.post(this, url, data, new HttpCallBackSuccess() {
            @Override
            public void onSuccess(String result, int requestCode) {
                // On success the user is told to wait for review and the screen closes.
                ToastUtils.showLong(IdentitySureActivity.this, "证件信息提交成功，请等待审核通过");
                finish();
            }
        });
    }

    /**
     * 从文件名中取出最后一个"_"之后、扩展名之前的部分，拼成"[a,b,c]"格式
     *
     * @param file_name 文件名列表
     * @return 拼接后的图片信息
     */
    public String getDocumentImg(List<String> file_name) {
        // Example: ["a_b_12.jpg", "x_7.png"] takes "12" and "7" and returns "[12,7]"; a name
        // without "_" uses the whole name up to its first dot.
        String document_img = "[";
        for (String name : file_name) {
            String[] split = name.split("_");
            // Only the text before the first dot of the last "_" segment is kept, so "a_3.v2.jpg"
            // yields "3".
            String img = split[split.length - 1].split("\\.")[0];
            document_img = document_img + img + ",";
        }
        // Drops the trailing comma; for an empty list this removes the "[" instead, so the result
        // is just "]".
        document_img = document_img.substring(0, document_img.length() - 1);
        document_img = document_img + "]";
        return document_img;
    }
}

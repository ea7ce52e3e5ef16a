/*
 * Shows a user's project pictures in a four-column grid and uploads new ones picked from the
 * gallery. The list reloads from HttpUtil.getProjectList on every onResume and after a finished
 * upload, and refreshData swaps the new URLs into dataList, the list given to ProjectListAdapter.
 * An upload runs in two stages. First, upLoadPicture asks the server for temporary OSS credentials
 * and one object name per picture. Then it hands each compressed file to AliOssUtils with this
 * activity as OssUpLoadListener. The upload callbacks share updataCount, picChooseCount and
 * progressDialog, which onActivityResult sets before the upload starts.
 */
package com.tordanix.sharemodel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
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
import com.tordanix.boss.adapter.ProjectListAdapter;
import com.tordanix.boss.bean.ProjectDataBean;
import com.tordanix.boss.bean.ShareOssParamsMutilateBean;
import com.tordanix.databinding.ActivityProjectListBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.AliOssUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zxy.tiny.Tiny;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectListActivity extends AppCompatActivity implements View.OnClickListener, OssUpLoadListener {
    private static final String TAG = "ProjectListActivity";
    private ActivityProjectListBinding projectListBinding;
    private int uid;
    /**
     * from and uid come from the launching intent and are passed on to ProjectListAdapter; each is
     * 0 when its extra is missing.
     */
    int from;
    private ProjectListAdapter projectListAdapter;
    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * Counts successful OSS puts in the current batch; compared against picChooseCount to detect
     * the last one.
     */
    private int updataCount = 0;
    private int picChooseCount =0;
    private int errorPicCount = 0;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projectListBinding = DataBindingUtil.setContentView(this, R.layout.activity_project_list);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置状态栏背景色透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Intent intent = getIntent();
        from = intent.getIntExtra("from", 0);
        uid = intent.getIntExtra("uid", 0);
        Log.e(TAG, "onCreate: 传入的from和uid==="+from+"===="+uid);
        initView();
        initData();
    }

    public static void startActivity(Context context, int from,int uid) {
        Intent intent = new Intent(context, ProjectListActivity.class);
        intent.putExtra("from",from);
        intent.putExtra("uid",uid);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first show, since onResume follows onCreate, so the initial load happens
        // here rather than in initData.
        getProjectList(String.valueOf(uid));
    }

    private void initView() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
        projectListBinding.rvPersonList.setLayoutManager(gridLayoutManager);
        projectListAdapter = new ProjectListAdapter(this,dataList,from,uid);
        projectListBinding.rvPersonList.setAdapter(projectListAdapter);
    }

    private void initData() {
        projectListBinding.llBack.setOnClickListener(this);
    }

    /**
     * Opens the gallery for 1 to 8 images without the camera; compress(true) is what gives each
     * LocalMedia the compressed path that upLoadPicture sends.
     */
    public void choosePictureFromLocal() {
        PictureSelector.create(ProjectListActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(8)
                .minSelectNum(1)
                .isCamera(false)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: 返回码"+resultCode);
        // A cancelled pick or any other request code is ignored, leaving the counters and dialog
        // untouched.
        if (resultCode==RESULT_OK&&requestCode==PictureConfig.CHOOSE_REQUEST){
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The counters must be set before the upload starts, because the OSS callbacks compare
            // against them as soon as puts finish.
            picChooseCount = selectList.size();
            // 每次新的上传重新计数
            updataCount = 0;
            progressDialog = ActivityUtils.showProgressDialog("正在上传文件请稍候...", this);
            upLoadPicture(selectList);
        }
    }

    /**
     * 上传到OSS
     * @param outfile
     */
    private void upLoadPicture(List<LocalMedia> outfile) {
        int size = outfile.size();
        HashMap<String, String> params = new HashMap<>();
        // num tells the server how many object names to issue; the reply's fileName list is read
        // in step with the chosen pictures.
        params.put("num","" + size);

        OkHttp.post(this, HttpUtil.shareBossProjectListPictureUploadMutil, params, new HttpCallBack() {
            @Override
            public void onNetError(String error) {
                // A failure at this stage only closes the dialog: no pictures are sent and no
                // message is shown.
                progressDialog.dismiss();
            }

            @Override
            public void onServerError(String result, int code) {
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(String result, int code) {
                Log.e(TAG, "onSuccess: 获取oss上传参数");
                //明白了，原来是在这里去处理逻辑 然后还是去上传文件
                Gson gson = new Gson();
                ShareOssParamsMutilateBean ossParamsBean = gson.fromJson(result, ShareOssParamsMutilateBean.class);
                ShareOssParamsMutilateBean.DataBean ossParamsBeanData = ossParamsBean.getData();
                //对象一 key 的名字
                String accessKeyId = ossParamsBeanData.getAccessKeyId();
                //对象一key  的密码
                String accessKeySecret = ossParamsBeanData.getAccessKeySecret();
                String expiration = ossParamsBeanData.getExpiration();
                //临时安全令牌
                String securityToken = ossParamsBeanData.getSecurityToken();
                List<String> fileNames = ossParamsBeanData.getFileName();
                // The i-th returned name becomes the object key for the i-th chosen picture, so
                // the name list must not be longer than outfile, or get(i) throws.
                for (int i = 0; i < fileNames.size(); i++) {
                    AliOssUtils.upLoadData(accessKeyId, accessKeySecret, securityToken, fileNames.get(i), outfile.get(i).getCompressPath(), ProjectListActivity.this);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the back bar is registered with this listener, in initData.
        if (id==R.id.ll_back){
            finish();
        }
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    /**
     * Counts finished puts; when the count reaches the number picked, the batch is done. For
     * example, with 3 picked, the refresh and toast run on the third success.
     */
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        updataCount++;
        if (updataCount==picChooseCount){
            progressDialog.dismiss();
            getProjectList(String.valueOf(uid));
            // The toast goes through runOnUiThread so that it shows on the main thread whichever
            // thread delivers the OSS callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ProjectListActivity.this,"工程图片上传成功",Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Closes the dialog on the first failed put. The batch then never reaches picChooseCount
     * successes (with 3 picked, 2 succeeding and 1 failing, the count stops at 2), so no list
     * refresh or success toast follows for it.
     */
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        errorPicCount++;
        progressDialog.dismiss();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ProjectListActivity.this,"工程图片上传失败",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 获取工程图片列表
     */
    private void getProjectList(String uid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // On success the reply is parsed with Gson into ProjectDataBean, and both its URL list and
        // the whole bean go to refreshData; errors change nothing.
        OkHttp.getWithParams(this, HttpUtil.getProjectList, map, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int code) {
                Gson gson = new Gson();
                ProjectDataBean data = gson.fromJson(result, ProjectDataBean.class);
                List<String> data1 = data.getData();
                refreshData(data1,data);
            }

            @Override
            public void onNetError(String error) {
            }

            @Override
            public void onServerError(String result, int code) {
            }
        });
    }

    private void refreshData(List<String> data,ProjectDataBean projectDataBean) {
        // Both branches replace dataList with the reply and hand the bean to the adapter, so an
        // empty reply clears the grid; the empty case also shows a toast.
        if (data.size() != 0) {

                dataList.clear();
                dataList.addAll(data);
                projectListAdapter.notifyDataSetChanged();
                projectListAdapter.setData(projectDataBean);

        }else {
                dataList.clear();
                dataList.addAll(data);
                projectListAdapter.notifyDataSetChanged();
                projectListAdapter.setData(projectDataBean);
                ToastUtils.showLong(this,"当前用户还没有添加做过的工程哦");
            }
    }
}

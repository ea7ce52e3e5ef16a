/*
 * Shows one user's project pictures in a four-column grid and uploads up to eight gallery images
 * at a time. The list is fetched again on every onResume and after a fully successful batch. For
 * an upload the server is first asked for OSS credentials and a list of object names, and the i-th
 * name is paired with the i-th picked image. The OSS callbacks then count successes against the
 * size of the batch.
 */
package com.tordanix.kuaijijob;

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
import com.tordanix.boss.adapter.ProjectListKuaiJiAdapter;
import com.tordanix.boss.bean.ProjectDataBean;
import com.tordanix.boss.bean.ShareOssParamsMutilateBean;
import com.tordanix.databinding.ActivityProjectListKuaijiBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.AliOssUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zxy.tiny.Tiny;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectListKuaiJiActivity extends AppCompatActivity implements View.OnClickListener, OssUpLoadListener {
    private static final String TAG = "ProjectListActivity";
    private ActivityProjectListKuaijiBinding projectListBinding;
    private ProgressDialog progressDialog;
    private int uid;
    /**
     * Passed on to the adapter together with uid.
     */
    int from;
    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
    /**
     * The adapter gets this same list instance, so refreshData changes it in place rather than
     * replacing it.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    private ProjectListKuaiJiAdapter ProjectListKuaiJiAdapter;
    /**
     * The three counters belong to one batch and are reset in onActivityResult before each upload.
     */
    private int updataCount = 0;//上传成功的数量
    private int picChooseCount = 0;//一次选择的文件数量
    private int errorPicCount = 0;//上传失败的数量


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projectListBinding = DataBindingUtil.setContentView(this, R.layout.activity_project_list_kuaiji);
        if (Build.VERSION.SDK_INT >= 19) {//兼容4.4以上版本的沉浸式状态栏   沉浸式状态栏的实现
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);  //导航栏
        }
        //取出跳转标记
        final Intent intent = getIntent();
        from = intent.getIntExtra("from", 0);
        uid = intent.getIntExtra("uid", 0);
        Log.e(TAG, "onCreate: 传入的from和uid===" + from + "====" + uid);
        initView();
        initData();
    }

    public static void startActivity(Context context, int from, int uid) {
        Intent starter = new Intent(context, ProjectListKuaiJiActivity.class);
        starter.putExtra("from", from);
        starter.putExtra("uid", uid);
        context.startActivity(starter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从后台重回页面 刷新数据
        getProjectList(String.valueOf(uid));
    }

    private void initView() {
        //四列网格布局
        GridLayoutManager mLayoutManager = new GridLayoutManager(ProjectListKuaiJiActivity.this, 4);
        //设置布局管理器
        projectListBinding.rvPersonList.setLayoutManager(mLayoutManager);
        //设置Adapter
        ProjectListKuaiJiAdapter = new ProjectListKuaiJiAdapter(ProjectListKuaiJiActivity.this, dataList, from, uid);
        projectListBinding.rvPersonList.setAdapter(ProjectListKuaiJiAdapter);
    }

    private void initData() {
        projectListBinding.llBack.setOnClickListener(this);
    }


    /**
     * Up to eight images, with the picker's compression on; results come back under request code
     * 188.
     */
    public void choosePictureFromLocal() {
        PictureSelector.create(ProjectListKuaiJiActivity.this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(8)
                .minSelectNum(1)
                .isCamera(false)
                .compress(true)
                .forResult(188);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: 返回码" + resultCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    //记录本次选择的图片数量，并重新开始计数
                    picChooseCount = selectList.size();
                    updataCount = 0;
                    errorPicCount = 0;
                    // The dialog is opened here, before the credentials request, and closed on the
                    // last success, on any failure, or on a request error.
                    progressDialog = ActivityUtils.showProgressDialog("正在上传文件请稍候...", ProjectListKuaiJiActivity.this);
                    upLoadPicture(selectList);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取oss上传参数后逐张上传选择的图片
     *
     * @param outfile 从相册中选择的图片
     */
    private void upLoadPicture(List<LocalMedia> outfile) {
        //图片数量
        int count = outfile.size();
        //参数
        HashMap<String, String> params = new HashMap<>();
        // Sends the user id and the number of images; the loop below runs over the names that come
        // back, not over the selection.
        params.put("id", "" + uid);
        params.put("num", "" + count);
        OkHttp.post(ProjectListKuaiJiActivity.this, HttpUtil.kuaiJiProjectListPictureUploadMutil, params, new HttpCallBack() {
            @Override
            public void onSuccess(String json, int code) {
                Log.e(TAG, "onSuccess: 获取oss上传参数");
                ShareOssParamsMutilateBean shareOSSParamsBean = new Gson().fromJson(json, ShareOssParamsMutilateBean.class);
                ShareOssParamsMutilateBean.DataBean data = shareOSSParamsBean.getData();
                String accessKeyId = data.getAccessKeyId();
                String accessKeySecret = data.getAccessKeySecret();
                data.getExpiration();
                String securityToken = data.getSecurityToken();
                List<String> fileNameList = data.getFileName();
                for (int i = 0; i < fileNameList.size(); i++) {
                    // Each upload reports to this activity's onSuccess or onFailure, so the upload
                    // calls are counted there.
                    AliOssUtils.upLoadData(accessKeyId, accessKeySecret, securityToken, fileNameList.get(i), outfile.get(i).getCompressPath(), ProjectListKuaiJiActivity.this);
                }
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }


    /**
     * 统计上传成功的数量，全部成功后关闭加载框并同步网络数据
     */
    @Override
    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
        //上传完成后续操作
        updataCount++;
        // The list is reloaded only when successes equal the number picked; with 3 picked and 1
        // failure the count stops at 2, so neither the reload nor the success toast happens.
        if (updataCount == picChooseCount) {
            progressDialog.dismiss();
            //刷新数据
            getProjectList(String.valueOf(uid));
            runOnUiThread(() -> {
                Toast.makeText(this, "工程图片上传成功", Toast.LENGTH_LONG).show();
            });

        }

    }

    /**
     * 统计上传失败的数量，关闭加载框并提示
     */
    @Override
    public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
        errorPicCount++;
        // The first failure closes the dialog, even while other uploads of the batch are still
        // running.
        progressDialog.dismiss();
        runOnUiThread(() -> {
            Toast.makeText(this, "工程图片上传失败", Toast.LENGTH_LONG).show();
        });

    }

    @Override
    public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {

    }

    /**
     * Fetches the picture names for the given id; on a network or server error the list stays as
     * it was.
     */
    private void getProjectList(String id) {
        HashMap<String, String> paramsProjectList = new HashMap<>();
        paramsProjectList.put("id", id);
        OkHttp.getWithParams(ProjectListKuaiJiActivity.this, HttpUtil.getProjectListKuaiJi, paramsProjectList, new HttpCallBack() {
            @Override
            public void onSuccess(String json, int code) {
                ProjectDataBean projectDataBean = new Gson().fromJson(json, ProjectDataBean.class);
                List<String> dataList = projectDataBean.getData();
                refreshData(dataList, projectDataBean);
            }

            @Override
            public void onNetError(String errorMsg) {
            }

            @Override
            public void onServerError(String errorJson, int errorCode) {

            }
        });
    }

    /**
     * Both branches replace the list and rebind the adapter, and setData follows the notify call;
     * an empty result also shows a toast.
     */
    private void refreshData(List<String> dataList1, ProjectDataBean dataBean) {
        if (dataList1.size() != 0) {
            //刷新数据
            dataList.clear();
            dataList.addAll(dataList1);
            ProjectListKuaiJiAdapter.notifyDataSetChanged();
            ProjectListKuaiJiAdapter.setData(dataBean);
        } else {
            dataList.clear();
            dataList.addAll(dataList1);
            ProjectListKuaiJiAdapter.notifyDataSetChanged();
            ProjectListKuaiJiAdapter.setData(dataBean);
            ToastUtils.showLong(ProjectListKuaiJiActivity.this, "当前用户还没有添加做过的工程哦");
        }


    }

}

/*
 * Collects photo paths for a grid, either from the multi-image selector (up to 8 picks) or from
 * the camera. A chooser dialog opens with the screen. Its album and camera rows first check
 * WRITE_EXTERNAL_STORAGE or CAMERA, and when the permission is missing, onRequestPermissionsResult
 * resumes the same action once it is granted. onActivityResult feeds both sources into lists,
 * which YGZPAdapter renders. mSelectPath remembers the last selector result so that a new
 * selection replaces it, while camera shots accumulate.
 */
package com.tordanix.gongzuo.activity;

import android.Manifest.permission;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.gongzuo.adapter.YGZPAdapter;
import com.tordanix.gongzuo.view.MyDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class YGZPActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout Lin_back;
    private TextView tv_sczp;
    private GridView gv_sjpz;

    /**
     * Last paths returned by the selector; they are sent back as the preselection and used to
     * strip the old picks from lists.
     */
    private ArrayList<String> mSelectPath=new ArrayList<>();
    /**
     * Codes 1 and 2 tag activity results and 4 and 5 tag permission requests; onActivityResult and
     * onRequestPermissionsResult switch on them.
     */
    private static final int REQUEST_CODE=1;//选择照片
    private static final int REQUEST_CODES = 2;//照相
    private static final int REQUEST_TAKE_PHOTO_PERMISSION = 4;//拍照权限
    private static final int REQUEST_TAKE_WRITE_PERMISSION=5;//相片权限


    /**
     * Built once by dialog() during innt; the same instance is dismissed after a source is
     * launched.
     */
    private Dialog mDialog;//dialog
    //dialog控件
    private TextView tv_xc, tv_zx, tv_qx;
    private Uri imageUri;
    /**
     * Camera target file, kept in a field so onActivityResult can add its path after the camera
     * returns.
     */
    private File output;
    private YGZPAdapter ygzpAdapter;
    /**
     * Shared list handed to the adapter; each source appends to it before the adapter is
     * refreshed.
     */
    private List<String> lists;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_ygzp);
        // inntView runs first so the grid and adapter exist, then the chooser is shown straight
        // away.
        inntView();
        dialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_xc:
                //相册
                takeWRITERequestPermission();
                break;

            case R.id.tv_zx:
                //拍
                takePhotoRequestPermission();
                break;
            case R.id.tv_qx:
                //取消
                mDialog.dismiss();
                break;

            case R.id.Lin_back:
                finish();
                break;
        }

    }


    //调用相册
    private void xiangce( ) {
        // EXTRA_SHOW_CAMERA lets the selector offer its own camera cell, separate from
        // takephoto().
        Intent intent = new Intent(YGZPActivity.this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // 最大图片选择数量
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 8);
        // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        // 默认选择图片,回填选项(支持String ArrayList)
        intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mSelectPath);

        // The chosen paths come back to onActivityResult under REQUEST_CODE.
        startActivityForResult(intent, REQUEST_CODE);

    }
    private void inntView() {
        Lin_back=(LinearLayout) find(R.id.Lin_back);
        tv_sczp=(TextView)find(R.id.tv_sczp);
        gv_sjpz=(GridView)find(R.id.gv_sjpz);

        Lin_back.setOnClickListener(this);

        lists = new ArrayList<>();
        //得到选择的照片集合传递到adapter中显示
        ygzpAdapter = new YGZPAdapter(lists,this);
        // The adapter holds the same list object, and SetYGZPAdapter passes it again before each
        // refresh.
        gv_sjpz.setAdapter(ygzpAdapter);

    }

    //Dialog控件
    private void dialog() {
        View view=View.inflate(this,R.layout.ygzp_dialog,null);
        // MyDialog receives the inflated view, and its three rows are wired to this activity's
        // onClick.
        mDialog = new MyDialog(this, view);

        //dialog控件
        tv_xc=(TextView)view.findViewById(R.id.tv_xc);
        tv_zx=(TextView)view.findViewById(R.id.tv_zx);
        tv_qx=(TextView)view.findViewById(R.id.tv_qx);

        tv_xc.setOnClickListener(this);
        tv_zx.setOnClickListener(this);
        tv_qx.setOnClickListener(this);

        mDialog.show();


    }


    //拍照
    private void takephoto(){
        // Photos go to a 拍照 folder at the root of external storage, which a single mkdir creates
        // if it is absent.
        File file = new File(Environment.getExternalStorageDirectory(), "拍照");
        //若该文件夹不存在就创建此文件
        if (!file.exists()) {
            file.mkdir();
        }
        // Naming by current milliseconds gives each shot a new file name.
        output = new File(file,System.currentTimeMillis()+".jpg");
        //创建一个文件保存这张照片
        try {
            // An existing file with that name is replaced by an empty one. A failure here is only
            // logged and the camera is still launched. The Uri built below goes in EXTRA_OUTPUT,
            // so the camera writes the full image into this file.
            if (output.exists()) {
                output.delete();
            }
            output.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //将file对象转换为Uri形式
        imageUri = Uri.fromFile(output);
        //创建一个照相的意图
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //添加一个额外的数据，并且记录了这张照片的Uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        //最后启动相机【带有返回数据】
        startActivityForResult(intent, REQUEST_CODES);
    }

    //调用相机
    private void takePhotoRequestPermission() {
        // A request (code 4) goes out only when CAMERA is not granted, and the camera then starts
        // from onRequestPermissionsResult; with the permission held, the camera opens now and the
        // chooser closes.
        if (ContextCompat.checkSelfPermission(this, permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{permission.CAMERA}, REQUEST_TAKE_PHOTO_PERMISSION);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission.CAMERA}, REQUEST_TAKE_PHOTO_PERMISSION);
            }
        } else {
            takephoto();
            mDialog.dismiss();
        }
    }

    //调用文件写入相册
    private void takeWRITERequestPermission(){
        // The album path is gated on WRITE_EXTERNAL_STORAGE with code 5 and otherwise follows the
        // camera flow.
        if (ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{permission.WRITE_EXTERNAL_STORAGE}, REQUEST_TAKE_WRITE_PERMISSION);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission.WRITE_EXTERNAL_STORAGE}, REQUEST_TAKE_WRITE_PERMISSION);
            }
        }else{
            xiangce();
            mDialog.dismiss();
        }
    }

    //权限请求回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked because each request asks for a single permission; an
        // empty array counts as a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_TAKE_PHOTO_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takephoto();
                mDialog.dismiss();
            }else {
                Toast.makeText(this, "拒绝将影响相机正常使用！", Toast.LENGTH_SHORT).show();
            }
        }else if(requestCode==REQUEST_TAKE_WRITE_PERMISSION){
            if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                xiangce();
                mDialog.dismiss();
            }else{
                //拒绝
                Toast.makeText(this,"拒绝将影响相册的使用！",Toast.LENGTH_SHORT).show();
            }
        }
    }

    //回调函数
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            //相片返回
            case REQUEST_CODE:
                if (data != null){
                    // The returned list includes the preselected paths, so the previous picks
                    // are removed from lists before the returned ones are appended.
                    lists.removeAll(mSelectPath);
                    // Example: lists [cam1, a, b] with mSelectPath [a, b] and a returned selection
                    // [a, c] becomes [cam1] after removeAll, then [cam1, a, c].
                    mSelectPath=data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    for(int i=0;i<mSelectPath.size();i++){
                        lists.add(mSelectPath.get(i));
                    }
                    ygzpAdapter.SetYGZPAdapter(lists);
                    ygzpAdapter.notifyDataSetChanged();
                }
                break;
            //拍照返回
            case REQUEST_CODES:
                // Success is judged by RESULT_OK, and the path comes from the output field rather
                // than the result intent, so a cancelled shot adds nothing.
                if (resultCode == RESULT_OK && output != null){
                    lists.add(output.getAbsolutePath());
                    ygzpAdapter.SetYGZPAdapter(lists);
                    ygzpAdapter.notifyDataSetChanged();
                }
                break;

        }
    }
}

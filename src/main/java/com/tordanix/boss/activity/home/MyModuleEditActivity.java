/*
 * Lets the user change which home modules are shown and in what order, working on the list of
 * 1-based module numbers handed in by MoreModuleActivity. A grid at the top shows the list through
 * HomeModuleAdapter, and eighteen add/delete icons below show for each module whether it is in the
 * list. Every change edits layoutList in place, then notifies the adapter and calls
 * refreshBottomUi so grid and icons agree. Tapping an icon adds its module (up to nine) or removes
 * it, tapping a grid item removes that position, and save sends the list as a comma-separated
 * string and closes on success.
 */
package com.tordanix.boss.activity.home;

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
import android.widget.ImageView;

import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBackSuccess;
import com.tordanix.boss.adapter.HomeModuleAdapter;
import com.tordanix.databinding.ActivityMyModuleEditBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 我的模块编辑页面, 这里需要注意两个集合: layoutNameList, layoutList
 *
 */
public class MyModuleEditActivity extends AppCompatActivity implements View.OnClickListener, HomeModuleAdapter.OnItemClickListener {

    private static final String TAG = "MyModuleEditActivity";
    private ActivityMyModuleEditBinding mBinding;
    private Integer[] imageResourseArray;
    private List<Integer> imageResourseList;
    /**
     * Maps module number n to imageResourseArray[n-1], for example 5 to icon_edit_5.
     */
    private HashMap<Integer, Integer> imageResMap;
    /**
     * Read from the intent and edited in place; an add happens only for a number not already
     * present.
     */
    private ArrayList<Integer> layoutList;
    /**
     * The name of module n sits at index n-1, in the same order as the icons.
     */
    private ArrayList<String> layoutNameList = new ArrayList<>();
    private HomeModuleAdapter homeModuleAdapter;
    /**
     * The eighteen add/delete icons in module order, so position i-1 belongs to module i;
     * refreshBottomUi and addOrDeleteOption depend on this order.
     */
    private ArrayList<ImageView> imageAddOrDeletes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_my_module_edit);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Bundle extras = getIntent().getExtras();
        // The extras must carry layoutList under this key; the static startActivity below is the
        // entry that puts it there.
        this.layoutList = (ArrayList<Integer>) extras.getSerializable("layoutList");
        initView();
        initData();
    }



    private void initView() {
        mBinding.ivOption1.setOnClickListener(this);
        mBinding.ivOption2.setOnClickListener(this);
        mBinding.ivOption3.setOnClickListener(this);
        mBinding.ivOption4.setOnClickListener(this);
        mBinding.ivOption5.setOnClickListener(this);
        mBinding.ivOption6.setOnClickListener(this);
        mBinding.ivOption7.setOnClickListener(this);
        mBinding.ivOption8.setOnClickListener(this);
        mBinding.ivOption9.setOnClickListener(this);
        mBinding.ivOption10.setOnClickListener(this);
        mBinding.ivOption11.setOnClickListener(this);
        mBinding.ivOption12.setOnClickListener(this);
        mBinding.ivOption13.setOnClickListener(this);
        mBinding.ivOption14.setOnClickListener(this);
        mBinding.ivOption15.setOnClickListener(this);
        mBinding.ivOption16.setOnClickListener(this);
        mBinding.ivOption17.setOnClickListener(this);
        mBinding.ivOption18.setOnClickListener(this);
        //回退按钮，进行回退
        mBinding.ivBack.setOnClickListener((v)->{
            finish();
        });
        //进行保存数据
        mBinding.tvSave.setOnClickListener((v)->{
            saveData();
        });
    }

    private void initData() {
        // Collections must exist before the adapter receives them and before refreshBottomUi reads
        // imageAddOrDeletes.
        initCollections();
        initRecyclerView();
        refreshBottomUi();
    }

    /**
     * 初始化几个装数据的集合
     */
    private void initCollections() {
        imageResourseArray = new Integer[]{
                R.mipmap.icon_edit_1,R.mipmap.icon_edit_2,
                R.mipmap.icon_edit_3,R.mipmap.icon_edit_4,
                R.mipmap.icon_edit_5,R.mipmap.icon_edit_6,
                R.mipmap.icon_edit_7,R.mipmap.icon_edit_8,
                R.mipmap.icon_edit_9,R.mipmap.icon_edit_10,
                R.mipmap.icon_edit_11,R.mipmap.icon_edit_12,
                R.mipmap.icon_edit_13,R.mipmap.icon_edit_14,
                R.mipmap.icon_edit_15,R.mipmap.icon_edit_16,
                R.mipmap.icon_edit_17,R.mipmap.icon_edit_18
        };
        imageResourseList = Arrays.asList(imageResourseArray);
        //初始化图片资源id Map
        imageResMap=new HashMap<>();
        // Keys run 1 to 18 to match the 1-based module numbers in layoutList.
        for(int i=1;i<=18;i++){
            imageResMap.put(i,imageResourseArray[i-1]);
        }
        Collections.addAll(imageAddOrDeletes, mBinding.ivOption1, mBinding.ivOption2, mBinding.ivOption3
                ,mBinding.ivOption4, mBinding.ivOption5, mBinding.ivOption6
                ,mBinding.ivOption7, mBinding.ivOption8, mBinding.ivOption9
                ,mBinding.ivOption10, mBinding.ivOption11, mBinding.ivOption12,mBinding.ivOption13,mBinding.ivOption14,
                mBinding.ivOption15,mBinding.ivOption16,mBinding.ivOption17,mBinding.ivOption18);
        Collections.addAll(layoutNameList, "发布特种岗位", "发布帮工", "发布点工", "发布小包工 ", "找帮工",
                "找点工", "找小包工", "找老板", "建筑招聘", "快机租赁", "驾驶员招聘", "快工圈", "快工帮购",
                "快工助学", "快工救援", "快工保险", "企业招聘", "法律援助");
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        // The grid lays out modules five per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mBinding.rvModule.setLayoutManager(gridLayoutManager);
        homeModuleAdapter = new HomeModuleAdapter(layoutList,imageResourseList,layoutNameList,this);
        homeModuleAdapter.setOnItemClickListener(this);
        mBinding.rvModule.setAdapter(homeModuleAdapter);
        mBinding.rvModule.setHasFixedSize(true);
    }

    /**
     * startActivity
     * @param context
     * @param layoutList
     */
    public static void startActivity(Context context, ArrayList<Integer> layoutList) {

        Intent intent = new Intent(context, MyModuleEditActivity.class);
        Bundle bundle = new Bundle();
        // ArrayList is Serializable, so the list travels in the Bundle and this screen gets it
        // back through getSerializable.
        bundle.putSerializable("layoutList",layoutList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 创建添加和删除的点击监听
     * @param view
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.iv_option1:
            case R.id.iv_option2:
            case R.id.iv_option3:
            case R.id.iv_option4:
            case R.id.iv_option5:
            case R.id.iv_option6:
            case R.id.iv_option7:
            case R.id.iv_option8:
            case R.id.iv_option9:
            case R.id.iv_option10:
            case R.id.iv_option11:
            case R.id.iv_option12:
            case R.id.iv_option13:
            case R.id.iv_option14:
            case R.id.iv_option15:
            case R.id.iv_option16:
            case R.id.iv_option17:
            case R.id.iv_option18:
                // All eighteen icons share one handler, which finds the module by identity rather
                // than by id.
                addOrDeleteOption(view);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新底部的 UI
     */
    public void refreshBottomUi(){
        //遍历 imageAddOrDeletes
        for (int index=1; index<=this.imageAddOrDeletes.size();index++){
            //判断主页的布局 layoutList 中是否包含 index
            if (layoutList.contains(index)){
                imageAddOrDeletes.get(index-1).setImageResource(R.mipmap.icon_edit_delete);
            }else {
                imageAddOrDeletes.get(index-1).setImageResource(R.mipmap.icon_edit_add);
            }
        }

    }

    /**
     * 进行添加和删除的 Option
     * @param view
     */
    public void addOrDeleteOption(View view){
        // The loop position i doubles as the module number, which is why imageAddOrDeletes must
        // stay in module order.
        for (int i=1; i<=this.imageAddOrDeletes.size(); i++){
            ImageView imageView = this.imageAddOrDeletes.get(i-1);
            if (imageView==view){
                if (layoutList.contains(i)){
                    // Integer.valueOf makes this remove by value; remove(i) with a plain int would
                    // remove the entry at position i instead.
                    layoutList.remove(Integer.valueOf(i));
                    homeModuleAdapter.notifyDataSetChanged();
                    refreshBottomUi();
                }else {
                    // The cap is nine: with nine entries a further add is refused with a toast,
                    // while removal is always allowed.
                    if(layoutList.size() < 9){
                        layoutList.add(i);
                        homeModuleAdapter.notifyDataSetChanged();
                        refreshBottomUi();
                    }else {
                        ToastUtils.showLong(this,"您最多能够添加9个应用哦~");
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // Here the int overload removes by position, matching the order the grid shows.
        layoutList.remove(position);
        homeModuleAdapter.notifyDataSetChanged();
        refreshBottomUi();
    }

    private void saveData() {
        String layout="";
        // Builds the upload string; [2, 5, 9] becomes 2,5,9, and the trailing comma is cut below.
        for(Integer i:layoutList){
            layout=layout+i+",";
        }
        // An empty list leaves the string empty, so nothing is sent and the user stays on the
        // page.
        if(layout.isEmpty()){
            ToastUtils.showLong(this,"您没有选择任何应用，无法保存，请重新选择");
            return;
        }
        layout=layout.substring(0,layout.length()-1);
        Log.e(TAG, "saveData:布局id： "+layout);

        HashMap<String,String> map=new HashMap<>();
        map.put("layout",layout);
        // The page closes only in the success callback, so when the callback does not run the user
        // stays on the page with the edits intact.
        OkHttp.post(this, HttpUtil.setHomeLayout, map, new HttpCallBackSuccess() {
            @Override
            public void onSuccess(String json, int errCode) {

                ToastUtils.showLong(MyModuleEditActivity.this,"应用编辑完成");
                MyModuleEditActivity.this.finish();
            }
        });
    }
}

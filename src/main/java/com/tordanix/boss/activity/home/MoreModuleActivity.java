/*
 * Shows the grid of module tiles and a strip previewing the user's chosen home modules. The chosen
 * modules come from the server on every onResume as a list of 1-based module numbers, kept in
 * layoutList and drawn by refreshUi through imageResourseList, which initData fills during
 * onCreate before that. The edit button hands the same list to MyModuleEditActivity, and since the
 * fetch repeats on each resume, the strip shows what the editor saved once the user comes back.
 * Tile clicks open the matching feature screen, some after setting shared flags in Constant, while
 * a few only show a toast.
 */
package com.tordanix.boss.activity.home;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBackSuccess;
import com.tordanix.boss.bean.HomeLayoutBean;
import com.tordanix.boss.dotwork.DingBanActivity;
import com.tordanix.boss.dotwork.DotWorkNewActivity;
import com.tordanix.databinding.ActivityMoreModuleBinding;
import com.tordanix.friendscircle.CircleListActivity;
import com.tordanix.http.HttpUtil;
import com.tordanix.sharejob.RecruitActivity;
import com.tordanix.sharemodel.ShareActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MoreModuleActivity extends AppCompatActivity implements View.OnClickListener {


    private ActivityMoreModuleBinding mBinding;
    /**
     * Module numbers in display order, 1-based; stays null until the first fetch succeeds, which
     * is why the edit button checks it.
     */
    private ArrayList<Integer> layoutList;
    /**
     * Entry n-1 is the icon for module n; the list below is a fixed-size view over this array.
     */
    private Integer[] imageResourseArray;
    private List<Integer> imageResourseList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_more_module);
        // Translucent status and navigation bar flags exist only from KitKat on, so older devices
        // skip them.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in onCreate lets the preview pick up changes saved by the
        // editor when the user returns.
        super.onResume();
        //获取我的应用布局列表集合
        getModuleList();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MoreModuleActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        //返回
        mBinding.ivBack.setOnClickListener((view)->finish());
        //编辑
        mBinding.tvEdit.setOnClickListener((view)->{
            // Tapping edit before the first fetch has answered does nothing rather than passing a
            // null list.
            if (this.layoutList!=null) {
                MyModuleEditActivity.startActivity(this, this.layoutList);
            }
        });

        // Tiles flItem1 to flItem18 all share the onClick below, which dispatches on the view id.
        mBinding.flItem1.setOnClickListener(this);
        mBinding.flItem2.setOnClickListener(this);
        mBinding.flItem3.setOnClickListener(this);
        mBinding.flItem4.setOnClickListener(this);
        mBinding.flItem5.setOnClickListener(this);
        mBinding.flItem6.setOnClickListener(this);
        mBinding.flItem7.setOnClickListener(this);
        mBinding.flItem8.setOnClickListener(this);
        mBinding.flItem9.setOnClickListener(this);
        mBinding.flItem10.setOnClickListener(this);
        mBinding.flItem11.setOnClickListener(this);
        mBinding.flItem12.setOnClickListener(this);
        mBinding.flItem13.setOnClickListener(this);
        mBinding.flItem14.setOnClickListener(this);
        mBinding.flItem15.setOnClickListener(this);
        mBinding.flItem16.setOnClickListener(this);
        mBinding.flItem17.setOnClickListener(this);
        mBinding.flItem18.setOnClickListener(this);

    }

    private void initData() {

        // Order matters: index k-1 must hold the icon for module k so that the server's module
        // numbers map straight to images.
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
    }

    private void getModuleList() {
        // Posts with no parameters; everything after the reply happens in the callback.
        OkHttp.post(this, HttpUtil.getHomeLayout,null, new HttpCallBackSuccess() {
            @Override
            public void onSuccess(String json, int errCode) {

                // The reply is parsed into HomeLayoutBean and data.layout replaces the previous
                // list reference.
                HomeLayoutBean homeLayoutBean = new Gson().fromJson(json, HomeLayoutBean.class);
                ArrayList<Integer> layout = homeLayoutBean.getData().getLayout();
                MoreModuleActivity.this.layoutList = layout;
                //刷新主页底部
                refreshUi();
            }
        });
    }

    //更新主页底部 ui
    private void refreshUi() {
        // Clearing first keeps repeated resumes from stacking duplicate icons in the strip.
        mBinding.llGroup.removeAllViews();
        for (int i=0; i<layoutList.size();i++){
            // Only the first six modules get an icon; with eight entries, indices 0 to 5 are drawn
            // and the rest are represented by the extra icon added below.
            if (i<6) {
                Integer moduleIndex = layoutList.get(i);
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                //获取LinearLayout.LayoutParams
                ImageView imageView = (ImageView) layoutInflater.inflate(R.layout.item_imageview_more_module, mBinding.llGroup, false);
                // Module numbers are 1-based, so module 3 loads imageResourseList.get(2), which is
                // icon_edit_3.
                imageView.setImageResource(imageResourseList.get(moduleIndex - 1));
                mBinding.llGroup.addView(imageView);
            }
        }
        // Any list longer than six adds one icon_edit_module_more view, so the strip holds at most
        // seven views.
        if (layoutList.size()>6){
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            //获取LinearLayout.LayoutParams
            ImageView imageView = (ImageView) layoutInflater.inflate(R.layout.item_imageview_more_module, mBinding.llGroup, false);
            imageView.setImageResource(R.mipmap.icon_edit_module_more);
            mBinding.llGroup.addView(imageView);
        }
    }

    @Override
    public void onClick(View view) {
        // One Intent variable is reused by the cases that build an Intent; the others launch
        // through helpers.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.fl_item1:
                //发布特种岗位
                DingBanActivity.startActivity(this);
                break;
            case R.id.fl_item2:
                //发布帮工
                intent = new Intent(this, DotWorkNewActivity.class);
                // Items 2, 3 and 4 open the same DotWorkNewActivity and differ only in the from
                // extra, 1, 2 or 3.
                intent.putExtra("from",1);
                startActivity(intent);
                // Of the tiles, only item 2 sets Constant.initNUm, to 2, after starting the
                // screen.
                Constant.initNUm=2;
                break;
            case R.id.fl_item3:
                //发布点工
                intent=new Intent(this, DotWorkNewActivity.class);
                intent.putExtra("from",2);
                startActivity(intent);
                break;
            case R.id.fl_item4:
                //发布小包工
                intent=new Intent(this, DotWorkNewActivity.class);
                intent.putExtra("from",3);
                startActivity(intent);
                break;
            case R.id.fl_item5:
                //找帮工
                Constant.bossCode=1;
                Constant.isFollow = false;
                ActivityUtils.skipActivity(this, ShareActivity.class);
                break;
            case R.id.fl_item6:
                //找点工
                Constant.bossCode=2;
                Constant.isFollow = false;
                ActivityUtils.skipActivity(this, ShareActivity.class);
                break;
            case R.id.fl_item7:
                //找小包工
                Constant.bossCode=3;
                Constant.isFollow = false;
                ActivityUtils.skipActivity(this, ShareActivity.class);
                break;
            case R.id.fl_item8:
                //找老板
                Constant.bossCode=4;
                Constant.isFollow = false;
                ActivityUtils.skipActivity(this, ShareActivity.class);
                break;
            case R.id.fl_item9:
                //建筑招聘
                ActivityUtils.skipActivity(this, RecruitActivity.class);
                break;
            case R.id.fl_item10:
                //快机租赁
                ActivityUtils.skipActivity(this, LawActivity.class);
                break;
            case R.id.fl_item11:
                //驾驶员招聘
                ActivityUtils.skipActivity(this, LawActivity.class);
                break;
            case R.id.fl_item12:
                //快工圈
                CircleListActivity.startActivity(this);
                break;
            case R.id.fl_item13:
                //快工帮购
                ToastUtils.showLong(this,"当前模块正在开发中，敬请期待~");
                break;
            case R.id.fl_item14:
                //快工助学
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.fl_item15:
                //快工救援
                ActivityUtils.skipActivity(this, RescueActivity.class);
                break;
            case R.id.fl_item16:
                //快工保险
                ToastUtils.showLong(this,"当前模块正在开发中，敬请期待~");
                break;
            case R.id.fl_item17:
                //企业招聘
                ToastUtils.showLong(this,"当前模块正在开发中，敬请期待~");
                break;

            // Ids without a case do nothing.
            default:
                break;
        }

    }
}

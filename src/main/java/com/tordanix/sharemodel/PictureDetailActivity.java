/*
 * Shows a full-screen pager over a project's picture URLs with a "current/total" title. onCreate
 * takes a Serializable ProjectDataBean and a start index from the intent, and closes at once if
 * the bean is absent. Otherwise initData copies the bean's URL list into urls and feeds it to
 * MyImageAdapter on the ViewPager. It then jumps to the start index and keeps the title in step as
 * pages change.
 */
package com.tordanix.sharemodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.tordanix.R;
import com.tordanix.boss.adapter.MyImageAdapter;
import com.tordanix.boss.bean.ProjectDataBean;
import com.tordanix.databinding.ActivityPictureDetailBinding;

import java.util.ArrayList;
import java.util.List;

public class PictureDetailActivity extends AppCompatActivity {

    private ActivityPictureDetailBinding pictureDetailBinding;
    private MyImageAdapter myImageAdapter;
    private int currentPosition;
    private ProjectDataBean projectDataBean;
    private ArrayList<String> urls = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pictureDetailBinding = DataBindingUtil.setContentView(this, R.layout.activity_picture_detail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置状态栏背景色透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        projectDataBean = extras == null ? null : (ProjectDataBean) extras.getSerializable("projectDataBean");
        // Returns right after finish so that initView and initData never run without a bean to
        // read.
        if (projectDataBean == null) {
            finish();
            return;
        }
        currentPosition = intent.getIntExtra("currentPosition", 0);
        initView();
        initData();
    }

    public static void startActivity(Context context) {
        // Puts no extras, so a screen opened only through this helper finds no projectDataBean and
        // closes.
        Intent intent = new Intent(context, PictureDetailActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        pictureDetailBinding.llBack.setOnClickListener((view)->{
            finish();
        });
    }

    private void initData() {
        List<String> listPath = projectDataBean.getData();
        urls.addAll(listPath);
        myImageAdapter = new MyImageAdapter(urls,this);
        pictureDetailBinding.vpPictureList.setAdapter(myImageAdapter);
        // smoothScroll false jumps straight to the start picture; the title is set by hand because
        // this jump happens before the page listener is added.
        pictureDetailBinding.vpPictureList.setCurrentItem(currentPosition, false);
        pictureDetailBinding.tvTitle.setText((currentPosition + 1) + "/" + urls.size());

        pictureDetailBinding.vpPictureList.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                // Shown 1-based: page index 2 of 5 URLs reads "3/5".
                pictureDetailBinding.tvTitle.setText((currentPosition + 1) + "/" + urls.size());
            }
        });
    }
}

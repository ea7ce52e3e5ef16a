/*
 * Full-screen pager over a list of image strings passed in the starting Intent, opened from a
 * thumbnail with a shared-element transition. It tracks the shown page in currentPositon and shows
 * an "n/total" title. The delete control removes the shown entry. Leaving through the back control
 * or the system back key returns the possibly shorter list as "datalist" with
 * Constant.SUCCESS_CODE. Deleting the only remaining entry also returns the list, now empty, and
 * finishes.
 */
package com.tordanix.friendscircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tordanix.R;
import com.tordanix.boss.adapter.PhotoLooperAdapter;
import com.tordanix.databinding.ActivityPhotoLooperBinding;
import com.tordanix.utils.Constant;

import java.util.ArrayList;

public class PhotoLooperActivity extends AppCompatActivity {

    private ActivityPhotoLooperBinding mBinding;
    private ArrayList<String> dataList;
    private PhotoLooperAdapter photoLooperAdapter;
    private int position;
    private int currentPositon;
    private Intent resultIntent  = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_photo_looper);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Bundle bundle = getIntent().getExtras();
        // Expects extras as put by startActivity below; with no extras bundle is null and this
        // line throws.
        dataList = (ArrayList<String>) bundle.getSerializable("datalist");
        position = bundle.getInt("position", 0);
        initView();
        initData();
    }

    /**
     * context must be an Activity, because it is cast for the transition and for
     * startActivityForResult; imageView is paired with the shared element name "image".
     */
    public static void startActivity(Context context, ArrayList<String> pictures, int position, ImageView imageView) {
        Intent intent = new Intent(context, PhotoLooperActivity.class);
        Bundle bundle = new Bundle();
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, imageView, "image");
        bundle.putSerializable("datalist", pictures);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, Constant.DEFAULT_REQUEST_CODE, options.toBundle());
    }

    private void initView() {
        photoLooperAdapter = new PhotoLooperAdapter(dataList, this);
        mBinding.vpPhoto.setAdapter(photoLooperAdapter);
        // Selects the start page before the listener is added, so onPageSelected is not called for
        // it and currentPositon is set directly.
        mBinding.vpPhoto.setCurrentItem(position);
        currentPositon=mBinding.vpPhoto.getCurrentItem();
        mBinding.vpPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based: index 2 of 5 shows "3/5".
                mBinding.tvTitle.setText((position+1) + "/" + dataList.size());
                currentPositon=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        mBinding.tvTitle.setText((position+1) + "/" + dataList.size());
        mBinding.tvCancel.setOnClickListener(view -> {
            // With one entry left, removing it gives an empty list, which is returned at once
            // instead of leaving an empty pager.
            if (dataList.size() == 1) {
                dataList.remove(currentPositon);
                Bundle bundle = new Bundle();
                bundle.putSerializable("datalist", dataList);
                resultIntent.putExtras(bundle);
                setResult(Constant.SUCCESS_CODE, resultIntent);
                finish();
            } else {
                dataList.remove(currentPositon);
                photoLooperAdapter.notifyDataSetChanged();
                // Reads the pager's current item again after the change; when the removed page was
                // the last one, the pager moves back to the new last page.
                currentPositon=mBinding.vpPhoto.getCurrentItem();
                mBinding.tvTitle.setText((currentPositon+1) + "/" + dataList.size());
            }
        });
        // Returns the same result as the system back key, including any deletions.
        mBinding.tvBack.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("datalist", dataList);
            resultIntent.putExtras(bundle);
            setResult(Constant.SUCCESS_CODE, resultIntent);
            finish();
        });
    }


    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("datalist", dataList);
        resultIntent.putExtras(bundle);
        setResult(Constant.SUCCESS_CODE, resultIntent);
        finish();
    }


}

/*
 * Shows a post's pictures one per page in a swipeable pager, with a counter title, an optional
 * caption and a button that deletes the picture on screen. Both static launchers pack the list
 * under "datalist". onCreate turns it into dataList, which the adapter displays and the delete
 * button edits in place. currentPositon is kept current by the page listener and tells the delete
 * which entry to drop. Leaving by the system back button, the back view, or deleting the last
 * picture puts the remaining list in resultIntent under "datalist" with SUCCESS_CODE.
 */
package com.tordanix.friendscircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tordanix.R;
import com.tordanix.boss.adapter.PhotoLooperAdapter;
import com.tordanix.databinding.ActivityPhotoLooperWatchBinding;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;

import java.util.ArrayList;

/**
 * 朋友圈信息的图片的轮播
 */
public class PhotoLooperWatchActivity extends AppCompatActivity {


    private ActivityPhotoLooperWatchBinding mBinding;
    /**
     * The adapter holds this same list, so removals here change what the pager shows once it is
     * notified. It is also the list sent back as the result.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    private PhotoLooperAdapter photoLooperAdapter;
    /**
     * Index of the page on screen; onPageSelected and the delete handler keep it in step, and the
     * delete uses it to pick the entry to remove.
     */
    private int currentPositon;
    /**
     * One Intent is reused for every result, and each putExtras call overwrites its "datalist"
     * entry.
     */
    private Intent resultIntent = new Intent();
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_photo_looper_watch);

        // On API 19 and above the window is drawn under translucent status and navigation bars.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        Bundle bundle = getIntent().getExtras();
        content = getIntent().getStringExtra("content");
        // from defaults to -1 when absent; only the value 1 hides the caption view.
        int from = getIntent().getIntExtra("from", -1);
        if (from == 1) {
            mBinding.tvContent.setVisibility(View.GONE);
        }
        String postId = getIntent().getStringExtra("postId");
        // From startActivity "datalist" carries image names, not paths: each name is joined with
        // postId under "i" to build the path the adapter loads. startActivityShareElement passes
        // no postId, and its pictures are loaded as given.
        ArrayList<String> imageNames = (ArrayList<String>) bundle.getSerializable("datalist");
        if (imageNames != null) {
            for (String s : imageNames) {
                String imagePath = postId == null ? s : ActivityUtils.getCircleImagePath(postId, "i", s);
                dataList.add(imagePath);
            }
        }
        initView();
        initData();
        // Runs after initView, so the page listener is already attached. Jumping to a page other
        // than 0 fires onPageSelected, which fixes the title and currentPositon. With no
        // "position" extra the pager stays on page 0 and the "1/n" title from initData stands.
        mBinding.vpPhoto.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }


    /**
     * 这个方法是使用Activity共享图片展示这个动画的
     */
    public static void startActivityShareElement(Context context, ArrayList<String> dataList, int position, ImageView imageView) {
        Intent intent = new Intent(context, PhotoLooperWatchActivity.class);
        Bundle bundle = new Bundle();
        Activity activity = (Activity) context;
        // The transition pairs imageView with the shared-element name "image"; context must be an
        // Activity or the cast throws ClassCastException.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, "image");
        Bundle options = optionsCompat.toBundle();
        bundle.putSerializable("datalist", dataList);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        // Started for a result with DEFAULT_REQUEST_CODE, so the caller receives the edited list
        // in onActivityResult.
        activity.startActivityForResult(intent, Constant.DEFAULT_REQUEST_CODE, options);
    }

    /**
     * 这个方法是用于不使用Avtivity共享ImageView这个动画的
     */
    public static void startActivity(Context context, ArrayList<String> dataList, String content, String postId, int from) {
        Intent intent = new Intent(context, PhotoLooperWatchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("datalist", dataList);
        intent.putExtra("content", content);
        intent.putExtra("postId", postId);
        intent.putExtra("from", from);
        intent.putExtras(bundle);
        // Started without a request code, so this start delivers no onActivityResult. No
        // "position" extra is passed, so the pager opens on the first picture.
        context.startActivity(intent);
    }

    private void initView() {
        if (content != null) {
            mBinding.tvContent.setText(content);
        }
        photoLooperAdapter = new PhotoLooperAdapter(dataList, this);
        mBinding.vpPhoto.setAdapter(photoLooperAdapter);
        // Read before onCreate moves the pager, so it is 0 at this point.
        currentPositon = mBinding.vpPhoto.getCurrentItem();
        mBinding.vpPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The title is 1-based: page index 2 of 5 pictures shows "3/5".
                mBinding.tvTitle.setText((position + 1) + "/" + dataList.size());
                currentPositon = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        mBinding.tvTitle.setText("1/" + dataList.size());
        mBinding.tvCancel.setOnClickListener((view) -> {
            // Removing the only picture would leave the pager empty, so the activity instead
            // returns the now empty list and closes.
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
                // Re-read from the pager after the adapter refresh rather than kept, so the title
                // and the next delete follow the page now on screen. For example, deleting one of
                // 4 pictures leaves a title of the form "k/3".
                currentPositon = mBinding.vpPhoto.getCurrentItem();
                mBinding.tvTitle.setText((currentPositon + 1) + "/" + dataList.size());
            }
        });
        mBinding.tvBack.setOnClickListener((view) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("datalist", dataList);
            resultIntent.putExtras(bundle);
            setResult(Constant.SUCCESS_CODE, resultIntent);
            finish();
        });

    }

    /**
     * Returns the possibly shortened list the same way tvBack does, so system back also reports
     * deletions to the caller.
     */
    @Override
    public void onBackPressed() {
        //返回时本集合的数据并做处理即可
        Bundle bundle = new Bundle();
        bundle.putSerializable("datalist", dataList);
        resultIntent.putExtras(bundle);
        setResult(Constant.SUCCESS_CODE, resultIntent);
        finish();
    }
}

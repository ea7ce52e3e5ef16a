/*
 * Pages through a list of image paths in a ViewPager, building a new zoomable PhotoView per page
 * in instantiateItem and removing it in destroyItem. Each path is appended to
 * HttpUtil.projectImageHost to form its URL, and tapping any image finishes the hosting activity.
 */
package com.tordanix.boss.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tordanix.http.HttpUtil;
import com.tordanix.utils.GlideUtils;
import com.tordanix.utils.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片展示适配器
 *
 */

public class MyImageAdapter extends PagerAdapter {
  public static final String TAG = MyImageAdapter.class.getSimpleName();

  private List<String> imageUrls;
  private AppCompatActivity activity;
  public MyImageAdapter(List<String> imageUrls, AppCompatActivity activity) {
    this.imageUrls = imageUrls;
    this.activity = activity;
  }
  @Override
  public int getCount() {
    // A null list gives zero pages.
    if (imageUrls != null) {
      return imageUrls.size();
    }
    return 0;
  }
  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the view itself as the page key, so an identity comparison is
    // enough.
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
        String path = imageUrls.get(position);
        final String url = HttpUtil.projectImageHost +path;
        PhotoView imageView = new PhotoView(activity);
        // 设置共享元素名称
        try {
            // Writes View's private mTransitionName field by reflection so every page gets the
            // shared-element name "image"; any failure is caught and logged and the page is still
            // shown.
            Field field = View.class.getDeclaredField("mTransitionName"); // 反射
            field.setAccessible(true);
            field.set(imageView,"image");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG,"设置值时异常" +e.getMessage());
        }

    // FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);

    GlideUtils.loadImageView(activity, url, imageView);
    container.addView(imageView);
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Log.d(TAG, "onClick: ");
          activity.finish();
      }
    });
    return imageView;
  }
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }
  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE makes ViewPager destroy and rebuild every page on notifyDataSetChanged, so
    // list changes always show.
    return POSITION_NONE;
  }
}

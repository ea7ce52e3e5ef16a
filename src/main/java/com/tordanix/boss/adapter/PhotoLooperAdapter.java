/*
 * Pages through a list of image URLs or paths in a ViewPager, one page per string, each loaded
 * with GlideApp into a newly inflated ImageView. instantiateItem adds the page to the container
 * and returns the view itself as the page key. isViewFromObject checks that key by identity, and
 * destroyItem removes the view.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tordanix.GlideApp;
import com.tordanix.R;

import java.util.ArrayList;

public class PhotoLooperAdapter extends PagerAdapter {
    private ArrayList<String> dataList;
    private Context context;

    private static final String TAG = "PhotoLooperAdapter";

    public PhotoLooperAdapter(ArrayList<String> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //每个页面的view  创建并且使用
        View view = LayoutInflater.from(context).inflate(R.layout.item_imageview,container,false);
        // The page is inflated without attaching to the container. It is then added explicitly
        // with addView, as PagerAdapter requires.
        ImageView imageView = view.findViewById(R.id.iv_source);

        //添加到容器中
        container.addView(view);

        Log.e(TAG, "instantiateItem: "+dataList.get(position));
        //使用glide加载图片
        GlideApp.with(context).load(dataList.get(position))
                .into(imageView);

            return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //将object从container中移除
        container.removeView((View) object);
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so changes to
        // dataList show up.
        return POSITION_NONE;
    }
}

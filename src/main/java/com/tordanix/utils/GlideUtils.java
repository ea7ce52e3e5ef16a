/*
 * Static helpers that start Glide loads into an ImageView through the generated GlideApp API. Each
 * chains a different mix of placeholder, error image, size override, thumbnail, crop and caching
 * options. Two more calls clear Glide's disk or memory cache. Some helpers build the URL
 * themselves, either from ActivityUtils by customer id or by joining HttpUtil.backgroundImageHost
 * with an id and tag. Helpers without a Context use the application context from MyApplication, so
 * those requests follow the application's lifecycle rather than an Activity's.
 */
package com.tordanix.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.http.HttpUtil;

public class GlideUtils {

    // 不使用内存缓存和磁盘缓存
    public static void loadImageView(Context mContext, String url, ImageView mImageView) {
        // Skipping the memory cache and using DiskCacheStrategy.NONE makes each call fetch the URL
        // again, so a changed image at the same URL shows up; the launcher icon serves as both
        // placeholder and error image.
        GlideApp.with(mContext)
                .load(url)
                .placeholder(mContext.getResources().getDrawable(R.mipmap.ic_launcher_round))
                .error(mContext.getResources().getDrawable(R.mipmap.ic_launcher_round))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mImageView);

    }

    // 使用默认缓存
    public static void loadImageViewWithCatch(Context mContext, String url, ImageView mImageView) {
        // Same placeholder and error image as loadImageView, but repeated loads of the same URL
        // can be served from Glide's memory and disk caches.
        GlideApp.with(mContext)
                .load(url)
                .placeholder(mContext.getResources().getDrawable(R.mipmap.ic_launcher_round))
                .error(mContext.getResources().getDrawable(R.mipmap.ic_launcher_round))
                .into(mImageView);

    }

    public static void loadHeadImageView(int customId, ImageView mImageView) {
        // The URL comes from ActivityUtils.getImageUrl; caches are bypassed as in loadImageView,
        // so an updated head image behind the same URL is fetched again.
        String url = ActivityUtils.getImageUrl(customId);
        GlideApp.with(MyApplication.getAppContext())
                .load(url)
                .placeholder(MyApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_launcher_round))
                .error(MyApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_launcher_round))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mImageView);

    }
    public static void loadShareHeadImageView(int customId,int tag, ImageView mImageView) {
        // Example: customId 12 and tag 3 give backgroundImageHost followed by "12_3.png"; nothing
        // is inserted between host and name, so the host string must already end with the needed
        // separator.
        String url = HttpUtil.backgroundImageHost+customId+"_"+tag+".png";
        GlideApp.with(MyApplication.getAppContext())
                .load(url)
                .placeholder(MyApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_launcher_round))
                .error(MyApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_launcher_round))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mImageView);

    }

    /**
     * Builds the same URL as the three-argument overload, but a failed load shows the caller's
     * drawable resource instead of the launcher icon; the placeholder is still the launcher icon.
     */
    public static void loadShareHeadImageView(int customId,int tag,int defaultImageId, ImageView mImageView) {
        String url = HttpUtil.backgroundImageHost+customId+"_"+tag+".png";
        GlideApp.with(MyApplication.getAppContext())
                .load(url)
                .placeholder(MyApplication.getAppContext().getResources().getDrawable(R.mipmap.ic_launcher_round))
                .error(MyApplication.getAppContext().getResources().getDrawable(defaultImageId))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mImageView);

    }

    public static void loadImageViewSize(Context mContext, String url, int widthSize, int heightSize, ImageView mImageView) {
        // override fixes the decoded size in pixels instead of taking it from the view; no
        // placeholder or error drawable is set here, and default caching applies.
        GlideApp.with(mContext)
                .load(url)
                .override(widthSize, heightSize)
                .into(mImageView);

    }

    /**
     * loadingVal and errorVal are drawable resource ids passed straight to Glide, with default
     * caching.
     */
    public static void loadImageViewLoding(Context mContext, String url, ImageView mImageView, int loadingVal, int errorVal) {
        GlideApp.with(mContext)
                .load(url)
                .placeholder(loadingVal)
                .error(errorVal)
                .into(mImageView);

    }

    /**
     * Combines the fixed pixel size of loadImageViewSize with the caller's placeholder and error
     * resources.
     */
    public static void loadImageViewLodingSize(Context mContext, String url, int widthSize, int heightSize, ImageView mImageView, int loadingVal, int errorVal) {
        GlideApp.with(mContext)
                .load(url)
                .override(widthSize, heightSize)
                .placeholder(loadingVal)
                .error(errorVal)
                .into(mImageView);

    }

    public static void loadImageViewCache(Context mContext, String url, ImageView mImageView) {
        // Only the memory cache is skipped; disk caching keeps Glide's default, so the image can
        // still come from disk.
        GlideApp.with(mContext)
                .load(url)
                .skipMemoryCache(true)
                .into(mImageView);

    }

    public static void loadImageViewDiskCache(Context mContext, String url, ImageView mImageView) {
        // DiskCacheStrategy.ALL stores both the original downloaded data and the transformed
        // resource on disk.
        GlideApp.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mImageView);

    }

    public static void loadImageViewThumbnail(Context mContext, String url, ImageView mImageView) {
        // thumbnail(0.1f) first shows a version at a tenth of the target size, then replaces it
        // with the full image once that finishes.
        GlideApp.with(mContext)
                .load(url)
                .thumbnail(0.1f)
                .into(mImageView);

    }

    public static void loadImageViewCrop(Context mContext, String url, ImageView mImageView) {
        // centerCrop scales the image to fill the view and crops whatever overflows, keeping the
        // aspect ratio.
        GlideApp.with(mContext)
                .load(url)
                .centerCrop()
                .into(mImageView);

    }

    public static void GuideClearDiskCache(Context mContext) {
        // Glide requires clearDiskCache to run off the main thread and throws if it is called
        // there.
        GlideApp.get(mContext).clearDiskCache();
    }

    public static void GuideClearMemory(Context mContext) {
        // Glide requires clearMemory to run on the main thread.
        GlideApp.get(mContext).clearMemory();

    }

    /**
     * Same chain as loadImageView: launcher icon for placeholder and error, no memory or disk
     * caching.
     */
    public static void loadHandImageView(Context mContext, String url, ImageView mImageView) {
        GlideApp.with(mContext)
                .load(url)
                .placeholder(mContext.getResources().getDrawable(R.mipmap.ic_launcher_round))
                .error(mContext.getResources().getDrawable(R.mipmap.ic_launcher_round))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(mImageView);

    }

    /**
     * Same uncached chain and launcher-icon placeholder and error image as loadImageView.
     */
    public static void loadGroupImageView(Context mContext, String url, ImageView mImageView) {
        GlideApp.with(mContext)
                .load(url)
                .placeholder(mContext.getResources().getDrawable(R.mipmap.ic_launcher_round))
                .error(mContext.getResources().getDrawable(R.mipmap.ic_launcher_round))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(mImageView);

    }

    /**
     * Same uncached chain and launcher-icon placeholder and error image as loadImageView.
     */
    public static void loadFastWorkImageView(Context mContext, String url, ImageView mImageView) {
        GlideApp.with(mContext)
                .load(url)
                .placeholder(mContext.getResources().getDrawable(R.mipmap.ic_launcher_round))
                .error(mContext.getResources().getDrawable(R.mipmap.ic_launcher_round))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(mImageView);

    }

    /**
     * Same uncached chain and launcher-icon placeholder and error image as loadImageView.
     */
    public static void loadImageViewBook(Context mContext, String url, ImageView mImageView) {
        GlideApp.with(mContext)
                .load(url)
                .placeholder(mContext.getResources().getDrawable(R.mipmap.ic_launcher_round))
                .error(mContext.getResources().getDrawable(R.mipmap.ic_launcher_round))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(mImageView);

    }
}

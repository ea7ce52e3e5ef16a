/*
 * Supplies grid cells built from a list of strings in one of two modes chosen by code. In mode 1
 * each cell loads an image from a path built from id and the entry, and the play overlay is
 * hidden. In mode 2 it loads a video's first frame and shows the overlay. Cell size depends on the
 * number of entries and the screen width, which is read again on every getView. getItem and
 * getItemId return null and 0, so callers get only positions.
 */
package com.tordanix.friendscircle;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.GlideUtils;
import com.tordanix.utils.LogUtils;

import java.util.List;

public class GridAdapter extends BaseAdapter {
    private Context context;
    private List<String> listImage;
    private int code;
    private String id = "";
    private int heigth;
    private int width;
    private String TAG = getClass().toString();

    /**
     * A code other than 1 or 2 leaves each cell with no image loaded and its size unchanged.
     */
    public GridAdapter(Context context, List<String> listImage, String id, int code) {
        super();
        this.context = context;
        this.listImage = listImage;
        this.id = id;
        this.code = code;
    }

    @Override
    public int getCount() {
        return listImage.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Screen metrics are read on every call and kept in fields; only width is used below.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        heigth = dm.heightPixels;
        width = dm.widthPixels;
        ViewHolder viewHolder = null;
        // Views are looked up only when a cell is first inflated; a recycled convertView keeps
        // them in its tag. Loading and sizing run for every position, recycled cells included.
        if (convertView == null) {// 复用的问题
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.gridadapter, null);
            viewHolder.im_photo = convertView.findViewById(R.id.im_photo);
            viewHolder.im_play = convertView.findViewById(R.id.im_play);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The cast requires im_photo's parent in gridadapter to be a RelativeLayout; the params
        // object is changed in place below.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) viewHolder.im_photo.getLayoutParams(); //取控件im_photo当前的布局参数
        switch (code) {
            case 1:
                LogUtils.e(TAG, "拉拉---加载图片了-------------");
                GlideUtils.loadImageViewWithCatch(context, ActivityUtils.getCircleImagePath(id, "i", listImage.get(position)), viewHolder.im_photo);
                viewHolder.im_play.setVisibility(View.GONE);
                if (listImage.size() == 1) {
                    // Example: width 1080 px gives (1080-30)/3 = 350, which LayoutParams take as
                    // pixels.
                    linearParams.height = (width - 30) / 3;
                    linearParams.width = (width - 30) / 3;
                    LogUtils.e(TAG, "拉拉---加载图片了-------width------" + linearParams.width);
                } else {
                    // Several images get a fixed 116 px square, smaller than the single-image
                    // third-of-width size.
                    linearParams.height = 116;
                    linearParams.width = 116;
                }
                break;
            case 2:
                LogUtils.e(TAG, "拉拉--加载视频了-------------");
                viewHolder.im_play.setVisibility(View.VISIBLE);
                GlideUtils.loadImageView(context, ActivityUtils.getVideoFirstPager(listImage.get(position), id), viewHolder.im_photo);
                if (listImage.size() > 0) {
                    if (listImage.size() == 1) {
                        // A single video: 30 px.
                        linearParams.height = 30;
                        linearParams.width = 30;
                        LogUtils.e(TAG, "拉拉--加载视频了-------width------" + linearParams.width);
                    } else {
                        // Several videos get the third-of-width square; for width 1080 that is 350
                        // px.
                        linearParams.height = (width - 30) / 3;
                        linearParams.width = (width - 30) / 3;
                    }

                }
                break;
        }

        return convertView;
    }

    /**
     * Converts pixels to dp, rounding to nearest: density 2.0 and 350 px give 350/2 + 0.5 = 175.5,
     * truncated to 175.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * Cached views of one cell, stored in the cell's tag.
     */
    private static class ViewHolder {
        private ImageView im_photo;
        private ImageView im_play;
        private TextView time;
    }
}

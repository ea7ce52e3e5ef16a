/*
 * Lists a user's own posts in a RecyclerView as a timeline in which the first post of each
 * calendar day shows a date column. getItemViewType compares each post's init_time with the
 * previous post's. onCreateViewHolder then fixes the date column's visibility once per holder by
 * view type, which works because RecyclerView reuses a holder only for rows of the same type.
 * onBindViewHolder uses setLayout to pick one of five media containers from the image and video
 * lists, loads thumbnails with Glide, fills date, text and location, and routes taps to the photo
 * viewer, the video player or the post detail screen. Only neighbouring posts are compared, so
 * posts from one day share a header only when they sit next to each other.
 */
package com.tordanix.boss.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.boss.bean.CircleNewsBean;
import com.tordanix.friendscircle.CircleMessageActivity;
import com.tordanix.friendscircle.PhotoLooperWatchActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.videoplayer.VideoMainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelfAlbumAdapter extends RecyclerView.Adapter<SelfAlbumAdapter.MyViewHolder> {
    private static final String TAG = "SelfAlbumAdapter";
    /**
     * Posts in display order. The constructor stores the caller's list reference, and every method
     * reads it by position.
     */
    private ArrayList<CircleNewsBean.DataBean.LstBean> dataList;
    private Context context;
    /**
     * View types returned by getItemViewType: NORMAL_ITEM hides the date column and GROUP_ITEM
     * shows it.
     */
    private static final int NORMAL_ITEM = 0;
    private static final int GROUP_ITEM = 1;

    public SelfAlbumAdapter(ArrayList<CircleNewsBean.DataBean.LstBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    /**
     * Scratch calendars that each getItemViewType call overwrites for the current and previous
     * post; nothing else in the adapter reads them.
     */
    private Calendar calendar;
    private Calendar calendarPre;


    /**
     * Position 0 always starts a group. For any other row, both init_time strings are parsed with
     * the pattern yyyy-MM-dd HH:mm:ss in the default time zone, reduced to year-month-day strings
     * and compared, so the time of day is ignored. Posts at 08:00:00 and 22:10:00 on one day give
     * equal strings, so the later row is NORMAL_ITEM; posts on different days make the later row
     * GROUP_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return GROUP_ITEM;
        } else {
            int prePosition = position - 1;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = sdf.parse(dataList.get(position).getInit_time());
                Date datePre = sdf.parse(dataList.get(prePosition).getInit_time());
                calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendarPre = Calendar.getInstance();
                calendarPre.setTime(datePre);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Calendar.MONTH counts from 0, hence the +1. The parts are not zero-padded, but both
            // strings are built the same way, so the comparison still holds.
            String s = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
            String sPre = calendarPre.get(Calendar.YEAR) + "-" + (calendarPre.get(Calendar.MONTH) + 1) + "-" + calendarPre.get(Calendar.DAY_OF_MONTH);
            return !s.equals(sPre) ? GROUP_ITEM : NORMAL_ITEM;
        }
    }

    /**
     * Runs once for each new holder, so the date column's visibility is set here by view type and
     * never rebound; onBindViewHolder only changes its texts.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_self_album, parent, false);
        if (viewType == NORMAL_ITEM) {
            // INVISIBLE rather than GONE keeps the date column's space, so rows without a header
            // lay out their content at the same offset as header rows.
            view.findViewById(R.id.ll_time).setVisibility(View.INVISIBLE);
            Log.e(TAG, "onCreateViewHolder: 日期不可见");
        } else {
            view.findViewById(R.id.ll_time).setVisibility(View.VISIBLE);
            Log.e(TAG, "onCreateViewHolder: 日期可见");
        }
        return new MyViewHolder(view);
    }

    /**
     * Fills one row. Images take priority over videos, and videos are used only when there are no
     * images. A post with neither falls back to the single-image layout with its image cleared.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Log.e(TAG, "onBindViewHolder: 该条目状态" + holder.llTime.getVisibility());
        CircleNewsBean.DataBean.LstBean lstBean = dataList.get(position);
        final String id = dataList.get(position).get_id();
        String location = lstBean.getLocation();
        String txt = lstBean.getTxt();
        final ArrayList<String> imgList = lstBean.getImgs();
        final List<String> videoList = lstBean.getVideos();
        boolean isHaveImage = imgList != null && imgList.size() > 0;
        if (isHaveImage) {
            int size = imgList.size();
            // Shows the full image count even when there are more than four images, although at
            // most four thumbnails are loaded.
            holder.tvPicCount.setText("共" + size + "张");
            holder.tvPicCount.setVisibility(View.VISIBLE);
            // The layout follows the list size. For example, 2 images fill ivPhoto2_1 and
            // ivPhoto2_2, while 7 images fall into the default branch, which loads images 0 to 3
            // into the four-image grid while the count text shows 7.
            switch (size) {
                case 1:
                    setLayout(holder, LayoutType.IMAGE_1);
                    // ActivityUtils builds each image path from the post id, the kind marker "i"
                    // and the stored file name; the same placeholder shows while each load runs.
                    String circleImagePathOne = ActivityUtils.getCircleImagePath(id, "i", imgList.get(0));
                    GlideApp
                            .with(context)
                            .load(circleImagePathOne)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .placeholder(R.mipmap.defaulthead)
                            .into(holder.ivPhoto1_1);
                    break;
                case 2:
                    setLayout(holder, LayoutType.IMAGE_2);
                    String circleImagePathOne_2 = ActivityUtils.getCircleImagePath(id, "i", imgList.get(0));
                    String circleImagePathTwo_2 = ActivityUtils.getCircleImagePath(id, "i", imgList.get(1));
                    GlideApp
                            .with(context)
                            .load(circleImagePathOne_2)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .placeholder(R.mipmap.defaulthead)
                            .into(holder.ivPhoto2_1);
                    GlideApp
                            .with(context)
                            .load(circleImagePathTwo_2)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .placeholder(R.mipmap.defaulthead)
                            .into(holder.ivPhoto2_2);
                    break;
                case 3:
                    setLayout(holder, LayoutType.IMAGE_3);
                    String circleImagePathOne3 = ActivityUtils.getCircleImagePath(id, "i", imgList.get(0));
                    String circleImagePathTwo3 = ActivityUtils.getCircleImagePath(id, "i", imgList.get(1));
                    String circleImagePathThree3 = ActivityUtils.getCircleImagePath(id, "i", imgList.get(2));
                    GlideApp
                            .with(context)
                            .load(circleImagePathOne3)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .placeholder(R.mipmap.defaulthead)
                            .into(holder.ivPhoto3_1);
                    GlideApp
                            .with(context)
                            .load(circleImagePathTwo3)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .placeholder(R.mipmap.defaulthead)
                            .into(holder.ivPhoto3_2);
                    GlideApp
                            .with(context)
                            .load(circleImagePathThree3)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .placeholder(R.mipmap.defaulthead)
                            .into(holder.ivPhoto3_3);
                    break;
                case 4:
                default:
                    setLayout(holder, LayoutType.IMAGE_4);
                    String circleImagePathOne4 = ActivityUtils.getCircleImagePath(id, "i", imgList.get(0));
                    String circleImagePathTwo4 = ActivityUtils.getCircleImagePath(id, "i", imgList.get(1));
                    String circleImagePathThree4 = ActivityUtils.getCircleImagePath(id, "i", imgList.get(2));
                    String circleImagePathFour4 = ActivityUtils.getCircleImagePath(id, "i", imgList.get(3));
                    GlideApp
                            .with(context)
                            .load(circleImagePathOne4)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .placeholder(R.mipmap.defaulthead)
                            .into(holder.ivPhoto4_1);
                    GlideApp
                            .with(context)
                            .load(circleImagePathTwo4)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .placeholder(R.mipmap.defaulthead)
                            .into(holder.ivPhoto4_2);
                    GlideApp
                            .with(context)
                            .load(circleImagePathThree4)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .placeholder(R.mipmap.defaulthead)
                            .into(holder.ivPhoto4_3);
                    GlideApp
                            .with(context)
                            .load(circleImagePathFour4)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .placeholder(R.mipmap.defaulthead)
                            .into(holder.ivPhoto4_4);
                    break;
            }
        } else {
            boolean isHaveVideo = videoList != null && videoList.size() > 0;
            if (isHaveVideo) {
                // Video posts hide the count with INVISIBLE and show a cover image for the first
                // video only, using the path from getVideoFirstPager.
                setLayout(holder, LayoutType.VIDEO);
                holder.tvPicCount.setVisibility(View.INVISIBLE);
                ActivityUtils.getCircleImagePath(id, "v", videoList.get(0));
                String firstPager = ActivityUtils.getVideoFirstPager(videoList.get(0), id);
                Log.e(TAG, "onBindViewHolder: " + firstPager);
                GlideApp
                        .with(context)
                        .load(firstPager)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.mipmap.defaulthead)
                        .into(holder.ivVideo);
            } else {
                // Clearing the Glide request on the recycled single-image view keeps a previous
                // post's photo from staying visible in a row with no media.
                setLayout(holder, LayoutType.IMAGE_1);
                GlideApp.with(context).clear(holder.ivPhoto1_1);
                holder.tvPicCount.setVisibility(View.INVISIBLE);
            }
        }

        // For position 0, the post's day is compared with today's year, month and day. A match
        // shows a fixed today label and blanks the month. Otherwise, and for every other row, the
        // day of month goes in tvTime and the month number with a month suffix goes in tvMonth;
        // for example, month index 2 and day 5 show 5 and 3.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date date = sdf.parse(dataList.get(position).getInit_time());
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            //判断第一项 是否是当天
            if (position == 0) {
                Calendar instance1 = Calendar.getInstance();
                int firstMonth = instance1.get(Calendar.MONTH);
                int firstDay = instance1.get(Calendar.DAY_OF_MONTH);
                int secondMonth = instance.get(Calendar.MONTH);
                int secondDay = instance.get(Calendar.DAY_OF_MONTH);
                if (instance1.get(Calendar.YEAR) == instance.get(Calendar.YEAR) && firstMonth == secondMonth && firstDay == secondDay) {
                    holder.tvTime.setText("今天");
                    holder.tvMonth.setText("");
                } else {
                    holder.tvTime.setText(instance.get(Calendar.DAY_OF_MONTH) + "");
                    holder.tvMonth.setText((instance.get(Calendar.MONTH) + 1) + "月");
                }
            } else {
                holder.tvTime.setText(instance.get(Calendar.DAY_OF_MONTH) + "");
                holder.tvMonth.setText((instance.get(Calendar.MONTH) + 1) + "月");
            }

        } catch (ParseException e) {
            // When init_time cannot be parsed, the time views keep whatever text they already had,
            // and only a stack trace and a log line are written.
            e.printStackTrace();
            Log.e(TAG, "onBindViewHolder: 时间转换捕获异常");
        }

        holder.tvDescribe.setText(txt);
        holder.tvLocation.setText(location);
        // All four image containers open the same viewer with the whole image list; a post
        // without images opens nothing. Only the container made visible by setLayout can receive
        // the tap.
        holder.flImage1.setOnClickListener(view -> {
            if (isHaveImage) {
                PhotoLooperWatchActivity.startActivity(context, imgList, txt, id, 2);
            }
        });
        holder.flImage2.setOnClickListener(view -> PhotoLooperWatchActivity.startActivity(context, imgList, txt, id, 2));
        holder.llImage3.setOnClickListener(view -> PhotoLooperWatchActivity.startActivity(context, imgList, txt, id, 2));
        holder.llImage4.setOnClickListener(view -> PhotoLooperWatchActivity.startActivity(context, imgList, txt, id, 2));
        // setLayout shows the video container only under the VIDEO layout, which is chosen only
        // when there are no images and videoList is non-empty. The player receives the path from
        // getVideoPath in the video_name extra.
        holder.flVideo.setOnClickListener(view -> {
            Intent intent = new Intent(context, VideoMainActivity.class);
            intent.putExtra("video_name", ActivityUtils.getVideoPath(id, "v", videoList.get(0)));
            context.startActivity(intent);
        });
        // A tap anywhere else on the row opens the post detail screen for this post's id.
        holder.itemView.setOnClickListener(view -> CircleMessageActivity.startActivity(context, false, id));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up every view the row uses once per inflation, so binding does no view lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout rlDescribe;
        private final TextView tvDescribe;
        private final TextView tvPicCount;
        private final FrameLayout flVideo;
        private final FrameLayout flImage1;
        private final FrameLayout flImage2;
        private final LinearLayout llImage3;
        private final LinearLayout llImage4;
        private final ImageView ivPhoto1_1;
        private final ImageView ivPhoto2_1;
        private final ImageView ivPhoto2_2;
        private final ImageView ivPhoto3_1;
        private final ImageView ivPhoto3_2;
        private final ImageView ivPhoto3_3;
        private final ImageView ivPhoto4_1;
        private final ImageView ivPhoto4_2;
        private final ImageView ivPhoto4_3;
        private final ImageView ivPhoto4_4;
        private final ImageView ivVideo;
        private final TextView tvLocation;
        private final TextView tvTime;
        private final TextView tvMonth;
        private final LinearLayout llTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            rlDescribe = itemView.findViewById(R.id.rl_describe);
            tvDescribe = itemView.findViewById(R.id.tv_describe);
            tvPicCount = itemView.findViewById(R.id.tv_pic_count);
            flVideo = itemView.findViewById(R.id.fl_video);
            flImage1 = itemView.findViewById(R.id.fl_photo1);
            flImage2 = itemView.findViewById(R.id.fl_photo2);
            llImage3 = itemView.findViewById(R.id.ll_photo3);
            llImage4 = itemView.findViewById(R.id.ll_photo4);
            ivPhoto1_1 = itemView.findViewById(R.id.photo1_1);
            ivPhoto2_1 = itemView.findViewById(R.id.photo2_1);
            ivPhoto2_2 = itemView.findViewById(R.id.photo2_2);
            ivPhoto3_1 = itemView.findViewById(R.id.photo3_1);
            ivPhoto3_2 = itemView.findViewById(R.id.photo3_2);
            ivPhoto3_3 = itemView.findViewById(R.id.photo3_3);
            ivPhoto4_1 = itemView.findViewById(R.id.photo4_1);
            ivPhoto4_2 = itemView.findViewById(R.id.photo4_2);
            ivPhoto4_3 = itemView.findViewById(R.id.photo4_3);
            ivPhoto4_4 = itemView.findViewById(R.id.photo4_4);
            ivVideo = itemView.findViewById(R.id.iv_video);
            tvLocation = itemView.findViewById(R.id.tv_location);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMonth = itemView.findViewById(R.id.tv_time_month);
            llTime = itemView.findViewById(R.id.ll_time);
        }
    }

    /**
     * Each value names exactly one of the five media containers that setLayout makes visible.
     */
    enum LayoutType {VIDEO, IMAGE_1, IMAGE_2, IMAGE_3, IMAGE_4}

    /**
     * Every case sets all five containers, one VISIBLE and the rest GONE, so a recycled holder
     * never keeps a container from the post it showed before.
     */
    public void setLayout(MyViewHolder holder, LayoutType layoutType) {
        switch (layoutType) {
            case VIDEO:
                holder.flVideo.setVisibility(View.VISIBLE);
                holder.flImage1.setVisibility(View.GONE);
                holder.flImage2.setVisibility(View.GONE);
                holder.llImage3.setVisibility(View.GONE);
                holder.llImage4.setVisibility(View.GONE);
                break;
            case IMAGE_1:
                holder.flVideo.setVisibility(View.GONE);
                holder.flImage1.setVisibility(View.VISIBLE);
                holder.flImage2.setVisibility(View.GONE);
                holder.llImage3.setVisibility(View.GONE);
                holder.llImage4.setVisibility(View.GONE);
                break;
            case IMAGE_2:
                holder.flVideo.setVisibility(View.GONE);
                holder.flImage1.setVisibility(View.GONE);
                holder.flImage2.setVisibility(View.VISIBLE);
                holder.llImage3.setVisibility(View.GONE);
                holder.llImage4.setVisibility(View.GONE);
                break;
            case IMAGE_3:
                holder.flVideo.setVisibility(View.GONE);
                holder.flImage1.setVisibility(View.GONE);
                holder.flImage2.setVisibility(View.GONE);
                holder.llImage3.setVisibility(View.VISIBLE);
                holder.llImage4.setVisibility(View.GONE);
                break;
            case IMAGE_4:
                holder.flVideo.setVisibility(View.GONE);
                holder.flImage1.setVisibility(View.GONE);
                holder.flImage2.setVisibility(View.GONE);
                holder.llImage3.setVisibility(View.GONE);
                holder.llImage4.setVisibility(View.VISIBLE);
                break;
        }
    }
}

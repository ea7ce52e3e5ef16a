/*
 * Shows a scrolling feed of circle posts framed by one header row and one footer row. Adapter
 * position 0 is the header (the user's avatar, nickname and three category tabs), positions 1 to
 * list.size() map to list index position - 1 and are filled by initData, and the last position is
 * the footer, whose look follows loadState. Most row taps do no work here; they pass a numeric
 * code, an id and the tapped view to the CircleInterfce stored by setOnItemClickLitener, which has
 * to be set before rows can be tapped. Image, video, album and unread-message screens are started
 * directly from the row listeners. The screen width, read on every bind, sets the image grid
 * height.
 */
package com.tordanix.friendscircle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.MyRecyclerViewOnclickInterface;
import com.tordanix.boss.activity.BossActivity;
import com.tordanix.boss.bean.CircleBean;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.GlideUtils;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.videoplayer.VideoMainActivity;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * The post list is kept by reference, so callers that change it must notify the adapter before the
 * next layout pass.
 */
public class CircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Object.toString on a Class gives "class " followed by the full class name, and that string
     * is used as the log tag.
     */
    private String TAG = this.getClass().toString();
    private Context context;
    /**
     * Id of the current user, read once in the constructor. It is compared with each post's uid to
     * pick the delete (0) or report (1) mode in the "more" menu, and it gives the header avatar
     * URL.
     */
    private int id;
    private List<CircleBean.DataBean.LstBean> list;
    /**
     * Unread-message count shown in the first post's banner and passed to UnreadActivity. Whether
     * the banner shows depends on Constant.count, not on this field.
     */
    private int count;
    /**
     * Replaced on every item bind, so it only ever points at the comment adapter of the row bound
     * last.
     */
    private CircleRecyclerAdapter mAdapter;
    private String name;
    /**
     * Maps a user id from a post's up list to the display name joined into the "liked by" line.
     */
    private HashMap<Integer, String> hashMap;
    private String Circlepath = "https://media.example/help/other/1537940134479.jpg";
    /**
     * Poster id and name pairs, used to find a post's author name and passed on to each comment
     * adapter.
     */
    private List<CircleBean.DataBean.UfBean> ufList;
    private List<CircleBean.DataBean.LstBean> lst;
    private List<CircleBean.DataBean.LstBean.CommentsBean> commentslist;
    private String fabulousName;
    private CircleInterfce circleInterfce;
    /**
     * Both sizes are overwritten from the display metrics at the start of every bind.
     */
    private int heigth;
    private int width;
    private BossActivity circleListActivity;
    private MyRecyclerViewOnclickInterface mOnItemClickLitener;
    private boolean noData;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_HEAD = 0;
    private final int TYPE_FOOTER = 2;
    /**
     * Starts as LOADING_COMPLETE (2), so the footer begins with the spinner and text invisible.
     */
    private int loadState = 2;
    /**
     * Public so that callers can pass them to setLoadState.
     */
    public final int LOADING = 1;
    public final int LOADING_COMPLETE = 2;
    public final int LOADING_END = 3;

    /**
     * Stores the given lists and map without copying them. The user id is read from preferences
     * here only once, so a later change of the stored id is not seen by this adapter.
     */
    public CircleAdapter(Context context, List<CircleBean.DataBean.LstBean> list, List<CircleBean.DataBean.UfBean> ufList, HashMap<Integer, String> hashMap, int count, boolean noData) {
        Log.e(TAG, "执行了-----------------");
        this.context = context;
        this.list = list;
        this.count = count;
        this.hashMap = hashMap;
        this.ufList = ufList;
        this.lst = lst;
        this.noData = noData;
        // Falls back to -1 when no id is stored. The cast needs the stored value to be an Integer.
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);

    }

    /**
     * With 3 posts getItemCount is 5, so position 0 is the header, 1 to 3 are posts and 4 is the
     * footer. With no posts the count is 2, and position 1 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        } else if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Every row, header and footer listener calls this callback, so it has to be set before the
     * user can tap anything.
     */
    public void setOnItemClickLitener(CircleInterfce circleInterfce) {
        this.circleInterfce = circleInterfce;
    }

    /**
     * Picks one of three layouts from the type that getItemViewType gives for the position.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 根据不同的type来创建不同的View
        if (viewType == TYPE_ITEM) {
            View newsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.circleadapter, parent, false);
            return new MyViewHolder(newsView);
        } else if (viewType == TYPE_HEAD) {
            View linkView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_head, parent, false);
            return new HeadViewHolder(linkView);
        } else if (viewType == TYPE_FOOTER){

            View liveViwe = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(liveViwe);
        }

        return null;
    }
    /**
     * Skips both the memory cache and the disk cache, so each call fetches the image again and a
     * new picture stored at the same path shows up. The boss mipmap is shown when loading fails.
     */
    public void refreshBackImage(ImageView im_headback) {

        GlideApp.with(context)
                .load(ActivityUtils.getCircleBackImagePath())
                .error(context.getResources().getDrawable(R.mipmap.boss))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(im_headback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Refreshed on each bind so that initData sizes the grid from the current screen width.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        heigth = dm.heightPixels;
        width = dm.widthPixels;
        if (holder instanceof MyViewHolder) {
            final MyViewHolder holderMy = (MyViewHolder) holder;

            // The header takes position 0, so subtracting 1 turns the adapter position into a list
            // index.
            initData(holderMy, position - 1);
            // Expanding removes the line cap and swaps the "full text" button for the "collapse"
            // button. Collapsing brings back a 5-line cap.
            holderMy.tv_full.setOnClickListener(v -> {
                LogUtils.e(TAG, "全文点击了-----------");
                holderMy.tv_content.setMaxLines(Integer.MAX_VALUE);
                holderMy.tv_full.setVisibility(View.GONE);
                holderMy.tv_Take.setVisibility(View.VISIBLE);
            });
            holderMy.tv_Take.setOnClickListener(v -> {
                LogUtils.e(TAG, "收起点击了-----------");
                holderMy.tv_content.setMaxLines(5);
                holderMy.tv_full.setVisibility(View.VISIBLE);
                holderMy.tv_Take.setVisibility(View.GONE);

            });


        } else if (holder instanceof HeadViewHolder) {
            // The header passes its adapter position (always 0 here) as the index into
            // Constant.pathList.
            initHeadData((HeadViewHolder) holder, position);

        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;

            // LOADING shows the spinner and text. LOADING_COMPLETE keeps their space but hides
            // them. LOADING_END removes them and shows the end marker.
            switch (loadState) {
                case LOADING:
                    // 正在加载
                    footViewHolder.pbLoading.setVisibility(View.VISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.VISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE:
                    // 加载完成

                    footViewHolder.pbLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.tvLoading.setVisibility(View.INVISIBLE);
                    footViewHolder.llEnd.setVisibility(View.GONE);
                    break;
                case LOADING_END:
                    // 加载到底

                    footViewHolder.pbLoading.setVisibility(View.GONE);
                    footViewHolder.tvLoading.setVisibility(View.GONE);
                    footViewHolder.llEnd.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // This runs after the load-state switch and sets llEnd again. The upload prompt
            // shows only when there are no posts; otherwise the end marker is visible unless
            // loadState is LOADING.
            if (list.size()==0){
                LogUtils.e(TAG,"page=========1="   );
                footViewHolder.rl_up.setVisibility(View.VISIBLE);
                footViewHolder.llEnd.setVisibility(View.GONE);


            }else {
                LogUtils.e(TAG,"page=========0="   );
                footViewHolder.rl_up.setVisibility(View.GONE);
                footViewHolder.llEnd.setVisibility(loadState == LOADING ? View.GONE : View.VISIBLE);

            }
            // Sends code 401 with the id "1" and the button as the view.
            footViewHolder.bt_up.setOnClickListener(v -> {
                LogUtils.e(TAG, "上传点击了-------");
                circleInterfce.circleOnclick(401, "1", footViewHolder.bt_up);
            });

        }
    }

    /**
     * Builds a new UpData for Constant.circleFragment on each header bind, and the tab listeners
     * call it. The highlighted tab follows Constant.postType: 0 is contact, 1 is boss and 2 is
     * worker.
     */
    private void initHeadData(HeadViewHolder holder1, int i) {
        UpData upData = new UpData(Constant.circleFragment);

        if (Constant.postType == 0) {
            setColour(holder1, R.color.yellowtitle, R.color.graytext, R.color.graytext);

        }
        if (Constant.postType == 1) {
            setColour(holder1, R.color.graytext, R.color.yellowtitle, R.color.graytext);

        }
        if (Constant.postType == 2) {
            setColour(holder1, R.color.graytext, R.color.graytext, R.color.yellowtitle);

        }
        // Any failure here, such as pathList being shorter than the index, is swallowed, and
        // iv_head keeps its current image.
        try {
            if (!TextUtils.isEmpty(Constant.pathList.get(i))) {
                GlideUtils.loadImageView(context, Constant.pathList.get(i), holder1.iv_head);
            }

        } catch (Exception e) {

        }

        GlideUtils.loadImageView(context, ActivityUtils.getImageUrl(id), holder1.im_head);
        // When no nickname is stored, the literal text "null" is shown.
        holder1.tv_neam.setText(SPUtils.get(context, "nickname", "null") + "");


        // The avatar sends mode 0 and the nearby text sends mode 2. Both pass the nearby text
        // view.
        holder1.im_head.setOnClickListener(v -> {

            circleInterfce.onHeadClick(0, holder1.im_head, holder1.tv_nearby);

        });
        holder1.iv_head.setOnClickListener(v -> {


        });
        holder1.tv_nearby.setOnClickListener(v -> {
            circleInterfce.onHeadClick(2, holder1.iv_head, holder1.tv_nearby);
        });
        // Each tab sends the same code that Constant.postType uses for its highlight (contact 0,
        // boss 1, worker 2) and then highlights itself at once.
        holder1.tv_contact.setOnClickListener(v -> {
            LogUtils.e(TAG, "社交点击了");
            upData.updata(0);
            setColour(holder1, R.color.yellowtitle, R.color.graytext, R.color.graytext);

        });
        holder1.tv_worker.setOnClickListener(v -> {
            LogUtils.e(TAG, "工人找活点击了");
            upData.updata(2);
            setColour(holder1, R.color.graytext, R.color.graytext, R.color.yellowtitle);

        });
        holder1.tv_boss.setOnClickListener(v -> {
            LogUtils.e(TAG, "老板找工人点击了");
            upData.updata(1);
            setColour(holder1, R.color.graytext, R.color.yellowtitle, R.color.graytext);


        });
    }

    /**
     * The three color resource ids are applied to the contact, boss and worker tabs, in that
     * order.
     */
    private void setColour(HeadViewHolder holder, int ids, int ids1, int ids2) {
        holder.tv_contact.setTextColor(context.getResources().getColor(ids));
        holder.tv_boss.setTextColor(context.getResources().getColor(ids1));
        holder.tv_worker.setTextColor(context.getResources().getColor(ids2));

    }

    /**
     * Looks up every post row view once, when the holder is created, so binds only set content and
     * listeners.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_content;
        private final TextView tv_full;
        private final TextView tv_position;
        private final TextView tv_Take;
        private final TextView tv_name;
        private final TextView tv_time;
        private final TextView tv_delete;
        private final ImageView im_more;
        private final ImageView im_morea;
        private final TextView tv_seenumber;
        private final TextView tv_unread;
        private final View viewline;
        private final TextView tv_thumbsnum;
        private final TextView tv_num;
        private final TextView tv_commentnum;
        private final ImageView im_head;
        private final ImageView im_thumbs;
        private final ImageView im_comment;
        private final ImageView im_play;
        private final ImageView im_photo;
        private final GridView gridview;
        private final RelativeLayout rl_thumbsa;
        private final RelativeLayout rl_comment;
        private final RelativeLayout rl_video;
        private final LinearLayout ll_unread;
        private final NineGridView nineGridView;
        private final XRecyclerView xRecyclerView;

        public MyViewHolder(View view) {
            super(view);

            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_full = (TextView) view.findViewById(R.id.tv_full);
            tv_position = (TextView) view.findViewById(R.id.tv_position);
            tv_Take = (TextView) view.findViewById(R.id.tv_Take);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            im_more = (ImageView) view.findViewById(R.id.im_more);
            im_morea = (ImageView) view.findViewById(R.id.im_morea);
            tv_seenumber = (TextView) view.findViewById(R.id.tv_seenumber);
            tv_unread = (TextView) view.findViewById(R.id.tv_unread);
            // The divider between the likes block and the comment block is found by the id
            // R.id.view.
            viewline = (View) view.findViewById(R.id.view);
            tv_thumbsnum = (TextView) view.findViewById(R.id.tv_thumbsnum);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_commentnum = (TextView) view.findViewById(R.id.tv_commentnum);
            im_head = (ImageView) view.findViewById(R.id.im_head);
            im_thumbs = (ImageView) view.findViewById(R.id.im_thumbs);
            im_comment = (ImageView) view.findViewById(R.id.im_comment);
            im_play = (ImageView) view.findViewById(R.id.im_play);
            im_photo = (ImageView) view.findViewById(R.id.im_photo);
            gridview = view.findViewById(R.id.gridview);
            rl_thumbsa = view.findViewById(R.id.rl_thumbsa);
            rl_comment = view.findViewById(R.id.rl_comment);
            rl_video = view.findViewById(R.id.rl_video);
            ll_unread = view.findViewById(R.id.ll_unread);
            nineGridView = view.findViewById(R.id.nineGridView);
            // A nested list that shows the post's comments inside the row.
            xRecyclerView = (XRecyclerView)view.findViewById(R.id.id_recyclerview);


        }
    }

    /**
     * The index is already reduced by one for the header, and every listener set here captures it.
     * Every view's visibility is set again on each bind because holders are reused across posts.
     */
    private void initData(MyViewHolder holder, int posion) {
        // Each image name becomes one ImageInfo whose thumbnail and large URLs are the same path,
        // built from the post id and the "i" folder code.
        List<ImageInfo> imageInfo = new ArrayList<>();
        List<String> imgs = list.get(posion).getImgs();
        if (imgs != null) {
            for (String url : imgs) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(ActivityUtils.getCircleImagePath(list.get(posion).get_id(), "i", url));
                info.setBigImageUrl(ActivityUtils.getCircleImagePath(list.get(posion).get_id(), "i", url));
                imageInfo.add(info);
            }
        }
        LogUtils.e(TAG, "kuaigongqandianjiel------posion---" + posion);

        // A new grid adapter is made on every bind. A tap opens the photo viewer with the post's
        // whole image list. Only when there are no images does a tap play the first video instead.
        holder.nineGridView.setAdapter(new NineGridViewAdapter(context, imageInfo) {
            @Override
            protected void onImageItemClick(Context context, NineGridView nineGridView, int position, List<ImageInfo> list) {
                super.onImageItemClick(context, nineGridView, position, list);
                if (CircleAdapter.this.list.get(posion).getImgs() != null && CircleAdapter.this.list.get(posion).getImgs().size() > 0) {
                    PhotoLooperWatchActivity.startActivity(context, CircleAdapter.this.list.get(posion).getImgs(), "", CircleAdapter.this.list.get(posion).get_id(), 1);


                } else if (CircleAdapter.this.list.get(posion).getVideos() != null && CircleAdapter.this.list.get(posion).getVideos().size() > 0) {
                    Intent intent = new Intent(context, VideoMainActivity.class);
                    intent.putExtra("video_name", ActivityUtils.getVideoPath(CircleAdapter.this.list.get(posion).get_id(), "v", CircleAdapter.this.list.get(posion).getVideos().get(0)));
                    context.startActivity(intent);
                }
            }
        });


        Random rand = new Random();
        //访问量
        LogUtils.e(TAG, "设置浏览量bc" + CircleAdapter.this.list.get(posion).getBc() + "--getComments---" + CircleAdapter.this.list.get(posion).getComments().size() * 21 + "---getCount---" + CircleAdapter.this.list.get(posion).getUps().getCount());
        // The shown count is bc, parsed as a number (0 when missing or not numeric), plus the
        // comment count times a random 0 to 19 and the up count times a random 0 to 8. A new Random is drawn on every bind, so the number can
        // change each time the row scrolls back into view.
        int bc = 0;
        try {
            bc = Integer.parseInt(CircleAdapter.this.list.get(posion).getBc());
        } catch (NumberFormatException e) {
        }
        // The ints are added before the final + "" turns the sum into text. For example, bc "120",
        // 3 comments with a random 5, and 4 ups with a random 2 give 120 + 15 + 8 = 143.
        holder.tv_seenumber.setText(bc + CircleAdapter.this.list.get(posion).getComments().size() * rand.nextInt(20) + CircleAdapter.this.list.get(posion).getUps().getCount() * rand.nextInt(9) + "");
        LogUtils.e(TAG, "asdfasdf-------" + CircleAdapter.this.list.get(posion).getBc() + CircleAdapter.this.list.get(posion).getComments().size() * 21+CircleAdapter.this.list.get(posion).getUps().getCount()*9);
        holder.tv_content.setText(CircleAdapter.this.list.get(posion).getTxt());
        //点赞评论
        holder.xRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new CircleRecyclerAdapter(context, CircleAdapter.this.list.get(posion).getComments(), ufList);
        mAdapter.setOnCircleRecyclerItemClickLitener();

        holder.xRecyclerView.setAdapter(mAdapter);

        // 设置刷新样式
        holder.xRecyclerView.setRefreshProgressStyle(3);
        // 设置加载更多样式

        holder.xRecyclerView.setLoadingMoreProgressStyle(3);

        // Both callbacks only log, so pull-to-refresh and load-more in the comment list do nothing
        // else.
        holder.xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");


            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");

            }
        });


        // Shows the poster's avatar, built from the post uid.
        GlideUtils.loadImageView(context, ActivityUtils.getImageUrl(CircleAdapter.this.list.get(posion).getUid()), holder.im_head);

        int uid = CircleAdapter.this.list.get(posion).getUid();
        int my_ID = id;

        holder.tv_position.setText(CircleAdapter.this.list.get(posion).getLocation());

        // The banner only appears on the first post (list index 0) and only while Constant.count
        // is above zero. The text shows this adapter's count, which can differ from
        // Constant.count.
        if (Constant.count > 0 && posion == 0) {
            LogUtils.e(TAG, "显示未读消息---------posion-------" + posion);
            holder.ll_unread.setVisibility(View.VISIBLE);
            holder.tv_unread.setText("有" + count + "条未读消息");
        } else {
            holder.ll_unread.setVisibility(View.GONE);
        }



        //按发帖人uid匹配昵称
        for (CircleBean.DataBean.UfBean ufBean : ufList) {
            if (CircleAdapter.this.list.get(posion).getUid() == ufBean.getId()) {
                holder.tv_name.setText(ufBean.getName());
            }
        }

        // Reset on every bind so that names from the previous post don't carry over.
        name = "";
        //点赞名字


        for (int i = 0; i < CircleAdapter.this.list.get(posion).getUps().getLst().size(); i++) {
            if (CircleAdapter.this.list.get(posion).getUps().getLst().size() == 1) {
                name = hashMap.get(CircleAdapter.this.list.get(posion).getUps().getLst().get(i));
            } else if (CircleAdapter.this.list.get(posion).getUps().getLst().size() > 1) {
                if (i == 0) {
                    name = hashMap.get(CircleAdapter.this.list.get(posion).getUps().getLst().get(i));

                } else {
                    name = name + "、" + hashMap.get(CircleAdapter.this.list.get(posion).getUps().getLst().get(i));
                }
            }
        }

        // The cast needs the grid's parent to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.gridview.getLayoutParams();

        // Posted so that the check runs after layout, when getLineCount reflects the wrapped text.
        // Before layout it can read 0. Text over 3 lines shows the "full text" button, and the
        // collapse button always starts hidden.
        holder.tv_content.post(new Runnable() {
            @Override
            public void run() {

                if (holder.tv_content.getLineCount() > 3) {
                    LogUtils.e(TAG, "getLineCount=======1========" + holder.tv_content.getLineCount());
                    holder.tv_full.setVisibility(View.VISIBLE);
                    holder.tv_Take.setVisibility(View.GONE);
                } else {
                    LogUtils.e(TAG, "getLineCount=======2========" + holder.tv_content.getLineCount());
                    holder.tv_full.setVisibility(View.GONE);
                    holder.tv_Take.setVisibility(View.GONE);
                }
            }
        });

        // Each grid row is (width - 30) / 3 pixels high. At width 1080 that is 350, so 1 to 3
        // images give 350, 4 to 6 give 700 and 7 to 9 give 1050. With 10 or more images the height
        // stays at its previous value.
        if ((CircleAdapter.this.list.get(posion).getImgs() != null) && CircleAdapter.this.list.get(posion).getImgs().size() > 0) {


            if (CircleAdapter.this.list.get(posion).getImgs().size() < 4) {


                linearParams.height = (width - 30) / 3;
                holder.gridview.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件


            } else if (CircleAdapter.this.list.get(posion).getImgs().size() > 3 && CircleAdapter.this.list.get(posion).getImgs().size() < 7) {


                linearParams.height = (width - 30) / 3 + (width - 30) / 3;
                holder.gridview.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件


            } else if (CircleAdapter.this.list.get(posion).getImgs().size() > 6 && CircleAdapter.this.list.get(posion).getImgs().size() < 10) {


                linearParams.height = (width - 30) / 3 + (width - 30) / 3 + (width - 30) / 3;
                holder.gridview.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件

            }

            // Within this branch the image count is above zero, so the nine-grid shows and the
            // video block is hidden.
            if (CircleAdapter.this.list.get(posion).getImgs().size() > 0) {
                holder.nineGridView.setVisibility(View.VISIBLE);
                holder.rl_video.setVisibility(View.GONE);
            } else {
                holder.nineGridView.setVisibility(View.GONE);
            }
        } else if ((CircleAdapter.this.list.get(posion).getVideos() != null) && CircleAdapter.this.list.get(posion).getVideos().size() > 0) {

            GlideUtils.loadImageView(context, ActivityUtils.getVideoFirstPager(CircleAdapter.this.list.get(posion).getVideos().get(0), CircleAdapter.this.list.get(posion).get_id()), holder.im_photo);


            holder.rl_video.setVisibility(View.VISIBLE);
            holder.nineGridView.setVisibility(View.GONE);
        } else {
            holder.rl_video.setVisibility(View.GONE);
        }

        // Plays only the first video, like the grid and nine-grid taps.
        holder.im_play.setOnClickListener(v -> {
            if ((CircleAdapter.this.list.get(posion).getVideos() != null) && CircleAdapter.this.list.get(posion).getVideos().size() > 0) {
                Intent intent = new Intent(context, VideoMainActivity.class);
                intent.putExtra("video_name", ActivityUtils.getVideoPath(CircleAdapter.this.list.get(posion).get_id(), "v", CircleAdapter.this.list.get(posion).getVideos().get(0)));
                context.startActivity(intent);
            }
        });
        // 根据是否已点赞设置不同背景
        if (CircleAdapter.this.list.get(posion).getUp() == (0)) {
            holder.im_thumbs.setBackgroundResource(R.mipmap.thumbs);
        } else {
            holder.im_thumbs.setBackgroundResource(R.mipmap.thumbsa);

        }
        // The divider shows only when there are comments. The likes block shows only when the up
        // count is above zero.
        if (CircleAdapter.this.list.get(posion).getUps().getCount() == 0) {


            if (CircleAdapter.this.list.get(posion).getComments().size() > 0) {
                holder.viewline.setVisibility(View.VISIBLE);

            } else {
                holder.viewline.setVisibility(View.GONE);
            }
            holder.rl_thumbsa.setVisibility(View.GONE);
        } else {
            if (CircleAdapter.this.list.get(posion).getComments().size() > 0) {
                holder.viewline.setVisibility(View.VISIBLE);

            } else {
                holder.viewline.setVisibility(View.GONE);
            }

            holder.rl_thumbsa.setVisibility(View.VISIBLE);

            // With one like, the names are followed by the separate tv_num text. With more than
            // one like, tv_num is hidden and the "and N others" text is added into the HTML
            // instead.
            if (CircleAdapter.this.list.get(posion).getUps().getCount() == 1) {
                LogUtils.e(TAG, "dianzan-------posiion------" + posion);
                holder.tv_num.setText("觉得很赞");
                holder.tv_num.setVisibility(View.VISIBLE);
            } else if (CircleAdapter.this.list.get(posion).getUps().getCount() > 1) {
                LogUtils.e(TAG, "dianzan---------posiion------" + posion);
                holder.tv_num.setText("等" + CircleAdapter.this.list.get(posion).getUps().getCount() + "人觉得很赞");
                holder.tv_num.setVisibility(View.GONE);
                fabulousName = "";
                fabulousName = name;
                // The pieces join into a font tag. For names "A、B" and count 2 the result is
                // "A、B<font color='#000000'>等2人觉得很赞</font>".
                name = name + "<" + "font color='#000000'>" + "等" + CircleAdapter.this.list.get(posion).getUps().getCount() + "人觉得很赞" + "</font>";
            }
            // Html.fromHtml turns the font tag into black styled text.
            holder.tv_thumbsnum.setText(Html.fromHtml(name));
        }
        // The comment block and the nested list are shown or hidden together, based on the comment
        // count.
        if (CircleAdapter.this.list.get(posion).getComments().size() > 0) {
            holder.rl_comment.setVisibility(View.VISIBLE);
            holder.xRecyclerView.setVisibility(View.VISIBLE);
        } else {

            holder.xRecyclerView.setVisibility(View.GONE);
            holder.rl_comment.setVisibility(View.GONE);

        }
        holder.tv_commentnum.setText("有" + (CircleAdapter.this.list.get(posion).getComments().size()) + "条评论");
        holder.tv_time.setText(CircleAdapter.this.list.get(posion).getUpdate_time());
        // A one-element array so the lambda can flip it. It starts from the post's up value, and
        // each tap flips it, swaps the icon and sends 301 (like) or 302 (unlike). The post data is
        // not changed here, so a rebind shows the up value from the list again.
        final int[] b = {CircleAdapter.this.list.get(posion).getUp()};
        holder.im_thumbs.setOnClickListener(v -> {
            LogUtils.e(TAG, "pingjiadianjile------------111111--");
            if (b[0] == 0) {
                LogUtils.e(TAG, "dianzan---------1---");
                b[0] = 1;
                holder.im_thumbs.setBackgroundResource(R.mipmap.thumbsa);
                // 点赞
                circleInterfce.circleOnclick(301, CircleAdapter.this.list.get(posion).get_id(), holder.im_thumbs);

            } else {
                LogUtils.e(TAG, "dianzan---------2---");
                b[0] = 0;
                holder.im_thumbs.setBackgroundResource(R.mipmap.thumbs);
                // 取消点赞

                circleInterfce.circleOnclick(302, CircleAdapter.this.list.get(posion).get_id(), holder.im_thumbs);

            }
        });

        // 评论点击
        holder.im_comment.setOnClickListener(v -> {
            LogUtils.e(TAG, "pinglundianjile------------111111--");


            // Code 303 asks the callback to open comment entry for this post id.
            circleInterfce.circleOnclick(303, CircleAdapter.this.list.get(posion).get_id(), holder.im_comment);
        });

//条目头像点击
        holder.im_head.setOnClickListener(v -> {
            LogUtils.e(TAG, "条目头像点击了-------------");
            // Opens the poster's album, passing false and the poster uid.
            SelfPhotoAlbumActivity.startActivity(context, false, CircleAdapter.this.list.get(posion).getUid());
        });
        //未读消息点击
        holder.tv_unread.setOnClickListener(v -> {
            LogUtils.e(TAG, "未读消息点击了-------------");
            // Hides the banner after opening the unread screen. The next bind shows it again if
            // Constant.count is still above zero.
            UnreadActivity.startActivity(context, count);
            holder.ll_unread.setVisibility(View.GONE);


        });


        // Acts the same as the nine-grid tap: images open the viewer, and otherwise the first
        // video plays.
        holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (CircleAdapter.this.list.get(posion).getImgs() != null && CircleAdapter.this.list.get(posion).getImgs().size() > 0) {
                    PhotoLooperWatchActivity.startActivity(context, CircleAdapter.this.list.get(posion).getImgs(), "", CircleAdapter.this.list.get(posion).get_id(), 1);


                } else if (CircleAdapter.this.list.get(posion).getVideos() != null && CircleAdapter.this.list.get(posion).getVideos().size() > 0) {
                    Intent intent = new Intent(context, VideoMainActivity.class);
                    intent.putExtra("video_name", ActivityUtils.getVideoPath(CircleAdapter.this.list.get(posion).get_id(), "v", CircleAdapter.this.list.get(posion).getVideos().get(0)));
                    context.startActivity(intent);
                }


            }
        });

        // Sends code 306 with the author name and mode 0 for the current user's own post or 1 for
        // someone else's. The call is made once for each ufList entry whose id matches, and not at
        // all when none matches.
        holder.im_more.setOnClickListener(v -> {

            LogUtils.e(TAG, "更多点击了------------");
            if (CircleAdapter.this.list.get(posion).getUid() == id) {
                LogUtils.e(TAG, "删除动态------------");

                for (CircleBean.DataBean.UfBean ufBean : ufList) {
                    if (CircleAdapter.this.list.get(posion).getUid() == ufBean.getId()) {
                        circleInterfce.moreOnclick(306, CircleAdapter.this.list.get(posion).get_id(), holder.im_more, ufBean.getName(), CircleAdapter.this.list.get(posion).getUid(), 0);

                    }
                }

            } else {
                LogUtils.e(TAG, "举报------------");

                for (CircleBean.DataBean.UfBean ufBean : ufList) {
                    if (CircleAdapter.this.list.get(posion).getUid() == ufBean.getId()) {
                        circleInterfce.moreOnclick(306, CircleAdapter.this.list.get(posion).get_id(), holder.im_more, ufBean.getName(), CircleAdapter.this.list.get(posion).getUid(), 1);

                    }
                }
            }

        });
        // Repeats the im_more logic, and also passes im_more as the view.
        holder.im_morea.setOnClickListener(v -> {

            LogUtils.e(TAG, "更多点击了------------");
            if (CircleAdapter.this.list.get(posion).getUid() == id) {
                LogUtils.e(TAG, "删除动态------------");

                for (CircleBean.DataBean.UfBean ufBean : ufList) {
                    if (CircleAdapter.this.list.get(posion).getUid() == ufBean.getId()) {
                        circleInterfce.moreOnclick(306, CircleAdapter.this.list.get(posion).get_id(), holder.im_more, ufBean.getName(), CircleAdapter.this.list.get(posion).getUid(), 0);

                    }
                }

            } else {
                LogUtils.e(TAG, "举报------------");

                for (CircleBean.DataBean.UfBean ufBean : ufList) {
                    if (CircleAdapter.this.list.get(posion).getUid() == ufBean.getId()) {
                        circleInterfce.moreOnclick(306, CircleAdapter.this.list.get(posion).get_id(), holder.im_more, ufBean.getName(), CircleAdapter.this.list.get(posion).getUid(), 1);

                    }
                }
            }

        });


        holder.tv_delete.setOnClickListener(v -> {
            if (CircleAdapter.this.list.get(posion).getUid() == id) {
                LogUtils.e(TAG, "删除动态------------");

            } else {
                LogUtils.e(TAG, "举报------------");
            }

        });
        //位置导航
        holder.tv_position.setOnClickListener(v -> {
            LogUtils.e(TAG, "位置导航----------------");
            // Code 305 sends the list index as text rather than a post id.
            circleInterfce.circleOnclick(305, String.valueOf(posion), holder.tv_position);

        });

    }

    /**
     * Two extra rows for the header and the footer, so an empty list still shows both.
     */
    @Override
    public int getItemCount() {
        return list.size() + 2;
    }


    /**
     * Holds the header's avatar, background image, nickname, nearby link and the three category
     * tabs.
     */
    private class HeadViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_head;
        private final ImageView im_head;
        private final TextView tv_neam;
        private final TextView tv_nearby;
        private final TextView tv_contact;
        private final TextView tv_boss;
        private final TextView tv_worker;
        private final RelativeLayout rl_head;

        HeadViewHolder(View view) {
            super(view);

            iv_head = (ImageView) view.findViewById(R.id.iv_head);

            im_head = (ImageView) view.findViewById(R.id.im_head);
            tv_neam = (TextView) view.findViewById(R.id.tv_neam);
            tv_nearby = (TextView) view.findViewById(R.id.tv_nearby);
            tv_contact = (TextView) view.findViewById(R.id.tv_contact);
            tv_boss = (TextView) view.findViewById(R.id.tv_boss);
            tv_worker = (TextView) view.findViewById(R.id.tv_worker);
            rl_head = view.findViewById(R.id.rl_head);


        }


    }

    /**
     * notifyDataSetChanged rebinds every row, not just the footer, so the view counts of all
     * visible posts are drawn again with new random numbers.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();

    }

    /**
     * Holds the loading spinner, loading text, end marker, and the upload prompt with its button.
     */
    private class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pbLoading;

        TextView tvLoading;
        RelativeLayout llEnd;
        RelativeLayout rl_up;
        private final Button bt_up;

        FootViewHolder(View view) {
            super(view);
            pbLoading = (ProgressBar) view.findViewById(R.id.pb_loading);
            tvLoading = (TextView) view.findViewById(R.id.tv_loading);
            llEnd = (RelativeLayout) view.findViewById(R.id.ll_end);
            rl_up = view.findViewById(R.id.rl_up);
            bt_up = view.findViewById(R.id.bt_up);


        }


    }


}

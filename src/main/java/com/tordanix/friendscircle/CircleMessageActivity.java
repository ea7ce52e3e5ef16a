/*
 * Shows the detail page of one circle post: the post id from the launching Intent goes to the
 * post.info endpoint, and the reply is parsed with Gson into CircleMessageBean. The page is then
 * built from that bean: author, text, seen count, image grid or video, likers and comments.
 * onCreate binds the views through initView and then calls inviteLst. initData runs only from the
 * success callback, because every step in it reads circleMessageBean, ufList and commentslist,
 * which stay null until then. Like and comment requests call inviteLst again on success, so
 * initData reruns and rebuilds the adapter and all listeners, while delete closes the page.
 */
package com.tordanix.friendscircle;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.adapter.CircleMessageAdapter;
import com.tordanix.boss.bean.CircleMessageBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.sharemodel.ExperienceAdapter;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.GlideUtils;
import com.tordanix.utils.KeyBoardUtils;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ScreenSizeUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.videoplayer.VideoMainActivity;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleMessageActivity extends AppCompatActivity{
    private ImageView im_Close,im_head,im_thumbs,im_comment,im_play,im_photo;
    private TextView tv_full,tv_send,tv_position,tv_name,tv_time,tv_content,tv_Take,tv_delete,tv_unread,tv_thumbsnum,tv_num,tv_commentnum,tv_seenumber;
    private EditText med_comment;
    private RelativeLayout rl_thumbsa,rl_comment,rl_video;
    private NineGridView nineGridView;
    private XRecyclerView xRecyclerView;
    private CircleMessageAdapter mAdapter;
    private LinearLayout ll_unread;
    /**
     * Post id taken from the "id" extra; inviteLst, the comment dialogs, delete and report all
     * send it as item_id or tid.
     */
    private String id;
    private CircleMessageBean circleMessageBean;
    /**
     * User records sent with the post, matched by id against the author uid and the liker ids to
     * find display names.
     */
    private List<CircleMessageBean.DataBean.UfBean> ufList ;
    private int heigth,width;
    /**
     * Comment list of the current post, handed to CircleMessageAdapter each time initData runs.
     */
    private List<CircleMessageBean.DataBean.PostBean.CommentsBean> commentslist ;
    private int Up;
    /**
     * Logged-in user's id from SPUtils, or -1 when none is stored; compared with the post's uid to
     * pick delete or report.
     */
    private int mid;
    private String TAG = getClass().toString();
    /**
     * Sets up the window and views, then starts the first load; nothing is filled in until
     * inviteLst's request succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_message);
        // Translucent status and navigation bars are only requested on API 19 and above, where
        // these flags exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // A missing extra gives null here, and that null is still sent as item_id by inviteLst.
        id = getIntent().getStringExtra("id");
        LogUtils.e(TAG,"dogntaiid============"+id);
        initView();
        inviteLst(id);
    }

    public static void startActivity(Context context, boolean haveId, String datingId) {
        Intent intent = new Intent(context, CircleMessageActivity.class);
        // The key "id" always carries the datingId string, which onCreate reads back with
        // getStringExtra.
        intent.putExtra("id", datingId);
        if (!haveId) {
            intent.putExtra("id", datingId);
        }
        context.startActivity(intent);
    }
    private void initView() {
        // SPUtils returns an Object that is cast to int, so the value stored under "id" must be an
        // Integer.
        mid = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);

        nineGridView = (NineGridView) findViewById(R.id.nineGridView);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_send = (TextView) findViewById(R.id.tv_send);
        med_comment = (EditText) findViewById(R.id.ed_comment);
        tv_seenumber = (TextView) findViewById(R.id.tv_seenumber);
        tv_full = (TextView) findViewById(R.id.tv_full);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_Take = (TextView) findViewById(R.id.tv_Take);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_unread = (TextView) findViewById(R.id.tv_unread);
        tv_thumbsnum = (TextView) findViewById(R.id.tv_thumbsnum);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_commentnum = (TextView) findViewById(R.id.tv_commentnum);
        im_Close = (ImageView) findViewById(R.id.im_Close);
        im_head = (ImageView) findViewById(R.id.im_head);
        im_play = (ImageView) findViewById(R.id.im_play);
        im_photo = (ImageView) findViewById(R.id.im_photo);
        im_thumbs = (ImageView) findViewById(R.id.im_thumbs);
        im_comment = (ImageView) findViewById(R.id.im_comment);
        rl_thumbsa = (RelativeLayout) findViewById(R.id.rl_thumbsa);
        rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
        rl_video = (RelativeLayout) findViewById(R.id.rl_video);
        ll_unread = (LinearLayout) findViewById(R.id.ll_unread);
        xRecyclerView = (XRecyclerView) findViewById(R.id.id_recyclerview);
    }

    /**
     * Fills every view from circleMessageBean and attaches every listener; callers must set
     * circleMessageBean, ufList and commentslist first, as inviteLst does.
     */
    private void initData() {
        //获得屏幕分辨率等信息，设置适配屏幕分辨率
        DisplayMetrics dm = getResources().getDisplayMetrics();
        heigth = dm.heightPixels;
        width = dm.widthPixels;
        //返回按钮事件
        im_Close.setOnClickListener(v->{
            // Closes the page; any exception from finish is swallowed.
            try {
                finish();
            }catch (Exception e){

            }
        });
        // Each image name becomes one ImageInfo, and the thumbnail and the large view use the same
        // URL built from the post _id, "i" and the name; a null image list leaves the grid empty.
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        if (circleMessageBean.getData().getPost().getImgs() != null){
            for (String strImgPth : circleMessageBean.getData().getPost().getImgs()) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(ActivityUtils.getCircleImagePath(circleMessageBean.getData().getPost().get_id(),"i",strImgPth));
                info.setBigImageUrl(ActivityUtils.getCircleImagePath(circleMessageBean.getData().getPost().get_id(),"i",strImgPth));
                imageInfo.add(info);
            }
        }

        // bc is a String, so it is parsed before the sum; a missing or non-numeric bc counts as 0.
        int bc = 0;
        try {
            bc = Integer.parseInt(circleMessageBean.getData().getPost().getBc());
        } catch (NumberFormatException e) {
        }
        // Seen count is bc plus 21 per comment plus 9 per like; for example bc "10", 2 comments
        // and 3 likes gives 10 + 42 + 27 = 79.
        tv_seenumber.setText(""+(bc+circleMessageBean.getData().getPost().getComments().size()*21+circleMessageBean.getData().getPost().getUps().getCount()*9));

        nineGridView.setAdapter(new NineGridViewAdapter(CircleMessageActivity.this, imageInfo) {
            @Override
            protected void onImageItemClick(Context context, NineGridView nineGridView,
                                            int index, List<ImageInfo> imageInfo) {
                //查看大图
                super.onImageItemClick(context, nineGridView, index, imageInfo);
                // A tap opens the photo viewer with the whole image list when there are images,
                // otherwise plays the first video; with neither, nothing opens.
                if (circleMessageBean.getData().getPost().getImgs() != null && circleMessageBean.getData().getPost().getImgs().size() > 0) {
                    PhotoLooperWatchActivity.startActivity(context, (ArrayList<String>) circleMessageBean.getData().getPost().getImgs(), "", circleMessageBean.getData().getPost().get_id(), 1);
                } else if (circleMessageBean.getData().getPost().getVideos() != null && circleMessageBean.getData().getPost().getVideos().size() > 0) {
                    Intent intent3 = new Intent(context, VideoMainActivity.class);
                    intent3.putExtra("video_name", ActivityUtils.getVideoPath(circleMessageBean.getData().getPost().
                            get_id(),"v",circleMessageBean.getData().getPost().getVideos().get(0)));
                    context.startActivity(intent3);
                }
            }
        });
        //发送按钮事件
        tv_send.setOnClickListener(v->{
            // The inline send button only posts non-empty text, as a first-level comment (type
            // "0") on the post id; otherwise it shows a toast.
            KeyBoardUtils.closeKeybord(med_comment, this);
            if (!TextUtils.isEmpty(med_comment.getText().toString())){
                comment(med_comment.getText().toString(),id,"0");
            }else{
                ToastUtils.showShort(this,"请输入内容");
            }

        });

        //设置adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        xRecyclerView.setLayoutManager(layoutManager);
        // A new adapter is built on every initData call, so after a reload the list shows the
        // freshly parsed comments and users.
        mAdapter = new CircleMessageAdapter(this,commentslist,ufList);
        //设置Adapter
        xRecyclerView.setAdapter(mAdapter);
        //设置刷新样式
        xRecyclerView.setRefreshProgressStyle(3);
        xRecyclerView.setLoadingMoreProgressStyle(3);
        // Neither callback loads data. Both only end their loading animation, and the comment list
        // changes only through inviteLst.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG,"setLoadingListener-----onRefresh--------");
                xRecyclerView.refreshComplete(); //调用此方法结束刷新动画
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG,"setLoadingListener-----onLoadMore--------");
                xRecyclerView.loadMoreComplete(); //调用此方法结束刷新动画
            }
        });

        GlideUtils.loadImageView(this, ActivityUtils.getImageUrl(circleMessageBean.getData().getPost().getUid()), im_head);
        // tv_delete is visible either way; only its label changes, and the click handler makes the
        // same uid check to choose the action.
        if (circleMessageBean.getData().getPost().getUid() == mid){
            tv_delete.setVisibility(View.VISIBLE);
            tv_delete.setText("删除");
        }else{
            tv_delete.setVisibility(View.VISIBLE);
            tv_delete.setText("举报");
        }
        tv_position.setText(circleMessageBean.getData().getPost().getLocation());
        // If several users share the author's id, the last one wins; if none match, tv_name keeps
        // its previous text.
        for (CircleMessageBean.DataBean.UfBean uf:ufList){
            if (circleMessageBean.getData().getPost().getUid()==uf.getId()){
                tv_name.setText(uf.getName());
            }
        }
        // Builds the liker names in the order of ups.lst, joined by "、" with none after the last
        // index; for example lst [5, 7] with both ids in ufList gives "A、B".
        String name="";
        for (int i = 0; i < circleMessageBean.getData().getPost().getUps().getLst().size(); i++) {
            LogUtils.e(TAG,"tianjiamigzi---------1111-------");
            for (int j = 0; j < ufList.size(); j++) {
                LogUtils.e(TAG,"tianjiamigzi---------22222-------");
                // The nested loop compares every liker id with every user, so n likers and m users
                // cost n × m checks; an id with no matching user adds nothing.
                if (circleMessageBean.getData().getPost().getUps().getLst().get(i)==ufList.get(j).getId()){
                    LogUtils.e(TAG,"tianjiamigzi---------33333---name----"+name);
                    if (i==circleMessageBean.getData().getPost().getUps().getLst().size()-1){
                        name+=ufList.get(j).getName();
                    }else{
                        name+=ufList.get(j).getName()+"、";
                    }
                    LogUtils.e(TAG,"tianjiamigzi---------444444---name----"+name);
                }
            }
        }
        tv_content.setText(circleMessageBean.getData().getPost().getTxt());
        // The "full text" toggle appears only when the text spans more than 3 lines; the collapse
        // toggle starts hidden in both branches.
        if (tv_content.getLineCount()>3){
            tv_full.setVisibility(View.VISIBLE);
            tv_Take.setVisibility(View.GONE);
        }else{
            tv_full.setVisibility(View.GONE);
            tv_Take.setVisibility(View.GONE);
        }
        // Images take priority over video: a post with both shows only the grid, and the video
        // area stays hidden.
        if (circleMessageBean.getData().getPost().getImgs() != null && circleMessageBean.getData().getPost().getImgs().size() > 0) {
            if (circleMessageBean.getData().getPost().getImgs().size() > 0) {
                nineGridView.setVisibility(View.VISIBLE);
                rl_video.setVisibility(View.GONE);
            } else {
                nineGridView.setVisibility(View.GONE);
            }
        } else if (circleMessageBean.getData().getPost().getVideos() != null && circleMessageBean.getData().getPost().getVideos().size() > 0) {
            // With no images, the first video's preview frame is loaded into im_photo and the
            // video area is shown in place of the grid.
            GlideUtils.loadImageView(this,ActivityUtils.getVideoFirstPager(circleMessageBean.getData().getPost().
                    getVideos().get(0),circleMessageBean.getData().getPost().get_id()), im_photo);
            rl_video.setVisibility(View.VISIBLE);
            nineGridView.setVisibility(View.GONE);
        }else{
            rl_video.setVisibility(View.GONE);
        }
        // Plays the first video of the post, using the same path as a grid tap; does nothing when
        // there are no videos.
        im_play.setOnClickListener(v->{
            if (circleMessageBean.getData().getPost().getVideos()!= null && circleMessageBean.getData().getPost().getVideos().size() > 0) {
                Intent intent3 = new Intent(this, VideoMainActivity.class);
                intent3.putExtra("video_name", ActivityUtils.getVideoPath(circleMessageBean.getData().getPost().
                        get_id(),"v",circleMessageBean.getData().getPost().getVideos().get(0)));
                startActivity(intent3);
            }
        });
        // The comment header and list are hidden together when the post has no comments, though
        // tv_commentnum still gets its count.
        if (circleMessageBean.getData().getPost().getComments().size()>0){
            rl_comment.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.VISIBLE);
        }else{
            xRecyclerView.setVisibility(View.GONE);
            rl_comment.setVisibility(View.GONE);
        }
        tv_commentnum.setText("有"+circleMessageBean.getData().getPost().getComments().size()+"条评论");//评论数量
        tv_time.setText(circleMessageBean.getData().getPost().getUpdate_time());
        if (circleMessageBean.getData().getPost().getUps().getLst() !=null){
            Up = circleMessageBean.getData().getPost().getUps().getLst().size();
        }
        // Constant.ptype is set to 0 before show so the dialog uses the first-level hint and sends
        // type "0".
        im_comment.setOnClickListener(v->{
            LogUtils.e(TAG,"pinglundianjile------------111111--");
            Constant.ptype=0;
            show(id,"0");
        });
        im_head.setOnClickListener(v->{
            LogUtils.e(TAG,"条目头像点击了-------------");
        });
        tv_unread.setOnClickListener(v->{
            LogUtils.e(TAG,"未读消息点击了-------------");
        });
        // The same uid check as the label: the author gets the delete confirmation, anyone else
        // the report confirmation.
        tv_delete.setOnClickListener(v->{
            if (circleMessageBean.getData().getPost().getUid() == mid){
                LogUtils.e(TAG,"删除动态------------");
                deleteDynamicDialog(id);
            }else{
                LogUtils.e(TAG,"举报------------");
                reportDialog(id);
            }
        });
        tv_position.setOnClickListener(v->{
            LogUtils.e(TAG,"位置导航----------------");
        });
        // Expanding removes the line limit and swaps the two toggles; collapsing restores a limit
        // of 5 lines.
        tv_full.setOnClickListener(v->{
            LogUtils.e(TAG,"全文点击了-----------");
            tv_content.setMaxLines(Integer.MAX_VALUE);
            tv_full.setVisibility(View.GONE);
            tv_Take.setVisibility(View.VISIBLE);
        });
        tv_Take.setOnClickListener(v->{
            LogUtils.e(TAG,"收起点击了-----------");
            tv_content.setMaxLines(5);
            tv_full.setVisibility(View.VISIBLE);
            tv_Take.setVisibility(View.GONE);
        });
        // getUp of 0 hides the liker row and shows the plain thumb icon; any other value shows the
        // filled icon and the liker row.
        if (circleMessageBean.getData().getPost().getUp()==0){
            rl_thumbsa.setVisibility(View.GONE);
            im_thumbs.setBackgroundResource(R.mipmap.thumbs);
        }else{
            im_thumbs.setBackgroundResource(R.mipmap.thumbsa);
            rl_thumbsa.setVisibility(View.VISIBLE);
            // With exactly one like, tv_num shows the caption on its own; with more, tv_num is
            // hidden and the count caption is appended to the names in black.
            if (circleMessageBean.getData().getPost().getUps().getCount() == 1){//点赞数量
                tv_num.setText("觉得很赞");
            }else if (circleMessageBean.getData().getPost().getUps().getCount() > 1) {
                tv_num.setText(  "等"+circleMessageBean.getData().getPost().getUps().getCount()+"人觉得很赞");
                tv_num.setVisibility(View.GONE);
                name+="<font color='#000000'>"+"等"+circleMessageBean.getData().getPost().getUps().getCount()+"人觉得很赞"+"</font>";
            }
            // Html.fromHtml is needed because the name string may carry a font tag; for example 3
            // likes gives "A、B、C" followed by the black "等3人觉得很赞".
            tv_thumbsnum.setText(Html.fromHtml(name));
        }
        //点赞
        final int[] flag = {circleMessageBean.getData().getPost().getUp()};
        // flag is a one-element array so the lambda can change the current like state; it starts
        // from getUp and flips on each tap. The icon changes before the request returns, and
        // action 0 likes while action 1 unlikes.
        im_thumbs.setOnClickListener(v -> {
            LogUtils.e(TAG,"pingjiadianjile------------111111--");
            if (flag[0] == 0){
                LogUtils.e(TAG,"dianzan---------1---");
                flag[0] =1;
                im_thumbs.setBackgroundResource(R.mipmap.thumbsa);
                fabulous(circleMessageBean.getData().getPost().get_id(),0);
            }else{
                LogUtils.e(TAG,"dianzan---------2---");
                flag[0] =0;
                im_thumbs.setBackgroundResource(R.mipmap.thumbs);
                fabulous(circleMessageBean.getData().getPost().get_id(),1);
            }

        });
    }
    /**
     * Loads the post with item_id = id; each call that gets code 0 replaces the bean and both
     * lists and reruns initData.
     */
    private void inviteLst(String id) {
        LogUtils.e(TAG,"快工圈详情数据-----id--------"+id);
        HashMap hashMap = new HashMap();
        hashMap.put("item_id",id);

        OkHttp.postUserStatus(this, HttpUtil.activeHost + "/square/post.info",  hashMap,
                "", new HttpCallBack() {
                    private ExperienceAdapter mExperienceAdapter;

                    @Override
                    public void onSuccess(String json, int code) {
                        LogUtils.e(TAG,"快工圈详情数据==code==="+code+"----"+json);
                        // Only code 0 parses and redraws. Any other code leaves the page as it is,
                        // with no message; server and network errors show a toast.
                        if (code == 0) {
                            Gson gson = new Gson();
                            // The whole reply is parsed as CircleMessageBean; data.uf and
                            // data.post.comments are then copied into the fields initData reads.
                            circleMessageBean = gson.fromJson(json, CircleMessageBean.class);
                            ufList = circleMessageBean.getData().getUf();
                            commentslist = circleMessageBean.getData().getPost().getComments();
                            initData();
                        }
                    }

                    @Override
                    public void onServerError(String error, int code) {
                        ToastUtils.showShort(CircleMessageActivity.this,"加载失败，请重试");
                    }

                    @Override
                    public void onNetError(String ex) {
                        ToastUtils.showShort(CircleMessageActivity.this,"加载失败，请重试");
                    }
                });
    }
    /**
     * 删除动态弹窗函数
     */
    private void deleteDynamicDialog(String postid) {
        // Confirm sends the cancel request for the post and closes the dialog; the page only
        // closes later, if the request returns code 0.
        new AlertDialog.Builder(this)
                .setTitle("是否取消动态  ")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancel(postid);
                        dialog.dismiss();
                    }
                }).create().show();
    }
    /**
     * 举报弹窗函数
     */
    private void reportDialog(String postid) {
        // Confirm sends the report request and closes the dialog; cancel only closes it.
        new AlertDialog.Builder(this)
                .setTitle("是否举报  ")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        report(postid);
                        dialog.dismiss();
                    }
                }).create().show();
    }
    //删除动态的接口
    private void cancel(String id) {
        // Sends item_id to post.cancel; code 0 shows a toast and finishes the activity, and every
        // other outcome is silent.
        HashMap hashMap = new HashMap();
        hashMap.put("item_id",id);
        OkHttp.postUserStatus(this, HttpUtil.activeHost + "/square/post.cancel",  hashMap,
                "", new HttpCallBack() {
                    private ExperienceAdapter mExperienceAdapter;
                    @Override
                    public void onSuccess(String json, int code) {
                        LogUtils.e(TAG,"快工圈删除动态接口==code==="+code+"----"+json);
                        if (code == 0) {
                            Gson gson = new Gson();
                            ToastUtils.showShort(CircleMessageActivity.this,"删除成功");
                            finish();
                        }
                    }

                    @Override
                    public void onServerError(String error, int code) {

                    }

                    @Override
                    public void onNetError(String ex) {

                    }
                });
    }
    //举报动态的接口
    private void report(String id) {
        // Sends item_id to square.report; code 0 shows a toast, and every other outcome, including
        // errors, is silent.
        HashMap hashMap = new HashMap();
        hashMap.put("item_id",id);
        OkHttp.postUserStatus(this, HttpUtil.activeHost + "/square.report",  hashMap,
                "", new HttpCallBack() {
                    private ExperienceAdapter mExperienceAdapter;
                    @Override
                    public void onSuccess(String json, int code) {
                        LogUtils.e(TAG,"快工圈举报接口==code==="+code+"----"+json);
                        if (code == 0) {
                            Gson gson = new Gson();
                            ToastUtils.showShort(CircleMessageActivity.this,"举报成功，正处理中。。。");
                        }
                    }

                    @Override
                    public void onServerError(String error, int code) {

                    }

                    @Override
                    public void onNetError(String ex) {

                    }
                });
    }
    /**
     * Sends item_id and action (0 = like, 1 = unlike) to post.up; code 0 shows a matching toast
     * and reloads the post.
     */
    private void fabulous(String id,int action) {
        HashMap hashMap = new HashMap();
        hashMap.put("item_id",id);
        hashMap.put("action",String.valueOf(action));
        OkHttp.postUserStatus(this, HttpUtil.activeHost + "/square/post.up",  hashMap,
                "", new HttpCallBack() {
                    private ExperienceAdapter mExperienceAdapter;
                    @Override
                    public void onSuccess(String json, int code) {
                        LogUtils.e(TAG,"快工圈点赞接口==code==="+code+"----"+json);
                        if (code == 0) {
                            Gson gson = new Gson();
                            if (action==0){
                                LogUtils.e(TAG,"dianzan------点赞成功------");
                                ToastUtils.showShort(CircleMessageActivity.this,"点赞成功");
                            }else if (action==1){
                                LogUtils.e(TAG,"dianzan-----取消点赞成功-------");
                                ToastUtils.showShort(CircleMessageActivity.this,"取消点赞成功");
                            }
                            // Reloads with the id passed to fabulous, which is the post _id from
                            // the reply, not the id field the page was opened with.
                            inviteLst(id);
                        }
                    }

                    @Override
                    public void onServerError(String error, int code) {

                    }

                    @Override
                    public void onNetError(String ex) {

                    }
                });
    }
    /**
     * Builds a comment dialog whose hint and comment type come from Constant.ptype: 0 gives the
     * first-level hint and type "0", 1 gives a "回复 unme:" hint and type "1". Other values leave
     * the hint empty and still send type "1".
     */
    public void show(String id,String unme) {

        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);

        View view = View.inflate(this, R.layout.dialogcomment, null);
        RelativeLayout rlroot=view.findViewById(R.id.rlroot);
        TextView tv_send = view.findViewById(R.id.tv_send);
        final EditText editText = view.findViewById(R.id.ed_comment);
        // Tapping the root layout acts as the close action: it hides the keyboard first and then
        // dismisses.
        rlroot.setOnClickListener(v->{
            KeyBoardUtils.closeKeybord(editText, this);
            dialog.dismiss();
        });

        // 设置显示内容
        if (Constant.ptype==0){
            // unme is only used in the reply hint; the text is always sent against id, whatever
            // the hint says.
            editText.setHint("请输入评论: ");
        }else if (Constant.ptype==1){

            editText.setHint("回复 "+unme+":");
        }
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                LogUtils.e(TAG,"获取焦点了------------");
            }
        });

        dialog.setContentView(view);
        // 点击外部不取消
        dialog.setCanceledOnTouchOutside(false);
        // 设置按返回键取消
        dialog.setCancelable(true);
        // 设置dialog尺寸和位置
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));
        // 获取window对象
        Window window = dialog.getWindow();
        // 获取窗口属性
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置窗口尺寸
        params.width = ScreenSizeUtils.getInstance(this).getScreenWidth();
        // Width is the full screen width and height wraps the content, with the view's minimum
        // height set to 23% of the screen height; a 1920-pixel screen gives 441 pixels.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // The text is sent as typed, empty or not, and the dialog is dismissed right away without
        // waiting for the reply.
        tv_send.setOnClickListener(v->{
            KeyBoardUtils.closeKeybord(editText, this);
            if (Constant.ptype==0){
                //评论一级
                comment(editText.getText().toString(),id,"0");
            }else{
                comment(editText.getText().toString(),id,"1");
                //评论二级
            }
            dialog.dismiss();
        });
        dialog.show();
    }
    /**
     * Posts txt, tid and ttype to comment.push; code 0 clears the inline box, shows a toast and
     * reloads the post.
     */
    private void comment(String txt,String id,String type) {
        LogUtils.e(TAG,"评论接口-----comment--"+txt+"---tid---"+id+"---type---"+type);
        HashMap hashMap = new HashMap();
        hashMap.put("txt",txt);
        hashMap.put("tid",id);
        hashMap.put("ttype",type);
        OkHttp.postUserStatus(this, HttpUtil.activeHost + "/square/comment.push",  hashMap,
                "", new HttpCallBack() {
                    private ExperienceAdapter mExperienceAdapter;
                    @Override
                    public void onSuccess(String json, int code) {
                        LogUtils.e(TAG,"快工圈评论接口==code==="+code+"----"+json);
                        if (code == 0) {
                            Gson gson = new Gson();
                            // med_comment is the inline box, so it is cleared even when the
                            // comment came from the dialog.
                            med_comment.setText("");
                            // The reload reads CircleMessageActivity.this.id because the parameter
                            // named id shadows the field; it reloads the page's own post even if a
                            // different tid was sent.
                            ToastUtils.showShort(CircleMessageActivity.this,"评论成功");
                            //拿到列表刷新
                            inviteLst(CircleMessageActivity.this.id);
                        }
                    }

                    @Override
                    public void onServerError(String error, int code) {

                    }

                    @Override
                    public void onNetError(String ex) {

                    }
                });
    }
}

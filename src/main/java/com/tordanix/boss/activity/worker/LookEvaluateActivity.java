/*
 * Shows the evaluation for one order. It reads the order id from the launching Intent and the
 * stored "alc" value, posts them to the get_comment endpoint, and fills the page from the JSON
 * reply. onCreate binds the views before any request is made, because the response callback writes
 * straight into them. The callback splits the comments into the user's own and the other party's,
 * stores their scores in star and taStar, and then calls setStar, which maps each score onto five
 * star images. Both star rows stay hidden unless the other party gave a score above zero.
 */
package com.tordanix.boss.activity.worker;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.activity.my.ServiceActivity;
import com.tordanix.boss.bean.GetCommentBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

public class LookEvaluateActivity extends BaseActivity {
    /**
     * getClass().toString() yields the full class name prefixed with "class ", and that string is
     * used as the log tag.
     */
    private String TAG = getClass().toString();
    private ImageView returnImage,returnImageAlt;
    private CircleImageView headView;
    private TextView nameText,contentText,taContentText, moneyText,serviceText,taEvaluationTitle;
    private ImageView selfStarImage1, selfStarImage2, selfStarImage3, selfStarImage4, selfStarImage5;
    private ImageView taStarImage1, taStarImage2, taStarImage3, taStarImage4, taStarImage5;
    /**
     * Score of the user's own review, kept as a string. It starts as the Intent's "star" extra and
     * is replaced by the server value when a matching comment arrives.
     */
    private String star = "0";
    private String headimage, money, name,content,alcKey,order_id;
    /**
     * taStar is the other party's score. It stays 0 until a response sets it, and 0 keeps the
     * comparison section hidden.
     */
    private int id,taStar = 0;
    private RelativeLayout selfLayout,taLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_evaluate);
        Log.e(TAG,"执行了------------");
        // The translucent bar flags exist only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 透明状态栏和导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        alcKey = (String) SPUtils.get(LookEvaluateActivity.this, "alc", "");
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        // A missing "order_id" extra gives null, which then appears as the text "null" in the
        // request URL and the cache key.
        order_id = getIntent().getStringExtra("order_id");

        star = getIntent().getStringExtra("star");
        headimage = getIntent().getStringExtra("headimage");
        money = getIntent().getStringExtra("money");
        name = getIntent().getStringExtra("name");
        content = getIntent().getStringExtra("content");
        // Sets the shared Constant.initNUm to 1 each time this page is created.
        Constant.initNUm = 1;
        // initView must run before any request, because the callback writes into the views it
        // binds.
        initView();
        iniData();
        LogUtils.i(TAG,"----alc----"+alcKey+"-----order_id-----"+order_id);
        requestGetComment(alcKey + ".4", order_id);
    }

    @Override
    protected void initView() {
        returnImage = $(R.id.im_return);
        returnImageAlt = $(R.id.im_returna);
        headView = $(R.id.im_head);
        nameText = $(R.id.tv_name);
        contentText = $(R.id.tv_content);
        taContentText = $(R.id.tv_tacontent);
        moneyText = $(R.id.tv_money);
        serviceText = $(R.id.tv_service);

        selfStarImage1 = $(R.id.im_frade);
        selfStarImage2 = $(R.id.im_fradea);
        selfStarImage3 = $(R.id.im_fradeb);
        selfStarImage4 = $(R.id.im_fradec);
        selfStarImage5 = $(R.id.im_fraded);

        taStarImage1 = $(R.id.im_hefrade);
        taStarImage2 = $(R.id.im_hefradea);
        taStarImage3 = $(R.id.im_hefradeb);
        taStarImage4 = $(R.id.im_hefradec);
        taStarImage5 = $(R.id.im_hefraded);

        taEvaluationTitle = $(R.id.tv_tdwdpj);

        selfLayout = $(R.id.rl_hexing);
        taLayout = $(R.id.rl_ta);

        // Both return images and the service text are handled by this activity's onClick.
        returnImage.setOnClickListener(this);
        returnImageAlt.setOnClickListener(this);
        serviceText.setOnClickListener(this);
    }

    /**
     * Left empty; the request is started from iniData instead.
     */
    @Override
    protected void initData() {

    }

    /**
     * Appends ".4" to the stored alc value and sends the result as the request's alc parameter.
     */
    protected void iniData() {
        requestGetComment(alcKey + ".4", order_id);
    }

    // 分数每满10分点亮一颗星，0分全灰
    private void setStar() {
        LogUtils.i(TAG, "---star----" + star+"---taStar----"+taStar);
        // An empty own score leaves the images unchanged. Otherwise the string is parsed in every
        // branch, so a non-numeric value throws NumberFormatException. The ranges are 0, 1–10,
        // 11–20, 21–30, 31–40 and 41–50, lighting 0 to 5 stars. For example, 25 fails the first
        // three tests, passes "< 31 && > 20" and lights three stars. Scores above 50 match no
        // branch, and negative scores fall into "< 11" and light one star.
        if (!TextUtils.isEmpty(star)) {
            if (Integer.parseInt(star) == 0) {
                setGradeWo(R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
            } else if (Integer.parseInt(star) < 11) {
                setGradeWo(R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
            } else if (Integer.parseInt(star) < 21 && Integer.parseInt(star) > 10) {
                setGradeWo(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
            } else if (Integer.parseInt(star) < 31 && Integer.parseInt(star) > 20) {
                setGradeWo(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga);
            } else if (Integer.parseInt(star) < 41 && Integer.parseInt(star) > 30) {
                setGradeWo(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga);
            } else if (Integer.parseInt(star) < 51 && Integer.parseInt(star) > 40) {
                setGradeWo(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb);
            }
        }
        // The other party's score uses the same ranges, compared directly as an int.
        if (!TextUtils.isEmpty(String.valueOf(taStar))) {
            if (taStar == 0) {
                setGradeTa(R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
            } else if (taStar < 11) {
                setGradeTa(R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
            } else if (taStar < 21 && taStar > 10) {
                setGradeTa(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
            } else if (taStar < 31 && taStar > 20) {
                setGradeTa(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga);
            } else if (taStar < 41 && taStar > 30) {
                setGradeTa(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga);
            } else if (taStar < 51 && taStar > 40) {
                setGradeTa(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb);
            }
        }
    }

    /**
     * Sets five drawables as backgrounds of the other party's star images, left to right; setStar
     * passes daxinga for grey stars and daxingb for lit ones.
     */
    private void setGradeTa(int star1, int star2, int star3, int star4, int star5) {
        taStarImage1.setBackgroundResource(star1);
        taStarImage2.setBackgroundResource(star2);
        taStarImage3.setBackgroundResource(star3);
        taStarImage4.setBackgroundResource(star4);
        taStarImage5.setBackgroundResource(star5);
    }

    /**
     * Same as setGradeTa, but for the user's own row of stars.
     */
    private void setGradeWo(int star1, int star2, int star3, int star4, int star5) {
        selfStarImage1.setBackgroundResource(star1);
        selfStarImage2.setBackgroundResource(star2);
        selfStarImage3.setBackgroundResource(star3);
        selfStarImage4.setBackgroundResource(star4);
        selfStarImage5.setBackgroundResource(star5);
    }

    @Override
    public void onClick(View v) {
        // Either return image closes the page; the service text opens ServiceActivity on top of
        // it.
        switch (v.getId()) {
            case R.id.im_return:
            case R.id.im_returna:
                finish();
                break;
            case R.id.tv_service:
                Intent intent = new Intent(this, ServiceActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void requestGetComment(String alc, String order_id) {
        // The order id is appended to the URL path and also forms the cache key, so each order is
        // cached separately. tag(this) attaches the request to this activity.
        OkGo.<String>post(HttpUtil.host + "/order/bang/get_comment." + order_id)
                .tag(this)
                .cacheKey("listOtherKeybang" + order_id)
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---requestGetComment---onSuccess---s---" + s+"---response----"+response);
                        // Parses the whole reply into GetCommentBean; a reply that is not valid
                        // JSON makes Gson throw inside the callback.
                        Gson gson = new Gson();
                        GetCommentBean bean = gson.fromJson(s, GetCommentBean.class);
                        // Code 490 shows a toast saying the account is logged in on another
                        // device, then stops without filling any views.
                        if (bean.getCode()==490){
                            Tostutils.showLong(LookEvaluateActivity.this,"该账号已在其他设备登录");
                            return;
                        }
                        // A comment whose cid equals its uid is treated as the user's own and sets
                        // star and contentText; any other comment sets taStar and taContentText.
                        // If several comments of one kind arrive, the last one wins.
                        for (int i = 0; i < bean.getData().getComments().size(); i++) {
                            if (bean.getData().getComments().get(i).getCid()==bean.getData().getComments().get(i).getUid()){
                                star = String.valueOf(bean.getData().getComments().get(i).getStar());
                                contentText.setText(bean.getData().getComments().get(i).getTxt());
                            }else {
                                taStar = bean.getData().getComments().get(i).getStar();
                                taContentText.setText(bean.getData().getComments().get(i).getTxt());
                            }
                        }
                        // The fee and the worker nickname come from the response, not from the
                        // Intent extras.
                        moneyText.setText(String.valueOf(bean.getData().getFee()));
                        nameText.setText(bean.getData().getWorker().getNickname());
                        // A taStar above zero shows the title and both star rows. Otherwise all
                        // three are hidden, including the user's own row.
                        if (taStar>0){
                            taEvaluationTitle.setVisibility(View.VISIBLE);
                            selfLayout.setVisibility(View.VISIBLE);
                            taLayout.setVisibility(View.VISIBLE);
                        }else {
                            taEvaluationTitle.setVisibility(View.GONE);
                            selfLayout.setVisibility(View.GONE);
                            taLayout.setVisibility(View.GONE);
                        }
                        // The avatar is loaded through Glide only for a non-empty URL; otherwise
                        // the layout's default image stays.
                        if (!TextUtils.isEmpty(bean.getData().getWorker().getHead_img())) {
                            Glide.with(LookEvaluateActivity.this).load(bean.getData().getWorker().getHead_img()).into(headView);
                        }
                        // setStar runs last so it sees the star and taStar values the loop just
                        // set.
                        setStar();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failure is only logged, and the views keep their layout defaults.
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestGetComment---onError------");
                    }
                });
    }
}

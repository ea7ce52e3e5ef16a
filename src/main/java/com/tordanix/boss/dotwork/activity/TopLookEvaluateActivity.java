/*
 * Shows the ratings on a finished order: the client's own rating and, when one exists, the
 * worker's rating. onCreate reads the login key, the stored id and several Intent extras, binds
 * the views, then requests the order's comments. The callback sorts each comment into "mine" or
 * "theirs" by comparing cid with uid. It fills the texts, fee, worker name and avatar, shows or
 * hides the worker-rating section and finally calls setStar. setStar maps both scores onto two
 * rows of five icons.
 */
package com.tordanix.boss.dotwork.activity;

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

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：查看评价
 */
public class TopLookEvaluateActivity extends BaseActivity {
    private String TAG = getClass().toString();
    private ImageView mim_frade;
    private ImageView mim_fradea;
    private ImageView mim_fradeb;
    private ImageView mim_fradec;
    private ImageView mim_fraded;
    private TextView mtv_tdwdpj;       //   对我的评价
    private RelativeLayout mrl_hexing; //合星
    private RelativeLayout mrl_ta;
    private ImageView mim_hefrade;
    private ImageView mim_hefradea;
    private ImageView mim_hefradeb;
    private ImageView mim_hefradec;
    private ImageView mim_hefraded;
    private ImageView mim_return;
    private ImageView mim_returna;    //出现第二个页面
    private CircleImageView mim_head;
    private TextView mtv_name;
    private TextView mtv_content;
    private TextView mtv_tacontent;
    private TextView mtv_money;
    private TextView mtv_service;     //  联系客服
    private String order_id;         //   订单号
    private String alc;
    /**
     * Read in onCreate from stored preferences, defaulting to -1 when nothing is stored; the cast
     * expects the stored value to be an Integer.
     */
    private int id;
    /**
     * Holds the client's own score as text. It starts as the "star" Intent extra and is replaced
     * by the score of the comment whose cid equals its uid. setStar parses it as an int, so when
     * it is non-empty it must hold digits only.
     */
    private String star = "0";        //星数
    /**
     * The worker's score; it stays 0 when no such comment comes back, and a value of 0 or below
     * hides the worker-rating section.
     */
    private int taStar = 0;        //他的星数
    private String money;
    private String name;
    private String headimage;
    private String content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_look_evaluate);
        Log.e(TAG, "执行了------------");
        //设置顶部透明
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        alc = (String) SPUtils.get(this, "alc", "");
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        order_id = getIntent().getStringExtra("order_id");
        // Null when the extra is missing; setStar treats null like empty and leaves the own-rating
        // row alone until the response sets a score.
        star = getIntent().getStringExtra("star");
        headimage = getIntent().getStringExtra("headimage");
        money = getIntent().getStringExtra("money");
        name = getIntent().getStringExtra("name");
        content = getIntent().getStringExtra("content");
        Constant.initNUm = 1;
        initView();
        // iniData already sends the comment request, and the next call sends it again, so opening
        // the screen posts it twice and both callbacks write to the same views.
        iniData();
        LogUtils.i(TAG, "-----order_id-----" + order_id);
        requestGetComment(alc + ".4", order_id);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mim_return = (ImageView) $(R.id.im_return);
        mim_returna = (ImageView) $(R.id.im_returna);
        mim_head = (CircleImageView) $(R.id.im_head);
        mtv_name = (TextView) $(R.id.tv_name);
        mtv_content = (TextView) $(R.id.tv_content);
        mtv_tacontent = (TextView) $(R.id.tv_tacontent);
        mtv_money = (TextView) $(R.id.tv_money);
        mtv_service = (TextView) $(R.id.tv_service);
        mim_frade = (ImageView) $(R.id.im_frade);
        mim_fradea = (ImageView) $(R.id.im_fradea);
        mim_fradeb = (ImageView) $(R.id.im_fradeb);
        mim_fradec = (ImageView) $(R.id.im_fradec);
        mim_fraded = (ImageView) $(R.id.im_fraded);
        mim_hefrade = (ImageView) $(R.id.im_hefrade);
        mim_hefradea = (ImageView) $(R.id.im_hefradea);
        mim_hefradeb = (ImageView) $(R.id.im_hefradeb);
        mim_hefradec = (ImageView) $(R.id.im_hefradec);
        mim_hefraded = (ImageView) $(R.id.im_hefraded);
        mtv_tdwdpj = (TextView) $(R.id.tv_tdwdpj);
        mrl_hexing = (RelativeLayout) $(R.id.rl_hexing);
        mrl_ta = (RelativeLayout) $(R.id.rl_ta);
        // All three listeners route to this activity's onClick, which switches on the view id.
        mim_return.setOnClickListener(this);
        mim_returna.setOnClickListener(this);
        mtv_service.setOnClickListener(this);
    }

    /**
     * Sends the comment request with ".4" appended to the login key; it reads alc and order_id, so
     * it must run after onCreate has set them.
     */
    protected void iniData() {
        requestGetComment(alc + ".4", order_id);

    }


    //设置星
    private void setStar() {
        LogUtils.i(TAG, "---star----" + star + "---taStar----" + taStar);
        //我的评价
        if (!TextUtils.isEmpty(star)) {
            // Scores fill icons in bands of ten: 0 fills none, up to 10 fills one, 11 to 20 two,
            // 21 to 30 three, 31 to 40 four and 41 to 50 five. For example, 35 gives four filled
            // icons and one empty. A negative score also lands in the one-star band, and a score
            // above 50 leaves the icons as they were.
            if (Integer.parseInt(star) == 0) {    //无评分
                setGradeWo(R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
            } else if (Integer.parseInt(star) < 11) {     //一星
                setGradeWo(R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
            } else if (Integer.parseInt(star) < 21 && Integer.parseInt(star) > 10) {  //二星
                setGradeWo(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
            } else if (Integer.parseInt(star) < 31 && Integer.parseInt(star) > 20) {  //三星
                setGradeWo(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga);
            } else if (Integer.parseInt(star) < 41 && Integer.parseInt(star) > 30) {  //四星
                setGradeWo(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga);
            } else if (Integer.parseInt(star) < 51 && Integer.parseInt(star) > 40) {  //五星
                setGradeWo(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb);
            }
        }
        //他的评价
        if (!TextUtils.isEmpty(String.valueOf(taStar))) {
            if (taStar == 0) {    //无评分
                setGradeTa(R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
            } else if (taStar < 11) {     //一星
                setGradeTa(R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
            } else if (taStar < 21 && taStar > 10) {  //二星
                setGradeTa(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
            } else if (taStar < 31 && taStar > 20) {  //三星
                setGradeTa(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga);
            } else if (taStar < 41 && taStar > 30) {  //四星
                setGradeTa(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga);
            } else if (taStar < 51 && taStar > 40) {  //五星
                setGradeTa(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb);
            }
        }
    }

    //设置评价Ta
    private void setGradeTa(int star1, int star2, int star3, int star4, int star5) {
        mim_hefrade.setBackgroundResource(star1);
        mim_hefradea.setBackgroundResource(star2);
        mim_hefradeb.setBackgroundResource(star3);
        mim_hefradec.setBackgroundResource(star4);
        mim_hefraded.setBackgroundResource(star5);
    }

    //设置评价Wo
    private void setGradeWo(int star1, int star2, int star3, int star4, int star5) {
        mim_frade.setBackgroundResource(star1);
        mim_fradea.setBackgroundResource(star2);
        mim_fradeb.setBackgroundResource(star3);
        mim_fradec.setBackgroundResource(star4);
        mim_fraded.setBackgroundResource(star5);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_return:       //返回
            // Both return buttons close the screen; the second one belongs to another part of the
            // layout.
            case R.id.im_returna:
                finish();
                break;
            case R.id.tv_service:     //联系客服
                Intent intent = new Intent(TopLookEvaluateActivity.this, ServiceActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 获取评价
     */
    public void requestGetComment(String alcKey, String orderIdKey) {
        // The order id is appended to the path after a dot. The cache key includes the order id,
        // so each order has its own entry.
        OkGo.<String>post(HttpUtil.host + "/order/ding/get_comment_v3." + orderIdKey)
                .tag(this)
                .cacheKey("listOtherKey" + orderIdKey)
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alcKey)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // s 即为所需要的结果
                        LogUtils.e(TAG, "---requestGetComment---onSuccess---s---" + s + "---response----" + response);
                        GetCommentBean getCommentBean = new Gson().fromJson(s, GetCommentBean.class);
                        // Code 490 shows the toast and stops before any view is filled; every
                        // other code goes on to read getData().
                        if (getCommentBean.getCode() == 490) {
                            Tostutils.showLong(TopLookEvaluateActivity.this, "该账号已在其他设备登录");
                            return;
                        }
                        // A comment whose cid equals its uid is taken as the client's own, and any
                        // other comment counts as the worker's. When several comments fall into
                        // the same group, the last one in the list sets both the score and the
                        // text.
                        for (int i = 0; i < getCommentBean.getData().getComments().size(); i++) {
                            if (getCommentBean.getData().getComments().get(i).getCid() == getCommentBean.getData().getComments().get(i).getUid()) { //我的评价：星数和内容
                                star = String.valueOf(getCommentBean.getData().getComments().get(i).getStar());
                                mtv_content.setText(getCommentBean.getData().getComments().get(i).getTxt());
                            } else {
                                //他的评价
                                taStar = getCommentBean.getData().getComments().get(i).getStar();
                                mtv_tacontent.setText(getCommentBean.getData().getComments().get(i).getTxt());
                            }
                        }
                        //单个订单的金额
                        mtv_money.setText(String.valueOf(getCommentBean.getData().getFee()));
                        //名称
                        mtv_name.setText(getCommentBean.getData().getWorker().getNickname());
                        //是否存在他的评价
                        if (taStar > 0) {
                            mtv_tdwdpj.setVisibility(View.VISIBLE);
                            mrl_hexing.setVisibility(View.VISIBLE);
                            mrl_ta.setVisibility(View.VISIBLE);
                        } else {
                            mtv_tdwdpj.setVisibility(View.GONE);
                            mrl_hexing.setVisibility(View.GONE);
                            mrl_ta.setVisibility(View.GONE);
                        }
                        //头像
                        if (!TextUtils.isEmpty(getCommentBean.getData().getWorker().getHead_img())) {
                            Glide.with(TopLookEvaluateActivity.this).load(getCommentBean.getData().getWorker().getHead_img()).into(mim_head);
                        }
                        //星
                        setStar();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Errors are only logged; the screen stays open with the layout defaults,
                        // and setStar is not called.
                        LogUtils.e(TAG, "---requestGetComment---onError---response---" + response + "--e--" + e);
                    }
                });
    }


}

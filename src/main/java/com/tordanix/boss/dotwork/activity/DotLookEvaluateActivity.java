/*
 * Shows both evaluations of a paid order. Each comment in the response is assigned to one of two
 * sides by comparing its cid with its uid. onCreate reads alc from SPUtils and the order id,
 * worker type and a starting star value from the Intent, binds the views, then posts to the
 * get_comment endpoint once. The response callback fills the fee, the name, both comment texts and
 * the avatar, and stores the two scores in star and taStar. Only then does it call setStar, which
 * turns each score into a row of five images.
 */
package com.tordanix.boss.dotwork.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 点工已支付订单查看评价,定义
 */
public class DotLookEvaluateActivity extends BaseActivity {
    /**
     * Built from the runtime class, so a subclass logs under its own class name.
     */
    private String TAG = getClass().toString();
    private TextView mtv_name;
    private TextView mtv_service;
    private TextView mtv_content;
    private TextView mtv_tacontent;
    private TextView mtv_money;
    /**
     * First of the five images for the score in star; setGradeWo fills them left to right.
     */
    private ImageView mim_frade;
    private ImageView mim_fradea;
    private ImageView mim_fradeb;
    private ImageView mim_fradec;
    private ImageView mim_fraded;
    /**
     * First of the five images for the other side's score in taStar; setGradeTa fills them left to
     * right.
     */
    private ImageView mim_hefrade;
    private ImageView mim_hefradea;
    private ImageView mim_hefradeb;
    private ImageView mim_hefradec;
    private ImageView mim_hefraded;
    private CircleImageView mim_head;
    private ImageView mim_return;
    private ImageView mim_returna;
    private TextView mtv_tdwdpj;
    private RelativeLayout mrl_hexing;
    private RelativeLayout mrl_ta;
    private String alc;
    private int id;
    private String order_id;
    /**
     * Used as a path segment of the request URL and as part of its cache key. It stays "dian"
     * unless the Intent carries a non-empty worker extra.
     */
    private String worker = "dian";
    /**
     * Kept as a string because it may come straight from the Intent. setStar parses it with
     * Integer.parseInt, so it must hold an integer. A comment in the response with matching cid
     * and uid replaces it.
     */
    private String star = "0";
    /**
     * Stays 0 when no comment with differing cid and uid arrives, and 0 hides the other side's
     * block.
     */
    private int taStar = 0;
    private String headimage;
    private String money;
    private String name;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dot_look_evaluate);
        Log.e(TAG, "执行了------------");
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Defaults to an empty string when nothing is stored under "alc".
        alc = (String) SPUtils.get(this, "alc", "");
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        order_id = getIntent().getStringExtra("order_id");
        // Both checks treat null and "" alike, so a missing or empty extra keeps the field's
        // default.
        if (!TextUtil.isEmpty(getIntent().getStringExtra("worker"))) {
            worker = getIntent().getStringExtra("worker");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("star"))) {
            star = getIntent().getStringExtra("star");
        }
        headimage = getIntent().getStringExtra("headimage");
        money = getIntent().getStringExtra("money");
        name = getIntent().getStringExtra("name");
        content = getIntent().getStringExtra("content");
        Constant.initNUm = 1;
        // Views must be bound before the request, because the response callback writes straight
        // into them.
        initView();
        initData();
        LogUtils.i(TAG, "----alc----" + alc + "-----order_id-----" + order_id);
        // The ".4" suffix is added here, and requestGetComment sends its alc argument unchanged; a
        // stored "abc" goes out as "abc.4".
        requestGetComment(alc + ".4", order_id);
    }

    @Override
    protected void initView() {
        mim_return = $(R.id.im_return);
        mim_returna = $(R.id.im_returna);
        mim_head = $(R.id.im_head);
        mtv_name = $(R.id.tv_name);
        mtv_service = $(R.id.tv_service);
        mtv_content = $(R.id.tv_content);
        mtv_tacontent = $(R.id.tv_tacontent);
        mtv_money = $(R.id.tv_money);
        mim_frade = $(R.id.im_frade);
        mim_fradea = $(R.id.im_fradea);
        mim_fradeb = $(R.id.im_fradeb);
        mim_fradec = $(R.id.im_fradec);
        mim_fraded = $(R.id.im_fraded);
        mim_hefrade = $(R.id.im_hefrade);
        mim_hefradea = $(R.id.im_hefradea);
        mim_hefradeb = $(R.id.im_hefradeb);
        mim_hefradec = $(R.id.im_hefradec);
        mim_hefraded = $(R.id.im_hefraded);
        mtv_tdwdpj = $(R.id.tv_tdwdpj);
        mrl_hexing = $(R.id.rl_hexing);
        mrl_ta = $(R.id.rl_ta);
        mim_return.setOnClickListener(this);
        mim_returna.setOnClickListener(this);
        mtv_service.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * Each argument is a drawable resource id, applied as a background in left-to-right order.
     */
    private void setGradeTa(int img1, int img2, int img3, int img4, int img5) {
        mim_hefrade.setBackgroundResource(img1);
        mim_hefradea.setBackgroundResource(img2);
        mim_hefradeb.setBackgroundResource(img3);
        mim_hefradec.setBackgroundResource(img4);
        mim_hefraded.setBackgroundResource(img5);
    }

    /**
     * Same as setGradeTa, but for the row tied to star.
     */
    private void setGradeWo(int img1, int img2, int img3, int img4, int img5) {
        mim_frade.setBackgroundResource(img1);
        mim_fradea.setBackgroundResource(img2);
        mim_fradeb.setBackgroundResource(img3);
        mim_fradec.setBackgroundResource(img4);
        mim_fraded.setBackgroundResource(img5);
    }

    /**
     * Both back images close the screen, and the service text opens ServiceActivity. Any other id
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_return:
            case R.id.im_returna:
                finish();
                break;
            case R.id.tv_service:
                startActivity(new Intent(this, ServiceActivity.class));
                break;
        }
    }

    /**
     * Posts alc plus the client id and name from Constant to
     * /order/<worker>/get_comment.<order_id>. With the default worker and order "88", the path
     * ends in /order/dian/get_comment.88. The cache key joins worker and order id, so each order
     * is cached under its own key.
     */
    public void requestGetComment(String alc, String order_id) {
        LogUtils.e(TAG, "获取评价-----order_id----" + order_id + "---worker----" + worker);
        OkGo.<String>post(HttpUtil.host + "/order/" + worker + "/get_comment." + order_id)
                .tag(this)
                .cacheKey("listOtherKey" + worker + order_id)
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "获取评价---s--" + s);
                        Gson gson = new Gson();
                        // The whole body is parsed before any view is touched.
                        GetCommentBean getCommentBean = gson.fromJson(s, GetCommentBean.class);
                        mtv_money.setText(String.valueOf(getCommentBean.getData().getFee()));
                        // Comments with equal cid and uid set star and the first text, and all
                        // others set taStar and the second text. If two comments fall on the same
                        // side, the later one in the list wins.
                        for (int i = 0; i < getCommentBean.getData().getComments().size(); i++) {
                            if (getCommentBean.getData().getComments().get(i).getCid() == getCommentBean.getData().getComments().get(i).getUid()) {
                                star = String.valueOf(getCommentBean.getData().getComments().get(i).getStar());
                                mtv_content.setText(getCommentBean.getData().getComments().get(i).getTxt());
                                LogUtils.e(TAG, "--getTxt---" + getCommentBean.getData().getComments().get(i).getTxt() + "--getHead_img---" + getCommentBean.getData().getWorker().getHead_img());
                            } else {
                                taStar = getCommentBean.getData().getComments().get(i).getStar();
                                mtv_tacontent.setText(getCommentBean.getData().getComments().get(i).getTxt());
                            }
                        }

                        mtv_name.setText(getCommentBean.getData().getWorker().getNickname());
                        // The prompt text and the other side's rows show only for a score above
                        // zero. An unrated or absent other-side comment keeps them hidden.
                        if (taStar > 0) {
                            mtv_tdwdpj.setVisibility(View.VISIBLE);
                            mrl_hexing.setVisibility(View.VISIBLE);
                            mrl_ta.setVisibility(View.VISIBLE);
                        } else {
                            mtv_tdwdpj.setVisibility(View.GONE);
                            mrl_hexing.setVisibility(View.GONE);
                            mrl_ta.setVisibility(View.GONE);
                        }
                        // A null or empty avatar URL leaves the image as laid out.
                        if (!TextUtils.isEmpty(getCommentBean.getData().getWorker().getHead_img())) {
                            Glide.with(DotLookEvaluateActivity.this).load(getCommentBean.getData().getWorker().getHead_img()).into(mim_head);
                        }
                        // Runs last so that both scores from the loop are in place.
                        setStar();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestGetComment---onError------");
                    }
                });
    }

    /**
     * Fills a row by tens: 0 gives five daxinga, 1 to 10 gives one daxingb, and 11 to 20 gives
     * two, up to five daxingb for 41 to 50. For example, "35" falls in 31 to 40, giving four
     * daxingb and then one daxinga. A value above 50 matches no branch, so the row keeps its
     * earlier images. A negative value passes the < 11 test and gets one daxingb.
     */
    private void setStar() {
        LogUtils.i(TAG, "---star----" + star + "---taStar----" + taStar);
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

        // Same tens mapping for taStar. For example, 12 lies in 11 to 20 and gives two daxingb
        // followed by three daxinga.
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

}

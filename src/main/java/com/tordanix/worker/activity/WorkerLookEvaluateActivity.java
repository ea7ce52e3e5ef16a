/*
 * Shows the ratings and comments for one order, as reported by the server. onCreate reads the
 * order id and several display values from the Intent, then posts to the get_comment endpoint with
 * the stored alc value plus the suffix ".1". The response sorts each comment into one of two rows
 * by comparing ids. It fills the text views, shows or hides the second row depending on taStar,
 * and loads the creator's avatar. setStar then turns the star and taStar values into five image
 * backgrounds per row.
 */
package com.tordanix.worker.activity;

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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

public class WorkerLookEvaluateActivity extends BaseActivity {
    private CircleImageView mim_head;
    private String TAG = getClass().toString();
    private String alc;
    private String order_id;
    private int id;
    private String star;
    private String headimage;
    private String money;
    private String name;
    private String content;
    private ImageView mim_return;
    private ImageView mim_returna;
    private ImageView mim_frade;
    private ImageView mim_fradea;
    private ImageView mim_fradeb;
    private ImageView mim_fradec;
    private ImageView mim_fraded;
    private ImageView mim_hefrade;
    private ImageView mim_hefradea;
    private ImageView mim_hefradeb;
    private ImageView mim_hefradec;
    private ImageView mim_hefraded;
    private RelativeLayout mrl_ta,mrl_hexing;
    private TextView mtv_name;
    private TextView mtv_service;
    private TextView mtv_content;
    private TextView mtv_tacontent;
    private TextView mtv_money;
    private TextView mtv_tdwdpj;
    /**
     * Stays 0 until a response assigns it, and 0 is what hides the second row.
     */
    private int taStar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_look_evaluate);
        Log.e(TAG, "执行了------------");
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        alc = (String) SPUtils.get(WorkerLookEvaluateActivity.this, "alc", "");
        // Reads the stored id with -1 as the default when nothing is stored.
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        order_id = getIntent().getStringExtra("order_id");
        star = getIntent().getStringExtra("star");
        headimage = getIntent().getStringExtra("headimage");
        money = getIntent().getStringExtra("money");
        name = getIntent().getStringExtra("name");
        content = getIntent().getStringExtra("content");
        Constant.initNUm = 1;

        initView();
        initData();
        LogUtils.e(TAG, "-----alc----" +alc+"-----order_id-----"+order_id);
        // Appends ".1" to the stored alc before sending it as the alc form parameter.
        requestGetComment(alc+".1",order_id);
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
     * Converts each score into five images using steps of 10. A score of 0 gives all daxinga, 1–10
     * gives one daxingb, 11–20 gives two, and so on up to 41–50 for five. For example, 27 gives
     * three daxingb followed by two daxinga. Scores above 50 match no branch, so those images keep
     * their layout backgrounds.
     */
    private void setStar() {

        if (!TextUtils.isEmpty(star)) {
            // Integer.parseInt throws NumberFormatException if star is non-empty but not an
            // integer.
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
        // taStar + "" always yields a digit string, so this block runs every time.
        if (!TextUtils.isEmpty(taStar+"")) {
            if (taStar==0) {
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
     * Sets the five mim_hefrade* images from left to right; setGradeWo below does the same for the
     * mim_frade* row.
     */
    private void setGradeTa(int a, int b, int c, int d, int e) {

        mim_hefrade.setBackgroundResource(a);
        mim_hefradea.setBackgroundResource(b);
        mim_hefradeb.setBackgroundResource(c);
        mim_hefradec.setBackgroundResource(d);
        mim_hefraded.setBackgroundResource(e);
    }

    private void setGradeWo(int a, int b, int c, int d, int e) {


        mim_frade.setBackgroundResource(a);
        mim_fradea.setBackgroundResource(b);
        mim_fradeb.setBackgroundResource(c);
        mim_fradec.setBackgroundResource(d);
        mim_fraded.setBackgroundResource(e);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_return:
            case R.id.im_returna:
                finish();
                break;
            case R.id.tv_service:
                startActivity(new Intent(WorkerLookEvaluateActivity.this, ServiceActivity.class));
                break;
        }
    }

    public void requestGetComment(String alc, String order_id) {
        // order_id is appended to the path as-is, so a missing extra becomes the text "null".
        String url = HttpUtil.host+ "/order/bang/get_comment." + order_id;

        // The tag lets OkGo cancel this request by the activity. The cache key holds the order
        // id, so each order has its own entry.
        OkGo.<String>post(url)
                .tag(this)
                .cacheKey("listOtherKeybang" + order_id)
                .cacheMode(CacheMode.DEFAULT)
                .params("alc",alc)
                .params("client_id",Constant.phoneID)
                .params("client_name",Constant.phoneName)
                .execute(new StringCallback() {
                    // With CacheMode.DEFAULT, OkGo follows the HTTP cache headers for this key.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---requestGetComment---onSuccess---s---" + s+"---response----"+response);
                        Gson gson = new Gson();
                        GetCommentBean commentBean = gson.fromJson(s, GetCommentBean.class);
                        // When data is null the method returns before setStar runs, so no stars
                        // are drawn, not even from the Intent's star value.
                        if (commentBean.getData() == null) {
                            return;
                        }
                        // A comment whose cid equals the first comment's uid fills the taStar row;
                        // any other comment overwrites star and mtv_content. With several comments
                        // of one kind, the last one wins. For example, with comments A (uid 5) and
                        // B (cid 5), B goes to the taStar row and A to the star row.
                        for (int i=0;i<commentBean.getData().getComments().size();i++){
                            if (commentBean.getData().getComments().get(i).getCid() == commentBean.getData().getComments().get(0).getUid()) {
                                taStar = commentBean.getData().getComments().get(i).getStar();
                                mtv_tacontent.setText(commentBean.getData().getComments().get(i).getTxt());
                            } else {
                                star = String.valueOf(commentBean.getData().getComments().get(i).getStar());
                                mtv_content.setText(commentBean.getData().getComments().get(i).getTxt());
                            }
                        }
                        mtv_money.setText(String.valueOf(commentBean.getData().getFee()));
                        mtv_name.setText(commentBean.getData().getCreator().getNickname());
                        // A positive taStar shows the second row and its heading; 0 hides all
                        // three views.
                        if (taStar>0) {
                            mtv_tdwdpj.setVisibility(View.VISIBLE);
                            mrl_hexing.setVisibility(View.VISIBLE);
                            mrl_ta.setVisibility(View.VISIBLE);
                        }else {
                            mtv_tdwdpj.setVisibility(View.GONE);
                            mrl_hexing.setVisibility(View.GONE);
                            mrl_ta.setVisibility(View.GONE);
                        }
                        // The avatar is only loaded when a head image URL is present, so an empty
                        // value keeps the layout's default image.
                        if (!TextUtils.isEmpty(commentBean.getData().getCreator().getHead_img())){
                            Glide.with(WorkerLookEvaluateActivity.this).load(commentBean.getData().getCreator().getHead_img()).into(mim_head);
                        }
                        // Runs after the loop so both star and taStar hold the values from the
                        // response.
                        setStar();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On error the views keep whatever they showed before, and only a log line
                        // is written.
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestGetComment---onError------");
                    }
                });
    }
}

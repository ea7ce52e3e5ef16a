/*
 * Fetches the ratings and comment texts left on one order from the server and shows them as two
 * rows of five star images with their texts. onCreate reads the stored alc value and the order_id
 * extra, binds the views, then posts the comment request. The response callback fills the fee,
 * nickname and avatar, sorts each comment into either star or taStar with its text view, and only
 * after that calls setStar to draw both rows. The second row, its label and its container are
 * visible only when taStar ends up above zero. Both back buttons close the screen, and the service
 * label opens ServiceActivity.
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

public class TopWorkerLookEvaluateActivity extends BaseActivity {


    private String TAG = getClass().toString();
    private String headimage;
    private String money, name, content;
    private ImageView mim_return;
    private CircleImageView mim_head;
    private ImageView mim_frade, mim_fradea, mim_fradeb, mim_fradec, mim_fraded, mim_hefrade, mim_hefradea, mim_hefradeb, mim_hefradec,
            mim_hefraded,mim_returna;
    private TextView mtv_content, mtv_money, mtv_name, mtv_service, mtv_tacontent,mtv_tdwdpj;
    private String alc;
    private String order_id;
    private int id;
    /**
     * Rating for the first row, kept as text. It starts as the star extra but is overwritten by
     * each response comment that falls into the else branch, before setStar reads it.
     */
    private String star;
    /**
     * Rating for the second row. It stays 0 unless a response comment matches the first comment's
     * uid, and 0 keeps that row hidden.
     */
    private int taStar;
    private RelativeLayout mrl_hexing, mrl_ta;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_worker_look_evaluate);
        Log.e(TAG, "执行了------------");
        // On API 19 and above the status and navigation bars are made translucent so the layout
        // draws behind them.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Read with an empty default; the request below sends this value with ".1" appended.
        alc = (String) SPUtils.get(this, "alc", "");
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
        LogUtils.e(TAG, "-----alc----" + alc + "-----order_id-----" + order_id);
        // Runs after initView because the response callback writes straight into the bound views.
        requestGetComment(alc + ".1", order_id);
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
        // All three listeners route to this activity's onClick.
        mim_return.setOnClickListener(this);
        mim_returna.setOnClickListener(this);
        mtv_service.setOnClickListener(this);
    }


    @Override
    protected void initData() {

    }

    /**
     * Turns each rating into five images, daxingb for filled and daxinga for empty, in bands of
     * ten. For example, star "25" falls in 21 to 30, giving three daxingb followed by two daxinga;
     * 0 gives five daxinga and 45 gives five daxingb.
     */
    private void setStar() {
        if (!TextUtils.isEmpty(star)) {
            // star must hold a decimal integer, because Integer.parseInt throws
            // NumberFormatException for any other text.
            if (Integer.parseInt(star) == 0) {
                setGradeWo(R.mipmap.daxinga, R.mipmap.daxinga,
                        R.mipmap.daxinga, R.mipmap.daxinga,
                        R.mipmap.daxinga);
            } else if (Integer.parseInt(star) < 11) {
                // Every value below 11 that is not 0 lands here, negatives included, and shows one
                // filled star.
                setGradeWo(R.mipmap.daxingb, R.mipmap.daxinga,
                        R.mipmap.daxinga, R.mipmap.daxinga,
                        R.mipmap.daxinga);
            } else if (Integer.parseInt(star) < 21 && Integer.parseInt(star) > 10) {
                setGradeWo(R.mipmap.daxingb, R.mipmap.daxingb,
                        R.mipmap.daxinga, R.mipmap.daxinga,
                        R.mipmap.daxinga);
            } else if (Integer.parseInt(star) < 31 && Integer.parseInt(star) > 20) {
                setGradeWo(R.mipmap.daxingb, R.mipmap.daxingb,
                        R.mipmap.daxingb, R.mipmap.daxinga,
                        R.mipmap.daxinga);
            } else if (Integer.parseInt(star) < 41 && Integer.parseInt(star) > 30) {
                setGradeWo(R.mipmap.daxingb, R.mipmap.daxingb,
                        R.mipmap.daxingb, R.mipmap.daxingb,
                        R.mipmap.daxinga);
            } else if (Integer.parseInt(star) < 51 && Integer.parseInt(star) > 40) {
                // Values above 50 match no branch, so the row keeps whatever images it already
                // had.
                setGradeWo(R.mipmap.daxingb, R.mipmap.daxingb,
                        R.mipmap.daxingb, R.mipmap.daxingb,
                        R.mipmap.daxingb);
            }
        }

        // String.valueOf of an int is never empty, so this block runs on every call and taStar is
        // banded exactly like star.
        if (!TextUtils.isEmpty(String.valueOf(taStar))) {
            if (taStar == 0) {
                setGradeTa(R.mipmap.daxinga, R.mipmap.daxinga,
                        R.mipmap.daxinga, R.mipmap.daxinga,
                        R.mipmap.daxinga);
            } else if (taStar < 11) {
                setGradeTa(R.mipmap.daxingb, R.mipmap.daxinga,
                        R.mipmap.daxinga, R.mipmap.daxinga,
                        R.mipmap.daxinga);
            } else if (taStar < 21 && taStar > 10) {
                setGradeTa(R.mipmap.daxingb, R.mipmap.daxingb,
                        R.mipmap.daxinga, R.mipmap.daxinga,
                        R.mipmap.daxinga);
            } else if (taStar < 31 && taStar > 20) {
                setGradeTa(R.mipmap.daxingb, R.mipmap.daxingb,
                        R.mipmap.daxingb, R.mipmap.daxinga,
                        R.mipmap.daxinga);
            } else if (taStar < 41 && taStar > 30) {
                setGradeTa(R.mipmap.daxingb, R.mipmap.daxingb,
                        R.mipmap.daxingb, R.mipmap.daxingb,
                        R.mipmap.daxinga);
            } else if (taStar < 51 && taStar > 40) {
                setGradeTa(R.mipmap.daxingb, R.mipmap.daxingb,
                        R.mipmap.daxingb, R.mipmap.daxingb,
                        R.mipmap.daxingb);
            }
        }
    }

    /**
     * Sets the second row from left to right, with the five views in the same order as the
     * arguments.
     */
    private void setGradeTa(int star1, int star2, int star3, int star4, int star5) {
        mim_hefrade.setBackgroundResource(star1);
        mim_hefradea.setBackgroundResource(star2);
        mim_hefradeb.setBackgroundResource(star3);
        mim_hefradec.setBackgroundResource(star4);
        mim_hefraded.setBackgroundResource(star5);
    }

    /**
     * Sets the first row from left to right, with the five views in the same order as the
     * arguments.
     */
    private void setGradeWo(int star1, int star2, int star3, int star4, int star5) {
        mim_frade.setBackgroundResource(star1);
        mim_fradea.setBackgroundResource(star2);
        mim_fradeb.setBackgroundResource(star3);
        mim_fradec.setBackgroundResource(star4);
        mim_fraded.setBackgroundResource(star5);
    }


    @Override
    public void onClick(View v) {
        // Both return views share one case, so either of them finishes the activity.
        switch (v.getId()) {
            case R.id.im_return:
            case R.id.im_returna:
                finish();
                break;
            case R.id.tv_service:
                startActivity(new Intent(TopWorkerLookEvaluateActivity.this, ServiceActivity.class));
                break;
        }
    }


    /**
     * The alc parameter shadows the field, so the request sends the suffixed value passed in from
     * onCreate.
     */
    public void requestGetComment(final String alc, String order_id) {
        // The casts are needed because the chained builder calls return the base request type. The
        // cache key includes order_id, so different orders get separate cache entries.
        PostRequest postRequest = (PostRequest) ((PostRequest) OkGo.post(HttpUtil.host + "/order/ding/get_comment_v3." + order_id)
                .tag(this)
                .cacheKey("listOtherKey" + order_id)
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID))
                .params("client_name", Constant.phoneName);


        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.e(TAG, "---requestGetComment---onSuccess---s---" + s + "---response----" + response);
                // Gson maps the JSON body onto GetCommentBean. The lines after it read getData(),
                // getComments() and getCreator() without null checks.
                GetCommentBean getCommentBean = new Gson().fromJson(s, GetCommentBean.class);
                for (int i = 0; i < getCommentBean.getData().getComments().size(); i++) {
                    // Each comment is compared against the uid of the comment at index 0. A match
                    // supplies the second row's rating and text; any other comment supplies the
                    // first row's. If several comments fall on the same side, the last one wins.
                    if (getCommentBean.getData().getComments().get(i).getCid()==getCommentBean.getData().getComments().get(0).getUid())
                    {
                        taStar = getCommentBean.getData().getComments().get(i).getStar();
                        mtv_tacontent.setText(getCommentBean.getData().getComments().get(i).getTxt());
                    }else {
                        star = String.valueOf(getCommentBean.getData().getComments().get(i).getStar());
                        mtv_content.setText(getCommentBean.getData().getComments().get(i).getTxt());
                    }
                }
                // The fee and nickname come from the response, not from the money and name extras.
                mtv_money.setText(String.valueOf(getCommentBean.getData().getFee()));
                mtv_name.setText(getCommentBean.getData().getCreator().getNickname());
                // Visibility is decided after the loop, so only the final taStar counts.
                if (taStar>0){
                    mtv_tdwdpj.setVisibility(View.VISIBLE);
                    mrl_hexing.setVisibility(View.VISIBLE);
                    mrl_ta.setVisibility(View.VISIBLE);
                }else {
                    mtv_tdwdpj.setVisibility(View.GONE);
                    mrl_hexing.setVisibility(View.GONE);
                    mrl_ta.setVisibility(View.GONE);
                }
                // The avatar is loaded only when a non-empty URL is present; otherwise the
                // layout's default image stays.
                if (!TextUtils.isEmpty(getCommentBean.getData().getCreator().getHead_img())) {
                    Glide.with(TopWorkerLookEvaluateActivity.this).load(getCommentBean.getData().getCreator().getHead_img()).into(mim_head);
                }
                // This must come after the loop and the visibility change, because setStar reads
                // the star and taStar values the loop just set.
                setStar();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure the call is only logged, so the texts and star images keep their
                // layout defaults.
                super.onError(call, response, e);
                LogUtils.e(TAG, "---requestGetComment---onError------");
            }
        });

    }


}

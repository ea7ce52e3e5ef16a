/*
 * Shows the ratings left on one order and the thank fee paid. onCreate reads "alc" from SPUtils
 * and the order id, worker path segment and a starting star value from the intent. It then posts
 * to "/order/<worker>/get_comment.<order_id>". In the reply, the comment whose cid equals its uid
 * fills the taStar/tv_tacontent side, and any other comment fills the star/tv_content side.
 * setStar then turns both scores into rows of five star images. The star field starts with the
 * intent value, and the response overwrites it, so the intent value is shown only when the reply
 * has no comment of the second kind.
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

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

public class DotWorkerLookEvaluateActivity extends BaseActivity {
    private String TAG = getClass().toString();
    private ImageView mim_return;//返回键
    private ImageView mim_returna;//服务者界面返回键
    private CircleImageView mim_head;//服务者头像
    private TextView mtv_name;//服务者昵称
    private TextView mtv_service;//服务者联系点工
    private TextView mtv_content;//服务者评价内容
    private TextView mtv_tacontent;//雇主评价内容
    private TextView mtv_money;//本次感谢费
    private ImageView mim_frade, mim_fradea, mim_fradeb, mim_fradec, mim_fraded;//服务者当前等级
    private ImageView mim_hefrade, mim_hefradea, mim_hefradeb, mim_hefradec, mim_hefraded;//服务者合星等级
    private TextView mtv_tdwdpj;//他对我的评价
    private RelativeLayout mrl_hexing, mrl_ta;

    private int id;
    private String alc;
    private String headimage,money;//头像，金额
    private String order_id;//订单号
    /**
     * Used as a path segment and in the cache key; stays "dian" unless the intent gives a
     * non-empty "worker" extra.
     */
    private String worker = "dian";//服务者id
    /**
     * Kept as a string because it may come straight from the intent; setStar parses it with
     * Integer.parseInt.
     */
    private String star;
    private String name;
    private String content;
    /**
     * Stays 0 unless the reply holds a comment whose cid equals its uid; at 0 the three rating
     * sections are hidden.
     */
    private int taStar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dot_worker_look_evaluate);
        Log.e(TAG, "执行了------------");
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);// 透明导航栏
        }
        alc = (String) SPUtils.get(this, "alc","");
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        order_id = getIntent().getStringExtra("order_id");
        // A missing or empty extra keeps the default, so the URL never gets an empty segment from
        // here.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("worker"))) {
            worker = getIntent().getStringExtra("worker");
        }
        star=getIntent().getStringExtra("star");
        headimage=getIntent().getStringExtra("headimage");
        money=getIntent().getStringExtra("money");
        name=getIntent().getStringExtra("name");
        content=getIntent().getStringExtra("content");

        Constant.initNUm=1;
        LogUtils.e(TAG,"-----oid----"+order_id);
        initView();
        initData();

        // Runs after initView because the callback writes to the bound views and calls setStar.
        requestGetComment(alc + ".1", order_id);
    }

    @Override
    protected void initView() {
        mim_return = $(R.id.im_return);
        mim_returna = $(R.id.im_returna);
        mim_head = $(R.id.im_head);//服务者头像
        mtv_name = $(R.id.tv_name);//服务者昵称
        mtv_service = $(R.id.tv_service);//服务者联系点工
        mtv_content = $(R.id.tv_content);//服务者评价内容
        mtv_tacontent = $(R.id.tv_tacontent);//雇主评价内容
        mtv_money = $(R.id.tv_money);//本次感谢费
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
        mtv_tdwdpj=$(R.id.tv_tdwdpj);//他对我的评价
        mrl_hexing=$(R.id.rl_hexing);//合星评价
        mrl_ta=$(R.id.rl_ta);//他对我的评价

        mim_return.setOnClickListener(this);
        mim_returna.setOnClickListener(this);
        mtv_service.setOnClickListener(this);
    }

    /**
     * Sets the background of each of the five images in the second row, left to right, to the
     * drawable ids passed in.
     */
    private void setGradeTa(int frade, int fradea, int fradeb, int fradec, int fraded) {
        mim_hefrade.setBackgroundResource(frade);
        mim_hefradea.setBackgroundResource(fradea);
        mim_hefradeb.setBackgroundResource(fradeb);
        mim_hefradec.setBackgroundResource(fradec);
        mim_hefraded.setBackgroundResource(fraded);

    }

    /**
     * Same as setGradeTa for the first row of five images (mim_frade to mim_fraded).
     */
    private void setGradeWo(int frade, int fradea, int fradeb, int fradec, int fraded) {
        mim_frade.setBackgroundResource(frade);
        mim_fradea.setBackgroundResource(fradea);
        mim_fradeb.setBackgroundResource(fradeb);
        mim_fradec.setBackgroundResource(fradec);
        mim_fraded.setBackgroundResource(fraded);


    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.im_return:
                finish();
                break;
            case R.id.im_returna:
                finish();
                break;
            case R.id.tv_service:
                intent = new Intent(DotWorkerLookEvaluateActivity.this, ServiceActivity.class);
                startActivity(intent);
                break;
        }
    }

    //请求网络
    public void requestGetComment(String alc, String order_id) {
        // worker and order_id both go into the path; worker is "dian" unless the intent names it. The
        // cache key holds both too, so each order has its own cache entry.
        OkGo.<String>post(HttpUtil.host + "/order/"+worker+"/get_comment."+order_id)
                .tag(this)
                .cacheKey("listOtherKey" + worker + order_id)
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The raw body is logged before parsing, so it is still recorded if
                        // parsing or a later step throws.
                        LogUtils.e(TAG, "---requestGetComment---onSuccess---s---" + s + "---response----" + response);
                        GetCommentBean getCommentBean = new Gson().fromJson(s, GetCommentBean.class);

                        // Concatenating with "" turns the fee into its plain string form; no
                        // currency or rounding is applied.
                        mtv_money.setText(getCommentBean.getData().getFee()+"");

                        // Every comment is visited in list order. When several comments land in
                        // the same branch, the last one's star and text win, because each one
                        // overwrites the fields.
                        for(int i=0; i<getCommentBean.getData().getComments().size(); i++){
                            int cid=getCommentBean.getData().getComments().get(i).getCid();
                            int uid=getCommentBean.getData().getComments().get(i).getUid();
                            // A comment whose cid equals its uid goes to the taStar side; every
                            // other comment goes to the star side.
                            if(cid==uid){

                                taStar=getCommentBean.getData().getComments().get(i).getStar();

                                mtv_tacontent.setText( getCommentBean.getData().getComments().get(i).getTxt());


                            }else {
                                    // The star is stored as a decimal string, such as 35 becoming
                                    // "35", so setStar can parse it like the intent value.
                                    star = getCommentBean.getData().getComments().get(i).getStar()+"";
                                    mtv_content.setText(getCommentBean.getData().getComments().get(i).getTxt());
                          }
                        }


                        mtv_name.setText(getCommentBean.getData().getCreator().getNickname());

                        // Only a positive taStar shows the three "他" sections; 0 or a negative
                        // value hides all three together.
                        if(taStar>0){
                            mtv_tdwdpj.setVisibility(View.VISIBLE);//他的评价
                            mrl_hexing.setVisibility(View.VISIBLE);//合星评价
                            mrl_ta.setVisibility(View.VISIBLE);//他对我的评价
                        }else {
                            mtv_tdwdpj.setVisibility(View.GONE);//他的评价
                            mrl_hexing.setVisibility(View.GONE);//合星评价
                            mrl_ta.setVisibility(View.GONE);//他对我的评价
                        }
                        // The avatar is loaded only for a non-empty URL; otherwise the view keeps
                        // its layout image.
                        if (!TextUtils.isEmpty(getCommentBean.getData().getCreator().getHead_img())) {//服务者头像
                            Glide.with(DotWorkerLookEvaluateActivity.this).load(getCommentBean.getData().getCreator().getHead_img()).into(mim_head);
                        }

                        // Called after the loop so both star rows use the scores from this reply,
                        // not just the intent value.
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
     * Maps a 0–50 score to five images. A score of 0 gives five daxinga. Each band of ten (1–10,
     * 11–20 and so on up to 41–50) adds one more leading daxingb. For example, "25" fails the
     * first three tests, matches 21–30 and gives three daxingb then two daxinga. Negative scores
     * fall into the "< 11" branch and get one daxingb. Scores above 50 match no branch and leave
     * the row as it was. A non-numeric star string makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void setStar() {
        if (!TextUtils.isEmpty(star)) {
            if (Integer.parseInt(star)== 0) {
                setGradeWo(R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
            }else if (Integer.parseInt(star)< 11){
                setGradeWo(R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
            }else if (Integer.parseInt(star)< 21&& Integer.parseInt(star)>10){
                setGradeWo(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
            }else if (Integer.parseInt(star)< 31&& Integer.parseInt(star)>20){
                setGradeWo(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga);

            }else if (Integer.parseInt(star)< 41&& Integer.parseInt(star)>30){
                setGradeWo(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga);

            }else if (Integer.parseInt(star)< 51&& Integer.parseInt(star)>40){
                setGradeWo(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb);

            }

        }

        // String.valueOf of an int is never empty, so this block runs every time. taStar uses the
        // same bands as star, so 0 gives no daxingb and 41–50 gives five.
        if (!TextUtils.isEmpty(String.valueOf(taStar))) {
            if (taStar == 0) {
                setGradeTa(R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
            }else if (taStar< 11){
                setGradeTa(R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
            }else if (taStar< 21&& taStar>10){
                setGradeTa(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
            }else if (taStar< 31&& taStar>20){
                setGradeTa(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga);

            }else if (taStar< 41&& taStar>30){
                setGradeTa(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga);

            }else if (taStar< 51&& taStar>40){
                setGradeTa(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb);

            }
        }

    }

}

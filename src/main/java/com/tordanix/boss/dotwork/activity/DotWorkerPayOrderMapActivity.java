/*
 * Loads one dot-work order from the server and fills the screen's detail, fee, time and creator
 * views. It also lets the user pick a grade of one to five stars, type an evaluation and post it.
 * onCreate reads alc from SPUtils and order_id from the Intent, then starts the order request.
 * That request's callback stores name, headimage and money in fields that requestComment later
 * forwards to DotWorkerLookEvaluateActivity. Two Baidu LocationClient instances run side by side:
 * the first logs one address fix and then stops itself, and the second feeds the map's my-location
 * layer and centres the camera on its first fix. onDestroy unregisters and stops both before
 * tearing down the MapView.
 */
package com.tordanix.boss.dotwork.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.bean.CommentBean;
import com.tordanix.boss.dotwork.bean.DotWorkBillStatusBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import java.math.BigDecimal;

public class DotWorkerPayOrderMapActivity extends BaseActivity {
    /**
     * Class.toString() prefixes the name with "class ", so log tags read "class
     * com.tordanix...DotWorkerPayOrderMapActivity".
     */
    private String TAG = this.getClass().toString();
    private LatLng latLng;
    private ImageView mim_finish;
    private ImageView mim_frade;
    private ImageView mim_fradea;
    private ImageView mim_fradeb;
    private ImageView mim_fradec;
    private ImageView mim_fraded;
    private TextView mtv_good;
    private RelativeLayout mrl_commit;
    private EditText met_evaluate;
    private RelativeLayout mrl_evaluate;
    private RelativeLayout mrl_goevaluate;
    private TextView mtv_details;
    private TextView mtv_remark;
    private TextView mtv_workertime;
    private TextView mtv_paytime;
    private TextView mtv_location;
    private TextView mtv_money;
    private TextView mtv_name;
    private ImageView miv_txw;
    private ImageView mim_godown;
    private ImageView mim_goUp;
    private RelativeLayout mrl_xiangqing;
    private RelativeLayout mrl_beizhu;
    private RelativeLayout mrl_ygshijian;
    private RelativeLayout mrl_zfshijian;   //支付时间布局
    private ImageView mim_return;   //返回
    private RelativeLayout mrl_nobill;  //没有开票布局
    private TextView mtv_pay;
    private RelativeLayout mrl_nobill_blue;
    private TextView mtv_look;
    private TextView mtv_hename;
    //地图
    private MapView mMapView;
    private LocationClient mLocationClient;
    private LocationClient mAddressLocationClient;
    private BDLocationListener mBDLocationListener;
    private BaiduMap mBaiduMap;

    /**
     * Read once in onCreate; both requests are given this value with ".1" appended, never the bare
     * field.
     */
    private String alc;
    /**
     * Taken from the launching Intent, appended after a dot to both request URLs, and forwarded to
     * DotWorkerLookEvaluateActivity.
     */
    private String order_id;
    /**
     * Set only by the star cases in onClick, to 10, 20, 30, 40 or 50; it stays 0 if submit is
     * tapped before any star, and 0 is then posted.
     */
    private int star;
    /**
     * headimage, money and name are written only by a successful requestOrderMessage and read when
     * a comment succeeds, so a comment that completes before the order reply forwards null, 0 and
     * null.
     */
    private String headimage;
    private int money;
    private String name;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dot_worker_pay_order_map);
        Log.e(TAG, "执行了------------");
        //设置沉浸式状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        alc = (String) SPUtils.get(this, "alc", "");
        order_id = getIntent().getStringExtra("order_id");
        Constant.initNUm = 1;
        // initView must come before the request and initMap, because the order callback writes
        // into the bound views and initMap reads mMapView.
        initView();
        initData();
        // The request is asynchronous: the reply fills the views later, and nothing further in
        // onCreate waits for it.
        requestOrderMessage(alc + ".1");
        // initMap later replaces mLocationClient with a second client. mAddressLocationClient keeps
        // the one created here, and the stop() in MyBDLocationListener acts on it.
        mLocationClient = new LocationClient(getApplicationContext());
        mAddressLocationClient = mLocationClient;
        mBDLocationListener = new MyBDLocationListener();
        mLocationClient.registerLocationListener(mBDLocationListener);

        // getLocation configures whatever mLocationClient holds at this moment, the first client:
        // bd09ll coordinates, a 5000 ms scan span, address and device direction, then start.
        // Calling it after initMap would instead reconfigure and restart the second client.
        getLocation();
        // initMap assigns mBaiduMap before it registers myListener, so MyLocationListener never
        // sees a null map.
        initMap();
    }

    /**
     * Binds the views and makes this activity the click listener for the twelve clickable ones,
     * matching the twelve cases handled in onClick.
     */
    @Override
    protected void initView() {
        mim_return = $(R.id.im_return);
        mrl_nobill = $(R.id.rl_nobill);
        mtv_pay = $(R.id.tv_pay);
        mrl_nobill_blue = $(R.id.rl_nobill_blue);
        mtv_look = $(R.id.tv_look);

        mim_finish = $(R.id.im_finish);

        mtv_hename = $(R.id.tv_hename);

        //评价星级
        mtv_hename = $(R.id.tv_hename);
        mim_frade = $(R.id.im_frade);
        mim_fradea = $(R.id.im_fradea);
        mim_fradeb = $(R.id.im_fradeb);
        mim_fradec = $(R.id.im_fradec);
        mim_fraded = $(R.id.im_fraded);

        mtv_good = $(R.id.tv_good);
        met_evaluate = $(R.id.et_evaluate);
        mrl_commit = $(R.id.rl_commit);
        mrl_evaluate = $(R.id.rl_evaluate);
        mrl_goevaluate = $(R.id.rl_goevaluate);

        mtv_details = $(R.id.tv_details);
        mtv_remark = $(R.id.tv_remark);
        mtv_workertime = $(R.id.tv_workertime);
        mtv_paytime = $(R.id.tv_paytime);
        mtv_location = $(R.id.tv_location);
        mtv_money = $(R.id.tv_money);

        mtv_name = $(R.id.tv_name);
        miv_txw = $(R.id.iv_tx);
        mim_godown = $(R.id.im_godown);
        mim_goUp = $(R.id.im_goUp);
        mrl_xiangqing = $(R.id.rl_xiangqing);
        mrl_beizhu = $(R.id.rl_beizhu);
        mrl_ygshijian = $(R.id.rl_ygshijian);
        mrl_zfshijian = $(R.id.rl_zfshijian);
        mMapView = $(R.id.bmapView);

        mim_godown.setOnClickListener(this);
        mrl_nobill_blue.setOnClickListener(this);
        mim_goUp.setOnClickListener(this);
        mim_return.setOnClickListener(this);
        mrl_nobill.setOnClickListener(this);
        mim_finish.setOnClickListener(this);
        mrl_commit.setOnClickListener(this);
        mim_frade.setOnClickListener(this);
        mim_fradea.setOnClickListener(this);
        mim_fradeb.setOnClickListener(this);
        mim_fradec.setOnClickListener(this);
        mim_fraded.setOnClickListener(this);
        // The grade word stays empty until one of the five star images is tapped.
        mtv_good.setText("");
    }


    /**
     * Nothing is loaded here; all order data arrives through requestOrderMessage, which onCreate
     * starts directly.
     */
    @Override
    protected void initData() {

    }

    /**
     * Dispatches by view id. Each star case sets star, the grade word and all five star images
     * together, so a change to one case has to keep those three in step.
     */
    @Override
    public void onClick( View v) {
        switch (v.getId()){
            case R.id.im_return:
                finish();
                break;
            // Opens the evaluation panel by hiding mrl_goevaluate and showing mrl_evaluate; the
            // im_finish case reverses both.
            case R.id.rl_nobill:
                mrl_goevaluate.setVisibility(View.GONE);
                mrl_evaluate.setVisibility(View.VISIBLE);
                break;
            // This row is visible only when comment_status is 1 or 3 (see requestOrderMessage),
            // and it passes nothing but the order id.
            case R.id.rl_nobill_blue:
                Intent intent=new Intent(this, DotWorkerLookEvaluateActivity.class);
                intent.putExtra("order_id",order_id);
                startActivity(intent);
                break;
            // im_godown hides the four detail rows and swaps itself for im_goUp; im_goUp shows
            // them again and swaps back.
            case R.id.im_godown:
                mim_godown.setVisibility(View.GONE);
                mim_goUp.setVisibility(View.VISIBLE);
                mrl_xiangqing.setVisibility(View.GONE);
                mrl_beizhu.setVisibility(View.GONE);
                mrl_ygshijian.setVisibility(View.GONE);
                mrl_zfshijian.setVisibility(View.GONE);
                break;
            case R.id.im_goUp:
                mim_godown.setVisibility(View.VISIBLE);
                mim_goUp.setVisibility(View.GONE);
                mrl_xiangqing.setVisibility(View.VISIBLE);
                mrl_beizhu.setVisibility(View.VISIBLE);
                mrl_ygshijian.setVisibility(View.VISIBLE);
                mrl_zfshijian.setVisibility(View.VISIBLE);
                break;
            case R.id.im_finish:
                mrl_goevaluate.setVisibility(View.VISIBLE);
                mrl_evaluate.setVisibility(View.GONE);
                break;
            // The first two grades share the word 一般, so the text alone cannot tell 10 from 20.
            case R.id.im_frade:
                star=10;
                mtv_good.setText("一般");
                setGrade(R.mipmap.daxingb, R.mipmap.daxinga,  R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
                break;
            case R.id.im_fradea:
                star=20;
                mtv_good.setText("一般");
                setGrade(R.mipmap.daxingb,R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
                break;
            case R.id.im_fradeb:
                star=30;
                mtv_good.setText("良好");
                // For example, tapping im_fradeb stores 30 and gives the first three images
                // daxingb and the last two daxinga.
                setGrade(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga);
                break;
            case R.id.im_fradec:
                mtv_good.setText("优秀");
                star=40;
                setGrade(R.mipmap.daxingb,R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga);
                break;
            case R.id.im_fraded:
                mtv_good.setText("非常满意");
                star=50;
                setGrade(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb,R.mipmap.daxingb, R.mipmap.daxingb);
                break;
            // Posts the current star value and text as they are; each tap starts another request.
            case R.id.rl_commit:
                LogUtils.i(TAG,"----rl_commit--点击了---");
                requestComment(alc+".1",star,met_evaluate.getText().toString());
                break;
        }
    }
    //设置评价星级
    private void setGrade(int star1, int star2, int star3, int star4, int star5) {
        // Applies the five resources in argument order to the five star images; callers pass
        // daxingb for the first n images and daxinga for the rest.
        mim_frade.setBackgroundResource(star1);
        mim_fradea.setBackgroundResource(star2);
        mim_fradeb.setBackgroundResource(star3);
        mim_fradec.setBackgroundResource(star4);
        mim_fraded.setBackgroundResource(star5);
    }

    /**
     * 提交评价
     */

    public void requestComment(String alc ,  int star  ,String content) {
        // The order id travels in the path as "/order/dian/set_comment." + order_id, and the
        // grade, text and device id and name go as params star, txt, client_id and client_name.
        // The alc parameter shadows the field, so the ".1"-suffixed value from onClick is what
        // gets sent.
        PostRequest post = (PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(HttpUtil.host + "/order/dian/set_comment." + order_id).tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc, new boolean[0]))
                .params("star", star, new boolean[0]))
                .params("txt", content, new boolean[0]))
                .params("client_id", Constant.phoneID, new boolean[0]))
                .params("client_name", Constant.phoneName, new boolean[0]);
        // execute returns at once; onSuccess or onError runs when the reply arrives.
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                Log.e(TAG, "onSuccess:" + s);
                CommentBean bean = gson.fromJson(s, CommentBean.class);
                // Code 0 opens the evaluation view and closes this screen, 403 shows "already
                // submitted", and any other code shows the retry message, leaving the form filled
                // so it can be sent again.
                if (bean.getCode() == 0) {
                    Intent intent = new Intent(DotWorkerPayOrderMapActivity.this, DotWorkerLookEvaluateActivity.class);
                    intent.putExtra("order_id",order_id);
                    // star here is the method parameter, which shadows the field. The content is
                    // read again from met_evaluate rather than taken from the content argument.
                    intent.putExtra("star", String.valueOf(star));
                    intent.putExtra("headimage", headimage);
                    // money is the int sum from requestOrderMessage, sent as a string, so any
                    // fraction of the work fee is already gone.
                    intent.putExtra("money", String.valueOf(money));
                    intent.putExtra("name",name);
                    intent.putExtra("content",met_evaluate.getText().toString());
                    startActivity(intent);
                    // Finishing removes the form, so Back from the evaluation view does not return
                    // to it.
                    finish();
                } else if (bean.getCode() == 403) {
                    Tostutils.showShort(DotWorkerPayOrderMapActivity.this, "您已经提交过了");
                } else {
                    Tostutils.showLong(DotWorkerPayOrderMapActivity.this, "网络异常，请稍后提交");
                }

                LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failure shows the same retry message; the user can tap submit again.
                super.onError(call, response, e);
                LogUtils.e(TAG, "---requestComment-------onError------");
                Tostutils.showLong(DotWorkerPayOrderMapActivity.this, "网络异常，请稍后提交");
            }
        });
    }

    /**
     * Posts to "/order/dian/info." + order_id with alc and the device id and name; only a code 0
     * reply touches the views, and onError merely logs, so a failed load leaves the layout's own
     * texts.
     */
    public void requestOrderMessage(String alc) {
        PostRequest post = (PostRequest) ((PostRequest) ((PostRequest) OkGo.post(HttpUtil.host + "/order/dian/info." + order_id).tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc, new boolean[0]))
                .params("client_id", Constant.phoneID, new boolean[0]))
                .params("client_name", Constant.phoneName, new boolean[0]);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.e(TAG, "----requestOrderMessage--onSuccess---s---" + s + "---response----" + response);
                Gson gson = new Gson();
                // An error reply (a code other than 0) leaves the screen as it is. Otherwise the
                // reply is assumed to carry data and creator; if either is missing, the chained
                // getters below throw.
                DotWorkBillStatusBean dotWorkBillStatusBean = gson.fromJson(s, DotWorkBillStatusBean.class);
                if (dotWorkBillStatusBean.getCode() != 0) {
                    return;
                }
                mtv_location.setText(dotWorkBillStatusBean.getData().getTaddress());
                // headimage is written only for a non-empty URL; an empty one leaves the field
                // null and the avatar view unloaded.
                if (!TextUtils.isEmpty(dotWorkBillStatusBean.getData().getCreator().getHead_img())) {
                    headimage=dotWorkBillStatusBean.getData().getCreator().getHead_img();
                }
                // The (int) cast binds to the work fee alone, so its fraction is dropped before
                // the other two are added. For example, a work fee of 150.5 with traffic fee 20
                // and red envelope 0 gives 170, while mtv_money below shows 170.5.
                money=(int)dotWorkBillStatusBean.getData().getWork_fee()+dotWorkBillStatusBean.getData().getTraffic_fee()+dotWorkBillStatusBean.getData().getRedenvelope();
                name=dotWorkBillStatusBean.getData().getCreator().getNickname();
                // The creator's nickname is shown in two views, mtv_hename and mtv_name.
                mtv_hename.setText(name);
                setOrderMessage(dotWorkBillStatusBean);
                if (!TextUtils.isEmpty(dotWorkBillStatusBean.getData().getCreator().getHead_img())) {
                    Glide.with(DotWorkerPayOrderMapActivity.this).load(dotWorkBillStatusBean.getData().getCreator().getHead_img()).into(miv_txw);
                }
                mtv_name.setText(dotWorkBillStatusBean.getData().getCreator().getNickname());
                LogUtils.e(TAG, "getWork_fee------getTraffic_fee------getRedenvelope---------"+Double.toString(dotWorkBillStatusBean.getData().getWork_fee())+"----"+Integer.toString(dotWorkBillStatusBean.getData().getTraffic_fee())+"----"+Double.toString(dotWorkBillStatusBean.getData().getRedenvelope()));
                // The exact BigDecimal sum is what the user sees. For example, 150.0 + 20 + 0
                // gives 170.0, stripTrailingZeros turns it into 1.7E+2, and toPlainString prints
                // "170" rather than the exponent form that toString would give.
                mtv_money.setText(BigDecimal.valueOf(dotWorkBillStatusBean.getData().getWork_fee()).add(BigDecimal.valueOf(dotWorkBillStatusBean.getData().getTraffic_fee())).add(BigDecimal.valueOf(dotWorkBillStatusBean.getData().getRedenvelope())).stripTrailingZeros().toPlainString());
                // Keeps the first 16 characters of the begin time; a shorter value makes substring
                // throw inside the callback.
                mtv_workertime.setText(String.valueOf(dotWorkBillStatusBean.getData().getBegin_time()).substring(0,16));
                // Only 0, 7 and 15 days have a text; any other pay_days leaves mtv_paytime as the
                // layout set it.
                if (dotWorkBillStatusBean.getData().getPay_days()==0) {
                    mtv_paytime.setText("帮工结束立即支付");
                }else if (dotWorkBillStatusBean.getData().getPay_days()==7) {
                    mtv_paytime.setText("延后7天支付");
                }else if (dotWorkBillStatusBean.getData().getPay_days()==15) {
                    mtv_paytime.setText("延后15天支付");
                }
                // Status 1 or 3 shows the blue row that opens the existing evaluation and hides
                // the entry to the rating panel; every other status, 0 included, does the
                // opposite.
                if (dotWorkBillStatusBean.getData().getComment_status()==1||dotWorkBillStatusBean.getData().getComment_status()==3){
                    mrl_nobill_blue.setVisibility(View.VISIBLE);
                    mtv_look.setVisibility(View.VISIBLE);
                    mrl_nobill.setVisibility(View.GONE);
                    mtv_pay.setVisibility(View.GONE);
                }else {
                    mrl_nobill_blue.setVisibility(View.GONE);
                    mtv_look.setVisibility(View.GONE);
                    mrl_nobill.setVisibility(View.VISIBLE);
                    mtv_pay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.e(TAG, "---requestOrderMessage---onError------");
            }
        });
    }

    /**
     * Builds the one-line job summary in three cases. With a non-empty sub_wtype, that text is
     * used as the trade name and the unit price is included. Without it, wtype picks a fixed trade
     * name and no price is shown. In both cases stay_info is appended only when non-empty.
     */
    public void setOrderMessage(DotWorkBillStatusBean dotWorkBillStatusBean) {
        if (!TextUtils.isEmpty(dotWorkBillStatusBean.getData().getSub_wtype())){
            if (!TextUtils.isEmpty(dotWorkBillStatusBean.getData().getStay_info())) {
                // The unit price is cast to int, so 299.9 shows as 299. Only this branch puts a
                // line break inside 小时.
                mtv_details.setText(dotWorkBillStatusBean.getData().getSub_wtype()+dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天工作9小\n时每人" + (int)dotWorkBillStatusBean.getData().getUnit_price() + "元," + dotWorkBillStatusBean.getData().getStay_info());
            } else {
                mtv_details.setText(dotWorkBillStatusBean.getData().getSub_wtype()+dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天工作9小\n时每人" + (int)dotWorkBillStatusBean.getData().getUnit_price() + "元");
            }
        }else if (!TextUtils.isEmpty(dotWorkBillStatusBean.getData().getStay_info())){
            // wtype 1 to 7 map to carpenter, mason, rebar worker, scaffolder, plumber-electrician,
            // welder and helper; any other wtype leaves mtv_details unchanged.
            if (dotWorkBillStatusBean.getData().getWtype() == 1) {
                mtv_details.setText("木工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时," + dotWorkBillStatusBean.getData().getStay_info());
            } else if (dotWorkBillStatusBean.getData().getWtype() ==2) {
                mtv_details.setText("泥工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时," + dotWorkBillStatusBean.getData().getStay_info());
            } else if (dotWorkBillStatusBean.getData().getWtype() == 3) {
                mtv_details.setText("钢筋工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时," + dotWorkBillStatusBean.getData().getStay_info());
            } else if (dotWorkBillStatusBean.getData().getWtype() == 4) {
                mtv_details.setText("架子工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时," + dotWorkBillStatusBean.getData().getStay_info());
            } else if (dotWorkBillStatusBean.getData().getWtype() == 5) {
                mtv_details.setText("水电工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时," + dotWorkBillStatusBean.getData().getStay_info());
            } else if (dotWorkBillStatusBean.getData().getWtype() == 6) {
                mtv_details.setText("电焊工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时," + dotWorkBillStatusBean.getData().getStay_info());
            } else if (dotWorkBillStatusBean.getData().getWtype() == 7) {
                mtv_details.setText("小工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时," + dotWorkBillStatusBean.getData().getStay_info());
            }
        }else {
            // Same seven labels without stay info; for example, wtype 2, wnum 3 and wdays 5 give
            // 泥工3人，工作5天，每天工作9小时.
            if (dotWorkBillStatusBean.getData().getWtype() == 1) {
                mtv_details.setText("木工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时");
            } else if (dotWorkBillStatusBean.getData().getWtype() ==2) {
                mtv_details.setText("泥工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时");
            } else if (dotWorkBillStatusBean.getData().getWtype() == 3) {
                mtv_details.setText("钢筋工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时");
            } else if (dotWorkBillStatusBean.getData().getWtype() == 4) {
                mtv_details.setText("架子工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时");
            } else if (dotWorkBillStatusBean.getData().getWtype() == 5) {
                mtv_details.setText("水电工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时");
            } else if (dotWorkBillStatusBean.getData().getWtype() == 6) {
                mtv_details.setText("电焊工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时");
            } else if (dotWorkBillStatusBean.getData().getWtype() == 7) {
                mtv_details.setText("小工" + dotWorkBillStatusBean.getData().getWnum() + "人，工作" + dotWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时");
            }
        }
    }

    //经纬度
    public void getLocation(){
        //创建LocationClientOption对象
        LocationClientOption option = new LocationClientOption();
        //设置定位模式，高精度，低功耗，仅设备
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //coorType - 取值有3个： 返回国测局经纬度坐标系：gcj02 返回百度墨卡托坐标系 ：bd09 返回百度经纬度坐标系 ：bd09ll
        option.setCoorType("bd09ll");
        //扫描间隔，最少1000毫秒
        option.setScanSpan(5000);
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        //是否需要返回设备方向
        option.setNeedDeviceDirect(true);
        //将option对象配置给mLocationClient
        mLocationClient.setLocOption(option);
        //开启定位
        mLocationClient.start();
    }

    //-----------------------定位
    public class MyLocationListener implements BDLocationListener {

        /**
         * Handles every fix from the second client, whose scan span is 1000 ms: each fix moves the
         * my-location dot, and only the first also moves the camera and may report an error.
         */
        @Override
        public void onReceiveLocation( BDLocation bdLocation) {
            latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            // The direction is the constant 100, not the device heading, even though the first
            // client asks for device direction.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // isFirstLoc starts true with the instance and is only ever set to false here, so the
            // camera move and the error toasts happen once per activity; later failures are
            // silent.
            if (isFirstLoc) {
                isFirstLoc = false;

                LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Centres on the first fix at zoom 18; this runs before the type check, so a
                // failed first fix still moves the camera to its coordinates.
                builder.target(ll).zoom(18.0f);

                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                //定位成功时不提示，只提示错误
                if (bdLocation.getLocType() != BDLocation.TypeGpsLocation
                        && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation
                        && bdLocation.getLocType() != BDLocation.TypeOffLineLocation) {
                    if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                        Toast.makeText(DotWorkerPayOrderMapActivity.this, "服务器错误，请检查", Toast.LENGTH_SHORT).show();
                    } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                        Toast.makeText(DotWorkerPayOrderMapActivity.this, "网络错误，请检查", Toast.LENGTH_SHORT).show();
                    } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                        Toast.makeText(DotWorkerPayOrderMapActivity.this, "手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Registered only on the first client in onCreate; it reads the fix purely to log it.
     */
    private class MyBDLocationListener implements BDLocationListener{
        @Override
        public void onReceiveLocation( BDLocation bdLocation ) {
            // After the first non-null fix, this listener stops the client held in
            // mAddressLocationClient, so it logs at most one position per started client.
            if(bdLocation != null){
                //获取纬度信息
                double latitude = bdLocation.getLatitude();
                //获取经度信息
                double longitude = bdLocation.getLongitude();
                //获取城市、国家、省份信息
                String city = bdLocation.getCity();
                String country = bdLocation.getCountry();
                final String province = bdLocation.getProvince();

                final String address = bdLocation.getAddrStr();

                // None of these values is stored or shown; they exist only in this log line.
                Log.e(TAG, "address:"+address+" latitude:"+latitude+" longitude:"+longitude+"----getCity-----"+city+"----getCountry------"+country+"-----getProvince-----"+province);

                //如果开启了定位则停止定位
                if(mAddressLocationClient.isStarted()){
                    mAddressLocationClient.stop();
                }
            }
        }
    }
    /**
     * Turns on the map's location layer, then creates the second client, configures it through
     * initLocation, registers myListener and starts it. requestLocation asks for a fix in addition
     * to the periodic ones.
     */
    private void initMap(){
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        //初始化定位
        mLocationClient = new LocationClient(this.getApplicationContext());
        // Must follow the new assignment, because initLocation writes its options to whatever
        // mLocationClient holds.
        initLocation(); //配置定位SDK各配置参数
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //开始定位
        mLocationClient.start();
        mLocationClient.requestLocation();
    }

    /**
     * 配置定位参数
     */
    private void initLocation(){
        // Compared with getLocation, this client polls every 1000 ms, opens GPS, reports GPS
        // results as they come, and asks for location description and nearby POIs.
        // setIgnoreKillProcess(false) lets the SDK end its separate service process on stop.
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //可选，设置返回经纬度坐标类型，默认gcj02
        option.setCoorType("bd09ll");

        //可选，设置发起定位请求的间隔，int类型，单位ms
        option.setScanSpan(1000);

        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);

        // 设置是否打开gps进行定位
        option.setOpenGps(true);

        // 可选，设置是否当GPS有效时按照1S1次频率输出GPS结果，默认false
        option.setLocationNotify(true);

        //可选，设置是否需要位置描述信息
        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要周边POI信息
        option.setIsNeedLocationPoiList(true);

        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false);

        option.setOpenGps(true);
        option.SetIgnoreCacheException(false);

        //可选，设置是否需要过滤gps仿真结果
        option.setEnableSimulateGps(false);

        // The options apply to the client in mLocationClient at call time, which is the second one
        // when reached from initMap.
        mLocationClient.setLocOption(option);
    }

    /**
     * Each listener is unregistered from its own client before that client is stopped, so neither
     * listener receives further fixes. The location layer is then switched off before
     * mMapView.onDestroy, and super.onDestroy comes last.
     */
    @Override
    protected void onDestroy() {
        mAddressLocationClient.unRegisterLocationListener(mBDLocationListener);
        mAddressLocationClient.stop();
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        super.onDestroy();
    }
    /**
     * Instance field initialisers run when the activity object is built, before onCreate, so
     * initMap can register this listener even though it is declared at the end.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Reset only by creating a new activity instance; MyLocationListener reads it to treat the
     * first fix specially.
     */
    private boolean isFirstLoc = true;
}

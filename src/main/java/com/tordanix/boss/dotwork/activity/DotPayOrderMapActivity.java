/*
 * Shows a finished order on a map screen: it loads the order from the server, fills in its details
 * and pay total, and lets the user rate it with one to five stars and a text comment. onCreate
 * reads the stored alc value and the intent's order_id, and both network calls reuse them, with
 * ".4" appended to alc by the callers. Two Baidu location clients run: the first, kept in
 * mAddressClient, logs one address fix and stops itself; the second, created in initMap, keeps
 * feeding the map's my-location layer and centres the map on its first fix. A successful comment
 * hands the rating, total and creator details to DotLookEvaluateActivity and closes this screen.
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
import com.tordanix.boss.activity.my.ServiceActivity;
import com.tordanix.boss.bean.CommentBean;
import com.tordanix.boss.dotwork.bean.DotOrderMessagBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import java.math.BigDecimal;

/**点工完成订单的地图页*/
public class DotPayOrderMapActivity extends BaseActivity{
    /**
     * Class.toString() prefixes the name with "class ", so log tags read "class com.tordanix...".
     */
    private  String TAG = DotPayOrderMapActivity.this.getClass().toString();
    /**
     * The five star images, left to right, that set the rating; setGrade repaints all five
     * together on every tap.
     */
    private ImageView mim_frade,mim_fradea,mim_fradeb,mim_fradec,mim_fraded,mim_goUp,mim_godown;
    private TextView  mtv_details,mtv_hename,mtv_remark,mtv_workertime,mtv_paytime,mtv_location,mtv_money,mtv_name,mtv_look,mtv_service,mtv_pay,mtv_good;
    private RelativeLayout mrl_nobill_blue,mrl_nobill,mrl_commit,mrl_evaluate,mrl_goevaluate,mrl_xiangqing,mrl_beizhu,mrl_ygshijian,mrl_zfshijian;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LatLng latLng;
    private EditText met_evaluate;
    /**
     * headimage and name are filled by requestOrderMessage and later passed on to
     * DotLookEvaluateActivity; headimage stays null when the creator has no head image. alc holds
     * the stored value without the ".4" suffix that both requests add.
     */
    private String headimage,name,alc,order_id;
    private ImageView mim_finish;
    private ImageView mim_return,miv_txw; //返回键
    /**
     * star holds the chosen rating as 10 to 50 in steps of 10 and stays 0 if the user submits
     * without tapping a star; money is the truncated order total from requestOrderMessage and
     * stays 0 until that reply arrives.
     */
    private int star,  money;
    private BDLocationListener mBDLocationListener;
    /**
     * Keeps the first location client after initMap replaces mLocationClient with a second one, so
     * MyBDLocationListener and onDestroy can still reach and stop it.
     */
    private LocationClient mAddressClient;
    /**
     * Listener for the second client, the one that drives the map.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Lets MyLocationListener centre the map only once, so the fixes that follow every second do
     * not pull the view back while the user pans.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dot_pay_order_map);
        Log.e(TAG, "执行了------------");
        // Translucent status and navigation bars need API 19, so older devices keep opaque bars.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // With the default "", a missing stored value makes the requests send alc as just ".4".
        alc = (String) SPUtils.get(this, "alc", "");
        order_id = getIntent().getStringExtra("order_id");
        Constant.initNUm = 1;
        initView();
        initData();
        // Runs after initView because its callback writes into the views bound there.
        requestOrderMessage(alc + ".4");
        // This first client is also copied into mAddressClient because initMap replaces
        // mLocationClient below; without the copy the first client could not be stopped later.
        mLocationClient = new LocationClient(getApplicationContext());
        mAddressClient = mLocationClient;
        //声明LocationClient类
         mBDLocationListener = new MyBDLocationListener();
        //声明定位回调监听器
         mLocationClient.registerLocationListener( mBDLocationListener );
        //注册监听函数
        getLocation();
        initMap();
    }

    /**
     * Posts the rating to set_comment with order_id in the path. Reply code 0 opens
     * DotLookEvaluateActivity and finishes this screen; 403 means a comment was already submitted;
     * any other code, and any transport error, shows the same retry toast. The star argument
     * shadows the field, but onClick passes the field, so both hold the same value.
     */
    public void requestComment(final String alc, final int star, final String content) {
        OkGo.<String>post(HttpUtil.host + "/order/dian/set_comment." + order_id)//
                .tag(this)//
                .cacheKey("listOtherKey")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT)        //缓存模式，详细请看缓存介绍
                .params("alc", alc)
                .params("star", star)
                .params("txt", content)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        Log.e(TAG, "onSuccess:" + s);
                        CommentBean commentBean = gson.fromJson(s, CommentBean.class);
                        if (commentBean.getCode() == 0) {
                            Intent intent = new Intent(DotPayOrderMapActivity.this, DotLookEvaluateActivity.class);
                            intent.putExtra("order_id", order_id);
                            // star and money go across as strings, so the next screen gets the
                            // truncated total, and the content extra is read from the edit field
                            // when the reply arrives rather than from the content argument.
                            intent.putExtra("star", star + "");
                            intent.putExtra("headimage", headimage);
                            intent.putExtra("money", money + "");
                            intent.putExtra("name", name);
                            intent.putExtra("content", met_evaluate.getText().toString());
                            startActivity(intent);
                            finish();
                        }else if (commentBean.getCode() == 403){
                            Tostutils.showShort(DotPayOrderMapActivity.this,"您已经提交过了");
                        } else {
                            Tostutils.showLong(DotPayOrderMapActivity.this, "网络异常，请稍后提交");
                        }
                        LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestComment-------onError------");
                        Tostutils.showLong(DotPayOrderMapActivity.this, "网络异常，请稍后提交");

                    }
                });
    }

    /**请求订单的数据*/
    public void requestOrderMessage(final String alc) {
        // Fetches the order details; a non-zero reply code returns at once, leaving the views as
        // laid out and money at 0.
        OkGo.<String>post(HttpUtil.host + "/order/dian/info." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "----requestOrderMessage--onSuccess---s---" + s + "---response----" + response);
                        Gson gson = new Gson();
                        DotOrderMessagBean mDotOrderMessagBean = gson.fromJson(s, DotOrderMessagBean.class);
                        if (mDotOrderMessagBean.getCode() != 0) {
                            return;
                        }
                        mtv_location.setText(mDotOrderMessagBean.getData().getTaddress());
                        if (!TextUtils.isEmpty(mDotOrderMessagBean.getData().getCreator().getHead_img())){
                            headimage=mDotOrderMessagBean.getData().getCreator().getHead_img();
                        }
                        // Each double part is cast to int before adding, so fractions drop per
                        // part: work_fee 300.5, traffic_fee 20 and redenvelope 5.8 give money 300
                        // + 20 + 5 = 325, while the BigDecimal total set below shows "326.3"; with
                        // 300.0, 20 and 5.0 it adds to 325.0 and stripTrailingZeros shows "325".
                        money = (int) mDotOrderMessagBean.getData().getWork_fee()+mDotOrderMessagBean.getData().getTraffic_fee()+(int) mDotOrderMessagBean.getData().getRedenvelope();
                        name=mDotOrderMessagBean.getData().getCreator().getNickname();
                        mtv_hename.setText(name);
                        setOrderMessage(mDotOrderMessagBean);
                        if (!TextUtils.isEmpty(mDotOrderMessagBean.getData().getCreator().getHead_img())){
                            Glide.with(DotPayOrderMapActivity.this).load(mDotOrderMessagBean.getData().getCreator().getHead_img()).into(miv_txw);
                        }
                        mtv_name.setText(mDotOrderMessagBean.getData().getCreator().getNickname());
                        LogUtils.e(TAG, "getWork_fee------getTraffic_fee------getRedenvelope---------"+Double.toString(mDotOrderMessagBean.getData().getWork_fee())+"----"+Integer.toString(mDotOrderMessagBean.getData().getTraffic_fee())+"----"+Double.toString(mDotOrderMessagBean.getData().getRedenvelope()));
                        // This displayed total is summed in full, so it is built separately from
                        // the money field above, and the two can differ when the parts have
                        // fractions.
                        mtv_money.setText(BigDecimal.valueOf(mDotOrderMessagBean.getData().getWork_fee()).add(BigDecimal.valueOf(mDotOrderMessagBean.getData().getTraffic_fee())).add(BigDecimal.valueOf(mDotOrderMessagBean.getData().getRedenvelope())).stripTrailingZeros().toPlainString());
                        mtv_workertime.setText(String.valueOf(mDotOrderMessagBean.getData().getBegin_time()));
                        // Only 0, 7 and 15 days have a label; any other value leaves the pay-time
                        // text as laid out.
                        if (mDotOrderMessagBean.getData().getPay_days() == 0) {
                            mtv_paytime.setText("帮工结束立即支付");
                        } else if (mDotOrderMessagBean.getData().getPay_days() == 7) {
                            mtv_paytime.setText("延后7天支付");
                        } else if (mDotOrderMessagBean.getData().getPay_days() == 15) {
                            mtv_paytime.setText("延后15天支付");
                        }
                        // Status 0 or 1 shows the block whose tap opens the rating panel; any
                        // other status shows the blue block whose tap opens the existing
                        // evaluation instead.
                        if (mDotOrderMessagBean.getData().getComment_status() == 0 || mDotOrderMessagBean.getData().getComment_status() == 1 ) {
                            mrl_nobill_blue.setVisibility(View.GONE);
                            mtv_look.setVisibility(View.GONE);
                            mrl_nobill.setVisibility(View.VISIBLE);
                            mtv_pay.setVisibility(View.VISIBLE);
                        } else {
                            mrl_nobill_blue.setVisibility(View.VISIBLE);
                            mtv_look.setVisibility(View.VISIBLE);
                            mrl_nobill.setVisibility(View.GONE);
                            mtv_pay.setVisibility(View.GONE);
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
     * Builds the work summary line. A non-empty sub_wtype is used as the trade name and adds the
     * per-person price; otherwise wtype 1 to 7 picks a fixed trade label and no price is shown.
     * Stay info is appended when present. With no sub_wtype and a wtype outside 1 to 7 the text is
     * left unchanged. Example: sub_wtype empty, wtype 2, wnum 3, wdays 5 gives
     * "泥工3人，工作5天，每天工作9小时".
     */
    public void setOrderMessage(DotOrderMessagBean mdotOrderMessage) {
        if (!TextUtils.isEmpty(mdotOrderMessage.getData().getSub_wtype())) {
            if (!TextUtils.isEmpty(mdotOrderMessage.getData().getStay_info())){
                // The unit price is cast to int, so 250.9 shows as 250.
                mtv_details.setText(mdotOrderMessage.getData().getSub_wtype() + mdotOrderMessage.getData().getWnum() + "人，工作" + mdotOrderMessage.getData().getWdays() + "天，每天工作9小\n时每人"+(int) mdotOrderMessage.getData().getUnit_price()+ "元," + mdotOrderMessage.getData().getStay_info());
            }else {
                mtv_details.setText(mdotOrderMessage.getData().getSub_wtype() + mdotOrderMessage.getData().getWnum() + "人，工作" + mdotOrderMessage.getData().getWdays() + "天，每天工作9小\n时每人"+(int) mdotOrderMessage.getData().getUnit_price()+ "元");
            }
        } else {
            if (!TextUtils.isEmpty(mdotOrderMessage.getData().getStay_info())){
                if (mdotOrderMessage.getData().getWtype()==1) {
                    mtv_details.setText("木工" + mdotOrderMessage.getData().getWnum() + "人，工作" + mdotOrderMessage.getData().getWdays() + "天，每天工作9小时,"+ mdotOrderMessage.getData().getStay_info());
                } else if(mdotOrderMessage.getData().getWtype()==2){
                    mtv_details.setText("泥工" + mdotOrderMessage.getData().getWnum() + "人，工作" + mdotOrderMessage.getData().getWdays() + "天，每天工作9小时,"+ mdotOrderMessage.getData().getStay_info());
                }else if(mdotOrderMessage.getData().getWtype()==3){
                    mtv_details.setText("钢筋工" + mdotOrderMessage.getData().getWnum() + "人，工作" + mdotOrderMessage.getData().getWdays() + "天，每天工作9小时,"+ mdotOrderMessage.getData().getStay_info());
                }else if(mdotOrderMessage.getData().getWtype()==4){
                    mtv_details.setText("架子工" + mdotOrderMessage.getData().getWnum() + "人，工作" + mdotOrderMessage.getData().getWdays() + "天，每天工作9小时,"+ mdotOrderMessage.getData().getStay_info());
                }else if(mdotOrderMessage.getData().getWtype()==5){
                    mtv_details.setText("水电工" + mdotOrderMessage.getData().getWnum() + "人，工作" + mdotOrderMessage.getData().getWdays() + "天，每天工作9小时,"+ mdotOrderMessage.getData().getStay_info());
                }else if(mdotOrderMessage.getData().getWtype()==6){
                    mtv_details.setText("电焊工" + mdotOrderMessage.getData().getWnum() + "人，工作" + mdotOrderMessage.getData().getWdays() + "天，每天工作9小时,"+ mdotOrderMessage.getData().getStay_info());
                }else if(mdotOrderMessage.getData().getWtype()==7){
                    mtv_details.setText("小工" + mdotOrderMessage.getData().getWnum() + "人，工作" + mdotOrderMessage.getData().getWdays() + "天，每天工作9小时,"+ mdotOrderMessage.getData().getStay_info());
                }
            }else {
                if (mdotOrderMessage.getData().getWtype()==1) {
                    mtv_details.setText("木工" + mdotOrderMessage.getData().getWnum() + "人，工作" + mdotOrderMessage.getData().getWdays() + "天，每天工作9小时");
                } else if(mdotOrderMessage.getData().getWtype()==2){
                    mtv_details.setText("泥工" + mdotOrderMessage.getData().getWnum() + "人，工作" + mdotOrderMessage.getData().getWdays() + "天，每天工作9小时");
                }else if(mdotOrderMessage.getData().getWtype()==3){
                    mtv_details.setText("钢筋工" + mdotOrderMessage.getData().getWnum() + "人，工作" + mdotOrderMessage.getData().getWdays() + "天，每天工作9小时");
                }else if(mdotOrderMessage.getData().getWtype()==4){
                    mtv_details.setText("架子工" + mdotOrderMessage.getData().getWnum() + "人，工作" + mdotOrderMessage.getData().getWdays() + "天，每天工作9小时");
                }else if(mdotOrderMessage.getData().getWtype()==5){
                    mtv_details.setText("水电工" + mdotOrderMessage.getData().getWnum() + "人，工作" + mdotOrderMessage.getData().getWdays() + "天，每天工作9小时");
                }else if(mdotOrderMessage.getData().getWtype()==6){
                    mtv_details.setText("电焊工" + mdotOrderMessage.getData().getWnum() + "人，工作" + mdotOrderMessage.getData().getWdays() + "天，每天工作9小时");
                }else if(mdotOrderMessage.getData().getWtype()==7){
                    mtv_details.setText("小工" + mdotOrderMessage.getData().getWnum() + "人，工作" + mdotOrderMessage.getData().getWdays() + "天，每天工作9小时");
                }
            }
        }
    }
    /**
     * Every view is bound before any listener is set. Only the views registered here reach
     * onClick; rl_evaluate and rl_goevaluate are only shown or hidden from it. The rating label
     * starts empty until a star is tapped.
     */
    @Override
    protected void initView() {

        mim_return = (ImageView) $(R.id.im_return);
        mtv_service = (TextView) $(R.id.tv_service);
        mrl_nobill = (RelativeLayout) $(R.id.rl_nobill);
        mtv_pay = (TextView) $(R.id.tv_pay);
        mrl_nobill_blue = (RelativeLayout) $(R.id.rl_nobill_blue);
        mtv_look = (TextView) $(R.id.tv_look);
        mim_finish = (ImageView) $(R.id.im_finish);
        mtv_hename = (TextView) $(R.id.tv_hename);
        mtv_hename = (TextView) $(R.id.tv_hename);
        mim_frade = (ImageView) $(R.id.im_frade);
        mim_fradea = (ImageView) $(R.id.im_fradea);
        mim_fradeb = (ImageView) $(R.id.im_fradeb);
        mim_fradec = (ImageView) $(R.id.im_fradec);
        mim_fraded = (ImageView) $(R.id.im_fraded);
        mtv_good = (TextView) $(R.id.tv_good);
        met_evaluate = (EditText) $(R.id.et_evaluate);
        mrl_commit = (RelativeLayout) $(R.id.rl_commit);
        mrl_evaluate = (RelativeLayout) $(R.id.rl_evaluate);
        mrl_goevaluate = (RelativeLayout) $(R.id.rl_goevaluate);
        mtv_details = (TextView) $(R.id.tv_details);
        mtv_remark = (TextView) $(R.id.tv_remark);
        mtv_workertime = (TextView) $(R.id.tv_workertime);
        mtv_paytime = (TextView) $(R.id.tv_paytime);
        mtv_location = (TextView) $(R.id.tv_location);
        mtv_money = (TextView) $(R.id.tv_money);
        mtv_name = (TextView) $(R.id.tv_name);
        miv_txw = (ImageView) $(R.id.iv_tx);
        mim_godown  = (ImageView) $(R.id.im_godown);
        mim_goUp   = (ImageView) $(R.id.im_goUp);
        mrl_xiangqing = (RelativeLayout) $(R.id.rl_xiangqing);
        mrl_beizhu = (RelativeLayout) $(R.id.rl_beizhu);
        mrl_ygshijian = (RelativeLayout) $(R.id.rl_ygshijian);
        mrl_zfshijian = (RelativeLayout) $(R.id.rl_zfshijian);
        mMapView = (MapView) $(R.id.bmapView);
        mrl_nobill_blue.setOnClickListener(this);
        mim_godown.setOnClickListener(this);
        mim_goUp.setOnClickListener(this);
        mtv_service.setOnClickListener(this);
        mim_return.setOnClickListener(this);
        mrl_nobill.setOnClickListener(this);
        mim_finish.setOnClickListener(this);
        mrl_commit.setOnClickListener(this);
        mim_frade.setOnClickListener(this);
        mim_fradea.setOnClickListener(this);
        mim_fradeb.setOnClickListener(this);
        mim_fradec.setOnClickListener(this);
        mim_fraded.setOnClickListener(this);
        mtv_good.setText("");
    }



    /**
     * The up and down arrows replace each other and show or hide the four detail rows as a group,
     * while rl_nobill and im_finish switch between the prompt block and the rating panel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_goUp:
                mim_godown.setVisibility(View.VISIBLE);
                mim_goUp.setVisibility(View.GONE);
                mrl_xiangqing.setVisibility(View.VISIBLE);
                mrl_beizhu.setVisibility(View.VISIBLE);
                mrl_ygshijian.setVisibility(View.VISIBLE);
                mrl_zfshijian.setVisibility(View.VISIBLE);
                break;
            case R.id.im_godown:
                mim_godown.setVisibility(View.GONE);
                mim_goUp.setVisibility(View.VISIBLE);
                mrl_xiangqing.setVisibility(View.GONE);
                mrl_beizhu.setVisibility(View.GONE);
                mrl_ygshijian.setVisibility(View.GONE);
                mrl_zfshijian.setVisibility(View.GONE);
                break;
            case R.id.tv_service:
                Intent serviceIntent = new Intent(this, ServiceActivity.class);
                startActivity(serviceIntent);
                break;
            case R.id.im_return:
                finish();
                break;
            case R.id.rl_nobill:
                mrl_goevaluate.setVisibility(View.GONE);
                mrl_evaluate.setVisibility(View.VISIBLE);
                break;
            case R.id.im_finish:
                mrl_goevaluate.setVisibility(View.VISIBLE);
                mrl_evaluate.setVisibility(View.GONE);
                break;
            // Each star position sets star to ten times its place (1 to 5) and fills that many
            // stars; the first two places share the same label.
            case  R.id.im_frade:
                star = 10;
                mtv_good.setText("一般");
                setGrade(R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
                break;
            case  R.id.im_fradea:
                star = 20;
                mtv_good.setText("一般");
                setGrade(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
                break;
            case  R.id.im_fradeb:
                star = 30;
                mtv_good.setText("良好");
                setGrade(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga);
                break;
            case  R.id.im_fradec:
                mtv_good.setText("优秀");
                star = 40;
                setGrade(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga);
                break;
            case  R.id.im_fraded:
                mtv_good.setText("非常满意");
                star = 50;
                setGrade(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb);
                break;
            // Submits whatever star holds at this moment, 0 if no star was tapped.
            case   R.id.rl_commit:
                LogUtils.i(TAG,"----rl_commit--点击了---");
                requestComment(alc + ".4", star, met_evaluate.getText().toString());
                break;
            // Opens the existing evaluation with only order_id, unlike the path after a successful
            // submit, which also passes the rating, total and creator details.
            case R.id.rl_nobill_blue:
                Intent intent=new Intent(DotPayOrderMapActivity.this,DotLookEvaluateActivity.class);
                intent.putExtra("order_id",order_id);
                startActivity(intent);

        }
    }
    @Override
    protected void initData() {

    }
    /**
     * Sets each position's background from the matching argument, left to right; callers pass
     * daxingb for the chosen places and daxinga for the rest.
     */
    private void setGrade(int star1, int star2, int star3, int star4, int star5) {
        mim_frade.setBackgroundResource(star1);
        mim_fradea.setBackgroundResource(star2);
        mim_fradeb.setBackgroundResource(star3);
        mim_fradec.setBackgroundResource(star4);
        mim_fraded.setBackgroundResource(star5);

    }

    /**
     * Options are set before start so the client begins with the 5000 ms interval and the address
     * lookup whose results MyBDLocationListener logs.
     */
    public void getLocation() {
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度
//LocationMode.Hight_Accuracy：高精度；
// LocationMode. Battery_Saving：低功耗；
// LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型，默认gcj02
//gcj02：国测局坐标；
//bd09ll：百度经纬度坐标；
//bd09：百度墨卡托坐标；
//海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(5000);
        //可选，设置发起定位请求的间隔，int类型，单位ms
//如果设置为0，则代表单次定位，即仅定位一次，默认为0
//如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息
        option.setNeedDeviceDirect(true);
        //可选，设置是否需要设备方向
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * By this point mLocationClient is the map client made in initMap and mAddressClient is the
     * first client from onCreate, so both are reached and stopped through their own fields. The
     * map view is destroyed last, after the location updates that write into it have been stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy時，執行mMapView.onDestroy()
        mLocationClient.stop();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
        }
        mAddressClient.unRegisterLocationListener(mBDLocationListener);
        mAddressClient.stop();
        mMapView.onDestroy();
    }

    /**
     * Needs mMapView bound by initView. The my-location layer is switched on so the data set in
     * MyLocationListener has a layer to draw on. The second client is then created, configured
     * through initLocation before its listener is registered and it is started, and
     * requestLocation asks for a fix straight away.
     */
    private void initMap() {
//获取地图控件引用
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMapType(mBaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // This replaces the first client in mLocationClient; from here on only mAddressClient
        // refers to it.
        mLocationClient = new LocationClient(getApplicationContext()); //声明LocationClient类
        initLocation();
        mLocationClient.registerLocationListener(myListener); //注册监听函数
        mLocationClient.start();
        mLocationClient.requestLocation();
    }



    /**
     * Configures whatever mLocationClient currently holds, so it must run after the new client is
     * created in initMap and before start. The 1000 ms interval with GPS and location notify on
     * keeps a fix arriving every second for the map.
     */
    private void initLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        int span = 1000;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个Service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setOpenGps(true); // 打开gps
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    /**
     * Every fix moves latLng and the my-location marker, using the reported accuracy radius and a
     * fixed direction of 100. Only the first fix moves the camera and checks the result type: GPS,
     * network and offline fixes pass without a message, while server, network and criteria errors
     * show a toast. Result types on later fixes are not checked.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            //此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locData);

            // The camera moves to the first fix at zoom 18 before its type is checked, so it moves
            // even when that fix reports an error.
            if (isFirstLoc) {
                isFirstLoc = false;
//还可以使用animateMapStatus和MapStatusUpdateFactory设置地图状态
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                if (location.getLocType() == BDLocation.TypeGpsLocation ||
                        location.getLocType() == BDLocation.TypeNetWorkLocation ||
                        location.getLocType() == BDLocation.TypeOffLineLocation) {
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    Toast.makeText(DotPayOrderMapActivity.this, "服务器错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    Toast.makeText(DotPayOrderMapActivity.this, "网络错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(DotPayOrderMapActivity.this, "手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();
                }

            }
        }

    }
    /**
     * Logs the coordinates and address parts of the first non-null fix and then stops
     * mAddressClient, so this client gives one logged address instead of firing every 5000 ms. A
     * null location is ignored and the client keeps running until a real fix arrives.
     */
    private class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null){
                double latitude = location.getLatitude();
// 获取纬度
                double longitude = location.getLongitude();
// 获取经度
                String city = location.getCity(); // 获取城市
                String country = location.getCountry(); // 获取国家
                String province = location.getProvince(); // 获取省份
                String addr = location.getAddrStr();
                Log.e(TAG, "address:" + addr + " latitude:" + latitude + " longitude:" + longitude + "----getCity-----" + city + "----getCountry------" + country + "-----getProvince-----" + province);
                // Stops the client only while it is still running.
                if (mAddressClient.isStarted()) {
                    mAddressClient.stop(); }}
        }
    }

}

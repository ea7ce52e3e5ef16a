/*
 * Shows a worker's paid order with a map of the device's position. On creation it posts for the
 * order's details, fills the address, fee total, schedule, payment-delay and worker views from the
 * reply, and chooses between a rating panel and a view-rating bar by comment status. Taps on five
 * star images set a score of 10 to 50, which requestComment posts with the typed text before
 * handing off to LookEvaluateActivity. The map runs two location clients in sequence: initMap
 * parks the client built in onCreate in mFirstLocationClient, which MyBDLocationListener stops
 * after its first fix, and starts a second one whose MyLocationListener moves the map's location
 * marker.
 */
package com.tordanix.boss.activity.worker;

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
import com.baidu.mapapi.SDKInitializer;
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
import com.tordanix.boss.bean.OrderMessagBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.math.BigDecimal;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 移动端-工人-已支付订单的地图
 */

public class PayOrderMapActivity extends BaseActivity {
    /**
     * The four rows mrl_xiangqing, mrl_beizhu, mrl_ygshijian and mrl_zfshijian are hidden and
     * shown together by the im_godown and im_goUp taps.
     */
    private RelativeLayout mrl_beizhu;
    private ImageView mim_godown;
    private RelativeLayout mrl_ygshijian;
    private RelativeLayout mrl_nobill_blue;
    private ImageView mim_goUp;
    private RelativeLayout mrl_zfshijian;
    private RelativeLayout mrl_evaluate;
    /**
     * getClass().toString() prefixes the name with "class ", so log lines are tagged like "class
     * com.tordanix.boss.activity.worker.PayOrderMapActivity".
     */
    private String TAG = getClass().toString();
    private ImageView mim_return;
    private TextView mtv_pay;
    private RelativeLayout mrl_nobill;
    private TextView mtv_look;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Registered only on the second location client that initMap creates; it drives the map's own
     * location marker.
     */
    public BDLocationListener myListener = new MyLocationListener();
    private boolean isFirstLoc = true; // 是否首次定位
    private LatLng latLng;
    private ImageView mim_finish;
    private TextView mtv_hename;
    private TextView mtv_billthanka;
    private TextView mtv_good;
    private EditText met_evaluate;
    private RelativeLayout mrl_commit;
    private ImageView mim_frade;
    private ImageView mim_fradea;
    private ImageView mim_fradeb;
    private ImageView mim_fradec;
    private ImageView mim_fraded;
    /**
     * Read from SharedPreferences in onCreate; both requests send it with ".4" appended, so a
     * stored value "abc" is posted as "abc.4".
     */
    private String alc;
    private String order_id;
    private TextView mtv_details;
    private TextView mtv_remark;
    private TextView mtv_workertime;
    private TextView mtv_paytime;
    private TextView mtv_location;
    private TextView mtv_money;
    private TextView mtv_name;
    private ImageView miv_txw;
    /**
     * Stays 0 until a star image is tapped, then holds 10, 20, 30, 40 or 50 for the first to fifth
     * star; a commit before any tap posts 0.
     */
    private int star;
    /**
     * headimage, money and name are filled by the order-info reply and only passed on to
     * LookEvaluateActivity after a comment succeeds; before that reply they are null, 0 and null.
     */
    private String headimage;
    private int money;
    private String name;
    private RelativeLayout mrl_xiangqing;
    private RelativeLayout mrl_goevaluate;
    /**
     * Listener of the client created in onCreate; it stops that client once a location arrives.
     */
    private BDLocationListener mBDLocationListener;
    /**
     * Holds the client created in onCreate after initMap reassigns mLocationClient, so it can
     * still be stopped and unregistered.
     */
    private LocationClient mFirstLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /***
         * 初始化定位sdk，建议在Application中创建
         */
        SDKInitializer.initialize(getApplicationContext());
        // SDKInitializer.initialize must already have run here, because this layout inflates the
        // bmapView MapView.
        setContentView(R.layout.activity_pay_order_map);
        Log.e(TAG, "执行了------------");
        // The translucent status and navigation bar flags exist only from KitKat on, so older
        // versions keep the default window.
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT){
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Defaults to an empty string when the preference was never saved.
        alc = (String) SPUtils.get(this,"alc","");
        order_id = getIntent().getStringExtra("order_id");
        Constant.initNUm = 1;
        // Views are bound before requestOrderMessage is sent, because its callback writes into
        // them.
        initView();
        initData();
        requestOrderMessage(alc + ".4");

        //定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        // The client must exist and have its listener before getLocation configures and starts it,
        // and getLocation must precede initMap, which moves this client into mFirstLocationClient
        // and replaces it.
        mBDLocationListener = new MyBDLocationListener();
        //注册定位监听
        mLocationClient.registerLocationListener(mBDLocationListener);
        //开始定位
        getLocation();
        //地图显示
        initMap();

    }
    @Override
    protected void initView() {
        // Each $ call binds a view by id; every clickable view then gets this activity as
        // listener, so onClick dispatches on the view id.
        mim_return = $(R.id.im_return);
        mtv_pay = $(R.id.tv_pay);
        mrl_nobill_blue = $(R.id.rl_nobill_blue);
        mtv_look = $(R.id.tv_look);
        mrl_nobill = $(R.id.rl_nobill);
        mim_finish = $(R.id.im_finish);
        mtv_hename = $(R.id.tv_hename);
        mtv_billthanka = $(R.id.tv_billthanka);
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
        // Cleared so no grade label shows until a star is picked.
        mtv_good.setText("");
    }
    @Override
    protected void initData() {

    }
    @Override
    public void onClick(View v) {
        // Views without a case here fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.im_return:
                finish();

                break;
            case R.id.rl_nobill_blue:
                // Opens the existing rating with only the order id, unlike the richer intent sent
                // after a new comment succeeds.
                Intent pingjia = new Intent(this, LookEvaluateActivity.class);
                pingjia.putExtra("order_id",order_id);
                startActivity(pingjia);
                break;
            case R.id.rl_nobill:
                // rl_nobill opens the rating panel and im_finish closes it again; the two panels
                // are always set opposite to each other.
                mrl_goevaluate.setVisibility(View.GONE);
                mrl_evaluate.setVisibility(View.VISIBLE);
                break;
            case R.id.im_finish:

                mrl_goevaluate.setVisibility(View.VISIBLE);
                mrl_evaluate.setVisibility(View.GONE);
                break;
            case R.id.rl_commit:
                LogUtils.i(TAG, "----rl_commit--" + "点击了" + "---");
                // Sends the current star field, so the grade is whatever the last star tap set.
                requestComment(alc + ".4", star, met_evaluate.getText().toString());
                break;
            case R.id.im_frade:
                // Each star tap fills the first n images with daxingb and the rest with daxinga;
                // the first and second stars share the label "一般".
                star = 10;
                mtv_good.setText("一般");
                setGrade(R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
                break;
            case R.id.im_fradea:
                star = 20;
                mtv_good.setText("一般");
                setGrade(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga, R.mipmap.daxinga);
                break;
            case R.id.im_fradeb:
                star = 30;
                mtv_good.setText("良好");
                setGrade(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga);
                break;
            case R.id.im_fradec:
                mtv_good.setText("优秀");
                star = 40;
                setGrade(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga);
                break;
            case R.id.im_fraded:
                mtv_good.setText("非常满意");
                star = 50;
                setGrade(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb);
                break;
            case R.id.im_godown:
                // Collapses the four detail rows and swaps the arrow icons; im_goUp below reverses
                // every one of these six changes.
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
        }

    }

    /**
     * Sets the five star images' backgrounds in order, from the first star to the fifth.
     */
    private void setGrade(int frade, int fradea, int fradeb, int fradec, int fraded) {
        mim_frade.setBackgroundResource(frade);
        mim_fradea.setBackgroundResource(fradea);
        mim_fradeb.setBackgroundResource(fradeb);
        mim_fradec.setBackgroundResource(fradec);
        mim_fraded.setBackgroundResource(fraded);

    }

    /**
     * Posts the rating for the order in the order_id field; the alc and star parameters shadow the
     * fields of the same name. Code 0 opens LookEvaluateActivity and closes this screen. Code 403
     * means a comment was already sent. Any other code shows a retry message, as does onError.
     */
    public void requestComment(final String alc, final int star, final String text) {
        // The order id is appended to the path after a dot; tag(this) groups the call under this
        // activity in OkGo.
        OkGo.<String>post(HttpUtil.host + "/order/bang/set_comment." + order_id)
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("star", star)
                .params("txt", text)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        Log.e(TAG, "onSuccess:" + s);
                        CommentBean commentBean = gson.fromJson(s, CommentBean.class);
                        if (commentBean.getCode() == 0) {
                            Intent review = new Intent(PayOrderMapActivity.this, LookEvaluateActivity.class);
                            review.putExtra("order_id", order_id);
                            // star and money go out as strings, e.g. star 40 becomes "40".
                            review.putExtra("star", String.valueOf(star));
                            review.putExtra("headimage", headimage);
                            review.putExtra("money", String.valueOf(money));
                            review.putExtra("name", name);
                            // The text is read again when the reply arrives, so it reflects the
                            // field at that moment, not at the tap.
                            review.putExtra("content", met_evaluate.getText().toString());
                            startActivity(review);
                           // Closing this screen after opening the rating page keeps the rated
                           // order from being submitted again from here.
                           finish();
                        } else if (commentBean.getCode() == 403) {
                            Tostutils.showShort(PayOrderMapActivity.this, "您已经提交过了");
                        } else {
                            Tostutils.showLong(PayOrderMapActivity.this, "网络异常，请稍后提交");
                        }
                        LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestComment-------onError------");
                        Tostutils.showLong(PayOrderMapActivity.this, "网络异常，请稍后提交");
                    }
                });

    }

    public void requestOrderMessage(final String alc) {
        // Posts to the order-info path with the same order id suffix and client fields as the
        // comment request.
        OkGo.<String>post(HttpUtil.host + "/order/bang/info." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        OrderMessagBean orderMessag = gson.fromJson(s, OrderMessagBean.class);

                        // Every view below is written on the main thread from this OkGo callback.
                        mtv_location.setText(orderMessag.getData().getTaddress());

                        // headimage and mtv_hename take the order creator's data, while miv_txw
                        // and mtv_name further down show the worker's.
                        headimage = orderMessag.getData().getCreator().getHead_img();
                        // The (int) cast applies only to the work fee, so its fraction is dropped
                        // before the other fees are added: 350.8, 20 and 5 give 375.
                        money = (int) orderMessag.getData().getWork_fee() + orderMessag.getData().getTraffic_fee() + orderMessag.getData().getRedenvelope();
                        name = orderMessag.getData().getCreator().getNickname();
                        mtv_hename.setText(name);
                        setOrderMessage(orderMessag);
                        // A null or empty worker head image skips the load, so miv_txw keeps its
                        // layout image.
                        if (!TextUtils.isEmpty(orderMessag.getData().getWorker().getHead_img())) {
                            Glide.with(PayOrderMapActivity.this)
                                    .load(orderMessag.getData().getWorker().getHead_img())
                                    .into(miv_txw);
                        }
                        mtv_name.setText(orderMessag.getData().getWorker().getNickname());
                        LogUtils.e(TAG, "getWork_fee------getTraffic_fee------getRedenvelope---------" + Double.toString(orderMessag.getData().getWork_fee())
                                + "----" + Integer.toString(orderMessag.getData().getTraffic_fee())
                                + "----" + Double.toString(orderMessag.getData().getRedenvelope()));
                        // Unlike money at the top of this callback, the sum is shown in full: a work
                        // fee of 350.8, a traffic fee of 20 and a red envelope of 5 show as 375.8.
                        mtv_money.setText(BigDecimal.valueOf(orderMessag.getData().getWork_fee()).add(BigDecimal.valueOf(orderMessag.getData().getTraffic_fee())).add(BigDecimal.valueOf(orderMessag.getData().getRedenvelope())).stripTrailingZeros().toPlainString());
                        // String concatenation shows begin_time exactly as the bean returns it,
                        // without formatting.
                        mtv_workertime.setText(orderMessag.getData().getBegin_time() + "");

                        // Only 0, 7 and 15 days have a label; any other value leaves mtv_paytime
                        // with its layout text.
                        if (orderMessag.getData().getPay_days() == 0) {
                            mtv_paytime.setText("帮工结束立即支付");
                        } else if (orderMessag.getData().getPay_days() == 7) {
                            mtv_paytime.setText("延后7天支付");
                        } else if (orderMessag.getData().getPay_days() == 15) {
                            mtv_paytime.setText("延后15天支付");
                        }

                        // A red envelope of 0 leaves mtv_billthanka as it was.
                        if (orderMessag.getData().getRedenvelope()!=0){
                            mtv_billthanka.setText(orderMessag.getData().getRedenvelope()+"");
                        }
                        //评论状态是0或1时显示去评价，否则显示查看评价
                        if (orderMessag.getData().getComment_status()==0||orderMessag.getData().getComment_status()==1 ){
                            // Status 0 or 1 shows the rating panel trigger and tv_pay; every other
                            // status shows the blue view-rating bar and tv_look instead.
                            mrl_nobill_blue.setVisibility(View.GONE);
                            mtv_look.setVisibility(View.GONE);
                            mrl_nobill.setVisibility(View.VISIBLE);
                            mtv_pay.setVisibility(View.VISIBLE);

                        }else {
                            mrl_nobill_blue.setVisibility(View.VISIBLE);
                            mtv_look.setVisibility(View.VISIBLE);
                            mrl_nobill.setVisibility(View.GONE);
                            mtv_pay.setVisibility(View.GONE);
                        }
                        LogUtils.e(TAG, "----requestOrderMessage--onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestOrderMessage---onError------");
                    }
                });
    }

    public void setOrderMessage(OrderMessagBean orderMessag) {
        // A non-empty sub_wtype is used as the trade name and adds the per-person price; otherwise
        // wtype 1 to 7 picks a fixed trade name and no price is shown.
        if (!TextUtils.isEmpty(orderMessag.getData().getSub_wtype())) {
            if (!TextUtils.isEmpty(orderMessag.getData().getStay_info())) {
                // The price is truncated by (int): sub_wtype "木工", wnum 3, wdays 5, unit price
                // 300.5 give "木工3人，工作5天，每天工作9小", a line break, then "时每人300元", plus "," and
                // stay_info when it is non-empty.
                mtv_details.setText(orderMessag.getData().getSub_wtype() + orderMessag.getData().getWnum()
                        + "人，工作" + orderMessag.getData().getWdays() + "天，每天工作9小\n" +
                        "时每人" + (int)(orderMessag.getData().getUnit_price()) + "元,"+orderMessag.getData().getStay_info());
            } else {
                mtv_details.setText(orderMessag.getData().getSub_wtype() + orderMessag.getData().getWnum()
                        + "人，工作" + orderMessag.getData().getWdays() + "天，每天工作9小\n" +
                        "时每人" + (int)(orderMessag.getData().getUnit_price()) + "元");
            }
        } else {
            if (!TextUtils.isEmpty(orderMessag.getData().getStay_info())) {
                // A wtype outside 1 to 7 matches no branch, so mtv_details keeps its previous
                // text.
                if (orderMessag.getData().getWtype() == 1) {
                    mtv_details.setText("木工" + orderMessag.getData().getWnum() + "人，工作" + orderMessag.getData().getWdays() + "天，每天工作9小时,"+
                         orderMessag.getData().getStay_info());
                } else if (orderMessag.getData().getWtype() == 2) {
                    mtv_details.setText("泥工" + orderMessag.getData().getWnum() + "人，工作" + orderMessag.getData().getWdays() + "天，每天工作9小时,"+
                            orderMessag.getData().getStay_info());
                } else if (orderMessag.getData().getWtype() == 3) {
                    mtv_details.setText("钢筋工" + orderMessag.getData().getWnum() + "人，工作" + orderMessag.getData().getWdays() + "天，每天工作9小时,"+
                            orderMessag.getData().getStay_info());
                } else if (orderMessag.getData().getWtype() == 4) {
                    mtv_details.setText("架子工" + orderMessag.getData().getWnum() + "人，工作" + orderMessag.getData().getWdays() + "天，每天工作9小时,"+
                            orderMessag.getData().getStay_info());
                } else if (orderMessag.getData().getWtype() == 5) {
                    mtv_details.setText("水电工" + orderMessag.getData().getWnum() + "人，工作" + orderMessag.getData().getWdays() + "天，每天工作9小时,"+
                            orderMessag.getData().getStay_info());
                } else if (orderMessag.getData().getWtype() == 6) {
                    mtv_details.setText("电焊工" + orderMessag.getData().getWnum() + "人，工作" + orderMessag.getData().getWdays() + "天，每天工作9小时,"+
                            orderMessag.getData().getStay_info());
                } else if (orderMessag.getData().getWtype() == 7) {
                    mtv_details.setText("小工" + orderMessag.getData().getWnum() + "人，工作" + orderMessag.getData().getWdays() + "天，每天工作9小时,"+
                            orderMessag.getData().getStay_info());
                }
            } else {
                // Same trade names as the branch above, without the stay_info suffix.
                if (orderMessag.getData().getWtype() == 1) {
                    mtv_details.setText("木工" + orderMessag.getData().getWnum() + "人，工作" + orderMessag.getData().getWdays() + "天，每天工作9小时");
                } else if (orderMessag.getData().getWtype() == 2) {
                    mtv_details.setText("泥工" + orderMessag.getData().getWnum() + "人，工作" + orderMessag.getData().getWdays() + "天，每天工作9小时");
                } else if (orderMessag.getData().getWtype() == 3) {
                    mtv_details.setText("钢筋工" + orderMessag.getData().getWnum() + "人，工作" + orderMessag.getData().getWdays() + "天，每天工作9小时");
                } else if (orderMessag.getData().getWtype() == 4) {
                    mtv_details.setText("架子工" + orderMessag.getData().getWnum() + "人，工作" + orderMessag.getData().getWdays() + "天，每天工作9小时");
                } else if (orderMessag.getData().getWtype() == 5) {
                    mtv_details.setText("水电工" + orderMessag.getData().getWnum() + "人，工作" + orderMessag.getData().getWdays() + "天，每天工作9小时");
                } else if (orderMessag.getData().getWtype() == 6) {
                    mtv_details.setText("电焊工" + orderMessag.getData().getWnum() + "人，工作" + orderMessag.getData().getWdays() + "天，每天工作9小时");
                } else if (orderMessag.getData().getWtype() == 7) {
                    mtv_details.setText("小工" + orderMessag.getData().getWnum() + "人，工作" + orderMessag.getData().getWdays() + "天，每天工作9小时");
                }
            }
        }

    }

    /*
     * 定位
     */
    public void getLocation(){
        // Configures the client created in onCreate, the one whose results MyBDLocationListener
        // handles.
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode.Battery_Saving：低功耗；
        //LocationMode.Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll");
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(5000);
        //可选，设置是否需要地址信息
        option.setIsNeedAddress(true);
        //可选，设置是否需要设备方向信息
        option.setNeedDeviceDirect(true);

        // With a 5000 ms scan span the client would report every five seconds, but its listener
        // stops it after the first result.
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }
    @Override
    protected void onDestroy() {
        // Both location clients are stopped before the map view is destroyed.
        super.onDestroy();
        // 退出时销毁定位
        mLocationClient.stop();
        mFirstLocationClient.stop();
        if (mLocationClient != null) {
            // 移除监听器
            mFirstLocationClient.unRegisterLocationListener(mBDLocationListener);
        }
        // 销毁地图
        mMapView.onDestroy();
    }
    /**
     * 配置定位SDK参数
     */
    private void initLocation() {

        // Called from initMap after mLocationClient has been replaced, so these options go to the
        // second client, not the one from onCreate.
        LocationClientOption option = new LocationClientOption();

         /*
         * Hight_Accuracy(0), 高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果；
         * Battery_Saving(1), 低功耗定位模式：不会使用GPS和其他传感器，只会使用网络定位（Wi-Fi和基站定位）；
         * Device_Sensors(2);//仅用设备定位模式：不需要连接网络，只使用GPS进行定位，这种模式下不支持室内环境的定位；
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        // bd09ll matches the coordinate system the Baidu map expects, so locations can be drawn
        // without conversion.
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        int span = 1000;
        // A 1000 ms span makes this client report about once a second for as long as the screen
        // lives.
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程
        option.setOpenGps(true);//可选，默认false，设置是否开启Gps定位
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }
    /**
     * 定位地图
     *
     */
    private void initMap() {
        // 获取地图对象
        mBaiduMap = mMapView.getMap();
        // 设置为地图模式
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // The location layer must be enabled for setMyLocationData in MyLocationListener to draw
        // the position.
        mBaiduMap.setMyLocationEnabled(true);

        // 开启地图显示
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);

        // 创建定位配置实例
        mFirstLocationClient = mLocationClient;
        // The reassignment keeps the onCreate client in mFirstLocationClient; from here on
        // mLocationClient is the map's client.
        mLocationClient = new LocationClient(getApplicationContext());
        // 设置生成的定位信息格式
        initLocation();
        // 注册地位监听
        mLocationClient.registerLocationListener(myListener);
        // 开始定位
        mLocationClient.start();
        // Asks for a location at once rather than waiting for the first scan interval.
        mLocationClient.requestLocation();
    }
    /**
     * 定位SDK回调监听
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stores the latest position in the latLng field; the later local latLng shadows it.
            latLng = new LatLng(location.getLatitude(),
                    location.getLongitude());
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 设置定位数据的精度信息，单位：米
                    .direction(100)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);
            // 判断是否需要进行首次定位
            if (isFirstLoc) {
                // 首次定位完毕
                isFirstLoc = false;
                // 从新设置地图缩放比
                LatLng latLng = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));

                // Failure toasts are shown only on this first callback; the three success types
                // and any unknown type show nothing.
                switch (location.getLocType()) {
                    case BDLocation.TypeGpsLocation:// gps定位成功
                    case BDLocation.TypeNetWorkLocation:// 网络定位成功
                    case BDLocation.TypeOffLineLocation:// 离线定位成功，离线定位结果通过onReceiveLocation
                        break;
                    case BDLocation.TypeServerError:// 服务端网络定位失败
                        Toast.makeText(PayOrderMapActivity.this, "服务器错误，请检查", Toast.LENGTH_SHORT).show();
                        break;
                    case BDLocation.TypeNetWorkException:// 网络不同导致定位失败，请检查网络是否通畅
                        Toast.makeText(PayOrderMapActivity.this, "网络错误，请检查", Toast.LENGTH_SHORT).show();
                        break;
                    case BDLocation.TypeCriteriaException:// 无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机
                        Toast.makeText(PayOrderMapActivity.this, "手机模式错误，请检查是否飞行",
                                Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        }
    }
    /*
        百度地图
        */
    private class MyBDLocationListener implements BDLocationListener {
        //处理定位返回的结果
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // After the first non-null result this stops the client created in onCreate. A
            // repeating scan span therefore yields a single fix here. The city,
            // country, province and address are only logged.
            if (bdLocation != null) {
                double latitude = bdLocation.getLatitude();    //获取纬度信息
                double longitude = bdLocation.getLongitude();    //获取经度信息
                String cllCity = bdLocation.getCity();
                String cllCountry = bdLocation.getCountry();
                String cllProvince = bdLocation.getProvince();
                String address = bdLocation.getAddrStr();

                Log.e(TAG, "address:" + address + " latitude:" + latitude + " longitude:" + longitude + "----getCity-----" + bdLocation.getCity() + "----getCountry------" + bdLocation.getCountry() + "-----getProvince-----" + bdLocation.getProvince());
                // Later callbacks find the client stopped and skip stop().
                if (mFirstLocationClient.isStarted()) {
                    mFirstLocationClient.stop();
                }
            }
        }
    }
}

/*
 * Shows one finished work order to a worker: order details, net pay and the poster's profile, a
 * Baidu map centred on the device, and a five-star rating form whose submission leads to the
 * evaluation view. onCreate reads the stored alc value and the order_id extra, then calls
 * requestOrderMessage, whose reply fills the views and the headimage, money and name fields that
 * requestComment later forwards. Location uses two clients: the one built in onCreate is handed to
 * mFirstLocationClient by initMap, which then builds a second client feeding MyLocationListener
 * and the map. onDestroy stops both clients. onClick routes every tap, and the star taps set the
 * star field that requestComment sends.
 */
package com.tordanix.worker.activity;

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
import com.tordanix.boss.bean.WorkBillStatusBean;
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

/**
 * Every click listener set in initView is this instance, so the activity itself receives all view
 * taps through onClick.
 */
public class WorkerPayOrderMapActivity extends BaseActivity {
    /**
     * Class.toString() adds a "class " prefix, so the tag reads "class com.tordanix...".
     */
    private String TAG = getClass().toString();
    private ImageView mim_return;
    private RelativeLayout mrl_nobill;
    private RelativeLayout mrl_nobill_blue;
    private TextView mtv_pay;
    private TextView mtv_hename;
    private ImageView mim_finish;
    private TextView mtv_look;
    private String alc;
    /**
     * Map controller taken from mMapView in initMap. MyLocationListener writes to it, and initMap
     * assigns it before starting the client that feeds that listener.
     */
    private BaiduMap mBaiduMap;
    private LatLng latLng;
    //定位结果回调
    private BDLocationListener mBDLocationListener;

    /**
     * Rating in steps of 10, from 10 for one star to 50 for five, set by the star taps in onClick.
     * It stays 0 if the user submits without tapping a star.
     */
    private int star;
    private ImageView mim_frade;
    private ImageView mim_fradea;
    private ImageView mim_fradeb;
    private ImageView mim_fradec;
    private ImageView mim_fraded;
    private TextView mtv_good;
    private EditText met_evaluate;
    private RelativeLayout mrl_commit;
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
    /**
     * Taken from the launching intent. It is appended after a dot to both request URLs and passed
     * on to WorkerLookEvaluateActivity.
     */
    private String order_id;
    private ImageView mim_godown;
    private ImageView mim_goUp;
    private RelativeLayout mrl_xiangqing;
    private RelativeLayout mrl_beizhu;
    private RelativeLayout mrl_ygshijian;
    private RelativeLayout mrl_zfshijian;
    /**
     * headimage, money and name are filled by requestOrderMessage and only forwarded as extras by
     * requestComment. They stay null or 0 if a comment succeeds before the order reply arrives.
     */
    private String headimage;
    /**
     * Gross total of work fee, traffic fee and red envelope, truncated to int, e.g. 300.5 + 20 +
     * 5.8 = 326.3 is stored as 326. Unlike the amount on screen, the rake is not deducted here.
     */
    private int money;
    private String name;
    private MapView mMapView;

    /*--------------------mapActivity----------------------*/
    //定义相关的资源对象
    private LocationClient mLocationClient = null;
    /**
     * Holds the client created in onCreate once initMap reuses the mLocationClient field.
     * MyBDLocationListener stops it after its first non-null fix, and onDestroy stops it again.
     */
    private LocationClient mFirstLocationClient;
    /**
     * Receives fixes from the second client built in initMap and drives the map's location layer.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Cleared by the first MyLocationListener callback, so the camera move and the error toasts
     * happen only once.
     */
    private boolean isFirstLoc = true;// 是否首次定位
/*--------------------mapActivity----------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_pay_order_map);
        Log.e(TAG, "执行了------------");
        // The translucent status and navigation bar flags are only requested from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Session value stored under "alc", or empty if absent. Both requests send it with ".1"
        // appended, never the raw value.
        alc = (String) SPUtils.get(this, "alc", "");
        Intent intent = getIntent();
        order_id = intent.getStringExtra("order_id");
        // Writes 1 into the shared static Constant.initNUm each time this screen is created,
        // before anything is requested.
        Constant.initNUm = 1;
        initView();
        initData();
        // Asynchronous: the reply is handled later in the callback and writes into views that
        // initView has already looked up, which is why initView runs first.
        requestOrderMessage(alc + ".1");
        //定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        mBDLocationListener = new MyBDLocationListener();
        mLocationClient.registerLocationListener(mBDLocationListener);

        getLocation();

        // Must follow getLocation. It takes over the current mLocationClient as
        // mFirstLocationClient and then replaces the field with a new client.
        initMap();
    }

    @Override
    protected void initView() {
        // Each result is cast to a concrete widget type, so every id must name a view of that type
        // in activity_worker_pay_order_map or the cast fails here.
        mim_return = (ImageView) $(R.id.im_return);
        mrl_nobill = (RelativeLayout) $(R.id.rl_nobill);
        mtv_pay = (TextView) $(R.id.tv_pay);//工人去评论
        mrl_nobill_blue = (RelativeLayout) $(R.id.rl_nobill_blue);
        mtv_look = (TextView) $(R.id.tv_look);//查看
        mim_finish = (ImageView) $(R.id.im_finish);//完成评价
        mtv_hename = (TextView) $(R.id.tv_hename);//获取名字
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
        mtv_details = (TextView) $(R.id.tv_details);//招工详情
        mtv_remark = (TextView) $(R.id.tv_remark);//订单备注
        mtv_workertime = (TextView) $(R.id.tv_workertime);//用工时间
        mtv_paytime = (TextView) $(R.id.tv_paytime);//付款时间
        mtv_location = (TextView) $(R.id.tv_location);//用工地点
        mtv_money = (TextView) $(R.id.tv_money);
        mtv_name = (TextView) $(R.id.tv_name);
        miv_txw = (ImageView) $(R.id.iv_tx);
        mim_godown = (ImageView) $(R.id.im_godown);//点击下拉
        mim_goUp = (ImageView) $(R.id.im_goUp);//点击上拉
        mrl_xiangqing = (RelativeLayout) $(R.id.rl_xiangqing);//详情
        mrl_beizhu = (RelativeLayout) $(R.id.rl_beizhu);//备注
        mrl_ygshijian = (RelativeLayout) $(R.id.rl_ygshijian);//用工时间
        mrl_zfshijian = (RelativeLayout) $(R.id.rl_zfshijian);//支付时间
        mMapView = (MapView) $(R.id.bmapView);

        // Every listener is this activity, so onClick below dispatches on the view id.
        mrl_nobill_blue.setOnClickListener(this);
        mim_godown.setOnClickListener(this);
        mim_goUp.setOnClickListener(this);
        mim_return.setOnClickListener(this);//返回上一层界面
        mrl_nobill.setOnClickListener(this);//点击去评论
        mim_finish.setOnClickListener(this);
        mrl_commit.setOnClickListener(this);//提交评价
        mim_frade.setOnClickListener(this);//评分
        mim_fradea.setOnClickListener(this);
        mim_fradeb.setOnClickListener(this);
        mim_fradec.setOnClickListener(this);
        mim_fraded.setOnClickListener(this);

        // The rating label starts blank until a star is tapped.
        mtv_good.setText("");
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Star taps set both the numeric star value and the label. Panel taps only toggle
        // visibility, and nothing is sent until rl_commit is tapped.
        switch (v.getId()) {
            case R.id.im_return:
                finish();
                break;
            // Visible only when the order reply reports comment_status 1 or 3. It opens the
            // evaluation view with the order id as its only extra.
            case R.id.rl_nobill_blue:
                Intent intent1 = new Intent(this, WorkerLookEvaluateActivity.class);
                intent1.putExtra("order_id", order_id);
                startActivity(intent1);
                break;

            // Swaps the go-comment panel for the rating form. im_finish below swaps them back
            // without clearing star or the typed text.
            case R.id.rl_nobill:
                mrl_goevaluate.setVisibility(View.GONE);
                mrl_evaluate.setVisibility(View.VISIBLE);
                break;
            case R.id.im_finish:
                mrl_goevaluate.setVisibility(View.VISIBLE);
                mrl_evaluate.setVisibility(View.GONE);
                break;
            case R.id.rl_commit:
                LogUtils.i(TAG, "----rl_commit--点击了---");
                // Sends whatever star currently holds (0 if no star was tapped) together with the
                // typed text, which may be empty.
                requestComment(alc + ".1", star, met_evaluate.getText().toString());
                break;
            case R.id.im_frade:
                // Star n maps to n × 10, so the first star gives 10 and the fifth gives 50. The
                // first two stars share one label.
                star = 10;
                mtv_good.setText("一般");
                setGrade(R.mipmap.daxingb, R.mipmap.daxinga, R.mipmap.daxinga
                        , R.mipmap.daxinga, R.mipmap.daxinga);
                break;
            case R.id.im_fradea:
                star = 20;
                mtv_good.setText("一般");
                setGrade(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxinga
                        , R.mipmap.daxinga, R.mipmap.daxinga);
                break;
            case R.id.im_fradeb:
                star = 30;
                mtv_good.setText("良好");
                setGrade(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb
                        , R.mipmap.daxinga, R.mipmap.daxinga);
                break;
            case R.id.im_fradec:
                mtv_good.setText("优秀");
                star = 40;
                setGrade(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb
                        , R.mipmap.daxingb, R.mipmap.daxinga);
                break;
            case R.id.im_fraded:
                mtv_good.setText("非常满意");
                star = 50;
                setGrade(R.mipmap.daxingb, R.mipmap.daxingb, R.mipmap.daxingb
                        , R.mipmap.daxingb, R.mipmap.daxingb);
                break;
            // im_goUp expands: it shows the four detail rows and swaps itself for im_godown.
            // im_godown collapses the rows in the same way, in reverse.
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
        }

    }

    /**
     * Takes five drawable ids, one per star from left to right. Callers pass one id for the tapped
     * star and every star before it and the other id for the rest, e.g. the third star gives three
     * of the first id and two of the second.
     */
    private void setGrade(int star1, int star2, int star3, int star4, int star5) {
        mim_frade.setBackgroundResource(star1);
        mim_fradea.setBackgroundResource(star2);
        mim_fradeb.setBackgroundResource(star3);
        mim_fradec.setBackgroundResource(star4);
        mim_fraded.setBackgroundResource(star5);
    }

    /**
     * 添加评论
     */
    public void requestComment(String alc, int star, String comment) {
        // Posts the rating to set_comment with order_id after a dot. tag(this) ties the request to
        // this activity so OkGo can cancel it by that tag.
        OkGo.<String>post(HttpUtil.host + "/order/bang/set_comment." + order_id)
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("star", star)
                .params("txt", comment)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        Log.e(TAG, "onSuccess:" + s);
                        CommentBean mCommentBean = gson.fromJson(s, CommentBean.class);
                        if (mCommentBean.getCode() == 0) {
                            Intent intent = new Intent(WorkerPayOrderMapActivity.this, WorkerLookEvaluateActivity.class);
                            intent.putExtra("order_id", order_id);
                            // star here is the method parameter, the value that was sent, turned
                            // into a string for the extra.
                            intent.putExtra("star", String.valueOf(star));
                            intent.putExtra("headimage", headimage);
                            intent.putExtra("money", String.valueOf(money));
                            intent.putExtra("name", name);
                            // The comment text is read again from the field when the reply
                            // arrives, instead of being taken from the comment argument.
                            intent.putExtra("content", met_evaluate.getText().toString());
                            startActivity(intent);
                            // Finishing removes this screen, so going back from the evaluation
                            // view does not return here.
                            finish();
                        } else if (mCommentBean.getCode() == 403) {
                            Tostutils.showShort(WorkerPayOrderMapActivity.this, "您已经提交过了");
                        } else {
                            Tostutils.showLong(WorkerPayOrderMapActivity.this, "网络异常，请稍后提交");
                        }
                        LogUtils.e(TAG, "---requestOtherList---onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestComment-------onError------");
                        Tostutils.showLong(WorkerPayOrderMapActivity.this, "网络异常，请稍后提交");
                    }
                });
    }

    /**
     * 获取订单消息
     */
    public void requestOrderMessage(String alc) {
        // Posts to the info endpoint. The reply fills every order view, the forwarded fields, and
        // the choice of which comment panel shows.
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
                        // A response without data (an error code) changes nothing. Every getter
                        // chain below assumes that a response with data has creator.
                        WorkBillStatusBean mWorkBillStatusBean = gson.fromJson(s, WorkBillStatusBean.class);
                        if (mWorkBillStatusBean.getData() == null) {
                            return;
                        }
                        mtv_location.setText(mWorkBillStatusBean.getData().getTaddress());
                        headimage = mWorkBillStatusBean.getData().getCreator().getHead_img();
                        // All three fees are summed before the cast, so only the total is
                        // truncated, not each fee.
                        money = (int) (mWorkBillStatusBean.getData().getWork_fee() + mWorkBillStatusBean.getData().getTraffic_fee() + mWorkBillStatusBean.getData().getRedenvelope());
                        name = mWorkBillStatusBean.getData().getCreator().getNickname();
                        // The nickname is shown twice, here in mtv_hename and below in mtv_name.
                        mtv_hename.setText(name);
                        setOrderMessage(mWorkBillStatusBean);
                        // A null or empty head image URL leaves the avatar view unchanged.
                        if (TextUtils.isEmpty(mWorkBillStatusBean.getData().getCreator().getHead_img())) {
                        } else {
                            // Glide loads the avatar asynchronously into miv_txw, using this
                            // activity as the lifecycle it follows.
                            Glide.with(WorkerPayOrderMapActivity.this).load(mWorkBillStatusBean.getData().getCreator().getHead_img()).into(miv_txw);
                        }
                        mtv_name.setText(mWorkBillStatusBean.getData().getCreator().getNickname());
                        // Work fee and red envelope are formatted as doubles and traffic fee as an
                        // int, matching how they are summed above.
                        LogUtils.e(TAG, "getWork_fee------getTraffic_fee------getRedenvelope---------" + Double.toString(mWorkBillStatusBean.getData().getWork_fee()) + "----" + Integer.toString(mWorkBillStatusBean.getData().getTraffic_fee()) + "----" + Double.toString(mWorkBillStatusBean.getData().getRedenvelope()));
                        // getRake() is a percentage and is divided by 100, so a rake of 5 becomes
                        // 0.05 and a rake of 12 becomes 0.12.
                        double rake = Double.parseDouble(String.valueOf(mWorkBillStatusBean.getData().getRake())) / 100;
                        double work_fee=Double.valueOf(mWorkBillStatusBean.getData().getWork_fee());
                        double traffic_fee=Double.valueOf(mWorkBillStatusBean.getData().getTraffic_fee());
                        double redEnvelope=Double.valueOf(mWorkBillStatusBean.getData().getRedenvelope());
                        // This local money shadows the field. It keeps the fractional part and is
                        // used only for the displayed net amount.
                        double money = work_fee+traffic_fee +redEnvelope;
                        LogUtils.e(TAG, "----rake---" + mWorkBillStatusBean.getData().getRake() + "---/100---" + rake);
                        // Net pay is shown as a raw double, e.g. fees of 300 + 20 + 0 with rake 5
                        // give 320 − 16 = 304.0.
                        mtv_money.setText("" + (money - money * rake));
                        // Keeps the first 16 characters of begin_time, so the value must be at
                        // least that long. For a value shaped like yyyy-MM-dd HH:mm:ss this drops
                        // the seconds.
                        mtv_workertime.setText(String.valueOf(mWorkBillStatusBean.getData().getBegin_time()).substring(0, 16));
                        // Only pay_days of 0, 7 and 15 have texts. Any other value leaves
                        // mtv_paytime as it was.
                        if (mWorkBillStatusBean.getData().getPay_days() == 0) {
                            mtv_paytime.setText("帮工结束立即支付");
                        } else if (mWorkBillStatusBean.getData().getPay_days() == 7) {
                            mtv_paytime.setText("延后7天支付");
                        } else if (mWorkBillStatusBean.getData().getPay_days() == 15) {
                            mtv_paytime.setText("延后15天支付");
                        }

                        // comment_status 1 or 3 shows the view-evaluation block, and any other
                        // value shows the go-comment block, so exactly one of the two is visible.
                        if (mWorkBillStatusBean.getData().getComment_status() == 1 || mWorkBillStatusBean.getData().getComment_status() == 3) {
                            mrl_nobill_blue.setVisibility(View.VISIBLE);
                            mtv_look.setVisibility(View.VISIBLE);
                            mrl_nobill.setVisibility(View.GONE);
                            mtv_pay.setVisibility(View.GONE);
                        } else {
                            mrl_nobill_blue.setVisibility(View.GONE);
                            mtv_look.setVisibility(View.GONE);
                            mrl_nobill.setVisibility(View.VISIBLE);
                            mtv_pay.setVisibility(View.VISIBLE);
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

    /**
     * Builds the recruitment summary. A non-empty sub_wtype names the trade and adds the
     * per-person price truncated to int. Otherwise wtype 1 to 7 picks a fixed trade name, and any
     * other wtype leaves the text unchanged. stay_info is appended after a comma only when
     * non-empty.
     */
    public void setOrderMessage(WorkBillStatusBean mWorkBillStatusBean) {
        if (!TextUtils.isEmpty(mWorkBillStatusBean.getData().getSub_wtype())) {
            if (!TextUtils.isEmpty(mWorkBillStatusBean.getData().getStay_info())) {

                // The embedded line break splits the nine-hour wording across two lines, and only
                // the sub_wtype branches include it.
                mtv_details.setText(mWorkBillStatusBean.getData().getSub_wtype() + mWorkBillStatusBean.getData().getWnum() + "人，工作" + mWorkBillStatusBean.getData().getWdays() + "天，" + "每天工作9小\n时每人" + (int) mWorkBillStatusBean.getData().getUnit_price() + "元," + mWorkBillStatusBean.getData().getStay_info());
            } else {

                mtv_details.setText(mWorkBillStatusBean.getData().getSub_wtype() + mWorkBillStatusBean.getData().getWnum() + "人，工作" + mWorkBillStatusBean.getData().getWdays() + "天，" + "每天工作9小\n时每人" + (int) mWorkBillStatusBean.getData().getUnit_price() + "元");
            }
        } else {
            if (!TextUtils.isEmpty(mWorkBillStatusBean.getData().getStay_info())) {
                // Each wtype from 1 to 7 has its own trade name, and the rest of the sentence is
                // identical across branches.
                if (mWorkBillStatusBean.getData().getWtype() == 1) {
                    mtv_details.setText("木工" + mWorkBillStatusBean.getData().getWnum() + "人，工作" + mWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时," + mWorkBillStatusBean.getData().getStay_info());
                } else if (mWorkBillStatusBean.getData().getWtype() == 2) {
                    mtv_details.setText("泥工" + mWorkBillStatusBean.getData().getWnum() + "人，工作" + mWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时," + mWorkBillStatusBean.getData().getStay_info());
                } else if (mWorkBillStatusBean.getData().getWtype() == 3) {
                    mtv_details.setText("钢筋工" + mWorkBillStatusBean.getData().getWnum() + "人，工作" + mWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时," + mWorkBillStatusBean.getData().getStay_info());
                } else if (mWorkBillStatusBean.getData().getWtype() == 4) {
                    mtv_details.setText("架子工" + mWorkBillStatusBean.getData().getWnum() + "人，工作" + mWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时," + mWorkBillStatusBean.getData().getStay_info());
                } else if (mWorkBillStatusBean.getData().getWtype() == 5) {
                    mtv_details.setText("水电工" + mWorkBillStatusBean.getData().getWnum() + "人，工作" + mWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时," + mWorkBillStatusBean.getData().getStay_info());
                } else if (mWorkBillStatusBean.getData().getWtype() == 6) {
                    mtv_details.setText("电焊工" + mWorkBillStatusBean.getData().getWnum() + "人，工作" + mWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时," + mWorkBillStatusBean.getData().getStay_info());
                } else if (mWorkBillStatusBean.getData().getWtype() == 7) {
                    mtv_details.setText("小工" + mWorkBillStatusBean.getData().getWnum() + "人，工作" + mWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时," + mWorkBillStatusBean.getData().getStay_info());
                }
            } else {
                if (mWorkBillStatusBean.getData().getWtype() == 1) {
                    mtv_details.setText("木工" + mWorkBillStatusBean.getData().getWnum() + "人，工作" + mWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时");
                } else if (mWorkBillStatusBean.getData().getWtype() == 2) {
                    mtv_details.setText("泥工" + mWorkBillStatusBean.getData().getWnum() + "人，工作" + mWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时");
                } else if (mWorkBillStatusBean.getData().getWtype() == 3) {
                    mtv_details.setText("钢筋工" + mWorkBillStatusBean.getData().getWnum() + "人，工作" + mWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时");
                } else if (mWorkBillStatusBean.getData().getWtype() == 4) {
                    mtv_details.setText("架子工" + mWorkBillStatusBean.getData().getWnum() + "人，工作" + mWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时");
                } else if (mWorkBillStatusBean.getData().getWtype() == 5) {
                    mtv_details.setText("水电工" + mWorkBillStatusBean.getData().getWnum() + "人，工作" + mWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时");
                } else if (mWorkBillStatusBean.getData().getWtype() == 6) {
                    mtv_details.setText("电焊工" + mWorkBillStatusBean.getData().getWnum() + "人，工作" + mWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时");
                } else if (mWorkBillStatusBean.getData().getWtype() == 7) {
                    mtv_details.setText("小工" + mWorkBillStatusBean.getData().getWnum() + "人，工作" + mWorkBillStatusBean.getData().getWdays() + "天，每天工作9小时");
                }
            }
        }

    }


    /*---------地图----------------------------------*/
    /**
     * 百度地图定位的入口函数
     */
    public void getLocation() {
        // Configures the first client: high accuracy, bd09ll coordinates, and a fix every 5000 ms
        // with address and device direction. MyBDLocationListener stops it after the first
        // non-null result.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式为高精度
        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型
        //gcj02：国测局坐标
        //bd09ll：百度经纬度坐标
        //bd09：百度墨卡托坐标
        option.setScanSpan(5000);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息
        option.setNeedDeviceDirect(true);
        //可选，设置是否需要设备方向结果
        mLocationClient.setLocOption(option);
        // 开始定位
        mLocationClient.start();
    }

    /**
     * Sets up the map, then swaps location clients: the first is kept in mFirstLocationClient and
     * a new one, configured by initLocation, feeds myListener.
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();

        // 普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 开启定位图层使自己的定位在地图上显示出来
        mBaiduMap.setMyLocationEnabled(true);

        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 开启定位图层，显示自己当前位置
        mBaiduMap.setMyLocationEnabled(true);
        // Keeps the first client reachable for MyBDLocationListener and onDestroy before the field
        // is reused.
        mFirstLocationClient = mLocationClient;
        mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
        initLocation(); //初始化定位
        // Options are applied by initLocation before the listener is registered and the client is
        // started.
        mLocationClient.registerLocationListener(myListener);
        // 注册监听函数
        mLocationClient.start();
        // Asks for a fix right after starting, in addition to the 1000 ms interval set in
        // initLocation.
        mLocationClient.requestLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both clients, the second through mLocationClient and the first through
        // mFirstLocationClient. Both fields are set during onCreate by getLocation's client and
        // initMap.
        mLocationClient.stop();
        mFirstLocationClient.stop();
        // Releases the map view together with the activity.
        mMapView.onDestroy();
    }

    /*配置定位SDK参数*/
    private void initLocation() {
        // Options for the second client: high accuracy, bd09ll coordinates, a 1000 ms interval
        // with GPS on, and address, location description and POI list requested.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，设置定位模式为高精度
        option.setCoorType("bd09ll");
        // 可选，设置返回经纬度坐标类型：百度经纬度坐标
        option.setScanSpan(1000);
        // 可选，设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAddress(true);
        // 可选，设置是否需要地址信息
        option.setOpenGps(true);
        // 可选，设置是否使用gps
        option.setLocationNotify(true);
        // 可选，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);
        // 可选，设置是否需要地址描述
        option.setIsNeedLocationPoiList(true);
        // 可选，设置是否需要POI结果
        option.setIgnoreKillProcess(false);
        // 可选，设置是否在stop的时候杀死定位SDK的进程
        option.setOpenGps(true);
        option.SetIgnoreCacheException(false);
        // 可选，设置是否收集CRASH信息
        option.setEnableSimulateGps(false);
        // 可选，设置是否需要过滤gps仿真结果
        mLocationClient.setLocOption(option);
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListener implements BDLocationListener {
        /**
         * Every fix updates the map's location layer, with the reported radius as accuracy and a
         * fixed direction of 100. Only the first fix moves the camera to zoom 18 and reports
         * location errors by toast.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);
            // isFirstLoc is cleared before the checks, so an error on the first fix is toasted
            // once and errors on later fixes are silent.
            if (isFirstLoc) {
                isFirstLoc = false;
                // 显示当前定位的位置并且进行缩放的操作
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
                // GPS, network and offline fixes need no message. Only server, network and
                // criteria errors produce a toast.
                if (location.getLocType() == BDLocation.TypeGpsLocation
                        || location.getLocType() == BDLocation.TypeNetWorkLocation
                        || location.getLocType() == BDLocation.TypeOffLineLocation) {

                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    Toast.makeText(WorkerPayOrderMapActivity.this, "服务器错误，请检查", Toast.LENGTH_SHORT)
                            .show();
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    Toast.makeText(WorkerPayOrderMapActivity.this, "网络错误，请检查", Toast.LENGTH_SHORT)
                            .show();
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(WorkerPayOrderMapActivity.this, "手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT)
                            .show();
                }

            }
        }
    }

    /*---------地图----------------------------------*/

    private class MyBDLocationListener implements BDLocationListener {

        /**
         * Only logs the first client's result and then stops that client once a non-null fix
         * arrives, so its 5000 ms loop normally reports a single time.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            if (bdLocation != null) {
                double latitude = bdLocation.getLatitude();    //获取纬度信息
                double longitude = bdLocation.getLongitude();    //获取经度信息
                String city = bdLocation.getCity();    //获取城市
                String country = bdLocation.getCountry();    //获取国家
                String province = bdLocation.getProvince();    //获取省份
                String address = bdLocation.getAddrStr();    //获取详细地址信息
                Log.e(TAG, "address:" + address + " latitude:" + latitude + " longitude:" + longitude + "----getCity-----" + bdLocation.getCity() + "----getCountry------" + bdLocation.getCountry() + "-----getProvince-----" + bdLocation.getProvince());
                // isStarted guards the stop, so a later callback does not try to stop an already
                // stopped client.
                if (mFirstLocationClient.isStarted()) {
                    mFirstLocationClient.stop();
                }
            }
        }
    }
}

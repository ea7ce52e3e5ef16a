/*
 * Builds and submits a labour order on one screen. It fetches the work types, each with its price
 * ranges, plus a transport fee. The user then picks a type, a shift, a daily price, a headcount, a
 * number of days, a start time and a payment delay, and the result is posted to the order-creation
 * endpoint. Two location clients run side by side: one writes the default work address and region
 * codes into commitDianBean and stops after its first usable fix, and the other keeps the map's
 * position dot updated. The address and the contact can be replaced through screens opened for a
 * result. The publish button stays disabled until days, payment delay and start time have each
 * been picked, and the order total is computed at the moment the days are chosen.
 */
package com.tordanix.boss.activity.home;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.obritor.library.utils.SelectHelperUtils;
import com.obritor.library.view.SelectMoreTypeDialogNew;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.MyRecyclerViewOnclickInterface;
import com.tordanix.boss.activity.MoneyMessageActivity;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.activity.worker.SendOrderActivity;
import com.tordanix.boss.adapter.FastateAdapter;
import com.tordanix.boss.bean.AboutCityBean;
import com.tordanix.boss.bean.CommitDianBean;
import com.tordanix.boss.bean.OtherWorktypeBean;
import com.tordanix.boss.bean.SendOrderBean;
import com.tordanix.boss.dialog.RemarkDialog;
import com.tordanix.boss.dotwork.AboutCityListActivity;
import com.tordanix.http.HttpUtil;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.DataBaseUtils;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in plain fields that the pickers write and the publish click reads. Several
 * values are kept twice and always receive the same number: money and unit_price, wdays and
 * workerDay, and wnum and personNumber.
 */
public class FastStateActivity extends BaseActivity {
    private String TAG = "FastStateActivity";
    private ImageView im_return;
    private RecyclerView mRecyclerview;
    private Button mbt_needworker;
    private RelativeLayout mRl_details;
    private TextView mtv_orderMessage;
    private RelativeLayout mrl_one;
    private TextView mtv_mu;
    private TextView mtv_ni;
    private TextView mtv_gangjin;
    private TextView mtv_jiazi;
    private TextView mtv_shuidian;
    private TextView mtv_time;
    private TextView mtv_site;
    private TextView mtv_money;
    private TextView mtv_message;
    private TextView mtv_comment;
    private TextView mtv_paytime;
    private TextView mtv_workertime;
    private TextView mtv_price;
    private TextView mtv_person;
    private TextView mtv_alterperson;
    private LinearLayoutManager linearLayoutManager;
    private FastateAdapter mAdapter;
    /**
     * Transport fee per car per day, taken from tfee in the work-type response. It stays 0 until
     * that response arrives, so a total computed earlier carries no transport cost.
     */
    private int carMoney;
    /**
     * Overwritten from personNumber in setWorkTime before every use, so the initial 1 never
     * reaches a total.
     */
    private int carNumber = 1;
    /**
     * Shift label shown in front of the price selector's title. The two shift buttons keep it in
     * step with is_night.
     */
    private String time = "早班";
    private int personNumber;
    private int workerDay;
    private int day;
    private int daymax;
    private int night, nightmax;
    private int dayNum;
    private int nightNum;
    private String begin_time;//用工时间
    private int is_night;//早班还是晚班
    private int money;//底价
    /**
     * Id of the chosen work type, sent as wtype. The default of 1 is replaced only when a tab is
     * tapped, and wtypeIndex falls back to position 0 if the id is not among the fetched ids.
     */
    private int wtype = 1;//工种ID
    private int unit_price;//底价;
    private int pay_days;//支付时间
    private String remark;//"备注"
    private String mobile = "";//手机号
    private String note = "";//备注
    private String name = "";//真实姓名
    private RelativeLayout mrl_morning;
    private RelativeLayout mrl_evening;
    private RelativeLayout mrl_day;
    private RelativeLayout mrl_person;
    private TextView mtv_morming;
    private TextView mtv_night;
    /**
     * Filled by addMoney with the ten strings 200, 210, and so on up to 290.
     */
    private ArrayList<String> options1 = new ArrayList<>();
    private ArrayList<String> options1Items = new ArrayList<>();//第一数
    /**
     * addNumberData fills this with 100 lists, each holding the digits 0 to 9. options3Items then
     * holds this same list object ten times.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//第二数
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//第三数
    private String alc;
    /**
     * stringList, wtypeList and bossSendOrdersList are appended in the same order from one
     * response, so one adapter position indexes all three.
     */
    private List<String> stringList;
    private List<Integer> wtypeList;//工种的id集合
    private List<OtherWorktypeBean.DataBean.LstBean> bossSendOrdersList;//工种
    boolean ifFrist = true;
    /**
     * ifonea turns to 1 once a price is picked and ifoneb once a headcount is picked. showMenu
     * swaps the prompt row for the summary only when both are 1, and a tap on a work-type tab
     * resets both to 0.
     */
    private int ifonea = 0;
    private int ifoneb = 0;
    /* 定位相关 */
    private LocationClient mLocationClient;
    /**
     * Second client, fed by myListener at one-second intervals. It only drives the map's position
     * dot; the address defaults come from mLocationClient and mBDLocationListener.
     */
    private LocationClient mMapLocationClient;
    private BDLocationListener mBDLocationListener;
    /**
     * Cleared by the first map fix, so the camera is moved only once.
     */
    private boolean isFirstLoc = true;
    public BDLocationListener myListener = new MyLocationListener();
    private MapView mbmapView;
    BaiduMap baiduMap;
    private BaiduMap mBaiduMap;
    private String province;//省份
    private String city;//市
    private String country;//国家
    private String countryCode;//国家编号
    /**
     * Filled from the address fix. provinceCode is the first three characters of cityCode followed
     * by "000". The codes actually sent with the order come from commitDianBean instead.
     */
    private String cityCode;//城市编号
    private String provinceCode;//省份编号
    private LatLng latLng;
    private LocationManager locationManager;
    private String provider;
    /**
     * Parsed from all three picker digits, so it equals personNumber.
     */
    private int wnum;//需要的用工人数
    private String site;
    private String taddress;//地址
    private String tlongitude;//地址经度
    private String tlatitude;//地址纬度
    private int wdays;
    /**
     * Message code that tells mHandler to refresh the tab list.
     */
    private final int success = 101;
    /**
     * One flag per required choice: days, payment delay and start time. Each picker sets its own
     * flag and enables the publish button once all three are true. Nothing shown here sets them
     * back to false.
     */
    private boolean isTv_time = false;
    private boolean isTv_paytime = false;
    private boolean isTv_workertime = false;
    private String workerTime;
    private String payTime;
    /**
     * Set from the last picked start time. The publish click refuses to send while it is false,
     * even if the button is enabled.
     */
    private boolean isTimeTrue;
    /**
     * initData是否已执行
     */
    private boolean isActivity = false;
    //定位的城市
    public String currentCity = "";
    //选择地址的请求码
    private int REQUEST_CODE = 1;

    /**
     * Collects the work address, coordinates, region codes, remark, contact name and phone that go
     * into the request. It is filled by the address listener, onActivityResult and the remark
     * dialog, and cleared on each change of work type.
     */
    private CommitDianBean commitDianBean = new CommitDianBean();

    //备注的label
    public ArrayList<String> selectDataList = new ArrayList<>();

    //修改联系人的请求码
    private int REQUEST_CODE_CONTACT = 2;

    //用来判断是否拉取到工种价格信息
    private boolean hasTypePricesData = false;


    //获取金额需要的数据
    private String sumCode;//城市查询码
    private String orderMoney;//订单总金额

     /**
      * Created as a field while the activity is built on the main thread, so it runs on the main
      * looper. requestOther sends success after appending to stringList, and this redraws the
      * tabs.
      */
     private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case success:
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;

            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK has to be initialised before setContentView inflates the MapView from the
        // layout.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_fast_state);
        // These lists exist before initData runs, because initData hands stringList to the adapter
        // and starts the request that appends to all three lists.
        bossSendOrdersList = new ArrayList<>();
        Constant.initNUm = 1;
        //获取alc
        alc = (String) SPUtils.get(this, "alc", "");
        stringList = new ArrayList<>();
        wtypeList = new ArrayList<>();
        Log.e(TAG, "执行了-----------------");

        deleteTitle();
        // initView must run before initData and initMap: initData uses the RecyclerView and layout
        // manager it sets up, and initMap uses the MapView.
        initView();
        initData();
        // The address client is created after initData, so the work-type request is already out
        // before location starts.
        mLocationClient = new LocationClient(getApplicationContext());
        mBDLocationListener = new MyBDLocationListener();
        mLocationClient.registerLocationListener(mBDLocationListener);
        getLocation();
        initMap();
        // The button starts disabled. Only the three pickers enable it, once days, payment delay
        // and start time all exist.
        mbt_needworker.setBackgroundResource(R.drawable.beginbutton);
        mbt_needworker.setText("发布订单");
        mbt_needworker.setEnabled(false);
    }

    //定位
    public void getLocation() {
        // Asks for fixes every five seconds, in bd09ll coordinates and with address data.
        // MyBDLocationListener stops this client after the first fix that carries a city code.
        LocationClientOption clientOption = new LocationClientOption();
        clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        clientOption.setCoorType("bd09ll");//返回的定位结果是百度经纬度,默认值gcj02
        clientOption.setScanSpan(5000);//设置发起定位请求的间隔时间为5000ms
        clientOption.setIsNeedAddress(true);//返回的定位结果包含地址信息
        clientOption.setNeedDeviceDirect(true);//返回的定位结果包含手机机头 的方向
        mLocationClient.setLocOption(clientOption);
        //开始定位
        mLocationClient.start();
    }

    private void initMap() {
        // Turns on the map's location layer and starts the second client. requestLocation asks for
        // a fix in addition to the periodic ones.
        mBaiduMap = mbmapView.getMap();
        // 普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mMapLocationClient = new LocationClient(getApplicationContext());
        // Options are applied before the client starts, so the one-second interval, GPS and
        // address settings are in force from the first fix.
        initLocation();
        // 注册定位监听器
        mMapLocationClient.registerLocationListener(myListener);
        mMapLocationClient.start();
        mMapLocationClient.requestLocation();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 返回百度经纬度坐标
        option.setCoorType("bd09ll");
        // 发起定位请求的间隔，单位ms
        option.setScanSpan(1000);
        // 需要地址信息
        option.setIsNeedAddress(true);
        // 使用gps
        option.setOpenGps(true);
        // GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        // 需要地址描述
        option.setIsNeedLocationDescribe(true);
        // 需要周边POI信息
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.setOpenGps(true);
        // 收集Crash信息
        option.SetIgnoreCacheException(false);
        // 过滤GPS仿真结果
        option.setEnableSimulateGps(false);

        mMapLocationClient.setLocOption(option);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to be told about resume, pause and destroy so that it follows the
        // activity's lifecycle.
        mbmapView.onResume();  //百度地图
    }

    @Override
    protected void onPause() {
        super.onPause();
        mbmapView.onPause();  //百度地图
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both clients are stopped and their listeners removed, so no fix is delivered after the
        // map view is destroyed.
        mLocationClient.stop();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
        }
        if (mMapLocationClient != null) {
            mMapLocationClient.stop();
            mMapLocationClient.unRegisterLocationListener(myListener);
        }
        mbmapView.onDestroy();   //百度地图
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG, "onRestart执行了------------------");
    }

    @Override
    protected void initView() {
        im_return = (ImageView) $(R.id.im_return);
        mbmapView = (MapView) $(R.id.bmapView);
        mRecyclerview = (RecyclerView) $(R.id.id_recyclerview);
        mbt_needworker = (Button) $(R.id.bt_needworker);
        mRl_details = (RelativeLayout) findViewById(R.id.rl_details);
        mtv_orderMessage = (TextView) findViewById(R.id.tv_orderMessage);
        mrl_one = (RelativeLayout) findViewById(R.id.rl_one);
        mtv_time = (TextView) $(R.id.tv_time);
        mtv_morming = (TextView) $(R.id.tv_morming);
        mtv_night = (TextView) $(R.id.tv_night);
        mtv_paytime = (TextView) $(R.id.tv_paytime);
        mtv_workertime = (TextView) $(R.id.tv_workertime);
        mtv_comment = (TextView) $(R.id.tv_comment);
        mtv_mu = (TextView) $(R.id.tv_mu);
        mtv_ni = (TextView) $(R.id.tv_ni);
        mtv_gangjin = (TextView) $(R.id.tv_gangjin);
        mtv_jiazi = (TextView) $(R.id.tv_jiazi);
        mtv_shuidian = (TextView) $(R.id.tv_shuidian);
        mtv_message = (TextView) $(R.id.tv_message);
        mrl_morning = (RelativeLayout) $(R.id.rl_morning);
        mrl_evening = (RelativeLayout) $(R.id.rl_evening);
        mtv_site = (TextView) $(R.id.tv_site);
        mrl_day = (RelativeLayout) $(R.id.rl_day);
        mtv_money = (TextView) $(R.id.tv_money);
        mrl_person = (RelativeLayout) $(R.id.rl_person);
        mtv_price = (TextView) $(R.id.tv_price);
        mtv_person = (TextView) $(R.id.tv_person);
        mtv_alterperson = (TextView) $(R.id.tv_revise_contact);

        mtv_time.setOnClickListener(this);
        mtv_money.setOnClickListener(this);
        mtv_comment.setOnClickListener(this);
        mtv_paytime.setOnClickListener(this);
        mtv_workertime.setOnClickListener(this);
        mtv_site.setOnClickListener(this);
        mtv_mu.setOnClickListener(this);
        mtv_ni.setOnClickListener(this);
        mtv_gangjin.setOnClickListener(this);
        mtv_jiazi.setOnClickListener(this);
        mtv_shuidian.setOnClickListener(this);
        mbt_needworker.setOnClickListener(this);
        mtv_alterperson.setOnClickListener(this);
        mrl_evening.setOnClickListener(this);
        mrl_morning.setOnClickListener(this);
        mrl_day.setOnClickListener(this);
        mrl_person.setOnClickListener(this);
        // The same MapView's map is read again in initMap, so both assignments refer to one
        // object.
        mBaiduMap = mbmapView.getMap();
        im_return.setOnClickListener(this);
        // Horizontal layout for the work-type tabs. initData attaches it to the RecyclerView.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    }

    @Override
    protected void initData() {
        // Set before requestOther is called, so its success callback always seeds the price ranges
        // from the first work type.
        isActivity = true;
        is_night = 0;
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mAdapter = new FastateAdapter(this, stringList);
        mRecyclerview.setAdapter(mAdapter);
        //网络请求获取工种的数据
        requestOther(alc + ".4");
        mAdapter.setOnItemClickLitener(new MyRecyclerViewOnclickInterface() {
            @Override
            public void onItemClick(View view, int position) {
                // Constant.worktype receives the tapped position before the tabs are redrawn.
                Constant.worktype = position;
                mAdapter.notifyDataSetChanged();
                wtype = wtypeList.get(position);
                // Shows the prompt row again and hides the summary, because price and headcount
                // must be picked anew for the new type.
                mrl_one.setVisibility(View.VISIBLE);
                mRl_details.setVisibility(View.GONE);
                if (is_night == 0) {
                    // The name is looked up at the same position as the prices below.
                    mtv_orderMessage.setText("早班" + bossSendOrdersList.get(position).getName() +"需" + personNumber + "人，" + money + "元/" + "人");

                } else if (is_night == 1) {
                    mtv_orderMessage.setText("晚班" + bossSendOrdersList.get(position).getName() +"需"+ personNumber + "人，" + money + "元/" + "人");
                }
                mtv_price.setText("底价（元/天）");
                mtv_person.setText("用工人数");

                // The collected order fields are cleared on every type change, and the labels
                // below return to their prompts. The three choice flags keep their values, so the
                // publish button stays enabled if it already was.
                commitDianBean.clearData();
                Log.e(TAG, "onItemClick:改变工种后点击 " + String.valueOf(commitDianBean));
                //重置数字
                ifonea = 0;
                ifoneb = 0;
                mtv_time.setText("用工天数");
                mtv_workertime.setText("用工时间");
                mtv_paytime.setText("支付时间");

                Log.e(TAG, "条目点击了----------position--------" + position + "---wtype---" + wtype);

                day = bossSendOrdersList.get(position).getDay();
                daymax = bossSendOrdersList.get(position).getDaymax();
                night = bossSendOrdersList.get(position).getNight();
                nightmax = bossSendOrdersList.get(position).getNightmax();
                // Number of whole 10-yuan steps between floor and ceiling, used by
                // openMoneySelector. For example, day 200 and daymax 260 give dayNum 6, and
                // integer division drops any remainder.
                dayNum = (daymax - day) / 10;
                nightNum = (nightmax - night) / 10;

            }

            @Override
            public void onItemLongClick(View view, int position) {
                Log.e(TAG, "条目长安了------------------------");
            }

            @Override
            public void onEvaluateItemClick(int viewTextNetPhoneid, int netPhoneid) {
            }
        });

        // The first of the five text tabs starts highlighted.
        setTextColors(R.color.yellowtext, R.color.graytext, R.color.graytext, R.color.graytext, R.color.graytext);
        mtv_message.setSelected(true);
        // Picker data is built once here. Each call appends, so calling these again would
        // duplicate entries.
        addNumberData();
        addMoney();
        //进入默认用时段
        mtv_morming.setTextColor(getResources().getColor(R.color.write));
        mrl_morning.setBackgroundResource(R.drawable.shape_graytext);
        mrl_evening.setBackgroundResource(R.color.write);
        mtv_night.setTextColor(getResources().getColor(R.color.black1));

    }

    private void addMoney() {
        // Each call appends 200, 210 and so on up to 290 to options1.
        for (int i = 0; i < 10; i++) {
            options1.add("" + (200 + i * 10));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_return:
                finish();
                break;
            case R.id.rl_day:
                Log.i(TAG, "rl_bank点击了-----------------");
                // The price list is built from the ranges delivered by requestOther. Without them
                // a toast is shown instead of an unusable selector.
                if (hasTypePricesData) {//已经获取工种价格
                    openMoneySelector();
                } else {
                    Toast.makeText(this, "无法获取工种价格，请检查网络是否可用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_person:
                Log.e(TAG, "rl_person点击了-----------------");
                openPersonSelector();
                break;
            case R.id.tv_time:
                Log.i(TAG, "tv_time点击了-----------------");
                setWorkTime();
                break;
            case R.id.rl_morning:
                Log.e(TAG, "rl_morning点击了-----------------");
                // A shift change decides which range openMoneySelector offers next. A price
                // already chosen and the summary text keep their old values until the next pick.
                is_night = 0;
                time = "早班";
                mtv_morming.setTextColor(getResources().getColor(R.color.write));
                mrl_morning.setBackgroundResource(R.drawable.shape_graytext);
                mrl_evening.setBackgroundResource(R.color.write);
                mtv_night.setTextColor(getResources().getColor(R.color.black1));

                break;
            case R.id.rl_evening:
                is_night = 1;
                time = "晚班";
                Log.e(TAG, "rl_evening点击了-----------------");
                mtv_night.setTextColor(getResources().getColor(R.color.write));
                mrl_morning.setBackgroundResource(R.color.write);
                mrl_evening.setBackgroundResource(R.drawable.shape_graytext);
                mtv_morming.setTextColor(getResources().getColor(R.color.black1));
                break;
            case R.id.tv_paytime:
                Log.i(TAG, "tv_paytime点击了-----------------");
                payTime();
                break;
            case R.id.tv_workertime:
                Log.i(TAG, "tv_workertime点击了-----------------");
                useTime();
                break;
            case R.id.tv_comment:
                Log.i(TAG, "tv_comment点击了-----------------");
                // The remark dialog returns the selected labels. Cancel only closes it, leaving
                // the stored remark untouched.
                final RemarkDialog remarkDialog = new RemarkDialog(this, R.style.Dialog_FS);
                remarkDialog.setSureOnclickListener(new RemarkDialog.onSureOnclickListener() {
                    @Override
                    public void onYesClick(ArrayList<String> results) {
                        Log.e(TAG, "确定点击了-----------------");
                        selectDataList.clear();
                        //添加本次选中的数据
                        selectDataList.addAll(results);
                        //拼接数据并修改文字颜色
                        String content = "";
                        // Labels are joined with no separator; for example, "A" and "B" become
                        // "AB".
                        for (String item: results){
                            Log.e(TAG, "onYesClick: "+item);
                            content = content + item;
                        }
                        commitDianBean.setMoreMessage(content);
                        Log.e(TAG, "onYesClick:添加备注后 " + String.valueOf(commitDianBean));
                        Log.e(TAG, "onYesClick: 拼接后的备注内容"+content);

                        // An empty selection still clears the stored remark but leaves the label
                        // as it was.
                        if (!content.isEmpty()){
                            mtv_comment.setText("已添加");
                            mtv_comment.setTextColor(getResources().getColor(R.color.buttonyellows));
                        }

                        remarkDialog.dismiss();
                    }
                });

                remarkDialog.setCancelOnclickListener(new RemarkDialog.onCancelOnclickListener() {
                    @Override
                    public void onCancelClick() {
                        remarkDialog.dismiss();
                    }
                });
                remarkDialog.show(this);
                break;
            case R.id.tv_revise_contact:
                Log.e(TAG, "tv_alterperson点击了-----------------");
                // The current name and phone are handed over. The result comes back under
                // REQUEST_CODE_CONTACT with resultCode 1.
                Intent intent = new Intent(FastStateActivity.this, AlterPeresonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", commitDianBean.getBossName());
                bundle.putString("phoneNumber", commitDianBean.getPhoneNumber());
                intent.putExtra("from",1);
                intent.putExtras(bundle);
                startActivityForResult(intent,REQUEST_CODE_CONTACT);
                break;
            case R.id.bt_needworker:
                LogUtils.e(TAG, "bt_needworker点击了----------------");
                // A start time judged too early or too close blocks the request and shows a toast.
                // isTimeTrue reflects only the most recent time pick.
                if (isTimeTrue){
                    if (ActivityUtils.isLogin()){
                        // Region codes, address and coordinates come from commitDianBean, which
                        // holds either the located defaults or the place chosen on the city
                        // screen. countryCode comes from the address fix.
                        requestOtherCreate(alc + ".4", wnum, commitDianBean.getProvinceCode(),commitDianBean.getCityCode() ,countryCode,
                                commitDianBean.getWorkAddress(), commitDianBean.getLongitude(), commitDianBean.getLatitude(), begin_time,
                                is_night, wdays, wtype, unit_price, pay_days, commitDianBean.getMoreMessage(), commitDianBean.getPhoneNumber(),commitDianBean.getBossName());
                    }else {
                        //去登录
                        Intent intent1 = new Intent(FastStateActivity.this, SMSLoginActivity.class);
                        // Without a login nothing is sent. The login screen opens, and publishing
                        // needs another tap afterwards.
                        FastStateActivity.this.startActivity(intent1);
                    }
                }else {
                    Toast.makeText(FastStateActivity.this,"所选用工时间早于当前时间，或距离当前时间较近，请重新选择",Toast.LENGTH_SHORT).show();
                }

                LogUtils.e(TAG, "alc---" + alc + "----wnum---" + wnum + "---province--" + province +
                        "---city---" + city + "---country------" +
                        "taddress---" + taddress + "'----tlongitude---" + tlongitude + "----tlatitude---"
                        + tlatitude + "----begin_time----" + begin_time + "----is_night----" + is_night + "----wdays----" + wdays + "-----wtype---" + wtype + "-----unit_price--" + unit_price + "----pay_days---" + pay_days + "---note---" + note + "---mobile--" + mobile + "---name---" + name);
                break;
            case R.id.tv_mu:
                // These five tabs only change colours. The work type itself is set by the
                // RecyclerView tabs.
                setTextColors(R.color.yellowtext, R.color.graytext, R.color.graytext, R.color.graytext, R.color.graytext);

                break;
            case R.id.tv_ni:
                setTextColors(R.color.graytext, R.color.yellowtext, R.color.graytext, R.color.graytext, R.color.graytext);
                break;
            case R.id.tv_gangjin:
                setTextColors(R.color.graytext, R.color.graytext, R.color.yellowtext, R.color.graytext, R.color.graytext);

                break;
            case R.id.tv_jiazi:
                setTextColors(R.color.graytext, R.color.graytext, R.color.graytext, R.color.yellowtext, R.color.graytext);
                break;
            case R.id.tv_shuidian:
                setTextColors(R.color.graytext, R.color.graytext, R.color.graytext, R.color.graytext, R.color.yellowtext);

                break;
            case R.id.tv_site:

                // currentCity is set only by the first usable address fix. The address screen
                // needs that city and sumCode, so it cannot open before then.
                if (currentCity.isEmpty()){
                    //不能获取定位信息
                    Toast.makeText(this,"无法使用定位功能~",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent2 = new Intent(FastStateActivity.this, AboutCityListActivity.class);
                intent2.putExtra("currentCity",currentCity);
                intent2.putExtra("sumCode",sumCode);
                intent2.putExtra("from",1);
                startActivityForResult(intent2, REQUEST_CODE);
                break;
            case R.id.tv_money:
                LogUtils.i(TAG, "------tv_money--点击了---");

                // orderMoney is set only in setWorkTime, so the breakdown opens only after days
                // are chosen and the total is positive. Every value is passed as a string.
                if (!TextUtils.isEmpty(orderMoney) && Integer.parseInt(orderMoney) > 0){
                    LogUtils.e(TAG,"orderMoney:"+orderMoney+
                            "money:"+money+"wnum:"+wnum+
                            "workerDay:"+String.valueOf(workerDay)+"carMoney:"+String.valueOf(carMoney));
                    Intent intent1 = new Intent(FastStateActivity.this, MoneyMessageActivity.class);
                    intent1.putExtra("orderMoney",""+orderMoney);
                    intent1.putExtra("money",""+String.valueOf(money));
                    intent1.putExtra("wnum",""+String.valueOf(wnum));
                    intent1.putExtra("workerDay",""+String.valueOf(workerDay));
                    intent1.putExtra("carMoney",""+String.valueOf(carMoney));
                    startActivity(intent1);
                }

                break;
        }
    }



    //回调参数中包含输入的地址
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent it) {
        // Both result screens report a confirmed choice with resultCode 1. Any other code leaves
        // the current data in place.
        if (requestCode == REQUEST_CODE) {
            //选择城市的请求码
            if (resultCode == 1) {
                //获取地址
                Bundle bundle = it.getExtras();
                // The chosen place replaces the located defaults in commitDianBean.
                AboutCityBean data = (AboutCityBean) bundle.getSerializable("cityData");
                commitDianBean.setLongitude(data.getLongitude());
                commitDianBean.setLatitude(data.getLatitude());

                String searchName = data.getSearchName();
                String cityName = data.getCityName();
                String currentCityCode = bundle.getString("currentCityCode");
                // currentCityCode has the form province_city; for "p_c" the province code is "p"
                // and the city code is "c".
                String[] split = currentCityCode.split("_");
                String cityCode = split[1];
                String provinceCode = split[0];
                commitDianBean.setProvinceCode(provinceCode);
                commitDianBean.setCityCode(cityCode);
                mtv_site.setText("中国" + cityName + searchName);
                Log.e(TAG, "onActivityResult: 选择结果中返回的城市码"+provinceCode+"===="+cityCode);
                commitDianBean.setWorkAddress("中国" + cityName + searchName);
                Log.e(TAG, "onActivityResult: "+commitDianBean );
                Log.e(TAG, "onActivityResult:返回的城市 " + cityName +"==="+searchName+"==="+currentCityCode+"==="+data.getLongitude()+"==="+data.getLatitude());
            } else {
                Log.e(TAG, "onActivityResult: 没有选择城市·");
            }
        } else if (requestCode == REQUEST_CODE_CONTACT){

            if (resultCode == 1) {
                Bundle extras = it.getExtras();
                String name = extras.getString("name");
                String phone = extras.getString("phone");
                Log.e(TAG, "onActivityResult: 联系人页面返回数值"+name+"======"+phone );
                // The choice "自己" stands for the user, so the nickname stored in preferences
                // becomes the contact name.
                if (name.equals("自己")){
                    commitDianBean.setBossName((String) SPUtils.get(MyApplication.getAppContext(), "nickname", ""));
                }else {
                    commitDianBean.setBossName(name);
                }
                commitDianBean.setPhoneNumber(phone);
                mtv_alterperson.setText("已修改");
                mtv_alterperson.setTextColor(getResources().getColor(R.color.buttonyellows));

                Log.e(TAG, "onActivityResult:添加联系人后"+commitDianBean );
            } else {
                //若没有选择数据，则不改变原始
                Toast.makeText(this,"没有重新选择数据",Toast.LENGTH_SHORT).show();
            }

        }


    }


    /**
     * Offers three payment choices and sets isTv_paytime when one is picked.
     */
    private void payTime() {
        final ArrayList<String> mDatas = new ArrayList<>();
        mDatas.add("帮工结束立即支付");
        mDatas.add("延后7天支付");
        mDatas.add("延后15天支付");

        SelectHelperUtils.selectMoreTypeDialog(this, mDatas, new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
            @Override
            public void onClick(View v, int posion) {
                Log.e("qwe", "选择条件点击了--------position-------------" + posion);
                isTv_paytime = true;

                // Maps the three choices in order to delays of 0, 7 and 15 days, which are sent as
                // pay_days.
                if (posion == 0) {
                    pay_days = 0;
                } else if (posion == 1) {
                    pay_days = 7;
                } else if (posion == 2) {
                    pay_days = 15;
                }

                mtv_paytime.setText(mDatas.get(posion));
                payTime = mDatas.get(posion);
                // All three pickers repeat this check, so the button turns on at whichever pick
                // completes the set.
                if (isTv_time && isTv_paytime && isTv_workertime) {
                    mbt_needworker.setBackgroundResource(R.drawable.button);
                    mbt_needworker.setText("发布订单");
                    mbt_needworker.setEnabled(true);
                }

            }
        });


    }
    private void useTime() {

        // The time picker opens at the time returned by getLastOneHourCalender.
        SelectHelperUtils
                .selectTimePickerView(this, "选择时间", 1026, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                LogUtils.e(TAG, "-----用工时间--------" + SelectHelperUtils.getStringTime(date));
                isTv_workertime = true;
                //判断是否早于当前时间
                isTimeTrue = ActivityUtils.timeIsTure(date);
                if (isTv_time && isTv_paytime && isTv_workertime) {
                    mbt_needworker.setBackgroundResource(R.drawable.button);
                    mbt_needworker.setText("发布订单");
                    mbt_needworker.setEnabled(true);
                }
                // begin_time is the formatted picker time with ":11" appended. The text shown on
                // screen leaves that part out.
                begin_time = SelectHelperUtils.getStringTime(date) + ":11";
                workerTime = SelectHelperUtils.getStringTime(date);
                mtv_workertime.setText(SelectHelperUtils.getStringTime(date));

            }
        }).setDate(SelectHelperUtils.getLastOneHourCalender());
    }

    /**
     * Arguments are colours for the five tabs in order: mu, ni, gangjin, jiazi, shuidian.
     */
    private void setTextColors(int color1, int color2, int color3, int color4, int color5) {

        mtv_mu.setTextColor(getResources().getColor(color1));
        mtv_ni.setTextColor(getResources().getColor(color2));
        mtv_gangjin.setTextColor(getResources().getColor(color3));
        mtv_jiazi.setTextColor(getResources().getColor(color4));
        mtv_shuidian.setTextColor(getResources().getColor(color5));

    }

    private void openMoneySelector() {
        final ArrayList<String> mDatas = new ArrayList<>();
        // Lists the floor, the 10-yuan steps in between, and the ceiling. With day 200 and daymax
        // 260, dayNum is 6 and the list is 200, 210, 220, 230, 240, 250, 260. With 200 and 255,
        // dayNum is 5 and the list runs from 200 to 240, then 255. An equal floor and ceiling give
        // that value twice.
        if (is_night == 0) {
            mDatas.add(String.valueOf(day));
            for (int i = 0; i < dayNum-1; i++) {
                mDatas.add(String.valueOf(day + i * 10+10));
            }
            mDatas.add(String.valueOf(daymax));
        } else if (is_night == 1) {
            mDatas.add(String.valueOf(night));
            for (int i = 0; i < nightNum-1; i++) {
                mDatas.add(String.valueOf(night + i * 10+10));
            }
            mDatas.add(String.valueOf(nightmax));
        }
        SelectHelperUtils.selectMoreTypeDialog(this, mDatas, time + "-底价（元/人）", new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
            @Override
            public void onClick(View v, int posion) {

                Log.e("qwe", "选择条件点击了--------mDatas.get(position)---------" + mDatas.get(posion));

                // The request price and the displayed price get the same value. The total is not
                // recomputed here.
                unit_price = Integer.parseInt(mDatas.get(posion));
                money = Integer.parseInt(mDatas.get(posion));
                mtv_price.setText(mDatas.get(posion) + "元/人");

                if (ifonea == 0) {
                    ifonea = 1;
                }

                showMenu();
            }
        });
    }

    private void openPersonSelector() {
        OptionsPickerView startPvView = new OptionsPickerView.Builder(FastStateActivity.this,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        Log.e(TAG, options1 + "-------------------");
                        Log.e(TAG, option2 + "-------------------");
                        Log.e(TAG, options3 + "-------------------");

                        // The picker gives hundreds, tens and ones digits. The label leaves out
                        // leading zeros and the stored count is the three-digit number.
                        if (options1 == 0) {
                            if (option2 != 0) {
                                mtv_person.setText(String.valueOf(option2) + String.valueOf(options3) + "人");
                                // Parsing all three digits drops the leading zero: 0, 4, 5 gives
                                // 45.
                                wnum = Integer.parseInt(String.valueOf(options1)+String.valueOf(option2) + String.valueOf(options3));
                                LogUtils.i(TAG,"用工人数========="+String.valueOf(wnum));
                                personNumber = Integer.parseInt(String.valueOf(option2) + String.valueOf(options3));
                                if (ifoneb == 0) {
                                    ifoneb = 1;
                                }

                                showMenu();
                            } else if (option2 == 0 && options3 != 0) {
                                mtv_person.setText(String.valueOf(options3) + "人");
                                wnum = Integer.parseInt(String.valueOf(options1)+String.valueOf(option2) + String.valueOf(options3));
                                LogUtils.i(TAG,"用工人数========="+String.valueOf(wnum));
                                personNumber = Integer.parseInt(String.valueOf(options3));
                                if (ifoneb == 0) {
                                    ifoneb = 1;
                                }

                                showMenu();
                            }
                        } else {
                            // With a hundreds digit, 1, 0, 2 shows "102人" and stores 102.
                            mtv_person.setText(String.valueOf(options1) + String.valueOf(option2) + String.valueOf(options3) + "人");
                            wnum = Integer.parseInt(String.valueOf(options1)+String.valueOf(option2) + String.valueOf(options3));
                            LogUtils.i(TAG,"用工人数========="+String.valueOf(wnum));
                            personNumber = Integer.parseInt(String.valueOf(options1) + String.valueOf(option2) + String.valueOf(options3));
                            if (ifoneb == 0) {
                                ifoneb = 1;
                            }

                            showMenu();
                        }
                    }
                }).setSubmitText("确定")//确定按钮文字
                .setSubmitColor(R.color.yellowtext)//确定按钮文字颜色

                .setTitleText("选择人数")//标题
                .setLabels("百", "十", "个")//设置选择的三级单位
                .setCyclic(false, false, false)//循环与否
                .setLinkage(false)//联动
                .build();

        // The hundreds, tens and ones data come from addNumberData.
        startPvView.setPicker(options1Items, options2Items, options3Items);//三级选择器

        startPvView.show();

    }

    private void showMenu() {
        // Needs both a price and a headcount. The type name is found from wtype's position in
        // wtypeList, so it matches the tapped tab.
        if (ifonea == 1 && ifoneb == 1) {
            mrl_one.setVisibility(View.GONE);
            mRl_details.setVisibility(View.VISIBLE);
            if (is_night == 0) {
                mtv_orderMessage.setText("早班，" + bossSendOrdersList.get(wtypeIndex()).getName() +"需"+ personNumber + "人，" + money + "元/天");

            } else if (is_night == 1) {
                mtv_orderMessage.setText("晚班，" + bossSendOrdersList.get(wtypeIndex()).getName() +"需"+ personNumber + "人，" + money + "元/天");
            }


        }
    }

    private int wtypeIndex() {
        // Maps the type id back to its list position. An id missing from the list, such as the
        // default 1 when no fetched type has that id, gives position 0.
        int index = wtypeList.indexOf(wtype);
        return index < 0 ? 0 : index;
    }

    //人数选择器的三级数据
    private void addNumberData() {
        // Builds the digit lists for the headcount picker.
        for (int i = 0; i < 10; i++) {
            options1Items.add("" + i);
        }
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                ArrayList<String> data = new ArrayList<>();
                for (int m = 0; m < 10; m++) {
                    data.add("" + m);
                }
                options2Items.add(data);
            }
            // The same options2Items object is added on each of the ten passes.
            options3Items.add(options2Items);
        }
    }


    //设置用工天数
    private void setWorkTime() {
        final ArrayList<String> mDatas = new ArrayList<>();
        // Offers 1 to 31 days.
        for (int i = 1; i < 32; i++) {
            mDatas.add(String.valueOf(i)+"天");
        }
        SelectHelperUtils.selectMoreTypeDialog(this, mDatas, new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
            @Override
            public void onClick(View v, int posion) {
                Log.e("qwe", "选择条件点击了--------mDatas.get(position)-----posion----" + mDatas.get(posion)+"---"+posion);

                if (posion == -1){
                    return;
                }

                isTv_time = true;
                if (isTv_time && isTv_paytime && isTv_workertime) {
                    mbt_needworker.setBackgroundResource(R.drawable.button);
                    mbt_needworker.setText("发布订单");
                    mbt_needworker.setEnabled(true);
                }
                // The wheel position starts at zero, so position 0 means one day.
                wdays = posion + 1;
                workerDay = posion + 1;
                mtv_money.setText("");
                //总金额 = 人数 * 天数 * 单价 + 车数 * 车费 * 天数
                if (personNumber < 4) {

                    // Fewer than 4 workers need no car and 4 to 7 need one. Beyond that it is one
                    // car per 7 workers, rounded up: 14 gives 2 and 15 gives 3.
                    carNumber = 0;
                } else if (personNumber < 8) {//4到7人只需要一辆车
                    carNumber = 1;
                } else if (personNumber%7 > 0){
                    carNumber = (personNumber/7)+1;
                }else {
                    carNumber = (personNumber/7);
                }

                // Below 4 workers the total is price × workers × days; otherwise carMoney × cars ×
                // days is added. For example, price 220, 10 workers, 3 days and a fee of 50 give
                // 6600 + 300 = 6900.
                if (personNumber < 4) {
                    LogUtils.e(TAG, "--money-----personNumber---" + personNumber + "---workerDay---" + workerDay+ "-----carMoney---" + carMoney + "----carNumber---" + carNumber+"----workerDay---"+workerDay);
                    // The total uses the price and headcount known at this moment. Changing either
                    // afterwards leaves orderMoney and the label as they are until days are picked
                    // again.
                    orderMoney = String.valueOf(money * personNumber * workerDay);
                    mtv_money.setTextColor(getResources().getColor(R.color.yellowtext));
                    mtv_money.setText("￥" + String.valueOf(money * personNumber * workerDay));
                } else {

                    LogUtils.e(TAG, "--money-----personNumber---" + personNumber + "---workerDay---" + workerDay + "-----carMoney---" + carMoney + "----carNumber---" + carNumber+"----workerDay---"+workerDay);
                    mtv_money.setTextColor(getResources().getColor(R.color.yellowtext));
                    mtv_money.setText("￥" + String.valueOf(money * personNumber * workerDay + carMoney * carNumber * workerDay));

                    orderMoney = String.valueOf( money * personNumber * workerDay + carMoney * carNumber * workerDay);
                }


                mtv_time.setText(mDatas.get(posion));

            }
        });
    }


    /**
     * @param alc          号码
     * @param number       用工人数
     * @param province     省
     * @param city         市or州
     * @param country      区or县
     * @param taddress     施工地址
     * @param tlongitude   施工地址经度
     * @param tlatitude    施工地址纬度
     * @param begin_time   开始时间
     * @param is_night     是否晚班 0-否 1-是
     * @param wdays        工作天数
     * @param wtype        工种id可用工种接口获取
     * @param unit_price   单价
     * @param pay_days     支付方式 0-帮工结束立即支付 7-帮工结束后7天支付 15-帮工结束后15天支付
     * @param note         备注
     * @param mobile       联系电话
     * @param name         用工人姓名
     */
    public void requestOtherCreate(String alc, int number, String province, String city, String country, String taddress,
                                   String tlongitude, String tlatitude, String begin_time, int is_night, int wdays,
                                   int wtype, int unit_price, int pay_days, String note, String mobile, String name) {
        // The alc sent is read from preferences again and ".4" is added. The province and city
        // parameters carry the region codes taken from commitDianBean.
        String ALC = SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4";
        OkGo.<String>post(HttpUtil.host + "/order/bang/create").tag(this).
                cacheKey("otherCreateKey").
                        cacheMode(CacheMode.DEFAULT).
                        params("alc", ALC).
                        params("wnum", number).
                        params("province", province).
                        params("city", city).
                        params("taddress", taddress).
                        params("tlongitude", tlongitude).
                        params("tlatitude", tlatitude).
                        params("begin_time", begin_time).
                        params("is_night", is_night).
                        params("wdays", wdays).
                        params("wtype", wtype).
                        params("unit_price", unit_price).
                        params("pay_days", pay_days).
                        params("note", note).
                        params("mobile", mobile).
                        params("name", name).
                        execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The Gson bean decides success, and its data carries the id of the new
                        // order.
                        SendOrderBean mSendOrderBean = new Gson().fromJson(s, SendOrderBean.class);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Code 0 means the order was created. Its id goes to SendOrderActivity as
                        // a string and this screen closes. Any other code shows a failure toast,
                        // and errors reaching onError show the same toast.
                        if (mSendOrderBean.getCode() == 0) {
                            LogUtils.i(TAG,"----order_id----"+mSendOrderBean.getData().getOrder_id());
                            Intent intent = new Intent(FastStateActivity.this, SendOrderActivity.class);
                            intent.putExtra("order_id", String.valueOf(mSendOrderBean.getData().getOrder_id()));
                            startActivity(intent);
                            finish();

                        } else {
                            Tostutils.showLong(FastStateActivity.this, "发布订单失败");
                        }
                        LogUtils.e(TAG, "---requestOtherCreate---onSuccess---s---"+s+"---response----"+response);


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "---requestOtherCreate---onError------");
                        Tostutils.showLong(FastStateActivity.this, "发布订单失败");
                    }
                });
    }

    public void requestOther(String alc) {

        OkGo.<String>post(HttpUtil.host + "/other/worktype").tag(this).
                cacheKey("otherKey").
                        cacheMode(CacheMode.DEFAULT).
                        params("alc", alc).
                        execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OtherWorktypeBean otherWorktypeBean = new Gson().fromJson(s, OtherWorktypeBean.class);
                        // Stops on a response without a non-empty list. hasTypePricesData then
                        // stays false and the tabs stay empty.
                        if (otherWorktypeBean == null || otherWorktypeBean.getData() == null
                                || otherWorktypeBean.getData().getLst() == null
                                || otherWorktypeBean.getData().getLst().isEmpty()) {
                            return;
                        }
                        // Set once a non-empty list has arrived, so from this point rl_day opens the price selector.
                        hasTypePricesData = true;
                        // tfee is the per-car, per-day fee that setWorkTime multiplies by cars and
                        // days.
                        carMoney = otherWorktypeBean.getData().getTfee();

                        // Entries are appended to whatever the lists already hold.
                        for (int i = 0; i < otherWorktypeBean.getData().getLst().size(); i++) {
                            bossSendOrdersList.add(otherWorktypeBean.getData().getLst().get(i));
                            LogUtils.e(TAG, "---getName----" + String.valueOf((otherWorktypeBean.getData().getLst().get(i))));
                        }
                        for (int i = 0; i < otherWorktypeBean.getData().getLst().size(); i++) {
                            stringList.add(otherWorktypeBean.getData().getLst().get(i).getName());
                            wtypeList.add(otherWorktypeBean.getData().getLst().get(i).getId());
                            LogUtils.e(TAG, "---getName----" + otherWorktypeBean.getData().getLst().get(i).getId() + otherWorktypeBean.getData().getLst().get(i).getName());

                        }
                        // The adapter refresh goes through mHandler.
                        mHandler.sendEmptyMessage(success);
                        //用第一个工种的价格初始化
                        if (isActivity){
                            // Seeds the price ranges from the first type, so the price selector
                            // works before any tab is tapped. It uses the same rule as the tab
                            // click.
                            day = bossSendOrdersList.get(0).getDay();
                            daymax = bossSendOrdersList.get(0).getDaymax();
                            night = bossSendOrdersList.get(0).getNight();
                            nightmax = bossSendOrdersList.get(0).getNightmax();
                            dayNum = (daymax - day) / 10;
                            nightNum = (nightmax - night) / 10;
                        }

                        LogUtils.e(TAG, "--requestOther----onSuccess---s---"+s+"---response----"+response);
                        LogUtils.e(TAG, "------onSuccess---size---"+otherWorktypeBean.getData().getLst().size());

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");
                    }

                });
    }


    /**
     * 首次定位获取地址及城市编码
     */
    private class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // Each non-null fix with a city code places a marker and writes the address,
            // coordinates and codes as defaults.
            if (location != null && location.getCityCode() != null){
                // Drops a marker at the fix, then takes address, country, province and city from
                // it.
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                //添加图层
                ActivityUtils.addMarkToMap(mBaiduMap,latitude,longitude);
                String city = location.getCity();
                String country = location.getCountry();
                String province = location.getProvince();
                countryCode = location.getCountryCode();
                cityCode = location.getCityCode();
                // The provinceCode field is the first three characters of the located city code
                // plus "000". This field and cityCode stay on the activity, while the bean gets
                // the database codes below.
                provinceCode =cityCode.substring(0, 3) + "000";
                String addrStr = location.getAddrStr();
                mtv_site.setText(addrStr);
                taddress = addrStr;
                tlatitude = String.valueOf(latitude);
                tlongitude = String.valueOf(longitude);
                FastStateActivity.this.province = location.getProvince();
                FastStateActivity.this.country = location.getCountry();
                FastStateActivity.this.city = location.getCity();
                //重新定位之后开始获取code
                currentCity = city;

                //获取城市编码值
                sumCode= DataBaseUtils.queryCityData(FastStateActivity.this,"china.db",city);
                String[] split = sumCode.split("_");
                String provinceCode = split[0];
                String cityCode = split[1];

                Log.e(TAG, "onReceiveLocation: 首次获得的code"+provinceCode+"===="+cityCode);
                //添加默认值

                commitDianBean.setWorkAddress(addrStr);
                commitDianBean.setLatitude(""+latitude);
                commitDianBean.setLongitude(""+longitude);
                commitDianBean.setCityCode(cityCode);
                commitDianBean.setProvinceCode(provinceCode);
                Log.e(TAG, "onReceiveLocation: "+String.valueOf(commitDianBean));
                Log.e(TAG, "address:" + addrStr + " latitude:" + latitude + " longitude:" + longitude + "----getCity-----" +
                        location.getCity() + "----getCountry------" + location.getCountry() + "-----getProvince-----"
                        + location.getProvince() + "--getCountryCode---" + location.getCountryCode() + "-----getCityCode--" + location.getCityCode() + "---provinceCode----" + provinceCode + "---getAddrStr()----" + location.getCoorType());
                // Stopping the client here makes this a default that is normally set once. The map
                // client keeps running.
                if (mLocationClient.isStarted()) {
                    mLocationClient.stop();
                }

            }

        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Constant.status is set to 0 each time the screen stops.
        Constant.status =0;
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            LogUtils.i(TAG,"百度定位回掉走了--------------");
            // latLng keeps the latest map fix.
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The accuracy radius comes from the fix, while the heading is always the fixed value
            // 100.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            //设置定位数据
            mBaiduMap.setMyLocationData(locData);

            // Only the first fix moves the camera, centring on it at zoom 18. Only that fix checks
            // its type: GPS, network and offline fixes show nothing, while server, network and
            // mode errors show a toast.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                if (location.getLocType() == BDLocation.TypeGpsLocation){
                }else if (location.getLocType() == BDLocation.TypeNetWorkLocation){

                }else if (location.getLocType() == BDLocation.TypeOffLineLocation){

                }else if (location.getLocType() == BDLocation.TypeServerError){
                    Toast.makeText(FastStateActivity.this, "服务器错误，请检查", Toast.LENGTH_SHORT).show();
                }else if (location.getLocType() == BDLocation.TypeNetWorkException){
                    Toast.makeText(FastStateActivity.this, "网络错误，请检查", Toast.LENGTH_SHORT).show();
                }else if (location.getLocType() == BDLocation.TypeCriteriaException){
                    Toast.makeText(FastStateActivity.this, "手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();

                }
            }

        }


    }


}

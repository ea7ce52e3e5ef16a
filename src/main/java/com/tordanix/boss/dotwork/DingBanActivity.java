/*
 * Builds a screen where a user composes a work order around a map of their current location, then
 * posts it to a server. Location fixes from the location SDK fill in the work address and province
 * and city codes, and a request loads the work types and their price and overtime ranges; each
 * work type becomes a tab. Row clicks open popups and dialogs whose confirm handlers write into
 * the single shared commitDingBanBean, update the row label, recompute the total and re-run the
 * placeholder check that enables the next button. The next button checks the real-name status and
 * may ask for a payment method before commitOrder turns the bean into form parameters. Changing
 * tabs clears the bean's fields and resets every label to its placeholder.
 */
package com.tordanix.boss.dotwork;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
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
import com.obritor.library.utils.SelectHelperUtils;
import com.obritor.library.view.SelectMoreTypeDialogNew;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBackSuccess;
import com.tordanix.boss.Interface.OnGetUserInfoListener;
import com.tordanix.boss.Interface.OnPopupCloseListener;
import com.tordanix.boss.activity.home.AlterPeresonActivity;
import com.tordanix.boss.activity.my.MyWalletActivity;
import com.tordanix.boss.bean.AboutCityBean;
import com.tordanix.boss.bean.BangGongOrderInfoBean;
import com.tordanix.boss.bean.CommitDingBanBean;
import com.tordanix.boss.bean.DingBanItemDataBean;
import com.tordanix.boss.bean.WorkTypeNewBean;
import com.tordanix.boss.dialog.RemarkDialog;
import com.tordanix.boss.dotwork.activity.TopOrderBillActivity;
import com.tordanix.databinding.ActivityDingBanBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.DataBaseUtils;
import com.tordanix.utils.DateChooseUtils;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ScreenSizeUtils;
import com.tordanix.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are read and written only on the UI thread, from click handlers, popup listeners and the
 * HTTP and location callbacks.
 */
public class DingBanActivity extends AppCompatActivity implements View.OnClickListener {

private static final String TAG = "DingBanActivity";

  private ImageView ivBack;
  private TabLayout tabItem ;
  private int group_type = 1;
  private  int  workType = 1; //此处默认 为1
  private  int  popupType = 1;
  private TextView tvMessage;
  private RelativeLayout reRunText;
  private MapView mMapView;
  private BaiduMap mBaiduMap;
  private RelativeLayout relativelayoutNumber;
  private PopupWindow myPopuwindow;
  private PopupWindow myPopupwindowTwo;
  private RelativeLayout relativelayoutPrice;
  private TextView tvPersonNumber;
  private TextView tvPrices;
  private ImageView ivPersonNumber;
  private PopupWindow myPopuwindwoThree;
  private RelativeLayout relativeLayoutWorkDays;
  private RelativeLayout relativeLayoutWorkDate;
  private RelativeLayout relativeLayoutWelfare;
  private RelativeLayout relativeLayoutTravelMoney;
  private RelativeLayout relativeLayoutPayTime;
  private RelativeLayout relativeLayoutAddMore;
  private RelativeLayout relativeLayoutReviseContact;
  private RelativeLayout relativeLayoutOrderPrices;
  private Button btNext;
  private TextView tvAddress;
  private TextView tvNumber;
  private TextView tvWorkDays;
  private TextView tvWorkDate;
  private TextView tvWelfare;
  private TextView tvTravelMoney;
  private TextView tvPayTime;
  private TextView tvAddMore;
  private TextView tvReviseContact;
  private TextView tvOrderPrices;
  private TextView tvTitle;
  /**
   * Workers count chosen in the picker popup. It is copied into the bean and the label only when
   * that popup is confirmed.
   */
  private int personNumber = 0;
  /**
   * Daily base price chosen in the picker popup. Like personNumber, it stays local until confirm.
   */
  private int prices = 0;
  private int workArea = 0;
  private int unitAreaPirces = 0;
  /**
   * Tells the shared confirm handler in showPopuwindow which value to commit: 1 commits
   * personNumber and 2 commits prices. It is set by whichever mode the popup was last opened in.
   */
  private int changeType = 1;
    /**
     * Request code for the contact editor. onActivityResult matches it to read back a name and a
     * phone number.
     */
    private int REQUEST_CODE = 1;
    /**
     * Request code for the address search. onActivityResult matches it to read back a city bean
     * and a "province_city" code string.
     */
    private int REQUEST_CODE_2 = 2;
    private String chooseData = "";
    public ArrayList<String> selectDataList = new ArrayList<>();
    /**
     * City name from the first location fix, or empty when none was resolved. Address search and
     * final submission both refuse to run while it is empty.
     */
    public String currentCity ="";

    //自定义定位监听类
public BDLocationListener myListener = new MyLocationListener();
  /**
   * Created in initMap and stopped in onDestroy, after myListener is unregistered.
   */
  private LocationClient mLocationClient;
  /**
   * Cleared by the first location callback, so only that fix moves the camera and fills the
   * address and codes. Later fixes only move the location dot and add markers.
   */
  private boolean isFirstLoc = true;
  /**
   * Id of the work type on the selected tab. It defaults to the first item's id, and the price
   * picker uses it to find that type's price range.
   */
  private int bigWorkType = 1 ;
  private List<WorkTypeNewBean.DataBean.LstBean> lstBeen;
  private WorkTypeNewBean workTypeBean;
  private String[] bigWorkTypeList = new String[]{"木工","泥工","钢筋工","架子工","水电工","电焊工","小工"};
  /**
   * Holds the raw server data from the last successful work-type request.
   */
  private String travelPrice = "";
  private BDLocationListener mBDLocationListener;

    private DingBanItemDataBean.DataBean data;
  /**
   * Duration range copied from the work_days block of the server response.
   */
  private int workDaysMax;
  private int workDaysMin;
  private int workDaysGrad;
  /**
   * Overtime range copied from the tfee block. showPopupwindowTwo builds its list of choices from
   * min, max and grad.
   */
  private int pricesTravelMax;
  private int pricesTravelMin;
  private int pricesTravelGrad;
  /**
   * Labels built for the last overtime popup. The confirm handler reads the picker index back into
   * this array.
   */
  private boolean isTimeTrue = true; //工期日期是否合格
    /**
     * Labels built for the last overtime popup. The confirm handler reads the picker index back
     * into this array.
     */
    private String[] pricesArrayCopy;
    /**
     * Lodging labels of the last lodging popup. Confirm maps the index to a label and a stay flag.
     */
    private String[] welfareTypeCopy;
    private boolean hasTypePricesData = false;
    private int currentTabPosition = 0;
    /**
     * Copy of the work-type list from the server. The price picker searches it for the item whose
     * id equals bigWorkType.
     */
    private List<DingBanItemDataBean.DataBean.LstBean> tabDataList = new ArrayList<>();
    /**
     * The one order being edited. Every picker writes into it, setOrderSunFare reads it, and
     * commitOrder sends it field by field.
     */
    private CommitDingBanBean commitDingBanBean = new CommitDingBanBean();
    /**
     * Province and city codes joined by "_", looked up from a local database by city name on the
     * first fix. The address search receives it as an extra.
     */
    private String sumCode;
    /**
     * Index of the selected tab, updated on every tab change.
     */
    private int currentPosition = 0;
    private ImageView ivOrderWhy;
    private String currentOrderUrl;
    private ActivityDingBanBinding dingBanBinding;
    /**
     * Convenience launcher that starts this screen from any Context with no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context,DingBanActivity.class);
        context.startActivity(intent);
    }
    @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
     // Inflates the layout through data binding. Every view access below goes through
     // dingBanBinding, so this must run before initView.
     dingBanBinding = DataBindingUtil.setContentView(this,R.layout.activity_ding_ban);
    // From API 19 the status and navigation bars are made translucent, so the layout draws behind
    // them.
    if (Build.VERSION.SDK_INT >= 19) {
      // 透明状态栏
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      // 透明导航栏
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
    // initView wires the click listeners before initData starts the location client and the
    // network request, whose callbacks write into the bound views.
    initView();
    initData();

      Calendar.getInstance();
      new Date();

  }

    @Override
    protected void onDestroy() {
        // Unregistering before stopping detaches this activity's listener from a client created
        // with the application context. Without this, the client could keep calling a listener
        // that holds the destroyed activity.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }



  private void initView() {
    // Puts the message text view in the selected state, which a marquee-ellipsized TextView needs
    // before it scrolls.
    dingBanBinding.tvMessage.setSelected(true);
    // Tapping the message strip opens the centered notice dialog from alertMessageDialog.
    dingBanBinding.rlTv.setOnClickListener(v -> {
      alertMessageDialog();
    });

      dingBanBinding.ivBack.setOnClickListener(v -> finish());
      // All rows and the next button share this activity as listener, and onClick dispatches on
      // the view id.
      dingBanBinding.tvLocalAddress.setOnClickListener(this);
      dingBanBinding.rlPersonNumber.setOnClickListener(this);
      dingBanBinding.rlPrice.setOnClickListener(this);
      dingBanBinding.rlWorkDate.setOnClickListener(this);
      dingBanBinding.rlWorkDays.setOnClickListener(this);
      dingBanBinding.rlWelfare.setOnClickListener(this);
      dingBanBinding.rlTravelMoney.setOnClickListener(this);
      dingBanBinding.rlPayTime.setOnClickListener(this);
      dingBanBinding.rlOrderPrices.setOnClickListener(this);
      dingBanBinding.rlReviseContact.setOnClickListener(this);
      dingBanBinding.rlAddMore.setOnClickListener(this);
      dingBanBinding.btNext.setOnClickListener(this);

  }

  private void initData() {

    // Location starts before the work-type request. The two finish independently, and each writes
    // different fields of the bean.
    initMap();

    //工种
      getTabItemData();

  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // Address search runs only after the first fix has produced a city name. It passes that
      // city, its code pair and from=2, and the chosen place comes back under REQUEST_CODE_2.
      case R.id.tv_local_address:
        LogUtils.e(TAG, "模糊搜索被点击");

            if (currentCity.isEmpty()){
                Toast.makeText(this, "无法使用定位功能~", Toast.LENGTH_SHORT).show();
            }else {
                Intent intent = new Intent(this, AboutCityListActivity.class);
                intent.putExtra("currentCity", currentCity);
                intent.putExtra("sumCode", sumCode);
                intent.putExtra("from", 2);
                startActivityForResult(intent, REQUEST_CODE_2);
            }

        break;
      case R.id.rl_person_number:
        LogUtils.e(TAG, "onClick: 输入用工人数被点击");
        showPopuwindow(v, 1);
        break;
      case R.id.rl_price:
        LogUtils.e(TAG, "onClick: 输入用工底价被点击");
          showPopuwindow(v, 2);
        break;
      case R.id.rl_work_date:
        LogUtils.e(TAG, "onClick: 输入用工日期被点击");
            // The date popup hands back a formatted string. onSure stores it unchanged as the work
            // time, and commitOrder later appends ":00" to it.
            DateChooseUtils.showDatePickerPopupwindow(v, this, new OnPopupCloseListener() {
                @Override
                public void onCancel(PopupWindow popupWindow, String data) {
                    Log.e(TAG,  "onCancel:取消时间选择 "+data);
                }

                @Override
                public void onSure(PopupWindow popupWindow, String data) {
                    Log.e(TAG,  "onSure:确定时间选择 "+data);

                    dingBanBinding.tvWorkDate.setText(data);
                    dingBanBinding.tvWorkDate.setTextColor(getResources().getColor(R.color.yellow_color));
                    commitDingBanBean.setWorkTime(data);
                    Log.e(TAG,  "添加开工时间 "+String.valueOf(commitDingBanBean));
                }
            });

        break;
      case R.id.rl_work_days:
        LogUtils.e(TAG, "onClick: 输入用工天数被点击");
        // The duration dialog also sets the payment delay and the pay-time label, because the
        // delay depends on whether days or months were picked.
        setWorkTime();
        break;
      case R.id.rl_welfare:
        LogUtils.e(TAG, "onClick: 住宿方式被点击");
          // Style 2 opens the same two-mode popup in lodging mode, and style 1 below opens it in
          // overtime mode.
          showPopupwindowTwo(v, 2);
        break;
      case R.id.rl_travel_money:
          LogUtils.e(TAG, "onClick: 加班费被点击");
          showPopupwindowTwo(v, 1);
        break;
      case R.id.rl_pay_time:
          LogUtils.e(TAG, "onClick: 输入支付时间被点击");
          break;
      case R.id.rl_add_more:
          LogUtils.e(TAG, "onClick: 输入添加备注被点击");
          addMoreMessage();
        break;
      case R.id.rl_revise_contact:
          LogUtils.e(TAG, "onClick: 输入修改联系人被点击");
          // The current contact name and phone go into a Bundle so the editor can show them. The
          // edited pair returns under REQUEST_CODE.
          Intent intent = new Intent(this, AlterPeresonActivity.class);
          intent.putExtra("from",1);
          Bundle bundle = new Bundle();
          bundle.putString("name",commitDingBanBean.getBossName());
          bundle.putString("phoneNumber",commitDingBanBean.getPhoneNumber());
          intent.putExtras(bundle);
          startActivityForResult(intent,REQUEST_CODE);

        break;
      case R.id.rl_order_prices:
          // The detail page opens only once setOrderSunFare has replaced the placeholder text with
          // a computed total. It receives the whole bean as a Serializable.
          if (!dingBanBinding.tvOrderPrices.getText().toString().equals("总价计算中...")) {
              LogUtils.e(TAG, "onClick: 输入总报价被点击");
              Intent intent5 = new Intent(this, PriceDetailActivity.class);
              Bundle intentBundle = new Bundle();
              intentBundle.putSerializable("commitDianBean", commitDingBanBean);
              intentBundle.putString("from", "1");
              intent5.putExtras(intentBundle);
              startActivity(intent5);
          }

        break;
      case R.id.bt_next:
          // A pay delay of "0" means pay right after the work, set by a day-based duration or by
          // payTime. Only then is real-name status checked and a payment method asked for. Other
          // delays force offline payment "1" and submit at once.
          if (commitDingBanBean.getPayDeleyDays().equals("0")) {

              ActivityUtils.getCurrentUserInfo(new OnGetUserInfoListener() {
                  @Override
                  public void realIdAndVipStatus(int status, boolean isVip) {
                      Log.e(TAG, "realIdAndVipStatus: " + status);
                      // Status -1 and status 3 both show a prompt and then the real-name dialog.
                      // Status 0 or 1 only shows a toast, and only status 2 continues to the
                      // payment dialog.
                      if (status == -1) {
                          Toast.makeText(DingBanActivity.this, "实名认证信息不完整，或尚未进行实名认证！", Toast.LENGTH_SHORT).show();
                          ActivityUtils.showRealIdSureDialog(DingBanActivity.this);
                      } else {
                          switch (status) {
                              case 0:
                              case 1:
                                  Toast.makeText(DingBanActivity.this, "实名认证正在审核中，通过后才能发单哦！", Toast.LENGTH_SHORT).show();
                                  break;
                              case 2:
                                  showOrderPayMethodDialog();
                                  break;
                              case 3:
                                  Toast.makeText(DingBanActivity.this, "实名认证审核失败，请重新上传个人信息！", Toast.LENGTH_SHORT).show();
                                  ActivityUtils.showRealIdSureDialog(DingBanActivity.this);
                                  break;
                          }
                      }
                  }

                  @Override
                  public void getFailed(String message) {
                      Toast.makeText(DingBanActivity.this, message, Toast.LENGTH_SHORT).show();
                  }
              });

          } else {
              commitDingBanBean.setPayMethodUpOrDown("1");
              commitOrder(commitDingBanBean);
          }

        break;
    }
  }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Contact result: the code reads the extras only when resultCode is 1, so a plain back
        // press leaves the bean unchanged.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == 1) {
                Bundle bundle = data.getExtras();
                String name = bundle.getString("name");
                String phone = bundle.getString("phone");
                Log.e(TAG, "onActivityResult: 联系人页面返回数值"+name+"======"+phone );
                // "自己" is a marker for the user themself. The bean then gets the nickname saved in
                // SharedPreferences, while the label keeps showing the marker word.
                if (name.equals("自己")){
                    String nickname = (String) SPUtils.get(MyApplication.getAppContext(), "nickname", "");
                    commitDingBanBean.setBossName(nickname);
                    dingBanBinding.tvReviseContact.setText("自己");
                }else {
                    commitDingBanBean.setBossName(name);
                    dingBanBinding.tvReviseContact.setText(name);
                }
                // The phone is stored for both branches. It is sent later as the mobile parameter.
                commitDingBanBean.setPhoneNumber(phone);
                dingBanBinding.tvReviseContact.setTextColor(getResources().getColor(R.color.yellow_color)); //黄色提醒
                Log.e(TAG, "onActivityResult:添加联系人后"+commitDingBanBean);//添加了联系人
                // The contact row is not one of the fields checkIfCanCommit tests, so this call
                // just refreshes the button state.
                checkIfCanCommit(); //检测是否可以提交
            }
        }else if (requestCode == REQUEST_CODE_2 && resultCode == 1){
            Bundle bundle = data.getExtras();
            AboutCityBean cityData = (AboutCityBean) bundle.getSerializable("cityData");
            commitDingBanBean.setLongitude(cityData.getLongitude());
            commitDingBanBean.setLatitude(cityData.getLatitude());
            String searchName = cityData.getSearchName();
            String cityName = cityData.getCityName(); //返回的城市
            String currentCityCode = bundle.getString("currentCityCode");
            // Expects a code of the form province_city. For example "11_22" gives province "11"
            // and city "22", and a string without "_" would make split[1] throw.
            String[] split = currentCityCode.split("_");
            String cityCode = split[1];
            String provinceCode = split[0];
            commitDingBanBean.setProvinceCode(provinceCode);
            commitDingBanBean.setCityCode(cityCode);
            // The same "中国" + city + place string is both shown and stored as the work address
            // sent to the server.
            dingBanBinding.tvLocalAddress.setText("中国"+cityName+searchName);
            Log.e(TAG, "onActivityResult: 选择结果中返回的城市码"+provinceCode+"===="+cityCode);//得到省份和城市编号
            commitDingBanBean.setWorkAddress("中国"+cityName+searchName);
            Log.e(TAG, "onActivityResult: "+commitDingBanBean);
            Log.e(TAG, "onActivityResult:返回的城市 "+cityName+"==="+searchName+"==="+currentCityCode+"==="+cityData.getLongitude()+"==="+cityData.getLatitude());
        }
    }

    /**
     * Enables the location layer on the map and creates the client with the application context.
     * initLocation configures the client before the listener is registered and the client is
     * started.
     */
    private void initMap() {
    //        获取地图控件引用
    mBaiduMap = dingBanBinding.bmapView.getMap();

    // The map type and the location layer are each set twice below, and the second call repeats
    // the first.
    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

    //        开启定位图层
    mBaiduMap.setMyLocationEnabled(true);

    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
//        开启定位图层
    mBaiduMap.setMyLocationEnabled(true);
//        定位初始化
    mLocationClient = new LocationClient(getApplicationContext());

//       通过location client 注册监听
    initLocation();
    // The listener must be registered before start(), or the first results would have no receiver.
    mLocationClient.registerLocationListener(myListener);
//        开始定位
    mLocationClient.start();
    // Asks for a fix right away instead of waiting for the first 1000 ms scan period.
    mLocationClient.requestLocation();


  }
    //配置定位参数
    private void initLocation() {
        // Builds the client options: high accuracy with GPS, bd09ll coordinates, repeated scans,
        // and address, description and POI data in each result. The listener reads the address and
        // description fields.
        LocationClientOption option = new LocationClientOption();
//        高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll is the coordinate system the map SDK uses, so these latitudes and longitudes can
        // be passed to the map and stored in the bean without conversion.
        option.setCoorType("bd09ll");
//        设置返回的定位结果坐标系为百度坐标系
        int span = 1000;
        // A non-zero span makes the client report a fix about every 1000 ms. The listener
        // therefore runs repeatedly, and isFirstLoc limits the one-time work.
        option.setScanSpan(span);
//        设置发起定位请求的间隔周期
        option.setIsNeedAddress(true);
//        设置需要获取地址
        option.setOpenGps(true);
        // Makes the client report again when the GPS result settles. The setOpenGps and
        // high-accuracy calls below repeat earlier settings.
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
//        需要位置描述信息
        option.setIsNeedLocationPoiList(true);
//        需要周边POI信息
        option.setIgnoreKillProcess(false);
        option.setOpenGps(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Applies the options to the client. initMap calls this method before start(), and the
        // client uses these options from then on.
        mLocationClient.setLocOption(option);
    }
    /**
     * Receives every fix. Each fix moves the location dot and adds a map marker, and only the
     * first fix zooms the map and fills the bean's address, coordinates and codes.
     */
    public class MyLocationListener implements BDLocationListener{

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Direction is fixed at 100 and accuracy comes from the fix radius. The builder output
            // becomes the location-layer data.
            MyLocationData data = new MyLocationData.Builder().accuracy(bdLocation.getRadius()).direction(100).latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();
//            设置定位数据
            mBaiduMap.setMyLocationData(data);
            //在地图上添加标记
            ActivityUtils.addMarkToMap(mBaiduMap,data.latitude,data.longitude);
//            首次定位时将地图缩放至当前位置
            if (isFirstLoc) {
                // Cleared at once, so the one-time block below does not run again on the next fix
                // a second later.
                isFirstLoc = false;
                double latitude = bdLocation.getLatitude();//获取纬度信息
                double longitude = bdLocation.getLongitude();//获取经度信息
                LatLng latLong = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom level 18 with an animated move centres the camera on the first fix.
                builder.target(latLong).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                String locationDescribe;//位置语义化描述
                String addr = bdLocation.getAddrStr();
                String citycode = bdLocation.getCityCode();
                String countryCode = bdLocation.getCountryCode();
                String provinceCode = "";
                String province = bdLocation.getProvince();
                String city = bdLocation.getCity();
                String country = bdLocation.getCountry();
                String street = bdLocation.getStreet();
                String locationTest = bdLocation.getStreetNumber();
                // A missing city leaves currentCity empty and sumCode null. That keeps address
                // search and submission blocked and both codes empty.
                currentCity = city == null ? "" : city;
                // Looks up the province and city code pair for the city name in the bundled
                // china.db.
                sumCode = city == null ? null : DataBaseUtils.queryCityData(DingBanActivity.this,"china.db",city);
                // sumCode holds province code and city code separated by "_". Without both parts
                // the codes stay empty.
                String[] split = sumCode == null ? new String[0] : sumCode.split("_");
                String cityCode = "";
                // Needs both parts. A sumCode without "_" yields a single element and leaves both
                // codes empty.
                if (split.length > 1) {
                    provinceCode = split[0];
                    cityCode = split[1];
                }
                locationDescribe = bdLocation.getLocationDescribe();//获取位置描述信息
                // Drops the first character of a non-empty location description before showing it.
                // For example "Xabc" becomes "abc".
                if (locationDescribe!=null&&!locationDescribe.isEmpty()){
//                        去第一个字符
                    locationDescribe = locationDescribe.substring(1);
                }

                Log.e(TAG, "onReceiveLocation: 获取详细地址"+locationDescribe );
                Log.e(TAG, "onReceiveLocation: 首次获得的code"+provinceCode+"===="+cityCode );
                //地址详细描述
                String detailAddress = province + city + street + locationDescribe;
                // The displayed address joins province, city, street and the trimmed description,
                // but the bean stores addr, the SDK's full address string.
                dingBanBinding.tvLocalAddress.setText(detailAddress); //显示当前的地址
                // These five values are what commitOrder sends as taddress, tlongitude, tlatitude,
                // city and province, unless the address search overwrites them.
                commitDingBanBean.setWorkAddress(addr);
                commitDingBanBean.setLatitude(latitude+"");
                commitDingBanBean.setLongitude(longitude+"");
                commitDingBanBean.setCityCode(cityCode);
                commitDingBanBean.setProvinceCode(provinceCode);
                Log.e(TAG, "onReceiveLocation: "+commitDingBanBean);

                Log.e(TAG, "onReceiveLocation: "+"省名字："+province+"市名字："+city+"国家名字："+country+"街道："+street+" 街道号"+locationTest);
                // The toast depends on the fix type: GPS and network fixes show the address, and
                // three error types show matching messages. Other types show nothing.
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                    Toast.makeText(DingBanActivity.this, bdLocation.getAddrStr(), Toast.LENGTH_SHORT).show();
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                    Toast.makeText(DingBanActivity.this, bdLocation.getAddrStr(), Toast.LENGTH_SHORT).show();
                } else if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                    Toast.makeText(DingBanActivity.this, "服务器错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                    Toast.makeText(DingBanActivity.this, "网络错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(DingBanActivity.this, "手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Adds one tab per work type and makes the first item the default type. Callers must pass a
     * non-empty list because lst.get(0) is read, and getTabItemData checks the size first.
     */
    private void initWorkType(List<DingBanItemDataBean.DataBean.LstBean> lst) {
        for (DingBanItemDataBean.DataBean.LstBean lstBean : lst) {
            String name = lstBean.getName();
            dingBanBinding.tabItem.addTab(dingBanBinding.tabItem.newTab().setText(name));
        }
        // Writes the default work-type name and id into the bean, because no selection event fires
        // for the first tab.
        commitDingBanBean.setBigWorkType(lst.get(0).getName());
        commitDingBanBean.setBigWorkTypeId(String.valueOf(lst.get(0).getId()));
        bigWorkType = lst.get(0).getId(); //默认工种id

        // The listener keeps a reference to lst and indexes it by tab position, so tab order must
        // match list order.
        dingBanBinding.tabItem.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab change wipes the bean through clearData and then sets the pay delay back
                // to "0". That lets the next-button branch read a value before a duration is
                // picked again.
                commitDingBanBean.clearData(); //清除数据
                commitDingBanBean.setPayDeleyDays("0");
                currentPosition = tab.getPosition();
                commitDingBanBean.setBigWorkType(lst.get(tab.getPosition()).getName());
                commitDingBanBean.setBigWorkTypeId(String.valueOf(lst.get(tab.getPosition()).getId()));

                bigWorkType = lst.get(tab.getPosition()).getId();


                // Restores every label to the placeholder text that checkIfCanCommit tests, which
                // disables the next button.
                refreshUIData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void getTabItemData() {
        // Posts with no parameters. On success the response is parsed with Gson into the duration,
        // overtime and unit-price settings and the work-type list.
        OkHttp.post(this, HttpUtil.getDingWorkerType, null, new HttpCallBackSuccess() {
            @Override
            public void onSuccess(String response, int code) {
                // Fields are read without null checks, so the response must contain data,
                // work_days and tfee.
                DingBanItemDataBean itemDataBean = new Gson().fromJson(response, DingBanItemDataBean.class);
                List<DingBanItemDataBean.DataBean.LstBean> lst = itemDataBean.getData().getLst(); //list
                DingBanItemDataBean.DataBean.WorkDaysBean workDaysBean = itemDataBean.getData().getWork_days();
                // Reads the area value and discards it.
                itemDataBean.getData().getArea();
                int priceArea = itemDataBean.getData().getUnit_price(); //单位价格
                // The unit price stored here is what setTravelFare multiplies by the number of
                // cars.
                commitDingBanBean.setUnit_price(priceArea);
                DingBanItemDataBean.DataBean.TfeeBean tfee = itemDataBean.getData().getTfee();
                data = itemDataBean.getData();
                //总天数最大值
                workDaysMax = workDaysBean.getMax();
                // These values are copied out so the popups can build their choices without
                // keeping the response object.
                workDaysMin = workDaysBean.getMin();
                workDaysGrad = workDaysBean.getGrad();
                pricesTravelMax = tfee.getMax();
                pricesTravelMin = tfee.getMin();
                pricesTravelGrad = tfee.getGrad();

                // An empty list leaves no tabs and shows an error toast. In that case tabDataList
                // keeps its earlier content.
                if (lst.size() > 0) {
                    // Tabs are built first and then tabDataList is refilled. Both happen in this
                    // one callback, before any tap can open the price picker.
                    initWorkType(lst);   //初始化工种数据
                    tabDataList.clear();
                    tabDataList.addAll(lst);  //添加集合
                } else {
                    ToastUtils.showLong(DingBanActivity.this, "数据获取错误");
                }
            }
        });
    }

    //message 提示弹窗
    private void alertMessageDialog() {
        // The notice dialog is 75% of the screen width, at least 23% of the screen height, and
        // centered. It closes on its confirm text, the back key or an outside tap.
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        //设置外围布局
        View view = View.inflate(this, R.layout.dialog_alert_message, null);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        // Width and gravity are set through the window's attributes after setContentView, because
        // the Dialog's window is only laid out from those values.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置宽度
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.75f);

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * 显示popuwindow框
     */
    private void showPopuwindow(View v, int type) {
        // Each call inflates a new full-screen popup and replaces myPopuwindow. Type 1 shows the
        // three-wheel worker-count picker and type 2 shows the base-price picker, with the other
        // section set invisible.
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popup_number_picker, null, false);
        // The popup is focusable and fills the screen. Its root catches taps around the content,
        // which close it.
        myPopuwindow = new PopupWindow(rl, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tvCancel = (TextView) rl.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) rl.findViewById(R.id.tv_sure);
        tvPersonNumber = (TextView) rl.findViewById(R.id.tv_person_number);
        LinearLayout llPersonNumber = (LinearLayout) rl.findViewById(R.id.ll_person_number);
        LinearLayout llPrice = (LinearLayout) rl.findViewById(R.id.ll_price);
        LinearLayout llContent = (LinearLayout) rl.findViewById(R.id.ll_content);

        // One listener serves cancel, confirm, the root and the content area. Confirm commits the
        // value for the current changeType, recomputes the total and re-runs the button check.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        myPopuwindow.dismiss();
                        break;
                    case R.id.tv_sure:
                        myPopuwindow.dismiss();
                        LogUtils.e(TAG, "onClick: 点击了确定popup按钮");
                        // Confirming workers stores a count such as "25" and shows "25人".
                        // Confirming a price stores a price such as "200" and shows "200元/人".
                        if (changeType == 1) {
                            commitDingBanBean.setWorkNumber(personNumber + "");
                            dingBanBinding.tvPersonNumber.setText(personNumber + "人");
                            dingBanBinding.tvPersonNumber.setTextColor(getResources().getColor(R.color.redtext)); //红色
                            setOrderSunFare(); //获取订单总价方法
                            checkIfCanCommit(); //完成必要信息之后 进行提交按钮检测
                        } else if (changeType == 2) {
                            commitDingBanBean.setDayMoney(prices + "");
                            dingBanBinding.tvPrice.setText(prices + "元/人");
                            dingBanBinding.tvPrice.setTextColor(getResources().getColor(R.color.yellowtext)); //黄色
                            Log.e(TAG, "添加设置底价后 " + String.valueOf(commitDingBanBean));
                            setOrderSunFare();
                            checkIfCanCommit();
                        }
                        break;
                    // The root layout is matched as rl_popu, so a tap outside the content
                    // dismisses the popup.
                    case R.id.rl_popu:
                        myPopuwindow.dismiss();
                        break;
                    // The content area has its own listener so that taps inside it are consumed
                    // and do not reach the root, which would dismiss the popup.
                    case R.id.ll_content:
                        Log.e(TAG, "onClick: 背景被点击");
                        break;
                }
                // This log runs after every branch of the switch, including confirm.
                LogUtils.e(TAG, "onClick: 点击了取消popup按钮");
            }
        };

        tvCancel.setOnClickListener(listener);
        tvSure.setOnClickListener(listener);
        // The root layout is matched as rl_popu, so a tap outside the content dismisses the popup.
        rl.setOnClickListener(listener);
        llContent.setOnClickListener(listener);

        switch (type) {
//            设置显示隐藏
            case 1:
                // Worker mode sets changeType so the shared confirm handler commits personNumber.
                changeType = 1;
                llPersonNumber.setVisibility(View.VISIBLE);
                llPrice.setVisibility(View.INVISIBLE);
                NumberPicker npBai = rl.findViewById(R.id.np_bai);
                NumberPicker npShi = rl.findViewById(R.id.np_shi);
                NumberPicker npGe = rl.findViewById(R.id.np_ge);
                // The hundreds and tens wheels show plain digits from 0 to 9, and input is blocked
                // so the only way to change them is to scroll.
                npBai.setMaxValue(9);
                npBai.setMinValue(0);
                npBai.setValue(0);
                npBai.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS); //禁止输入编辑
                ActivityUtils.setNumberPickerDivider(npBai);  //去除线条
                ActivityUtils.setDividerColor(npBai);  //设置线条颜色
                npShi.setMaxValue(9);
                npShi.setMinValue(0);
                npShi.setValue(0);
                npShi.setWrapSelectorWheel(false);
                npShi.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS); //禁止输入编辑
                ActivityUtils.setNumberPickerDivider(npShi);  //去除线条
                ActivityUtils.setDividerColor(npShi);
                // The ones wheel shows "1人" to "40人" at indexes 0 to 39. Index plus one is its
                // count, so a count of zero cannot be picked.
                List<String> personNumberList = new ArrayList<>();
                for (int i = 1; i <= 40; i++) {
                    personNumberList.add(i + "人");
                }
                String[] intPersonNumberArray = personNumberList.toArray(new String[personNumberList.size()]);
                // Matches the starting state of all three wheels, each at index 0. Confirming
                // without scrolling therefore stores 1.
                personNumber = 1;//初始化值为数组最开始的值
                npGe.setDisplayedValues(intPersonNumberArray);
                npGe.setWrapSelectorWheel(false);
                npGe.setMinValue(0);
                // The maximum index is the array length minus one, as NumberPicker requires when
                // displayed values are set.
                npGe.setMaxValue(intPersonNumberArray.length - 1);
                npGe.setValue(0);
                npGe.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS); //禁止输入编辑
                ActivityUtils.setNumberPickerDivider(npGe);  //去除线条
                ActivityUtils.setDividerColor(npGe);  //设置线条颜色
                npBai.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        Log.e(TAG, "onValueChange: " + oldVal + "=======" + newVal);
                        // Each wheel listener recomputes the total from all three wheels as
                        // hundreds*100 + tens*10 + ones index + 1. For example 0, 2 and index 4
                        // give 0 + 20 + 4 + 1 = 25.
                        personNumber = newVal * 100 + npShi.getValue() * 10 + npGe.getValue() + 1;
                        tvPersonNumber.setText("选择人数（" + personNumber + "人）");
                    }
                });
                npShi.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        Log.e(TAG, "onValueChange: " + oldVal + "=======" + newVal);
                        personNumber = newVal * 10 + npBai.getValue() * 100 + npGe.getValue() + 1;
                        tvPersonNumber.setText("选择人数(" + personNumber + "人)");
                    }
                });
                npGe.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        Log.e(TAG, "onValueChange: " + oldVal + "=======" + newVal);
                        personNumber = newVal + 1 + npShi.getValue() * 10 + npBai.getValue() * 100;
                        tvPersonNumber.setText("用工人数（" + personNumber + "人）");
                    }
                });
                break;
            case 2:
                // Price mode sets changeType so confirm commits prices.
                changeType = 2;
                llPrice.setVisibility(View.VISIBLE);
                llPersonNumber.setVisibility(View.INVISIBLE);
                NumberPicker np = rl.findViewById(R.id.np_price);
                np.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS); //禁止输入编辑
                // Fixed list used when no entry in tabDataList has the id of the selected work
                // type.
                String[] pricesArray = new String[]{"100", "200", "300", "400"};

                List<String> listPrices = new ArrayList<>();
                // Finds the selected type and lists prices from its day value, growing by grad
                // while below daymax, with daymax added last. For example day 150, grad 50 and
                // daymax 300 give 150, 200, 250, 300 元.
                for (DingBanItemDataBean.DataBean.LstBean item :tabDataList) {
                    int type_id = item.getId();
                    if (bigWorkType == type_id){
                        int day = item.getDay();
                        // When daymax is not reached exactly by steps, the list jumps to it at the
                        // end. For example 150, grad 40 and max 250 give 150, 190, 230, 250.
                        while (item.getDaymax()>day) {
                            listPrices.add(day + "元");
                            day += item.getGrad();
                        }
                        // Appending daymax after the loop makes the maximum selectable even when
                        // the steps skip over it.
                        listPrices.add(item.getDaymax() + "元");   //将最大值加上
                        pricesArray = listPrices.toArray(new String[listPrices.size()]);

                        Log.e(TAG, "showPopuwindow:转换后的集合类型 " + listPrices);
                        break;
                    }
                }

                //持有一个调用值
                String[] pricesArrayFinal = pricesArray;
                // Starts prices at the first entry with its last character ("元") removed, so
                // confirming without scrolling stores the lowest price.
                prices = Integer.valueOf(pricesArrayFinal[0].substring(0, pricesArrayFinal[0].length() - 1));
                tvPersonNumber.setText("用工底价(" + prices + "元/人)");
                np.setDisplayedValues(pricesArrayFinal);
                np.setWrapSelectorWheel(false);
                np.setMinValue(0);
                np.setMaxValue(pricesArrayFinal.length - 1);
                np.setValue(0);
                ActivityUtils.setNumberPickerDivider(np);  //去除线条
                ActivityUtils.setDividerColor(np);  //设置线条颜色
                // On each scroll, strips the suffix from the chosen label and parses it. For
                // example "250元" becomes 250, which is shown in the popup title.
                np.setOnValueChangedListener((picker, oldVal, newVal) -> {
                    Log.e(TAG, "onValueChange: " + oldVal + "=======" + newVal + "    " + pricesArrayFinal[newVal]);
                    prices = Integer.parseInt(pricesArrayFinal[newVal].substring(0, pricesArrayFinal[newVal].length() - 1));
                    tvPersonNumber.setText("用工底价(" + prices + "元/人)");
                });
                break;
        }

        // Popup setup: it is focusable and closes on outside touch, clipping is off so it can
        // cover the system bars, and it is anchored to the bottom of the window of the tapped row.
        myPopuwindow.setAnimationStyle(R.style.PopupAnimation);
        //让popu框获取焦点
        myPopuwindow.setFocusable(true);
        myPopuwindow.setOutsideTouchable(true);
        myPopuwindow.setClippingEnabled(false);
        myPopuwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myPopuwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        myPopuwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Offers 41 choices: 1 to 29 days, then 1 to 12 months. The choice sets the work days and the
     * payment delay together.
     */
    private void setWorkTime() {
        ArrayList<String> mDatas = new ArrayList<>();
        // 重置数据
        for (int i = 1; i <= 29; i++) {
            mDatas.add(i + "天");
        }
        // Months follow the days, so a position of 29 or more is a month entry.
        for (int i = 1; i<=12;i++){
            mDatas.add(i+"个月");
        }
        // Sets a static code on the dialog class before the dialog is built through
        // SelectHelperUtils.
        SelectMoreTypeDialogNew.code = 7;
        // 条件选择弹窗
        SelectHelperUtils.selectMoreTypeDialog(DingBanActivity.this, mDatas, "选择天数(1天)", new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
            @Override
            public void onClick(View view, int postion) {
                Log.e("qwe", "选择条件点击了-----------------------------");
                dingBanBinding.tvWorkDays.setText(mDatas.get(postion));
                dingBanBinding.tvWorkDays.setTextColor(getResources().getColor(R.color.yellow_color));
                String day = mDatas.get(postion);
                // A day entry such as "12天" stores "12" days and a delay of "0", and the pay label
                // says payment happens right after the job.
                if (day.endsWith("天")){
                    String workday = day.substring(0, day.length() - 1);
                    commitDingBanBean.setWorkDays(workday);
                    commitDingBanBean.setPayDeleyDays("0");
                    dingBanBinding.tvPayTime.setText("顶班结束后立即支付");
                    dingBanBinding.tvPayTime.setTextColor(getResources().getColor(R.color.yellow_color));
                }else {
                    // A month entry drops the two characters "个月". For example "3个月" becomes "3",
                    // stored as 3*30 = 90 days with a delay of "15" and a monthly pay label.
                    String month = day.substring(0, day.length() - 2);
                    commitDingBanBean.setWorkDays((Integer.valueOf(month)*30)+"");
                    // A delay other than "0" makes the next button submit straight away as offline
                    // payment, skipping the real-name check.
                    commitDingBanBean.setPayDeleyDays("15");
                    dingBanBinding.tvPayTime.setText("每月十五号支付");
                    dingBanBinding.tvPayTime.setTextColor(getResources().getColor(R.color.yellow_color));
                }
                // Recomputes the total, which needs the work days, and then refreshes the button,
                // which needs both the duration and the pay-time labels.
                setOrderSunFare();
                checkIfCanCommit();
                Log.e(TAG, "添加用工天数后 " + String.valueOf(commitDingBanBean));
            }
        });

    }


    /**
     * Two-mode popup: style 1 picks an hourly overtime rate from the server range, and style 2
     * picks one of four lodging options. Confirm writes the choice into the bean, recomputes the
     * total and re-checks the button.
     */
    private void showPopupwindowTwo(View v, int style) {
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popup_paytime_welfare_picker, null, false);
        myPopupwindowTwo = new PopupWindow(rl, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tvCancel = rl.findViewById(R.id.tv_cancel);
        TextView tvSure = rl.findViewById(R.id.tv_sure);
        LinearLayout linearLayout = rl.findViewById(R.id.ll_content);
        TextView tvTitle = rl.findViewById(R.id.tv_title);
        // The title starts as the plain field name. In overtime mode the value listener replaces
        // it with the rate under the wheel.
        if (style == 1) {
            tvTitle.setText("加班费");
        } else {
            tvTitle.setText("住宿");
        }

        LinearLayout llChooseTravelMoney = rl.findViewById(R.id.ll_choose_travel_money);
        LinearLayout llChooseWelfareType = rl.findViewById(R.id.ll_choose_welfare_type);

        // Shared listener: cancel and a root tap close the popup, and confirm reads the visible
        // wheel's index.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        myPopupwindowTwo.dismiss();
                        break;
                    case R.id.tv_sure:
                        // The overtime choice is stored in sumTravelPrices as an hourly rate
                        // without the unit. For example "20元" stores "20" and shows "20元/小时".
                        if (style == 1) {
                            NumberPicker NumberPicker = llChooseTravelMoney.findViewById(R.id.np_travel);
                            int value = NumberPicker.getValue();
                            myPopupwindowTwo.dismiss();
                            // A "无加班费" label stores "0" and shows the label unchanged.
                            if(pricesArrayCopy[value].equals("无加班费")){
                                commitDingBanBean.setSumTravelPrices("0");
                                dingBanBinding.tvTravelMoney.setText(pricesArrayCopy[value]);
                            }else {
                                commitDingBanBean.setSumTravelPrices(pricesArrayCopy[value].substring(0, pricesArrayCopy[value].length() - 1)+"");
                                dingBanBinding.tvTravelMoney.setText(pricesArrayCopy[value].substring(0, pricesArrayCopy[value].length() - 1)+"元/小时");
                            }

                            dingBanBinding.tvTravelMoney.setTextColor(getResources().getColor(R.color.yellow_color));
                            setOrderSunFare();
                            checkIfCanCommit();
                            Log.e(TAG, "onClick:添加加班费后 " + String.valueOf(commitDingBanBean));
                        } else if (style == 2) {
                            NumberPicker NumberPickerWelfare = llChooseWelfareType.findViewById(R.id.np_welfare);
                            int value3 = NumberPickerWelfare.getValue();
                            myPopupwindowTwo.dismiss();
                            dingBanBinding.tvWelfare.setText(welfareTypeCopy[value3] + "");
                            dingBanBinding.tvWelfare.setTextColor(getResources().getColor(R.color.yellow_color));
                            // Indexes 0 to 2 offer lodging: stay is "1" and the label is stored as
                            // the info, which commitOrder sends as stay_info. Index 3, no lodging,
                            // sets stay "0" and leaves the info unchanged.
                            switch (value3) {
                                case 0:
                                case 1:
                                case 2:
                                    commitDingBanBean.setWelfareType("1");
                                    commitDingBanBean.setWelfareInfo(welfareTypeCopy[value3]+"");
                                    Log.e(TAG, "onClick: 添加完住宿后"+String.valueOf(commitDingBanBean));
                                    setOrderSunFare();
                                    checkIfCanCommit();
                                    break;
                                case 3:
                                    commitDingBanBean.setWelfareType("0");
                                    Log.e(TAG, "onClick: 添加完住宿后"+String.valueOf(commitDingBanBean));
                                    setOrderSunFare();
                                    checkIfCanCommit();
                                    break;
                            }
                        }
                        break;
                    case R.id.rl_popu:
                        myPopupwindowTwo.dismiss();
                        break;
                }
            }
        };
        tvCancel.setOnClickListener(listener);
        tvSure.setOnClickListener(listener);
        rl.setOnClickListener(listener);
        linearLayout.setOnClickListener(listener);

        // Builds the chosen wheel and hides the other section.
        switch (style) {
            case 1:
                llChooseTravelMoney.setVisibility(View.VISIBLE);
                llChooseWelfareType.setVisibility(View.INVISIBLE);
                NumberPicker np = rl.findViewById(R.id.np_travel);
                String[] pricesArray = new String[]{"100", "200", "300", "400"};
                // Lists the rate from pricesTravelMin, growing by pricesTravelGrad while below
                // max, then adds max. For example min 0, grad 10 and max 30 give 0元, 10元, 20元,
                // 30元.
                List<String> listPrices = new ArrayList<>();
                for (int i = pricesTravelMin; pricesTravelMax > i; i += pricesTravelGrad) {
                    listPrices.add(i + "元");
                }
                // Adding the max after the loop keeps it selectable when the steps do not land on
                // it.
                listPrices.add(pricesTravelMax + "元");
                // Kept in a field so the confirm handler, which runs later, can map the wheel
                // index back to a label.
                pricesArrayCopy = listPrices.toArray(new String[listPrices.size()]);
                String[] pricesArrayFinal = pricesArrayCopy;
                np.setDisplayedValues(pricesArrayFinal);
                np.setMaxValue(pricesArrayFinal.length - 1);
                np.setMinValue(0);
                np.setValue(0);
                np.setWrapSelectorWheel(false);
                np.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS); //禁止输入编辑
                ActivityUtils.setNumberPickerDivider(np);  //去除线条
                ActivityUtils.setDividerColor(np);
                np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        // Shows the rate under the wheel in the title with the "元" suffix removed.
                        // For example "10元" shows "加班费(10元/小时)".
                        int value = np.getValue();
                        tvTitle.setText("加班费(" + pricesArrayCopy[value].substring(0, pricesArrayCopy[value].length() - 1) + "元/小时)");
                    }
                });

                break;
            case 2:
                llChooseWelfareType.setVisibility(View.VISIBLE);
                llChooseTravelMoney.setVisibility(View.INVISIBLE);
                NumberPicker numberPickerWelfare = rl.findViewById(R.id.np_welfare);
                numberPickerWelfare.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS); //禁止输入编辑
                // Four fixed options in index order. The confirm handler relies on index 3 being
                // the no-lodging option.
                String[] welfareTypeArray = new String[]{"提供工棚有被子", "提供工棚没有被子", "提供宾馆", "不提供住宿"};
                // Saved so the confirm handler can turn the wheel index back into a label.
                welfareTypeCopy = welfareTypeArray;
                numberPickerWelfare.setDisplayedValues(welfareTypeArray);
                numberPickerWelfare.setMinValue(0);
                numberPickerWelfare.setMaxValue(welfareTypeArray.length - 1);
                numberPickerWelfare.setValue(0);
                numberPickerWelfare.setWrapSelectorWheel(false); //禁止循环
                ActivityUtils.setNumberPickerDivider(numberPickerWelfare);  //去除线条
                ActivityUtils.setDividerColor(numberPickerWelfare);  //设置线条颜色
                numberPickerWelfare.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                    }
                });
                break;
        }
        myPopupwindowTwo.setAnimationStyle(R.style.PopupAnimation);
        //让popu框获取焦点
        myPopupwindowTwo.setFocusable(true);
        myPopupwindowTwo.setOutsideTouchable(true);
        myPopupwindowTwo.setClippingEnabled(false);
        myPopupwindowTwo.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myPopupwindowTwo.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        myPopupwindowTwo.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Three-choice pay-time dialog that maps positions 0, 1 and 2 to a delay of "0", "7" or "15"
     * days and re-checks the button. The pay-time row's click handler does not call it.
     */
    private void payTime() {
        ArrayList<String> mDatas = new ArrayList<>();
        // 重置数据
        mDatas.add("帮工结束立即支付");
        // Position order matters: the switch below maps position 1 to "7" and position 2 to "15".
        mDatas.add("延后7天支付");
        mDatas.add("延后15天支付");

        // 条件选择弹窗
        SelectHelperUtils.selectMoreTypeDialog(DingBanActivity.this, mDatas, new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
            @Override
            public void onClick(View view, int postion) {
                Log.e("qwe", "选择条件点击了-----------------------------");
                dingBanBinding.tvPayTime.setText(mDatas.get(postion));
                dingBanBinding.tvPayTime.setTextColor(getResources().getColor(R.color.yellow_color));
                // Positions 1 and 2 give a non-zero delay, which sends the next button down the
                // direct offline-submit branch.
                switch (postion) {
                    case 0:
                        commitDingBanBean.setPayDeleyDays("0");
                        Log.e(TAG, "添加支付时间 " + String.valueOf(commitDingBanBean));
                        break;
                    case 1:
                        commitDingBanBean.setPayDeleyDays("7");
                        Log.e(TAG, "添加支付时间 " + String.valueOf(commitDingBanBean));
                        break;
                    case 2:
                        commitDingBanBean.setPayDeleyDays("15");
                        Log.e(TAG, "添加支付时间 " + String.valueOf(commitDingBanBean));
                        break;
                }
                checkIfCanCommit();
            }
        });
    }


    /**
     * Remark dialog with two preset tags. The saved remark is preselected, and confirm stores the
     * chosen tags as one comma-joined note.
     */
    private void addMoreMessage() {
        RemarkDialog remarkDialog = new RemarkDialog(this, R.style.Dialog_FS);
        // 设置内容
        ArrayList<String> arrayList = new ArrayList<>();
        // These two tags are the options offered in the dialog.
        arrayList.add("有证");
        arrayList.add("无证");
        remarkDialog.setMoreMessage(arrayList);
        // Passes the current note so the dialog can show earlier choices as selected.
        remarkDialog.setChooseMessage(commitDingBanBean.getMoreMessage());
        // 确定回调
        remarkDialog.setSureOnclickListener(new RemarkDialog.onSureOnclickListener() {
            @Override
            public void onYesClick(ArrayList<String> contentString) {
                Log.e(TAG, "确定点击了-----------------");
                // selectDataList mirrors the last confirmed selection.
                selectDataList.clear();
                selectDataList.addAll(contentString);
                String moreMessage = "";
                // Joins the tags with commas and no trailing comma. For example ["有证", "无证"] gives
                // "有证,无证", ["有证"] gives "有证", and an empty list gives "".
                for (int i = 0; i < contentString.size(); i++) {
                    //添加后拼接数据
                    String s =contentString.get(i);
                    if (i != contentString.size()-1) {
                        moreMessage += s + ",";
                    } else {
                        moreMessage += s;
                    }
                }
                commitDingBanBean.setMoreMessage(moreMessage);
                Log.e(TAG,"onYesClick:添加备注后 "+ String.valueOf(commitDingBanBean));
                Log.e(TAG, "onYesClick: 拼接后的备注内容" + moreMessage);
                remarkDialog.dismiss();
                // An empty note returns the row to its placeholder. The remark is not one of the
                // fields checkIfCanCommit tests.
                if (!moreMessage.isEmpty()) {
                    dingBanBinding.tvAddMore.setText("已添加备注");
                    dingBanBinding.tvAddMore.setTextColor(getResources().getColor(R.color.yellow_color));
                } else {
                    dingBanBinding.tvAddMore.setText("备注(可不填)");
                    dingBanBinding.tvAddMore.setTextColor(getResources().getColor(R.color.tv_8));
                }
                checkIfCanCommit();

            }
        });
        // 取消回调
        remarkDialog.setCancelOnclickListener(new RemarkDialog.onCancelOnclickListener() {
            @Override
            public void onCancelClick() {
                remarkDialog.dismiss();
            }
        });
        remarkDialog.show(this);
    }

    /**
     * Sends the bean as form parameters with the login token from SharedPreferences. Response code
     * 0 opens the order bill screen with the returned order id and closes this screen. Other codes
     * show messages, log the user out or offer a top-up.
     */
    public void commitOrder(CommitDingBanBean commitDianBean) {
        Log.e(TAG, "发布订单时commitDianBean "+commitDianBean );
        // The token is the stored "alc" value with ".4" appended.
        String alc = SPUtils.get(this, "alc", "") + ".4";
        // A result that is only the appended suffix counts as not logged in, and no request is
        // sent.
        if(alc.equals(".4")){
            Toast.makeText(this, "您还没有登录哦~", Toast.LENGTH_SHORT).show();
        }else {
            // Keys are the server's field names. Each value is read from the bean as a string.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("alc", alc);
            map.put("wnum", commitDianBean.getWorkNumber());
            map.put("unit_price", commitDianBean.getDayMoney());
            map.put("overtime_unit",commitDianBean.getSumTravelPrices());

            map.put("wdays", commitDianBean.getWorkDays());
            map.put("province", commitDianBean.getProvinceCode());
            map.put("city", commitDianBean.getCityCode());
            map.put("taddress", commitDianBean.getWorkAddress());
            map.put("tlongitude", commitDianBean.getLongitude());
            map.put("tlatitude", commitDianBean.getLatitude());
            // Appends ":00" to the picked work time string, which adds a seconds field.
            map.put("begin_time", commitDianBean.getWorkTime()+":00");
            map.put("wtype", commitDianBean.getBigWorkTypeId());
            map.put("pay_days", commitDianBean.getPayDeleyDays());
            map.put("stay", commitDianBean.getWelfareType());
            // stay_info is sent only with stay "1", the lodging options. "0" sends no info.
            if (commitDianBean.getWelfareType().equals("1")){
                map.put("stay_info",commitDianBean.getWelfareInfo());
            }
            map.put("note", commitDianBean.getMoreMessage());
            map.put("mobile", commitDianBean.getPhoneNumber());
            map.put("name", commitDianBean.getBossName());
            map.put("pay_offline", commitDianBean.getPayMethodUpOrDown());

            map.put("client_id",Constant.phoneID);
            map.put("client_name",Constant.phoneName);

            // Puts the same token under "alc" a second time, which overwrites the first entry with
            // the same value.
            map.put("alc", alc);
            currentOrderUrl = HttpUtil.dingOrder;

            // Runs the POST with OkHttpUtils. Both callbacks below show toasts and start
            // activities directly.
            OkHttpUtils.post()
                    .url(currentOrderUrl)
                    .params(map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG, "onError: 发布订单"+e.getMessage() );
                            Toast.makeText(DingBanActivity.this, "发布订单失败，请检查网络是否可用~", Toast.LENGTH_SHORT).show();
                        }


                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e(TAG, "onResponse:发布订单 " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("message");

                                // Dispatches on the numeric code in the JSON response. A body that
                                // is not JSON, or lacks "code" or "message", goes to the catch
                                // block and shows nothing to the user.
                                switch (code) {
                                    case 0:
                                            Toast.makeText(DingBanActivity.this, "顶班订单发布成功~~~", Toast.LENGTH_SHORT).show();
                                            // Success: the order id from the parsed body goes to
                                            // TopOrderBillActivity, and finish() closes this
                                            // screen.
                                            BangGongOrderInfoBean orderInfoBean = new Gson().fromJson(response, BangGongOrderInfoBean.class);
                                            Intent intent = new Intent(DingBanActivity.this, TopOrderBillActivity.class);
                                            intent.putExtra("order_id", String.valueOf(orderInfoBean.getData().getOrder_id()));
                                            startActivity(intent);
                                            finish();
                                        break;
                                    case 600:
                                        Toast.makeText(DingBanActivity.this, msg, Toast.LENGTH_SHORT).show();
                                        break;
                                    // Code 601 does nothing.
                                    case 601:
                                        break;
                                    // Code 409 shows the message through the application context
                                    // and then calls ActivityUtils.loginOut.
                                    case 409:
                                        Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                                        ActivityUtils.loginOut(DingBanActivity.this);
                                        break;
                                    // Code 903 shows the message and then a popup about a minimum
                                    // balance of 30. Confirming it opens MyWalletActivity.
                                    case 903:
                                        Toast.makeText(DingBanActivity.this, msg, Toast.LENGTH_SHORT).show();
                                        ActivityUtils.showPopuwindow(getWindow().getDecorView(), DingBanActivity.this, "您的余额不能少于30元整,是否现在去充值？", "取消", "确定", new OnPopupCloseListener() {
                                            @Override
                                            public void onCancel(PopupWindow popupWindow, String data) {
                                                popupWindow.dismiss();
                                            }

                                            @Override
                                            public void onSure(PopupWindow popupWindow, String data) {
                                                popupWindow.dismiss();
                                                Intent intent1 = new Intent(DingBanActivity.this, MyWalletActivity.class);
                                                startActivity(intent1);
                                            }
                                        });
                                        break;
                                    // Code 403 with the message "开工时间错误" gets a clearer prompt to
                                    // pick a start time later than now. Other 403 messages are
                                    // shown as they are.
                                    case 403:
                                        if (msg.equals("开工时间错误")){
                                            Toast.makeText(DingBanActivity.this, "开工时间不能小于当前时间，请重新选择！", Toast.LENGTH_SHORT).show();
                                        }else {
                                            Toast.makeText(DingBanActivity.this, msg, Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                    default:
                                        Toast.makeText(DingBanActivity.this, "顶班订单发布失败~~~", Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            } catch (JSONException e) {
                                // Parse failures are only printed to the log, so the user sees no
                                // feedback.
                                e.printStackTrace();
                            }
                        }

                    });
        }
    }

    /**
     * 计算车费
     */
    public void setTravelFare() {
        // Computes a car count and a car fare from the unit price, the number of workers, the
        // lodging type and the days. It shows them on the overtime row and stores them in the
        // bean. It skips everything when the unit price is -1 or any string input is empty.
        int unit_price = commitDingBanBean.getUnit_price();
        String workNumber = commitDingBanBean.getWorkNumber();
        String welfareType = commitDingBanBean.getWelfareType();
        String workDays = commitDingBanBean.getWorkDays();
        if (unit_price != -1 &&
                !TextUtil.isEmpty(workNumber) && !TextUtil.isEmpty(welfareType) && !TextUtil.isEmpty(workDays)
        ) {
            int carNumber = 0;
            int travelFare = 0;
            // Fewer than 4 workers need no car, 4 to 7 need one, and 8 or more need ceil(n/7).
            if (Integer.valueOf(workNumber) < 4) {
                carNumber = 0;
            } else if (Integer.valueOf(workNumber) >= 4 && Integer.valueOf(workNumber) < 8) {
                carNumber = 1;
            } else {
                // Integer division plus one more car for any remainder. For example 15 workers
                // give 15/7 = 2, remainder 1, so 3 cars, and 14 workers give exactly 2.
                carNumber = Integer.valueOf(workNumber) / 7;
                if (Integer.valueOf(workNumber) % 7 > 0) {
                    carNumber = carNumber + 1;
                }
            }
            // With stay "1" the fare is charged once. Otherwise it is charged per work day. For
            // example unit price 50, 3 cars and 5 days give 750 without lodging and 150 with
            // lodging.
            if (welfareType.equals("1")){
                travelFare = unit_price * carNumber * 1 ;
            }else {
                travelFare = unit_price * carNumber * Integer.valueOf(workDays);
            }
            // A fare of zero shows "无车费" rather than "0元".
            if (travelFare==0){
                dingBanBinding.tvTravelMoney.setText("无车费");
            }else {
                dingBanBinding.tvTravelMoney.setText(travelFare + "元");
            }
            dingBanBinding.tvTravelMoney.setTextColor(getResources().getColor(R.color.yellow_color));
            // This writes sumTravelPrices, the same bean field the overtime popup uses for its
            // hourly rate.
            commitDingBanBean.setCarNumber(carNumber + "");
            //车费总金额
            commitDingBanBean.setSumTravelPrices(travelFare+"");
        }
    }

    /**
     * 计算订单总价：底价 × 用工天数 × 用工人数
     */
    public void setOrderSunFare() {

        // Overtime is in the guard but not in the product. The total appears only after an
        // overtime choice as well as a price, days and workers.
        String sumTravelPrices = commitDingBanBean.getSumTravelPrices();
        String dayMoney = commitDingBanBean.getDayMoney();
        String workDays = commitDingBanBean.getWorkDays();
        String workNumber = commitDingBanBean.getWorkNumber();
        if (!TextUtil.isEmpty(sumTravelPrices) && !TextUtil.isEmpty(dayMoney)
                && !TextUtil.isEmpty(workDays) && !TextUtil.isEmpty(workNumber)) {
            // Total is the daily price times days times workers. For example 200 × 5 × 3 = 3000.
            // The product is an int, so very large inputs would overflow.
            int sumPrice = (Integer.valueOf(dayMoney) * Integer.valueOf(workDays)) * Integer.valueOf(workNumber) ;
            LogUtils.e(TAG, "getOrderSumPrices:订单价格总价 ===订单总价：" + sumPrice);
            // The amount is coloured through an HTML font tag and rendered with Html.fromHtml.
            String orderPriceString = "总价<font color='#FE552E'>" + sumPrice + "</font>元";
            dingBanBinding.tvOrderPrices.setText(Html.fromHtml(orderPriceString));
            // Shows the help icon and replaces the placeholder text, which lets the total-price
            // row open the detail page.
            dingBanBinding.ivOrderWhy.setVisibility(View.VISIBLE);
            commitDingBanBean.setSumPrices(sumPrice+"");//保存订单总价
        }
    }

    //显示支付方式弹窗
    private void showOrderPayMethodDialog() {
        // Online ("0") is the default, so confirming without tapping either icon submits online
        // payment.
        commitDingBanBean.setPayMethodUpOrDown("0");
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        //设置外围布局
        View view = View.inflate(this, R.layout.dialog_pay_method, null);
        ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        ImageView iv_up = (ImageView) view.findViewById(R.id.iv_up);
        ImageView iv_down = (ImageView) view.findViewById(R.id.iv_down);
        TextView tv_commit = (TextView) view.findViewById(R.id.tv_commit);
        dialog.setContentView(view);
        // The dialog ignores the back key but still closes on an outside tap. Either way it closes
        // without submitting.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置宽度
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.75f);

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The two icons act as a radio pair: each tap swaps both images and sets "0" for online or
        // "1" for offline.
        iv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_up.setImageResource(R.mipmap.icon_pay_up_red);
                iv_down.setImageResource(R.mipmap.icon_pay_down_gray);
                commitDingBanBean.setPayMethodUpOrDown("0");
                Log.e(TAG,  "onClick:选择支付方式 线上 "+String.valueOf(commitDingBanBean) );
            }
        });

        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_up.setImageResource(R.mipmap.icon_pay_up_gray);
                iv_down.setImageResource(R.mipmap.icon_pay_down_red);
                commitDingBanBean.setPayMethodUpOrDown("1");
                Log.e(TAG, "onClick:选择支付方式 线下 "+String.valueOf(commitDingBanBean) ); //1表示线下
            }
        });

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checks that a location fix produced a city, because the order needs its codes
                // and address. The dialog is dismissed either way.
                if (currentCity.isEmpty()){
                    Toast.makeText(DingBanActivity.this, "无法使用定位功能~", Toast.LENGTH_SHORT).show();
                }else{
                    commitOrder(commitDingBanBean);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

   //刷新的时候 重新设置的值
    private void refreshUIData(){
        // Resets every row label to the exact placeholder text that checkIfCanCommit compares
        // against, then runs that check. The bean itself was already cleared by the tab listener.
        dingBanBinding.tvPersonNumber.setText("用工人数");
        dingBanBinding.tvPersonNumber.setTextColor(getResources().getColor(R.color.tv_8));
        dingBanBinding.tvPrice.setText("底价(元/人)");
        dingBanBinding.tvPrice.setTextColor(getResources().getColor(R.color.tv_8));
        dingBanBinding.tvWorkDays.setText("用工天数");
        dingBanBinding.tvWorkDays.setTextColor(getResources().getColor(R.color.tv_8));
        dingBanBinding.tvWorkDate.setText("开工时间");
        dingBanBinding.tvWorkDate.setTextColor(getResources().getColor(R.color.tv_8));
        dingBanBinding.tvTravelMoney.setText("加班费");
        dingBanBinding.tvTravelMoney.setTextColor(getResources().getColor(R.color.tv_8));
        dingBanBinding.tvWelfare.setText("住宿");
        dingBanBinding.tvWelfare.setTextColor(getResources().getColor(R.color.tv_8));
        dingBanBinding.tvPayTime.setText("支付时间");
        dingBanBinding.tvPayTime.setTextColor(getResources().getColor(R.color.tv_8));
        dingBanBinding.tvAddMore.setText("备注(可不填)");
        dingBanBinding.tvAddMore.setTextColor(getResources().getColor(R.color.tv_8));
        dingBanBinding.tvReviseContact.setText("修改联系人(可不填)");
        dingBanBinding.tvReviseContact.setTextColor(getResources().getColor(R.color.tv_8));
        dingBanBinding.tvOrderPrices.setText("总价计算中...");
        dingBanBinding.tvOrderPrices.setTextColor(getResources().getColor(R.color.tv_8));
        dingBanBinding.ivOrderWhy.setVisibility(View.INVISIBLE);
        // Since the labels now hold placeholders, this disables the next button until the fields
        // are filled again.
        checkIfCanCommit();

    }

    /**
     * 检测必填信息是否填写完整，并设置提交按钮状态
     */
    private void checkIfCanCommit(){
        // canCommit is set to true when any required label still shows its placeholder, and in
        // that case the button is disabled.
        boolean canCommit = false;
        // Seven rows are required: workers, price, days, start time, overtime, lodging and pay
        // time. Contact, remark and total are not checked, so they can stay at their placeholders.
        if (dingBanBinding.tvPersonNumber.getText().equals("用工人数")
                || dingBanBinding.tvPrice.getText().equals("底价(元/人)")
                || dingBanBinding.tvWorkDays.getText().equals("用工天数")
                || dingBanBinding.tvWorkDate.getText().equals("开工时间")
                || dingBanBinding.tvTravelMoney.getText().equals("加班费")
                || dingBanBinding.tvWelfare.getText().equals("住宿")
                || dingBanBinding.tvPayTime.getText().equals("支付时间")
        ) {
            canCommit = true; //不可以点击
        }

        // A placeholder left gives the grey background and a disabled button. Otherwise the button
        // gets the active background and is enabled.
        if (canCommit){
            Log.e(TAG, "checkIfJumpNext: 没有跳转");
           dingBanBinding.btNext.setBackgroundResource(R.drawable.beginbuttonorder);
           dingBanBinding.btNext.setEnabled(false);
        }else {
            Log.e(TAG, "checkIfJumpNext: 跳转了");
            dingBanBinding.btNext.setBackgroundResource(R.drawable.buttonorder);
            dingBanBinding.btNext.setEnabled(true);
           //可以提交
        }
    }


    /**
     *
     * @return 判断是否可显示 加班费 true不可点击
     */
    private boolean checkIfCanChooseTravelPrices(){
        // Returns true while the workers, days or lodging label still shows its placeholder.
        return dingBanBinding.tvPersonNumber.getText().equals("用工人数")
                || dingBanBinding.tvWorkDays.getText().equals("用工天数")
                || dingBanBinding.tvWelfare.getText().equals("住宿");
    }

}

/*
 * Collects one labor order on a single screen (worker count or site area, base price, duration,
 * start time, travel fee, lodging, payment delay, notes and contact) into a CommitDianBean and
 * posts it to one of three endpoints chosen by the "from" extra (1, 2 or 3). onCreate reads
 * "from", then initData fetches work-type ranges from the server and starts two Baidu location
 * clients: one fills the address and region codes, the other moves the map. When the work-type
 * response arrives it builds the type tabs and stores the min/max/step ranges that every picker
 * popup reads. Each picker's confirm handler writes the bean, updates its row label, recomputes
 * the travel fee and the total, and calls checkIfCanCommit, which enables the next button only
 * once no row still shows its placeholder text. Because completion is judged by comparing label
 * text, the placeholder strings in initData, refreshUIData and the check methods must stay
 * identical.
 */
package com.tordanix.boss.dotwork;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.obritor.library.utils.SelectHelperUtils;
import com.obritor.library.view.SelectMoreTypeDialogNew;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.OnGetUserInfoListener;
import com.tordanix.boss.Interface.OnPopupCloseListener;
import com.tordanix.boss.activity.home.AlterPeresonActivity;
import com.tordanix.boss.activity.my.MyWalletActivity;
import com.tordanix.boss.activity.my.VipRechargeActivity;
import com.tordanix.boss.activity.worker.OrderBillActivity;
import com.tordanix.boss.bean.AboutCityBean;
import com.tordanix.boss.bean.BangGongOrderInfoBean;
import com.tordanix.boss.bean.CommitDianBean;
import com.tordanix.boss.bean.DianGongOrderInfoBean;
import com.tordanix.boss.bean.WorkTypeNewBean;
import com.tordanix.boss.dialog.RemarkDialog;
import com.tordanix.boss.dotwork.activity.ContractorOrderBillActivity;
import com.tordanix.boss.dotwork.activity.DotOrderBillActivity;
import com.tordanix.http.HttpUtil;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.DataBaseUtils;
import com.tordanix.utils.DateChooseUtils;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ScreenSizeUtils;
import com.tordanix.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All form state lives in fields of this activity. Every row tap is routed through the single
 * onClick below, using the listeners registered in initOnclick.
 */
public class DotWorkNewActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "DotWorkNewActivity";
    private ImageView ivBack;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private RelativeLayout reRunText;
    private TextView tvAddress, tvMessage;
    private RelativeLayout relativelayoutNumber, relativelayoutPrice, relativeLayoutWorkDays, relativeLayoutWorkDate, relativeLayoutTravelMoney, relativeLayoutWelfare,
            relativeLayoutPayTime, relativeLayoutAddMore, relativeLayoutReviseContact, relativeLayoutOrderPrices;
    private TextView tvNumber, tvPrices, tvWorkDays, tvWorkDate, tvTravelMoney, tvWelfare, tvPayTime, tvAddMore, tvReviseContact, tvOrderPrices, tvTitle, tvPersonNumber;
    private Button btNext;
    private int group_type = 1;
    private int workType = 1;
    /**
     * These three PopupWindow fields are replaced each time their popup is built. Their click
     * handlers dismiss through the field, so only the most recently opened popup of each kind can
     * be closed this way. myPopuwindow is shared by both showPopuwindow and
     * showPopuwindowXiaoBaogong.
     */
    private PopupWindow myPopuwindow;
    private PopupWindow myPopupwindowTwo;
    private PopupWindow myPopuwindwoThree;
    private int popupType = 1;//1人数，2工价
    /**
     * personNumber, prices, workArea and unitAreaPirces are scratch values. The picker listeners
     * write them while the user scrolls, and notifyDataChange or the worker-count confirm handler
     * copies them into the bean only when the user confirms.
     */
    private int personNumber = 0;
    private int prices = 0;
    private int workArea = 0;
    private int unitAreaPirces = 0;

    /**
     * Set when a number popup is built (1 or 2 in showPopuwindow, 3 or 4 in
     * showPopuwindowXiaoBaogong) and read by the confirm handler. It therefore always describes
     * the popup that was opened last.
     */
    private int changeType = 1;//1人数 2工价 3小包工面积 4小包工单价
    private ImageView ivPersonNumber, ivOrderWhy;
    /**
     * The contact editor returns under REQUEST_CODE and the address search under REQUEST_CODE_2.
     * onActivityResult tells the two apart by these values.
     */
    private int REQUEST_CODE = 1;
    private int REQUEST_CODE_2 = 2;
    private String chooseData = "";

    /**
     * Holds the note options from the last confirmed note dialog. It is cleared and refilled on
     * every confirm.
     */
    public ArrayList<String> selectDataList = new ArrayList<>();

    //百度地图相关
    public String currentCity = "";
    /**
     * Drives only the map display (location dot, marker, first camera move). It is registered on
     * the second client that initMap creates.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * initMap reassigns mLocationClient to a new client. mAddressLocationClient keeps the first
     * one, so the address listener can stop it and onDestroy can stop both.
     */
    private LocationClient mLocationClient;
    private LocationClient mAddressLocationClient;
    private BDLocationListener mBDLocationListener;
    /**
     * Cleared on the first map callback, so the camera animates to the user's position only once
     * and the error toasts appear at most once.
     */
    private boolean isFirstLoc = true;
    private LatLng latLng;
    private TabLayout tabItem;
    private String[] bigWorkTypeList = new String[]{"木工", "泥工", "钢筋工", "架子工", "水电工", "电焊工", "小工"};


    //新接口
    private CommitDianBean commitDianBean;
    private WorkTypeNewBean workTypeBean;
    /**
     * Holds the id of the selected tab's LstBean, not the tab index. It defaults to the first
     * entry's id and selects which price range and note list apply.
     */
    private int bigWorkType = 1;
    private String travelPrice = "";
    /**
     * Starts true and gates the next button. When it is false, a toast asks for a later start time
     * instead of continuing.
     */
    private boolean isTimeTrue = true;
    /**
     * Becomes true only when the work-type response contains at least one lst entry. The price
     * popup, and the mode 3 note list, are blocked until then.
     */
    private boolean hasTypePricesData = false;
    private int currentTabPosition = 0;
    private String currentOrderUrl;
    /**
     * Holds the region code string found for the located city. It is handed to the address search
     * screen as "sumCode".
     */
    private String sumCode;
    /**
     * Holds the lodging labels of the last lodging popup. The confirm handler indexes it with the
     * picker value.
     */
    private String[] welfareTypeCopy;
    /**
     * Each min/max/grad triple comes from the work-type response. Picker lists are built as min,
     * min+grad, and so on while the value is below max, then max itself. For example, min 100, max
     * 300, grad 100 gives 100, 200, 300; min 0, max 100, grad 30 gives 0, 30, 60, 90, 100.
     */
    private int pricesTravelMax;
    private int pricesTravelMin;
    private int pricesTravelGrad;
    private int workDaysMax;
    private int workDaysMin;
    private int workDaysGrad;
    private int unitAreaPricesMax;
    private int unitAreaPricesMin;
    private int unitAreaPricesGrad;
    private int workAreaMax;
    private int workAreaMin;
    private int workAreaGrad;
    /**
     * Per-vehicle fee from the server. getOrderSumPricesAuto and getXiaoBaoGongSumTravelPricesAuto
     * multiply it by the computed car count.
     */
    private int unit_price;//每辆每天的费用
    /**
     * Work-type entries from the server. Each entry carries an id, a name for its tab, a day price
     * range (day, daymax, grad) and a sub list used for mode 3 notes.
     */
    private List<WorkTypeNewBean.DataBean.LstBean> lstBeen;
    /**
     * onCreate overwrites this with the intent extra. A missing extra gives -1, which matches none
     * of the mode branches in initData.
     */
    private int from = 1;//1:发布帮工 2：发布点工 3:发布小包工
    GeoCoder geoCoder = GeoCoder.newInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dot_work_new);
        // On API 19 and above, both system bars are made translucent so the layout can draw under
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        from = getIntent().getIntExtra("from", -1);

        Constant.initNUm = 1;
        // initView must run first. initData writes into the views it looks up, and the location
        // and network callbacks it starts also touch those views.
        initView();
        initData();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tabItem = findViewById(R.id.tab_item);
        tvMessage = findViewById(R.id.tv_message);
        ivBack = findViewById(R.id.iv_back);
        mMapView = findViewById(R.id.bmapView);
        reRunText = findViewById(R.id.rl_tv);
        tvAddress = findViewById(R.id.tv_address);
        relativelayoutNumber = findViewById(R.id.rl_person_number);
        relativelayoutPrice = findViewById(R.id.rl_price);
        relativeLayoutWorkDays = findViewById(R.id.rl_work_days);
        relativeLayoutWorkDate = findViewById(R.id.rl_work_date);
        relativeLayoutTravelMoney = findViewById(R.id.rl_travel_money);
        relativeLayoutWelfare = findViewById(R.id.rl_welfare);
        relativeLayoutPayTime = findViewById(R.id.rl_pay_time);
        relativeLayoutAddMore = findViewById(R.id.rl_add_more);
        relativeLayoutReviseContact = findViewById(R.id.rl_revise_contact);
        relativeLayoutOrderPrices = findViewById(R.id.rl_order_prices);

        tvNumber = findViewById(R.id.tv_person_number);
        tvPrices = findViewById(R.id.tv_price);
        tvWorkDays = findViewById(R.id.tv_work_days);
        tvWorkDate = findViewById(R.id.tv_work_date);
        tvTravelMoney = findViewById(R.id.tv_travel_money);
        tvWelfare = findViewById(R.id.tv_welfare);
        tvPayTime = findViewById(R.id.tv_pay_time);
        tvAddMore = findViewById(R.id.tv_add_more);
        tvReviseContact = findViewById(R.id.tv_revise_contact);
        tvOrderPrices = findViewById(R.id.tv_order_prices);
        ivPersonNumber = findViewById(R.id.im_person);
        ivOrderWhy = findViewById(R.id.iv_order_why);

        // In mode 3 the count row holds site area, so its icon changes. The notes row starts with
        // the "required" label, which checkIfCanCommit treats as unfilled for mode 3.
        if (from == 3) {
            ivPersonNumber.setBackgroundResource(R.mipmap.icon_baogong_area);
            tvAddMore.setText("备注(必填)");
        }

        btNext = findViewById(R.id.bt_next);
        // In mode 1 the payment time cannot be chosen. Giving the row a non-placeholder label here
        // is what lets checkIfCanCommit pass for mode 1, and commitOrder always sends pay_days "0"
        // for it.
        if (from == 1) {
            tvPayTime.setText("帮工结束立即支付");
            tvPayTime.setTextColor(getResources().getColor(R.color.yellow_color));
        }
        initOnclick();
    }

    private void initOnclick() {
        // A TextView with marquee ellipsizing only scrolls while it is selected. Selecting it here
        // lets the notice text scroll without needing focus.
        tvMessage.setSelected(true);
        ivBack.setOnClickListener(this);
        reRunText.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        relativelayoutNumber.setOnClickListener(this);
        relativelayoutPrice.setOnClickListener(this);
        relativeLayoutWorkDays.setOnClickListener(this);
        relativeLayoutWorkDate.setOnClickListener(this);
        relativeLayoutTravelMoney.setOnClickListener(this);
        relativeLayoutWelfare.setOnClickListener(this);
        relativeLayoutPayTime.setOnClickListener(this);
        relativeLayoutAddMore.setOnClickListener(this);
        relativeLayoutReviseContact.setOnClickListener(this);
        relativeLayoutOrderPrices.setOnClickListener(this);
        btNext.setOnClickListener(this);
    }

    /**
     * Sets the title and the per-mode placeholder labels, creates the bean, then starts the
     * work-type request and the map. Both of those report back asynchronously, so the range fields
     * stay 0 and hasTypePricesData stays false until the response arrives.
     */
    private void initData() {


        // Mode 3 repurposes rows: the work-days row becomes the worker-count row, and the
        // worker-count row becomes site area. The price label switches to per square metre. These
        // same strings are what the check methods compare against.
        if (from == 1) {
            tvTitle.setText("发布帮工");
            tvWorkDays.setText("用工天数");
        } else if (from == 2) {
            tvTitle.setText("发布点工");
            tvWorkDays.setText("用工月数");
        } else if (from == 3) {
            tvTitle.setText("发布小包工");
            tvWorkDays.setText("用工人数");
            tvNumber.setText("工地面积");
            tvPrices.setText("底价(元/平方米)");
        }

        // Must exist before getWorkTypeData and initBaibuMap start, because both of their
        // callbacks write into the bean.
        commitDianBean = new CommitDianBean();
        Log.e(TAG, "initData: " + commitDianBean);

        getWorkTypeData();

        initBaibuMap();


    }


    //发布订单界面的点击
    @Override
    public void onClick(View view) {
        // Single dispatcher for every row registered in initOnclick. Each picker row opens a popup
        // whose confirm handler fills the bean and re-runs the checks.
        switch (view.getId()) {
            case R.id.bt_next://去确认订单信息页面
                LogUtils.e(TAG, "点击跳转到下一步");

                // A user who is not logged in is sent to SMS login. A logged-in user must also
                // pass the start-time flag and the real-name status before the payment-method
                // dialog opens.
                if (ActivityUtils.isLogin()) {
                    if (isTimeTrue) {
                        //进行实名认证审核状态的判断
                        ActivityUtils.getCurrentUserInfo(new OnGetUserInfoListener() {
                            @Override
                            public void realIdAndVipStatus(int status, boolean isVipUp) {
                                Log.e(TAG, "realIdAndVipStatus: " + status);
                                switch (status) {
                                    case -1://未实名认证
                                        Toast.makeText(DotWorkNewActivity.this, "实名认证信息不完整，或尚未进行实名认证！", Toast.LENGTH_SHORT).show();
                                        ActivityUtils.showRealIdSureDialog(DotWorkNewActivity.this);
                                        break;
                                    case 0://正在审核中
                                    case 1://正在审核中
                                        Toast.makeText(DotWorkNewActivity.this, "实名认证正在审核中，通过后才能发单哦！", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 2://已通过审核人
                                        showOrderPayMethodDialog();
                                        break;
                                    case 3://未通过审核人
                                        Toast.makeText(DotWorkNewActivity.this, "实名认证审核失败，请重新上传个人信息！", Toast.LENGTH_SHORT).show();
                                        ActivityUtils.showRealIdSureDialog(DotWorkNewActivity.this);
                                        break;
                                }
                            }

                            @Override
                            public void getFailed(String errorMsg) {
                                Toast.makeText(DotWorkNewActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        Toast.makeText(this, "所选开工时间早于当前时间，或距离当前时间较近，请重新选择", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    startActivity(new Intent(this, SMSLoginActivity.class));
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_tv://滚动公告信息

                /**弹出规则说明*/
                LogUtils.e(TAG, "滚动text被点击");
                alertMessageDialog();
                break;

            case R.id.tv_address://主界面上的地址
                LogUtils.e(TAG, "模糊搜索被点击");
                // The search screen is scoped to the located city, so it cannot open before
                // MyBDLocationListener has set currentCity.
                if (currentCity.isEmpty()) {
                    Toast.makeText(this, "无法使用定位功能~", Toast.LENGTH_SHORT).show();
                } else {
                    //进入地图模糊搜索模式
                    Intent intent = new Intent(this, AboutCityListActivity.class);
                    // The result comes back under REQUEST_CODE_2. onActivityResult then replaces
                    // the bean's address, coordinates and region codes.
                    intent.putExtra("currentCity", currentCity);
                    intent.putExtra("sumCode", sumCode);
                    intent.putExtra("from", 2);
                    startActivityForResult(intent, REQUEST_CODE_2);
                }
                break;


            case R.id.rl_add_more:
                LogUtils.e(TAG, "onClick: 输入添加备注被点击");
                addMoreMessage();
                break;
            case R.id.rl_order_prices:

                // The detail screen opens only after getOrderSumPrices has replaced the
                // "calculating" placeholder that refreshUIData sets.
                if (!tvOrderPrices.getText().toString().equals("总价计算中...")) {
                    LogUtils.e(TAG, "onClick: 输入总报价被点击");
                    Intent intent = new Intent(this, PriceDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The bean is passed by serialization. The mode travels as a String under
                    // "from", unlike the int extras used elsewhere.
                    bundle.putSerializable("commitDianBean", commitDianBean);
                    bundle.putString("from", from + "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                break;
            case R.id.rl_pay_time:
                LogUtils.e(TAG, "onClick: 输入支付时间被点击");
                // Mode 1 keeps the fixed label set in initView. Modes 2 and 3 offer their own
                // delay lists.
                if (from == 1) {
                    //帮工的支付时间固定，不可选择
                } else if (from == 2) {
                    payTime();
                } else if (from == 3) {
                    payTimeBao();
                }

                break;
            case R.id.rl_person_number:
                LogUtils.e(TAG, "onClick: 输入用工人数被点击");
                // Mode 3 opens the site-area picker on this row. Other modes open the three-wheel
                // worker-count picker.
                if (from == 3) {
                    showPopuwindowXiaoBaogong(view, 1);
                } else {
                    showPopuwindow(view, 1);
                }

                break;
            case R.id.rl_price:
                LogUtils.e(TAG, "onClick: 输入用工底价被点击");
                // The base-price list is built from lstBeen, so the popup is refused until the
                // work-type response has set hasTypePricesData.
                if (hasTypePricesData) {
                    if (from == 3) {
                        showPopuwindowXiaoBaogong(view, 2);
                    } else {
                        showPopuwindow(view, 2);
                    }
                } else {
                    Toast.makeText(this, "无法获取工种价格，请检查网络是否可用", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.rl_revise_contact://修改联系人
                LogUtils.e(TAG, "onClick: 输入修改联系人被点击");
                // The editor opens with the current contact. It reports back with result code 1,
                // which onActivityResult handles under REQUEST_CODE.
                Intent intent = new Intent(this, AlterPeresonActivity.class);
                intent.putExtra("from", 1);
                Bundle bundle = new Bundle();
                bundle.putString("name", commitDianBean.getBossName());
                bundle.putString("phoneNumber", commitDianBean.getPhoneNumber());
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.rl_travel_money:
                LogUtils.e(TAG, "onClick: 总车费被点击");
                //信息未选全时提示，否则弹出车费选择框
                if (checkIfCanChooseTravelPrices()) {

                    // The reminder text depends on the mode. Both buttons only dismiss the
                    // reminder.
                    ActivityUtils.showPopuwindow(view, this, from == 1 ? "请先选择用工人数、用工天数、住宿" : from == 2 ? "请先选择用工人数、用工月数、住宿" : "请选择用工人数、住宿", "取消", "确定", new OnPopupCloseListener() {
                        @Override
                        public void onCancel(PopupWindow popupWindow, String typeName) {
                            popupWindow.dismiss();
                        }

                        @Override
                        public void onSure(PopupWindow popupWindow, String typeName) {
                            popupWindow.dismiss();
                        }
                    });
                } else {
                    showPopupwindowTwo(view, 1);


                }
                break;
            case R.id.rl_welfare:
                LogUtils.e(TAG, "onClick: 住宿方式被点击");
                showPopupwindowTwo(view, 2);
                break;
            case R.id.rl_work_date:
                LogUtils.e(TAG, "onClick: 输入用工日期被点击");
                //弹出时间选择器
                DateChooseUtils.showDatePickerPopupwindow(view, this, new OnPopupCloseListener() {
                    @Override
                    public void onCancel(PopupWindow popupWindow, String typeName) {
                        Log.e(TAG, "onCancel:取消时间选择 " + typeName);
                    }

                    @Override
                    public void onSure(PopupWindow popupWindow, String typeName) {
                        Log.e(TAG, "onSure:确定时间选择 " + typeName);
                        tvWorkDate.setText(typeName);
                        tvWorkDate.setTextColor(getResources().getColor(R.color.yellow_color));
                        commitDianBean.setWorkTime(typeName);
                        Log.e(TAG, "添加开工时间 " + commitDianBean);
                        checkIfCanCommit();
                    }
                });

                break;
            case R.id.rl_work_days:
                LogUtils.e(TAG, "onClick: 输入用工天数被点击");
                // The days row has a different meaning per mode: a server-ranged day list in mode
                // 1, months in mode 2, and worker count in mode 3.
                if (from == 1) {
                    setWorkTimeBang();
                } else if (from == 2) {
                    setWorkTime();
                } else if (from == 3) {
                    showPopupwindowXiaoBaoGong(view);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Mode 3 worker-count picker, offering 1 to 40 workers. Confirm stores the count in the bean,
     * then recomputes the travel fee from the count, then the total, then the button state.
     */
    private void showPopupwindowXiaoBaoGong(View v) {

        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popup_number_picker_xiaobaogong, null, false);
        myPopuwindwoThree = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView textViewCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView textViewSure = (TextView) view.findViewById(R.id.tv_sure);
        tvPersonNumber = (TextView) view.findViewById(R.id.tv_person_number);
        LinearLayout linearLayoutPersonNumber = (LinearLayout) view.findViewById(R.id.ll_person_number);
        LinearLayout linearLayoutContend = (LinearLayout) view.findViewById(R.id.ll_content);
        // One listener serves every element. The panel (ll_content) consumes taps so that touching
        // inside it does not dismiss, while the root handled as rl_popu dismisses.
        View.OnClickListener onClickListener = v1 -> {
            switch (v1.getId()) {
                case R.id.tv_cancel:
                    myPopuwindwoThree.dismiss();
                    break;
                case R.id.tv_sure:
                    myPopuwindwoThree.dismiss();
                    tvWorkDays.setText(personNumber + "人");
                    tvWorkDays.setTextColor(getResources().getColor(R.color.yellow_color));
                    commitDianBean.setWorkNumber(personNumber + "");

                    Log.e(TAG, "添加小包工用工人数后 " + commitDianBean);
                    // The order matters: the fee is set first because getOrderSumPrices adds
                    // sumTravelPrices to the total.
                    getXiaoBaoGongSumTravelPricesAuto(false);
                    getOrderSumPricesAuto();
                    getOrderSumPrices();
                    checkIfCanCommit();
                    break;
                case R.id.rl_popu:
                    myPopuwindwoThree.dismiss();
                    break;
                case R.id.ll_content:
                    Log.e(TAG, "onClick: 背景被点击");
                    break;
                default:
                    break;
            }
            LogUtils.e(TAG, "onClick: 点击了取消popup按钮");
        };
        textViewCancel.setOnClickListener(onClickListener);
        textViewSure.setOnClickListener(onClickListener);
        view.setOnClickListener(onClickListener);
        linearLayoutContend.setOnClickListener(onClickListener);

        NumberPicker numberPickerPrice = (NumberPicker) view.findViewById(R.id.np_ge);
        // The displayed values are "1人" to "40人" at indices 0 to 39, so the count is index + 1.
        // personNumber is reset to 1 to match the wheel's starting index 0 when the user confirms
        // without scrolling.
        ArrayList<String> arrayList = new ArrayList<>();
        int min = 1;
        for (int i = min; i <= 40; i++) {
            arrayList.add(i + "人");
        }

        String[] personArrays = arrayList.toArray(new String[arrayList.size()]);

        personNumber = 1;
        numberPickerPrice.setDisplayedValues(personArrays);
        numberPickerPrice.setWrapSelectorWheel(false);
        numberPickerPrice.setMinValue(0);
        numberPickerPrice.setMaxValue(personArrays.length - 1);
        numberPickerPrice.setValue(0);
        numberPickerPrice.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Both helpers modify private NumberPicker fields through reflection to style the
        // selection divider.
        setNumberPickerDivider(numberPickerPrice);
        setDividerColor(numberPickerPrice);
        numberPickerPrice.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.e(TAG, "onValueChange: " + oldVal + "=======" + newVal);
                // For example, index 5 gives 6 workers.
                personNumber = newVal + 1;
                tvPersonNumber.setText("用工人数（" + personNumber + "人）");
            }
        });
        //popupwindow的各项属性设置
        myPopuwindwoThree.setAnimationStyle(R.style.PopupAnimation);
        // The popup is focusable and touchable outside, so the back key or an outside tap can
        // close it. It is anchored to the bottom of the window across the full screen.
        myPopuwindwoThree.setFocusable(true);//控制弹窗点击屏幕其它部分弹窗是否消失
        myPopuwindwoThree.setOutsideTouchable(true);//控制能否在空白处取消弹窗
        myPopuwindwoThree.setClippingEnabled(false);
        myPopuwindwoThree.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myPopuwindwoThree.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        myPopuwindwoThree.showAtLocation(v, Gravity.BOTTOM, 0, 0);


    }


    /**
     * 处理联系人页面和地址搜索页面的返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both child screens signal success with result code 1. Any other code leaves the bean
        // unchanged, and the extras are read without a null check.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == 1) {
                Bundle bundle = data.getExtras();
                String name = bundle.getString("name");
                String phone = bundle.getString("phone");
                Log.e(TAG, "onActivityResult: 联系人页面返回数值" + name + "======" + phone);
                // Choosing "自己" stores the nickname from preferences as the contact name, while
                // the row still shows the chosen label.
                if (name.equals("自己")) {
                    String realName = (String) SPUtils.get(MyApplication.getAppContext(), "nickname", "");
                    commitDianBean.setBossName(realName);
                    tvReviseContact.setText(name);
                } else {
                    commitDianBean.setBossName(name);
                    tvReviseContact.setText(name);
                }
                commitDianBean.setPhoneNumber(phone);
                tvReviseContact.setTextColor(getResources().getColor(R.color.yellow_color));
                Log.e(TAG, "onActivityResult:添加联系人后" + commitDianBean);
            }
        } else if (requestCode == REQUEST_CODE_2) {
            if (resultCode == 1) {
                Bundle bundle = data.getExtras();
                // The selected place replaces the coordinates that the address location listener
                // stored earlier.
                AboutCityBean cityBean = (AboutCityBean) bundle.getSerializable("cityData");
                commitDianBean.setLongitude(cityBean.getLongitude());
                commitDianBean.setLatitude(cityBean.getLatitude());
                String currentCity = cityBean.getSearchName();
                String sconfigName = cityBean.getCityName();
                String currentCityCode = bundle.getString("currentCityCode");
                // Expects "province_city": part 0 is the province code and part 1 the city code. A
                // value without "_" throws at codeParts[1].
                String[] codeParts = currentCityCode.split("_");
                String workCityCode = codeParts[1];
                String province = codeParts[0];
                commitDianBean.setProvinceCode(province);
                commitDianBean.setCityCode(workCityCode);
                // The label and the submitted address are built the same way: "中国", then the city
                // config name, then the searched place name.
                tvAddress.setText("中国" + sconfigName + currentCity);
                Log.e(TAG, "onActivityResult: 选择结果中返回的城市码" + province + "====" + workCityCode);
                commitDianBean.setWorkAddress("中国" + sconfigName + currentCity);
                Log.e(TAG, "onActivityResult: " + commitDianBean);
                Log.e(TAG, "onActivityResult:返回的城市 " + sconfigName + "===" + currentCity + "===" + currentCityCode + "===" + cityBean.getLongitude() + "===" + cityBean.getLatitude());
            }
        }
    }

    /**
     * 设置NumberPicker 分割线颜色
     *
     * @param np 需要设置分割线的NumberPicker
     */
    private void setDividerColor(NumberPicker np) {
        // The method looks for the private divider drawable field first by scanning the declared
        // fields, then by direct lookup. If neither finds it, the picker keeps its default
        // divider.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        java.lang.reflect.Field selectionDivider = null;
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                selectionDivider = pf;
                break;
            }
        }
        if (selectionDivider == null) {
            try {
                selectionDivider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        if (selectionDivider != null) {
            selectionDivider.setAccessible(true);
            try {
                // Replaces the divider drawable with a solid tintwhite colour.
                selectionDivider.set(np, new ColorDrawable(getResources().getColor(R.color.tintwhite)));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置NumberPicker 分割线高度
     *
     * @param picker
     */
    private void setNumberPickerDivider(NumberPicker picker) {
        // Sets the private divider height to 1 pixel. If the field is not present, the loop ends
        // without changing anything.
        for (Field dividerField : NumberPicker.class.getDeclaredFields()) {
            if (dividerField.getName().equals("mSelectionDividerHeight")) {
                dividerField.setAccessible(true);
                try {
                    dividerField.set(picker, 1);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }

        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Creates the address client with MyBDLocationListener and starts it through getLocation.
     * initMap then creates a second client for the map layer.
     */
    private void initBaibuMap() {
        SDKInitializer.initialize(getApplicationContext());

        mLocationClient = new LocationClient(getApplicationContext());
        mBDLocationListener = new MyBDLocationListener();
        mLocationClient.registerLocationListener(mBDLocationListener);
        // Keeps a reference to the first client, because initMap reassigns mLocationClient to a
        // new instance.
        mAddressLocationClient = mLocationClient;
        getLocation();
        initMap();
    }

    /**
     * Configures the address client with a 5-second interval and address details.
     * MyBDLocationListener stops it after the first result that yields a usable region code.
     */
    public void getLocation() {
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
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

        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);//设置开启方向图标
        option.setIsNeedLocationDescribe(true);//设置是否需要地址描述
        mLocationClient.setLocOption(option);
        mLocationClient.start();

    }

    /**
     * Shows the user's location on the map using a second client that requests results every
     * second with GPS. Results go to MyLocationListener.
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        //地图初始化
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);

        //定位初始化
        mLocationClient = new LocationClient(getApplicationContext());


        //设置locationClientOption
        initLocation();

        //注册LocationListener监听器
        mLocationClient.registerLocationListener(myListener);

        //开启地图定位图层
        mLocationClient.start();
        // Asks for an immediate result instead of waiting for the first interval.
        mLocationClient.requestLocation();

    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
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
        option.setScanSpan(1000);

        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);

        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);

        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false);

        //可选，设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);

        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        option.setEnableSimulateGps(false);
        option.setIsNeedLocationDescribe(true);//设置是否需要地址描述
        option.setIsNeedLocationPoiList(true);//设置是否需要周边POI信息
        option.setOpenGps(true); // 打开gps
        option.setIsNeedAddress(true);

        // Options must be set before initMap calls start on this client.
        mLocationClient.setLocOption(option);
    }

    //位置监听器
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //地图初始化，并定位
            latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            Log.e(TAG, "onReceiveLocation:详细地址二 " + bdLocation.getLocationDescribe());

            MyLocationData build = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();


            mBaiduMap.setMyLocationData(build);

            //为图面添加marker
            ActivityUtils.addMarkToMap(mBaiduMap, build.latitude, build.longitude);


            //移动至定位地点
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();

                //地图设置定位点为中心点
                //设置缩放比例，更新地图状态
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                    //GPS定位结果
                } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(DotWorkNewActivity.this, "手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                    //网络定位结果
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                    Toast.makeText(DotWorkNewActivity.this, "网络错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                    Toast.makeText(DotWorkNewActivity.this, "服务器错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
                    //离线定位结果
                }
            }
        }
    }


    //弹出标线选择对话框进行选择
    private void showPopuwindow(View v, int popupType) {

        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popup_number_picker, null, false);
        myPopuwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView textViewCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView textViewSure = (TextView) view.findViewById(R.id.tv_sure);
        tvPersonNumber = (TextView) view.findViewById(R.id.tv_person_number);
        LinearLayout linearLayoutPersonNumber = (LinearLayout) view.findViewById(R.id.ll_person_number);
        LinearLayout linearLayoutPrice = (LinearLayout) view.findViewById(R.id.ll_price);
        LinearLayout linearLayoutContend = (LinearLayout) view.findViewById(R.id.ll_content);

        //弹出框监听
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        myPopuwindow.dismiss();
                        break;
                    case R.id.tv_sure:
                        myPopuwindow.dismiss();
                        LogUtils.e(TAG, "onClick: 点击了确定popup按钮");
                        // notifyDataChange reads the changeType that was set when this popup was
                        // built, so it applies the count or the price accordingly.
                        notifyDataChange(changeType);
                        //普通框选择
                        getOrderSumPricesAuto();
                        getOrderSumPrices();
                        checkIfCanCommit();
                        break;
                    case R.id.rl_popu:
                        myPopuwindow.dismiss();
                        break;
                    case R.id.ll_content:
                        Log.e(TAG, "onClick: 背景被点击");
                        break;
                    default:
                        break;
                }
                LogUtils.e(TAG, "onClick: 点击了取消popup按钮");
            }
        };

        textViewCancel.setOnClickListener(onClickListener);
        textViewSure.setOnClickListener(onClickListener);
        view.setOnClickListener(onClickListener);
        linearLayoutContend.setOnClickListener(onClickListener);
        switch (popupType) {
            case 1:
                changeType = 1;
                linearLayoutPersonNumber.setVisibility(View.VISIBLE);
                linearLayoutPrice.setVisibility(View.INVISIBLE);

                // There are three wheels: hundreds (bai), tens (shi) and a ones wheel labelled
                // "1人" to "40人". The count is bai×100 + shi×10 + ge index + 1. For example, bai 0,
                // shi 2 and ge index 4 gives 25.
                NumberPicker numPickerBai = (NumberPicker) view.findViewById(R.id.np_bai);
                NumberPicker numPickerShi = (NumberPicker) view.findViewById(R.id.np_shi);
                NumberPicker numPickerGe = (NumberPicker) view.findViewById(R.id.np_ge);

                numPickerBai.setMaxValue(9);
                numPickerBai.setMinValue(0);
                numPickerBai.setValue(0);
                numPickerBai.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                setNumberPickerDivider(numPickerBai);
                setDividerColor(numPickerBai);

                numPickerShi.setMaxValue(9);
                numPickerShi.setMinValue(0);
                numPickerShi.setValue(0);
                numPickerShi.setWrapSelectorWheel(false);
                numPickerShi.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                setNumberPickerDivider(numPickerShi);
                setDividerColor(numPickerShi);

                ArrayList<String> arrayList = new ArrayList<>();
                int min = 1;
                for (int i = min; i <= 40; i++) {
                    arrayList.add(i + "人");
                }

                String[] personArrays = arrayList.toArray(new String[arrayList.size()]);

                // All three wheels start at 0, so the initial count is 1.
                personNumber = 1;
                numPickerGe.setDisplayedValues(personArrays);
                numPickerGe.setWrapSelectorWheel(false);
                numPickerGe.setMinValue(0);
                numPickerGe.setMaxValue(personArrays.length - 1);
                numPickerGe.setValue(0);
                numPickerGe.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                setNumberPickerDivider(numPickerGe);
                setDividerColor(numPickerGe);
                numPickerBai.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        Log.e(TAG, "onValueChange: " + oldVal + "=======" + newVal);
                        // Each listener recomputes from all three wheels, so the order in which
                        // they are scrolled does not change the result. For example, bai 1, shi 0,
                        // ge index 9 gives 110.
                        personNumber = newVal * 100 + (numPickerShi.getValue() * 10) + numPickerGe.getValue() + 1;
                        tvPersonNumber.setText("选择人数（" + personNumber + "人）");
                    }
                });
                numPickerShi.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        Log.e(TAG, "onValueChange: " + oldVal + "=======" + newVal);
                        personNumber = newVal * 10 + (numPickerBai.getValue() * 100) + numPickerGe.getValue() + 1;
                        tvPersonNumber.setText("选择人数(" + personNumber + "人)");
                    }
                });
                numPickerGe.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        Log.e(TAG, "onValueChange: " + oldVal + "=======" + newVal);
                        personNumber = newVal + 1 + (numPickerShi.getValue() * 10) + (numPickerBai.getValue() * 100);
                        tvPersonNumber.setText("用工人数（" + personNumber + "人）");
                    }
                });
                break;
            case 2:
                changeType = 2;
                linearLayoutPrice.setVisibility(View.VISIBLE);
                linearLayoutPersonNumber.setVisibility(View.INVISIBLE);

                NumberPicker numberPickerPrice = (NumberPicker) view.findViewById(R.id.np_price);
                numberPickerPrice.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                // This default array is replaced when an lst entry matches bigWorkType.
                String[] pricesData = new String[]{"100", "200", "300", "400"};
                //根据传递的数据，进行价格的动态填充
                List<String> pricesList = new ArrayList<>();
                // Builds "day" up to "daymax" in steps of "grad" for the selected type. For
                // example, day 150, daymax 300, grad 50 gives 150元, 200元, 250元, 300元.
                for (WorkTypeNewBean.DataBean.LstBean lstBean : lstBeen) {
                    int id = lstBean.getId();
                    if (bigWorkType == id) {
                        //进行数据设定
                        int currentEntity = lstBean.getDay();
                        while (lstBean.getDaymax() > currentEntity) {
                            pricesList.add(currentEntity + "元");
                            currentEntity = currentEntity + lstBean.getGrad();
                        }
                        pricesList.add(lstBean.getDaymax() + "元");
                        pricesData = pricesList.toArray(new String[pricesList.size()]);
                        Log.e(TAG, "showPopuwindow:转换后的集合类型 " + pricesList);
                        break;
                    }
                }

                String[] pricesDateCopy = pricesData;
                // Strips the trailing "元" to parse the first entry. The price defaults to the
                // lowest option, so confirming without scrolling submits that value.
                prices = Integer.valueOf(pricesData[0].substring(0, pricesData[0].length() - 1));
                tvPersonNumber.setText("用工底价(" + prices + "元/人)");


                numberPickerPrice.setDisplayedValues(pricesData);
                numberPickerPrice.setWrapSelectorWheel(false);
                numberPickerPrice.setMinValue(0);
                numberPickerPrice.setMaxValue(pricesData.length - 1);
                numberPickerPrice.setValue(0);
                setNumberPickerDivider(numberPickerPrice);
                setDividerColor(numberPickerPrice);


                numberPickerPrice.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        Log.e(TAG, "onValueChange: " + oldVal + "=======" + newVal + pricesDateCopy[newVal]);
                        // Parses the label at the new index after dropping its last character. For
                        // example, "250元" becomes 250.
                        prices = Integer.parseInt(pricesDateCopy[newVal].substring(0, pricesDateCopy[newVal].length() - 1));
                        tvPersonNumber.setText("用工底价(" + prices + "元/人)");

                    }
                });
                break;
        }
        //popupwindow的各项属性设置
        myPopuwindow.setAnimationStyle(R.style.PopupAnimation);
        myPopuwindow.setFocusable(true);//控制弹窗点击屏幕其它部分弹窗是否消失
        myPopuwindow.setOutsideTouchable(true);//控制能否在空白处取消弹窗
        myPopuwindow.setClippingEnabled(false);
        myPopuwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myPopuwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        myPopuwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

    }

    //弹出输入框
    private void showPopupwindowTwo(View v, int popupType) {

        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popup_paytime_welfare_picker, null, false);
        myPopupwindowTwo = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView textViewCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView textViewSure = (TextView) view.findViewById(R.id.tv_sure);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_content);
        TextView tvPopTitle = (TextView) view.findViewById(R.id.tv_title);

        // For the fee popup, the title starts at "no fee" to match the wheel's initial index 0.
        // The value listener updates it afterwards.
        if (popupType == 1) {
            tvPopTitle.setText("无车费");
        } else {
            tvPopTitle.setText("住宿");
        }


        LinearLayout linearLayoutChooseTravelMoney = (LinearLayout) view.findViewById(R.id.ll_choose_travel_money);
        LinearLayout linearLayoutChooseWelfareType = (LinearLayout) view.findViewById(R.id.ll_choose_welfare_type);


        //弹出框监听
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        myPopupwindowTwo.dismiss();
                        break;
                    case R.id.tv_sure:
                        if (popupType == 1) {
                            // The picker value is an index into pricesArrayCopy, which the builder
                            // filled below.
                            int valueTravelMoney = ((NumberPicker) linearLayoutChooseTravelMoney.findViewById(R.id.np_travel)).getValue();
                            myPopupwindowTwo.dismiss();
                            // Index 0 is the "no fee" entry and is stored as "0". Any other entry
                            // is stored without its "元" suffix, so "300元" becomes "300".
                            if (pricesArrayCopy[valueTravelMoney].equals("无车费")) {
                                tvTravelMoney.setText(pricesArrayCopy[valueTravelMoney]);
                                tvTravelMoney.setTextColor(getResources().getColor(R.color.yellow_color));
                                commitDianBean.setSumTravelPrices("0");
                            } else {

                                tvTravelMoney.setText(pricesArrayCopy[valueTravelMoney].substring(0, pricesArrayCopy[valueTravelMoney].length() - 1) + "元");
                                tvTravelMoney.setTextColor(getResources().getColor(R.color.yellow_color));
                                //增加发单总车费
                                commitDianBean.setSumTravelPrices(pricesArrayCopy[valueTravelMoney].substring(0, pricesArrayCopy[valueTravelMoney].length() - 1) + "");

                            }
                            Log.e(TAG, "onClick:添加车费后 " + commitDianBean);

                            // In mode 3 this only relabels the row from the manual value. In other
                            // modes the manual fee stands until a later auto recompute overwrites
                            // it.
                            if (from == 3) {
                                getXiaoBaoGongSumTravelPricesAuto(true);
                            }
                            getOrderSumPrices();
                        } else if (popupType == 2) {
                            int valueWelfare = ((NumberPicker) linearLayoutChooseWelfareType.findViewById(R.id.np_welfare)).getValue();
                            myPopupwindowTwo.dismiss();

                            tvWelfare.setText(welfareTypeCopy[valueWelfare] + "");
                            tvWelfare.setTextColor(getResources().getColor(R.color.yellow_color));
                            // Indices 0 to 2 all mean lodging is provided (type "1") and keep the
                            // label as welfareInfo. Index 3 means no lodging (type "0").
                            // commitOrder sends stay_info only for type "1".
                            switch (valueWelfare) {
                                case 0://提供工棚有被子
                                case 1://提供工棚没有被子
                                case 2://提供宾馆
                                    //添加数据
                                    commitDianBean.setWelfareType("1");
                                    commitDianBean.setWelfareInfo(welfareTypeCopy[valueWelfare] + "");
                                    Log.e(TAG, "onClick: 添加完住宿后" + commitDianBean);
                                    break;
                                case 3://不提供住宿
                                    commitDianBean.setWelfareType("0");
                                    Log.e(TAG, "onClick: 添加完住宿后" + commitDianBean);
                                    break;
                            }
                            // In modes 1 and 2, lodging changes whether the fee is charged per
                            // day, so the auto fee is recomputed. In mode 3 the fee depends on
                            // worker count only.
                            if (from != 3) {
                                getOrderSumPricesAuto();
                            } else {
                                getXiaoBaoGongSumTravelPricesAuto(false);
                            }
                            getOrderSumPrices();
                        }

                        checkIfCanCommit();
                        break;
                    case R.id.rl_popu:
                        myPopupwindowTwo.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };

        textViewCancel.setOnClickListener(onClickListener);
        textViewSure.setOnClickListener(onClickListener);
        view.setOnClickListener(onClickListener);
        linearLayout.setOnClickListener(onClickListener);
        switch (popupType) {
            case 1:
                linearLayoutChooseTravelMoney.setVisibility(View.VISIBLE);
                linearLayoutChooseWelfareType.setVisibility(View.INVISIBLE);

                NumberPicker numberPickerTravel = (NumberPicker) view.findViewById(R.id.np_travel);
                String[] priceArrays = new String[]{"100", "200", "300", "400"};
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add("无车费");
                // The list is "no fee" followed by the server range. For example, min 100, max
                // 300, grad 100 gives no fee, 100元, 200元, 300元, stored in pricesArrayCopy for both
                // the listener and the confirm handler.
                for (int i = pricesTravelMin; i < pricesTravelMax; i = i + pricesTravelGrad) {
                    arrayList.add(i + "元");
                }
                arrayList.add(pricesTravelMax + "元");
                priceArrays = arrayList.toArray(new String[arrayList.size()]);
                pricesArrayCopy = priceArrays;
                numberPickerTravel.setDisplayedValues(priceArrays);
                numberPickerTravel.setMaxValue(priceArrays.length - 1);
                numberPickerTravel.setMinValue(0);
                numberPickerTravel.setValue(0);
                numberPickerTravel.setWrapSelectorWheel(false);
                numberPickerTravel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                setNumberPickerDivider(numberPickerTravel);
                setDividerColor(numberPickerTravel);

                numberPickerTravel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        // The title shows the fee without its suffix plus "元". Index 0 reverts the
                        // title to "no fee".
                        int valueTravelMoney = numberPickerTravel.getValue();
                        if (valueTravelMoney == 0) {
                            tvPopTitle.setText("无车费");
                        } else {
                            tvPopTitle.setText("总车费(" + pricesArrayCopy[valueTravelMoney].substring(0, pricesArrayCopy[valueTravelMoney].length() - 1) + "元)");
                        }
                    }
                });

                break;
            case 2:
                linearLayoutChooseWelfareType.setVisibility(View.VISIBLE);
                linearLayoutChooseTravelMoney.setVisibility(View.INVISIBLE);
                NumberPicker numberPickerWelfare = (NumberPicker) view.findViewById(R.id.np_welfare);
                numberPickerWelfare.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                // These four labels are stored in welfareTypeCopy. Their order must match the
                // index switch in the confirm handler.
                String[] welfareStr = new String[]{"提供工棚有被子", "提供工棚没有被子", "提供宾馆", "不提供住宿"};
                welfareTypeCopy = welfareStr;

                numberPickerWelfare.setDisplayedValues(welfareStr);
                numberPickerWelfare.setMinValue(0);
                numberPickerWelfare.setMaxValue(welfareStr.length - 1);
                numberPickerWelfare.setValue(0);
                numberPickerWelfare.setWrapSelectorWheel(false);
                setNumberPickerDivider(numberPickerWelfare);
                setDividerColor(numberPickerWelfare);
                numberPickerWelfare.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    }
                });
                break;
        }
        //popupwindow的各项属性设置
        myPopupwindowTwo.setAnimationStyle(R.style.PopupAnimation);
        //控制弹窗点击屏幕其它部分弹窗是否消失
        myPopupwindowTwo.setFocusable(true);
        //控制能否在空白处取消弹窗
        myPopupwindowTwo.setOutsideTouchable(true);
        myPopupwindowTwo.setClippingEnabled(false);
        myPopupwindowTwo.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myPopupwindowTwo.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        myPopupwindowTwo.showAtLocation(v, Gravity.BOTTOM, 0, 0);

    }


    /**
     * Shared between the fee popup builder and its listeners. It is replaced every time the fee
     * popup opens.
     */
    private String[] pricesArrayCopy;

    //弹出小包工输入框
    private void showPopuwindowXiaoBaogong(View v, int popupType) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popup_baogong_number_picker, null, false);
        myPopuwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView textViewCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView textViewSure = (TextView) view.findViewById(R.id.tv_sure);
        tvPersonNumber = (TextView) view.findViewById(R.id.tv_person_number);
        LinearLayout linearLayoutWorkArea = (LinearLayout) view.findViewById(R.id.ll_work_area);
        LinearLayout linearLayoutPrice = (LinearLayout) view.findViewById(R.id.ll_price);
        LinearLayout linearLayoutContend = (LinearLayout) view.findViewById(R.id.ll_content);

        //弹出框监听
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        myPopuwindow.dismiss();
                        break;
                    case R.id.tv_sure:
                        myPopuwindow.dismiss();
                        LogUtils.e(TAG, "onClick: 点击了确定popup按钮");
                        notifyDataChange(changeType);
                        //普通框选择
                        getOrderSumPricesAuto();
                        getOrderSumPrices();
                        checkIfCanCommit();
                        break;
                    case R.id.rl_popu:
                        myPopuwindow.dismiss();
                        break;
                    case R.id.ll_content:
                        Log.e(TAG, "onClick: 背景被点击");
                        break;
                    default:
                        break;
                }
                LogUtils.e(TAG, "onClick: 点击了取消popup按钮");
            }
        };

        textViewCancel.setOnClickListener(onClickListener);
        textViewSure.setOnClickListener(onClickListener);
        view.setOnClickListener(onClickListener);
        linearLayoutContend.setOnClickListener(onClickListener);
        switch (popupType) {
            case 1:
                changeType = 3;
                linearLayoutWorkArea.setVisibility(View.VISIBLE);
                linearLayoutPrice.setVisibility(View.INVISIBLE);

                NumberPicker numberPickerGe = (NumberPicker) view.findViewById(R.id.np_ge);
                ArrayList<String> arrayList = new ArrayList<>();
                // Area entries are plain numbers with no suffix, so the listener parses them
                // directly. For example, min 100, max 500, grad 200 gives 100, 300, 500, with the
                // default being the minimum.
                int min = workAreaMin;
                for (int i = min; i < workAreaMax; i = i + workAreaGrad) {
                    arrayList.add(i + "");
                }
                arrayList.add(workAreaMax + "");

                String[] personArrays = arrayList.toArray(new String[arrayList.size()]);
                workArea = workAreaMin;
                tvPersonNumber.setText("用工面积（" + workArea + "平方米）");
                numberPickerGe.setDisplayedValues(personArrays);
                numberPickerGe.setWrapSelectorWheel(false);
                numberPickerGe.setMinValue(0);
                numberPickerGe.setMaxValue(personArrays.length - 1);
                numberPickerGe.setValue(0);
                numberPickerGe.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                setNumberPickerDivider(numberPickerGe);
                setDividerColor(numberPickerGe);
                numberPickerGe.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        Log.e(TAG, "onValueChange: " + oldVal + "=======" + newVal);
                        personNumber = newVal + 1;
                        workArea = Integer.valueOf(personArrays[newVal]);
                        tvPersonNumber.setText("用工面积（" + workArea + "平方米）");
                    }
                });
                break;
            case 2:
                changeType = 4;
                linearLayoutPrice.setVisibility(View.VISIBLE);
                linearLayoutWorkArea.setVisibility(View.INVISIBLE);

                NumberPicker numberPickerPrice = (NumberPicker) view.findViewById(R.id.np_price);
                numberPickerPrice.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                String[] priceArrays = new String[]{"100", "200", "300", "400"};
                ArrayList<String> arrayPriceList = new ArrayList<>();
                // Unit-price entries carry a "元" suffix, which is stripped before parsing. The
                // default is the first entry, unitAreaPricesMin.
                for (int i = unitAreaPricesMin; i < unitAreaPricesMax; i = i + unitAreaPricesGrad) {
                    arrayPriceList.add(i + "元");
                }
                arrayPriceList.add(unitAreaPricesMax + "元");
                priceArrays = arrayPriceList.toArray(new String[arrayPriceList.size()]);

                String[] pricesDateCopy = priceArrays;
                unitAreaPirces = Integer.valueOf(priceArrays[0].substring(0, priceArrays[0].length() - 1));
                tvPersonNumber.setText("用工底价(" + unitAreaPirces + "元/平方米)");


                numberPickerPrice.setDisplayedValues(priceArrays);
                numberPickerPrice.setWrapSelectorWheel(false);
                numberPickerPrice.setMinValue(0);
                numberPickerPrice.setMaxValue(priceArrays.length - 1);
                numberPickerPrice.setValue(0);
                setNumberPickerDivider(numberPickerPrice);
                setDividerColor(numberPickerPrice);


                numberPickerPrice.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        Log.e(TAG, "onValueChange: " + oldVal + "=======" + newVal + pricesDateCopy[newVal]);
                        unitAreaPirces = Integer.parseInt(pricesDateCopy[newVal].substring(0, pricesDateCopy[newVal].length() - 1));
                        tvPersonNumber.setText("用工底价(" + unitAreaPirces + "元/平方米)");

                    }
                });
                break;
        }
        //popupwindow的各项属性设置
        myPopuwindow.setAnimationStyle(R.style.PopupAnimation);
        myPopuwindow.setFocusable(true);//控制弹窗点击屏幕其它部分弹窗是否消失
        myPopuwindow.setOutsideTouchable(true);//控制能否在空白处取消弹窗
        myPopuwindow.setClippingEnabled(false);
        myPopuwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myPopuwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        myPopuwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

    }


    /**
     * Mode 1 day list built from the server's work_days range. Confirm stores the count, then
     * refreshes the button, the auto fee and the total.
     */
    private void setWorkTimeBang() {
        //这是一个list<String>
        final List<String> mDatas = new ArrayList<>();
        int workDays = workDaysMin;
        while (workDaysMax > workDays) {
            mDatas.add(workDays + "天");
            workDays = workDays + workDaysGrad;
        }
        mDatas.add(workDaysMax + "天");
        // The static code on the shared dialog class is set before each dialog opens. payTimeBao
        // sets -1 and the month list sets 8.
        SelectMoreTypeDialogNew.code = 7;
        SelectHelperUtils.selectMoreTypeDialog(this, mDatas, "选择天数" + "(1天)", new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
            @Override
            public void onClick(View view, int postion) {
                Log.e("qwe", "选择条件点击了-----------------------------");
                tvWorkDays.setText(mDatas.get(postion));
                tvWorkDays.setTextColor(getResources().getColor(R.color.yellow_color));

                // Stores the list position plus one rather than parsing the label. For example,
                // position 4 stores "5".
                commitDianBean.setWorkDays((postion + 1) + "");
                Log.e(TAG, "添加用工天数后 " + commitDianBean);
                checkIfCanCommit();
                getOrderSumPricesAuto();
                getOrderSumPrices();
            }
        });
    }

    /**
     * Mode 2 month list. The bean holds days, so months are multiplied by 30; for example, "3个月"
     * at position 2 stores "90".
     */
    private void setWorkTime() {
        //这是一个list<String>
        final List<String> mDatas = new ArrayList<>();
        mDatas.add("1个月");
        mDatas.add("2个月");
        mDatas.add("3个月");
        mDatas.add("4个月");
        mDatas.add("5个月");
        mDatas.add("6个月");
        mDatas.add("7个月");
        mDatas.add("8个月");
        mDatas.add("9个月");
        mDatas.add("10个月");
        mDatas.add("11个月");
        mDatas.add("12个月");
        SelectMoreTypeDialogNew.code = 8;
        SelectHelperUtils.selectMoreTypeDialog(this, mDatas, "选择月数" + "(1个月)", new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
            @Override
            public void onClick(View view, int postion) {
                Log.e("qwe", "选择条件点击了-----------------------------");
                tvWorkDays.setText(mDatas.get(postion));
                tvWorkDays.setTextColor(getResources().getColor(R.color.yellow_color));

                commitDianBean.setWorkDays((postion + 1) * 30 + "");
                Log.e(TAG, "添加用工天数后 " + commitDianBean);
                getOrderSumPricesAuto();
                getOrderSumPrices();
                checkIfCanCommit();
            }
        });
    }

    //帮工正常的付款方式
    private void payTimeBang() {


        //这是一个list<String>
        final List<String> mDatas = new ArrayList<>();
        mDatas.add("帮工结束立即支付");
        mDatas.add("延后7天支付");
        mDatas.add("延后15天支付");
        SelectHelperUtils.selectMoreTypeDialog(this, mDatas, new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
            @Override
            public void onClick(View view, int postion) {
                Log.e("qwe", "选择条件点击了-----------------------------");
                tvPayTime.setText(mDatas.get(postion));
                tvPayTime.setTextColor(getResources().getColor(R.color.yellow_color));

                switch (postion) {
                    case 0:
                        commitDianBean.setPayDeleyDays("0");
                        Log.e(TAG, "添加支付时间 " + commitDianBean);
                        break;
                    case 1:
                        commitDianBean.setPayDeleyDays("7");
                        Log.e(TAG, "添加支付时间 " + commitDianBean);
                        break;
                    case 2:
                        commitDianBean.setPayDeleyDays("15");
                        Log.e(TAG, "添加支付时间 " + commitDianBean);
                        break;
                }
                checkIfCanCommit();

            }
        });
    }

    //点工正常的付款方式
    private void payTime() {
        //这是一个list<String>
        final List<String> mDatas = new ArrayList<>();
        mDatas.add("点工结束立即支付");
        mDatas.add("延后一个月支付");
        mDatas.add("延后三个月支付");
        mDatas.add("面议");
        SelectHelperUtils.selectMoreTypeDialog(this, mDatas, new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
            @Override
            public void onClick(View view, int postion) {
                Log.e("qwe", "选择条件点击了-----------------------------");
                tvPayTime.setText(mDatas.get(postion));
                tvPayTime.setTextColor(getResources().getColor(R.color.yellow_color));
                // The button check compares labels only, so it can run before the bean is updated
                // below.
                checkIfCanCommit();
                switch (postion) {
                    case 0:
                        commitDianBean.setPayDeleyDays("0");
                        Log.e(TAG, "添加支付时间 " + commitDianBean);
                        break;
                    case 1:
                        commitDianBean.setPayDeleyDays("30");
                        Log.e(TAG, "添加支付时间 " + commitDianBean);
                        break;
                    case 2:
                        commitDianBean.setPayDeleyDays("90");
                        Log.e(TAG, "添加支付时间 " + commitDianBean);
                        break;
                    case 3:
                        commitDianBean.setPayDeleyDays("-1");
                        Log.e(TAG, "添加支付时间 " + commitDianBean);
                        break;
                }
            }
        });
    }

    //小包工正常的付款方式
    private void payTimeBao() {


        //这是一个list<String>
        final List<String> mDatas = new ArrayList<>();
        mDatas.add("小包工结束立即支付");
        mDatas.add("延后一个月支付");
        mDatas.add("延后三个月支付");
        mDatas.add("面议");
        SelectMoreTypeDialogNew.code = -1;
        SelectHelperUtils.selectMoreTypeDialog(this, mDatas, new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
            @Override
            public void onClick(View view, int postion) {
                Log.e("qwe", "选择条件点击了-----------------------------");
                tvPayTime.setText(mDatas.get(postion));
                tvPayTime.setTextColor(getResources().getColor(R.color.yellow_color));
                checkIfCanCommit();
                switch (postion) {
                    case 0:
                        commitDianBean.setPayDeleyDays("0");
                        Log.e(TAG, "添加支付时间 " + commitDianBean);
                        break;
                    case 1:
                        commitDianBean.setPayDeleyDays("30");
                        Log.e(TAG, "添加支付时间 " + commitDianBean);
                        break;
                    case 2:
                        commitDianBean.setPayDeleyDays("90");
                        Log.e(TAG, "添加支付时间 " + commitDianBean);
                        break;
                    case 3:
                        commitDianBean.setPayDeleyDays("-1");
                        Log.e(TAG, "添加支付时间 " + commitDianBean);
                        break;
                }
            }
        });
    }

    //添加备注信息
    private void addMoreMessage() {
        //选择备注信息弹出框
        final RemarkDialog remarkDialog = new RemarkDialog(this, R.style.Dialog_FS);
        //帮工和点工的备注选项
        if (from == 1 || from == 2) {
            ArrayList<String> list = new ArrayList<>();
            list.add("全部");
            list.add("电动扳手");
            list.add("电钻");
            list.add("吊线");
            list.add("风雨无阻");
            list.add("不要女工");
            list.add("不要小工");
            list.add("手提锯");
            remarkDialog.setMoreMessage(list);
        } else if (from == 3) {
            if (hasTypePricesData) {
                // Only the lst entry whose id equals bigWorkType supplies the options. Without
                // work-type data, mode 3 gets no list and only a toast.
                for (WorkTypeNewBean.DataBean.LstBean lstBean : workTypeBean.getData().getLst()) {
                    //选中
                    if (lstBean.getId() == bigWorkType) {
                        List<String> subList = lstBean.getSub();
                        ArrayList<String> list = new ArrayList<>();
                        list.add("全部");
                        list.addAll(subList);
                        remarkDialog.setMoreMessage(list);
                    }
                }
            } else {
                ToastUtils.showLong(this, "暂时无法获取工种信息，请检查网络是否可用~~~");
            }
        }

        //已经添加过的数据
        remarkDialog.setChooseMessage(commitDianBean.getMoreMessage());
        remarkDialog.setSureOnclickListener(new RemarkDialog.onSureOnclickListener() {
            @Override
            public void onYesClick(ArrayList<String> selectMoreMess) {

                Log.e(TAG, "确定点击了-----------------");
                selectDataList.clear();
                selectDataList.addAll(selectMoreMess);
                String result = "";
                // Joins the choices with commas, as getNoteString does. For example, ["电钻","吊线"]
                // becomes "电钻,吊线".
                for (int i = 0; i < selectMoreMess.size(); i++) {
                    String str = selectMoreMess.get(i);
                    if (i != (selectMoreMess.size() - 1)) {
                        result = result + str + ",";
                    } else {
                        result = result + str;
                    }
                }

                // Expansion happens only when "全部" is the sole choice. It is replaced by every
                // concrete option joined with commas; if other options are picked alongside it, it
                // stays as plain text in the string.
                if (result.equals("全部")) {
                    if (from == 1 || from == 2) {
                        commitDianBean.setMoreMessage("电动扳手,电钻,吊线,风雨无阻,不要女工,不要小工,手提锯");
                    } else {
                        for (WorkTypeNewBean.DataBean.LstBean lstBean : workTypeBean.getData().getLst()) {
                            //选中
                            if (lstBean.getId() == bigWorkType) {
                                List<String> subList = lstBean.getSub();
                                String allString = getNoteString(subList);
                                commitDianBean.setMoreMessage(allString + "");
                            }
                        }
                    }

                } else {
                    commitDianBean.setMoreMessage(result);
                }
                Log.e(TAG, "onYesClick:添加备注后 " + commitDianBean);


                Log.e(TAG, "onYesClick: 拼接后的备注内容" + result);
                remarkDialog.dismiss();

                //显示是否选中的状态
                if (!result.isEmpty()) {
                    tvAddMore.setText("已添加备注");
                    tvAddMore.setTextColor(getResources().getColor(R.color.yellow_color));
                } else {
                    if (from == 3) {
                        tvAddMore.setText("备注(必填)");
                    } else {
                        tvAddMore.setText("备注(可不填)");
                    }
                    tvAddMore.setTextColor(getResources().getColor(R.color.tv_8));
                }
                checkIfCanCommit();
            }


        });
        remarkDialog.setCancelOnclickListener(new RemarkDialog.onCancelOnclickListener() {
            @Override
            public void onCancelClick() {
                remarkDialog.dismiss();
            }
        });
        remarkDialog.show(this);
    }


    /**
     * Copies the confirmed scratch value for the last opened number popup into the bean and its
     * row. Cases 1 and 2 also recompute the total; cases 3 and 4 leave that to the caller.
     */
    private void notifyDataChange(int changeType) {
        switch (changeType) {
            case 1://改变点工的用工人数后，进行的操作
                commitDianBean.setWorkNumber(personNumber + "");
                Log.e(TAG, "添加用工人数后 " + commitDianBean);
                tvNumber.setText(personNumber + "人");
                tvNumber.setTextColor(getResources().getColor(R.color.yellowtext));
                getOrderSumPrices();
                break;
            case 2://点工发单时输入底价时
                commitDianBean.setDayMoney(prices + "");
                tvPrices.setText(prices + "元/人");
                tvPrices.setTextColor(getResources().getColor(R.color.yellowtext));
                Log.e(TAG, "添加设置底价后 " + commitDianBean);
                getOrderSumPrices();
                break;
            case 3://改变小包工用工面积
                commitDianBean.setWorkAreaBaogong(workArea + "");
                tvNumber.setText(workArea + "平方米");
                Log.e(TAG, "添加设置小包工用工面积 " + commitDianBean);
                tvNumber.setTextColor(getResources().getColor(R.color.yellowtext));
                break;
            case 4://改变小包工用工低价
                commitDianBean.setUnitAreaPrices(unitAreaPirces + "");
                tvPrices.setText(unitAreaPirces + "元/平方米");
                tvPrices.setTextColor(getResources().getColor(R.color.yellowtext));
                Log.e(TAG, "添加设置小包工用工低价 " + commitDianBean);
                break;
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        Constant.status = 0;
    }

    @Override
    protected void onDestroy() {
        // Both clients are stopped because initMap left mLocationClient pointing at the second
        // one. The map view is released before the superclass call.
        mAddressLocationClient.stop();
        mLocationClient.stop();
        mMapView.onDestroy();
        super.onDestroy();
    }

    //提交订单时的请求
    public void commitOrder(CommitDianBean commitDianBean) {
        Log.e(TAG, "发布订单时commitDianBean " + commitDianBean);
        String anotherAlc = String.valueOf(SPUtils.get(this, "alc", ""));
        // The token read from preferences always gets ".4" appended. An empty stored value
        // therefore yields exactly ".4", which is treated as not logged in.
        String alc = anotherAlc + ".4";
        if (alc.equals(".4")) {
            Toast.makeText(this, "您还没有登录哦~", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("alc", alc);
        // Mode 3 sends area, price per square metre and the fee, and sends the worker count under
        // "wdays". Other modes send count, day price, fee and day count under their own keys.
        if (from == 3) {
            params.put("warea", commitDianBean.getWorkAreaBaogong());
            params.put("unit_price", commitDianBean.getUnitAreaPrices());
            params.put("traffic_fee", commitDianBean.getSumTravelPrices());
            params.put("wdays", commitDianBean.getWorkNumber());
        } else {
            params.put("wnum", commitDianBean.getWorkNumber());
            params.put("unit_price", commitDianBean.getDayMoney());
            params.put("traffic_fee", commitDianBean.getSumTravelPrices());
            params.put("wdays", commitDianBean.getWorkDays());
        }

        params.put("province", commitDianBean.getProvinceCode());
        params.put("city", commitDianBean.getCityCode());
        params.put("taddress", commitDianBean.getWorkAddress());
        params.put("tlongitude", commitDianBean.getLongitude());
        params.put("tlatitude", commitDianBean.getLatitude());
        // The start time chosen in the date picker gets seconds appended.
        params.put("begin_time", commitDianBean.getWorkTime() + ":00");
        params.put("wtype", commitDianBean.getBigWorkType());
        if (from == 1) {
            params.put("pay_days", "0");
        } else {
            params.put("pay_days", commitDianBean.getPayDeleyDays());
        }
        params.put("stay", commitDianBean.getWelfareType());
        // The submit path is reachable only after the lodging label changes, which sets
        // welfareType. stay_info accompanies only the lodging-provided type.
        if (commitDianBean.getWelfareType().equals("1")) {
            params.put("stay_info", commitDianBean.getWelfareInfo());
        }

        //0为线上支付，1为线下支付
        params.put("pay_offline", commitDianBean.getPayMethodUpOrDown());
        params.put("note", commitDianBean.getMoreMessage());
        params.put("mobile", commitDianBean.getPhoneNumber());
        params.put("name", commitDianBean.getBossName());
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        if (from == 1) {
            currentOrderUrl = HttpUtil.bangOrder;
        } else if (from == 2) {
            currentOrderUrl = HttpUtil.dianOder;
        } else if (from == 3) {
            currentOrderUrl = HttpUtil.baoOder;
        }

        OkHttpUtils.post()
                .url(currentOrderUrl)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //这里是提示网络有问题
                        Log.e(TAG, "onError: 发布订单" + e.getMessage());
                        Toast.makeText(DotWorkNewActivity.this, "发布订单失败，请检查网络是否可用~", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse:发布订单 " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // Code 0 is success. 409 logs the user out. 600 and 403 show the
                            // server message (403 maps a start-time message to its own text). 903
                            // offers the wallet, 601 opens VIP recharge, and any other code shows
                            // a generic failure.
                            switch (code) {
                                case 0:
                                    // The order id is read with a mode-specific bean. Mode 3
                                    // reuses the mode 2 bean type but opens its own bill screen.
                                    if (from == 1) {
                                        Toast.makeText(DotWorkNewActivity.this, "帮工订单发布成功~~~", Toast.LENGTH_SHORT).show();
                                        BangGongOrderInfoBean order_id = new Gson().fromJson(response, BangGongOrderInfoBean.class);
                                        Intent intent = new Intent(DotWorkNewActivity.this, OrderBillActivity.class);
                                        intent.putExtra("order_id", String.valueOf(order_id.getData().getOrder_id()));
                                        startActivity(intent);

                                    } else if (from == 2) {
                                        Toast.makeText(DotWorkNewActivity.this, "点工订单发布成功~~~", Toast.LENGTH_SHORT).show();
                                        DianGongOrderInfoBean order_id = new Gson().fromJson(response, DianGongOrderInfoBean.class);
                                        Intent intent = new Intent(DotWorkNewActivity.this, DotOrderBillActivity.class);
                                        intent.putExtra("order_id", String.valueOf(order_id.getData().getOrder_id()));
                                        startActivity(intent);
                                    } else if (from == 3) {

                                        Toast.makeText(DotWorkNewActivity.this, "小包工订单发布成功~~~", Toast.LENGTH_SHORT).show();
                                        DianGongOrderInfoBean order_id = new Gson().fromJson(response, DianGongOrderInfoBean.class);
                                        Intent intent = new Intent(DotWorkNewActivity.this, ContractorOrderBillActivity.class);
                                        intent.putExtra("order_id", String.valueOf(order_id.getData().getOrder_id()));
                                        startActivity(intent);
                                    }

                                    finish();
                                    break;
                                case 409://token失效
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(DotWorkNewActivity.this);
                                    break;
                                case 600:
                                    Toast.makeText(DotWorkNewActivity.this, message, Toast.LENGTH_SHORT).show();
                                    break;
                                case 403://提交订单失败
                                    if (message.equals("开工时间错误")) {
                                        Toast.makeText(DotWorkNewActivity.this, "开工时间不能小于当前时间，请重新选择！", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(DotWorkNewActivity.this, message, Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case 903://余额不足
                                    Toast.makeText(DotWorkNewActivity.this, message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.showPopuwindow(DotWorkNewActivity.this.getWindow().getDecorView(), DotWorkNewActivity.this, "您的余额不能少于30元整,是否现在去充值？", "取消", "确定", new OnPopupCloseListener() {
                                        @Override
                                        public void onCancel(PopupWindow popupWindow, String typeName) {
                                            popupWindow.dismiss();
                                        }

                                        @Override
                                        public void onSure(PopupWindow popupWindow, String typeName) {
                                            //跳入充值界面
                                            popupWindow.dismiss();
                                            Intent intent = new Intent(DotWorkNewActivity.this, MyWalletActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                    break;
                                case 601://发单超过上限，请开通VIP
                                    Toast.makeText(DotWorkNewActivity.this, "发单超过上限,开通VIP可以继续发单哦~", Toast.LENGTH_SHORT).show();
                                    Intent intent1 = new Intent(DotWorkNewActivity.this, VipRechargeActivity.class);
                                    startActivity(intent1);
                                    break;
                                default:
                                    Toast.makeText(DotWorkNewActivity.this, "点工订单发布失败~~~", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    //获取自动设置该订单发单总价的方法
    public void getOrderSumPrices() {
        boolean canGetallMessage = false;
        //帮工
        if (from == 1) {
            canGetallMessage = tvNumber.getText().equals("用工人数")
                    || tvPrices.getText().equals("底价(元/人)")
                    || tvWorkDays.getText().equals("用工天数")
                    || tvTravelMoney.getText().equals("总车费");
        } else if (from == 2)//点工
        {
            canGetallMessage = tvNumber.getText().equals("用工人数")
                    || tvPrices.getText().equals("底价(元/人)")
                    || tvWorkDays.getText().equals("用工月数")
                    || tvTravelMoney.getText().equals("总车费");
        } else {//小包工
            canGetallMessage = tvNumber.getText().equals("工地面积")
                    || tvPrices.getText().equals("底价(元/平方米)")
                    || tvWorkDays.getText().equals("用工人数")
                    || tvTravelMoney.getText().equals("总车费");
        }

        if (!canGetallMessage) {
            if (from == 3) {
                int unitprice = Integer.valueOf(commitDianBean.getWorkAreaBaogong()) * Integer.valueOf(commitDianBean.getUnitAreaPrices())
                        + Integer.valueOf(commitDianBean.getSumTravelPrices());
                String finalPrices = "总价<font color='#FE552E'>" + unitprice + "</font>元";
                // The total is shown as HTML with the number in a highlight colour. ivOrderWhy
                // appears only once a total exists, and refreshUIData hides it again.
                tvOrderPrices.setText(Html.fromHtml(finalPrices));
                ivOrderWhy.setVisibility(View.VISIBLE);
                commitDianBean.setSumPrices(unitprice + "");
            } else {
                int unitprice = Integer.valueOf(commitDianBean.getDayMoney()) * Integer.valueOf(commitDianBean.getWorkNumber()) * Integer.valueOf(commitDianBean.getWorkDays())
                        + Integer.valueOf(commitDianBean.getSumTravelPrices());
                Log.e(TAG, "getOrderSumPrices:订单价格总价 车辆数目：===订单总价：" + unitprice);
                String finalPrices = "总价<font color='#FE552E'>" + unitprice + "</font>元";
                tvOrderPrices.setText(Html.fromHtml(finalPrices));
                ivOrderWhy.setVisibility(View.VISIBLE);
                commitDianBean.setSumPrices(unitprice + "");
            }
        }
    }

    //获取自动设置该订单总车费的方法
    public void getOrderSumPricesAuto() {
        boolean canGetOrder = false;
        if (from == 1) {
            canGetOrder = tvNumber.getText().equals("用工人数") || tvWorkDays.getText().equals("用工天数") || tvWelfare.getText().equals("住宿");
        } else if (from == 2) {
            canGetOrder = tvNumber.getText().equals("用工人数") || tvWorkDays.getText().equals("用工月数") || tvWelfare.getText().equals("住宿");
        } else {
            canGetOrder = tvNumber.getText().equals("工地面积") || tvTravelMoney.getText().equals("总车费") || tvPrices.getText().equals("底价(元/平方米)");
        }
        if (!canGetOrder) {

            if (from == 3) {
                //计算车费
                getXiaoBaoGongSumTravelPricesAuto(false);
            } else {
                int workNumber = Integer.valueOf(commitDianBean.getWorkNumber());
                int workDays = Integer.valueOf(commitDianBean.getWorkDays());
                int carCount = 0;
                //少于4人不提供车
                if (workNumber < 4) {
                    carCount = 0;
                } else if (workNumber >= 4 && workNumber < 8) {
                    carCount = 1;
                } else {
                    carCount = workNumber / 7;
                    if (workNumber % 7 > 0) {
                        carCount = carCount + 1;
                    }
                }
                int sumTravelPrices;
                // Without lodging ("0") the fee is charged every day; with lodging it is charged
                // once. For example, unit_price 100 with 10 workers (2 cars) over 30 days gives
                // 6000 without lodging and 200 with it.
                if (commitDianBean.getWelfareType().equals("0")) {
                    sumTravelPrices = unit_price * carCount * workDays;
                } else {
                    sumTravelPrices = unit_price * carCount * 1;
                }

                if (sumTravelPrices == 0) {
                    tvTravelMoney.setText("无车费");
                } else {
                    tvTravelMoney.setText(sumTravelPrices + "元");
                }
                tvTravelMoney.setTextColor(getResources().getColor(R.color.yellow_color));
                commitDianBean.setCarNumber(carCount + "");
                commitDianBean.setSumTravelPrices(sumTravelPrices + "");
            }

        }
    }

    /**
     * With true, it only relabels the row from the fee the user picked. With false, it computes
     * the fee as one trip for the mode 3 worker count, using the same car rules as
     * getOrderSumPricesAuto; for example, 9 workers gives 2 cars × unit_price.
     */
    public void getXiaoBaoGongSumTravelPricesAuto(boolean isFromTravelDialog) {
        if (isFromTravelDialog) {
            //从设置车费数目弹出框获取值
            int carPrices = Integer.valueOf(commitDianBean.getSumTravelPrices());
            if (carPrices == 0) {
                tvTravelMoney.setText("无车费");
            } else {
                tvTravelMoney.setText(carPrices + "元");
            }
            tvTravelMoney.setTextColor(getResources().getColor(R.color.yellow_color));
        } else {
            // Returns early while no worker count has been stored. Mode 3 can reach this from the
            // lodging popup before the count row is set.
            if (commitDianBean.getWorkNumber().equals("")) {
                return;
            }
            int workNumber = Integer.valueOf(commitDianBean.getWorkNumber());
            int carCount;
            //少于4人不提供车
            if (workNumber < 4) {
                carCount = 0;
            } else if (workNumber >= 4 && workNumber < 8) {
                carCount = 1;
            } else {
                carCount = workNumber / 7;
                if (workNumber % 7 > 0) {
                    carCount = carCount + 1;
                }
            }
            int sumTravelPrices = unit_price * carCount * 1;
            commitDianBean.setCarNumber(carCount + "");
            commitDianBean.setSumTravelPrices(sumTravelPrices + "");

            if (sumTravelPrices == 0) {
                tvTravelMoney.setText("无车费");
            } else {
                tvTravelMoney.setText(sumTravelPrices + "元");
            }
            tvTravelMoney.setTextColor(getResources().getColor(R.color.yellow_color));
            Log.e(TAG, "getXiaoBaoGongSumTravelPricesAuto: 小包工车费自动计算" + commitDianBean);
        }

    }

    /**
     * 获取工种方法
     */
    private void getWorkTypeData() {
        String anotherAlc = String.valueOf(SPUtils.get(this, "alc", ""));
        String alc = anotherAlc + ".4";
        Map<String, String> params = new HashMap<>();
        OkHttpUtils
                .post()
                .url(HttpUtil.getWorkType)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //这里是提示网络有问题
                        Log.e(TAG, "onError: " + e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: 获取工种类型" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    workTypeBean = new Gson().fromJson(response, WorkTypeNewBean.class);
                                    initBigWorkType(workTypeBean);

                                    //设置最小和最大车费相关
                                    pricesTravelMax = workTypeBean.getData().getTfee().getMax();
                                    pricesTravelMin = workTypeBean.getData().getTfee().getMin();
                                    pricesTravelGrad = workTypeBean.getData().getTfee().getGrad();
                                    //设置工作天数相关
                                    workDaysMax = workTypeBean.getData().getWork_days().getMax();
                                    workDaysMin = workTypeBean.getData().getWork_days().getMin();
                                    workDaysGrad = workTypeBean.getData().getWork_days().getGrad();
                                    //设置单价相关
                                    unitAreaPricesMax = workTypeBean.getData().getMeter_price().getMax();
                                    unitAreaPricesMin = workTypeBean.getData().getMeter_price().getMin();
                                    unitAreaPricesGrad = workTypeBean.getData().getMeter_price().getGrad();
                                    //设置工作面积相关
                                    workAreaMax = workTypeBean.getData().getArea().getMax();
                                    workAreaMin = workTypeBean.getData().getArea().getMin();
                                    workAreaGrad = workTypeBean.getData().getArea().getGrad();
                                    //价格相关
                                    lstBeen = workTypeBean.getData().getLst();
                                    //车辆每天费用
                                    unit_price = workTypeBean.getData().getUnit_price();

                                    //判断是否有底价数据
                                    if (lstBeen.size() > 0) {
                                        hasTypePricesData = true;
                                    }

                                    break;
                                case 409://token失效
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(DotWorkNewActivity.this);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    //进行评定工种的动态加载
    private void initBigWorkType(WorkTypeNewBean workTypeBean) {
        final List<WorkTypeNewBean.DataBean.LstBean> lst = workTypeBean.getData().getLst();
        if (lst.size() > 0) {
            for (WorkTypeNewBean.DataBean.LstBean lstBean : lst) {
                String name = lstBean.getName();
                tabItem.addTab(tabItem.newTab().setText(name));
            }
        }
        //默认选中第一个
        bigWorkType = lst.get(0).getId();
        commitDianBean.setBigWorkType(bigWorkType + "");
        tabItem.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching type resets the bean through clearData and restores the new type id.
                // refreshUIData then returns every row to its placeholder so that the label checks
                // and the bean agree.
                commitDianBean.clearData();
                currentTabPosition = tab.getPosition();
                bigWorkType = lst.get(currentTabPosition).getId();
                commitDianBean.setBigWorkType(bigWorkType + "");
                Log.e(TAG, "onTabSelected: 当前tab位置" + currentTabPosition);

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

    // 弹出输入指定的支付方式
    private void showOrderPayMethodDialog() {
        commitDianBean.setPayMethodUpOrDown("0");
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View view = View.inflate(this, R.layout.dialog_pay_method, null);
        ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        final ImageView ivPayUp = (ImageView) view.findViewById(R.id.iv_up);
        final ImageView ivPayDown = (ImageView) view.findViewById(R.id.iv_down);
        TextView tvCommit = (TextView) view.findViewById(R.id.tv_commit);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        // The dialog is at least 23% of the screen height and 75% of the screen width, centred.
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.75f); // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        //选择线上
        ivPayUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPayUp.setImageResource(R.mipmap.icon_pay_up_red);
                ivPayDown.setImageResource(R.mipmap.icon_pay_down_gray);
                commitDianBean.setPayMethodUpOrDown("0");
                Log.e(TAG, "onClick:选择支付方式 线上 " + commitDianBean);
            }
        });


        //选择线下
        ivPayDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPayUp.setImageResource(R.mipmap.icon_pay_up_gray);
                ivPayDown.setImageResource(R.mipmap.icon_pay_down_red);
                commitDianBean.setPayMethodUpOrDown("1");
                Log.e(TAG, "onClick:选择支付方式 线下 " + commitDianBean);
            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //数据提交
                if (currentCity.isEmpty()) {
                    Toast.makeText(DotWorkNewActivity.this, "无法使用定位功能~", Toast.LENGTH_SHORT).show();
                } else {
                    commitOrder(commitDianBean);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //弹出提示消息框
    private void alertMessageDialog() {
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View view = View.inflate(this, R.layout.dialog_alert_message, null);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.75f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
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
     * Resets every row to the exact placeholder strings that getOrderSumPrices,
     * getOrderSumPricesAuto, checkIfCanCommit and checkIfCanChooseTravelPrices compare against,
     * then disables the button through checkIfCanCommit.
     */
    private void refreshUIData() {
        if (from == 3) {
            tvNumber.setText("工地面积");
            tvNumber.setTextColor(getResources().getColor(R.color.tv_8));
            tvPrices.setText("底价(元/平方米)");
            tvPrices.setTextColor(getResources().getColor(R.color.tv_8));
            tvWorkDays.setText("用工人数");
        } else {
            tvNumber.setText("用工人数");
            tvNumber.setTextColor(getResources().getColor(R.color.tv_8));
            tvPrices.setText("底价(元/人)");
            tvPrices.setTextColor(getResources().getColor(R.color.tv_8));
            if (from == 1) {
                tvWorkDays.setText("用工天数");
            } else {
                tvWorkDays.setText("用工月数");
            }
        }

        tvWorkDays.setTextColor(getResources().getColor(R.color.tv_8));
        tvWorkDate.setText("开工时间");
        tvWorkDate.setTextColor(getResources().getColor(R.color.tv_8));
        tvTravelMoney.setText("总车费");
        tvTravelMoney.setTextColor(getResources().getColor(R.color.tv_8));
        tvWelfare.setText("住宿");
        tvWelfare.setTextColor(getResources().getColor(R.color.tv_8));

        // In mode 1 the payment row keeps the fixed label from initView, so it stays counted as
        // filled.
        if (from != 1) {
            tvPayTime.setText("支付时间");
            tvPayTime.setTextColor(getResources().getColor(R.color.tv_8));
        }

        if (from == 3) {
            tvAddMore.setText("备注(必填)");
        } else {
            tvAddMore.setText("备注(可不填)");
        }
        tvAddMore.setTextColor(getResources().getColor(R.color.tv_8));

        tvReviseContact.setText("修改联系人(可不填)");
        tvReviseContact.setTextColor(getResources().getColor(R.color.tv_8));
        tvOrderPrices.setText("总价计算中...");
        tvOrderPrices.setTextColor(getResources().getColor(R.color.tv_8));
        ivOrderWhy.setVisibility(View.INVISIBLE);

        checkIfCanCommit();
    }

    /**
     * canJumpNext is true while any required row still shows its placeholder, and true disables
     * the button. Mode 3 additionally requires notes, through the "required" label.
     */
    private void checkIfCanCommit() {
        boolean canJumpNext = false;
        if (from == 1) {
            canJumpNext = tvNumber.getText().equals("用工人数")
                    || tvPrices.getText().equals("底价(元/人)")
                    || tvWorkDays.getText().equals("用工天数")
                    || tvWorkDate.getText().equals("开工时间")
                    || tvTravelMoney.getText().equals("总车费")
                    || tvWelfare.getText().equals("住宿")
                    || tvPayTime.getText().equals("支付时间");
        } else if (from == 2) {
            canJumpNext = tvNumber.getText().equals("用工人数")
                    || tvPrices.getText().equals("底价(元/人)")
                    || tvWorkDays.getText().equals("用工月数")
                    || tvWorkDate.getText().equals("开工时间")
                    || tvTravelMoney.getText().equals("总车费")
                    || tvWelfare.getText().equals("住宿")
                    || tvPayTime.getText().equals("支付时间");
        } else {
            canJumpNext = tvNumber.getText().equals("工地面积")
                    || tvPrices.getText().equals("底价(元/平方米)")
                    || tvWorkDays.getText().equals("用工人数")
                    || tvWorkDate.getText().equals("开工时间")
                    || tvTravelMoney.getText().equals("总车费")
                    || tvWelfare.getText().equals("住宿")
                    || tvPayTime.getText().equals("支付时间")
                    || tvAddMore.getText().equals("备注(必填)");
        }
        if (canJumpNext) {
            Log.e(TAG, "checkIfJumpNext: 没有跳转");
            // 信息未填写完整，设置按钮不可用
            btNext.setBackgroundResource(R.drawable.beginbuttonorder);
            btNext.setEnabled(false);
        } else {
            Log.e(TAG, "checkIfJumpNext: 跳转了");
            // 信息已填写完整，设置按钮可用
            btNext.setBackgroundResource(R.drawable.buttonorder);
            btNext.setEnabled(true);

        }

    }

    //检查车费弹框前是否还有未选择的信息
    private boolean checkIfCanChooseTravelPrices() {
        boolean canShowTravelPrices = false;
        if (from == 1) {
            canShowTravelPrices = tvNumber.getText().equals("用工人数")
                    || tvWorkDays.getText().equals("用工天数")
                    || tvWelfare.getText().equals("住宿");
        } else if (from == 2) {
            canShowTravelPrices = tvNumber.getText().equals("用工人数")
                    || tvWorkDays.getText().equals("用工月数")
                    || tvWelfare.getText().equals("住宿");
        } else {
            canShowTravelPrices = tvWorkDays.getText().equals("用工人数") || tvWelfare.getText().equals("住宿");

        }
        return canShowTravelPrices;
    }

    //获取已经添加的备注内容字符串
    private String getNoteString(List<String> moreMessage) {
        String result = "";
        for (int i = 0; i < moreMessage.size(); i++) {
            String str = moreMessage.get(i);
            if (i != (moreMessage.size() - 1)) {
                result = result + str + ",";
            } else {
                result = result + str;
            }
        }
        return result;
    }


    /**
     * Address client callback. The first result carrying a city sets currentCity, looks up the
     * region codes, writes address, coordinates and codes into the bean, then stops this client.
     */
    public class MyBDLocationListener implements BDLocationListener {
        //地图定位回调

        @Override
        public void onReceiveLocation(BDLocation location) {
            String contry, province, city, address, cityCode, countryCode;
            // Results without a city are ignored, and the client keeps reporting every 5 seconds
            // until one arrives.
            if (location != null && location.getCity() != null) {

                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                LatLng mLatLng = new LatLng(latitude, longitude);

                //获得定位城市、国家、省份信息
                city = location.getCity();
                contry = location.getCountry();
                province = location.getProvince();
                address = location.getAddrStr();
                cityCode = location.getCityCode();
                countryCode = location.getCountryCode();
                String currentProvince = location.getProvince();
                String currentCity2 = location.getCity();
                String currentProvinceName = location.getCountry();
                String street = location.getStreet();
                String streetNumber = location.getStreetNumber();
                DotWorkNewActivity.this.currentCity = currentCity2;
                Log.e(TAG, "onReceiveLocation: 省id：" + currentProvince + "市id：" + cityCode + "区id：" + countryCode);
                Log.e(TAG, "onReceiveLocation: 省名字：" + currentProvince + "市名字：" + currentCity2 + "国家名字：" + currentProvinceName + "街道：" + street + " 街道号" + streetNumber);


                // Looks up the region code pair for the city name in the bundled china.db. A
                // city missing there gives no "_", and the fix is skipped.
                sumCode = DataBaseUtils.queryCityData(DotWorkNewActivity.this, "china.db", currentCity2);
                String[] sumCodeSplit = sumCode.split("_");
                if (sumCodeSplit.length < 2) {
                    return;
                }
                // After the two swaps below, part 0 becomes the bean's province code and part 1
                // its city code. This is the same order onActivityResult uses for the search
                // result.
                String workCityCode = sumCodeSplit[0];
                String workProvinceCode = sumCodeSplit[1];

                String chooseResultAdress = location.getLocationDescribe();
                if (chooseResultAdress != null && !chooseResultAdress.isEmpty()) {
                    chooseResultAdress = chooseResultAdress.substring(1);
                }
                Log.e(TAG, "onReceiveLocation: 获取详细地址" + chooseResultAdress);
                Log.e(TAG, "onReceiveLocation: 首次获得的code" + workCityCode + "====" + workProvinceCode);
                // The address is built from province, city, street and the location description
                // after its first character is removed.
                chooseResultAdress = currentProvince + currentCity2 + street + chooseResultAdress;
                final String addressCopy = chooseResultAdress;
                final double latitudeCopy = latitude;
                final double longitudeCopy = longitude;
                final String workCityCodeCopy = workProvinceCode;
                final String workProvinceCodeCopy = workCityCode;
                tvAddress.setText(addressCopy);
                commitDianBean.setWorkAddress(addressCopy);
                commitDianBean.setLatitude(latitudeCopy + "");
                commitDianBean.setLongitude(longitudeCopy + "");
                commitDianBean.setCityCode(workCityCodeCopy);
                commitDianBean.setProvinceCode(workProvinceCodeCopy);
                Log.e(TAG, "onReceiveLocation: " + commitDianBean);
                Log.e(TAG, "address:" + chooseResultAdress + " latitude:" + latitude + " longitude:" + longitude + "----getCity-----"
                        + location.getCity() + "----getCountry------" + location.getCountry()
                        + "-----getProvince-----" + location.getProvince());
                // Stopping after the first usable result keeps later periodic results from
                // overwriting an address the user picked through the search screen.
                if (mAddressLocationClient.isStarted()) {
                    mAddressLocationClient.stop();
                }
            }
        }
    }

}

/*
 * Runs a two-stage form for publishing a spot-work order, with a map showing the user's position.
 * Stage one collects headcount, daily base price, work address and lodging; stage two collects the
 * period, start time, pay delay, remarks and contact, and shows a computed total. Every picker
 * writes into the shared commitDianBean, which commitOrder posts to the server. A work-type
 * request at startup supplies the type list, price ranges and travel fee; its success builds the
 * tabs and unlocks the type and price pickers. Two location clients run side by side: one fills
 * the address and region codes, the other keeps the map marker current.
 */
package com.tordanix.boss.dotwork;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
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
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.obritor.library.utils.SelectHelperUtils;
import com.obritor.library.view.SelectMoreTypeDialogNew;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.OnGetUserInfoListener;
import com.tordanix.boss.Interface.OnPopupCloseListener;
import com.tordanix.boss.activity.home.AlterPeresonActivity;
import com.tordanix.boss.activity.my.MyWalletActivity;
import com.tordanix.boss.bean.AboutCityBean;
import com.tordanix.boss.bean.CommitDianBean;
import com.tordanix.boss.bean.DianGongOrderInfoBean;
import com.tordanix.boss.bean.WorkTypeBean;
import com.tordanix.boss.dialog.RemarkDialog;
import com.tordanix.boss.dotwork.activity.DotOrderBillActivity;
import com.tordanix.http.HttpUtil;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.DataBaseUtils;
import com.tordanix.utils.DateChooseUtils;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.PopupWindowUtil;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ScreenSizeUtils;
import com.tordanix.utils.VipUtils;
import com.tordanix.utils.WelfareChooseUtils;
import com.tordanix.utils.overlayutil.DrivingRouteOverlay;
import com.tordanix.utils.overlayutil.MassTransitRouteOverlay;
import com.tordanix.utils.overlayutil.OverlayManager;
import com.tordanix.utils.overlayutil.TransitRouteOverlay;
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
 * 发布订单---点工
 */
public class DotWorkActivity extends AppCompatActivity implements View.OnClickListener, OnGetRoutePlanResultListener {

    private static final String TAG = "DotWorkActivity";
    private TabLayout tabItem;
    private TextView tvMessage;
    private LinearLayout llMenu;
    /**
     * Popup for the big work-type menu. It is recreated on each tap of ll_menu and dismissed when
     * an item in it is picked.
     */
    private PopupWindow mPopupWindow;
    /**
     * Full-screen number-picker popup that showPopuwindow creates; the shared onClick dismisses it
     * from tv_sure and tv_cancel.
     */
    private PopupWindow myPopuwindow;
    private ImageView ivBack;
    private LinearLayout llGroup;
    /**
     * Starting stage that initData passes to changeGroupView, so the form opens on the headcount,
     * price, address and welfare layout.
     */
    private int group_type = 1;
    //控件
    private RelativeLayout relativelayoutPrice;
    /**
     * These view fields, down to tvReviseContact, are bound by initChildViewOnclick from whichever
     * stage layout is inflated. Stage-one fields still point at their old views after stage two
     * replaces them in llGroup.
     */
    private RelativeLayout relativelayoutNumber;
    private TextView tvPrices;
    private TextView tvNumber;
    private TextView tvPersonNumber;
    private RelativeLayout relativeLayoutWorkDays;
    private RelativeLayout relativeLayoutWorkDate;
    private RelativeLayout relativeLayoutPayTime;
    private RelativeLayout relativeLayoutAddMore;
    private RelativeLayout relativeLayoutWelfare;
    private TextView tvWelfare;
    private TextView tvMoney;
    private TextView tvAddress;
    private TextView tvAddMore;
    private TextView tvPayTime;
    private TextView tvWorkDays;
    private TextView tvWorkDate;
    private Button btNext;
    private TextView tvReviseContact;
    /**
     * Set to the id of the LstBean picked in the type menu, then handed to changeTablayoutData as
     * the new big type.
     */
    private int workType =  1;//工种类型
    private int popupType = 1;//popup展示的类型
    /**
     * Headcount built from three digit wheels, so it ranges from 0 to 999. It is copied into the
     * bean only when tv_sure confirms.
     */
    private int personNumber = 0;//选择的用工人数
    /**
     * Base price chosen on the price wheel. showPopuwindow resets it to the first listed price
     * each time the wheel opens.
     */
    private int prices = 0;//选择的底价金额
    /**
     * Records which picker the open popup holds, 1 for headcount and 2 for price, so the shared
     * tv_sure handler commits the right value through notifyDataChange.
     */
    private int changeType = 1;//是哪项发生了改变
    private MapView mMapView;
    private TextView tvTypeName;
    private RelativeLayout reRunText;
    /**
     * Sub-type label arrays, one per big type, filled in initArrayData and collected into
     * smallWorkTypeList.
     */
    private String[] mugong;
    private String[] gangjingong;
    private String[] nigong;
    private String[] jiazigong;
    private String[] shuidiangong;
    private String[] dianhangong;
    private String[] xiaogong;
    /**
     * REQUEST_CODE marks the contact editor and REQUEST_CODE_2 the city picker; onActivityResult
     * tells the two replies apart by these.
     */
    private int REQUEST_CODE = 1;
    private int REQUEST_CODE_2 = 2;
    private TextView tvOrderDetail;
    /**
     * The order being built. Each picker callback writes one field, initChildViewOnclick reads it
     * for the summary, getOrderSumPrices adds totals, and commitOrder turns it into request
     * parameters.
     */
    private CommitDianBean commitDianBean;
    /**
     * Parsed work-type response. It stays null until getWorkTypeData succeeds, which is why
     * hasTypePricesData guards every use of it.
     */
    private WorkTypeBean workTypeBean;
    /**
     * Work types from the server. Each has an id, a name, and the day and daymax values that bound
     * the price wheel.
     */
    private List<WorkTypeBean.DataBean.LstBean> lstBeen;
    private String chooseData = "";
    /**
     * Latest position reported to the map listener; it is overwritten on every fix.
     */
    private LatLng latLng;
    /**
     * Remarks from the last confirmed RemarkDialog; cleared and refilled on each confirm.
     */
    public ArrayList<String> selectDataList = new ArrayList<>();
    /**
     * City name from the address listener. It stays empty until a fix resolves a city, and both
     * the address picker and order submission refuse to go on while it is empty.
     */
    public String currentCity = "";
    //定位
    private BDLocationListener mBDLocationListener;
    /**
     * Client that feeds MyBDLocationListener to fill the address and region codes; it is stopped
     * once both codes resolve.
     */
    private LocationClient mLocationClient;
    /**
     * Second client that feeds MyLocationListener every second to keep the map's location marker
     * current.
     */
    private LocationClient mMapLocationClient;
    public BDLocationListener myListener = new MyLocationListener();
    private BaiduMap mBaiduMap;
    /**
     * Makes only the first map fix re-centre and zoom the camera, so later fixes do not pull the
     * view back.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    /**
     * Id of the selected big type. It works as a 1-based index into smallWorkTypeList and is
     * matched against LstBean ids when the price wheel is built.
     */
    private int bigWorkType = 1;
    private String[] bigWorkTypeList = {"木工", "泥工", "钢筋工",
            "架子工", "水电工","电焊工","小工"};
    /**
     * Label of the current sub-type tab, starting at the first carpentry entry. The tab listener
     * compares against it to skip re-selecting the same label.
     */
    private String smallWorkType = "搭内架";
    /**
     * Travel fee per vehicle as text, taken from the server's tfee on success; getOrderSumPrices
     * parses it as an int.
     */
    private String travelPrice = "";//差旅费用
    /**
     * Index i holds the sub-types of big type id i + 1, in the order initArrayData adds them.
     */
    private ArrayList<String[]> smallWorkTypeList =new ArrayList<>();
    /**
     * Checked before submitting; when false, bt_next shows a toast about the start time instead of
     * going on.
     */
    private boolean isTimeTrue = true;
    /**
     * Turns true only when the work-type response holds at least one type. The menu and price
     * picker show a network toast until then.
     */
    private boolean hasTypePricesData = false;//是否获取到了底价数据
    /**
     * Province and city code joined by an underscore, looked up from the located city name and
     * passed to the city picker.
     */
    private String sumCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dot_work);
        //设置顶部栏的透明
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and up the status and navigation bars are made translucent so the layout
            // draws behind them.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        Constant.initNUm = 1;
        //初始化控件
        initView();
        //数据处理
        initData();

    }



    /**
     * Binds only the views that stay for the activity's whole life; the views of each stage are
     * bound later in initChildViewOnclick.
     */
    private void initView() {
        tabItem = (TabLayout) findViewById(R.id.tab_item);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        llMenu = (LinearLayout) findViewById(R.id.ll_menu);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        llGroup = (LinearLayout) findViewById(R.id.ll_group);
        mMapView = (MapView) findViewById(R.id.bmapView);
        tvTypeName = (TextView) findViewById(R.id.tv_type_name);
        reRunText = (RelativeLayout) findViewById(R.id.rl_tv);

    }


    private void initData() {
        // The bean must exist before the request is sent, because the response handler and every
        // picker write into it.
        commitDianBean = new CommitDianBean();
        commitDianBean.setBigWorkType(bigWorkType+"");
        commitDianBean.setSmallWorkType(smallWorkType);
        Log.e(TAG, "initData: " + commitDianBean);
        //请求接口，获取工种类型和底价
        getWorkTypeData();
        //获取各类型工种的数据
        initArrayData();

        //定义滚动条
        tvMessage.setSelected(true);
        // The activity itself is the click listener; onClick dispatches on view id.
        llMenu.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        reRunText.setOnClickListener(this);

        // Shows stage one first; stage two appears only after checkIfNext passes.
        changeGroupView(group_type);
        // Map and location setup comes last, once the bean and stage-one views exist for the
        // location callback to fill.
        initBaibuMap();
    }



    /**
     * Builds one text row per work type under ll_content. Each row is tagged with its LstBean so
     * one shared listener can read the picked id and name from the clicked view.
     */
    private View getPopupWindowContentView(int popup_type, WorkTypeBean workTypeBean1) {
        // 一个自定义的布局，作为显示的内容
        List<WorkTypeBean.DataBean.LstBean> lst = workTypeBean1.getData().getLst();
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_content_layout, null);

        LinearLayout ll_content = (LinearLayout) contentView.findViewById(R.id.ll_content);

        //为这些创建的view添加点击事件---定义点击事件
        View.OnClickListener myOnclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts while the menu popup exists; it dismisses the popup before applying
                // the choice.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    // The tag set when the row was built carries the whole bean.
                    WorkTypeBean.DataBean.LstBean lstBean = (WorkTypeBean.DataBean.LstBean) v.getTag();
                    int id = lstBean.getId();
                    String name = lstBean.getName();
                    // The id becomes the big type. changeTablayoutData uses it as a 1-based index,
                    // so an id of 3 selects the third sub-type array (the steel-fixer list), and
                    // ids must lie between 1 and 7.
                    workType = id;
                    tvTypeName.setText(name);
                     // Rebuilds the sub-type tabs and clears the order, so picking a new type
                     // starts the form over.
                     changeTablayoutData(workType);
                }
            }
        };
        //循环加载
        for (int i = 0; i < lst.size(); i++) {
            LinearLayout item = (LinearLayout) getLayoutInflater().inflate(R.layout.item_big_work_type, ll_content, false);
            TextView textView = (TextView) item.findViewById(R.id.tv_content);
            textView.setText(lst.get(i).getName());
            textView.setTag(lst.get(i));//设置标签
            textView.setOnClickListener(myOnclickListener);
            ll_content.addView(item);

        }

        return contentView;

    }

    /**
     * Shows the type menu next to the anchor view at the position PopupWindowUtil computes.
     */
    private void showPopupWindow(View anchor, int popup_type, WorkTypeBean workTypeBean) {

        View contentView = getPopupWindowContentView(popup_type, workTypeBean);
        // Focusable, so back presses and outside taps go to the popup first.
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is needed for outside-touch dismissal on older platform versions.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());

        //获取需要在其上方显示的控件的位置信息
        int[] location = PopupWindowUtil.calculatePopWindowPos(anchor, contentView);
        // Moves the popup 20 pixels left of the computed x.
        location[0] -= 20;
        //在控件上方显示
        mPopupWindow.showAtLocation(anchor, Gravity.START | Gravity.TOP, location[0], location[1]);

    }

    /**
     * One dispatcher for every view registered with this activity, including the stage-two
     * controls and the popup's tv_sure and tv_cancel buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                LogUtils.e(TAG,"点击跳转到下一步");
                // A logged-out user goes to SMS login; a logged-in one needs an acceptable start
                // time and then a real-name check before the pay dialog.
                boolean login = ActivityUtils.isLogin();
                if(login){
                    if(isTimeTrue) {
                        //发布点工订单
                        //判断用户是否实名
                        ActivityUtils.getCurrentUserInfo(new OnGetUserInfoListener() {
                            @Override
                            public void realIdAndVipStatus(int isRealId, boolean isVip) {
                                Log.e(TAG, "realIdAndVipStatus: "+isRealId );
                                // Real-name status: 0 and 1 are pending, 2 is approved and opens
                                // the pay-method dialog, 3 is rejected and -1 is incomplete; both
                                // of the last two open the re-verification prompt.
                                switch (isRealId){
                                    case 0:
                                    case 1:
                                        //审核中或待提交
                                        Toast.makeText(DotWorkActivity.this, "实名认证正在审核中，通过后才能发单哦！", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 2://审核通过
                                        //可以发单
                                        showOrderPayMethodDialog();
                                        break;
                                    case 3://审核失败
                                        Toast.makeText(DotWorkActivity.this, "实名认证审核失败，请重新上传个人信息！", Toast.LENGTH_SHORT).show();
                                        ActivityUtils.showRealIdSureDialog(DotWorkActivity.this);
                                        break;
                                    case -1:
                                        Toast.makeText(DotWorkActivity.this, "实名认证信息不完整，或尚未进行实名认证！", Toast.LENGTH_SHORT).show();
                                        ActivityUtils.showRealIdSureDialog(DotWorkActivity.this);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            @Override
                            public void getFailed(String msg) {
                                Toast.makeText(DotWorkActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else{
                        Toast.makeText(this, "所选用工时间早于当前时间，或距离当前时间较近，请重新选择", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    startActivity(new Intent(this,SMSLoginActivity.class));
                }
                break;
            case R.id.ll_menu:
                //弹出popup
                if(hasTypePricesData) {
                    // Passes bigWorkType as the popup type; the content builder lists every type
                    // from workTypeBean whatever that value is.
                    showPopupWindow(view, bigWorkType, workTypeBean);
                }else{
                    Toast.makeText(this, "无法获取工种类型，请检查网络是否可用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            // The scrolling message strip opens the work-type details dialog.
            case R.id.rl_tv:
                //弹出dialog_alert_message
                alertMessageDialog();
                break;
            case R.id.rl_price:
                // The price wheel needs lstBeen for the min and max of the current type, so it is
                // blocked until server data arrives.
                if(hasTypePricesData) {
                    //创建一个popup，上面放置数字选择器
                    showPopuwindow(view, 2);
                }else{
                    Toast.makeText(this, "无法获取工种价格，请检查网络是否可用", Toast.LENGTH_SHORT).show();
                }
                break;
            // The headcount wheel needs no server data.
            case R.id.rl_person_number:
                //创建一个popup，上面放置数字选择器
                LogUtils.e(TAG, "onClick: 输入用工人数被点击");
                showPopuwindow(view, 1);

                break;
            case R.id.tv_address:
                // The city picker needs the located city and its code string. Its reply comes back
                // through onActivityResult under REQUEST_CODE_2.
                String currentCity = this.currentCity;
                if (!currentCity.isEmpty()) {
                    Intent intent = new Intent(this, AboutCityListActivity.class);
                    intent.putExtra("currentCity", currentCity);
                    intent.putExtra("sumCode", sumCode);
                    intent.putExtra("from", 2);
                    startActivityForResult(intent, REQUEST_CODE_2);
                } else {
                    Toast.makeText(this, "无法使用定位功能~", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_work_days:
                //设置数据集合
                LogUtils.e(TAG, "onClick: 输入用工天数被点击");
                // Opens the month picker, which also triggers the total-price calculation.
                setWorkTime();
                break;
            case R.id.rl_pay_time:
                LogUtils.e(TAG, "onClick: 输入支付时间被点击");
                payTime();
                break;
            case R.id.rl_welfare:
                LogUtils.e(TAG, "员工福利被点击");
                // The welfare popup returns either the no-lodging label or a lodging detail string
                // through onSure.
                WelfareChooseUtils.showWelfareChoosePopupwindow(this, view, new OnPopupCloseListener() {
                    @Override
                    public void onCancel(PopupWindow popupWindow,String text) {
                        //popup关闭
                        popupWindow.dismiss();
                        Log.e(TAG, "onCancel: "+text);
                    }

                    @Override
                    public void onSure(PopupWindow popupWindow,String text) {
                        Log.e(TAG, "onSure: "+text);
                        popupWindow.dismiss();
                        // No lodging stores welfareType "0". Any other text stores "1" and saves
                        // the text, prefixed with the lodging label, as welfareInfo.
                        if (text.equals("不提供住宿")) {
                            tvWelfare.setText("不提供住宿");
                            tvWelfare.setTextColor(getResources().getColor(R.color.yellow_color));
                            //添加选择信息
                            commitDianBean.setWelfareType("0");
                            // Moves to stage two once headcount, price and welfare all hold real
                            // values.
                            if (checkIfNext()) {
                                changeGroupView(2);
                            }
                            Log.e(TAG, "onClick: 选择是否福利" + commitDianBean);
                        } else {
                            tvWelfare.setText("提供住宿," + text);
                            tvWelfare.setTextColor(getResources().getColor(R.color.yellow_color));
                            //添加选择信息
                            commitDianBean.setWelfareType("1");
                            commitDianBean.setWelfareInfo("提供住宿," + text);
                            if (checkIfNext()) {
                                changeGroupView(2);
                            }
                            Log.e(TAG, "onClick: 选择是否福利" + commitDianBean);
                        }
                    }
                });
                break;
            // Confirms the number popup; changeType tells notifyDataChange whether the headcount
            // or the price wheel was open.
            case R.id.tv_sure:
                //选择完毕后点击确定
                //popup关闭
                myPopuwindow.dismiss();
                //通知数据内容发生变化
                notifyDataChange(changeType);
                break;
            case R.id.tv_cancel:
                //选择完毕后点击取消
                LogUtils.e(TAG, "onClick: 点击了取消popup按钮");
                //popup关闭
                myPopuwindow.dismiss();
                break;
            // Opens the price breakdown with the bean only after getOrderSumPrices has replaced
            // the placeholder total.
            case R.id.tv_money:
                //点击跳转到总报价详情
                if (!tvMoney.getText().toString().equals("订单总价计算中...")) {

                    LogUtils.e(TAG, "onClick: 输入总报价被点击");
                    Intent intent = new Intent(this, PriceDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("from",1);
                    bundle.putSerializable("commitDianBean", commitDianBean);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
                break;
            case R.id.rl_add_more:
                //弹出dialog
                RemarkDialog remarkDialog = new RemarkDialog(this, R.style.Dialog_FS);
                remarkDialog.setSureOnclickListener(new RemarkDialog.onSureOnclickListener() {

                    @Override
                    public void onYesClick(ArrayList<String> result) {
                        Log.e(TAG, "确定点击了-----------------");
                        selectDataList.clear();
                        selectDataList.addAll(result);

                        //将结果拼接起来
                        String str = "";
                        // Joins the remarks with commas, so [A, B, C] becomes "A,B,C". An empty
                        // list gives "", which puts back the default label below.
                        for (int i = 0; i < result.size(); i++) {
                            String item = result.get(i);
                            if (i != result.size() - 1) {
                                str = str + item + ",";
                            } else {
                                str = str + item;
                            }

                        }
                        commitDianBean.setMoreMessage(str);
                        Log.e(TAG, "onYesClick:添加备注后 " + commitDianBean);
                        Log.e(TAG, "onYesClick: 拼接后的备注内容" + str);
                        remarkDialog.dismiss();
                        if (!str.isEmpty()) {
                            tvAddMore.setText("已添加");
                            tvAddMore.setTextColor(getResources().getColor(R.color.buttonyellows));
                        } else {
                            tvAddMore.setText("备注");
                            tvAddMore.setTextColor(getResources().getColor(R.color.tv_8));
                        }
                        // Re-checks the next button after remarks change, though the check itself
                        // does not require remarks.
                        checkIfJumpNext();
                    }

                });
                remarkDialog.setCancelOnclickListener(new RemarkDialog.onCancelOnclickListener() {
                    @Override
                    public void onCancelClick() {
                        remarkDialog.dismiss();
                        // Cancelling also re-runs the check so the button state matches the
                        // labels.
                        checkIfJumpNext();
                    }
                });
                remarkDialog.show(this);


                break;
            case R.id.rl_work_date:
                //设置用工时间
                DateChooseUtils.showDatePickerPopupwindow(view, this, new OnPopupCloseListener() {
                    @Override
                    public void onCancel(PopupWindow popupWindow,String text) {
                        //点击取消
                        Log.e(TAG, "onCancel:取消时间选择 "+text );
                    }

                    @Override
                    public void onSure(PopupWindow popupWindow,String text) {
                        Log.e(TAG, "onSure:确定时间选择 " + text);
                        tvWorkDate.setText(text);
                        commitDianBean.setWorkTime(text);
                        Log.e(TAG, "添加用工时间 " + commitDianBean);
                        checkIfJumpNext();
                    }
                });
                break;
            // Opens the contact editor with the current name and phone; the edited pair comes back
            // under REQUEST_CODE.
            case R.id.tv_revise_contact:
                //点击-跳转到修改联系人页面
                Intent intent = new Intent(this, AlterPeresonActivity.class);
                intent.putExtra("from", 1);
                Bundle bundle = new Bundle();
                bundle.putString("name", commitDianBean.getBossName());
                bundle.putString("phoneNumber", commitDianBean.getPhoneNumber());
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both replies count only with result code 1; other codes leave the bean unchanged.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == 1) {
                Bundle bundle = data.getExtras();
                String bossName = bundle.getString("name");
                String bossPhone = bundle.getString("phone");
                Log.e(TAG, "onActivityResult: 联系人页面返回数值" + bossName + "======" + bossPhone);
                // The name "自己" is swapped for the nickname saved in SPUtils.
                if (bossName.equals("自己")) {
                    String nickName = (String) SPUtils.get(MyApplication.getAppContext(), "nickname", "");
                    commitDianBean.setBossName(nickName);
                } else {
                    commitDianBean.setBossName(bossName);
                }
                commitDianBean.setPhoneNumber(bossPhone);
                //并改变tv的内容
                tvReviseContact.setText("已修改");
                tvReviseContact.setTextColor(getResources().getColor(R.color.buttonyellows));
                Log.e(TAG, "onActivityResult:添加联系人后" + commitDianBean);
            }
        } else if (requestCode == REQUEST_CODE_2) {
            //获取选择的城市名称
            if (resultCode == 1) {
                Bundle bundle = data.getExtras();
                AboutCityBean aboutCityBean = (AboutCityBean) bundle.getSerializable("cityData");
                // The picked place's coordinates replace the ones from the location fix.
                commitDianBean.setLongitude(aboutCityBean.getLongitude());
                commitDianBean.setLatitude(aboutCityBean.getLatitude());
                String localName = aboutCityBean.getSearchName();

                String cityName = aboutCityBean.getCityName();
                String cityCodeBean = bundle.getString("currentCityCode");
                // The code string holds two parts joined by "_": the first is used as the province
                // code and the second as the city code, so "A_B" gives province A and city B.
                String[] split = cityCodeBean.split("_");

                String cityCode = split[1];
                String code = split[0];
                commitDianBean.setProvinceCode(code);
                commitDianBean.setCityCode(cityCode);

                // The same country-prefixed city and place text is shown and then stored as the
                // work address.
                tvAddress.setText("中国" + cityName + localName);

                Log.e(TAG, "onActivityResult: 选择结果中返回的城市码" + code + "====" + cityCode);
                Log.e(TAG, "onActivityResult: " + commitDianBean);

                commitDianBean.setWorkAddress("中国" + cityName + localName);
                Log.e(TAG, "onActivityResult:返回的城市 " + cityName + "===" + localName + "===" + cityCodeBean + "===" + aboutCityBean.getLongitude() + "===" + aboutCityBean.getLatitude());

            }
        }
    }

    /**
     * 改变是否可以下一步
     *
     * @param type
     */
    public void changeGroupView(int type) {
        // Clears the current stage before inflating the next. Type 1 inflates layout_view2 and
        // type 2 layout_view1; any other value leaves the group empty.
        llGroup.removeAllViews();
        View itemView;
        switch (type) {
            case 1:
                itemView = LayoutInflater.from(this).inflate(R.layout.layout_view2, llGroup, false);
                llGroup.addView(itemView);
                //初始化控件
                initChildViewOnclick(itemView, type);

                break;
            case 2:
                itemView = LayoutInflater.from(this).inflate(R.layout.layout_view1, llGroup, false);
                llGroup.addView(itemView);
                //初始化控件
                initChildViewOnclick(itemView, type);
                break;

        }


    }
    /**
     * 不同的界面对应的控件不同，所以分别设置
     *
     * @param itemView
     * @param type
     */
    private void initChildViewOnclick(View itemView, int type) {
        // Binds the fields and click handlers of the layout just inflated; each stage owns a
        // different set of views.
        switch (type) {
            case 1:
                relativelayoutPrice = (RelativeLayout) itemView.findViewById(R.id.rl_price);
                relativelayoutNumber = (RelativeLayout) itemView.findViewById(R.id.rl_person_number);
                tvPrices = (TextView) itemView.findViewById(R.id.tv_price);
                tvNumber = (TextView) itemView.findViewById(R.id.tv_person_number);
                tvAddress = (TextView) itemView.findViewById(R.id.tv_address);

                relativeLayoutWelfare = (RelativeLayout) itemView.findViewById(R.id.rl_welfare);
                tvWelfare = (TextView) itemView.findViewById(R.id.tv_welfare);


                relativelayoutNumber.setOnClickListener(this);
                relativelayoutPrice.setOnClickListener(this);
                tvAddress.setOnClickListener(this);
                relativeLayoutWelfare.setOnClickListener(this);
                break;
            case 2:

                relativeLayoutWorkDays = (RelativeLayout) itemView.findViewById(R.id.rl_work_days);
                tvWorkDays = (TextView) itemView.findViewById(R.id.tv_work_days);

                relativeLayoutWorkDate = (RelativeLayout) itemView.findViewById(R.id.rl_work_date);
                tvWorkDate = (TextView) itemView.findViewById(R.id.tv_work_date);

                relativeLayoutPayTime = (RelativeLayout) itemView.findViewById(R.id.rl_pay_time);
                tvPayTime = (TextView) itemView.findViewById(R.id.tv_pay_time);

                relativeLayoutAddMore = (RelativeLayout) itemView.findViewById(R.id.rl_add_more);
                tvAddMore = (TextView) itemView.findViewById(R.id.tv_add_more);

                tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
                tvReviseContact = (TextView) itemView.findViewById(R.id.tv_revise_contact);
                btNext = (Button) itemView.findViewById(R.id.bt_next);
                tvOrderDetail = (TextView) itemView.findViewById(R.id.tv_order_detail);
                String welfareType = "订单详情:";
                //判断是否提供住宿并添加详细信息
                int welfareTypeNumber = Integer.valueOf(commitDianBean.getWelfareType());
                String welfeareText = "";//是否提供住宿
                if(welfareTypeNumber == 0){
                    welfeareText = "不提供住宿";
                }else{
                    welfeareText = commitDianBean.getWelfareInfo();
                }
                // Builds the summary line from the bean, e.g. "订单详情:不提供住宿,木工需5人,300元/人" for no
                // lodging, five carpenters at 300 each.
                welfareType += welfeareText + "," + tvTypeName.getText().toString() + "需" + commitDianBean.getWorkNumber()
                        + "人," + commitDianBean.getDayMoney() + "元/人";
                tvOrderDetail.setText(welfareType);
                btNext.setOnClickListener(this);
                relativeLayoutWorkDays.setOnClickListener(this);
                relativeLayoutWorkDate.setOnClickListener(this);
                relativeLayoutPayTime.setOnClickListener(this);
                relativeLayoutAddMore.setOnClickListener(this);
                tvMoney.setOnClickListener(this);
                tvReviseContact.setOnClickListener(this);
                break;
        }
    }
    /**
     * Each array lists the sub-types of one big type, and the add order fixes the id mapping: 1
     * carpentry, 2 masonry, 3 steel fixing, 4 scaffolding, 5 plumbing and electrical, 6 welding, 7
     * general labour.
     */
    private void initArrayData() {
        mugong = new String[]{"搭内架", "梁板", "包柱", "剪力墙", "铺平板", "楼梯", "拆模","拆内架", "清理", "二次结构"};
        gangjingong = new String[]{"大料", "小料", "绑扎", "电渣压力焊", "闪光对焊", "电弧焊", "套丝", "二次结构"};
        nigong = new String[]{"砼浇筑", "砌墙", "砖胎模", "粉刷"};
        jiazigong = new String[]{"内架", "外架"};
        shuidiangong = new String[]{"强弱电", "给排水", "消防", "暖通", "智能", "预埋", "开槽", "穿线"};
        dianhangong = new String[]{"电焊工"};
        xiaogong = new String[]{"小工"};
        smallWorkTypeList.add(mugong);
        smallWorkTypeList.add(nigong);
        smallWorkTypeList.add(gangjingong);
        smallWorkTypeList.add(jiazigong);
        smallWorkTypeList.add(shuidiangong);
        smallWorkTypeList.add(dianhangong);
        smallWorkTypeList.add(xiaogong);
    }

    private void changeTablayoutData(int type) {
        // Drops the old tabs before the new type's sub-types are added.
        tabItem.removeAllTabs();
        //给tabLayout设置对应的子工种类型
        tabItem.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CharSequence text = tab.getText();
                Log.e(TAG, "onTabSelected:选择的子工种 " + text);
                if (!smallWorkType.equals(text)) {
                    smallWorkType = (String) text;
                    commitDianBean.setSmallWorkType(smallWorkType);
                    commitDianBean.setDayMoney("");
                    commitDianBean.setWorkNumber("");
                    commitDianBean.setWelfareType("");
                    //改变界面布局
                    changeGroupView(1);
                    // The new stage-one layout shows its default address text, so a stored work
                    // address is written back into it.
                    if(!commitDianBean.getWorkAddress().isEmpty()){
                        tvAddress.setText(commitDianBean.getWorkAddress());
                    }
                    Log.e(TAG, "onTabSelected: 选择小工种后" + commitDianBean);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //清除数据
        commitDianBean.clearData();
        // After clearData the bean gets the new type and its first sub-type, e.g. type 1 gives
        // "搭内架".
        commitDianBean.setBigWorkType(type+"");
        commitDianBean.setSmallWorkType(smallWorkTypeList.get((type-1))[0]);

        bigWorkType = type;//设置工种类型
        // Returns to stage one with fresh views, since the earlier choices were just cleared.
        changeGroupView(1);

        if(!commitDianBean.getWorkAddress().isEmpty()){
            tvAddress.setText(commitDianBean.getWorkAddress());
        }
        Log.e(TAG, "changeTablayoutData: " + commitDianBean);

        // The tabs are added after the reset, from the same 1-based lookup used above.
        String[] data =smallWorkTypeList.get(type-1);
        for (String str : data) {
            tabItem.addTab(tabItem.newTab().setText(str));
        }
    }

    /**
     * Builds a full-screen popup holding either the three headcount digit wheels (type 1) or the
     * price wheel (type 2); only the matching container is visible.
     */
    private void showPopuwindow(View parent, int type) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_number_picker, null, false);
        myPopuwindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        // This text view is the popup's title and shows the running value while the wheels move.
        tvPersonNumber = (TextView) view.findViewById(R.id.tv_person_number);
        LinearLayout llPersonNumber = (LinearLayout) view.findViewById(R.id.ll_person_number);
        LinearLayout llPrice = (LinearLayout) view.findViewById(R.id.ll_price);

        switch (type) {
            case 1:
                changeType = 1;
                llPersonNumber.setVisibility(View.VISIBLE);
                llPrice.setVisibility(View.INVISIBLE);
                NumberPicker npBai = (NumberPicker) view.findViewById(R.id.np_bai);
                NumberPicker npShi = (NumberPicker) view.findViewById(R.id.np_shi);
                NumberPicker npGe = (NumberPicker) view.findViewById(R.id.np_ge);
                // Each wheel is one decimal digit from 0 to 9.
                npBai.setMaxValue(9);
                npBai.setMinValue(0);
                npBai.setValue(0);
                //取消软键盘面板的弹出
                npBai.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                setNumberPickerDivider(npBai);
                setDividerColor(npBai);
                npShi.setMaxValue(9);
                npShi.setMinValue(0);
                npShi.setValue(0);
                // The tens and units wheels stop at their ends; the hundreds wheel keeps the
                // default wrapping.
                npShi.setWrapSelectorWheel(false);
                npShi.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                setNumberPickerDivider(npShi);
                setDividerColor(npShi);
                npGe.setMaxValue(9);
                npGe.setMinValue(0);
                npGe.setValue(0);
                npGe.setWrapSelectorWheel(false);
                npGe.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                setNumberPickerDivider(npGe);
                setDividerColor(npGe);
                npBai.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int oldNumber, int newNumber) {
                        Log.e(TAG, "onValueChange: " + oldNumber + "=======" + newNumber);
                        // Each listener rebuilds the count from the wheel that moved plus the
                        // other two, e.g. hundreds 1, tens 2, units 5 gives 125.
                        personNumber = newNumber * 100 + npShi.getValue() * 10 + npGe.getValue();
                        tvPersonNumber.setText("选择人数（" + personNumber + "人）");
                    }
                });
                npShi.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int oldNumber, int newNumber) {
                        Log.e(TAG, "onValueChange: " + oldNumber + "=======" + newNumber);
                        personNumber = newNumber * 10 + npBai.getValue() * 100 + npGe.getValue();
                        tvPersonNumber.setText("选择人数(" + personNumber + "人)");
                    }
                });
                npGe.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int oldNumber, int newNumber) {
                        Log.e(TAG, "onValueChange: " + oldNumber + "=======" + newNumber);
                        personNumber = newNumber + npShi.getValue() * 10 + npBai.getValue() * 100;
                        tvPersonNumber.setText("选择人数（" + personNumber + "人）");
                    }
                });

                break;
            case 2:
                changeType = 2;
                llPersonNumber.setVisibility(View.INVISIBLE);
                llPrice.setVisibility(View.VISIBLE);
                NumberPicker npPrice = (NumberPicker) view.findViewById(R.id.np_price);
                npPrice.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                // Fallback prices, used only when no work type's id matches bigWorkType.
                String[] pricesDate = {"100", "200", "300", "400"};
                ArrayList<String> list = new ArrayList<>();
                // 设置显示的条目内容
                for (WorkTypeBean.DataBean.LstBean lst1 : lstBeen) {
                    int lstType = lst1.getId();
                    if (bigWorkType == lstType) {
                        int min = lst1.getDay();
                        int max = lst1.getDaymax();
                        while (max > min) {
                            list.add(min + "");
                            min = min + 10;
                        }
                        list.add(max + "");
                        String[] pricesDate1 = list.toArray(new String[list.size()]);
                        Log.e(TAG, "showPopuwindow:转换后的集合类型 " + list);
                        pricesDate = pricesDate1;
                        break;
                    }
                }

                // Starts at the lowest price, so confirming without scrolling commits it.
                prices = Integer.valueOf(pricesDate[0]);
                tvPersonNumber.setText("底价(" + prices + "元/人)");
                // The displayed values go in before the range is widened, so the array is never
                // shorter than the wheel's value count.
                npPrice.setDisplayedValues(pricesDate);
                npPrice.setMinValue(0);
                npPrice.setMaxValue(pricesDate.length - 1);
                npPrice.setValue(0);
                setNumberPickerDivider(npPrice);
                setDividerColor(npPrice);
                // A final copy is needed because the listener is an inner class.
                final String[] pricesDateCopy = pricesDate;
                npPrice.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int oldNumber, int newNumber) {
                        Log.e(TAG, "onValueChange: " + oldNumber + "=======" + newNumber + pricesDateCopy[newNumber]);
                        prices = Integer.parseInt(pricesDateCopy[newNumber]);
                        tvPersonNumber.setText("底价(" + prices + "元/人)");

                    }
                });
                break;
        }
        // Shown anchored at the bottom, with clipping off so it may extend past the screen bounds.
        myPopuwindow.setAnimationStyle(R.style.PopupAnimation);
        myPopuwindow.setFocusable(true);
        myPopuwindow.setOutsideTouchable(true);
        myPopuwindow.setClippingEnabled(false);
        myPopuwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myPopuwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        myPopuwindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Commits the confirmed wheel value to the bean and its stage-one label, then moves to stage
     * two if checkIfNext passes.
     */
    private void notifyDataChange(int type) {
        switch (type) {
            case 1:
                // A count of 0 is stored too, but checkIfNext rejects the "0人" label, so the form
                // stays on stage one.
                commitDianBean.setWorkNumber(personNumber + "");
                Log.e(TAG, "添加用工人数后 " + commitDianBean);
                tvNumber.setText(personNumber + "人");

                //检查是否可以下一步
                if (checkIfNext()) {
                    changeGroupView(2);
                }
                break;
            case 2:
                tvPrices.setText(prices + "元/人");
                commitDianBean.setDayMoney(prices + "");
                Log.e(TAG, "添加设置底价后 " + commitDianBean);
                //检查是否可以下一步
                if (checkIfNext()) {
                    changeGroupView(2);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 检测是否可以跳转下一步
     *
     * @return
     */
    private boolean checkIfNext() {
        //人数、底价、福利都已选择且人数不为0，说明可以跳转
        if (!tvNumber.getText().equals("用工人数") && !tvPrices.getText().equals("底价(元/人)")
                && !tvWelfare.getText().equals("福利(是否提供员工宿舍)") && !tvNumber.getText().equals("0人")) {
            // Each condition compares a label with its placeholder; labels change only when a
            // choice is confirmed, so matching text means the field is still unset.
            return true;
        } else {
            return false;
        }

    }
    //选择用工天数
    private void setWorkTime(){
        // Twelve month options; the picked index is turned into days below.
        final ArrayList<String> mDatas = new ArrayList<String>();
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
        //加载传入的参数
        SelectHelperUtils.selectMoreTypeDialog(this, mDatas, "选择天数(1个月)", new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
            @Override
            public void onClick(View view, int pos) {
                Log.e("qwe", "选择条件点击了-----------------------------");
                tvWorkDays.setText(mDatas.get(pos));
                // Days are stored as 30 per month, so "3个月" at position 2 gives 90.
                commitDianBean.setWorkDays(((pos + 1) * 30) + "");
                Log.e(TAG, "添加用工天数后 " + commitDianBean);
                //成功之后需要计算订单总价
                getOrderSumPrices();

                checkIfJumpNext();

            }
        });
    }

    private void payTime() {
        final ArrayList<String> mDatas = new ArrayList<String>();
        mDatas.add("点工结束立即支付");
        mDatas.add("延后一个月支付");
        mDatas.add("延后三个月支付");
        mDatas.add("面议");
        SelectHelperUtils.selectMoreTypeDialog(this, mDatas, new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
            @Override
            public void onClick(View view, int pos) {
                Log.e("qwe", "选择条件点击了-----------------------------");
                tvPayTime.setText(mDatas.get(pos));
                // Position becomes days of payment delay: 0 right away, 30, 90, or -1 for
                // negotiable.
                switch (pos) {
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
                        //面议
                        commitDianBean.setPayDeleyDays("-1");
                        Log.e(TAG, "添加支付时间 " + commitDianBean);
                        break;
                }
                checkIfJumpNext();
            }
        });
    }


    //修改颜色
    private void setDividerColor(NumberPicker picker) {
        // Reaches the private mSelectionDivider field of NumberPicker through reflection; if it is
        // missing the stack trace is printed and the colour stays as it was.
        Field field;
        try {
            field = NumberPicker.class.getDeclaredField("mSelectionDivider");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            field = null;
        }
        if (field != null) {
            field.setAccessible(true);
            try {
                field.set(picker, new ColorDrawable(getResources().getColor(R.color.tintwhite)));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    //设置横线的厚度
    private void setNumberPickerDivider(NumberPicker numberPicker) {
        // Scans NumberPicker's declared fields for the divider height and sets it to 1 pixel; if
        // no field matches, nothing changes.
        Field[] fields = NumberPicker.class.getDeclaredFields();
        for (Field f : fields) {
            if (f.getName().equals("mSelectionDividerHeight")) {
                f.setAccessible(true);
                try {
                    int result = 1;// 1个像素厚度
                    f.set(numberPicker, result);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }

        }
    }

    //检测是否可以跳转下一步
    private void checkIfJumpNext() {
        //支付时间、用工天数、用工时间都已修改，说明可以跳转
        if (!tvPayTime.getText().equals("支付时间")
                && !tvWorkDays.getText().equals("用工天数") && !tvWorkDate.getText().equals("用工时间")) {
            // Enables the button once pay time, period and start time all differ from their
            // placeholders; remarks appear in this log but are not required.
            Log.e(TAG, "checkIfJumpNext: 跳转了" + (tvPayTime.getText().equals("支付时间")) + (tvAddMore.getText().equals("备注"))
                    + (tvWorkDays.getText().equals("用工天数")) + (tvWorkDate.getText().equals("用工时间")));
            // The disabled branch below swaps to a different background, so the button's look
            // follows its enabled state.
            btNext.setBackgroundResource(R.drawable.buttonorder);
            btNext.setEnabled(true);
        } else {
            Log.e(TAG, "checkIfJumpNext: 没有跳转");
            btNext.setBackgroundResource(R.drawable.beginbuttonorder);
            btNext.setEnabled(false);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    //百度地图
    private void initBaibuMap() {
        // 初始化地图
        SDKInitializer.initialize(getApplicationContext());

        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        // The address client reports to MyBDLocationListener; getLocation sets its options and
        // starts it.
        mBDLocationListener = new MyBDLocationListener();
        mLocationClient.registerLocationListener(mBDLocationListener);
        getLocation();
        // 初始化并设置定位图标
        initMap();
    }

    /**
     * Requests a fix every 5000 ms in bd09ll coordinates. Address data is required because the
     * listener reads the address string and city name.
     */
    public void getLocation() {
        // -----------location config ------------
        LocationClientOption mLocationClientOption = new LocationClientOption();
        // 高精度定位模式，这种定位模式下，会同时使用网络定位和GPS定位，优先返回最高精度的定位结果
        mLocationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationClientOption.setCoorType("bd09ll");
        // 发起定位请求的间隔时间为5000ms
        mLocationClientOption.setScanSpan(5000);
        mLocationClientOption.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        mLocationClientOption.setNeedDeviceDirect(true);// 返回的定位结果包含手机机头的方向
        mLocationClient.setLocOption(mLocationClientOption);//设置定位参数
        // Fixes arrive at MyBDLocationListener until it stops this client.
        mLocationClient.start();
    }

    //百度地图
    private void initMap() {

        // My-location display has to be on for the setMyLocationData calls in MyLocationListener
        // to show on the map.
        mBaiduMap = mMapView.getMap();//获取地图控制器
        // 普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);

        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);// 普通地图
        mBaiduMap.setMyLocationEnabled(true);

        // Separate client for the map; initLocation sets its options before the listener is
        // registered and the client started.
        mMapLocationClient = new LocationClient(this.getApplicationContext());

        initLocation();
        //监听位置改变
        mMapLocationClient.registerLocationListener(myListener);
        mMapLocationClient.start();
        // Asks for a fix right away instead of waiting for the first interval.
        mMapLocationClient.requestLocation();
    }


    /**
     * One-second interval with GPS on and address, description and POI data requested; simulated
     * GPS fixes are not accepted.
     */
    private void initLocation() {
        LocationClientOption mLocationClientOption = new LocationClientOption();
        // 高精度定位模式，这种定位模式下，会同时使用网络定位和GPS定位，优先返回最高精度的定位结果
        mLocationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationClientOption.setCoorType("bd09ll");
        // 发起定位请求的间隔时间为1000ms
        mLocationClientOption.setScanSpan(1000);
        mLocationClientOption.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        mLocationClientOption.setOpenGps(true);
        mLocationClientOption.setLocationNotify(true);
        // 需要位置语义化结果
        mLocationClientOption.setIsNeedLocationDescribe(true);
        mLocationClientOption.setIsNeedLocationPoiList(true);
        mLocationClientOption.setIgnoreKillProcess(false);
        mLocationClientOption.setOpenGps(true); // 使用gps
        mLocationClientOption.SetIgnoreCacheException(false);
        mLocationClientOption.setEnableSimulateGps(false);
        mMapLocationClient.setLocOption(mLocationClientOption);//设置定位参数
    }


    /**
     * 提交点工订单
     *
     * @param dianBean
     */
    public void commitOrder(CommitDianBean dianBean) {
        Log.e(TAG, "发布订单时commitDianBean " + dianBean);
        //1、获取alc码
        String alc = SPUtils.get(this, "alc", "") + ".4";
        // The stored token always gets a ".4" suffix; if nothing is stored, the result is only the
        // suffix, which is treated as logged out.
        if (alc.equals(".4")) {
            Toast.makeText(this, "您还没有登录哦~", Toast.LENGTH_SHORT).show();
            return;
        }
        //2、添加信息
        Map<String, String> params = new HashMap<String, String>();
        params.put("alc", alc);
        params.put("wnum", dianBean.getWorkNumber());
        params.put("province", dianBean.getProvinceCode());
        params.put("city", dianBean.getCityCode());
        params.put("taddress", dianBean.getWorkAddress());
        params.put("tlongitude", dianBean.getLongitude());
        params.put("tlatitude", dianBean.getLatitude());
        // Appends seconds to the stored start time text.
        params.put("begin_time", dianBean.getWorkTime() + ":00");
        params.put("wdays", dianBean.getWorkDays());
        params.put("wtype", dianBean.getBigWorkType());
        params.put("sub_wtype", dianBean.getSmallWorkType());
        params.put("unit_price", dianBean.getDayMoney());


        params.put("pay_days", dianBean.getPayDeleyDays());
        params.put("stay", dianBean.getWelfareType());
        // The lodging detail is sent only when lodging is offered.
        if (dianBean.getWelfareType().equals("1")) {
            params.put("stay_info", dianBean.getWelfareInfo());
        }

        params.put("pay_offline", dianBean.getPayMethodUpOrDown());
        params.put("note", dianBean.getMoreMessage());

        params.put("mobile", dianBean.getPhoneNumber());
        params.put("name", dianBean.getBossName());
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        // Posts the order. The callback maps the server code to success navigation, re-login,
        // recharge, upgrade or error toasts.
        OkHttpUtils.post().url(HttpUtil.dianOder).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(TAG, "onError: 发布订单" + e.getMessage());
                Toast.makeText(DotWorkActivity.this, "发布订单失败，请检查网络是否可用~", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int i) {
                Log.e(TAG, "onResponse:发布订单 " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    switch (code) {
                        // Code 0 opens the bill screen with the returned order id and finishes
                        // this form.
                        case 0:
                            //成功
                            Toast.makeText(DotWorkActivity.this, "点工订单发布成功~~~", Toast.LENGTH_SHORT).show();
                            //跳转到点工订单结算页面
                            DianGongOrderInfoBean dianGongOrderInfoBean = new Gson().fromJson(s, DianGongOrderInfoBean.class);
                            Intent intent1 = new Intent(DotWorkActivity.this, DotOrderBillActivity.class);
                            intent1.putExtra("order_id", String.valueOf(dianGongOrderInfoBean.getData().getOrder_id()));
                            startActivity(intent1);
                            finish();
                            break;
                        // 409 logs the user out; 903 offers a wallet recharge; 601 shows the
                        // upgrade dialog; 403 with the start-time message gets its own wording.
                        case 409:
                            //重新登录
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(DotWorkActivity.this);
                            break;
                        case 600:
                            //其他错误
                            Toast.makeText(DotWorkActivity.this, message, Toast.LENGTH_SHORT).show();
                            break;
                        case 903:
                            //余额不足
                            Toast.makeText(DotWorkActivity.this,
                                    message, Toast.LENGTH_SHORT).show();

                            //popUp弹窗提示充值
                            ActivityUtils.showPopuwindow(getWindow().getDecorView(), DotWorkActivity.this,
                                    "您的余额不能少于30元整,是否现在去充值？", "取消", "确定", new OnPopupCloseListener() {
                                        @Override
                                        public void onCancel(PopupWindow popupWindow,String text) {
                                            popupWindow.dismiss();
                                        }

                                        @Override
                                        public void onSure(PopupWindow popupWindow, String text) {
                                            popupWindow.dismiss();
                                            //跳转到充值页面
                                            Intent intent = new Intent(DotWorkActivity.this, MyWalletActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                            break;
                        case 601:
                            //发单超过上限，开通VIP可以继续发单
                            Toast.makeText(DotWorkActivity.this,
                                    "发单超过上限,开通VIP可以继续发单哦~", Toast.LENGTH_SHORT).show();
                            VipUtils.vipDialog(DotWorkActivity.this);

                            break;
                        case 403:
                            if(message.equals("开工时间错误")){
                                Toast.makeText(DotWorkActivity.this,
                                        "用工时间不能小于当前时间，请重新选择！", Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(DotWorkActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                            break;
                        default:
                            Toast.makeText(DotWorkActivity.this, "点工订单发布失败~~~", Toast.LENGTH_SHORT).show();
                            break;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 计算订单总价
     */
    public void getOrderSumPrices() {
        // The bean fields must hold integer text; getOrderSumPrices runs from the month picker
        // after headcount and price are set.
        int dayMoney = Integer.valueOf(commitDianBean.getDayMoney());
        int workNumber = Integer.valueOf(commitDianBean.getWorkNumber());
        int workDays = Integer.valueOf(commitDianBean.getWorkDays());
        // Vehicles: 0 for under 4 workers, 1 for 4 to 7, and otherwise workers divided by 7
        // rounded up, so 10 gives 2 and 15 gives 3.
        int carNumber = 0;
        if (workNumber < 4) {
            carNumber = 0;
        } else if (workNumber >= 4 && workNumber < 8) {
            carNumber = 1;
        } else {
            int temp = workNumber / 7;
            if (workNumber % 7 > 0) {
                carNumber = temp + 1;
            } else {
                carNumber = temp;
            }
        }

        // Without lodging ("0") travel is charged per day per vehicle; with lodging it is charged
        // once per vehicle.
        int sumTravelPrices = 0;
        //判断有没有员工宿舍,不提供宿舍乘以天数
        if (commitDianBean.getWelfareType().equals("0")) {
            sumTravelPrices = Integer.valueOf(travelPrice) * carNumber * workDays;
        } else {
            sumTravelPrices = Integer.valueOf(travelPrice) * carNumber * 1;
        }
        //订单总价：包括所有车辆差旅+工人总底价
        int sumPrices = dayMoney * workNumber * workDays + sumTravelPrices;
        Log.e(TAG, "getOrderSumPrices:订单价格总价 " + "车辆数目：" + carNumber
                + "===订单总价：" + sumPrices);

        tvMoney.setText(sumPrices + "元");
        tvMoney.setTextColor(getResources().getColor(R.color.yellow_color));

        // These totals are stored for the price breakdown screen that tv_money opens.
        commitDianBean.setCarNumber(carNumber + "");
        commitDianBean.setSumTravelPrices(sumTravelPrices + "");
        commitDianBean.setSumPrices(sumPrices + "");


    }

    /**
     * 获取工种数据
     */
    private void getWorkTypeData() {
        // Posts the login token and device fields. The reply holds the work-type list and travel
        // fee that gate the menu and price picker.
        String alc = SPUtils.get(DotWorkActivity.this, "alc", "") + ".4";
        Map<String, String> params = new HashMap<>();
        params.put("alc", alc);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils.post().url(HttpUtil.getWorkType).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A failed request is only logged, so hasTypePricesData stays false and the menu
                // and price rows keep showing their toasts.
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String s, int i) {
                Log.e(TAG, "onResponse: 获取工种类型" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    switch (code) {
                        case 0:
                            //成功
                            workTypeBean = new Gson().fromJson(s, WorkTypeBean.class);
                            // Builds the tabs for the first type before lstBeen is set; the tab
                            // code does not read lstBeen.
                            initBigWorkType(workTypeBean);
                            String tFee = workTypeBean.getData().getTfee() + "";
                            lstBeen = workTypeBean.getData().getLst();
                            // The menu and price picker are unlocked only when the list has at
                            // least one type.
                            if (lstBeen.size() > 0) {
                                hasTypePricesData = true;
                            }
                            travelPrice = tFee;
                            break;

                        case 409:
                            //重新登录
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(DotWorkActivity.this);
                            break;
                        default:

                            break;

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 设置大工种界面数据
     *
     * @param workTypeBean
     */
    private void initBigWorkType(WorkTypeBean workTypeBean) {

        // Selects the first returned type by default and shows its name; an empty list leaves the
        // tabs unbuilt.
        List<WorkTypeBean.DataBean.LstBean> lst = workTypeBean.getData().getLst();
        if (lst.size() > 0) {
            //初始化tabLayout
            changeTablayoutData(lst.get(0).getId());
            tvTypeName.setText(lst.get(0).getName());
        }
    }

    /**
     * Starts a driving route search between two fixed place names. The result comes back to
     * onGetDrivingRouteResult because this activity is the listener.
     */
    private void initRouteLine() {

        // 设置起终点信息
        PlanNode stNode = PlanNode.withCityNameAndPlaceName("杭州", "恒生科技园");
        PlanNode enNode = PlanNode.withCityNameAndPlaceName("杭州", "拱墅");

        // Kept in a field so onDestroy can release the search.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode)
                .to(enNode));
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }


    @Override
    public void onGetTransitRouteResult(TransitRouteResult biTransitRouteResult) {
        //获取公交路线规划结果的方法，参数result包含所有查询的详细信息
        if (biTransitRouteResult == null || biTransitRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            // A null or failed result shows a toast; an ambiguous address then returns without
            // drawing.
            Toast.makeText(this,"抱歉，未找到结果",Toast.LENGTH_SHORT).show();
        }
        if (biTransitRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义，需要选择

            return;
        }

        // A route is drawn only when the result lists more than one line; the first line is the
        // one drawn.
        if (biTransitRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            Log.e(TAG, "onGetTransitRouteResult: 搜索到路线结果了");
            //查询返回结构
            if (biTransitRouteResult.getRouteLines().size() > 1) {
                // The result and its first line are kept in fields alongside the overlay.
                nowResultransit = biTransitRouteResult;
                route = nowResultransit.getRouteLines().get(0);
                //创建公交路线规划线路覆盖物
                MyTransitRouteOverlay overlay = new MyTransitRouteOverlay(mBaiduMap);
                // Marker taps on the map go to the new overlay.
                mBaiduMap.setOnMarkerClickListener(overlay);
                routeOverlay = overlay;
                //设置公交路线规划数据
                overlay.setData(biTransitRouteResult.getRouteLines().get(0));
                //将公交路线规划图标加载到地图中展示
                overlay.addToMap();
                //可根据具体公交路线规划结构中包含的路段信息来进行移动视角等处理
                overlay.zoomToSpan();
            } else {
                Log.d("route result", "结果数<0");
                return;
            }
        }
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
        // Same flow as the transit handler, with the first line cast to a cross-city transit line.
        if (massTransitRouteResult == null || massTransitRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this,"抱歉，未找到结果",Toast.LENGTH_SHORT).show();
        }
        if (massTransitRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义，需要选择

            return;
        }

        if (massTransitRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            Log.e(TAG, "onGetTransitRouteResult: 搜索到路线结果了");
            //查询返回结构
            if (massTransitRouteResult.getRouteLines().size() > 1) {
                nowResultmass = massTransitRouteResult;
                route = nowResultmass.getRouteLines().get(0);
                //创建跨城公交路线规划线路覆盖物
                MyMassTransitRouteOverlay overlay = new MyMassTransitRouteOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);
                routeOverlay = overlay;
                overlay.setData((MassTransitRouteLine) massTransitRouteResult.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            } else {
                Log.d("route result", "结果数<0");
            }
        }
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // Same flow again, with the first line cast to a driving line before it is drawn and
        // zoomed to.
        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this,"抱歉，未找到结果",Toast.LENGTH_SHORT).show();
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义，需要选择

            return;
        }

        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            Log.e(TAG, "onGetTransitRouteResult: 搜索到路线结果了");
            //查询返回结构
            if (drivingRouteResult.getRouteLines().size() > 1) {
                nowResultdrive = drivingRouteResult;
                route = nowResultdrive.getRouteLines().get(0);
                //创建驾车路线规划线路覆盖物
                MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);
                routeOverlay = overlay;
                //设置驾车路线规划数据
                overlay.setData((DrivingRouteLine) drivingRouteResult.getRouteLines().get(0));
                //将驾车路线规划图标加载到地图中展示
                overlay.addToMap();
                overlay.zoomToSpan();
            } else {
                Log.d("route result", "结果数<0");
                return;
            }
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    protected void onDestroy() {
        // Releases the route search if one was created, detaches both location listeners and stops
        // both clients before the map view is destroyed.
        RoutePlanSearch search = this.mSearch;
        if (search != null) {
            search.destroy();
        }
        mLocationClient.unRegisterLocationListener(mBDLocationListener);
        mLocationClient.stop();
        mMapLocationClient.unRegisterLocationListener(myListener);
        mMapLocationClient.stop();
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resets the shared Constant.status whenever the activity leaves the foreground.
        Constant.status = 0;
    }

    //选择订单支付方式线上线下
    private void showOrderPayMethodDialog() {
        //设置线上支付
        commitDianBean.setPayMethodUpOrDown("0");
        // Online payment ("0") was already set as the default above, so submitting without a tap
        // still sends a pay method.
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View linearLayout = View.inflate(this, R.layout.dialog_pay_method, null);
        ImageView ivCancel = (ImageView) linearLayout.findViewById(R.id.iv_cancel);
        ImageView ivUp = (ImageView) linearLayout.findViewById(R.id.iv_up);
        ImageView ivDown = (ImageView) linearLayout.findViewById(R.id.iv_down);
        TextView tvCommit = (TextView) linearLayout.findViewById(R.id.tv_commit);
        //将布局设置给Dialog
        dialog.setContentView(linearLayout);
        dialog.setCanceledOnTouchOutside(true);
        // The back key cannot close this dialog, but a tap outside it can.
        dialog.setCancelable(false);
        //调整dialog背景大小
        linearLayout.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Dialog width is 75% of the screen width and its minimum height is 23% of the screen
        // height.
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        //关闭按钮
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭dialog
                dialog.dismiss();
            }
        });
        //线上支付
        ivUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the two icons so the chosen method shows red, and records "0" for online;
                // the offline handler below mirrors this with "1".
                ivUp.setImageResource(R.mipmap.icon_pay_up_red);
                ivDown.setImageResource(R.mipmap.icon_pay_down_gray);
                commitDianBean.setPayMethodUpOrDown("0");
                Log.e(TAG, "onClick:选择支付方式 线上 " + commitDianBean);
            }
        });
        //线下支付
        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivUp.setImageResource(R.mipmap.icon_pay_up_gray);
                ivDown.setImageResource(R.mipmap.icon_pay_down_red);
                commitDianBean.setPayMethodUpOrDown("1");
                Log.e(TAG, "onClick:选择支付方式 线下 " + commitDianBean);
            }
        });
        // Submits only once a city has been located; the dialog closes either way.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //请求接口提交订单
                if (currentCity.isEmpty()) {
                    Toast.makeText(DotWorkActivity.this, "无法使用定位功能~", Toast.LENGTH_SHORT).show();
                } else {
                    commitOrder(commitDianBean);
                }
                dialog.dismiss();
            }
        });
        //将dialog显示出来
        dialog.show();
    }

    //dialog_alert_message  工种详情
    private void alertMessageDialog() {
        // Shows the work-type details with the same sizing as the pay dialog; back and outside
        // taps both close it.
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View linearLayout = View.inflate(this, R.layout.dialog_alert_message, null);
        TextView tvSure = (TextView) linearLayout.findViewById(R.id.tv_sure);
        //将布局设置给Dialog
        dialog.setContentView(linearLayout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        //调整dialog背景大小
        linearLayout.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        //确定按钮
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭dialog
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //声明RoutePlanSearch对象
    RoutePlanSearch mSearch = null;
    /**
     * Last successful result of each route kind, the line drawn and its overlay, filled by the
     * route handlers.
     */
    TransitRouteResult nowResultransit = null;
    DrivingRouteResult nowResultdrive = null;
    MassTransitRouteResult nowResultmass = null;
    RouteLine route = null;
    OverlayManager routeOverlay = null;//路线图层管理类

    //---重写类
    private class MyTransitRouteOverlay extends TransitRouteOverlay {
        /**
         * Uses the app's own start and end marker images in place of the overlay defaults.
         */
        public MyTransitRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_baidumap_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_baidumap_en);
        }
    }
    /**
     * Driving variant with the same start and end marker images.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {
        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker(){
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_baidumap_st);
        }
        @Override
        public BitmapDescriptor getTerminalMarker(){
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_baidumap_en);
        }
    }

    /**
     * Cross-city transit variant with the same marker images.
     */
    private class MyMassTransitRouteOverlay extends MassTransitRouteOverlay {
        public MyMassTransitRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }
        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_baidumap_st);
        }
        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_baidumap_en);
        }
    }
    /**
     * On each fix it updates latLng, sets the my-location data with a fixed direction of 100 and
     * adds a marker through ActivityUtils; only the first fix moves the camera.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            ActivityUtils.addMarkToMap(mBaiduMap, locData.latitude, locData.longitude);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // The first fix centres the camera at zoom 18.
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
                // GPS, network and offline fixes count as success and need nothing more; server,
                // network and airplane-mode errors each get a toast, and only on the first fix.
                if (location.getLocType() == BDLocation.TypeGpsLocation
                        || location.getLocType() == BDLocation.TypeNetWorkLocation
                        || location.getLocType() == BDLocation.TypeOffLineLocation) {
                    //定位成功

                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    Toast.makeText(DotWorkActivity.this, "服务器错误，请检查",
                            Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    Toast.makeText(DotWorkActivity.this, "网络错误，请检查",
                            Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(DotWorkActivity.this, "手机模式错误，请检查是否飞行",
                            Toast.LENGTH_SHORT).show();
                }

            }
        }


    }

    /**
     * Fills the work address, coordinates and region codes from the first fix whose city resolves
     * to a code pair, then stops its client.
     */
    public class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                //获取经纬度
                double latitude = location.getLatitude();    //获取纬度信息
                double longitude = location.getLongitude();    //获取经度信息
                location.getCity();
                location.getCountry();
                location.getProvince();
                String address = location.getAddrStr();    //地址信息

                // provinceID holds the SDK's city code and cityID its country code; both are only
                // logged.
                String provinceID = location.getCityCode();//获取城市id     注意：市id==地级市
                String cityID = location.getCountryCode();//
                String city1 = location.getProvince();//省
                String area1 = location.getCity();
                String road1 = location.getCountry();

                // The city name becomes currentCity, or "" when the SDK returns none.
                currentCity = area1 == null ? "" : area1;//获取当前城市名字
                Log.e(TAG, "onReceiveLocation: 省id：" + city1 + "市id：" + provinceID + "区id：" + cityID);
                Log.e(TAG, "onReceiveLocation: " + "省名字：" + city1 + "市名字：" + area1 + "国家名字：" + road1);
                // The code string comes from a lookup by city name in the local "china.db"
                // database, and is null when no city is known.
                sumCode = area1 == null ? null : DataBaseUtils.queryCityData(DotWorkActivity.this, "china.db", area1);
                String[] s = sumCode == null ? new String[0] : sumCode.split("_");
                // Without both codes it returns early, leaving the address unset and the client
                // running, so a later fix can try again.
                if (s.length < 2) {
                    return;
                }
                String provinceCode = s[0];
                String cityCode = s[1];
                Log.e(TAG, "onReceiveLocation: 首次获得的code" + provinceCode + "====" + cityCode);
                // The located address becomes both the label and the bean's work address, along
                // with its coordinates and codes.
                tvAddress.setText(address);
                commitDianBean.setWorkAddress(address);
                commitDianBean.setLatitude(latitude + "");
                commitDianBean.setLongitude(longitude + "");

                commitDianBean.setCityCode(cityCode);
                commitDianBean.setProvinceCode(provinceCode);
                Log.e(TAG, "onReceiveLocation: " + commitDianBean);


                Log.e(TAG, "address:" + address + " latitude:" + latitude + " longitude:" + longitude + "----getCity-----" + location.getCity() + "----getCountry------" + location.getCountry() + "-----getProvince-----" + location.getProvince());

                // Stopping here means later fixes from this client cannot overwrite the address or
                // a city picked afterwards.
                if (mLocationClient.isStarted()) {
                    mLocationClient.stop();
                }

            }
        }
    }



}

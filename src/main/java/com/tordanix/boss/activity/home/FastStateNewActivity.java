/*
 * Collects a request for hired workers as a two-step form and posts it as an order. At start a
 * work-type request fills the sub-type tabs, the per-shift price ranges and the travel fee, while
 * two location clients run: one fills the order's address and region codes and then stops itself,
 * the other keeps the map's location layer updated. Step one (sub-type, shift, worker count, base
 * price, lodging) and step two (days, start time, pay delay, remarks, contact) are swapped inside
 * one container, and every choice is written into the shared CommitBangBean that commitOrder
 * finally sends. Step two appears once the step-one labels all differ from their placeholders, and
 * the next button enables once the step-two labels do. Submitting then also needs a login, a start
 * time not flagged as too early, real-name status 2 and a located city.
 */
package com.tordanix.boss.activity.home;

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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.TimePickerView;
import com.obritor.library.utils.SelectHelperUtils;
import com.obritor.library.view.SelectMoreTypeDialogNew;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.OnGetUserInfoListener;
import com.tordanix.boss.Interface.OnPopupCloseListener;
import com.tordanix.boss.activity.my.MyWalletActivity;
import com.tordanix.boss.activity.worker.OrderBillActivity;
import com.tordanix.boss.bean.AboutCityBean;
import com.tordanix.boss.bean.BangGongOrderInfoBean;
import com.tordanix.boss.bean.CommitBangBean;
import com.tordanix.boss.bean.WorkTypeBean;
import com.tordanix.boss.dialog.RemarkDialog;
import com.tordanix.boss.dotwork.AboutCityListActivity;
import com.tordanix.boss.dotwork.PriceDetailActivity;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮我找工人
 */

public class FastStateNewActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "FastStateNewActivity";
    /**
     * Sub-type tabs for the current main type, emptied and refilled by changeTablayoutData.
     */
    private TabLayout tabItem;
    private TextView tvMessage;
    private RelativeLayout reRunText;
    private LinearLayout llMenu;
    private ImageView ivBack;
    private LinearLayout llGroup;
    /**
     * Which step changeGroupView inflates at start: 1 is the step-one form, 2 the step-two form.
     */
    private int group_type = 1;
    /**
     * Id of the main work type last picked from the type menu; written by the menu row listener.
     */
    private int workType = 1;
    /**
     * Type-menu popup, rebuilt each time the menu is opened; the row listener dismisses it.
     */
    private PopupWindow mPopupWindow;

    /**
     * View fields from here down belong to whichever step form was last inflated;
     * initChildViewOnclick rebinds the set for the step just shown and leaves the other step's
     * fields pointing at removed views.
     */
    private RelativeLayout relativelayoutPrice;
    private RelativeLayout relativelayoutNumber;
    private TextView tvPrices;
    private TextView tvNumber;
    private TextView tvAddress;
    private RelativeLayout relativeLayoutWelfare;
    private TextView tvWelfare;
    private RelativeLayout relativeLayoutWorkDays;
    private TextView tvWorkDays;
    private RelativeLayout relativeLayoutWorkDate;
    private TextView tvWorkDate;
    private RelativeLayout relativeLayoutPayTime;
    private TextView tvPayTime;
    private RelativeLayout relativeLayoutAddMore;
    private TextView tvAddMore;
    private TextView tvMoney;
    private TextView tvReviseContact;
    private Button btNext;
    /**
     * Number-picker popup shared by the worker-count and base-price pickers; its confirm and
     * cancel views are routed to onClick as tv_sure and tv_cancel.
     */
    private PopupWindow myPopuwindow;
    private RelativeLayout relativeLayoutMorning;
    private RelativeLayout relativeLayoutEvening;
    private TextView tvMorning;
    private TextView tvEvening;
    private TextView tvOrderDetail;
    private int popupType = 1;
    //工人数量
    private int personNumber = 0;
    private TextView tvTypeName;
    /**
     * Header text of the number-picker popup, reused for both the count prompt and the price
     * prompt.
     */
    private TextView tvPersonNumber;
    /**
     * Base price currently shown on the price wheel, in yuan per person; it reaches the order only
     * when the picker is confirmed.
     */
    private int prices = 0;
    //判断是工人数量还是底价
    private int changeType = 1;
    /**
     * The order being built. Every picker writes into it, changeTablayoutData clears it on a
     * main-type change, and commitOrder sends it.
     */
    private CommitBangBean commitBangBean;
    /**
     * Request code for the contact editor; its result is read in onActivityResult.
     */
    private int REQUEST_CODE = 1;
    /**
     * Request code for the address search screen; its result carries an AboutCityBean and a
     * province_city code.
     */
    private int REQUEST_CODE_2 = 2;
    private String chooseData = "";
    /**
     * Remark entries last confirmed in the remark dialog, replaced as a whole on each confirm.
     */
    public ArrayList<String> selectDataList = new ArrayList<String>();
    /**
     * City name from the first address reading that has a city. While it is empty, address search
     * and order submission are refused with a toast.
     */
    public String currentCity = "";
    /**
     * Listener for the map client; it updates the location layer on each reading.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Cleared after the first map reading so the camera is centred and the reading's type is
     * checked only once.
     */
    private boolean isFirstLoc = true;
    /**
     * Latest map reading, overwritten on every callback.
     */
    private LatLng latLng;
    /**
     * Work-type list from the server. The price wheel looks its ranges up here by id, so it stays
     * null until the work-type request succeeds.
     */
    private List<WorkTypeBean.DataBean.LstBean> lstBeen;
    private int bigWorkType = 1;//从1开始
    /**
     * Main type names in the same order as the arrays added to smallWorkTypeList, so position n
     * belongs to type id n+1.
     */
    private String[] bigWorkTypeList = {"木工", "泥工", "钢筋工", "架子工", "水电工", "电焊工", "小工"};
    //大工种下的小工种
    private String smallWorkType = "铺平板";
    private String[] mugong;
    private String[] nigong;
    private String[] gangjingong;
    private String[] jiazigong;
    private String[] shuidiangong;
    private String[] dianhangong;
    private String[] xiaogong;
    /**
     * Per-car travel fee from the work-type reply (tfee) as text. It stays empty until that reply
     * arrives, and getOrderSumPrices parses it as an int.
     */
    private String travelPrice = "";
    //木工的最低工价
    private int mugongMin = 0;
    private int mugongMax = 0;
    //泥工的最低工价
    private int nigongMin = 0;
    private int nigongMax = 0;
    //钢筋工最低工价
    private int gangjingongMin = 0;
    private int gangjingongMax = 0;
    //架子工
    private int jiazigongMin = 0;
    private int jiazigongMax = 0;
    //水电工
    private int shuidiangongMin = 0;
    private int shuidiangongMax = 0;
    //电焊工最低工价
    private int dianhangongMin = 0;
    private int dianhangongMax = 0;
    //小工最低工价
    private int xiaogongMin = 0;
    private int xiaogongMax = 0;
    //木工的最低工价（夜晚）
    private int mugongMinEvening = 0;
    private int mugongMaxEvening = 0;
    //泥工的最低工价（夜晚）
    private int nigongMinEvening = 0;
    private int nigongMaxEvening = 0;
    //钢筋工最低工价（夜晚）
    private int gangjingongMinEvening = 0;
    private int gangjingongMaxEvening = 0;
    //架子工（夜晚）
    private int jiazigongMinEvening = 0;
    private int jiazigongMaxEvening = 0;
    //水电工（夜晚）
    private int shuidiangongMinEvening = 0;
    private int shuidiangongMaxEvening = 0;
    //电焊工最低工价（夜晚）
    private int dianhangongMinEvening = 0;
    private int dianhangongMaxEvening = 0;
    //小工最低工价（夜晚）
    private int xiaogongMinEvening = 0;
    private int xiaogongMaxEvening = 0;

    /**
     * Sub-type arrays indexed by main type id minus one; filled by initArrayData.
     */
    private ArrayList<String[]> smallWorkTypeList = new ArrayList<>();
    /**
     * Parsed work-type reply that the type menu popup is built from.
     */
    private WorkTypeBean workTypeBean;
    //当前时间是否可用
    private boolean isTimeTrue = true;
    //判断获取到的工种数据有没有解析正确
    private boolean hasTypePricesData = false;
    //是否为白班
    private boolean isDayTime = true;


    /**
     * Views are looked up in initView before initData, because initData attaches listeners to them
     * and inflates step one into llGroup. Translucent status and navigation bars are requested
     * only on API 19 and up, where those flags exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_work);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Constant.initNUm = 1;
        initView();
        initData();
    }


    /**
     * Seeds the order with main type 1 and the default sub-type, then starts the asynchronous
     * work-type request, whose reply rebuilds the tabs. initArrayData fills smallWorkTypeList
     * synchronously right after, ahead of that reply, which indexes it in changeTablayoutData.
     */
    private void initData() {
        commitBangBean = new CommitBangBean();
        commitBangBean.setBigWorkType("" + bigWorkType);
        commitBangBean.setSmallWorkType(smallWorkType);
        Log.e(TAG, "initData: " + commitBangBean);
        getWorkTypeData();
        initArrayData();
        //初始化时默认是白班
        changeMorningOrEvening(0);
        // A marquee-ellipsized TextView scrolls only while it is selected or focused.
        tvMessage.setSelected(true);
        llMenu.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        reRunText.setOnClickListener(this);
        // group_type is 1 here, so step one is inflated and its views and click handlers are
        // bound.
        changeGroupView(group_type);
        // Location starts last, because the address callback writes into tvAddress, which step one
        // has just created.
        initBaibuMap();
    }

    /**
     * Binds only views of the activity layout itself; the step forms' views are bound later by
     * initChildViewOnclick after each inflation.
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

    /**
     * Builds one row per work type from the reply, each TextView tagged with its LstBean so the
     * shared listener can read id and name back. Picking a row closes the popup, shows the name in
     * the type label and calls changeTablayoutData with that id, which also resets the order's
     * type fields.
     */
    private View getPopupWindowContentView(WorkTypeBean been) {
        List<WorkTypeBean.DataBean.LstBean> lst = been.getData().getLst();
        // 引入窗口配置文件
        View view = LayoutInflater.from(this).inflate(R.layout.popup_content_layout, null);
        LinearLayout ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        //在这里动态的添加几个条目
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener acts only while the popup exists; showPopupWindow creates it right
                // after this view is built.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    WorkTypeBean.DataBean.LstBean item = (WorkTypeBean.DataBean.LstBean) v.getTag();
                    int id = item.getId();
                    String name = item.getName();
                    workType = id;
                    tvTypeName.setText(name);
                    changeTablayoutData(workType);
                }
            }
        };
        for (int i = 0; i < lst.size(); i++) {
            //将条目直接添加到组的下面
            LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_big_work_type, ll_content, false);
            TextView tv_content = (TextView) linearLayout.findViewById(R.id.tv_content);
            tv_content.setText(lst.get(i).getName());
            tv_content.setTag(lst.get(i));
            tv_content.setOnClickListener(listener);
            ll_content.addView(linearLayout);
        }
        return view;
    }

    /**
     * The popup is focusable so it takes touches and back presses while shown; a background
     * drawable is set so that, on older platform versions, outside taps and back close it.
     * PopupWindowUtil computes an absolute x,y for the content next to the anchor.
     */
    private void showPopupWindow(View view, WorkTypeBean beans) {
        // 一个自定义的布局，作为显示的内容
        View contentView = getPopupWindowContentView(beans);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // 计算弹出popupwindow的位置
        int[] popPos = PopupWindowUtil.calculatePopWindowPos(view, contentView);
        // popPos is an x,y pair; only x is moved, 20 pixels to the left.
        popPos[0] = popPos[0] - 20;
        mPopupWindow.showAtLocation(view, Gravity.START | Gravity.TOP, popPos[0], popPos[1]);
    }

    /**
     * Single handler for the activity's own views, both step forms and the number-picker popup,
     * switched on view id. Rows whose pickers read server data check hasTypePricesData first, and
     * the address row checks currentCity, because the pickers read lstBeen or the located city.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_menu:
                // The menu is built from workTypeBean, so it is refused until the work-type
                // request has parsed a non-empty list.
                if (hasTypePricesData) {
                    showPopupWindow(v, workTypeBean);
                } else {
                    Toast.makeText(this, "无法获取工种类型，请检查网络是否可用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            // Confirm in the number picker: changeType, set when that popup opened, tells
            // notifyDataChange whether personNumber or prices is being committed.
            case R.id.tv_sure:
                LogUtils.e(TAG, "onClick: 点击了确定popup按钮");
                myPopuwindow.dismiss();
                notifyDataChange(changeType);
                break;
            case R.id.tv_cancel:
                LogUtils.e(TAG, "onClick: 点击了取消popup按钮");
                myPopuwindow.dismiss();
                break;
            // Submission gate: a user who is not signed in goes to SMS login; a start time flagged
            // false by useTime is refused; otherwise the user's real-name status is fetched and
            // only then is the next step decided.
            case R.id.bt_next:
                LogUtils.e(TAG, "点击跳转到下一步");
                if (ActivityUtils.isLogin()) {
                    if (isTimeTrue) {
                        // The status arrives in a callback, so the pay-method dialog opens only
                        // after the user-info request returns.
                        ActivityUtils.getCurrentUserInfo(new OnGetUserInfoListener() {
                            @Override
                            public void realIdAndVipStatus(int realIdStatus, boolean isVip) {
                                // Status -1 and 3 show the real-name prompt dialog, 0 and 1 mean
                                // the check is pending, 2 continues to payment; any other value
                                // does nothing.
                                switch (realIdStatus) {
                                    //未做过实名认证
                                    case -1:
                                        Toast.makeText(FastStateNewActivity.this, "实名认证信息不完整，或尚未进行实名认证！", Toast.LENGTH_SHORT).show();
                                        ActivityUtils.showRealIdSureDialog(FastStateNewActivity.this);
                                        break;
                                    //实名认证审核中
                                    case 0:
                                    case 1:
                                        Toast.makeText(FastStateNewActivity.this, "实名认证正在审核中，通过后才能发单哦！", Toast.LENGTH_SHORT).show();
                                        break;
                                    //实名认证审核通过
                                    case 2:
                                        showOrderPayMethodDialog();
                                        break;
                                    //实名认证审核失败
                                    case 3:
                                        Toast.makeText(FastStateNewActivity.this, "实名认证审核失败，请重新上传个人信息！", Toast.LENGTH_SHORT).show();
                                        ActivityUtils.showRealIdSureDialog(FastStateNewActivity.this);
                                        break;
                                }
                            }

                            @Override
                            public void getFailed(String message) {
                                Toast.makeText(FastStateNewActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // isTimeTrue is false only after useTime judged the picked time too early
                        // or too near the present.
                        Toast.makeText(FastStateNewActivity.this, "所选用工时间早于当前时间，或距离当前时间较近，请重新选择", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //跳转到登录页面
                    startActivity(new Intent(FastStateNewActivity.this, SMSLoginActivity.class));
                }
                break;
            case R.id.rl_add_more:
                LogUtils.e(TAG, "onClick: 输入添加备注被点击");
                // The remark dialog hands back its entries as a list; confirm and cancel both
                // re-run checkIfJumpNext on close.
                RemarkDialog remarkDialog = new RemarkDialog(this, R.style.Dialog_FS);
                remarkDialog.setSureOnclickListener(new RemarkDialog.onSureOnclickListener() {
                    @Override
                    public void onYesClick(ArrayList<String> lists) {
                        Log.e(TAG, "确定点击了-----------------");
                        selectDataList.clear();
                        selectDataList.addAll(lists);
                        String editText = "";
                        // Joins the entries with commas and no trailing comma, e.g. [a, b, c]
                        // becomes "a,b,c"; an empty list gives "" and puts the label back to its
                        // placeholder text 备注.
                        for (int i = 0; i < lists.size(); i++) {
                            String text = lists.get(i);
                            if (i != lists.size() - 1) {
                                editText += text + ",";
                            } else {
                                editText += text;
                            }
                        }
                        commitBangBean.setMoreMessage(editText);
                        Log.e(TAG, "onYesClick:添加备注后 " + String.valueOf(commitBangBean));
                        Log.e(TAG, "onYesClick: 拼接后的备注内容" + editText);
                        remarkDialog.dismiss();
                        if (!editText.isEmpty()) {
                            tvAddMore.setText("已添加");
                            tvAddMore.setTextColor(getResources().getColor(R.color.buttonyellows));
                        } else {
                            tvAddMore.setText("备注");
                            tvAddMore.setTextColor(getResources().getColor(R.color.tv_8));
                        }
                        // Remarks are not among the fields checkIfJumpNext requires; the call just
                        // refreshes the button state.
                        checkIfJumpNext();
                    }
                });
                remarkDialog.setCancelOnclickListener(new RemarkDialog.onCancelOnclickListener() {
                    @Override
                    public void onCancelClick() {
                        remarkDialog.dismiss();
                        checkIfJumpNext();
                    }
                });
                remarkDialog.show(this);
                break;
            case R.id.tv_money:
                // The total label holds the in-progress text 订单总价计算中... until getOrderSumPrices
                // writes a sum, which happens after days are picked, so the price breakdown opens
                // only once a total exists.
                if (!tvMoney.getText().toString().equals("订单总价计算中...")) {
                    LogUtils.e(TAG, "onClick: 输入总报价被点击");
                    Intent intent = new Intent(this, PriceDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 0);
                    bundle.putSerializable("commitBangBean", commitBangBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.rl_price:
                LogUtils.e(TAG, "onClick: 输入用工底价被点击");
                // The price wheel reads its range from lstBeen, so it is refused until the
                // work-type list has arrived.
                if (hasTypePricesData) {
                    showPopuwindow(v, 2);
                } else {
                    Toast.makeText(this, "无法获取工种价格，请检查网络是否可用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_address:
                LogUtils.e(TAG, "模糊搜索被点击");
                // The search screen gets the located city and the province_city code sumCode from
                // the address reading; its pick comes back under REQUEST_CODE_2.
                if (!currentCity.isEmpty()) {
                    Intent intent = new Intent(this, AboutCityListActivity.class);
                    intent.putExtra("currentCity", currentCity);
                    intent.putExtra("sumCode", sumCode);
                    intent.putExtra("from", 1);
                    startActivityForResult(intent, REQUEST_CODE_2);
                } else {
                    Toast.makeText(FastStateNewActivity.this, "无法使用定位功能~", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_person_number:
                LogUtils.e(TAG, "onClick: 输入用工人数被点击");
                // Opens the three-digit count wheels; personNumber restarts at 0 each time.
                showPopuwindow(v, 1);
                break;
            case R.id.tv_revise_contact:
                LogUtils.e(TAG, "onClick: 输入修改联系人被点击");
                // Passes the current contact so the editor can show it; the edited pair returns
                // under REQUEST_CODE.
                Intent intent2 = new Intent(this, AlterPeresonActivity.class);
                intent2.putExtra("from", 0);
                Bundle bundle = new Bundle();
                bundle.putString("name", commitBangBean.getBossName());
                bundle.putString("phoneNumber", commitBangBean.getPhoneNumber());
                intent2.putExtras(bundle);
                startActivityForResult(intent2, REQUEST_CODE);
                break;
            case R.id.rl_work_days:
                LogUtils.e(TAG, "onClick: 输入用工天数被点击");
                setWorkTime();
                break;
            case R.id.rl_work_date:
                LogUtils.e(TAG, "onClick: 输入用工日期被点击");
                // Picked dates go straight into the label and the order; isTimeTrue keeps its
                // value here, since useTime is where it is set.
                DateChooseUtils.showDatePickerPopupwindow(v, this, new OnPopupCloseListener() {
                    @Override
                    public void onCancel(PopupWindow popupWindow, String data) {
                        Log.e(TAG, "onCancel:取消时间选择 " + data);
                    }

                    @Override
                    public void onSure(PopupWindow popupWindow, String data) {
                        Log.e(TAG, "onSure:确定时间选择 " + data);
                        tvWorkDate.setText(data);
                        commitBangBean.setWorkTime(data);
                        Log.e(TAG, "添加用工时间 " + String.valueOf(commitBangBean));
                        checkIfJumpNext();
                    }
                });
                break;
            case R.id.rl_pay_time:
                LogUtils.e(TAG, "onClick: 输入支付时间被点击");
                payTime();
                break;
            case R.id.rl_welfare:
                LogUtils.e(TAG, "员工福利被点击");
                // Cancel only closes the popup and leaves the lodging label and the order as they
                // were.
                WelfareChooseUtils.showWelfareChoosePopupwindow(this, v, new OnPopupCloseListener() {
                    @Override
                    public void onCancel(PopupWindow popupWindow, String data) {
                        popupWindow.dismiss();
                        Log.e(TAG, "onCancel: " + data);
                    }

                    @Override
                    public void onSure(PopupWindow popupWindow, String data) {
                        Log.e(TAG, "onSure: " + data);
                        popupWindow.dismiss();
                        // Any choice other than 不提供住宿 (no lodging) is a lodging detail: it sets
                        // type "1" and stores "提供住宿," plus the detail as welfareInfo. No lodging
                        // sets type "0" and leaves welfareInfo as it was; commitOrder and the
                        // step-two summary read welfareInfo only when the type is "1".
                        if (data.equals("不提供住宿")) {
                            tvWelfare.setText("不提供住宿");
                            tvWelfare.setTextColor(getResources().getColor(R.color.yellow_color));
                            commitBangBean.setWelfareType("0");
                            // Step two opens here once the count and price are also set, so the
                            // lodging choice can be the last step-one input.
                            if (checkIfNext()) {
                                changeGroupView(2);
                            }
                            Log.e(TAG, "onClick: 选择是否福利" + String.valueOf(commitBangBean));
                        } else {
                            tvWelfare.setText("提供住宿," + data);
                            tvWelfare.setTextColor(getResources().getColor(R.color.yellow_color));
                            commitBangBean.setWelfareType("1");
                            commitBangBean.setWelfareInfo("提供住宿," + data);
                            if (checkIfNext()) {
                                changeGroupView(2);
                            }
                            Log.e(TAG, "onClick: 选择是否福利" + String.valueOf(commitBangBean));
                        }
                    }
                });
                break;
            // Morning and evening switch the shift; an actual switch clears price and count, see
            // changeMorningOrEvening.
            case R.id.rl_morning:
                LogUtils.e(TAG, "早班被点击");
                changeMorningOrEvening(0);
                break;
            case R.id.rl_evening:
                LogUtils.e(TAG, "晚班被点击");
                changeMorningOrEvening(1);
                break;
            // Tapping the scrolling banner opens the message dialog.
            case R.id.rl_tv:
                LogUtils.e(TAG, "滚动text被点击");
                alertMessageDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Both results are read only for resultCode 1, and that path expects a non-null Intent with
     * extras. The contact result fills name and phone; the address result carries an AboutCityBean
     * plus a province_city code string.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == 1) {
                Bundle extras = data.getExtras();
                String nameText = extras.getString("name");
                String phoneText = extras.getString("phone");
                Log.e(TAG, "onActivityResult: 联系人页面返回数值" + nameText + "======" + phoneText);
                // The name 自己 ("self") is replaced by the nickname stored in SPUtils, or "" when
                // none is stored.
                if (nameText.equals("自己")) {
                    String nickname = (String) SPUtils.get(MyApplication.getAppContext(), "nickname", "");
                    commitBangBean.setBossName(nickname);
                } else {
                    commitBangBean.setBossName(nameText);
                }
                commitBangBean.setPhoneNumber(phoneText);
                tvReviseContact.setText("已修改");
                tvReviseContact.setTextColor(getResources().getColor(R.color.buttonyellows));
                Log.e(TAG, "onActivityResult:添加联系人后" + commitBangBean);
            }
        } else if (requestCode == REQUEST_CODE_2) {
            if (resultCode == 1) {
                Bundle extras = data.getExtras();
                AboutCityBean aboutCityBean = (AboutCityBean) extras.getSerializable("cityData");
                commitBangBean.setLongitude(aboutCityBean.getLongitude());//经度
                commitBangBean.setLatitude(aboutCityBean.getLatitude());//纬度
                String searchNameText = aboutCityBean.getSearchName();//位置名字
                String cityNameText = aboutCityBean.getCityName();
                String cityCode = extras.getString("currentCityCode");
                // Code format is province_city, e.g. "11_22" gives province "11" and city "22"; a
                // code without an underscore makes s[1] throw.
                String[] s = cityCode.split("_");
                String code2 = s[1];//市code
                String code1 = s[0];//省Code
                commitBangBean.setProvinceCode(code1);
                commitBangBean.setCityCode(code2);
                // The address shown and sent is 中国 followed by the city name and the place name,
                // with no separators.
                tvAddress.setText("中国" + cityNameText + searchNameText);
                Log.e(TAG, "onActivityResult: 选择结果中返回的城市码" + code1 + "====" + code2);
                Log.e(TAG, "onActivityResult: " + commitBangBean);
                commitBangBean.setWorkAddress("中国" + cityNameText + searchNameText);
                Log.e(TAG, "onActivityResult:返回的城市 " + cityNameText + "===" + searchNameText + "===" + cityCode + "===" + aboutCityBean.getLongitude() + "===" + aboutCityBean.getLatitude());
            }
        }

    }

    /**
     * Replaces the whole content of llGroup with a freshly inflated step: 1 is layout_bang_view2
     * (step one), 2 is layout_bang_view1 (step two); any other value leaves it empty. Labels come
     * back with their layout text, so display text entered earlier in that step is lost, while
     * commitBangBean keeps its values.
     */
    public void changeGroupView(int type) {
        llGroup.removeAllViews();
        switch (type) {
            case 1:
                View view = LayoutInflater.from(this).inflate(R.layout.layout_bang_view2, llGroup, false);
                llGroup.addView(view);
                initChildViewOnclick(view, type);
                break;
            case 2:
                View view2 = LayoutInflater.from(this).inflate(R.layout.layout_bang_view1, llGroup, false);
                llGroup.addView(view2);
                initChildViewOnclick(view2, type);
                break;

        }
    }

    /**
     * Rebinds the view fields of the step just inflated and routes its clicks to onClick; fields
     * of the other step are left untouched.
     */
    private void initChildViewOnclick(View view, int type) {
        switch (type) {
            case 1:
                relativelayoutPrice = (RelativeLayout) view.findViewById(R.id.rl_price);
                relativelayoutNumber = (RelativeLayout) view.findViewById(R.id.rl_person_number);
                tvPrices = (TextView) view.findViewById(R.id.tv_price);
                tvNumber = (TextView) view.findViewById(R.id.tv_person_number);
                tvAddress = (TextView) view.findViewById(R.id.tv_address);
                relativeLayoutWelfare = (RelativeLayout) view.findViewById(R.id.rl_welfare);
                tvWelfare = (TextView) view.findViewById(R.id.tv_welfare);
                relativeLayoutMorning = (RelativeLayout) view.findViewById(R.id.rl_morning);
                tvMorning = (TextView) view.findViewById(R.id.tv_morning);
                relativeLayoutEvening = (RelativeLayout) view.findViewById(R.id.rl_evening);
                tvEvening = (TextView) view.findViewById(R.id.tv_evening);
                relativelayoutNumber.setOnClickListener(this);
                relativelayoutPrice.setOnClickListener(this);
                tvAddress.setOnClickListener(this);
                relativeLayoutWelfare.setOnClickListener(this);
                relativeLayoutMorning.setOnClickListener(this);
                relativeLayoutEvening.setOnClickListener(this);
                break;
            case 2:
                relativeLayoutWorkDays = (RelativeLayout) view.findViewById(R.id.rl_work_days);
                tvWorkDays = (TextView) view.findViewById(R.id.tv_work_days);
                relativeLayoutWorkDate = (RelativeLayout) view.findViewById(R.id.rl_work_date);
                tvWorkDate = (TextView) view.findViewById(R.id.tv_work_date);
                relativeLayoutPayTime = (RelativeLayout) view.findViewById(R.id.rl_pay_time);
                tvPayTime = (TextView) view.findViewById(R.id.tv_pay_time);
                relativeLayoutAddMore = (RelativeLayout) view.findViewById(R.id.rl_add_more);
                tvAddMore = (TextView) view.findViewById(R.id.tv_add_more);
                tvMoney = (TextView) view.findViewById(R.id.tv_money);
                tvReviseContact = (TextView) view.findViewById(R.id.tv_revise_contact);
                btNext = (Button) view.findViewById(R.id.bt_next);
                tvOrderDetail = (TextView) view.findViewById(R.id.tv_order_detail);
                // Summary of step one read back from the order. Integer.valueOf needs
                // morningOrEvening and welfareType to hold digits, which they do once a shift and
                // a lodging option are set. E.g. shift "0", welfare "0", type 木工, 12 workers, 300
                // yuan gives "订单详情:早班,不提供住宿,木工需12人,300元/人".
                String orderDetail = "订单详情:" + ((Integer.valueOf(commitBangBean.getMorningOrEvening()) == 0) ? "早班" : "晚班") + "," + (Integer.valueOf(commitBangBean.getWelfareType()) == 0 ? "不提供住宿" : commitBangBean.getWelfareInfo()) + "," + tvTypeName.getText().toString() + "需" + commitBangBean.getWorkNumber() + "人," + commitBangBean.getDayMoney() + "元/人";
                tvOrderDetail.setText(orderDetail);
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

    //初始化各大工种下的小工种
    private void initArrayData() {
        // Sub-type names per main type. The add order below, not the declaration order here,
        // decides the index: 0 木工, 1 泥工, 2 钢筋工, 3 架子工, 4 水电工, 5 电焊工, 6 小工, so type id n maps to
        // index n-1. Each call appends seven arrays; initData calls it once.
        mugong = new String[]{"搭内架", "梁板", "包柱", "剪力墙", "铺平板", "楼梯", "拆模", "拆内架", "清理", "二次结构"};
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

    /**
     * Rebuilds the sub-type tabs for main type id bigWorkType, which must be 1 to 7 since it
     * indexes smallWorkTypeList at id-1, and resets the order: clearData, the new main type and
     * its first sub-type, a fresh step one and day shift. The field bigWorkType is updated so the
     * price wheel looks up this type's range. The tab listener is registered before any tab is
     * added, because adding the first tab to an empty TabLayout selects it and runs onTabSelected.
     */
    private void changeTablayoutData(int bigWorkType) {
        /**
         * tab每次切换时都需要通过监听获取小工种（切换大工种时是默认的）
         */
        tabItem.removeAllTabs();
        tabItem.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CharSequence tabType = tab.getText();
                Log.e(TAG, "onTabSelected:选择的子工种 " + tabType);
                // A different sub-type keeps the main type but clears the chosen price and worker
                // count and returns to a fresh step one on day shift; reselecting the same name
                // does nothing. smallWorkType is not reset by the main-type change below, so the
                // auto-selected first tab also passes this check whenever its name differs from
                // the previous sub-type.
                if (!smallWorkType.equals(tabType)) {
                    smallWorkType = (String) tabType;
                    commitBangBean.setSmallWorkType(smallWorkType);
                    commitBangBean.setDayMoney("");
                    commitBangBean.setWorkNumber("");
                    changeGroupView(1);
                    isDayTime = true;
                    changeMorningOrEvening(0);
                    // changeGroupView has just rebuilt tvAddress with its layout text, so a
                    // located or searched address is put back into it.
                    if (!commitBangBean.getWorkAddress().isEmpty()) {
                        tvAddress.setText(commitBangBean.getWorkAddress());
                    }
                    Log.e(TAG, "onTabSelected: 选择小工种后" + commitBangBean);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // clearData runs first, so the main type and first sub-type set after it are what the
        // order keeps.
        commitBangBean.clearData();
        commitBangBean.setBigWorkType("" + bigWorkType);
        commitBangBean.setSmallWorkType(smallWorkTypeList.get(bigWorkType - 1)[0]);
        this.bigWorkType = bigWorkType;
        changeGroupView(1);
        // isDayTime is forced true before changeMorningOrEvening(0), so that call only records
        // shift 0 and leaves the newly inflated shift buttons as the layout draws them.
        isDayTime = true;
        changeMorningOrEvening(0);
        if (!commitBangBean.getWorkAddress().isEmpty()) {
            tvAddress.setText(commitBangBean.getWorkAddress());
        }
        Log.e(TAG, "changeTablayoutData: " + commitBangBean);
        //添加tab
        String[] typeList = smallWorkTypeList.get(bigWorkType - 1);
        for (String type : typeList) {
            tabItem.addTab(tabItem.newTab().setText(type));
        }

    }

    /**
     * Opens a full-screen popup at the bottom holding either the worker-count wheels (type 1) or
     * the base-price wheel (type 2); changeType records which, for the confirm branch in onClick.
     * personNumber or prices follows the wheels as they move and reaches the order only on
     * confirm, through notifyDataChange.
     */
    private void showPopuwindow(View view, final int type) {
        RelativeLayout view1 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popup_number_picker, null, false);
        /**
         * 设置PopupWindow里面内容部分的宽、高（前两个参数）
         * 设置点击其他部分的时候，PopupWindow会获取焦点，点击左下角箭头或者Back按键的时候，PopupWindow消失。并且在焦点获取期间，会拦截系统的所有点击事件（第三个参数为true）
         * 注：
         * 焦点获取期间，指的是PopupWindow显示期间。当PopupWindow消失时，焦点的获取也随之结束，不再拦截系统的点击事件。
         * 如果只有一个PopupWindow，在以上设置下，点击PopupWindow之外的部分，PopupWindow消失。
         */
        myPopuwindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        /**
         * 给PopupWindow设置动画效果
         */
        myPopuwindow.setAnimationStyle(R.style.PopupAnimation);
        TextView tvCancel = (TextView) view1.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) view1.findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvPersonNumber = (TextView) view1.findViewById(R.id.tv_person_number);
        LinearLayout llPersonNumber = (LinearLayout) view1.findViewById(R.id.ll_person_number);
        LinearLayout llPrice = (LinearLayout) view1.findViewById(R.id.ll_price);
        switch (type) {
            case 1:
                changeType = 1;
                // The count restarts at 0 with all wheels at 0, so confirming without scrolling
                // yields "0人", which checkIfNext rejects.
                personNumber = 0;
                llPersonNumber.setVisibility(View.VISIBLE);
                llPrice.setVisibility(View.INVISIBLE);
                NumberPicker numberPickerBai = (NumberPicker) view1.findViewById(R.id.np_bai);
                NumberPicker numberPickerShi = (NumberPicker) view1.findViewById(R.id.np_shi);
                NumberPicker numberPickerGe = (NumberPicker) view1.findViewById(R.id.np_ge);
                // Hundreds, tens and ones wheels each span 0 to 9, for counts 0 to 999.
                numberPickerBai.setMaxValue(9);
                numberPickerBai.setMinValue(0);
                numberPickerBai.setValue(0);
                /**
                 * 禁止子控件获取焦点，避免弹出输入框
                 */
                numberPickerBai.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                // Each wheel gets a 1-pixel divider in the tintwhite colour, both set through
                // reflection.
                setNumberPickerDivider(numberPickerBai);
                setDividerColor(numberPickerBai);
                numberPickerShi.setMaxValue(9);
                numberPickerShi.setMinValue(0);
                numberPickerShi.setValue(0);

                // Tens and ones stop at their ends; the hundreds wheel keeps the default wrapping.
                numberPickerShi.setWrapSelectorWheel(false);

                numberPickerShi.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                setNumberPickerDivider(numberPickerShi);
                setDividerColor(numberPickerShi);
                numberPickerGe.setMaxValue(9);
                numberPickerGe.setMinValue(0);
                numberPickerGe.setValue(0);

                numberPickerGe.setWrapSelectorWheel(false);

                numberPickerGe.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                setNumberPickerDivider(numberPickerGe);
                setDividerColor(numberPickerGe);
                numberPickerBai.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        Log.e(TAG, "onValueChange: " + oldVal + "=======" + newVal);
                        // Each wheel listener rebuilds the count from all three digits, taking its
                        // own digit from newVal, e.g. wheels 1, 2, 5 give 125.
                        personNumber = newVal * 100 + numberPickerShi.getValue() * 10 + numberPickerGe.getValue();
                        tvPersonNumber.setText("选择人数（" + personNumber + "人）");
                    }
                });
                numberPickerShi.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        Log.e(TAG, "onValueChange: " + oldVal + "=======" + newVal);
                        personNumber = newVal * 10 + numberPickerBai.getValue() * 100 + numberPickerGe.getValue();
                        tvPersonNumber.setText("选择人数(" + personNumber + "人)");
                    }
                });
                numberPickerGe.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        Log.e(TAG, "onValueChange: " + oldVal + "=======" + newVal);
                        personNumber = newVal + numberPickerShi.getValue() * 10 + numberPickerBai.getValue() * 100;
                        tvPersonNumber.setText("选择人数（" + personNumber + "人）");
                    }
                });
                break;
            case 2:
                changeType = 2;
                llPrice.setVisibility(View.VISIBLE);
                llPersonNumber.setVisibility(View.INVISIBLE);
                NumberPicker numberPickerPrice = (NumberPicker) view1.findViewById(R.id.np_price);
                numberPickerPrice.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                //重新分组
                ArrayList<String> pricesArray = new ArrayList<String>();
                // Options come from the server entry whose id matches bigWorkType, using the day
                // or the night range by shift, in steps of 10 with the upper bound added last.
                // E.g. day 200 to 235 gives 200, 210, 220, 230, 235; 200 to 240 gives 200 to 230
                // then 240 once; equal bounds give one option.
                for (WorkTypeBean.DataBean.LstBean item : lstBeen) {
                    int id = item.getId();
                    if (bigWorkType == id) {
                        if (isDayTime) {
                            //白班
                            int min = item.getDay();
                            int max = item.getDaymax();
                            for (int i = min; i < max; i += 10) {
                                pricesArray.add("" + i);
                            }
                            pricesArray.add("" + max);
                            Log.e(TAG, "showPopuwindow:转换后的集合类型 " + pricesArray);
                        } else {
                            //夜班
                            int minNight = item.getNight();
                            int maxNight = item.getNightmax();
                            for (int i = minNight; i < maxNight; i += 10) {
                                pricesArray.add("" + i);
                            }
                            pricesArray.add("" + maxNight);
                            Log.e(TAG, "showPopuwindow:转换后的集合类型 " + pricesArray);
                        }
                    }
                }

                // With no entry matching bigWorkType the array is empty and pricesDate[0] throws;
                // otherwise the lowest option is preselected, and it is what a plain confirm
                // commits.
                final String[] pricesDate = (String[]) pricesArray.toArray(new String[pricesArray.size()]);
                Log.e(TAG, "showPopuwindow:转换后的集合类型 " + isDayTime + "======" + pricesArray);
                prices = Integer.valueOf(pricesDate[0]);
                if (isDayTime) {
                    tvPersonNumber.setText("早班-底价(" + prices + "元/人)");
                } else {
                    tvPersonNumber.setText("晚班-底价(" + prices + "元/人)");
                }
                // The wheel's values are indices 0 to length-1 into pricesDate, with the price
                // strings shown as labels.
                numberPickerPrice.setDisplayedValues(pricesDate);
                numberPickerPrice.setMinValue(0);
                numberPickerPrice.setMaxValue(pricesDate.length - 1);
                numberPickerPrice.setValue(0);
                setNumberPickerDivider(numberPickerPrice);
                setDividerColor(numberPickerPrice);


                numberPickerPrice.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        Log.e(TAG, "onValueChange: " + oldVal + "=======" + newVal + pricesDate[(newVal)]);
                        // parseInt of the label at the new index turns the index back into yuan.
                        prices = Integer.parseInt(pricesDate[newVal]);
                        if (isDayTime) {
                            tvPersonNumber.setText("早班-底价(" + prices + "元/人)");
                        } else {
                            tvPersonNumber.setText("晚班-底价(" + prices + "元/人)");
                        }
                    }
                });
                break;
        }
        // Focusable and outside-touchable, so taps outside or back close the popup without
        // committing anything.
        myPopuwindow.setFocusable(true);
        myPopuwindow.setOutsideTouchable(true);
        // Clipping is off so the full-screen popup may extend past the window bounds.
        myPopuwindow.setClippingEnabled(false);
        /**
         * 获取焦点时，键盘会顶起下面的View
         */
        myPopuwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        /**
         * 下面设置防止弹出的键盘遮住了那两个TextView
         */
        myPopuwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        myPopuwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 确定刷新数据
     *
     * @param type
     */
    private void notifyDataChange(int type) {
        // Commits the confirmed value to both the step-one label and the order, then moves to step
        // two when every step-one field is filled. Type 1 writes personNumber, type 2 writes
        // prices.
        switch (type) {
            case 1:
                commitBangBean.setWorkNumber("" + personNumber);
                Log.e(TAG, "添加用工人数后 " + commitBangBean);
                tvNumber.setText(personNumber + "人");
                if (checkIfNext()) {
                    changeGroupView(2);
                }
                break;
            case 2:
                tvPrices.setText(prices + "元/人");
                commitBangBean.setDayMoney("" + prices);
                Log.e(TAG, "添加设置底价后 " + commitBangBean);
                if (checkIfNext()) {
                    changeGroupView(2);
                }
                break;
        }
    }

    /**
     * Step one counts as complete when the worker-count, price and lodging labels all differ from
     * their placeholder texts and the count is not "0人". It reads label text, not the order, so
     * any reset of the order must reset these labels too, as changeMorningOrEvening does.
     */
    private boolean checkIfNext() {
        return !tvNumber.getText().equals("用工人数") && !tvPrices.getText().equals("底价(元/人)") && !tvWelfare.getText().equals("福利(是否提供员工宿舍)") && !tvNumber.getText().equals("0人");
    }

    /**
     * Offers 1 to 30 days; wheel position p maps to p+1 days, e.g. position 4 shows "5天" and
     * stores "5". Every pick recomputes the order total, which needs the price, the worker count
     * and travelPrice to be numeric by then.
     */
    private void setWorkTime() {
        final ArrayList<String> mDatas = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            mDatas.add((i + 1) + "天");
        }
        SelectHelperUtils.selectMoreTypeDialog(FastStateNewActivity.this, mDatas, "选择天数(1天)", new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
            @Override
            public void onClick(View view, int postion) {
                Log.e("qwe", "选择条件点击了-----------------------------");
                tvWorkDays.setText(mDatas.get(postion));
                commitBangBean.setWorkDays("" + (postion + 1));
                Log.e(TAG, "添加用工天数后 " + String.valueOf(commitBangBean));
                getOrderSumPrices();
                checkIfJumpNext();
            }
        });
    }

    /**
     * Time-picker route for the start time: stores the formatted time in the label and the order,
     * and sets isTimeTrue from ActivityUtils.timeIsTure, which the next button checks before
     * submission.
     */
    private void useTime() {
        SelectHelperUtils.selectTimePickerView(FastStateNewActivity.this, "选择时间", 1026, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvWorkDate.setText(SelectHelperUtils.getStringTime(date));
                commitBangBean.setWorkTime(SelectHelperUtils.getStringTime(date));
                Log.e(TAG, "添加用工时间 " + String.valueOf(commitBangBean));
                isTimeTrue = ActivityUtils.timeIsTure(date);
                checkIfJumpNext();
            }
        }).setDate(SelectHelperUtils.getLastOneHourCalender());
    }

    /**
     * Wheel position 0, 1 or 2 maps to a pay delay of 0, 7 or 15 days, stored as text in the order
     * and sent as pay_days.
     */
    private void payTime() {
        final ArrayList<String> mDatas = new ArrayList<>();
        mDatas.add("帮工结束立即支付");
        mDatas.add("延后7天支付");
        mDatas.add("延后15天支付");
        SelectHelperUtils.selectMoreTypeDialog(FastStateNewActivity.this, mDatas, new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
            @Override
            public void onClick(View view, int postion) {
                Log.e("qwe", "选择条件点击了-----------------------------");
                tvPayTime.setText(mDatas.get(postion));
                switch (postion) {
                    case 0:
                        commitBangBean.setPayDeleyDays("0");
                        Log.e(TAG, "添加支付时间 " + String.valueOf(commitBangBean));
                        break;
                    case 1:
                        commitBangBean.setPayDeleyDays("7");
                        Log.e(TAG, "添加支付时间 " + String.valueOf(commitBangBean));
                        break;
                    case 2:
                        commitBangBean.setPayDeleyDays("15");
                        Log.e(TAG, "添加支付时间 " + String.valueOf(commitBangBean));
                        break;
                }
                checkIfJumpNext();
            }
        });
    }


    /**
     * Recolours the wheel's selection divider by writing NumberPicker's private mSelectionDivider
     * field through reflection. If the field is not found, the stack trace is printed and the
     * default divider stays.
     */
    private void setDividerColor(NumberPicker picker) {
        Field selectionDivider = null;
        try {
            selectionDivider = NumberPicker.class.getDeclaredField("mSelectionDivider");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (selectionDivider != null) {
            selectionDivider.setAccessible(true);
            try {
                selectionDivider.set(picker, new ColorDrawable(getResources().getColor(R.color.tintwhite)));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Sets the private mSelectionDividerHeight field to 1 pixel, found by scanning the declared
     * fields by name; if no field matches, the picker is left unchanged.
     */
    private void setNumberPickerDivider(NumberPicker picker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        // 分割线的高度
        int dividerHeight = 1;
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, dividerHeight);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Enables the next button with its active background only when the pay-time, work-days and
     * start-time labels all differ from their placeholders; remarks are optional and only logged.
     * Any placeholder left disables the button and restores the inactive background.
     */
    private void checkIfJumpNext() {
        if (tvPayTime.getText().equals("支付时间") || tvWorkDays.getText().equals("用工天数") || tvWorkDate.getText().equals("用工时间")) {
            Log.e(TAG, "checkIfJumpNext: 没有跳转");
            btNext.setBackgroundResource(R.drawable.beginbuttonorder);
            btNext.setEnabled(false);
        } else {
            Log.e(TAG, "checkIfJumpNext: 跳转了" + tvPayTime.getText().equals("支付时间") + tvAddMore.getText().equals("备注") + tvWorkDays.getText().equals("用工天数") + tvWorkDate.getText().equals("用工时间"));
            btNext.setBackgroundResource(R.drawable.buttonorder);
            btNext.setEnabled(true);
        }
    }

    /**
     * Map view bound in initView and destroyed in onDestroy.
     */
    private MapView mMapView;
    private BaiduMap mBaiduMap;

    /**
     * Holds the address client until initMap replaces it with the map client; initBaibuMap copies
     * the first one into mAddressLocationClient before that.
     */
    private LocationClient mLocationClient;
    /**
     * Address client that fills the order's location and stops itself after its first reading that
     * has a city.
     */
    private LocationClient mAddressLocationClient;
    private BDLocationListener mBDLocationListener;

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Creates the address client, keeps it in mAddressLocationClient and starts it through
     * getLocation, all before initMap replaces mLocationClient with the map client. That order
     * leaves two separate clients, each with its own listener and options, and both stopped in
     * onDestroy.
     */
    private void initBaibuMap() {
        SDKInitializer.initialize(getApplicationContext());
        mLocationClient = new LocationClient(getApplicationContext());
        mBDLocationListener = new MyBDLocationListener();
        mLocationClient.registerLocationListener(mBDLocationListener);
        mAddressLocationClient = mLocationClient;
        getLocation();
        initMap();
    }

    /**
     * Configures and starts whichever client mLocationClient holds when called. From initBaibuMap
     * that is the address client, so its 5000 ms readings continue until MyBDLocationListener
     * stops it.
     */
    public void getLocation() {
        LocationClientOption option = new LocationClientOption();
        //高精度定位模式：这种定位模式下，会同时使用网络定位和GPS定位，优先返回最高精度的定位结果；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，默认gcj02，设置返回的定位结果坐标系
        option.setCoorType("bd09ll");
        //可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
        option.setScanSpan(5000);
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        //可选，设置是否需要设备方向结果，默认不需要
        option.setNeedDeviceDirect(true);
        //需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
        mLocationClient.setLocOption(option);
        //开始定位
        mLocationClient.start();
    }

    /**
     * Province and city code pair "province_city" looked up for the located city and passed to the
     * address search screen.
     */
    private String sumCode;

    /**
     * Turns on the location layer, then builds a second client for it. initLocation must run after
     * mLocationClient is reassigned here, because it configures that field. This client reads
     * every 1000 ms and reports to myListener, which draws each reading.
     */
    private void initMap() {
        //获取地图控制器
        mBaiduMap = mMapView.getMap();
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //设置地图类型
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        /**
         * LocationClient类，要实现定位，需要创建LocationClient对象，它在定位SDK中对Android定位封装的类
         * 定位SDK的使用流程：
         * 1、配置AndroidManifest.xml
         * 2、申请地理位置权限
         * 3、初始化LocationClient类
         * 4、配置定位SDK参数
         * 5、设置定位监听
         * 6、启动定位
         */
        //定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        //通过LocationClientOption设置LocationClient相关参数
        initLocation();
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //开启
        mLocationClient.start();
        //请求位置
        mLocationClient.requestLocation();

    }

    //定位选项的设置
    private void initLocation() {
        //得到定位选项类
        LocationClientOption locOp = new LocationClientOption();
        //高精定位，混合定位策略（Hight_Accuracy、Battery_Saving、Device_Sensors）
        locOp.setLocationMode(LocationClientOption.LocationMode.
                Hight_Accuracy);
        //设置定位结果类型，BD09经纬度坐标
        locOp.setCoorType("bd09ll");
        //定位间隔，1s
        locOp.setScanSpan(1000);
        //返回地址信息
        locOp.setIsNeedAddress(true);
        //打开GPS（是否使用GPS定位）
        locOp.setOpenGps(true);
        //GPS有效时按照1S/1次频率输出GPS结果
        locOp.setLocationNotify(true);
        //返回位置描述信息
        locOp.setIsNeedLocationDescribe(true);
        //返回对周边信息的描述
        locOp.setIsNeedLocationPoiList(true);
        //杀死进程（退出程序时关闭定位功能）
        locOp.setIgnoreKillProcess(false);
        //打开GPS
        locOp.setOpenGps(true);

        locOp.SetIgnoreCacheException(false);
        // Simulated GPS results are not accepted.
        locOp.setEnableSimulateGps(false);
        mLocationClient.setLocOption(locOp);
    }

    //发布订单
    public void commitOrder(CommitBangBean data) {
        // Sends the order as one form POST, one parameter per field of data. The reply's code
        // picks the outcome: 0 opens the bill screen for the returned order_id and closes this
        // one, 601 offers VIP, 903 opens the wallet, 409 signs out, 600 and 403 show the server
        // message, and any other code or unparsable JSON shows a generic failure.
        Log.e(TAG, "发布订单时commitBangBean " + data);
        String alc = String.valueOf(SPUtils.get(this, "alc", ""));
        alc = alc + ".4";
        // The suffix is added before this check, so an empty stored value leaves exactly ".4";
        // that case stops the request with a sign-in prompt.
        if (alc.equals(".4")) {
            Toast.makeText(this, "您还没有登录哦~", Toast.LENGTH_SHORT).show();
        } else {
            String url = HttpUtil.bangOrder;
            HashMap<String, String> map = new HashMap<>();
            map.put("alc", alc);
            map.put("wnum", data.getWorkNumber());
            map.put("province", data.getProvinceCode());
            map.put("city", data.getCityCode());
            map.put("taddress", data.getWorkAddress());
            map.put("tlongitude", data.getLongitude());
            map.put("tlatitude", data.getLatitude());
            // ":00" is appended to the stored work time string before it is sent.
            map.put("begin_time", data.getWorkTime() + ":00");
            map.put("wdays", data.getWorkDays());
            map.put("wtype", data.getBigWorkType());
            map.put("unit_price", data.getDayMoney());
            map.put("pay_days", data.getPayDeleyDays());
            map.put("stay", data.getWelfareType());
            // stay_info is sent only with lodging, matching how welfareInfo is left stale when no
            // lodging is chosen.
            if (data.getWelfareType().equals("1")) {
                map.put("stay_info", data.getWelfareInfo());
            }
            map.put("pay_offline", data.getPayMethodUpOrDown());
            map.put("is_night", data.getMorningOrEvening());
            map.put("note", data.getMoreMessage());
            map.put("mobile", data.getPhoneNumber());
            map.put("name", data.getBossName());
            // Device id and name from Constant go with every request in this screen.
            map.put("client_id", Constant.phoneID);
            map.put("client_name", Constant.phoneName);
            PostFormBuilder builder11 = OkHttpUtils.post().url(url);
            builder11.params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "onError: 发布订单" + e.getMessage());
                    Toast.makeText(FastStateNewActivity.this, "发布订单失败，请检查网络是否可用~", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e(TAG, "onResponse:发布订单 " + response);

                    try {
                        JSONObject object = new JSONObject(response);
                        int code = object.getInt("code");
                        String message = object.getString("message");
                        switch (code) {
                            case 0:
                                Toast.makeText(FastStateNewActivity.this, "帮工订单发布成功~~~", Toast.LENGTH_SHORT).show();
                                // order_id is read from the typed bean, so a success reply lacking
                                // data would throw here rather than in the switch.
                                BangGongOrderInfoBean bangGongOrderInfoBean = new Gson().fromJson(response, BangGongOrderInfoBean.class);
                                Intent intent = new Intent(FastStateNewActivity.this, OrderBillActivity.class);
                                intent.putExtra("order_id", String.valueOf(bangGongOrderInfoBean.getData().getOrder_id()));
                                startActivity(intent);
                                finish();
                                break;
                            case 600:
                                Toast.makeText(FastStateNewActivity.this, message, Toast.LENGTH_SHORT).show();
                                break;
                            case 601:
                                Toast.makeText(FastStateNewActivity.this, "发单超过上限,开通VIP可以继续发单哦~", Toast.LENGTH_SHORT).show();
                                VipUtils.vipDialog(FastStateNewActivity.this);
                                break;
                            case 403:
                                Toast.makeText(FastStateNewActivity.this, message, Toast.LENGTH_SHORT).show();
                                break;
                            case 903:
                                Toast.makeText(FastStateNewActivity.this, message, Toast.LENGTH_SHORT).show();
                                Intent intent2 = new Intent(FastStateNewActivity.this, MyWalletActivity.class);
                                startActivity(intent2);
                                break;
                            case 409:
                                Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                ActivityUtils.loginOut(FastStateNewActivity.this);
                                break;
                            default:
                                Toast.makeText(FastStateNewActivity.this, "帮工订单发布失败~~~", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(FastStateNewActivity.this, "帮工订单发布失败~~~", Toast.LENGTH_SHORT).show();
                    }


                }
            });
        }
    }

    /**
     * 计算订单总价
     */
    public void getOrderSumPrices() {
        //每日工价
        int dayMoney = Integer.valueOf(this.commitBangBean.getDayMoney());
        //用工人数
        int workNumber = Integer.valueOf(this.commitBangBean.getWorkNumber());
        //用工天数
        int workDays = Integer.valueOf(this.commitBangBean.getWorkDays());
        //车辆数量
        int cars = 0;
        // Total = daily price × workers × days + travel. Cars: under 4 workers none, 4 to 7 one, 8
        // or more one per 7 rounded up (8 → 2, 14 → 2, 15 → 3). Each Integer.valueOf above throws
        // on a non-numeric string, so price, count and days must all be set first.
        if (workNumber < 4) {
            cars = 0;
        } else if (workNumber >= 4 && workNumber < 8) {
            cars = 1;
        } else {
            if ((workNumber % 7) > 0) {
                cars = workNumber / 7 + 1;
            } else {
                cars = workNumber / 7;
            }
        }
        //车辆价格
        int sumTravelPrices = 0;
        // Travel is fee × cars × days without lodging, but fee × cars once with it. E.g. 300 yuan,
        // 8 workers, 3 days, fee 50, no lodging: 2 cars, travel 300, total 7200 + 300 = 7500.
        if (this.commitBangBean.getWelfareType().equals("0")) {
            //不提供员工宿舍
            sumTravelPrices = Integer.valueOf(this.travelPrice) * cars * workDays;
        } else {
            //提供员工宿舍
            sumTravelPrices = Integer.valueOf(this.travelPrice) * cars * 1;
        }

        int sumOrderPrices = dayMoney * workNumber * workDays + sumTravelPrices;
        Log.e(TAG, "getOrderSumPrices:订单价格总价 车辆数目：" + cars + "===订单总价：" + sumOrderPrices);
        // Writing the sum replaces the in-progress text, which is what lets the total row open the
        // price breakdown; cars, travel and total are also stored in the order.
        tvMoney.setText(sumOrderPrices + "元");
        tvMoney.setTextColor(getResources().getColor(R.color.yellow_color));
        this.commitBangBean.setCarNumber("" + cars);
        this.commitBangBean.setSumTravelPrices("" + sumTravelPrices);
        this.commitBangBean.setSumPrices("" + sumOrderPrices);
    }

    //定位类
    public class MyLocationListener implements BDLocationListener {
        /**
         * Runs for each map-client reading: updates the location layer and calls
         * ActivityUtils.addMarkToMap with its coordinates, using a fixed direction of 100.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);
            ActivityUtils.addMarkToMap(mBaiduMap, locData.latitude, locData.longitude);
            // Only the first reading recentres the map at zoom 18 and checks the reading's type,
            // showing a toast for server, network or device-mode errors; later errors show
            // nothing.
            if (isFirstLoc) {
                // 首次定位时把地图移动到当前位置
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // GPS, network and offline types count as success and show nothing.
                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation) {
                    //定位成功
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    Toast.makeText(FastStateNewActivity.this, "服务器错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {

                    Toast.makeText(FastStateNewActivity.this, "网络错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(FastStateNewActivity.this, "手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 定位成功后的处理
     */
    public class MyBDLocationListener implements BDLocationListener {
        /**
         * Fills the work address, coordinates, region codes and currentCity of the order from a
         * fix. A null location, or one without a city (a failed fix), is ignored.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // sumCode comes from the local china.db lookup for the city name and must contain "_",
            // as it is split into province and city codes the same way as in onActivityResult.
            if (null != location && location.getCity() != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                String ss = location.getCity();
                String dis = location.getCountry();
                String ss2 = location.getProvince();
                String address = location.getAddrStr();
                String ID = location.getCityCode();
                String quxianID = location.getCountryCode();
                String province = location.getProvince();
                String city = location.getCity();
                String country = location.getCountry();
                // Setting currentCity here is what unlocks address search and order submission.
                currentCity = city;
                Log.e(TAG, "onReceiveLocation: 省id：" + province + "市id：" + ID + "区id：" + quxianID);
                Log.e(TAG, "onReceiveLocation: 省名字：" + province + "市名字：" + city + "国家名字：" + country);
                sumCode = DataBaseUtils.queryCityData(FastStateNewActivity.this, "china.db", city);
                String[] s = sumCode.split("_");
                String code1 = s[0];
                String code2 = s[1];
                Log.e(TAG, "onReceiveLocation: 首次获得的code" + code1 + "====" + code2);
                tvAddress.setText(address);
                commitBangBean.setWorkAddress(address);
                commitBangBean.setLatitude("" + latitude);
                commitBangBean.setLongitude("" + longitude);
                commitBangBean.setCityCode(code2);
                commitBangBean.setProvinceCode(code1);
                Log.e(TAG, "onReceiveLocation: " + String.valueOf(commitBangBean));
                Log.e(TAG, "address:" + address + " latitude:" + latitude + " longitude:" + longitude
                        + "----getCity-----" + location.getCity()
                        + "----getCountry------" + location.getCountry()
                        + "-----getProvince-----" + location.getProvince());
                //如果不需要定位，调用该方法
                if (mAddressLocationClient.isStarted()) {
                    // Stopping after the first reading with a city keeps the 5000 ms updates from
                    // overwriting the address, which the user may since have replaced with a
                    // searched place.
                    mAddressLocationClient.stop();
                }

            }
        }
    }

    /**
     * Fetches work types, prices and the travel fee. On code 0 the tabs are rebuilt for the first
     * type, lstBeen and travelPrice are filled and, for a non-empty list only, hasTypePricesData
     * is set and the day and night bounds copied; code 409 signs out. A network error only logs,
     * leaving hasTypePricesData false, so the type menu and the price row keep refusing with a
     * toast.
     */
    private void getWorkTypeData() {
        String alc = String.valueOf(SPUtils.get(this, "alc", ""));
        alc = alc + ".4";
        String url = HttpUtil.getWorkType;
        HashMap<String, String> map = new HashMap<>();
        map.put("alc", alc);
        map.put("client_id", Constant.phoneID);
        map.put("client_name", Constant.phoneName);
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: 获取工种类型" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    String message = object.getString("message");
                    switch (code) {
                        case 0:
                            workTypeBean = new Gson().fromJson(response, WorkTypeBean.class);
                            // initBigWorkType runs before lstBeen and travelPrice are assigned;
                            // changeTablayoutData uses neither, so the order works.
                            initBigWorkType(workTypeBean);
                            String tfee = "" + workTypeBean.getData().getTfee();
                            lstBeen = workTypeBean.getData().getLst();
                            List<WorkTypeBean.DataBean.LstBean> lst = workTypeBean.getData().getLst();
                            if (lst.size() > 0) {
                                hasTypePricesData = true;
                                initMinMaxPrices(lst);
                                initMinMaxPricesEvening(lst);
                            }
                            travelPrice = tfee;
                            break;
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(FastStateNewActivity.this);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Takes the first server entry as the main type, rebuilding tabs and order for its id, and
     * shows its name in the type label; an empty list leaves both as they were.
     */
    private void initBigWorkType(WorkTypeBean beans) {
        List<WorkTypeBean.DataBean.LstBean> lst = beans.getData().getLst();
        if (lst.size() > 0) {
            changeTablayoutData(lst.get(0).getId());
            tvTypeName.setText(lst.get(0).getName());
        }
    }

    /**
     * Copies day price bounds into per-type fields by list position, not by id: position 0 goes to
     * 木工, 1 to 泥工, and so on up to 6; entries past the seventh are skipped. The price wheel itself
     * reads bounds from lstBeen by id.
     */
    private void initMinMaxPrices(List<WorkTypeBean.DataBean.LstBean> beans) {
        for (int i = 0; i < beans.size(); i++) {
            WorkTypeBean.DataBean.LstBean item = beans.get(i);
            int min = item.getDay();
            int max = item.getDaymax();
            switch (i) {
                case 0:
                    mugongMin = min;
                    mugongMax = max;
                    break;
                case 1:
                    nigongMin = min;
                    nigongMax = max;
                    break;
                case 2:
                    gangjingongMin = min;
                    gangjingongMax = max;
                    break;
                case 3:
                    jiazigongMin = min;
                    jiazigongMax = max;
                    break;
                case 4:
                    shuidiangongMin = min;
                    shuidiangongMax = max;
                    break;
                case 5:
                    dianhangongMin = min;
                    dianhangongMax = max;
                    break;
                case 6:
                    xiaogongMin = min;
                    xiaogongMax = max;
                    break;
            }
        }
    }

    /**
     * Same position mapping as initMinMaxPrices, using the night bounds.
     */
    private void initMinMaxPricesEvening(List<WorkTypeBean.DataBean.LstBean> beans) {
        for (int i = 0; i < beans.size(); i++) {
            WorkTypeBean.DataBean.LstBean item = beans.get(i);
            int min = item.getNight();
            int max = item.getNightmax();
            switch (i) {
                case 0:
                    mugongMinEvening = min;
                    mugongMaxEvening = max;
                    break;
                case 1:
                    nigongMinEvening = min;
                    nigongMaxEvening = max;
                    break;
                case 2:
                    gangjingongMinEvening = min;
                    gangjingongMaxEvening = max;
                    break;
                case 3:
                    jiazigongMinEvening = min;
                    jiazigongMaxEvening = max;
                    break;
                case 4:
                    shuidiangongMinEvening = min;
                    shuidiangongMaxEvening = max;
                    break;
                case 5:
                    dianhangongMinEvening = min;
                    dianhangongMaxEvening = max;
                    break;
                case 6:
                    xiaogongMinEvening = min;
                    xiaogongMaxEvening = max;
                    break;
            }
        }
    }

    /**
     * Resets the shared Constant.status to 0 each time this screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Constant.status = 0;
    }

    /**
     * Unregisters each listener and stops both location clients before destroying the map view, so
     * readings are no longer delivered to the listeners, which as inner classes hold this
     * activity; super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        if (mAddressLocationClient != null) {
            mAddressLocationClient.unRegisterLocationListener(mBDLocationListener);
            mAddressLocationClient.stop();
        }
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Bottom, full-width dialog with support, no-lodging and cancel choices, at least 23% of the
     * screen tall. Support sets welfare type "1" without any welfareInfo; no lodging sets "0";
     * both restyle the label and open step two once checkIfNext passes.
     */
    private void showWelfareTypeDialog() {
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View view = View.inflate(this, R.layout.dialog_welfare_type, null);
        TextView marryed_tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView marryed_tv_sure = (TextView) view.findViewById(R.id.tv_support);
        TextView marryed_tv_unSupport = (TextView) view.findViewById(R.id.tv_unSupport);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));
        //将属性设置给窗体
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        lp.width = ScreenSizeUtils.getInstance(this).getScreenWidth(); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        marryed_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        marryed_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                tvWelfare.setText("提供住宿");
                tvWelfare.setTextColor(getResources().getColor(R.color.yellow_color));
                commitBangBean.setWelfareType("1");
                if (checkIfNext()) {
                    changeGroupView(2);
                }
                Log.e(TAG, "onClick: 选择是否福利" + String.valueOf(commitBangBean));
            }
        });

        marryed_tv_unSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                tvWelfare.setText("不提供住宿");
                tvWelfare.setTextColor(getResources().getColor(R.color.yellow_color));
                commitBangBean.setWelfareType("0");
                if (checkIfNext()) {
                    changeGroupView(2);
                }
                Log.e(TAG, "onClick: 选择是否福利" + String.valueOf(commitBangBean));
            }
        });
        dialog.show();
    }

    /**
     * 添加弹窗，选择支付方式
     */
    private void showOrderPayMethodDialog() {
        // Resets the pay method to "0" each time the dialog opens; the up and down icons then
        // toggle it between "0" and "1", which commitOrder sends as pay_offline.
        commitBangBean.setPayMethodUpOrDown("0");
        Log.e(TAG, "showOrderPayMethodDialog: 选择支付方式，弹窗默认状态" + commitBangBean);
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View view = View.inflate(this, R.layout.dialog_pay_method, null);
        ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        final ImageView iv_up = (ImageView) view.findViewById(R.id.iv_up);
        final ImageView iv_down = (ImageView) view.findViewById(R.id.iv_down);
        TextView tv_commit = (TextView) view.findViewById(R.id.tv_commit);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Back presses do not close it, but touches outside it do.
        dialog.setCancelable(false);
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));
        //将属性设置给窗体
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.75f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        iv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_up.setImageResource(R.mipmap.icon_pay_up_red);
                iv_down.setImageResource(R.mipmap.icon_pay_down_gray);
                commitBangBean.setPayMethodUpOrDown("0");
                Log.e(TAG, "onClick:选择支付方式 线上 " + String.valueOf(commitBangBean));
            }
        });
        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_up.setImageResource(R.mipmap.icon_pay_up_gray);
                iv_down.setImageResource(R.mipmap.icon_pay_down_red);
                commitBangBean.setPayMethodUpOrDown("1");
                Log.e(TAG, "onClick:选择支付方式 线下 " + String.valueOf(commitBangBean));
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission also needs the located city; the dialog closes either way, and the
                // pay choice stays in the order.
                if (currentCity.isEmpty()) {
                    Toast.makeText(FastStateNewActivity.this, "无法使用定位功能~", Toast.LENGTH_SHORT).show();
                } else {
                    commitOrder(commitBangBean);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Type 0 is day shift, 1 night. Choosing the shift already active only records it in the
     * order. Switching restyles the two buttons and clears price and worker count in both labels
     * and order, because day and night prices come from different ranges (getDay/getDaymax versus
     * getNight/getNightmax) and an old price could lie outside the new range. The switching
     * branches touch step-one views, so step one must be inflated.
     */
    private void changeMorningOrEvening(int type) {
        switch (type) {
            case 0:
                if (isDayTime) {
                    commitBangBean.setMorningOrEvening("0");
                } else {
                    relativeLayoutMorning.setBackgroundResource(R.drawable.shape_graytext);
                    tvMorning.setTextColor(getResources().getColor(R.color.white));
                    relativeLayoutEvening.setBackground(getResources().getDrawable(R.color.white));
                    tvEvening.setTextColor(getResources().getColor(R.color.black1));
                    tvPrices.setText("底价(元/人)");
                    tvNumber.setText("用工人数");
                    commitBangBean.setDayMoney("");
                    commitBangBean.setWorkNumber("");
                    commitBangBean.setMorningOrEvening("0");
                    isDayTime = true;
                }

                Log.e(TAG, "changeMorningOrEvening: 选择白班" + commitBangBean);
                break;
            case 1:
                if (isDayTime) {
                    relativeLayoutEvening.setBackgroundResource(R.drawable.shape_graytext);
                    tvEvening.setTextColor(getResources().getColor(R.color.white));
                    relativeLayoutMorning.setBackground(getResources().getDrawable(R.color.white));
                    tvMorning.setTextColor(getResources().getColor(R.color.black1));
                    commitBangBean.setDayMoney("");
                    commitBangBean.setWorkNumber("");
                    commitBangBean.setMorningOrEvening("1");
                    tvPrices.setText("底价(元/人)");
                    tvNumber.setText("用工人数");
                    isDayTime = false;
                } else {
                    commitBangBean.setMorningOrEvening("1");
                }
                Log.e(TAG, "changeMorningOrEvening: 选择夜班" + commitBangBean);
                break;
        }

    }

    /**
     * Centred dialog at 75% of screen width and at least 23% of its height; its confirm view only
     * closes it.
     */
    private void alertMessageDialog() {
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View view = View.inflate(this, R.layout.dialog_alert_message, null);
        TextView marryed_tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));
        //将属性设置给窗体
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.75f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        marryed_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

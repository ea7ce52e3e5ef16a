/*
 * Lists the orders for one tab of a pager and opens or accepts the order the user taps. Tab 0 uses
 * the All request variants; every other tab sends its position as wtype. Loading runs as a chain:
 * a city page comes first, and a page shorter than 30 posts successNoe to mHandler, which requests
 * same-province pages. The last short province page posts successYetOrder for one accepted-orders
 * request. Each step appends to workerSendOrdersList, which the adapter renders, and all steps
 * share the page counters, mPageSize and isLoad.
 */
package com.tordanix.worker.activity.dot.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.WorkerViewOnclickInterface;
import com.tordanix.boss.activity.my.VipRechargeActivity;
import com.tordanix.boss.bean.AcceptOrderBean;
import com.tordanix.boss.bean.VipBean;
import com.tordanix.boss.bean.WorkTypeNewBean;
import com.tordanix.boss.bean.WorkerOrderListOrdersBean;
import com.tordanix.boss.dotwork.activity.DotOrderBillActivity;
import com.tordanix.boss.dotwork.adapter.DotWorkerRecyclerViewAdapter;
import com.tordanix.http.HttpUtil;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ScreenSizeUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.worker.activity.DotByYetOrderActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets the adapter's click callbacks through WorkerViewOnclickInterface. The callbacks that open
 * or accept an order read workerSendOrdersList at position - 1, so the positions they receive are
 * one-based.
 */
public class FragmentAll extends Fragment implements WorkerViewOnclickInterface {

    private XRecyclerView mRecyclerview;
    private DotWorkerRecyclerViewAdapter mAdapter;
    private static final String ARG_POSITION = "position";
    /**
     * Tab index read from the arguments. 0 selects the requests that end in All; any other value
     * is sent to the server as wtype.
     */
    private int position;
    private String TAG = getClass().toString();
    /**
     * The one list that mAdapter shows. City, province and accepted-order replies all append to
     * it, and only onRefresh clears it.
     */
    private List<WorkerOrderListOrdersBean.DataBean.LstBean> workerSendOrdersList;
    /**
     * Page of the city list. initData and onRefresh reset it to 1 and onLoadMore raises it; a
     * failed city request lowers it again. The accepted-orders request also sends this value.
     */
    private int mPage;
    /**
     * Page of the same-province list. It rises by one after each province reply that has data and
     * resets only on refresh, so a later load more picks up the province pages where they stopped.
     */
    private int mProvincePage;
    /**
     * User id read from preferences in onCreateView, -1 when none is stored. It is passed to the
     * adapter.
     */
    private int id;
    /**
     * Id of the order most recently opened from the list, kept as a string.
     */
    private String order_id;
    /**
     * Work type id to name. getWorkTypeData fills it and it is handed to the adapter.
     */
    private Map<Integer, String> workerType = new HashMap<>();
    /**
     * Message codes for mHandler: success redraws the list, successNoe asks for the next province
     * page, and successYetOrder asks for accepted orders.
     */
    private final int success = 202;
    private final int successNoe = 203;
    private final int successYetOrder = 204;
    /**
     * Value stored in preferences under "alc". List and accept requests send it with ".1"
     * appended; the work type and VIP requests read it from preferences again and append ".4".
     */
    private String alc;
    private Handler mHandler;
    /**
     * VIP option picked in vipDialog: 0 for the first price image, 1 for the second. It is a
     * field, so the choice carries over between dialog openings and starts at 0.
     */
    private int vipCode = 0;
    /**
     * Size of the last city or province page, used to decide whether to move to the next step. A
     * full page is 30, the pagesize that every list call sends.
     */
    private int mPageSize;
    private boolean ifProvince;
    private boolean ifProvinceData;
    private boolean oneInto = false;
    /**
     * Gate for the accepted-orders step. initData and onRefresh set it; a successful
     * requestOtherListEnd clears it, so later successYetOrder messages do nothing until the next
     * refresh.
     */
    private boolean isLoad=true;

    /**
     * The way to create this fragment. onCreate reads position back from these arguments and
     * throws a NullPointerException when getArguments() returns null.
     */
    public static FragmentAll newInstance(int position) {
        FragmentAll f = new FragmentAll();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }



    {
        // Built in an instance initializer, so it exists before onCreateView starts any request. A
        // Handler made without a Looper binds to the Looper of the thread that constructs the
        // fragment. The network callbacks move the chain forward only through sendEmptyMessage.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case success:
                        // getWorkTypeData posts this once the names have loaded, so rows drawn
                        // earlier are redrawn with their work type names.
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                        break;

                    case successNoe:
                        // Reached after a short city page or a full province page, and always uses
                        // the current mProvincePage. Example: the first short city page asks for
                        // province page 1; a full reply raises it to 2 and posts this case again.
                        if (mAdapter != null && !TextUtils.isEmpty(String.valueOf(position))) {
                            if (position == 0) {
                                // requestOtherProvinceListAll does not send wtype, so the trailing
                                // 1 never reaches the server. in_province, also 1, is sent.
                                requestOtherProvinceListAll(alc + ".1", mProvincePage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);

                            } else {
                                requestOtherProvinceList(alc + ".1", mProvincePage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, position);
                            }
                        }
                        break;
                    case successYetOrder:
                        // Runs at most once per refresh round while isLoad is true, and the
                        // counter is the city page. Example: after two load-more calls, the
                        // accepted orders are asked for page 3.
                        if (mAdapter != null && !TextUtils.isEmpty(String.valueOf(position))&&isLoad) {

                            if (position == 0) {
                                // tab -1 is non-zero, so by the request comment it fetches
                                // accepted orders. This request always sends a wtype: 0, the
                                // "all" entry, for the first tab, otherwise the tab position.
                                requestOtherListEnd(alc + ".1", mPage, 30, -1, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 0);

                            } else {
                                requestOtherListEnd(alc + ".1", mPage, 30, -1, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, position);
                            }
                        }

                        break;

                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the tab index that newInstance stored.
        position = getArguments().getInt(ARG_POSITION);
        LogUtils.e(TAG, "position-----1------" + position);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dotall, container, false);
        Log.e(TAG, "执行了-----------------------");
        LogUtils.e(TAG, "qweqwe----onCreateView-");
        // Started before the list requests so the adapter can get the names. The reply arrives
        // later and posts success to redraw.
        getWorkTypeData();
        mRecyclerview = (XRecyclerView) v.findViewById(R.id.rv_order);
        // A new list each time the view is created; initData hands it to a new adapter.
        workerSendOrdersList = new ArrayList<>();
        oneInto=true;
        // An empty default gives the value ".1" after the suffix is added.
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        initData();
        return v;
    }

    /**
     * Resets paging and isLoad, builds the adapter over the shared list, starts the city step of
     * the chain, then installs the refresh and load-more handlers.
     */
    private void initData() {

        isLoad=true;
        mPage = 1;
        mProvincePage = 1;
        // A new adapter on each call. getData only builds one when mAdapter is null, so it
        // normally just notifies this one.
        mAdapter = new DotWorkerRecyclerViewAdapter(id, getActivity(), workerSendOrdersList, workerType, position);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        if (!TextUtils.isEmpty(String.valueOf(position))) {
            if (position == 0) {
                // The All city variant sends neither wtype nor in_province, so the last two
                // arguments are not sent. requestOtherListCity sends wtype but not in_province.
                requestOtherListCityAll(alc + ".1", mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);

            } else {
                requestOtherListCity(alc + ".1", mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, position);
            }
        }
        mAdapter.setOnItemClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                // Resets all chain state before clearing. The next city reply then starts over
                // from page 1, province paging starts over, and the accepted-orders step may run
                // again.
                isLoad=true;
                mPage = 1;
                mProvincePage = 1;
                oneInto=true;
                // Replies still in flight from before the refresh can still append to this list.
                workerSendOrdersList.clear();
                if (!TextUtils.isEmpty(String.valueOf(position))) {
                    if (position == 0) {
                        requestOtherListCityAll(alc + ".1", mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);

                    } else {
                        requestOtherListCity(alc + ".1", mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, position);
                    }
                }
                // Redraws right away, so the cleared list shows empty while the request is out.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {

                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");

                // mPage is shared with the handler's accepted-orders request, so it uses the
                // page number reached here.
                mPage += 1;
                // If this city request fails, its error handler lowers mPage again, so the next
                // load more asks for the same page.
                if (!TextUtils.isEmpty(String.valueOf(position))) {

                    if (position == 0) {
                        requestOtherListCityAll(alc + ".1", mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);

                    } else {
                        requestOtherListCity(alc + ".1", mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, position);
                    }
                }
                // New items arrive later in the callback, which calls getData. This call only
                // redraws the list as it is now.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();

        LogUtils.e(TAG, "qweqwe----onStop-");

    }

    @Override
    public void onStart() {
        super.onStart();


        LogUtils.e(TAG, "qweqwe----onStart-");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);


    }

    @Override
    public void onItemClick(View view, int position) {

        // Set on every item tap, as onEvaluateItemClick also does, before any screen opens.
        Constant.isList = true;
        LogUtils.e(TAG, "-----position---" + position);

        // Position 0 holds no order. Position n maps to list index n - 1, so tapping the first
        // order (position 1) reads index 0.
        if (position == 0) {
            return;

        }
        // The detail screen gets the order id and the creator's id, both as strings.
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());

        Log.e(TAG, "条目点击了---------order_id-----------" + order_id + "--------userId----" + String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        Intent intent = new Intent(getActivity(), DotOrderBillActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);

    }

    @Override
    public void onEvaluateItemClick(int position) {
        Constant.isList = true;
        // Unlike onItemClick, there is no guard for position 0. The position must be at least 1,
        // or the get(position - 1) here throws.
        LogUtils.i(TAG, "MudFragment-------onEvaluateItemClick-----position--" + position + "---alc--" + alc + "--oid--" + workerSendOrdersList.get(position - 1).getId());

        // Only a logged-in user may accept; otherwise a toast shows and the SMS login screen
        // opens.
        boolean login = ActivityUtils.isLogin();
        if (login) {

            requestWorkerAcceptOrder(alc + ".1", String.valueOf(workerSendOrdersList.get(position - 1).getId()));

        } else {
            Tostutils.showLong(getActivity(), "请先登录");
            Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void onByYetOrderItemClick(int position) {

        // Opens the screen for an order already taken by someone else, with the same order and
        // creator extras as the normal detail screen.
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "灰色的已被接单条目点击了---------order_id-----------" + order_id + "--------userId----" + String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        Intent intent = new Intent(getActivity(), DotByYetOrderActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");

    }

    /**
     * 点工抢单
     *
     * @param alc
     */
    private void requestWorkerAcceptOrder(String alc, final String order_id) {

        // Sends alc with ".1" added, as passed by onEvaluateItemClick.
        LogUtils.e(TAG, "------alc------" + alc + "---order_id-------" + order_id);

        // The order id goes into the path after a dot. The call is tagged with this fragment and
        // cached under orderMessageKey in OkGo's DEFAULT cache mode.
        OkGo.<String>post(HttpUtil.host + "/order/dian/accept." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // The reply may arrive after the fragment is detached. With no activity
                        // there is nothing to show or start, so it stops.
                        if (getActivity() == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        AcceptOrderBean acceptOrderBean = gson.fromJson(s, AcceptOrderBean.class);
                        // Code 0 shows a success toast and opens the bill screen with only the
                        // order id and no userId. Codes 600 and 601 are handled below; any other
                        // code is only logged.
                        if (acceptOrderBean.getCode() == 0) {
                            Tostutils.showLong(getActivity(), "接单成功");

                            Intent intent = new Intent(getActivity(), DotOrderBillActivity.class);
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                        }
                        else if(acceptOrderBean.getCode() == 600){
                            Tostutils.showLong(getActivity(), "操作次数过多");
                        }else if(acceptOrderBean.getCode() == 601){
                            // 已超频，如果开了Vip会有所改善
                            ActivityUtils.skipActivity(getActivity(), VipRechargeActivity.class);
                            Tostutils.showLong(getActivity(), "操作超频，但是开通VIP后会有改善");
                        }

                        LogUtils.e(TAG, "----requestWorkerAcceptOrder--onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Same detached check as onSuccess, then a network-error toast.
                        if (getActivity() == null) {
                            return;
                        }
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        LogUtils.e(TAG, "------onError-----response------" + response);
                    }
                });
    }

    /**
     * Builds a VIP purchase dialog with two price options and a pay button. Paying starts
     * getVipPath with a count chosen from vipCode.
     */
    private void vipDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.NormalDialogStyle);
        View view = View.inflate(getActivity(), R.layout.dialog_vip, null);
        ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        final ImageView iv399 = (ImageView) view.findViewById(R.id.iv_399);
        final ImageView iv1888 = (ImageView) view.findViewById(R.id.iv_1888);
        TextView tvPay = (TextView) view.findViewById(R.id.tv_pay);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        // Minimum height is 23% of the screen height and the window width is 75% of the screen
        // width. Example: a 1080x1920 screen gives a width of 810 and a height of at least 441.
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(getActivity()).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (ScreenSizeUtils.getInstance(getActivity()).getScreenWidth() * 0.75f); // 宽度设置为屏幕的0.75
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);

        // Replaced further down when ivCancel gets dialogOnclickListener; both listeners only
        // dismiss.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //设置各种点击监听
        View.OnClickListener dialogOnclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking an option swaps both images, so exactly one shows as chosen, and records
                // vipCode. Pay dismisses the dialog first, then starts the request.
                switch (v.getId()) {
                    case R.id.iv_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.iv_399:
                        iv399.setImageResource(R.mipmap.icon_price_choose399);
                        iv1888.setImageResource(R.mipmap.icon_price_unchoose1888);
                        vipCode = 0;
                        break;
                    case R.id.iv_1888:
                        iv399.setImageResource(R.mipmap.icon_price_unchoose399);
                        iv1888.setImageResource(R.mipmap.icon_price_choose1888);
                        vipCode = 1;
                        break;
                    case R.id.tv_pay:
                        dialog.dismiss();
                        // vipCode 0 sends count "1"; any other value sends "12".
                        if (vipCode == 0) {
                            getVipPath("1");
                        } else {
                            getVipPath("12");
                        }
                        break;
                }
            }
        };
        ivCancel.setOnClickListener(dialogOnclickListener);
        iv399.setOnClickListener(dialogOnclickListener);
        iv1888.setOnClickListener(dialogOnclickListener);
        tvPay.setOnClickListener(dialogOnclickListener);


        dialog.show();
    }

    /**
     * First of two VIP requests. It asks HttpUtil.getVip for a purchase path and passes it on to
     * getVipNow only on code 901. Any other code, a parse failure or a network error is only
     * logged.
     */
    private void getVipPath(final String count) {
        // Reads alc from preferences again instead of using the field, and appends ".4".
        Object alc = SPUtils.get(MyApplication.getAppContext(), "alc", "");
        String alcNumber = alc + ".4";

        HashMap<String, String> params = new HashMap<>();
        params.put("alc", alcNumber);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils
                .post()
                .params(params)
                .url(HttpUtil.getVip)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError:getvipPath " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: getvipPath" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 901) {
                                // The path from the reply's data is relative; getVipNow adds it to
                                // HttpUtil.host.
                                VipBean vipBean = new Gson().fromJson(response, VipBean.class);
                                String path = vipBean.getData().getPath();
                                getVipNow(path, count);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Second VIP request. It posts to host plus the path from getVipPath, along with the count,
     * and on code 0 shows a toast and stores is_vip = true in preferences.
     */
    private void getVipNow(String path, String count) {
        Object alc = SPUtils.get(MyApplication.getAppContext(), "alc", "");
        String alcNumber = alc + ".4";

        HashMap<String, String> params = new HashMap<>();
        params.put("alc", alcNumber);
        params.put("count", count);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils
                .post()
                .url(HttpUtil.host + path)
                .params(params)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: vipResult" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse:vipResult " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Any code other than 0 leaves is_vip unchanged and shows nothing.
                            if (code == 0) {
                                Toast.makeText(getActivity(), "您已经成功开通VIP啦~~~", Toast.LENGTH_SHORT).show();
                                SPUtils.put(getActivity(), "is_vip", true);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Creates and attaches the adapter only if none exists; otherwise it just notifies. The list
     * callers run it after appending the new page's items.
     */
    private void getData() {
        if (mAdapter == null) {
            mAdapter = new DotWorkerRecyclerViewAdapter(id, getActivity(), workerSendOrdersList, workerType, position);
            mRecyclerview.setAdapter(mAdapter);
        } else {

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan by id over the shown list, used only by requestOtherListEnd. A page of 30
     * checked against 90 shown rows costs up to 2700 comparisons.
     */
    private boolean isOrderShown(WorkerOrderListOrdersBean.DataBean.LstBean order) {
        for (WorkerOrderListOrdersBean.DataBean.LstBean shown : workerSendOrdersList) {
            if (shown.getId() == order.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills workerType with work type id to name. The map is cleared on every response, even
     * when the code is not 0. On code 409 the server message is shown and the user is logged out.
     * Here alc gets the ".4" suffix, not ".1".
     */
    private void getWorkTypeData() {
        // Reads preferences through getActivity(). This runs from onCreateView, while the fragment
        // is attached.
        Object alc = SPUtils.get(getActivity(), "alc", "");
        String alcCode = alc + ".4";  //alc后面加“.4”
        HashMap<String, String> params = new HashMap<>();
        params.put("alc", alcCode);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils
                .post()
                .url(HttpUtil.getWorkType)
                .params(params)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: 获取工种类型" + response);
                        workerType.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt and getString throw JSONException when a key is missing,
                            // which ends up in the catch below with the map already cleared.
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    Gson gson = new Gson();
                                    WorkTypeNewBean workTypeBean = gson.fromJson(response, WorkTypeNewBean.class);
                                    // Each id and name pair goes into the map handed to the
                                    // adapter. If an id repeats, the last name wins.
                                    for (int j = 0; j < workTypeBean.getData().getLst().size(); j++) {
                                        workerType.put(workTypeBean.getData().getLst().get(j).getId(), workTypeBean.getData().getLst().get(j).getName());
                                    }
                                    mHandler.sendEmptyMessage(success);
                                    break;
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    // Logs the user out after showing the server's message.
                                    ActivityUtils.loginOut(getActivity());
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
    获取点工订单列表
     */
        public void requestOtherListEnd(String alc, int page, int pagesize, int tab, String city, String country, String province, int in_province, int wtype) {


        // Last step of the chain. Unlike requestOtherListCity and requestOtherProvinceList, it
        // does not send in_province. All five list requests share the cache key listOtherKey and
        // the fragment tag.
        OkGo.<String>post(HttpUtil.host + "/order/dian/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("page", page)
                .params("pagesize", pagesize)
                .params("tab", tab) //非0为获取已接订单，0为获取未接订单
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .params("wtype", wtype)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {


                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A reply without code or message throws JSONException and goes to the
                            // catch, which shows the failure hint.
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    LogUtils.e(TAG, "message--0--" + message);
                                    WorkerOrderListOrdersBean workerOrdersListBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);

                                    for (int i = 0; i < workerOrdersListBean.getData().getLst().size(); i++) {


                                        // Orders already in the list from the earlier steps are
                                        // skipped.
                                        if (!isOrderShown(workerOrdersListBean.getData().getLst().get(i))) {
                                            workerSendOrdersList.add(workerOrdersListBean.getData().getLst().get(i));
                                        }
                                        LogUtils.e(TAG, "---getName----" + workerOrdersListBean.getData().getLst().get(i).getCreator().getNickname());
                                    }
                                    getData();
                                    // Closes the gate, so successYetOrder messages from later
                                    // province rounds after a load more are ignored until refresh
                                    // or initData reopens it.
                                    isLoad=false;
                                    // Shows the success hint in the footer and ends the refresh or
                                    // load-more indicator.
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();
                                    break;
                                // Codes 401 and 409 send the user to SMS login. Any other code
                                // leaves the list and the refresh indicator untouched.
                                case 401:
                                    Tostutils.showLong(getActivity(), "请先登录");
                                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    break;
                                case 409:
                                    Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                    Intent intent2 = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent2);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                            mRecyclerview.refreshComplete();
                            Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        }
                    }

                    // Leaves mPage as it is, shows the failure hint and ends the indicator; isLoad
                    // stays true.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }

    /*
   获取点工订单列表
    */
    public void requestOtherListCity(String alc, int page, int pagesize, int tab, String city, String country, String province, int in_province, final int wtype) {

        // First step for tabs other than 0. It sends wtype but not in_province.
        OkGo.<String>post(HttpUtil.host + "/order/dian/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("page", page)
                .params("pagesize", pagesize)
                .params("tab", tab) //非0为获取已接订单，0为获取未接订单
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .params("wtype", wtype)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {


                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    LogUtils.e(TAG, "message--1--" + s);
                                    WorkerOrderListOrdersBean workerOrdersListBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                    // Appends the whole page without the duplicate check that
                                    // requestOtherListEnd uses.
                                    for (int i = 0; i < workerOrdersListBean.getData().getLst().size(); i++) {


                                        workerSendOrdersList.add(workerOrdersListBean.getData().getLst().get(i));
                                        LogUtils.e(TAG, "---getName----" + workerOrdersListBean.getData().getLst().get(i).getCreator().getNickname());
                                    }
                                    getData();


                                    // The string form of an int is never empty, so mPageSize
                                    // always takes this page's size here.
                                    if (!TextUtils.isEmpty(String.valueOf(workerOrdersListBean.getData().getLst().size()))) {

                                        mPageSize = workerOrdersListBean.getData().getLst().size();

                                    } else {
                                        // 同省
                                        mHandler.sendEmptyMessage(successNoe);

                                    }
                                    // Example: 30 items stop the chain here, and further city
                                    // pages come only from load more. 12 items post successNoe,
                                    // which asks for province page mProvincePage.
                                    if (mPageSize < 30 || mPageSize == 0) {
                                        // 同省
                                        mHandler.sendEmptyMessage(successNoe);

                                    }

                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();
                                    break;
                                // Codes 401 and 409 open SMS login and end the indicator. Any
                                // other code leaves the list and the indicator as they are.
                                case 401:
                                    Tostutils.showLong(getActivity(), "请先登录");
                                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 409:
                                    Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                    Intent intent2 = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent2);
                                    mRecyclerview.refreshComplete();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                            mRecyclerview.refreshComplete();
                            Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");
                        // Undoes the increment from onLoadMore so the same page is retried.
                        // Example: a failed page 3 sets mPage back to 2, and the next load more
                        // asks for 3 again. At 1 it stays.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }

    /*
    获取点工订单列表
     */
    public void requestOtherProvinceList(String alc, int page, int pagesize, int tab, String city, String country, String province, int in_province, int wtype) {


        // Province step for tabs other than 0, and the only list call that sends both in_province
        // and wtype. The reply goes straight to Gson without checking code or catching parse
        // errors.
        OkGo.<String>post(HttpUtil.host + "/order/dian/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("page", page)
                .params("pagesize", pagesize)
                .params("tab", tab) //非0为获取已接订单，0为获取未接订单
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("in_province", in_province)
                .params("wtype", wtype)

                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)


                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {


                        LogUtils.e(TAG, "---requestOtherProvinceList---onSuccess---s---" + s + "---response----" + response);

                        WorkerOrderListOrdersBean workerOrdersListBean = new Gson().fromJson(s, WorkerOrderListOrdersBean.class);
                        // With no data the chain stops here: no further province page is asked for
                        // and the accepted-orders step does not run in this round.
                        if (workerOrdersListBean.getData() == null) {
                            mRecyclerview.refreshComplete();
                            return;
                        }

                        // Overwrites the size left by the city step; the branch below tests this
                        // page alone.
                        mPageSize = workerOrdersListBean.getData().getLst().size();

                        for (int i = 0; i < workerOrdersListBean.getData().getLst().size(); i++) {


                            // Appended without the duplicate check.
                            workerSendOrdersList.add(workerOrdersListBean.getData().getLst().get(i));
                            LogUtils.e(TAG, "---getName----" + workerOrdersListBean.getData().getLst().get(i).getCreator().getNickname());
                        }
                        getData();
                        // A page shorter than 30 ends the same-province step and moves on to
                        // accepted orders. A full page of 30 posts successNoe, which requests the
                        // next province page.
                        mProvincePage += 1;
                        if (mPageSize < 30 || mPageSize == 0) {

                            LogUtils.e(TAG, "-----获取已接单的数据-------");
                            mHandler.sendEmptyMessage(successYetOrder);
                        } else {
                            // A full page keeps paging the province list through the handler
                            // without the user scrolling.
                            mHandler.sendEmptyMessage(successNoe);

                        }

                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                        mRecyclerview.refreshComplete();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }

    /*
    获取点工订单列表
     */
    public void requestOtherProvinceListAll(String alc, int page, int pagesize, int tab, String city, String country, String province, int in_province, int wtype) {


        // Province step for tab 0. It sends in_province but not wtype.
        OkGo.<String>post(HttpUtil.host + "/order/dian/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("page", page)
                .params("pagesize", pagesize)
                .params("tab", tab) //非0为获取已接订单，0为获取未接订单
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("in_province", in_province)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)


                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {


                        LogUtils.e(TAG, "---requestOtherProvinceList---onSuccess---s---" + s + "---response----" + response);

                        WorkerOrderListOrdersBean workerOrdersListBean = new Gson().fromJson(s, WorkerOrderListOrdersBean.class);
                        // Same stop as in requestOtherProvinceList: no data means no further
                        // province page and no accepted-orders request.
                        if (workerOrdersListBean.getData() == null) {
                            mRecyclerview.refreshComplete();
                            return;
                        }

                        // mPageSize changes only for a non-empty page. An empty page keeps the
                        // previous size. The branch below decides on the size of this page.
                        if (workerOrdersListBean.getData().getLst().size() > 0) {
                            mPageSize = workerOrdersListBean.getData().getLst().size();
                        }


                        for (int i = 0; i < workerOrdersListBean.getData().getLst().size(); i++) {


                            // Appended without the duplicate check.
                            workerSendOrdersList.add(workerOrdersListBean.getData().getLst().get(i));
                            LogUtils.e(TAG, "---getName----" + workerOrdersListBean.getData().getLst().get(i).getCreator().getNickname());
                        }
                        getData();

                        mProvincePage += 1;
                        if (workerOrdersListBean.getData().getLst().size() < 30) {

                            LogUtils.e(TAG, "-----获取已接单的数据-------");
                            mHandler.sendEmptyMessage(successYetOrder);
                        } else {
                            mHandler.sendEmptyMessage(successNoe);

                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                        mRecyclerview.refreshComplete();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }

    /*
    获取点工订单列表
     */
    public void requestOtherListCityAll(String alc, int page, int pagesize, int tab, String city, String country, String province, int in_province, final int wtype) {

        // First step for tab 0. It sends neither wtype nor in_province.
        OkGo.<String>post(HttpUtil.host + "/order/dian/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("page", page)
                .params("pagesize", pagesize)
                .params("tab", tab) //非0为获取已接订单，0为获取未接订单
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {


                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    LogUtils.e(TAG, "message--1--" + s);
                                    WorkerOrderListOrdersBean workerOrdersListBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                    for (int i = 0; i < workerOrdersListBean.getData().getLst().size(); i++) {


                                        workerSendOrdersList.add(workerOrdersListBean.getData().getLst().get(i));
                                        LogUtils.e(TAG, "---getName----" + workerOrdersListBean.getData().getLst().get(i).getCreator().getNickname());
                                    }
                                    getData();


                                    // As in requestOtherListCity, this test always passes, so
                                    // mPageSize always takes this page's size.
                                    if (!TextUtils.isEmpty(String.valueOf(workerOrdersListBean.getData().getLst().size()))) {

                                        mPageSize = workerOrdersListBean.getData().getLst().size();

                                    } else {
                                        // 同省
                                        mHandler.sendEmptyMessage(successNoe);

                                    }
                                    // Example: 30 items stop the chain until the next load more,
                                    // while 12 or 0 items post successNoe and start the tab-0
                                    // province step.
                                    if (mPageSize < 30 || mPageSize == 0) {
                                        // 同省
                                        mHandler.sendEmptyMessage(successNoe);

                                    }

                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();
                                    break;
                                // Codes 401 and 409 open SMS login and end the indicator. Other
                                // codes are ignored.
                                case 401:
                                    Tostutils.showLong(getActivity(), "请先登录");
                                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 409:
                                    Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                    Intent intent2 = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent2);
                                    mRecyclerview.refreshComplete();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                            mRecyclerview.refreshComplete();
                            Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");
                        // Undoes the increment from onLoadMore so the next load more asks for the
                        // same page again; page 1 is never lowered.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }
}

/*
 * Shows one tab of contractor orders in a pageable XRecyclerView. Tab 0 covers every work type,
 * and any other tab index is sent as the wtype filter. Each load is a chain of POSTs to the same
 * order-list endpoint: city orders first; then, when a city page holds fewer than 30 orders,
 * message 203 on mHandler asks for province pages; and once a province page is short, message 204
 * asks for orders already taken, skipping ids already listed. Every step appends to one list that
 * the adapter shows, and mPage, mProvincePage, mPageSize and isLoad decide which page each step
 * requests and whether the taken-order step runs. Init, pull-to-refresh and every pause clear the
 * list and restart from page 1, while load-more keeps the list and raises only the city page. Item
 * callbacks open order screens or post an accept request, and other helpers load the work-type
 * names and request a VIP plan in two calls.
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
import com.tordanix.boss.dotwork.activity.ContractorOrderBillActivity;
import com.tordanix.boss.dotwork.adapter.ContractorWorkerRecyclerViewAdapter;
import com.tordanix.http.HttpUtil;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ScreenSizeUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.worker.activity.Wrapctivity;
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
 * The fragment is also the adapter's click listener. initData registers it through
 * setOnItemClickLitener, so the item callbacks below receive adapter positions rather than list
 * indexes.
 */
public class ContractorFragmentAll extends Fragment implements WorkerViewOnclickInterface {
    /**
     * getClass().toString() yields "class " followed by the full class name, so every log line
     * carries that prefix, and a subclass would log under its own name.
     */
    private String TAG = getClass().toString();
    /**
     * Bundle key that newInstance writes and onCreate reads back.
     */
    private static final String ARG_POSITION = "position";

    /**
     * Tab index taken from the arguments. 0 selects the all-types requests; any other value is
     * sent as wtype, so position 3 sends wtype 3 to the city, province and taken-order requests.
     */
    private int position;
    private XRecyclerView mRecyclerview;
    /**
     * The single list behind the adapter. City, province and taken-order responses append to it in
     * that order; init, refresh and onPause clear it, and the item callbacks read it at position -
     * 1.
     */
    private List<WorkerOrderListOrdersBean.DataBean.LstBean> workerSendOrdersList;
    private ContractorWorkerRecyclerViewAdapter mAdapter;
    /**
     * Work-type id to name map. getWorkTypeData fills it in place, and the adapter receives this
     * same map object when it is constructed.
     */
    private Map<Integer, String> workerType = new HashMap<>();
    /**
     * Id of the order last opened through onItemClick or onByYetOrderItemClick, kept as a string.
     */
    private String order_id;

    //接单相关-------------------
    private int vipCode = 0;
    /**
     * City page number, starting at 1, which is also the page sent for taken orders. It is reset
     * to 1 on init, refresh and pause, raised by load-more, and lowered again when a city request
     * fails.
     */
    private int mPage;
    /**
     * Province page number, starting at 1 and reset together with mPage. Each province response
     * that has a data field raises it by one, whatever its size, so the next 203 message asks for
     * the following page.
     */
    private int mProvincePage;
    /**
     * Gate for the taken-order step. It is true after init, refresh or pause, and set false once a
     * taken-order page comes back with code 0. Load-more does not reset it, so later load-more
     * chains stop after the province step.
     */
    private boolean isLoad = true;
    /**
     * Token read once from preferences in onCreateView. The list and accept requests send it with
     * ".1" appended, while the VIP and work-type requests read preferences again and append ".4".
     */
    private String alc;
    /**
     * User id from preferences, -1 when none is stored. It is only passed to the adapter.
     */
    private int id;
    private boolean ifProvinceData, ifProvince;
    /**
     * Handler message codes: 202 means the work-type map was filled, 203 asks for the next
     * province page, and 204 asks for taken orders. They are final ints with constant
     * initialisers, which lets them serve as switch case labels in mHandler.
     */
    private final int success = 202;
    private final int successNoe = 203;
    private final int successYetOrder = 204;
    /**
     * Size of the latest city or province page. It is compared with 30, the page size every list
     * request sends, to decide whether the chain moves on.
     */
    private int mPageSize;
    private boolean oneInto = false;

    /**
     * Precondition: the fragment must carry arguments, as newInstance provides. Otherwise
     * getArguments() returns null and reading position throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
        LogUtils.e(TAG, "position-----1------" + position);
    }

    /**
     * Stores the tab index in the arguments Bundle, so the framework keeps it across re-creation
     * and onCreate can read it back.
     */
    public static ContractorFragmentAll newInstance(int position) {
        ContractorFragmentAll mudFragment = new ContractorFragmentAll();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        mudFragment.setArguments(args);
        return mudFragment;
    }

    /**
     * Order matters here: the list is created and alc and id are read before initData, which binds
     * the adapter to this list and sends the first request with alc.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // the container only supplies layout parameters.
        View view = inflater.inflate(R.layout.fragment_contractorall, container, false);
        Log.e(TAG, "执行了-----------------------");
        LogUtils.e(TAG, "qweqwe----onCreateView-");
        // The work-type request only starts here and finishes later. initData() below builds the
        // adapter with whatever workerType holds at that moment, which can still be empty.
        getWorkTypeData();
        mRecyclerview = view.findViewById(R.id.rv_order);
        // A new list is made each time the view is created, so a re-created view starts empty and
        // initData binds a new adapter to it.
        workerSendOrdersList = new ArrayList<>();
        oneInto = true;
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        // The cast expects an int to be stored under "id"; -1 is returned when nothing was saved.
        id = (int)SPUtils.get(MyApplication.getAppContext(),"id",-1);
        initData();
        return view;
    }

    /**
     * Resets paging, binds a new adapter, and starts the first chain before registering the
     * refresh listener. The request is asynchronous, so its callbacks arrive only after this
     * method has returned.
     */
    private void initData() {
        isLoad = true;
        mPage = 1;
        mProvincePage = 1;
        // Every later step mutates these same list and map objects and then only notifies the
        // adapter. Replacing either with a new instance would leave the adapter on the old one.
        mAdapter = new ContractorWorkerRecyclerViewAdapter(id,getActivity(), workerSendOrdersList, workerType, position);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);

        if (!TextUtils.isEmpty(String.valueOf(position))) {
            // Tab 0 calls the all-types city request, which does not send its wtype argument of 1.
            // Other tabs pass their index as wtype. Both send page mPage, size 30, tab 0 and the
            // city and province codes from Constant.
            if (position == 0) {
                requestOtherListCityAll(alc + ".1", mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);

            } else {
                requestOtherListCity(alc + ".1", mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, position);

            }

        }
        // Registers the click callbacks. They index workerSendOrdersList, which stays empty until
        // the first response appends rows.
        mAdapter.setOnItemClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Pull-to-refresh resets both page counters and isLoad and clears the list before
            // requesting. The new chain therefore starts at city page 1 and province page 1 and
            // fetches taken orders again.
            @Override
            public void onRefresh() {     //刷新
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                isLoad = true;
                mPage = 1;
                mProvincePage = 1;
                oneInto = true;
                workerSendOrdersList.clear();

                if (!TextUtils.isEmpty(String.valueOf(position))) {

                    if (position == 0) {
                        requestOtherListCityAll(alc + ".1", mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);

                    } else {
                        requestOtherListCity(alc + ".1", mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, position);

                    }

                }

                // This notify runs before any response, so the cleared list is drawn empty until
                // getData redraws it with new rows.
                mAdapter.notifyDataSetChanged();
            }

            // Load-more keeps the current rows and appends the next pages after them.
            // mProvincePage is not reset, so a short city page continues from the province page
            // after the last one fetched.
            @Override
            public void onLoadMore() {    //加载更多
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // Only the city page number advances. The taken-order request that follows in the
                // chain reads the same mPage; the province request has its own page number.
                mPage++;

                if (!TextUtils.isEmpty(String.valueOf(position))) {
                    if (position == 0) {

                        requestOtherListCityAll(alc + ".1", mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);

                    } else {
                        requestOtherListCity(alc + ".1", mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, position);

                    }

                }
                // The response has not arrived yet, so this only redraws the current rows; getData
                // notifies again once items are appended.
                mAdapter.notifyDataSetChanged();

            }
        });
    }


    /**
     * onStart and onStop only log. Loading is tied to onCreateView, refresh, load-more and
     * onPause.
     */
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

    /**
     * Every pause resets paging and isLoad, clears the list and starts a new chain from page 1.
     * Its responses append rows as they arrive, so the list is rebuilt when the fragment returns.
     */
    @Override
    public void onPause() {
        super.onPause();
        isLoad = true;
        mPage = 1;
        mProvincePage = 1;
        oneInto = true;
        workerSendOrdersList.clear();
        if (!TextUtils.isEmpty(String.valueOf(position))) {

            if (position == 0) {

                requestOtherListCityAll(alc + ".1", mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
            } else {

                requestOtherListCity(alc + ".1", mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, position);
            }

        }

        // Redraws the emptied list at once; the rows return when the new chain's responses call
        // getData.
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Only calls super, so visibility changes do not trigger any load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


    }

    /**
     * Sets the shared Constant.isList flag before the position check. Adapter position p maps to
     * list index p - 1: position 0 is ignored, and position 4 opens the order at index 3, passing
     * its id and its creator's id as strings.
     */
    @Override
    public void onItemClick(View view, int position) { //点击某一条订单列表
        Constant.isList = true;
        LogUtils.e(TAG, "-----position---" + position);
        if (position == 0) {
            return;
        }


        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "条目点击了---------order_id-----------" + order_id + "--------userId----" + workerSendOrdersList.get(position - 1).getCreator().getId());
        Intent intent = new Intent(getActivity(), ContractorOrderBillActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);

    }

    /**
     * The log line reads the order at position - 1 before the login check, so that lookup runs for
     * logged-out users too. A logged-in user posts the accept request with the ".1" token;
     * otherwise a toast is shown and the SMS login screen opens.
     */
    @Override
    public void onEvaluateItemClick(int position) { //接单点击
        Constant.isList = true;
        LogUtils.i(TAG, "MudFragment-------onEvaluateItemClick-----position--" + position + "---alc--" + alc + "--oid--" + workerSendOrdersList.get(position - 1).getId());

        if (ActivityUtils.isLogin()){
            requestWorkerAcceptOrder(alc+".1", String.valueOf(workerSendOrdersList.get(position-1).getId()));
        }else {
            Tostutils.showLong(getActivity(),"请先登录");
            startActivity(new Intent(getActivity(),SMSLoginActivity.class));
        }

    }

    /**
     * Uses the same position - 1 mapping as onItemClick but opens Wrapctivity instead of the bill
     * screen, and leaves Constant.isList unchanged.
     */
    @Override
    public void onByYetOrderItemClick(int position) {
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "灰色的已被接单条目点击了---------order_id-----------" + order_id + "--------userId----" + workerSendOrdersList.get(position - 1).getCreator().getId());
        Intent intent = new Intent(getActivity(), Wrapctivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);
    }

    /**
     * A long press is only logged.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");

    }

    //接单接口--------------------------------------------------------------------------------------------------------------------------------
    private void requestWorkerAcceptOrder(String alc, final String order_id) {
        // The order id is appended to the path after a dot, so order 57 posts to host +
        // "/order/bao/accept.57", with the token and client fields as form parameters.
        LogUtils.e(TAG, "------alc------" + alc + "---order_id-------" + order_id);
        OkGo.<String>post(HttpUtil.host + "/order/bao/accept." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The answer can arrive after the fragment is detached. getActivity() is
                        // then null, and returning keeps startActivity, which throws on a detached
                        // fragment, and the toasts from running.
                        if (getActivity() == null) {
                            return;
                        }
                        AcceptOrderBean acceptOrderBean = new Gson().fromJson(s, AcceptOrderBean.class);
                        // Code 0 opens the bill screen with only order_id and no userId. Codes 600
                        // and 601 show messages, and 601 also opens VIP recharge. Any other code
                        // is only logged.
                        if (acceptOrderBean.getCode() == 0) {
                            Tostutils.showLong(getActivity(), "接单成功");
                            Intent intent = new Intent(getActivity(), ContractorOrderBillActivity.class);
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                        } else if (acceptOrderBean.getCode() == 600) {
                            Tostutils.showLong(getActivity(), "操作次数过多");
                        } else if (acceptOrderBean.getCode() == 601) {
                            ActivityUtils.skipActivity(getActivity(), VipRechargeActivity.class);
                            Tostutils.showLong(getActivity(), "操作超频，但是开通VIP后会有改善");
                        }
                        LogUtils.e(TAG, "----requestWorkerAcceptOrder--onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (getActivity() == null) {
                            return;
                        }
                        // Network failures show a toast and change no state, so the user can tap
                        // accept again.
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        LogUtils.e(TAG, "------onError-----response------" + response);
                    }
                });
    }

    /****
     * VIP充值弹窗
     */
    private void vipDialog() {
        // Builds a centred dialog from dialog_vip. The window width is 75% of the screen width and
        // the content's minimum height is 23% of the screen height; on a 1080×1920 screen that is
        // 810 px wide and at least 441 px tall after the int casts.
        final Dialog dialog = new Dialog(getActivity(), R.style.NormalDialogStyle);
        View view = View.inflate(getActivity(), R.layout.dialog_vip, null);
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);

        final ImageView iv399 = view.findViewById(R.id.iv_399);
        final ImageView iv1888 = view.findViewById(R.id.iv_1888);
        TextView tvPay = view.findViewById(R.id.tv_pay);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //设置对话框的大小
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(getActivity()).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(getActivity()).getScreenWidth() * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(lp);

        // This listener is replaced further down when priceClickListener is set on the same view.
        // That listener dismisses on iv_cancel as well.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // One listener serves all four views and switches on the clicked id. Choosing an option
        // swaps both images so only one shows as chosen and records vipCode. vipCode is a field,
        // so it keeps the last choice across dialogs.
        View.OnClickListener priceClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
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
                    // Pay dismisses the dialog first, then sends count "1" when vipCode is 0 and
                    // "12" for any other value.
                    case R.id.tv_pay:
                        dialog.dismiss();
                        if (vipCode == 0) {
                            getVipPath("1");
                        } else {
                            getVipPath("12");
                        }
                        break;
                }
            }
        };

        ivCancel.setOnClickListener(priceClickListener);
        iv399.setOnClickListener(priceClickListener);
        iv1888.setOnClickListener(priceClickListener);
        tvPay.setOnClickListener(priceClickListener);

        dialog.show();

    }

    /*
    获取会员地址
     */
    private void getVipPath(final String count) {
        // Reads the token from preferences again with ".4" appended, instead of using the alc
        // field.
        String alc = SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4";

        Map<String, String> map = new HashMap<>();
        map.put("alc", alc);
        map.put("client_id", Constant.phoneID);
        map.put("client_name", Constant.phoneName);
        OkHttpUtils.post().params(map).url(HttpUtil.getVip).build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e(TAG, "onError:getvipPath " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e(TAG, "onResponse: getvipPath" + s);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(s);
                            int code = object.getInt("code");
                            // Only code 901 continues, passing the path from the response data and
                            // the count chosen in the dialog to getVipNow. Other codes, parse
                            // errors and network failures are only logged.
                            if (code == 901) {
                                Gson gson = new Gson();
                                VipBean vipBean = gson.fromJson(s, VipBean.class);
                                String path = vipBean.getData().getPath();
                                getVipNow(path, count);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
    获取会员结果
     */
    private void getVipNow(String path, String count) {
        // Second VIP call. Its URL is host plus the path returned by getVipPath, so it can only
        // run after that response.
        String alc = SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4";

        Map<String, String> map = new HashMap<>();
        map.put("alc", alc);
        map.put("count", count);
        map.put("client_id", Constant.phoneID);
        map.put("client_name", Constant.phoneName);
        OkHttpUtils.post().url(HttpUtil.host + path).params(map).build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e(TAG, "onError: vipResult" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e(TAG, "onResponse:vipResult " + s);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(s);
                            int code = object.getInt("code");
                            // Code 0 shows a toast and stores is_vip true in preferences. Nothing
                            // else in the fragment changes, and other codes are only logged.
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
     * 获取数据并赋值
     */
    private void getData() {
        // Builds the adapter if it is missing; otherwise it only notifies. Callers invoke this
        // after appending the new items.
        if (mAdapter == null) {
            mAdapter = new ContractorWorkerRecyclerViewAdapter(id,getActivity(), workerSendOrdersList, workerType, position);
            mRecyclerview.setAdapter(mAdapter);
        } else {

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan comparing ids with ==. Each call is O(n) in the list size, so appending m taken
     * orders costs O(n·m). Only the taken-order step uses it; city and province rows are appended
     * without this check.
     */
    private boolean isOrderShown(WorkerOrderListOrdersBean.DataBean.LstBean order) {
        for (WorkerOrderListOrdersBean.DataBean.LstBean shown : workerSendOrdersList) {
            if (shown.getId() == order.getId()) {
                return true;
            }
        }
        return false;
    }

    // 获取后台工种类型
    private void getWorkTypeData() {
        // Runs once per onCreateView, using the host activity as the preferences context. The
        // request carries the ".4" token and the client fields.
        String alc = SPUtils.get(getActivity(), "alc", "") + ".4";
        HashMap<String, String> map = new HashMap<>();
        map.put("alc", alc);
        map.put("client_id", Constant.phoneID);
        map.put("client_name", Constant.phoneName);

        OkHttpUtils.post().url(HttpUtil.getWorkType)
                .params(map)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e(TAG, "onResponse: 获取工种类型" + s);
                        // The map is emptied before the code is checked, so it stays empty when
                        // the code is not 0.
                        workerType.clear();
                        JSONObject object = null;
                        try {
                            object = new JSONObject(s);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            switch (code) {
                                case 0:
                                    Gson gson = new Gson();
                                    WorkTypeNewBean workTypeData = gson.fromJson(s, WorkTypeNewBean.class);
                                    // Each entry of the response list becomes one map entry from
                                    // id to name, and a repeated id keeps the last name.
                                    for (int j = 0; j < workTypeData.getData().getLst().size(); j++) {
                                        workerType.put(workTypeData.getData().getLst().get(j).getId(), workTypeData.getData().getLst().get(j).getName());
                                    }
                                    // Message 202 only notifies the adapter, so rows already shown
                                    // are redrawn now that the map holds names.
                                    mHandler.sendEmptyMessage(success);

                                    break;
                                // 409 shows the server's own message and passes the host activity
                                // to ActivityUtils.loginOut.
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(getActivity());
                                    break;

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取已被接单的订单数据-------------------------------------------------------------------------------------------------------------
    public void requestOtherListEnd(String alc, int page, int pagesize, int tab, String city, String country, String province, final int inProvince, int wtype) {
        // Third step of the chain, reached only through message 204 while isLoad is true. It sends
        // tab -1 and the city page mPage; inProvince is accepted but not sent. The true flag on
        // each param makes OkGo replace any earlier value under that key.
        OkGo.<String>post(HttpUtil.host + "/order/bao/list")
                .tag(this)
                .cacheKey("listOtherKey")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT)         //缓存模式
                .params("alc", alc, true)
                .params("page", page, true)
                .params("pagesize", pagesize, true)
                .params("tab", tab, true)
                .params("city", city, true)
                .params("country", country, true)
                .params("province", province, true)
                .params("client_id", Constant.phoneID, true)
                .params("client_name", Constant.phoneName, true)
                .params("wtype", wtype, true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        LogUtils.e(TAG, "sdfsdf--------50-----s" + s);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(s);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            switch (code) {
                                case 0:
                                    LogUtils.e(TAG, "message--0--" + message);
                                    WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);

                                    for (int i = 0; i < workerOrderListOrdersBean.getData().getLst().size(); i++) {
                                        LogUtils.e(TAG, "sdfsdf--------50---1");
                                        // Orders already in the list from the earlier steps are
                                        // skipped.
                                        if (!isOrderShown(workerOrderListOrdersBean.getData().getLst().get(i))) {
                                            workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(i));
                                        }
                                        LogUtils.e(TAG, "sdfsdf--------50---2");
                                        LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getNickname());

                                    }
                                    getData();

                                    // Only a code-0 answer clears isLoad. After other codes or
                                    // failures isLoad stays true, so the next chain tries taken
                                    // orders again.
                                    isLoad = false;
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();

                                    break;

                                case 409:
                                    // 409 and 401 both open SMS login and differ only in the toast
                                    // text.
                                    Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    break;

                                case 401:
                                    Tostutils.showLong(getActivity(), "请先登录");
                                    Intent intent401 = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent401);
                                    break;

                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON, or lacks code or message, lands here.
                            // The footer shows failure and the refresh indicator stops.
                            e.printStackTrace();
                            mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                            mRecyclerview.refreshComplete();
                            Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network failures show the same failure hint as parse errors. mPage is
                        // not rolled back in this step.
                        LogUtils.e(TAG, "------onError------");
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });

    }

    //获取同城的未接单数据---------------------------------------------------------------------------------------------------------------------
    public void requestOtherListCity(String alc, int page, int pagesize, int tab, String city, String country, String province, final int inProvince, int wtype) {
        // First step for tabs other than 0. On code 0 the rows are appended, and a page shorter
        // than 30 posts 203 to continue with the province. A full page of 30 ends the chain there,
        // and the next load-more asks for the next city page.
        OkGo.<String>post(HttpUtil.host + "/order/bao/list")
                .tag(this)
                .cacheKey("listOtherKey")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT)         //缓存模式
                .params("alc", alc, true)
                .params("page", page, true)
                .params("pagesize", pagesize, true)
                .params("tab", tab, true)
                .params("city", city, true)
                .params("country", country, true)
                .params("province", province, true)
                .params("client_id", Constant.phoneID, true)
                .params("client_name", Constant.phoneName, true)
                .params("wtype", wtype, true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        JSONObject object = null;
                        try {
                            object = new JSONObject(s);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            switch (code) {
                                case 0:
                                    LogUtils.e(TAG, "message--1--" + s);
                                    WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);

                                    for (int i = 0; i < workerOrderListOrdersBean.getData().getLst().size(); i++) {
                                        // Rows are appended in server order after those already
                                        // present, so a load-more page follows the earlier pages.
                                        workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(i));
                                        LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getNickname());

                                    }
                                    getData();

                                    if (!TextUtils.isEmpty(String.valueOf(workerOrderListOrdersBean.getData().getLst().size()))) {
                                        // The size of every successful city response is recorded
                                        // here, including 0. Example: 12 orders gives 12, which is
                                        // under 30, so the province request follows for the next
                                        // province page.
                                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();

                                    } else {
                                        mHandler.sendEmptyMessage(successNoe);
                                    }


                                    if (mPageSize < 30 || mPageSize == 0) {         //不足一页时，继续按省份加载
                                        mHandler.sendEmptyMessage(successNoe);
                                    }


                                    // The footer hint and refreshComplete run for both full and
                                    // short pages. After a short page the province step answers
                                    // later and sets them again.
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();

                                    break;

                                // 409 and 401 stop the refresh indicator and open SMS login,
                                // leaving mPage unchanged.
                                case 409:
                                    Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    mRecyclerview.refreshComplete();
                                    break;

                                case 401:
                                    Tostutils.showLong(getActivity(), "请先登录");
                                    Intent intent401 = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent401);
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
                        // Rolls back the page raised by load-more so the next attempt asks for it
                        // again. For example, a failed mPage 3 becomes 2, and the next load-more
                        // requests 3. Page 1 is never lowered.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });

    }


    //按省份获取订单数据----------------------------------------------------------------------------------------------
    public void requestOtherProvinceList(String alc, int page, int pagesize, int tab, String city, String country, String province, final int inProvince, int wtype) {
        // Province step for a work-type tab, called from message 203 with mProvincePage. Unlike
        // the city request it sends in_province and does not check the response code. A body whose
        // data field is null only stops the indicator, so the chain ends before taken orders.
        OkGo.<String>post(HttpUtil.host + "/order/bao/list")
                .tag(this)
                .cacheKey("listOtherKey")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT)         //缓存模式
                .params("alc", alc, true)
                .params("page", page, true)
                .params("pagesize", pagesize, true)
                .params("tab", tab, true)
                .params("city", city, true)
                .params("country", country, true)
                .params("province", province, true)
                .params("in_province", inProvince, true)
                .params("wtype", wtype, true)
                .params("client_id", Constant.phoneID, true)
                .params("client_name", Constant.phoneName, true)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---requestOtherProvinceList---onSuccess---s---" + s + "---response----" + response);
                        Gson gson = new Gson();
                        WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                        if (workerOrderListOrdersBean.getData() == null) {
                            mRecyclerview.refreshComplete();
                            return;
                        }

                        // mPageSize takes this page's size, so an empty page moves on to taken
                        // orders.
                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();
                        for (int i = 0; i < workerOrderListOrdersBean.getData().getLst().size(); i++) {
                            workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(i));
                            LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getNickname());

                        }
                        getData();
                        // A short page moves on to taken orders. A full page of 30 posts 203,
                        // which requests the next province page.
                        mProvincePage += 1;
                        // Example: province pages of 30, 30 and 8 orders post 203, 203 and 204,
                        // which leaves mProvincePage at 4 and moves to taken orders with the
                        // current mPage.
                        if (mPageSize < 30 || mPageSize == 0) {
                            LogUtils.e(TAG, "-----获取已接单的数据-------");
                            mHandler.sendEmptyMessage(successYetOrder);             // 获取已接单的数据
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


    /****
     * 按省份获取全部工种的订单数据
     */
    public void requestOtherProvinceListAll(String alc, int page, int pagesize, int tab, String city, String country, String province, final int inProvince, int wtype) {
        // All-types province step for tab 0. It follows the same flow as requestOtherProvinceList
        // but does not send wtype.
        OkGo.<String>post(HttpUtil.host + "/order/bao/list")
                .tag(this)
                .cacheKey("listOtherKey")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT)         //缓存模式
                .params("alc", alc, true)
                .params("page", page, true)
                .params("pagesize", pagesize, true)
                .params("tab", tab, true)
                .params("city", city, true)
                .params("country", country, true)
                .params("province", province, true)
                .params("in_province", inProvince, true)
                .params("client_id", Constant.phoneID, true)
                .params("client_name", Constant.phoneName, true)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "---requestOtherProvinceList---onSuccess---s---" + s + "---response----" + response);
                        Gson gson = new Gson();
                        WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                        if (workerOrderListOrdersBean.getData() == null) {
                            mRecyclerview.refreshComplete();
                            return;
                        }

                        // Same rule as the per-type province step: mPageSize takes this page's
                        // size.
                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();
                        for (int i = 0; i < workerOrderListOrdersBean.getData().getLst().size(); i++) {
                            workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(i));
                            LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                        }
                        getData();

                        mProvincePage += 1;
                        if (mPageSize < 30 || mPageSize == 0) {

                            LogUtils.e(TAG, "-----获取已接单的数据-------");
                            mHandler.sendEmptyMessage(successYetOrder);             // 获取已接单的数据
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


    /***
     *  //获取全部---------------------------------
     */
    public void requestOtherListCityAll(String alc, int page, int pagesize, int tab, String city, String country, String province, final int inProvince, int wtype) {
        // First step for tab 0. It follows the same flow as requestOtherListCity, but neither
        // wtype nor inProvince is sent, so no work-type parameter reaches the endpoint.
        OkGo.<String>post(HttpUtil.host + "/order/bao/list")
                .tag(this)
                .cacheKey("listOtherKey")            //设置当前请求的缓存key,建议每个不同功能的请求设置一个
                .cacheMode(CacheMode.DEFAULT)         //缓存模式
                .params("alc", alc, true)
                .params("page", page, true)
                .params("pagesize", pagesize, true)
                .params("tab", tab, true)
                .params("city", city, true)
                .params("country", country, true)
                .params("province", province, true)
                .params("client_id", Constant.phoneID, true)
                .params("client_name", Constant.phoneName, true)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        JSONObject object = null;
                        try {
                            object = new JSONObject(s);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            switch (code) {
                                case 0:
                                    LogUtils.e(TAG, "message--1--" + s);
                                    WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);

                                    for (int i = 0; i < workerOrderListOrdersBean.getData().getLst().size(); i++) {
                                        workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(i));
                                        LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getNickname());

                                    }
                                    getData();

                                    if (!TextUtils.isEmpty(String.valueOf(workerOrderListOrdersBean.getData().getLst().size()))) {
                                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();

                                    } else {
                                        mHandler.sendEmptyMessage(successNoe);
                                    }


                                    if (mPageSize < 30 || mPageSize == 0) {         //不足一页时，继续按省份加载
                                        mHandler.sendEmptyMessage(successNoe);
                                    }
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();

                                    break;

                                case 409:
                                    Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    mRecyclerview.refreshComplete();
                                    break;

                                case 401:
                                    Tostutils.showLong(getActivity(), "请先登录");
                                    Intent intent401 = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent401);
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
                        // Same rollback as the per-type city step: a failed load-more page is
                        // lowered by one so it is requested again, and page 1 stays as it is.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });

    }

    /**
     * Links the chain's steps: the list callbacks post 203 or 204 here instead of calling the next
     * request directly, and the work-type callback posts 202. The no-argument Handler binds to the
     * looper of the thread that constructs the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 202 only redraws the list. The null check skips the redraw if no adapter exists
                // yet.
                case success:

                    if (mAdapter != null) {      //工种类型获取后刷新列表
                        mAdapter.notifyDataSetChanged();

                    }
                    break;
                case successNoe:
                    // 203 requests province page mProvincePage with the same token, city, country
                    // and province values as the city step. Tab 0 uses the all-types variant.
                    if (mAdapter != null && (!TextUtils.isEmpty(String.valueOf(position)))) {

                        if (position == 0) {
                            requestOtherProvinceListAll(alc + ".1", mProvincePage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                        } else {
                            requestOtherProvinceList(alc + ".1", mProvincePage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, position);
                        }


                    }
                    break;

                case successYetOrder:
                    // 204 requires isLoad, so only the first chain after init, refresh or pause
                    // fetches taken orders. It sends tab -1 with the city page mPage; tab 0 passes
                    // wtype 0, and other tabs pass their index.
                    if (mAdapter != null && !TextUtils.isEmpty(String.valueOf(position)) && isLoad) {
                        if (position == 0) {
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

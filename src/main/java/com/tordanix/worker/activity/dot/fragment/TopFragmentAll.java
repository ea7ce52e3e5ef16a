/*
 * Shows one tab of open orders, chosen by the position argument (0 for every work type, otherwise
 * sent as wtype), and lets a worker open an order or accept it. The list fills in up to three
 * chained stages, all appending to one shared list. City orders come first (tab 0), then province
 * orders (in_province 1), then orders other workers have already taken (tab -1). Each network
 * callback posts an mHandler message that starts the next request, so the stages run one after
 * another on the main thread. mPage, mProvincePage and mPageSize carry the paging state between
 * stages, and isLoad stops the taken-order stage from running twice. Pull-to-refresh resets all of
 * it, load-more asks for the next city page, and the VIP dialog chains a path lookup into a
 * purchase request.
 */
package com.tordanix.worker.activity.dot.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.tordanix.boss.dotwork.activity.TopOrderBillActivity;
import com.tordanix.http.HttpUtil;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ScreenSizeUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.worker.activity.adapter.TopWorkerRecyclerViewAdapter;
import com.tordanix.worker.activity.interfac.TopYetOrderActivity;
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
 * Receives the adapter's row callbacks, registered in initData. Every callback indexes
 * workerSendOrdersList one below the row position it is given, because the list view counts its
 * header row.
 */
public class TopFragmentAll extends Fragment implements WorkerViewOnclickInterface {


    /**
     * 传递进来的位置
     */
    private static final String ARG_POSITION = "position";
    /**
     * Tab index read from the arguments in onCreate. With 0, the city and province requests go
     * through the "All" variants, which send no wtype. Any other value is sent as the wtype
     * parameter of every list request.
     */
    private int position;
    /**
     * getClass().toString() yields "class " followed by the full class name, so log lines carry
     * that prefix.
     */
    private String       TAG                         = getClass().toString();
    private              XRecyclerView  mRecyclerview;
    /**
     * The one list the adapter displays. Every stage appends to it, onRefresh clears it, and the
     * click handlers read orders from it by row position.
     */
    private              List<WorkerOrderListOrdersBean.DataBean.LstBean>       workerSendOrdersList;
    /**
     * Built in initData over the same list instance, so appending rows and calling
     * notifyDataSetChanged is enough to redraw.
     */
    private TopWorkerRecyclerViewAdapter mAdapter;
    /**
     * Page number of the city and taken-order stages. onRefresh resets it to 1, onLoadMore
     * increments it, and the chained taken-order request reuses its current value.
     */
    private int            mPage;
    /**
     * Page number of the province stage. onRefresh resets it to 1, and each province page
     * advances it.
     */
    private int            mProvincePage;
    /**
     * Read from the "alc" preference in onCreateView, defaulting to an empty string. List and
     * accept calls send it with ".1" appended, while the VIP and work-type calls re-read the
     * preference and append ".4".
     */
    private String         accountCode;
    /***
     * 工种id与名称的对应
     */
    private Map<Integer, String> workerType;
    /**
     * Posted after the work types load; it only redraws the list.
     */
    private final int     success        = 202;
    /**
     * Starts one province-page request at the current mProvincePage.
     */
    private final int     successNoe     = 203;
    /**
     * Starts the taken-order request, which the handler skips once isLoad is false.
     */
    private final int     successYetOrder     = 204;
    /**
     * Row count of the latest city or province page. A value below 30, the page size every list
     * call asks for, means that stage has no further rows.
     */
    private             int mPageSize;
    /***
     * 是否是第一次进入
     */
    private             boolean oneInto    = false;
    /**
     * Dialog package choice: 0, the default, buys count "1" and 1 buys count "12". It is a field
     * that is not reset when the dialog opens, so the last choice stays in effect until another
     * image is tapped.
     */
    private              int           vipCode     = 0;
    private boolean ifProvinceData;
    private boolean ifProvince;
    /***
     * 是否加载已被接的订单数据
     */
    private boolean isLoad = true;

    private boolean isone  = false;
    /**
     * Id of the last clicked row, kept only for the log line.
     */
    private String order_id;
    /**
     * Read from the "id" preference with -1 as the default, and handed to the adapter when it is
     * built.
     */
    private int id;

    /**
     * 处理列表刷新与继续加载的消息
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so network callbacks can post here safely. Each stage message
        // starts exactly one request, and that request's callback posts the following message.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by getWorkTypeData once the work-type names are known, so rows already
                // shown are drawn again.
                case success:
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case successNoe:
                    if (mAdapter != null && !TextUtils.isEmpty(String.valueOf(position))) {
                        // Tab 0 uses the All variant, which sends no wtype, so the trailing 1 is
                        // never sent. The province stage always sends in_province 1 and the page
                        // held in mProvincePage.
                        if (position == 0) {
                            requestOtherProvinceListAll(accountCode + ".1", mProvincePage, 30, 0, Constant.mainPagerCityCode, "003333",
                                    Constant.mainPagerProvinceCode,
                                    1, 1);
                        } else {
                            // Other tabs filter the province stage by work type: position is sent
                            // as wtype.
                            requestOtherProvinceList(accountCode + ".1", mProvincePage, 30, 0, Constant.mainPagerCityCode, "003333",
                                    Constant.mainPagerProvinceCode,
                                    1, position);
                        }
                    }
                    break;
                case successYetOrder:
                    // isLoad becomes false after the first taken-order page succeeds. Later short
                    // province pages from load-more then stop here instead of appending the taken
                    // orders again.
                    if (mAdapter != null && !TextUtils.isEmpty(String.valueOf(position)) && isLoad) {
                        if (position == 0) {
                            // tab -1 asks for orders that other workers have already taken. Both
                            // branches call the same method and differ only in wtype: 0, the "all"
                            // entry, for this tab.
                            requestOtherListEnd(accountCode + ".1", mPage, 30, -1, Constant.mainPagerCityCode, "003333",
                                    Constant.mainPagerProvinceCode,
                                    1, 0);
                        } else {
                            requestOtherListEnd(accountCode + ".1", mPage, 30, -1, Constant.mainPagerCityCode, "003333",
                                    Constant.mainPagerProvinceCode,
                                    1,position);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Stores the tab position in the argument Bundle, which Android keeps when it recreates the
     * fragment. onCreate reads it back from there.
     */
    public static TopFragmentAll newInstance(int position) {
        TopFragmentAll fragment = new TopFragmentAll();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be made through newInstance. Otherwise getArguments() returns null and
        // this line throws.
        position = getArguments().getInt(ARG_POSITION);
        LogUtils.e(TAG,"position-----------"+position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topall, container, false);
        Log.e(TAG, "执行了-----------------------");
        // Runs in parallel with the first list request. Its result only fills workerType and
        // Constant.toplst and redraws the list, so the list does not wait for it.
        getWorkTypeData();
        mRecyclerview = (XRecyclerView) view.findViewById(R.id.id_recyclerview);
        // A fresh list for each view creation, so a rebuilt view starts empty and loads again from
        // page 1.
        workerSendOrdersList = new ArrayList<>();
        oneInto = true;
        // Both preferences must be read before initData, which passes id to the adapter and
        // accountCode to the first request.
        accountCode = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Resets paging and isLoad, binds a new adapter, starts the city stage at page 1 and then
     * wires the row and pull listeners. Each call restarts the whole stage chain.
     */
    private void initData() {
        isLoad = true;
        mPage = 1;
        mProvincePage = 1;
        // The list instance is shared with the adapter, so later appends need only
        // notifyDataSetChanged.
        mAdapter = new TopWorkerRecyclerViewAdapter(id, getActivity(), workerSendOrdersList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        if (!TextUtils.isEmpty(String.valueOf(position))) {
            if (position == 0) {
                // Tab 0 asks for the city page with no wtype; the trailing 1 is not sent by the
                // All variant.
                requestOtherListCityAll(accountCode + ".1", mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
            } else {
                requestOtherListCity(accountCode + ".1", mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, position);
            }
        }
        // The fragment itself handles taps, long presses and accept presses on rows.
        mAdapter.setOnItemClickLitener(this);
        //设置样式
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);

        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                isLoad = true;
                mPage = 1;
                mProvincePage = 1;
                oneInto = true;
                workerSendOrdersList.clear();
                if (!TextUtils.isEmpty(String.valueOf(position))) {
                    if (position == 0) {
                        requestOtherListCityAll(accountCode + ".1", mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                    } else {
                        requestOtherListCity(accountCode + ".1", mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, position);
                    }
                }
                // Redraws the now-empty list at once; new rows appear when the response calls
                // getData.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // Incremented before the request; a failed city request steps it back, so the
                // next load-more asks for the same page again.
                mPage++;
                // Load-more continues only the city stage. A short city page then starts the
                // province stage from wherever mProvincePage stopped.
                if (!TextUtils.isEmpty(String.valueOf(position))) {
                    if (position == 0) {
                        requestOtherListCityAll(accountCode + ".1", mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                    } else {
                        requestOtherListCity(accountCode + ".1", mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1,position);
                    }
                }
                // Runs before the response arrives, so it redraws the current rows. The new rows
                // come from getData in the callback.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.e(TAG, "qweqwe0-------onStop-----------------");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.e(TAG, "qweqwe0-------onStart-----------------");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each OkGo call here is tagged with this fragment, so this cancels the list and accept
        // requests still in flight. Clearing the handler keeps a queued stage message from
        // starting a new request after the view is gone.
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
    }


    /***
     * 跳转到订单详情，列表位置含头部，所以减一
     */
    @Override
    public void onItemClick(View view, int position) {
        // The id is read before the flag and log line; an index of 0, the header row, would reach
        // get(-1) and throw.
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Constant.isList=true;
        Log.e(TAG, "条目点击了---------order_id-----------" + order_id + "--------userId----" + String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
            // The bill screen receives both the order id and the creator's user id as strings.
            Intent intent = new Intent(getActivity(), TopOrderBillActivity.class);
            intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
            intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
            startActivity(intent);
    }

    /**
     * 接单，未登录时先去登录
     */
    @Override
    public void onEvaluateItemClick(int position) {
        // The position is a row position including the header, so the order read below is at
        // position - 1.
        LogUtils.i(TAG, "MudFragment-------onEvaluateItemClick-----position--" + position);
        Constant.isList=true;
        if (ActivityUtils.isLogin()) {
            // Sends the account code with ".1" appended; the rest of the accept flow happens in
            // requestWorkerAcceptOrder's callback.
            requestWorkerAcceptOrder(accountCode+".1", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        } else {
            Tostutils.showLong(getActivity(), "请先登录");
            startActivity(new Intent(getActivity(), SMSLoginActivity.class));
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Long presses are only logged; no action is taken.
        Log.e(TAG, "条目长安了------------------------");
    }

    @Override
    public void onByYetOrderItemClick(int position) {
        // Rows for orders already taken land here. They carry the same extras as onItemClick but
        // open TopYetOrderActivity, and Constant.isList is left unchanged.
        order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
        Log.e(TAG, "灰色已经被接单条目点击了---------order_id-----------" + order_id + "--------userId----" + String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        Intent intent = new Intent(getActivity(), TopYetOrderActivity.class);
        intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
        intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
        startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only delegates. Loading starts in onCreateView whether or not the tab is visible.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 技工接单
     */
    private void requestWorkerAcceptOrder(String accountCode, final String order_id) {
        LogUtils.e(TAG, "---order_id-------" + order_id);
        // The order id is appended to the path after a dot; for example, order 57 posts to host +
        // "/order/ding/accept.57".
        OkGo.post(HttpUtil.host + "/order/ding/accept." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", accountCode)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only codes 0, 411, 600 and 601 give feedback, 0 only while this screen
                        // is open. Any other code is only logged.
                        AcceptOrderBean acceptOrderBean = new Gson().fromJson(s, AcceptOrderBean.class);
                        if (acceptOrderBean.getCode() == 0) {
                            if (getActivity() == null) {
                                return; // the screen was left while the request ran: no bill screen to open from it
                            }
                            Intent intent = new Intent(getActivity(), TopOrderBillActivity.class);
                            intent.putExtra("order_id", order_id);
                            Tostutils.showLong(getActivity(),"接单成功");
                            startActivity(intent);
                        }else if (acceptOrderBean.getCode()==411){
                            // Uses the application context, so the toast can still show after the
                            // fragment has left its activity.
                            Tostutils.showLong(MyApplication.getAppContext(),"未完成订单过多");
                        }else if (acceptOrderBean.getCode()==600){
                            Tostutils.showLong(MyApplication.getAppContext(),"操作次数过多");
                        }else if (acceptOrderBean.getCode()==601){
                            // Code 601 opens the VIP recharge screen, while this screen is open, as
                            // well as showing the toast.
                            if (getActivity() != null) { // the screen was left while the request ran: no VIP screen to open from it
                                ActivityUtils.skipActivity(getActivity(), VipRechargeActivity.class);
                            }
                            Tostutils.showLong(MyApplication.getAppContext(),"操作超频，但是开通VIP后会有改善");
                        }
                        LogUtils.e(TAG, "----requestWorkerAcceptOrder--onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Any transport failure gives the same generic toast, and the order is not
                        // retried.
                        Tostutils.showLong(MyApplication.getAppContext(),"网络异常，稍后再试");
                        LogUtils.e(TAG, "------onError-----response------" + response);
                    }
                });
    }

    /**
     * 开通VIP的弹出框
     */
    private void vipDialog() {
        // Builds the package picker. Tapping an image swaps both images and sets vipCode, and
        // tapping pay dismisses the dialog and starts getVipPath.
        final Dialog dialog = new Dialog(getActivity(), R.style.NormalDialogStyle);
        View view = View.inflate(getActivity(), R.layout.dialog_vip, null);
        ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        final ImageView iv_399 = (ImageView) view.findViewById(R.id.iv_399);
        final ImageView iv_1888 = (ImageView) view.findViewById(R.id.iv_1888);
        TextView tv_pay = (TextView) view.findViewById(R.id.tv_pay);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Minimum height is 23% of the screen height; on a 1920-pixel-tall screen that is 1920 ×
        // 0.23 = 441.6, cast down to 441.
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(getActivity()).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 75% of the screen width; a 1080-pixel-wide screen gives 810.
        lp.width = (int) (ScreenSizeUtils.getInstance(getActivity()).getScreenWidth() * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // 取消
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 选择套餐与支付
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.iv_399:
                        iv_399.setImageResource(R.mipmap.icon_price_choose399);
                        iv_1888.setImageResource(R.mipmap.icon_price_unchoose1888);
                        vipCode = 0;
                        break;
                    case R.id.iv_1888:
                        iv_399.setImageResource(R.mipmap.icon_price_unchoose399);
                        iv_1888.setImageResource(R.mipmap.icon_price_choose1888);
                        vipCode = 1;
                        break;
                    case R.id.tv_pay:
                        dialog.dismiss();
                        // Package 0 asks for count "1" and package 1 for count "12"; the string
                        // goes unchanged through getVipPath into getVipNow.
                        if (vipCode == 0) {
                            getVipPath("1");
                        } else {
                            getVipPath("12");
                        }
                        break;

                }
            }
        };
        // Replaces the dismiss-only listener set above. The shared listener's iv_cancel case also
        // dismisses, so tapping cancel behaves the same.
        iv_cancel.setOnClickListener(onClickListener);
        iv_399.setOnClickListener(onClickListener);
        iv_1888.setOnClickListener(onClickListener);
        tv_pay.setOnClickListener(onClickListener);
        dialog.show();
    }

    /***
     * 获取vip支付路径
     */
    private void getVipPath(final String count) {
        // Re-reads the preference instead of using the field, and appends ".4" instead of ".1".
        Object alc = SPUtils.get(MyApplication.getAppContext(), "alc", "");
        String accountCode = alc + ".4";
        Map<String, String> getVipPath = new HashMap<>();
        getVipPath.put("alc", accountCode);
        getVipPath.put("client_id",Constant.phoneID);
        getVipPath.put("client_name",Constant.phoneName);
        OkHttpUtils.post().params(getVipPath).url(HttpUtil.getVip)
                .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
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
                    // Only code 901 carries a payment path and continues to getVipNow. Any other
                    // code, or a body that is not JSON, ends here with only a log line.
                    if (code == 901) {
                        Gson gson = new Gson();
                        VipBean vipBean = gson.fromJson(response, VipBean.class);
                        String path = vipBean.getData().getPath();
                        // The path comes from the server and is appended to HttpUtil.host by
                        // getVipNow.
                        getVipNow(path, count);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /***
     * 开通vip
     */
    private void getVipNow(String path, String count) {
        Object alc = SPUtils.get(MyApplication.getAppContext(), "alc", "");
        String accountCode = alc + ".4";
        Map<String, String> getVipPath = new HashMap<>();
        getVipPath.put("alc", accountCode);
        getVipPath.put("count", count);
        getVipPath.put("client_id", Constant.phoneID);
        getVipPath.put("client_name", Constant.phoneName);
        // Posts to host plus the server-supplied path, with the chosen count added to the usual
        // client fields.
        OkHttpUtils.post().url(HttpUtil.host + path).params(getVipPath)
                .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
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
                    // Only code 0 counts as success. It shows a toast and stores is_vip as true in
                    // preferences; other codes are only logged.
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
     * 获取工种类型
     */
    private void getWorkTypeData() {
        // The params map stays empty, so the request carries no account code.
        Object alc = SPUtils.get(getActivity(), "alc", "");
        String accountCode = alc + ".4";
        Map<String, String> workTypeMap = new HashMap<>();
        OkHttpUtils.post().params(workTypeMap).url(HttpUtil.getTopWorkType)
                .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: 获取工种类型" + response);
                // The map is rebuilt on every response, so a failed or non-zero response leaves it
                // empty.
                workerType = new HashMap<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 0) {
                        Gson gson = new Gson();
                        WorkTypeNewBean workTypeBean = gson.fromJson(response, WorkTypeNewBean.class);
                        // Key 0 is added before the server ids and names the "all" entry, matching
                        // tab position 0.
                        workerType.put(0, "全部");
                        for (int i = 0; i < workTypeBean.getData().getLst().size(); i++) {
                            workerType.put(workTypeBean.getData().getLst().get(i).getId(), workTypeBean.getData().getLst().get(i).getName());
                        }
                        // Shared static copy of the server list, readable by other screens.
                        Constant.toplst=workTypeBean.getData().getLst();
                        mHandler.sendEmptyMessage(success);
                    } else if (code == 409) {
                        Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                        // Code 409 shows the server's message and logs the account out.
                        ActivityUtils.loginOut(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Taken-order stage, reached only through the successYetOrder message with tab -1. It always
     * sends wtype, 0 on the "all" tab, and never sends in_province.
     */
    public void requestOtherListEnd(String accountCode, int page, int pageSize, int tab, String city,
                                 String country, String province, int inProvince,int workType) {
        OkGo.post(HttpUtil.host + "/order/ding/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", accountCode)
                .params("page", page)
                .params("pagesize", pageSize)
                .params("tab", tab)
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .params("wtype",workType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 0) {
                                LogUtils.e(TAG, "message--3--" + message);
                                WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                // Orders already in the list from the earlier stages are skipped.
                                // getData runs after the new rows are appended, so it redraws them.
                                for (int i = 0; i < workerOrderListOrdersBean.getData().getLst().size(); i++) {
                                    if (!isOrderShown(workerOrderListOrdersBean.getData().getLst().get(i))) {
                                        workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(i));
                                    }
                                    LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                                }
                                getData();
                                // Cleared only after a successful page. An error, or a code other
                                // than 0, leaves isLoad true, so a later short province page can
                                // try this stage again.
                                isLoad = false;
                                mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                mRecyclerview.refreshComplete();
                            } else if (code == 401) {
                                Tostutils.showLong(getActivity(), "请先登录");
                                Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                startActivity(intent);
                            } else if (code == 409) {
                                Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                startActivity(intent);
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
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(),"网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }

    /**
     * 按工种获取订单列表
     */
    public void requestOtherListCity(String accountCode, int page, int pageSize, int tab, String city,
                                     String country, String province, int inProvince,int workType) {
        // City stage for one work type: it sends wtype but not in_province. initData, onRefresh
        // and onLoadMore call it.
        OkGo.post(HttpUtil.host + "/order/ding/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", accountCode)
                .params("page", page)
                .params("pagesize", pageSize)
                .params("tab", tab)
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .params("wtype",workType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 0) {
                                LogUtils.e(TAG, "message--1--" + s);
                                WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                for (int i = 0; i < workerOrderListOrdersBean.getData().getLst().size(); i++) {
                                    workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(i));
                                    LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                                }
                                // Redraws before deciding the next stage, so the city rows show
                                // while the province request is in flight.
                                getData();
                                if (!TextUtils.isEmpty(String.valueOf(workerOrderListOrdersBean.getData().getLst().size()))) {
                                    mPageSize = workerOrderListOrdersBean.getData().getLst().size();
                                } else {
                                    mHandler.sendEmptyMessage(successNoe);
                                }
                                // For example, 12 rows returned out of 30 means the city results
                                // are exhausted, so the province stage starts at mProvincePage.
                                if (mPageSize < 30 || mPageSize == 0) {
                                    mHandler.sendEmptyMessage(successNoe);
                                }
                                mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                mRecyclerview.refreshComplete();
                            } else if (code == 401) {
                                Tostutils.showLong(getActivity(), "请先登录");
                                Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                startActivity(intent);
                                // On 401 or 409 the login screen opens, and the pull indicator
                                // still stops, but no further stage starts.
                                mRecyclerview.refreshComplete();
                            } else if (code == 409) {
                                Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                startActivity(intent);
                                mRecyclerview.refreshComplete();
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
                        // mPage never drops below 1, so a failed first page is requested again as
                        // page 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(),"网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }


    /**
     * 按工种获取省内订单列表
     */
    public void requestOtherProvinceList(String accountCode, int page, int pageSize, int tab, String city,
                                         String country, String province, int inProvince, int workType) {
        // Province stage for one work type: it sends both in_province and wtype. Unlike the city
        // stage, it does not check the response code before reading the list.
        OkGo.post(HttpUtil.host + "/order/ding/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", accountCode)
                .params("page", page)
                .params("pagesize", pageSize)
                .params("tab", tab)
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("in_province", inProvince)
                .params("wtype", workType)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "message--2--" + s);
                        LogUtils.e(TAG, "---requestOtherProvinceList---onSuccess---s---" + s + "---response----" + response);
                        WorkerOrderListOrdersBean workerOrderListOrdersBean = new Gson().fromJson(s, WorkerOrderListOrdersBean.class);
                        // A body without data, such as an error reply, only stops the pull
                        // indicator. No further stage is started.
                        if (workerOrderListOrdersBean.getData() == null) {
                            mRecyclerview.refreshComplete();
                            return;
                        }
                        mPageSize = workerOrderListOrdersBean.getData().getLst().size();
                        for (int i = 0; i < workerOrderListOrdersBean.getData().getLst().size(); i++) {
                            workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(i));
                            LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                        }
                        getData();
                        // Advanced after every page with data, short or full, so the next
                        // load-more chain asks for the province page that follows.
                        mProvincePage++;
                        // A full page requests the next province page at once, without user
                        // action. For example, pages of 30, 30 and 12 rows make three province
                        // requests and then start the taken-order stage.
                        if(mPageSize<30||mPageSize==0){
                            LogUtils.e(TAG, "-----获取已接单的数据-------");
                            mHandler.sendEmptyMessage(successYetOrder);
                        }else {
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
                        Tostutils.showLong(getActivity(),"网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }

    /**
     * Binds an adapter only when none exists; otherwise it redraws. initData always builds one
     * first, so the redraw branch is the usual path.
     */
    private void getData() {
        if (mAdapter == null) {
            mAdapter = new TopWorkerRecyclerViewAdapter(id, getActivity(), workerSendOrdersList);
            mRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan of everything already shown, matching on order id. The taken-order stage calls
     * it once per new row.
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
     * 获取全部工种的省内订单列表
     */
    public void requestOtherProvinceListAll(String accountCode, int page, int pageSize, int tab, String city,
                                         String country, String province, int inProvince, int workType) {
        // Province stage for the "all" tab. It sends in_province but no wtype, so its workType
        // argument is ignored.
        OkGo.post(HttpUtil.host + "/order/ding/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", accountCode)
                .params("page", page)
                .params("pagesize", pageSize)
                .params("tab", tab)
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("in_province", inProvince)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "message----全部----2--" + s);
                        LogUtils.e(TAG, "---requestOtherProvinceList---onSuccess---s---" + s + "---response----" + response);
                        WorkerOrderListOrdersBean workerOrderListOrdersBean = new Gson().fromJson(s, WorkerOrderListOrdersBean.class);
                        if (workerOrderListOrdersBean.getData() == null) {
                            mRecyclerview.refreshComplete();
                            return;
                        }
                        // An empty page sets mPageSize to 0, so it moves on to the taken-order
                        // stage.
                        if (workerOrderListOrdersBean.getData().getLst().size() > 0) {
                            mPageSize = workerOrderListOrdersBean.getData().getLst().size();
                        } else {
                            mPageSize = 0;
                        }
                        for (int i = 0; i < workerOrderListOrdersBean.getData().getLst().size(); i++) {
                            workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(i));
                            LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                        }
                        getData();
                        // Advanced even for an empty page, so every successful reply moves the
                        // province page forward by one.
                        mProvincePage++;
                        if(mPageSize<30||mPageSize==0){
                            LogUtils.e(TAG, "-----获取已接单的数据-------");
                            mHandler.sendEmptyMessage(successYetOrder);
                        }else {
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
                        Tostutils.showLong(getActivity(),"网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }

    /**
     * 获取全部工种的订单列表
     */
    public void requestOtherListCityAll(String accountCode, int page, int pageSize, int tab, String city,
                                     String country, String province, int inProvince, int workType) {
        // City stage for the "all" tab. It sends neither wtype nor in_province, so the last two
        // arguments are ignored.
        OkGo.post(HttpUtil.host + "/order/ding/list")
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", accountCode)
                .params("page", page)
                .params("pagesize", pageSize)
                .params("tab", tab)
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
                            if (code == 0) {
                                LogUtils.e(TAG, "message--全部---1--" + s);
                                WorkerOrderListOrdersBean workerOrderListOrdersBean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                for (int i = 0; i < workerOrderListOrdersBean.getData().getLst().size(); i++) {
                                    LogUtils.e(TAG,"循环数据次数------i---"+i);
                                    workerSendOrdersList.add(workerOrderListOrdersBean.getData().getLst().get(i));
                                    LogUtils.e(TAG,"加载数据次数------i---"+i);
                                    LogUtils.e(TAG, "---getName----" + workerOrderListOrdersBean.getData().getLst().get(i).getCreator().getNickname());
                                }
                                getData();
                                if (!TextUtils.isEmpty(String.valueOf(workerOrderListOrdersBean.getData().getLst().size()))) {
                                    mPageSize = workerOrderListOrdersBean.getData().getLst().size();
                                    LogUtils.e(TAG,"mPageSize----1---"+workerOrderListOrdersBean.getData().getLst().size());
                                } else {
                                    LogUtils.e(TAG,"mPageSize----2---"+workerOrderListOrdersBean.getData().getLst().size());
                                    mHandler.sendEmptyMessage(successNoe);
                                }
                                // A page shorter than 30 rows, for example 12, posts successNoe so
                                // the province stage starts. A full page waits for the user's next
                                // load-more.
                                if (mPageSize < 30 || mPageSize == 0) {
                                    LogUtils.e(TAG,"mPageSize----3---"+workerOrderListOrdersBean.getData().getLst().size());
                                    mHandler.sendEmptyMessage(successNoe);
                                }
                                mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                mRecyclerview.refreshComplete();
                            } else if (code == 401) {
                                Tostutils.showLong(getActivity(), "请先登录");
                                Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                startActivity(intent);
                                mRecyclerview.refreshComplete();
                            } else if (code == 409) {
                                Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                                startActivity(intent);
                                mRecyclerview.refreshComplete();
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
                        // Steps back the page that onLoadMore advanced, so the next load-more
                        // repeats it; mPage never goes below 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(),"网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }
}

/*
 * Shows the user's wallet balance and commission log. Both are fetched again on every resume: the
 * balance goes into the money text, and the log goes into the list adapter. Clicks lead to
 * recharge, withdrawal, bill or back. Withdrawal opens only when the shown balance is at least
 * 100; otherwise a dialog explains why. notifyDataChange sets the balance text and saves the same
 * rounded value under "balance", so the withdrawal check reads whatever the last successful fetch
 * displayed. The static post helper and its shared client make blocking JSON posts, and no other
 * method here calls them.
 */
package com.tordanix.boss.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.adapter.BalanceListAdapter;
import com.tordanix.boss.bean.BalanceListBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.model.BalanceBean;
import com.tordanix.model.TransactionFlowRecordBean;
import com.tordanix.model.request.ListCommissionRecordsRequest;
import com.tordanix.model.response.BaseResponse;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.GsonHelper;
import com.tordanix.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import customview.ConfirmDialog;
import feature.Callback;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人钱包
 */
public class MyWalletActivity extends BaseActivity {

    private Button mbt_recharge, mbt_deposit;   //充值，提现
    private ImageView mim_return;   //返回
    private TextView mtv_money, tvBill;     //余额，账单

    private ArrayList<BalanceListBean.DataBean.Recordlist> data;
    private RecyclerView mrecyclerView;
    private BalanceListAdapter mBalanceListAdapter;


    public static String TAG = "MyWalletActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        Log.e(TAG, "执行了------------");
        deleteTitle();
        // initView must come after setContentView because it looks up views in that layout;
        // initData is empty, so loading happens in onResume instead.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        mim_return = $(R.id.im_return);
        mtv_money = $(R.id.tv_money);
        mbt_recharge = $(R.id.bt_recharge);
        mbt_deposit = $(R.id.bt_deposit);
        mrecyclerView = $(R.id.recyclerView);
        tvBill = (TextView) findViewById(R.id.tv_bill);
        // The adapter starts empty and is filled only when the commission-log request succeeds and
        // calls replace.
        mBalanceListAdapter = new BalanceListAdapter(MyApplication.getAppContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mrecyclerView.setLayoutManager(linearLayoutManager);
        mrecyclerView.setAdapter(mBalanceListAdapter);


        // Each registered view reports to onClick, which switches on the view id.
        mim_return.setOnClickListener(this);
        mtv_money.setOnClickListener(this);
        mbt_recharge.setOnClickListener(this);
        mbt_deposit.setOnClickListener(this);
        tvBill.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so coming back from recharge, withdrawal or
        // bill shows fresh balance and log data.
        getBanlanceFromServer();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.im_return:
                finish();
                break;

            //充值
            case R.id.bt_recharge:
                ActivityUtils.setActivity(this, RechargeActivity.class);
                // Sets the shared static Constant.initNUm to 2, which the withdrawal branch also
                // does after starting its screen.
                Constant.initNUm = 2;
                break;

            //提现
            case R.id.bt_deposit:
                if (mtv_money.getText() != null) {
                    // The text holds the two-decimal string written by notifyDataChange, so
                    // "99.50" shows the dialog and "100.00" opens withdrawal; a non-numeric text
                    // makes parseFloat throw NumberFormatException, which is not caught here.
                    if (Float.parseFloat(mtv_money.getText().toString()) >= 100) {
                        WithdrawalActivity.startActivity(MyWalletActivity.this);
                        Constant.initNUm = 2;
                    } else {
                        // The callback ignores its argument, so the dialog only informs and the
                        // user stays on this screen.
                        ConfirmDialog dialog = new ConfirmDialog(mContext, new Callback() {
                            @Override
                            public void callback(int i) {

                            }
                        });
                        dialog.setContent("您账户余额未满100，不支持提现");
                        dialog.setCancelable(false);
                        dialog.show();
                    }


                }

                break;
            case R.id.tv_bill:
                ActivityUtils.setActivity(this, BillActivity.class);
                break;
        }
    }


    /**
     * Content type for the body built in post.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Timeouts in seconds for the shared client: 60 to write, 60 to connect, 100 to read.
     */
    public static final int WRITE_TIMEOUT = 60;
    public static final int CONNECT_TIMEOUT = 60;
    public static final int READ_TIMEOUT = 100;
    //OkHttpClient
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)//设置读取超时时间
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)//设置写的超时时间
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)//设置连接超时时间
            .build();

    /**
     * 请求
     *
     * @param payurl HTTP请求的URL，带有http或https头
     * @param json   与正文一起发送的json格式字符串
     * @return 成功时返回响应正文的字符串, 失败时返回响应描述, 出现异常时返回空字符串
     */
    public static String post(String payurl, String json) {
        try {
            RequestBody body = RequestBody.create(JSON, json);
            Request request = new Request.Builder()
                    .url(payurl)
                    .post(body)
                    .build();

            // execute() is synchronous and blocks the calling thread until the response or a
            // timeout, so this cannot run on the Android main thread.
            Response response = client.newCall(request).execute();

            // isSuccessful is true only for HTTP status codes 200 to 299.
            if (response.isSuccessful()) {
                // 响应正文只能读取一次
                String result = response.body().string();
                Log.d("##############@@@@@@@@", "post: " + result);
                return result;
            } else {
                Log.d("##############@@@@@@@@", "error: " + response);
                // The unread body is closed so its connection is released before only the response
                // summary is returned.
                response.body().close();
                return response.toString();
            }
        } catch (IOException e) {
            Log.d(TAG, "testPay: " + e.getMessage());
            // Network failures give an empty string, which a caller cannot tell apart from a
            // successful empty body.
            return "";
        }
    }


    //获取服务器数据
    private void getBanlanceFromServer() {
        // Two independent async requests start one after the other; their callbacks may come in
        // either order, and each updates only its own view.
        String token;
        Map<String, String> pars = new HashMap();
        // The token defaults to "" when none is saved; it is sent as a form field and also placed
        // in the URL path.
        token = (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", "");
        pars.put("token", token);
        // uid is stored as a number and turned into text by concatenation, so a missing value is
        // sent as "-1".
        pars.put("uid", SPUtils.get(MyApplication.getAppContext(), "uid", -1) + "");
        String urlBalance = String.format("%s/wallet/user/%s/balance", HttpUtil.host, token);


        OkHttpUtils
                .post()
                .url(urlBalance)
                .params(pars)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // getString also turns a numeric JSON code into text, so both 200 and
                            // "200" reach case "200"; a missing "code" or "message" throws
                            // JSONException and ends in the error toast.
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("message");

                            switch (code) {
                                case "200":
                                    // The body is parsed a second time with Gson into the typed
                                    // wrapper to get the balance object.
                                    BaseResponse<BalanceBean> remoteResponse
                                            = GsonHelper.fromJson(response, new TypeToken<BaseResponse<BalanceBean>>() {
                                    }.getType());
                                    notifyDataChange(remoteResponse.getData());
                                    break;
                                case "409":
                                    Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                                    // A 409 shows the server's message first and then logs the
                                    // user out.
                                    ActivityUtils.loginOut(MyWalletActivity.this);
                                    break;
                                default:
                                    Toast.makeText(MyApplication.getAppContext(), "获取账户余额出错了~", Toast.LENGTH_SHORT).show();
                                    break;
                            }

                        } catch (JSONException e) {
                            Toast.makeText(MyApplication.getAppContext(), "error" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });


        Map<String, String> pars_trade = new HashMap();
        pars_trade.put("token", token);
        pars_trade.put("mid", SPUtils.get(MyApplication.getAppContext(), "uid", -1) + "");
        String urlRecode = String.format("%s/wallet/user/%s/commission/logs", HttpUtil.host, token);
        // Asks for page 1 with 100 records; no later pages are requested, so the list holds at
        // most this one page.
        ListCommissionRecordsRequest request = new ListCommissionRecordsRequest();
        request.setPageNum("1");
        request.setPageSize("100");
        // Unlike the balance call, this request sends the serialized request object as a JSON body
        // rather than form fields.
        OkHttpUtils
                .postJson()
                .url(urlRecode)
                .json(GsonHelper.toJson(request))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("message");

                            switch (code) {
                                case "200":
                                    BaseResponse<List<TransactionFlowRecordBean>> remoteResponse
                                            = GsonHelper.fromJson(response, new TypeToken<BaseResponse<List<TransactionFlowRecordBean>>>() {
                                    }.getType());
                                    // A successful reply replaces the whole list with the returned
                                    // records.
                                    mBalanceListAdapter.replace(remoteResponse.getData());
                                    break;
                                default:
                                    Toast.makeText(MyApplication.getAppContext(), "获取账户获取流水~", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            Toast.makeText(MyApplication.getAppContext(), "error" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }

    /**
     * Rounds the amount half-up to two decimals, so 0.125 becomes "0.13" and 7 becomes "7.00", and
     * shows it.
     */
    private void notifyDataChange(BalanceBean balanceBean) {
        BigDecimal bigDecimal = new BigDecimal(balanceBean.getAmount());
        String amount = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        mtv_money.setText(amount);
        // Saves the same two-decimal string under "balance".
        SPUtils.put(mContext, "balance", amount);
    }

}

/*
 * Routes to an order's detail screen without showing a layout of its own. It shows a progress
 * dialog, then fetches host + "/order/" + orderType() + "/info." + order_id. It starts the screen
 * chosen by target and finishes itself on success, server error, network error and parse failure
 * alike. The user counts as the boss when the order creator's id equals the id saved in
 * preferences. Subclasses change the order type and the routing by overriding orderType and
 * target.
 */
package com.tordanix.boss.activity.worker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LoadingCustom;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.worker.activity.WorkerNonepayActivity;
import com.tordanix.worker.activity.WorkerPayOrderMapActivity;
import com.tordanix.worker.activity.YetBillActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens a help-work (bang) order (extra "order_id", optional "userId"): reads the order and
 * passes it on to the screen for its state, on the boss side when the user created it and on
 * the worker side otherwise. Status -1 cancelled, 0/1 waiting to start, 2/3 working, 4 worker
 * finished, 5 finished and unpaid, 8 paid offline, 6 paid.
 */
public class OrderBillActivity extends AppCompatActivity {
    /**
     * Protected so subclasses can read the id taken from the intent.
     */
    protected String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order_id = getIntent().getStringExtra("order_id");
        // Stays visible until one of the three callbacks dismisses it.
        LoadingCustom.showprogress(this, "加载中...", true);
        // The request side is ".1" when Constant.status is 1 and ".4" for any other value.
        String side = Constant.status == 1 ? ".1" : ".4";
        OkHttp.postUserStatus(this, HttpUtil.host + "/order/" + orderType() + "/info." + order_id, null, side,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, int code) {
                        LoadingCustom.dismissprogress();
                        try {
                            JSONObject data = new JSONObject(result).getJSONObject("data");
                            int status = data.getInt("status");
                            JSONObject creator = data.optJSONObject("creator");
                            // The stored id defaults to -1 and a missing creator id to -2, so two
                            // missing values are not taken as a match; a null creator also means
                            // the worker side.
                            int myId = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
                            boolean boss = creator != null && creator.optInt("id", -2) == myId;
                            // A negative status only shows the cancelled toast; no detail screen
                            // is started.
                            if (status < 0) {
                                Toast.makeText(OrderBillActivity.this, "订单已取消", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent(OrderBillActivity.this, target(boss, status));
                                // Copies all of this intent's extras, such as order_id and the
                                // optional userId, to the detail screen.
                                intent.putExtras(getIntent());
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Missing data or status fields end up here; the toast is shown and
                            // the finish() below still closes the screen.
                            Toast.makeText(OrderBillActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                        // Runs after both the success and the parse-failure paths, so this routing
                        // screen never stays in the back stack.
                        finish();
                    }

                    @Override
                    public void onServerError(String result, int code) {
                        // A server error closes the screen without any message.
                        LoadingCustom.dismissprogress();
                        finish();
                    }

                    @Override
                    public void onNetError(String e) {
                        LoadingCustom.dismissprogress();
                        Toast.makeText(OrderBillActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    /**
     * Path segment of the order type.
     */
    protected String orderType() {
        // The path segment used in the info url; subclasses override it for other order types.
        return "bang";
    }

    /**
     * Detail screen for the order's side and status.
     */
    protected Class<?> target(boolean boss, int status) {
        // Checks run in order, so 5 and 8 are caught before the final fallback. For example, the
        // boss with status 3 gets YetOrderMapActivity and with 6 gets PayOrderMapActivity, while a
        // worker with 0 gets YetBillActivity and with 8 gets WorkerNonepayActivity. Any other
        // status above 4 falls through to the paid screens.
        if (boss) {
            if (status <= 1) return SendOrderActivity.class;
            if (status <= 4) return YetOrderMapActivity.class;
            if (status == 5 || status == 8) return NonepayActivity.class;
            return PayOrderMapActivity.class;
        }
        if (status <= 4) return YetBillActivity.class;
        if (status == 5 || status == 8) return WorkerNonepayActivity.class;
        return WorkerPayOrderMapActivity.class;
    }
}

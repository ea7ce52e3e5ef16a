/*
 * Fetches one order from the server and renders it as a single block of text in tvDetail. onCreate
 * builds the URL from orderType() and the order id, and the success callback hands the response's
 * data object to showOrder, which calls workText() for the one line that differs by order type, so
 * subclasses change just those two hooks.
 */
package com.tordanix.boss.dotwork.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LoadingCustom;
import com.tordanix.utils.OkHttp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details of a small-contract (bao) order (extra "order_id"): its state, place, area, price,
 * fee and the two parties.
 */
public class ContractorOrderBillActivity extends AppCompatActivity {
    private TextView tvDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_bill_detail);
        tvDetail = findViewById(R.id.tv_order_detail);
        findViewById(R.id.im_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without the extra, orderId is null and the URL ends in info.null.
        String orderId = getIntent().getStringExtra("order_id");
        LoadingCustom.showprogress(this, "加载中...", true);
        // Constant.status equal to 1 sends ".1" and any other value sends ".4", as the fourth
        // argument of postUserStatus.
        String side = Constant.status == 1 ? ".1" : ".4";
        // For orderType "bao" and id "42" this posts to host + "/order/bao/info.42";
        // TopOrderBillActivity gets ".../ding/info.42".
        OkHttp.postUserStatus(this, HttpUtil.host + "/order/" + orderType() + "/info." + orderId, null, side, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int code) {
                LoadingCustom.dismissprogress();
                try {
                    // A body that is not JSON, or has no object under data, throws here and shows
                    // the failure toast instead.
                    showOrder(new JSONObject(result).getJSONObject("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ContractorOrderBillActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onServerError(String result, int code) {
                // No toast here; the text view keeps whatever the layout holds.
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onNetError(String e) {
                LoadingCustom.dismissprogress();
                Toast.makeText(ContractorOrderBillActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showOrder(JSONObject data) {
        StringBuilder sb = new StringBuilder();
        // Missing keys fall back to optInt's 0, shown as 待接单, and to optString's empty string.
        sb.append("订单状态：").append(statusText(data.optInt("status"))).append('\n');
        sb.append("施工地址：").append(data.optString("taddress")).append('\n');
        sb.append(workText(data));
        sb.append("单价：").append(data.optString("unit_price")).append("元\n");
        sb.append("工费：").append(data.optString("work_fee")).append("元\n");
        sb.append("开工时间：").append(data.optString("begin_time")).append('\n');
        JSONObject creator = data.optJSONObject("creator");
        if (creator != null) {
            sb.append("发单人：").append(creator.optString("nickname")).append('\n');
        }
        JSONObject worker = data.optJSONObject("worker");
        // An empty worker object counts as no worker, so no line is added.
        if (worker != null && worker.length() > 0) {
            sb.append("接单人：").append(worker.optString("nickname")).append('\n');
        }
        // isNull is true for a missing key and for a JSON null alike, so the text null is never
        // printed.
        if (!data.isNull("note")) {
            sb.append("备注：").append(data.optString("note"));
        }
        tvDetail.setText(sb.toString());
    }

    /**
     * Path segment of the order type.
     */
    protected String orderType() {
        return "bao";
    }

    /**
     * The line telling how much work the order is.
     */
    protected String workText(JSONObject data) {
        // Must end in a newline, since showOrder appends the price line straight after it.
        return "施工面积：" + data.optString("warea") + "平方米\n";
    }

    private static String statusText(int status) {
        // Unlisted codes such as 6 or -2 fall to the default and read 已结薪.
        switch (status) {
            case -1:
                return "已取消";
            case 0:
                return "待接单";
            case 1:
                return "已接单";
            case 2:
            case 3:
            case 4:
                return "进行中";
            case 5:
            case 8:
                return "未结薪";
            default:
                return "已结薪";
        }
    }
}

package com.tordanix.boss.dotwork.activity;

import org.json.JSONObject;

/**
 * Details of a shift-cover (ding) order (extra "order_id"), shown as a bao order is: its state,
 * place, workers and days, price, fee and the two parties.
 */
public class TopOrderBillActivity extends ContractorOrderBillActivity {

    @Override
    protected String orderType() {
        return "ding";
    }

    @Override
    protected String workText(JSONObject data) {
        return "人数：" + data.optString("wnum") + "人\n工作天数：" + data.optString("wdays") + "天\n";
    }
}

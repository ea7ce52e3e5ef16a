package com.tordanix.boss.dotwork.activity;

import com.tordanix.boss.activity.worker.OrderBillActivity;
import com.tordanix.worker.activity.interfac.TopYetOrderActivity;

/**
 * Opens a shift-cover (ding) order; one screen shows it in every state.
 */
public class TopOrderBillActivity extends OrderBillActivity {

    @Override
    protected String orderType() {
        return "ding";
    }

    @Override
    protected Class<?> target(boolean boss, int status) {
        return TopYetOrderActivity.class;
    }
}

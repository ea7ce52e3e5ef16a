package com.tordanix.boss.dotwork.activity;

import com.tordanix.boss.activity.worker.OrderBillActivity;
import com.tordanix.boss.dotwork.DotSendOrderActivity;

/**
 * Opens a point-work (dian) order at the screen for its side and state, as OrderBillActivity
 * does for help-work orders.
 */
public class DotOrderBillActivity extends OrderBillActivity {

    @Override
    protected String orderType() {
        return "dian";
    }

    @Override
    protected Class<?> target(boolean boss, int status) {
        if (boss) {
            if (status <= 1) return DotSendOrderActivity.class;
            if (status <= 4) return DotYetOrderMapActivity.class;
            if (status == 5 || status == 8) return DotNonepayActivity.class;
            return DotPayOrderMapActivity.class;
        }
        if (status <= 4) return DotYetBillActivity.class;
        if (status == 5 || status == 8) return DotWorkerNonepayActivity.class;
        return DotWorkerPayOrderMapActivity.class;
    }
}

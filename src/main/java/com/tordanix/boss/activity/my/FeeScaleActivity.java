/*
 * Shows the fee-scale page through AgreementActivity by writing a fixed title and url into the
 * intent before super.onCreate reads them.
 */
package com.tordanix.boss.activity.my;

import android.os.Bundle;

import com.tordanix.http.HttpUtil;

/**
 * Fee scale page.
 */
public class FeeScaleActivity extends AgreementActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(EXTRA_TITLE, "收费标准");
        getIntent().putExtra(EXTRA_URL, HttpUtil.feeScale);
        super.onCreate(savedInstanceState);
    }
}

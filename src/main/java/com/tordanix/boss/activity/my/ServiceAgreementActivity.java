/*
 * Shows the service agreement through AgreementActivity, overwriting the intent's title and url
 * extras before super.onCreate reads them.
 */
package com.tordanix.boss.activity.my;

import android.os.Bundle;

import com.tordanix.http.HttpUtil;

/**
 * Service agreement page.
 */
public class ServiceAgreementActivity extends AgreementActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(EXTRA_TITLE, "用户服务协议");
        getIntent().putExtra(EXTRA_URL, HttpUtil.getserviceAgreement);
        super.onCreate(savedInstanceState);
    }
}

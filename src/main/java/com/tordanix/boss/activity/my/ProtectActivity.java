/*
 * Shows the privacy agreement through AgreementActivity, overwriting the intent's title and url
 * extras before super.onCreate reads them.
 */
package com.tordanix.boss.activity.my;

import android.os.Bundle;

import com.tordanix.http.HttpUtil;

/**
 * Privacy agreement page.
 */
public class ProtectActivity extends AgreementActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(EXTRA_TITLE, "隐私协议");
        getIntent().putExtra(EXTRA_URL, HttpUtil.getselfAgreement);
        super.onCreate(savedInstanceState);
    }
}

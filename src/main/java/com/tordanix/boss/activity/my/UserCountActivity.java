/*
 * Shows the user statistics page through AgreementActivity, overwriting the intent's title and url
 * extras before super.onCreate reads them.
 */
package com.tordanix.boss.activity.my;

import android.os.Bundle;

import com.tordanix.http.HttpUtil;

/**
 * User statistics page.
 */
public class UserCountActivity extends AgreementActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(EXTRA_TITLE, "用户统计");
        getIntent().putExtra(EXTRA_URL, HttpUtil.getUserCount);
        super.onCreate(savedInstanceState);
    }
}

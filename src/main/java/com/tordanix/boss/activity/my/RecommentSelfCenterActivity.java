/*
 * Shows another user's personal page through AgreementActivity; the url is selfPager followed by
 * the intent's "id" extra, written before super.onCreate reads it.
 */
package com.tordanix.boss.activity.my;

import android.os.Bundle;

import com.tordanix.http.HttpUtil;

/**
 * Personal page of another user (extra "id").
 */
public class RecommentSelfCenterActivity extends AgreementActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(EXTRA_TITLE, "个人主页");
        getIntent().putExtra(EXTRA_URL, HttpUtil.selfPager + getIntent().getStringExtra("id"));
        super.onCreate(savedInstanceState);
    }
}

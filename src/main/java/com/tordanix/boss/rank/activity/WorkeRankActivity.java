/*
 * Shows the worker rank layout and, on every creation, sets the shared Constant.initNUm field to
 * 1.
 */
package com.tordanix.boss.rank.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tordanix.R;
import com.tordanix.utils.Constant;

public class WorkeRankActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worke_rank);
        Constant.initNUm = 1;
    }
}

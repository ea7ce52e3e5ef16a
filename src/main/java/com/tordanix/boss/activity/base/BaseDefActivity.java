package com.tordanix.boss.activity.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the main screen; it adds nothing to AppCompatActivity.
 */
public abstract class BaseDefActivity extends AppCompatActivity {
}

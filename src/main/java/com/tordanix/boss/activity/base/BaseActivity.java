package com.tordanix.boss.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.location.LocationClient;
import com.tordanix.R;

import java.util.regex.Pattern;

/**
 * Base of the boss/worker screens. Subclasses set their layout in onCreate and then call
 * deleteTitle(), initView() and initData() themselves; clicks come to their onClick. Until a
 * subclass sets its layout the screen is a bare frame (id activity_base) to hold a fragment.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Location client of the map screens; each of them creates and starts its own.
     */
    protected LocationClient mLocationClient;

    /**
     * This screen, set in onCreate.
     */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        FrameLayout base = new FrameLayout(this);
        base.setId(R.id.activity_base);
        setContentView(base);
    }

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Hides the action bar: the layouts carry their own title row.
     */
    protected void deleteTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(@IdRes int id) {
        return (T) findViewById(id);
    }

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    protected boolean isMobile(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }
}

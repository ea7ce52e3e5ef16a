/*
 * Shows an accept-order screen built around a tab layout, making the status and navigation bars
 * translucent on KitKat and later before it looks up its views.
 */
package com.tordanix.overwhite.ordertaking.bangorder.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.tordanix.R;

public class DianAcceptOrderActivity extends AppCompatActivity {

    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dian_accept_order);
        // The translucent bar flags exist only from API 19, so older devices keep opaque bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Runs after setContentView so that the tab lookup finds the inflated layout.
        initView();
        initData();
    }

    private void initView() {
        tabLayout = findViewById(R.id.tab_item);
    }

    private void initData() {
    }
}

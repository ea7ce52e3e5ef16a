/*
 * Hosts the friend settings screen: start opens it for a result, and the activity fills its base
 * container with a settings fragment built for the passed user id.
 */
package com.tordanix.boss.friendssettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tordanix.R;
import com.tordanix.boss.activity.base.BaseActivity;

public class FriendsSettingsActivity extends BaseActivity {

    /**
     * Passes the user id as the "userId" extra and uses request code 200, so the caller's
     * onActivityResult sees RESULT_OK after the fragment completes a delete.
     */
    public static void start(Activity activity,String userId) {
        Intent intent = new Intent(activity, FriendsSettingsActivity.class);
        intent.putExtra("userId",userId);
        activity.startActivityForResult(intent,200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }



    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_base, FriendsSettingsFragment.newInstance(getIntent().getStringExtra("userId"))).commit();
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {

    }
}

/*
 * Sign-in screen that only inflates its layout and logs an error-level message, tagged with the
 * class name, each time it is created.
 */
package com.tordanix.boss.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.tordanix.R;

public class SignInActivity extends AppCompatActivity {
    private  String TAG =getClass().toString();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        Log.e(TAG, "执行了------------" );
    }
}

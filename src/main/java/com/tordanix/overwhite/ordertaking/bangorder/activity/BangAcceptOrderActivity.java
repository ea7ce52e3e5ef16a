/*
 * Inflates the accept-order layout when the activity is created and does nothing else.
 */
package com.tordanix.overwhite.ordertaking.bangorder.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tordanix.R;

public class BangAcceptOrderActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_accept_order);
    }
}

/*
 * Runs a tap-through guide of seven full-screen images. Each image sends its clicks to one shared
 * handler. Tapping any of the first six hides every image except the next one. Tapping the seventh
 * opens BossActivity and closes the guide. On Android 4.4 and later, the window also draws behind
 * translucent status and navigation bars. The seven fields are filled in iniView, which onCreate
 * calls before any click can arrive.
 */
package com.tordanix.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tordanix.R;
import com.tordanix.boss.activity.BossActivity;

public class LeadActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The seven guide images, in display order a through g. setShow's seven arguments follow this
     * same order.
     */
    private ImageView mim_leada;
    private ImageView mim_leadb;
    private ImageView mim_leadc;
    private ImageView mim_leadd;
    private ImageView mim_leade;
    private ImageView mim_leadf;
    private ImageView mim_leadg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead);
        // The translucent status and navigation flags exist only from KitKat (API 19) onward, so
        // older devices keep opaque bars.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // iniView must run before any tap. It fills the fields that onClick and setShow use
        // without null checks.
        iniView();
        iniData();
    }

    private void iniView() {
        mim_leada = (ImageView) findViewById(R.id.im_leada);
        mim_leadb = (ImageView) findViewById(R.id.im_leadb);
        mim_leadc = (ImageView) findViewById(R.id.im_leadc);
        mim_leadd = (ImageView) findViewById(R.id.im_leadd);
        mim_leade = (ImageView) findViewById(R.id.im_leade);
        mim_leadf = (ImageView) findViewById(R.id.im_leadf);
        mim_leadg = (ImageView) findViewById(R.id.im_leadg);
        // All seven images share this activity as their listener, and onClick tells them apart by
        // view id.
        mim_leada.setOnClickListener(this);
        mim_leadb.setOnClickListener(this);
        mim_leadc.setOnClickListener(this);
        mim_leadd.setOnClickListener(this);
        mim_leade.setOnClickListener(this);
        mim_leadf.setOnClickListener(this);
        mim_leadg.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case makes only the following image visible. For example, tapping im_leadc passes
        // VISIBLE in the fourth slot, so im_leadd is shown and the other six are GONE.
        switch (view.getId()) {
            case R.id.im_leada:
                setShow(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            case R.id.im_leadb:
                setShow(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            case R.id.im_leadc:
                setShow(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;
            case R.id.im_leadd:
                setShow(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                break;
            case R.id.im_leade:
                setShow(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
                break;
            case R.id.im_leadf:
                setShow(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                break;
            case R.id.im_leadg:
                // finish() takes the guide off the back stack, so Back from BossActivity does not
                // return to it.
                Intent intent = new Intent(LeadActivity.this, BossActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Arguments are positional: visibleN goes to the Nth image. Each value is a View visibility
     * constant such as View.GONE or View.VISIBLE.
     */
    private void setShow(int visible1, int visible2, int visible3, int visible4, int visible5, int visible6, int visible7) {
        mim_leada.setVisibility(visible1);
        mim_leadb.setVisibility(visible2);
        mim_leadc.setVisibility(visible3);
        mim_leadd.setVisibility(visible4);
        mim_leade.setVisibility(visible5);
        mim_leadf.setVisibility(visible6);
        mim_leadg.setVisibility(visible7);
    }

    private void iniData() {
    }
}

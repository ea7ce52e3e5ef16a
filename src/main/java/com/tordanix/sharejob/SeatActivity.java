/*
 * Lets the user pick one region from a fixed set of labelled views and returns the chosen name to
 * the screen that started it. Every label and the back icon share one click handler, onClick,
 * which maps the clicked view id to a region name and passes it to setResults. setResults writes
 * the name as the messageCode extra, sets result code 111 and closes the screen. The back key
 * takes the same path with an empty name.
 */
package com.tordanix.sharejob;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;

/**
 * Implements OnClickListener itself so that a single onClick method can tell the views apart by
 * id.
 */
public class SeatActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView close;
    private TextView tva;
    private TextView tvb;
    private TextView tvc;
    private TextView tvd;
    private TextView tve;
    private TextView tvf;
    private TextView tvg;
    private TextView tvh;
    private TextView tvi;
    private TextView tvj;
    private TextView tvk;
    private TextView tvm;
    private TextView tvn;
    private TextView tvp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seat);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        initData();
        // initView has to run after setContentView, because its findViewById calls look up views
        // in the layout set above.
        initView();
    }

    private void initData() {

    }

    private void initView() {
        close = (ImageView) findViewById(R.id.im_return);

        tva = (TextView) findViewById(R.id.tva);
        tvb = (TextView) findViewById(R.id.tvb);
        tvc = (TextView) findViewById(R.id.tvc);
        tvd = (TextView) findViewById(R.id.tvd);
        tve = (TextView) findViewById(R.id.tve);
        tvf = (TextView) findViewById(R.id.tvf);
        tvg = (TextView) findViewById(R.id.tvg);
        tvh = (TextView) findViewById(R.id.tvh);
        tvi = (TextView) findViewById(R.id.tvi);
        tvj = (TextView) findViewById(R.id.tvj);
        tvk = (TextView) findViewById(R.id.tvk);
        tvm = (TextView) findViewById(R.id.tvm);
        tvn = (TextView) findViewById(R.id.tvn);
        tvp = (TextView) findViewById(R.id.tvp);


        // Registering the activity as the listener for every view routes all clicks into onClick
        // below.
        close.setOnClickListener(this);
        tva.setOnClickListener(this);
        tvb.setOnClickListener(this);
        tvc.setOnClickListener(this);
        tvd.setOnClickListener(this);
        tve.setOnClickListener(this);
        tvf.setOnClickListener(this);
        tvg.setOnClickListener(this);
        tvh.setOnClickListener(this);
        tvi.setOnClickListener(this);
        tvj.setOnClickListener(this);
        tvk.setOnClickListener(this);
        tvm.setOnClickListener(this);
        tvn.setOnClickListener(this);
        tvp.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon only finishes, without calling setResult, so the caller receives
            // RESULT_CANCELED and no messageCode, unlike the back key.
            case R.id.im_return:
                finish();
                break;
            // Each id maps to one fixed region name, and an id not listed in this switch does
            // nothing.
            case R.id.tva:
                setResults("乌鲁木齐市");
                break;
            case R.id.tvb:
                setResults("克拉玛依市");
                break;
            case R.id.tvc:
                setResults("吐鲁番市地区");
                break;
            case R.id.tvd:
                setResults("哈密地区");
                break;
            case R.id.tve:
                setResults("和田地区");
                break;
            case R.id.tvf:
                setResults("阿克苏地区");
                break;
            case R.id.tvg:
                setResults("喀什地区");
                break;
            case R.id.tvh:
                setResults("克孜勒苏柯尔克孜自治州");
                break;
            case R.id.tvi:
                setResults("巴音郭楞蒙古自治州");
                break;
            case R.id.tvj:
                setResults("昌吉回族自治州");
                break;
            case R.id.tvk:
                setResults("博尔塔拉蒙古自治州");
                break;
            case R.id.tvm:
                setResults("伊犁哈萨克自治州");
                break;
            case R.id.tvn:
                setResults("塔城地区");
                break;
            case R.id.tvp:
                setResults("阿勒泰地区");
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so that the caller still gets result code 111, here
        // with an empty messageCode.
        setResults("");
    }

    private void setResults(String message) {
        // The launching intent is reused as the result, so any extras the caller sent come back
        // along with messageCode.
        Intent intent = getIntent();
        intent.putExtra("messageCode",message);
        // Callers must check for result code 111, not RESULT_OK, to read the choice.
        SeatActivity.this.setResult(111, intent);
        finish();
    }
}

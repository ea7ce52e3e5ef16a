package com.tordanix.sharemodel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.activity.home.TwoSureActivity;
import com.tordanix.utils.Constant;

/**
 * Share (共享) page of one share type: 1 helpers, 2 day workers, 3 small contractors, 4 bosses
 * (the "share_type" extra, else the home module that opened it, Constant.bossCode). It is kept
 * in Constant.activity so share cards and pushes can reach it.
 */
public class ShareActivity extends AppCompatActivity {

    private static final String[] TITLES = {"共享", "找帮工", "找点工", "找小包工", "找老板"};

    /** share type of the page on screen; pushes of the same type close it */
    public static int mft;

    private TextView tvTwoSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        Constant.activity = this;
        mft = getIntent().getIntExtra("share_type", Constant.bossCode);
        TextView tvTitle = (TextView) findViewById(R.id.tv_share_title);
        tvTitle.setText(mft > 0 && mft < TITLES.length ? TITLES[mft] : TITLES[0]);
        findViewById(R.id.tv_share_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTwoSure = (TextView) findViewById(R.id.tv_share_two_sure);
        tvTwoSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareActivity.this, TwoSureActivity.class);
                intent.putExtra("invite", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Closes the page once the shared order it showed has moved on (both sides confirmed, or a
     * push about it arrived).
     */
    public void finishJp() {
        finish();
    }

    /**
     * A card waits for both sides to confirm: offers the confirmation page.
     */
    public void setTwosure() {
        if (tvTwoSure != null) {
            tvTwoSure.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (Constant.activity == this) {
            Constant.activity = null;
        }
        super.onDestroy();
    }
}

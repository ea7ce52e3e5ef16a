/*
 * Shows a four-page swipe guide and records that it has been completed. innt sets the layout and
 * looks up the pager, then init inflates one view per page and passes them, in display order, to
 * SYFragmentAdapter. Only the fourth page has a handler. Its button opens
 * SelectWorkTypeActivityNew, finishes this screen and stores isFirstRun = true in the private
 * "share" preferences.
 */
package com.tordanix.denglu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.denglu.ydfragment.SYFragmentAdapter;
import com.tordanix.login.SelectWorkTypeActivityNew;

import java.util.ArrayList;

/**
 * Guide pager of four inflated pages; only the last page has a way out, to
 * SelectWorkTypeActivityNew.
 */
public class YDActivity extends BaseActivity {

    private ViewPager vip;
    private ArrayList<View> mListView;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_yd);
        vip = (ViewPager) findViewById(R.id.vip);
        // init uses vip, so it must run after the findViewById above; otherwise setAdapter would
        // hit a null pager.
        init();
    }

    private void init() {
        mListView = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        // The pages are inflated with no parent, so nothing is attached until the adapter places
        // them.
        View viewOne = inflater.inflate(R.layout.fragment_one, null);
        View viewTwo = inflater.inflate(R.layout.fragment_two, null);
        View viewThree = inflater.inflate(R.layout.fragment_three, null);
        View viewFour = inflater.inflate(R.layout.fragment_four, null);

        viewFour.findViewById(R.id.bt_ljty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(YDActivity.this, SelectWorkTypeActivityNew.class);
                YDActivity.this.startActivity(mIntent);
                // finish removes the guide from the back stack, so Back on the next screen does
                // not return here. The preference write below still runs because finish only
                // schedules teardown.
                YDActivity.this.finish();
                SharedPreferences sharedPreferences = YDActivity.this.getSharedPreferences("share", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                editor.putBoolean("isFirstRun", true);
                // apply writes to disk asynchronously and does not report failure.
                editor.apply();
            }
        });
        // The order of these add calls is the page order, so viewFour, the only page with an exit,
        // must stay last.
        mListView.add(viewOne);
        mListView.add(viewTwo);
        mListView.add(viewThree);
        mListView.add(viewFour);
        SYFragmentAdapter mAdapter = new SYFragmentAdapter(getSupportFragmentManager(), mListView);
        vip.setAdapter(mAdapter);

    }


}

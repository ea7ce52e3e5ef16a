/*
 * Shows a completed order's details using only values passed in the launching Intent, with no
 * network request. innt inflates the layout, binds the views, copies the extras into fields, and
 * then shezhi formats and displays them. The start, accept and pay times must arrive as decimal
 * epoch-millisecond strings. The phone number must have at least seven characters for the masking
 * to work.
 */
package com.tordanix.gongzuo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ZHYWCDDXQActivity extends BaseActivity {
    private ImageView IV_touxiang;

    /**
     * All of these are filled by intent() from extras of the same names.
     */
    private String name, phone, bgtime, dizhi, gongzuo, peonum,days, jiage, beizhu, jdtime, zftime, ddbh,image;
    private TextView tv_name, tv_phone, tv_jiage, tv_begintime, tv_dizhi, tv_ddxq, tv_ddbz;
    private TextView tv_jdtime, tv_zftime, tv_ddbh, tv_money;
    private LinearLayout l_back;

    /**
     * The order matters: shezhi reads both the view fields set by IntView and the strings set by
     * intent(), so it must run last.
     */
    @Override
    protected void innt() {
        setContentView(R.layout.activity_zhywcddxq);
        IntView();
        intent();
        shezhi();
    }

    private void shezhi() {
        Picasso.with(this)
                .load("http:"+image)
                .resize(50,50)
                .error(R.drawable.tx_bghuise)
                .into(IV_touxiang);
        tv_name.setText(name);
        // Same masking as the in-progress screen, e.g. "13812345678" becomes "138****5678".
        String s = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());

        tv_phone.setText(s);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        long time = Long.valueOf(bgtime);
        String time1 = sdf.format(new Date(time));
        tv_begintime.setText(time1);
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        // zftime is parsed twice: here in short form to append to the remark, e.g. remark R with a
        // 5 March pay time gives R + "03月05日支付。", and again below in full form for the pay-time
        // view.
        long time6 = Long.valueOf(zftime);
        String t3= sdf1.format(new Date(time6));

        tv_ddbz.setText(beizhu+t3+"支付。");
        // Unlike the in-progress screen, the accept time here uses the full "yyyy-MM-dd HH:mm"
        // format.
        long time2 = Long.valueOf(jdtime);
        String time3 = sdf.format(new Date(time2));
        tv_jdtime.setText(time3);
        long time4 = Long.valueOf(zftime);
        String time5 = sdf.format(new Date(time4));
        tv_zftime.setText(time5);
        tv_dizhi.setText(dizhi);
        tv_ddbh.setText(ddbh);
        // The price extra is shown unchanged, with no plus sign, in both tv_jiage and tv_money.
        tv_jiage.setText(jiage);

        // Builds the summary without the fare, e.g. trade "木工", 2 people, 4 days gives
        // "木工2人，工作4天。".
        String xq = gongzuo + peonum + "人，工作" + days + "天。";
        tv_ddxq.setText(xq);
        tv_money.setText(jiage);

    }

    private void intent() {
        image = getIntent().getStringExtra("image");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        bgtime = getIntent().getStringExtra("bgtime");
        dizhi = getIntent().getStringExtra("dizhi");
        gongzuo = getIntent().getStringExtra("gongzuo");
        peonum = getIntent().getStringExtra("peonum");
        days = getIntent().getStringExtra("days");
        jiage = getIntent().getStringExtra("jiage");
        beizhu = getIntent().getStringExtra("beizhu");
        jdtime = getIntent().getStringExtra("jdtime");
        zftime = getIntent().getStringExtra("zftime");
        ddbh = getIntent().getStringExtra("ddbh");
    }

    /**
     * Only the back button gets a listener, and it closes the screen; this screen has no call
     * action.
     */
    private void IntView() {
        l_back = (LinearLayout) find(R.id.l_back);
        IV_touxiang = (ImageView) find(R.id.v_tx);

        tv_name = (TextView) find(R.id.tv_name);
        tv_phone = (TextView) find(R.id.tv_phone);
        tv_jiage = (TextView) find(R.id.tv_jiage);
        tv_begintime = (TextView) find(R.id.tv_gongzuotime);
        tv_dizhi = (TextView) find(R.id.tv_dizhi);
        tv_ddxq = (TextView) find(R.id.tv_ddxq);
        tv_ddbz = (TextView) find(R.id.tv_ddbz);
        tv_jdtime = (TextView) find(R.id.tv_jiedantime);
        tv_zftime = (TextView) find(R.id.tv_zftime);
        tv_ddbh = (TextView) find(R.id.tv_ddbh);
        tv_money = (TextView) find(R.id.tv_money);

        l_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Shows the details of one help-work order and the total a worker is paid for it. onCreate reads
 * the stored login token "alc" and the "order_id" intent extra, binds the views, then calls
 * requestOrderMessage. That method POSTs to the order-info endpoint and, in the success callback,
 * parses the JSON into OrderMessagBean and fills the location, remark, trade details, fee total,
 * work time and payment-delay text. The return icon closes the screen, and the contact text opens
 * ServiceActivity.
 */
package com.tordanix.worker.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.activity.my.ServiceActivity;
import com.tordanix.boss.bean.OrderMessagBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.math.BigDecimal;

import okhttp3.Call;
import okhttp3.Response;

public class PayOrderActivity extends BaseActivity {
    /**
     * Log tag built from the runtime class, so it reads like "class
     * com.tordanix.worker.activity.PayOrderActivity".
     */
    private String TAG = getClass().toString();
    private ImageView mim_return,mim_head;
    private TextView mtv_relation,mtv_name,mtv_location,mtv_details,mtv_remark,mtv_thank,mtv_workertime,mtv_paytime;//联系客服、联系人、工作地点、用工详情、备注、感谢费、工作时间、支付时间
    private TextView mtv_paymoney,mtv_thankfee,mtv_billnumber;//支付金额、感谢费、帮工单号
    /**
     * alc defaults to an empty string when no login token is stored; order_id is used both in the
     * request URL and as the displayed bill number.
     */
    private String alc,order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        Log.e(TAG,"执行了------------");
        // The translucent status and navigation bar flags are applied only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//虚拟按键透明
        }
        // Sets the shared static Constant.initNUm to 1 each time this screen is created;
        // WaitBillActivity sets it to 2 when it opens YetBillActivity.
        Constant.initNUm=1;

        alc = (String) SPUtils.get(PayOrderActivity.this,"alc","");//获得用户登录的唯一标示
        order_id = getIntent().getStringExtra("order_id");
        LogUtils.i(TAG,"----alc----"+alc+"---order_id----"+order_id);
        // initView has to run before requestOrderMessage because the callback writes into the
        // views it looks up.
        initView();
        initData();
        // The token is sent with ".1" appended, so a stored "abc" goes out as "abc.1"; the method
        // parameter shadows the alc field.
        requestOrderMessage(alc+".1");
    }

    @Override
    protected void initView() {
        mim_return = (ImageView) $(R.id.im_return);
        mim_head = (ImageView)$(R.id.im_head);
        mtv_relation = (TextView) $(R.id.tv_relation);
        mtv_name = (TextView)$(R.id.tv_name);
        mtv_location = (TextView) $(R.id.tv_location);
        mtv_details = (TextView) $(R.id.tv_details);
        mtv_remark = (TextView) $(R.id.tv_remark);
        mtv_thank = (TextView) $(R.id.tv_thankfee);
        mtv_workertime = (TextView) $(R.id.tv_workertime);
        mtv_paytime = (TextView) $(R.id.tv_paytime);
        mtv_paymoney = (TextView) $(R.id.tv_paymoney);
        mtv_thankfee = (TextView) $(R.id.tv_thankfee);
        mtv_billnumber = (TextView) $(R.id.tv_billnumber);

        // The activity is the click listener for both views, so clicks are routed to onClick by
        // view id.
        mim_return.setOnClickListener(this);
        mtv_relation.setOnClickListener(this);
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onClick(View v) {
        // Only the return icon and the contact text are handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.im_return:
                PayOrderActivity.this.finish();
                break;
            case R.id.tv_relation:
                startActivity(new Intent(PayOrderActivity.this, ServiceActivity.class));
                break;
        }
    }

    /**
     * 请求订单详情并显示
     */
    public void requestOrderMessage(final String alc) {
        // The order id is appended directly after "info.", so order 42 posts to host +
        // "/order/bang/info.42". The cache key is a fixed string, so every order uses the same
        // cache entry, and tag(this) lets OkGo find the request by this activity.
        OkGo.<String>post(HttpUtil.host + "/order/bang/info." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        OrderMessagBean acc = gson.fromJson(s, OrderMessagBean.class);
                        // With no data object the callback returns before touching any view, so
                        // the layout keeps its default texts.
                        if (acc.getData() == null) {
                            return;
                        }
                        mtv_location.setText(acc.getData().getTaddress());
                        // A null note shows "无特殊要求" (no special requirements) instead of an empty
                        // remark.
                        if(acc.getData().getNote()==null){
                            mtv_remark.setText("无特殊要求");
                        } else {
                            mtv_remark.setText(acc.getData().getNote().toString());
                        }
                        mtv_billnumber.setText(order_id);
                        // A red envelope of 0 hides the thank-fee view; any other value shows it
                        // again.
                        if(acc.getData().getRedenvelope()==0){
                            mtv_thank.setVisibility(View.GONE);

                        }else{
                            mtv_thank.setVisibility(View.VISIBLE);
                        }

                        // The creator's avatar is loaded only when its URL is non-empty, leaving
                        // the default image otherwise.
                        if (!TextUtils.isEmpty(acc.getData().getCreator().getHead_img())) {
                            Glide.with(PayOrderActivity.this).load(acc.getData().getCreator().getHead_img()).into(mim_head);
                        }

                        // wtype 1 to 6 picks the trade label, and any other value leaves the
                        // details text unchanged. For example, wtype 2, wnum 3 and wdays 5 give
                        // "泥工3人，工作5天，每天工作9小时".
                        if (acc.getData().getWtype() == 1) {
                            mtv_details.setText("木工" + acc.getData().getWnum() + "人，工作" + acc.getData().getWdays() + "天，每天工作9小时");
                        }else if (acc.getData().getWtype() == 2) {
                            mtv_details.setText("泥工" + acc.getData().getWnum() + "人，工作" + acc.getData().getWdays() + "天，每天工作9小时");
                        }else if (acc.getData().getWtype() == 3) {
                            mtv_details.setText("钢筋工" + acc.getData().getWnum() + "人，工作" + acc.getData().getWdays() + "天，每天工作9小时");
                        }else if(acc.getData().getWtype()==4) {
                            mtv_details.setText("架子工"+ acc.getData().getWnum() + "人，工作" + acc.getData().getWdays() + "天，每天工作9小时");
                        }else if(acc.getData().getWtype()==5){
                            mtv_details.setText("水电工"+ acc.getData().getWnum() + "人，工作" + acc.getData().getWdays() + "天，每天工作9小时");
                        }else if(acc.getData().getWtype()==6) {
                            mtv_details.setText("电焊工"+ acc.getData().getWnum() + "人，工作" + acc.getData().getWdays() + "天，每天工作9小时");
                        }
                        LogUtils.e(TAG,"getWork_fee------getTraffic_fee------getRedenvelope---------"+Double.toString(acc.getData().getWork_fee())+"----"+Integer.toString(acc.getData().getTraffic_fee())+"----"+Double.toString(acc.getData().getRedenvelope()));
                        // The fees are added with their fractions kept: work fee 300.8, traffic 20
                        // and envelope 10.5 give 331.3, shown as "+331.3".
                        BigDecimal s1=BigDecimal.valueOf(acc.getData().getWork_fee()).add(BigDecimal.valueOf(acc.getData().getTraffic_fee())).add(BigDecimal.valueOf(acc.getData().getRedenvelope()));
                        // stripTrailingZeros with toPlainString turns a total of 330.0 into "+330"
                        // rather than "+330.0" or "+3.3E+2".
                        mtv_paymoney.setText("+"+s1.stripTrailingZeros().toPlainString());

                        // The begin time is shown as its raw value, with no date formatting.
                        mtv_workertime.setText(String.valueOf(acc.getData().getBegin_time()));
                        // Only 0, 7 and 15 days are mapped to text; any other pay_days value
                        // leaves the pay-time view as it was.
                        if(acc.getData().getPay_days()==0){
                            mtv_paytime.setText("帮工结束立即支付");
                        }else if(acc.getData().getPay_days()==7){
                            mtv_paytime.setText("延后7天支付");
                        }else if(acc.getData().getPay_days()==15){
                            mtv_paytime.setText("延后15天支付");
                        }
                        LogUtils.e(TAG, "----requestOrderMessage--onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure the error is only logged, and no view changes.
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");
                    }
                });
    }

}

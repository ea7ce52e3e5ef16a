/*
 * Shows the details of one order that a worker has already taken. onCreate reads the stored login
 * key and the order id passed in the launching Intent, makes the status and navigation bars
 * translucent on API 19 and up, binds the views, then posts one info request for the order. The
 * response is parsed with Gson into DotOrderMessagBean, and its fields fill the address, remark,
 * avatar, order number, job summary, total fee, start time and payment-timing views. The back
 * button closes the screen and the contact text opens ServiceActivity.
 */
package com.tordanix.boss.dotwork.activity;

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
import com.tordanix.boss.dotwork.bean.DotOrderMessagBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：订工执行中(即师傅已抢单状态)
 */
public class DotYetOrderActivity extends BaseActivity {
    /**
     * Built from the runtime class name and used as the tag on every log line here.
     */
    private String TAG = getClass().toString();
    private ImageView mim_return;
    private CircleImageView mim_head;
    private TextView mtv_relation;   //联系客服
    private TextView mtv_name;
    private TextView mtv_location;
    private TextView mtv_details;
    private TextView mtv_billnumber;
    private TextView mtv_remark;
    private TextView mtv_workertime;
    private TextView mtv_paymoneye;
    private TextView mtv_paytime;
    private String alc;                 //登录标识
    /**
     * Read from the "order_id" Intent extra; it is appended to the request path and also shown as
     * the order number.
     */
    private String order_id;            //订单号

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dot_yet_order);
        // Falls back to an empty string when no login key is stored, and the request is still sent
        // with ".4" appended to that value.
        alc = (String) SPUtils.get(this, "alc", "");
        order_id = getIntent().getStringExtra("order_id");   //订单号
        Log.e(TAG, "执行了------------");
        //设置顶部透明
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        LogUtils.i(TAG, "order_id================" + order_id);
        Constant.initNUm = 1;
        initView();
        initData();
        // Must run after initView, because the response callback writes into the view fields that
        // initView binds.
        requestOrderMessage(alc + ".4");

    }

    @Override
    protected void initView() {
        mim_return = (ImageView) $(R.id.im_return);
        mim_head = (CircleImageView) $(R.id.im_head);
        mtv_relation = (TextView) $(R.id.tv_relation);
        mtv_name = (TextView) $(R.id.tv_name);
        mtv_location = (TextView) $(R.id.tv_location);
        mtv_details = (TextView) $(R.id.tv_details);
        mtv_billnumber = (TextView) $(R.id.tv_billnumber);
        mtv_remark = (TextView) $(R.id.tv_remark);
        mtv_workertime = (TextView) $(R.id.tv_workertime);
        mtv_paytime = (TextView) $(R.id.tv_paytime);
        mtv_paymoneye = (TextView) $(R.id.tv_paymoney);
        // Both listeners route to this activity's onClick, which switches on the view id; clicks
        // on any other view do nothing.
        mim_return.setOnClickListener(this);
        mtv_relation.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_return:        //返回
                finish();
                break;
            case R.id.tv_relation:      //联系客服
                Intent intent = new Intent(DotYetOrderActivity.this, ServiceActivity.class);
                startActivity(intent);
                break;


            default:
                break;
        }
    }

    /**
     * 订单单个信息
     */
    public void requestOrderMessage(String alcKey) {
        // The order id is joined to the path after a dot, while the cache key is a fixed string,
        // so it does not change from one order to the next.
        OkGo.<String>post(HttpUtil.host + "/order/dian/info." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alcKey)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // s 即为所需要的结果
                        DotOrderMessagBean dotOrderMessagBean = new Gson().fromJson(s, DotOrderMessagBean.class);
                        LogUtils.e(TAG, "----requestOrderMessage--onSuccess------order_id-----alc------" + order_id + "-----alc------" + "s---" + s + "---response----" + response);
                        // Any code other than 0 counts as failure here: it shows a toast and
                        // closes the screen before any view is filled.
                        if (dotOrderMessagBean.getCode() != 0) {
                            Tostutils.showLong(DotYetOrderActivity.this, "网络异常，请稍后重试");
                            finish();
                            return;
                        }
                        mtv_location.setText(dotOrderMessagBean.getData().getTaddress());
                        // Only a null note falls back to the default text; an empty note is shown
                        // as empty.
                        if (dotOrderMessagBean.getData().getNote() == null) {
                            mtv_remark.setText("无特殊要求");
                        } else {
                            mtv_remark.setText(dotOrderMessagBean.getData().getNote());
                        }
                        // The avatar is loaded only when the URL is non-empty; otherwise the image
                        // from the layout stays.
                        if (!TextUtils.isEmpty(dotOrderMessagBean.getData().getCreator().getHead_img())) {
                            Glide.with(DotYetOrderActivity.this).load(dotOrderMessagBean.getData().getCreator().getHead_img()).into(mim_head);    //头像
                        }
                        mtv_billnumber.setText(order_id);
                        // Joins sub type, head count and days into one line, for example sub type
                        // "X", 3 workers and 2 days gives "X3人，工作2天，每天9小时"; the nine hours per day
                        // is fixed text.
                        mtv_details.setText(dotOrderMessagBean.getData().getSub_wtype() + "" + dotOrderMessagBean.getData().getWnum() + "人，工作" + dotOrderMessagBean.getData().getWdays() + "天，每天9小时");
                        LogUtils.e(TAG, "getWork_fee------getTraffic_fee------getRedenvelope---------" + Double.toString(dotOrderMessagBean.getData().getWork_fee()) + "----" + Integer.toString(dotOrderMessagBean.getData().getTraffic_fee()) + "----" + Double.toString(dotOrderMessagBean.getData().getRedenvelope()));
                        int Work_fee = (int) dotOrderMessagBean.getData().getWork_fee();          //防止double变小数而转汇
                        // The total is shown in full. Example:
                        // 150.8 + 20 + 5 shows "-175.8".
                        mtv_paymoneye.setText("-" + BigDecimal.valueOf(dotOrderMessagBean.getData().getWork_fee()).add(BigDecimal.valueOf(dotOrderMessagBean.getData().getTraffic_fee())).add(BigDecimal.valueOf(dotOrderMessagBean.getData().getRedenvelope())).stripTrailingZeros().toPlainString());
                        // Keeps only the first 16 characters of the begin time, so the value must
                        // be at least 16 characters long.
                        mtv_workertime.setText(String.valueOf(dotOrderMessagBean.getData().getBegin_time()).substring(0, 16));
                        // Only 0, 7 and 15 days have a label; any other value leaves the text that
                        // the layout gives this view.
                        if (dotOrderMessagBean.getData().getPay_days() == 0) {
                            mtv_paytime.setText("帮工结束立即支付");
                        } else if (dotOrderMessagBean.getData().getPay_days() == 7) {
                            mtv_paytime.setText("延后7天支付");
                        } else if (dotOrderMessagBean.getData().getPay_days() == 15) {
                            mtv_paytime.setText("延后15天支付");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Errors are logged, a toast is shown and the screen closes.
                        LogUtils.e(TAG, "------onError------");
                        Tostutils.showLong(DotYetOrderActivity.this, "网络异常，请稍后重试");
                        finish();

                    }
                });
    }
}

/*
 * Shows the details of one paid order. onCreate reads the saved "alc" string from SPUtils and the
 * "order_id" intent extra, binds the views, then posts to "/order/dian/info.<order_id>". The
 * StringCallback parses the reply with Gson and fills the views only when the reply's code is 0.
 * The order_id field is shared by the request URL and the bill-number text, so it must be set
 * before requestOrderMessage runs.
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.math.BigDecimal;

import okhttp3.Call;
import okhttp3.Response;

public class DotPayOrderActivity extends BaseActivity {
    private String TAG = getClass().toString();
    private ImageView mim_return;//返回键
    private ImageView mim_head;//服务者头像
    private TextView mtv_relation;//联系点工
    private TextView mtv_name;//服务者姓名
    private TextView mtv_location;//服务地点
    private TextView mtv_details;//服务详情
    private TextView mtv_remark;//用户备注
    private TextView mtv_thank;//感谢费
    private TextView mtv_workertime;//工作量
    private TextView mtv_paytime;//支付时间
    private TextView mtv_paymoney;//支付金额
    private TextView mtv_thankfee;//感谢费
    private TextView mtv_billnumber;//账单号
    /**
     * Read from SPUtils with an empty-string default; onCreate sends it to the server with ".1"
     * appended.
     */
    private String alc;
    private String order_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dot_pay_order);
        Log.e(TAG, "执行了------------");
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);// 透明导航栏
        }
        Constant.initNUm=1;
        alc = (String) SPUtils.get(this, "alc","");
        order_id = getIntent().getStringExtra("order_id");//订单号
        LogUtils.i(TAG, "---order_id----" + order_id);

        // initView must run before the request, because the success callback writes into the view
        // fields it assigns.
        initView();
        initData();

        requestOrderMessage(alc + ".1");
    }

    @Override
    protected void initView() {
        mim_return = $(R.id.im_return);
        mim_head = $(R.id.im_head);
        mtv_relation = $(R.id.tv_relation);

        mtv_name = $(R.id.tv_name);
        mtv_location = $(R.id.tv_location);
        mtv_details = $(R.id.tv_details);
        mtv_remark = $(R.id.tv_remark);
        // mtv_thank and mtv_thankfee are both bound to tv_thankfee, so the visibility set in the
        // success handler and the fee text set after it act on the same widget.
        mtv_thank = $(R.id.tv_thankfee);
        mtv_workertime = $(R.id.tv_workertime);
        mtv_paytime = $(R.id.tv_paytime);
        mtv_paymoney = $(R.id.tv_paymoney);
        mtv_thankfee = $(R.id.tv_thankfee);
        mtv_billnumber = $(R.id.tv_billnumber);

        // Both listeners are this activity, so taps on these two views arrive in onClick.
        mim_return.setOnClickListener(this);
        mtv_relation.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.im_return:
                finish();
                break;
            case R.id.tv_relation:
                intent = new Intent(DotPayOrderActivity.this, ServiceActivity.class);
                startActivity(intent);
                break;
        }
    }

    //请求网络
    public void requestOrderMessage(String alc) {
        // The order id is appended to the path after a dot. The cache key is the same fixed string
        // for every order, unlike the per-order key built in DotWorkerLookEvaluateActivity.
        // tag(this) ties the request to this activity.
        OkGo.<String>post(HttpUtil.host + "/order/dian/info."+order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        DotOrderMessagBean orderMessagBean = new Gson().fromJson(s, DotOrderMessagBean.class);
                        // Any non-zero code returns before a view is touched, so the screen keeps
                        // its layout defaults.
                        if (orderMessagBean.getCode() != 0) {
                            return;
                        }
                        mtv_location.setText(orderMessagBean.getData().getTaddress());

                        // Only a null note gets the default text; an empty note is shown as an
                        // empty string.
                        if(orderMessagBean.getData().getNote()== null){
                            mtv_remark.setText("无特殊要求");
                        }else {
                            mtv_remark.setText(orderMessagBean.getData().getNote());
                        }

                        mtv_billnumber.setText(order_id);

                        // A thank fee of 0 hides the fee view; any other value, negative included,
                        // shows it.
                        if (orderMessagBean.getData().getRedenvelope() == 0) {//是否有感谢费
                            mtv_thank.setVisibility(View.GONE);
                        } else {
                            mtv_thank.setVisibility(View.VISIBLE);
                        }
                        // The fee text is set whether or not the view was hidden above.
                        mtv_thankfee.setText(String.valueOf(orderMessagBean.getData().getRedenvelope()));

                        // The avatar is loaded only for a non-empty URL; otherwise the image view
                        // keeps its layout image.
                        if (!TextUtils.isEmpty(orderMessagBean.getData().getCreator().getHead_img())) {//服务者头像
                            Glide.with(DotPayOrderActivity.this).load(orderMessagBean.getData().getCreator().getHead_img()).into(mim_head);
                        }
                        mtv_name.setText(orderMessagBean.getData().getCreator().getNickname());

                        // Sub-type, worker count and days are joined into one line, with the nine
                        // hours fixed in the text. For example, sub-type "X", 2 workers and 3 days
                        // give "X2人，工作3天，每天工作9小时".
                        mtv_details.setText(orderMessagBean.getData().getSub_wtype() + "" + orderMessagBean.getData().getWnum() + "人，工作" + orderMessagBean.getData().getWdays() + "天，每天工作9小时");
                        // The fees are added with their fractions kept: work fee 300.8, traffic 20
                        // and thank fee 10 give 330.8, shown as "+330.8".
                        mtv_paymoney.setText("+" + BigDecimal.valueOf(orderMessagBean.getData().getWork_fee()).add(BigDecimal.valueOf(orderMessagBean.getData().getTraffic_fee())).add(BigDecimal.valueOf(orderMessagBean.getData().getRedenvelope())).stripTrailingZeros().toPlainString());
                        // begin_time goes into the work-load view as String.valueOf gives it,
                        // without formatting.
                        mtv_workertime.setText(String.valueOf(orderMessagBean.getData().getBegin_time()));
                        // Only 0, 7 and 15 days have a label. Any other value leaves the pay-time
                        // text as it was.
                        if (orderMessagBean.getData().getPay_days() == 0) {
                            mtv_paytime.setText("帮工结束立即支付");
                        } else if (orderMessagBean.getData().getPay_days() == 7) {
                            mtv_paytime.setText("延后7天支付");
                        } else if (orderMessagBean.getData().getPay_days() == 15) {
                            mtv_paytime.setText("延后15天支付");
                        }
                        // The full body is logged only after every view is filled, so a crash in
                        // the code above skips this log.
                        LogUtils.e(TAG, "----requestOrderMessage--onSuccess---s---" + s + "---response----" + response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtils.e(TAG, "------onError------");
                    }
                });
    }

}

/*
 * Shows the details of an unpaid order and leads on to payment. onCreate reads alc from SPUtils
 * and the order id from the Intent, binds the views, then posts once to the order info endpoint.
 * On a zero result code the callback fills the address, note, fees, schedule, pay term and avatar.
 * It also stores the creator's name, id and phone plus the fee total in fields. The click handlers
 * read those fields, so chat and payment depend on that response having been applied.
 */
package com.tordanix.boss.dotwork.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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

import io.rong.imkit.RongIM;

import okhttp3.Call;
import okhttp3.Response;

import java.math.BigDecimal;

/**
 * 点工待付款详情,定义
 */

public class DotNonepayActivity extends BaseActivity {
    /**
     * Built from the runtime class, so a subclass logs under its own class name.
     */
    private String TAG = getClass().toString();
    private TextView mtv_gopay;
    private TextView mtv_details;
    private TextView mtv_remark;
    private TextView mtv_paytime;
    private TextView mtv_thank;
    private ImageView mim_ms;
    private ImageView mim_phone;
    private ImageView mim_return;
    private ImageView mim_more;
    private String alc;
    private String order_id;
    private TextView mtv_workertimek;
    private TextView mtv_location;
    private TextView mtv_namen;
    private TextView mtv_paymoneyn;
    private TextView mtv_billnumber;
    private CircleImageView mim_head;
    /**
     * Set from the order creator in the info response; read by the phone click.
     */
    private String phone;
    private String name;
    /**
     * Creator's id as a string, used with name to open the private chat.
     */
    private String userid;
    /**
     * Fee total as a plain decimal string, passed to DotYetOrderMapActivity as the "orderAllMoney"
     * extra.
     */
    private String orderAllMoney;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dot_nonepay);
        Log.e(TAG, "执行了------------");
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Defaults to an empty string when nothing is stored under "alc".
        alc = (String) SPUtils.get(this, "alc", "");
        order_id = getIntent().getStringExtra("order_id");
        LogUtils.i(TAG, "order_id================" + order_id);
        Constant.initNUm = 1;
        initView();
        initData();
        // The ".4" suffix is added here; requestOrderMessage sends its argument as given.
        requestOrderMessage(alc + ".4");
    }

    @Override
    protected void initView() {
        mim_return = $(R.id.im_return);
        mtv_gopay = $(R.id.tv_gopay);
        mtv_details = $(R.id.tv_details);
        mtv_remark = $(R.id.tv_remark);
        mtv_workertimek = $(R.id.tv_workertime);
        mtv_paytime = $(R.id.tv_paytime);
        mtv_location = $(R.id.tv_location);
        mtv_namen = $(R.id.tv_name);
        mtv_paymoneyn = $(R.id.tv_paymoney);
        mtv_billnumber = $(R.id.tv_billnumber);
        mtv_thank = $(R.id.tv_thank);
        mim_head = $(R.id.im_head);
        mim_ms = $(R.id.im_ms);
        mim_phone = $(R.id.im_phone);
        mim_more = $(R.id.im_more);
        mim_phone.setOnClickListener(this);
        mim_ms.setOnClickListener(this);
        mim_return.setOnClickListener(this);
        mim_more.setOnClickListener(this);
        mtv_gopay.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gopay:
                // orderAllMoney holds the work, traffic and thank-you money from the info response.
                // It is null if tapped before the response arrives.
                Intent intent = new Intent(DotNonepayActivity.this, DotYetOrderMapActivity.class);
                // The order id and the total are the only extras the map screen receives.
                intent.putExtra("order_id", order_id);
                intent.putExtra("orderAllMoney", orderAllMoney);
                startActivity(intent);
                break;
            case R.id.im_return:
                finish();
                break;
            case R.id.im_more:
                // The popup is anchored under the tapped "more" icon.
                initPopWindow(v);
                break;
            case R.id.im_ms:
                LogUtils.e(TAG, "im_ms-----点击了-----");
                // userid and name belong to the order's creator, and both are null until the info
                // response is applied.
                RongIM.getInstance().startPrivateChat(this, userid, name);
                break;
            case R.id.im_phone:
                LogUtils.e(TAG, "im_phone------点击了-------");
                // ACTION_DIAL opens the dialer and needs no runtime permission. phone is null
                // until the order response arrives.
                if (TextUtils.isEmpty(phone)) {
                    break;
                }
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                break;
        }
    }

    /**
     * 更多操作的PopupWindow
     */
    private void initPopWindow(View anchorView) {
        // Inflated with a null parent, so the popup's size comes from the WRAP_CONTENT arguments
        // below.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_nonemore, null, false);
        RelativeLayout mrl_alter = contentView.findViewById(R.id.rl_alter);
        RelativeLayout mrl_dispost = contentView.findViewById(R.id.rl_call);
        // The last argument makes the popup focusable, so it takes key events and a touch outside
        // it dismisses it.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.anim.anim_pop);
        popupWindow.setTouchable(true);
        // Returning false passes every touch on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Older Android versions need a background drawable before outside touches can dismiss a
        // popup; a transparent one keeps that invisible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Offsets are in pixels: 170 left and 30 down from the anchor's lower-left corner.
        popupWindow.showAsDropDown(anchorView, -170, 30);
        mrl_alter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "mrl_service点击了---------------");
                Intent intent = new Intent(DotNonepayActivity.this, ServiceActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        // This row cancels nothing. It only shows a toast saying the order can no longer be
        // cancelled, then closes the popup.
        mrl_dispost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "mrl_call点击了---------------");
                Tostutils.showLong(DotNonepayActivity.this, "不能取消订单了");
                popupWindow.dismiss();
            }
        });
    }

    public void requestOrderMessage(String alc) {
        // Posts alc with the client id and name to /order/dian/info.<order_id>; order "88" gives
        // /order/dian/info.88. Results are used only in onSuccess.
        OkGo.<String>post(HttpUtil.host + "/order/dian/info." + order_id)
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
                        DotOrderMessagBean dotOrderMessagBean = gson.fromJson(s, DotOrderMessagBean.class);
                        // A nonzero code returns before any field or view is set. The screen then
                        // keeps its layout text, and orderAllMoney, phone, name and userid stay
                        // null.
                        if (dotOrderMessagBean.getCode() != 0) {
                            return;
                        }
                        // The whole sum (work, traffic and thank-you money) is kept for the payment screen.
                        orderAllMoney = BigDecimal.valueOf(dotOrderMessagBean.getData().getWork_fee()).add(BigDecimal.valueOf(dotOrderMessagBean.getData().getTraffic_fee())).add(BigDecimal.valueOf(dotOrderMessagBean.getData().getRedenvelope())).stripTrailingZeros().toPlainString();
                        mtv_location.setText(dotOrderMessagBean.getData().getTaddress());
                        name = dotOrderMessagBean.getData().getCreator().getNickname();
                        userid = String.valueOf(dotOrderMessagBean.getData().getCreator().getId());
                        phone = dotOrderMessagBean.getData().getCreator().getCall_mobile();
                        // A null note shows the fixed "no special requirements" text. Any other
                        // value is shown as it is.
                        if (dotOrderMessagBean.getData().getNote() == null) {
                            mtv_remark.setText("无特殊要求");
                        } else {
                            mtv_remark.setText(dotOrderMessagBean.getData().getNote());
                        }
                        // The bill number shown is the Intent's order_id, not a value from the
                        // response.
                        mtv_billnumber.setText(order_id);
                        // The thank-you line shows only when the red envelope amount is nonzero.
                        if (dotOrderMessagBean.getData().getRedenvelope() == 0) {
                            mtv_thank.setVisibility(View.GONE);
                        } else {
                            mtv_thank.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(dotOrderMessagBean.getData().getWorker().getHead_img())) {
                            Glide.with(DotNonepayActivity.this).load(dotOrderMessagBean.getData().getWorker().getHead_img()).into(mim_head);
                        }
                        // The leading "" makes the whole expression string concatenation. A sub
                        // type "X" with 3 workers and 2 days reads "X3人，工作2天，每天工作9小时". The nine
                        // hours is fixed text.
                        mtv_details.setText("" + dotOrderMessagBean.getData().getSub_wtype() + dotOrderMessagBean.getData().getWnum() + "人，工作" + dotOrderMessagBean.getData().getWdays() + "天，每天工作9小时");
                        LogUtils.e(TAG, "getWork_fee------getTraffic_fee------getRedenvelope---------" + Double.toString(dotOrderMessagBean.getData().getWork_fee()) + "----" + Integer.toString(dotOrderMessagBean.getData().getTraffic_fee()) + "----" + Double.toString(dotOrderMessagBean.getData().getRedenvelope()));
                        // The work fee, traffic fee and red envelope are summed in full, and the
                        // sum is shown with a leading minus. Example: 120.8 + 10 + 5 shows
                        // "-135.8".
                        mtv_paymoneyn.setText("-" + BigDecimal.valueOf(dotOrderMessagBean.getData().getWork_fee()).add(BigDecimal.valueOf(dotOrderMessagBean.getData().getTraffic_fee())).add(BigDecimal.valueOf(dotOrderMessagBean.getData().getRedenvelope())).stripTrailingZeros().toPlainString());
                        // begin_time is shown exactly as returned, with no formatting.
                        mtv_workertimek.setText(dotOrderMessagBean.getData().getBegin_time() + "");
                        // Only pay terms 0, 7 and 15 get text; any other value leaves the pay-time
                        // view as laid out.
                        if (dotOrderMessagBean.getData().getPay_days() == 0) {
                            mtv_paytime.setText("帮工结束立即支付");
                        } else if (dotOrderMessagBean.getData().getPay_days() == 7) {
                            mtv_paytime.setText("延后7天支付");
                        } else if (dotOrderMessagBean.getData().getPay_days() == 15) {
                            mtv_paytime.setText("延后15天支付");
                        }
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

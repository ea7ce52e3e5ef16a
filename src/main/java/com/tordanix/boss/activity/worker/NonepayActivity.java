/*
 * Shows the details of one order that has not been paid yet. On create it reads the stored "alc"
 * value and the "order_id" extra, binds the views, and posts one request for the order. When the
 * reply arrives, it fills the screen and stores the worker's name, id and phone and the order
 * total in fields. The click handlers read those fields, so they stay null until the reply has
 * been handled. The buttons can open the payment screen, dial the worker, start a RongIM private
 * chat, or show a small popup menu.
 */
package com.tordanix.boss.activity.worker;

import android.content.Intent;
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
import com.tordanix.boss.bean.OrderMessagBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import okhttp3.Call;
import okhttp3.Response;

import java.math.BigDecimal;

public class NonepayActivity extends BaseActivity {

    /**
     * Tapping it opens YetOrderMapActivity with the order id and the computed total.
     */
    private TextView mtv_gopay;

    private TextView mtv_details;
    private TextView mtv_remark;
    private TextView mtv_workertimek;
    private TextView mtv_paytime;
    private TextView mtv_location;
    private TextView mtv_namen;
    private TextView mtv_paymoneyn;
    private TextView mtv_billnumber;
    private TextView mtv_thank;
    private ImageView mim_return;
    private CircleImageView mim_head;
    private ImageView mim_ms;
    private ImageView mim_phone;
    private ImageView mim_more;
    /**
     * Worker nickname, worker id as text and call number, all filled from the order reply and read
     * by the dial and chat handlers.
     */
    private String name,phone,userid;
    /**
     * Sum of work fee, traffic fee and red envelope as a plain decimal string, null until the
     * reply arrives.
     */
    private String orderAllMoney;
    private String account;
    private String order_id;
    private String TAG = getClass().toString();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nonepay);

        Log.e(TAG, "执行了------------");
        // FLAG_TRANSLUCENT_STATUS and FLAG_TRANSLUCENT_NAVIGATION exist only from API 19.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // SPUtils returns "" when no "alc" value has been saved.
        account = (String) SPUtils.get(this, "alc", "");
        order_id = getIntent().getStringExtra("order_id");
        LogUtils.i(TAG, "order_id================" + order_id);
        Constant.initNUm = 1;
        initView();

        initData();
        // The argument becomes the "alc" form parameter, so an account of "abc" is sent as
        // "abc.4".
        requestOrderMessage(account + ".4");
    }

    @Override
    protected void initView() {
        mim_return = (ImageView) $(R.id.im_return);
        mtv_gopay = (TextView) $(R.id.tv_gopay);

        mtv_details = (TextView) $(R.id.tv_details);
        mtv_remark = (TextView) $(R.id.tv_remark);
        mtv_workertimek = (TextView) $(R.id.tv_workertime);
        mtv_paytime = (TextView) $(R.id.tv_paytime);

        mtv_location = (TextView) $(R.id.tv_location);
        mtv_namen = (TextView) $(R.id.tv_name);
        mtv_paymoneyn = (TextView) $(R.id.tv_paymoney);
        mtv_billnumber = (TextView) $(R.id.tv_billnumber);
        mtv_thank = (TextView) $(R.id.tv_thank);

        mim_head  = (CircleImageView) $(R.id.im_head);
        mim_ms = (ImageView) $(R.id.im_ms);
        mim_phone = (ImageView) $(R.id.im_phone);
        mim_more   = (ImageView) $(R.id.im_more);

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

            case R.id.im_return:
                finish();
                break;
            case R.id.tv_gopay:
                // orderAllMoney is still null if this is tapped before the order reply has
                // arrived.
                Intent in = new Intent(NonepayActivity.this, YetOrderMapActivity.class);
                in.putExtra("order_id", order_id);
                in.putExtra("orderAllMoney", orderAllMoney);
                startActivity(in);
                break;
            case R.id.im_phone:
                // ACTION_DIAL opens the dialer and needs no runtime permission.
                LogUtils.e(TAG,"im_phone------点击了-------");
                // The phone number is null before the reply arrives and may come back empty, so
                // the dialer is only opened when there is a number.
                if (TextUtils.isEmpty(this.phone)) {
                    break;
                }
                Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+this.phone));
                startActivity(phone);
                break;
            case R.id.im_ms:
                LogUtils.e(TAG, "im_ms-----点击了-----");
                    // userid and name come from the order reply.
                    RongIM.getInstance().startPrivateChat(NonepayActivity.this, userid, name);
                break;
            case R.id.im_more:
                initPopWindow(v);
                break;
        }
    }

    /**
     * Builds a new focusable popup each time the more icon is tapped. It is anchored below the
     * icon with a fixed offset of -170 px horizontally and 30 px down. One row opens
     * ServiceActivity. The other row only shows a toast saying the order can no longer be
     * cancelled. Both rows dismiss the popup after acting.
     */
    private void initPopWindow(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_nonemore, null, false);
        RelativeLayout mrl_service = (RelativeLayout) contentView.findViewById(R.id.rl_alter);
        RelativeLayout mrl_call = (RelativeLayout) contentView.findViewById(R.id.rl_call);
        // The last argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置动画效果
        popWindow.setAnimationStyle(R.anim.anim_pop);
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // A fully transparent background drawable; older platform versions need a non-null
        // background before a touch outside will dismiss the popup.
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.showAsDropDown(v, -170, 30);
        mrl_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "mrl_service点击了---------------");
                Intent mintent = new Intent(NonepayActivity.this, ServiceActivity.class);
                startActivity(mintent);
                popWindow.dismiss();
            }
        });
        mrl_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "mrl_call点击了---------------");
                Tostutils.showLong(NonepayActivity.this,"不能取消订单了");
                popWindow.dismiss();
            }

        });

    }

    /**
     * The id is sent as the "alc" parameter, and the order_id field forms the end of the URL path.
     * tag(this) lets OkGo requests be cancelled by this activity as the tag.
     */
    public void requestOrderMessage(String id) {

        PostRequest stringPostRequest = (PostRequest) OkGo.post(HttpUtil.host + "/order/bang/info." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", id);


        stringPostRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gsone = new Gson();
                OrderMessagBean order_message = gsone.fromJson(s, OrderMessagBean.class);

                // BigDecimal.valueOf avoids binary double error, so 0.1 + 0.2 + 0 gives "0.3".
                // stripTrailingZeros plus toPlainString keeps whole sums without exponents: 100.0
                // becomes "100", not "1E+2".
                orderAllMoney = BigDecimal.valueOf(order_message.getData().getWork_fee()).add(BigDecimal.valueOf(order_message.getData().getTraffic_fee())).add(BigDecimal.valueOf(order_message.getData().getRedenvelope())).stripTrailingZeros().toPlainString();
                mtv_location.setText(order_message.getData().getTaddress());
                name = order_message.getData().getWorker().getNickname();
                userid = String.valueOf(order_message.getData().getWorker().getId());
                phone = order_message.getData().getWorker().getCall_mobile();

                // A null note shows the fixed "no special requirements" text.
                if (order_message.getData().getNote() == null) {
                    mtv_remark.setText("无特殊要求");
                } else {
                    mtv_remark.setText(order_message.getData().getNote().toString());
                }
                mtv_billnumber.setText(order_id);
                // The thank-you label is shown only when the red envelope is non-zero.
                if (order_message.getData().getRedenvelope() == 0) {
                    mtv_thank.setVisibility(View.GONE);
                } else {
                    mtv_thank.setVisibility(View.VISIBLE);
                }
                // The avatar is loaded only for a non-null, non-empty URL; otherwise the view
                // keeps its layout image.
                if(order_message.getData().getWorker().getHead_img()!=null&&!order_message.getData().getWorker().getHead_img().isEmpty())
                Glide.with(NonepayActivity.this).load(order_message.getData().getWorker().getHead_img()).into(mim_head);
                mtv_namen.setText(order_message.getData().getWorker().getNickname());

                // Work types 1 to 6 pick the trade name: carpenter, mason, rebar worker,
                // scaffolder, plumber-electrician, welder. Example: type 2, wnum 3, wdays 5 gives
                // "泥工3人，工作5天，每天工作9小时". Any other type leaves the text as it was.
                if (order_message.getData().getWtype() == 1) {
                    mtv_details.setText("木工" + order_message.getData().getWnum() + "人，工作" + order_message.getData().getWdays() + "天，每天工作9小时");
                } else if (order_message.getData().getWtype() == 2) {
                    mtv_details.setText("泥工" + order_message.getData().getWnum() + "人，工作" + order_message.getData().getWdays() + "天，每天工作9小时");
                } else if (order_message.getData().getWtype() == 3) {
                    mtv_details.setText("钢筋工" + order_message.getData().getWnum() + "人，工作" + order_message.getData().getWdays() + "天，每天工作9小时");
                } else if (order_message.getData().getWtype() == 4) {
                    mtv_details.setText("架子工" + order_message.getData().getWnum() + "人，工作" + order_message.getData().getWdays() + "天，每天工作9小时");
                } else if (order_message.getData().getWtype() == 5) {
                    mtv_details.setText("水电工" + order_message.getData().getWnum() + "人，工作" + order_message.getData().getWdays() + "天，每天工作9小时");
                } else if (order_message.getData().getWtype() == 6) {
                    mtv_details.setText("电焊工" + order_message.getData().getWnum() + "人，工作" + order_message.getData().getWdays() + "天，每天工作9小时");
                }
                // The fees are summed in full. For example, 300.8 + 20 + 5 is shown as
                // "-325.8".
                LogUtils.e(TAG, "getWork_fee------getTraffic_fee------getRedenvelope---------" + Double.toString(order_message.getData().getWork_fee()) + "----" + Integer.toString(order_message.getData().getTraffic_fee()) + "----" + Double.toString(order_message.getData().getRedenvelope()));
                // This is the same sum as orderAllMoney, shown with a leading minus sign.
                mtv_paymoneyn.setText("-" + BigDecimal.valueOf(order_message.getData().getWork_fee()).add(BigDecimal.valueOf(order_message.getData().getTraffic_fee())).add(BigDecimal.valueOf(order_message.getData().getRedenvelope())).stripTrailingZeros().toPlainString());

                // begin_time is shown as its raw value, with no date formatting.
                mtv_workertimek.setText(String.valueOf(order_message.getData().getBegin_time()));

                // Only pay_days values of 0, 7 and 15 set a text: pay at once, or pay 7 or 15 days
                // later. Other values leave the view as it was.
                if (order_message.getData().getPay_days() == 0) {
                    mtv_paytime.setText("帮工结束立即支付");
                } else if (order_message.getData().getPay_days() == 7) {
                    mtv_paytime.setText("延后7天支付");
                } else if (order_message.getData().getPay_days() == 15) {
                    mtv_paytime.setText("延后15天支付");
                }
                LogUtils.e(TAG, "----requestOrderMessage--onSuccess---s---" + s + "---response----" + response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failure is only logged, so every view keeps its layout defaults.
                super.onError(call, response, e);
                LogUtils.e(TAG, "------onError------");
            }
        });
    }
}

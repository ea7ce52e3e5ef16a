/*
 * Shows a short notice screen for one order event and then sends the user on to an order or
 * evaluation screen. The event details (order id, type, p, otype and content) arrive as intent
 * extras. onCreate binds the views, reads the extras and passes the event type to whichever static
 * listener matches otype. It then posts a request for order details, whose comment_status later
 * steers the evaluation branches, and starts a five-second countdown. When the countdown ends or
 * the main button is tapped, the code routes first on otype and then on type, opens a screen with
 * order_id and closes itself. Shared state lives in Constant (oTye, status, isList) and in the two
 * static listener fields.
 */
package com.tordanix.receiver;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.activity.BossActivity;
import com.tordanix.boss.activity.worker.LookEvaluateActivity;
import com.tordanix.boss.activity.worker.OrderBillActivity;
import com.tordanix.boss.activity.worker.SendOrderActivity;
import com.tordanix.boss.bean.OrderMessagBean;
import com.tordanix.boss.dotwork.activity.ContractorOrderBillActivity;
import com.tordanix.boss.dotwork.activity.DotLookEvaluateActivity;
import com.tordanix.boss.dotwork.activity.DotOrderBillActivity;
import com.tordanix.boss.dotwork.activity.DotWorkerLookEvaluateActivity;
import com.tordanix.boss.dotwork.activity.TopLookEvaluateActivity;
import com.tordanix.boss.dotwork.activity.TopOrderBillActivity;
import com.tordanix.boss.dotwork.activity.TopWorkerLookEvaluateActivity;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.worker.activity.WorkerLookEvaluateActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Activity shown as a dialog that handles its own clicks, so one onClick receives the main button,
 * both extra buttons and the close icon.
 */
public class DialogActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Message text view; initData fills it with the content extra for every known type, except
     * type 8 when Constant.status is not 1.
     */
    private TextView tv_mydialog_content;
    /**
     * These four images and mim_head_evaluate are switched only through setPhoto, which makes at
     * most one of them visible for each event type.
     */
    private ImageView mim_head_workerfinsh;
    private ImageView mim_head_workercandel;
    private ImageView mim_head_bossfinsh;
    private ImageView mim_head_bosscancel;
    /**
     * Main action button; tapping it runs the same otype/type routing as the timer, but only for
     * otype "1" and "2".
     */
    private Button bt_dialog_click;//点击
    /**
     * Lookup from a simple class name string to an activity class; onCreate puts two entries in
     * it.
     */
    private Map<String, Class> mMap;
    /**
     * Log tag taken from the runtime class's simple name, so it reads "DialogActivity" unless the
     * class is subclassed.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * All four are raw intent extras, kept as strings and compared with TextUtils.equals, so a
     * missing extra is null and matches no branch; p is the only one parsed as an integer, in
     * onFinish.
     */
    private String type, p, content, otype;
    /**
     * Static, so the field outlives any single dialog and holds whatever listener was set last;
     * initData uses it only when otype is "1".
     */
    private static OrderInterface orderInterface;
    /**
     * Static listener used by initData for every otype other than "1", including a missing otype.
     */
    private static DotOrderInterface dotOrderInterface;
    //计时器文字显示
    private TextView mtv_dialog_click;
    private ImageView mim_head_evaluate;
    /**
     * Container and two buttons whose clicks only log; no branch here changes their visibility.
     */
    private View ll_bt;
    private Button mbt_cancle;
    private Button mbt_sure;
    /**
     * Set true in onCreate and cleared on the first timer tick.
     */
    private boolean isbofang = false;
    /**
     * Read from the "orderId" extra; it is appended to the request URL and forwarded to every
     * target screen as "order_id".
     */
    private String order_id;
    /**
     * Filled asynchronously from the order detail response and read only by the type 9 branches of
     * onFinish; it keeps its default of 0 if no response has arrived within the five seconds.
     */
    private int comment_status;
    /**
     * Value read from SPUtils under the key "alc", with "" as the default; ".4" is appended to it
     * before it is sent.
     */
    private String alc;
    /**
     * Kept in a field so onDestroy can cancel it; without that, onFinish could try to route after
     * the screen is gone.
     */
    private CountDownTimer countDownTimer;

    /**
     * The order of steps matters: views must be bound before initData writes to them, and order_id
     * must be read before the request URL is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up in initView; findViewById returns null for a
        // missing id and the first setVisibility or setText call would then throw.
        setContentView(R.layout.activity_dialog);
        LogUtils.e(TAG, "DialogActivity---执行了------");
        // Cast to String because SPUtils.get returns the stored value as an Object typed by the
        // default passed in.
        alc = (String) SPUtils.get(this, "alc", "");
        isbofang = true;
        // Created fresh for each dialog instance.
        mMap = new HashMap<>();//存放class 的hashMap
        mMap.put("SendOrderActivity", SendOrderActivity.class);//发单
        mMap.put("OrderBillActivity", OrderBillActivity.class);

        //初始化控件
        initView();
        // Reads the extras, notifies the listener and sets the visuals; order_id must be set here
        // before the request below uses it.
        initData();
        // Constant.oTye must hold an integer string or parseInt throws; values other than 1 and 2
        // send no request, so comment_status stays 0.
        if (Integer.parseInt(Constant.oTye)==1){
            // With alc "x" and order_id "42", this posts alc="x.4" to HttpUtil.host +
            // "/order/bang/info.42".
            requestBossBillMessage(alc + ".4","/order/bang/info.");
        }else if (Integer.parseInt(Constant.oTye)==2){//点工
            requestBossBillMessage(alc + ".4","/order/dian/info.");
        }
        // Started last because setVoice reads type and onFinish reads p, otype and order_id, all
        // of which initData sets.
        setTime();
    }
    /**
     * Plays the sound chosen by type, then counts down five seconds and routes or closes the
     * dialog when the count ends.
     */
    private void setTime() {
        //根据类型选择语音
        setVoice();
        // Five-second total with one-second ticks, giving roughly five ticks before onFinish.
        countDownTimer = new CountDownTimer(5000, 1000) {
            //                       总时间    间隔时间
            @Override
            public void onTick(long millisUntilFinished) {
                // Only the first tick sees true; every later tick leaves the flag false.
                if (isbofang) {
                    isbofang = false;
                }
                // Integer division rounds down, so a tick with 4990 ms left shows "(4s)".
                mtv_dialog_click.setText("我知道了 (" + millisUntilFinished / 1000 + "s)");

            }

            // Runs on the main thread once the five seconds are up, unless cancel() in onDestroy
            // stopped the timer first.
            @Override
            public void onFinish() {
                // A tap may already have closed the dialog; its onDestroy can come later.
                if (isFinishing()) {
                    return;
                }
                // p must be an integer string here or parseInt throws. Worked cases: p 1 reaches
                // the routing block whatever Constant.status is; p 2 with status 0 also routes; p
                // 2 with status 1 reaches the final else and just closes.
                if ((Integer.parseInt(p) == 4 && Constant.status != 1)) {
                    DialogActivity.this.finish();
                } else if (Integer.parseInt(p) == 1 || Constant.status == 0) {
                    // In the routing block, otype picks the target family and type picks the
                    // branch; an otype/type pair with no branch leaves the dialog open until the
                    // user closes it.
                    if (TextUtils.equals(otype, "1")) {
                        // Type 1 closes without opening any screen.
                        if (TextUtils.equals(type, "1")) {//抢定单成功
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "2")) {//支付成功
                            // For otype "1", every type from 2 to 11 except 9 opens
                            // OrderBillActivity for this order and then closes the dialog.
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----2-----");
                            tv_mydialog_content.setText(content);
                            Intent intent4 = new Intent(DialogActivity.this, OrderBillActivity.class);
                            // The receiving screen reads the id under "order_id", not the
                            // "orderId" key this activity was started with.
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "4")) {//确认搞定
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            tv_mydialog_content.setText(content);
                            Intent intent4 = new Intent(DialogActivity.this, OrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "6")) {//工人确认接单
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            tv_mydialog_content.setText(content);
                            Intent intent4 = new Intent(DialogActivity.this, OrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "5")) {//发布定单
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            tv_mydialog_content.setText(content);
                            Intent intent4 = new Intent(DialogActivity.this, OrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "7")) {//取消订单
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            tv_mydialog_content.setText(content);
                            Intent intent4 = new Intent(DialogActivity.this, OrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "8")) {//结算
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            Intent intent4 = new Intent(DialogActivity.this, OrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "9")) {//猴赛雷
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            if (TextUtils.equals(p, "4")) {
                                if (comment_status == 2 || comment_status == 3) {
                                    Intent intent4 = new Intent(DialogActivity.this, LookEvaluateActivity.class);
                                    intent4.putExtra("order_id", order_id);
                                    startActivity(intent4);
                                }
                            } else if (TextUtils.equals(p, "1")) {
                                if (comment_status == 1 || comment_status == 3) {
                                    Intent intent4 = new Intent(DialogActivity.this, WorkerLookEvaluateActivity.class);
                                    intent4.putExtra("order_id", order_id);
                                    startActivity(intent4);
                                }
                            }
                            // Closes whether or not an evaluation screen was started.
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "10")) {//结算
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            Intent intent4 = new Intent(DialogActivity.this, OrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "11")) {//结算
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            Intent intent4 = new Intent(DialogActivity.this, OrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "3")) {//修改支付状态
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            Intent intent4 = new Intent(DialogActivity.this, OrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        }
                    } else if (TextUtils.equals(otype, "2")) {
                        if (TextUtils.equals(type, "2")) {//支付成功
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----2-----");
                            tv_mydialog_content.setText(content);
                            Intent intent4 = new Intent(DialogActivity.this, DotOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "4")) {//确认搞定
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            tv_mydialog_content.setText(content);
                            Intent intent4 = new Intent(DialogActivity.this, DotOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "6")) {//工人确认接单
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            tv_mydialog_content.setText(content);
                            Intent intent4 = new Intent(DialogActivity.this, DotOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "5")) {//发布定单
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            tv_mydialog_content.setText(content);
                            Intent intent4 = new Intent(DialogActivity.this, DotOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "7")) {//取消订单
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            Intent intent4 = new Intent(DialogActivity.this, DotOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            tv_mydialog_content.setText(content);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "8")) {//结算
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            Intent intent4 = new Intent(DialogActivity.this, DotOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "9")) {//猴赛雷
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            if (TextUtils.equals(p, "4")) {
                                if (comment_status == 2 || comment_status == 3) {
                                    Intent intent4 = new Intent(DialogActivity.this, DotLookEvaluateActivity.class);
                                    intent4.putExtra("order_id", order_id);
                                    startActivity(intent4);
                                }
                            } else if (TextUtils.equals(p, "1")) {
                                if (comment_status == 1 || comment_status == 3) {
                                    Intent intent4 = new Intent(DialogActivity.this, DotWorkerLookEvaluateActivity.class);
                                    intent4.putExtra("order_id", order_id);
                                    startActivity(intent4);
                                }
                            }
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "10")) {//结算
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            Intent intent4 = new Intent(DialogActivity.this, DotOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "11")) {//结算
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            Intent intent4 = new Intent(DialogActivity.this, DotOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "3")) {//修改支付状态
                            // Unlike the other branches, type 3 here leaves Constant.isList
                            // unchanged before opening the bill screen.
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            Intent intent4 = new Intent(DialogActivity.this, DotOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        }
                    } else if (TextUtils.equals(otype, "3")) {
                        if (TextUtils.equals(type, "2")) {//支付成功
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----2-----");
                            tv_mydialog_content.setText(content);
                            Intent intent4 = new Intent(DialogActivity.this, ContractorOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "4")) {//确认搞定
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            tv_mydialog_content.setText(content);
                            Intent intent4 = new Intent(DialogActivity.this, ContractorOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "6")) {//工人确认接单
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            tv_mydialog_content.setText(content);
                            Intent intent4 = new Intent(DialogActivity.this, ContractorOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "5")) {//发布定单
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            tv_mydialog_content.setText(content);
                            Intent intent4 = new Intent(DialogActivity.this, ContractorOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "7")) {//取消订单
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            Intent intent4 = new Intent(DialogActivity.this, ContractorOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            tv_mydialog_content.setText(content);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "8")) {//结算
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            Intent intent4 = new Intent(DialogActivity.this, ContractorOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "9")) {//猴赛雷
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            if (TextUtils.equals(p, "4")) {
                                if (comment_status == 2 || comment_status == 3) {
                                    Intent intent4 = new Intent(DialogActivity.this, DotLookEvaluateActivity.class);
                                    intent4.putExtra("order_id", order_id);
                                    startActivity(intent4);
                                }
                            } else if (TextUtils.equals(p, "1")) {
                                if (comment_status == 1 || comment_status == 3) {
                                    Intent intent4 = new Intent(DialogActivity.this, DotWorkerLookEvaluateActivity.class);
                                    intent4.putExtra("order_id", order_id);
                                    startActivity(intent4);
                                }
                            }
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "10")) {//结算
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            Intent intent4 = new Intent(DialogActivity.this, ContractorOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "11")) {//结算
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            Intent intent4 = new Intent(DialogActivity.this, ContractorOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "3")) {//修改支付状态
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            Intent intent4 = new Intent(DialogActivity.this, ContractorOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        }
                    } else if (TextUtils.equals(otype, "5")) {
                        if (TextUtils.equals(type, "1")) {//抢定单成功
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "2")) {//支付成功
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----2-----");
                            tv_mydialog_content.setText(content);
                            Intent intent4 = new Intent(DialogActivity.this, TopOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "4")) {//确认搞定
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            tv_mydialog_content.setText(content);
                            Intent intent4 = new Intent(DialogActivity.this, TopOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "6")) {//工人确认接单
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            tv_mydialog_content.setText(content);
                            Intent intent4 = new Intent(DialogActivity.this, TopOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "5")) {//发布定单
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            tv_mydialog_content.setText(content);
                            Intent intent4 = new Intent(DialogActivity.this, TopOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "7")) {//取消订单
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            tv_mydialog_content.setText(content);
                            Intent intent4 = new Intent(DialogActivity.this, TopOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "8")) {//结算
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            Intent intent4 = new Intent(DialogActivity.this, TopOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "9")) {//猴赛雷
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            if (TextUtils.equals(p, "4")) {
                                if (comment_status == 2 || comment_status == 3) {
                                    Intent intent4 = new Intent(DialogActivity.this, TopLookEvaluateActivity.class);
                                    intent4.putExtra("order_id", order_id);
                                    startActivity(intent4);
                                }
                            } else if (TextUtils.equals(p, "1")) {
                                if (comment_status == 1 || comment_status == 3) {
                                    Intent intent4 = new Intent(DialogActivity.this, TopWorkerLookEvaluateActivity.class);
                                    intent4.putExtra("order_id", order_id);
                                    startActivity(intent4);
                                }
                            }
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "10")) {//结算
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            Intent intent4 = new Intent(DialogActivity.this, TopOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "11")) {//结算
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            Intent intent4 = new Intent(DialogActivity.this, TopOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        } else if (TextUtils.equals(type, "3")) {//修改支付状态
                            Constant.isList = false;//隐藏
                            LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                            Intent intent4 = new Intent(DialogActivity.this, TopOrderBillActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                            DialogActivity.this.finish();
                        }
                    }

                } else {
                    // Reached when neither outer test on p and Constant.status holds; the dialog
                    // closes with no navigation.
                    DialogActivity.this.finish();
                }


            }
        }.start();

    }

    /**
     * Replaces the shared static listener that initData notifies for otype "1"; passing null means
     * later dialogs only log that it is missing.
     */
    public static void setOrderListener(OrderInterface orderInterface1) {
        orderInterface = orderInterface1;
    }

    /**
     * Replaces the shared static listener that initData notifies for every otype other than "1".
     */
    public static void setDotOrderListener(DotOrderInterface orderInterface1) {
        dotOrderInterface = orderInterface1;
    }

    //设定语音
    private void setVoice() {
        if (TextUtils.equals(type, "1")) {//抢定单成功
            setmuisc("a");
        } else if (TextUtils.equals(type, "2")) {//支付成功
            setmuisc("b");
        } else if (TextUtils.equals(type, "4")) {//确认搞定
            setmuisc("d");
        } else if (TextUtils.equals(type, "6")) {//工人确认接单
            setmuisc("f");
        } else if (TextUtils.equals(type, "5")) {//发布定单
            setmuisc("e");
        } else if (TextUtils.equals(type, "7")) {//取消订单
            setmuisc("fb");
        } else if (TextUtils.equals(type, "8")) {//结算开始计时
            setmuisc("h");
        } else if (TextUtils.equals(type, "9")) {
            setmuisc("i");
        } else if (TextUtils.equals(type, "3")) {
            setmuisc("cb");
        }

    }

    /**
     * Copies the extras into fields, tells the matching static listener which event arrived, then
     * sets the image and text for that event type.
     */
    private void initData() {
        // The incoming key is "orderId"; if it is absent, order_id stays null and the URL and
        // forwarded extra carry null.
        order_id = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");
        p = getIntent().getStringExtra("p");//"p":1.boss端， 4.worker 端
        otype = getIntent().getStringExtra("otype");//"otype":1.抢单,2：点工 3.承包 4.安全宝 5:置顶
        content = getIntent().getStringExtra("content");//"content":消息内容
        LogUtils.e(TAG, "type-------------" + type);
        // The two branches set the same visuals; they differ only in which static listener
        // receives refreshData.
        if (TextUtils.equals(otype, "1")) {
            if (!TextUtils.isEmpty(type)) {
                // refreshData is called only when type is non-empty and a listener is registered;
                // otherwise the case is only logged.
                if (orderInterface != null)
                    orderInterface.refreshData(type);
                else {
                    LogUtils.e(TAG, "OrderInterface======null");
                }
            } else {
                LogUtils.e(TAG, "type-------------" + type);
            }
            if (TextUtils.equals(type, "2")) {//支付成功
                // The arguments are, in order, workerfinsh, workercandel, bossfinsh, bosscancel
                // and evaluate, so this call shows only the bossfinsh image.
                setPhoto(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                tv_mydialog_content.setText(content);
            } else if (TextUtils.equals(type, "3")) {//不支付
                LogUtils.e(TAG, "----0000000---p000--" + p);
                // Type 3 picks its image by p: "4" shows bosscancel and "1" shows workercandel;
                // any other p changes no image but still sets the text.
                if (TextUtils.equals(p, "4")) {//不支付
                    LogUtils.e(TAG, "----11111111111");
                    setPhoto(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
                } else if (TextUtils.equals(p, "1")) {//不支付
                    LogUtils.e(TAG, "----2222222222");
                    setPhoto(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                }
                tv_mydialog_content.setText(content);
            } else if (TextUtils.equals(type, "4")) {//确认搞定
                setPhoto(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                tv_mydialog_content.setText(content);
            } else if (TextUtils.equals(type, "5")) {
                setPhoto(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                tv_mydialog_content.setText(content);
            } else if (TextUtils.equals(type, "6")) {//工人确认接单
                setPhoto(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                tv_mydialog_content.setText(content);
            } else if (TextUtils.equals(type, "7")) {
                setPhoto(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                tv_mydialog_content.setText(content);
            } else if (TextUtils.equals(type, "8")) {//结算开始计时
                // When Constant.status is not 1, type 8 leaves both the images and the text as the
                // layout defines them.
                if (Constant.status == 1) {//status=1非雇主，0雇主
                    setPhoto(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                    tv_mydialog_content.setText(content);
                }
            } else if (TextUtils.equals(type, "9")) {//猴赛雷
                setPhoto(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                tv_mydialog_content.setText(content);
            } else if (TextUtils.equals(type, "10")) {//结算自动拨打
                setPhoto(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                tv_mydialog_content.setText(content);
            } else if (TextUtils.equals(type, "11")) {
                setPhoto(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                tv_mydialog_content.setText(content);
            }
        } else {
            // This branch covers every otype other than "1", including a missing one, so
            // dotOrderInterface is notified for otypes 2, 3, 5 and null alike.
            if (!TextUtils.isEmpty(type)) {
                if (dotOrderInterface != null)
                    dotOrderInterface.refreshData(type);
                else {
                    LogUtils.e(TAG, "dotOrderInterface======null");
                }
            } else {
                LogUtils.e(TAG, "type-------------" + type);
            }
            if (TextUtils.equals(type, "2")) {//支付成功
                setPhoto(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                tv_mydialog_content.setText(content);
            } else if (TextUtils.equals(type, "3")) {//不支付
                LogUtils.e(TAG, "----0000000---p--" + p);
                if (TextUtils.equals(p, "4")) {//不支付
                    LogUtils.e(TAG, "----3333333");
                    setPhoto(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
                } else if (TextUtils.equals(p, "1")) {//不支付
                    LogUtils.e(TAG, "----44444444444");
                    setPhoto(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                }
                tv_mydialog_content.setText(content);
            } else if (TextUtils.equals(type, "4")) {//确认搞定
                setPhoto(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                tv_mydialog_content.setText(content);
            } else if (TextUtils.equals(type, "5")) {
                setPhoto(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                tv_mydialog_content.setText(content);
            } else if (TextUtils.equals(type, "6")) {//工人确认接单
                setPhoto(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                tv_mydialog_content.setText(content);
            } else if (TextUtils.equals(type, "7")) {
                setPhoto(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                tv_mydialog_content.setText(content);
            } else if (TextUtils.equals(type, "8")) {//结算开始计时
                if (Constant.status == 1) {//status=1非雇主，0雇主
                    setPhoto(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                    tv_mydialog_content.setText(content);
                }
            } else if (TextUtils.equals(type, "9")) {//猴赛雷
                setPhoto(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                tv_mydialog_content.setText(content);
            } else if (TextUtils.equals(type, "10")) {
                setPhoto(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                tv_mydialog_content.setText(content);
            } else if (TextUtils.equals(type, "11")) {
                setPhoto(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                tv_mydialog_content.setText(content);
            }
        }
    }

    /**
     * Binds the views by id and attaches this activity as click listener to the main button, both
     * extra buttons and the close icon.
     */
    private void initView() {
        tv_mydialog_content = (TextView) findViewById(R.id.tv_dialog_content);
        mim_head_workerfinsh = (ImageView) findViewById(R.id.im_head_workerfinsh);
        mim_head_workercandel = (ImageView) findViewById(R.id.im_head_workercandel);
        mim_head_bossfinsh = (ImageView) findViewById(R.id.im_head_bossfinsh);
        mim_head_bosscancel = (ImageView) findViewById(R.id.im_head_bosscancel);
        mim_head_evaluate = (ImageView) findViewById(R.id.im_head_evaluate);
        bt_dialog_click = (Button) findViewById(R.id.bt_dialog_click);
        ll_bt = findViewById(R.id.ll_bt);
        mbt_cancle = (Button) findViewById(R.id.bt_cancle);
        mbt_sure = (Button) findViewById(R.id.bt_sure);
        mtv_dialog_click = (TextView) findViewById(R.id.tv_dialog_click);
        bt_dialog_click.setOnClickListener(this);
        mbt_cancle.setOnClickListener(this);
        mbt_sure.setOnClickListener(this);
        // The close icon is not kept in a field; its only role is its click, handled in onClick.
        findViewById(R.id.iv_dialog_delete).setOnClickListener(this);
    }

    // 播放 assets 中对应名称的 mp3 提示音
    private void setmuisc(String soundName) {
        LogUtils.e(TAG, "播放声音方法走了----------------");
        AssetFileDescriptor fileDescriptor;
        try {
            LogUtils.e(TAG, "isPlaying--------0---------");
            // openFd works only on assets stored uncompressed in the package; otherwise it throws
            // an IOException, which the catch below handles.
            fileDescriptor = this.getResources().getAssets().openFd(soundName + ".mp3");
            // A new player is created on each call, so isPlaying() is false and the else branch
            // always runs.
            MediaPlayer mediaPlayer = new MediaPlayer();
            if (mediaPlayer.isPlaying()) {
                LogUtils.e(TAG, "isPlaying--------1---------");
                mediaPlayer.stop();
            } else {
                LogUtils.e(TAG, "isPlaying--------2---------");
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                        fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                // The player does not need the descriptor kept open once setDataSource has
                // returned, so it is closed right away.
                fileDescriptor.close();
                // Frees the player's native resources once playback ends; nothing else holds a
                // reference to it.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                // prepare() is synchronous and blocks the main thread while the short asset is
                // loaded.
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        } catch (IOException e) {
            // Any IOException from openFd, setDataSource or prepare ends up here; the sound is
            // skipped.
            LogUtils.e(TAG, "eeee---------" + e.getMessage());
            e.printStackTrace();
        }

    }
    /**
     * Posts alc and the Constant client id and name to HttpUtil.host + url + order_id, then stores
     * the returned comment_status; url must end where the order id begins, as "/order/bang/info."
     * does.
     */
    public void requestBossBillMessage(String alc,String url) {
        // With url "/order/dian/info." and order_id "7", the target is HttpUtil.host +
        // "/order/dian/info.7".
        PostRequest postRequest = OkGo.post(HttpUtil.host + url + order_id).tag(this)
                .cacheKey("beginWorkrKey")            //设置当前请求的缓存key
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", alc, new boolean[0])
                .params("client_id", Constant.phoneID, new boolean[0])
                .params("client_name", Constant.phoneName, new boolean[0]);

        // The call is asynchronous, so onFinish may run before or after comment_status is filled
        // in.
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                try {
                    // Parses the whole body as an OrderMessagBean; malformed JSON, or a null data
                    // section when its getters are called, throws into the catch below.
                    OrderMessagBean orderMessagBean = gson.fromJson(s, OrderMessagBean.class);
                    OrderMessagBean.DataBean data = orderMessagBean.getData();
                    data.getRedenvelope();
                    LogUtils.e(TAG, "--requestBossBillMessage----onSuccess---s---" + s + "---response----" + response);
                    // This is the only write to comment_status, read later by the type 9 branches
                    // of onFinish.
                    comment_status = data.getComment_status();
                } catch (Exception e) {
                    // Any parse or null failure hands over to ActivityUtils.skipActivity with
                    // BossActivity instead of updating comment_status.
                    ActivityUtils.skipActivity(DialogActivity.this, BossActivity.class);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.e(TAG, "----requestBossBillMessage------onError---response---" + response);
            }
        });


    }

    /**
     * Sets the visibility of each of the five header images, in the order they are passed.
     */
    private void setPhoto(int workerfinsh, int workercandel, int bossfinsh, int bosscancel, int evaluate) {
        mim_head_workerfinsh.setVisibility(workerfinsh);
        mim_head_workercandel.setVisibility(workercandel);
        mim_head_bossfinsh.setVisibility(bossfinsh);
        mim_head_bosscancel.setVisibility(bosscancel);
        mim_head_evaluate.setVisibility(evaluate);

    }

    /**
     * Handles taps. The main button routes like the timer, but only for otype "1" and "2" and
     * without the p/status or comment_status checks; the other buttons only log, and the close
     * icon finishes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_dialog_click://点击按钮
                LogUtils.i(TAG, "bt_dialog_click-------点击了---------");
                // For otype "1", types 2 to 11 other than 3 and 9 open OrderBillActivity with
                // order_id and close.
                if (TextUtils.equals(otype, "1")) {//抢单
                    if (TextUtils.equals(type, "2")) {//支付成功
                        Constant.isList = false;//隐藏
                        LogUtils.i(TAG, "OrderBillActivity-------跳转了----2-----");
                        tv_mydialog_content.setText(content);
                        Intent intent4 = new Intent(this, OrderBillActivity.class);
                        intent4.putExtra("order_id", order_id);
                        startActivity(intent4);
                        finish();
                    } else if (TextUtils.equals(type, "4")) {//确认搞定
                        Constant.isList = false;//隐藏
                        LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                        tv_mydialog_content.setText(content);
                        Intent intent4 = new Intent(this, OrderBillActivity.class);
                        intent4.putExtra("order_id", order_id);
                        startActivity(intent4);
                        finish();
                    } else if (TextUtils.equals(type, "6")) {//工人确认接单
                        Constant.isList = false;//隐藏
                        LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                        tv_mydialog_content.setText(content);
                        Intent intent4 = new Intent(this, OrderBillActivity.class);
                        intent4.putExtra("order_id", order_id);
                        startActivity(intent4);
                        finish();
                    } else if (TextUtils.equals(type, "5")) {//发布定单
                        Constant.isList = false;//隐藏
                        LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                        tv_mydialog_content.setText(content);
                        Intent intent4 = new Intent(this, OrderBillActivity.class);
                        intent4.putExtra("order_id", order_id);
                        startActivity(intent4);
                        finish();
                    } else if (TextUtils.equals(type, "7")) {//取消订单
                        Constant.isList = false;//隐藏
                        LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                        tv_mydialog_content.setText(content);
                        Intent intent4 = new Intent(this, OrderBillActivity.class);
                        intent4.putExtra("order_id", order_id);
                        startActivity(intent4);
                        finish();
                    } else if (TextUtils.equals(type, "8")) {//结算
                        Constant.isList = false;//隐藏
                        LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                        Intent intent4 = new Intent(this, OrderBillActivity.class);
                        intent4.putExtra("order_id", order_id);
                        startActivity(intent4);
                        finish();
                    } else if (TextUtils.equals(type, "9")) {//猴赛雷
                        Constant.isList = false;//隐藏
                        LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                        // Unlike onFinish, a tap opens the evaluation screen for p "4" or "1"
                        // without looking at comment_status.
                        if (TextUtils.equals(p, "4")) {
                            Intent intent4 = new Intent(this, LookEvaluateActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                        } else if (TextUtils.equals(p, "1")) {
                            Intent intent4 = new Intent(this, WorkerLookEvaluateActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                        }
                        finish();
                    } else if (TextUtils.equals(type, "10")) {//结算自动拨打
                        Constant.isList = false;//隐藏
                        LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                        Intent intent4 = new Intent(this, OrderBillActivity.class);
                        intent4.putExtra("order_id", order_id);
                        startActivity(intent4);
                        finish();
                    } else if (TextUtils.equals(type, "11")) {
                        Constant.isList = false;//隐藏
                        LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                        Intent intent4 = new Intent(this, OrderBillActivity.class);
                        intent4.putExtra("order_id", order_id);
                        startActivity(intent4);
                        finish();
                    } else if (TextUtils.equals(type, "3")) {//修改支付状态
                        LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                        // Type 3 closes the dialog on a tap without opening any screen.
                        finish();
                    }
                } else if (TextUtils.equals(otype, "2")) {//点工
                    if (TextUtils.equals(type, "2")) {//支付成功
                        Constant.isList = false;//隐藏
                        LogUtils.i(TAG, "OrderBillActivity-------跳转了----2-----");
                        tv_mydialog_content.setText(content);
                        Intent intent4 = new Intent(this, DotOrderBillActivity.class);
                        intent4.putExtra("order_id", order_id);
                        startActivity(intent4);
                        finish();
                    } else if (TextUtils.equals(type, "4")) {//确认搞定
                        Constant.isList = false;//隐藏
                        LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                        tv_mydialog_content.setText(content);
                        Intent intent4 = new Intent(this, DotOrderBillActivity.class);
                        intent4.putExtra("order_id", order_id);
                        startActivity(intent4);
                        finish();
                    } else if (TextUtils.equals(type, "6")) {//工人确认接单
                        Constant.isList = false;//隐藏
                        LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                        tv_mydialog_content.setText(content);
                        Intent intent4 = new Intent(this, DotOrderBillActivity.class);
                        intent4.putExtra("order_id", order_id);
                        startActivity(intent4);
                        finish();
                    } else if (TextUtils.equals(type, "5")) {//发布定单
                        Constant.isList = false;//隐藏
                        LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                        tv_mydialog_content.setText(content);
                        Intent intent4 = new Intent(this, DotOrderBillActivity.class);
                        intent4.putExtra("order_id", order_id);
                        startActivity(intent4);
                        finish();
                    } else if (TextUtils.equals(type, "7")) {//取消订单
                        Constant.isList = false;//隐藏
                        LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                        Intent intent4 = new Intent(this, DotOrderBillActivity.class);
                        intent4.putExtra("order_id", order_id);
                        startActivity(intent4);
                        tv_mydialog_content.setText(content);
                        finish();
                    } else if (TextUtils.equals(type, "8")) {//结算
                        Constant.isList = false;//隐藏
                        LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                        Intent intent4 = new Intent(this, DotOrderBillActivity.class);
                        intent4.putExtra("order_id", order_id);
                        startActivity(intent4);
                        finish();
                    } else if (TextUtils.equals(type, "9")) {//猴赛雷
                        Constant.isList = false;//隐藏
                        LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                        if (TextUtils.equals(p, "4")) {
                            Intent intent4 = new Intent(this, DotLookEvaluateActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                        } else if (TextUtils.equals(p, "1")) {
                            Intent intent4 = new Intent(this, DotWorkerLookEvaluateActivity.class);
                            intent4.putExtra("order_id", order_id);
                            startActivity(intent4);
                        }
                        finish();
                    } else if (TextUtils.equals(type, "10")) {//结算自动拨打
                        Constant.isList = false;//隐藏
                        LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                        Intent intent4 = new Intent(this, DotOrderBillActivity.class);
                        intent4.putExtra("order_id", order_id);
                        startActivity(intent4);
                        finish();
                    } else if (TextUtils.equals(type, "11")) {
                        Constant.isList = false;//隐藏
                        LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                        Intent intent4 = new Intent(this, DotOrderBillActivity.class);
                        intent4.putExtra("order_id", order_id);
                        startActivity(intent4);
                        finish();
                    } else if (TextUtils.equals(type, "3")) {//修改支付状态
                        LogUtils.i(TAG, "OrderBillActivity-------跳转了----4-----");
                        finish();
                    }
                }
                // For otype "3" and "5" a tap does nothing; the timer still routes those when it
                // ends.
                break;
            // Both extra buttons only log their click.
            case R.id.bt_cancle://取消
                LogUtils.i(TAG, "bt_cancle-------点击了---------");
                break;
            case R.id.bt_sure://确定
                LogUtils.i(TAG, "bt_sure-------点击了---------");
                break;
            case R.id.iv_dialog_delete:
                LogUtils.i(TAG, "iv_dialog_delete-------点击了---------");
                // After finish, the pending timer's onFinish returns at its isFinishing check
                // instead of routing a second time.
                finish();
                break;
        }
    }

    /**
     * Stops the countdown before teardown so no tick or finish callback touches views of a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}

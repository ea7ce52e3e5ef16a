/*
 * Shows one demand record, chosen by the "id" Intent extra, along with the poster's certification
 * details, and puts the full phone number behind a paid unlock. onCreate reads the stored VIP flag
 * and starts three separate requests: the demand detail, the price list (its price id chosen by
 * the flag) and the poster's auth info. Each callback fills its own views when it arrives, so
 * their order is not fixed. The price list goes into a static field that the pay dialog and the
 * WeChat order read later, so the pay flow depends on that request having finished. On success,
 * both the Alipay and WeChat paths relabel the check button and show the unmasked number.
 */
package com.tordanix.boss.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.PayResultListener;
import com.tordanix.boss.activity.my.NewCertificationActivity;
import com.tordanix.boss.activity.my.VipRechargeActivity;
import com.tordanix.boss.adapter.HZMyRecyclerViewAdapter;
import com.tordanix.boss.bean.CertificationInformationBean;
import com.tordanix.boss.bean.CheckDemandBeanNew;
import com.tordanix.boss.bean.VipPriceBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.http.ImgUrlLoad;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.CommonUtil;
import com.tordanix.utils.PayUtils;
import com.tordanix.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener; onClick handles the back button, the check button and
 * the head image.
 */
public class CheckDemandActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout back;
    TextView name;
    TextView data;
    TextView mytime;
    ImageView headImage;
    TextView phone, check;
    TextView distance;
    /**
     * Holds the full number from the demand response, set only when isCanSee is 1; it is dialed,
     * and shown unmasked, once payment succeeds.
     */
    String mMoble;

    /**
     * Static, so it is shared by every instance and outlives the activity; only the getPriceList
     * callback writes it, and only its first data entry's price is ever read.
     */
    private static VipPriceBean vipPriceBean;
    /**
     * Holds the stored "isvip" preference, with -1 when unset; a value of 0 selects the VIP price
     * id.
     */
    private Integer uid;
    private String myId;
    /**
     * Static and replaced by each successful getData response; the views are filled straight from
     * it in the same callback.
     */
    private static CheckDemandBeanNew.myData myData;
    private ArrayList<CheckDemandBeanNew.myData> dataliet = new ArrayList<>();

    private EditText ed_name, ed_year, ed_jg, ed_id_addr, ed_work_year, ed_area_personal;
    /**
     * Backing list handed to hzMyRecyclerViewAdapter; viewMode mutates it in place and then
     * notifies the adapter.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private HZMyRecyclerViewAdapter hzMyRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_demand);
        myId = getIntent().getStringExtra("id");
        back = findViewById(R.id.back);
        name = findViewById(R.id.tv_name);
        data = findViewById(R.id.tv_data);
        mytime = findViewById(R.id.time);
        headImage = findViewById(R.id.iv_hard);
        phone = findViewById(R.id.phone);
        distance = findViewById(R.id.distance);
        check = findViewById(R.id.check);
        ed_name = findViewById(R.id.ed_name);
        ed_year = findViewById(R.id.ed_year);
        ed_jg = findViewById(R.id.ed_jg);
        ed_id_addr = findViewById(R.id.ed_id_addr);
        ed_work_year = findViewById(R.id.ed_work_year);
        ed_area_personal = findViewById(R.id.ed_area_personal);
        back.setOnClickListener(this);
        check.setOnClickListener(this);
        headImage.setOnClickListener(this::onClick);

        // The cast to Integer relies on the preference having been stored as an int; the -1
        // default falls into the non-VIP branch below.
        uid = (Integer) SPUtils.get(MyApplication.getAppContext(), "isvip", -1);
        getData(myId);
        if (uid == 0) {
            getPriceList("lookdemandvip", MyApplication.getAppContext());
        } else {
            getPriceList("lookdemand", MyApplication.getAppContext());
        }

        hzMyRecyclerViewAdapter = new HZMyRecyclerViewAdapter(this, picList);
        RecyclerView mRecyleListView = findViewById(R.id.mRecyleListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyleListView.setLayoutManager(layoutManager);
        mRecyleListView.setAdapter(hzMyRecyclerViewAdapter);
        // Called after the adapter is attached because its callback fills picList and calls
        // notifyDataSetChanged on hzMyRecyclerViewAdapter.
        getAuthInfo(myId);
    }

    /**
     * Fetches the demand by id with the saved token and, on code 200, parses the whole body into
     * CheckDemandBeanNew; network errors are only logged, and a non-200 code leaves every view as
     * it was.
     */
    private void getData(String myId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", ""));
        params.put("id", myId);
        params.put("current", "20");
        params.put("pageSize", "1");
        Log.d("httpurl==", HttpUtil.getdemadList);
        OkHttpUtils.get().params(params).url(HttpUtil.getdemadList).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.d("httpurl==onError==", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The response must carry both "code" and "message", or a JSONException skips
                    // the rest of the callback.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 200) {
                        myData = new Gson().fromJson(response, CheckDemandBeanNew.class).getData();
                        name.setText(myData.getRemark());

                        // When isCanSee is 1, the button is enabled and the full number is kept in
                        // mMoble while a masked form is shown. Otherwise the button is greyed and
                        // disabled, the number is shown as returned, and mMoble stays unset.
                        if (myData.getIsCanSee() == 1) {
                            check.setBackgroundResource(R.drawable.button);
                            mMoble = myData.getCall_mobile();
                            phone.setText(getStarMobile(mMoble));
                            check.setEnabled(true);
                        } else {
                            check.setBackgroundResource(R.drawable.button_gray);
                            check.setEnabled(false);
                            phone.setText(myData.getCall_mobile());
                        }

                        data.setText(myData.getDescribe());
                        String times = myData.getAddTime();
                        // addTime is a millisecond epoch count held in a string, and
                        // SimpleDateFormat renders it in the device's default time zone.
                        Date date = new Date(Long.parseLong(times));
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        mytime.setText(format.format(date));
                        // The head image path goes through ImgUrlLoad.convertImgUrl before Glide
                        // loads it, and the launcher icon is shown if loading fails.
                        GlideApp.with(CheckDemandActivity.this).load(ImgUrlLoad.convertImgUrl(myData.getHeadImg()))
                                .error(R.mipmap.ic_launcher).into(headImage);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.check:
                // The button's text decides the action: the dial label, set by SendTaskDialogPay
                // or by a successful payment, calls mMoble directly, and any other label opens the
                // pay flow.
                if (TextUtils.equals("拨打", check.getText().toString())) {
                    new CommonUtil().callPhone(this, mMoble);
                } else {
                    SendTaskDialogPay();
                }
                break;
            case R.id.iv_hard:
                // A status of -1 (the default when nothing is stored) or -4 sends the user to
                // certification; any other value ignores the tap.
                int real_auth_status = (int) SPUtils.get(this, "real_auth_status", -1);
                if (real_auth_status == -1 || real_auth_status == -4) {
                    ActivityUtils.setActivity(this, NewCertificationActivity.class);
                }
                break;
        }

    }

    /**
     * Static and given a Context so it needs no activity instance; the result lands only in
     * vipPriceBean. Errors are ignored, and a non-200 code keeps whatever value was there before.
     */
    public static void getPriceList(String priceId, Context mContext) {
        String token = (String) SPUtils.get(mContext, "mtoken", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("priceid", priceId);
        params.put("token", token);
        params.put("pageNum", "1");
        params.put("pageSize", "12");
        OkHttpUtils.get().params(params).url(HttpUtil.getPriceListApi).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String response, int i) {
                Log.e("CheckDemandActivity", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Reading "data" happens before the code check, so a body without that key
                    // throws and leaves vipPriceBean unchanged even when the code is 200.
                    String data = jsonObject.getString("data");
                    if (code == 200) {
                        vipPriceBean = new Gson().fromJson(response, VipPriceBean.class);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Masks the middle of numbers of 11 or more characters, for example "12345678901" becomes
     * "123****8901" (characters 3 to 6 replaced). Shorter non-empty strings come back unchanged,
     * and null or empty input gives "".
     */
    public static String getStarMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            return mobile.length() >= 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length()) : mobile;
        }
        return "";
    }

    /**
     * Reads vipPriceBean, so getPriceList must already have stored a result. An empty price list
     * means the view is free: the button is relabeled to dial and the number is shown with no
     * dialog.
     */
    private void SendTaskDialogPay() {
        if (vipPriceBean.getData().isEmpty()) {
            check.setText("拨打");
            phone.setText(mMoble);
        } else {
            View view = View.inflate(this, R.layout.check_demand, null);
            ImageView ivCancel = view.findViewById(R.id.iv_add_group_cancel);
            TextView tvPayAddGroup = view.findViewById(R.id.tv_pay_add_group);
            Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
            RelativeLayout rl_add_pay_wechat = view.findViewById(R.id.rl_add_pay_wechat);
            RelativeLayout rl_add_pay_ali = view.findViewById(R.id.rl_add_pay_ali);
            CheckBox iv_pay_ali = view.findViewById(R.id.iv_pay_ali);
            TextView tvOpenVip = view.findViewById(R.id.tv_open_vip);

            CheckBox iv_pay_wechat = view.findViewById(R.id.iv_pay_wechat);
            TextView tv_close_vip = view.findViewById(R.id.tv_close_vip);
            // The VIP flag is read again from preferences here, not taken from the uid field set
            // in onCreate.
            int isVip = (int) SPUtils.get(MyApplication.getAppContext(), "isvip", -1);
            // Every charge shown or paid in this dialog uses the price of the first price entry.
            tv_close_vip.setText("本次花费" + vipPriceBean.getData().get(0).getPrice() + "元进行需求查看.");

            // VIP users (0) get the short message. Everyone else gets the upsell text, with a
            // clickable span that leads to VIP recharge.
            if (isVip == 0) {
                tvOpenVip.setText("您本次话费" + vipPriceBean.getData().get(0).getPrice() + "资费查看完整手机号码。");
            } else {
                tvOpenVip.setText("您本次话费" + vipPriceBean.getData().get(0).getPrice() + "资费查看完整手机号码，也可以开通VIP，拥有长期特权。");
                SpannableString spannableString = new SpannableString(tvOpenVip.getText());
                // Both styling spans and the clickable span cover the same character range,
                // indices 20 through 24, because the end index 25 is exclusive.
                spannableString.setSpan(new UnderlineSpan(), 20, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 20, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before VipRechargeActivity starts, so it does
                        // not stay open behind the recharge screen.
                        dialog.dismiss();
                        Intent intent = new Intent(MyApplication.getAppContext(), VipRechargeActivity.class);
                        MyApplication.getAppContext().startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Skips the default ClickableSpan styling, so the span neither adds a
                        // second underline nor replaces the red from ForegroundColorSpan.
                        ds.setUnderlineText(false);
                    }
                };
                spannableString.setSpan(clickableSpan, 20, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A fully transparent highlight hides the background flash when the link is
                // tapped.
                tvOpenVip.setHighlightColor(Color.parseColor("#00FFFFFF"));
                tvOpenVip.setText(spannableString);
                // Without LinkMovementMethod the TextView would not route taps to the
                // ClickableSpan.
                tvOpenVip.setMovementMethod(LinkMovementMethod.getInstance());
            }

            // Only one of the two messages is ever visible, matching the text prepared above for
            // each VIP state.
            if (isVip == 0) {
                tv_close_vip.setVisibility(View.VISIBLE);
                tvOpenVip.setVisibility(View.GONE);
            } else {
                tv_close_vip.setVisibility(View.GONE);
                tvOpenVip.setVisibility(View.VISIBLE);
            }


            // The checkboxes are disabled so they cannot be toggled directly. Their row listeners
            // flip both boxes together, so after any row tap exactly one payment method is
            // checked.
            iv_pay_wechat.setEnabled(false);
            iv_pay_ali.setEnabled(false);

            rl_add_pay_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iv_pay_wechat.isChecked()) {
                        iv_pay_wechat.setChecked(false);
                        iv_pay_ali.setChecked(true);
                    } else {
                        iv_pay_wechat.setChecked(true);
                        iv_pay_ali.setChecked(false);
                    }
                }
            });
            rl_add_pay_ali.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iv_pay_ali.isChecked()) {
                        iv_pay_ali.setChecked(false);
                        iv_pay_wechat.setChecked(true);
                    } else {
                        iv_pay_ali.setChecked(true);
                        iv_pay_wechat.setChecked(false);
                    }
                }
            });
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            tvPayAddGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Alipay is used only when its box is checked; any other state, including
                    // neither box checked, falls through to WeChat.
                    if (iv_pay_ali.isChecked()) {
                        // Pays for this demand (myId) at the first price, converted to a string.
                        // Success relabels the button to dial and reveals mMoble, and failure only
                        // toasts; both close the dialog.
                        PayUtils.alipay("lookdemand", "", myId, "", vipPriceBean.getData().get(0).getPrice() + "", CheckDemandActivity.this, null, new PayResultListener() {
                                    @Override
                                    public void paySuccessed() {
                                        Toast.makeText(MyApplication.getAppContext(), "支付成功", Toast.LENGTH_SHORT).show();
                                        check.setText("拨打");
                                        phone.setText(mMoble);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void payFailed() {
                                        Toast.makeText(MyApplication.getAppContext(), "支付失败", Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                    }
                                }
                        );
                    } else {
                        kgWechatPay(dialog);
                    }

                }
            });
            // Content is set before show(), but the width is applied after show(), when the window
            // attributes can be read and updated to the full display width.
            dialog.setContentView(view);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Display d = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            p.width = d.getWidth();
            dialog.getWindow().setAttributes(p);
        }

    }

    /**
     * Posts a WeChat order with the saved token, the uid (which becomes "0" when unset), the first
     * price and the demand id. A non-200 code toasts together with that code and closes the
     * dialog. On 200, the raw response body is handed to PayUtils.wechatpayNow, whose listener
     * mirrors the Alipay outcome handling.
     */
    private void kgWechatPay(Dialog mCompletedialog) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", ""));
        params.put("uid", String.valueOf(SPUtils.get(MyApplication.getAppContext(), "uid", 0)));
        params.put("msum", vipPriceBean.getData().get(0).getPrice());
        params.put("paytype", " lookdemand");
        params.put("demandid", myId);
        params.put("client_id", (String) SPUtils.get(MyApplication.getAppContext(), "mobile", ""));
        params.put("client_name", (String) SPUtils.get(MyApplication.getAppContext(), "call_mobile", ""));
        Log.d("httpurl==", HttpUtil.paymentKgWxPay);
        OkHttpUtils.post().params(params).url(HttpUtil.paymentKgWxPay).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.d("httpurl==onError==", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Network errors only log, leaving the dialog open so the user can retry or
                    // cancel.
                    if (code != 200) {
                        Toast.makeText(MyApplication.getAppContext(), "支付失败" + String.valueOf(code), Toast.LENGTH_SHORT).show();
                        mCompletedialog.dismiss();
                    } else {
                        PayUtils.wechatpayNow(response, new PayResultListener() {
                            @Override
                            public void paySuccessed() {
                                Toast.makeText(MyApplication.getAppContext(), "支付成功", Toast.LENGTH_SHORT).show();
                                check.setText("拨打");
                                phone.setText(mMoble);
                                mCompletedialog.dismiss();
                            }

                            @Override
                            public void payFailed() {
                                Toast.makeText(MyApplication.getAppContext(), "支付失败", Toast.LENGTH_SHORT).show();
                                mCompletedialog.dismiss();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the certification record of the user in the "senduserid" Intent extra. The info
     * section is shown only when the parsed status equals "2"; any other status, or a null parse
     * result, hides it.
     */
    private void getAuthInfo(String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", ""));
        params.put("uid", getIntent().getStringExtra("senduserid"));
        OkHttpUtils.post().params(params).url(HttpUtil.acountAuthAuthInfo).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.d("httpurl==onError==", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    Log.d("httpurl==onResponse==", response);
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    String data = jsonObject.getString("data");
                    if (code == 200) {
                        // The "data" string is parsed on its own rather than the whole body, so
                        // CertificationInformationBean maps the inner object directly.
                        CertificationInformationBean error = new Gson().fromJson(data, CertificationInformationBean.class);
                        if (error != null && TextUtils.equals(error.getStatus(), "2")) {
                            // 认证成功显示信息
                            findViewById(R.id.ll_info_layout).setVisibility(View.VISIBLE);
                            viewMode(error);
                        } else {
                            // 否则不展示
                            findViewById(R.id.ll_info_layout).setVisibility(View.GONE);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the certification fields and then disables every EditText, so the section is
     * read-only.
     */
    private void viewMode(CertificationInformationBean bean) {
        ed_name.setText(bean.getName());
        ed_jg.setText(bean.getComeFrom());
        ed_year.setText(bean.getAge());
        ed_id_addr.setText(bean.getLivingPlath());
        ed_work_year.setText(bean.getWorkingLife());
        ed_area_personal.setText(bean.getExperiences());
        ed_name.setEnabled(false);
        ed_jg.setEnabled(false);
        ed_year.setEnabled(false);
        ed_id_addr.setEnabled(false);
        ed_work_year.setEnabled(false);
        ed_area_personal.setEnabled(false);

        // The pictures string is split on commas, for example "a.jpg,b.jpg" gives two entries. An
        // empty or null value leaves the previous list and adapter state unchanged.
        if (!TextUtils.isEmpty(bean.getPictures())) {
            // 工作图片展示
            picList.clear();
            picList.addAll(Arrays.asList(bean.getPictures().split(",")));
            hzMyRecyclerViewAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows the details of one bill. The activity reads a bill id from its launch extras, posts a
 * request for that bill with alc and client parameters, and fills the screen from the JSON reply.
 * onCreate must set the layout before initView binds the views, and initData starts the request
 * only after binding, because the response handler writes into those views. A reply with code 0 is
 * parsed with Gson and handed to refreshData, which maps pay method, status and bill type to
 * labels. It also picks whose profile to show and sets the signed, colored amount through
 * setBillStatus, while a code of 409 shows the server message and logs the user out.
 */
package com.tordanix.boss.activity.my;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.bean.BillDetailBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.GlideUtils;
import com.tordanix.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BillDetailsActivity extends BaseActivity {
    /**
     * Class.toString puts "class " before the name, so log lines carry that word followed by the
     * full runtime class name.
     */
    private String TAG = getClass().toString();
    private ImageView mim_return;
    private TextView tvName;
    private ImageView ivHead;
    private RatingBar ratingBar;
    private TextView tvShuoming;//交易说明
    private TextView tvMoney;
    private TextView tvNumber;
    private TextView tvPayMethod;
    private TextView tvPayTime;
    private TextView tvPayStatus;
    private TextView tvYesMoney;
    private ImageView ivVip;
    /**
     * Filled once in onCreate and used only to build the request path in initData.
     */
    private long billId;//账单id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Bundle.getLong returns 0 when the "billId" key is absent, so a launch without this extra
        // requests bill 0.
        billId = extras.getLong("billId");

        setContentView(R.layout.activity_bill_details);
        Log.e(TAG, "执行了-----------------");
        // Resets the shared static Constant.initNUm to 1 every time this screen is created.
        Constant.initNUm = 1;
        deleteTitle();
        // Views must be bound before initData runs, because the request callback writes into the
        // fields that initView fills.
        initView();
        initData();
    }

    /**
     * Writes the amount with a sign chosen by direction and colors it: OUT gives "-" with
     * endgreen, IN gives "+" with redtext. The double is concatenated as is, so OUT with 12.5
     * shows "-12.5" and IN with 30 shows "+30.0". A null status matches neither branch and leaves
     * the text untouched.
     */
    public void setBillStatus(BillStatus status, double moneyAmount) {
        if (status == BillStatus.OUT) {
            //支出
            tvMoney.setText("-" + moneyAmount);
            tvMoney.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.endgreen));
        } else if (status == BillStatus.IN) {
            //收入
            tvMoney.setText("+" + moneyAmount);
            tvMoney.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.redtext));
        }
    }

    @Override
    protected void initView() {
        // Binds every view field once; refreshData assumes all these lookups succeeded, so a view
        // added to the layout for this screen needs a matching assignment here.
        mim_return = (ImageView) $(R.id.im_return);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvShuoming = (TextView) findViewById(R.id.tv_shuoming);
        tvPayMethod = (TextView) findViewById(R.id.tv_pay_method);
        tvPayTime = (TextView) findViewById(R.id.tv_pay_time);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        ivHead = (ImageView) findViewById(R.id.im_head);
        ratingBar = (RatingBar) findViewById(R.id.rb_star);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        tvPayStatus = (TextView) findViewById(R.id.tv_pay_status);
        ivVip = (ImageView) findViewById(R.id.iv_vip);
        tvYesMoney = (TextView) findViewById(R.id.tv_yesmoney);
        // Only the back arrow is registered, and onClick relies on this activity being its
        // listener.
        mim_return.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Concatenation turns the long id into text, so bill 123 becomes "123" and is appended to
        // the request path.
        getBillDetail(billId + "");
    }

    @Override
    public void onClick(View view) {
        // Any view id other than im_return reaches the default branch and is ignored.
        switch (view.getId()) {
            case R.id.im_return:
                Log.e(TAG, "im_return点击了-----------------");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 请求账单详情
     */
    private void getBillDetail(String billDetailID) {
        //增加alc
        String alc = String.valueOf(SPUtils.get(MyApplication.getAppContext(), "alc", ""));
        // Appends the fixed suffix ".4" to the stored alc value before sending it; the stored
        // preference itself is not written back here.
        alc = alc + ".4";
        Map<String, String> map = new HashMap<>();
        map.put("alc", alc);
        // Client id and name come from shared static fields in Constant and are sent unchanged
        // with each request.
        map.put("client_id", Constant.phoneID);
        map.put("client_name", Constant.phoneName);
        OkHttpUtils
                .post()
                .params(map)
                .url(HttpUtil.moneyDetail + billDetailID)
                .build()
                .execute(new StringCallback() {
                    // Network errors show a short message, and the screen keeps its layout defaults.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: ", e);
                        Toast.makeText(MyApplication.getAppContext(), "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The full reply, including any user data it holds, is logged at error
                        // level.
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Code and message are both read before branching, so a reply missing
                            // either key throws JSONException and nothing on screen changes, even
                            // when the code is 0.
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    //请求成功
                                    BillDetailBean billDetailBean = new Gson().fromJson(response, BillDetailBean.class);
                                    refreshData(billDetailBean);
                                    break;
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    // The server message is shown first, then
                                    // ActivityUtils.loginOut is called with this activity.
                                    ActivityUtils.loginOut(BillDetailsActivity.this);
                                    break;
                                // Other codes are dropped without any message, leaving the layout
                                // defaults in place.
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            // Parse failures are only printed; unlike network errors, the user
                            // gets no toast.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The direction decides sign and color in setBillStatus; refreshData picks it from the bill
     * type and, for order payments, from whether the current user created the bill.
     */
    enum BillStatus {
        //支出，收入
        OUT, IN
    }

    /**
     * Fills the detail views from a successful reply in three steps: pay method, processing
     * status, then bill type, which chooses the profile shown and the amount's direction. Values
     * outside the handled cases leave the matching views at their layout defaults.
     */
    private void refreshData(BillDetailBean billDetailBean) {
        BillDetailBean.DataBean billData = billDetailBean.getData();
        // msum is the amount that every handled bill type passes to setBillStatus for tvMoney.
        double yesMoney = billData.getMsum();
        BillDetailBean.DataBean.TargetBean target = billData.getTarget();
        BillDetailBean.DataBean.CreatorBean creator = billData.getCreator();
        // The bill type drives both the withdrawal check in the status switch and the profile
        // switch below.
        int billType = billDetailBean.getData().getBill_type();//账单类型
        //编号
        tvNumber.setText("订单编号：" + billDetailBean.getData().getId());
        int payMethod = billData.getPay_method();//支付方式
        // Codes 0 to 3 map to offline, WeChat, Alipay and balance; any other value leaves the pay
        // method view as the layout set it.
        switch (payMethod) {
            case 0:
                tvPayMethod.setText("支付方式：线下");
                break;
            case 1:
                tvPayMethod.setText("支付方式：微信");
                break;
            case 2:
                tvPayMethod.setText("支付方式：支付宝");
                break;
            case 3:
                tvPayMethod.setText("支付方式：余额");
                break;
            default:
                break;
        }
        //支付时间
        String create_time = billData.getCreate_time();
        // Drops the last three characters of the creation time, so a 19-character time string
        // keeps its first 16 characters. The string must be non-null and at least three characters
        // long, or this line throws.
        String payTime = create_time.substring(0, create_time.length() - 3);
        tvPayTime.setText("支付时间：" + payTime);
        int status = billData.getStatus();
        // Statuses -1 and 3 both show failure, 0 shows processing with the result text hidden, 2
        // shows success, and 1 depends on the bill type.
        switch (status) {
            case -1:
                tvPayStatus.setText("处理失败");
                tvPayStatus.setTextColor(getResources().getColor(R.color.gray_color));
                tvYesMoney.setText("交易失败");
                break;
            case 0:
                tvPayStatus.setText("处理中");
                tvPayStatus.setTextColor(getResources().getColor(R.color.orange));
                // This view is hidden only here and in the status 1 withdrawal branch; the success
                // and failure branches set its text and color without changing its visibility.
                tvYesMoney.setVisibility(View.INVISIBLE);
                break;
            case 1:

                // Types -7, -14 and -19 are the bank card, Alipay and WeChat withdrawal bills in
                // the switch below; with status 1 they still show processing, while any other type
                // with status 1 shows success. For example, type -6 with status 1 shows success,
                // but type -19 with status 1 shows processing.
                if (billData.getBill_type() != -7 && billData.getBill_type() != -19 && billData.getBill_type() != -14) {
                    tvPayStatus.setText("处理成功");
                    tvPayStatus.setTextColor(getResources().getColor(R.color.redtext));
                    tvYesMoney.setText("交易成功");
                    tvYesMoney.setTextColor(getResources().getColor(R.color.redtext));
                } else {
                    tvPayStatus.setText("处理中");
                    tvPayStatus.setTextColor(getResources().getColor(R.color.orange));
                    tvYesMoney.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                tvPayStatus.setText("处理成功");
                tvPayStatus.setTextColor(getResources().getColor(R.color.redtext));
                tvYesMoney.setText("交易成功");
                tvYesMoney.setTextColor(getResources().getColor(R.color.redtext));
                break;
            case 3:
                tvPayStatus.setText("处理失败");
                tvPayStatus.setTextColor(getResources().getColor(R.color.gray_color));
                tvYesMoney.setText("交易失败");
                break;
            default:
                break;
        }
        // Each case sets the description, fills name, avatar, VIP badge and rating from one party,
        // then sets the amount's direction. Cases -5 and -11 use the target, -3 chooses by the
        // current user's id, and the rest use the creator. Types -6 and -11 and the receiving side
        // of -3 are income, and every other handled type is spending.
        switch (billType) {
            case -1:
                tvShuoming.setText("交易说明：开通、续费VIP");
                String headImage_1 = creator.getHead_img();
                String name_1 = creator.getNickname();
                // The badge is set to INVISIBLE rather than GONE, so its space in the layout stays
                // reserved either way.
                if (creator.isIs_vip()) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.INVISIBLE);
                }
                // Stars are stored scaled by ten, so a value of 45 gives a rating of 4.5; every
                // case repeats this scaling.
                float star_1 = creator.getStar() / 10.0f;
                ratingBar.setRating(star_1);
                tvName.setText(name_1);
                GlideUtils.loadImageView(MyApplication.getAppContext(), headImage_1, ivHead);//头像

                setBillStatus(BillStatus.OUT, yesMoney);
                break;
            case -3:
                tvShuoming.setText("交易说明：订单支付，包括工费、车费和感谢费");
                // The logged-in user's id is read from preferences with -1 as default, so when no
                // id is stored the creator does not match, unless its id is also -1, and the user
                // is treated as the receiver.
                int myBossId = (int) SPUtils.get(BillDetailsActivity.this, "id", -1);
                // When the current user created this payment, the other party is the target and
                // the amount is spending; otherwise the creator is shown and the amount is income.
                if (creator.getId() == myBossId) {
                    //我是支出方
                    String headImage = target.getHead_img();
                    String name = target.getNickname();
                    if (target.isIs_vip()) {
                        ivVip.setVisibility(View.VISIBLE);
                    } else {
                        ivVip.setVisibility(View.INVISIBLE);
                    }
                    float star = target.getStar() / 10.0f;
                    ratingBar.setRating(star);
                    tvName.setText(name);
                    GlideUtils.loadImageView(MyApplication.getAppContext(), headImage, ivHead);//头像
                    setBillStatus(BillStatus.OUT, yesMoney);

                } else {
                    //我是收入方
                    String headImage_14 = creator.getHead_img();
                    String name_14 = creator.getNickname();
                    if (creator.isIs_vip()) {
                        ivVip.setVisibility(View.VISIBLE);
                    } else {
                        ivVip.setVisibility(View.INVISIBLE);
                    }
                    float star_14 = creator.getStar() / 10.0f;
                    ratingBar.setRating(star_14);
                    tvName.setText(name_14);
                    GlideUtils.loadImageView(MyApplication.getAppContext(), headImage_14, ivHead);//头像
                    setBillStatus(BillStatus.IN, yesMoney);
                }
                break;
            case -4:
                tvShuoming.setText("交易说明：boos违约金");
                String headImage_6 = creator.getHead_img();
                String name_6 = creator.getNickname();
                if (creator.isIs_vip()) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.INVISIBLE);
                }
                float star_6 = creator.getStar() / 10.0f;
                ratingBar.setRating(star_6);
                tvName.setText(name_6);
                GlideUtils.loadImageView(MyApplication.getAppContext(), headImage_6, ivHead);//头像

                setBillStatus(BillStatus.OUT, yesMoney);
                break;
            case -5:
                tvShuoming.setText("交易说明：工人违约金");
                // Unlike most cases, the worker penalty shows the target's profile, while the
                // amount is still spending.
                String headImage = target.getHead_img();
                String name = target.getNickname();
                if (target.isIs_vip()) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.INVISIBLE);
                }
                float star = target.getStar() / 10.0f;
                ratingBar.setRating(star);
                tvName.setText(name);
                GlideUtils.loadImageView(MyApplication.getAppContext(), headImage, ivHead);//头像
                setBillStatus(BillStatus.OUT, yesMoney);
                break;
            case -6:
                tvShuoming.setText("交易说明：余额充值");
                String headImage_2 = creator.getHead_img();
                String name_2 = creator.getNickname();
                if (creator.isIs_vip()) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.INVISIBLE);
                }
                float star_2 = creator.getStar() / 10.0f;
                ratingBar.setRating(star_2);
                tvName.setText(name_2);
                GlideUtils.loadImageView(MyApplication.getAppContext(), headImage_2, ivHead);//头像
                // Balance top-up is one of the few income types, so the amount shows with "+" and
                // the redtext color.
                setBillStatus(BillStatus.IN, yesMoney);
                break;
            case -7:
                tvShuoming.setText("交易说明：银行卡余额提现");
                String headImage_3 = creator.getHead_img();
                String name_3 = creator.getNickname();
                if (creator.isIs_vip()) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.INVISIBLE);
                }
                float star_3 = creator.getStar() / 10.0f;
                ratingBar.setRating(star_3);
                tvName.setText(name_3);
                GlideUtils.loadImageView(MyApplication.getAppContext(), headImage_3, ivHead);//头像
                setBillStatus(BillStatus.OUT, yesMoney);
                break;
            case -8:
                tvShuoming.setText("交易说明：boos确认线下支付的订单完工");
                String headImage_4 = creator.getHead_img();
                String name_4 = creator.getNickname();
                if (creator.isIs_vip()) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.INVISIBLE);
                }
                float star_4 = creator.getStar() / 10.0f;
                ratingBar.setRating(star_4);
                tvName.setText(name_4);
                GlideUtils.loadImageView(MyApplication.getAppContext(), headImage_4, ivHead);//头像
                setBillStatus(BillStatus.OUT, yesMoney);
                break;
            case -10:
                tvShuoming.setText("交易说明：购买共享信息1页");
                String headImage_5 = creator.getHead_img();
                String name_5 = creator.getNickname();
                if (creator.isIs_vip()) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.INVISIBLE);
                }
                float star_5 = creator.getStar() / 10.0f;
                ratingBar.setRating(star_5);
                tvName.setText(name_5);
                GlideUtils.loadImageView(MyApplication.getAppContext(), headImage_5, ivHead);//头像
                setBillStatus(BillStatus.OUT, yesMoney);
                break;
            case -11:
                tvShuoming.setText("交易说明： 推荐用户奖励");
                // Referral rewards show the target's profile and count as income.
                String headImage_7 = target.getHead_img();
                String name_7 = target.getNickname();
                if (target.isIs_vip()) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.INVISIBLE);
                }
                float star_7 = target.getStar() / 10.0f;
                ratingBar.setRating(star_7);
                tvName.setText(name_7);
                GlideUtils.loadImageView(MyApplication.getAppContext(), headImage_7, ivHead);//头像
                setBillStatus(BillStatus.IN, yesMoney);
                break;
            case -12:
                tvShuoming.setText("交易说明：共享用户推荐自己");
                String headImage_8 = creator.getHead_img();
                String name_8 = creator.getNickname();
                if (creator.isIs_vip()) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.INVISIBLE);
                }
                float star_8 = creator.getStar() / 10.0f;
                ratingBar.setRating(star_8);
                tvName.setText(name_8);
                GlideUtils.loadImageView(MyApplication.getAppContext(), headImage_8, ivHead);//头像
                setBillStatus(BillStatus.OUT, yesMoney);
                break;
            case -13:
                tvShuoming.setText("交易说明：购买招聘浏览信息");
                String headImage_9 = creator.getHead_img();
                String name_9 = creator.getNickname();
                if (creator.isIs_vip()) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.INVISIBLE);
                }
                float star_9 = creator.getStar() / 10.0f;
                ratingBar.setRating(star_9);
                tvName.setText(name_9);
                GlideUtils.loadImageView(MyApplication.getAppContext(), headImage_9, ivHead);//头像
                setBillStatus(BillStatus.OUT, yesMoney);
                break;
            // One of the three withdrawal types that still show as processing when the status is
            // 1.
            case -14:
                tvShuoming.setText("交易说明：支付宝提现");
                String headImage_66 = creator.getHead_img();
                String name_66 = creator.getNickname();
                if (creator.isIs_vip()) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.INVISIBLE);
                }
                float star_66 = creator.getStar() / 10.0f;
                ratingBar.setRating(star_66);
                tvName.setText(name_66);
                GlideUtils.loadImageView(MyApplication.getAppContext(), headImage_66, ivHead);//头像
                setBillStatus(BillStatus.OUT, yesMoney);
                break;
            case -16:
                tvShuoming.setText("交易说明：购买快机招聘浏览信息");
                String headImage_10 = creator.getHead_img();
                String name_10 = creator.getNickname();
                if (creator.isIs_vip()) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.INVISIBLE);
                }
                float star_10 = creator.getStar() / 10.0f;
                ratingBar.setRating(star_10);
                tvName.setText(name_10);
                GlideUtils.loadImageView(MyApplication.getAppContext(), headImage_10, ivHead);//头像
                setBillStatus(BillStatus.OUT, yesMoney);
                break;
            case -17:
                tvShuoming.setText("交易说明：购买快机驾驶员浏览信息");
                String headImage_11 = creator.getHead_img();
                String name_11 = creator.getNickname();
                if (creator.isIs_vip()) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.INVISIBLE);
                }
                float star_11 = creator.getStar() / 10.0f;
                ratingBar.setRating(star_11);
                tvName.setText(name_11);
                GlideUtils.loadImageView(MyApplication.getAppContext(), headImage_11, ivHead);//头像
                setBillStatus(BillStatus.OUT, yesMoney);
                break;
            case -18:
                tvShuoming.setText("交易说明：购买企业招聘浏览信息");
                String headImage_12 = creator.getHead_img();
                String name_12 = creator.getNickname();
                if (creator.isIs_vip()) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.INVISIBLE);
                }
                float star_12 = creator.getStar() / 10.0f;
                ratingBar.setRating(star_12);
                tvName.setText(name_12);
                GlideUtils.loadImageView(MyApplication.getAppContext(), headImage_12, ivHead);//头像
                setBillStatus(BillStatus.OUT, yesMoney);
                break;
            case -19:
                tvShuoming.setText("交易说明：微信余额提现");

                String headImage_13 = creator.getHead_img();
                String name_13 = creator.getNickname();
                if (creator.isIs_vip()) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.INVISIBLE);
                }
                float star_13 = creator.getStar() / 10.0f;
                ratingBar.setRating(star_13);
                tvName.setText(name_13);
                GlideUtils.loadImageView(MyApplication.getAppContext(), headImage_13, ivHead);//头像
                setBillStatus(BillStatus.OUT, yesMoney);
                break;
            // Unlisted types such as -2 or -9 leave description, name, avatar, badge, rating and
            // amount as the layout defines them, though the number, pay method, time and status
            // above are already set.
            default:
                break;
        }

    }
}

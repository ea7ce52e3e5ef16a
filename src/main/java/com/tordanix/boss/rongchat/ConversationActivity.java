/*
 * Hosts a chat screen whose header either offers group details and a paid demand-publishing flow
 * (when Constant.ifGroup is set) or opens friend settings. Publishing runs as a chain. A form
 * dialog collects the demand and a phone number, a work-type screen returns a remark through
 * onActivityResult, a tier dialog picks a count from the statically shared price list,
 * sendMydemand posts everything, and a payment dialog charges any positive price through Alipay or
 * WeChat. The steps pass state through the m-prefixed fields, demand and precent, not through
 * arguments. Static listeners registered from outside are notified each time the screen is
 * created.
 */
package com.tordanix.boss.rongchat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.PayResultListener;
import com.tordanix.boss.activity.GroupDetailActivity;
import com.tordanix.boss.activity.my.VipRechargeActivity;
import com.tordanix.boss.bean.Friend;
import com.tordanix.boss.bean.SendDemandBean;
import com.tordanix.boss.bean.VipPriceBean;
import com.tordanix.boss.friendssettings.FriendsSettingsActivity;
import com.tordanix.http.HttpUtil;
import com.tordanix.login.SelectWorkTypeActivityNew;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.PayUtils;
import com.tordanix.utils.PhoneUtil;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.utils.Tostutils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationActivity extends FragmentActivity {
    private String TAG = getClass().toString();
    private String nickname;
    private List<Friend> userIdList;
    private int id;
    private String head_img;
    private LinearLayout l_fh;
    private TextView tv_name;
    private ImageView iv_group_more;
    private TextView tv_public_task;
    /**
     * Request code for the work type screen; onActivityResult matches on it to open the tier
     * dialog that continues publishing.
     */
    private int REQUEST_CODE_SEND = 3;
    /**
     * Static, so a listener registered before this activity exists is still seen in onCreate; it
     * stays set until replaced, and null means nobody is notified.
     */
    private static MessageStateInterface mmessageStateInterface;
    public static void setAppOnMsgReceiveListener(MessageStateInterface messageState) {
        mmessageStateInterface = messageState;
    }
    /**
     * Same pattern as the state listener: a static slot that onCreate calls only when it is
     * non-null.
     */
    private static OrderBillMessageListender morderBillListener;
    public static void setOrderBillListener(OrderBillMessageListender orderBillListener) {
        morderBillListener = orderBillListener;
    }
    /**
     * 发需求相关参数
     */
    private String mSenduserid;
    private String mDemandtype;
    private String mRemark;
    private String mCity;
    private String mProvince;
    private String mArea;
    private String mDescribe;
    private String mCallmobile;
    private String mNum;
    private String mToken;
    /**
     * Static, so it is shared by every instance and replaced whenever getPriceList gets a 200
     * reply; the tier dialog reads it, and it survives between openings of the screen.
     */
    private static VipPriceBean vipPriceBean;
    /**
     * Price strings of the first three price-list entries, captured each time the tier dialog is
     * built; tapping a tier copies one of them into mNum.
     */
    private String pre_one;
    private String pre_two;
    private String pre_three;
    /**
     * Price the server returns for the created demand; it decides whether payment is needed and is
     * both shown and charged by the payment dialog.
     */
    private String precent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
        // Translucent status and navigation bars are requested only on API 19 and above, where
        // these window flags exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Views must be bound here before initData writes the title into tv_name.
        inntView();
        // Marks globally that a conversation screen has been opened; nothing in this class resets
        // it.
        Constant.ifMessage=true;
        initData();


        // Listeners fire once per onCreate, which also runs again when the activity is recreated
        // after a configuration change.
        if (mmessageStateInterface!=null){
            mmessageStateInterface.messageState();
        }
        if (morderBillListener!=null){
            morderBillListener.orderBillMessageListender();
        }
    }

    private void initData() {
        // The title comes from the "title" query parameter of the launch Intent's data URI. If
        // there is no data URI, the exception is only logged and the name keeps the layout's
        // default text.
        try {
            String targetId = getIntent().getData().getQueryParameter("title");
            tv_name.setText(targetId);
        }catch (Exception e){
            LogUtils.e(TAG,""+e);
        }
    }

    private void inntView() {
        userIdList =new ArrayList<>();
        // Preferences are read with defaults: id falls back to -1 and the two strings to empty.
        // Here these values are only logged.
        id = (int) SPUtils.get(MyApplication.getAppContext(),"id",-1);
        nickname = (String) SPUtils.get(ConversationActivity.this,"nickname","");
        head_img = (String) SPUtils.get(ConversationActivity.this,"head_img","");
        LogUtils.e(TAG,"ConversationActivity------会话界面----id"+id+"--nickname---"+nickname+"-----head_img--"+head_img);

        l_fh= (LinearLayout) findViewById(R.id.l_fh);
         tv_name = (TextView) findViewById(R.id.tv_name);
        iv_group_more = (ImageView) findViewById(R.id.iv_group_more);
         tv_public_task = (TextView) findViewById(R.id.tv_public_task);

        // In group mode the header button reads "publish demand" and the more icon is shown.
        // Otherwise it reads "settings" and the icon image is cleared. The click handlers re-check
        // the same global flag, so they follow its current value, not the value it had at setup.
        if (Constant.ifGroup) {
            tv_public_task.setVisibility(View.VISIBLE);
            tv_public_task.setText("发布需求");
            tv_public_task.setTextColor(ContextCompat.getColor(ConversationActivity.this, R.color.write));
            tv_public_task.setBackgroundResource(R.drawable.send_bt);
            iv_group_more.setMaxWidth(Integer.MAX_VALUE);
            iv_group_more.setImageResource(R.mipmap.ic_group_more);
        } else {
            tv_public_task.setVisibility(View.VISIBLE);
            tv_public_task.setText("设置");
            tv_public_task.setTextColor(ContextCompat.getColor(ConversationActivity.this, R.color.black));
            // Resource 0 removes the background, and setImageResource(0) leaves the icon empty.
            // The view still has its listener, but a click there does nothing outside group mode.
            tv_public_task.setBackgroundResource(0);
            iv_group_more.setImageResource(0);
        }
        iv_group_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.ifGroup) {
                    Intent intent=new Intent(ConversationActivity.this,GroupDetailActivity.class);
                    // The group id is the "targetId" query parameter of the launch URI, the same
                    // source that friend settings uses below.
                    intent.putExtra("groupid",getIntent().getData().getQueryParameter("targetId"));
                    startActivity(intent);
                }
            }
        });
        tv_public_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.ifGroup){
                    // The uid is read with a default of -1, so with nothing stored the sender id
                    // is the string "-1". The price list is requested here asynchronously, so it
                    // can arrive while the user fills the form and picks a work type.
                    mSenduserid=SPUtils.get(MyApplication.getAppContext(),"uid", -1)+"";
                    ConversationActivity.getPriceList("sendusers",ConversationActivity.this);
                    SendTaskDialog();

                }else {
                    FriendsSettingsActivity.start(ConversationActivity.this,getIntent().getData().getQueryParameter("targetId"));
                }
            }
        });
        l_fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    /**
     * 发需求弹出框
     */
    private void SendTaskDialog() {
        // Each opening resets the demand type to "0", matching the left option that starts
        // checked.
        mDemandtype="0";
        View inflate = View.inflate(ConversationActivity.this, R.layout.pop_one, null);
        ImageView iv_add_group_cancel = (ImageView) inflate.findViewById(R.id.iv_add_group_cancel);
        Button bt_commit_next = (Button) inflate.findViewById(R.id.bt_commit_next);
        final TextView tv_left = (TextView) inflate.findViewById(R.id.tv_left);
        final TextView tv_right = (TextView) inflate.findViewById(R.id.tv_right);
        final CheckBox cb_demand = (CheckBox) inflate.findViewById(R.id.cb_demand);
        final EditText et_pop_xuqiu = (EditText) inflate.findViewById(R.id.et_pop_xuqiu);
        final EditText et_pop_phone = (EditText) inflate.findViewById(R.id.et_pop_phone);
        // Both checkboxes are disabled, so only taps on the two labels below can change them.
        // Every handler sets them to opposite states, and mDemandtype follows: "0" when cb_demand
        // is checked, "1" when cb_seeking_party is.
        cb_demand.setEnabled(false);
        cb_demand.setChecked(true);
        tv_left.setTextColor(getResources().getColor(R.color.share_red));
        tv_right.setTextColor(getResources().getColor(R.color.graytext));
        final CheckBox cb_seeking_party = (CheckBox) inflate.findViewById(R.id.cb_seeking_party);
        cb_seeking_party.setEnabled(false);
        cb_seeking_party.setChecked(false);
        // A new Dialog is built on each call; references to the form fields live only in these
        // listeners and vanish when the dialog is dismissed.
        final Dialog dialog = new Dialog(ConversationActivity.this, R.style.MyDialogStyle);
        iv_add_group_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bt_commit_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: non-empty description, at most six digits in it,
                // non-empty phone, valid mobile number. The first failure shows a toast and keeps
                // the dialog open.
                if (et_pop_xuqiu.getText().toString().trim().isEmpty()) {
                    Tostutils.showLong(ConversationActivity.this,"请填写需求内容");
                    return;
                }else {
                    if (hasSeriesNum(et_pop_xuqiu.getText().toString().trim())){
                        Tostutils.showLong(ConversationActivity.this,"需求内容数字不能超过6个");
                        return;
                    }
                }
                if (et_pop_phone.getText().toString().trim().isEmpty()) {
                    Tostutils.showLong(ConversationActivity.this,"请填写手机号");
                    return;
                }
                mCallmobile=et_pop_phone.getText().toString().trim();
                if (PhoneUtil.isMobileNO(mCallmobile)){
                    // mDescribe is stored only once the phone passes. The dialog then closes and
                    // the work type screen starts for a result, and the flow resumes in
                    // onActivityResult.
                    mDescribe=et_pop_xuqiu.getText().toString().trim();
                    dialog.dismiss();
                    Intent intent = new Intent(MyApplication.getAppContext(), SelectWorkTypeActivityNew.class);
                    startActivityForResult(intent, REQUEST_CODE_SEND);
                }else {
                    Tostutils.showLong(ConversationActivity.this,"请输入正确的手机号");
                    return;
                }


            }

            // Counts all digits in the text, not only consecutive ones, by stripping every
            // non-digit and comparing the remaining length with 6. "call 123 456 7" leaves
            // 1234567, seven digits, so it returns true; "12-34-56" leaves six and passes.
            private boolean hasSeriesNum(String str) {
                Pattern pattern = Pattern.compile("[^0-9]");
                Matcher matcher = pattern.matcher(str);
                String numStr = matcher.replaceAll("");
                int numCount = numStr.length();
                if (numCount > 6) {
                    return true;
                }
                return false;
            }
        });
        // Tapping the left label flips the pair. If the demand side was checked, it switches to
        // the seeking side (type "1"); otherwise it goes back to demand (type "0"). Red text marks
        // the side that is chosen.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_demand.isChecked()) {
                    cb_demand.setChecked(false);
                    tv_left.setTextColor(getResources().getColor(R.color.graytext));
                    tv_right.setTextColor(getResources().getColor(R.color.share_red));
                    cb_seeking_party.setChecked(true);
                    mDemandtype="1";
                } else {
                    tv_left.setTextColor(getResources().getColor(R.color.share_red));
                    tv_right.setTextColor(getResources().getColor(R.color.graytext));
                    cb_demand.setChecked(true);
                    mDemandtype="0";
                    cb_seeking_party.setChecked(false);
                }
            }
        });
        // Mirror of the left label handler. Either label toggles the choice, so tapping the same
        // label twice returns to the starting state.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_seeking_party.isChecked()) {
                    tv_left.setTextColor(getResources().getColor(R.color.share_red));
                    tv_right.setTextColor(getResources().getColor(R.color.graytext));
                    cb_seeking_party.setChecked(false);
                    cb_demand.setChecked(true);
                    mDemandtype="0";
                } else {
                    tv_left.setTextColor(getResources().getColor(R.color.graytext));
                    tv_right.setTextColor(getResources().getColor(R.color.share_red));
                    cb_seeking_party.setChecked(true);
                    cb_demand.setChecked(false);
                    mDemandtype="1";
                }
            }
        });

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Outside taps are ignored, so the form closes only through the cancel icon or a submit
        // that passes every check.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        WindowManager windowManager = getWindowManager();
        Display d = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth(); //宽度设置为全屏
        dialog.getWindow().setAttributes(p);
    }
    /**
     * 发需求人数弹出框
     */
    private void SendTaskCheckPersonDialog() {
        // This default count is sent if the user neither taps a tier nor types a custom number.
        mNum="50";
        View inflate = View.inflate(ConversationActivity.this, R.layout.pop_two, null);
        ImageView iv_add_group_cancel = (ImageView) inflate.findViewById(R.id.iv_add_group_cancel);
        final EditText et_pop_custom = (EditText) inflate.findViewById(R.id.et_pop_custom);
        final Button bt_onw = (Button) inflate.findViewById(R.id.bt_onw);
        final Button bt_two = (Button) inflate.findViewById(R.id.bt_two);
        final Button bt_three = (Button) inflate.findViewById(R.id.bt_three);
        final TextView tv_one = (TextView) inflate.findViewById(R.id.tv_one);
        final TextView tv_two = (TextView) inflate.findViewById(R.id.tv_two);
        final TextView tv_three = (TextView) inflate.findViewById(R.id.tv_three);
        // vipPriceBean is filled by the asynchronous getPriceList call made when the publish
        // button was tapped. This dialog opens only after the work type screen returns, and it
        // relies on that request having finished. If no price list was ever loaded, the field is
        // null, so the request is started again and the dialog does not open.
        if (vipPriceBean == null) {
            ConversationActivity.getPriceList("sendusers",ConversationActivity.this);
            Tostutils.showLong(ConversationActivity.this,"获取失败");
            return;
        }
        List<VipPriceBean.DataBean> data = vipPriceBean.getData();
        // Only the first three entries are used, and each payname must contain "/". The part
        // before it labels the button and the part after it fills the estimate text, so a payname
        // "A/B" gives button text "A" and the sentence ending "有B收到". With fewer than three
        // entries, the remaining buttons keep their layout text.
        for (int i = 0; i < data.size(); i++) {

            String[] split = data.get(i).getPayname().split("/");
            if (i==0){
                String pay_count = split[0];
                String pay_num = split[1];
                bt_onw.setText(pay_count);
                tv_one.setText("预计本次发布会有"+pay_num+"收到");
                // A later tap on a tier stores this entry's price in mNum, not its label.
                pre_one = data.get(0).getPrice();
            }else  if (i==1){
                String pay_count = split[0];
                String pay_num = split[1];
                bt_two.setText(pay_count);
                tv_two.setText("预计本次发布会有"+pay_num+"收到");
                pre_two = data.get(1).getPrice();
            }else  if (i==2){
                String pay_count = split[0];
                String pay_num = split[1];
                bt_three.setText(pay_count);
                tv_three.setText("预计本次发布会有"+pay_num+"收到");
                pre_three = data.get(2).getPrice();
            }
        }

        // The first tier is drawn as selected, while mNum keeps its default until a tier button is
        // actually tapped.
        bt_onw.setBackgroundResource(R.drawable.button);
        bt_two.setBackgroundResource(R.drawable.button_gray);
        bt_three.setBackgroundResource(R.drawable.button_gray);
        bt_onw.setTextColor(getResources().getColor(R.color.white));
        bt_two.setTextColor(getResources().getColor(R.color.graytext));
        bt_three.setTextColor(getResources().getColor(R.color.graytext));
        final Dialog dialog = new Dialog(ConversationActivity.this, R.style.MyDialogStyle);
        // Each tier handler highlights its own button, greys the other two and copies its saved
        // price into mNum; the last tap before paying wins.
        bt_onw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_onw.setBackgroundResource(R.drawable.button);
                bt_two.setBackgroundResource(R.drawable.button_gray);
                bt_three.setBackgroundResource(R.drawable.button_gray);
                bt_onw.setTextColor(getResources().getColor(R.color.white));
                bt_two.setTextColor(getResources().getColor(R.color.graytext));
                bt_three.setTextColor(getResources().getColor(R.color.graytext));
                mNum=pre_one;
            }
        });
        bt_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_onw.setBackgroundResource(R.drawable.button_gray);
                bt_two.setBackgroundResource(R.drawable.button);
                bt_three.setBackgroundResource(R.drawable.button_gray);
                bt_onw.setTextColor(getResources().getColor(R.color.graytext));
                bt_two.setTextColor(getResources().getColor(R.color.white));
                bt_three.setTextColor(getResources().getColor(R.color.graytext));
                mNum=pre_two;
            }
        });
        bt_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_onw.setBackgroundResource(R.drawable.button_gray);
                bt_two.setBackgroundResource(R.drawable.button_gray);
                bt_three.setBackgroundResource(R.drawable.button);
                bt_onw.setTextColor(getResources().getColor(R.color.graytext));
                bt_two.setTextColor(getResources().getColor(R.color.graytext));
                bt_three.setTextColor(getResources().getColor(R.color.white));
                mNum=pre_three;
            }
        });
        Button bt_commit_pay = (Button) inflate.findViewById(R.id.bt_commit_pay);
        bt_commit_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty custom entry overrides any tier choice and must be at least 50 as an
                // integer; otherwise the tier value or the default is sent. The dialog is handed
                // on so the request callback can close it.
                if (!et_pop_custom.getText().toString().trim().isEmpty()){
                    mNum=et_pop_custom.getText().toString().trim();
                    if (Integer.parseInt(mNum)<50){
                        Tostutils.showLong(ConversationActivity.this,"自定义数量不能低于50");
                        return;
                    }

                }
                sendMydemand(dialog);
            }
        });
        iv_add_group_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        WindowManager windowManager = getWindowManager();
        Display d = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth(); //宽度设置为全屏
        dialog.getWindow().setAttributes(p);
    }


    /**
     * 老板发送需求
     * @param dialog 发送完成后关闭的弹出框
     */
    private void sendMydemand(final Dialog dialog) {
        // Token and current location are read at send time, so the request carries the latest
        // stored values rather than those from when the dialogs opened.
        mToken=(String)SPUtils.get(this,"mtoken","");
        //当前定位的城市
        mCity=Constant.locationAddressCity;
        mProvince=Constant.locationAddressProvince;
        mArea=Constant.locationAddressArea;
        // Every collected field goes into the POST form body. A field that this flow never filled,
        // such as mRemark when the work type result had no "name", holds null here.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", mToken);
        params.put("senduserid", mSenduserid);
        params.put("demandtype",mDemandtype);
        params.put("remark", mRemark);
        params.put("city", mCity);
        params.put("province", mProvince);
        params.put("area", mArea);
        params.put("describe", mDescribe);
        params.put("call_mobile", mCallmobile);
        params.put("num",mNum);
        Log.d("url==",HttpUtil.getWorkTypeData);
        OkHttpUtils.post()
                .params(params)
                .url(HttpUtil.sendMyDemand)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the tier dialog closes and a publish-failed toast
                        // is shown; there is no retry.
                        dialog.dismiss();
                        ToastUtils.showLong(ConversationActivity.this, "发布失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog closes on any reply, before the body is parsed.
                        dialog.dismiss();
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 200) {
                                SendDemandBean sendDemandBean = new Gson().fromJson(response, SendDemandBean.class);
                                demand = sendDemandBean.getData();
                                // The server creates the demand first, and its price decides what
                                // follows. An empty price, or one that is zero or negative as a
                                // BigDecimal ("0", "0.00"), ends with a success toast and no
                                // payment. A price such as "9.9" opens the payment dialog. A price
                                // that is not a number throws inside the try, so only a stack
                                // trace is printed.
                                precent = demand.getPrice();
                               if (TextUtil.isEmpty(precent)
                                       || new BigDecimal(precent).compareTo(new BigDecimal(0)) <= 0){
                                   Toast.makeText(MyApplication.getAppContext(), "您已经添加成功", Toast.LENGTH_SHORT).show();
                                   return;
                               }
                               SendTaskDialogPay();

                            } else {
                                // Any code other than 200 shows a fetch-failed toast and opens no
                                // dialog.
                                ToastUtils.showLong(ConversationActivity.this, "获取失败");
                                Log.e(TAG, "onError: 获取失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * Set from a successful sendMydemand reply and read when the pay button is tapped, to get the
     * demand id. The payment dialog opens only after this assignment.
     */
    private   SendDemandBean.Data demand;
    /**
     * 发需求支付弹出框
     */
    private void SendTaskDialogPay() {
        // Builds the payment dialog for the current precent and demand, with the VIP offer text, a
        // choice between two payment methods and a pay button.
        View inflate = View.inflate(ConversationActivity.this, R.layout.dialog_add_send_pay, null);
        ImageView iv_add_group_cancel = (ImageView) inflate.findViewById(R.id.iv_add_group_cancel);
        TextView tv_pay_add_group = (TextView) inflate.findViewById(R.id.tv_pay_add_group);
        final Dialog dialog = new Dialog(ConversationActivity.this, R.style.MyDialogStyle);
        RelativeLayout rl_add_pay_wechat = (RelativeLayout) inflate.findViewById(R.id.rl_add_pay_wechat);
        RelativeLayout rl_add_pay_ali = (RelativeLayout) inflate.findViewById(R.id.rl_add_pay_ali);
        final CheckBox iv_pay_ali = (CheckBox) inflate.findViewById(R.id.iv_pay_ali);
        TextView tv_open_vip = (TextView) inflate.findViewById(R.id.tv_open_vip);
        // isvip is -1 when missing. Exactly 0 shows only the plain price sentence; any other
        // value, the default included, adds the VIP offer with a tappable link.
        Integer isvip = (Integer) SPUtils.get(MyApplication.getAppContext(), "isvip",-1);
        final CheckBox iv_pay_wechat = (CheckBox) inflate.findViewById(R.id.iv_pay_wechat);
        // Both payment boxes are disabled, so only the row taps below change them.
        iv_pay_wechat.setEnabled(false);
        iv_pay_ali.setEnabled(false);
        if (isvip==0){
            tv_open_vip.setText("本次花费"+precent+"元作为需求发布");
        }else {
            String concat = "本次花费" +precent.concat("元作为需求发布，也可以开通VIP，拥有长期特权。");
            Log.d("BossActivity====",String.valueOf(precent.length()));
            tv_open_vip.setText(concat);
            SpannableString spannableString = new SpannableString(tv_open_vip.getText());
            // The highlight covers "开通VIP". That text follows "本次花费" (4 chars), the price (n
            // chars) and "元作为需求发布，也可以" (11 chars), so for cases 1 to 10 it runs from 15+n to 20+n.
            // A price of "9" (n=1) gives 16 to 21, and "120" (n=3) gives 18 to 23.
            switch (precent.length()){
                case 1:
                    spannableString.setSpan(new UnderlineSpan(), 16, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 16, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    spannableString.setSpan(new UnderlineSpan(), 17, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 17, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    spannableString.setSpan(new UnderlineSpan(), 18, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 18, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 4:
                    spannableString.setSpan(new UnderlineSpan(), 19, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 19, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 5:
                    spannableString.setSpan(new UnderlineSpan(), 20, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 20, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 6:
                    spannableString.setSpan(new UnderlineSpan(), 21, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 21, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 7:
                    spannableString.setSpan(new UnderlineSpan(), 22, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 22, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 8:
                    spannableString.setSpan(new UnderlineSpan(), 23, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 23, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 9:
                    spannableString.setSpan(new UnderlineSpan(), 24, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 24, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 10:
                    spannableString.setSpan(new UnderlineSpan(), 25, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 25, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }

            // The clickable range uses the same 15+n to 20+n formula as the switch, but it also
            // applies to prices longer than 10 characters, which keep the link without the colour
            // and underline. Tapping it closes this dialog and opens the VIP recharge screen.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    dialog.dismiss();
                    Intent intent = new Intent(ConversationActivity.this, VipRechargeActivity.class);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The span's own underline is turned off, so the UnderlineSpan above is the
                    // only underline. Price lengths outside 1 to 10 therefore show none.
                    ds.setUnderlineText(false);
                }
            }, 15 + precent.length(), 20 + precent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A fully transparent highlight keeps a coloured block from flashing over the link
            // when it is tapped. LinkMovementMethod is needed for the ClickableSpan to receive
            // taps at all.
            tv_open_vip.setHighlightColor(Color.parseColor("#00FFFFFF"));
            tv_open_vip.setText(spannableString);
            tv_open_vip.setMovementMethod(LinkMovementMethod.getInstance());
        }

        rl_add_pay_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After any tap on either row, exactly one of the two boxes is checked; each tap
                // moves the choice to the other method.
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
            public void onClick(View v) {
                if (iv_pay_ali.isChecked()) {
                    iv_pay_ali.setChecked(false);
                    iv_pay_wechat.setChecked(true);
                } else {
                    iv_pay_ali.setChecked(true);
                    iv_pay_wechat.setChecked(false);
                }
            }
        });
        iv_add_group_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_pay_add_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alipay is used only when its box is checked. In every other state, including
                // neither box ticked, the WeChat path runs with the same precent and demand id.
                String demandId = demand.getDemandId();
                if (iv_pay_ali.isChecked()) {
                    // Both outcomes show a toast and close the dialog, so a failed payment is not
                    // offered again from here.
                    PayUtils.alipay("demand", "", demandId, "", precent, ConversationActivity.this, null, new PayResultListener() {
                        @Override
                        public void paySuccessed() {
                            Toast.makeText(MyApplication.getAppContext(), "您已经添加成功", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }

                        @Override
                        public void payFailed() {
                            Toast.makeText(MyApplication.getAppContext(), "添加失败", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });
                } else {
                    //微信支付
                    kgWechatPay(precent, demandId, dialog);
                }
            }
        });

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        WindowManager windowManager = getWindowManager();
        Display d = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth(); //宽度设置为全屏
        dialog.getWindow().setAttributes(p);
    }


    /**
     * 发布需求微信支付
     *
     * @param money
     * @param demandid
     * @param dialog
     */
    private void kgWechatPay(String money, String demandid, final Dialog dialog) {
        // Builds the WeChat order request from stored preferences. uid defaults to 0, and
        // client_id and client_name take the "mobile" and "call_mobile" preferences, which are
        // empty when missing.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", ""));
        params.put("uid", String.valueOf(SPUtils.get(MyApplication.getAppContext(), "uid", 0)));
        params.put("msum", money);
        params.put("paytype", "demand");
        params.put("demandid", demandid);
        params.put("client_id", (String) SPUtils.get(MyApplication.getAppContext(), "mobile", ""));
        params.put("client_name", (String) SPUtils.get(MyApplication.getAppContext(), "call_mobile", ""));
        Log.d("httpurl==", HttpUtil.paymentKgWxPay);
        OkHttpUtils.post()
                .params(params)
                .url(HttpUtil.paymentKgWxPay)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors are only logged; the payment dialog stays open, so the
                        // user can tap pay again.
                        Log.d("httpurl==onError==", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // On code 200 the whole response body goes to PayUtils.wechatpayNow,
                            // which reports back through the listener. Other codes and parse
                            // errors show nothing and leave the dialog open.
                            if (code == 200) {
                                PayUtils.wechatpayNow(response, new PayResultListener() {
                                    @Override
                                    public void paySuccessed() {
                                        Toast.makeText(MyApplication.getAppContext(), "您已经添加成功", Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void payFailed() {
                                        Toast.makeText(MyApplication.getAppContext(), "添加失败", Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The work type screen returns the chosen name, which becomes mRemark. The tier dialog
        // then opens, picking up where the form dialog left off.
        if (requestCode == REQUEST_CODE_SEND && resultCode == RESULT_OK) {
            Log.d("onActivityResult===","返回");
            mRemark=data.getStringExtra("name");
            int id = data.getIntExtra("id", 0);
            SendTaskCheckPersonDialog();
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            EventBus.getDefault().postSticky("DeleteRefresh");
            finish();
        }

    }

    /**
     * Static, so callers outside this activity can refresh the shared price list. It writes
     * vipPriceBean only on a 200 reply and notifies nobody, so a reader sees the new list only if
     * it reads after the reply has arrived.
     */
    public static void getPriceList(String priceid,final Context mContext) {
        String token = (String) SPUtils.get(mContext, "mtoken", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("priceid", priceid);
        params.put("token", token);
        params.put("pageNum", "1");
        // Requests the first page of 12 entries; the tier dialog uses at most three of them.
        params.put("pageSize", "12");
        OkHttpUtils.get()
                .params(params)
                .url(HttpUtil.getPriceListApi)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // getString throws when the reply has no "data" key. That skips the
                            // update and keeps the previous list.
                            String dataresult = jsonObject.getString("data");
                            if (code == 200) {
                                vipPriceBean = new Gson().fromJson(response, VipPriceBean.class);
                                List<VipPriceBean.DataBean> data = vipPriceBean.getData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures are ignored, leaving the earlier list in place, or null if none
                    // ever loaded.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
}

/*
 * Lists demand entries in a ListView. Each row shows the remark, the description, a formatted add
 * time and a contact number that is masked or shown in full depending on the entry's isCanSee
 * value. The row's check button opens a payment dialog. The chosen method, either Alipay through
 * PayUtils or WeChat through a server request followed by PayUtils.wechatpayNow, reports back
 * through PayResultListener. On success the full number is written into that row's phone view. The
 * price shown and charged is always the first entry of the VipPriceBean data, and uid chooses
 * which dialog message is shown.
 */
package com.tordanix.boss.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.PayResultListener;
import com.tordanix.boss.activity.my.VipRechargeActivity;
import com.tordanix.boss.bean.CheckDemandBeanNew;
import com.tordanix.boss.bean.VipPriceBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.PayUtils;
import com.tordanix.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckDemandAdapter extends BaseAdapter {

    /**
     * The list, price bean and uid are held by reference from the constructor; uid is unboxed when
     * the dialog opens, so it must not be null.
     */
    private  List<CheckDemandBeanNew.myData> mCheckDemandBeanList;
    private Activity context;
    private VipPriceBean mVipPriceBean;
    private Integer uid;
    public   CheckDemandAdapter(Activity context, List<CheckDemandBeanNew.myData> mCheckDemandBeanList,
                                VipPriceBean vipPriceBean, Integer uid){
        this.mCheckDemandBeanList=mCheckDemandBeanList;
        this.context=context;
        this.mVipPriceBean=vipPriceBean;
        this.uid = uid;

    }

    @Override
    public int getCount() {
        return mCheckDemandBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCheckDemandBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    class ViewHolder{
        TextView name,data,phone,time;
        ImageView headImage;
        TextView distance,check;

    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
            // A row is inflated only when no recycled view is passed; its holder is stored in the
            // view's tag and read back on reuse.
            if (convertView == null) {
                viewHolder=new ViewHolder();
                convertView = View.inflate(context, R.layout.item_checkdemand, null);
                viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.data= (TextView) convertView.findViewById(R.id.tv_data);
                viewHolder.time= (TextView) convertView.findViewById(R.id.time);
                viewHolder.headImage = (ImageView) convertView.findViewById(R.id.iv_hard);
                viewHolder.phone = (TextView) convertView.findViewById(R.id.phone);
                viewHolder.distance = (TextView) convertView.findViewById(R.id.distance);
                viewHolder.check = (TextView) convertView.findViewById(R.id.check);
                convertView.setTag(viewHolder);
            }else {
                viewHolder= (ViewHolder) convertView.getTag();
            }

            viewHolder.name.setText(mCheckDemandBeanList.get(position).getRemark());
        // addTime is a string of epoch milliseconds, formatted in the device's default time zone,
        // so 1000 shows as 1970-01-01 00:00:01 only in UTC; a non-numeric value throws
        // NumberFormatException.
        if (mCheckDemandBeanList.get(position).getAddTime() != null){
            String addTime = mCheckDemandBeanList.get(position).getAddTime();
            long createTime = Long.parseLong(addTime);
            Date date = new Date(createTime);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String result = formatter.format(date);
            viewHolder.time.setText(result);
        }
            viewHolder.data.setText(mCheckDemandBeanList.get(position).getDescribe());

            // When a number is present, isCanSee equal to 1 shows the masked number and enables
            // the check button, and any other value shows the full number and disables it. Without
            // a number, the phone text is cleared and the button disabled.
            if (mCheckDemandBeanList.get(position).getCall_mobile() != null){
                if (mCheckDemandBeanList.get(position).getIsCanSee() == 1){
                    System.out.println("iscansee==1");
                    viewHolder.check.setBackgroundResource(R.drawable.button);
                    String starMobile  = getStarMobile(mCheckDemandBeanList.get(position).getCall_mobile());
                    viewHolder.phone.setText(starMobile);
                    viewHolder.check.setEnabled(true);
                }else {
                    System.out.println("iscansee不等于1");
                    viewHolder.check.setBackgroundResource(R.drawable.button_gray);
                    viewHolder.check.setEnabled(false);
                    mobile = mCheckDemandBeanList.get(position).getCall_mobile();
                    viewHolder.phone.setText(mCheckDemandBeanList.get(position).getCall_mobile());
                }
            }else {
                viewHolder.phone.setText("");
                viewHolder.check.setBackgroundResource(R.drawable.button_gray);
                viewHolder.check.setEnabled(false);
            }


        // The listener is replaced on every getView, so a recycled row pays for and updates the
        // entry it currently shows; it passes the unmasked number so a successful payment reveals
        // it.
        viewHolder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 支付后显示本条需求的完整号码
                SendTaskDialogPay(viewHolder.phone, mCheckDemandBeanList.get(position).getCall_mobile());
            }
        });
            return convertView;
    }
    private String mobile;
    /**
     * Masks numbers of 11 or more characters by keeping the first three and everything from index
     * 7 on, so 13812345678 becomes 138****5678; shorter numbers come back unchanged, and null or
     * empty input gives an empty string.
     */
    public static String getStarMobile(String mobile) {

        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.length() >= 11) {

                String mMobile = mobile.substring(0, 3)
                        + "****"
                        + mobile.substring(7, mobile.length());
                return mMobile;
            }
            return mobile;
        } else {
            return "";
        }


    }

    /**
     * Builds and shows the payment dialog for one number; tv_show and cellPhoneNumber are captured
     * by the payment callbacks, which write the number into tv_show on success.
     */
    private void SendTaskDialogPay(final TextView tv_show, final String cellPhoneNumber) {

        View view = View.inflate(context, R.layout.dialog_add_send_pay, null);

        final ImageView ivCancle = (ImageView) view.findViewById(R.id.iv_add_group_cancel);
        final TextView tvPay = (TextView) view.findViewById(R.id.tv_pay_add_group);
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyle);

        final RelativeLayout rlWechat = (RelativeLayout) view.findViewById(R.id.rl_add_pay_wechat);
        final RelativeLayout rlAliPa = (RelativeLayout) view.findViewById(R.id.rl_add_pay_ali);
        final CheckBox ivAliPa = (CheckBox) view.findViewById(R.id.iv_pay_ali);
        final TextView tvVip = (TextView) view.findViewById(R.id.tv_open_vip);

        final CheckBox ivWxpa = (CheckBox) view.findViewById(R.id.iv_pay_wechat);
        final TextView tvNoVip = (TextView) view.findViewById(R.id.tv_close_vip);
        // Both messages use the price of the first VipPriceBean data entry, so that list must not
        // be empty; uid 0 shows the plain message and any other uid the VIP message.
        tvNoVip.setText("本次花费" + mVipPriceBean.getData().get(0).getPrice() + "元作为需求发布.");
        tvVip.setText("您本次花费" + mVipPriceBean.getData().get(0).getPrice() + "元查看完整手机号码，也可以开通VIP，拥有长期特权");
        if (uid == 0){
            tvNoVip.setVisibility(View.VISIBLE);
            tvVip.setVisibility(View.GONE);
        }else {
            tvNoVip.setVisibility(View.GONE);
            tvVip.setVisibility(View.VISIBLE);
        }
        //            关闭两个支付选择的点击事件
        ivWxpa.setEnabled(false);
        // With both checkboxes disabled, taps reach only the two row layouts, and their handlers
        // set the checkboxes.
        ivAliPa.setEnabled(false);
        final SpannableString spanString = new SpannableString(tvVip.getText());
        //下划线
        UnderlineSpan span = new UnderlineSpan();
        // Offsets 20 to 25 style characters 20 through 24 of the VIP message, which must be at
        // least 25 characters long; changing its wording or the price text before that range
        // shifts which characters become the link.
        spanString.setSpan(span, 20, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //显示颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#E55151"));
        spanString.setSpan(colorSpan, 20, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //点击操作
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping the link closes the dialog and opens VipRechargeActivity from the
                // application context.
                dialog.dismiss();
//                跳转vip界面
                Intent intent = new Intent(MyApplication.getAppContext(), VipRechargeActivity.class);
                MyApplication.getAppContext().startActivity(intent);

            }

            //去掉下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super keeps the default link color off and turns
                // underlining off on the given paint, so the red comes from the
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };

        spanString.setSpan(clickableSpan, 20, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the press highlight on the link; LinkMovementMethod lets
        // the ClickableSpan receive taps.
        tvVip.setHighlightColor(Color.parseColor("#00FFFFFF"));
        tvVip.setText(spanString);
        tvVip.setMovementMethod(LinkMovementMethod.getInstance());

//            微信支付按钮点击事件
        rlWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row click flips its own checkbox and sets the other to the opposite value,
                // so after any tap exactly one method is checked.
                if (ivWxpa.isChecked()) {
                    ivWxpa.setChecked(false);
                    ivAliPa.setChecked(true);
                } else {
                    ivWxpa.setChecked(true);
                    ivAliPa.setChecked(false);
                }
            }
        });

//            支付宝按钮点击事件
        rlAliPa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivAliPa.isChecked()) {
                    ivAliPa.setChecked(false);
                    ivWxpa.setChecked(true);
                } else {
                    ivAliPa.setChecked(true);
                    ivWxpa.setChecked(false);
                }
            }
        });

        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Alipay runs only when its box is checked; in every other state, including
                // neither box checked, the WeChat path runs.
                if (ivAliPa.isChecked()) {

                    // The price goes to Alipay as text; success writes the full number into the
                    // row, and both outcomes show a toast and dismiss the dialog.
                    PayUtils.alipay("lookdemand", "", "demandId", "", mVipPriceBean.getData().get(0).getPrice() + "", context,
                            null,new PayResultListener() {
                        @Override
                        public void paySuccessed() {
                            Toast.makeText(MyApplication.getAppContext(), "支付成功", Toast.LENGTH_SHORT).show();
                            tv_show.setText(cellPhoneNumber);
                            dialog.dismiss();
                        }

                        @Override
                        public void payFailed() {
                            Toast.makeText(MyApplication.getAppContext(), "支付失败", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });
                } else {
                    kgWechatPay(dialog, tv_show, cellPhoneNumber);
                }
            }
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Outside touches do not close the dialog; the cancel icon, the VIP link and payment
        // results dismiss it explicitly.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The width is set after show, from the display width, so the dialog spans the full screen
        // width.
        Display d = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值

        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);
    }


    /**
     * Posts the payment form to the WeChat payment endpoint and passes the raw response to
     * PayUtils.wechatpayNow when the server answers with code 200.
     */
    private void kgWechatPay(final Dialog dialog, final TextView tv_show, final String cellPhoneNumber) {
        Map<String, String> map = new HashMap<>();
        // Token, uid, phone and call number come from stored preferences; a missing uid falls back
        // to 0 and is sent as the string 0.
        String mtoken = (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", "");
        map.put("token", mtoken);
        Object kgUid = SPUtils.get(MyApplication.getAppContext(), "uid", 0);
        map.put("uid", String.valueOf(kgUid));
        map.put("msum", mVipPriceBean.getData().get(0).getPrice());  //价钱
        map.put("paytype", " lookdemand");
        map.put("client_id", (String) SPUtils.get(MyApplication.getAppContext(), "mobile", ""));//手机号
        map.put("client_name", (String) SPUtils.get(MyApplication.getAppContext(), "call_mobile", ""));
        Log.d("httpurl==", HttpUtil.paymentKgWxPay);
        OkHttpUtils.post().params(map)
                .url(HttpUtil.paymentKgWxPay)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error is only logged, and the dialog stays open.
                        Log.d("httpurl==onError==", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // Any code other than 200 leaves the dialog open with nothing done.
                            // getString throws when message is absent, so such a response also
                            // skips the payment and ends in the catch below.
                            int code = jsonObject.getInt("code");
                            jsonObject.getString("message");
                            if (code == 200) {
                                PayUtils.wechatpayNow(response, new PayResultListener() {
                                    @Override
                                    public void paySuccessed() {
                                        Toast.makeText(MyApplication.getAppContext(), "支付成功", Toast.LENGTH_SHORT).show();
                                        tv_show.setText(cellPhoneNumber);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void payFailed() {
                                        Toast.makeText(MyApplication.getAppContext(), "支付失败", Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        } catch (JSONException JSONException) {
                            JSONException.printStackTrace();
                        }

                    }
                });
    }
}

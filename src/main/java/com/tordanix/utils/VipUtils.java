/*
 * Shows a VIP purchase dialog and runs a two-step upgrade over HTTP. vipDialog records which of
 * two price images is selected in the static vipCode, and its pay button passes a count string to
 * getVipPath. getVipPath posts the stored "alc" value and device fields to HttpUtil.getVip. On
 * code 901 it takes a path from the JSON and calls getVipNow, which posts the same fields plus the
 * count to HttpUtil.host plus that path. getVipNow then records VIP status, opens the wallet
 * screen or logs the user out, depending on the returned code.
 */
package com.tordanix.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.my.MyWalletActivity;
import com.tordanix.boss.bean.VipBean;
import com.tordanix.http.HttpUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VipUtils {
    private static final String TAG = "VipUtils";
    /**
     * Selected price option: 0 for the iv_399 image and 1 for the iv_1888 image. It is static, so
     * every dialog shares it, and vipDialog resets it to 0 on each open so the 399 choice is the
     * default.
     */
    public static int vipCode = 0;

    public static void vipDialog(final Context context) {
        vipCode = 0;
        Toast.makeText(context,"该功能只有VIP会员才能使用哦~",Toast.LENGTH_SHORT).show();
        final Dialog dialog = new Dialog(context,R.style.NormalDialogStyle);
        View view = View.inflate(context, R.layout.dialog_vip, null);
        ImageView iv_cancel = (ImageView)view.findViewById(R.id.iv_cancel);//取消
        final ImageView iv_399 = (ImageView)view.findViewById(R.id.iv_399);//399
        final ImageView iv_1888 = (ImageView)view.findViewById(R.id.iv_1888);//1888
        TextView tv_pay = (TextView)view.findViewById(R.id.tv_pay);//支付
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Minimum dialog height is 23% of the screen height, so a 2000 px tall screen gives
        // (int)(2000 * 0.23) = 460 px.
        final float min_height = 0.23f;
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(context).getScreenHeight() * min_height));

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        float min_width = 0.75f;
        // Width is 75% of the screen width, so a 1080 px wide screen gives 810 px; height wraps
        // the content and the window is centred.
        lp.width = (int) (ScreenSizeUtils.getInstance(context).getScreenWidth() * min_width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A single listener serves all four views and switches on the clicked view's id. Because
        // it reads vipCode when pay is clicked, the last price image tapped decides the request.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.iv_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.tv_pay:
                        dialog.dismiss();
                       // vipCode 0 sends count "1" and any other value sends "12"; the dialog is
                       // dismissed before the asynchronous request starts.
                       if (vipCode == 0){
                           getVipPath("1",context);
                       }else {
                           getVipPath("12",context);
                       }
                        break;
                    case R.id.iv_399:
                        // Both images are swapped on each tap so exactly one shows the chosen
                        // state, matching the value written to vipCode.
                        iv_399.setImageResource(R.mipmap.icon_price_choose399);
                        iv_1888.setImageResource(R.mipmap.icon_price_unchoose1888);
                        vipCode = 0;
                        break;
                    case R.id.iv_1888:
                        iv_399.setImageResource(R.mipmap.icon_price_unchoose399);
                        iv_1888.setImageResource(R.mipmap.icon_price_choose1888);
                        vipCode = 1;
                        break;
                }
            }
        };
        iv_cancel.setOnClickListener(onClickListener);
        iv_399.setOnClickListener(onClickListener);
        iv_1888.setOnClickListener(onClickListener);
        tv_pay.setOnClickListener(onClickListener);
        dialog.show();

    }
    public static void getVipPath(String alc_l,final Context context) {
        // The alc parameter is the "alc" preference read through the application context with ".4"
        // appended, so a stored value X is sent as "X.4"; getVipNow builds it the same way.
        String alc = SPUtils.get(MyApplication.getAppContext(), "alc", "")+".4";
        HashMap<String, String> param = new HashMap<>();
        param.put("alc", alc);
        param.put("client_id", Constant.phoneID);
        param.put("client_name", Constant.phoneName);
        // Asynchronous POST; onError covers transport failures, while onResponse receives every
        // body the server returns, whatever its code.
        OkHttpUtils.post().params(param).url(HttpUtil.getVip).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG,"onError:getvipPath "+e.getMessage());
                Toast.makeText(MyApplication.getAppContext(), "网络异常，请检查网络是否连接", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG,"onResponse: getvipPath"+response);
                try {
                    JSONObject json_object = new JSONObject(response);
                    // getInt and getString throw JSONException when "code" or "message" is absent,
                    // even on the 901 path; that lands in the catch below, so no toast appears.
                    int code =  json_object.getInt("code");
                    String message = json_object.getString("message");
                    switch (code) {
                        // 901 means the server supplied the purchase endpoint: the same response
                        // is parsed again with Gson to reach data.path, and the count from the
                        // dialog is forwarded unchanged.
                        case 901:
                            String path = new Gson().fromJson(response,VipBean.class).getData().getPath();
                            getVipNow(path,alc_l,context);
                            break;
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(MyApplication.getAppContext(), "开通VIP失败，请联系客服解决", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Second step of the upgrade: posts to a URL built from the path returned by getVipPath, with
     * count carrying "1" or "12" from the dialog choice.
     */
    public static void getVipNow(String path,String alc_l,final Context context){
        String alc = SPUtils.get(MyApplication.getAppContext(), "alc", "")+".4";
        HashMap<String, String> param = new HashMap<>();
        param.put("alc", alc);
        param.put("count", alc_l);
        param.put("client_id", Constant.phoneID);
        param.put("client_name", Constant.phoneName);
        PostFormBuilder builder = OkHttpUtils.post();
        // The final URL is HttpUtil.host concatenated directly with the server-supplied path, so
        // any separator has to be part of one of the two strings.
        builder.url(HttpUtil.host+path);
        builder.params(param).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG,"onError: vipResult"+e.getMessage());
                        Toast.makeText(MyApplication.getAppContext(), "网络异常，请检查网络是否连接", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG,"onResponse:vipResult "+response);
                        try {
                            JSONObject json_object = new JSONObject(response);
                            int code =  json_object.getInt("code");
                            String message = json_object.getString("message");
                            switch (code){
                                // Code 0 is success: a toast is shown and the "is_vip" preference
                                // is set to true for other screens to read.
                                case 0:
                                    Toast.makeText(MyApplication.getAppContext(), "您已经成功开通VIP啦~~~", Toast.LENGTH_SHORT).show();
                                    SPUtils.put(MyApplication.getAppContext(),"is_vip",true);
                                    break;
                                case 903:
                                    Toast.makeText(MyApplication.getAppContext(), "账户余额不足，请充值", Toast.LENGTH_SHORT).show();
                                    // Code 903 is a low-balance response: the intent targets the
                                    // wallet screen and is started through the caller's context
                                    // passed down from vipDialog.
                                    Intent i = new Intent(MyApplication.getAppContext(), MyWalletActivity.class);
                                    context.startActivity(i);
                                    break;
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    // Code 409 shows the server's message and then calls
                                    // ActivityUtils.loginOut with the application context.
                                    ActivityUtils.loginOut(MyApplication.getAppContext());
                                    break;
                                default:
                                    // Any other code shows the server's message, using the
                                    // caller's context rather than the application context.
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                    break;

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}

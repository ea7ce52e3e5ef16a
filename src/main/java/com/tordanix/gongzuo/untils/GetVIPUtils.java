/*
 * Asks the server whether the stored user is a VIP and reports the answer to a Handler supplied by
 * the caller. The constructor records the context, a position and the handler. getVip reads the
 * token and phone from the "dlcg" preferences and posts them asynchronously. It then parses the
 * JSON reply into VipBean and gives the handler a Message whose bundle holds "vip" (0 or 1) and
 * the original "postion".
 */
package com.tordanix.gongzuo.untils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tordanix.gongzuo.bean.VipBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class GetVIPUtils {
    private Handler mHandler;
    private int mPostion;
    private Context mContext;
    private String tokens;
    private String phon;

    public GetVIPUtils(Context context, int postion, Handler handler){
        mHandler = handler;
        mContext = context;
        mPostion = postion;
    }

    private String vip = "F";

    public void getVip(){
        tokens = mContext.getSharedPreferences("dlcg",Context.MODE_PRIVATE).getString("token","");

        phon = mContext.getSharedPreferences("dlcg",Context.MODE_PRIVATE).getString("phone","");
        NettyLog.e("------phon-----"+phon);

        SharedPreferences sp_userinfo = mContext.getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        String token = sp_userinfo.getString("token","");
        String id = sp_userinfo.getString("id","");
        OkHttpUtils.post().url("https://api.dev.workorder.example/api/judge/userVip")
                .addHeader("x-token",tokens)
                .addParams("phone",phon)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                NettyLog.e("获取VIP请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                NettyLog.e("获取VIP请求成功-------"+response);
                try {
                    Gson gson = new Gson();
                    VipBean vipBean = gson.fromJson(response, VipBean.class);
                    String nowPlaceRegisterVip = vipBean.getData().getNowPlaceRegisterVip();

                    // An empty value or "f" in any casing counts as not VIP (0), while any other
                    // value, for example "T", gives 1.
                    if(TextUtils.isEmpty(nowPlaceRegisterVip)||TextUtils.equals(nowPlaceRegisterVip.toLowerCase(),"f")){
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putInt("vip",0);
                        bundle.putInt("postion",mPostion);
                        message.setData(bundle);
                        // handleMessage is called directly instead of sending the message, so it
                        // runs at once inside this callback rather than being queued.
                        mHandler.handleMessage(message);
                    }else {
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putInt("vip",1);
                        bundle.putInt("postion",mPostion);
                        message.setData(bundle);
                        mHandler.handleMessage(message);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

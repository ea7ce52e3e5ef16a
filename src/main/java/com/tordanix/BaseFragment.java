/*
 * Base fragment that starts a VIP status check and then builds its view through the subclass.
 * onCreateView first calls setAtVip, which posts the token and phone saved in the "dlcg"
 * preferences and writes the parsed result into static Constant fields when the asynchronous reply
 * arrives. It then keeps the inflater and container and calls init(). The subclass's init must
 * call setFragmentView so that rootView exists for find() and for the return value.
 */
package com.tordanix;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.tordanix.app.MyApplication;
import com.tordanix.gongzuo.bean.VipBean;
import com.tordanix.gongzuo.untils.Constant;
import com.tordanix.gongzuo.untils.NettyLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public abstract class BaseFragment extends Fragment {
    /**
     * Built from the runtime class, so the VIP log line in onResponse names the concrete subclass,
     * not BaseFragment.
     */
    private final String TAG = getClass().getSimpleName();
    private LayoutInflater mInflater;
    private ViewGroup container;
    private View rootView;
    private String tokens;
    private String phon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NettyLog.e("BaseFragment-------执行了-------");
        // Runs before init and uses getActivity(), so the fragment must already be attached; the
        // reply is asynchronous, so Constant.atIsVip may still hold an earlier value while init
        // runs.
        setAtVip();
        mInflater = inflater;
        // Kept so setFragmentView can inflate with the parent's layout params; attachToRoot is
        // false because the framework attaches the returned view itself.
        this.container = container;
        init();
        // Stays null unless init called setFragmentView, in which case the fragment has no view.
        return rootView;
    }

    public abstract void init();

    /**
     * Only valid from init or later, because mInflater and container are set in onCreateView just
     * before init is called.
     */
    public void setFragmentView(int id) {
        rootView = mInflater.inflate(id, container, false);
    }

    /**
     * The generic return lets callers assign without a cast, with T inferred from the target; a
     * wrong target type throws ClassCastException there. It needs setFragmentView to have run
     * first.
     */
    public <T extends View> T find(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Returns true only when the connectivity service exists, an active network is reported, it
     * says it is connected and its state is CONNECTED; every other case gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netinfo = cm.getActiveNetworkInfo();
            if (netinfo != null && netinfo.isConnected()) {
                if (netinfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setAtVip() {

        // Missing keys read as empty strings, so the request is still sent, with an empty x-token
        // header or phone parameter.
        tokens = getActivity().getSharedPreferences("dlcg", Context.MODE_PRIVATE).getString("token", "");
        phon = getActivity().getSharedPreferences("dlcg", Context.MODE_PRIVATE).getString("phone", "");
        NettyLog.e("tokens---------" + "------phon-----"+phon);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");
        String id = sharedPreferences.getString("id", "");
        OkHttpUtils.post()
                .url(MyApplication.net+"/api/judge/userVip")
                .addHeader("x-token", tokens)
                .addParams("phone", phon)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        NettyLog.e("获取VIP请求失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e(TAG, "校验vip：" + response);
                        // A reply that fails to parse, or lacks data, throws here and is caught,
                        // so the Constant fields keep their previous values; the log after the
                        // catch runs either way.
                        try {
                            Gson gson = new Gson();
                            VipBean vipBean = gson.fromJson(response, VipBean.class);
                            String nowPlaceRegisterVip = vipBean.getData().getNowPlaceRegisterVip();
                            // Static shared state, so every fragment and any other reader of
                            // Constant sees the latest reply.
                            Constant.atIsVip = nowPlaceRegisterVip;
                            Constant.testers = vipBean.getData().getTesters();
                            NettyLog.e("获取VIP请求成功---当前vip===== token ");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        NettyLog.e("获取VIP请求成功---当前vip=====" + Constant.atIsVip+"-------"+response);
                    }
                });

    }

}

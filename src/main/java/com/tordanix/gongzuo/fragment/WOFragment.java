/*
 * Drives the "me" tab, showing either a login prompt or the signed-in user's avatar, nickname and
 * masked phone number. The login flag and token come from the "dlcg" preferences in init and again
 * in each onResume, and shezhi then picks the layout. When signed in and online it posts to
 * getCurrentUser. The response fills the views and caches the profile back into the same
 * preferences. When offline it shows the cached values with a default avatar. Clicks on the rows
 * open wallet, customer service, settings, profile or login screens based on the same flag.
 */
package com.tordanix.gongzuo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.BaseFragment;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.denglu.DengluActivity;
import com.tordanix.gongzuo.activity.GRXXActivity;
import com.tordanix.gongzuo.activity.KFZXActivity;
import com.tordanix.gongzuo.activity.SZActivity;
import com.tordanix.gongzuo.activity.WDQBActivity;
import com.tordanix.gongzuo.view.MyDialog1;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WOFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout R_wdqb;
    private RelativeLayout R_kfzx;
    private RelativeLayout R_gdsz;
    private LinearLayout l_denglv;
    private LinearLayout l_ljdl;
    private LinearLayout l_grxx;
    private SharedPreferences preferences;
    /**
     * Login state read from the "dlcg" boolean key; onClick reads this cached value rather than
     * the preferences.
     */
    private Boolean dl;
    private ImageView touxiang;
    private TextView tv_name;
    private TextView tv_phone;
    private String avatarUrl;
    private String nickname;
    private String sex;

    private MyDialog1 myDialog;
    private String phone;
    private String token;

    @Override
    public void init() {
        // 加载内容布局文件
        setFragmentView(R.layout.fragment_wo);
        preferences = getActivity().getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        dl = preferences.getBoolean("dlcg", false);
        token = preferences.getString("token", "");
        // 初始化控件
        inntView();
        // Must follow inntView, which creates myDialog; calling it before would hit a null dialog.
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The wallet row is hidden here, though onClick still routes it.
        R_wdqb.setVisibility(View.GONE);
        shezhi(dl);

    }

    /**
     * Chooses between the signed-in and login-prompt layouts, and when signed in between cached
     * and network data.
     */
    private void shezhi(boolean dl) {
        if (dl) {
            l_ljdl.setVisibility(View.GONE);
            l_grxx.setVisibility(View.VISIBLE);
            if (!isNetworkAvailable(getContext())) {
                avatarUrl = preferences.getString("avatarUrl", "");
                nickname = preferences.getString("nickname", "");
                phone = preferences.getString("phone", "");
                sex = preferences.getString("sex", "");
                Picasso.with(getContext()).load(R.drawable.tx_bghuise).resize(70, 70).into(touxiang);
                // Keeps the first three and everything from index 7 onward, so "12345678901"
                // becomes "123****8901". An empty phone is shown as empty.
                String s = phone.equals("") ? phone : phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                tv_phone.setText(s);
                tv_name.setText(nickname);
                Toast.makeText(getContext(), "当前网络不可用！", Toast.LENGTH_LONG).show();
                myDialog.dismiss();

            } else {
                // Online path; the views are filled later, when MyStringCallBack gets the reply.
                request();
            }
        } else {
            Picasso.with(getContext()).load(R.drawable.tx_bghuise).into(touxiang);
            l_ljdl.setVisibility(View.VISIBLE);
            l_grxx.setVisibility(View.GONE);
            myDialog.dismiss();
        }
    }

    private void request() {
        OkHttpUtils.post()
                .url(MyApplication.net + "/api/user/getCurrentUser")
                .addHeader("x-token", token)
                .id(100)
                .build()
                .execute(new WOFragment.MyStringCallBack());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.R_wdqb:
                // Signed-out users are sent to the login screen instead of the wallet.
                if (dl) {
                    Intent intent = new Intent(getActivity().getApplication(), WDQBActivity.class);
                    startActivity(intent);
                } else {
                    Intent mitent1 = new Intent(getActivity().getApplication(), DengluActivity.class);
                    mitent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mitent1);
                }
                break;
            case R.id.R_kfzx:
                Intent intent2 = new Intent(getActivity().getApplication(), KFZXActivity.class);
                startActivity(intent2);
                break;
            case R.id.R_gdsz:
                Intent intent3 = new Intent(getActivity().getApplication(), SZActivity.class);
                startActivity(intent3);
                break;
            case R.id.l_denglv:
                // The network check comes first, so offline taps do nothing beyond the toast,
                // whether or not the user is signed in.
                if (!isNetworkAvailable(getContext())) {
                    Toast.makeText(getContext(), "当前网络不可用！", Toast.LENGTH_LONG).show();
                } else {
                    if (dl) {
                        Intent mitent = new Intent(getActivity().getApplication(), GRXXActivity.class);
                        // The profile screen gets the token as an extra instead of reading the
                        // preferences itself.
                        mitent.putExtra("token", token);
                        startActivity(mitent);
                    } else {
                        Intent mitent1 = new Intent(getActivity().getApplication(), DengluActivity.class);
                        mitent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mitent1);
                    }
                }

                break;
        }
    }

    private void inntView() {
        myDialog = new MyDialog1(getActivity());
        R_wdqb = (RelativeLayout) find(R.id.R_wdqb);
        R_kfzx = (RelativeLayout) find(R.id.R_kfzx);
        l_denglv = (LinearLayout) find(R.id.l_denglv);
        l_ljdl = (LinearLayout) find(R.id.l_ljdl);
        l_grxx = (LinearLayout) find(R.id.l_grxx);
        R_gdsz = (RelativeLayout) find(R.id.R_gdsz);
        touxiang = (ImageView) find(R.id.touxiang);
        tv_name = (TextView) find(R.id.tv_name);
        tv_phone = (TextView) find(R.id.tv_phone);
        R_wdqb.setOnClickListener(this);
        R_kfzx.setOnClickListener(this);
        R_gdsz.setOnClickListener(this);
        l_denglv.setOnClickListener(this);
    }

    /**
     * Re-reading preferences on every resume lets a login or logout done in another activity show
     * up when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        preferences = getActivity().getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        dl = preferences.getBoolean("dlcg", false);
        token = preferences.getString("token", "");
        shezhi(dl);
    }

    /**
     * Parses data.avatarUrl, nickname, phone and sex from the getCurrentUser reply and shows them.
     */
    public class MyStringCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String data = jsonObject.getString("data");
                JSONObject jsonObject1 = new JSONObject(data);
                avatarUrl = jsonObject1.getString("avatarUrl");
                nickname = jsonObject1.getString("nickname");
                phone = jsonObject1.getString("phone");
                sex = jsonObject1.getString("sex");

                // Phone is not written here, so the offline branch reads whatever the "phone" key
                // holds, or an empty string if it is unset.
                SharedPreferences.Editor mEditor = preferences.edit();
                mEditor.putString("avatarUrl", avatarUrl);
                mEditor.putString("nickname", nickname);
                mEditor.putString("sex", sex);
                // commit writes synchronously, so the cached profile is on disk before the views
                // update.
                mEditor.commit();

                // The prefix suggests avatarUrl arrives without a scheme, beginning with "//". The
                // default avatar stands in while the image loads or if loading fails.
                Picasso.with(getContext())
                        .load("http:" + avatarUrl)
                        .resize(70, 70)
                        .placeholder(R.drawable.tx_bghuise)
                        .error(R.drawable.tx_bghuise)
                        .into(touxiang);
                // Same masking as the offline branch; an empty phone leaves the label with its
                // previous text.
                if (!phone.equals("")) {
                    String s =  phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                    tv_phone.setText(s);
                }
                tv_name.setText(nickname);
                myDialog.dismiss();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}

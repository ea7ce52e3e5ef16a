/*
 * Loads the signed-in user's profile from the server using the token passed in the Intent, shows
 * avatar, nickname, sex and a masked phone number, and lets the user change the nickname and sex
 * through dialogs. All three requests share MyStringCallBack, which tells them apart by request
 * id: 100 is the nickname update, 200 the sex update, and any other id is treated as the profile
 * load. The fields name and xingbie carry the chosen value from a dialog into the callback. A
 * confirmed edit updates the label and writes the value to the "dlcg" preferences.
 */
package com.tordanix.gongzuo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.PersonPhotoActivity;
import com.tordanix.gongzuo.view.MyDialog;
import com.tordanix.gongzuo.view.MyDialog1;
import com.squareup.picasso.Picasso;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GRXXActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout l_back;
    private ImageView iv_touxiang;
    private RelativeLayout R_name, R_sex;
    private TextView tv_sex, tv_sure, tv_cancel,tv_cancel1,tv_sure1;
    /**
     * mDialog is the sex picker and MyDialogName the nickname editor; each is rebuilt on every
     * open and dismissed by the callback only after the server reports success.
     */
    private Dialog mDialog,MyDialogName;
    private MyDialog1 myDialog;
    private SharedPreferences.Editor Editor;
    private SharedPreferences preferences;
    private SharedPreferences.Editor mEditor;
    private String token;
    private EditText et_name;
    /**
     * Nickname sent by the last update; the id 100 branch shows and stores this value, so it must
     * still hold what was sent when the reply arrives.
     */
    private String name;
    /**
     * Sex chosen in the wheel; the id 200 branch shows and stores this value.
     */
    private String xingbie;
    /**
     * Values from the last profile load; nickname also prefills the rename dialog.
     */
    private String avatarUrl, nickname, phone, sex;
    private TextView tv_name, tv_phone;


    @Override
    protected void innt() {
        setContentView(R.layout.activity_grxx);
        // inntView creates myDialog, so it must run before myDialog is configured and shown below.
        inntView();
        preferences = getSharedPreferences("dlcg", MODE_PRIVATE);
        // 获取编辑器
        mEditor = preferences.edit();
        Intent intent = getIntent();
        // The token is read before request() because every request sends it as the x-token header.
        token = intent.getStringExtra("token");
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This loading dialog is dismissed in the profile-load branch of the callback or on an error.
        myDialog.show();
        request();

    }

    /**
     * Profile load: id 300 is neither 100 nor 200, so its reply reaches the final branch of
     * MyStringCallBack.
     */
    private void request() {
      OkHttpUtils
                .post()
                .url(MyApplication.net + "/api/user/getCurrentUser")
                .addHeader("x-token", token)
                .id(300)
                .build()
                .execute(new MyStringCallBack());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.l_back:
                finish();
                break;
            case R.id.iv_touxiang:
                Intent intent = new Intent(GRXXActivity.this, PersonPhotoActivity.class);
                startActivity(intent);
                break;
            case R.id.R_name:
                dialogname();

                break;
            case R.id.R_sex:
                dialog();
                break;
        }
    }

    /**
     * Builds a fresh rename dialog prefilled with the last loaded nickname; confirm checks for
     * text and a network before sending, and the dialog stays open until the server confirms.
     */
    private void dialogname() {
        View view1 = View.inflate(this, R.layout.name_layout, null);
        MyDialogName = new MyDialog(this, view1);
        tv_sure1 = (TextView) view1.findViewById(R.id.tv_sure1);
        et_name = (EditText) view1.findViewById(R.id.et_name);
        et_name.setText(nickname);
        tv_cancel1 = (TextView) view1.findViewById(R.id.tv_cancel1);
        tv_cancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialogName.dismiss();
            }
        });
        tv_sure1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; the length is not trimmed, so a name made only
                // of spaces is sent.
                if (et_name.getText().length() == 0) {
                    Toast.makeText(GRXXActivity.this, "请输入昵称！", Toast.LENGTH_SHORT).show();
                } else {
                    boolean wangluo = BaseActivity.isNetworkAvailable(BMapManager.getContext());
                    if (wangluo) {
                      // Kept in the field so the id 100 callback can show and save the same text.
                      name = et_name.getText().toString();
                        request(name);
                    } else {
                        Toast.makeText(BMapManager.getContext(), "当前网络不可用！", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });
        MyDialogName.show();
    }

    /**
     * Builds a two-item, non-looping sex wheel; xingbie is reset to "男" on each open, so
     * confirming without scrolling sends "男", the first item in the list.
     */
    private void dialog() {
        View view = View.inflate(this, R.layout.packview_layout, null);
        mDialog = new MyDialog(this, view);
        final LoopView loopView = (LoopView) view.findViewById(R.id.loopview);
        loopView.setTextSize(18);
        xingbie = "男";
        final List<String> sex = new ArrayList<>();
        sex.add("男");
        sex.add("女");
        loopView.setItems(sex);
        loopView.setNotLoop();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The wheel index maps into the same list passed to setItems, so 0 gives "男" and 1
                // gives "女".
                xingbie = sex.get(index);

            }
        });
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        mDialog.show();
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean wangluo = BaseActivity.isNetworkAvailable(BMapManager.getContext());
                if (wangluo) {
                    request1(xingbie);
                } else {
                    Toast.makeText(BMapManager.getContext(), "当前网络不可用！", Toast.LENGTH_LONG).show();
                }

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Nickname update; id 100 routes the reply to the nickname branch of the callback.
     */
    private void request(String name) {
        OkHttpUtils
                .post()
                .url(MyApplication.net + "/api/user/updateUser")
                .addHeader("x-token", token)
                .addParams("nickname",name)
                .id(100)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * Sex update; id 200 routes the reply to the sex branch of the callback.
     */
    private void request1(String xingbie ) {
        OkHttpUtils
                .post()
                .url(MyApplication.net + "/api/user/updateUser")
                .addHeader("x-token", token)
                .addParams("sex",xingbie)
                .id(200)
                .build()
                .execute(new MyStringCallBack());
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This reloads on every resume, for example after returning from PersonPhotoActivity, so the
        // avatar and fields are refreshed.
        request();
    }

    /**
     * Binds the profile views, creates the loading dialog and registers this activity as click
     * listener for four views, which onClick dispatches by view id.
     */
    private void inntView() {
        iv_touxiang = (ImageView) find(R.id.iv_touxiang);
        myDialog = new MyDialog1(GRXXActivity.this);
        l_back = (LinearLayout) find(R.id.l_back);
        R_name = (RelativeLayout) find(R.id.R_name);
        R_sex = (RelativeLayout) find(R.id.R_sex);

        tv_name = (TextView) find(R.id.tv_name);
        tv_sex = (TextView) find(R.id.tv_sex);
        tv_phone = (TextView) find(R.id.tv_phone);

        l_back.setOnClickListener(this);
        iv_touxiang.setOnClickListener(this);
        R_name.setOnClickListener(this);
        R_sex.setOnClickListener(this);
    }

    /**
     * One instance per request; the id given to the builder is handed back here and selects which
     * branch handles the reply.
     */
    public class MyStringCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            myDialog.dismiss();
            Toast.makeText(GRXXActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {

            if (id == 100) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String success = jsonObject.getString("success");
                    String message = jsonObject.getString("message");
                    if (success.equals("true")) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        tv_name.setText(name);
                        mEditor.putString("nickname",name);
                        // commit writes synchronously, so the new nickname is already stored when
                        // the dialog closes.
                        mEditor.commit();
                        // Dismissed only on success, so after a rejected save the dialog stays
                        // open for another try.
                        MyDialogName.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (id == 200) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String success = jsonObject.getString("success");
                    String message = jsonObject.getString("message");
                    if (success.equals("true")) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        tv_sex.setText(xingbie);
                        mEditor.putString("sex",xingbie);
                        mEditor.commit();
                        mDialog.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("data");
                    JSONObject object = new JSONObject(data);
                    avatarUrl = object.getString("avatarUrl");
                    nickname = object.getString("nickname");
                    phone = object.getString("phone");
                    sex = object.getString("sex");


                    // avatarUrl gets "http:" prepended, so it is expected to start with "//"; the
                    // grey placeholder shows while loading and if loading fails.
                    Picasso.with(GRXXActivity.this)
                            .load("http:" + avatarUrl)
                            .resize(60, 60)
                            .placeholder(R.drawable.tx_bghuise)
                            .error(R.drawable.tx_bghuise)
                            .into(iv_touxiang);
                    tv_name.setText(nickname);
                    // "MAN" or "男" shows 男; any other value, including an empty one, shows 女.
                    if ((sex.equals("MAN") | sex.equals("男"))) {
                        tv_sex.setText("男");
                    } else {
                        tv_sex.setText("女");
                    }
                    // Keeps the first three characters and everything from index 7 on, so
                    // "13812345678" becomes "138" + "****" + "5678" = "138****5678"; a non-empty
                    // number needs at least seven characters.
                    if (!phone.equals("")) {

                        String substring1 = phone.substring(0, 3);
                        String substring2 = phone.substring(7, phone.length());
                        String s2 = substring1 + "****" + substring2;
                        tv_phone.setText(s2);
                    }
                    myDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}

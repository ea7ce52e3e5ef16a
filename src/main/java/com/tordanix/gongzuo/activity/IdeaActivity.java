/*
 * Feedback form: the user types text, a counter shows the length against 100, and submit posts the
 * text with the stored token, closing the screen only when the server reports success. The
 * TextWatcher keeps textNum and ideaText in step with the field, and the submit handler reads
 * those two fields, never the EditText itself. The token is read once from the "dlcg" preferences
 * in initData.
 */
package com.tordanix.gongzuo.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.gongzuo.untils.NettyLog;
import com.tordanix.utils.Tostutils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class IdeaActivity extends AppCompatActivity {

    private ImageView mim_back;
    private TextView mtv_ideasure, mtv_textnum, mtv_time;
//声明Timer对象
    private Timer mTimer;
    private int mTime;
    private EditText med_ideaed;
    /**
     * Length of the text at the last edit; stays 0 until the user types.
     */
    private int textNum;
    /**
     * Starts empty, so submitting an untouched form passes the length check and sends empty
     * content.
     */
    private String ideaText = "";
    private String tokens;
    private boolean isWorking;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea);
        initView();
        initData();
    }

    private void initView() {
        mim_back = (ImageView) findViewById(R.id.im_back);
        mtv_ideasure = (TextView) findViewById(R.id.tv_ideasure);
        med_ideaed = (EditText) findViewById(R.id.ed_ideaed);
        mtv_textnum = (TextView) findViewById(R.id.tv_textnum);
        mtv_time = (TextView) findViewById(R.id.tv_time);
        // Makes the input field take focus as soon as the screen opens.
        med_ideaed.setFocusable(true);
        med_ideaed.setFocusableInTouchMode(true);
        med_ideaed.requestFocus();
    }

    private void initData() {
        SharedPreferences sharedPreferences = getSharedPreferences("dlcg", MODE_PRIVATE);
        // A missing token comes back as "" by default, which the submit check treats as logged
        // out.
        tokens = sharedPreferences.getString("token", "");

        mim_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });


        mtv_ideasure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The length limit is enforced here, not in the field: 101 characters shows a
                // toast and sends nothing, while exactly 100 is sent.
                if (textNum > 100) {
                    Tostutils.showShort(getApplicationContext(), "您输入的字符过长，请重新输入");


                } else {
                    // Both a null and an empty token ask the user to log in again instead of
                    // sending.
                    if (tokens == null || tokens.isEmpty()) {
                        Tostutils.showShort(IdeaActivity.this, "请重新登陆");
                    } else {
                        NettyLog.e("保存的内容--------" + ideaText);
//            提交反馈数据
                        OkHttpUtils.post().
                                url("https://api.sample-host.example/api/feedback/save").
                                        addHeader("x-token", tokens).
                                        addParams("content", ideaText).
                                        build().
                                        execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                NettyLog.e("提交失败");
                                                Tostutils.showShort(IdeaActivity.this, "提交失败，请检查网络后重试");
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                // Only an answer with success true saved the text; any other shows its
                                                // message and keeps the screen open to send again.
                                                try {
                                                    JSONObject jsonObject = new JSONObject(response);
                                                    // optString returns "" for a missing key, so a reply
                                                    // without "success" counts as a failure and shows
                                                    // its message, which may be empty.
                                                    if (!"true".equals(jsonObject.optString("success"))) {
                                                        Tostutils.showShort(IdeaActivity.this, jsonObject.optString("message"));
                                                        return;
                                                    }
                                                } catch (JSONException e) {
                                                    // A body that is not JSON is reported like a network
                                                    // failure and the screen stays open.
                                                    Tostutils.showShort(IdeaActivity.this, "提交失败，请检查网络后重试");
                                                    return;
                                                }

                                                Tostutils.showShort(IdeaActivity.this, "提交成功");

                                                NettyLog.e("保存成功" + response + id);
                                                finish();
                                            }
                                        });


                    }


                }
            }
        });

        med_ideaed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches do the same work, and the counter is not capped, so 120 characters
                // shows "120/100"; the submit handler is what rejects over-long text.
                if (s.length() > 100) {
                    mtv_textnum.setText(s.length() + "/100");
                    textNum = s.length();
                    ideaText = s.toString();
                    NettyLog.e("med_ideaed------超长了------长度是------" + textNum + "----内容是-----" + ideaText);


                } else {
                    mtv_textnum.setText(s.length() + "/100");
                    textNum = s.length();
                    ideaText = s.toString();
                    NettyLog.e("med_ideaed-------------长度是--------" + textNum + "----内容是-----" + ideaText);
                }

            }
        });


    }
}

/*
 * Lets the user edit the text introduction of their personal page. On open, loadText posts to
 * userPagerEdit + "info" and puts data.txt into the EditText. The confirm button sends non-empty
 * text to userPagerEdit + "txt" and closes the screen on code 0. Both requests start from
 * baseParams: the stored alc token with ".4", the device id and the device name. loadText is
 * asynchronous, so if its reply arrives after the user has started typing, it replaces what was
 * typed.
 */
package com.tordanix.boss.activity.my;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Edits the text of the user's personal page: shows the saved text (zone/me.info, data.txt) and
 * saves the new one (zone/me.txt, txt).
 */
public class WordEditActivity extends AppCompatActivity {
    private static final String TAG = "WordEditActivity";
    /**
     * The single input field, written by loadText and read by the confirm button.
     */
    private EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_word_edit);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("编辑文字介绍");
        etName = findViewById(R.id.et_name);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the field's existing Editable in place.
                etName.getText().clear();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = etName.getText().toString();
                // TextUtils.isEmpty rejects only zero-length text, so text made only of spaces is
                // still sent.
                if (TextUtils.isEmpty(txt)) {
                    Toast.makeText(WordEditActivity.this, "输入内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    saveText(txt);
                }
            }
        });
        loadText();
    }

    /**
     * Builds a new map on each call, so saveText can add "txt" without changing the parameters of
     * any other request.
     */
    private Map<String, String> baseParams() {
        // The token is read from preferences at call time, so each request uses the value stored
        // at that moment.
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        Map<String, String> params = new HashMap<>();
        params.put("alc", alc + ".4");
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        return params;
    }

    private void loadText() {
        OkHttpUtils.post().params(baseParams()).url(HttpUtil.userPagerEdit + "info").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A non-zero code is ignored and the field keeps its current text.
                            if (jsonObject.getInt("code") == 0) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                // A missing or JSON-null txt leaves the field unchanged instead of
                                // writing into it.
                                if (data != null && !data.isNull("txt")) {
                                    etName.setText(data.optString("txt"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void saveText(String txt) {
        Map<String, String> params = baseParams();
        params.put("txt", txt);
        OkHttpUtils.post().params(params).url(HttpUtil.userPagerEdit + "txt").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the screen stays open with the typed text, so the
                        // user can press confirm again.
                        Toast.makeText(WordEditActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Code 0 closes the screen; any other code shows the server's
                            // "message", or an empty toast if the field is absent.
                            if (jsonObject.getInt("code") == 0) {
                                Toast.makeText(WordEditActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(WordEditActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}

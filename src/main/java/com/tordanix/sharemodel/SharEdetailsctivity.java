/*
 * Screen for editing a free-text detail field. It prefills the editor from the "messge" extra and,
 * on open, fetches share info to record share_type_id. Submit posts the text as "detail_txt" to
 * the update endpoint. A success callback with CODE 0 sets result 109 and closes the screen. Both
 * requests are asynchronous, so share_type_id stays 0 until the info callback arrives; here it is
 * only logged.
 */
package com.tordanix.sharemodel;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.bean.SharEdetailscBean;
import com.tordanix.boss.bean.ShareBossUserBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;

import java.util.HashMap;

public class SharEdetailsctivity extends AppCompatActivity {


    /**
     * getClass().toString() yields "class " followed by the full class name, so log tags carry
     * that prefix.
     */
    private String TAG = getClass().toString();
    private ImageView imReturn;
    private TextView tvSubmission;
    private EditText edMessage;
    private int share_type_id;
    private String messge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        setContentView(R.layout.activity_shar_edetailsctivity);

        initView();
        initData();
    }

    private void initView() {
        messge = getIntent().getStringExtra("messge");
        edMessage = (EditText) findViewById(R.id.ed_message);
        tvSubmission = (TextView) findViewById(R.id.tv_submission);
        imReturn = (ImageView) findViewById(R.id.im_return);
    }

    private void initData() {
        // The info request is started before the listeners are attached. Its callback may arrive
        // before or after the user presses submit.
        getUserInfo();

        LogUtils.e(TAG,"message---------"+messge);
        // Only a non-empty extra is copied in, so a null or empty extra leaves the layout's
        // default text.
        if (!TextUtils.isEmpty(messge)){
            edMessage.setText(messge);
        }
        imReturn.setOnClickListener(v -> finish());

        tvSubmission.setOnClickListener(v -> setUpData());
    }

    private void setUpData() {
        String etDetail = edMessage.getText().toString();
        baoData(etDetail);
    }

    private void baoData(String etDetail) {
        LogUtils.e(TAG, "share_type_id----------" + share_type_id);
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("detail_txt", etDetail);
        String url = HttpUtil.host + "/share/v3_1/update_info.base";
        OkHttp.postUserStatus(this, url, mapParams, "", new HttpCallBack() {
            private ExperienceAdapter mExperienceAdapter;

            @Override
            public void onSuccess(String result, int CODE) {
                LogUtils.e(TAG, "修改详细信息数据--------bao------" + result);

                // Only CODE 0 closes the screen. Any other code in the success callback leaves it
                // open with no message.
                if (CODE == 0) {

                    SharEdetailscBean mBossUserBean = new Gson().fromJson(result, SharEdetailscBean.class);



                    setResults();

                }
            }

            @Override
            public void onServerError(String result, int CODE) {
            }

            @Override
            public void onNetError(String result) {
                // On a network failure the screen shows a toast and stays open for another try.
                ToastUtils.showLong(SharEdetailsctivity.this, "详细信息保存失败");
            }
        });
    }

    private void setResults() {

        // The result carries the launching intent unchanged, with its original "messge" extra, not
        // the newly typed text.
        setResult(109,getIntent());
        finish();
    }

    public void getUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        // The "st" parameter is Constant.mft converted to a string.
        params.put("st", Constant.mft + "");
        OkHttp.getWithParams(SharEdetailsctivity.this, HttpUtil.getShareInfoDetailV3_1, params, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int CODE) {

                ShareBossUserBean shareBossUserBean = new Gson().fromJson(result, ShareBossUserBean.class);
                // Stored for the log line in baoData and not sent with the update.
                share_type_id = shareBossUserBean.getData().getShare_type_id();
                Log.e(TAG, "onSuccess: 获取用户信息成功");
            }

            @Override
            public void onServerError(String result, int CODE) {
            }

            @Override
            public void onNetError(String result) {
            }
        });
    }

}

/*
 * Collects a person's details from a form and registers them with the server as type BOSS. The
 * click handler snapshots every text field into the string fields and checks the name and phone.
 * It then hands off to submitRegister, which posts those fields as form parameters.
 * RegisterCallback shows either the server's message or a network-error toast, and the form is
 * left as it was.
 */
package com.tordanix.gongzuo.activity;

import okhttp3.Call;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.app.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class GXLBActivity extends BaseActivity {

    private LinearLayout backLayout;

    //个人信息
    private EditText nameEdit,phoneEdit,ageEdit,idCardEdit,jobEdit,nativePlaceEdit,addressEdit;
    private Button submitButton;
    /**
     * Filled from the form on each submit click and read by submitRegister, so they always hold
     * the values from the latest click.
     */
    private String name,phone,age,idCardNum,industry,nativePlace,address;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_gxlb);
        bindViews();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = nameEdit.getText().toString();
                phone = phoneEdit.getText().toString();
                age = ageEdit.getText().toString();
                idCardNum = idCardEdit.getText().toString();
                industry = jobEdit.getText().toString();
                nativePlace = nativePlaceEdit.getText().toString();
                address = addressEdit.getText().toString();
                // Evaluated even when the phone is empty, but its result is used only after the
                // name and phone both pass the empty checks.
                boolean matchedPhone = isMobileNumber(phone);
                // The first failing check wins: an empty name shows only the name toast even if
                // the phone is also empty. The remaining five fields are sent as typed, including
                // as empty strings.
                if (name.equals("")) {
                    Toast.makeText(GXLBActivity.this, "请输入姓名！", Toast.LENGTH_SHORT).show();
                } else if (phone.equals("")) {
                    Toast.makeText(GXLBActivity.this, "请输入电话！", Toast.LENGTH_SHORT).show();
                }else if(matchedPhone){
                    submitRegister();
                } else {
                    Toast.makeText(GXLBActivity.this, "手机号不合法！", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void submitRegister() {
        String url = MyApplication.baseUrl + "/api/shareUser/register";
        // Same endpoint and parameter set as the worker form, but with type fixed to BOSS; request
        // id 100 is passed through to the callback unused.
        OkHttpUtils.post()
                .url(url)
                .addParams("type", "BOSS")
                .addParams("name", name)
                .addParams("phone", phone)
                .addParams("age", age)
                .addParams("idCardNum", idCardNum)
                .addParams("industry", industry)
                .addParams("nativePlace", nativePlace)
                .addParams("address", address)
                .id(100)
                .build()
                .execute(new RegisterCallback());
    }

    public class RegisterCallback extends StringCallback{
        @Override
        public void onError(Call call, Exception e, int id) {
            // Any transport failure ends here with a short retry toast; no request is repeated
            // automatically.
            Toast.makeText(GXLBActivity.this, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                // A reply without a message or success key, or one that is not a JSON object,
                // throws JSONException; that is only printed, so the user gets no feedback.
                // Otherwise message is shown for a long duration.
                JSONObject jsonObject = new JSONObject(response);
                String message = jsonObject.getString("message");
                String success = jsonObject.getString("success");
                if (success.equals("true")){
                    Toast.makeText(GXLBActivity.this, message, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(GXLBActivity.this, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void bindViews(){
        backLayout = (LinearLayout) findView(R.id.l_back);
        nameEdit = (EditText) findView(R.id.et_name);
        phoneEdit = (EditText) findView(R.id.et_phone);
        ageEdit = (EditText) findView(R.id.et_yearold);
        idCardEdit = (EditText) findView(R.id.et_idcar);
        jobEdit = (EditText) findView(R.id.et_job);
        nativePlaceEdit = (EditText) findView(R.id.et_jiguan);
        addressEdit = (EditText) findView(R.id.et_adress);
        submitButton = (Button) findView(R.id.bt_tj);
    }

}

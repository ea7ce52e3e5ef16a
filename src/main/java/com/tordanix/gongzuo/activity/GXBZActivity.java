/*
 * Collects a person's details from a form and registers them with the server as type WORKER. The
 * submit handler copies every text field into the string fields and validates the name and phone.
 * Only then does it call submitRegister, which reads those same fields and posts them as form
 * parameters. RegisterCallback turns the server's JSON reply, or a transport failure, into a
 * toast, and nothing else on screen changes.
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

public class GXBZActivity extends BaseActivity {

    private LinearLayout backLayout;

    //个人信息
    private EditText nameEdit,phoneEdit,ageEdit,idCardEdit,jobEdit,nativePlaceEdit,addressEdit;
    private Button submitButton;
    /**
     * Snapshot of the form, taken on each submit click; submitRegister reads these, so they must
     * be refreshed before it runs.
     */
    private String name,phone,age,idCardNum,industry,nativePlace,address;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_kgbz);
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
                // This runs before the empty checks, so it is also called on an empty phone
                // string; its result matters only once name and phone are both non-empty.
                boolean matchedPhone = isMobileNumber(phone);
                // Checks run in order and stop at the first failure: with a name filled in but an
                // empty phone, only the phone toast shows and no request is sent. Age, ID card,
                // job, native place and address are never checked and may be sent empty.
                if (name.equals("")) {
                    Toast.makeText(GXBZActivity.this, "请输入姓名！", Toast.LENGTH_SHORT).show();
                } else if (phone.equals("")) {
                    Toast.makeText(GXBZActivity.this, "请输入电话！", Toast.LENGTH_SHORT).show();
                }else if(matchedPhone){
                    submitRegister();
                } else {
                    Toast.makeText(GXBZActivity.this, "手机号不合法！", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void submitRegister() {
        String url = MyApplication.baseUrl + "/api/shareUser/register";
        // Form POST to the register path under the shared base URL, with type fixed to WORKER; the
        // request id 100 is handed back to the callback, which ignores it.
        OkHttpUtils.post()
                .url(url)
                .addParams("type", "WORKER")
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
            Toast.makeText(GXBZActivity.this, "提交失败，请检查网络！", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                // The body must be a JSON object with both message and success keys; a non-JSON
                // body or a missing key throws JSONException, which is only logged, so no toast
                // appears. success is read with getString and compared to the text true.
                JSONObject jsonObject = new JSONObject(response);
                String message = jsonObject.getString("message");
                String success = jsonObject.getString("success");
                if (success.equals("true")){
                    Toast.makeText(GXBZActivity.this, message, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(GXBZActivity.this, message, Toast.LENGTH_LONG).show();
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

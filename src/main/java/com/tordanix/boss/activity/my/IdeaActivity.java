/*
 * A feedback screen that lets the user type a message and post it to HttpUtil.feedBack. The submit
 * button turns on only while the text field is non-empty, which setButton handles through a text
 * watcher. The post carries the text together with the stored token and the values for the
 * device's id and name kept in Constant. The JSON reply's "code" decides what happens: 200 closes
 * the screen, 409 shows the message and signs the user out, and any other code only shows the
 * server's message. A touch that no view takes hides the soft keyboard.
 */
package com.tordanix.boss.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class IdeaActivity extends BaseActivity{

    private ImageView mim_return;
    private EditText med_idea;
    private Button mbt_next;
    /**
     * getClass().toString() gives "class " followed by the full class name, and this string is
     * used as the log tag.
     */
    private String TAG = getClass().toString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea);
        Log.e(TAG,"执行了-----------------");
        deleteTitle();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        mim_return = (ImageView) $(R.id.im_return);
        med_idea = (EditText) $(R.id.ed_idea);
        mbt_next = (Button) $(R.id.bt_next);
        mim_return.setOnClickListener(this);
        mbt_next.setOnClickListener(this);
        med_idea.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_return:
                Log.e(TAG,"im_return点击了-----------------");
                finish();
                break;
            case R.id.bt_next:
                Log.e(TAG,"bt_next点击了-----------------");
                // The text is sent as typed, with no trimming; the watcher only lets this button
                // work when at least one character is present.
                commitFeedBack(med_idea.getText().toString());

                break;
            case R.id.ed_idea:
                Log.e(TAG,"ed_idea点击了-----------------");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Activity.onTouchEvent only gets touches that no view has handled, so this runs when the
        // user taps outside the input widgets.
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);

        //点击EditView外的部分，使EditView失去焦点，软键盘消失
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The focused view and its window token are both checked, because
            // hideSoftInputFromWindow needs the token of the window that has the keyboard.
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                // 如果软键盘存在，则使它消失
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
        return super.onTouchEvent(event);
    }

    private void setButton(){
        // The watcher only fires on edits, so until the first change the button keeps the state
        // and background it was inflated with.
        med_idea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field again, for example by deleting the last character, disables
                // the button and gives it the other background.
                if(s.length()>0){
                    mbt_next.setBackgroundResource(R.drawable.button);
                    mbt_next.setEnabled(true);
                }
                else{
                    mbt_next.setBackgroundResource(R.drawable.beginbutton);
                    mbt_next.setEnabled(false);
                }
            }
        });
    }

    private void commitFeedBack(String content){
        Map<String, String > params=new HashMap<>();
        params.put("content",content);
        // The token is read from shared preferences under "mtoken", with an empty string as the
        // default, and the fixed suffix is added before it is sent.
        params.put("token", (String) SPUtils.get(MyApplication.getAppContext(),"mtoken","")+".4");
        params.put("client_id", Constant.phoneID);
        params.put("client_name",Constant.phoneName);
        OkHttpUtils.post()
                .params(params)
                .url(HttpUtil.feedBack)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: "+ e.getMessage());
                        Toast.makeText(IdeaActivity.this, "网络异常，请检查网络后重试",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                       Log.e(TAG, "onResponse: "+ response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // Both keys are read before the switch, so a reply missing either one
                            // goes to the JSONException branch below.
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code){
                                // For this code the message is shown through the application
                                // context, because ActivityUtils.loginOut is called right after
                                // with this activity.
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(),message,Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(IdeaActivity.this);
                                    break;
                                case 200:
                                    Toast.makeText(IdeaActivity.this,"意见反馈成功",Toast.LENGTH_SHORT).show();
                                    finish();
                                    break;
                                default:
                                    Toast.makeText(IdeaActivity.this,message,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A response without valid JSON, "code" or "message" is printed,
                            // and the user is told that the feedback was not sent.
                            e.printStackTrace();
                            Toast.makeText(IdeaActivity.this,"意见反馈失败，请稍后重试",Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
}

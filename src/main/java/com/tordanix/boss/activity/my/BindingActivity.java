/*
 * Collects the card number for the first bank card binding step and passes the server's card
 * details to the next screen. onCreate reads the holder name from the "realName" extra. initView
 * then finds the views, sets click listeners and shows that name. initData then attaches the
 * watcher that enables the next button. That order matters because both the name and the watcher
 * need the views already found. Next posts the typed number with step "0". On code 0 the whole
 * response becomes a BankCardInfoBean, which goes to BlockPhoneActivity under "bankCardInfo", and
 * this screen finishes.
 */
package com.tordanix.boss.activity.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.bean.BankCardInfoBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ScreenSizeUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡绑定第一步，初次是绑定银行卡号
 */
public class BindingActivity extends BaseActivity {
    /**
     * Runtime class name, used as the tag for every log line in this screen.
     */
    private String TAG=this.getClass().toString();

    private ImageView mim_return;   //返回键

    private TextView med_personname;    //姓名

    private EditText med_num;   //卡号

    private Button mbt_next;    //下一步按钮

    private ImageView mim_i;    //悬浮解释

    /**
     * Holds the "realName" extra; it has to be read before initView, which copies it into
     * med_personname.
     */
    private String realName;    //姓名


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding);
        Log.e(TAG,"执行了-----------------");
        realName=getIntent().getStringExtra("realName");
        deleteTitle();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        mim_return= (ImageView) $(R.id.im_return);
        med_personname= (TextView) $(R.id.ed_personname);
        med_num= (EditText) $(R.id.ed_num);
        mbt_next= (Button) $(R.id.bt_next);
        mim_i= (ImageView) $(R.id.im_i);
        med_personname.setText(realName);
        mim_return.setOnClickListener(this);
        // Clicking the card field only logs in onClick; enabling the next button is driven by the
        // watcher from setButton.
        med_num.setOnClickListener(this);
        mbt_next.setOnClickListener(this);
        mim_i.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.im_return:
                Log.e(TAG,"im_return点击了-----------------");
                finish();
                break;
            case R.id.ed_num:
                Log.e(TAG,"ed_num点击了-----------------");
                break;
            case R.id.bt_next:
                Log.e(TAG,"bt_next点击了-----------------");

                // The text is sent exactly as typed; the only gate is the non-empty rule from
                // setButton.
                String num=med_num.getText().toString();
                Log.e(TAG, "onClick: 输入的银行卡号"+num);
                // "bank" is appended to the bindBankCard base URL to form the request address.
                bindBankCardSecond("bank",num);
                // Set as soon as the request is dispatched, before any response arrives, so it
                // becomes 2 whether or not binding succeeds.
                Constant.initNUm=2;

                break;
            case R.id.im_i:
                Log.e(TAG,"im_i点击了-----------------");
                alertMessageDialog();
                break;
        }
    }

    /**
     * 设置可用或不可用按钮
     */
    private void setButton(){
        // The watcher only fires on edits, so the button's state before the first keystroke is
        // whatever the layout gives it.
        med_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables next: typing one digit enables it, and deleting back
                // to empty disables it and restores the grey background.
                if(s.length()>0){
                    mbt_next.setBackgroundResource(R.drawable.button);
                    mbt_next.setEnabled(true);
                }else {
                    mbt_next.setBackgroundResource(R.drawable.beginbutton);
                    mbt_next.setEnabled(false);
                }
            }
        });
    }



    /***************************************************绑定银行卡；绑定银行卡第二步*************************************************/
    private void bindBankCardSecond(String url,String num){
        // The stored alc gets ".4" appended, e.g. "x" becomes "x.4"; the phone step and the bill
        // list build alc the same way.
        String alc= String.valueOf(SPUtils.get(this,"alc",""));
        String newAlc=alc+".4";
        HashMap<String,String> map=new HashMap<>();
        // Step "0" marks the card number request; BlockPhoneActivity sends step "1" for the phone
        // number.
        map.put("step","0");
        map.put("card_no",num);
        map.put("alc",newAlc);
        map.put("client_id", Constant.phoneID);
        map.put("client_name",Constant.phoneName);
        OkHttpUtils.post()
                .url(HttpUtil.bindBankCard+url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or HTTP failure only shows a toast, leaving the user on this
                        // screen to try again.
                        Toast.makeText(BindingActivity.this, "绑定失败，请检查网络是否可用~", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: "+response );
                        try {
                            JSONObject object=new JSONObject(response);
                            // getInt and getString throw JSONException when code or message is
                            // missing, which lands in the catch below.
                            int code=object.getInt("code");
                            String message=object.getString("message");
                            if (code==0){
                                // The full response is parsed into the bean only on code 0, and
                                // the bean carries the card data the next step sends back.
                                BankCardInfoBean bankCardInfoBean=new Gson().fromJson(response,BankCardInfoBean.class);
                                Intent intent=new Intent(BindingActivity.this,BlockPhoneActivity.class);
                                Bundle bundle=new Bundle();
                                bundle.putSerializable("bankCardInfo",bankCardInfoBean);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                // Finishing drops this step from the back stack, so back from the
                                // phone step does not return here.
                                finish();
                            }else {
                                // Any nonzero code shows the server's message and stays on this
                                // screen.
                                Toast.makeText(BindingActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(BindingActivity.this, "绑定失败，请稍后重试~", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**************************************************弹窗*************************************************/
    private void alertMessageDialog(){
        final Dialog dialog=new Dialog(this,R.style.NormalDialogStyle);
        View view=View.inflate(this,R.layout.dialog_alert_message_bank,null);
        TextView mtv_sure= (TextView) view.findViewById(R.id.tv_sure);
        dialog.setContentView(view);
        // The dialog closes on an outside tap, on back, or through tv_sure.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The minimum height is 23% of the screen height, truncated to int; a 1920 px tall screen
        // gives 441 px.
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight()*0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 75% of the screen width; a 1080 px wide screen gives 810 px.
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth()*0.75f);
        lp.height =ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        mtv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}

/*
 * Second step of bank card binding: collects a phone number and submits it together with the card
 * details returned by the first step. onCreate takes the BankCardInfoBean from the "bankCardInfo"
 * extra, and initData shows its bank name. Submission needs two gates. The commit button is
 * enabled only when the phone field holds exactly 11 characters, and the agreement box must be
 * checked at click time. commitBankInfo posts step "1" with the mobile number and the step-one
 * fields, then finishes on code 0.
 */
package com.tordanix.boss.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.R;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.bean.BankCardInfoBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡绑定第二步，输入手机号等等
 */
public class BlockPhoneActivity extends BaseActivity {
    private String TAG=this.getClass().toString();

    /**
     * Set in onCreate and read by initData and commitBankInfo; step one's card details are sent
     * back unchanged.
     */
    private BankCardInfoBean bankCardInfo;  //从第一步传递过来的银行卡基本信息

    private ImageView mim_return;   //返回键

    private TextView med_type;  //银行卡类型

    private EditText med_num;   //手机号码

    private CheckBox mcb_if ;   //同意协议按钮

    private TextView mtv_deal;  //协议文字点击

    private Button mbt_commit;  //提交按钮绑定



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_phone);
        // getExtras() is used directly, so this screen must be started with extras holding
        // "bankCardInfo", as BindingActivity does; otherwise this line throws.
        bankCardInfo= (BankCardInfoBean) getIntent().getExtras().getSerializable("bankCardInfo");
        Log.e(TAG,"执行了-----------------");
        deleteTitle();
        initView();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void initView() {
        mim_return= (ImageView) $(R.id.im_return);
        med_type= (TextView) $(R.id.ed_type);
        med_num= (EditText) $(R.id.ed_num);
        mcb_if= (CheckBox) $(R.id.cb_if);
        mtv_deal= (TextView) $(R.id.tv_deal);
        mbt_commit= (Button) $(R.id.bt_commit);
        mim_return.setOnClickListener(this);
        med_type.setOnClickListener(this);
        med_num.setOnClickListener(this);
        mcb_if.setOnClickListener(this);
        mtv_deal.setOnClickListener(this);
        mbt_commit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Relies on bankCardInfo having been set in onCreate before initData runs.
        med_type.setText(bankCardInfo.getData().getBank_name());
        setButton();
        // Only toasts on each toggle; the agreement itself is enforced at submit time by reading
        // isChecked.
        mcb_if.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    Tostutils.showShort(BlockPhoneActivity.this,"选中");
                }else {
                    Tostutils.showShort(BlockPhoneActivity.this,"取消选中");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_commit:
                Log.e(TAG,"bt_commit点击了-----------------");
                //提交手机号信息
                boolean isPass=mcb_if.isChecked();
                // If the agreement box is unchecked, the user sees a toast and nothing is sent.
                if (isPass){
                    //将这些数据传递到服务器中
                   String mobile= med_num.getText().toString();
                   commitBankInfo("bank",mobile);
                }else {
                    Toast.makeText(BlockPhoneActivity.this, "同意用户协议才能够提交绑定哦~", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cb_if:
                Log.e(TAG,"cb_if点击了-----------------");
                break;
            case R.id.ed_num:
                Log.e(TAG,"ed_num点击了-----------------");
                break;
            case R.id.ed_type:
                Log.e(TAG,"ed_type点击了-----------------");
                break;
            case R.id.im_return:
                finish();
                Log.e(TAG,"im_return点击了-----------------");
                break;
            case R.id.tv_deal:
                Log.e(TAG,"tv_deal点击了-----------------");
                // Opens the agreement screen without finishing, so back returns to this step.
                startActivity(new Intent(BlockPhoneActivity.this,AgreementActivity.class));
                break;

        }
    }

    /**
     * 设置按钮是否可用
     */
    private void setButton(){
        med_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters enables commit; 10 or 12 characters disable it, and any
                // characters count.
                if(s.length()==11){
                    mbt_commit.setBackgroundResource(R.drawable.button);
                    mbt_commit.setEnabled(true);
                }else {
                    mbt_commit.setBackgroundResource(R.drawable.beginbutton);
                    mbt_commit.setEnabled(false);
                }
            }
        });
    }

    /*****************************************************提交银行卡信息*************************************************/
    private void commitBankInfo(String url,String mobile){
        HashMap<String,String> map=new HashMap<>();
        // Same alc rule as step one: the stored value with ".4" appended.
        String alc= String.valueOf(SPUtils.get(BlockPhoneActivity.this,"alc",""));
        String newAlc=alc+".4";
        map.put("alc",newAlc);
        map.put("step","1");
        map.put("mobile",mobile);
        map.put("client_id",Constant.phoneID);
        map.put("client_name",Constant.phoneName);
        // en, bank_name, card_no, card_type and sign come from step one's response; card_type is
        // turned into a string by concatenation.
        map.put("en",bankCardInfo.getData().getEn());
        map.put("bank_name",bankCardInfo.getData().getBank_name());
        map.put("card_no",bankCardInfo.getData().getCard_no());
        map.put("card_type",bankCardInfo.getData().getCard_type()+"");
        map.put("sign",bankCardInfo.getData().getSign());
        OkHttpUtils.post()
                .params(map)
                .url(HttpUtil.bindBankCard+url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: "+e.getMessage() );
                        // A network or HTTP failure only shows a toast, leaving the entered number
                        // in place for another try.
                        Toast.makeText(BlockPhoneActivity.this, "网络异常，请检查为网络是否可用~", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: "+response );
                        try {
                            JSONObject object=new JSONObject(response);
                            int code=object.getInt("code");
                            String message=object.getString("message");
                            // A nonzero code shows the server's message and keeps the screen open.
                            if (code!=0){
                                Toast.makeText(BlockPhoneActivity.this,message , Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(BlockPhoneActivity.this, "银行卡信息提交成功", Toast.LENGTH_SHORT).show();
                                // BindingActivity already finished itself, so closing here returns
                                // to whatever screen opened the binding flow.
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Reached when the reply is not JSON or lacks code or message.
                            Toast.makeText(BlockPhoneActivity.this, "服务器返回数据异常，请稍后重试~", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}

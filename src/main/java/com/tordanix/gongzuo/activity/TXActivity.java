/*
 * Runs the withdrawal screen for the bank card handed over by the launching activity, showing the
 * card number masked and the withdrawable amount. Two server calls share one callback class: a
 * withdrawal (request id 200) and a card unbinding (request id 100). The withdraw button checks
 * the amount against a 1000 minimum. It then opens a bottom password sheet whose custom keyboard
 * feeds digits into a password field, and a full field posts the password with the amount. The
 * manage link opens a bottom sheet and then a confirm dialog before unbinding.
 */
package com.tordanix.gongzuo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.gongzuo.view.CustomerKeyboard;
import com.tordanix.gongzuo.view.MiMaDialog.CommonDialog;
import com.tordanix.gongzuo.view.MyDialog1;
import com.tordanix.gongzuo.view.PasswordEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//提现界面
public class TXActivity extends BaseActivity implements View.OnClickListener, CustomerKeyboard.CustomerKeyboardClickListener, PasswordEditText.PasswordFullListener {
    private LinearLayout l_back;
    private TextView tv_gl, tv_bank, tv_kahao, tv_xianjin, tv_tx;
    private Button bt_tx;
    private AlertDialog.Builder normalDialog;
    private String banknum, bankname, bankphone,drawAcount;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_tx);
        // The token is also taken from the intent rather than from storage, so every request here
        // uses the caller's value.
        bankname = getIntent().getStringExtra("bankname");
        banknum = getIntent().getStringExtra("banknum");
        drawAcount = getIntent().getStringExtra("drawAcount");
        bankphone = getIntent().getStringExtra("bankphone");
        token = getIntent().getStringExtra("token");
        inntView();

        // This runs after inntView because myDialog is only created there.
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        StringBuilder sb = new StringBuilder();
        // Characters from index 4 up to length-5 inclusive become '*'. For a 16-digit number,
        // indices 4..11 are masked and only the first and last four digits stay visible. For an
        // 8-character number the range is empty (4 > 3), so nothing is masked.
        for (int i = 0; i < banknum.length(); i++) {
            char c = banknum.charAt(i);
            if (i >= 4 && i <= banknum.length() - 5) {
                sb.append('*');
            } else {
                sb.append(c);
            }
        }
        tv_kahao.setText(sb.toString());
        tv_xianjin.setText(drawAcount);
        tv_tx.setText(drawAcount);
        tv_bank.setText(bankname);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.l_back:
                finish();
                break;
            case R.id.tv_gl:
                dialog();
                break;
            case R.id.bt_tx:
                // drawAcount is parsed as a double. For example, "1000" opens the password sheet,
                // while "999.5" shows the minimum-amount notice instead.
                if(Double.valueOf(drawAcount)>=1000) {
                    dialog1();
                }else {
                    String d = "可提现金额不能低于1000元！";
                    tsdialog(d);
                }
                break;
        }
    }//弹出提示框
    private void tsdialog(String d){
        View view = View.inflate(this,R.layout.tsdialog,null);
        final Dialog dia = new Dialog(this,R.style.CenterDialogStyle);
        TextView tv_iknow = (TextView)view.findViewById(R.id.tv_iknow);
        TextView tv_ts = (TextView)view.findViewById(R.id.tv_ts);
        tv_ts.setText(d);
        dia.setContentView(view);
        dia.getWindow().setGravity(Gravity.CENTER);
        dia.show();
        tv_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
            }
        });
    }
    //输入密码
    private CustomerKeyboard mCustomerKeyboard;
    /**
     * Kept as a field so getResult2 can close the password sheet after a successful withdrawal.
     */
    private CommonDialog.Builder builder;
    private PasswordEditText mPasswordEditText;
    private TextView tv_wjmm;

    /**
     * Builds a new full-width bottom sheet on every tap and replaces builder and the view fields.
     * The keyboard and listeners therefore always belong to the sheet currently shown.
     */
    private void dialog1() {
        builder = new CommonDialog.Builder(this)
                .fullWidth()
                .fromBottom()
                .setView(R.layout.shurumm_layout);
        builder.setOnClickListener(R.id.delete_dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.create().show();
        //设置密码输入框
        mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
        // Key presses come back to click and delete, which forward them to mPasswordEditText. When
        // that field reports full, passwordFull sends the request.
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
        mPasswordEditText = (PasswordEditText) builder.getView(R.id.password_edit_text);
        tv_wjmm = (TextView) builder.getView(R.id.tv_wjmm);
        mPasswordEditText.setOnPasswordFullListener(this);
        //忘记密码
        tv_wjmm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the password-change screen with the card's phone number, leaving the
                // password sheet open underneath.
                Intent intent = new Intent(TXActivity.this,XGTXMMActivity.class);
                intent.putExtra("bankphone",bankphone);
                startActivity(intent);
            }
        });
    }

    @Override
    public void click(String number) {
        mPasswordEditText.addPassword(number);
    }

    @Override
    public void delete() {
        mPasswordEditText.deleteLastPassword();
    }
    //输入密码完成确认提现
    @Override
    public void passwordFull(String password) {
        // The loading dialog shown here is closed by onError or by getResult2, on both the success
        // and the failure code.
        myDialog.show();
        Request(password);
    }
    //网络请求回调：100为解绑，200为提现
    public class MyStringCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            myDialog.dismiss();
            Toast.makeText(TXActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            if (id == 100) {
                getResult1(response);
            } else if (id == 200) {
                getResult2(response);
            }
        }
    }

    //请求网络提现
    private void Request(String password) {
        // Posts the amount received through the intent, not a freshly fetched one, together with
        // the entered password. The token goes in the x-token header.
        OkHttpUtils
                .post()
                .url(MyApplication.net+"/api/bank/withDraw")
                .addHeader("x-token", token)
                .addParams("withDrawAmount",drawAcount)
                .addParams("password",password)
                .id(200)
                .build()
                .execute(new MyStringCallBack());
    }
    /**
     * Held as fields so the confirm dialog's buttons can close this bottom sheet.
     */
    private Dialog pickD;
    private TextView bt_sure, bt_quxiao;

    /**
     * Shows the card-management sheet at the bottom of the screen, with confirm and cancel
     * buttons.
     */
    private void dialog() {
        View view = View.inflate(this, R.layout.yinhangka_layout, null);
        pickD = new Dialog(this, R.style.MyDialogStyle);
        bt_sure = (TextView) view.findViewById(R.id.bt_sure);
        bt_quxiao = (TextView) view.findViewById(R.id.bt_quxiao);
        pickD.setContentView(view);
        pickD.getWindow().setGravity(Gravity.BOTTOM);
        pickD.show();
        //获取屏幕的宽，并且设置dialog的宽
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = pickD.getWindow().getAttributes();
        // The width is set to the full display width after show(), then written back into the
        // window attributes.
        lp.width = display.getWidth();

        pickD.getWindow().setAttributes(lp);

        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNormalDialog();
            }
        });
        bt_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickD.dismiss();
            }
        });
    }

    //弹出对话框
    private void showNormalDialog() {

        // A new builder is created on every call, replacing the previous one in normalDialog.
        normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("确定删除？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        normalDialog.create().dismiss();
                        // Confirming closes the card sheet before the unbind request is sent.
                        pickD.dismiss();
                        request();
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancelling also closes the card sheet, returning the user to the plain
                        // withdrawal screen.
                        pickD.dismiss();
                    }
                });
        // 显示
        normalDialog.create().show();
    }

    //请求网络解绑
    private void request() {
        // Sends no parameters, only the token header. The card to remove is not named in the
        // request.
        OkHttpUtils
                .post()
                .url(MyApplication.net + "/api/bank/delBankCard")
                .addHeader("x-token", token)
                .id(100)
                .build()
                .execute(new MyStringCallBack());

    }

    private MyDialog1 myDialog;
    private String token;

    //提现的网络返回
    private void getResult2(String response) {
        // code is compared as a string, so only the exact text "200" counts as success. On success
        // the password sheet and loading dialog close, and the final notice appears. On any other
        // code only the loading dialog closes, so the sheet stays open for another attempt.
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            if (code.equals("200")) {
                builder.dismiss();
                myDialog.dismiss();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                tsdialog();
            } else {
                myDialog.dismiss();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //弹出提示框
    private void tsdialog(){
        View view = View.inflate(this,R.layout.tsdialog,null);
        final Dialog dia = new Dialog(this,R.style.CenterDialogStyle);
        TextView tv_iknow = (TextView)view.findViewById(R.id.tv_iknow);
        TextView tv_ts = (TextView)view.findViewById(R.id.tv_ts);
        tv_ts.setText("提现成功，2个工作日内到账！");
        dia.setContentView(view);
        dia.getWindow().setGravity(Gravity.CENTER);
        // Not cancelable, so the back key cannot close it. The only way out is the button, which
        // also finishes this activity.
        dia.setCancelable(false);
        dia.show();
        tv_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
                finish();
            }
        });

    }

    //解绑的网络返回
    private void getResult1(String response) {
        // On code "200" this opens the wallet screen on top, without finishing this activity. On
        // any other code it shows only the server's message.
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            if (code.equals("200")) {
                Intent intent = new Intent(this, WDQBActivity.class);
                startActivity(intent);
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * myDialog is created first because innt uses it right after this method returns. The three
     * click targets are handled in onClick by view id.
     */
    private void inntView() {
        myDialog = new MyDialog1(this);
        tv_tx = (TextView) find(R.id.tv_tx);
        l_back = (LinearLayout) find(R.id.l_back);
        tv_bank = (TextView) find(R.id.tv_bank);
        tv_kahao = (TextView) find(R.id.tv_kahao);
        tv_xianjin = (TextView) find(R.id.tv_xianjin);
        tv_gl = (TextView) find(R.id.tv_gl);
        bt_tx = (Button) find(R.id.bt_tx);
        l_back.setOnClickListener(this);
        tv_gl.setOnClickListener(this);
        bt_tx.setOnClickListener(this);

    }
}

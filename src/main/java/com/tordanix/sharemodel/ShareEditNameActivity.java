/*
 * Nickname editor with two modes chosen by the "from" extra. Mode "1" posts the typed name as
 * user_name to the edit endpoint and closes only on success. Mode "2" sends no request and hands
 * the name back to the caller as result code 1 with extra "name". The sure button is enabled only
 * while the field is non-empty. The back icon and the system back key both set result 0 before
 * closing.
 */
package com.tordanix.sharemodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.databinding.ActivityShareEditNameBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;

import java.util.HashMap;

public class ShareEditNameActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityShareEditNameBinding shareEditNameBinding;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        shareEditNameBinding = DataBindingUtil.setContentView(ShareEditNameActivity.this, R.layout.activity_share_edit_name);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // The watcher is attached later in initView, after setText has already run. A prefilled
        // name therefore leaves sure disabled until the user edits the field.
        shareEditNameBinding.tvSure.setEnabled(false);

        Intent intent = getIntent();
        String userName = intent.getStringExtra("userName");
        // The two starters set only "1" or "2". Any other value makes the sure click do nothing.
        from = intent.getStringExtra("from");

        // In mode "2" this may be an empty string, because startActivityForResult replaces the
        // placeholder text with "".
        shareEditNameBinding.etName.setText(userName);

        initView();
        initData();
    }

    /**
     * 直接修改昵称（from为"1"）；from为"2"时为传值修改
     * @param userName
     */
    public static void startActivity(Context context, String userName) {
        Intent intent = new Intent(context, ShareEditNameActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("from", "1");
        context.startActivity(intent);
    }

    /**
     * The context must be an AppCompatActivity because of the cast below; the result comes back to
     * that activity's onActivityResult. userName must be non-null, since equals is called on it.
     */
    public static void startActivityForResult(Context context, String userName,int requestCode) {
        Intent intent = new Intent(context, ShareEditNameActivity.class);
        intent.putExtra("from", "2");
        intent.putExtra("userName", userName.equals("未填写")?"":userName);
        ((AppCompatActivity)context).startActivityForResult(intent,requestCode);
    }


    public void initData() {

    }

    public void initView() {

        shareEditNameBinding.ivBack.setOnClickListener(this);

        shareEditNameBinding.tvSure.setOnClickListener(v -> {
            // Mode "1" has no explicit empty check; it relies on sure being disabled while the
            // field is empty.
            if (from.equals("1")){
                editUserName(shareEditNameBinding.etName.getText().toString());
            }

           else if (from.equals("2")){
                String userName = shareEditNameBinding.etName.getText().toString();

               // The check repeats the watcher's rule, so an empty name is never returned to the
               // caller.
               if (userName.isEmpty()){
                   ToastUtils.showLong(ShareEditNameActivity.this,"昵称不能为空");
               }
               else {
                   Intent intent = new Intent();
                   intent.putExtra("name",userName);
                   // Result code 1 with extra "name" is the success path of mode "2". Cancel paths
                   // use 0.
                   setResult(1,intent);
                   finish();
               }
            }
        });

        // Clearing the text fires afterTextChanged, which disables sure again.
        shareEditNameBinding.ivDelete.setOnClickListener(v ->shareEditNameBinding.etName.setText(""));

        shareEditNameBinding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is not trimmed, so a name made only of spaces enables sure.
                if (editable.toString().isEmpty()){
                    shareEditNameBinding.tvSure.setTextColor(getResources().getColor(R.color.tintwhite));
                    shareEditNameBinding.tvSure.setEnabled(false);
                }
                else {
                    shareEditNameBinding.tvSure.setTextColor(getResources().getColor(R.color.white));
                    shareEditNameBinding.tvSure.setEnabled(true);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Same result as onBackPressed, so both exits look alike to a caller waiting for a
                // result.
                setResult(0);
                finish();
                break;
        }
    }

    public void editUserName(String userName) {
        // The action name "base" is appended to the edit endpoint.
        String url = HttpUtil.editShareBossInfo + "base";
        HashMap<String, String> params = new HashMap<>();
        params.put("user_name", userName);

        OkHttp.post(ShareEditNameActivity.this, url, params, new HttpCallBack() {

            @Override
            public void onSuccess(String result, int CODE) {
                ToastUtils.showLong(ShareEditNameActivity.this, "昵称修改成功");
                // The screen closes only on success. Server and network errors leave it open with
                // a message.
                finish();
            }

            @Override
            public void onServerError(String result, int CODE) {
            }

            @Override
            public void onNetError(String result) {
                // On a network failure the editor stays open with the typed name, so the user can
                // retry.
                ToastUtils.showLong(ShareEditNameActivity.this, "昵称修改失败");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Without this override the default back action would finish without setting 0 explicitly.
        setResult(0);
        finish();
    }
}

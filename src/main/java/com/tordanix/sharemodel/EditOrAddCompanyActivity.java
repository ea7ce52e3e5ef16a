/*
 * One form either adds a company name or renames an existing one, depending on the string extra
 * from. "1" adds, and any other value renames the name passed in as companyName. The confirm
 * button starts disabled, and a TextWatcher enables it and changes its colour only while the field
 * has text. On confirm, optionCompany posts to companyOption with "add" or "upd" appended, sending
 * name and new_name. On success it shows a toast and finishes.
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
import android.view.Window;
import android.view.WindowManager;

import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.databinding.ActivityEditOrAddCompanyBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;

import java.util.HashMap;

public class EditOrAddCompanyActivity extends AppCompatActivity {
    /**
     * "1" means add mode; "2" means edit mode and also carries companyName.
     */
    private String from;
    private String companyName;
    private ActivityEditOrAddCompanyBinding editOrAddCompanyBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editOrAddCompanyBinding=DataBindingUtil.setContentView(this,R.layout.activity_edit_or_add_company);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Intent intent=getIntent();
        from=intent.getStringExtra("from");
        // companyName is read only for "2". Any other value that is not "1" shows the edit title
        // with a null name.
        if(from.equals("2")){
            companyName=intent.getStringExtra("companyName");
        }
        initView();
        initData();
    }
    public static void startActivity(Context context, String from,String companyName) {
        Intent intent = new Intent(context, EditOrAddCompanyActivity.class);
        intent.putExtra("from", from);
        // The name is put only in edit mode and only when it is non-null. Callers in add mode pass
        // null.
        if(from.equals("2")&&!( companyName==null)){
            intent.putExtra("companyName", companyName);
        }
        context.startActivity(intent);
    }

    private void initView() {
        // The TextWatcher is attached after the edit-mode setText below, so the pre-filled name
        // does not enable the button. It becomes enabled only once the user edits the text.
        editOrAddCompanyBinding.tvSure.setEnabled(false);
        if(from.equals("1")){
            editOrAddCompanyBinding.tvTitle.setText("添加已做建筑公司");
        }else {
            editOrAddCompanyBinding.tvTitle.setText("修改已做建筑公司");
            editOrAddCompanyBinding.etName.setText(companyName);
        }
        editOrAddCompanyBinding.tvSure.setOnClickListener(v -> {
            String newCompanyName = editOrAddCompanyBinding.etName.getText().toString();
            if (newCompanyName.isEmpty()) {
                return;
            }
            if(from.equals("1")){
                // In add mode new_name is sent as an empty string.
                optionCompany("add",newCompanyName, "");
            }else {
                // name is the original value and new_name the edited one, so renaming "A" to "B"
                // posts name=A and new_name=B.
                optionCompany("upd",companyName, newCompanyName);
            }
        });
        editOrAddCompanyBinding.ivDelete.setOnClickListener(v -> {
            // Clearing the field fires afterTextChanged, which disables the button again.
            editOrAddCompanyBinding.etName.setText("");
        });
        editOrAddCompanyBinding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newCompanyName = s.toString();
                if (newCompanyName.isEmpty()) {
                    editOrAddCompanyBinding.tvSure.setEnabled(false);
                    editOrAddCompanyBinding.tvSure.setTextColor(getResources().getColor(R.color.tintwhite));
                } else {
                    editOrAddCompanyBinding.tvSure.setEnabled(true);
                    editOrAddCompanyBinding.tvSure.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        editOrAddCompanyBinding.ivBack.setOnClickListener(v->finish());
    }

    private void initData() {
    }

    /**
     * 添加或修改公司
     */
    private void optionCompany(String action, String name, String newName) {
        // The action string is appended directly to the base URL and is also used in onSuccess to
        // pick the toast.
        String url = HttpUtil.companyOption + action;
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("new_name", newName);
        OkHttp.post(this, url, params, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int id) {
                if (action.equals("add")) {
                    ToastUtils.showLong(EditOrAddCompanyActivity.this, "添加已做公司成功");
                } else {
                    ToastUtils.showLong(EditOrAddCompanyActivity.this, "修改已做公司成功");
                }
                finish();
            }

            // A failed request leaves the form open without any message.
            @Override
            public void onNetError(String errorMsg) {

            }

            @Override
            public void onServerError(String errorMsg, int errorCode) {

            }
        });
    }
}

/*
 * Shows a one-field form that adds or renames a construction company record and posts it to the
 * server. startActivity puts the mode flag, the record id and, in edit mode, the current name into
 * the intent. onCreate reads them back before initView wires up the buttons and the text watcher.
 * The sure button posts through optionCompany, whose action suffix and name fields depend on the
 * mode, and the screen closes only after a successful response.
 */
package com.tordanix.kuaijijob;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;

import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.databinding.ActivityEditOrAddCompanyKuaijiBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class EditOrAddCompanyKuaiJiActivity extends AppCompatActivity {
    private ActivityEditOrAddCompanyKuaijiBinding editOrAddCompanyBinding;
    /**
     * Mode flag: "1" means add, and any other value takes the edit path. It must be non-null,
     * because onCreate, initView and the click handler call equals on it directly.
     */
    private String from;
    /**
     * Record id from the intent, or -1 when the extra is absent; it is sent as the "id" form field
     * in both modes.
     */
    private int id;
    /**
     * The name before editing. It is read from the intent only when from is "2", so it stays null
     * for every other mode.
     */
    private String companyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editOrAddCompanyBinding =  DataBindingUtil.setContentView(this,R.layout.activity_edit_or_add_company_kuaiji);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        id = intent.getIntExtra("id",-1);
        if(from.equals("2")){
            companyName = intent.getStringExtra("companyName");
        }
        initView();
        initData();
    }

    /**
     * Builds the launch intent. The name extra is added only for mode "2" with a non-null name,
     * which is the only case in which onCreate reads it back.
     */
    public  static  void startActivity(Context context,String from,String companyName,int id){
        Intent intent = new Intent(context,EditOrAddCompanyKuaiJiActivity.class);
        intent.putExtra("from",from);
        intent.putExtra("id",id);
        if(from.equals("2")&&companyName!=null){
            intent.putExtra("companyName",companyName);
        }
        context.startActivity(intent);
    }

    private void initView(){
        // Starts disabled; the text watcher attached below is the only code that enables it.
        editOrAddCompanyBinding.tvSure.setEnabled(false);
        if(from.equals("1")){
            editOrAddCompanyBinding.tvTitle.setText("添加已做建筑公司");
        }else{
            editOrAddCompanyBinding.tvTitle.setText("修改已做建筑公司");
            // The name is filled in before the watcher is attached, so this setText does not run
            // afterTextChanged, and the button stays disabled until the text is changed.
            editOrAddCompanyBinding.etName.setText(companyName);
        }

        editOrAddCompanyBinding.tvSure.setOnClickListener(v -> {
            String companyNameOrNew = editOrAddCompanyBinding.etName.getText().toString();  //名称
            if(companyNameOrNew.isEmpty()){
                return;
            }
            if(from.equals("1")) {
                optionCompany("add",companyNameOrNew,"");  //add 接口
            }else{
                // Edit mode sends the old name as "name" and the typed text as "new_name", so
                // renaming "A" to "B" posts name=A and new_name=B. Add mode instead sends the
                // typed text as name and an empty new_name.
                optionCompany("upd",companyName,companyNameOrNew);  //upd 接口
            }
        });

        editOrAddCompanyBinding.ivDelete.setOnClickListener(v -> editOrAddCompanyBinding.etName.setText(""));
        editOrAddCompanyBinding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The enabled state and the text color follow emptiness together: white while
                // there is text, tintwhite when the field is empty.
                if(!editable.toString().isEmpty()){
                    editOrAddCompanyBinding.tvSure.setEnabled(true);
                    editOrAddCompanyBinding.tvSure.setTextColor(getResources().getColor(R.color.white));
                }else{
                    editOrAddCompanyBinding.tvSure.setEnabled(false);
                    editOrAddCompanyBinding.tvSure.setTextColor(getResources().getColor(R.color.tintwhite));
                }
            }
        });
        editOrAddCompanyBinding.ivBack.setOnClickListener(v -> {
           finish();
        });
    }

    //添加或修改 已做建筑公司信息接口
    private void optionCompany(final String action, String name, String newName){
        // The action, "add" or "upd", is appended directly to the base address, so the endpoint is
        // chosen by string concatenation.
        String url = HttpUtil.companyOptionKuaiJi + action;
        Map<String,String> map = new HashMap<>();
        // Posted as decimal text, so id 7 becomes "7", or "-1" when the intent had no id.
        map.put("id",id+"");
        map.put("name",name);
        map.put("new_name",newName);
        OkHttp.post(this, url, map, new HttpCallBack() {
            @Override
            public void onSuccess(String message, int code) {
                // Only success closes the screen. A server error does nothing and a network error
                // only shows a toast, so the user can retry from the same form.
                if(action.equals("add")){
                    ToastUtils.showLong(EditOrAddCompanyKuaiJiActivity.this,"添加已做公司成功");
                }else{
                    ToastUtils.showLong(EditOrAddCompanyKuaiJiActivity.this,"修改已做公司成功");
                }
                finish();
            }

            @Override
            public void onServerError(String message, int code) {

            }

            @Override
            public void onNetError(String message) {
                ToastUtils.showLong(EditOrAddCompanyKuaiJiActivity.this, "网络不可用，公司保存失败，请检查网络后重试");
            }
        });;

    }

    private void initData(){


    }
}

/*
 * Edits one line of text for a profile field and returns it to the caller. startActivity launches
 * it for a result with the field kind, an add or modify type and the current text. initView sets
 * the title from these, limits phone numbers to 11 digits and copies every edit into
 * currentContent. Confirm returns the text under Constant.SUCCESS_CODE in the "content" extra and
 * refuses empty input; the back key returns Constant.FAILURE_CODE with no data.
 */
package com.tordanix.sharejob;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;

import com.tordanix.R;
import com.tordanix.databinding.ActivityJobWordEditBinding;
import com.tordanix.utils.Constant;
import com.tordanix.utils.ToastUtils;

import java.io.Serializable;

public class JobWordEditActivity extends AppCompatActivity {
    private ActivityJobWordEditBinding jobWordEditBinding;
    /**
     * Live text of the field: it starts as the passed value, afterTextChanged updates it, and
     * confirm returns it.
     */
    private String currentContent;
    /**
     * Value passed in at launch, used only to prefill the field.
     */
    private String currentContentReccept;
    /**
     * 1 means modify; any other value, including the -1 default when the extra is missing, means
     * add.
     */
    private int type;
    private EditWordEnum editWordEnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jobWordEditBinding = DataBindingUtil.setContentView(this, R.layout.activity_job_word_edit);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//导航栏
        }
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extras have to hold the Bundle built by startActivity; without extras getExtras
        // returns null and these reads throw.
        editWordEnum = (EditWordEnum) bundle.getSerializable("editWordEnum");
        currentContentReccept = bundle.getString("currentContent");
        currentContent = currentContentReccept;
        type = bundle.getInt("type", -1);
        initView();
        initData();

    }

    /**
     * context has to be an AppCompatActivity, because the result comes back to its
     * onActivityResult under requstCode.
     */
    public static void startActivity(Context context, EditWordEnum editWordEnum, int type, int requstCode, String currentContent) {
        Intent intent = new Intent(context, JobWordEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("editWordEnum", editWordEnum);
        bundle.putInt("type", type);
        bundle.putString("currentContent", currentContent);
        intent.putExtras(bundle);
        ((AppCompatActivity) context).startActivityForResult(intent, requstCode);
    }

    private void initView() {
        String textState;
        if (type == 1) {
            textState = "修改";
        } else {
            textState = "新增";
        }
        jobWordEditBinding.etName.setText(currentContentReccept);
        // USER_NAME has no case and keeps the layout's title; PHONE_NUMBER always reads as a
        // modify title, whatever type is.
        switch (editWordEnum) {
            case COMPANY_NAME:
                jobWordEditBinding.tvTitle.setText(textState + "公司名称");
                break;
            case POSITION_NAME:
                jobWordEditBinding.tvTitle.setText(textState + "职位名称");
                break;
            case PROJECT_NAME:
                jobWordEditBinding.tvTitle.setText(textState + "项目名称");
                break;
            case DEPARTMENT:
                jobWordEditBinding.tvTitle.setText(textState + "部门名称");
                break;
            case COMPANY_RESULT:
                jobWordEditBinding.tvTitle.setText(textState + "工作业绩名称");
                break;
           case PHONE_NUMBER:
                jobWordEditBinding.tvTitle.setText("修改联系电话" );
                // Number-only input plus an 11-character LengthFilter; setFilters replaces any
                // filters already on the field.
                jobWordEditBinding.etName.setInputType(InputType.TYPE_CLASS_NUMBER);
                InputFilter[] fiEditTexts = new InputFilter[]{
                        new InputFilter.LengthFilter(11),     //设置输入长度
                };
                jobWordEditBinding.etName.setFilters(fiEditTexts);
                break;
            default:
                break;
        }
        jobWordEditBinding.tvSure.setOnClickListener(v -> {
            // The check uses currentContent, so untouched prefilled text counts as input; empty or
            // null text shows a toast and keeps the screen open.
            if (TextUtils.isEmpty(currentContent)) {
                ToastUtils.showLong(this, "输入内容不能为空");
            } else {
                Intent intent = new Intent();
                intent.putExtra("content", currentContent);
                setResult(Constant.SUCCESS_CODE, intent);
                finish();
            }
        });
        // Finishing without setResult gives the caller RESULT_CANCELED, not Constant.FAILURE_CODE.
        jobWordEditBinding.ivBack.setOnClickListener(v -> finish());
        // Clearing the Editable fires afterTextChanged, which sets currentContent to an empty
        // string.
        jobWordEditBinding.ivDelete.setOnClickListener(v -> jobWordEditBinding.etName.getText().clear());
        jobWordEditBinding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                currentContent = s.toString();
            }
        });

    }

    @Override
    public void onBackPressed() {
        setResult(Constant.FAILURE_CODE);
        finish();
    }

    private void initData() {

    }


    /**
     * Passed through the Bundle as Serializable; Java enum serialization writes only the
     * constant's name.
     */
    public enum EditWordEnum implements Serializable {
        COMPANY_NAME,//公司名称
        POSITION_NAME,//职位名称
        PROJECT_NAME,//项目名称
        DEPARTMENT,//部门名称
        COMPANY_RESULT,//工作业绩名称
        USER_NAME,//用户名称
        PHONE_NUMBER,//手机号
    }
}

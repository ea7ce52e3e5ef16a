/*
 * Collects a remark of free text. Confirming with text returns it as the "more" extra with
 * RESULT_FIRST_USER, and the back icon and back key both return RESULT_CANCELED with no data.
 */
package com.tordanix.kuaijijob;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.utils.ToastUtils;

public class MoreDataActivity extends AppCompatActivity {

    /**
     * Mirrors the input field through afterTextChanged; it starts empty, so confirming before
     * typing shows the toast.
     */
    String currentText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_data);
        if (Build.VERSION.SDK_INT >= 19) {//兼容4.4以上版本的沉浸式状态栏   沉浸式状态栏的实现
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);  //导航栏
        }
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(view -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        ((TextView) findViewById(R.id.tv_sure)).setOnClickListener(view -> {
            // Only a zero-length string is refused; text of spaces alone passes.
            if (currentText.isEmpty()) {
                ToastUtils.showLong(MoreDataActivity.this, "备注填写不能为空");
            } else {
                Intent intent = new Intent();
                intent.putExtra("more", currentText);
                setResult(RESULT_FIRST_USER, intent);
                finish();
            }

        });

        ((EditText) findViewById(R.id.et_name)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                currentText = s.toString();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}

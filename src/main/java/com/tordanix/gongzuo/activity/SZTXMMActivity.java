/*
 * Collects a six-cell password for the bank card flow and passes it on. innt reads bankphone,
 * bankname, banknum, username and yzm from the starting intent. inntView binds the widget and the
 * back button. srk styles the widget and forwards the typed text, with those five values, to
 * SZTXMM1Activity. inntView must run before srk, because srk uses edt and choose, which inntView
 * assigns.
 */
package com.tordanix.gongzuo.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.tordanix.BaseActivity;
import com.tordanix.R;

import lsp.com.lib.PasswordInputEdt;

public class SZTXMMActivity extends BaseActivity {
    private PasswordInputEdt edt;
    private int choose;
    private LinearLayout l_back;
    private String bankname;
    private String bankphone;
    private String banknum;
    private String username;
    private String yzm;
    @Override
    protected void innt() {
        setContentView(R.layout.activity_sztxmm);
        bankphone = getIntent().getStringExtra("bankphone");
        bankname = getIntent().getStringExtra("bankname");
        banknum = getIntent().getStringExtra("banknum");
        username = getIntent().getStringExtra("username");
        yzm = getIntent().getStringExtra("yzm");
        inntView();
        srk();
    }
    private void srk() {
        edt.setNumLength ( 6 );
        edt.setRectStroke ( 2 );
        edt.setWidthSpace ( 0 );
        // The normal and chosen rect colours are the same choose value, so the cells keep one
        // colour whether selected or not.
        edt.setRectNormalColor(choose);
        edt.setRectChooseColor(choose);
        edt.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String inputTxt) {
                // Each input-over event starts a new SZTXMM1Activity while this screen stays on
                // the back stack, so coming back here allows another entry.
                Intent intent=new Intent(SZTXMMActivity.this, SZTXMM1Activity.class);
                intent.putExtra("password",inputTxt);
                intent.putExtra("bankname",bankname);
                intent.putExtra("bankphone",bankphone);
                intent.putExtra("banknum",banknum);
                intent.putExtra("username",username);
                intent.putExtra("yzm",yzm);
                startActivity(intent);
            }
        });
    }
    private void inntView() {
        edt = (PasswordInputEdt) find(R.id.edt);
        choose = ContextCompat.getColor(SZTXMMActivity.this, R.color.black1);
        l_back = (LinearLayout) find(R.id.l_back);
        l_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}

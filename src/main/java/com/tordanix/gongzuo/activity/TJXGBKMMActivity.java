/*
 * First step of changing a card password. It carries yzm and bankphone from the starting intent
 * and lets the user type a six-cell password. It then starts TJXGBKMM1Activity with that text plus
 * both values for confirmation. intView must run before srk, because srk configures edt with the
 * choose colour that intView assigns.
 */
package com.tordanix.gongzuo.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.tordanix.BaseActivity;
import com.tordanix.R;

import lsp.com.lib.PasswordInputEdt;

public class TJXGBKMMActivity extends BaseActivity {
    private LinearLayout l_back;
    private int choose;
    private PasswordInputEdt edt;
    private String yzm;
    private String bankphone;
    @Override
    protected void innt() {
        setContentView ( R.layout.activity_tjxgbkmm );
        yzm = getIntent ().getStringExtra ( "yzm" );
        bankphone = getIntent ().getStringExtra ( "bankphone" );
        intView();
        srk();
    }

    private void srk() {
        // Unlike TJXGBKMM1Activity, no input type is set on the widget here.
        edt.setNumLength( 6 );
        edt.setRectStroke( 2 );
        edt.setWidthSpace( 0 );
        edt.setRectNormalColor ( choose );
        edt.setRectChooseColor ( choose );
        edt.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String inputTxt) {
                // Each input-over event starts a fresh confirmation screen, and this one stays on
                // the back stack.
                Intent intent=new Intent(TJXGBKMMActivity.this,TJXGBKMM1Activity.class);
                intent.putExtra ( "password",inputTxt );
                intent.putExtra ( "yzm",yzm );
                intent.putExtra ( "bankphone",bankphone );
                startActivity(intent);
            }
        });
    }

    private void intView() {
        edt = (PasswordInputEdt) find(R.id.edt);
        choose = ContextCompat.getColor( TJXGBKMMActivity.this,R.color.black );
        l_back = (LinearLayout) find(R.id.l_back);
        l_back.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                finish ();
            }
        });
    }
}

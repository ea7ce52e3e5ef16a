/*
 * The setters only store a text and a handler in fields; onCreate, which runs on the first show,
 * writes the texts onto the layout's two views and wires each click to whichever handler the field
 * holds at click time.
 */
package com.tordanix.boss.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tordanix.R;

/**
 * Asks before the cache is cleared: a yes and a no button, each with the caller's text.
 */
public class CacheDialog extends Dialog {
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    private String yesStr, noStr;

    public CacheDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cache);
        // Only a touch outside is blocked; the back key can still cancel the dialog, which calls
        // neither handler.
        setCanceledOnTouchOutside(false);
        TextView yes = (TextView) findViewById(R.id.tv_cache_yes);
        TextView no = (TextView) findViewById(R.id.tv_cache_no);
        // A null text leaves the layout's own text, and texts set after the first show are not
        // applied, because only onCreate writes them.
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither button dismisses the dialog, so a handler that should close it has to
                // call dismiss itself; with no handler set, a click does nothing.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        this.yesStr = str;
        this.yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        this.noStr = str;
        this.noOnclickListener = listener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}

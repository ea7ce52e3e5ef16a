/*
 * Shows the candidates in Constant.choiceBossListConstan in a RecyclerView through
 * ChoiceDialogAdapter, and confirms one of them when the title text is tapped. onCreate reads the
 * "invite" and "mIsself" extras before initView and initData, because the adapter is built with
 * both values. State is shared through static Constant fields: the list, the selected index
 * choiceItem, the flags isFollow and mft, and the activity that is closed on success. A confirmed
 * POST closes this screen and then calls finishJp on Constant.activity.
 */
package com.tordanix.boss.activity.home;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.http.HttpUtil;
import com.tordanix.sharemodel.ChoiceDialogAdapter;
import com.tordanix.sharemodel.ShareActivity;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;

import java.util.HashMap;

//二次确认邀请页面
public class TwoSureActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * getClass().toString() returns "class " plus the fully qualified name, so every log tag
     * carries that prefix.
     */
    private String TAG = this.getClass().toString();
    private TextView tv_titlestate;
    private ImageView im_return;
    private RecyclerView rcylv;
    private ImageView im_returna;
    private String mIsself;
    private int invite;
    private String alc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_sure);
        Log.e(TAG, "onCreate: 执行了------");
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        alc = (String) SPUtils.get(this, "alc", "");
        // Defaults to -1 when the caller put no "invite" extra; the value goes only to the
        // adapter.
        invite = getIntent().getIntExtra("invite", -1);
        // Read here, before initData, because the adapter receives it and onClick compares it with
        // "0".
        mIsself = getIntent().getStringExtra("mIsself");
        LogUtils.e(TAG, "--asdasdasdasdasd---invite===" + invite + "--mIsself-----" + mIsself);
        initView();
        initData();
    }

    private void initView() {
        tv_titlestate = (TextView) findViewById(R.id.tv_titlestate);
        im_return = (ImageView) findViewById(R.id.im_return);
        im_returna = (ImageView) findViewById(R.id.im_returna);
        rcylv = (RecyclerView) findViewById(R.id.rcylv);

        tv_titlestate.setOnClickListener(this);
        im_return.setOnClickListener(this);
        im_returna.setOnClickListener(this);
    }

    private void initData() {
        // This loop only logs, but get(0) and get(1) require every entry's loc list to hold at
        // least two elements, or it throws IndexOutOfBoundsException.
        for (int i = 0; i < Constant.positionMessageList.size(); i++) {
            LogUtils.e(TAG, "qweqweqwe-------" + Constant.positionMessageList.size());
            LogUtils.e(TAG, "qweqweqwe-------" + Constant.positionMessageList.get(i).getLoc().get(0).toString());
            LogUtils.e(TAG, "qweqweqwe-------" + Constant.positionMessageList.get(i).getLoc().get(1).toString());
        }
        // The adapter gets the same static list that onClick later indexes with
        // Constant.choiceItem, so the rows and that index must refer to one list.
        ChoiceDialogAdapter choiceDialogAdapter = new ChoiceDialogAdapter(
                this,
                Constant.choiceBossListConstan,
                invite,
                mIsself,
                Constant.positionMessageList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcylv.setLayoutManager(linearLayoutManager);
        rcylv.setAdapter(choiceDialogAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both return icons close the screen without sending anything.
            case R.id.im_return:
            case R.id.im_returna:
                finish();
                break;
            case R.id.tv_titlestate:
                Log.e(TAG, "onClick: tv_titlestate-------点击了------");
                // With isFollow set, the item at choiceItem is always confirmed; otherwise it is
                // confirmed only when mIsself is "0", and any other value makes the tap do
                // nothing. choiceItem must be a valid index, or get throws.
                if (Constant.isFollow){
                    sureBossInvitation(Constant.mft,Constant.choiceBossListConstan.get(Constant.choiceItem).getId(),Constant.choiceBossListConstan.get(Constant.choiceItem).getTuid());
                }else{
                    LogUtils.e(TAG,"tv_titlestate-11--Constant.choiceBossListConstan--"+Constant.choiceBossList.size());
                    if (mIsself.equals("0")){
                        LogUtils.e(TAG,"tv_titlestate-22--Constant.choiceBossListConstan--"+Constant.choiceBossList.size());
                        sureBossInvitation(Constant.mft,Constant.choiceBossListConstan.get(Constant.choiceItem).getId(),Constant.choiceBossListConstan.get(Constant.choiceItem).getTuid());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 确认老板的邀请
     */
    private void sureBossInvitation(final int st,int siid,int suid) {
        // Every field is sent as a decimal string, e.g. st 2, siid 15, suid 7 become "2", "15" and
        // "7".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("st",String.valueOf(st));
        hashMap.put("siid",String.valueOf(siid));
        hashMap.put("suid",String.valueOf(suid));
        OkHttp.post(this, HttpUtil.host + "/share/invite/ensure/b", hashMap, new HttpCallBack() {
            @Override
            public void onNetError(String errorMsg) {
                // A network failure only shows a toast and logs, so the screen stays open for
                // another tap.
                ToastUtils.showLong(TwoSureActivity.this, "登录失败，请检查网络是否可用");
                Log.e(TAG, "onError: " + errorMsg);
            }

            @Override
            public void onServerError(String errorMsg, int code) {
                Log.e(TAG, "onError: " + errorMsg);

            }

            @Override
            public void onSuccess(String result, int code) {
                Log.e(TAG, "onSuccess:code===" + " response====" + code + "----" + result);
                // Only code 0 counts as success: this activity finishes, then Constant.activity is
                // cast to ShareActivity, and the cast throws if it holds any other type.
                if (code == 0) {
                    ToastUtils.showLong(TwoSureActivity.this,"确认成功");
                    finish();
                    ((ShareActivity)Constant.activity).finishJp();
                }else {
                    // Non-zero codes are only logged and the user gets no message.
                    LogUtils.e(TAG,"response====" + result + "--code===" + code);
                }
            }
        });
    }


}

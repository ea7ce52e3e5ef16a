/*
 * Lets the user pick or type a contact name and phone number, and returns them to the calling
 * screen through setResult. onCreate reads the current contact and the "from" mode from the
 * intent, then calls initView, then initData. initData wires the text watchers, saves the
 * logged-in user as "自己" with the stored mobile, and draws the saved history as tappable rows. The
 * history is a JSON array of ContactPersonBean kept in SPUtils under "contact_message". savaData
 * appends to that array and refreshHistoryData reads it. Every exit path fills the shared intent
 * and bundle fields before finish.
 */
package com.tordanix.boss.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.dotwork.bean.ContactPersonBean;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;

import java.util.ArrayList;

public class AlterPeresonActivity extends BaseActivity{
    private ImageView mim_return;
    private TextView mtv_sure;
    /**
     * name and phone hold the typed values at confirm time only. The watchers and history rows use
     * their own locals.
     */
    private String name;
    private String phone;
    private EditText med_name;
    private EditText med_phone;
    private RelativeLayout mrl_ls;
    private String TAG = this.getClass().toString();

    /**
     * This intent and bundle are the result carriers shared by every exit path. Each path
     * overwrites the "name" and "phone" keys before setResult, so stale values never survive.
     */
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    /**
     * This is -1 when the caller sent no "from" extra. Only 0 and 1 produce a result on confirm or
     * back.
     */
    private int from;
    /**
     * Holds the contact passed in by the caller. refreshHistoryData uses it to tick the matching
     * history row.
     */
    private ContactPersonBean contactPersonBean =new ContactPersonBean();
    private LinearLayout llHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_pereson);
        // This local intent is the launching one and shadows the field, so the field stays a fresh
        // result intent.
        Intent intent = getIntent();
        from = intent.getIntExtra("from",-1);
        Bundle extras = intent.getExtras();
        String name = extras.getString("name");
        String phoneNumber = extras.getString("phoneNumber");
        //名字与本人昵称相同时显示为“自己”
        if(name.equals((String)SPUtils.get(MyApplication.getAppContext(),"nickname",""))){
            contactPersonBean.setName("自己");
        }else{
            contactPersonBean.setName(name);
        }
        contactPersonBean.setPhoneNumber(phoneNumber);
        Log.e(TAG, "onCreate:上一个页面传来的联系人数据 "+contactPersonBean);
        // Both cases and the default are empty, so "from" only matters later in onClick and
        // onBackPressed.
        switch (from){
            case 0:
                break;
            case 1:
                break;
            default:
        }
        Constant.initNUm =1;
        Log.e(TAG, "执行了-----------------");
        deleteTitle();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        mim_return = $(R.id.im_return);
        mtv_sure = $(R.id.tv_sure);
        med_name = $(R.id.ed_name);
        med_phone = $(R.id.ed_phone);
        mrl_ls = $(R.id.rl_ls);
        llHistory = findViewById(R.id.ll_history);
        mim_return.setOnClickListener(this);
        mtv_sure.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        setSure();
        if (ActivityUtils.isLogin()) {
            // This runs before refreshHistoryData, so the user's own "自己" entry is already stored
            // and drawn on the first visit. savaData skips it if it already exists.
            savaData("自己",(String) SPUtils.get(this,"mobile",""));
        }
      //  从history里面刷新数据
        refreshHistoryData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_sure:

                Log.e(TAG, "tv_sure执行了-----------------");
                switch (from){
                    case 0:
                        name = med_name.getText().toString();
                        phone = med_phone.getText().toString();

                        // The length check happens only on confirm. The watchers accept any
                        // non-empty phone, so "138" enables the button but is rejected here with a
                        // toast while the screen stays open.
                        if (phone.length() != 11){
                            //先校验，在回参
                            Toast.makeText(this,"手机号码位数错误",Toast.LENGTH_SHORT).show();
                        }else{
                            bundle.putString("name",name);
                            bundle.putString("phone",phone);
                            intent.putExtras(bundle);
                            // Result code 1 means a contact was chosen. The back paths below
                            // return 0 with empty strings.
                            setResult(1,intent);
                            //数据存储到本地并且本地去重
                            savaData(name, phone);
                            finish();
                        }


                        break;
                    case 1:
                        name = med_name.getText().toString();
                        phone = med_phone.getText().toString();
                        if (phone.length() != 11){
                            //先校验，在回参
                            Toast.makeText(this,"手机号码位数错误",Toast.LENGTH_SHORT).show();
                        }else{
                            bundle.putString("name",name);
                            bundle.putString("phone",phone);
                            intent.putExtras(bundle);
                            setResult(1,intent);
                            //数据存储到本地并且本地去重
                            savaData(name, phone);
                            finish();
                        }

                        break;
                    default:
                }
                break;

            // Back via the icon returns code 0 with empty name and phone for modes 0 and 1. Any
            // other mode finishes without setting a result.
            case R.id.im_return:
                switch (from){
                    case 0:
                        bundle.putString("name","");
                        bundle.putString("phone","");
                        intent.putExtras(bundle);
                        setResult(0,intent);
                        break;
                    case 1:
                        bundle.putString("name","");
                        bundle.putString("phone","");
                        intent.putExtras(bundle);
                        setResult(0,intent);
                        break;
                    default:
                }
                finish();
                break;
            default:
        }
    }

    /**
     * Each watcher checks both fields, so the button state follows whichever field changed last.
     * The name must be 1 to 9 characters and the phone non-empty.
     */
    private void setSure() {
        med_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = med_phone.getText().toString();
                // For example, a 10-character name fails the first test and is not above 10, so it
                // disables the button silently. An 11-character name also shows the "too long"
                // toast.
                if(s.length() > 0 && s.length()<10 && phone.length()>0){
                    mtv_sure.setTextColor(getResources().getColor(R.color.write));
                    mtv_sure.setEnabled(true);
                }else if(s.length()>10){
                    Tostutils.showLong(AlterPeresonActivity.this,"您输入的名字过长，请重新输入！");
                    mtv_sure.setTextColor(getResources().getColor(R.color.tintwhite));
                    mtv_sure.setEnabled(false);

                }else {
                    mtv_sure.setTextColor(getResources().getColor(R.color.tintwhite));
                    mtv_sure.setEnabled(false);
                }
            }
        });
        med_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = med_name.getText().toString();
                // The s.length()>8 branch does the same as the else branch, so any failing case
                // just disables the button.
                if(s.length() > 0 && name.length()>0 && name.length()<10){
                    mtv_sure.setTextColor(getResources().getColor(R.color.write));
                    mtv_sure.setEnabled(true);
                }
                else if(s.length()>8){
                    mtv_sure.setTextColor(getResources().getColor(R.color.tintwhite));
                    mtv_sure.setEnabled(false);
                }else {
                    mtv_sure.setTextColor(getResources().getColor(R.color.tintwhite));
                    mtv_sure.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back icon so the system back key gives the caller the same code 0 result.
        switch (from){
            case 0:
                bundle.putString("name","");
                bundle.putString("phone","");
                intent.putExtras(bundle);
                setResult(0,intent);
                break;
            case 1:
                bundle.putString("name","");
                bundle.putString("phone","");
                intent.putExtras(bundle);
                setResult(0,intent);
                break;
            default:
        }
        finish();
    }
    //刷新历史数据的方法
    private void refreshHistoryData() {
        //先读缓存的数据
        String slq = (String) SPUtils.get(this, "contact_message", "");
        // An empty string means nothing has been saved yet, so no rows are added.
        if (slq.isEmpty()){
            Log.e(TAG,"refreshHistoryData: 初次刷新数据历史记录为空！");
            //第一次刷新数据为空
        }else{
            // Rows are added in stored order, so the oldest contact appears first.
            ArrayList<ContactPersonBean> contactPersonBeans = new Gson().fromJson(slq, new TypeToken<ArrayList<ContactPersonBean>>() {
            }.getType());
            for (ContactPersonBean contactPersonBean : contactPersonBeans) {
                String name = contactPersonBean.getName();
                String phoneNumber = contactPersonBean.getPhoneNumber();
                //动态添加view
                LinearLayout itemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_contact, llHistory, false);
                // The row layout must keep name, phone and tick image as children 0, 1 and 2. The
                // casts depend on that order.
                TextView itemTextView = (TextView) itemView.getChildAt(0);
                TextView itemTextView1 =   (TextView) itemView.getChildAt(1);
                ImageView itemImageView =  (ImageView) itemView.getChildAt(2);
                itemTextView.setText(name);
                itemTextView1.setText("("+phoneNumber+")");
                //做数据回显
                if (AlterPeresonActivity.this.contactPersonBean.getName().equals(contactPersonBean.getName()) && AlterPeresonActivity.this.contactPersonBean.getPhoneNumber().equals(contactPersonBean.getPhoneNumber())){
                    itemImageView.setVisibility(View.VISIBLE);
                }else{
                    itemImageView.setVisibility(View.INVISIBLE);
                }
                //添加监听事件
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // name and phoneNumber are captured per row, so each row returns its own
                        // contact with code 1.
                        bundle.putString("name",name);
                        bundle.putString("phone",phoneNumber);
                        intent.putExtras(bundle);
                        setResult(1,intent);
                        finish();
                    }
                });
                llHistory.addView(itemView);
            }
        }
    }
    //数据存储到本地并且本地去重
    public void savaData(String name, String phone) {
        // Reads the current array, or "" on first use. The new contact is appended only if no
        // saved entry has the same name and phone.
        String string = (String) SPUtils.get(this, "contact_message", "");
        Log.e(TAG, "savaData:刚进入方法打印出sp数据 " + string);
        if (string.isEmpty()) {
            //第一次为空加入数据转换为json的数据
            ArrayList<ContactPersonBean> contactPersonBeans = new ArrayList<>();
            ContactPersonBean contactPersonBean = new ContactPersonBean();
            contactPersonBean.setName(name);
            contactPersonBean.setPhoneNumber(phone);
            contactPersonBeans.add(contactPersonBean);
            String savaobj = new Gson().toJson(contactPersonBeans);
            SPUtils.put(this, "contact_message", savaobj);
            Log.e(TAG, "savaData: 第一次为空加入数据转换为json的数据" + savaobj);
        } else {
            //之后不为空加入数据转换为json的数据
            ArrayList<ContactPersonBean> contactPersonBeans = new Gson().fromJson(string, new TypeToken<ArrayList<ContactPersonBean>>() {
            }.getType());
            boolean judgment = true;
            //数据去重：
            for (ContactPersonBean contactPersonBean : contactPersonBeans) {
                // Both fields must match to count as a duplicate. For example, "自己"/13800000000
                // and "自己"/13900000000 are both kept as separate entries.
                if (contactPersonBean.getName().equals(name)      &&
                        contactPersonBean.getPhoneNumber().equals(phone)
                ) {//数据已经存在就不保存
                    judgment = false;
                    Log.e(TAG, "savaData: 该数据已经存在" + judgment);
                }
            }
            // The loop does not stop at the first match, but judgment stays false once any entry
            // matches, so a duplicate is never written.
            if (judgment) {//相等数据不相同
                ContactPersonBean contactPersonBean = new ContactPersonBean();
                contactPersonBean.setName(name);
                contactPersonBean.setPhoneNumber(phone);
                contactPersonBeans.add(contactPersonBean);
                String savaobj = new Gson().toJson(contactPersonBeans);
                SPUtils.put(this, "contact_message", savaobj);
                Log.e(TAG, "savaData: 之后不为空加入数据转换为json的数据" + savaobj);
            }
        }
    }

}

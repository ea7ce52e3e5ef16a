/*
 * A form for adding a new delivery address or editing an existing one, chosen by the "from" intent
 * extra: "2" loads an AddressBean.DataBean to prefill the fields, and "1" sends the save as an
 * add. Edits to the three text fields, and picks made in the region picker, go through textEnable,
 * which runs checkIfCanCommit to enable or disable the commit button. The region line is filled
 * either from the wheel picker or from the location values kept in Constant. On commit the field
 * values are copied into fields and posted by savaAddress, and the screen closes once the server
 * reports success.
 */
package com.tordanix.boss.activity.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.bean.AddressBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.KeyBoardUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.HashMap;

public class EditUserAddressActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * One picker is kept for the whole screen; onCreate initialises it with this activity, and
     * that has to happen before showCityChoose can display it.
     */
    CityPickerView mPicker = new CityPickerView();
    private LinearLayout llLocationAddress;
    private String name;
    private String mobile;
    private String area;
    private String address;
    /**
     * Server id of the address being edited, kept as a string; it is only set when "from" is "2"
     * and is only sent on the update path.
     */
    private String id;
    private String from;
    private AddressBean.DataBean dataBean;
    private EditText etName;
    private EditText etPhoneNumber;
    private TextView tvAddressChoose;
    private EditText etAddressDetail;
    private ImageView ivBack;
    private TextView tvCommit;
    private static final String TAG = "EditUserAddressActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_address);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // The picker is initialised here, before any click, so showCityPicker always finds it
        // ready.
        mPicker.init(this);

        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        // Only the "2" path reads the serialized bean, so an add screen needs no "dataBean" extra;
        // the id is turned into a string by concatenation, so an id of 15 becomes "15".
        if (from.equals("2")) {
            dataBean = (AddressBean.DataBean) intent.getExtras().getSerializable("dataBean");
            id = "" + dataBean.getId();
        }
        initView();
        initData();
    }

    private void initView() {
        etName = (EditText) findViewById(R.id.et_name);
        etPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        tvAddressChoose = (TextView) findViewById(R.id.tv_address_big);
        llLocationAddress = (LinearLayout) findViewById(R.id.ll_location_address);
        etAddressDetail = (EditText) findViewById(R.id.et_address_small);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvAddressChoose.setOnClickListener(this);
        llLocationAddress.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        // The prefill runs before the text watchers are added below, so filling these fields does
        // not yet call textEnable.
        if (from.equals("2")) {
            etName.setText(dataBean.getName());
            etPhoneNumber.setText(dataBean.getMobile());
            tvAddressChoose.setText(dataBean.getArea());
            etAddressDetail.setText(dataBean.getAddress());
        }

        // All three edit fields use the same watcher: after each change the whole form is checked
        // again.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textEnable();
            }
        });
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textEnable();
            }
        });
        etAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textEnable();
            }
        });

    }

    private void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_address_big:
                // The soft input mode is only read to write a log line; the keyboard is closed
                // whatever the mode.
                int softInputMode = getWindow().getAttributes().softInputMode;
                if (softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
                    Log.e(TAG, "onClick: 软键盘弹出");
                }
                // The keyboard is closed through the phone field before the picker opens.
                KeyBoardUtils.closeKeybord(etPhoneNumber,this);
                showCityChoose();

                break;
            case R.id.ll_location_address:

                // Constant.isLocationFinish decides whether the saved location parts can be used;
                // otherwise the user gets a toast asking them to pick the region by hand.
                if (Constant.isLocationFinish){
                    // The three parts are joined with single spaces, so a province "P", city "C"
                    // and area "A" give "P C A".
                    String locationAddress = Constant.locationAddressProvince + " " + Constant.locationAddressCity + " " + Constant.locationAddressArea;
                    tvAddressChoose.setText(locationAddress);
                }else{
                    ToastUtils.showLong(this,"无法定位当前位置，请手动选择~");
                }
                break;
            case R.id.tv_commit:
                // The values are copied into fields at the moment of commit, so later edits do not
                // change what is being sent.
                name = etName.getText().toString();
                mobile = etPhoneNumber.getText().toString();
                area = tvAddressChoose.getText().toString();
                address = etAddressDetail.getText().toString();

                // This check runs again even though the button is only enabled when it passes.
                if (checkIfCanCommit()){
                    savaAddress(from, name, mobile, area, address);
                }


                break;
            default:
                break;
        }
    }

    /**
     * A new config is built and set on every call, with no wheel looping round, and then the
     * picker is shown.
     */
    public void showCityChoose() {

        //设置属性
        CityConfig cityConfig = new CityConfig.Builder()
                .confirTextColor("#FE552E")
                .cityCyclic(false)
                .provinceCyclic(false)
                .districtCyclic(false)
                .build();

        mPicker.setConfig(cityConfig);
        //监听选择点击事件及返回结果
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //省份
                if (province != null) {
                    Log.e(TAG, "onSelected: " + province.getName());
                }

                if (city != null) {
                    Log.e(TAG, "onSelected: " + city.getName());
                }

                if (district != null) {
                    Log.e(TAG, "onSelected: " + district.getName());
                }
                // Parts are joined with two spaces and a missing city or district is left out, so
                // province "A", no city and district "D" give "A  D".
                String address = province.getName() + (city != null ? "  " + city.getName() : "") + (district != null ? "  " + district.getName() : "");

                tvAddressChoose.setText(address);
                // The region TextView has no text watcher, so the button state is refreshed here
                // by hand after a pick.
                textEnable();
            }

            @Override
            public void onCancel() {
                com.lljjcoder.style.citylist.Toast.ToastUtils.showLongToast(EditUserAddressActivity.this, "已取消");
            }
        });
        //显示
        mPicker.showCityPicker();
    }

    /**
     * 请求添加/编辑地址的接口
     *
     * @param from
     * @param name
     * @param mobile
     * @param area
     * @param address
     */
    public void savaAddress(String from, String name, String mobile, String area, String address) {

        // The action name is added to this base URL: "from" "1" gives addressOption + "add", and
        // any other value gives addressOption + "update".
        String url = HttpUtil.addressOption;

        HashMap<String, String> params = new HashMap<>();

        params.put("name", name);
        params.put("mobile", mobile);
        params.put("area", area);
        params.put("address", address);
        if (from.equals("1")) {
            url += "add";
        } else {
            // Only the update request carries the id, so the server can tell which stored address
            // to change.
            params.put("id", id);

            url += "update";
        }
        // On success a toast is shown and the screen closes; the server-error and network-error
        // callbacks do nothing, so the screen stays open.
        OkHttp.post(this, url, params, new HttpCallBack() {
            @Override
            public void onSuccess(String message, int code) {
                com.lljjcoder.style.citylist.Toast.ToastUtils.showLongToast(EditUserAddressActivity.this, "收货地址添加成功！");
                finish();
            }

            @Override
            public void onServerError(String message, int code) {

            }

            @Override
            public void onNetError(String error) {

            }
        });
    }

    /**
     * 检测信息是否完整，可以提交
     *
     * @return
     */
    private boolean checkIfCanCommit() {
        // The form is complete when name, region and detail are non-empty and the phone has
        // exactly 11 characters; a 10-character number such as "1380013800" fails.
        if (!etName.getText().toString().isEmpty() && etPhoneNumber.getText().toString().length() == 11 && !tvAddressChoose.getText().toString().isEmpty() && !etAddressDetail.getText().toString().isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否可以点击发布
     */
    private void textEnable() {

        // The button is enabled and restyled together, so how it looks always matches whether it
        // can be clicked.
        if (checkIfCanCommit()) {
            tvCommit.setEnabled(true);
            tvCommit.setBackground(getResources().getDrawable(R.drawable.shape_button_able));

        } else {
            tvCommit.setEnabled(false);
            tvCommit.setBackground(getResources().getDrawable(R.drawable.shape_button_unable));
        }

    }
}

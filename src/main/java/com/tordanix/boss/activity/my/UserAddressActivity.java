/*
 * Shows the user's stored address, fetched again every time the screen resumes, and offers add,
 * edit and delete. getUserAddressInfo parses the reply with Gson, and refreshData switches between
 * the empty and filled layouts, keeping the first entry in dataBean and id. Add opens
 * EditUserAddressActivity with from "1", and edit opens it with from "2" and the current dataBean.
 * Delete posts id and switches to the empty layout on success.
 */
package com.tordanix.boss.activity.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.bean.AddressBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class UserAddressActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "UserAddressActivity";
    private ImageView ivBack;
    private Button btAddAddress;
    private LinearLayout llHasAddress;
    private LinearLayout llEmpty;
    private LinearLayout llEdit;
    private LinearLayout llDelete;
    private TextView tvName;
    private TextView tvPhoneNumber;
    private TextView tvAddress;
    private TextView tvEdit;
    private TextView tvDelete;
    /**
     * The first address from the last fetch. It is null until a fetch returns entries, and delete
     * does not clear it.
     */
    private AddressBean.DataBean dataBean;
    /**
     * The server id of dataBean. It is 0 before any address loads, and the delete row sends it as
     * text.
     */
    private int id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_address);

        //这里设置可以状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        llEmpty = (LinearLayout) findViewById(R.id.ll_address_empty);
        btAddAddress = (Button) findViewById(R.id.bt_add_address);
        llHasAddress = (LinearLayout) findViewById(R.id.ll_has_address);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        llEdit = (LinearLayout) findViewById(R.id.ll_edit);
        llDelete = (LinearLayout) findViewById(R.id.ll_delete);

        btAddAddress.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llDelete.setOnClickListener(this);
        llEdit.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate reloads the address after returning from
        // EditUserAddressActivity.
        getUserAddressInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add_address:
                Intent intent = new Intent(this, EditUserAddressActivity.class);
                intent.putExtra("from","1");
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_edit:
                Intent intent1 = new Intent(this, EditUserAddressActivity.class);
                intent1.putExtra("from","2");
                Bundle bundle = new Bundle();
                // dataBean is passed as a Serializable under the key dataBean; it is null if no
                // address has loaded yet.
                bundle.putSerializable("dataBean",dataBean);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case R.id.ll_delete:
                // Deletes using the id from the last refreshData. For example, id 17 posts id
                // "17".
                deleteAddress(id+"");
                break;
        }
    }

    //获取用户地址
    public void getUserAddressInfo() {
        // Both endpoints share one base URL with an action suffix: info here and del in
        // deleteAddress.
        String url = HttpUtil.addressOption + "info";
        // Only success and network failure act; a server error leaves the screen as it was.
        OkHttp.post(this, url, null, new HttpCallBack() {
            @Override
            public void onSuccess(String response, int status) {
                Log.e(TAG, "onSuccess: " + response);
                Gson gson = new Gson();
                AddressBean addressBean = gson.fromJson(response, AddressBean.class);
                refreshData(addressBean);
            }

            @Override
            public void onNetError(String msg) {
                ToastUtils.showLong(UserAddressActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onServerError(String errorMsg, int status) {

            }
        });
    }

    //删除地址
    public void deleteAddress(String id) {
        String url = HttpUtil.addressOption + "del";
        HashMap<String, String> params = new HashMap<>();
        params.put("id",id);
        OkHttp.post(this, url, params, new HttpCallBack() {
            @Override
            public void onSuccess(String response, int status) {
                // On success the layout switches to empty locally without fetching again, and
                // dataBean and id still hold the deleted entry.
                ToastUtils.showLong(UserAddressActivity.this,"删除地址成功，请重新添加哦");
                llEmpty.setVisibility(View.VISIBLE);
                llHasAddress.setVisibility(View.GONE);
            }

            @Override
            public void onNetError(String msg) {
                ToastUtils.showLong(UserAddressActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onServerError(String errorMsg, int status) {

            }
        });
    }

    public void refreshData(AddressBean addressBean) {
        List<AddressBean.DataBean> data = addressBean.getData();
        // getData must be non-null, and an empty list shows the empty layout. Only index 0 is
        // displayed, even when several addresses come back.
        if (data.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            llHasAddress.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            llHasAddress.setVisibility(View.VISIBLE);
            dataBean = data.get(0);
            id = dataBean.getId();
            tvName.setText(dataBean.getName());
            tvPhoneNumber.setText(dataBean.getMobile());
            // Area and street address are joined with one space. For example, area "X" and address
            // "Y" give "X Y".
            tvAddress.setText(dataBean.getArea() + " " + dataBean.getAddress());
        }

    }
}

/*
 * Lists the status of friend additions fetched from the server. onCreate sets the data-bound
 * layout and makes the status and navigation bars translucent on KitKat and later. initView then
 * wires a vertical list to NewFriendsMessageAdapter over dataList and hooks the back button.
 * initData fires one GET to HttpUtil.getAddPersonStatus. Its JSON is parsed with Gson into
 * ShareFriendStatusBean, and refreshData puts the items into dataList and redraws the list.
 */
package com.tordanix.sharemodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.adapter.NewFriendsMessageAdapter;
import com.tordanix.boss.bean.ShareFriendStatusBean;
import com.tordanix.databinding.ActivityNewFriendsMessageBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NewFriendsMessageActivity extends AppCompatActivity {

    private ActivityNewFriendsMessageBinding newFriendsMessageBinding;
    private NewFriendsMessageAdapter newFriendsMessageAdapter;
    private ArrayList<ShareFriendStatusBean.DataBean> dataList = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newFriendsMessageBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_friends_message);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置状态栏背景色透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        initView();
        initData();
    }

    /**
     * Opens the screen with no extras; it needs none, as everything it shows comes from the
     * network call.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NewFriendsMessageActivity.class);
        context.startActivity(intent);
    }
    private void initView() {
        newFriendsMessageAdapter = new NewFriendsMessageAdapter(this,dataList);
        LinearLayoutManager messageLinearLayoutManager = new LinearLayoutManager(this);
        messageLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // With pull-to-refresh off, the list loads only once, from initData during onCreate.
        newFriendsMessageBinding.xrvMessageResult.setPullRefreshEnabled(false);
        newFriendsMessageBinding.xrvMessageResult.setLayoutManager(messageLinearLayoutManager);
        newFriendsMessageBinding.xrvMessageResult.setAdapter(newFriendsMessageAdapter);
        newFriendsMessageBinding.ivBack.setOnClickListener(view -> {
            finish();
        });
    }

    private void initData() {
        getAddFriendsStatus();
    }

    /**
     * 获取好友添加状态信息
     */
    private void getAddFriendsStatus() {
        OkHttp.getWithParams(this, HttpUtil.getAddPersonStatus, null, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int code) {
                Gson gson= new Gson();
                ShareFriendStatusBean bean = gson.fromJson(result, ShareFriendStatusBean.class);
                List<ShareFriendStatusBean.DataBean> data = bean.getData();
                refreshData(data);
            }

            // Network and server errors are dropped: the list keeps whatever it showed and the
            // user sees no message.
            @Override
            public void onNetError(String error) {
            }

            @Override
            public void onServerError(String result, int code) {
            }
        });
    }

    private void refreshData(List<ShareFriendStatusBean.DataBean> data) {
        // dataList is cleared and refilled in place because it is the list object handed to the
        // adapter in initView; an empty reply leaves the old items and only shows a toast.
        if (data.size()!=0){
            dataList.clear();
            dataList.addAll(data);
            newFriendsMessageAdapter.notifyDataSetChanged();
        }else {
            ToastUtils.showLong(this,"没有添加过新朋友人哦~~~");
        }
    }
}

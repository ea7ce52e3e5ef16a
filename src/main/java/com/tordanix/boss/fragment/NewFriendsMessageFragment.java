/*
 * Shows a vertical list of friend or member status entries, picking one of two data sources from
 * four share flags kept in preferences. onCreateView inflates the binding first. onActivityCreated
 * then runs initView, which reads the flags, sets currentType and attaches the one matching
 * adapter. It then runs initData, which fetches the list for that type. The reply is parsed into
 * the bean for that same type and copied into the list behind the attached adapter, so each view
 * uses one list and one adapter.
 */
package com.tordanix.boss.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.adapter.NewFriendsMessageAdapter;
import com.tordanix.boss.adapter.NewFriendsMessageTwoAdapter;
import com.tordanix.boss.bean.ShareFriendStatusBean;
import com.tordanix.boss.bean.UnShareFriendStatusBean;
import com.tordanix.databinding.FragmentNewFriendsBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class NewFriendsMessageFragment extends Fragment {
    private static final String TAG = "NewFriendsMessageFragme";

    private FragmentNewFriendsBinding newFriendsBinding;
    private ArrayList<ShareFriendStatusBean.DataBean> dataList = new ArrayList<>();
    private ArrayList<UnShareFriendStatusBean.DataBean> dataListTwo = new ArrayList<>();
    private NewFriendsMessageAdapter newFriendsMessageAdapter;
    private NewFriendsMessageTwoAdapter newFriendsMessageTwoAdapter;

    // 共享身份，用于控制使用哪个身份的接口
    private int is_share_0 ;
    private int is_share_1 ;
    private int is_share_2 ;
    private int is_share_3 ;
    private int currentType;  //0 为没有加入任何身份，1为有身份加入

    /**
     * Takes no arguments and sets no bundle; everything the fragment needs is read from
     * preferences in initView.
     */
    public static NewFriendsMessageFragment newInstance() {
        NewFriendsMessageFragment fragment = new NewFriendsMessageFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // In the fragment lifecycle this runs after onCreateView, so newFriendsBinding is already
        // set when initView touches xRecyclerView; initView must also come before initData because
        // it sets currentType.
        initView();
        initData();
    }

    private void initView() {
        // A missing key yields -1, which is not 0 and so counts as a shared identity in the test
        // below.
        is_share_0 = (int) SPUtils.get(getActivity(), "is_share_0", -1);
        is_share_1 = (int) SPUtils.get(getActivity(), "is_share_1", -1);
        is_share_2 = (int) SPUtils.get(getActivity(), "is_share_2", -1);
        is_share_3 = (int) SPUtils.get(getActivity(), "is_share_3", -1);
        Log.e(TAG, "initView:当前用户共享身份=== "+is_share_0+"==="+is_share_1+"==="+is_share_2+"==="+is_share_3);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Pull-to-refresh is turned off, so the list is filled once, by initData.
        newFriendsBinding.xRecyclerView.setPullRefreshEnabled(false);
        newFriendsBinding.xRecyclerView.setLayoutManager(layoutManager);
        // Only when all four flags equal 0 is type 0 chosen with the Two adapter; any other value,
        // including the -1 default, gives type 1. For example, flags 0,0,0,-1 give currentType 1.
        if (is_share_0 == 0 && is_share_1 == 0 && is_share_2 == 0 && is_share_3 == 0){
            currentType = 0;
            newFriendsMessageTwoAdapter = new NewFriendsMessageTwoAdapter(getActivity(), dataListTwo);
            newFriendsBinding.xRecyclerView.setAdapter(newFriendsMessageTwoAdapter);
        }else {
            currentType = 1;
            newFriendsMessageAdapter = new NewFriendsMessageAdapter(getActivity(), dataList);
            newFriendsBinding.xRecyclerView.setAdapter(newFriendsMessageAdapter);
        }
    }

    private void initData() {
        getFriendStatusList(currentType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        newFriendsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_friends, container,false);
        View view = newFriendsBinding.getRoot();
        return view;
    }

    /**
     * 获取所有信息列表
     */
    private void getFriendStatusList(int type) {
        String url;
        // The same type picks both this endpoint and the bean parsed in onSuccess; only 0 or 1 is
        // ever passed, so the two stay paired.
        if (type == 0){
            url = HttpUtil.getFriendRequest;
        }else {
            url = HttpUtil.getAddPersonStatus;
        }
        OkHttp.getWithParams(getActivity(), url, null, new HttpCallBack() {
            @Override
            public void onSuccess(String s, int code) {
                if (type == 1) {
                    ShareFriendStatusBean threeProgressDataBean = new Gson().fromJson(s, ShareFriendStatusBean.class);
                    refreshDataOne(threeProgressDataBean.getData());
                }else {
                    UnShareFriendStatusBean threeProgressDataBean = new Gson().fromJson(s, UnShareFriendStatusBean.class);
                    refreshDataTwo(threeProgressDataBean.getData());
                }
            }

            // Network and server errors are ignored, so the list keeps whatever it showed before.
            @Override
            public void onNetError(String msg) {
            }

            @Override
            public void onServerError(String s, int code) {
            }
        });
    }

    /**
     * An empty reply only logs and keeps any rows already shown. A non-empty one replaces
     * dataList's contents, not the list object, and then notifies newFriendsMessageAdapter, which
     * exists only when currentType is 1, the only type that calls this method.
     */
    private void refreshDataOne(List<ShareFriendStatusBean.DataBean> data) {
        if (data.size() != 0) {
            dataList.clear();
            dataList.addAll(data);
            //刷新RecyclerView里面的数据
            newFriendsMessageAdapter.notifyDataSetChanged();
        } else {
            LogUtils.e(TAG,"您还没有添加成员信息哦~~~");
        }
    }

    /**
     * Same as refreshDataOne, but for type 0: it fills dataListTwo and notifies
     * newFriendsMessageTwoAdapter, which is created only in that case.
     */
    private void refreshDataTwo(List<UnShareFriendStatusBean.DataBean> data) {
        if (data.size() != 0) {
            dataListTwo.clear();
            dataListTwo.addAll(data);
            //刷新RecyclerView里面的数据
            newFriendsMessageTwoAdapter.notifyDataSetChanged();
        } else {
            LogUtils.e(TAG,"您还没有添加成员信息哦~~~");
        }
    }
}

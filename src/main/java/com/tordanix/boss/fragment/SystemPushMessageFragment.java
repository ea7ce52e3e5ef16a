/*
 * Fetches the current account's system messages from the server once, shows them in a list, lets a
 * long-press delete one and lets a tap open the order it refers to. dataList belongs to the
 * fragment and is handed to the adapter at setup; refreshData refills it in place, so the adapter
 * keeps seeing the same list. The handlers the adapter calls receive a position one ahead of the
 * list index, so every lookup reads position - 1. Deleting removes the item from the list at once
 * and then asks the server to delete it by its id.
 */
package com.tordanix.boss.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.OnPopupCloseListener;
import com.tordanix.boss.activity.worker.OrderBillActivity;
import com.tordanix.boss.adapter.SystemMessageAdapter;
import com.tordanix.boss.bean.SystemMessageBean;
import com.tordanix.boss.dotwork.activity.ContractorOrderBillActivity;
import com.tordanix.boss.dotwork.activity.DotOrderBillActivity;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存储服务器推送系统消息
 */

public class SystemPushMessageFragment extends Fragment implements SystemMessageAdapter.OnLongTouchAndClickListener{
    private static final String TAG = "SystemPushMessage";
    private XRecyclerView xRecyclerView;
    private SystemMessageAdapter systemMessageAdapter;

    // 创建一个新的实例
    public static SystemPushMessageFragment newInstance() {
        SystemPushMessageFragment systemPushMessageFragment = new SystemPushMessageFragment();
        return systemPushMessageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_push_message, container, false);
    }

    private RelativeLayout rlEmpty;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        rlEmpty = (RelativeLayout) getView().findViewById(R.id.rl_empty);
        xRecyclerView = (XRecyclerView) getView().findViewById(R.id.xRecyclerView);
        // Pull-to-refresh and load-more are both off, so the list is filled only by the single
        // request made from initData.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        // dataList is created when the fragment is constructed, so it already exists here, and the
        // adapter holds the very list that refreshData later clears and refills.
        systemMessageAdapter = new SystemMessageAdapter(getActivity(), dataList);
        systemMessageAdapter.setOnLongTouchAndClickListener(this);
        xRecyclerView.setAdapter(systemMessageAdapter);
    }

    ArrayList<SystemMessageBean.DataBean.LstBean> dataList = new ArrayList<>();

    private void initData() {
        getSystemMessage();

    }

    private void getSystemMessage() {
        String loginMobileType = "4";
        // The account code is the stored "alc" value followed by ".4"; e.g. a stored value of
        // "abc" is sent as "abc.4". The same form is used again for deletion.
        String accountCode = SPUtils.get(MyApplication.getAppContext(), "alc", "") + "." + loginMobileType;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("alc", accountCode);
        OkHttpUtils
                .post()
                .url(HttpUtil.getReceiveMessage)
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error is only logged, so neither the list nor the empty view
                        // changes.
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // This endpoint sends code as an integer and its text under "msg". A
                            // missing key throws JSONException, which is caught below, and the
                            // reply is ignored.
                            int errCode = jsonObject.getInt("code");
                            Log.e(TAG, "onResponse: 返回码" + errCode);
                            String msg = jsonObject.getString("msg");
                            // Code 0 means success and 409 logs the user out. Any other code shows
                            // the server text as a toast.
                            switch (errCode) {
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(getActivity());//退出登录
                                    break;
                                case 0:
                                    Gson gson = new Gson();
                                    SystemMessageBean systemMessageBean = gson.fromJson(response, SystemMessageBean.class);
                                    Log.e(TAG, "onResponse: 打印装换的数据" + systemMessageBean);
                                    List<SystemMessageBean.DataBean.LstBean> lstBeen = systemMessageBean.getData().getLst();
                                    // A non-empty list hides the empty view and replaces the shown
                                    // messages. An empty list shows the empty view but leaves
                                    // dataList as it was.
                                    if (lstBeen.size() > 0) {
                                        rlEmpty.setVisibility(View.INVISIBLE);
                                        refreshData(lstBeen);
                                    }else{
                                        rlEmpty.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                default:
                                    Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 刷新数据
     *
     * @param lstBeen
     */
    private void refreshData(List<SystemMessageBean.DataBean.LstBean> lstBeen) {
        // The list is cleared and refilled in place instead of being replaced, because the adapter
        // keeps a reference to this same list.
        dataList.clear();
        dataList.addAll(lstBeen);
        systemMessageAdapter.notifyDataSetChanged();
    }

    /**
     * 长按删除消息
     *
     * @param view
     * @param position
     * @param dataBean
     */
    @Override
    public void onLongItemTouch(View view, final int position, final ArrayList<SystemMessageBean.DataBean.LstBean> dataBean) {
        // The position counts one ahead of the list index, so position 1 is the first message, at
        // index 0.
        Log.e(TAG, "onSure:数据的唯一id标识 " + dataBean.get(position - 1).getId());
        ActivityUtils.showPopuwindow(view, MyApplication.getAppContext(), "是否删除这条系统消息？", "取消", "确定", new OnPopupCloseListener() {
            @Override
            public void onCancel(PopupWindow popupWindow, String string) {
                popupWindow.dismiss();
            }

            @Override
            public void onSure(PopupWindow popupWindow, String string) {
                popupWindow.dismiss();
                // The id is read before the item is removed from the list, and it is what the
                // server call uses to name the message.
                String mid = dataBean.get(position - 1).getId();//唯一标识
                Log.e(TAG, "onLongItemTouch:删除前 " + position + "======" + dataBean.size());
                Log.e(TAG, "onSure:删除数据的唯一id标识 " + dataBean.get(position - 1).getId());
                // The list drops index position - 1, while the adapter is told about position
                // itself, keeping the same one-slot offset the adapter uses.
                dataBean.remove(position - 1);
                systemMessageAdapter.notifyItemRemoved(position);
                Log.e(TAG, "onLongItemTouch:删除后 " + position + "======" + dataBean.size());
                // The message has already left the list by this point. If the server delete fails,
                // this only logs, and the message is not put back.
                detailMessageFromService(mid);

            }
        });
    }

    @Override
    public void onItemClick(View view, int position, ArrayList<SystemMessageBean.DataBean.LstBean> dataBean) {
        // Only messages whose mtype is from 1 to 11 respond to a tap. Others do nothing.
        if (0 < dataBean.get(position - 1).getParams().getMtype() &&
                dataBean.get(position - 1).getParams().getMtype() < 12) {
            // This shared flag is set for every message in range, even when otype is not 1, 2 or 3
            // and no screen is opened.
            Constant.isList = true;
            // otype picks the screen: 1 opens OrderBillActivity, 2 opens DotOrderBillActivity and
            // 3 opens ContractorOrderBillActivity. Each gets the order id as text under
            // "order_id".
            if (dataBean.get(position - 1).getParams().getOtype() == 1) {
                // p 1 sets Constant.status to 1 and p 4 sets it to 0. Any other p leaves the
                // status from an earlier tap in place.
                if (dataBean.get(position - 1).getParams().getP() == 1) {
                    Constant.status = 1;//代办
                } else if (dataBean.get(position - 1).getParams().getP() == 4) {
                    Constant.status = 0;//已完成

                }
                Intent intent = new Intent(getContext(), OrderBillActivity.class);
                intent.putExtra("order_id", String.valueOf(dataBean.get(position - 1).getParams().getOid()));

                startActivity(intent);
            } else if (dataBean.get(position - 1).getParams().getOtype() == 2) {
                if (dataBean.get(position - 1).getParams().getP() == 1) {
                    Constant.status = 1;//代办
                } else if (dataBean.get(position - 1).getParams().getP() == 4) {
                    Constant.status = 0;//已完成

                }
                Intent intent = new Intent(getContext(), DotOrderBillActivity.class);
                intent.putExtra("order_id", String.valueOf(dataBean.get(position - 1).getParams().getOid()));
                startActivity(intent);
            } else if (dataBean.get(position - 1).getParams().getOtype() == 3) {
                if (dataBean.get(position - 1).getParams().getP() == 1) {
                    Constant.status = 1;//代办
                } else if (dataBean.get(position - 1).getParams().getP() == 4) {
                    Constant.status = 0;//已完成

                }
                Intent intent = new Intent(getContext(), ContractorOrderBillActivity.class);
                intent.putExtra("order_id", String.valueOf(dataBean.get(position - 1).getParams().getOid()));

                startActivity(intent);
            }


        }
    }

    /**
     * 后台删除服务器消息
     *
     * @param mid
     */
    public void detailMessageFromService(String mid) {

        // Builds the same "alc" account code as getSystemMessage and adds the message id under
        // "mid".
        String loginMobileType = "4";
        String accountCode = SPUtils.get(MyApplication.getAppContext(), "alc", "") + "." + loginMobileType;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("alc", accountCode);
        hashMap.put("mid", mid);
        OkHttpUtils
                .post()
                .params(hashMap)
                .url(HttpUtil.detailMessage)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: ");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Unlike the list request, this reply's text is read from "message". A
                            // reply without it throws JSONException, which is caught, and the
                            // reply is dropped.
                            int errCode = jsonObject.getInt("code");
                            String msg = jsonObject.getString("message");
                            switch (errCode) {
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(getActivity());//退出登录
                                    break;
                                // Code 0 confirms the deletion and is only logged. The list was
                                // already updated before this request was sent.
                                case 0:
                                    Log.e(TAG, "onResponse: 删除成功" + mid);
                                    break;
                                default:
                                    // Any code other than 0 or 409 is only logged. The user is not
                                    // told, and the removed message stays gone from the list.
                                    Log.e(TAG, "onResponse: 删除失败" + mid);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


}

/*
 * Shows a paged list of withdrawal records, each with an amount and a creation date, fetched from
 * the bank "getDrawed" endpoint with the token saved in the "dlcg" preferences. Pull-to-refresh
 * and load-more on the XListView both go through Request, and the request id chooses the path. Id
 * 100 replaces the whole list and adapter in getResult1, and id 200 appends a page in getResult2.
 * The pag field holds the last page requested, and it is stepped back whenever an append yields
 * nothing.
 */
package com.tordanix.gongzuo.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.tordanix.BaseFragment;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.gongzuo.adapter.WDZDAdapter;
import com.tordanix.gongzuo.entries.WDZD;
import com.tordanix.gongzuo.view.XListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WDZDZCFragment extends BaseFragment implements XListView.IXListViewListener {
    private XListView xlv;
    private TextView tv_time;
    private List<WDZD> list;
    private WDZDAdapter wdzdAdapter;
    /**
     * One-based page counter, shared by onRefresh, onLoadMore and the error and append paths that
     * undo an increment.
     */
    private int pag = 1;
    private SharedPreferences preferences;
    private String token;
    private String drawAmount;
    private String createDate;
    private TextView tv_no;

    @Override
    public void init() {
        setFragmentView(R.layout.fragmentwdzdzc);
        preferences = getActivity().getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        // An empty string is sent when no token has been saved; the request still goes out.
        token = preferences.getString("token", "");
        inntView();
        onRefresh();

    }

    private void inntView() {
        xlv = (XListView) find(R.id.xlv);
        tv_no = (TextView) find(R.id.tv_no);
        xlv.setPullLoadEnable(true);
        xlv.setPullRefreshEnable(true);
        xlv.setXListViewListener(this);
        // The header time label belongs to the XListView's own header, so it is looked up through
        // xlv rather than through the fragment layout.
        tv_time = (TextView) xlv.findViewById(R.id.xlistview_header_time);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 keeps a later load-more asking for page 2, whatever was appended before
        // this refresh.
        pag = 1;
        onLoad();
        Request(1, 100);

    }

    @Override
    public void onLoadMore() {
        // Id 200 marks an append. getResult2 adds to the list and adapter built by the last
        // refresh; until a refresh has succeeded, it drops the page and steps pag back.
        pag++;
        Request(pag, 200);
    }

    private void Request(int pag, int id) {
        OkHttpUtils.post().url(MyApplication.net + "/api/bank/getDrawed")
                .addHeader("x-token", token)
                .addParams("page", pag + "").id(id)
                .build().execute(new MyStringCallBack());
    }


    public class MyStringCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // Each id stops its own spinner. Example for id 200: pag goes from 2 to 3 in
            // onLoadMore, the request fails, pag returns to 2, and the next pull asks for page 3
            // again.
            if (id == 100) {
                xlv.stopRefresh();
            } else if (id == 200) {
                pag--;
                xlv.stopLoadMore();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            if (id == 100) {
                getResult1(response);
            } else if (id == 200) {
                getResult2(response);
            }

        }
    }

    /**
     * An empty recordList shows the tv_no hint and an empty adapter.
     */
    private void getResult1(String response) {
        // A new list is built on every refresh, and getResult2 appends to this same instance
        // afterwards.
        list = new ArrayList<>();
        try {
            JSONObject mJsonObject = new JSONObject(response);
            String string = mJsonObject.getString("data");
            JSONObject jsonObject1 = new JSONObject(string);
            JSONArray array = jsonObject1.getJSONArray("recordList");
            if (array.length() == 0) {
                tv_no.setVisibility(View.VISIBLE);
            } else {
                tv_no.setVisibility(View.GONE);
                for (int j = 0; j < array.length(); j++) {
                    JSONObject jsonObject = array.getJSONObject(j);
                    drawAmount = jsonObject.getString("drawAmount");
                    createDate = jsonObject.getString("createDate");
                    list.add(new WDZD(createDate, drawAmount));
                }
            }
            // The adapter is rebuilt even for an empty page, so rows from an earlier refresh
            // disappear.
            wdzdAdapter = new WDZDAdapter(list, getActivity(), 2);
            xlv.setAdapter(wdzdAdapter);
            xlv.stopRefresh();

        } catch (JSONException e) {
            e.printStackTrace();
            xlv.stopRefresh();
        }
    }

    /**
     * Appends to the shared list and reuses the adapter; field parsing matches getResult1.
     */
    private void getResult2(String response) {
        if (wdzdAdapter == null) {
            pag--;
            xlv.stopLoadMore();
            return;
        }
        try {
            JSONObject mJsonObject = new JSONObject(response);
            String string = mJsonObject.getString("data");
            JSONObject jsonObject1 = new JSONObject(string);
            JSONArray array = jsonObject1.getJSONArray("recordList");
            for (int j = 0; j < array.length(); j++) {
                JSONObject jsonObject = array.getJSONObject(j);
                drawAmount = jsonObject.getString("drawAmount");
                createDate = jsonObject.getString("createDate");
                list.add(new WDZD(createDate, drawAmount));
            }
            wdzdAdapter.setWDZD(list);
            wdzdAdapter.notifyDataSetChanged();// 通知ListView数据变化了
            xlv.stopLoadMore();// 停止加载更多
        } catch (JSONException e) {
            e.printStackTrace();
            xlv.stopLoadMore();
        }
    }

    /**
     * 用于设定最新的更新时间
     */
    private void onLoad() {
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        // The pattern joins date and time with a hyphen, for example a four-digit year through
        // seconds in one token.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        String time = formatter.format(curDate);
        tv_time.setText(time);
    }

}

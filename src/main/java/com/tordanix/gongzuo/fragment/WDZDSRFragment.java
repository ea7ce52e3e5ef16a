/*
 * Lists income records from the account-totals endpoint in an XListView that supports
 * pull-to-refresh and load-more. A refresh (id 100) rebuilds the list and adapter and shows or
 * hides the empty label. A load-more (id 200) appends to that same list. Each row pairs createTime
 * with totalAmount minus fee, and pag is stepped back when a load-more fails.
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

public class WDZDSRFragment extends BaseFragment implements XListView.IXListViewListener {

    private String token;
    private SharedPreferences preferences;
    private XListView xlv;
    private int pag = 1;
    private WDZDAdapter wdzdAdapter;
    /**
     * Per-record scratch values that are overwritten for each parsed entry.
     */
    private String fee;
    private String totalAmount;
    private String createTime;
    /**
     * Replaced by getResult1 and appended to by getResult2, which hands the same instance back to
     * the adapter.
     */
    private List<WDZD> list;
    private TextView tv_time;
    private TextView tv_no;

    @Override
    public void init() {
        setFragmentView(R.layout.fragment_wdzdsr);
        preferences = getActivity().getSharedPreferences("dlcg", Context.MODE_PRIVATE);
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
        tv_time = (TextView) xlv.findViewById(R.id.xlistview_header_time);
    }

    @Override
    public void onRefresh() {
        pag = 1;
        onLoad();
        Request(1, 100);
    }

    @Override
    public void onLoadMore() {
        pag++;
        Request(pag, 200);
    }

    private void Request(int pag, int id) {
        // POSTs the page number with the token header. The id decides which parser receives the
        // reply.
        OkHttpUtils
                .post()
                .url(MyApplication.net + "/api/bank/totalCount")
                .addHeader("x-token", token)
                .addParams("page", pag + "")
                .id(id)
                .build()
                .execute(new MyStringCallBack());
    }

    public class MyStringCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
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
            } else if (id == 200){
                getResult2(response);
            }

        }
    }

    /**
     * Walks data, then acceptContent, then pageBean, then recordList. A JSONException at any step
     * only stops the refresh spinner and keeps the previous adapter.
     */
    private void getResult1(String response) {
        list = new ArrayList<WDZD>();
        try {
            JSONObject jsonObject1 = new JSONObject(response);
            String data = jsonObject1.getString("data");
            JSONObject jsonObject2 = new JSONObject(data);
            String acceptContent = jsonObject2.getString("acceptContent");
            JSONObject jsonObject3 = new JSONObject(acceptContent);
            String pageBean = jsonObject3.getString("pageBean");
            JSONObject jsonObject4 = new JSONObject(pageBean);
            JSONArray recordList = jsonObject4.getJSONArray("recordList");
            // An empty first page shows the "no records" view over an empty adapter.
            if (recordList.length() == 0) {
                tv_no.setVisibility(View.VISIBLE);
            } else {
                tv_no.setVisibility(View.GONE);
                for (int j = 0; j < recordList.length(); j++) {
                    JSONObject mJsonObject = recordList.getJSONObject(j);
                    fee = mJsonObject.getString("fee");
                    totalAmount = mJsonObject.getString("totalAmount");
                    createTime = mJsonObject.getString("createTime");
                    double f = Double.valueOf(fee);
                    double t = Double.valueOf(totalAmount);
                    // Each row shows net income as totalAmount minus fee. For example, "100.00"
                    // and "2.50" give 97.5, which is stored as "97.5".
                    double d = t - f;
                    list.add(new WDZD(createTime, "" + d));

                }
            }
            // The adapter is rebuilt on every refresh with mode 1, even when the list is empty.
            wdzdAdapter = new WDZDAdapter(list, getActivity(), 1);
            xlv.setAdapter(wdzdAdapter);
            xlv.stopRefresh();
        } catch (JSONException e) {
            e.printStackTrace();
            xlv.stopRefresh();
        }

    }

    /**
     * Appends to list and wdzdAdapter. Without an earlier page-1 reply, the page is dropped and
     * the load-more is stopped and stepped back.
     */
    private void getResult2(String response) {
        if (wdzdAdapter == null) {
            pag--;
            xlv.stopLoadMore();
            return;
        }
        // Follows the same JSON path as getResult1. An empty page appends nothing, leaves tv_no
        // untouched, and just ends the loading state.
        try {
            JSONObject jsonObject1 = new JSONObject(response);
            String data = jsonObject1.getString("data");
            JSONObject jsonObject2 = new JSONObject(data);
            String acceptContent = jsonObject2.getString("acceptContent");
            JSONObject jsonObject3 = new JSONObject(acceptContent);
            String pageBean = jsonObject3.getString("pageBean");
            JSONObject jsonObject4 = new JSONObject(pageBean);
            JSONArray recordList = jsonObject4.getJSONArray("recordList");

                for (int j = 0; j < recordList.length(); j++) {
                    JSONObject mJsonObject = recordList.getJSONObject(j);
                    fee = mJsonObject.getString("fee");
                    totalAmount = mJsonObject.getString("totalAmount");
                    createTime = mJsonObject.getString("createTime");
                    double f = Double.valueOf(fee);
                    double t = Double.valueOf(totalAmount);
                    double d = t - f;
                    list.add(new WDZD(createTime, "" + d));

                }
                wdzdAdapter.setWDZD(list);
                wdzdAdapter.notifyDataSetChanged();
                xlv.stopLoadMore();

        } catch (JSONException e) {
            e.printStackTrace();
            xlv.stopLoadMore();
        }

    }


    private void onLoad() {
        // Writes the current time in the yyyy-MM-dd-HH:mm:ss pattern to the pull-to-refresh header
        // label.
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");    //获取当前时间
        String time = formatter.format(curDate);
        tv_time.setText(time);
    }
}

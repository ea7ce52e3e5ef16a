/*
 * Lists the user's uncompleted orders, fetched page by page from "getUnComplete" with the saved
 * token. As in the other list fragments, id 100 rebuilds the list and adapter (getMsg) and any
 * other id appends a page (getMsg1). Each JSON record is turned into a WDDD, and its numeric type
 * code becomes a trade name. Tapping a row opens SendOrderActivity with code "2" and that order's
 * id. Every onResume refreshes from page 1, so pages appended earlier are dropped when the user
 * comes back.
 */
package com.tordanix.gongzuo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tordanix.BaseFragment;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.gongzuo.adapter.DDAdapter;
import com.tordanix.gongzuo.entries.WDDD;
import com.tordanix.gongzuo.untils.Constant;
import com.tordanix.gongzuo.untils.NettyLog;
import com.tordanix.gongzuo.view.XListView;
import com.tordanix.newpack.SendOrderActivity;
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

public class WWCDDFragment extends BaseFragment implements XListView.IXListViewListener {
    private XListView xlv;
    private TextView tv_time;
    private DDAdapter ddAdapter;
    /**
     * Last page requested; load-more increments it, and failed or unusable appends decrement it.
     */
    private int pag = 1;
    private List<WDDD> dds;
    private String gongzuo;
    private String peonum;
    private String days;
    private String hours;
    private String jiage;
    private String chefei;
    /**
     * These fields are overwritten for each parsed record and only carry values into the WDDD
     * constructor.
     */
    private String id;
    private String beizhu;
    private String ddbianhao;
    private String fbtime;
    private String dizhi;
    private String bgtime;
    private String zj;
    private String payTime;
    private String token;
    private SharedPreferences preferences;

    @Override
    public void init() {
        setFragmentView(R.layout.fragment_wwcdd);
        // Set before the first request is made.
        Constant.cancleCode=1;
        inntView();
        preferences = getActivity().getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        token = preferences.getString("token", "");
        onRefresh();
    }

    private void Request(int pag, int id) {
        NettyLog.e("/api/order/getUnComplete-----");
        // A GET with the page as a query parameter, unlike the POST used for withdrawal records.
        OkHttpUtils.get()
                .url(MyApplication.net + "/api/order/getUnComplete")
                .addHeader("x-token", token)
                .addParams("page", pag + "").id(id)
                .build()
                .execute(new MyStringCallBack());
    }

    public class MyStringCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            if (id == 100) {
                xlv.stopRefresh();
            } else {
                pag--;
                xlv.stopLoadMore();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            if (id == 100) {
                getMsg(response);
                NettyLog.e("/api/order/getUnComplete-----请求成功---" + response);
            } else {
                getMsg1(response);
            }

        }
    }

    private void getMsg(String response) {
        // A fresh list replaces the old one, so the item click listener and getMsg1 see only rows
        // loaded since this refresh.
        dds = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            JSONObject mObject = new JSONObject(data);
            JSONArray array = mObject.getJSONArray("recordList");
            for (int j = 0; j < array.length(); j++) {
                JSONObject mJsonObject = array.getJSONObject(j);
                String type = mJsonObject.getString("type");
                // Type codes "1" to "8" map to trade names. gongzuo is reset for each record, so
                // an unlisted code gives this row a null trade name.
                gongzuo = null;
                if (type.equals("1")) {
                    gongzuo = "木工";
                } else if (type.equals("2")) {
                    gongzuo = "钢筋工";
                } else if (type.equals("3")) {
                    gongzuo = "内架子工";
                } else if (type.equals("4")) {
                    gongzuo = "外架子工";
                } else if (type.equals("5")) {
                    gongzuo = "泥工";
                } else if (type.equals("6")) {
                    gongzuo = "水电工";
                } else if (type.equals("7")) {
                    gongzuo = "电焊工";
                } else if (type.equals("8")) {
                    gongzuo = "小工";
                }
                peonum = mJsonObject.getString("number");
                days = mJsonObject.getString("days");
                jiage = mJsonObject.getString("unitPrice");
                hours = mJsonObject.getString("whenLong");
                chefei = mJsonObject.getString("fare");//车费
                id = mJsonObject.getString("id");
                beizhu = mJsonObject.getString("remark");
                ddbianhao = mJsonObject.getString("orderNo");
                fbtime = mJsonObject.getString("createTime");
                dizhi = mJsonObject.getString("address");
                // workStartTime is read as a number and kept as its decimal string.
                bgtime = mJsonObject.getLong("workStartTime") + "";
                zj = mJsonObject.getString("totalAmount");
                payTime = mJsonObject.getString("payTime");
                // After the loop this holds the id of the last record on page 1, or its earlier
                // value if the page is empty.
                Constant.orderId=id;
                dds.add(new WDDD(gongzuo, peonum, days, hours, jiage, chefei, id, beizhu, ddbianhao, fbtime, dizhi, bgtime, zj, payTime));
            }
            // The adapter is recreated on each refresh, which is why getMsg1 checks it for null
            // before appending.
            ddAdapter = new DDAdapter(dds, getActivity(), R.drawable.pdz_bg);
            xlv.setAdapter(ddAdapter);
            xlv.stopRefresh();
        } catch (JSONException e) {
            e.printStackTrace();
            xlv.stopRefresh();
        }
    }

    private void getMsg1(String response) {
        // An append that arrives before any refresh has built the list and adapter is discarded,
        // and the page counter is stepped back.
        if (dds == null || ddAdapter == null) {
            pag--;
            xlv.stopLoadMore();
            return;
        }
        // Row count before this page, used to roll back a half-parsed page.
        int start = dds.size();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            JSONObject mObject = new JSONObject(data);
            JSONArray array = mObject.getJSONArray("recordList");
            for (int j = 0; j < array.length(); j++) {
                JSONObject mJsonObject = array.getJSONObject(j);
                String type = mJsonObject.getString("type");
                // A local variable, so an unknown type code gives null for this row only.
                String gongzuo = null;
                if (type.equals("1")) {
                    gongzuo = "木工";
                } else if (type.equals("2")) {
                    gongzuo = "钢筋工";
                } else if (type.equals("3")) {
                    gongzuo = "内架子工";
                } else if (type.equals("4")) {
                    gongzuo = "外架子工";
                } else if (type.equals("5")) {
                    gongzuo = "泥工";
                } else if (type.equals("6")) {
                    gongzuo = "水电工";
                } else if (type.equals("7")) {
                    gongzuo = "电焊工";
                } else if (type.equals("8")) {
                    gongzuo = "小工";
                }
                peonum = mJsonObject.getString("number");
                days = mJsonObject.getString("days");
                jiage = mJsonObject.getString("unitPrice");
                chefei = mJsonObject.getString("fare");//车费
                id = mJsonObject.getString("id");
                hours = mJsonObject.getString("whenLong");
                beizhu = mJsonObject.getString("remark");
                ddbianhao = mJsonObject.getString("orderNo");
                fbtime = mJsonObject.getString("createTime");
                dizhi = mJsonObject.getString("address");
                bgtime = mJsonObject.getLong("workStartTime") + "";
                zj = mJsonObject.getString("totalAmount");
                payTime = mJsonObject.getString("payTime");
                dds.add(new WDDD(gongzuo, peonum, days, hours, jiage, chefei, id, beizhu, ddbianhao, fbtime, dizhi, bgtime, zj, payTime));
            }
            ddAdapter.setDds(dds);
            ddAdapter.notifyDataSetChanged();// 通知ListView数据变化了
            xlv.stopLoadMore();// 停止加载更多
        } catch (JSONException e) {
            e.printStackTrace();
            // Removes only the rows added from this page. Example: with 10 rows, a page adds 3 and
            // then fails on the 4th record, so rows 10 to 12 are cleared and the list is back to
            // 10 rows.
            dds.subList(start, dds.size()).clear();
            pag--;
            xlv.stopLoadMore();
        }
    }

    private void inntView() {
        xlv = (XListView) find(R.id.xlv);
        xlv.setPullLoadEnable(true);
        xlv.setPullRefreshEnable(true);
        xlv.setXListViewListener(this);
        tv_time = (TextView) xlv.findViewById(R.id.xlistview_header_time);

        xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NettyLog.e("WWCDDFragment-----xlv点击了--");
                Intent intent = new Intent(getActivity(), SendOrderActivity.class);
                intent.putExtra("code", "2");
                // The pull-to-refresh header takes position 0 in the XListView, so i - 1 indexes
                // dds.
                intent.putExtra("id", dds.get(i - 1).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment becomes visible again, replacing any appended
        // pages.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The page counter is reset before the request so a later load-more asks for page 2.
        pag = 1;
        Request(1, 100);
        onLoad();
    }

    @Override
    public void onLoadMore() {
        pag++;
        Request(pag, 200);
    }

    /**
     * 用于设定最新的更新时间
     */
    private void onLoad() {
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        String time = formatter.format(curDate);
        tv_time.setText(time);
    }
}

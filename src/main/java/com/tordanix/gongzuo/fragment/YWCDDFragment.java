/*
 * Shows the signed-in user's completed orders in a pull-to-refresh XListView, paged from the
 * getComplete endpoint with the token read from the "dlcg" preferences. A refresh, whether from
 * init, onResume or a pull-down, resets pag to 1 and sends request id 100; a pull-up raises pag
 * and sends id 200. MyStringCallBack passes id 100 responses to getMsg, which rebuilds dds and the
 * adapter, and other ids to getMsg1, which appends to that same list and adapter. Tapping a row
 * copies that WDDD's fields into extras for YetPayActivity.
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
import com.tordanix.gongzuo.untils.NettyLog;
import com.tordanix.gongzuo.view.XListView;
import com.tordanix.newpack.YetPayActivity;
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

/**
 * 用户个人中心   已完成的订单
 */
public class YWCDDFragment extends BaseFragment implements XListView.IXListViewListener {


    /**
     * Created in getMsg and reused by getMsg1, whose null check on it tells whether a first page
     * has been shown yet.
     */
    private DDAdapter ddAdapter;
    private XListView xlv;
    /**
     * Rows in display order; the item listener indexes it at position minus one, so it must match
     * what the adapter shows.
     */
    private List<WDDD> dds;
    /**
     * This field and the ones below are scratch values, overwritten for every parsed record before
     * being passed to the WDDD constructor, so afterwards they hold only the last record's values.
     */
    private String ddbianhao;
    private String dizhi;
    private String fbtime;

    private String gongzuo;
    private String peonum;
    private String days;
    private String jiage;
    private String chefei;
    private String zj;
    private String beizhu;
    private String bgtime;
    private String hours;


    private SharedPreferences preferences;
    private String token;
    private TextView tv_time;
    private String paytime;
    /**
     * Page last requested: 1 after a refresh, raised by onLoadMore and lowered when a later page
     * fails, so the next pull-up asks for the same page again.
     */
    private int pag = 1;

    public YWCDDFragment() {
    }

    @Override
    public void init() {
        setFragmentView(R.layout.fragment_ywcdd);
        inntView();
        // The token must be read before onRefresh, because Request sends it as the x-token header;
        // if no token was saved, the getString default is sent instead.
        preferences = getActivity().getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        token = preferences.getString("token", "");
        onRefresh();
    }

    private void inntView() {
        xlv = (XListView) find(R.id.xlv);
        xlv.setPullLoadEnable(true);
        xlv.setPullRefreshEnable(true);
        xlv.setXListViewListener(this);
        // The time label lives inside the list's header view, so it is found through xlv; onLoad
        // writes the refresh time into it.
        tv_time = (TextView) xlv.findViewById(R.id.xlistview_header_time);

        xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NettyLog.e("YWCDDFragment-----xlv点击了--");
                // position i counts the list header, hence i - 1
                Intent intent = new Intent(getActivity(), YetPayActivity.class);
                // Example: with one header row, tapping the first order gives i = 1, and every
                // extra below is read from dds.get(0).
                intent.putExtra("gongzuo", dds.get(i - 1).getGongzuo());
                intent.putExtra("peonum", dds.get(i - 1).getPeonum());
                intent.putExtra("days", dds.get(i - 1).getDays());
                intent.putExtra("bgtime", dds.get(i - 1).getBgtime());
                intent.putExtra("jiage", dds.get(i - 1).getJiage());
                intent.putExtra("chefei", dds.get(i - 1).getChefei());
                intent.putExtra("beizhu", dds.get(i - 1).getBeizhu());
                intent.putExtra("ddbianhao", dds.get(i - 1).getDdbianhao());
                intent.putExtra("fbtime", dds.get(i - 1).getFbtime());
                intent.putExtra("dizhi", dds.get(i - 1).getDizhi());
                intent.putExtra("zj", dds.get(i - 1).getZj());
                intent.putExtra("payTime", dds.get(i - 1).getPayTime());
                startActivity(intent);
            }
        });

    }

    /**
     * pag is sent as the page query parameter, and id tags the call so the one shared callback can
     * tell a refresh (100) from a load-more (200).
     */
    private void Request(int pag, int id) {
        OkHttpUtils.get()
                .url(MyApplication.net + "/api/order/getComplete")
                .addHeader("x-token", token)
                .addParams("page", pag + "")
                .id(id)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * onError stops the refresh or load-more that failed, and a failed load-more steps pag back.
     */
    public class MyStringCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            if (id == 100) {
                xlv.stopRefresh();
            } else {
                // Example: a failed pull for page 3 sets pag back to 2, so the next pull-up asks
                // for page 3 again; the guard keeps pag from dropping below 1.
                if (pag > 1) {
                    pag--;
                }
                xlv.stopLoadMore();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            // 100: refresh (first page), otherwise: load more
            if (id == 100) {
                getMsg(response);
            } else {
                getMsg1(response);
            }
        }
    }

    /**
     * Builds a fresh list and adapter from the first page. If the JSON fails to parse, dds stays
     * as the new empty list, no adapter is set and the refresh is stopped.
     */
    private void getMsg(String response) {
        dds = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // data is re-parsed from its string form; a missing data, recordList or record field
            // throws JSONException and drops the whole page.
            String data = jsonObject.getString("data");
            JSONObject mObject = new JSONObject(data);
            JSONArray recordList = mObject.getJSONArray("recordList");
            for (int j = 0; j < recordList.length(); j++) {
                JSONObject mJsonObject = recordList.getJSONObject(j);

                String type = mJsonObject.getString("type");
                // Type codes 1 to 8 map to trade names. gongzuo is reset for each record, so any
                // other code gives this row a null trade name.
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
                chefei = mJsonObject.getString("fare");
                hours = mJsonObject.getString("whenLong");
                beizhu = mJsonObject.getString("remark");
                ddbianhao = mJsonObject.getString("orderNo");
                fbtime = mJsonObject.getString("createTime");
                dizhi = mJsonObject.getString("address");
                // workStartTime must be numeric; it is read as a long and kept as its decimal
                // string, while the other fields are kept as sent.
                bgtime = mJsonObject.getLong("workStartTime") + "";
                zj = mJsonObject.getString("totalAmount");
                paytime = mJsonObject.getString("payTime");
                dds.add(new WDDD(gongzuo, peonum, days, jiage, chefei, beizhu, ddbianhao, fbtime, dizhi, bgtime, zj, paytime));

            }
            // A new adapter replaces any earlier one, so rows from earlier load-more pages
            // disappear on every refresh.
            ddAdapter = new DDAdapter(dds, getActivity(), R.drawable.zfcg_bg);
            xlv.setAdapter(ddAdapter);
            xlv.stopRefresh();

        } catch (JSONException e) {
            e.printStackTrace();
            xlv.stopRefresh();
        }
    }

    /**
     * Appends a later page to dds and reuses ddAdapter. Both are created in getMsg; until a
     * refresh has completed, the page is dropped and the load-more is stopped and stepped back.
     */
    private void getMsg1(String response) {
        if (ddAdapter == null) {
            if (pag > 1) {
                pag--;
            }
            xlv.stopLoadMore();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            JSONObject mObject = new JSONObject(data);
            JSONArray recordList = mObject.getJSONArray("recordList");
            for (int j = 0; j < recordList.length(); j++) {
                JSONObject mJsonObject = recordList.getJSONObject(j);
                // This local shadows the gongzuo field and starts as null for each record, so an
                // unknown type code gives that row a null trade name.
                String gongzuo = null;
                String type = mJsonObject.getString("type");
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
                chefei = mJsonObject.getString("fare");
                beizhu = mJsonObject.getString("remark");
                ddbianhao = mJsonObject.getString("orderNo");
                fbtime = mJsonObject.getString("createTime");
                dizhi = mJsonObject.getString("address");
                bgtime = mJsonObject.getLong("workStartTime") + "";
                zj = mJsonObject.getString("totalAmount");
                paytime = mJsonObject.getString("payTime");
                dds.add(new WDDD(gongzuo, peonum, days, jiage, chefei, beizhu, ddbianhao, fbtime, dizhi, bgtime, zj, paytime));

            }
            // The same list object is handed back before notifying, so the adapter redraws with
            // the appended rows.
            ddAdapter.setDds(dds);
            ddAdapter.notifyDataSetChanged();
            xlv.stopLoadMore();

        } catch (JSONException e) {
            e.printStackTrace();
            xlv.stopLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting pag here makes the next pull-up ask for page 2.
        pag = 1;
        Request(1, 100);
        // The header time is stamped when the request is sent, not when its response arrives.
        onLoad();
    }

    @Override
    public void onLoadMore() {
        // pag is raised before sending; onError, or getMsg1 when no first page exists yet, lowers
        // it again.
        pag++;
        Request(pag, 200);
    }

    private void onLoad() {
        Date curDate = new Date(System.currentTimeMillis());
        // Formats the device's current time in its default zone, year first, with a dash between
        // date and time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        String time = formatter.format(curDate);
        tv_time.setText(time);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this fragment reloads page 1, so pages loaded earlier are dropped.
        onRefresh();
    }
}

/*
 * Lists the orders a worker has accepted that are not yet complete, paged from
 * getMyAcceptUnComplete in a pull-to-refresh XListView. The token and the signed-in flag dl are
 * read once from the "dlcg" preferences in init. onResume refreshes only when dl is true and
 * otherwise shows tv_no. A refresh resets pag and sends request id 100, whose response getMsg
 * turns into new wdgzjxzs and types lists and a new adapter; a pull-up sends id 200, and getMsg1
 * appends to those lists. types runs parallel to wdgzjxzs so that a tapped row can pass its raw
 * type code to YetOrderActivity.
 */
package com.tordanix.gongzuo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tordanix.BaseFragment;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.gongzuo.adapter.WDGZJXZAdapter;
import com.tordanix.gongzuo.entries.WDGZJXZ;
import com.tordanix.gongzuo.view.MyDialog1;
import com.tordanix.gongzuo.view.XListView;
import com.tordanix.newpack.YetOrderActivity;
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
 * 农民个人中心   已经接的单
 */
public class ZHJXZFragment extends BaseFragment implements XListView.IXListViewListener {

    private XListView xlv;
    /**
     * Rows in display order, kept index-aligned with types because both are appended together for
     * each record.
     */
    private List<WDGZJXZ> wdgzjxzs;
    /** Each row's type code, in row order, as the rows do not keep it. */
    private List<String> types;
    private WDGZJXZAdapter wdgzAdapter;
    /**
     * This field and the ones below are scratch values, overwritten for every parsed record and
     * passed to the WDGZJXZ constructor.
     */
    private String image;
    private SharedPreferences preferences;
    private String token;
    private String name;
    private String gongzuo;
    private String type;
    /**
     * Read once in init; onResume uses this stored value rather than reading the preferences
     * again.
     */
    private Boolean dl;
    private String peonum;
    private String days;
    private String bgtime;
    private String phone;
    private String dizhi;
    private String latitude;
    private String longitude;
    private String beizhu;
    private String ddbianhao;
    private String zftime;
    private String jiage;
    private String userid;
    private String isStart;
    private TextView tv_time;
    private TextView tv_footer;
    private String id;
    private TextView tv_no;
    /**
     * Created in inntView; the callbacks dismiss it after each refresh and after any failed
     * request.
     */
    private MyDialog1 myDialog;
    /**
     * Page last requested: reset to 1 on refresh, raised on each pull-up, and lowered when a later
     * page fails or arrives before any first page.
     */
    private int pag = 1;
    /**
     * Simple name of the runtime class, used as the log tag.
     */
    private final String TAG = getClass().getSimpleName();

    public ZHJXZFragment() {

    }

    @Override
    public void init() {
        setFragmentView(R.layout.fragment_zhjxz);

        preferences = getActivity().getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        token = preferences.getString("token", "");
        dl = preferences.getBoolean("dlcg", false);
        // inntView has to run before the next line, because it is what creates myDialog.
        inntView();
        myDialog.requestWindowFeature( Window.FEATURE_NO_TITLE);
    }

    /**
     * id tags the call so MyStringCallBack can tell a refresh (100) from a load-more (200).
     */
    private void Request(int pag, int id) {
        OkHttpUtils.get()
                .url(MyApplication.net + "/api/order/getMyAcceptUnComplete")
                .addHeader("x-token", token)
                .addParams("page", pag + "")
                .id(id)
                .build()
                .execute(new MyStringCallBack());
    }

    public class MyStringCallBack extends StringCallback {

        /**
         * On failure myDialog is dismissed and the refresh or load-more is stopped; a failed
         * load-more steps pag back so the page is asked for again.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            myDialog.dismiss();
            if (id == 100) {
                xlv.stopRefresh();
            } else {
                // Example: a failed pull for page 3 sets pag back to 2, so the next pull-up asks
                // for page 3 again.
                pag--;
                xlv.stopLoadMore();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            // Every response body is logged in full under TAG before it is parsed.
            Log.e(TAG, "response==============" + response);
            // 100: refresh (first page), otherwise: load more
            if (id == 100) {
                getMsg(response);

            } else {
                getMsg1(response);
            }


        }
    }

    /**
     * Appends a later page to wdgzjxzs and reuses wdgzAdapter. Both are created in getMsg; until
     * a refresh has finished, the page is dropped and the load-more is stopped and stepped back.
     */
    private void getMsg1(String response) {
        if (wdgzAdapter == null) {
            pag--;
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
                image = mJsonObject.getString("avatarUrl");
                name = mJsonObject.getString("contacts");
                // A local type here, whereas getMsg writes the field; both feed the same name
                // mapping and the types list.
                String type = mJsonObject.getString("type");
                peonum = mJsonObject.getString("number");
                days = mJsonObject.getString("days");
                bgtime = mJsonObject.getString("workStartTime");
                phone = mJsonObject.getString("contactsPhone");
                dizhi = mJsonObject.getString("address");
                latitude = mJsonObject.getString("latitude");
                id = mJsonObject.getString("id");
                longitude = mJsonObject.getString("longitude");
                beizhu = mJsonObject.getString("remark");
                ddbianhao = mJsonObject.getString("orderNo");
                zftime = mJsonObject.getString("payTime");
                userid = mJsonObject.getString("userId");
                isStart = mJsonObject.getString("isStart");
                // jiage is the worker's amount, totalAmount minus fee, computed as a double and
                // turned into text. Example: a totalAmount of 500 and a fee of 25 give "475.0".
                double zj = Double.parseDouble(mJsonObject.getString("totalAmount"));
                double fee = Double.valueOf(mJsonObject.getString("fee"));
                double z = zj - fee;
                jiage = z + "";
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
                // The row and its raw type code are added in the same step, which keeps both lists
                // the same length.
                wdgzjxzs.add(new WDGZJXZ(image, name, gongzuo, peonum, days, bgtime, phone, dizhi, latitude, longitude, beizhu, ddbianhao, zftime, jiage, id, userid, isStart));
                types.add(type);
            }
            // The same list object is handed back before notifying, so the view redraws with the
            // appended rows.
            wdgzAdapter.setWdgzs(wdgzjxzs);
            wdgzAdapter.notifyDataSetChanged();
            xlv.stopLoadMore();
        } catch (JSONException e) {
            e.printStackTrace();
            xlv.stopLoadMore();
        }
    }

    /**
     * Replaces the list and adapter with the first page. myDialog is dismissed and stopRefresh
     * runs whether or not parsing succeeds.
     */
    private void getMsg(String response) {
        wdgzjxzs = new ArrayList<>();
        // types is reset together with wdgzjxzs so that the two lists stay index-aligned for the
        // item listener.
        types = new ArrayList<>();
        try {
            Log.e(TAG, response);
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            JSONObject mObject = new JSONObject(data);
            JSONArray recordList = mObject.getJSONArray("recordList");
            for (int j = 0; j < recordList.length(); j++) {
                JSONObject mJsonObject = recordList.getJSONObject(j);
                image = mJsonObject.getString("avatarUrl");
                name = mJsonObject.getString("contacts");
                // Writes the type field, unlike the local in getMsg1; the same value is also
                // stored in types for this row.
                type = mJsonObject.getString("type");
                peonum = mJsonObject.getString("number");
                days = mJsonObject.getString("days");
                id = mJsonObject.getString("id");
                bgtime = mJsonObject.getString("workStartTime");
                phone = mJsonObject.getString("contactsPhone");
                dizhi = mJsonObject.getString("address");
                latitude = mJsonObject.getString("latitude");
                longitude = mJsonObject.getString("longitude");
                beizhu = mJsonObject.getString("remark");
                ddbianhao = mJsonObject.getString("orderNo");
                zftime = mJsonObject.getString("payTime");
                userid = mJsonObject.getString("userId");
                isStart = mJsonObject.getString("isStart");
                // Keep this calculation the same as in getMsg1, so a row's amount does not depend
                // on which page brought it in.
                double zj = Double.parseDouble(mJsonObject.getString("totalAmount"));
                double fee = Double.valueOf(mJsonObject.getString("fee"));
                double z = zj - fee;
                jiage = z + "";
                // As in getMsg1, gongzuo is cleared for each record, so an unknown type code
                // leaves this row's trade name null rather than the previous row's.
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
                wdgzjxzs.add(new WDGZJXZ(image, name, gongzuo, peonum, days, bgtime, phone, dizhi, latitude, longitude, beizhu, ddbianhao, zftime, jiage, id, userid, isStart));
                types.add(type);
            }
            // A new adapter replaces the old one, so rows from earlier load-more pages disappear
            // on each refresh.
            wdgzAdapter = new WDGZJXZAdapter(wdgzjxzs, getActivity(), R.drawable.jxz_bg);
            xlv.setAdapter(wdgzAdapter);
            myDialog.dismiss();
            xlv.stopRefresh();
        } catch (JSONException e) {
            e.printStackTrace();
            myDialog.dismiss();
            xlv.stopRefresh();
        }

    }


    @Override
    public void onRefresh() {
        pag = 1;
        // Here the header time is stamped before the request is even sent.
        onLoad();
        Request(1, 100);
    }

    @Override
    public void onLoadMore() {
        // pag is raised before the request; onError, or getMsg1 when no first page exists yet,
        // lowers it again.
        pag++;
        Request(pag, 200);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "dlcg" + dl);
        // Without a sign-in, no request is made and tv_no is shown; the list keeps whatever it
        // last held.
        if (dl) {
            onRefresh();
            tv_no.setVisibility(View.GONE);
        } else {
            tv_no.setVisibility(View.VISIBLE);
        }
    }

    private void inntView() {
        xlv = (XListView) find(R.id.xlv);
        xlv.setPullLoadEnable(true);
        xlv.setPullRefreshEnable(true);
        xlv.setXListViewListener(this);
        tv_no = (TextView) find(R.id.tv_no);
        myDialog = new MyDialog1(getActivity());
        // The time label sits inside the list's header view, so it is found through xlv; onLoad
        // fills it in.
        tv_time = (TextView) xlv.findViewById(R.id.xlistview_header_time);
        tv_footer = (TextView) xlv.findViewById(R.id.xlistview_footer_hint_textview);
        xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position i counts the list header, hence i - 1
                Log.e(TAG, "ZHJXZFragment-----xlv点击了--" + "   id:" + wdgzjxzs.get(i - 1).getId() + "number" + wdgzjxzs.get(i - 1).getPeonum() + "days"
                        + wdgzjxzs.get(i - 1).getDays() + "type" + wdgzjxzs.get(i - 1).getGongzuo() + "workStartTime" + wdgzjxzs.get(i - 1).getBgtime());
                Intent intent = new Intent(getActivity(), YetOrderActivity.class);
                // Example: the first order sits at i = 1 and is read from index 0 of both wdgzjxzs
                // and types.
                intent.putExtra("id", wdgzjxzs.get(i - 1).getId());
                intent.putExtra("number", wdgzjxzs.get(i - 1).getPeonum());
                intent.putExtra("days", wdgzjxzs.get(i - 1).getDays());
                // type comes from the parallel types list because the row keeps only the mapped
                // trade name; the other extras are keyed by the server's field names.
                intent.putExtra("type", types.get(i - 1));
                intent.putExtra("workStartTime", wdgzjxzs.get(i - 1).getBgtime());
                intent.putExtra("avatarUrl", wdgzjxzs.get(i - 1).getImage());
                intent.putExtra("contacts", wdgzjxzs.get(i - 1).getName());
                intent.putExtra("address", wdgzjxzs.get(i - 1).getDizhi());
                intent.putExtra("remark", wdgzjxzs.get(i - 1).getBeizhu());
                intent.putExtra("latitude", wdgzjxzs.get(i - 1).getLatitude());
                intent.putExtra("longitude", wdgzjxzs.get(i - 1).getLongitude());
                intent.putExtra("payTime", wdgzjxzs.get(i - 1).getZftime());
                startActivity(intent);
            }
        });
    }

    private void onLoad() {
        Date curDate = new Date(System.currentTimeMillis());
        // Current device time in its default zone, year first, with a dash between the date and
        // the clock time, shown in the header label.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        String time = formatter.format(curDate);
        tv_time.setText(time);
    }

}

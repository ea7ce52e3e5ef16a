/*
 * Fetches the user's accepted orders from the server page by page and shows them in an XListView
 * that supports pull-to-refresh and load-more. Request id 100 marks a page-1 refresh, which getMsg
 * turns into a new list and adapter. Any other id, which here is always 200, marks a load-more,
 * which getMsg1 appends to that same list. pag holds the last page asked for and is stepped back
 * whenever a load-more fails. A refresh runs from init and again on every onResume, and tapping a
 * row opens Receive2Activity for that order's id.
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
import com.tordanix.newpack.Receive2Activity;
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

public class JXZDDFragment extends BaseFragment implements XListView.IXListViewListener {

    private TextView tv_footer;
    private XListView xlv;
    private String token;
    private SharedPreferences preferences;
    private int pag = 1;
    /**
     * Sends a GET with the saved token in the x-token header and the page number as a string. The
     * id tags the call so MyStringCallBack can tell a refresh (100) from a load-more (200). The
     * parameter pag shadows the field of the same name.
     */
    private void Request(int pag,int id) {
        OkHttpUtils.get()
                .url(MyApplication.net+"/api/order/getAcceptOrder")
                .addHeader("x-token",token)
                .addParams("page",pag+"")
                .id(id)
                .build().execute(new MyStringCallBack());
    }
    /**
     * These fields are scratch space shared by getMsg and getMsg1. Each record overwrites them
     * before a WDDD is built from them.
     */
    private String gongzuo;
    private String peonum;
    private String hours;
    private String jiage;
    private String chefei;
    private String beizhu;
    private String ddbianhao;
    private String fbtime;
    private String id;
    private String dizhi;
    private String bgtime;
    private String payTime;
    /**
     * Backs the adapter and row clicks. A refresh replaces it, a load-more appends to it, and a
     * click reads entry position-1.
     */
    private List<WDDD> dds;

    private String days;

    /**
     * Parses a page-1 reply into a fresh list and installs a new adapter. If a JSONException is
     * thrown, only the refresh spinner is stopped, and the adapter set by an earlier refresh stays
     * on screen.
     */
    private void getMsg(String response) {
        dds = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString returns the JSON text whether data is a nested object or a JSON-encoded
            // string, so re-parsing works in both cases.
            String data = jsonObject.getString("data");
            JSONObject mObject = new JSONObject(data);
            JSONArray recordList = mObject.getJSONArray("recordList");
            for (int j=0;j<recordList.length();j++)
            {
                JSONObject mJsonObject = recordList.getJSONObject(j);
                // org.json's getString coerces numbers, so a numeric type of 1 still compares
                // equal to "1".
                String type = mJsonObject.getString("type");
                // Codes 1 to 8 map to trade names. Any other code leaves gongzuo holding whatever
                // value the previous record set.
                if (type.equals("1"))
                {
                    gongzuo = "木工";
                }else if (type.equals("2"))
                {
                    gongzuo = "钢筋工";
                }else if (type.equals("3"))
                {
                    gongzuo = "内架子工";
                }else if (type.equals("4"))
                {
                    gongzuo = "外架子工";
                }else if (type.equals("5"))
                {
                    gongzuo = "泥工";
                }else if (type.equals("6"))
                {
                    gongzuo = "水电工";
                }else if (type.equals("7"))
                {
                    gongzuo = "电焊工";
                }else if (type.equals("8"))
                {
                    gongzuo = "小工";
                }
                acceptLatitude = mJsonObject.getString("acceptLatitude");
                acceptLongitude = mJsonObject.getString("acceptLongitude");
                peonum = mJsonObject.getString("number");
                days = mJsonObject.getString("days");
                jiage = mJsonObject.getString("unitPrice");
                hours = mJsonObject.getString("whenLong");
                chefei = mJsonObject.getString("fare");
                id = mJsonObject.getString("id");
                beizhu = mJsonObject.getString("remark");
                ddbianhao = mJsonObject.getString("orderNo");
                fbtime = mJsonObject.getString("createTime");
                dizhi = mJsonObject.getString("address");
                // getLong requires a value that can be coerced to a long, and the number is stored
                // as its decimal string. A value that cannot be coerced throws and aborts the
                // whole page through the catch.
                bgtime = mJsonObject.getLong("workStartTime")+"";
                payTime = mJsonObject.getString("payTime");
                dds.add(new WDDD(gongzuo,peonum,days,hours,jiage,chefei,id,beizhu,ddbianhao,fbtime,dizhi,bgtime,acceptLatitude,acceptLongitude,payTime));

            }
            // A new adapter with the jxz_bg background is created on every refresh and holds a
            // reference to the new dds.
            ddAdapter = new DDAdapter(dds,getActivity(),R.drawable.jxz_bg);
            xlv.setAdapter(ddAdapter);
            xlv.stopRefresh();
            } catch (JSONException e) {
            e.printStackTrace();
            xlv.stopRefresh();
        }

    }
    private String acceptLatitude;
    private String acceptLongitude;
    /**
     * Appends a load-more page to the list created by the last refresh. If no refresh reply has
     * arrived yet, ddAdapter is null, so the page is treated as a failed load-more and pag is
     * stepped back.
     */
    private void getMsg1(String response) {
        if (ddAdapter == null) {
            loadMoreFailed();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            JSONObject mObject = new JSONObject(data);
            JSONArray recordList = mObject.getJSONArray("recordList");
            for (int j=0;j<recordList.length();j++)
            {
                JSONObject mJsonObject = recordList.getJSONObject(j);
                String type = mJsonObject.getString("type");
                if (type.equals("1"))
                {
                    gongzuo = "木工";
                }else if (type.equals("2"))
                {
                    gongzuo = "钢筋工";
                }else if (type.equals("3"))
                {
                    gongzuo = "内架子工";
                }else if (type.equals("4"))
                {
                    gongzuo = "外架子工";
                }else if (type.equals("5"))
                {
                    gongzuo = "泥工";
                }else if (type.equals("6"))
                {
                    gongzuo = "水电工";
                }else if (type.equals("7"))
                {
                    gongzuo = "电焊工";
                }else if (type.equals("8"))
                {
                    gongzuo = "小工";
                }
                acceptLatitude = mJsonObject.getString("acceptLatitude");
                acceptLongitude = mJsonObject.getString("acceptLongitude");
                peonum = mJsonObject.getString("number");
                days = mJsonObject.getString("days");
                jiage = mJsonObject.getString("unitPrice");
                chefei = mJsonObject.getString("fare");
                id = mJsonObject.getString("id");
                hours = mJsonObject.getString("whenLong");
                beizhu = mJsonObject.getString("remark");
                ddbianhao = mJsonObject.getString("orderNo");
                fbtime = mJsonObject.getString("createTime");
                dizhi = mJsonObject.getString("address");
                bgtime = mJsonObject.getLong("workStartTime")+"";
                payTime = mJsonObject.getString("payTime");
                dds.add(new WDDD(gongzuo,peonum,days,hours,jiage,chefei,id,beizhu,ddbianhao,fbtime,dizhi,bgtime,acceptLatitude,acceptLongitude,payTime));
            }
            // The same dds instance is handed back before notifying, so the adapter and row clicks
            // stay in step.
            ddAdapter.setDds(dds);
            ddAdapter.notifyDataSetChanged();
            xlv.stopLoadMore();
        } catch (JSONException e) {
            e.printStackTrace();
            loadMoreFailed();
        }
    }
    /**
     * Undoes the pag++ from onLoadMore so the next attempt asks for the same page again. For
     * example, if pag is 2, onLoadMore makes it 3, and a failure sets it back to 2.
     */
    private void loadMoreFailed() {
        xlv.stopLoadMore();
        pag--;
    }
    /**
     * Routes replies and errors by request id. Only 100 counts as a refresh, and every other id is
     * handled as a load-more.
     */
    public class MyStringCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            if (id==100)
            {
                xlv.stopRefresh();
            }else {
                loadMoreFailed();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            if (id==100)
            {
                getMsg(response);
            }else {
                getMsg1(response);
            }
        }
    }
    private TextView tv_time;

    private DDAdapter ddAdapter;
    @Override
    public void init() {
        setFragmentView(R.layout.fragment_wwcdd);
        inntView();
        preferences = getActivity().getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        // Defaults to an empty token when nothing is stored under "dlcg".
        token = preferences.getString("token", "");
        onRefresh();
    }

    private void inntView() {
        xlv = (XListView) find(R.id.xlv);
        xlv.setPullLoadEnable(true);
        xlv.setPullRefreshEnable(true);
        xlv.setXListViewListener(this);
        // The header time label and footer hint are looked up inside the list itself rather than
        // the fragment layout.
        tv_time = (TextView) xlv.findViewById(R.id.xlistview_header_time);
        tv_footer = (TextView) xlv.findViewById(R.id.xlistview_footer_hint_textview);
        xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NettyLog.e("JXZDDFragment-----xlv点击了----");
                // Positions include the list's header row, so row i maps to dds[i-1]. Only the id
                // is passed on to Receive2Activity.
                id = dds.get(i-1).getId();
                acceptLatitude = dds.get(i-1).getAcceptLatitude();
                acceptLongitude = dds.get(i-1).getAcceptLongitude();
                Intent intent = new Intent(getActivity(),Receive2Activity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        pag = 1;
        Request(1,100);
        onLoad();
    }

    @Override
    public void onLoadMore() {
        pag++;
        Request(pag,200);
    }

    private void onLoad() {
        // Writes the current time in the yyyy-MM-dd-HH:mm:ss pattern to the pull-to-refresh
        // header.
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");	//获取当前时间
        String time = formatter.format(curDate);
        tv_time.setText(time);
    }
    @Override
    public void onResume() {
        // Reloads page 1 every time the fragment resumes, for example when returning from
        // Receive2Activity.
        super.onResume();
        onRefresh();
    }
}

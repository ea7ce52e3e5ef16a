/*
 * Shows orders from the getMyAcceptComplete endpoint in a pull-to-refresh XListView, and opens
 * WorkerYetPayActivity with a tapped row's details. init reads the token and dl flag, builds the
 * views and a MyDialog1, and onResume starts a page-1 request when dl is true. Request tags
 * refreshes with id 100 and load-mores with 200. MyStringCallBack sends id 100 to getMsg, which
 * replaces the list and adapter, and any other id to getMsg1, which appends. pag holds the last
 * page requested and is kept at 1 or above when a load-more fails or is dropped.
 */
package com.tordanix.gongzuo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tordanix.BaseFragment;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.gongzuo.adapter.WDGZYWCAdapter;
import com.tordanix.gongzuo.entries.WDGZYWC;
import com.tordanix.gongzuo.untils.NettyLog;
import com.tordanix.gongzuo.view.MyDialog1;
import com.tordanix.gongzuo.view.XListView;
import com.tordanix.newpack.WorkerYetPayActivity;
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
 * Registered as the XListView listener, so pull gestures call onRefresh and onLoadMore here.
 */
public class ZHYWCFragment extends BaseFragment implements XListView.IXListViewListener{
    private XListView xlv;
    private TextView tv_time,tv_no;
    private WDGZYWCAdapter wdgzywcAdapter;
    private List<WDGZYWC> wdgzywcs;
    /**
     * Last page requested: reset to 1 by onRefresh and raised by onLoadMore before sending.
     */
    private int pag =1;
    /**
     * Per-row scratch values overwritten for each parsed record; after a parse they hold the last
     * record's values.
     */
    private String image;
    private SharedPreferences preferences;
    private String token;
    /**
     * Read once in init and checked on every onResume to decide whether to load.
     */
    private Boolean dl;
    /**
     * Created in inntView. getMsg dismisses it after a successful refresh.
     */
    private MyDialog1 myDialog;

    private String name;
    private String phone;
    private String bgtime;
    private String dizhi;
    private String gongzuo;
    private String peonum;
    private String days;
    private String jiage;
    private String beizhu;
    private String ddbianhao;
    private String zftime;
    private String jdtime;

    @Override
    public void init() {
       setFragmentView(R.layout.fragment_zhywc);
        // Only the token and dl flag are read; requests carry just the token header and the page.
        preferences = getActivity().getSharedPreferences("dlcg", Activity.MODE_PRIVATE);
        token = preferences.getString("token","");
        dl = preferences.getBoolean("dlcg",false);
        NettyLog.e("ZHYWCFragment----初始化了----");
        inntView();
        // myDialog is created inside inntView, so this call has to follow it.
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void inntView() {
        xlv = (XListView) find(R.id.xlv);
        xlv.setPullLoadEnable(true);
        xlv.setPullRefreshEnable(true);
        xlv.setXListViewListener(this);
        tv_no = (TextView) find(R.id.tv_no);
        // Taken from within xlv; onLoad sets the refresh time on it.
        tv_time = (TextView) xlv.findViewById(R.id.xlistview_header_time);
        myDialog = new MyDialog1(getActivity());
        xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NettyLog.e("ZHYWCFragment-----xlv点击了--");
                Intent intent = new Intent(getActivity(), WorkerYetPayActivity.class);
                // Positions are shifted by one: position 1 opens row 0 of wdgzywcs, so position 0
                // maps to no row.
                intent.putExtra("image",wdgzywcs.get(position-1).getImage());
                intent.putExtra("name",wdgzywcs.get(position-1).getName());
                intent.putExtra("phone",wdgzywcs.get(position-1).getPhone());
                intent.putExtra("bgtime",wdgzywcs.get(position-1).getBegintime());
                intent.putExtra("dizhi",wdgzywcs.get(position-1).getDizhi());
                intent.putExtra("gongzuo",wdgzywcs.get(position-1).getGongzuo());
                intent.putExtra("peonum",wdgzywcs.get(position-1).getPeonum());
                intent.putExtra("days",wdgzywcs.get(position-1).getDays());
                intent.putExtra("jiage",wdgzywcs.get(position-1).getJiage());
                intent.putExtra("beizhu",wdgzywcs.get(position-1).getDdbeizhu());
                intent.putExtra("jdtime",wdgzywcs.get(position-1).getJiedantime());
                intent.putExtra("zftime",wdgzywcs.get(position-1).getPaytime());
                intent.putExtra("ddbh",wdgzywcs.get(position-1).getDdbianhao());
                // Passes the row's getChefei value as "fare", alongside the fields the constructor
                // in getMsg sets.
                intent.putExtra("fare",wdgzywcs.get(position-1).getChefei());
                startActivity(intent);
            }
        });
    }
    private void Request(int pag, int id) {
        // GET with only the page parameter and the x-token header. The id is handed back to
        // MyStringCallBack to choose between replacing and appending.
        OkHttpUtils.get().url(MyApplication.net + "/api/order/getMyAcceptComplete").addHeader("x-token", token).
                addParams("page", pag + "").
                id(id).build().execute(new ZHYWCFragment.MyStringCallBack());
    }



    private void getMsg(String response) {
        wdgzywcs = new ArrayList<WDGZYWC>();
        try {
            /**
             * 数据格式：多个Json套嵌
             */
            JSONObject jsonObject = new JSONObject(response);
            // The data value is read as a string and parsed again; its recordList array gives one
            // row per element.
            String data = jsonObject.getString("data");
            JSONObject jsonObject1 = new JSONObject(data);
            JSONArray jsonArray = jsonObject1.getJSONArray("recordList");
            for (int j = 0 ;j<jsonArray.length();j++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                image = jsonObject2.getString("avatarUrl");
                name = jsonObject2.getString("contacts");
                String type = jsonObject2.getString("type");
                peonum = jsonObject2.getString("number");
                days = jsonObject2.getString("days");
                // Read as a long and stored as decimal text. A value that cannot be read as a
                // number raises JSONException.
                bgtime = jsonObject2.getLong("workStartTime")+"";
                phone = jsonObject2.getString("contactsPhone");
                dizhi = jsonObject2.getString("address");
                beizhu = jsonObject2.getString("remark");
                ddbianhao = jsonObject2.getString("orderNo");
                zftime = jsonObject2.getString("payTime");
                // The price is totalAmount minus fee, as text. For example, "150.5" and "10" give
                // "140.5", and 100 and 10 give "90.0".
                double zj = Double.parseDouble(jsonObject2.getString("totalAmount"));
                double fee = Double.valueOf(jsonObject2.getString("fee"));
                double z = zj-fee;
                jiage = z+"";
                jdtime = jsonObject2.getString("updateTime");
                // Type codes "1" to "8" are mapped to trade names for display; any other code
                // gives this row a null trade name.
                gongzuo = null;
                if (type.equals("1")){
                    gongzuo = "木工";
                }else if (type.equals("2")){
                    gongzuo = "钢筋工";
                }else if (type.equals("3")){
                    gongzuo = "内架子工";
                }else if (type.equals("4")){
                    gongzuo = "外架子工";
                }else if (type.equals("5")){
                    gongzuo = "泥工";
                }else if (type.equals("6")){
                    gongzuo = "水电工";
                }else if (type.equals("7")){
                    gongzuo = "电焊工";
                }else if (type.equals("8")){
                    gongzuo = "小工";
                }
                // No id list is kept here, so a tap can pass only what this row object holds.
                wdgzywcs.add(new WDGZYWC(image,name,phone,bgtime,dizhi,gongzuo,peonum
                        ,days,jiage,beizhu,jdtime,ddbianhao,zftime));
                }
            // Each refresh installs a new adapter over a new list, using the zfcg_bg drawable.
            // getMsg1 appends through this instance.
            wdgzywcAdapter = new WDGZYWCAdapter(wdgzywcs,getActivity(), R.drawable.zfcg_bg);
            xlv.setAdapter(wdgzywcAdapter);
            // The dialog is dismissed only on a successful parse; the catch below stops just the
            // refresh indicator.
            myDialog.dismiss();
            xlv.stopRefresh();
        } catch (JSONException e) {
            e.printStackTrace();
            xlv.stopRefresh();
        }
    }

    /**
     * Appends one page to the list and adapter that getMsg created. Until a page-1 response has
     * been handled, a load-more response is dropped and the load-more is stopped and stepped back.
     */
    private void getMsg1(String response) {
        if (wdgzywcAdapter == null) {
            // The guard keeps pag at 1 or above when no page-1 result has arrived yet.
            if (pag > 1) {
                pag--;
            }
            xlv.stopLoadMore();
            return;
        }
        try {
            /**
             * 数据格式：多个Json套嵌
             */
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            JSONObject jsonObject1 = new JSONObject(data);
            JSONArray jsonArray = jsonObject1.getJSONArray("recordList");
            for (int j = 0 ;j<jsonArray.length();j++){
                JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                image = jsonObject2.getString("avatarUrl");
                name = jsonObject2.getString("contacts");
                String type = jsonObject2.getString("type");
                peonum = jsonObject2.getString("number");
                days = jsonObject2.getString("days");
                bgtime = jsonObject2.getLong("workStartTime")+"";
                phone = jsonObject2.getString("contactsPhone");
                dizhi = jsonObject2.getString("address");
                beizhu = jsonObject2.getString("remark");
                ddbianhao = jsonObject2.getString("orderNo");
                zftime = jsonObject2.getString("payTime");
                double zj = Double.parseDouble(jsonObject2.getString("totalAmount"));
                double fee = Double.valueOf(jsonObject2.getString("fee"));
                double z = zj-fee;
                jiage = z+"";
                jdtime = jsonObject2.getString("updateTime");
                gongzuo = null;
                if (type.equals("1")){
                    gongzuo = "木工";
                }else if (type.equals("2")){
                    gongzuo = "钢筋工";
                }else if (type.equals("3")){
                    gongzuo = "内架子工";
                }else if (type.equals("4")){
                    gongzuo = "外架子工";
                }else if (type.equals("5")){
                    gongzuo = "泥工";
                }else if (type.equals("6")){
                    gongzuo = "水电工";
                }else if (type.equals("7")){
                    gongzuo = "电焊工";
                }else if (type.equals("8")){
                    gongzuo = "小工";
                }

                wdgzywcs.add(new WDGZYWC(image,name,phone,bgtime,dizhi,gongzuo,peonum
                        ,days,jiage,beizhu,jdtime,ddbianhao,zftime));
            }
            // Same list object the adapter was built with, now grown; notifying redraws the
            // appended rows.
            wdgzywcAdapter.setWdgzywcs(wdgzywcs);
            wdgzywcAdapter.notifyDataSetChanged();
            xlv.stopLoadMore();
        } catch (JSONException e) {
            e.printStackTrace();
            xlv.stopLoadMore();
        }
    }

    /**
     * Stamps the header time, resets pag and requests page 1 tagged 100.
     */
    @Override
    public void onRefresh() {
        onLoad();
        pag = 1;
        Request(1, 100);
    }

    /**
     * Raises pag before sending, so pag 2 becomes a request for page 3.
     */
    @Override
    public void onLoadMore() {
        pag++;
        Request(pag, 200);
    }
    /**
     * Sets the header time view to the current time in the pattern "yyyy-MM-dd-HH:mm:ss".
     */
    private void onLoad() {
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd-HH:mm:ss");
        String time = formatter.format(curDate);
        tv_time.setText(time);
    }
    /**
     * Refreshes on every resume while dl is true, hiding tv_no. Otherwise it shows tv_no without
     * requesting.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (dl){
            onRefresh();
            tv_no.setVisibility(View.GONE);
        }else {
            tv_no.setVisibility(View.VISIBLE);
        }
    }

    public class MyStringCallBack extends StringCallback {
        /**
         * On failure the list keeps its rows, the pull indicator is stopped, and a load-more
         * increment of pag is taken back.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            // id 100 comes only from onRefresh; any other id is treated as a load-more.
            if (id == 100) {
                xlv.stopRefresh();
            } else {
                if (pag > 1) {
                    pag--;
                }
                xlv.stopLoadMore();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            // Id 100 replaces the rows through getMsg; every other id appends through getMsg1.
            switch (id) {
                case 100:
                    getMsg(response);
                    break;
                default:
                    getMsg1(response);
                    break;
            }
        }
    }
}

/*
 * Shows orders from the getUnCompleteNoPay endpoint in a list that supports pull-to-refresh and
 * load-more, and opens DetailsActivity for a tapped row. Each resume or pull-down resets paging
 * and fetches page 1 with the saved token and user id, and reaching the end of the list fetches
 * the next page. Every response is parsed twice: Gson fills noPayBean, and org.json builds WDDD
 * rows. The request id sends page 1 to getMsg, which rebuilds the lists and adapter, and later
 * pages to getMsg1, which appends. dds and noPayRecords grow in step, so one index names the same
 * order in both, and the click handler reads from both.
 */
package com.tordanix.gongzuo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tordanix.BaseFragment;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.gongzuo.adapter.DDAdapter;
import com.tordanix.gongzuo.bean.NoPayBean;
import com.tordanix.gongzuo.entries.WDDD;
import com.tordanix.gongzuo.untils.NettyLog;
import com.tordanix.gongzuo.view.XListView;
import com.tordanix.newpack.DetailsActivity;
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

public class WZFFragment extends BaseFragment implements XListView.IXListViewListener {
    private XListView xlv;
    private TextView tv_time;
    /**
     * Scratch values for the parse loops, overwritten for every record, so after a page only the
     * last record's values remain here.
     */
    private String gongzuo, peonum, days, jiage, chefei, hours, beizhu, morderContent, mname, ddbianhao, fbtime, dizhi, bgtime, zj, paytime, mid;
    private DDAdapter ddAdapter;
    /**
     * Display rows for the adapter, index-aligned with noPayRecords.
     */
    private List<WDDD> dds;
    /**
     * Replaced by each response before parsing, so getMsg and getMsg1 copy records only from the
     * page just received.
     */
    private NoPayBean noPayBean;
    private List<NoPayBean.DataBean.RecordListBean> noPayRecords;
    private SharedPreferences preferences;
    private String token, userid;

    /**
     * Last page requested. onLoadMore raises it before sending and the failure paths lower it
     * again.
     */
    private int pag = 1;


    @Override
    public void init() {
        setFragmentView(R.layout.fragment_wzf);
        // Missing keys fall back to empty strings, which are then sent unchanged as the x-token
        // header and the userId parameter.
        preferences = getActivity().getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        token = preferences.getString("token", "");
        userid = preferences.getString("id", "");
        inntView();

    }


    private void inntView() {
        xlv = (XListView) find(R.id.xlv);
        xlv.setPullLoadEnable(true);
        xlv.setPullRefreshEnable(true);

        // Pull-down calls onRefresh and reaching the end calls onLoadMore on this fragment.
        xlv.setXListViewListener(this);
        // The time label is looked up through the list view, and onLoad writes into it.
        tv_time = (TextView) xlv.findViewById(R.id.xlistview_header_time);

        xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NettyLog.e("WZFFragment-----xlv点击了--");
                // Row indexes are position minus one, so position 1 opens the first record, dds
                // index 0.
                Intent intent = new Intent(getActivity(), DetailsActivity.class);

                noPayRecords.get(position - 1).getId();
                noPayRecords.get(position - 1).getTotalAmount();
                noPayRecords.get(position - 1).getOrderNo();
                noPayRecords.get(position - 1).getOrderContent();


                // Display fields come from the org.json rows in dds. Ids, amounts and names come
                // from the Gson records at the same index.
                intent.putExtra("gongzuo", dds.get(position - 1).getGongzuo());
                intent.putExtra("peonum", dds.get(position - 1).getPeonum());
                intent.putExtra("days", dds.get(position - 1).getDays());
                intent.putExtra("bgtime", dds.get(position - 1).getBgtime());
                intent.putExtra("jiage", dds.get(position - 1).getJiage());
                intent.putExtra("chefei", dds.get(position - 1).getChefei());
                intent.putExtra("beizhu", dds.get(position - 1).getBeizhu());
                // Values prefixed with "" become strings, and a null field arrives as "null". They
                // come from noPayRecords, which keeps the records of every page shown, row by row.
                intent.putExtra("ddbianhao", "" + noPayRecords.get(position - 1).getOrderNo());
                intent.putExtra("fbtime", dds.get(position - 1).getFbtime());
                intent.putExtra("dizhi", dds.get(position - 1).getDizhi());
                intent.putExtra("zj", "" + noPayRecords.get(position - 1).getTotalAmount());
                intent.putExtra("payTime", dds.get(position - 1).getPayTime());

                intent.putExtra("orderContent", "" + noPayRecords.get(position - 1).getOrderContent());
                intent.putExtra("name", "" + noPayRecords.get(position - 1).getName());
                intent.putExtra("id", "" + noPayRecords.get(position - 1).getId());
                startActivity(intent);
                NettyLog.e("WZFFragment------setOnItemClickListener-11111---订单详情--" + noPayRecords.get(position - 1).getOrderContent());
                NettyLog.e("WZFFragment------setOnItemClickListener-11111--总金额---" + noPayRecords.get(position - 1).getTotalAmount() + "--订单编号---" + noPayRecords.get(position - 1).getOrderNo() + "--id---" + noPayRecords.get(position - 1).getId());
            }
        });



    }


    /**
     * 网络请求
     */
    private void Request(int pag, int id) {
        // The id is handed back to MyStringCallBack, which tells page 1 (100) from later pages
        // (200).
        OkHttpUtils.get().url(MyApplication.net + "/api/order/getUnCompleteNoPay").addHeader("x-token", token)
                .addParams("page", "" + pag).addParams("userId", userid).id(id).build().execute(new MyStringCallBack());


    }


    /**
     * 获取返回数据
     */
    private void getMsg(String response) {
        // Fresh lists mean a page-1 response replaces all rows loaded before, including pages
        // added by load-more.
        dds = new ArrayList<>();
        noPayRecords = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // data is read as text and parsed again as an object before its recordList array is
            // taken.
            String data = jsonObject.getString("data");
            JSONObject mObject = new JSONObject(data);
            JSONArray recordList = mObject.getJSONArray("recordList");
            for (int j = 0; j < recordList.length(); j++) {
                JSONObject mJsonObject = recordList.getJSONObject(j);
                // Type codes "1" to "8" map to trade names. gongzuo is reset for each record, so any
                // other code gives this row a null trade name.
                String type = mJsonObject.getString("type");
                gongzuo = null;
                if (type.equals("1")){
                    gongzuo="木工";
                }else if (type.equals("2")){
                    gongzuo="钢筋工";
                }else if (type.equals("3")){
                    gongzuo="内架子工";
                }else if (type.equals("4")){
                    gongzuo="外架子工";
                }else if (type.equals("5")){
                    gongzuo="泥工";
                }else if (type.equals("6")){
                    gongzuo="水电工";
                }
                else if (type.equals("7")){
                    gongzuo="电焊工";
                }
                else if (type.equals("8")){
                    gongzuo="小工";
                }
                // getString and getLong throw on a missing key or a wrong type. One bad record
                // aborts the whole page, and the refresh is then stopped.
                peonum = mJsonObject.getString("number");
                days = mJsonObject.getString("days");
                jiage = mJsonObject.getString("unitPrice");
                mid = mJsonObject.getString("id");
                chefei = mJsonObject.getString("fare");
                hours = mJsonObject.getString("whenLong");
                beizhu = mJsonObject.getString("remark");
                morderContent = mJsonObject.getString("orderContent");

                mname = mJsonObject.getString("name");
                ddbianhao = mJsonObject.getString("orderNo");
                fbtime = mJsonObject.getString("createTime");
                dizhi = mJsonObject.getString("address");
                // workStartTime is read as a number and kept as its digits, so 1500000000000
                // becomes "1500000000000".
                bgtime = mJsonObject.getLong("workStartTime") + "";
                zj = mJsonObject.getString("totalAmount");
                paytime = mJsonObject.getString("payTime");

                dds.add(new WDDD(gongzuo, peonum, days, jiage, chefei, beizhu, ddbianhao, fbtime, dizhi, bgtime, zj, paytime));
                // Pairs the org.json record j with Gson record j. Both parses read the same
                // recordList in order, which keeps the two lists aligned.
                noPayRecords.add(noPayBean.getData().getRecordList().get(j));


            }
            // A new adapter is built for each first page, so the list shows only the rows just
            // parsed.
            ddAdapter = new DDAdapter(dds, getActivity(), R.drawable.wzf_bg);
            xlv.setAdapter(ddAdapter);
            xlv.stopRefresh();

        } catch (JSONException e) {
            e.printStackTrace();
            xlv.stopRefresh();
        }
    }

    /**
     * 获取返回数据
     */
    private void getMsg1(String response) {

        // Appends to dds and reuses ddAdapter. Until a first-page load has finished, a later page
        // is dropped and the load-more is stopped and stepped back.
        if (ddAdapter == null) {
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
                // Like in getMsg, a missing or non-string type throws and ends the whole page.
                String type = mJsonObject.getString("type");
                // As in getMsg, an unknown type code leaves the trade name null.
                String gongzuo =null;
                if (type.equals("1")){
                    gongzuo="木工";
                }else if (type.equals("2")){
                    gongzuo="钢筋工";
                }else if (type.equals("3")){
                    gongzuo="内架子工";
                }else if (type.equals("4")){
                    gongzuo="外架子工";
                }else if (type.equals("5")){
                    gongzuo="泥工";
                }else if (type.equals("6")){
                    gongzuo="水电工";
                }
                else if (type.equals("7")){
                    gongzuo="电焊工";
                }
                else if (type.equals("8")){
                    gongzuo="小工";
                }
                // Unlike getMsg, whenLong, orderContent and name are not read here, so their
                // absence does not fail a load-more page.
                peonum = mJsonObject.getString("number");
                days = mJsonObject.getString("days");
                jiage = mJsonObject.getString("unitPrice");
                mid = mJsonObject.getString("id");
                chefei = mJsonObject.getString("fare");
                beizhu = mJsonObject.getString("remark");

                ddbianhao = mJsonObject.getString("orderNo");
                fbtime = mJsonObject.getString("createTime");
                dizhi = mJsonObject.getString("address");
                bgtime = mJsonObject.getLong("workStartTime") + "";
                zj = mJsonObject.getString("totalAmount");
                paytime = mJsonObject.getString("payTime");
                dds.add(new WDDD(gongzuo, peonum, days, jiage, chefei, beizhu, ddbianhao, fbtime, dizhi, bgtime, zj, paytime));
                noPayRecords.add(noPayBean.getData().getRecordList().get(j));


            }
            // dds already holds the appended rows. Handing it back and notifying redraws the list
            // with the new page at the end.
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
        // The header label is stamped when the refresh starts, before any response arrives.
        onLoad();
        // 刷新后从第一页重新分页
        pag = 1;
        // Id 100 marks the request as page 1, so its response replaces the list.
        Request(1, 100);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from DetailsActivity, reloads page 1 and drops the
        // pages added by load-more.
        onRefresh();

    }

    @Override
    public void onLoadMore() {
        // The page counter advances before the request and is rolled back if the request fails.
        pag++;
        // Any id other than 100 is treated as a later page.
        Request(pag, 200);
    }

    private void onLoad() {
// 获取系统时间
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        String time = formatter.format(curDate);

        tv_time.setText(time);
    }


    public class MyStringCallBack extends StringCallback {

        /**
         * On failure the refresh or load-more is stopped, and a failed load-more steps pag back.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            // Only id 100 counts as the first-page request. Every other id is handled as a failed
            // load-more.
            if (id == 100) {
                xlv.stopRefresh();
            } else {
                pag--;
                xlv.stopLoadMore();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            NettyLog.e("WZFFragment----/api/order/getUnCompleteNoPay----" + response);
            Gson gson = new Gson();
            // noPayBean has to be set before dispatch, because getMsg and getMsg1 copy records out
            // of it by index.
            noPayBean = gson.fromJson(response, NoPayBean.class);

            if (id == 100) {//第一页请求
                getMsg(response);
            } else {//后续页面请求
                getMsg1(response);
            }

        }
    }

}

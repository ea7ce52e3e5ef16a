/*
 * Shows the current user's orders from the getUnCompleteNoPay endpoint in a pull-to-refresh
 * XListView, and opens ZHWZFDDXQActivity with a tapped row's details. init reads the token, user
 * id and dl flag from the "dlcg" preferences before building the views. onResume then starts a
 * page-1 request when dl is true. Request tags each call with id 100 for a refresh or 200 for a
 * load-more, and MyStringCallBack routes on that id: 100 rebuilds the lists and adapter in getMsg,
 * and any other id appends a page in getMsg1. The field pag tracks the last page requested and is
 * stepped back when a load-more fails or is dropped.
 */
package com.tordanix.gongzuo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tordanix.BaseFragment;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.gongzuo.activity.ZHWZFDDXQActivity;
import com.tordanix.gongzuo.adapter.WDGZWZFAdapter;
import com.tordanix.gongzuo.bean.DetailsBean;
import com.tordanix.gongzuo.entries.WDGZWZF;
import com.tordanix.gongzuo.untils.NettyLog;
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

/**
 * Implements IXListViewListener so the list's pull-down and pull-up gestures call onRefresh and
 * onLoadMore on this fragment.
 */
public class ZHWZFFragment extends BaseFragment implements XListView.IXListViewListener{
    private XListView xlv;
    private TextView tv_time,tv_no;
    private WDGZWZFAdapter wdgzwzfAdapter;
    private List<WDGZWZF> wdgzwzfs;
    /**
     * Last page number requested. onRefresh resets it to 1 and onLoadMore raises it before
     * sending, so it already names the page in flight.
     */
    private int pag =1;
    private FragmentActivity activity;
    /**
     * Per-row scratch values written while getMsg or getMsg1 parses each record. After a parse
     * they hold only the last record's values.
     */
    private  String image;
    private String userid;
    private SharedPreferences preferences;
    private String token;
    /**
     * Read once in init. onResume only requests data while this is true.
     */
    private Boolean dl;
    private String mid;
    /**
     * Parallel to wdgzwzfs: entry i is the order id for row i, and the item click reads it by the
     * same index.
     */
    private List<String> mids;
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
    private String vipstyle;
    private String jdtime;
    private String vippice;
    @Override
    public void init() {
         setFragmentView(R.layout.fragment_zhwzf);
        // Missing keys fall back to "" for token and id and to false for dl. The token goes out as
        // the x-token header and the id as acceptUser.
        preferences = getActivity().getSharedPreferences("dlcg", Activity.MODE_PRIVATE);
        token = preferences.getString("token","");
        userid = preferences.getString("id","");
        dl = preferences.getBoolean("dlcg",false);
        inntView();
        NettyLog.e("ZHWZFFragment-----执行了-----");
    }

    private void inntView() {
        xlv = (XListView) find(R.id.xlv);
        // Both pull directions are on, with this fragment as the listener, so gestures reach
        // onRefresh and onLoadMore.
        xlv.setPullLoadEnable(true);
        xlv.setPullRefreshEnable(true);
        xlv.setXListViewListener(this);
        tv_no = (TextView) find(R.id.tv_no);
        // Looked up inside xlv rather than in the fragment layout. onLoad writes the refresh time
        // into it.
        tv_time = (TextView) xlv.findViewById(R.id.xlistview_header_time);
        xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NettyLog.e("ZHWZFFragment-----xlv点击了--");
                Intent intent = new Intent(getActivity(), ZHWZFDDXQActivity.class);
                // Positions are shifted by one: position 1 opens row 0 of wdgzwzfs and mids, so
                // position 0 maps to no row.
                intent.putExtra("image",wdgzwzfs.get(position-1).getImage());
                // The order id comes from the parallel mids list, not from the row object.
                intent.putExtra("id",mids.get(position-1));
                intent.putExtra("name",wdgzwzfs.get(position-1).getName());
                intent.putExtra("phone",wdgzwzfs.get(position-1).getPhone());
                intent.putExtra("bgtime",wdgzwzfs.get(position-1).getBegintime());
                intent.putExtra("dizhi",wdgzwzfs.get(position-1).getDizhi());
                intent.putExtra("gongzuo",wdgzwzfs.get(position-1).getGongzuo());
                intent.putExtra("peonum",wdgzwzfs.get(position-1).getPeonum());
                intent.putExtra("days",wdgzwzfs.get(position-1).getDays());
                intent.putExtra("jiage",wdgzwzfs.get(position-1).getJiage());
                intent.putExtra("beizhu",wdgzwzfs.get(position-1).getDdbeizhu());
                intent.putExtra("jdtime",wdgzwzfs.get(position-1).getJiedantime());
                intent.putExtra("zftime",wdgzwzfs.get(position-1).getPaytime());
                intent.putExtra("ddbh",wdgzwzfs.get(position-1).getDdbianhao());
                startActivity(intent);
            }
        });
    }

    private void Request(int pag, int id) {
        // GET with page and acceptUser. The id given here comes back unchanged to
        // MyStringCallBack, which uses it to choose between replacing and appending.
        OkHttpUtils.get().url(MyApplication.net + "/api/order/getUnCompleteNoPay").addHeader("x-token", token).
                addParams("page", pag + "").addParams("acceptUser",userid).
                id(id).build().execute(new ZHWZFFragment.MyStringCallBack());
    }

    /**
     * Appends one page to the list and adapter that getMsg created. Until a page-1 response has
     * been parsed, a load-more response is dropped and the load-more is stopped and stepped back.
     */
    private void getMsg1(String response) {
        if (wdgzwzfAdapter == null) {
            xlv.stopLoadMore();
            pag--;
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // data arrives as a string, is parsed again into an object, and its recordList array
            // supplies one row per element.
            String data = jsonObject.getString("data");
            JSONObject jsonObject1 = new JSONObject(data);
            JSONArray jsonArray = jsonObject1.getJSONArray("recordList");
            for (int j = 0 ;j<jsonArray.length();j++){
                JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                image = jsonObject2.getString("avatarUrl");
                mid = jsonObject2.getString("id");
                name = jsonObject2.getString("contacts");
                String type = jsonObject2.getString("type");
                peonum = jsonObject2.getString("number");
                days = jsonObject2.getString("days");
                // Read as a long and turned into its decimal text. A value that cannot be read as
                // a number raises JSONException.
                bgtime = jsonObject2.getLong("workStartTime")+"";
                phone = jsonObject2.getString("contactsPhone");
                dizhi = jsonObject2.getString("address");
                beizhu = jsonObject2.getString("remark");
                ddbianhao = jsonObject2.getString("orderNo");
                zftime = jsonObject2.getString("payTime");
                // The shown price is totalAmount minus fee, as text. For example, totalAmount
                // "150.5" and fee "10" give 140.5, stored as "140.5", while 100 and 10 give
                // "90.0".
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
                // Appends to the same list object the adapter already holds, so the setWdgzwzf and
                // notify calls below show the new rows.
                wdgzwzfs.add(new WDGZWZF(image,name,phone,bgtime,dizhi,gongzuo,peonum
                        ,days,jiage,beizhu,jdtime,ddbianhao,zftime));
                mids.add(mid);
            }
            wdgzwzfAdapter.setWdgzwzf(wdgzwzfs);
            wdgzwzfAdapter.notifyDataSetChanged();
            xlv.stopLoadMore();
        } catch (JSONException e) {
            e.printStackTrace();
            xlv.stopLoadMore();
        }

    }

    /**
     * Handles a page-1 response: it replaces wdgzwzfs and mids with fresh lists, fills them from
     * recordList, and installs a new adapter on xlv.
     */
    private void getMsg(String response) {
        NettyLog.e("获取数据是---------"+response);
        Gson gson = new Gson();
        // The same response is also parsed by Gson into DetailsBean. Only totalAmount is taken
        // from the bean, below.
        DetailsBean detailsBean = gson.fromJson(response, DetailsBean.class);
        // New lists on every refresh, so rows from earlier pages are dropped rather than merged.
        wdgzwzfs = new ArrayList<WDGZWZF>();
        mids = new ArrayList<String>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            JSONObject jsonObject1 = new JSONObject(data);
            JSONArray jsonArray = jsonObject1.getJSONArray("recordList");
            for (int j = 0 ;j<jsonArray.length();j++){
                JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                mid = jsonObject2.getString("id");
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
                List<DetailsBean.DataBean.RecordListBean> recordList = detailsBean.getData().getRecordList();
                // Indexes the Gson record list with the JSON loop's j, which relies on both parses
                // of the same response keeping recordList in the same order.
                double zj = recordList.get(j).getTotalAmount();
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
                wdgzwzfs.add(new WDGZWZF(image,name,phone,bgtime,dizhi,gongzuo,peonum
                        ,days,jiage,beizhu,jdtime,ddbianhao,zftime));
                mids.add(mid);
            }
            // A new adapter is built on each refresh with the wzf_bg drawable. getMsg1 later
            // appends through this instance.
            wdgzwzfAdapter = new WDGZWZFAdapter(wdgzwzfs,getActivity(), R.drawable.wzf_bg);
            xlv.setAdapter(wdgzwzfAdapter);
            xlv.stopRefresh();
        } catch (JSONException e) {
            e.printStackTrace();
            xlv.stopRefresh();
        }
    }

    /**
     * Stamps the header time, resets pag to 1 and requests page 1 tagged 100.
     */
    @Override
    public void onRefresh() {
        onLoad();
        pag = 1;
        Request(1, 100);
    }

    /**
     * Raises pag first, so with pag at 2 this asks for page 3. A failed or dropped load-more takes
     * pag back to 2.
     */
    @Override
    public void onLoadMore() {
        pag++;
        Request(pag, 200);
    }

    /**
     * Reloads page 1 on each resume while dl is true. Otherwise it only shows tv_no and sends no
     * request.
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

    /**
     * Writes the current time, in the pattern "yyyy-MM-dd-HH:mm:ss", into the list header's time
     * view.
     */
    private void onLoad() {
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd-HH:mm:ss");
        String time = formatter.format(curDate);
        tv_time.setText(time);
    }


    /**
     * Receives both refresh and load-more results; the int id set in Request tells them apart.
     */
    public class MyStringCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            NettyLog.e("ZHWZFFragment---onResponse---失败le-----");
            // id 100 is a refresh, so only its indicator stops. Any other id undoes the pag
            // increment from onLoadMore, which is not guarded against falling below 1.
            if (id == 100) {
                xlv.stopRefresh();
            } else {
                xlv.stopLoadMore();
                pag--;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            NettyLog.e("ZHWZFFragment---onResponse----执行了-----");
            // Routes on the id from Request: 100 goes to getMsg to replace the rows, and anything
            // else goes to getMsg1 to append.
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

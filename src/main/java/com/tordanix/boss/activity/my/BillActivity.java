/*
 * Shows a paged bill list fetched by POST from HttpUtil.moneyList into an XRecyclerView, above
 * which sits a ListView of twenty placeholder rows that each open BillDetailsActivity. initData
 * records the current year and month, wires both lists and requests page 1. Pull-to-refresh resets
 * currentPage to 1 and clears dataList before fetching again, while load-more requests currentPage
 * as it stands. refreshData appends each non-empty page and advances currentPage, so currentPage
 * and dataList are the state every request relies on. A reply with code 409 signs the user out,
 * and tapping the time label opens a date picker whose choice is passed on to
 * ChooseTimeBillListActivity.
 */
package com.tordanix.boss.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.obritor.library.utils.SelectHelperUtils;
import com.obritor.library.utils.SelectHelperUtilsBefore;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.adapter.BillAdapter;
import com.tordanix.boss.adapter.BillListNewAdapter;
import com.tordanix.boss.bean.BillListBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BillActivity extends BaseActivity {
    private ListView mlv_person; //listview控件
    private ImageView mim_return; //返回按钮
    private List<String> name; //listview的外层数据
    private BillAdapter billAdapter;//BillListView的数据适配器
    /**
     * Class.toString() prefixes the name with "class ", so log lines carry that text plus the full
     * class name.
     */
    private String TAG = getClass().toString();
    private XRecyclerView xRecyclerView; //账单列表的recyclerview
    private BillListNewAdapter billListAdapter;
    /**
     * Passed to BillListNewAdapter at construction; every change made to it here is followed by
     * notifyDataSetChanged.
     */
    private List<BillListBean.DataBean.LstBean> dataList = new ArrayList<>(); //账单列表的数据
    /**
     * One-based number of the next page to request; it only grows after a page that returned rows.
     */
    private int currentPage = 1; //起始页
    private int pagesize = 15; //每页展示数量
    private boolean isRefresh = false;
    private RelativeLayout rlEmpty;
    private TextView tvBillTime; //点击选择账单展示的时间
    private int currentYear;
    /**
     * Held as 1 to 12, not Calendar's 0-based month.
     */
    private int currentMonth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        Log.e(TAG, "执行了-----------------");
        deleteTitle();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        mlv_person = $(R.id.lv_person);
        mim_return = $(R.id.im_return);
        xRecyclerView = findViewById(R.id.rv_bill);
        tvBillTime = findViewById(R.id.tv_time);
        rlEmpty = findViewById(R.id.rl_empty);
        // Both listeners go to onClick below, which tells the two views apart by id.
        mim_return.setOnClickListener(this);
        tvBillTime.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        //初始化当前年份与月份
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March reads as 2 and is stored as 3.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        Log.e(TAG, "initData:账单中打印的月份 " + currentMonth);
        name = new ArrayList<>();
        // Twenty fixed rows; their text is not tied to any bill data.
        for (int i = 0; i < 20; i++) {
            name.add("哈哈哈哈哈" + i);
        }
        billAdapter = new BillAdapter(this, name);
        mlv_person.setAdapter(billAdapter);
        mlv_person.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, "bill--listview点击了-----------------条目-----" + position);
                ActivityUtils.setActivity(BillActivity.this, BillDetailsActivity.class);
                Constant.initNUm = 2;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        billListAdapter = new BillListNewAdapter(dataList, this);
        // The adapter gets the year and month once, at setup; nothing here updates them later.
        billListAdapter.setCurrentTime(currentYear, currentMonth);
        xRecyclerView.setAdapter(billListAdapter);
        // First load; currentPage is still 1 here, so this fills an empty list.
        getBillList(currentPage, pagesize);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                // Clearing before the request keeps page 1 from being appended after the old rows,
                // since refreshData only ever appends.
                dataList.clear();
                billListAdapter.notifyDataSetChanged();
                getBillList(currentPage, pagesize);
            }

            @Override
            public void onLoadMore() {
                // No increment here: refreshData already advanced currentPage after the last
                // non-empty page, e.g. after pages 1 and 2 arrive it is 3.
                getBillList(currentPage, pagesize);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_return:
                Log.e(TAG, "im_return点击了-----------------");
                finish();
                break;
            case R.id.tv_time://选择账单时间
                showChooseBillListTime();
                break;
        }
    }

    /**
     * The parameters shadow the fields of the same names, so the request uses whatever the caller
     * passes.
     */
    private void getBillList(int currentPage, int pagesize) {
        Map<String, String> params = new HashMap<>();
        // With nothing stored under "alc", the value sent is just ".4".
        params.put("alc", SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4");
        params.put("page", currentPage + "");
        params.put("pagesize", pagesize + "");
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils.post()
                .url(HttpUtil.moneyList)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        Toast.makeText(BillActivity.this, "出错了", Toast.LENGTH_SHORT).show();
                        xRecyclerView.loadMoreComplete();
                        xRecyclerView.refreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject resultObject = new JSONObject(response);
                            // getInt and getString throw JSONException when a key is missing,
                            // which lands in the catch below.
                            int code = resultObject.getInt("code");
                            String message = resultObject.getString("message");
                            // Only code 0 (data) and 409 (sign out) are acted on; any other code
                            // leaves the list as it is and stops the loading indicators.
                            switch (code) {
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(BillActivity.this);
                                    break;
                                case 0:
                                    Gson gson = new Gson();
                                    // The same response string is parsed a second time, now with
                                    // Gson, into the typed bean.
                                    BillListBean billListBean = gson.fromJson(response, BillListBean.class);
                                    List<BillListBean.DataBean.LstBean> lst = billListBean.getData().getLst();
                                    refreshData(lst);
                                    break;
                                default:
                                    xRecyclerView.loadMoreComplete();
                                    xRecyclerView.refreshComplete();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(BillActivity.this, "出错了", Toast.LENGTH_SHORT).show();
                            xRecyclerView.loadMoreComplete();
                            xRecyclerView.refreshComplete();
                        }
                    }
                });
    }

    /**
     * An empty first page shows the empty view, while an empty later page keeps the rows already
     * shown and hides it; in both cases a toast reports there is no more.
     */
    private void refreshData(List<BillListBean.DataBean.LstBean> data) {
        if (data.size() == 0) {
            if (currentPage == 1) {
                rlEmpty.setVisibility(View.VISIBLE);
            } else {
                rlEmpty.setVisibility(View.INVISIBLE);
            }
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
            // Reusing one Toast replaces its text instead of queueing a fresh toast on every empty
            // load.
            if (toast != null) {
                toast.setText("没有更多了哦~");
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            } else {
                toast = Toast.makeText(getApplicationContext(), "没有更多了哦~", Toast.LENGTH_SHORT);
                toast.show();
            }

        } else {
            rlEmpty.setVisibility(View.INVISIBLE);
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
            dataList.addAll(data);
            billListAdapter.notifyDataSetChanged();
            // Example: page 1 returning 15 rows makes currentPage 2, which the next load-more
            // requests.
            currentPage++;
        }
    }

    /**
     * Static, so it is shared by every instance of this activity; it is built from the application
     * context.
     */
    private static Toast toast;

    //选择账单的时间
    private void showChooseBillListTime() {
        // The picker opens on the date from endCalendar(), and the date the user picks is
        // formatted by getStringTime and sent as the "time" extra.
        SelectHelperUtilsBefore.selectTimePickerView(this, "选择时间", 1024, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                LogUtils.e(TAG, "-----选择账单时间-------" + SelectHelperUtils.getStringTime(date));
                String time = SelectHelperUtils.getStringTime(date);
                Intent intent = new Intent(BillActivity.this, ChooseTimeBillListActivity.class);
                intent.putExtra("time", time);
                startActivity(intent);
            }
        }).setDate(SelectHelperUtilsBefore.endCalendar());

    }

    /**
     * Keeps only rows whose create_time falls in currentYear and currentMonth and replaces
     * dataList with them rather than appending; a row from month 3 is kept when currentMonth is 3,
     * but the same month of another year is dropped.
     */
    private void refreshData2(List<BillListBean.DataBean.LstBean> data) {
        xRecyclerView.refreshComplete();
        // A create_time that does not begin in this pattern makes parse throw ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Log.e(TAG, "refreshData:刷新数据： " + data);
        if (data.size() != 0) {
            List<BillListBean.DataBean.LstBean> accountDatas = new ArrayList<>(); //可以用来展示的数据

            for (BillListBean.DataBean.LstBean lstBean : data) {
                String create_time = lstBean.getCreate_time();
                try {
                    Date date = simpleDateFormat.parse(create_time);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    if (year == currentYear && month == currentMonth) {
                        //展示
                        accountDatas.add(lstBean);
                    } else {
                        //不展示
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    // The scan stops at the first row that fails to parse, keeping the matches
                    // found before it.
                    break;
                }
            }
            if (accountDatas.size() == 0) {
                Toast.makeText(this, "该日期下暂无账单数据~", Toast.LENGTH_SHORT).show();
                rlEmpty.setVisibility(View.VISIBLE);
                // With no matching rows the list itself is hidden, not just emptied.
                xRecyclerView.setVisibility(View.INVISIBLE);
            } else {
                rlEmpty.setVisibility(View.INVISIBLE);
                xRecyclerView.setVisibility(View.VISIBLE);
                dataList.clear();
                dataList.addAll(accountDatas);
                // currentPage still advances even though dataList was replaced, not extended.
                currentPage++;
                billListAdapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(this, "该日期下暂无账单数据~", Toast.LENGTH_SHORT).show();
            rlEmpty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Appends a page and advances currentPage only when rows came back; it stops the load-more
     * indicator but not the refresh one.
     */
    private void loadMoreData(List<BillListBean.DataBean.LstBean> data) {
        Log.e(TAG, "refreshData:加载更多数据： " + data);
        xRecyclerView.loadMoreComplete();
        if (data.size() > 0) {
            //有数据
            dataList.addAll(data);
            billListAdapter.notifyDataSetChanged();
            currentPage++;
        } else {
            //没有数据
            ToastUtils.showShort(BillActivity.this, "没有更多数据了~");
        }
    }


    /**
     * Filters the rows already in dataList by the same year and month test and returns a new list,
     * leaving dataList untouched.
     */
    private List<BillListBean.DataBean.LstBean> getCurrentMonthDataFromCurrentYear() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<BillListBean.DataBean.LstBean> accountDatas = new ArrayList<>(); //可以用来展示的数据
        for (BillListBean.DataBean.LstBean lstBean : dataList) {
            String create_time = lstBean.getCreate_time();
            try {
                Date date = simpleDateFormat.parse(create_time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                if (year == currentYear && month == currentMonth) {
                    //展示
                    accountDatas.add(lstBean);
                } else {
                    //不展示
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // As in refreshData2, one unparsable create_time ends the scan, so later rows are
                // never checked.
                break;
            }
        }
        return accountDatas;
    }
}

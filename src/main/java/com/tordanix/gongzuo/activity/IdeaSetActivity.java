/*
 * Shows the user's submitted feedback in a pull-to-refresh list and opens a detail screen for a
 * tapped item. onCreate builds the views and wires the list, then loads page 1 through
 * getIdeaMeasage, which also reads the saved token into tokens. Later pulls ask for the next page
 * through getMoreIdeaMeassage, which reuses that token. Both requests post to the same query
 * endpoint, parse the reply into IdeaBean with Gson and append its records to recordList, the list
 * the adapter shares, before notifying the adapter. Refresh and load-more stay disabled until the
 * first reply, error or parse failure turns refresh back on.
 */
package com.tordanix.gongzuo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.gongzuo.adapter.IdeaListViewAdapter;
import com.tordanix.gongzuo.bean.IdeaBean;
import com.tordanix.gongzuo.untils.NettyLog;
import com.tordanix.gongzuo.untils.RefreshableListView;
import com.tordanix.gongzuo.untils.SysUtils;
import com.tordanix.utils.Tostutils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class IdeaSetActivity extends Activity {

    private TextView mtv_back;
    private ListView mListView;
    private String tokens;

    private IdeaBean mIdeaBean = new IdeaBean();
    /**
     * Backing list handed to the adapter in initListView. Responses only append to it and nothing
     * here removes entries, so new rows appear after notifyDataSetChanged.
     */
    private List<IdeaBean.DataBean.RecordListBean> recordList = new ArrayList<>();
    private String ideaMessage = "";



    private RefreshableListView listview;
    private IdeaListViewAdapter adapter;

    /**
     * Last page counted as loaded. It starts at 1 because getIdeaMeasage fetches page 1;
     * getMoreIdeaMeassage asks for page + 1 and advances this only after a successful, non-empty
     * reply.
     */
    private int page = 1;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysUtils.isLogined(this);
        setContentView(R.layout.activity_idea_set);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // initListView must run before initData: initData registers a click listener on listview
        // and its callbacks use adapter, and both are created in initListView.
        initView();
        initListView();
        initData();

        // Registered after the listener set in initData on the same list. position - 1 maps the
        // tapped row to recordList, so row 1 opens recordList[0]; that record's content goes to
        // BackText2Activity as ideaMessage.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NettyLog.e("意见反馈条目被点击了----------------");
                Intent intent = new Intent(IdeaSetActivity.this,BackText2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ideaMessage",recordList.get(position - 1).getContent());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    //配置下拉加载listview 上拉加载更多的样式。
    private void initListView(){
        listview = (RefreshableListView) findViewById(R.id.list);       //初始化
        adapter = new IdeaListViewAdapter(this, recordList);
        listview.setAdapter(adapter);
        listview.setEnables(false,false);    //刷新与载入，在有数据载入完成之前置为false
        listview.setOnRefreshListener(new RefreshableListView.OnRefreshListener(){

            @Override
            public void onRefreshing() {
                listview.setEnables(false,false);
                // 下拉刷新时也不允许载入
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // refreshHandler was built on the activity's thread, so the page request
                        // starts there after the 200 ms pause rather than on this worker thread.
                        refreshHandler.sendEmptyMessage(0);
                    }
                }).start();
            }

            @Override
            public void onLoading() {
                // Unlike onRefreshing, loading is not switched off first, and after the pause the
                // request is started directly from the worker thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        getMoreIdeaMeassage();
                    }
                }).start();
            }
        });
    }


    /**
     * Handler() binds to the looper of the thread that constructs the activity. Only what == 0 is
     * handled, and it fetches the next page.
     */
    private Handler refreshHandler
            = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getMoreIdeaMeassage();
                    break;
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
    }

    //获得年月日的方法
    public String getTime1() {
        // 返回毫秒为单位
        long time = System.currentTimeMillis();
        //转换为实际时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Formats the current moment in the default time zone as a four-digit year, month and day
        // joined by hyphens; the result is logged and returned.
        Date d1 = new Date(time);
        String t1 = format.format(d1);
        Log.e("msg", t1);
        return t1;
    }

    /**
     * Sets up back navigation, starts the first-page request and registers a click listener. This
     * listener passes the adapter item at the raw position, without the offset used in onCreate.
     */
    private void initData() {

        mtv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NettyLog.e("IdeaSetActivity---------返回点击了-------mtv_back");
                finish();
            }
        });
        // Also fills tokens, which later page requests reuse.
        getIdeaMeasage();


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(IdeaSetActivity.this,BackText2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ideaMessage",(String) adapter.getList().get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        mtv_back = (TextView) findViewById(R.id.tv_back);
        // Looks up the same view id as initListView, typed as a plain ListView.
        mListView = (ListView) findViewById(R.id.list);

    }

    /**
     * Depends on getIdeaMeasage having filled tokens. With page = 1 it sends "2"; if that reply
     * succeeds with 5 records, page becomes 2 and the next call sends "3". An empty or
     * unsuccessful reply leaves page unchanged, so the same page is requested again.
     */
    private void getMoreIdeaMeassage() {
        // Logs only whether a token is present, masking its value.
        NettyLog.e("tokens--------------" + (tokens == null || tokens.isEmpty() ? "" : "***"));
        SharedPreferences preferences2 = getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        preferences2.getString("token","");
        preferences2.getString("id","");
        OkHttpUtils.post()
                .url("https://api.dev.feedback-service.example/api/feedback/query")
                .addHeader("x-token" , tokens)
                .addParams("page",String.valueOf(page + 1))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                NettyLog.e("查询请求失败");
                // Ends the refresh animation and turns refresh back on, as a successful reply does.
                listview.onRefreshComplete();
                listview.setEnables(true,false);
                Tostutils.showShort(IdeaSetActivity.this,"请求失败");

            }

            @Override
            public void onResponse(String response, int id) {
                NettyLog.e("查询请求成功-------" + response);
                try{
                    Gson gson = new Gson();
                    mIdeaBean = gson.fromJson(response,IdeaBean.class);
                    NettyLog.e("查询请求成功-------成功了"+response);
                    // page advances only on a successful, non-empty page, but the records are
                    // appended below whatever isSuccess returns. A reply without data or a record
                    // list throws here into the catch, which skips onRefreshComplete and
                    // setEnables.
                    if (mIdeaBean.isSuccess() && mIdeaBean.getData().getRecordList().size() > 0){
                        page++;
                    }
                    listview.onRefreshComplete();
                    listview.setEnables(true,false);
                    recordList.addAll(mIdeaBean.getData().getRecordList());
                    adapter.notifyDataSetChanged();

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the first page and stores the saved token in tokens for later pages. page stays 1, so
     * the first pull asks for page 2.
     */
    private void getIdeaMeasage() {

        SharedPreferences preferences1 = getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        tokens = preferences1.getString("token","");
        NettyLog.e("tokens--------------" + (tokens == null || tokens.isEmpty() ? "" : "***"));
        SharedPreferences preferences2 = getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        preferences2.getString("token","");
        preferences2.getString("id","");
        OkHttpUtils.post()
                .url("https://api.dev.feedback-service.example/api/feedback/query")
                .addHeader("x-token" , tokens)
                .addParams("page","1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                NettyLog.e("查询请求失败");
                // Only re-enables refresh; onRefreshComplete is not called on this path.
                listview.setEnables(true,false);
                Tostutils.showShort(IdeaSetActivity.this,"请求失败");

            }

            @Override
            public void onResponse(String response, int id) {
                NettyLog.e("查询请求成功-------" + response);
                try{
                    Gson gson = new Gson();
                    mIdeaBean = gson.fromJson(response,IdeaBean.class);
                    NettyLog.e("查询请求成功-------成功了"+response);
                    // Appended without checking isSuccess. A missing data object throws into the
                    // catch, which still re-enables refresh.
                    recordList.addAll(mIdeaBean.getData().getRecordList());
                    adapter.notifyDataSetChanged();

                    listview.setEnables(true,false);
                }catch (Exception e){
                    e.printStackTrace();
                    listview.setEnables(true,false);
                }
            }
        });
    }
}

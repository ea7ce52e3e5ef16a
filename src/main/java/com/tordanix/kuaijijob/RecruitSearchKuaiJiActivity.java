/*
 * Runs a keyword search for people and shows the results as a paged list with pull-to-refresh and
 * load-more. The search key, the popup sort options and a pull-to-refresh all restart at page 1
 * through getSearchPersonList, which posts page, sort code and keyword to one of two URLs chosen
 * by the launch type. Gson parses each reply, and refreshData or loadMoreData then replaces or
 * extends evaluationList. That list is the same object the adapter holds. currentPage,
 * shownNextPage and loadedContent are shared between the callbacks and keep later load-more
 * requests in step with what is on screen.
 */
package com.tordanix.kuaijijob;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.bean.JobSearchBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;
import com.tordanix.view.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class RecruitSearchKuaiJiActivity extends AppCompatActivity {

    private String TAG=getClass().toString();
    private CommonPopupWindow window;
    private CommonPopupWindow.LayoutGravity layoutGravity;
    private RecruitSearchKuaiJiAdapter mAdapter;
    private XRecyclerView rcylv;
    private TextView tvType;
    private TextView tv_num;
    private List<JobSearchBean.DataBean> evaluationList=new ArrayList<>();
    /**
     * Next page to request. Any refresh sets it to 1, and each success that returns rows adds one.
     */
    private int currentPage=1;
    // The page after the rows on screen. A refresh sets currentPage to 1 before it is sent, so a
    // failed request puts this back.
    private int shownNextPage=1;
    /**
     * Sort or filter code sent as "ft". The popup sets 8 (the default "综合"), 7 or 6 for salary
     * descending or ascending, and 5 down to 1 for star ratings.
     */
    private int currentType=8;
    private String currentContent="";
    // Keyword of the results currently in the list, used when loading more pages.
    private String loadedContent="";
    private String uid;
    /**
     * Launch mode from the intent. 0 picks the first search URL and the first row layout, any
     * other value (including -1 when the extra is absent) picks the others.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_search_kuaiji);
        //状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
      // The uid extra is read as an int with a default of -1 and then turned into text, so a
      // missing extra becomes "-1".
      uid= getIntent().getIntExtra("uid",-1)+"";
      type= getIntent().getIntExtra("type",-1);
      Log.e(TAG, "onCreate: 获取uid=="+uid);
        // initView must run first, because initData uses rcylv, which initView looks up. Run the
        // other way round, initData would throw on a null view.
        initView();
        initData();
    }

    /**
     * Launcher that stores uid and type as int extras, matching the getIntExtra reads in onCreate.
     */
    public static void startActivity(Context context,int uid,int type){
        Intent intent=new Intent(context,RecruitSearchKuaiJiActivity.class);
        intent.putExtra("uid",uid);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    private void initView() {
        findViewById(R.id.im_return).setOnClickListener((v)->{
            finish();
        });
        findViewById(R.id.im_returna).setOnClickListener((v)->{
            finish();
        });
        EditText text=(EditText)findViewById(R.id.et_search);
        tvType=(TextView)findViewById(R.id.tv_comprehensive);
        findViewById(R.id.tv_comprehensive).setOnClickListener((v)->{
            // The popup is only built in initData, but a tap cannot arrive before onCreate has
            // finished, so window is set by then. It opens anchored to this same label.
            window.showBashOfAnchor(findViewById(R.id.tv_comprehensive), layoutGravity, -25, 20);
        });
        tv_num=(TextView)findViewById(R.id.tv_num);
        rcylv=(XRecyclerView)findViewById(R.id.rcylv);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field mirrors the box on every edit. Search, refresh and sort read it rather
                // than the EditText. Load-more uses the keyword of the loaded list.
                currentContent=s.toString();
            }
        });
        //监听软键盘的回车
        text.setOnEditorActionListener((v, actionId, event) -> {
            // The search key restarts at page 1 with the current sort. An empty keyword only shows
            // a toast, and the keyboard stays open.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if(currentContent.isEmpty()){
                    ToastUtils.showLong(this,"搜索内容不能为空");
                }else{
                    currentPage=1;
                    getSearchPersonList(1,currentPage,currentType+"",currentContent);
                    hideKeyboard(text);
                }
                return true;
            }
            // True is returned for every action, so the editor consumes IME actions other than
            // search as well.
            return true;
        });

    }

    private void initData() {

        // Builds the sort popup. Each option follows the same steps: it acts only while the popup
        // is showing, dismisses it, stores the sort code and its label in tvType, then refreshes
        // from page 1 with the keyword now in the box.
        window = new CommonPopupWindow(this, R.layout.popup_search, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                view.findViewById(R.id.tv_comprehensive).setOnClickListener((v)->{
                    Log.e(TAG, "initView: 综合点击了--------");
                    PopupWindow popupWindow = window.getPopupWindow();
                    if(popupWindow.isShowing()){
                        popupWindow.dismiss();
                        currentType=8;
                        tvType.setText("综合");
                        currentPage=1;
                        getSearchPersonList(1,currentPage,currentType+"",currentContent);
                    }
                });
                view.findViewById(R.id.tv_moneydecline).setOnClickListener((v)->{
                    Log.e(TAG, "initView: 薪资降序点击了--------");
                    PopupWindow popupWindow = window.getPopupWindow();
                    if(popupWindow.isShowing()){
                        popupWindow.dismiss();
                        currentType=7;
                        tvType.setText("薪资降序");
                        currentPage=1;
                        getSearchPersonList(1,currentPage,currentType+"",currentContent);
                    }
                });
                view.findViewById(R.id.tv_moneyreis).setOnClickListener((v)->{
                    Log.e(TAG, "initView: 薪资升序点击了--------");
                    PopupWindow popupWindow = window.getPopupWindow();
                    if(popupWindow.isShowing()){
                        popupWindow.dismiss();
                        currentType=6;
                        tvType.setText("薪资升序");
                        currentPage=1;
                        getSearchPersonList(1,currentPage,currentType+"",currentContent);
                    }
                });
                view.findViewById(R.id.tv_Five).setOnClickListener((v)->{
                    Log.e(TAG, "initView: 五星评价点击了--------");
                    PopupWindow popupWindow = window.getPopupWindow();
                    if(popupWindow.isShowing()){
                        popupWindow.dismiss();
                        currentType=5;
                        tvType.setText("五星评价");
                        currentPage=1;
                        getSearchPersonList(1,currentPage,currentType+"",currentContent);
                    }
                });
                view.findViewById(R.id.tv_four).setOnClickListener((v)->{
                    Log.e(TAG, "initView: 四星评价点击了--------");
                    PopupWindow popupWindow = window.getPopupWindow();
                    if(popupWindow.isShowing()){
                        popupWindow.dismiss();
                        currentType=4;
                        tvType.setText("四星评价");
                        currentPage=1;
                        getSearchPersonList(1,currentPage,currentType+"",currentContent);
                    }
                });
                view.findViewById(R.id.tv_three).setOnClickListener((v)->{
                    Log.e(TAG, "initView: 三星评价点击了--------");
                    PopupWindow popupWindow = window.getPopupWindow();
                    if(popupWindow.isShowing()){
                        popupWindow.dismiss();
                        currentType=3;
                        tvType.setText("三星评价");
                        currentPage=1;
                        getSearchPersonList(1,currentPage,currentType+"",currentContent);
                    }
                });
                view.findViewById(R.id.tv_two).setOnClickListener((v)->{
                    Log.e(TAG, "initView: 二星评价点击了--------");
                    PopupWindow popupWindow = window.getPopupWindow();
                    if(popupWindow.isShowing()){
                        popupWindow.dismiss();
                        currentType=2;
                        tvType.setText("二星评价");
                        currentPage=1;
                        getSearchPersonList(1,currentPage,currentType+"",currentContent);
                    }
                });
                view.findViewById(R.id.tv_one).setOnClickListener((v)->{
                    Log.e(TAG, "initView: 一星评价点击了--------");
                    PopupWindow popupWindow = window.getPopupWindow();
                    if(popupWindow.isShowing()){
                        popupWindow.dismiss();
                        currentType=1;
                        tvType.setText("一星评价");
                        currentPage=1;
                        getSearchPersonList(1,currentPage,currentType+"",currentContent);
                    }
                });
            }

            @Override
            protected void initEvent() {



            }
        };
        // The popup is placed below the anchor, with its left edge aligned to the anchor's left
        // edge.
        layoutGravity = new CommonPopupWindow.LayoutGravity(CommonPopupWindow.LayoutGravity.ALIGN_LEFT | CommonPopupWindow.LayoutGravity.TO_BOTTOM);

        // The adapter keeps a reference to evaluationList itself. Both result handlers change that
        // list in place and then notify, so the field must never be reassigned.
        mAdapter = new RecruitSearchKuaiJiAdapter(this,evaluationList,type);
        LinearLayoutManager manager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        rcylv.setLayoutManager(manager);
        rcylv.setAdapter(mAdapter);
        rcylv.setRefreshProgressStyle(3);
        rcylv.setLoadingMoreProgressStyle(3);
        rcylv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                currentPage=1;
                // A refresh searches for whatever is in the box now, so the result can differ from
                // the list it replaces.
                getSearchPersonList(1,currentPage,currentType+"",currentContent);
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // Load-more sends currentPage, which is already the following page. For example,
                // after a refresh that returned rows it is 2. The keyword is loadedContent, so
                // edits made after that refresh do not mix into the list.
                getSearchPersonList(2,currentPage,currentType+"",loadedContent);
            }
        });

    }

    // loadmode: 1 = refresh, anything else = load more
    private void getSearchPersonList(int loadmode, int page, String ft, String search) {

        // Empty text sends no request, but both indicators are stopped so a pull gesture doesn't
        // spin forever. The check reads the field, which refresh callers also pass as search.
        if(TextUtil.isEmpty(currentContent)){
            rcylv.refreshComplete();
            rcylv.loadMoreComplete();
            return;
        }
        // Launch type 0 posts to searchJobPersonListKuaiJi, and any other type posts to the driver
        // URL.
        String url =HttpUtil.searchJobPersonListKuaiJi;
        if(type==0){
            url=HttpUtil.searchJobPersonListKuaiJi;
        }else{
            url=HttpUtil.searchJobPersonListKuaiJiDrivel;
        }
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("page",String.valueOf(page));
        stringStringHashMap.put("ft",ft);
        stringStringHashMap.put("search",search);
        OkHttp.post(this, url, stringStringHashMap, new HttpCallBack() {
            @Override
            public void onNetError(String error) {
                // Failures stop both indicators and put currentPage back to the page after the rows
                // on screen, so a retry asks for that page again.
                rcylv.refreshComplete();
                rcylv.loadMoreComplete();
                currentPage=shownNextPage;
            }

            @Override
            public void onServerError(String url, int type) {
                rcylv.refreshComplete();
                rcylv.loadMoreComplete();
                currentPage=shownNextPage;
            }
            @Override
            public void onSuccess(String content, int type) {
                JobSearchBean searchBean = new Gson().fromJson(content, JobSearchBean.class);
                List<JobSearchBean.DataBean> data = searchBean.getData();
                // Only a refresh records its keyword. Load-more pages then keep using the keyword
                // that built the current list.
                if (loadmode == 1) {
                    loadedContent=search;
                    refreshData(data);
                } else {
                    loadMoreData(data);
                }
            }
        });
    }

    /**
     * Replaces the list with the first page. For example, currentPage was set to 1 before the
     * call, a non-empty reply raises it to 2, and shownNextPage follows, so the next load-more
     * asks for page 2.
     */
    private void refreshData(List<JobSearchBean.DataBean> databeans) {
        rcylv.refreshComplete();
        //判定如果到头
        if(databeans.size()==0){
            ToastUtils.showLong(this,"没有搜索到数据哦~");
            evaluationList.clear();
            mAdapter.notifyDataSetChanged();
        }else{
            evaluationList.clear();
            evaluationList.addAll(databeans);
            mAdapter.notifyDataSetChanged();
            currentPage++;
        }
        shownNextPage=currentPage;
    }
    /**
     * Appends a further page. For example, a load-more of page 2 that returns rows moves
     * currentPage and shownNextPage to 3. If that request fails, onNetError or onServerError keeps
     * them at 2.
     */
    private void loadMoreData(List<JobSearchBean.DataBean> databeans) {
        rcylv.loadMoreComplete();
        //判定如果到头
        if(databeans.size()==0){
            // An empty page adds nothing and leaves currentPage unchanged, so each later load-more
            // asks for the same page again.
            Toast.makeText(this, "没有更多数据了哦~", Toast.LENGTH_SHORT).show();
        }else{
            evaluationList.addAll(databeans);
            mAdapter.notifyDataSetChanged();
            currentPage++;
        }
        shownNextPage=currentPage;

    }



    /**
     * Hides the soft keyboard for the window that holds the given view. If no input manager is
     * returned, it does nothing.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null){
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}

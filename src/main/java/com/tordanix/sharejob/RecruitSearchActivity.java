/*
 * Searches the server for job seekers by a typed term and a sort or filter code, and shows them in
 * a list that supports pull-to-refresh and load more. The search key, the sort popup and
 * pull-to-refresh all call getSearchPersonList with type 1 and page 1. Load more passes type 2
 * with the page counter and the term of the rows already shown. The HTTP callback parses the
 * response with Gson and hands the rows to refreshData or loadMoreData, which change
 * evaluationList in place and advance the page counter. Error callbacks only stop the list
 * indicators and restore the counter from shownNextPage.
 */
package com.tordanix.sharejob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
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

public class RecruitSearchActivity extends AppCompatActivity {

    /**
     * Class.toString prefixes the name with "class ", so log tags read like "class
     * com.tordanix.sharejob.RecruitSearchActivity".
     */
    private String TAG = getClass().toString();
    private String uid;
    private TextView tv_num;
    private TextView tvType;
    private RecruitSearchAdapter mAdapter;
    private XRecyclerView rcylv;
    /**
     * The adapter keeps this same list object, so it must only be changed in place with clear and
     * addAll. Assigning a new list would leave the adapter showing the old rows.
     */
    private List<JobSearchBean.DataBean> evaluationList = new ArrayList<>();
    /**
     * Next page to request. Every refresh path sets it to 1 before sending, and it only grows
     * after a page that returned rows.
     */
    private int currentPage = 1;
    /**
     * The page after the rows on screen. A refresh sets currentPage to 1 before it is sent, so a
     * failed request puts this back.
     */
    private int shownNextPage = 1;
    /**
     * Sent as the "ft" parameter. The popup handlers map 8 to the combined view, 7 to salary
     * descending, 6 to salary ascending, and 5 down to 1 to the star-rating filters.
     */
    private int currentType = 8;//默认综合
    private String currentContent = "";
    // Search term of the rows on screen, which load more asks for the next page of.
    private String loadedContent = "";

    private CommonPopupWindow window;
    private CommonPopupWindow.LayoutGravity layoutGravity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_search);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // 透明导航栏和状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Reads the int extra written by startActivity; when the extra is missing this becomes the
        // string "-1", and a uid of 42 becomes "42".
        uid = getIntent().getIntExtra("uid", -1) + "";
        Log.e(TAG, "onCreate: 获取uid==" + uid);
        initView();
        initData();
    }

    /**
     * Uses the key "uid", the same key onCreate reads, so callers that start the screen through
     * this helper pass the id correctly.
     */
    public static void startActivity(Context context, int uid) {
        Intent intent = new Intent(context, RecruitSearchActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    private void initView() {
        findViewById(R.id.im_return).setOnClickListener(v -> finish());
        findViewById(R.id.im_returna).setOnClickListener(v -> finish());

        EditText editText = findViewById(R.id.et_search);
        tvType = findViewById(R.id.tv_comprehensive);
        // The window field is only assigned in initData, which onCreate calls after initView. This
        // works because the lambda reads the field at click time, not when the listener is set.
        // The popup opens below the label with its left edges aligned.
        findViewById(R.id.tv_comprehensive).setOnClickListener(v -> window.showBashOfAnchor(findViewById(R.id.tv_comprehensive), layoutGravity, -(25), 20));
        tv_num = findViewById(R.id.tv_num);
        rcylv = findViewById(R.id.rcylv);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Tracks every keystroke, so pull-to-refresh and the sort options use whatever is
                // typed now, not the last term that was searched. Load more keeps to the rows' term.
                currentContent = s.toString();
            }
        });
        // Returns true for every editor action, not only search, so the editor's default handling
        // never runs. An empty term shows a toast and sends nothing.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (currentContent.isEmpty()) {
                    ToastUtils.showLong(RecruitSearchActivity.this, "搜索内容不能为空");
                } else {//有内容搜索---请求接口
                    // The page is reset before sending. If the request fails, the error callbacks
                    // put it back to shownNextPage, so load more still follows the rows on screen.
                    currentPage = 1;
                    getSearchPersonList(1, currentPage,"" + currentType, currentContent);
                    // The keyboard is hidden only when a request is actually sent; an empty term
                    // leaves it open.
                    hideKeyboard(editText);
                }
            }
            return true;
        });
    }

    private void initData() {
        window = new CommonPopupWindow(this, R.layout.popup_search, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup
                .LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                TextView tvComprehensive = view.findViewById(R.id.tv_comprehensive);
                // Each option acts only while the popup is showing. It stores its code, relabels
                // the anchor and re-queries from page 1 with the term typed now.
                tvComprehensive.setOnClickListener(v -> {
                    Log.e(TAG, "initView: 综合点击了--------");
                    // The qualified name reaches the activity's popup field. The local of the same
                    // name then hides that field for the rest of the lambda.
                    PopupWindow window = RecruitSearchActivity.this.window.getPopupWindow();
                    if (window.isShowing()) {
                        window.dismiss();//综合
                        currentType = 8;
                        tvType.setText("综合");
                        currentPage = 1;
                        // If nothing is typed, getSearchPersonList returns at once. The label and
                        // currentType still change, and the new code applies to the next search.
                        getSearchPersonList(1, currentPage,"" + currentType, currentContent);
                    }
                });
                TextView moneydecline = view.findViewById(R.id.tv_moneydecline);
                moneydecline.setOnClickListener(v -> {
                    Log.e(TAG, "initView: 薪资降序点击了--------");
                    PopupWindow window = RecruitSearchActivity.this.window.getPopupWindow();
                    if (window.isShowing()) {
                        window.dismiss();//薪资降序
                        currentType = 7;
                        tvType.setText("薪资降序");
                        currentPage = 1;
                        getSearchPersonList(1, currentPage,"" + currentType, currentContent);
                    }
                });
                TextView moneyreis = view.findViewById(R.id.tv_moneyreis);
                moneyreis.setOnClickListener(v -> {
                    Log.e(TAG, "initView: 薪资升序点击了--------");
                    PopupWindow window = RecruitSearchActivity.this.window.getPopupWindow();
                    if (window.isShowing()) {
                        window.dismiss();//薪资升序
                        currentType = 6;
                        tvType.setText("薪资升序");
                        currentPage = 1;
                        getSearchPersonList(1, currentPage,"" + currentType, currentContent);
                    }
                });
                TextView tvFive = view.findViewById(R.id.tv_Five);
                tvFive.setOnClickListener(v -> {
                    Log.e(TAG, "initView: 五星评价点击了--------");
                    PopupWindow window = RecruitSearchActivity.this.window.getPopupWindow();
                    if (window.isShowing()) {
                        window.dismiss();//五星
                        currentType = 5;
                        tvType.setText("五星评价");
                        currentPage = 1;
                        getSearchPersonList(1, currentPage,"" + currentType, currentContent);
                    }
                });
                TextView tvFour = view.findViewById(R.id.tv_four);
                tvFour.setOnClickListener(v -> {
                    Log.e(TAG, "initView: 四星评价点击了--------");
                    PopupWindow window = RecruitSearchActivity.this.window.getPopupWindow();
                    if (window.isShowing()) {
                        window.dismiss();//四星评价
                        currentType = 4;
                        tvType.setText("四星评价");
                        currentPage = 1;
                        getSearchPersonList(1, currentPage,"" + currentType, currentContent);
                    }
                });
                TextView tvThree = view.findViewById(R.id.tv_three);
                tvThree.setOnClickListener(v -> {
                    Log.e(TAG, "initView: 三星评价点击了--------");
                    PopupWindow window = RecruitSearchActivity.this.window.getPopupWindow();
                    if (window.isShowing()) {
                        window.dismiss();//三星评价
                        currentType = 3;
                        tvType.setText("三星评价");
                        currentPage = 1;
                        getSearchPersonList(1, currentPage,"" + currentType, currentContent);
                    }
                });
                TextView tvTwo = view.findViewById(R.id.tv_two);
                tvTwo.setOnClickListener(v -> {
                    Log.e(TAG, "initView: 二星评价点击了--------");
                    PopupWindow window = RecruitSearchActivity.this.window.getPopupWindow();
                    if (window.isShowing()) {
                        window.dismiss();//二星评价
                        currentType = 2;
                        tvType.setText("二星评价");
                        currentPage = 1;
                        getSearchPersonList(1, currentPage,"" + currentType, currentContent);
                    }
                });
                TextView tvOne = view.findViewById(R.id.tv_one);
                tvOne.setOnClickListener(v -> {
                    Log.e(TAG, "initView: 一星评价点击了--------");
                    PopupWindow window = RecruitSearchActivity.this.window.getPopupWindow();
                    if (window.isShowing()) {
                        window.dismiss();//一星评价
                        currentType = 1;
                        tvType.setText("一星评价");
                        currentPage = 1;
                        getSearchPersonList(1, currentPage,"" + currentType, currentContent);
                    }
                });
            }

            @Override
            protected void initEvent() {

            }
        };
        // The two flags are combined with a bitwise OR, so the popup is both aligned to the
        // anchor's left edge and placed below it.
        layoutGravity = new CommonPopupWindow.LayoutGravity(CommonPopupWindow.LayoutGravity.ALIGN_LEFT | CommonPopupWindow.LayoutGravity.TO_BOTTOM);

        // The adapter receives evaluationList itself, which is what lets refreshData and
        // loadMoreData update the rows with notifyDataSetChanged alone.
        mAdapter = new RecruitSearchAdapter(this, evaluationList);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        rcylv.setLayoutManager(manager);
        rcylv.setAdapter(mAdapter);
        rcylv.setRefreshProgressStyle(3);
        rcylv.setLoadingMoreProgressStyle(3);
        rcylv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LogUtils.e(TAG, "setLoadingListener-----onRefresh--------");
                // 重置数据
                currentPage = 1;
                getSearchPersonList(1, currentPage,"" + currentType, currentContent);
            }

            @Override
            public void onLoadMore() {
                LogUtils.e(TAG, "setLoadingListener-----onLoadMore--------");
                // Uses the field, which already points one past the last page that returned rows,
                // and the term of those rows, not whatever is typed now.
                getSearchPersonList(2, currentPage,"" + currentType, loadedContent);
            }
        });
    }

    /**
     * Sends one page of results, with type 1 meaning refresh (replace the list) and any other
     * value meaning append. The parameters currentPage and currentContent hide the fields of the
     * same names. The page field only moves forward in refreshData and loadMoreData, and only
     * when a page is not empty; a failed request sets it back to the page after the rows on
     * screen.
     */
    private void getSearchPersonList(int type, int currentPage, String ft, String currentContent) {
        // TextUtil.isEmpty covers the empty term here. When it returns early, no request is sent
        // and both the list and the loaded term stay as they were.
        if (TextUtil.isEmpty(currentContent)) {
            // 没有搜索内容时也要结束列表的刷新/加载状态
            rcylv.refreshComplete();
            rcylv.loadMoreComplete();
            return;
        }
        // For example, the third page of the combined view sends page "3", ft "8" and the search
        // term, all as strings.
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("page", String.valueOf(currentPage));
        stringStringHashMap.put("ft", ft);
        stringStringHashMap.put("search", currentContent);
        OkHttp.post(this, HttpUtil.searchJobPersonList, stringStringHashMap, new HttpCallBack() {
            @Override
            public void onNetError(String message) {
                // On a network or server error the indicators stop. The list stays as it was, and
                // the page counter goes back to the page after its rows.
                rcylv.refreshComplete();
                rcylv.loadMoreComplete();
                RecruitSearchActivity.this.currentPage = shownNextPage;
            }

            @Override
            public void onServerError(String message, int code) {
                // Handled the same way as a network error: the rows on screen and the loaded term
                // are kept.
                rcylv.refreshComplete();
                rcylv.loadMoreComplete();
                RecruitSearchActivity.this.currentPage = shownNextPage;
            }

            @Override
            public void onSuccess(String message, int code) {
                Gson gson = new Gson();
                // The response body is parsed as a JobSearchBean, and only its data rows are used.
                JobSearchBean jobSearchBean = gson.fromJson(message, JobSearchBean.class);
                List<JobSearchBean.DataBean> data = jobSearchBean.getData();
                // The type was captured when the request was built, so a late response still goes
                // to the branch its request asked for. loadedContent is updated only on a
                // successful refresh, so a failed search leaves it matching the rows still on
                // screen.
                if (type == 1) {//刷新
                    loadedContent = currentContent;
                    refreshData(data);
                } else {//加载更多
                    loadMoreData(data);
                }
            }
        });
    }

    /**
     * Replaces the list with the first page. For example, a refresh that returns 10 rows moves the
     * counter from 1 to 2, so the next load more asks for page 2. An empty result clears the list
     * and leaves the counter at 1, so a following load more asks for page 1 again.
     */
    private void refreshData(List<JobSearchBean.DataBean> data) {
        rcylv.refreshComplete();
        if (data.size() == 0) {
            ToastUtils.showLong(this, "没有搜索到数据哦~");
            evaluationList.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            evaluationList.clear();
            evaluationList.addAll(data);
            mAdapter.notifyDataSetChanged();
            currentPage++;
        }
        // Records the counter after every successful refresh, empty or not, so the error callbacks
        // can return to this value.
        shownNextPage = currentPage;
    }

    /**
     * Appends a page of rows. An empty page leaves the counter where it was. For example, after
     * pages 1 and 2 the counter is 3, and if page 3 comes back empty the next load more asks for
     * page 3 again.
     */
    private void loadMoreData(List<JobSearchBean.DataBean> data) {
        rcylv.loadMoreComplete();
        if (data.size() == 0) {
            Toast.makeText(this, "没有更多数据了哦~", Toast.LENGTH_SHORT).show();
        } else {
            evaluationList.addAll(data);
            mAdapter.notifyDataSetChanged();
            currentPage++;
        }
        shownNextPage = currentPage;
    }

    /**
     * The input method is looked up through the view's own context, and the null check avoids a
     * crash when the system service is unavailable.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}

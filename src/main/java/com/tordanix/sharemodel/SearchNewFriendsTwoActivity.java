/*
 * Search-result screen for people. It runs a server search with the keyword from the intent, and
 * again for each search action typed into the editor. Each successful response is parsed into
 * SearchPersonBean and copied into dataList, which the RecyclerView adapter shares. The commit
 * button is visible only after a search returns rows. On click it reads the checkbox of the first
 * row and, if it is checked, posts that row's id to add the person to a team. The screen closes
 * once the invitation succeeds.
 */
package com.tordanix.sharemodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.adapter.SearchPersonListAdapter;
import com.tordanix.boss.bean.SearchPersonBean;
import com.tordanix.databinding.ActivitySearchNewFriendsTwoBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchNewFriendsTwoActivity extends AppCompatActivity {

    private ActivitySearchNewFriendsTwoBinding activitySearchNewFriendsTwoBinding;
    private String keyWords;
    /**
     * Shared with searchPersonListAdapter and refilled in place by refreshData.
     */
    private ArrayList<SearchPersonBean.DataBean> dataList = new ArrayList<>();
    private SearchPersonListAdapter searchPersonListAdapter ;
    private static final String TAG = "SearchNewFriendsTwoActi";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activitySearchNewFriendsTwoBinding = DataBindingUtil.setContentView(SearchNewFriendsTwoActivity.this,R.layout.activity_search_new_friends_two);

        if (Build.VERSION.SDK_INT >= 19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // startActivity always sets this extra. Without it the value is null and the first search
        // sends null as the search parameter.
        keyWords = getIntent().getStringExtra("keyWords");

        initView();
        initData();
    }

    public static void startActivity(Context context, String keyWords){
        Intent intent = new Intent(context,SearchNewFriendsTwoActivity.class);
        intent.putExtra("keyWords",keyWords);
        context.startActivity(intent);
    }

    private void initView() {
        searchPersonListAdapter = new SearchPersonListAdapter(SearchNewFriendsTwoActivity.this,dataList);

        LinearLayoutManager manager = new LinearLayoutManager(SearchNewFriendsTwoActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        activitySearchNewFriendsTwoBinding.rvPersonList.setLayoutManager(manager);
        activitySearchNewFriendsTwoBinding.rvPersonList.setAdapter(searchPersonListAdapter);

        activitySearchNewFriendsTwoBinding.tvCancel.setOnClickListener(v -> {
            finish();
        });

        activitySearchNewFriendsTwoBinding.btCommit.setOnClickListener(v -> {
            // Only adapter position 0 is checked. findViewHolderForAdapterPosition returns null
            // when that row is not laid out, for example in an empty or scrolled list. The null
            // chain then falls through to the toast.
            RecyclerView.ViewHolder holder = activitySearchNewFriendsTwoBinding.rvPersonList.findViewHolderForAdapterPosition(0);
            View inflatedView = holder == null ? null : holder.itemView;
            CheckBox checkBox = inflatedView == null ? null : (CheckBox) inflatedView.findViewById(R.id.cb_choose);
            if (checkBox != null && checkBox.isChecked()){
                // The id is taken from dataList index 0, the same row whose checkbox was just
                // read.
                addTeamPerson(dataList.get(0).getId());
            } else {
                ToastUtils.showLong(SearchNewFriendsTwoActivity.this,"请勾选需要添加的成员");
            }
        });
    }

    private void initData() {
        activitySearchNewFriendsTwoBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Log.e(TAG, "onEditorAction: 搜索按钮被点击" );
                // This local shadows the field, so the field keeps the keyword from the intent.
                String keyWords = v.getText().toString();
                searchSharePerson(keyWords);
            }
            return false;
        });

        // The initial search runs once on create, after the search action listener is already
        // attached.
        searchSharePerson(keyWords);
    }

    /**
     * 根据关键字搜索快工司马的用户
     * @param keyWords
     */
    private void searchSharePerson(String keyWords){
        HashMap<String, String> map = new HashMap<>();
        // The keyword goes in the "search" query parameter of the GET request.
        map.put("search",keyWords);
        OkHttp.getWithParams(SearchNewFriendsTwoActivity.this, HttpUtil.searchSharePerson, map, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int CODE) {
                Gson gson = new Gson();
                // The parsed list is handed straight to refreshData. Server and network errors
                // reach the empty callbacks below and change nothing on screen.
                SearchPersonBean searchPersonBean = gson.fromJson(result, SearchPersonBean.class);
                List<SearchPersonBean.DataBean> newList = searchPersonBean.getData();
                refreshData(newList);
            }

            @Override
            public void onServerError(String result, int CODE) {
            }

            @Override
            public void onNetError(String result) {
            }
        });
    }

    /**
     * 刷新员列表
     * @param newList
     */
    private void refreshData(List<SearchPersonBean.DataBean> newList) {
        // A non-empty result replaces the rows and shows the commit button. An empty result hides
        // the button but leaves the old rows in dataList. Example: 3 rows, then a search with 0
        // results; the 3 rows stay visible with no commit button.
        if (newList.size() != 0){
            activitySearchNewFriendsTwoBinding.btCommit.setVisibility(View.VISIBLE);

            dataList.clear();
            dataList.addAll(newList);
            searchPersonListAdapter.notifyDataSetChanged();
        }else {
            activitySearchNewFriendsTwoBinding.btCommit.setVisibility(View.INVISIBLE);
            ToastUtils.showLong(SearchNewFriendsTwoActivity.this,"没有搜索到当前用户，请检查快工号或电话号码是否正确");
        }
    }

    /**
     * 添加成员到团队
     *
     * @param memberId 成员id
     */
    private void addTeamPerson(int memberId) {
        // The action name "add" is appended to the team-edit endpoint.
        String url = HttpUtil.editTeamPerson + "add";
        HashMap<String, String> params = new HashMap<>();
        // The id is converted to a string because the parameter map holds only strings.
        params.put("mid",String.valueOf(memberId));

        OkHttp.post(SearchNewFriendsTwoActivity.this, url, params, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int CODE) {
                Log.e(TAG, "onSuccess: "+result );
                ToastUtils.showLong(SearchNewFriendsTwoActivity.this,"添加团队成员邀请已发出，请等候对方同意");
                // After the invitation is sent, this screen closes and the screen below it is
                // shown again.
                finish();
            }

            @Override
            public void onServerError(String result, int CODE) {
                // OkHttp.switchCode has already shown the server's message.
            }

            @Override
            public void onNetError(String result) {
                // On a network failure the screen stays open, so the user can press commit again.
                ToastUtils.showLong(SearchNewFriendsTwoActivity.this,"邀请发送失败，请稍后重试");
            }
        });
    }
}

/*
 * Search-history screen. Past keywords are kept as a JSON array of HistroyBean under the
 * preference key "search_history", and an empty string there means there is no history. A search
 * action in the editor opens SearchNewFriendsTwoActivity with the keyword and appends the keyword
 * to the stored array unless it is already there. onResume reloads the array into dataList, so the
 * newly saved keyword appears on return. The clear-history row and deleteHistoryItem write the
 * preference back and refresh the adapter.
 */
package com.tordanix.sharemodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordanix.R;
import com.tordanix.boss.adapter.SearchHistoryAdapter;
import com.tordanix.databinding.ActivitySearchNewFriendsOneBinding;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchNewFriendsOneActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivitySearchNewFriendsOneBinding activitySearchNewFriendsOneBinding;
    private int type;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * The adapter receives this exact list instance in initView. Every refresh clears and refills
     * it in place, then notifies the adapter; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private ArrayList<HistroyBean> dataList = new ArrayList<>();
    private static final String TAG = "SearchNewFriendsOneActi";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activitySearchNewFriendsOneBinding = DataBindingUtil.setContentView(SearchNewFriendsOneActivity.this, R.layout.activity_search_new_friends_one);

        if (Build.VERSION.SDK_INT>=19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        type = getIntent().getIntExtra("type", 0);
        initView();
        initData();
    }


    public static void startActivity(Context context,int type){
        Intent intent = new Intent(context, SearchNewFriendsOneActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return from the result screen. The list therefore
        // shows keywords saved just before that screen opened, and the empty-history toast appears
        // on each resume while nothing is stored.
        refreshHistoryData();

    }

    private void initView() {

        // The adapter gets this activity together with the shared dataList, so it renders whatever
        // the refresh methods put into that list.
        searchHistoryAdapter = new SearchHistoryAdapter(this,dataList);

        LinearLayoutManager manager = new LinearLayoutManager(SearchNewFriendsOneActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        activitySearchNewFriendsOneBinding.rvHistoryList.setLayoutManager(manager);
        activitySearchNewFriendsOneBinding.rvHistoryList.setAdapter(searchHistoryAdapter);
    }

    private void initData() {
        activitySearchNewFriendsOneBinding.llCleanHistory.setOnClickListener(this);

        activitySearchNewFriendsOneBinding.tvCancel.setOnClickListener(v -> {
            finish();
        });

        activitySearchNewFriendsOneBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Log.e(TAG, "onEditorAction: 搜索按钮被点击" );
                String keyWords = v.getText().toString();
                // The result screen is started before the keyword is saved, but both steps run in
                // this same callback. The save is finished before this activity's onResume can run
                // again.
                SearchNewFriendsTwoActivity.startActivity(SearchNewFriendsOneActivity.this,keyWords);
                savaHistorySearch(keyWords);
            }
            // Returning false leaves the action unconsumed, so the editor's default handling for
            // the action still runs.
            return false;
        });

    }

    /**
     * New keywords are appended at the end, so stored order is the order of first use. Example:
     * stored [a], searching "b" gives [a, b]; searching "a" again leaves [a, b] unchanged.
     */
    private void savaHistorySearch(String keyWords) {
        String spData = (String) SPUtils.get(SearchNewFriendsOneActivity.this, "search_history", "");
        Log.e(TAG, "savaData:刚进入方法打印出sp数据 " + spData);
        // Empty string is the no-history marker. The clear handler and deleteHistoryItem both
        // write it, so the first save after clearing starts a fresh one-element list.
        if (spData.isEmpty()){
            List<HistroyBean> list_data = new ArrayList<>();
            HistroyBean histroyBean = new HistroyBean();
            histroyBean.setKeyWords(keyWords);
            list_data.add(histroyBean);
            Gson gson = new Gson();
            String jsonString = gson.toJson(list_data);
            SPUtils.put(SearchNewFriendsOneActivity.this,"search_history",jsonString);
            Log.e(TAG, "savaData: 第一次为空加入数据转换为json的数据" + jsonString);
        } else {
            Gson gson = new Gson();
            //如果在使用上边方法直接将对象直接转成json,是无法解析ArrayList<HistoryBean>，所以用到如下方法：
            List<HistroyBean> fromJson = gson.fromJson(spData, new TypeToken<ArrayList<HistroyBean>>() {}.getType());
            // Despite its name, true here means the keyword has not been found yet. The loop sets
            // it to false on a match and keeps scanning.
            boolean isExist = true;
            for (HistroyBean Data : fromJson) {
                // The comparison is exact, so "Ab", "ab" and "ab " would be stored as three
                // separate entries.
                if (Data.getKeyWords().equals(keyWords)) {
                    isExist = false;
                    Log.e(TAG, "savaData: 该数据已经存在"+isExist);
                }
            }
            if (isExist) {
                HistroyBean histroyBean = new HistroyBean();
                histroyBean.setKeyWords(keyWords);
                fromJson.add(histroyBean);
                String jsonString = gson.toJson(fromJson);
                SPUtils.put(SearchNewFriendsOneActivity.this, "search_history", jsonString);
                Log.e(TAG, "savaData: 之后不为空加入数据转换为json的数据" + jsonString);
            }
        }
    }

    private void refreshHistoryData() {
        String jsonData = (String) SPUtils.get(SearchNewFriendsOneActivity.this, "search_history", "");
        // With no stored history, only a toast is shown and dataList keeps whatever it already
        // held.
        if (jsonData.isEmpty()){
            ToastUtils.showLong(SearchNewFriendsOneActivity.this,"历史记录输入为空");
        }
        else {
            Gson gson = new Gson();
            ArrayList<HistroyBean> histroyBeans = gson.fromJson(jsonData, new TypeToken<ArrayList<HistroyBean>>() {}.getType());
            // The list is cleared and refilled in place so the adapter, which holds this same
            // list, sees the reloaded entries.
            dataList.clear();
            dataList.addAll(histroyBeans);
            searchHistoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_clean_history:
                // Writes the same empty-string marker that savaHistorySearch and
                // refreshHistoryData test for, then empties the visible list.
                SPUtils.put(SearchNewFriendsOneActivity.this,"search_history","");
                dataList.clear();
                searchHistoryAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 删除条目。keyword为被删除条目的名称
     * @param keyworded
     */
    public void deleteHistoryItem(String keyworded,ArrayList<HistroyBean> histroyBeans) {
        // Removes the first bean whose keyword matches and rewrites the preference from the given
        // list. The visible rows change only when the list passed in is dataList, because only
        // searchHistoryAdapter is notified.
        HistroyBean targetBean = null;
        for (HistroyBean bean : histroyBeans) {
            if (bean.getKeyWords().equals(keyworded)) {
                targetBean = bean;
                break;
            }
        }
        if (targetBean != null) {
            histroyBeans.remove(targetBean);
            // When the last entry goes, an empty string is stored rather than "[]", so refresh and
            // save take their empty branches.
            if (histroyBeans.size() == 0){
                SPUtils.put(SearchNewFriendsOneActivity.this,"search_history","");
            } else {
                Gson gson = new Gson();
                SPUtils.put(SearchNewFriendsOneActivity.this,"search_history",gson.toJson(histroyBeans));
            }
            searchHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds one keyword. Gson writes it as an object with a single keyWords field, which is the
     * element shape of the stored array.
     */
    public class HistroyBean{
        String keyWords;

        public String getKeyWords() {
            return keyWords;
        }

        public void setKeyWords(String keyWords) {
            this.keyWords = keyWords;
        }

        @Override
        public String toString() {
            return "HistroyBean{" +
                    "keyWords='" + keyWords + '\'' +
                    '}';
        }
    }
}

/*
 * Lets the user pick an address by running Baidu suggestion searches limited to one city and
 * listing the hits in a RecyclerView. The city comes from the launching intent or from
 * CityChooseActivity, and each keystroke in the address field starts a new search. dataList is
 * shared with the adapter: every search clears it, the result listener fills it, and the adapter
 * is then notified to redraw. A generation counter ensures that only the most recent request can
 * write into the list. Cancelling or pressing back finishes with RESULT_CANCELED.
 */
package com.tordanix.boss.dotwork;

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
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.tordanix.R;
import com.tordanix.boss.activity.CityChooseActivity;
import com.tordanix.boss.bean.AboutCityBean;
import com.tordanix.boss.dotwork.adapter.AboutCityListAdapter;
import com.tordanix.utils.Constant;

import java.util.ArrayList;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class AboutCityListActivity extends AppCompatActivity implements View.OnClickListener {


    private static final String TAG = "AboutCityListActivity";
    private RecyclerView recyclerView;
    private TextView tvCityName;
    private TextView tvCancel;
    private EditText etAddress;
    private AboutCityListAdapter aboutCityListAdapter;
    /**
     * Shared by reference with the adapter; it is mutated in place and never replaced, so
     * notifyDataSetChanged always shows its current contents.
     */
    private ArrayList<AboutCityBean> dataList = new ArrayList<>();
    /**
     * Default search city, kept when the launching intent's "from" extra is neither 1 nor 2.
     */
    private String currentCity = "杭州市";
    /**
     * Set from the "sumCode" launch extra and replaced by the city picker's "cityCode" result.
     */
    public String currentCityCode;
    /**
     * Request code for the city picker; onActivityResult handles only replies carrying this code.
     */
    private int REQUEST_CODE = 1;
    private SuggestionSearch suggestionSearch;
    /**
     * Counts searches started and lists cleared; a reply is applied only if this still equals the
     * value captured when its request began.
     */
    private int searchGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_city_list);
        // From API 19 the status and navigation bars are made translucent so the layout draws
        // behind them.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Intent intent = getIntent();
        // The value is -1 when the extra is absent. Values 1 and 2 both take the city name and
        // code from the intent, and any other value keeps the defaults.
        int from = intent.getIntExtra("from", -1);
        if (from == 1) {
            currentCity = intent.getStringExtra("currentCity");
            currentCityCode = intent.getStringExtra("sumCode");
        } else if (from == 2) {
            currentCity = intent.getStringExtra("currentCity");
            currentCityCode = intent.getStringExtra("sumCode");
        }
        initView();
        initData();
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv_list);
        tvCityName = findViewById(R.id.tv_city_name);
        etAddress = findViewById(R.id.et_address);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCityName.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //适配器
        aboutCityListAdapter = new AboutCityListAdapter(dataList, this);
        recyclerView.setAdapter(aboutCityListAdapter);
        // The first search uses the located street as keyword when one is known, otherwise the
        // city name itself, so the list has entries before the user types.
        if (!TextUtil.isEmpty(Constant.locationAddressStreet)) {
            searchAboutNear(currentCity, Constant.locationAddressStreet);

        } else {
            searchAboutNear(currentCity, currentCity);
        }


        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyWord = s.toString();
                // Deleting all the text starts no search, so the list keeps the last results.
                if (!keyWord.isEmpty()) {
                    //推荐最近的－－搜索一个城市里面的地址
                    searchAboutNear(currentCity, keyWord);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Shared handler, reached only through the per-request wrapper in searchAboutNear. Hits whose
     * pt is null are logged and dropped because the list needs coordinates; the others are
     * appended with latitude and longitude stored as decimal strings.
     */
    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                //没有经纬度信息的结果不加入列表
                for (SuggestionResult.SuggestionInfo item : suggestionResult.getAllSuggestions()) {
                    AboutCityBean aboutCityBean = new AboutCityBean();
                    aboutCityBean.setCityName(item.city);
                    aboutCityBean.setSearchName(item.key);
                    Log.e(TAG, "onGetSuggestionResult:模糊搜索结果： " + item.district);
                    Log.e(TAG, "onGetSuggestionResult:模糊搜索结果： " + item.city);
                    Log.e(TAG, "onGetSuggestionResult:模糊搜索结果： " + item.key);
                    Log.e(TAG, "onGetSuggestionResult:模糊搜索结果： " + item.uid);
                    if (item.pt == null) {
                        Log.e(TAG, "onGetSuggestionResult:模糊搜索结果： " + "经纬度为空");
                    } else {
                        LatLng location = item.pt;
                        aboutCityBean.setLatitude("" + location.latitude);
                        aboutCityBean.setLongitude("" + location.longitude);
                        dataList.add(aboutCityBean);
                        Log.e(TAG, "onGetSuggestionResult:模糊搜索结果： " + item.pt.latitude + item.pt.longitude);
                    }
                    Log.e(TAG, "onGetSuggestionResult: =========================================");
                }
                // Runs once per reply, after all usable items have been appended.
                refreshSearchData(dataList);
            }
        }
    };

    /**
     * Each call clears the list, destroys the previous SuggestionSearch and starts a fresh request
     * restricted to the given city by citylimit(true). Example: typing "a" then "ab" gives
     * generations 1 and 2. If the reply for "a" arrives last, 1 != 2 and it is ignored, so it
     * cannot mix into the "ab" results.
     */
    private void searchAboutNear(String city, String key) {
        dataList.clear();
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }
        final int generation = ++searchGeneration;
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                if (generation == searchGeneration) {
                    listener.onGetSuggestionResult(suggestionResult);
                }
            }
        });
        suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                .citylimit(true).keyword(key).city(city));
    }

    /**
     * The parameter is only logged; the adapter already holds the field list, so notifying it is
     * enough to redraw.
     */
    public void refreshSearchData(ArrayList<AboutCityBean> dataList) {
        Log.e(TAG, "refreshSearchData: " + dataList);
        aboutCityListAdapter.notifyDataSetChanged();
    }

    /**
     * Bumping the counter first makes any reply still in flight stale, so that reply cannot refill
     * the list after it is cleared.
     */
    public void clearCityList() {
        searchGeneration++;
        dataList.clear();
        aboutCityListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city_name:
                Intent intent = new Intent(this, CityChooseActivity.class);
                intent.putExtra("from",1);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.tv_cancel:
                //结束
                this.setResult(RESULT_CANCELED, null);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            // The picker signals a choice with result code 1 rather than RESULT_OK, and data must
            // then carry cityName and cityCode extras. No new search is started here, so the list
            // stays empty until the user types.
            if (resultCode == 1) {
                Bundle extras = data.getExtras();
                currentCity = extras.getString("cityName");
                tvCityName.setText(currentCity);
                //更新搜索城市的编码
                currentCityCode = extras.getString("cityCode");
                //当选择了新的城市的时候 就要把原来的城市的搜索地址清空
                clearCityList();
                Log.e(TAG, "onActivityResult: " + currentCity +"===="+ currentCityCode);
            } else {
                Log.e(TAG, "onActivityResult: 在城市列表中没有选择城市！");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the cancel button, returning RESULT_CANCELED with no data.
        this.setResult(RESULT_CANCELED, null);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the last SuggestionSearch; the earlier ones were already destroyed by
        // searchAboutNear.
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
            suggestionSearch = null;
        }
        super.onDestroy();
    }
}

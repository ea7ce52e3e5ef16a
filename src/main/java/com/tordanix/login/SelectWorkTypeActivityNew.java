/*
 * Lets the user pick a work type from a list loaded from the server and returns the type's name
 * and id to the caller. A POST request fills a three-column grid, and tapping a cell either marks
 * it as selected or, if its sub-type string holds a comma, opens SelectWorkTypeSubActivity. The
 * chosen cell is kept in recordBean, which the commit button and onActivityResult both read to
 * build the result. Leaving through the on-screen back button returns RESULT_CANCELED, while the
 * hardware back key is ignored.
 */
package com.tordanix.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.OnItemClickListener;
import com.tordanix.boss.adapter.RecyclerviewGridviewAdapterNew;
import com.tordanix.boss.bean.RecruitWorkTypeBeanNew;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Tostutils;
import com.tordanix.view.SpaceItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectWorkTypeActivityNew extends AppCompatActivity implements View.OnClickListener{


    private static final String TAG = "SelectWorkType";
    private LinearLayout ivBack;
    private RecyclerView recyclerRecommendProduct;

    private RecyclerviewGridviewAdapterNew recyclerViewGridAdapter;
    /**
     * Set only after a successful response. Item clicks index into it by the position stored in
     * each cell's view tag.
     */
    private List<RecruitWorkTypeBeanNew.DataBean.recordBean> recordList;
    private Button commit;
    /**
     * The last tapped work type. It stays null until a cell is tapped, and the commit button uses
     * that null to refuse an empty choice.
     */
    private RecruitWorkTypeBeanNew.DataBean.recordBean recordBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_worktype);
        // Translucent status and navigation bars need API 19 or later, so older devices keep the
        // default window.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Views must be bound before initData, because the response handler sets the layout
        // manager and adapter on recyclerRecommendProduct.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.back_ll);
        recyclerRecommendProduct = (RecyclerView) findViewById(R.id.recyclerView);
        commit = (Button) findViewById(R.id.commit);
        commit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }


    /**
     * The grid is built in the network callback rather than here, so the list stays empty until
     * the server answers.
     */
    private void initData() {
        getRecruitWorkTypeData();
    }



    /**
     * 返回所选工种
     */
    private void smsLogin(RecruitWorkTypeBeanNew.DataBean.recordBean recordBean) {

        // The caller reads the type name and its id from these extras.
        Intent intent = new Intent();
        intent.putExtra("name", recordBean.getT_type());
        intent.putExtra("id", recordBean.getId());
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * 获取招聘信息分类查询
     */
    private void getRecruitWorkTypeData() {
        String url = HttpUtil.getWorkTypeData;
        Map<String, String> params = new HashMap<>();
        // Asks for page 1 with up to 100 entries in one request; no later page is requested, so
        // types past the hundredth are never shown.
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        Log.d("url==", url);

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        Tostutils.showLong(SelectWorkTypeActivityNew.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);

                        try {
                            // getString throws JSONException if "message" is absent, even when
                            // code is 200. The catch below then only prints the trace, and neither
                            // the grid nor a toast appears.
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 200) {
                                // Gson parses the same response string a second time into the bean
                                // tree, now that the status is known to be 200.
                                RecruitWorkTypeBeanNew recruitWorkTypeBean = new Gson().fromJson(response, RecruitWorkTypeBeanNew.class);
                                RecruitWorkTypeBeanNew.DataBean data = recruitWorkTypeBean.getData();


                                recordList = data.getRecordList();
                                // Three columns laid out top to bottom, for example seven types
                                // fill rows of 3, 3 and 1.
                                GridLayoutManager layoutManagers = new GridLayoutManager(MyApplication.mpContext, 3);
                                layoutManagers.setOrientation(OrientationHelper.VERTICAL);
                                recyclerRecommendProduct.setLayoutManager(layoutManagers);

                                int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.rc_dimen_size_12);
                                recyclerViewGridAdapter = new RecyclerviewGridviewAdapterNew(MyApplication.mpContext, recordList, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View v) {
                                        // The adapter is expected to store each cell's position as
                                        // an Integer tag; the cast fails for any other tag.
                                        int position = (int) v.getTag();
                                        // Assigned before branching, so the commit button can
                                        // return this item whichever branch runs.
                                        recordBean = recordList.get(position);
                                        // Only a comma marks multiple sub-types: "A,B" opens the
                                        // sub-screen, while a single "A" without a comma is
                                        // selected here directly. The length test can never be the
                                        // deciding check, since a string holding a comma is
                                        // non-empty.
                                        if (recordBean.getSub_type().contains(",") && recordBean.getSub_type().length() > 0) {
                                            Intent intent = new Intent(SelectWorkTypeActivityNew.this, SelectWorkTypeSubActivity.class);
                                            intent.putExtra("sub_type", recordBean.getSub_type());
                                            // Request code 1000 is the one onActivityResult
                                            // matches to read the chosen sub-type.
                                            startActivityForResult(intent, 1000);
                                        } else {
                                            // The adapter highlights the cell at mPosition;
                                            // notifyDataSetChanged redraws every cell so the
                                            // previous highlight is cleared.
                                            recyclerViewGridAdapter.setmPosition(position);
                                            recyclerViewGridAdapter.notifyDataSetChanged();
                                        }

                                    }

                                    @Override
                                    public void onItemLongClick(View v) {
                                    }
                                });
                                recyclerRecommendProduct.setAdapter(recyclerViewGridAdapter);
                                // Added once per successful response. getRecruitWorkTypeData runs
                                // only from onCreate, so the spacing is applied a single time.
                                recyclerRecommendProduct.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
                            } else {
                                Tostutils.showLong(SelectWorkTypeActivityNew.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                // Empty strings are still sent, so a caller reading the extras gets "" rather than
                // null.
                Intent intent = new Intent();
                // "id" is sent as a String here but comes from getId() on the success paths, so
                // its type can differ between the two results.
                intent.putExtra("name", "");
                intent.putExtra("id", "");
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
            case R.id.commit:
                Log.d("选择的===", "点击了确定");
                // recordBean is null until a cell has been tapped, and then the user only sees a
                // prompt.
                if (recordBean != null) {
                    smsLogin(recordBean);
                } else {
                    Tostutils.showLong(SelectWorkTypeActivityNew.this, "请选择角色");
                }
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes both the down and the up event of the back key, so the
                // screen can only be left through back_ll, commit or a sub-type result.
                return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; the sub-screen replies with 1001, not RESULT_OK. Its back
        // button finishes without data, so data is null and this screen stays open.
        if (requestCode == 1000 && data != null) {
            String workType = data.getStringExtra("workType");
            if (workType != null) {
                Intent intent = new Intent();
                intent.putExtra("name", workType);
                // The name comes from the sub-screen but the id is that of the parent type tapped
                // in the grid. For example, choosing "B" under a parent with id 5 returns name "B"
                // and id 5.
                intent.putExtra("id", recordBean.getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}

/*
 * Fetches the available work types from the server and shows them in a three-column grid, keeping
 * track of which item the user taps. onCreate sets translucent bars, binds the back and commit
 * views, then starts the fetch. The adapter is built only in the success callback, and only when
 * Constant.mainLocationProCode equals one fixed code; otherwise the server message is shown. A tap
 * stores the chosen item in mListBean and passes its position to the adapter before refreshing it.
 */
package com.tordanix.login;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.OnItemClickListener;
import com.tordanix.boss.adapter.RecyclerviewGridviewAdapter;
import com.tordanix.boss.bean.RecruitWorkTypeBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.OkHttp;
import com.tordanix.view.MyCountDownTimer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectWorkTypeActivity extends AppCompatActivity implements View.OnClickListener{

    private static final String TAG = "SMSLoginActivity";
    private LinearLayout ivBack;
    private ImageView ivHead;
    private Button btLogin;
    private EditText etPhoneNumber,etIdCode;
    private TextView tvCode ;
    private TextView tvAgreement;
    private MyCountDownTimer myCountDownTimer;
    private boolean isAutoRegister = false;
    private String token;
    private int permissionType = 0;
    private RecyclerView recyclerRecommendProduct;
    private RecyclerviewGridviewAdapter recyclerViewGridAdapter;
    /**
     * Filled by the fetch. Item taps index into it, so it stays null until a code-0 reply arrives.
     */
    private List<RecruitWorkTypeBean.DataBean.ListBean> lst;
    /**
     * Null until an item is tapped.
     */
    private RecruitWorkTypeBean.DataBean.ListBean mListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_worktype);
        //4.4以上设置透明状态栏和导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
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
        btLogin = (Button) findViewById(R.id.commit);
        ivBack.setOnClickListener(this);
        btLogin.setOnClickListener(this);

    }

    private void initData() {

        // The fetch runs once, from onCreate.
        getRecruitWorkTypeData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.commit:
                if(mListBean != null){

                }
                break;
        }
    }

    private void getRecruitWorkTypeData() {
        // The request uses the application context instead of this activity.
        OkHttp.get(MyApplication.mpContext, HttpUtil.getRecruitWorkType, new HttpCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                Log.e(TAG, "onResponse: 获取工种类型" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // "message" is read before the switch, so a reply without it throws and no
                    // branch runs.
                    String message = object.getString("message");
                    // The code switched on is the one handed over by OkHttp.get, not a field read
                    // from the JSON.
                    switch (code) {
                        case 0:
                            RecruitWorkTypeBean resultBean = new Gson().fromJson(response, RecruitWorkTypeBean.class);
                            // TextUtils.isEmpty covers null as well, so a missing location code
                            // goes to the else branch and shows the message even on code 0.
                            if (!TextUtils.isEmpty(Constant.mainLocationProCode) && Constant.mainLocationProCode.equals("650000")) {
                                lst = resultBean.getData().getList();

                                // Three columns filled vertically, so for example seven items
                                // occupy three rows.
                                GridLayoutManager layoutManager = new GridLayoutManager(MyApplication.mpContext,3);
                                layoutManager.setOrientation(GridLayoutManager.VERTICAL);//设置垂直布局
                                recyclerRecommendProduct.setLayoutManager(layoutManager);
                                recyclerViewGridAdapter = new RecyclerviewGridviewAdapter(MyApplication.mpContext, lst, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view) {
                                        // The tapped view's tag is read as its int position in
                                        // lst.
                                        int position = (int) view.getTag();//获取点击的位置
                                        mListBean = lst.get(position);
                                        recyclerViewGridAdapter.setmPosition(position);
                                        // A full refresh redraws every cell, so the previously
                                        // chosen cell updates too, not only the new one.
                                        recyclerViewGridAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onItemLongClick(View view) {

                                    }
                                });
                                recyclerRecommendProduct.setAdapter(recyclerViewGridAdapter);

                            } else {
                                Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            }

                            break;
                        // 409 shows the server message; every other code is ignored.
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            break;
                            default:
                                break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServerError(String message, int code) {
                Log.e(TAG, "onError: " + message);
            }

            @Override
            public void onNetError(String message) {

            }

        });
    }


}

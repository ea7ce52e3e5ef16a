/*
 * Drives the check-in home screen. It has a TabLayout with two tabs, a RecyclerView filled through
 * AttendanceAdapter from a fixed two-item list, a back icon and an add button. initView must run
 * before initData, because initData adds tabs and sets the adapter on the views initView looked
 * up. Clicks on the back icon and add button come back to onClick through this activity as
 * listener. getcheckIn builds an optional-field query and posts it to HttpUtil.attendanceInfoList,
 * with the reply handled in an anonymous HttpCallBack. The ViewPager page callbacks have empty
 * bodies.
 */
package com.tordanix.boss.activity.checkin;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.adapter.AttendanceAdapter;
import com.tordanix.boss.bean.WorkTypeNewBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckInMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private String TAG = this.getClass().toString();
    private TabLayout viewpagertab;
    private RecyclerView rv_layout;
    private Button add_attendance;
    private ImageView iv_back;
    private AttendanceAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mian_check_in);
        Log.e(TAG,"执行了------------");

        initView();
        initData();
    }

    @Override
    protected void initView() {
        iv_back = $(R.id.iv_back);
        viewpagertab = $(R.id.viewpagertab);
        rv_layout = $(R.id.rv_layout);
        add_attendance = $(R.id.add_attendance);
        iv_back.setOnClickListener(this);
        // Both views pass this activity as the listener, so their clicks land in the onClick
        // switch below.
        add_attendance.setOnClickListener(this);

    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initData() {

        // The tabs are added in this order, so getPosition reports 0 for the first label and 1 for
        // the second.
        viewpagertab.addTab(viewpagertab.newTab().setText("我的考勤组"));
        viewpagertab.addTab(viewpagertab.newTab().setText("我参与的考勤组"));
        // Selecting and unselecting a tab only logs its position; neither changes the list.
        viewpagertab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

           public void onTabSelected(TabLayout.Tab tab) {
               int position = tab.getPosition();
               Log.e(TAG, "onTabSelected:tab.getPosition()-111-- "+ position) ;

           }

           public void onTabUnselected(TabLayout.Tab tab) {
               int position = tab.getPosition();
               Log.e(TAG, "onTabSelected:tab.getPosition()-222-- "+ position) ;
           }

           public void onTabReselected(TabLayout.Tab tab) {
               int position = tab.getPosition();
               Log.e(TAG, "onTabSelected:tab.getPosition()-333-- "+ position) ;
               // On reselection, the first tab reads its tag into a local TAG that hides the field
               // of the same name. That local is not used after this line.
               if (tab.getPosition() == 0) {
                   String TAG = String.valueOf(tab.getTag());

               }else{
                   int p = tab.getPosition();

               }
           }
       });

        // The list gets fixed content here, independent of which tab is selected.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("aaa");
        arrayList.add("bb");
        mAdapter = new AttendanceAdapter(mContext, arrayList, 2, 1);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_layout.setLayoutManager(manager);
        rv_layout.setAdapter(mAdapter);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * attendance_id and uid are optional. Each one goes into the request only when set, so callers
     * can pass null or -1 to leave it out.
     */
    private void getcheckIn(String attendance_id, final Integer uid) {
        HashMap<String, String> map = new HashMap<>();
        // When no token is stored, SPUtils returns null and the concatenation sends the literal
        // text "null" as the token.
        map.put("token", SPUtils.get(mContext,"mtoken",null)+"");
        // TextUtils.isEmpty treats both null and "" as absent, so attendance_id is only sent when
        // it has at least one character.
        if (!TextUtils.isEmpty(attendance_id)) {
            map.put("attendance_id", attendance_id);
        }
        // uid is boxed, so the null check must come first. A null uid and a uid of -1 both omit
        // the field, while 0 is sent as "0".
        if (uid!=null&&uid!=-1){
            map.put("uid", uid+"");
        }

        OkHttp.post(MyApplication.mpContext, HttpUtil.attendanceInfoList, map, new HttpCallBack() {

            @Override
            public void onServerError(String errorMessage, int code) {
                Log.e(TAG, "onError: " + errorMessage);
            }

            @Override
            public void onNetError(String errorMessage) {

            }

            @Override
            public void onSuccess(String msg, int code) {
                Log.e(TAG, "onResponse: 获取工种类型" + msg);
                try {
                    JSONObject json = new JSONObject(msg);
                    // getString throws when the reply has no message key. The catch then swallows
                    // the error, so a 200 or 409 reply without that key does nothing.
                    String message = json.getString("message");
                    // The switch uses the callback's code argument, not a field inside the JSON.
                    // Codes other than 200 and 409 are ignored.
                    switch (code) {
                        case 200:
                            WorkTypeNewBean workTypeBean = new Gson().fromJson(msg, WorkTypeNewBean.class);
                            break;
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    @Override
    public void onClick(View view) {
        // Only the two views registered in initView can reach this switch. Any other id falls
        // through with no action.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.add_attendance:
                // Opens the check-in screen defined below, passing its class to
                // ActivityUtils.setActivity.
                ActivityUtils.setActivity(mContext,CheckInNowActivity.class);
                break;
        }


    }
}

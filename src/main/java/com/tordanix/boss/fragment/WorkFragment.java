/*
 * Hosts four child fragments in a ViewPager behind four text tabs, and keeps the tab colours, a
 * global page index and a registered listener in step with the visible page. Tapping a tab calls
 * setCurrentItem. The ViewPager's page-selected callback then calls changeTextColor, which stores
 * the position in Constant.bossBill, notifies the static AlterBillInterface listener and
 * highlights the matching tab. Each onResume also posts a work-type request. On code 0 it
 * publishes the returned id-to-name map as Constant.workerType; on code 409 it logs the user out.
 * The root view and child fragment list are built once and reused when the view is requested
 * again.
 */
package com.tordanix.boss.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.AlterBillInterface;
import com.tordanix.boss.bean.WorkTypeNewBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkFragment extends Fragment implements View.OnClickListener {
    private OneFragment oneFragment;
    private TwoFragment twoFragment;
    private ThreeFragment threeFragment;
    private FouthFragment fouthFragment;
    private ViewPager vp;
    private FragmentAdapter mFragmentAdapter;
    /**
     * The four child fragments in page order 0 to 3. The same list is handed to FragmentAdapter as
     * its source.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private TextView tv_inbill;
    private TextView tv_yetbill;
    private TextView tv_noMoney;
    private TextView tv_yetmoney;
    private TextView title;
    private Context mcontext;
    private String TAG = this.getClass().toString();
    /**
     * The cached root view. Once it is set, onCreateView returns it instead of inflating again.
     */
    private View view;
    private String content;
    /**
     * One listener is shared by all WorkFragment instances, and the last setOnAlterListener call
     * wins. changeTextColor calls it with no null check, so it must be set before the first page
     * change.
     */
    private static AlterBillInterface alterBillInterface;
    /**
     * The id-to-name map built from the latest successful work-type response.
     */
    private Map<Integer, String> workerType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached view keeps initViews from running twice, which would add four more
        // fragments to mFragmentList and double the page count. The view is first removed from its
        // old parent, because a view that already has a parent cannot be added to another
        // container.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_work, container, false);
        Log.e(TAG, "执行了----------0-------");
        initViews();
        Log.e(TAG, "执行了----------1-------");
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragmentList);
        vp.setAdapter(mFragmentAdapter);
        // With four pages, a limit of 4 covers the at most three off-screen pages, so every child
        // fragment stays alive while pages change.
        vp.setOffscreenPageLimit(4);
        vp.setCurrentItem(0);
        vp.setCurrentItem(0, true);
        // onPageSelected fires both for swipes and for setCurrentItem calls from onClick, so both
        // paths end in changeTextColor.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                vp.setCurrentItem(position, true);
                Log.e(TAG, "onPageSelected------------position----------" + position);
                changeTextColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        Log.e(TAG, "执行了------2-----------");
        return view;
    }

    /**
     * 初始化
     */
    private void initViews() {
        title = view.findViewById(R.id.title);
        tv_inbill = view.findViewById(R.id.tv_inbill);
        tv_yetbill = view.findViewById(R.id.tv_yetbill);
        tv_noMoney = view.findViewById(R.id.tv_noMoney);     //未结薪
        tv_yetmoney = view.findViewById(R.id.tv_yetmoney);   //已结薪
        tv_inbill.setOnClickListener(this);
        tv_yetbill.setOnClickListener(this);
        tv_noMoney.setOnClickListener(this);
        tv_yetmoney.setOnClickListener(this);
        vp = view.findViewById(R.id.vp_ViewPagerWorker);
        // New child instances are created each time this runs. The cached view in onCreateView
        // limits that to once per WorkFragment.
        oneFragment = new OneFragment();
        twoFragment = new TwoFragment();
        threeFragment = new ThreeFragment();
        fouthFragment = new FouthFragment();
        mFragmentList.add(oneFragment);
        mFragmentList.add(twoFragment);
        mFragmentList.add(threeFragment);
        mFragmentList.add(fouthFragment);
    }

    @Override
    public void onClick(View v) {
        // Tab i maps to page index i. The tab colour is set later by onPageSelected, not here.
        switch (v.getId()) {
            case R.id.tv_inbill:
                vp.setCurrentItem(0, true);
                break;
            case R.id.tv_yetbill:
                vp.setCurrentItem(1, true);
                break;
            case R.id.tv_noMoney:
                vp.setCurrentItem(2, true);
                break;
            case R.id.tv_yetmoney:
                vp.setCurrentItem(3, true);
                break;
        }
    }

    /**
     * 改变点击的颜色
     */
    private void changeTextColor(int position) {
        Log.e(TAG, "onPageSelected----------------------" + position);
        // The position is written before the listener is notified, so a listener reading
        // Constant.bossBill sees the new page.
        Constant.bossBill = position;
        Log.e("qwe", SystemClock.currentThreadTimeMillis() + "");
        alterBillInterface.onAlterBillListener();
        // Exactly one tab gets the highlight colour and the other three turn gray. A position
        // outside 0 to 3 leaves the colours unchanged.
        if (position == 0) {
            tv_inbill.setTextColor(getResources().getColor(R.color.colorheadTitle));
            tv_yetbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_noMoney.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.graytext));
        } else if (position == 1) {
            tv_inbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetbill.setTextColor(getResources().getColor(R.color.colorheadTitle));
            tv_noMoney.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.graytext));
        } else if (position == 2) {
            tv_inbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_noMoney.setTextColor(getResources().getColor(R.color.colorheadTitle));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.graytext));
        } else if (position == 3) {
            tv_inbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_noMoney.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.colorheadTitle));
        }
    }

    /**
     * 设置切换页面时刷新订单数据的回调接口
     */
    public static void setOnAlterListener(AlterBillInterface listener) {
        // The listener is stored in a static field, so it outlives any single WorkFragment
        // instance.
        alterBillInterface = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("info", "EditInfoActivity--onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen requests the work types again.
        getWorkTypeData();
        Log.i("info", "EditInfoActivity--onResumed()");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("info", "EditInfoActivity--onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("info", "EditInfoActivity--onStop()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("info", "EditInfoActivity--onDestroy()");
    }

    /**
     * ViewPager的页面适配器
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter {
        /**
         * The initializer list is replaced in the constructor; getItem and getCount read the list
         * that was passed in.
         */
        List<Fragment> fragmentList = new ArrayList<Fragment>();

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the prebuilt fragment for this position from the list filled in initViews.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * 获取工种信息
     */
    private void getWorkTypeData() {
        // If no "alc" value is stored, the value sent is just ".4".
        String call = SPUtils.get(getActivity(), "alc", "") + ".4";
        HashMap<String, String> map = new HashMap<>();
        map.put("alc", call);
        map.put("client_id", Constant.phoneID);
        map.put("client_name", Constant.phoneName);

        ((PostFormBuilder) OkHttpUtils.post().url(HttpUtil.getWorkType))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: 获取工种类型" + response);
                        // A new map is made for every response, so the map already published in
                        // Constant.workerType is never changed in place; it is replaced only on
                        // success.
                        workerType = new HashMap<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    WorkTypeNewBean bean = new Gson().fromJson(response, WorkTypeNewBean.class);
                                    // Each list entry's id becomes a key. If an id repeats, the
                                    // later entry's name wins.
                                    for (int i = 0; i < bean.getData().getLst().size(); i++) {
                                        workerType.put(bean.getData().getLst().get(i).getId(), bean.getData().getLst().get(i).getName());
                                    }
                                    Constant.workerType = workerType;
                                    break;
                                case 409:              //token失效时
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    // The server's message is shown first, then
                                    // ActivityUtils.loginOut is called with the hosting activity.
                                    ActivityUtils.loginOut(getActivity());
                                    break;
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing code or message lands here.
                            // Constant.workerType then keeps its previous value.
                            e.printStackTrace();
                        }
                    }
                });
    }
}

/*
 * Builds a tab header over a three-page ViewPager of child fragments, keeping the highlighted tab
 * text and the shared Constant.workerBill in step with the page shown. Tapping a tab text moves
 * the pager, and every page change, whether from a tap or a swipe, comes back through
 * onPageSelected to recolour the tabs. getWorkTypeData posts the stored account code to the
 * work-type endpoint and publishes an id-to-name map in Constant.workerType, or on code 409 shows
 * the server message and logs the user out.
 */
package com.tordanix.boss.dotwork.fragment;

import android.content.Context;
import android.os.Bundle;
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
import com.tordanix.boss.bean.WorkTypeNewBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;


public class DotWorkerFragment extends Fragment implements View.OnClickListener {

    private ViewPager vp;
    private FragmentAdapter mFragmentAdapter;
    private TextView title, tv_yetbill, tv_noMoney, tv_yetmoney;
    /**
     * The adapter keeps this same list object rather than a copy, so whatever initViews puts here
     * is what the pager shows.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private DotOneWorkerFragment oneFragment;
    private DotTwoWorkerFragment twoFragment;
    private DotThreeWorkerFragment threeFragment;
    private View view;
    private String TAG = getClass().toString();
    private Context mcontext;
    private String content;
    /**
     * Rebuilt from scratch on each work-type response and then handed to Constant.workerType; keys
     * are work-type ids and values their names.
     */
    private Map<Integer, String> workerType;//工种

    public DotWorkerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initViews looks up every child view through it, so it must be
        // set before initViews runs.
        view = inflater.inflate(R.layout.fragment_worker, container, false);
        Log.e(TAG,"执行了-----------------");
        // Must come before the adapter is built, since it assigns vp and fills mFragmentList.
        initViews();


        // The child fragment manager ties the three pages to this fragment's lifecycle instead of
        // the activity's.
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragmentList);

        // With only three pages, a limit of 3 keeps every page alive, so swiping never destroys
        // and rebuilds one.
        vp.setOffscreenPageLimit(3);
        vp.setAdapter(mFragmentAdapter);
        // The page listener is attached only after these calls, so changeTextColor does not run
        // for the starting page; the tabs start with their layout colours.
        vp.setCurrentItem(0);
        vp.setCurrentItem(0,true);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                vp.setCurrentItem(position, true);
                Log.e(TAG, "onPageSelected----------------------" + position);
                // Tab taps also land here, because onClick only calls setCurrentItem, so swipes
                // and taps share one colouring path.
                changeTextColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    private void initViews() {
        title = (TextView) view.findViewById(R.id.title);
        tv_yetbill = (TextView) view.findViewById(R.id.tv_yetbill);
        tv_noMoney = (TextView) view.findViewById(R.id.tv_noMoney);
        tv_yetmoney = (TextView) view.findViewById(R.id.tv_yetmoney);
        tv_yetbill.setOnClickListener(this);
        tv_noMoney.setOnClickListener(this);
        tv_yetmoney.setOnClickListener(this);


        vp = (ViewPager) view.findViewById(R.id.vp_ViewPagerWorker);
        oneFragment = new DotOneWorkerFragment();
        twoFragment = new DotTwoWorkerFragment();
        threeFragment = new DotThreeWorkerFragment();
        // Cleared first so that a second onCreateView on the same fragment holds three fresh
        // pages, not six.
        mFragmentList.clear();
        mFragmentList.add(oneFragment);
        mFragmentList.add(twoFragment);
        mFragmentList.add(threeFragment);

    }


    @Override
    public void onClick(View view) {
        // Each tab maps to a fixed index (tv_yetbill 0, tv_noMoney 1, tv_yetmoney 2), which must
        // match the order pages are added in initViews.
        switch (view.getId()) {

            case R.id.tv_yetbill:
                vp.setCurrentItem(0, true);
                break;
            case R.id.tv_noMoney:
                vp.setCurrentItem(1, true);
                break;
            case R.id.tv_yetmoney:
                vp.setCurrentItem(2, true);
                break;

        }
    }

    /**
     * Stores the page in the shared Constant.workerBill, then gives the matching tab
     * colorheadTitle and the other two graytext; any position outside 0 to 2 updates only
     * Constant.workerBill.
     */
    private void changeTextColor(int position) {
        Log.e(TAG, "onPageSelected----------------------" + position);
        Constant.workerBill=position;
        if (position == 0) {
            tv_yetbill.setTextColor(getResources().getColor(R.color.colorheadTitle));
            tv_noMoney.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.graytext));

        } else if (position == 1) {
            tv_yetbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_noMoney.setTextColor(getResources().getColor(R.color.colorheadTitle));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.graytext));

        } else if (position == 2) {
            tv_yetbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_noMoney.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.colorheadTitle));

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void getWorkTypeData() {
        // The stored "alc" preference gets ".4" appended; with nothing stored the default "" makes
        // the value just ".4".
        String accountCode = SPUtils.get(getActivity(), "alc", "") + ".4";
        Map<String, String> params = new HashMap<String, String>();
        params.put("alc", accountCode);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils
                .post()
                .url(HttpUtil.getWorkType)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e(TAG, "onResponse: 获取工种类型" + s);
                        // Replaced before parsing, so a non-zero code or a parse failure leaves
                        // the field empty while Constant.workerType keeps its earlier map.
                        workerType = new HashMap<>();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 0://请求成功

                                    // The body is read twice: org.json gives code and message,
                                    // then Gson maps the same text onto WorkTypeNewBean for the
                                    // list.
                                    WorkTypeNewBean mWorkTypeBean = new Gson().fromJson(s, WorkTypeNewBean.class);
                                    for (int j = 0; j < mWorkTypeBean.getData().getLst().size(); j++) {
                                        // When two entries share an id, the later one's name
                                        // overwrites the earlier one.
                                        workerType.put(mWorkTypeBean.getData().getLst().get(j).getId(), mWorkTypeBean.getData().getLst().get(j).getName());
                                    }
                                    Constant.workerType = workerType;//工种
                                    break;
                                case 409:
                                    // The application context is used for the toast, so it does
                                    // not need this fragment's activity.
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(getActivity());
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * A FragmentStatePagerAdapter can drop and save the state of pages outside the offscreen
     * limit; getItem hands back the stored instance, so the list order is the page order.
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter {

        List<Fragment> fragmentList = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            // Replaces the empty list from the field initializer with the caller's list object
            // itself.
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }


        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }


}

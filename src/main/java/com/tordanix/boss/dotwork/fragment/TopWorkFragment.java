/*
 * Hosts a four-page ViewPager of child fragments, with four tab labels that jump to their page
 * when tapped and change color when a page is selected. The root view is inflated once and kept in
 * a field, so later onCreateView calls detach it from its old parent and return it instead of
 * building it again. Each page selection writes the page index to the static Constant.bossBill,
 * which other code can read. Each onResume posts a form request for work types. A response with
 * code 0 is stored as an id-to-name map in Constant.workerType; code 409 shows the server message
 * and calls ActivityUtils.loginOut.
 */
package com.tordanix.boss.dotwork.fragment;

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

/**
 * 老板端的在干活苦工Fragment
 */

public class TopWorkFragment extends Fragment implements View.OnClickListener {
    private ViewPager vp;
    private TextView title;
    private TextView tv_inbill;
    private TextView tv_yetbill;
    private TextView tv_noMoney;
    private TextView tv_yetmoney;
    private String content;
    private Context mcontext;
    private View view;
    /**
     * Class.toString prefixes the name with "class ", so log lines carry the fully qualified class
     * name.
     */
    private String TAG = getClass().toString();
    private TopOnefragment oneFragment;
    private TopTwoFragment twoFragment;
    private TopThreeFragment threeFragment;
    private TopFouthFragment fouthFragment;
    /**
     * Holds the four page fragments in tab order; the adapter is given this same list object, so
     * list index i is pager page i.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private TopWorkFragment.FragmentAdapter mFragmentAdapter;
    /**
     * A new map is built on each response and published to Constant.workerType only when code is
     * 0.
     */
    private Map<Integer ,String> workerType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //引入布局
        if (view != null) {
            // A view can have only one parent; if the cached view were returned still attached,
            // the container's addView would throw IllegalStateException.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_top_work, container, false);
        Log.e(TAG, "执行了----------0-------");
        //初始化控件
        initViews();
        Log.e(TAG, "执行了----------1-------");

        //vp滑动
        mFragmentAdapter = new TopWorkFragment.FragmentAdapter(getChildFragmentManager(), mFragmentList);
        // The adapter can only be set after initViews, because that call assigns vp and fills
        // mFragmentList.
        vp.setAdapter(mFragmentAdapter);
        //让viewPager所有页面都加载
        vp.setOffscreenPageLimit(4);
        vp.setCurrentItem(0);
        vp.setCurrentItem(0, true);

        // The listener is registered after the initial setCurrentItem(0) calls, so no selection
        // event fires for the first page, and the tab colors and Constant.bossBill stay unchanged
        // until the page changes; taps reach changeTextColor through setCurrentItem, and swipes
        // reach it directly.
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

    private void initViews() {
        title = (TextView) view.findViewById(R.id.title);
        tv_inbill = (TextView) view.findViewById(R.id.tv_inbill);
        tv_yetbill = (TextView) view.findViewById(R.id.tv_yetbill);
        tv_noMoney = (TextView) view.findViewById(R.id.tv_noMoney);
        tv_yetmoney = (TextView) view.findViewById(R.id.tv_yetmoney);

        //点击监听
        tv_inbill.setOnClickListener(this);
        tv_yetbill.setOnClickListener(this);
        tv_noMoney.setOnClickListener(this);
        tv_yetmoney.setOnClickListener(this);

        vp = (ViewPager) view.findViewById(R.id.vp_ViewPagerWorker);

        // New instances are made only here, and initViews runs only when view is still null, which
        // is the first onCreateView of this fragment instance.
        oneFragment = new TopOnefragment();
        twoFragment = new TopTwoFragment();
        threeFragment = new TopThreeFragment();
        fouthFragment = new TopFouthFragment();
        mFragmentList.add(oneFragment);
        mFragmentList.add(twoFragment);
        mFragmentList.add(threeFragment);
        mFragmentList.add(fouthFragment);
    }


    @Override
    public void onClick(View v) {
        // Label to page: tv_inbill 0, tv_yetbill 1, tv_noMoney 2, tv_yetmoney 3; any other id
        // falls through with no effect.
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
     * Gives the label at index bossBill the colorheadTitle color and the other three graytext; for
     * example, bossBill 2 highlights tv_noMoney. A value outside 0 to 3 still updates
     * Constant.bossBill but recolors nothing.
     */
    private void changeTextColor(int bossBill) {
        Log.e(TAG, "onPageSelected----------------------" + bossBill);
        //记录此时的fragmentID  全局变量
        Constant.bossBill = bossBill;
        Log.e("qwe", "" + SystemClock.currentThreadTimeMillis());
        if (bossBill == 0) {
            tv_inbill.setTextColor(getResources().getColor(R.color.colorheadTitle));
            tv_yetbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_noMoney.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.graytext));
        } else if (bossBill == 1) {
            tv_inbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetbill.setTextColor(getResources().getColor(R.color.colorheadTitle));
            tv_noMoney.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.graytext));
        } else if (bossBill == 2) {
            tv_inbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_noMoney.setTextColor(getResources().getColor(R.color.colorheadTitle));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.graytext));
        } else if (bossBill == 3) {
            tv_inbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_noMoney.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.colorheadTitle));

        }

    }

    /**
     * Serves pages straight from the shared list, so position must lie in 0 to size-1 or get
     * throws IndexOutOfBoundsException. When the state adapter needs a page again after dropping
     * it, getItem returns the same instance from the list.
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter {

        List<Fragment> fragmentList = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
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

    @Override
    public void onStart() {
        super.onStart();
        Log.i("info","EditInfoActivity--onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the work-type map is fetched again each time the fragment comes
        // back to the foreground.
        getWorkTypeData();
        Log.i("info","EditInfoActivity--onResumed()");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("info","EditInfoActivity--onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("info","EditInfoActivity--onStop()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("info","EditInfoActivity--onDestroy()");
    }

    /**
     * 获取工种类型
     */

    private void getWorkTypeData() {
        // The stored value is read with an empty-string default, then ".4" is appended; a stored
        // "abc" is sent as "abc.4".
        String alc = (String) SPUtils.get(getActivity(), "alc", "");
        alc = alc + ".4";
        Map<String, String> params = new HashMap<>();
        params.put("alc", alc);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .url(HttpUtil.getWorkType)
                .params(params);
        // The request runs asynchronously; onError only logs, so a failed request leaves
        // Constant.workerType as it was.
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: 获取工种类型" + response);
                workerType = new HashMap<Integer, String>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt and getString throw JSONException if code or message is missing; the
                    // catch below only prints the trace, so nothing is published in that case.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");

                    // Codes other than 0 and 409 are ignored, apart from the local map having been
                    // replaced.
                    switch (code){
                        case 0:
                            WorkTypeNewBean workTypeBean = new Gson().fromJson(response, WorkTypeNewBean.class);
                            // If the list repeats an id, the later name wins, because put
                            // overwrites the earlier entry.
                            for (int i = 0; i < workTypeBean.getData().getLst().size(); i++){
                                workerType.put(workTypeBean.getData().getLst().get(i).getId(),
                                        workTypeBean.getData().getLst().get(i).getName());
                            }
                            Constant.workerType = workerType;
                            break;
                        case 409:
                            // The toast uses the application context, and the server's message is
                            // shown before loginOut is called with the hosting activity.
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

}

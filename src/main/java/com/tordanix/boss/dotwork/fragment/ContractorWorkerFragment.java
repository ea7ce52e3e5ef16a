/*
 * Shows three child fragments in a ViewPager under three tab labels, and keeps the labels and the
 * pager in step. Tapping a label moves the pager to page 0, 1 or 2. Each page change recolours the
 * labels and writes the page index to Constant.workerBill. onCreateView has to run initViews
 * first, because that call finds the pager and fills the fragment list the adapter is built on.
 * getWorkTypeData posts a request and stores the returned work types as an id-to-name map in
 * Constant.workerType.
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

/**
 * 工头端的--工人 Fragment
 */
public class ContractorWorkerFragment extends Fragment implements View.OnClickListener{

    private Context mcontext;
    /**
     * getClass().toString() includes the "class " prefix, so log lines are tagged with that text
     * plus the full class name.
     */
    private String TAG = getClass().toString();
    private View view;
    private TextView title,tv_yetbill,tv_noMoney,tv_yetmoney;
    private String content;
    private ContractorOneWorkerFragment oneFragment;
    private ContractorTwoWorkerFragment twoFragment;
    private ContractorThreeWorkerFragment threeFragment;
    /**
     * The adapter keeps this same list object, so whatever initViews puts here is exactly what the
     * pager shows.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;
    private ViewPager vp;
    /**
     * A fresh map is built on each getWorkTypeData reply, and it is published to
     * Constant.workerType only when the reply code is 0.
     */
    private Map<Integer,String> workerType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in a field because initViews looks up every child through it.
        view = inflater.inflate(R.layout.fragment_worker, container, false);
        Log.e(TAG, "执行了-----------------");
        // This must come before the adapter is built: it assigns vp, which is used just below, and
        // it fills mFragmentList.
        initViews();

        //加载子 Fragment 适配器
        mFragmentAdapter=new FragmentAdapter(getChildFragmentManager(),mFragmentList);
        // With three pages and a limit of 3, every page stays within the offscreen range, so no
        // page is torn down while swiping between them.
        vp.setOffscreenPageLimit(3);//设置缓存
        vp.setAdapter(mFragmentAdapter);
        // The page listener is attached only after these calls, so no label colouring or
        // Constant.workerBill write happens for the initial page; the labels keep their layout
        // colours until the first page change.
        vp.setCurrentItem(0);
        vp.setCurrentItem(0,true);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                vp.setCurrentItem(position, true);
                Log.e(TAG, "onPageSelected----------------------"+position );
                // This also records the new index in Constant.workerBill.
                changeTextColor(position);


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        return view;
    }


    /**
     * Runs on every onCreateView, so it re-finds the views and builds three new child fragments
     * each time the view is recreated.
     */
    private void initViews(){
        title = view.findViewById(R.id.title);
        tv_yetbill = view.findViewById(R.id.tv_yetbill);
        tv_noMoney = view.findViewById(R.id.tv_noMoney);
        tv_yetmoney = view.findViewById(R.id.tv_yetmoney);
        tv_yetbill.setOnClickListener(this);
        tv_noMoney.setOnClickListener(this);
        tv_yetmoney.setOnClickListener(this);

        vp = view.findViewById(R.id.vp_ViewPagerWorker);
        
        //得到三个 Fragment
        oneFragment = new ContractorOneWorkerFragment();
        twoFragment = new ContractorTwoWorkerFragment();
        threeFragment = new ContractorThreeWorkerFragment();

        //添加进 ViewPager 的适配器
        mFragmentList.clear();
        mFragmentList.add(oneFragment);
        mFragmentList.add(twoFragment);
        mFragmentList.add(threeFragment);
    }



    //FragmentPagerAdapter--不会销毁当前不可见的页面。会释放自己页面的视图，但不会销毁其实例。但一般根据你页面的多少来选择使用
    //FragmentStatePagerAdapter--可以销来当前不可见的页面。适合多个页面
    public class FragmentAdapter extends FragmentStatePagerAdapter {
        /**
         * The constructor replaces this empty default with the caller's list, so the adapter reads
         * the fragment's own mFragmentList rather than a copy.
         */
        List<Fragment> fragmentList = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            fragmentList = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the already-built instance at that index instead of creating a new one.
            return fragmentList.get(position);// 显示第几个页面
        }

        @Override
        public int getCount() {
            return fragmentList.size();// 有几个页面
        }
    }

    @Override
    public void onClick(View v) {
        // Labels map left to right onto pages 0, 1 and 2, the same order changeTextColor uses. Any
        // other view id does nothing.
        switch (v.getId()){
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
     * 滑动改变 TextView 的颜色
     * @param workerBill
     */
    private void changeTextColor(int workerBill){
        Log.e(TAG, "onPageSelected----------------------"+workerBill);
        Constant.workerBill = workerBill;
        if (workerBill == 0) {
            tv_yetbill.setTextColor(getResources().getColor(R.color.colorheadTitle));
            tv_noMoney.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.graytext));

        } else if (workerBill == 1) {
            tv_yetbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_noMoney.setTextColor(getResources().getColor(R.color.colorheadTitle));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.graytext));

        }else if (workerBill == 2) {
            tv_yetbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_noMoney.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.colorheadTitle));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 获取工种类型 没有使用
     */
    private void getWorkTypeData() {
        // The value stored under "alc" is read and ".4" is appended; the result goes out as the
        // alc parameter.
        String orderCodePrefix = SPUtils.get(getActivity(), "alc", "") + ".4";
        HashMap<String, String> params = new HashMap<>();
        params.put("alc", orderCodePrefix);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);

        // The request runs asynchronously, and its outcome arrives only through the StringCallback
        // below.
        OkHttpUtils
                .post()
                .url(HttpUtil.getWorkType)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: "+e.getMessage() );
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: 获取工种类型"+response );
                // Replaced before parsing, so a failed or non-zero reply leaves this field as an
                // empty map while Constant.workerType keeps its earlier value.
                workerType = new HashMap<>();
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    int code = json.getInt("code");
                    String message = json.getString("message");// 后台返回信息
                    // Reply codes other than 0 and 409 are ignored without any message.
                    switch (code) {
                        case 0: // 成功
                            WorkTypeNewBean workTypeNewBean = new Gson().fromJson(response, WorkTypeNewBean.class);

                            // Each list entry is keyed by its id; if two entries share an id, the
                            // later entry's name wins.
                            for (int i = 0; i <workTypeNewBean.getData().getLst().size(); i++) {
                                //将获取的工种类型存进地图里面
                                workerType.put(workTypeNewBean.getData().getLst().get(i).getId(), workTypeNewBean.getData().getLst().get(i).getName());
                            }

                            Constant.workerType=workerType;
                            break;

                        // The server's message is shown, then the user is logged out through
                        // ActivityUtils.
                        case 409: // 旧设备去重登陆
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

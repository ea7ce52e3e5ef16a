/*
 * Hosts four child list pages in a ViewPager and keeps four tab labels in step with it: tapping a
 * label moves the pager, and selecting a page records its index in a shared constant and
 * highlights the matching label. The inflated view is kept in a field and handed back on later
 * onCreateView calls, so the pager and its pages are built only once per fragment instance. Each
 * time the fragment resumes it posts a request for the work-type list and, on success, publishes
 * an id-to-name map through a shared constant. A 409 reply shows the server's message and logs the
 * user out.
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *点工模式
 */
public class DotWorkFragment extends Fragment implements View.OnClickListener{
    /**
     * Root view kept across onCreateView calls; non-null means the pager has already been set up.
     */
    private View view;
    private  String TAG = this.getClass().toString();
    private Context mcontext;

    private DotOneFragment oneFragment;
    private DotTwoFragment twoFragment;
    private DotThreeFragment threeFragment;
    private DotFouthFragment fouthFragment;

    private ViewPager vp;
    private TextView title;
    private TextView tv_inbill;
    private TextView tv_yetbill;
    private TextView tv_noMoney;
    private TextView tv_yetmoney;
    private FragmentAdapter mFragmentAdapter;
    /**
     * The pages in tab order: indexes 0 to 3 match the four labels handled in onClick and
     * changeTextColor.
     */
    private List<Fragment> mFragmentList = new ArrayList();
    private String content;


    public DotWorkFragment() {


    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        /**
         * Fragment被缓存之后.在页面跳转到当前页面,会执行最前面的方法,从缓存中获取Fragment,保存其UI,不会进行初始化操作,保证UI状态不变。
         */
        if (view != null) { // 销毁视图逻辑
            // A kept view may still be attached to the old container; it has to be removed before
            // it is returned, since a view can have only one parent.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view =inflater.inflate(R.layout.fragment_dot_work, container, false);
        Log.e(TAG, "执行了----------0-------");
        initViews();
        Log.e(TAG, "执行了----------1-------");
        // The child fragment manager makes the pages belong to this fragment rather than to its
        // activity.
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragmentList);
        vp.setAdapter(mFragmentAdapter);
        // With a limit of 4, all four pages stay created while the pager is shown, so switching
        // tabs does not rebuild them.
        vp.setOffscreenPageLimit(4);
        vp.setCurrentItem(0);//初始页

        vp.setCurrentItem(0, true);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vp.setCurrentItem(position, true);
                Log.e(TAG, "onPageSelected------------position----------" + position);

                // Label colours and Constant.bossBill change only through this callback; the
                // initial page 0 is set before the listener exists, so the labels keep their
                // layout colours until the first page change.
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
     * Has to run after view is inflated, since every lookup goes through that field; it also fills
     * mFragmentList, which the adapter is built from next.
     */
    private void initViews() {
        title = (TextView) view.findViewById(R.id.title);
        tv_inbill = (TextView) view.findViewById(R.id.tv_inbill);
        tv_yetbill = (TextView) view.findViewById(R.id.tv_yetbill);
        tv_noMoney = (TextView) view.findViewById(R.id.tv_noMoney);
        tv_yetmoney = (TextView) view.findViewById(R.id.tv_yetmoney);
        tv_inbill.setOnClickListener(this);
        tv_yetbill.setOnClickListener(this);
        tv_noMoney.setOnClickListener(this);
        tv_yetmoney.setOnClickListener(this);

        vp = (ViewPager) view.findViewById(R.id.vp_ViewPagerWorker);
        oneFragment = new DotOneFragment();
        twoFragment = new DotTwoFragment();
        threeFragment = new DotThreeFragment();
        fouthFragment = new DotFouthFragment();
        mFragmentList.add(oneFragment);
        mFragmentList.add(twoFragment);
        mFragmentList.add(threeFragment);
        mFragmentList.add(fouthFragment);
    }

    @Override
    public void onClick(View v) {
        // Each label maps to one page index; any other id is ignored.
        switch (v.getId()){
            //进行账单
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
    private void changeTextColor(int position) {

        Log.e(TAG, "onPageSelected----------------------" + position);
        // The selected page index is stored for other code to read, 0 to 3 in the same order as
        // the labels.
        Constant.bossBill = position;
        Log.e("qwe", "" + SystemClock.currentThreadTimeMillis());

        // One label gets the highlight colour and the other three go grey; a position outside 0 to
        // 3 changes none of them.
        if(position==0){
            tv_inbill.setTextColor(getResources().getColor(R.color.colorheadTitle));
            tv_yetbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_noMoney.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.graytext));
        }else if(position==1){
            tv_inbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetbill.setTextColor(getResources().getColor(R.color.colorheadTitle));
            tv_noMoney.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.graytext));
        }else if(position==2){
            tv_inbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_noMoney.setTextColor(getResources().getColor(R.color.colorheadTitle));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.graytext));
        }else if(position==3){
            tv_inbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_noMoney.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.colorheadTitle));
        }
    }
    /**
     * Serves the pages from a given list; getItem hands back the stored instance at that index
     * rather than creating a new one.
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragmentList = new ArrayList();

        public FragmentAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);

            // The empty list from the field initialiser is replaced by the caller's list.
            fragmentList =list;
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
        Log.i("info", "EditInfoActivity--onStart()");
    }

    @Override
    public void onResume() {
        super .onResume();
        // Runs on every resume, so the work-type map is fetched again each time the fragment
        // returns to the foreground.
        getWorkTypeData();
        Log.i("info", "EditInfoActivity--onResumed()");
    }

    @Override
    public void onPause() {
        super .onPause();
        Log.i("info", "EditInfoActivity--onPause()");
    }
    @Override
    public void onStop() {
        super .onStop();
        Log.i("info", "EditInfoActivity--onStop()");
    }

    @Override
    public void onDestroy() {
        super .onDestroy();
        Log.i("info", "EditInfoActivity--onDestroy()");
    }
    private Map<Integer,String> workerType;
    /**
     * 获取工种类型
     */
    private void getWorkTypeData() {
        // The stored alc value, or an empty string when none is stored, with ".4" appended.
        String alc = SPUtils.get(getActivity(), "alc", "") + ".4";
        Map<String, String> params = new HashMap<>();
        params.put("alc", alc);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils
                .post()
                .url(HttpUtil.getWorkType)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Request failures are only logged; Constant.workerType keeps whatever it
                        // held before.
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: 获取工种类型" + response);
                        // A fresh map is built for each reply and published only on code 0, so
                        // other codes leave the shared map unchanged.
                        workerType = new HashMap<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // getString throws JSONException when "message" is absent, so a reply
                            // without it goes to the catch block and nothing is published, even
                            // for code 0.
                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 0:
                                    WorkTypeNewBean workTypeNewBean = new Gson().fromJson(response, WorkTypeNewBean.class);
                                    for (int i = 0; i < workTypeNewBean.getData().getLst().size(); i++) {
                                        // Keyed by work-type id; if the list repeats an id, the
                                        // later name replaces the earlier one.
                                        workerType.put(workTypeNewBean.getData().getLst().get(i).getId(),workTypeNewBean.getData().getLst().get(i).getName());
                                    }

                                    // The shared map is replaced as a whole rather than merged
                                    // into.
                                    Constant.workerType = workerType;
                                    break;
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    //登陆异常
                                    ActivityUtils.loginOut(getActivity());
                                    break;

                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only printed; no message is shown and the shared
                            // map is not changed.
                            e.printStackTrace();
                        }
                    }
                });
    }
}

/*
 * Hosts four contractor order pages in a ViewPager under four tab labels. Tapping a label moves
 * the pager, and selecting a page recolours the labels so only the current one is highlighted and
 * stores the index in Constant.bossBill. The root view, the pager and the four pages are built
 * once per fragment instance and reused on later onCreateView calls. Each onResume posts a
 * work-type request; code 0 publishes an id-to-name map in Constant.workerType, and code 409 shows
 * the server message and logs the user out.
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

//老板的Fragment 有4个
public class ContractorWorkFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view kept across onCreateView calls, so the pager and its pages are built only once per
     * fragment instance.
     */
    private View view;

    private ViewPager vp;
    private FragmentAdapter mFragmentAdapter;
    /**
     * The pager adapter reads this same list object. initViews fills it with the four pages in tab
     * order.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();

    private TextView tv_inbill, tv_yetbill, tv_noMoney, tv_yetmoney, title;
    private String TAG = this.getClass().toString();
    private Context mcontext;
    private ContractorOneFragment oneFragment;
    private ContractorTwoFragment twoFragment;
    private ContractorThreeFragment threeFragment;
    private ContractorFouthFragment fouthFragment;
    private String content;
    /**
     * Replaced by a fresh map on every work-type response, but published to Constant only when the
     * code is 0.
     */
    private Map<Integer,String> workerType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view must be detached from its old parent before it is returned, because a view
        // can have only one parent and the container will add it again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        } else {
            view = inflater.inflate(R.layout.fragment_dot_work, container, false);
            Log.e(TAG, "执行了----------0-------");
            initViews();
            Log.e(TAG, "执行了----------1-------");
            // getChildFragmentManager nests the pages under this fragment, so their lifecycle
            // follows this fragment's.
            mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragmentList);
            vp.setAdapter(mFragmentAdapter);
            // A limit of 4 is more than the three other pages, so every page stays created while
            // the pager lives instead of being torn down when it goes off screen.
            vp.setOffscreenPageLimit(4);
            vp.setCurrentItem(0);
            vp.setCurrentItem(0, true);
            // The listener is attached after the start-up setCurrentItem(0) calls, so that first
            // selection neither runs changeTextColor nor sets Constant.bossBill.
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
        }
        Log.e(TAG, "执行了------2-----------");
        return view;
    }

    /**
     * Looks up the labels and the pager in the root view and creates the four pages. It runs only
     * when the root view is first inflated.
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

        //将Fragment添加到列表
        oneFragment = new ContractorOneFragment();
        twoFragment = new ContractorTwoFragment();
        threeFragment = new ContractorThreeFragment();
        fouthFragment = new ContractorFouthFragment();
        // Insertion order fixes the page index: 0 is one, 1 is two, 2 is three and 3 is fouth,
        // matching the label indexes in onClick and changeTextColor.
        mFragmentList.add(oneFragment);
        mFragmentList.add(twoFragment);
        mFragmentList.add(threeFragment);
        mFragmentList.add(fouthFragment);

    }

    @Override
    public void onClick(View v) {
        // Each label maps to a fixed page index from 0 to 3. The pager's onPageSelected then does
        // the recolouring.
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
     * 改变文字的颜色
     *
     * @param which 当前页的位置
     */
    private void changeTextColor(int which) {
        Log.e(TAG, "onPageSelected----------------------" + which);
        // Stores the selected page index in shared static state before any colour changes.
        Constant.bossBill = which;
        Log.e("qwe", "" + SystemClock.currentThreadTimeMillis());
        // Exactly one label gets colorheadTitle and the other three get graytext. An index outside
        // 0 to 3 changes no colour but is still stored above.
        if (which == 0) {
            tv_inbill.setTextColor(getResources().getColor(R.color.colorheadTitle));
            tv_yetbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_noMoney.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.graytext));
        } else if (which == 1) {
            tv_inbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetbill.setTextColor(getResources().getColor(R.color.colorheadTitle));
            tv_noMoney.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.graytext));
        } else if (which == 2) {
            tv_inbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_noMoney.setTextColor(getResources().getColor(R.color.colorheadTitle));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.graytext));
        } else if (which == 3) {
            tv_inbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_noMoney.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.colorheadTitle));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("info", "EditInfoActivity--onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches work types on every resume, so the shared map is reloaded each time the
        // fragment comes back to the front.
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

    private void getWorkTypeData(){
        // SPUtils returns an Object, and string concatenation turns it into the account code with
        // ".4" appended. That code is sent as alc together with the device id and name from
        // Constant.
        Object alc = SPUtils.get(getActivity(), "alc", "");
        final String af_code = alc + ".4";
        final Map<String, String> params = new HashMap<>();
        params.put("alc", af_code);
        params.put("client_id", Constant.phoneID);
        params.put("client_name",Constant.phoneName);
        OkHttpUtils
                .post()
                .url(HttpUtil.getWorkType)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: "+e.getMessage() );
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: 获取工种类型"+response);
                        // Filling a new map for each response leaves the previous
                        // Constant.workerType in place until this one is complete.
                        workerType = new HashMap<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // Codes other than 0 and 409 change nothing. A reply lacking "code" or
                            // "message" throws JSONException from getInt or getString; the
                            // exception is only printed, so even a code-0 reply without "message"
                            // leaves Constant.workerType unchanged.
                            switch (code) {
                                case 0:
                                    WorkTypeNewBean workTypeBean = new Gson().fromJson(response, WorkTypeNewBean.class);
                                    // Keys are work-type ids, so a repeated id keeps the name from
                                    // its last entry.
                                    for (int i = 0; i < workTypeBean.getData().getLst().size(); i++) {
                                        workerType.put(workTypeBean.getData().getLst().get(i).getId(),workTypeBean.getData().getLst().get(i).getName());
                                    }
                                    Constant.workerType = workerType;
                                    break;
                                // Shows the server's message through the application context, then
                                // calls ActivityUtils.loginOut with this fragment's activity.
                                case 409:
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
     * 定义适配器
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter {

        List<Fragment> fragmentList = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            // Replaces the initial empty list with the caller's list by reference, so the pages
            // that initViews puts in mFragmentList are the ones getItem returns.
            this.fragmentList = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built page instance rather than creating a new one.
            // FragmentStatePagerAdapter calls this when it needs a page its manager does not hold.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }

}

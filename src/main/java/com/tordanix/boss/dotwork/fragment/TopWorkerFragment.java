/*
 * Hosts a three-page ViewPager of child fragments with three tab labels, laid out like the
 * four-page screen in TopWorkFragment but without caching the root view or fetching any data. Each
 * onCreateView inflates a new layout and builds the three page fragments and a new adapter.
 * Tapping a label moves the pager. Each page selection highlights the matching label and writes
 * the index to the static Constant.workerBill.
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

import com.tordanix.R;
import com.tordanix.utils.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TopWorkerFragment extends Fragment implements View.OnClickListener {
    private ViewPager vp;
    private TextView title;
    private TextView tv_yetbill;
    private TextView tv_noMoney;
    private TextView tv_yetmoney;
    private String content;
    private Context mcontext;
    private View view;
    private String TAG = getClass().toString();
    private TopOneWorkerFragment oneFragment;
    private TopTwoWorkerFragment twoFragment;
    private TopThreeWorkerFragment threeFragment;
    /**
     * Cleared and refilled in initViews, so after the view is recreated it holds only the three
     * new instances, in tab order.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private FragmentAdapter mFragmentAdapter;
    private Map<Integer ,String>  workerType;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //引入布局
        view = inflater.inflate(R.layout.fragment_worker, container, false);
        Log.e(TAG, "执行了-----------------");
        //初始化控件
        initViews();
        //vp滑动
        mFragmentAdapter = new TopWorkerFragment.FragmentAdapter(getChildFragmentManager(), mFragmentList);
        //让viewPager所有页面都加载
        vp.setOffscreenPageLimit(3);
        // With three pages, the offscreen limit of 3 set just above keeps both pages other than
        // the current one created.
        vp.setAdapter(mFragmentAdapter);
        vp.setCurrentItem(0);
        vp.setCurrentItem(0, true);

        // The listener is registered after the initial setCurrentItem(0) calls, so no selection
        // event fires for page 0, and the colors and Constant.workerBill stay unchanged until the
        // page changes.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vp.setCurrentItem(position, true);
                Log.e(TAG, "onPageSelected----------------------" + position);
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

        //点击监听
        tv_yetbill.setOnClickListener(this);
        tv_noMoney.setOnClickListener(this);
        tv_yetmoney.setOnClickListener(this);

        vp = (ViewPager) view.findViewById(R.id.vp_ViewPagerWorker);

        oneFragment = new TopOneWorkerFragment();
        twoFragment = new TopTwoWorkerFragment();
        threeFragment = new TopThreeWorkerFragment();
        // The list field outlives the inflated view, so without this clear a second onCreateView
        // would hand the adapter six entries instead of three.
        mFragmentList.clear();
        mFragmentList.add(oneFragment);
        mFragmentList.add(twoFragment);
        mFragmentList.add(threeFragment);

    }


    @Override
    public void onClick(View v) {
        // Label to page: tv_yetbill 0, tv_noMoney 1, tv_yetmoney 2; title has no listener, and any
        // other id does nothing.
        switch (v.getId()) {

            case R.id.tv_noMoney:
                vp.setCurrentItem(1, true);
                break;
            case R.id.tv_yetbill:
                vp.setCurrentItem(0, true);
                break;
            case R.id.tv_yetmoney:
                vp.setCurrentItem(2, true);
                break;
        }
    }

    /**
     * For example, workerBill 1 gives tv_noMoney colorheadTitle and the other two graytext; a
     * value outside 0 to 2 updates Constant.workerBill but recolors nothing.
     */
    private void changeTextColor(int workerBill) {
        Log.e(TAG, "onPageSelected----------------------" + workerBill);
        //记录此时的FragmentID  全局变量
        Constant.workerBill = workerBill;
        if (workerBill == 0) {
            tv_yetbill.setTextColor(getResources().getColor(R.color.colorheadTitle));
            tv_noMoney.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.graytext));
        } else if (workerBill == 1) {
            tv_yetbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_noMoney.setTextColor(getResources().getColor(R.color.colorheadTitle));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.graytext));
        } else if (workerBill == 2) {
            tv_yetbill.setTextColor(getResources().getColor(R.color.graytext));
            tv_noMoney.setTextColor(getResources().getColor(R.color.graytext));
            tv_yetmoney.setTextColor(getResources().getColor(R.color.colorheadTitle));
        }

    }

    /**
     * Reads from the list passed in; position must lie in 0 to size-1, and a page requested again
     * gets the same instance back.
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



    /**
     * Only calls the superclass; unlike TopWorkFragment, no request is made on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}

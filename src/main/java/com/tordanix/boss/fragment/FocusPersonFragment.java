/*
 * Shows a vertical list of followed people, loaded once when the host activity is created. The
 * "from" argument picks the source. The value "5" fetches kuaiJiFocusList and converts each entry
 * into the FocusPersonBean row type. Any other value is parsed as an integer and sent to
 * focusPersonList as type = from - 1. Both paths fill the one dataList shared with the adapter,
 * then setIsEmpty switches between the empty-state layout and the RecyclerView. The fragment
 * expects newInstance to have stored "from" before onActivityCreated reads it.
 */
package com.tordanix.boss.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.HttpCallBackSuccess;
import com.tordanix.boss.adapter.FocusPersonListAdapter;
import com.tordanix.boss.bean.FocusPersonBean;
import com.tordanix.boss.bean.KuaiJiFocusBean;
import com.tordanix.databinding.FragmentFocusPersonBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FocusPersonFragment extends Fragment {
    private FragmentFocusPersonBinding focusPersonBinding;
    private String from;
    private FocusPersonListAdapter focusPersonListAdapter;
    /**
     * Same list object the adapter receives in initView; the refresh methods change it in place
     * and notify the adapter instead of replacing it.
     */
    private ArrayList<FocusPersonBean.DataBean.LstBean> dataList = new ArrayList<>();

    public FocusPersonFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        focusPersonBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_focus_person, container, false);
        return focusPersonBinding.getRoot();
    }

    /**
     * Stores the source selector under the "from" key, which onActivityCreated reads back without
     * a fallback.
     */
    public static FocusPersonFragment newInstance(String from) {
        FocusPersonFragment focusPersonFragment = new FocusPersonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        focusPersonFragment.setArguments(bundle);
        return focusPersonFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so focusPersonBinding is already inflated
        // when initView and the callbacks use it.
        from = getArguments().getString("from");
        // initView must come first because the request callbacks call notifyDataSetChanged on the
        // adapter it creates.
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        focusPersonListAdapter = new FocusPersonListAdapter(getActivity(), dataList, -1);
        focusPersonBinding.rvFocusPerson.setLayoutManager(linearLayoutManager);
        focusPersonBinding.rvFocusPerson.setAdapter(focusPersonListAdapter);
    }

    private void initData() {
        // Example: "5" takes the second endpoint; "3" requests type 2. Any other non-numeric value
        // makes Integer.valueOf throw NumberFormatException.
        if (from.equals("5")) {
            getKuaiJiFocusList();
        } else {
            getFocusPersonList(Integer.valueOf(from) - 1);
        }
    }

    /**
     * Server and network errors both show the empty view. A successful reply goes to refreshData,
     * which also handles an empty list.
     */
    private void getFocusPersonList(final int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        OkHttp.getWithParams(getActivity(), HttpUtil.focusPersonList, map, new HttpCallBack() {
            @Override
            public void onSuccess(String s, int i) {
                FocusPersonBean focusPersonBean = new Gson().fromJson(s, FocusPersonBean.class);
                List<FocusPersonBean.DataBean.LstBean> lst = focusPersonBean.getData().getLst();
                refreshData(lst);
            }

            @Override
            public void onServerError(String s, int i) {
                setIsEmpty(true);
            }

            @Override
            public void onNetError(String s) {
                setIsEmpty(true);
            }
        });
    }

    private void getKuaiJiFocusList() {
        // Only onSuccess is overridden, so a failed request leaves the views unchanged. An empty
        // reply shows the empty layout without clearing dataList.
        OkHttp.getWithParams(getActivity(), HttpUtil.kuaiJiFocusList, null, new HttpCallBackSuccess() {
            @Override
            public void onSuccess(String s, int i) {
                KuaiJiFocusBean kuaiJiFocusBean = new Gson().fromJson(s, KuaiJiFocusBean.class);
                List<KuaiJiFocusBean.DataBean.LstBean> lst = kuaiJiFocusBean.getData().getLst();
                if (lst.size()>0){
                    refreshKuaiJiData(lst);
                }else {
                    focusPersonBinding.llEmpty.setVisibility(View.VISIBLE);
                    focusPersonBinding.rvFocusPerson.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Copies each entry into the shared row type: uid goes into sid and work_state into type_work.
     * Clearing first makes a repeated call replace rows rather than append.
     */
    private void refreshKuaiJiData(List<KuaiJiFocusBean.DataBean.LstBean> list) {
        dataList.clear();

        for (KuaiJiFocusBean.DataBean.LstBean lstBean : list) {
            FocusPersonBean.DataBean.LstBean lstBean1 = new FocusPersonBean.DataBean.LstBean();
            String strName = lstBean.getUser_name();
            String backImg = lstBean.getBack_img();
            int rating = lstBean.getRating();
            String workState = lstBean.getWork_state();
            final int uid = lstBean.getUid();

            lstBean1.setUser_name(strName);
            lstBean1.setBack_img(backImg);
            lstBean1.setSid(uid);
            lstBean1.setRating(rating);
            lstBean1.setType_work(workState);

            dataList.add(lstBean1);
        }

        focusPersonListAdapter.notifyDataSetChanged();
        setIsEmpty(false);
    }


    /**
     * A non-empty reply replaces all rows. An empty one keeps the old rows in dataList but hides
     * the list.
     */
    private void refreshData(List<FocusPersonBean.DataBean.LstBean> lst) {
        if (lst.size() > 0) {
            dataList.clear();
            dataList.addAll(lst);
            focusPersonListAdapter.notifyDataSetChanged();
            setIsEmpty(false);
        } else {
            setIsEmpty(true);
        }
    }

    /**
     * Keeps exactly one of llEmpty and rvFocusPerson visible.
     */
    private void setIsEmpty(boolean isEmpty) {
        if (isEmpty) {
            focusPersonBinding.llEmpty.setVisibility(View.VISIBLE);
            focusPersonBinding.rvFocusPerson.setVisibility(View.GONE);
        } else {
            focusPersonBinding.llEmpty.setVisibility(View.GONE);
            focusPersonBinding.rvFocusPerson.setVisibility(View.VISIBLE);
        }
    }
}

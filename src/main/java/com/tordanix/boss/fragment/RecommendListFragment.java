/*
 * Shows a server-ranked list of referrers in one of two modes, picked by the "from" argument: 0
 * asks for "30/day/top/100" and 1 for "all". newStance stores the mode. onActivityCreated then
 * reads it, binds the views, fits the adapter, loads page 1 and hooks pull-to-refresh and
 * load-more up to getRecommendListData. Each reply is routed by rotype, either to refreshData
 * (replace the list) or to loadMoreData (append to it). Both advance the shared currentPage
 * counter. When the fragment is visible, the first three referrers are posted on EventBus as a
 * RecomendListEvent.
 */
package com.tordanix.boss.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.adapter.RecommendPersonAdapter;
import com.tordanix.http.HttpUtil;
import com.tordanix.model.ReferrerBean;
import com.tordanix.model.response.BaseResponse;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.RecomendListEvent;
import com.tordanix.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendListFragment extends Fragment {
    private static final String TAG = "RecommendListFragment";
    private XRecyclerView xRecyclerView;
    /**
     * Mode read back from the arguments. It is -1 when the argument is missing, and then no first
     * load is made.
     */
    private int from;
    private RecommendPersonAdapter recommendPersonAdapter;
    private RelativeLayout rlEmpty;

    /**
     * Puts part under the "from" key that onActivityCreated reads back. Any value other than 0 or
     * 1 opens an empty list that only a pull-to-refresh will try to fill.
     */
    public static RecommendListFragment newStance(int part) {
        RecommendListFragment clientListFragment = new RecommendListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", part);
        clientListFragment.setArguments(bundle);
        return clientListFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommend_list, container, false);
    }

    /**
     * The 1-based page the next load-more will ask for. A refresh resets it to 1, and only a
     * non-empty successful reply advances it.
     */
    int currentPage = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be non-null here, so the fragment is expected to come from
        // newStance.
        from = getArguments().getInt("from", -1);
        initView();
        initData();
        // The first load always uses rotype 1, so its result replaces the adapter's contents
        // through refreshData.
        switch (from) {
            case 0:
                getRecommendListData(0, currentPage + "", 1);
                break;
            case 1:
                getRecommendListData(1, currentPage + "", 1);
                break;
            default:
                break;
        }
        /**
         * RecyclerView上下拉刷新加载
         */
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over from the first page, so the page count that load-more had
                // reached is thrown away.
                currentPage = 1;
                getRecommendListData(from, currentPage + "", 1);
            }

            @Override
            public void onLoadMore() {
                // The counter is not advanced here, because refreshData or loadMoreData already
                // moved it past the last page loaded. A failed or empty load-more leaves it alone,
                // so the same page is asked for again next time.
                getRecommendListData(from, currentPage + "", 2);
            }
        });
    }

    private void initView() {
        xRecyclerView = (XRecyclerView) getView().findViewById(R.id.rv_person_list);
        rlEmpty = (RelativeLayout) getView().findViewById(R.id.rl_empty);
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        recommendPersonAdapter = new RecommendPersonAdapter(from, getActivity());
        xRecyclerView.setAdapter(recommendPersonAdapter);


    }

    /**
     * 获取推荐人以及帮助人数据
     *
     * @param typeWhich
     * @param rotype
     */
    private void getRecommendListData(final int typeWhich, String currentPage, final int rotype) {
        String urlPath = "";
        HashMap<String, String> path = new HashMap<>();
        path.put("token", (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", ""));
        // A missing uid defaults to -1, which is sent as the text "-1".
        path.put("uid", SPUtils.get(MyApplication.getAppContext(), "uid", -1) + "");
        path.put("pageNum", currentPage);
        // Page size is fixed at 13, so page N covers items 13*(N-1)+1 to 13*N, e.g. page 2 is
        // items 14 to 26.
        path.put("pageSize", "13");
        switch (typeWhich) {
            case 0:
                urlPath = "30/day/top/100";
                break;

            case 1:
                urlPath = "all";
                break;

            default:
                break;
        }

        OkHttpUtils
                .post()
                .params(path)
                .url(HttpUtil.topUsersNew + urlPath)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // Without this the pull or load-more spinner would keep turning, and the
                        // list would take no new gesture.
                        stopLoading(rotype);
                        Toast.makeText(MyApplication.getAppContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // This endpoint sends code as a string and its text under "message". A
                            // missing key throws JSONException, which is caught below, and the
                            // reply is dropped. Codes other than 402, 409 and 200 show the server text.
                            String errCode = jsonObject.getString("code");
                            String msg = jsonObject.getString("message");
                            switch (errCode) {
                                case "402":
                                    Log.e(TAG, "onResponse: 缓存生成中");
                                    // Code 402 sends the same request again at once, with the same
                                    // page text, mode and rotype. The spinner keeps turning until
                                    // a later reply or error stops it.
                                    getRecommendListData(typeWhich, currentPage, rotype);
                                    break;
                                case "409":
                                    Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                                    // Code 409 shows the server text and then logs the user out
                                    // through ActivityUtils.
                                    ActivityUtils.loginOut(getActivity());//退出登录
                                    break;
                                case "200":
                                    Type type = new TypeToken<BaseResponse<List<ReferrerBean>>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    BaseResponse<List<ReferrerBean>> baseResponse = gson.fromJson(response, type);
                                    // rotype carries the caller's intent through the asynchronous
                                    // reply. Any value other than 1 or 2 parses the data and shows
                                    // nothing.
                                    if (rotype == 1) {
                                        refreshData(baseResponse.getData());
                                    } else if (rotype == 2) {
                                        loadMoreData(baseResponse.getData());
                                    }
                                    break;
                                default:
                                    stopLoading(rotype);
                                    Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            stopLoading(rotype);
                        }
                    }
                });
    }

    /**
     * 下拉刷新需要重新设置数据
     *
     * @param data
     */
    private void refreshData(final List<ReferrerBean> data) {
        // An empty first page swaps the list for the empty view. currentPage is not advanced, so
        // it stays at 1.
        if (data.size() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.INVISIBLE);
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.INVISIBLE);
            xRecyclerView.refreshComplete();
            recommendPersonAdapter.replaceAll(data);
            // Only lists of more than three items post the top three. The post is also skipped
            // while the fragment is not the visible page.
            if (data.size() > 3) {
                if (getUserVisibleHint()) {
                    EventBus.getDefault().post(new RecomendListEvent("list", data.subList(0, 3)));
                }
            }
            // After a refresh, page 1 is loaded and the counter moves from 1 to 2, so the next
            // load-more asks for page 2.
            currentPage++;
            recommendPersonAdapter.notifyDataSetChanged();//刷新
        }

    }

    /**
     * fragment对用户的可见性变化时调用
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before onActivityCreated has built the adapter, which is why the adapter is
        // checked for null before use.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//如果可见且列表中有数据
            if(recommendPersonAdapter!=null) {
                // On becoming visible, it posts the top three again if the adapter reports more
                // than four items. The threshold here is one higher than the one in refreshData.
                if (recommendPersonAdapter.getData() != null && recommendPersonAdapter.getItemCount() > 4) {
                    //发布EventBus
                    EventBus.getDefault().post(new RecomendListEvent("list", recommendPersonAdapter.getData().subList(0, 3)));
                }
            }
        }
    }

    /**
     * Any rotype other than 1 is treated as a load-more, and loadMoreComplete is called.
     */
    private void stopLoading(int rotype) {
        if (rotype == 1) {
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.loadMoreComplete();
        }
    }

    /**
     * 上拉加载需要添加到旧数据后面
     *
     * @param data
     */
    private void loadMoreData(final List<ReferrerBean> data) {
        xRecyclerView.loadMoreComplete();
        // Only a non-empty page is appended and advances the counter. For example, after pages 1
        // and 2 have loaded, currentPage is 3.
        if (data.size() > 0) {
            recommendPersonAdapter.addAll(data);
            currentPage++;
            recommendPersonAdapter.notifyDataSetChanged();//刷新
        }else {
            // An empty page leaves currentPage where it is, so pulling up again asks for the same
            // page.
            Toast.makeText(MyApplication.getAppContext(),"没有更多数据了~",Toast.LENGTH_SHORT).show();
        }

    }


}

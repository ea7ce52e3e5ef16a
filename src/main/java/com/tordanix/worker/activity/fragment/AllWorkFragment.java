/*
 * Shows one tab of open orders for a worker in an XRecyclerView, loads it from the server page by
 * page, and lets the user open an order, accept it, or view an order already taken. The tab index
 * from the arguments picks the request path from the shared static path list and which of five
 * adapters is shown. Tab 0 fills workerAllSendOrdersList and steps from city pages to province
 * pages under the control of isprovince. Tabs 1 to 4 fill workerSendOrdersList, and each load
 * chains a city list, a province list and then the accepted-order list through messages posted to
 * mHandler. Page counters live in static Constant fields, so initData, pull to refresh and event
 * 301 set them back to 1 before a first request, and load more advances them before the next one.
 */
package com.tordanix.worker.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.WorkerViewOnclickInterface;
import com.tordanix.boss.activity.my.VipRechargeActivity;
import com.tordanix.boss.activity.worker.OrderBillActivity;
import com.tordanix.boss.bean.AcceptOrderBean;
import com.tordanix.boss.bean.AllTypeWorkDatawBean;
import com.tordanix.boss.bean.VipBean;
import com.tordanix.boss.bean.WorkTypeNewBean;
import com.tordanix.boss.bean.WorkerOrderListOrdersBean;
import com.tordanix.boss.dotwork.activity.ContractorOrderBillActivity;
import com.tordanix.boss.dotwork.activity.DotOrderBillActivity;
import com.tordanix.boss.dotwork.activity.TopOrderBillActivity;
import com.tordanix.boss.dotwork.adapter.ContractorWorkerRecyclerViewAdapter;
import com.tordanix.boss.dotwork.adapter.DotWorkerRecyclerViewAdapter;
import com.tordanix.http.HttpUtil;
import com.tordanix.login.SMSLoginActivity;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.Event;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ScreenSizeUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.worker.activity.ByYetOrderActivity;
import com.tordanix.worker.activity.DotByYetOrderActivity;
import com.tordanix.worker.activity.Wrapctivity;
import com.tordanix.worker.activity.adapter.AllWorkerRecyclerViewAdapter;
import com.tordanix.worker.activity.adapter.TopWorkerRecyclerViewAdapter;
import com.tordanix.worker.activity.adapter.WorkerRecyclerViewAdapter;
import com.tordanix.worker.activity.interfac.TopYetOrderActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapters report taps back through the WorkerViewOnclickInterface methods below. A card tap opens
 * an order screen, the accept button posts an accept request, and a tap on an accepted card opens
 * the matching accepted-order screen. Each handler picks its list and target screen from the
 * global Constant.workerCode, not from this fragment's own tab index.
 */
public class AllWorkFragment extends BaseFragment implements WorkerViewOnclickInterface {
    private String TAG = getClass().toString();
    /**
     * Bundle key under which newInstance stores the tab index that onCreate reads back into
     * position.
     */
    private static final String ARG_POSITION = "position";
    private XRecyclerView mRecyclerview;
    /**
     * Adapter for tab 2. getData also treats a null value here as the sign that no adapter has
     * been attached yet, whatever the current tab is.
     */
    private WorkerRecyclerViewAdapter mAdapter;
    /**
     * Static, so every instance shares it. It is filled in newInstance, or in onCreate when the
     * system has restored the fragment in a new process, and read by index position.
     */
    private static ArrayList<String> pathName;
    /**
     * Inflated once and kept, so a later onCreateView on the same instance returns the same view
     * tree instead of inflating a new one.
     */
    private View viewLayout;
    /**
     * Adapter for tab 0, and the only adapter fed from workerAllSendOrdersList.
     */
    private AllWorkerRecyclerViewAdapter mAllAdapter;
    /**
     * Adapter for tab 1, fed from workerSendOrdersList like the tab 2, 3 and 4 adapters.
     */
    private TopWorkerRecyclerViewAdapter mTopAdapter;        //置顶单
    /**
     * Adapter for tab 3. Besides the row list, it receives the workerType map that getWorkTypeData
     * fills.
     */
    private DotWorkerRecyclerViewAdapter mDotAdapter;        //点工单适配器
    /**
     * Adapter for tab 4. Like the tab 3 adapter, it is given workerType along with the shared row
     * list.
     */
    private ContractorWorkerRecyclerViewAdapter mContractorAdapter;
    /**
     * Rows for tab 0 as parsed from the all-types replies. City and province pages are appended in
     * the order their replies arrive, and the list is emptied only by pull to refresh and event
     * 301.
     */
    private List<AllTypeWorkDatawBean.DataBean.LstBean> workerAllSendOrdersList;
    /**
     * Rows for tabs 1 to 4. One list object is given to four adapters, and city, province and
     * accepted-order pages are all appended to it, so a tab shows them in the order the replies
     * came.
     */
    private List<WorkerOrderListOrdersBean.DataBean.LstBean> workerSendOrdersList;
    /**
     * what values for mHandler messages. 202 notifies the current adapter, 203 asks for the tab's
     * province list, and 204 asks for the accepted-order list. 206 asks for a tab 0 province page
     * with nomore 0, and 207 asks for the same page with nomore 1.
     */
    private final int success = 202;
    private final int successall = 206;
    private final int successallNo = 207;
    private final int successNoe = 203;
    private final int successYetOrder = 204;
    /**
     * Row count of the most recent city or province page for tabs 1 to 4. It is compared with the
     * page size of 30 to decide whether to wait for load more or to chain the next request.
     */
    private int mPageSize;        //   list.size==30说明有分页
    /**
     * Stage of the tab 0 list. 0 means city orders are being read. 1 means city orders ran short
     * and province orders are read with nomore 0. 2 means a province page came back empty or short
     * and requests carry nomore 1. onLoadMore picks its request from this value. initData, onRefresh
     * and event 301 set it back to 0.
     */
    private int isprovince;
    /**
     * order_id keeps the id of the last card tapped. alc is the account code that onCreateView
     * reads from preferences. Callers pass it to requests with ".1" appended, and the tab 0
     * province request puts Constant.malc in its place when it is empty.
     */
    private String order_id, alc;
    /**
     * User id from preferences, or -1 when none is stored. It is passed to every adapter.
     */
    private int id;
    /**
     * Tab index from 0 to 4, taken from the arguments. It selects the path in pathName, the
     * adapter and the list. The click callbacks have a parameter with the same name that hides
     * this field inside them.
     */
    private int position;
    /**
     * Set true in onCreateView, onRefresh and event 301. initData builds all five adapters only
     * while it is true.
     */
    private boolean oneInto = false;
    private boolean ifProvince;
    private boolean ifProvinceData;
    /**
     * Maps work-type id to name. It is shared with the tab 3 and tab 4 adapters and rebuilt by
     * each getWorkTypeData reply.
     */
    private Map<Integer, String> workerType = new HashMap<>();
    /**
     * Price choice in vipDialog, 0 for the first image and 1 for the second. The pay button turns
     * it into the count "1" or "12".
     */
    private int vipCode = 0;
    private int bang_in_province, bao_in_province, dian_in_province, ding_in_province;
    /**
     * Allows one accepted-order request per round. successYetOrder calls requestOtherListEnd only
     * while this is true, and that request's success sets it to false. initData, onRefresh and
     * event 301 set it back to true.
     */
    private boolean isLoad = true;
    private boolean isone = false;
    /**
     * Becomes true once the fragment is reported as not visible. Until then every success message
     * is ignored, so the message posted by getWorkTypeData has no effect before the first hide.
     */
    private boolean isUpdate = false;

    /**
     * Fills the shared path list and returns a fragment whose arguments hold the tab index. The
     * order of the adds fixes the mapping. Index 0 is the all-orders path used with the four page
     * counters, and indexes 1 to 4 are the per-type list paths used by tabs 1 to 4.
     */
    public static AllWorkFragment newInstance(int position) {
        LogUtils.e("", "加载数据了么======333333====newInstance==position=====" + position);
        // A new list replaces the static one on every call. Its contents are the same each time,
        // so fragments created earlier keep reading the same paths at the same indexes.
        pathName = new ArrayList<String>();
        pathName.add("/order/all");
        pathName.add("/order/ding/list");
        pathName.add("/order/bang/list");
        pathName.add("/order/dian/list");
        pathName.add("/order/bao/list");
        AllWorkFragment fragment = new AllWorkFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When the fragment stops being visible, it is marked for updates and success is posted.
     * Because isUpdate is now true, the handler notifies the current tab's adapter of list changes
     * made in the meantime.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (!isVisible) {
            //不可见
            //更新未接单的数据
            isUpdate = true;
            mHandler.sendEmptyMessage(success);
        }
    }


    /**
     * First request for the tab. Tab 0 asks for the city page of the all-orders path with the four
     * page counters that initData resets to 1, and with nomore "0". Other tabs ask for the city
     * list at Constant.mPage with 30 rows and request tab 0. That reply may chain a province
     * request and then the accepted-order list.
     */
    @Override
    protected void onFragmentFirstVisible() {
        if (!TextUtils.isEmpty(String.valueOf(position))) {
            if (position == 0) {
                //加载地方单和其他单
                if (pathName != null) {
                    // Example: just after initData, this sends bang_page, bao_page, dian_page and
                    // ding_page all as "1", and nomore as "0". isprovince is 0 at this point, so
                    // an empty or short reply moves on to province pages.
                    getAllCityTypeWorkData(pathName.get(0), Constant.mainPagerCityCode, Constant.mainPagerProvinceCode, String.valueOf(Constant.bang_page), String.valueOf(Constant.bao_page), String.valueOf(Constant.dian_page), String.valueOf(Constant.ding_page), String.valueOf(0));
                }
            } else {
                //工种列表查询
                requestOtherListCityAll(pathName.get(position), alc + ".1", Constant.mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
            }
        }
    }

    /**
     * Restores the tab index from the arguments. The newInstance call only refills the static path
     * list, which must exist before any request reads pathName, and the fragment it returns is
     * discarded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
        if (pathName == null) {
            newInstance(position);
        }
        Log.e(TAG, "position-----------" + position);
    }

    /**
     * Sets up per-view state in a fixed order. Work types are requested and the event bus
     * registration is made. Then the list view and both row lists are created, and initData builds
     * adapters over those lists, so initData has to stay last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (viewLayout == null) {
            viewLayout = inflater.inflate(R.layout.fragment_all, container, false);
        }
        Log.e(TAG, "执行了--------------111111111---------");
        // The work-type map arrives asynchronously, so workerType may still be empty when initData
        // builds the dot and contractor adapters just below.
        getWorkTypeData();
        // Paired with the unregister in onDestroyView. EventBus rejects a second registration of
        // the same subscriber, so the two calls must stay balanced across view rebuilds.
        EventBus.getDefault().register(this);
        mRecyclerview = (XRecyclerView) viewLayout.findViewById(R.id.id_recyclerview);
        // New lists are made on each view creation. The adapters that initData builds afterwards
        // receive these objects, and every later page is appended to them.
        workerSendOrdersList = new ArrayList<>();
        workerAllSendOrdersList = new ArrayList<>();
        oneInto = true;
        // Stored account code, empty when none is saved. The click handlers and the tab list
        // requests append ".1" to it.
        alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        id = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
        initData();//初始化数据
        return viewLayout;
    }

    /**
     * Undoes onCreateView. It stops event delivery, cancels the OkGo requests tagged with this
     * fragment, and drops queued handler messages, so no chained step that is already queued
     * starts after the view is gone.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 加载数据
     * 执行加载数据流程，需要设置page=1，mPage=1,否则一但切换type，问题就会比较大
     */
    private void initData() {
        LogUtils.e(TAG, "加载数据了么======444444===initData====");
        // onCreateView sets oneInto to true just before calling this, so all five adapters exist
        // afterwards. The listener registrations further down call into every one of them.
        if (oneInto) {
            mAllAdapter = new AllWorkerRecyclerViewAdapter(position, id, getActivity(), workerAllSendOrdersList);
            mTopAdapter = new TopWorkerRecyclerViewAdapter(id, getActivity(), workerSendOrdersList);
            mAdapter = new WorkerRecyclerViewAdapter(position, id, getActivity(), workerSendOrdersList);
            mDotAdapter = new DotWorkerRecyclerViewAdapter(id, getActivity(), workerSendOrdersList, workerType, position);
            mContractorAdapter = new ContractorWorkerRecyclerViewAdapter(id, getActivity(), workerSendOrdersList, workerType, position);
        }
        // Paging starts over: tab 0 returns to stage 0, one accepted-order request is allowed
        // again, and all shared page counters go back to 1. The counters are static fields of
        // Constant, so every instance of this fragment shares these values.
        isprovince = 0;
        isLoad = true;
        Constant.mPage = 1;
        Constant.bang_page = 1;
        Constant.bao_page = 1;
        Constant.dian_page = 1;
        Constant.ding_page = 1;
        bang_in_province = 0;
        bao_in_province = 0;
        dian_in_province = 0;
        ding_in_province = 0;
        // The adapter for this tab is built a second time. It replaces the one made just above and
        // gets the same list and arguments.
        if (position == 0) {
            mAllAdapter = new AllWorkerRecyclerViewAdapter(position, id, getActivity(), workerAllSendOrdersList);
        } else if (position == 1) {
            mTopAdapter = new TopWorkerRecyclerViewAdapter(id, getActivity(), workerSendOrdersList);
        } else if (position == 2) {
            mAdapter = new WorkerRecyclerViewAdapter(position, id, getActivity(), workerSendOrdersList);
        } else if (position == 3) {
            mDotAdapter = new DotWorkerRecyclerViewAdapter(id, getActivity(), workerSendOrdersList, workerType, position);
        } else if (position == 4) {
            mContractorAdapter = new ContractorWorkerRecyclerViewAdapter(id, getActivity(), workerSendOrdersList, workerType, position);
        }
        // Only the current tab's adapter is attached to the list view. The other four exist only
        // so that they can receive the click listener.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (position == 0) {
            mRecyclerview.setAdapter(mAllAdapter);
        } else if (position == 1) {
            mRecyclerview.setAdapter(mTopAdapter);
        } else if (position == 2) {
            mRecyclerview.setAdapter(mAdapter);
        } else if (position == 3) {
            mRecyclerview.setAdapter(mDotAdapter);
        } else if (position == 4) {
            mRecyclerview.setAdapter(mContractorAdapter);
        }
        if (!TextUtils.isEmpty(String.valueOf(position))) {
        }
        // Registers this fragment as the click receiver on all five adapters, which is why all
        // five must be non-null by this point.
        mAllAdapter.setOnItemClickLitener(this);
        mTopAdapter.setOnItemClickLitener(this);
        mAdapter.setOnItemClickLitener(this);
        mDotAdapter.setOnItemClickLitener(this);
        mContractorAdapter.setOnItemClickLitener(this);
        mRecyclerview.setRefreshProgressStyle(3);
        mRecyclerview.setLoadingMoreProgressStyle(3);
        mRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Pull to refresh. It resets the counters, the stage and isLoad, empties both lists,
            // and requests the first page the same way onFragmentFirstVisible does. XRecyclerView
            // calls this method and onLoadMore from its pull and scroll gestures.
            @Override
            public void onRefresh() {
                Log.e(TAG, "setLoadingListener-----onRefresh--------");
                isLoad = true;
                Constant.mPage = 1;
                Constant.bang_page = 1;
                Constant.bao_page = 1;
                Constant.dian_page = 1;
                Constant.ding_page = 1;
                isprovince = 0;
                oneInto = true;
                // Both lists are emptied before the request goes out, so rows from the old pages
                // are not mixed in with the new first page.
                workerSendOrdersList.clear();
                workerAllSendOrdersList.clear();
                if (!TextUtils.isEmpty(String.valueOf(position))) {
                    if (position == 0) {
                        getAllCityTypeWorkData(pathName.get(0), Constant.mainPagerCityCode, Constant.mainPagerProvinceCode, String.valueOf(Constant.bang_page), String.valueOf(Constant.bao_page), String.valueOf(Constant.dian_page), String.valueOf(Constant.ding_page), String.valueOf(0));
                    } else {
                        requestOtherListCityAll(pathName.get(position), alc + ".1", Constant.mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                    }
                }
                // The adapter is notified at once, while the request is still running, so the list
                // view drops the cleared rows. The reply notifies again after it appends.
                if (position == 0) {
                    mAllAdapter.notifyDataSetChanged();
                } else if (position == 1) {
                    mTopAdapter.notifyDataSetChanged();
                } else if (position == 2) {
                    mAdapter.notifyDataSetChanged();
                } else if (position == 3) {
                    mDotAdapter.notifyDataSetChanged();
                } else if (position == 4) {
                    mContractorAdapter.notifyDataSetChanged();
                }
            }

            // Load more. For tab 0 all four type counters advance together, and isprovince picks
            // the request: 0 asks for the next city page, 1 for the next province page with nomore
            // 0, and 2 for the next province page with nomore 1. Other tabs advance Constant.mPage
            // and ask for that tab's next city page.
            @Override
            public void onLoadMore() {
                Log.e(TAG, "setLoadingListener-----onLoadMore--------");
                if (position == 0) {
                    // Example: after a first load at page 1, this sends bang_page, bao_page,
                    // dian_page and ding_page as "2". The tab 0 error callbacks only log, so after
                    // a failed page the counters keep their advanced values.
                    Constant.bang_page = Constant.bang_page + 1;
                    Constant.bao_page = Constant.bao_page + 1;
                    Constant.dian_page = Constant.dian_page + 1;
                    Constant.ding_page = Constant.ding_page + 1;
                    if (isprovince == 0) {
                        getAllCityTypeWorkData(pathName.get(0), Constant.mainPagerCityCode, Constant.mainPagerProvinceCode, String.valueOf(Constant.bang_page), String.valueOf(Constant.bao_page), String.valueOf(Constant.dian_page), String.valueOf(Constant.ding_page), String.valueOf(0));
                    } else if (isprovince == 1) {
                        getAllProvinceTypeWorkData(pathName.get(0), Constant.mainPagerCityCode, Constant.mainPagerProvinceCode, String.valueOf(Constant.bang_page), String.valueOf(Constant.bao_page), String.valueOf(Constant.dian_page), String.valueOf(Constant.ding_page), String.valueOf(0));
                    } else if (isprovince == 2) {
                        getAllProvinceTypeWorkData(pathName.get(0), Constant.mainPagerCityCode, Constant.mainPagerProvinceCode, String.valueOf(Constant.bang_page), String.valueOf(Constant.bao_page), String.valueOf(Constant.dian_page), String.valueOf(Constant.ding_page), String.valueOf(1));
                    }
                } else {
                    // Example: from page 1 this asks for page 2. If that request fails, its error
                    // callback sets mPage back to 1.
                    Constant.mPage = Constant.mPage + 1;
                    if (!TextUtils.isEmpty(String.valueOf(position))) {
                        requestOtherListCityAll(pathName.get(position), alc + ".1", Constant.mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                    }
                }
                if (position == 0) {
                    mAllAdapter.notifyDataSetChanged();
                } else if (position == 1) {
                    mTopAdapter.notifyDataSetChanged();
                } else if (position == 2) {
                    mAdapter.notifyDataSetChanged();
                } else if (position == 3) {
                    mDotAdapter.notifyDataSetChanged();
                } else if (position == 4) {
                    mContractorAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Receives app events on the main thread. A getSize value of "208" only logs, and "301"
     * repeats the same reset and first-page request as pull to refresh. Any other value is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        LogUtils.e(TAG, "onEvent走了--------------");
        if (event.getSize().equals("208")) {
            LogUtils.e(TAG, "切换工种了------------event.getId()--" + event.getId());
        } else if (event.getSize().equals("301")) {
            LogUtils.e(TAG, "刷新数据了fragmnet------------");
            isLoad = true;
            Constant.mPage = 1;
            Constant.bang_page = 1;
            Constant.bao_page = 1;
            Constant.dian_page = 1;
            Constant.ding_page = 1;
            isprovince = 0;
            oneInto = true;
            workerSendOrdersList.clear();
            workerAllSendOrdersList.clear();
            if (!TextUtils.isEmpty(String.valueOf(position))) {
                if (position == 0) {
                    getAllCityTypeWorkData(pathName.get(0), Constant.mainPagerCityCode, Constant.mainPagerProvinceCode, String.valueOf(Constant.bang_page), String.valueOf(Constant.bao_page), String.valueOf(Constant.dian_page), String.valueOf(Constant.ding_page), String.valueOf(0));
                } else {
                    requestOtherListCityAll(pathName.get(position), alc + ".1", Constant.mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                }
            }
            if (position == 0) {
                mAllAdapter.notifyDataSetChanged();
            } else if (position == 1) {
                mTopAdapter.notifyDataSetChanged();
            } else if (position == 2) {
                mAdapter.notifyDataSetChanged();
            } else if (position == 3) {
                mDotAdapter.notifyDataSetChanged();
            } else if (position == 4) {
                mContractorAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "qweqwe0-------onStop-----------------");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "qweqwe0-------onStart-----------------");
    }

    /**
     * 接单卡片的条目点击事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // Sets the global Constant.status before choosing a branch, so it changes even when no
        // branch below opens a screen.
        Constant.status = 1;
        // Constant.workerCode selects the list. Code 0 reads workerAllSendOrdersList and branches
        // on the row's order type. Codes 1 to 4 read workerSendOrdersList and each opens one fixed
        // screen. The row index is position minus 1, so position 1 opens the first row.
        if (Constant.workerCode == 0) {
            LogUtils.e(TAG, "---Constant.workerCode----" + Constant.workerCode + "--getOrder_type--" + workerAllSendOrdersList.get(position - 1).getOrder_type() + "---posion-----" + position);
            // Order type 1 opens OrderBillActivity, 2 opens DotOrderBillActivity, 3 opens
            // ContractorOrderBillActivity and 5 opens TopOrderBillActivity. Any other type opens
            // nothing. Each screen gets order_id and the creator's id as userId, both as strings.
            if (workerAllSendOrdersList.get(position - 1).getOrder_type() == 1) {
                LogUtils.e(TAG, "---Constant.workerCode----" + Constant.workerCode);
                order_id = String.valueOf(workerAllSendOrdersList.get(position - 1).getId());
                Constant.isList = true;
                Log.e(TAG, "条目点击了----222-----order_id-----------" + order_id + "--------userId----" + String.valueOf(workerAllSendOrdersList.get(position - 1).getCreator().getId()));
                Intent intent = new Intent(getActivity(), OrderBillActivity.class);
                intent.putExtra("order_id", String.valueOf(workerAllSendOrdersList.get(position - 1).getId()));
                intent.putExtra("userId", String.valueOf(workerAllSendOrdersList.get(position - 1).getCreator().getId()));
                startActivity(intent);
            } else if (workerAllSendOrdersList.get(position - 1).getOrder_type() == 2) {
                LogUtils.e(TAG, "---Constant.workerCode----" + Constant.workerCode);
                Constant.isList = true;
                LogUtils.e(TAG, "-----position---" + position);
                if (position == 0)
                    return;
                order_id = String.valueOf(workerAllSendOrdersList.get(position - 1).getId());
                Log.e(TAG, "条目点击了----333-----order_id-----------" + order_id + "--------userId----" + String.valueOf(workerAllSendOrdersList.get(position - 1).getCreator().getId()));
                Intent intent = new Intent(getActivity(), DotOrderBillActivity.class);
                intent.putExtra("order_id", String.valueOf(workerAllSendOrdersList.get(position - 1).getId()));
                intent.putExtra("userId", String.valueOf(workerAllSendOrdersList.get(position - 1).getCreator().getId()));
                startActivity(intent);
            } else if (workerAllSendOrdersList.get(position - 1).getOrder_type() == 3) {
                LogUtils.e(TAG, "---Constant.workerCode----" + Constant.workerCode);
                Constant.isList = true;
                LogUtils.e(TAG, "-----position---" + position);
                if (position == 0)
                    return;
                order_id = String.valueOf(workerAllSendOrdersList.get(position - 1).getId());
                Log.e(TAG, "条目点击了----444-----order_id-----------" + order_id + "--------userId----" + String.valueOf(workerAllSendOrdersList.get(position - 1).getCreator().getId()));
                Intent intent = new Intent(getActivity(), ContractorOrderBillActivity.class);
                intent.putExtra("order_id", String.valueOf(workerAllSendOrdersList.get(position - 1).getId()));
                intent.putExtra("userId", String.valueOf(workerAllSendOrdersList.get(position - 1).getCreator().getId()));
                startActivity(intent);
            } else if (workerAllSendOrdersList.get(position - 1).getOrder_type() == 5) {
                LogUtils.e(TAG, "---Constant.workerCode----" + Constant.workerCode);
                order_id = String.valueOf(workerAllSendOrdersList.get(position - 1).getId());
                Constant.isList = true;
                Log.e(TAG, "条目点击了---111------order_id-----------" + order_id + "--------userId----" + String.valueOf(workerAllSendOrdersList.get(position - 1).getCreator().getId()));
                Intent intent = new Intent(getActivity(), TopOrderBillActivity.class);
                intent.putExtra("order_id", String.valueOf(workerAllSendOrdersList.get(position - 1).getId()));
                intent.putExtra("userId", String.valueOf(workerAllSendOrdersList.get(position - 1).getCreator().getId()));
                startActivity(intent);
            }
        } else if (Constant.workerCode == 1) {
            LogUtils.e(TAG, "---Constant.workerCode----" + Constant.workerCode);
            order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
            Constant.isList = true;
            Log.e(TAG, "条目点击了---111------order_id-----------" + order_id + "--------userId----" + String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
            Intent intent = new Intent(getActivity(), TopOrderBillActivity.class);
            intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
            intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
            startActivity(intent);
        } else if (Constant.workerCode == 2) {
            LogUtils.e(TAG, "---Constant.workerCode----" + Constant.workerCode);
            order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
            Constant.isList = true;
            Log.e(TAG, "条目点击了----222-----order_id-----------" + order_id + "--------userId----" + String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
            Intent intent = new Intent(getActivity(), OrderBillActivity.class);
            intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
            intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
            startActivity(intent);
        } else if (Constant.workerCode == 3) {
            LogUtils.e(TAG, "---Constant.workerCode----" + Constant.workerCode);
            Constant.isList = true;
            LogUtils.e(TAG, "-----position---" + position);
            if (position == 0)
                return;
            order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
            Log.e(TAG, "条目点击了----333-----order_id-----------" + order_id + "--------userId----" + String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
            Intent intent = new Intent(getActivity(), DotOrderBillActivity.class);
            intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
            intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
            startActivity(intent);
        } else if (Constant.workerCode == 4) {
            LogUtils.e(TAG, "---Constant.workerCode----" + Constant.workerCode);
            Constant.isList = true;
            LogUtils.e(TAG, "-----position---" + position);
            if (position == 0)
                return;
            order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
            Log.e(TAG, "条目点击了----444-----order_id-----------" + order_id + "--------userId----" + String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
            Intent intent = new Intent(getActivity(), ContractorOrderBillActivity.class);
            intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
            intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
            startActivity(intent);
        }
    }

    /**
     * 接单卡片的立即接单点击事件
     *
     * @param position
     */
    @Override
    public void onEvaluateItemClick(int position) {
        // Accept button. Every branch does the same thing. If the user is logged in, it posts an
        // accept for the row's id with alc plus ".1"; if not, it shows a toast and opens
        // SMSLoginActivity. With workerCode 0, a row whose order type is not 1, 2, 3 or 5 does
        // nothing.
        Constant.status = 1;
        Log.i(TAG, "MudFragment-------onEvaluateItemClick-----position--" + position + "");
        // As in onItemClick, workerCode 0 reads the row at position minus 1 from
        // workerAllSendOrdersList, and codes 1 to 4 read it from workerSendOrdersList.
        if (Constant.workerCode == 0) {
            if (workerAllSendOrdersList.get(position - 1).getOrder_type() == 1) {
                Constant.isList = true;
                if (ActivityUtils.isLogin())
                    requestWorkerAcceptOrder(alc + ".1", String.valueOf(workerAllSendOrdersList.get(position - 1).getId()));
                else {
                    Tostutils.showLong(getActivity(), "请先登录");
                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                    startActivity(intent);
                }
            } else if (workerAllSendOrdersList.get(position - 1).getOrder_type() == 2) {
                Constant.isList = true;
                if (ActivityUtils.isLogin())
                    requestWorkerAcceptOrder(alc + ".1", String.valueOf(workerAllSendOrdersList.get(position - 1).getId()));
                else {
                    Tostutils.showLong(getActivity(), "请先登录");
                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                    startActivity(intent);
                }
            } else if (workerAllSendOrdersList.get(position - 1).getOrder_type() == 3) {
                Constant.isList = true;
                if (ActivityUtils.isLogin())
                    requestWorkerAcceptOrder(alc + ".1", String.valueOf(workerAllSendOrdersList.get(position - 1).getId()));
                else {
                    Tostutils.showLong(getActivity(), "请先登录");
                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                    startActivity(intent);
                }
            } else if (workerAllSendOrdersList.get(position - 1).getOrder_type() == 5) {
                Constant.isList = true;
                if (ActivityUtils.isLogin())
                    requestWorkerAcceptOrder(alc + ".1", String.valueOf(workerAllSendOrdersList.get(position - 1).getId()));
                else {
                    Tostutils.showLong(getActivity(), "请先登录");
                    Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                    startActivity(intent);
                }
            }
        } else if (Constant.workerCode == 1) {
            Constant.isList = true;
            if (ActivityUtils.isLogin())
                requestWorkerAcceptOrder(alc + ".1", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
            else {
                Tostutils.showLong(getActivity(), "请先登录");
                Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                startActivity(intent);
            }
        } else if (Constant.workerCode == 2) {
            Constant.isList = true;
            if (ActivityUtils.isLogin())
                requestWorkerAcceptOrder(alc + ".1", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
            else {
                Tostutils.showLong(getActivity(), "请先登录");
                Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                startActivity(intent);
            }
        } else if (Constant.workerCode == 3) {
            Constant.isList = true;
            LogUtils.i(TAG, "MudFragment-------onEvaluateItemClick-----position--" + position + "---alc--" + alc + "--oid--" + workerSendOrdersList.get(position - 1).getId() + "");
            if (ActivityUtils.isLogin())
                requestWorkerAcceptOrder(alc + ".1", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
            else {
                Tostutils.showLong(getActivity(), "请先登录");
                Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                startActivity(intent);
            }
        } else if (Constant.workerCode == 4) {
            Constant.isList = true;
            LogUtils.i(TAG, "MudFragment-------onEvaluateItemClick-----position--" + position + "---alc--" + alc + "--oid--" + workerSendOrdersList.get(position - 1).getId() + "");
            if (ActivityUtils.isLogin())
                requestWorkerAcceptOrder(alc + ".1", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
            else {
                Tostutils.showLong(getActivity(), "请先登录");
                Intent intent = new Intent(getActivity(), SMSLoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 条目长按事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemLongClick(View view, int position) {
        Log.e(TAG, "条目长安了------------------------");
    }

    /**
     * 已接单的条目点击事件
     *
     * @param position
     */
    @Override
    public void onByYetOrderItemClick(int position) {
        // Tap on an already accepted card. workerCode 0 picks the screen by order type: 1 opens
        // ByYetOrderActivity, 2 DotByYetOrderActivity, 3 Wrapctivity and 5 TopYetOrderActivity.
        // workerCode 1 to 4 open TopYetOrderActivity, ByYetOrderActivity, DotByYetOrderActivity
        // and Wrapctivity. Unlike the other two click handlers, this one leaves Constant.isList
        // unchanged.
        Constant.status = 1;
        if (Constant.workerCode == 0) {
            if (workerAllSendOrdersList.get(position - 1).getOrder_type() == 1) {
                order_id = String.valueOf(workerAllSendOrdersList.get(position - 1).getId());
                Intent intent = new Intent(getActivity(), ByYetOrderActivity.class);
                intent.putExtra("order_id", String.valueOf(workerAllSendOrdersList.get(position - 1).getId()));
                intent.putExtra("userId", String.valueOf(workerAllSendOrdersList.get(position - 1).getCreator().getId()));
                startActivity(intent);
            } else if (workerAllSendOrdersList.get(position - 1).getOrder_type() == 2) {
                order_id = String.valueOf(workerAllSendOrdersList.get(position - 1).getId());
                Intent intent = new Intent(getActivity(), DotByYetOrderActivity.class);
                intent.putExtra("order_id", String.valueOf(workerAllSendOrdersList.get(position - 1).getId()));
                intent.putExtra("userId", String.valueOf(workerAllSendOrdersList.get(position - 1).getCreator().getId()));
                startActivity(intent);
            } else if (workerAllSendOrdersList.get(position - 1).getOrder_type() == 3) {
                order_id = String.valueOf(workerAllSendOrdersList.get(position - 1).getId());
                Intent intent = new Intent(getActivity(), Wrapctivity.class);
                intent.putExtra("order_id", String.valueOf(workerAllSendOrdersList.get(position - 1).getId()));
                intent.putExtra("userId", String.valueOf(workerAllSendOrdersList.get(position - 1).getCreator().getId()));
                startActivity(intent);

            } else if (workerAllSendOrdersList.get(position - 1).getOrder_type() == 5) {
                order_id = String.valueOf(workerAllSendOrdersList.get(position - 1).getId());
                Intent intent = new Intent(getActivity(), TopYetOrderActivity.class);
                intent.putExtra("order_id", String.valueOf(workerAllSendOrdersList.get(position - 1).getId()));
                intent.putExtra("userId", String.valueOf(workerAllSendOrdersList.get(position - 1).getCreator().getId()));
                startActivity(intent);
            }
        } else if (Constant.workerCode == 1) {
            order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
            Log.e(TAG, "灰色已经被接单条目点击了---------order_id-----------" + order_id + "--------userId----" + String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
            Intent intent = new Intent(getActivity(), TopYetOrderActivity.class);
            intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
            intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
            startActivity(intent);
        } else if (Constant.workerCode == 2) {
            order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
            Log.e(TAG, "灰色已经被接单条目点击了---------order_id-----------" + order_id + "--------userId----" + String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
            Intent intent = new Intent(getActivity(), ByYetOrderActivity.class);
            intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
            intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
            startActivity(intent);
        } else if (Constant.workerCode == 3) {
            order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
            Log.e(TAG, "灰色的已被接单条目点击了---------order_id-----------" + order_id + "--------userId----" + String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
            Intent intent = new Intent(getActivity(), DotByYetOrderActivity.class);
            intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
            intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
            startActivity(intent);
        } else if (Constant.workerCode == 4) {
            order_id = String.valueOf(workerSendOrdersList.get(position - 1).getId());
            Log.e(TAG, "灰色的已被接单条目点击了---------order_id-----------" + order_id + "--------userId----" + String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
            Intent intent = new Intent(getActivity(), Wrapctivity.class);
            intent.putExtra("order_id", String.valueOf(workerSendOrdersList.get(position - 1).getId()));
            intent.putExtra("userId", String.valueOf(workerSendOrdersList.get(position - 1).getCreator().getId()));
            startActivity(intent);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * 接单
     * 接某个订单
     */
    private void requestWorkerAcceptOrder(final String accountCode, final String order_id) {
        // Posts to the accept path with the order id appended after a dot, the same path for every
        // order type. For example, order 57 posts to host plus "/order/bang/accept.57". The
        // request is tagged with this fragment, so onDestroyView cancels it if it is still
        // running.
        Log.e(TAG, "------alc------" + accountCode + "---order_id-------" + order_id);
        //接坐班地方单的订单
        OkGo.<String>post(HttpUtil.host + "/order/bang/accept." + order_id)
                .tag(this)
                .cacheKey("orderMessageKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", accountCode)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply is parsed straight into AcceptOrderBean. The toasts use the
                        // application context, so they can still appear after the fragment has
                        // left its activity.
                        Gson gson = new Gson();
                        AcceptOrderBean acceptOrderBean = gson.fromJson(s, AcceptOrderBean.class);
                        // Code 0 shows a toast and, while this screen is open, opens
                        // OrderBillActivity with only order_id and no userId. Codes 411 and 600
                        // only show a toast. 601 opens VipRechargeActivity the same way and then
                        // shows a toast. Any other code shows nothing.
                        if (acceptOrderBean.getCode() == 0) {
                            Tostutils.showLong(MyApplication.getAppContext(), "接单成功");
                            if (getActivity() == null) {
                                return; // the screen was left while the request ran: no bill screen to open from it
                            }
                            Intent intent = new Intent(getActivity(), OrderBillActivity.class);
                            intent.putExtra("order_id", order_id);
                            startActivity(intent);
                        } else if (acceptOrderBean.getCode() == 411) {
                            Tostutils.showLong(MyApplication.getAppContext(), "未完成订单过多");
                        } else if (acceptOrderBean.getCode() == 600) {
                            Tostutils.showLong(MyApplication.getAppContext(), "操作次数过多");
                        } else if (acceptOrderBean.getCode() == 601) {
                            if (getActivity() != null) { // the screen was left while the request ran: no VIP screen to open from it
                                ActivityUtils.skipActivity(getActivity(), VipRechargeActivity.class);
                            }
                            Tostutils.showLong(MyApplication.getAppContext(), "操作超频，但是开通VIP后会有改善");
                        }
                        Log.e(TAG, "----requestWorkerAcceptOrder--onSuccess---s---" + s + "---response----" + response);
                    }

                    // A network failure only shows a toast. No screen opens and the list is
                    // unchanged.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Tostutils.showLong(MyApplication.getAppContext(), "网络异常，稍后再试");
                        Log.e(TAG, "------onError-----response------" + response);
                    }
                });
    }

    /**
     * Builds a centered dialog with two price images, a cancel icon and a pay button. Tapping a
     * price image marks that image as chosen, marks the other as not chosen, and sets vipCode. Pay
     * closes the dialog and starts getVipPath with "1" for vipCode 0 or "12" for vipCode 1.
     */
    private void vipDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.NormalDialogStyle);
        View contentView = View.inflate(getActivity(), R.layout.dialog_vip, null);
        ImageView ivCancel = contentView.findViewById(R.id.iv_cancel);
        ImageView iv399 = contentView.findViewById(R.id.iv_399);
        ImageView iv1888 = contentView.findViewById(R.id.iv_1888);
        TextView tvPay = contentView.findViewById(R.id.tv_pay);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        // The minimum height is 23 percent of the screen height and the width is 75 percent of the
        // screen width. On a 1920 by 1080 screen that gives 441 and 810 pixels after the int cast.
        contentView.setMinimumHeight((int) (ScreenSizeUtils.getInstance(getActivity()).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(getActivity()).getScreenWidth() * 0.75f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // This listener is replaced by the shared clickListener set further down, which also
        // dismisses the dialog when the cancel icon is tapped.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.iv_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.iv_399:
                        iv399.setImageResource(R.mipmap.icon_price_choose399);
                        iv1888.setImageResource(R.mipmap.icon_price_unchoose1888);
                        vipCode = 0;
                        break;
                    case R.id.iv_1888:
                        iv399.setImageResource(R.mipmap.icon_price_unchoose399);
                        iv1888.setImageResource(R.mipmap.icon_price_choose1888);
                        vipCode = 1;
                        break;
                    // vipCode is a field that keeps its last value between dialogs. Pay without
                    // tapping an image repeats the previous choice, or sends count "1" the first
                    // time.
                    case R.id.tv_pay:
                        dialog.dismiss();
                        if (vipCode == 0)
                            getVipPath("1");
                        else
                            getVipPath("12");
                        break;
                }
            }
        };
        ivCancel.setOnClickListener(clickListener);
        iv399.setOnClickListener(clickListener);
        iv1888.setOnClickListener(clickListener);
        tvPay.setOnClickListener(clickListener);
        dialog.show();
    }

    /**
     * First of two steps. It asks the server for a purchase path with the stored account code plus
     * ".4". Only code 901 continues, passing that path and the count to getVipNow. Other codes,
     * and replies that are not JSON, end here with at most a log line.
     */
    private void getVipPath(final String count) {
        String string = SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4";
        HashMap<String, String> params = new HashMap<>();
        params.put("alc", string);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils.post().url(HttpUtil.getVip).params(params).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError:getvipPath " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                Log.e(TAG, "onResponse: getvipPath" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 901) {
                        VipBean vipBean = gson.fromJson(response, VipBean.class);
                        getVipNow(vipBean.getData().getPath(), count);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Second step. It posts the count to host plus the path returned by getVipPath. Code 0 shows a
     * toast and stores is_vip as true in preferences; any other code only logs.
     */
    private void getVipNow(String path, String count) {
        String string = SPUtils.get(MyApplication.getAppContext(), "alc", "") + ".4";
        HashMap<String, String> params = new HashMap<>();
        params.put("alc", string);
        params.put("count", count);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils.post().url(HttpUtil.host + path).params(params).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: vipResult" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse:vipResult " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // The toast and the preference write both go through getActivity(), so this
                    // branch depends on the fragment still being attached when the reply arrives.
                    if (code == 0) {
                        Toast.makeText(getActivity(), "您已经成功开通VIP啦~~~", Toast.LENGTH_SHORT).show();
                        SPUtils.put(getActivity(), "is_vip", true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取工种类型
     */
    private void getWorkTypeData() {
        // Fetches the work types with the stored account code plus ".4" and rebuilds workerType
        // from the returned list. Code 409 shows the server's message and logs the user out.
        String string = SPUtils.get(getActivity(), "alc", "") + ".4";
        HashMap<String, String> params = new HashMap<>();
        params.put("alc", string);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils.post().url(HttpUtil.getWorkType).params(params).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: 获取工种类型" + response);
                // The map the adapters hold is emptied before the reply is parsed, so each reply
                // replaces its entries. A reply whose code is not 0, or one that fails to parse,
                // leaves it empty.
                workerType.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    switch (code) {
                        case 0:
                            Gson gson = new Gson();
                            WorkTypeNewBean workTypeBean = gson.fromJson(response, WorkTypeNewBean.class);
                            // Each id in the reply becomes a key. If an id appears twice, the name
                            // from the later entry is the one kept.
                            for (int i = 0; i < workTypeBean.getData().getLst().size(); i++) {
                                workerType.put(workTypeBean.getData().getLst().get(i).getId(), workTypeBean.getData().getLst().get(i).getName());
                            }
                            // success notifies only after isUpdate has been set. A reply that
                            // arrives before the first hide changes the map without notifying any
                            // adapter.
                            mHandler.sendEmptyMessage(success);
                            break;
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
     * 获取订单列表--地方单
     *
     * @param path
     * @param city
     * @param province
     * @param bangPage 坐班单页码
     * @param baoPage  包工单页码
     * @param dianPage 点工单页码
     * @param dingPage 顶单页码
     * @param noMore
     */
    private void getAllCityTypeWorkData(final String path, final String city, String province, final String bangPage, final String baoPage, final String dianPage, final String dingPage, final String noMore) {
        // City page of the tab 0 all-orders list. The reply's rows are appended to
        // workerAllSendOrdersList, and their count decides the next stage. A page of 7 or more
        // rows ends the round, and a shorter one moves on to province pages.
        LogUtils.e(TAG, "加载数据了么======55555555=======");
        // This local alc hides the field. It holds the stored code plus ".4", and the request then
        // sends it with ".1" appended after that.
        String alc = SPUtils.get(getActivity(), "alc", "") + ".4";
        HashMap<String, String> params = new HashMap<>();
        params.put("alc", alc + ".1");
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        params.put("city", city);
        params.put("province", province);
        params.put("bang_page", bangPage);
        params.put("bao_page", baoPage);
        params.put("dian_page", dianPage);
        params.put("ding_page", dingPage);
        // These flags are "0" here and "1" in the province request, and that difference is what
        // separates the two tab 0 requests on the server side.
        params.put("bang_in_province", "0");
        params.put("bao_in_province", "0");
        params.put("dian_in_province", "0");
        params.put("ding_in_province", "0");
        // Every caller of this method passes nomore "0". The province request is the one that can
        // send "1".
        params.put("nomore", noMore);
        OkHttpUtils.post().url(HttpUtil.host + path).params(params).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int i) {
                LogUtils.e(TAG, "加载数据了么======55555555==response=====" + response);
                Log.e(TAG, "接单列表------path---" + path + "-----------777777777---" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.optString("message");
                    switch (code) {
                        case 0:
                            Gson gson = new Gson();
                            AllTypeWorkDatawBean dataBean = gson.fromJson(response, AllTypeWorkDatawBean.class);
                            // An empty city page advances the stage. At 0 it becomes 1, and
                            // successall asks for the province page with the same counters. At 1
                            // it becomes 2 with no request. At 2 the footer hint is set and the
                            // spinner stops.
                            if (dataBean.getData().getLst().size() == 0) {
                                LogUtils.e(TAG, "加载数据了么======55555555==response==aaaaa===" + response);
                                Log.e(TAG, "接单列表------path---" + path + "-----------777777777-aa--" + response);
                                if (isprovince == 0) {
                                    LogUtils.e(TAG, "加载数据了么======55555555==response==bbbb===" + response);
                                    Log.e(TAG, "接单列表------path---" + path + "-----------777777777--bb-" + response);
                                    isprovince = 1;
                                    mHandler.sendEmptyMessage(successall);
                                } else if (isprovince == 1) {
                                    LogUtils.e(TAG, "加载数据了么======55555555==response===ccccc==" + response);
                                    Log.e(TAG, "接单列表------path---" + path + "-----------777777777--cc-" + response);
                                    isprovince = 2;
                                } else if (isprovince == 2) {
                                    LogUtils.e(TAG, "加载数据了么======55555555==response===ddddd==" + response);
                                    Log.e(TAG, "接单列表------path---" + path + "-----------777777777--dd-" + response);
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();
                                }
                            } else {
                                // Example: a city page of 5 rows is appended, the stage becomes 1,
                                // and successall fetches the province page with the same counters;
                                // the province reply then notifies the adapter. A page of 7 or
                                // more rows is appended and shown at once, and the next load more
                                // asks for the next city page.
                                if (dataBean.getData().getLst().size() < 7) {
                                    isprovince = 1;
                                    workerAllSendOrdersList.addAll(dataBean.getData().getLst());
                                    mHandler.sendEmptyMessage(successall);
                                } else {
                                    LogUtils.e(TAG, "加载数据了么======55555555==response===eeeee==" + response);
                                    Log.e(TAG, "接单列表------path---" + path + "-----------777777777--ee-" + response);
                                    workerAllSendOrdersList.addAll(dataBean.getData().getLst());
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();
                                    mAllAdapter.notifyDataSetChanged();
                                }
                            }
                            break;
                        // 409 shows the server's message, logs the user out and stops the spinner.
                        // Other codes change nothing, and a network error only writes a log line.
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(getActivity());
                            mRecyclerview.refreshComplete();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRecyclerview.refreshComplete();
                }

            }
        });
    }

    /**
     * 获取国家单
     */
    private void getAllProvinceTypeWorkData(final String path, final String city, final String province, final String bangPage, final String baoPage, final String dianPage, final String dingPage, final String noMore) {
        // Province page of the tab 0 list. It is reached through successall, through successallNo,
        // or through load more at stage 1 or 2. Unlike the city request, it uses the field alc, so
        // it sends that code plus ".1" without the ".4".
        LogUtils.e(TAG, "加载数据了么======6666666=======");
        // When no code is stored, the field itself is set to Constant.malc, so later requests that
        // read alc use that value as well.
        if (TextUtil.isEmpty(alc)) {
            alc = Constant.malc;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("alc", alc + ".1");
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        params.put("city", city);
        params.put("province", province);               //省份
        params.put("bang_page", bangPage);
        params.put("bao_page", baoPage);
        params.put("dian_page", dianPage);
        params.put("ding_page", dingPage);
        params.put("bang_in_province", "1");
        params.put("bao_in_province", "1");
        params.put("dian_in_province", "1");
        params.put("ding_in_province", "1");
        params.put("nomore", noMore);
        OkHttpUtils.post().url(HttpUtil.host + path).params(params).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int i) {
                LogUtils.e(TAG, "加载数据了么======66666666666666====response===" + response);
                Log.e(TAG, "接单列表------path---" + path + "-----------777777777888---" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.optString("message");
                    switch (code) {
                        case 0:
                            LogUtils.e(TAG, "加载数据了么======66666666666666====response===aaaaaa===" + response);
                            Gson gson = new Gson();
                            AllTypeWorkDatawBean dataBean = gson.fromJson(response, AllTypeWorkDatawBean.class);
                            // An empty province page: at stage 0 it moves to 1 without a request.
                            // At stage 1 it moves to 2, and successallNo asks for the same pages
                            // again with nomore 1. At stage 2 nothing more is asked for.
                            if (dataBean.getData().getLst().size() == 0) {
                                LogUtils.e(TAG, "加载数据了么======66666666666666====response===bbbbb===" + response);
                                Log.e(TAG, "接单列表------path---" + path + "-----------777777777888--aa-" + response);
                                if (isprovince == 0) {
                                    LogUtils.e(TAG, "加载数据了么======66666666666666====response===cccccc===" + response);
                                    Log.e(TAG, "接单列表------path---" + path + "-----------777777777888--bb-" + response);
                                    isprovince = 1;
                                } else if (isprovince == 1) {
                                    LogUtils.e(TAG, "加载数据了么======66666666666666====response===ddddddd===" + response);
                                    Log.e(TAG, "接单列表------path---" + path + "-----------777777777888--cc-" + response);
                                    isprovince = 2;
                                    // successallNo sends the same page counters again, because
                                    // only load more advances them.
                                    mHandler.sendEmptyMessage(successallNo);
                                } else if (isprovince == 2) {
                                    LogUtils.e(TAG, "加载数据了么======66666666666666====response===eeeeeee===" + response);
                                    Log.e(TAG, "接单列表------path---" + path + "-----------777777777888-dd--" + response);
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();
                                }
                            } else {
                                LogUtils.e(TAG, "加载数据了么======66666666666666====response===fffffffff===" + response);
                                Log.e(TAG, "接单列表------path---" + path + "-----------777777777888--ee-" + response);
                                // Rows are appended and shown at once, whatever the stage is.
                                workerAllSendOrdersList.addAll(dataBean.getData().getLst());
                                mAllAdapter.notifyDataSetChanged();
                                // A province page of fewer than 10 rows at stage 1 moves to stage
                                // 2 and triggers one province request with nomore 1 and the same
                                // page counters; a short page at stage 2 ends the list. A page of
                                // 10 or more waits for the next load more.
                                if (dataBean.getData().getLst().size() < 10 && isprovince == 1) {
                                    isprovince = 2;
                                    mHandler.sendEmptyMessage(successallNo);
                                }
                            }
                            // This runs for every code 0 reply, empty or not, so the spinner stops
                            // once for each province reply.
                            mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                            mRecyclerview.refreshComplete();
                            break;
                        case 409:
                            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                            ActivityUtils.loginOut(getActivity());
                            mRecyclerview.refreshComplete();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRecyclerview.refreshComplete();
                }

            }
        });
    }


    /**
     * 已接单列表查询
     *
     * @param path
     * @param accountCode
     * @param page
     * @param pageSize
     * @param tab
     * @param city
     * @param country
     * @param province
     * @param inProvince
     * @param wtype
     */
    public void requestOtherListEnd(final String path, String accountCode, int page, int pageSize, int tab, String city, String country, String province, int inProvince, int wtype) {
        // Accepted-order list for tabs 1 to 4, requested from page 1 with tab -1 by
        // successYetOrder. Code 0 appends its rows to workerSendOrdersList after the open orders
        // and sets isLoad to false, so no second request follows until a reset.
        LogUtils.e(TAG, "gongzhongliexing=======path=======" + path);
        // Tagged with this fragment, so onDestroyView cancels it. It uses the cacheKey
        // "listOtherKey", the same one as the other tab list requests.
        OkGo.<String>post(HttpUtil.host + path)
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", accountCode)
                .params("page", page)
                .params("pagesize", pageSize)
                .params("tab", tab)
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .params("wtype", wtype)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "接单列表------path---" + path + "-----------5555555---" + s);
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.optString("message");
                            Intent intent;
                            switch (code) {
                                case 0:
                                    Log.e(TAG, "message--3--" + message);
                                    WorkerOrderListOrdersBean bean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                    for (int i = 0; i < bean.getData().getLst().size(); i++) {
                                        workerSendOrdersList.add(bean.getData().getLst().get(i));
                                        Log.e(TAG, "---getName----" + bean.getData().getLst().get(i).getCreator().getNickname());
                                    }
                                    // getData notifies the adapter for the current tab, or
                                    // attaches a new one, so the appended rows appear.
                                    getData();
                                    isLoad = false;
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();
                                    break;
                                // 401 and 409 both send the user to SMSLoginActivity, each with
                                // its own toast. The lists stay as they were, and isLoad stays
                                // true.
                                case 401:
                                    Tostutils.showLong(getActivity(), "请先登录");
                                    intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 409:
                                    Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                    intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    mRecyclerview.refreshComplete();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mRecyclerview.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e(TAG, "------onError------");
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }

    /**
     * 同城
     * 工种列表查询
     *
     * @param path
     * @param accountCode
     * @param page
     * @param pageSize
     * @param tab
     * @param city
     * @param country
     * @param province
     * @param inProvince
     * @param wtype
     */
    public void requestOtherListCity(final String path, String accountCode, int page, int pageSize, int tab, String city, String country, String province, int inProvince, int wtype) {
        // City page for a tab, like requestOtherListCityAll but also sending wtype. Code 0 appends
        // the rows, updates the adapter and records the row count. A page of fewer than 30 rows
        // posts successNoe, which asks for the tab's province list for the same page.
        LogUtils.e(TAG, "gongzhongliexing=======path=======" + path);
        OkGo.<String>post(HttpUtil.host + path)
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", accountCode)
                .params("page", page)
                .params("pagesize", pageSize)
                .params("tab", tab)
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .params("wtype", wtype)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e(TAG, "接单列表--------path---" + path + "---------1111111---" + s);
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.optString("message");
                            Intent intent;
                            switch (code) {
                                case 0:
                                    Log.e(TAG, "message--1--" + s);
                                    WorkerOrderListOrdersBean bean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                    for (int i = 0; i < bean.getData().getLst().size(); i++) {
                                        workerSendOrdersList.add(bean.getData().getLst().get(i));
                                        Log.e(TAG, "---getName----" + bean.getData().getLst().get(i).getCreator().getNickname());
                                    }
                                    getData();
                                    if (!TextUtils.isEmpty(String.valueOf(bean.getData().getLst().size()))) {
                                        mPageSize = bean.getData().getLst().size();
                                    } else {
                                        mHandler.sendEmptyMessage(successNoe);
                                    }
                                    // Example: 12 rows give mPageSize 12, which is below 30, so
                                    // successNoe follows. Exactly 30 rows leave the next page to
                                    // load more.
                                    if (mPageSize < 30 || mPageSize == 0) {
                                        mHandler.sendEmptyMessage(successNoe);
                                    }
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 401:
                                    Tostutils.showLong(getActivity(), "请先登录");
                                    intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 409:
                                    Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                    intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    mRecyclerview.refreshComplete();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mRecyclerview.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e(TAG, "------onError------");
                        // onLoadMore advanced mPage before this request, so a failure steps it
                        // back, but never below 1. Example: a failed page 3 leaves mPage at 2, and
                        // the next load more asks for page 3 again.
                        if (Constant.mPage > 1) {
                            Constant.mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }


    /**
     * 外省
     * 工种列表查询
     *
     * @param path
     * @param accountCode
     * @param page
     * @param pageSize
     * @param tab
     * @param city
     * @param country
     * @param province
     * @param inProvince
     * @param wtype
     */
    public void requestOtherProvinceList(final String path, String accountCode, int page, int pageSize, int tab, String city, String country, String province, int inProvince, int wtype) {
        // Province list for a tab. The reply is parsed straight into the bean without reading
        // code. A page of 30 rows or more waits for the next load more. A shorter one moves on to
        // the accepted-order list through successYetOrder.
        LogUtils.e(TAG, "gongzhongliexing=======path=======" + path);
        OkGo.<String>post(HttpUtil.host + path)
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", accountCode)
                .params("page", page)
                .params("pagesize", pageSize)
                .params("tab", tab)
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("in_province", inProvince)
                .params("wtype", wtype)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e(TAG, "接单列表--------path---" + path + "---------222222222---" + s);
                        Log.e(TAG, "message--2--" + s);
                        Log.e(TAG, "---requestOtherProvinceList---onSuccess---s---" + s + "---response----" + response);
                        Gson gson = new Gson();

                        WorkerOrderListOrdersBean bean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                        // A reply without data (an error code such as not logged in) only stops
                        // the refresh indicator.
                        if (bean == null || bean.getData() == null) {
                            mRecyclerview.refreshComplete();
                            return;
                        }
                        // The row count is taken from this reply even when it is 0, so an empty
                        // province page always counts as short.
                        mPageSize = bean.getData().getLst().size();
                        for (int i = 0; i < bean.getData().getLst().size(); i++) {
                            workerSendOrdersList.add(bean.getData().getLst().get(i));
                            Log.e(TAG, "---getName----" + bean.getData().getLst().get(i).getCreator().getNickname());
                        }
                        getData();
                        // Example: 30 rows post success, which only notifies the adapter. 18 rows
                        // post successYetOrder, which asks for the accepted-order list.
                        if (mPageSize >= 30 && mPageSize != 0) {
                            mHandler.sendEmptyMessage(success);
                        } else {
                            Log.e(TAG, "-----获取已接单的数据-------");
                            mHandler.sendEmptyMessage(successYetOrder);
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                        mRecyclerview.refreshComplete();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e(TAG, "------onError------");
                        if (Constant.mPage > 1) {
                            Constant.mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }


    /**
     * Shows newly appended rows. mAdapter, the tab 2 adapter, serves as the marker. While it is
     * null, the current tab's adapter is built over the shared list and attached. Once it exists,
     * which initData ensures for every tab, the current tab's adapter is only notified.
     */
    private void getData() {
        if (mAdapter == null) {
            if (position == 0) {
                mAllAdapter = new AllWorkerRecyclerViewAdapter(position, id, getActivity(), workerAllSendOrdersList);
                mRecyclerview.setAdapter(mAllAdapter);
            } else if (position == 1) {
                mTopAdapter = new TopWorkerRecyclerViewAdapter(id, getActivity(), workerSendOrdersList);
                mRecyclerview.setAdapter(mTopAdapter);
            } else if (position == 2) {
                mAdapter = new WorkerRecyclerViewAdapter(position, id, getActivity(), workerSendOrdersList);
                mRecyclerview.setAdapter(mAdapter);
            } else if (position == 3) {
                mDotAdapter = new DotWorkerRecyclerViewAdapter(id, getActivity(), workerSendOrdersList, workerType, position);
                mRecyclerview.setAdapter(mDotAdapter);
            } else if (position == 4) {
                mContractorAdapter = new ContractorWorkerRecyclerViewAdapter(id, getActivity(), workerSendOrdersList, workerType, position);
                mRecyclerview.setAdapter(mContractorAdapter);
            }
        } else {
            if (position == 0) {
                mAllAdapter.notifyDataSetChanged();
            } else if (position == 1) {
                mTopAdapter.notifyDataSetChanged();
            } else if (position == 2) {
                mAdapter.notifyDataSetChanged();
            } else if (position == 3) {
                mDotAdapter.notifyDataSetChanged();
            } else if (position == 4) {
                mContractorAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs on the main looper. Network callbacks post a step here, and the next request or adapter
     * change then runs on the UI thread in posting order. onDestroyView clears any messages still
     * pending.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // success: the message is ignored until the fragment has been hidden once. After
                // that, it notifies the current tab's adapter if that adapter exists.
                case success:
                    /**
                     * 每个item适配的值都不一样 所以每个页面的适配器
                     */
                    if (isUpdate) {
                        LogUtils.e(TAG, "加载数据了么======111111000000000====case success======");
                        if (position == 0) {
                            LogUtils.e(TAG, "加载数据了么======111111000000000====case success====0==");
                            if (mAllAdapter != null) {
                                if (position == 0) {
                                    LogUtils.e(TAG, "加载数据了么======111111000000000====case success===00===");
                                    mAllAdapter.notifyDataSetChanged();
                                } else if (position == 1) {
                                    mTopAdapter.notifyDataSetChanged();
                                } else if (position == 2) {
                                    mAdapter.notifyDataSetChanged();
                                } else if (position == 3) {
                                    mDotAdapter.notifyDataSetChanged();
                                } else if (position == 4) {
                                    mContractorAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if (position == 1) {
                            if (mTopAdapter != null) {
                                if (position == 0) {
                                    mAllAdapter.notifyDataSetChanged();
                                } else if (position == 1) {
                                    mTopAdapter.notifyDataSetChanged();
                                } else if (position == 2) {
                                    mAdapter.notifyDataSetChanged();
                                } else if (position == 3) {
                                    mDotAdapter.notifyDataSetChanged();
                                } else if (position == 4) {
                                    mContractorAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if (position == 2) {
                            if (mAdapter != null) {
                                if (position == 0) {
                                    mAllAdapter.notifyDataSetChanged();
                                } else if (position == 1) {
                                    mTopAdapter.notifyDataSetChanged();
                                } else if (position == 2) {
                                    mAdapter.notifyDataSetChanged();
                                } else if (position == 3) {
                                    mDotAdapter.notifyDataSetChanged();
                                } else if (position == 4) {
                                    mContractorAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if (position == 3) {
                            if (mDotAdapter != null) {
                                if (position == 0) {
                                    mAllAdapter.notifyDataSetChanged();
                                } else if (position == 1) {
                                    mTopAdapter.notifyDataSetChanged();
                                } else if (position == 2) {
                                    mAdapter.notifyDataSetChanged();
                                } else if (position == 3) {
                                    mDotAdapter.notifyDataSetChanged();
                                } else if (position == 4) {
                                    mContractorAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if (position == 4) {
                            if (mContractorAdapter != null) {
                                if (position == 0) {
                                    mAllAdapter.notifyDataSetChanged();
                                } else if (position == 1) {
                                    mTopAdapter.notifyDataSetChanged();
                                } else if (position == 2) {
                                    mAdapter.notifyDataSetChanged();
                                } else if (position == 3) {
                                    mDotAdapter.notifyDataSetChanged();
                                } else if (position == 4) {
                                    mContractorAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    break;


                // successNoe: sent after a short city page. It asks for the tab's province list at
                // the same Constant.mPage, provided the tab's adapter exists. Only
                // requestOtherListCity and requestOtherListCityAll post it.
                case successNoe:
                    LogUtils.e(TAG, "工种集合================" + pathName.size());
                    if (position == 0) {
                        LogUtils.e(TAG, "加载数据了么======9999999999999====case successNoe======");
                        if (mAllAdapter != null) {
                            if (!TextUtils.isEmpty(String.valueOf(position))) {
                                requestOtherProvinceListAll(pathName.get(position), alc + ".1", Constant.mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                            }
                        }
                    } else if (position == 1) {
                        if (mTopAdapter != null) {
                            if (!TextUtils.isEmpty(String.valueOf(position))) {
                                requestOtherProvinceListAll(pathName.get(position), alc + ".1", Constant.mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                            }
                        }
                    } else if (position == 2) {
                        if (mAdapter != null) {
                            if (!TextUtils.isEmpty(String.valueOf(position))) {
                                requestOtherProvinceListAll(pathName.get(position), alc + ".1", Constant.mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                            }
                        }
                    } else if (position == 3) {
                        if (mDotAdapter != null) {
                            if (!TextUtils.isEmpty(String.valueOf(position))) {
                                requestOtherProvinceListAll(pathName.get(position), alc + ".1", Constant.mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                            }
                        }
                    } else if (position == 4) {
                        if (mContractorAdapter != null) {
                            if (!TextUtils.isEmpty(String.valueOf(position))) {
                                requestOtherProvinceListAll(pathName.get(position), alc + ".1", Constant.mPage, 30, 0, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 1);
                            }
                        }
                    }
                    break;
                // tab -1 selects the accepted-order list, from its first page. isLoad limits this
                // to one request between resets.
                case successYetOrder:
                    LogUtils.e(TAG, "工种集合================" + pathName.size());
                    if (position == 0) {
                        if (mAllAdapter != null) {
                            if (!TextUtils.isEmpty(String.valueOf(position)) && isLoad) {
                                requestOtherListEnd(pathName.get(position), alc + ".1", 1, 30, -1, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 0);
                            }
                        }
                    } else if (position == 1) {
                        if (mTopAdapter != null) {
                            if (!TextUtils.isEmpty(String.valueOf(position)) && isLoad) {
                                requestOtherListEnd(pathName.get(position), alc + ".1", 1, 30, -1, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 0);
                            }
                        }
                    } else if (position == 2) {
                        if (mAdapter != null) {
                            if (!TextUtils.isEmpty(String.valueOf(position)) && isLoad) {
                                requestOtherListEnd(pathName.get(position), alc + ".1", 1, 30, -1, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 0);
                            }
                        }
                    } else if (position == 3) {
                        if (mDotAdapter != null) {
                            if (!TextUtils.isEmpty(String.valueOf(position)) && isLoad) {
                                requestOtherListEnd(pathName.get(position), alc + ".1", 1, 30, -1, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 0);
                            }
                        }
                    } else if (position == 4) {
                        if (mContractorAdapter != null) {
                            if (!TextUtils.isEmpty(String.valueOf(position)) && isLoad) {
                                requestOtherListEnd(pathName.get(position), alc + ".1", 1, 30, -1, Constant.mainPagerCityCode, "003333", Constant.mainPagerProvinceCode, 1, 0);
                            }
                        }
                    }
                    break;
                // successall: tab 0 has just moved to stage 1. It asks for the province page with
                // the current counters and nomore "0".
                case successall:
                    LogUtils.e(TAG, "加载数据了么======8888888888888====case successall======");
                    getAllProvinceTypeWorkData(pathName.get(0), Constant.mainPagerCityCode, Constant.mainPagerProvinceCode, String.valueOf(Constant.bang_page), String.valueOf(Constant.bao_page), String.valueOf(Constant.dian_page), String.valueOf(Constant.ding_page), String.valueOf(0));
                    break;
                // successallNo: tab 0 has just moved to stage 2. It asks for the province page
                // again with the same counters and nomore "1".
                case successallNo:
                    LogUtils.e(TAG, "加载数据了么======77777777777777777=======case successallNo===");
                    getAllProvinceTypeWorkData(pathName.get(0), Constant.mainPagerCityCode, Constant.mainPagerProvinceCode, String.valueOf(Constant.bang_page), String.valueOf(Constant.bao_page), String.valueOf(Constant.dian_page), String.valueOf(Constant.ding_page), String.valueOf(1));
                    break;
            }
        }
    };

    /**
     * 工种列表查询
     *
     * @param path
     * @param accountCode
     * @param page
     * @param pageSize
     * @param tab
     * @param city
     * @param country
     * @param province
     * @param inProvince
     * @param wtype
     */
    public void requestOtherProvinceListAll(final String path, String accountCode, int page, int pageSize, int tab, String city, String country, String province, int inProvince, int wtype) {
        // Province list for tabs 1 to 4, asked for by successNoe with the page the city request
        // used. Rows are appended to workerSendOrdersList after the city rows of that page. The
        // row count decides between waiting for load more and moving on to the accepted-order
        // list.
        LogUtils.e(TAG, "gongzhongliexing=======path=======" + path);
        OkGo.<String>post(HttpUtil.host + path)
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", accountCode)
                .params("page", page)
                .params("pagesize", pageSize)
                .params("tab", tab)
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("in_province", inProvince)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e(TAG, "接单列表-------path---" + path + "----------3333333---" + s);
                        Log.e(TAG, "message----全部----2--" + s);
                        Log.e(TAG, "---requestOtherProvinceList---onSuccess---s---" + s + "---response----" + response);
                        Gson gson = new Gson();
                        WorkerOrderListOrdersBean bean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                        // A reply without data (an error code such as not logged in) only stops
                        // the refresh indicator.
                        if (bean == null || bean.getData() == null) {
                            mRecyclerview.refreshComplete();
                            return;
                        }
                        // An empty page keeps the previous mPageSize, which is the row count of
                        // the city page before it. Example: the city page has 12 rows and the
                        // province page has 0, so mPageSize stays 12, below 30, and
                        // successYetOrder asks for the accepted-order list.
                        if (bean.getData().getLst().size() > 0) {
                            mPageSize = bean.getData().getLst().size();
                        }

                        for (int i = 0; i < bean.getData().getLst().size(); i++) {
                            workerSendOrdersList.add(bean.getData().getLst().get(i));
                            Log.e(TAG, "---getName----" + bean.getData().getLst().get(i).getCreator().getNickname());
                        }
                        getData();
                        // 30 rows or more waits for the next load more, which reaches the next
                        // province page through an empty city page; anything smaller moves on to
                        // the accepted-order list through successYetOrder.
                        if (mPageSize >= 30 && mPageSize != 0) {
                            mHandler.sendEmptyMessage(success);
                        } else {
                            Log.e(TAG, "-----获取已接单的数据-------");
                            mHandler.sendEmptyMessage(successYetOrder);
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                        mRecyclerview.refreshComplete();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e(TAG, "------onError------");
                        if (Constant.mPage > 1) {
                            Constant.mPage--;
                        }
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }

    /**
     * 同城
     * 工种列表查询，全部单
     *
     * @param path
     * @param accountCode
     * @param page
     * @param pageSize
     * @param tab
     * @param city
     * @param country
     * @param province
     * @param inProvince
     * @param wtype
     */
    public void requestOtherListCityAll(final String path, String accountCode, int page, int pageSize, int tab, String city, String country, String province, int inProvince, int wtype) {
        // City list for tabs 1 to 4, used for the first page, pull to refresh, event 301 and each
        // load more. The tab value sent in the body is a request parameter, not this fragment's
        // tab index.
        LogUtils.e(TAG, "gongzhongliexing=======path=======" + path);
        OkGo.<String>post(HttpUtil.host + path)
                .tag(this)
                .cacheKey("listOtherKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("alc", accountCode)
                .params("page", page)
                .params("pagesize", pageSize)
                .params("tab", tab)
                .params("city", city)
                .params("country", country)
                .params("province", province)
                .params("client_id", Constant.phoneID)
                .params("client_name", Constant.phoneName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e(TAG, "接单列表------path---" + path + "+-----------4444444444---" + s);
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.optString("message");
                            Intent intent;
                            switch (code) {
                                // Code 0: rows are appended to workerSendOrdersList, and getData
                                // shows them before the count is checked. A short page is
                                // therefore visible while its province follow-up is still running.
                                case 0:
                                    Log.e(TAG, "message--全部---1--" + s);
                                    WorkerOrderListOrdersBean bean = gson.fromJson(s, WorkerOrderListOrdersBean.class);
                                    for (int i = 0; i < bean.getData().getLst().size(); i++) {
                                        Log.e(TAG, "循环数据次数------i---" + i);
                                        workerSendOrdersList.add(bean.getData().getLst().get(i));
                                        Log.e(TAG, "加载数据次数------i---" + i);
                                        Log.e(TAG, "---getName----" + bean.getData().getLst().get(i).getCreator().getNickname());
                                    }
                                    getData();
                                    if (!TextUtils.isEmpty(String.valueOf(bean.getData().getLst().size()))) {
                                        mPageSize = bean.getData().getLst().size();
                                        Log.e(TAG, "mPageSize----1---" + bean.getData().getLst().size());
                                    } else {
                                        Log.e(TAG, "mPageSize----2---" + bean.getData().getLst().size());
                                        mHandler.sendEmptyMessage(successNoe);
                                    }
                                    // Example: a page of 30 rows ends here, and the next load more
                                    // asks for page mPage plus 1. A page of 8 rows posts
                                    // successNoe, which asks for the province list of the same
                                    // page, and a short province reply then asks for the
                                    // accepted-order list.
                                    if (mPageSize < 30 || mPageSize == 0) {
                                        Log.e(TAG, "mPageSize----3---" + bean.getData().getLst().size());
                                        mHandler.sendEmptyMessage(successNoe);
                                    }
                                    mRecyclerview.getDefaultFootView().setNoMoreHint("刷新成功");
                                    mRecyclerview.refreshComplete();
                                    break;
                                // 401 and 409 both stop the spinner and open SMSLoginActivity.
                                // Rows already shown stay in the list, and the page counter is not
                                // changed.
                                case 401:
                                    Tostutils.showLong(getActivity(), "请先登录");
                                    intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    mRecyclerview.refreshComplete();
                                    break;
                                case 409:
                                    Tostutils.showLong(getActivity(), "该账号已在其他手机登陆");
                                    intent = new Intent(getActivity(), SMSLoginActivity.class);
                                    startActivity(intent);
                                    mRecyclerview.refreshComplete();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mRecyclerview.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e(TAG, "------onError------");
                        if (Constant.mPage > 1) {
                            Constant.mPage--;
                        }
                        // On failure the footer shows the failure hint, a toast appears and the
                        // spinner stops. The lists are left as they are, and Constant.mPage, which
                        // onLoadMore already advanced, is stepped back.
                        mRecyclerview.getDefaultFootView().setNoMoreHint("刷新失败");
                        Tostutils.showLong(getActivity(), "网络异常，稍后再试");
                        mRecyclerview.refreshComplete();
                    }
                });
    }
}

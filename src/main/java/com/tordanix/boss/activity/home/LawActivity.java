/*
 * On open and on every tab switch, loadTypes colors the tabs and fetches the work types for the
 * current identity into Constant.machinelst. Only after that does it load page 1 of cards. Later
 * pages come from the endless-scroll listener. A result for request 200 reloads page 1. The cards
 * list, page and hasMore carry the paging state between the asynchronous replies.
 */
package com.tordanix.boss.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.EndlessRecyclerOnScrollListener;
import com.tordanix.boss.Interface.HttpCallBackSuccess;
import com.tordanix.boss.bean.MachineMessageBean;
import com.tordanix.boss.bean.MachineTypeNewBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.sharejob.MachineAdapter;
import com.tordanix.utils.Constant;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Machine leasing and driver recruitment: the posted machine cards (identity 0) or driver cards
 * (identity 1), a page at a time, with the machine day prices of Constant.machinelst.
 */
public class LawActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int PRICE_STEP = 50;
    /**
     * Owned by this activity and passed to the adapter. Page 1 clears it and later pages append to
     * it, so the adapter sees the changes in place.
     */
    private final List<MachineMessageBean.DataBean.ListBean> cards = new ArrayList<>();
    private final List<String> moneydList = new ArrayList<>();
    private RecyclerView rvMachine;
    private TextView tvTabMachine, tvTabDriver, tvEmpty;
    /**
     * 0 means machine cards and 1 means driver cards; it picks both the type URL and the
     * pagination path.
     */
    private int identity = 0;
    private int page = 1;
    /**
     * Becomes false when a reply has no list or an empty one, which stops onLoadMore until a later
     * page 1 load sets it again.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law);
        findViewById(R.id.im_return).setOnClickListener(this);
        tvTabMachine = findViewById(R.id.tv_tab_machine);
        tvTabDriver = findViewById(R.id.tv_tab_driver);
        tvEmpty = findViewById(R.id.tv_empty);
        tvTabMachine.setOnClickListener(this);
        tvTabDriver.setOnClickListener(this);
        rvMachine = findViewById(R.id.rv_machine);
        rvMachine.setLayoutManager(new LinearLayoutManager(this));
        rvMachine.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (hasMore) {
                    loadPage(page + 1);
                }
            }
        });
        loadTypes();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.im_return) {
            finish();
        } else if (id == R.id.tv_tab_machine) {
            switchIdentity(0);
        } else if (id == R.id.tv_tab_driver) {
            switchIdentity(1);
        }
    }

    private void switchIdentity(int newIdentity) {
        // Tapping the active tab does nothing. A real change restarts from the type fetch and page
        // 1.
        if (identity == newIdentity) {
            return;
        }
        identity = newIdentity;
        loadTypes();
    }

    /**
     * The card list needs the machine prices, so they are fetched first.
     */
    private void loadTypes() {
        tvTabMachine.setTextColor(identity == 0 ? Color.parseColor("#3399ff") : Color.parseColor("#333333"));
        tvTabDriver.setTextColor(identity == 1 ? Color.parseColor("#3399ff") : Color.parseColor("#333333"));
        String url = identity == 0 ? HttpUtil.getMachineWorkType : HttpUtil.getMachineDriveWorkType;
        OkHttp.get(this, url, new HttpCallBackSuccess() {
            @Override
            public void onSuccess(String result, int code) {
                MachineTypeNewBean typeBean = new Gson().fromJson(result, MachineTypeNewBean.class);
                // The adapter built below receives this static list, so it always holds the types
                // of the identity loaded most recently.
                Constant.machinelst = typeBean.getData().getLst();
                loadPage(1);
            }
        });
    }

    private void loadPage(final int pageToLoad) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageToLoad));
        String url = HttpUtil.host + (identity == 0 ? "/kuaiji/pagination" : "/kjdriver/pagination");
        OkHttp.post(this, url, params, new HttpCallBackSuccess() {
            @Override
            public void onSuccess(String result, int code) {
                MachineMessageBean bean = new Gson().fromJson(result, MachineMessageBean.class);
                List<MachineMessageBean.DataBean.ListBean> list = bean.getData().getList();
                // Clearing happens when the reply arrives, not before the request, so the old
                // cards stay visible until the new ones come in.
                if (pageToLoad == 1) {
                    cards.clear();
                }
                if (list != null) {
                    cards.addAll(list);
                }
                page = pageToLoad;
                // Only an empty page ends paging. If page 3 is full and is also the last, hasMore
                // stays true and page 4 is requested once more before paging stops.
                hasMore = list != null && !list.isEmpty();
                // Falls back to -1 when no id is stored. The cast needs SPUtils to return an
                // Integer for this key.
                int uid = (int) SPUtils.get(MyApplication.getAppContext(), "id", -1);
                // Page 1 builds a new adapter with the current identity and this reply's is_self.
                // Later pages only notify, because the adapter already holds the cards list that
                // was appended to.
                if (pageToLoad == 1 || rvMachine.getAdapter() == null) {
                    rvMachine.setAdapter(new MachineAdapter(LawActivity.this, LawActivity.this, identity, cards, uid,
                            bean.getData().getIs_self(), moneydList, Constant.machinelst, PRICE_STEP));
                } else {
                    rvMachine.getAdapter().notifyDataSetChanged();
                }
                tvEmpty.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 200 and Constant.SUCCESS_CODE reloads page 1 for the current
        // identity, reusing the type list already stored.
        if (requestCode == 200 && resultCode == Constant.SUCCESS_CODE) {
            loadPage(1);
        }
    }
}

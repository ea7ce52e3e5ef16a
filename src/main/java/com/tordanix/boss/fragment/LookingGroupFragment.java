/*
 * Shows a paged list of chat groups near the user's stored location and lets the user join one,
 * with a payment step first when the server's price list has entries. Two query modes use the same
 * endpoint and paging state: a role filter (queryGroupList, mode 0) and a keyword search
 * (queryGroupListSearCh, mode 1). Pull-to-refresh and load-more re-run whichever mode ran last.
 * onCreateView starts the group query and, alongside it, getPriceList, whose callback fills the
 * static vipPriceBean that SendTaskDialog reads when an item's join button is pressed. Joining
 * goes either straight to groupAddUser or through a pay dialog whose chosen tier (msum) and method
 * (payType) drive kgPay, and a successful join shows a confirmation whose dismissal refreshes the
 * list.
 */
package com.tordanix.boss.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.PayResultListener;
import com.tordanix.boss.activity.my.VipRechargeActivity;
import com.tordanix.boss.bean.CityGroupBean;
import com.tordanix.boss.bean.GroupRoleBean;
import com.tordanix.boss.bean.VipPriceBean;
import com.tordanix.boss.dialog.ConfirmPromptDialog;
import com.tordanix.http.HttpUtil;
import com.tordanix.login.SelectWorkTypeActivityNew;
import com.tordanix.utils.AppUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.PayUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.worker.activity.adapter.LookGroupAdapter;
import com.tordanix.worker.activity.adapter.WorkTypeAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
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
 * Listens for clicks on its own tab and search views, and receives WorkTypeAdapter callbacks
 * through typeClick.
 */
public class LookingGroupFragment extends Fragment implements View.OnClickListener, WorkTypeAdapter.WrokTypeOnClick {
    private static final String TAG = "LookingGroupFragment";
    private View view;
    private EditText et_look_name;
    private TextView tv_look_search;
    private ListView lv_look_group;
    private LookGroupAdapter lookGroupAdapter;
    private List<CityGroupBean.DataBean> goupList;
    /**
     * Sent as pageNum. Refresh and every tab or search action reset it to 1, and afterwards it is
     * overwritten by the pageNo each successful response reports.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    /**
     * Role filter of the last queryGroupList call, replayed by refresh and load-more while
     * mCurrentStatus is 0.
     */
    private String mWorkType = "";
    /**
     * Keyword of the last search, replayed by refresh and load-more while mCurrentStatus is 1.
     */
    private String mSearchKey = "";
    /**
     * 0 means role-filter listing and 1 means keyword search. Each query method sets it itself, so
     * refresh and load-more know which one to repeat.
     */
    private int mCurrentStatus = 0;
    private List<GroupRoleBean.DataBean.RecordListBean> roleList;
    private TextView title_po;
    private TextView check_po;
    private TextView my_po;
    private TextView tv_check_js;
    private SmartRefreshLayout srl_refresh_layout;
    /**
     * Paging cursor string taken from the server's pageCityIndex and sent back on the next
     * request. "0" starts from the beginning and is always reset together with mPageNum.
     */
    private String mPageCityIndex = "0";
    /**
     * Role saved in preferences under "worktype", loaded once in initData and used only by the
     * "我的角色" tab. It is a separate field from mWorkType.
     */
    private String mworkType;
    /**
     * Static, so it outlives this fragment and is shared by every instance. Only getPriceList's
     * callback writes it, and it stays null until a price response with code 200 has been parsed.
     */
    private static VipPriceBean vipPriceBean;
    /**
     * Price string sent for payment. It defaults to the first tier when the pay dialog is built
     * and changes when another tier is tapped.
     */
    private String msum;
    private int payType = 0;// 0微信 1支付宝

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_looking_group, container, false);
        String checkpo = (String) SPUtils.get(MyApplication.getAppContext(), "worktype", "");
        // Defaults to -1 when the flag was never stored. Only 0 selects the member price list; any
        // other value selects the normal one.
        int isVip = (int) SPUtils.get(MyApplication.getAppContext(), "isvip", -1);
        Log.e("群聊===", checkpo);
        // initView must run before initData, because the query callback fills goupList and
        // notifies the adapter that initView creates.
        initView();
        initData();
        // The price list is fetched alongside the first group query. A join tapped before it
        // answers reaches the null check in SendTaskDialog.
        if (isVip == 0) {
            getPriceList("joingroupvip", MyApplication.getAppContext());
        } else {
            getPriceList("joingroupn", MyApplication.getAppContext());
        }
        return view;
    }

    private void initData() {
        mworkType = (String) SPUtils.get(MyApplication.getAppContext(), "worktype", "");
        // An empty filter adds no workType parameter, so the first page is unfiltered by role.
        queryGroupList("");
    }

    private void initView() {
        et_look_name = (EditText) view.findViewById(R.id.et_look_name);
        tv_look_search = (TextView) view.findViewById(R.id.tv_look_search);
        lv_look_group = (ListView) view.findViewById(R.id.lv_look_group);
        tv_check_js = (TextView) view.findViewById(R.id.tv_check_js);
        title_po = (TextView) view.findViewById(R.id.title_po);
        check_po = (TextView) view.findViewById(R.id.check_po);
        srl_refresh_layout = view.findViewById(R.id.srl_refresh_layout);
        check_po.setText("其他");
        my_po = (TextView) view.findViewById(R.id.my_po);
        my_po.setText("我的角色");
        tv_look_search.setOnClickListener(this);
        roleList = new ArrayList<>();

        tv_look_search.setOnClickListener(this);
        title_po.setOnClickListener(this);
        check_po.setOnClickListener(this);
        my_po.setOnClickListener(this);
        // Refresh restarts paging for the current mode. finishRefresh is called right after the
        // request is queued, so the spinner stops before the response arrives.
        srl_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageCityIndex = "0";
                mPageNum = 1;
                if (mCurrentStatus == 0) {
                    queryGroupList(mWorkType);
                } else {
                    queryGroupListSearCh(mSearchKey);
                }
                refreshLayout.finishRefresh();
            }
        });
        // Load-more does not advance the page itself. It resends mPageNum and mPageCityIndex
        // exactly as the last successful response left them.
        srl_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mCurrentStatus == 0) {
                    queryGroupList(mWorkType);
                } else {
                    queryGroupListSearCh(mSearchKey);
                }
                refreshLayout.finishLoadMore();
            }
        });
        // The adapter holds this same list instance. The query callbacks change it in place and
        // call notifyDataSetChanged rather than replacing it.
        goupList = new ArrayList<>();
        // The join button reports the item's position, which SendTaskDialog, kgPay and kgWechatPay
        // later use to index goupList.
        lookGroupAdapter = new LookGroupAdapter(getActivity(), goupList, new LookGroupAdapter.addGroup() {
            @Override
            public void addGroup(int paran) {
                SendTaskDialog(paran);
            }
        });
        lv_look_group.setAdapter(lookGroupAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab paints itself white on red and greys the other two.
            case R.id.check_po:
                check_po.setTextColor(Color.WHITE);
                check_po.setBackgroundResource(R.drawable.task_task_bg_red);
                title_po.setTextColor(Color.BLACK);
                title_po.setBackgroundResource(R.drawable.task_hall_backrop);
                my_po.setTextColor(Color.BLACK);
                my_po.setBackgroundResource(R.drawable.task_hall_backrop);
                // This tab only opens the role picker. The query runs in onActivityResult once
                // request 101 returns.
                startActivityForResult(new Intent(MyApplication.getAppContext(), SelectWorkTypeActivityNew.class), 101);
                break;
            case R.id.my_po:
                my_po.setTextColor(Color.WHITE);
                my_po.setBackgroundResource(R.drawable.task_task_bg_red);
                title_po.setTextColor(Color.BLACK);
                title_po.setBackgroundResource(R.drawable.task_hall_backrop);
                check_po.setTextColor(Color.BLACK);
                check_po.setBackgroundResource(R.drawable.task_hall_backrop);
                // Paging is reset before the query, so the response replaces the list rather than
                // appending to it.
                mPageNum = 1;
                mPageCityIndex = "0";
                queryGroupList(mworkType);
                tv_check_js.setText("(当前为" + my_po.getText().toString() + ")");
                break;
            case R.id.title_po:
                title_po.setTextColor(Color.WHITE);
                title_po.setBackgroundResource(R.drawable.task_task_bg_red);
                my_po.setTextColor(Color.BLACK);
                my_po.setBackgroundResource(R.drawable.task_hall_backrop);
                check_po.setTextColor(Color.BLACK);
                check_po.setBackgroundResource(R.drawable.task_hall_backrop);
                mPageNum = 1;
                mPageCityIndex = "0";
                // "全部角色" is a marker that queryGroupList drops, so no workType filter is sent.
                queryGroupList("全部角色");
                tv_check_js.setText("(当前为全部角色)");
                break;
            case R.id.tv_look_search:
                mPageNum = 1;
                mPageCityIndex = "0";
                // Switches to mode 1. An empty box still sends an empty search parameter.
                queryGroupListSearCh(et_look_name.getText().toString());
                break;
        }
    }

    /**
     * Posts the role-filtered listing request. It stores the mode and filter first so that refresh
     * and load-more can repeat it.
     */
    private void queryGroupList(String worktype) {
        mCurrentStatus = 0;
        mWorkType = worktype;
        Map<String, String> params = new HashMap<>();
        params.put("cityId", Constant.locationAddressCity);
        params.put("pageNum", String.valueOf(mPageNum));
        params.put("pageSize", String.valueOf(mPageSize));
        params.put("token", (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", ""));
        // Both "全部角色" and "" mean unfiltered: the workType key is left out of the request
        // entirely.
        if (!worktype.equals("全部角色") && !worktype.equals("")) {
            params.put("workType", worktype);
        }
        params.put("log", Constant.longitude);
        params.put("lat", Constant.latitude);
        params.put("pageCityIndex", mPageCityIndex);
        params.put("provinceId", Constant.locationAddressProvince);
        params.put("districtId", Constant.locationAddressCity);
        Log.d("url==", HttpUtil.queryList);
        // Serialised only for the debug log; the request itself sends params as form fields.
        String jsonString = new Gson().toJson(params);
        Log.d("params==", jsonString);
        OkHttpUtils.post()
                .url(HttpUtil.queryList)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the list and paging state stay unchanged; only a
                        // toast appears.
                        Log.e(TAG, "onError: " + e.getMessage());
                        Tostutils.showLong(MyApplication.getAppContext(), "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt and getString throw when code or message is missing. Either
                            // case ends in the JSONException catch, with no toast and no change to
                            // the list.
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 200) {
                                CityGroupBean groupBean = new Gson().fromJson(response, CityGroupBean.class);
                                // When mPageNum is 1 or less, the new page replaces the list;
                                // otherwise it is appended. For example, after a first page of 20
                                // rows, a load-more adds the next rows below them.
                                if (mPageNum <= 1) {
                                    goupList.clear();
                                }
                                goupList.addAll(groupBean.getData().getList());
                                if (!TextUtils.isEmpty(groupBean.getData().getPageNo())) {
                                    int pageNum = Integer.parseInt(groupBean.getData().getPageNo());
                                    // Load more stays enabled only while pages come back
                                    // non-empty. An empty page turns it off until a later response
                                    // brings rows again.
                                    srl_refresh_layout.setEnableLoadMore(groupBean.getData().getList().isEmpty() ? false : true);
                                    if (mPageNum != pageNum) {
                                        mPageNum = pageNum;
                                    }
                                }
                                // The cursor is taken from every successful response, whether or
                                // not pageNo was present.
                                mPageCityIndex = groupBean.getData().getPageCityIndex();
                                lookGroupAdapter.notifyDataSetChanged();
                            } else {
                                Tostutils.showLong(MyApplication.getAppContext(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void typeClick(String type) {
        queryGroupList(type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 is only started by the "其他" tab.
        if (requestCode == 101) {
            if (data != null) {
                try {
                    Log.d("onActivityResult===", "返回");
                    String name = data.getStringExtra("name");
                    // The returned id is read but not kept.
                    data.getIntExtra("id", 0);
                    SPUtils.put(getContext(), "checkpo", name);
                    // An empty name means no specific role was picked, and the literal type "其他"
                    // is queried. If the name extra is absent, name.equals throws, the empty catch
                    // absorbs it, and no query is sent.
                    if (name.equals("")) {
                        check_po.setText("其他");
                        tv_check_js.setText("(当前为其他)");
                        mPageNum = 1;
                        mPageCityIndex = "0";
                        queryGroupList("其他");
                    } else {
                        // The button shows the AppUtils.getText form of the name, while the label
                        // and the query use the full name.
                        String worktyper = AppUtils.getText(name);
                        check_po.setText(worktyper);
                        tv_check_js.setText("(当前为" + name + ")");
                        mPageNum = 1;
                        mPageCityIndex = "0";
                        queryGroupList(name);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Decides how a join proceeds for the group at position. With an empty price list the group is
     * joined directly; otherwise a pay dialog collects the tier and method before kgPay.
     */
    private void SendTaskDialog(int position) {
        if (vipPriceBean == null) {
            // the price list has not answered, or was refused: nothing to join at
            Tostutils.showLong(getContext(), "获取失败");
            return;
        }
        // With no price tiers, the group is added right away with no payment step.
        if (vipPriceBean.getData().isEmpty()) {
            groupAddUser(lookGroupAdapter.getItem(position));
        } else {
            // payType is reset, so each dialog starts on WeChat whatever was chosen last time.
            payType = 0;
            View inflate = View.inflate(getContext(), R.layout.dialog_add_group_pay, null);
            ImageView iv_add_group_cancel = (ImageView) inflate.findViewById(R.id.iv_add_group_cancel);
            TextView tv_pay_add_group = (TextView) inflate.findViewById(R.id.tv_pay_add_group);
            TextView tv_open_vip = (TextView) inflate.findViewById(R.id.tv_open_vip);
            TextView tv_pay_day_one = inflate.findViewById(R.id.tv_pay_day_one);
            TextView tv_pay_day_three = inflate.findViewById(R.id.tv_pay_day_three);
            TextView tv_pay_day_seven = inflate.findViewById(R.id.tv_pay_day_seven);
            // Up to three tiers fill the three buttons. The second and third buttons are made
            // visible only when those tiers exist, and entries past the third get no button. The
            // first tier's price becomes the default msum.
            for (int i = 0; i < vipPriceBean.getData().size(); i++) {
                switch (i) {
                    case 0:
                        tv_pay_day_one.setText(vipPriceBean.getData().get(i).getPayname());
                        msum = vipPriceBean.getData().get(i).getPrice();
                        break;
                    case 1:
                        tv_pay_day_three.setVisibility(View.VISIBLE);
                        tv_pay_day_three.setText(vipPriceBean.getData().get(i).getPayname());
                        break;
                    case 2:
                        tv_pay_day_seven.setVisibility(View.VISIBLE);
                        tv_pay_day_seven.setText(vipPriceBean.getData().get(i).getPayname());
                        break;
                }
            }
            // Created before the listeners so that the span and button handlers can capture it for
            // dismiss().
            Dialog dialog = new Dialog(getContext(), R.style.MyDialogStyle);
            // The initial styling marks the first tier as selected, matching the default msum.
            tv_pay_day_one.setBackgroundResource(R.drawable.button);
            tv_pay_day_three.setBackgroundResource(R.drawable.bg_tv_505050);
            tv_pay_day_seven.setBackgroundResource(R.drawable.bg_tv_505050);
            tv_pay_day_three.setTextColor(getContext().getResources().getColor(R.color.graytext));
            tv_pay_day_seven.setTextColor(getContext().getResources().getColor(R.color.graytext));
            tv_pay_day_one.setTextColor(getContext().getResources().getColor(R.color.white));

            CheckBox iv_pay_address1;
            CheckBox iv_pay_address;
            RelativeLayout rl_add_pay_wechat = (RelativeLayout) inflate.findViewById(R.id.rl_add_pay_wechat);
            iv_pay_address1 = (CheckBox) inflate.findViewById(R.id.iv_pay_ali);
            iv_pay_address = (CheckBox) inflate.findViewById(R.id.iv_pay_wechat);
            RelativeLayout rl_add_pay_ali = (RelativeLayout) inflate.findViewById(R.id.rl_add_pay_ali);
            int isVip = (int) SPUtils.get(MyApplication.getAppContext(), "isvip", -1);
            // Members (isvip 0) get a plain sentence. Everyone else gets a tappable link to the
            // VIP recharge screen.
            if (isVip == 0) {
                tv_open_vip.setText("您本次花费以下资费添加一个群组");
            } else {
                SpannableString spanString = new SpannableString(tv_open_vip.getText());
                // Offsets 19–24 and 20–25 index into the text tv_open_vip already holds from its
                // layout. That text must be at least 25 characters, or setSpan throws
                // IndexOutOfBoundsException.
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")), 19, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // The pay dialog is closed before the recharge screen opens.
                        dialog.dismiss();
                        Intent intent = new Intent(MyApplication.getAppContext(), VipRechargeActivity.class);
                        startActivity(intent);
                    }
                };
                spanString.setSpan(clickableSpan, 20, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A fully transparent highlight keeps the link from flashing a background when
                // tapped.
                tv_open_vip.setHighlightColor(Color.parseColor("#00FFFFFF"));
                tv_open_vip.setText(spanString);
                // Without LinkMovementMethod the ClickableSpan receives no taps.
                tv_open_vip.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // Tapping either payment row flips between the two methods rather than selecting that
            // row. For example, if WeChat is checked, tapping its row switches to Alipay. payType
            // and both checkboxes are kept in step.
            rl_add_pay_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iv_pay_address.isChecked()) {
                        payType = 1;
                        iv_pay_address.setChecked(false);
                        iv_pay_address1.setChecked(true);
                    } else {
                        payType = 0;
                        iv_pay_address.setChecked(true);
                        iv_pay_address1.setChecked(false);
                    }
                }
            });

            // Mirrors the WeChat row toggle, keyed on the Alipay checkbox.
            rl_add_pay_ali.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iv_pay_address1.isChecked()) {
                        payType = 0;
                        iv_pay_address1.setChecked(false);
                        iv_pay_address.setChecked(true);
                    } else {
                        payType = 1;
                        iv_pay_address1.setChecked(true);
                        iv_pay_address.setChecked(false);
                    }
                }
            });

            // Each tier handler restyles all three buttons and copies its tier's price into msum.
            // The handlers for the second and third buttons read index 1 and 2; those buttons are
            // made visible only when those tiers were loaded.
            tv_pay_day_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_pay_day_one.setBackgroundResource(R.drawable.button);
                    tv_pay_day_three.setBackgroundResource(R.drawable.bg_tv_505050);
                    tv_pay_day_seven.setBackgroundResource(R.drawable.bg_tv_505050);
                    tv_pay_day_three.setTextColor(getContext().getResources().getColor(R.color.graytext));
                    tv_pay_day_seven.setTextColor(getContext().getResources().getColor(R.color.graytext));
                    tv_pay_day_one.setTextColor(getContext().getResources().getColor(R.color.white));
                    msum = vipPriceBean.getData().get(0).getPrice();
                }
            });

            tv_pay_day_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_pay_day_one.setBackgroundResource(R.drawable.bg_tv_505050);
                    tv_pay_day_three.setBackgroundResource(R.drawable.button);
                    tv_pay_day_seven.setBackgroundResource(R.drawable.bg_tv_505050);
                    tv_pay_day_three.setTextColor(getContext().getResources().getColor(R.color.white));
                    tv_pay_day_seven.setTextColor(getContext().getResources().getColor(R.color.graytext));
                    tv_pay_day_one.setTextColor(getContext().getResources().getColor(R.color.graytext));
                    msum = vipPriceBean.getData().get(1).getPrice();
                }
            });

            tv_pay_day_seven.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_pay_day_one.setBackgroundResource(R.drawable.bg_tv_505050);
                    tv_pay_day_three.setBackgroundResource(R.drawable.bg_tv_505050);
                    tv_pay_day_seven.setBackgroundResource(R.drawable.button);
                    tv_pay_day_three.setTextColor(getContext().getResources().getColor(R.color.graytext));
                    tv_pay_day_seven.setTextColor(getContext().getResources().getColor(R.color.white));
                    tv_pay_day_one.setTextColor(getContext().getResources().getColor(R.color.graytext));
                    msum = vipPriceBean.getData().get(2).getPrice();
                }
            });

            iv_add_group_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // kgPay starts an asynchronous payment and the dialog closes at once. The join happens
            // later, in the payment success callback.
            tv_pay_add_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    kgPay(position);
                    dialog.dismiss();
                }
            });

            dialog.setContentView(inflate);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            // Taps outside the dialog do not dismiss it; the cancel icon does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // 获取屏幕的宽高
            Display d = getActivity().getWindowManager().getDefaultDisplay();
            // 获取对话框当前的参数值
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // 宽度设置成和屏幕的宽度一样
            p.width = d.getWidth();
            dialogWindow.setAttributes(p);
        }
    }

    /**
     * Routes the payment by payType, using the msum chosen in the dialog. Both routes call
     * groupAddUser for the same list position only after the payment library reports success.
     */
    private void kgPay(int position) {
        if (payType == 0) {
            //微信
            kgWechatPay(position);
        } else {
            // Sends the group's id with paytype "group". A reported failure shows a toast and the
            // group is not joined.
            PayUtils.alipay("group", goupList.get(position).getGroupid(), "", "", msum + "", getActivity(), null, new PayResultListener() {
                @Override
                public void paySuccessed() {
                    groupAddUser(goupList.get(position));
                }

                @Override
                public void payFailed() {
                    Toast.makeText(MyApplication.getAppContext(), "添加失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Same request and response handling as queryGroupList, but in mode 1. The keyword goes in
     * search, and neither cityId nor workType is sent.
     */
    private void queryGroupListSearCh(String search) {
        mCurrentStatus = 1;
        mSearchKey = search;
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageNum));
        params.put("pageSize", String.valueOf(mPageSize));
        params.put("token", (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", ""));
        params.put("search", search);
        params.put("log", Constant.longitude);
        params.put("lat", Constant.latitude);
        params.put("provinceId", Constant.locationAddressProvince);
        params.put("districtId", Constant.locationAddressCity);
        params.put("pageCityIndex", mPageCityIndex);
        Log.d("url==", HttpUtil.queryList);
        OkHttpUtils.post()
                .url(HttpUtil.queryList)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        Tostutils.showLong(MyApplication.getAppContext(), "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 200) {
                                CityGroupBean groupBean = new Gson().fromJson(response, CityGroupBean.class);
                                // Same rule as the role listing: page 1 replaces the list and
                                // later pages are appended.
                                if (mPageNum <= 1) {
                                    goupList.clear();
                                }
                                goupList.addAll(groupBean.getData().getList());
                                if (!TextUtils.isEmpty(groupBean.getData().getPageNo())) {
                                    int pageNum = Integer.parseInt(groupBean.getData().getPageNo());
                                    srl_refresh_layout.setEnableLoadMore(groupBean.getData().getList().isEmpty() ? false : true);
                                    if (mPageNum != pageNum) {
                                        mPageNum = pageNum;
                                    }
                                }
                                // As in the role listing, the cursor is taken from every
                                // successful response, whether or not pageNo was present.
                                mPageCityIndex = groupBean.getData().getPageCityIndex();
                                lookGroupAdapter.notifyDataSetChanged();
                            } else {
                                Tostutils.showLong(MyApplication.getAppContext(), message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks the server to create a WeChat order for the selected price and group, then passes the
     * whole response body to PayUtils.wechatpayNow. Only that call's success callback joins the
     * group.
     */
    private void kgWechatPay(final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("token", (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", ""));
        // The uid preference defaults to 0 and is sent as text either way.
        params.put("uid", String.valueOf(SPUtils.get(MyApplication.getAppContext(), "uid", 0)));
        params.put("msum", msum);
        params.put("paytype", "group");
        params.put("groupid", goupList.get(position).getGroupid());
        params.put("client_id", (String) SPUtils.get(MyApplication.getAppContext(), "mobile", ""));
        params.put("client_name", (String) SPUtils.get(MyApplication.getAppContext(), "call_mobile", ""));

        Log.d("httpurl==", HttpUtil.paymentKgWxPay);
        OkHttpUtils.post()
                .params(params)
                .url(HttpUtil.paymentKgWxPay)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failure is only logged; the user gets no message.
                        Log.d("httpurl==onError==", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // getString throws if message is absent, so such a reply also ends in
                            // the catch. A non-200 code ends silently.
                            jsonObject.getString("message");
                            if (code == 200) {
                                // 调起微信支付
                                PayUtils.wechatpayNow(response, new PayResultListener() {

                                    @Override
                                    public void paySuccessed() {
                                        groupAddUser(goupList.get(position));
                                    }

                                    @Override
                                    public void payFailed() {

                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Static so it can be called with any Context. It fetches up to 100 price entries for priceid
     * and replaces the shared vipPriceBean only when code is 200 and the code, message and data
     * keys are all present.
     */
    public static void getPriceList(String priceid, Context context) {
        String mtoken = (String) SPUtils.get(context, "mtoken", "");
        Map<String, String> params = new HashMap<>();
        params.put("priceid", priceid);
        params.put("token", mtoken);
        params.put("pageNum", 1 + "");
        params.put("pageSize", 100 + "");

        OkHttpUtils.get().params(params)
                .url(HttpUtil.getPriceListApi)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            jsonObject.getString("message");
                            // Read only as a check: a missing data key throws and skips the
                            // assignment.
                            jsonObject.getString("data");
                            if (code == 200) {
                                vipPriceBean = new Gson().fromJson(response, VipPriceBean.class);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Adds the user stored under uid to the given group. SendTaskDialog calls it directly for
     * groups with no price tiers, and the payment success callbacks call it after paying.
     */
    public void groupAddUser(CityGroupBean.DataBean dataBean) {
        Map<String, String> params = new HashMap<>();
        params.put("token", (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", ""));
        params.put("uid", String.valueOf(SPUtils.get(MyApplication.getAppContext(), "uid", 0)));
        params.put("groupid", dataBean.getGroupid());
        Log.d("url==", HttpUtil.groupAddUser);
        OkHttpUtils.post()
                .url(HttpUtil.groupAddUser)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        Tostutils.showLong(MyApplication.getAppContext(), "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 200) {
                                if (getContext() == null) {
                                    return; // the screen was left while the request ran: no dialog to show
                                }
                                ConfirmPromptDialog confirmPromptDialog = new ConfirmPromptDialog(requireContext(), "添加群组", "恭喜您成功添加了群组，可以去通讯录到该群聊天了。");
                                // Dismissing the confirmation calls autoRefresh, which runs
                                // onRefresh and reloads page 1 of the current mode.
                                confirmPromptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        srl_refresh_layout.autoRefresh();
                                    }
                                });
                                confirmPromptDialog.show();
                            } else {
                                // On a non-200 code the server's own message is shown and no
                                // confirmation appears.
                                Tostutils.showLong(MyApplication.getAppContext(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}

/*
 * Lists nearby users the signed-in user can befriend, lets them filter by work type or by
 * free-text search, and charges a fee before sending a friend request. Both list modes post to the
 * same search endpoint and share the paging state in mPageNum and mPageCityIndex. mCurrentStatus
 * records which mode ran last, so pull-to-refresh and load-more repeat it. Tapping a row's add
 * button fetches a price list: an empty list adds the friend at once, otherwise a payment dialog
 * chooses WeChat or Alipay through payType. Each payment path calls addFriend only from its
 * success callback, and addFriend's confirm dialog refreshes the list when it closes.
 */
package com.tordanix.kuaijijob;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.PayResultListener;
import com.tordanix.boss.activity.my.VipRechargeActivity;
import com.tordanix.boss.adapter.FindFriendsAdapter;
import com.tordanix.boss.bean.FindFriendsBean;
import com.tordanix.boss.bean.VipPriceBean;
import com.tordanix.boss.dialog.ConfirmPromptDialog;
import com.tordanix.http.HttpUtil;
import com.tordanix.login.SelectWorkTypeActivityNew;
import com.tordanix.utils.AppUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.PayUtils;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.utils.Tostutils;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so onClick dispatches on view id for every control wired in
 * initView.
 */
public class FindFriendsActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView lv_look_group;
    private EditText et_look_name;
    private TextView tv_look_search,title_po,check_po,tv_check_js,my_po;
    private SmartRefreshLayout srl_refresh_layout;
    private LinearLayout back;
    private FindFriendsAdapter friendsAdapter;
    /**
     * Backing list shared by reference with friendsAdapter; the response handlers clear it and
     * append to it in place, then notify the adapter, so it must stay the same list object.
     */
    private List<FindFriendsBean.DataBean> dataBeans;

    /**
     * Position of the last row whose add button was tapped; set before the price lookup starts.
     */
    private int pos=0;
    /**
     * Page index sent as pageNum, starting at 1; reset to 1 on refresh, search and tab change,
     * incremented on load-more, and overwritten by the pageNo the server returns.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    /**
     * Last work type and search text sent, kept so refresh and load-more can repeat the same
     * query.
     */
    private String mWorkType = "", mSearchKey = "";
    private int mCurrentStatus = 0;//0:正常，1：搜索中
    /**
     * Cursor returned by the server as pageCityIndex and sent back on the next page request; reset
     * to "0" whenever paging restarts from page 1.
     */
    private String mPageCityIndex="0";
    /**
     * String form of the tapped user's id; sent as tid by addFriend and as demandid by both
     * payment requests.
     */
    private String myDemandid;
    /**
     * Holds the stored "isvip" value, read once in onCreate with a default of -1; it decides which
     * price id the add button fetches.
     */
    private Integer uid;
    private String mworkType;
    /**
     * Amount for the current friend request, taken from the first price entry; static, so it is
     * held at class level rather than per activity instance.
     */
    private static String msum;
    private static VipPriceBean vipPriceBean;
    /**
     * Payment method chosen in the dialog: 0 goes to the WeChat order request, any other value to
     * Alipay.
     */
    private  int payType=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_friends);
        // Read once here, so a change to the stored value while this screen is open does not reach
        // the add handler.
        uid= (Integer) SPUtils.get(MyApplication.getAppContext(),"isvip",-1);
        initView();
        initData();
    }

    private void initView() {
        et_look_name = (EditText) findViewById(R.id.et_look_name);
        tv_look_search = findViewById(R.id.tv_look_search);
        title_po = findViewById(R.id.title_po);
        check_po = findViewById(R.id.check_po);
        tv_check_js = findViewById(R.id.tv_check_js);
        my_po = findViewById(R.id.my_po);
        lv_look_group = findViewById(R.id.lv_look_group);
        back = findViewById(R.id.back);
        srl_refresh_layout = findViewById(R.id.srl_refresh_layout);

        tv_look_search.setOnClickListener(this);
        title_po.setOnClickListener(this);
        check_po.setOnClickListener(this);
        my_po.setOnClickListener(this);
        back.setOnClickListener(this);

        // Stored work type of the current user, used when the my_po tab is chosen.
        mworkType= (String) SPUtils.get(MyApplication.getAppContext(),"worktype","");
        my_po.setText("我的角色");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_look_group.setLayoutManager(layoutManager);
        dataBeans = new ArrayList<>();
        friendsAdapter = new FindFriendsAdapter(dataBeans);
        lv_look_group.setAdapter(friendsAdapter);
        friendsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_add:
                        // Records the row and its id before the asynchronous price lookup, so the
                        // later payment and addFriend calls act on this user.
                        pos =position;
                         int dataBean=dataBeans.get(pos).getId();
                        myDemandid  = String.valueOf(dataBeans.get(pos).getId());
                        // uid 0 requests the joinfrindvip prices; any other stored value,
                        // including the -1 default, requests joinfrind.
                        if (uid==0){
                            getPriceList("joinfrindvip",MyApplication.getAppContext());
                        }else {
                            getPriceList("joinfrind",MyApplication.getAppContext());
                        }
                        break;

                    default:
                        break;
                }
            }
        });
        srl_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Restarts paging from page 1 and the first city cursor, then repeats whichever
                // mode mCurrentStatus records.
                mPageNum = 1;
                mPageCityIndex = "0";
                if (mCurrentStatus==0){

                    accountSearchUser(mWorkType);
                }else {
                    searchText(mSearchKey);
                }

                // The indicator closes as soon as the request is queued; the list itself updates
                // later, when the response arrives.
                refreshlayout.finishRefresh();

            }
        });
        srl_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener()  {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances to the next page; the response may still overwrite mPageNum with the
                // server's pageNo.
                mPageNum++;
                if (mCurrentStatus==0){
                    accountSearchUser(mWorkType);
                }else {
                    searchText(mSearchKey);
                }
                refreshlayout.finishLoadMore();
            }
        });


    }
    /**
     * The first load lists every work type, because an empty work type leaves the worktype
     * parameter out.
     */
    private void initData() {
        accountSearchUser("");
    }

    /**
     * Posts one page of the browse query and merges it into dataBeans on success. Setting
     * mCurrentStatus to 0 and saving the work type makes later refresh and load-more repeat this
     * query. Callers set mPageNum and mPageCityIndex before calling.
     */
    private void accountSearchUser(String mWorkType) {
        mCurrentStatus = 0;
        this.mWorkType = mWorkType;
        String token = (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", "");
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("uid", String.valueOf(SPUtils.get(MyApplication.getAppContext(), "uid", -1)));
        params.put("pageNum", String.valueOf(mPageNum));
        params.put("pageSize", String.valueOf(mPageSize));
         // An empty work type omits the filter instead of sending an empty value.
         if (!TextUtils.isEmpty(mWorkType)){//worktype
             params.put("worktype", mWorkType);
         }
        // Position and region come from static fields on Constant, so the server gets whatever
        // those fields hold when the request is built.
        params.put("log",Constant.longitude);
        params.put("lat",Constant.latitude);

        params.put("provinceId",Constant.locationAddressProvince);
        params.put("districtId",Constant.locationAddressCity);
        params.put("pageCityIndex", mPageCityIndex);

        Log.d("httpurl==", HttpUtil.accountSearchUser);
        OkHttpUtils.post()
                .params(params)
                .url(HttpUtil.accountSearchUser)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("httpurl==onError==", e.getMessage());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");

                            if (code == 200) {
                                Gson gson = new Gson();
                                FindFriendsBean findFriendsBean = gson.fromJson(response, FindFriendsBean.class);

                                // Page 1 replaces the list and later pages append. Example: a
                                // refresh sets mPageNum to 1, so the old rows are cleared before
                                // up to 20 new ones are added.
                                if (mPageNum <= 1) {
                                    dataBeans.clear();
                                }
                                // Applies only when the server returns a pageNo. Load-more stays
                                // enabled while pages come back non-empty, and the local page
                                // number follows the server's. So if page 3 was requested and the
                                // server answers pageNo 2, the next load-more asks for page 3
                                // again.
                                if (!TextUtils.isEmpty(findFriendsBean.getData().getPageNo())) {
                                    int pageNum = Integer.parseInt(findFriendsBean.getData().getPageNo());
                                    srl_refresh_layout.setEnableLoadMore(!findFriendsBean.getData().getList().isEmpty());
                                    if (mPageNum != pageNum) {
                                        mPageNum = pageNum;
                                    }

                                }
                                // Keeps the server's city cursor for the next page request.
                                mPageCityIndex = findFriendsBean.getData().getPageCityIndex();
                                dataBeans.addAll(findFriendsBean.getData().getList());
                                friendsAdapter.notifyDataSetChanged();

                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });

    }
    /**
     * Dispatches clicks by view id. Each of the three tab cases repaints all three tabs, so only
     * the chosen one shows white text on the red background.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.back:
                finish();
                break;
            case  R.id.tv_look_search:
                // Blank or whitespace-only input shows a toast and sends nothing; otherwise the
                // untrimmed text is what gets sent.
                if (et_look_name.getText().toString().trim().isEmpty()) {
                    Tostutils.showLong(MyApplication.getAppContext(), "搜索条件不能为空");
                    return;
                }
                // A new search starts from page 1 and the first city cursor; searchText then
                // switches the mode to search.
                mPageNum = 1;
                mPageCityIndex = "0";

                searchText(et_look_name.getText().toString());

                break;
            case  R.id.my_po:
                my_po.setTextColor(Color.WHITE);
                my_po.setBackgroundResource(R.drawable.task_task_bg_red);
                title_po.setTextColor(Color.BLACK);
                title_po.setBackgroundResource(R.drawable.task_hall_backrop);
                check_po.setTextColor(Color.BLACK);
                check_po.setBackgroundResource(R.drawable.task_hall_backrop);
                mPageNum = 1;
                mPageCityIndex = "0";

                // Filters by the user's own stored work type.
                accountSearchUser(mworkType);
                break;
            case  R.id.title_po:
                title_po.setTextColor(Color.WHITE);
                title_po.setBackgroundResource(R.drawable.task_task_bg_red);
                my_po.setTextColor(Color.BLACK);
                my_po.setBackgroundResource(R.drawable.task_hall_backrop);
                check_po.setTextColor(Color.BLACK);
                check_po.setBackgroundResource(R.drawable.task_hall_backrop);
                mPageNum = 1;
                mPageCityIndex = "0";

                // An empty work type lists users of every type.
                accountSearchUser("");
                break;
            case  R.id.check_po:
                check_po.setTextColor(Color.WHITE);
                check_po.setBackgroundResource(R.drawable.task_task_bg_red);
                title_po.setTextColor(Color.BLACK);
                title_po.setBackgroundResource(R.drawable.task_hall_backrop);
                my_po.setTextColor(Color.BLACK);
                my_po.setBackgroundResource(R.drawable.task_hall_backrop);

                // The chosen work type comes back through onActivityResult under request code 101.
                Intent intent = new Intent(MyApplication.getAppContext(), SelectWorkTypeActivityNew.class);
                startActivityForResult(intent,101);

                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the work-type picker result; a null Intent leaves the list unchanged.
        if (requestCode==101){

            if (data!=null){
                Log.d("onActivityResult===", "返回");
                String name= data.getStringExtra("name");
                int id=data.getIntExtra("id",0);
                // An empty name gives the tab a generic label and is passed on as an empty work
                // type, which lists every type. Otherwise the tab shows AppUtils.getText(name) and
                // the hint line shows the full name.
                if (name.isEmpty()){

                    check_po.setText("其他");
                }else {
                    String getname= AppUtils.getText(name);
                    check_po.setText(getname);
                    tv_check_js.setText("(当前为"+name+")");
                }
                mPageNum = 1;
                mPageCityIndex = "0";
                accountSearchUser(name);

            }
        }
    }

    /**
     * Posts one page of the text search to the same endpoint as accountSearchUser, sending search
     * instead of worktype, and merges the page into dataBeans the same way. Setting mCurrentStatus
     * to 1 makes refresh and load-more repeat the search with the saved key.
     */
    private void searchText(String mSearchKey) {
        mCurrentStatus = 1;
        this.mSearchKey = mSearchKey;
        String token = (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", "");
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("uid", String.valueOf(SPUtils.get(MyApplication.getAppContext(), "uid", -1)));
        params.put("pageNum", String.valueOf(mPageNum));
        params.put("pageSize", String.valueOf(mPageSize));
        params.put("pageCityIndex", mPageCityIndex);
        params.put("log",Constant.longitude);
        params.put("lat",Constant.latitude);
        // The search text is sent as given, and no worktype filter goes with it.
        params.put("search",mSearchKey);
        params.put("provinceId",Constant.locationAddressProvince);
        params.put("districtId",Constant.locationAddressCity);

        Log.d("httpurl==", HttpUtil.accountSearchUser);
        OkHttpUtils.post()
                .params(params)
                .url(HttpUtil.accountSearchUser)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("httpurl==onError==", e.getMessage());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");

                            if (code == 200) {
                                Gson gson = new Gson();
                                FindFriendsBean findFriendsBean = gson.fromJson(response, FindFriendsBean.class);

                                if (mPageNum <= 1) {
                                    dataBeans.clear();
                                }
                                if (!TextUtils.isEmpty(findFriendsBean.getData().getPageNo())) {
                                    int pageNum = Integer.parseInt(findFriendsBean.getData().getPageNo());
                                    srl_refresh_layout.setEnableLoadMore(!findFriendsBean.getData().getList().isEmpty());
                                    if (mPageNum != pageNum) {
                                        mPageNum = pageNum;
                                    }

                                }
                                mPageCityIndex = findFriendsBean.getData().getPageCityIndex();

                                dataBeans.addAll(findFriendsBean.getData().getList());
                                friendsAdapter.notifyDataSetChanged();

                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });


    }


    /**
     * Sends the friend request, with the given user id as tid. It runs after a successful payment,
     * or straight from getPriceList when no price applies.
     */
    private void addFriend(String id) {

        String token = (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", "");
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("uid", String.valueOf(SPUtils.get(MyApplication.getAppContext(), "uid", -1)));
        params.put("tid",id);

        Log.d("httpurl==", HttpUtil.addFriend);
        OkHttpUtils.post()
                .params(params)
                .url(HttpUtil.addFriend)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("httpurl==onError==", e.getMessage());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");

                            if (code == 200) {
                                // On success a confirm dialog is shown; closing it calls
                                // autoRefresh, which reloads the list from page 1 through the
                                // refresh listener.
                                ConfirmPromptDialog confirmPromptDialog= new ConfirmPromptDialog(FindFriendsActivity.this,
                                        "添加好友","恭喜您成功添加了一位好友，可以去通讯录到该好友聊天了。");
                                confirmPromptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        srl_refresh_layout.autoRefresh();
                                    }
                                });
                                confirmPromptDialog.show();
                                // A sticky post, so an EventBus subscriber that registers later
                                // still receives this event.
                                EventBus.getDefault().postSticky("DeleteRefresh");
                                ToastUtils.showShort(getApplicationContext(), "添加好友成功！");
                            }else if (code==500){
                                // Only code 500 gets a failure toast; any other code besides 200
                                // is silent.
                                ToastUtils.showShort(getApplicationContext(), "添加好友失败！");
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Builds and shows the payment dialog from vipPriceBean, which getPriceList has just filled
     * with a non-empty list. payType is reset to 0 each time, and the two payment rows are wired
     * as a toggle. The pay button starts kgPay and then closes the dialog.
     */
    private void SendTaskDialog() {
        //先得到Dialog的布局
        msum=vipPriceBean.getData().get(0).getPrice();
        // Each dialog starts on the WeChat path.
        payType=0;
        final View view = View.inflate(this, R.layout.dialog_add_friend, null);
        ImageView closeView = view.findViewById(R.id.iv_add_group_cancel);
        TextView payView = view.findViewById(R.id.tv_pay_add_group);
        TextView tv_open_vip=view.findViewById(R.id.tv_open_vip);
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        //设置支付方式


        RelativeLayout rl_add_pay_wechat=view.findViewById(R.id.rl_add_pay_wechat);
        RelativeLayout rl_add_pay_ali=view.findViewById(R.id.rl_add_pay_ali);
        final CheckBox iv_pay_ali=view.findViewById(R.id.iv_pay_ali);
        final CheckBox iv_pay_wechat=view.findViewById(R.id.iv_pay_wechat);
        int vip= (int) SPUtils.get(MyApplication.getAppContext(),"isvip",-1);
        // A stored isvip of 0 shows only the price; any other value appends an offer whose link
        // opens VipRechargeActivity.
        if (vip==0){
            tv_open_vip.setText("本次花费"+msum+"元添加一位好友");
        }else {
            tv_open_vip.setText("本次花费"+msum+"元添加一位好友，也可以开通VIP，拥有特权。");
            SpannableString ss = new SpannableString(tv_open_vip.getText()) ;
            // The link starts after the price plus 15 fixed characters: 4 before the price and 11
            // after it. Example: with msum "9.9" (length 3), the span runs from 18 to 23 and
            // covers the five characters of the VIP offer.
            int msumwidth=msum.length()+15;
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E55151")),msumwidth,msumwidth+5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置textview的颜色
            ClickableSpan clickableSpan= new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Closes the payment dialog before opening the recharge screen.
                    dialog.dismiss();
                    Intent intent=new Intent(MyApplication.getAppContext(), VipRechargeActivity.class);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            ss.setSpan(clickableSpan,msumwidth,msumwidth+5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A transparent highlight, so tapping the link shows no coloured background.
            tv_open_vip.setHighlightColor(Color.parseColor("#00FFFFFF"));
            tv_open_vip.setText(ss);
            // The ClickableSpan receives taps only with LinkMovementMethod set on the TextView.
            tv_open_vip.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Tapping either row flips the choice between WeChat (payType 0) and Alipay (payType 1).
        // Both handlers keep the two checkboxes opposite, so after any tap payType is 1 exactly
        // when the Alipay box is checked.
        rl_add_pay_wechat.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_pay_wechat.isChecked()){
                    payType=1;
                    iv_pay_wechat.setChecked(false);
                    iv_pay_ali.setChecked(true);
                }else {
                    payType=0;
                    iv_pay_wechat.setChecked(true);
                    iv_pay_ali.setChecked(false);
                }
            }
        });
        rl_add_pay_ali.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_pay_ali.isChecked()){
                    payType=0;
                    iv_pay_ali.setChecked(false);
                    iv_pay_wechat.setChecked(true);
                }else {
                    payType=1;
                    iv_pay_ali.setChecked(true);
                    iv_pay_wechat.setChecked(false);
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        payView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Payment starts before the dialog closes; its result arrives later through a
                // PayResultListener.
                kgPay();
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // 居中显示
        window.setGravity(Gravity.CENTER);
        //设置点外面消失，这里我们设置为不消失
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown first, and then its window attributes are set to the full display
        // width.
        dialog.show();
        /*
         * 将对话框的宽度设置为屏幕宽度
         */
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Starts the payment chosen in the dialog; both paths call addFriend(myDemandid) only from
     * their success callback.
     */
    private void kgPay() {
        if (payType == 0) {
            kgWechatPay(pos);
        } else {
            // Alipay is launched directly with addfriend, myDemandid, msum and this activity; on
            // failure it shows a toast and nothing is added.
            PayUtils.alipay("addfriend", "", myDemandid, "", msum + "", this, null, new PayResultListener() {
                @Override
                public void paySuccessed() {
                    addFriend(myDemandid);
                }

                @Override
                public void payFailed() {
                    Toast.makeText(MyApplication.getAppContext(), "添加失败!", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Asks the server to create a WeChat order for msum, with paytype addfriend and the tapped
     * user as demandid, then hands the whole response to PayUtils.wechatpayNow. A non-200 code or
     * unparsable JSON shows the failure toast; a network error is only logged.
     */
    private void kgWechatPay(int pos) {
        Map<String, String> params = new HashMap<>();
        params.put("token", (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", ""));
        params.put("uid", String.valueOf(SPUtils.get(MyApplication.getAppContext(), "uid", 0)));
        // The same amount Alipay would receive, taken from the price list.
        params.put("msum", msum);
        params.put("paytype", "addfriend");
        params.put("demandid", myDemandid);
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
                        Log.d("httpurl==onError==", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");

                            if (code == 200) {

                                PayUtils.wechatpayNow(response, new PayResultListener() {
                                    @Override
                                    public void paySuccessed() {
                                        addFriend(myDemandid);
                                    }

                                    @Override
                                    public void payFailed() {
                                        ToastUtils.showShort(MyApplication.getAppContext(), "添加失败!");
                                    }
                                });

                            } else {
                                ToastUtils.showShort(MyApplication.getAppContext(), "添加失败!");
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            ToastUtils.showShort(MyApplication.getAppContext(), "添加失败!");
                        }
                    }
                });
    }
    /**
     * Fetches the price entries for the given price id, up to 100 on page 1. An empty list means
     * no fee, so the friend is added at once; otherwise the first entry's price becomes msum and
     * the payment dialog opens. A network error shows a failure toast, while a non-200 code does
     * nothing.
     */
    public void getPriceList(String id,final Context mContext) {

        String token = (String) SPUtils.get(mContext, "mtoken", "");
        Map<String, String> params = new HashMap<>();
        params.put("priceid", id);
        params.put("token", token);
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        OkHttpUtils.get()
                .params(params)
                .url(HttpUtil.getPriceListApi)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(mContext, "添加失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // A missing data field makes getString throw, so the response is
                            // dropped after the stack trace is printed.
                            String data = jsonObject.getString("data");

                            if (code == 200) {
                                Gson gson = new Gson();
                                vipPriceBean = gson.fromJson(response, VipPriceBean.class);
                                if (vipPriceBean.getData().isEmpty()){
                                    addFriend(myDemandid);
                                }else {
                                    msum=vipPriceBean.getData().get(0).getPrice();
                                    SendTaskDialog();
                                }
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }
}

/*
 * Shows the user's saved cards in a RecyclerView, split into two tabs (type 0 for bank cards and
 * type 1 for credit cards), and lets the user start binding a new card or unbind one with a long
 * press. Each load posts to the card-list URL with the tab type appended, and its result fills
 * dataList, which is handed to CardListAdapter. The add button first asks the server whether
 * binding is allowed, then either opens BindingActivity or shows a real-name verification prompt.
 * An unbind removes the row at once and sends the card number to the server, reloading the list if
 * that request fails. initView must run before initData, and the adapter must exist before any
 * getBankList call.
 */
package com.tordanix.boss.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.OnPopupCloseListener;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.adapter.CardListAdapter;
import com.tordanix.boss.bean.BankListBean;
import com.tordanix.boss.bean.BindCardBean;
import com.tordanix.boss.bean.BindCardFirstStepBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的银行卡/信用卡列表
 */
public class AddBankActivity extends BaseActivity implements CardListAdapter.OnLongTouchAndClickListener {
    /**
     * Class.toString() yields "class " followed by the full class name, so every log line carries
     * that tag.
     */
    private String TAG = getClass().toString();
    private ImageView mim_return, mim_addbank, mim_bank, mim_credit;
    private RecyclerView rvBankCard;
    private RelativeLayout rlEmpty, mrl_bank, mrl_im_credit;
    private TextView mtv_bank, mtv_credit;
    private CardListAdapter cardListAdapter;
    /**
     * Cleared at the start of every load and refilled only by a non-empty response.
     */
    private ArrayList<BankListBean.DataBean.LstBean> dataList = new ArrayList<>();
    /**
     * The tab handlers set 0 for bank cards and 1 for credit cards. The value is appended to the
     * list URL and picks the wording of the unbind prompt.
     */
    private int currentType = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        Log.e(TAG, "执行了-----------------");
        deleteTitle();
        // initView must run first: initData uses rvBankCard, which initView looks up.
        initView();
        initData();

    }

    @Override
    protected void initView() {
        mim_return = (ImageView) $(R.id.im_return);
        mim_addbank = (ImageView) $(R.id.im_addbank);
        mrl_bank = (RelativeLayout) $(R.id.rl_bank);
        mrl_im_credit = (RelativeLayout) $(R.id.rl_im_credit);
        mim_bank = (ImageView) $(R.id.im_bank);
        mtv_bank = (TextView) $(R.id.tv_bank);
        mim_credit = (ImageView) $(R.id.im_credit);
        mtv_credit = (TextView) $(R.id.tv_credit);
        rvBankCard = findViewById(R.id.rv_bank_card);
        rlEmpty = findViewById(R.id.rl_empty);


        // These four views share one handler, onClick below, which branches on the view id.
        mim_return.setOnClickListener(this);
        mim_addbank.setOnClickListener(this);
        mrl_im_credit.setOnClickListener(this);
        mrl_bank.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBankCard.setLayoutManager(manager);
        // The adapter is created before the first load because getBankList calls
        // notifyDataSetChanged on it straight away.
        cardListAdapter = new CardListAdapter(this, dataList);
        cardListAdapter.setOnLongTouchAndClickListener(this);
        rvBankCard.setAdapter(cardListAdapter);

        // Because currentType starts at 0, the screen always opens on the bank-card tab.
        getBankList(currentType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_return:
                finish();
                break;

            case R.id.im_addbank://添加银行卡
                Log.e(TAG, "im_addbank点击了-----------------");
                // The request is asynchronous, so initNUm is already 2 by the time its response is
                // handled.
                bindBankCardFirst("bank");
                Constant.initNUm = 2;
                break;
            case R.id.rl_bank:
                Log.e(TAG, "rl_bank点击了-----------------");
                // The tab highlight is redrawn on every tap. The list is refetched only when the
                // type actually changes, so tapping the active tab sends no request.
                mim_bank.setBackground(getResources().getDrawable(R.mipmap.yesbank));
                mtv_bank.setTextColor(getResources().getColor(R.color.yellowbt));
                mim_credit.setBackground(getResources().getDrawable(R.mipmap.nobankcredit));
                mtv_credit.setTextColor(getResources().getColor(R.color.graytext));
                if (currentType != 0) {
                    currentType = 0;
                    getBankList(currentType);
                }
                break;
            case R.id.rl_im_credit:
                mim_bank.setBackground(getResources().getDrawable(R.mipmap.nobank));
                mtv_bank.setTextColor(getResources().getColor(R.color.graytext));
                mim_credit.setBackground(getResources().getDrawable(R.mipmap.yesbankcredit));
                mtv_credit.setTextColor(getResources().getColor(R.color.yellowbt));
                Log.e(TAG, "rl_im_credit点击了-----------------");
                if (currentType != 1) {
                    currentType = 1;
                    getBankList(currentType);
                }
                break;
        }
    }

    /**
     * Posts the stored alc value and the client id and name to the list URL with the type
     * appended; for example, type 1 requests HttpUtil.getBankList + "1". Code 0 fills the list,
     * 409 shows the message and logs out, and any other code only shows the message.
     */
    private void getBankList(final int type) {
        String alc = String.valueOf(SPUtils.get(MyApplication.getAppContext(), "alc", ""));
        // The stored value gets ".4" appended; for example, "abc" becomes "abc.4". With nothing
        // stored, the default "" becomes ".4".
        alc += ".4";
        HashMap<String, String> params = new HashMap<>();
        params.put("alc", alc);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        // Emptying the list before the request keeps the previous tab's cards from showing while
        // the new type loads.
        dataList.clear();
        cardListAdapter.notifyDataSetChanged();
        OkHttpUtils.post()
                .url(HttpUtil.getBankList + type)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // On a network error the list stays cleared until the next successful
                        // load.
                        Toast.makeText(AddBankActivity.this, "出错了", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // getInt and getString throw when a key is missing, so a reply without
                            // "message" ends in the catch and changes nothing, even when its code
                            // is 0.
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            switch (code) {
                                case 0:
                                    BankListBean bankListBean = new Gson().fromJson(response, BankListBean.class);
                                    refreshData(bankListBean);
                                    break;
                                // Code 409 shows the server's message and then calls
                                // ActivityUtils.loginOut.
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    //被挤下线
                                    ActivityUtils.loginOut(AddBankActivity.this);
                                    break;

                                default:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Only a non-empty result fills dataList, which getBankList empties before each request. An
     * empty one just hides the RecyclerView.
     */
    private void refreshData(BankListBean bankListBean) {
        if (bankListBean.getData().getLst().size() > 0) {
            rvBankCard.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.INVISIBLE);
            List<BankListBean.DataBean.LstBean> bankCardData = bankListBean.getData().getLst();
            // The list is cleared again here, so when quick tab taps overlap, the last response to
            // arrive replaces the rows instead of appending to them.
            dataList.clear();
            dataList.addAll(bankCardData);
            cardListAdapter.notifyDataSetChanged();
        } else {
            rvBankCard.setVisibility(View.INVISIBLE);
            rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts step "-1" with the alc and client fields to the bind URL with bankType appended. Code
     * 0 opens BindingActivity with the server's real_name, 408 reports the real-name status, and
     * any other code shows the server's message.
     */
    private void bindBankCardFirst(final String bankType) {
        String alc = String.valueOf(SPUtils.get(this, "alc", ""));
        alc += ".4";
        HashMap<String, String> params = new HashMap<>();
        params.put("alc", alc);
        // Step "-1" is the first request of the binding flow.
        params.put("step", "-1");
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils.post()
                .url(HttpUtil.bindBankCard + bankType)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(AddBankActivity.this, "无法添加银行卡，请检查网络是否可用~", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            switch (code) {
                                case 0:
                                    BindCardFirstStepBean bindCardFirstStepBean = new Gson().fromJson(response, BindCardFirstStepBean.class);
                                    String real_name = bindCardFirstStepBean.getData().getReal_name();
                                    Intent intentBinding = new Intent(AddBankActivity.this, BindingActivity.class);
                                    intentBinding.putExtra("realName", real_name);
                                    startActivity(intentBinding);
                                    break;

                                // A 408 reply is parsed again as BindCardBean to read its status.
                                // Statuses -1 and 3 show a toast and the verification dialog, 0
                                // and 1 show only a toast, and any other status does nothing.
                                case 408:
                                    BindCardBean bindCardBean = new Gson().fromJson(response, BindCardBean.class);
                                    int status = bindCardBean.getData().getStatus();
                                    switch (status) {
                                        case -1:
                                            //用户尚未实名认证，提示去实名认证界面
                                            Toast.makeText(AddBankActivity.this, "实名认证信息不完整，或尚未进行实名认证！", Toast.LENGTH_SHORT).show();
                                            ActivityUtils.showRealIdSureDialog(AddBankActivity.this);
                                            break;
                                        case 0://审核中
                                        case 1:
                                            Toast.makeText(AddBankActivity.this, "实名认证正在审核中，通过后才绑定银行卡哦！", Toast.LENGTH_SHORT).show();
                                            break;
                                        case 3:
                                            //实名信息审核未通过
                                            Toast.makeText(AddBankActivity.this, "实名认证审核失败，请重新上传个人信息！", Toast.LENGTH_SHORT).show();
                                            ActivityUtils.showRealIdSureDialog(AddBankActivity.this);
                                            break;

                                    }
                                    break;
                                default:
                                    Toast.makeText(AddBankActivity.this, message, Toast.LENGTH_SHORT).show();
                                    break;

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onLongItemTouch(final View view, int position, final ArrayList<BankListBean.DataBean.LstBean> dataList) {
        Log.e(TAG, "onLongItemTouch: 长按位置"+position+"========"+dataList.get(position));
        // Uses the bank-card wording when currentType is 0, and the credit-card wording otherwise.
        String message = currentType == 0 ? "是否取消绑定此银行卡？" : "是否取消绑定此信用卡？";
        ActivityUtils.showPopuwindow(view, MyApplication.getAppContext(), message, "取消", "确定", new OnPopupCloseListener() {
            @Override
            public void onCancel(final PopupWindow window, String message) {
                window.dismiss();
            }

            @Override
            public void onSure(final PopupWindow window, String message) {
                // 取消绑定
                window.dismiss();
                // 获取选中的银行卡号
                String cardNo = dataList.get(position).getNo();
                Log.e(TAG, "onLongItemTouch:删除前 "+position+"======"+dataList.size());
                Log.e(TAG, "onSure:删除数据的唯一id标识 "+cardNo);
                // The row is taken off the screen before the server confirms the unbind. The
                // failure callbacks below reload the list.
                dataList.remove(position);
                cardListAdapter.notifyItemRemoved(position);
                Log.e(TAG, "onLongItemTouch:删除后 "+position+"======"+dataList.size());
                // 根据卡号向服务器取消绑定
                unBindBankCardFromService(cardNo);
            }
        });

    }

    @Override
    public void onItemClick(View view, int position, ArrayList<BankListBean.DataBean.LstBean> dataList) {
    }



    /**
     * Posts only card_no, to the unbind URL with "bank" appended. On success the activity finishes
     * instead of refreshing. Both kinds of failure show a toast and reload the current tab, which
     * restores the row removed in onSure.
     */
    public void unBindBankCardFromService(String cardNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("card_no", cardNo);
        OkHttp.post(this, HttpUtil.debindBankCard + "bank", params, new HttpCallBack() {
            @Override
            public void onSuccess(String reponse, int id) {
                ToastUtils.showLong(AddBankActivity.this, "解绑成功！");
                finish();
            }

            @Override
            public void onNetError(String error) {
                ToastUtils.showLong(AddBankActivity.this, "解绑失败！");
                getBankList(currentType);
            }

            @Override
            public void onServerError(String error, int id) {
                ToastUtils.showLong(AddBankActivity.this, "解绑失败！");
                getBankList(currentType);
            }
        });

    }

}

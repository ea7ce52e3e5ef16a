/*
 * Shows a withdrawal screen: it loads the user's bound bank cards and available balance from the
 * server, lets the user pick a card and type an amount, and submits the withdrawal once a payment
 * password is entered. onCreate binds the views first. initData then attaches the amount watcher
 * and fires two independent POST requests, whose callbacks fill dataList and balance. A card
 * choice goes through showPopuwindow or chooseCard into changeBankCard, which sets
 * currentCardNumber and currentCardName. The next button checks balance, card and amount, stores
 * currentMoney and opens the password dialog, whose confirm button passes all three to
 * getMoneyToCard; success opens the detail screen and closes this one.
 */
package com.tordanix.boss.activity.my;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.bean.BalanceBean;
import com.tordanix.boss.bean.BankListBean;
import com.tordanix.boss.bean.DepositInfo;
import com.tordanix.boss.bean.MoneyToCardNewBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.ColorUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.utils.Tostutils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现界面
 */
public class DepositActivity extends BaseActivity {
    private EditText med_monet;
    private ImageView mim_return;
    private ImageView mim_zgyh, mim_delete;
    private TextView mtv_names;
    private TextView tv_clipnumber;
    private String TAG = getClass().toString();
    //银行卡列表数据
    private ArrayList<BankListBean.DataBean.LstBean> dataList = new ArrayList<>();
    /**
     * Stays true until refreshData finds an empty card list; after that the text watcher keeps the
     * next button disabled whatever is typed.
     */
    private boolean hasCard = true;//初始化是否绑定了银行卡
    private RelativeLayout mrl_cut;
    private Button mbt_next;
    private TextView tv_allmoney;
    private TextView mtv_moneyall;
    private PopupWindow myPopuwindow;
    /**
     * Index in dataList of the card on screen; starts at 0 to match refreshData showing the first
     * card, and showPopuwindow opens its wheel at this index and updates it on confirm.
     */
    private int currentItem = 0;
    /**
     * refreshData shows rlHasData or rlEmpty depending on whether any card was loaded; rlItem is
     * the card row itself, clickable to open the picker and coloured by changeBankCard.
     */
    private RelativeLayout rlEmpty, rlHasData, rlItem;

    /**
     * Raw balance string from the server; null until the balance request succeeds, and onClick
     * refuses to submit or fill the amount while it is null.
     */
    private String balance;//存储当前可用余额
    /**
     * Full number of the card on screen, set only by changeBankCard; null means no card has been
     * shown yet, which blocks submission.
     */
    private String currentCardNumber;//当前选择的银行卡的卡号
    private String currentCardName;//当前选择的银行卡的名称
    private TextView tvBankLogo;//在没有logo图的时候显示银行名称中的某个字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        Log.e(TAG, "执行了------------");
        deleteTitle();
        // initView must run before initData, since ifNumber attaches its watcher to med_monet,
        // which is only looked up in initView.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        mim_return = $(R.id.im_return);
        mim_zgyh = $(R.id.im_zgyh);
        mtv_names = $(R.id.tv_names);
        mrl_cut = $(R.id.rl_cut);
        tv_clipnumber = $(R.id.tv_clipnumber);
        med_monet = $(R.id.ed_monet);
        med_monet = $(R.id.ed_monet);
        //只允许输入数字和小数点
        med_monet.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Limits typed characters to digits and the dot, so an amount such as 12.5 can be entered;
        // text with several dots can still be typed and is caught later by the Float parse in
        // onClick.
        med_monet.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        tv_allmoney = $(R.id.tv_allmoney);
        mbt_next = $(R.id.bt_next);
        mtv_moneyall = $(R.id.tv_moneyall);
        mim_delete = $(R.id.im_delete);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        rlHasData = (RelativeLayout) findViewById(R.id.rl_data);
        rlItem = (RelativeLayout) findViewById(R.id.rl_ka);
        tvBankLogo = (TextView) findViewById(R.id.tv_logo);//银行卡没有logo的时候显示银行名称中的某个字

        // Every clickable view routes to this activity's onClick, which branches on the view id.
        mim_delete.setOnClickListener(this);
        mtv_moneyall.setOnClickListener(this);
        mim_return.setOnClickListener(this);
        mim_zgyh.setOnClickListener(this);
        mtv_names.setOnClickListener(this);
        mrl_cut.setOnClickListener(this);
        tv_clipnumber.setOnClickListener(this);
        med_monet.setOnClickListener(this);
        tv_allmoney.setOnClickListener(this);
        mbt_next.setOnClickListener(this);
        rlItem.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The watcher is attached before any data arrives; the two requests run asynchronously and
        // may complete in either order.
        ifNumber();
        // The argument 2 is appended to the bank list URL inside getBankList.
        getBankList(2);
        getBanlanceFromServer();
    }

    //获取服务器上余额
    private float getBanlanceFromServer() {
        Map<String, String> params = new HashMap<>();
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        alc = alc + ".4";
        params.put("alc", alc);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils
                .post()
                .url(HttpUtil.getRealBalance)
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged; balance stays null, so the next button
                        // and the fill-all label show a toast instead of proceeding.
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int result = json.getInt("code");
                            String msg = json.getString("message");
                            // Code 0 parses the whole body into BalanceBean; 409 shows the server
                            // message and logs the user out through ActivityUtils.loginOut; any
                            // other code shows a generic toast and leaves balance as it was. A
                            // malformed body only prints the JSONException.
                            switch (result) {
                                case 0:
                                    Gson gson = new Gson();
                                    BalanceBean bean = gson.fromJson(response, BalanceBean.class);
                                    balance = bean.getData().getBalance();
                                    tv_allmoney.setText("可用余额：" + balance + "元");
                                    break;
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(DepositActivity.this);
                                    break;
                                default:
                                    Toast.makeText(MyApplication.getAppContext(), "获取账户余额出错了~", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // The value is 0 whatever the response is; the balance is only available through the
        // balance field once onResponse has run.
        return 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_delete:
                Log.e(TAG, "im_delete点击了-----------");
                med_monet.setText("");
                break;
            case R.id.im_return:
                finish();
                break;
            case R.id.bt_next:
                Log.e(TAG, "bt_next点击了-----------");
                String trim = med_monet.getText().toString();
                // Checks run in order: balance loaded, a card shown, amount parses as a float,
                // amount not above the balance. Each failure shows a toast and breaks out without
                // any request.
                if (balance == null) {
                    Toast.makeText(this, "无法获取余额数据", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (currentCardNumber == null) {
                    Toast.makeText(this, "您还没有添加银行卡哦~", Toast.LENGTH_SHORT).show();
                    break;
                }
                Float money;
                try {
                    // Text such as "." or "1.2.3" passes the watcher's pattern but throws here, so
                    // it is turned into the "enter a numeric amount" toast.
                    money = Float.valueOf(trim);
                } catch (NumberFormatException e) {
                    Tostutils.showLong(this, "请输入数字金额");
                    break;
                }
                // Both sides are parsed to Float, so the comparison is numeric: typing 150 against
                // a balance of "100.00" gives 150 > 100 and is refused, while 100 equals 100 and
                // passes.
                Float data = Float.valueOf(balance);
                if (money > data) {
                    Toast.makeText(this,  "提现金额大于可用余额", Toast.LENGTH_SHORT).show();
                } else {
                    // The remainder by 1000 is only logged; it plays no part in the decision.
                    Log.e(TAG, "onClick:加f " + money % (1000f));
                    Log.e(TAG, "onClick: " + (money % (1000f)));
                    // The raw text, not the parsed float, is kept for the dialog and the request,
                    // so "050" is shown and sent exactly as typed.
                    currentMoney = trim;
                    // The stored withdraw_passwd flag must equal 1 for the password dialog to
                    // open; the default -1 or any other value sends the user to
                    // SetPayPasswordActivity instead, and nothing is submitted.
                    int passwd = (int) SPUtils.get(this, "withdraw_passwd", -1);
                    if (passwd == 1) {
                        showInputPasswordDialog();
                    } else {
                        ToastUtils.showLong(this, "为保证您的账户安全，请先设置支付密码！");
                        Intent intent = new Intent(this, SetPayPasswordActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_names:
                Log.e(TAG, "tv_names点击了-----------");
                break;
            case R.id.rl_cut:
            // Both the switch row and the card item open the picker, but only when at least one
            // card is loaded, which also keeps the NumberPicker range valid.
            case R.id.rl_ka:
                Log.e(TAG, "rl_cut点击了-----------");
                //只有在有银行卡时才弹出选择框
                if (dataList.size() > 0) {
                    showPopuwindow(view, currentItem);
                }
                break;
            case R.id.tv_clipnumber:
                Log.e(TAG, "tv_clipnumber点击了-----------");
                break;
            case R.id.ed_monet:
                Log.e(TAG, "ed_monet点击了-----------");
                break;
            case R.id.tv_allmoney:
                Log.e(TAG, "tv_allmoney点击了-----------");
                break;
            case R.id.tv_moneyall:
                // Fills the amount with the balance string exactly as received; the text watcher
                // then updates the delete icon and the button.
                if (null != balance) {
                    med_monet.setText(balance);//从服务器获取的余额数据
                } else {
                    Toast.makeText(this, "无法获取余额数据", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 控件内部输入监听
     */
    private void ifNumber() {
        // The watcher keeps the next button, the delete icon and the fill-all label in step with
        // the amount text after every edit.
        med_monet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text hides the fill-all label and shows the delete icon; empty text
                // reverses that and disables next.
                if (editable.length() > 0) {
                    //只有添加了银行卡，才能点击下一步的按钮
                    if (hasCard) {
                        mim_delete.setVisibility(View.VISIBLE);
                        mtv_moneyall.setVisibility(View.GONE);
                        String printing = med_monet.getText().toString();
                        // Text made only of digits and dots, such as 12.50, enables next; anything
                        // else disables it and shows a toast. A string such as 1..2 still matches
                        // here and is left to the Float parse in onClick.
                        Pattern pat = Pattern.compile("[0-9.]*"); // 去寻找半角数字
                        Matcher mat = pat.matcher(printing);
                        if (!mat.matches()) {
                            mbt_next.setBackgroundResource(R.drawable.beginbutton);
                            Tostutils.showLong(DepositActivity.this, "请输入数字金额");
                            mbt_next.setEnabled(false);
                        } else {
                            mbt_next.setBackgroundResource(R.drawable.button);
                            mbt_next.setEnabled(true);
                        }
                    } else {
                        mbt_next.setBackgroundResource(R.drawable.beginbutton);
                        mbt_next.setEnabled(false);
                    }
                } else {
                    mtv_moneyall.setVisibility(View.VISIBLE);
                    mim_delete.setVisibility(View.GONE);
                    mbt_next.setBackgroundResource(R.drawable.beginbutton);
                    mbt_next.setEnabled(false);
                }
            }
        });
    }

    /**
     * 弹出滚轮选择银行卡
     */
    private void chooseCard() {
        //从该类的成员变量中获取数据
        List<String> stringList = new ArrayList<>();
        // Names are collected in dataList order, so a wheel index maps straight to a dataList
        // position.
        for (BankListBean.DataBean.LstBean bean : dataList) {
            stringList.add(bean.getBank_name());
        }
        String[] stringsss = stringList.toArray(new String[stringList.size()]);
        Log.e(TAG, "chooseCard:字符数组： " + stringsss);
        Locale locale = Locale.getDefault();
        String key = locale.getDisplayLanguage();
        // The title is Chinese when the display name of the default locale's language contains 中文,
        // English otherwise.
        boolean ifChinese = key.contains("中文");
        SinglePicker<String> picker = new SinglePicker<>(this, stringsss);
        picker.setCanLoop(false);//禁用循环
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFF33B5E5);
        picker.setTopLineHeight(1);
        picker.setTitleText(ifChinese ? "请选择" : "Please pick");
        picker.setTitleTextColor(0xFF999999);
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(0xFF33B5E5);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFF33B5E5);
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(0xFFEE0000);
        picker.setUnSelectedTextColor(0xFF999999);
        picker.setWheelModeEnable(true);
        LineConfig config = new LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明
        picker.setLineConfig(config);
        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);
        // The wheel always starts at the first card, regardless of currentItem.
        picker.setSelectedIndex(0);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                Log.e(TAG, "onItemPicked: 选择的索引" + index + "=======" + item);
                // Only the displayed card changes here; currentItem is not updated, so
                // showPopuwindow still opens at its stored index.
                changeBankCard(index);
            }
        });
        picker.show();
    }

    /**
     * 获取绑定成功的银行卡列表信息
     *
     * @param cardType 银行卡持有类型
     */
    private void getBankList(int cardType) {
        // Sends the same alc suffix and client fields as the balance request.
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        alc = alc + ".4";
        Map<String, String> params = new HashMap<>();
        params.put("alc", alc);
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils
                .post()
                .url(HttpUtil.getBankList + cardType)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            int msg = obj.getInt("code");
                            String message = obj.getString("message");
                            switch (msg) {
                                case 0:
                                    Gson gson = new Gson();
                                    BankListBean bean = gson.fromJson(response, BankListBean.class);
                                    List<BankListBean.DataBean.LstBean> lst = bean.getData().getLst();
                                    // Clearing before adding means a repeated call replaces the
                                    // list instead of duplicating cards; refreshData then redraws
                                    // the screen from it.
                                    dataList.clear();
                                    dataList.addAll(lst);
                                    refreshData();
                                    break;
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(DepositActivity.this);
                                    break;
                                // Any code other than 0 or 409 shows the server message and leaves
                                // dataList unchanged.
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
     * 根据选择项更改该界面的对应银行卡显示信息，包括图标，卡号，银行名称
     *
     * @param position 当前选择项的位置
     */
    private void changeBankCard(int position) {
        // Reads the card at position, which must lie within dataList.
        String bankName = dataList.get(position).getBank_name();
        // The fallback logo text is the third character of the bank name, so the name needs at
        // least three characters.
        final String bankNameLogo = bankName.substring(2, 3);
        final String img = dataList.get(position).getImg();
        final String color = dataList.get(position).getColor();
        // A non-empty img path is loaded from HttpUtil.hostStatic + img into mim_zgyh; an empty
        // one shows the local lost-bank icon with the fallback character.
        if (!img.isEmpty()) {
            tvBankLogo.setVisibility(View.INVISIBLE);
            Log.e(TAG, "changeBankCard: 开始加载图片");

            Glide.with(this).load(HttpUtil.hostStatic + img).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    //加载失败时显示默认图标和银行名称中的字
                    Log.e(TAG, "onLoadFailed: 失败");
                    tvBankLogo.setVisibility(View.VISIBLE);
                    mim_zgyh.setImageResource(R.mipmap.icon_bank_lost);
                    tvBankLogo.setText(bankNameLogo);
                    // Returning true tells Glide the failure is handled, so it does not put its
                    // own error drawable over the icon set here.
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Log.e(TAG, "onLoadFailed: 成功");
                    tvBankLogo.setVisibility(View.INVISIBLE);
                    // Returning false lets Glide set the loaded drawable into mim_zgyh itself.
                    return false;
                }
            }).into(mim_zgyh);
        } else {
            // Clearing cancels any load still pending for a previously chosen card, so it cannot
            // later overwrite the fallback icon.
            Glide.with(this).clear(mim_zgyh);
            tvBankLogo.setVisibility(View.VISIBLE);
            mim_zgyh.setImageResource(R.mipmap.icon_bank_lost);
            tvBankLogo.setText(bankNameLogo);
        }
        // color holds two comma-separated number lists joined by a semicolon, e.g.
        // "255,0,0;0,0,255": the first list gives the left gradient colour, the second the right.
        // Each list goes through ColorUtil.rgb2Hex, whose result must be accepted by
        // Color.parseColor. A string without a semicolon throws at color_data[1].
        if (!color.isEmpty()) {
            String[] color_data = color.split(";");
            String[] frontColor = color_data[0].split(",");
            String[] backColor = color_data[1].split(",");
            int[] colors_front = new int[frontColor.length];
            int[] colors_back = new int[backColor.length];
            for (int i = 0; i < frontColor.length; i++) {
                colors_front[i] = Integer.valueOf(frontColor[i]);
            }
            for (int i = 0; i < backColor.length; i++) {
                colors_back[i] = Integer.valueOf(backColor[i]);
            }
            String startColor = ColorUtil.rgb2Hex(colors_front);
            String endColor = ColorUtil.rgb2Hex(colors_back);
            int[] colors = {Color.parseColor(startColor), Color.parseColor(endColor)};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            gradientDrawable.setCornerRadius(5.0f);
            rlItem.setBackground(gradientDrawable);
        } else {
            // An empty colour string uses a fixed two-colour gradient with the same 5-pixel corner
            // radius.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-1874887, -2797772});
            gradientDrawable.setCornerRadius(5.0f);
            rlItem.setBackground(gradientDrawable);
        }
        // The chosen card's number and name are kept for the submit step and the detail screen.
        currentCardNumber = dataList.get(position).getNo();
        currentCardName = dataList.get(position).getBank_name();
        Log.e(TAG, "changeBankCard:选择的卡 " + bankName + "========" + position);
        String str = dataList.get(position).getNo();
        mtv_names.setText(bankName);
        // Only the last four characters are shown, e.g. 1111222233334444 becomes 4444; a number
        // shorter than four characters throws.
        String subStr = str.substring(str.length() - 4, str.length());
        tv_clipnumber.setText(subStr);
    }

    /**
     * 根据有无银行卡判断是否显示已添加银行卡还是添加银行卡的按钮
     */
    private void refreshData() {
        //根据是否有卡来显示界面上哪个RelativeLayout布局
        if (dataList.size() > 0) {
            // With cards, the first one is displayed; currentItem keeps its value, which starts at
            // 0.
            changeBankCard(0);
            rlHasData.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.INVISIBLE);
        } else {//如果没有银行卡
            rlHasData.setVisibility(View.INVISIBLE);
            rlEmpty.setVisibility(View.VISIBLE);
            // With no cards the switch row and next button are disabled and hasCard is cleared,
            // which the text watcher checks on every change.
            mrl_cut.setEnabled(false);//点击切换银行卡功能
            mbt_next.setEnabled(false);//点击提现功能
            hasCard = false;
            Toast.makeText(this, "您还没有添加银行卡哦~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Applies the same gradient rule as changeBankCard to the given layout: the card's two
     * semicolon-separated colour lists, or the fixed default gradient when the colour string is
     * empty.
     */
    private void refreshCardBackColor(int position, RelativeLayout backImg) {
        if (!dataList.get(position).getColor().isEmpty()) {
            String[] color_data = dataList.get(position).getColor().split(";");
            String[] frontColor = color_data[0].split(",");
            String[] backColor = color_data[1].split(",");
            int[] colors_front = new int[frontColor.length];
            int[] colors_back = new int[backColor.length];
            for (int i = 0; i < frontColor.length; i++) {
                colors_front[i] = Integer.valueOf(frontColor[i]);
            }
            for (int i = 0; i < backColor.length; i++) {
                colors_back[i] = Integer.valueOf(backColor[i]);
            }
            String startColor = ColorUtil.rgb2Hex(colors_front);
            String endColor = ColorUtil.rgb2Hex(colors_back);
            int[] colors = {Color.parseColor(startColor), Color.parseColor(endColor)};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            gradientDrawable.setCornerRadius(5.0f);
            backImg.setBackground(gradientDrawable);
        } else {
            Log.e(TAG, "onBindViewHolder:没有颜色传来 ");
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-1874887, -2797772});
            gradientDrawable.setCornerRadius(5.0f);
            backImg.setBackground(gradientDrawable);
        }
    }


    /**
     * 提交提现申请
     *
     * @param msum:提现金额
     * @param card:银行卡号
     * @param code:支付密码
     */
    private void getMoneyToCard(String msum, String card, String code) {
        // Builds the withdrawal form: the stored alc value with the ".4" suffix, the amount text,
        // the full card number, the client fields and the password Base64-encoded from its UTF-8
        // bytes.
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        alc = alc + ".4";
        Map<String, String> param = new HashMap<>();
        //首先将得到的密码进行Base64编码，然后传递给服务器
        try {
            // Base64.DEFAULT adds a trailing line break to the encoded text, and that text is sent
            // as wdcode unchanged.
            String str = Base64.encodeToString(code.getBytes("UTF-8"), Base64.DEFAULT);
            param.put("wdcode", str);
        } catch (UnsupportedEncodingException e) {
            // If the encoding failed, wdcode would be left out and the request still sent.
            e.printStackTrace();
        }
        param.put("alc", alc);
        param.put("msum", msum);
        param.put("card", card);
        param.put("client_id", Constant.phoneID);
        param.put("client_name", Constant.phoneName);
        OkHttpUtils
                .post()
                .params(param)
                .url(HttpUtil.moneyToCard)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // A network failure only shows a toast; the screen stays open so the user
                        // can try again.
                        Toast.makeText(DepositActivity.this, "提现失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            int result = obj.getInt("code");
                            String message = obj.getString("message");
                            switch (result) {
                                case 0://正常反馈
                                    Gson gson = new Gson();
                                    MoneyToCardNewBean bean = gson.fromJson(response, MoneyToCardNewBean.class);
                                    Toast.makeText(DepositActivity.this, "提现信息提交成功请耐心等候~", Toast.LENGTH_SHORT).show();
                                    //提交成功后直接跳转到详情界面
                                    DepositInfo depositInfo = new DepositInfo(currentCardName, currentCardNumber.substring(currentCardNumber.length() - 4, currentCardNumber.length()), msum + "", bean.getData().getRake(), null, null, null);
                                    Intent intent = new Intent(DepositActivity.this, DepositDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("depositInfo", depositInfo);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    // Finishing here removes this screen from the back stack, so
                                    // going back from the details skips it.
                                    finish();
                                    break;
                                case 409://身份凭证过期
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    ActivityUtils.loginOut(DepositActivity.this);
                                    break;
                                // Code 903 and any other non-zero code only show the server
                                // message and leave the screen open for another attempt.
                                case 903:
                                    Toast.makeText(DepositActivity.this, message, Toast.LENGTH_SHORT).show();
                                    break;
                                default://其他缺省反馈信息
                                    Toast.makeText(DepositActivity.this, message, Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Builds a full-screen popup with a NumberPicker over the bank names, opened at the given
     * index. The currentItem parameter hides the field of the same name; the confirm handler
     * compares against this parameter and then writes the field through DepositActivity.this.
     */
    private void showPopuwindow(View view, int currentItem) {
        Log.e(TAG, "showPopuwindow:弹出popupwindow时选择的位置 " + currentItem);
        View customView = LayoutInflater.from(this).inflate(R.layout.popup_bank_card_picker, null, false);
        myPopuwindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_cut = (TextView) customView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) customView.findViewById(R.id.tv_sure);
        List<String> stringList = new ArrayList<>();
        for (BankListBean.DataBean.LstBean bean : dataList) {
            stringList.add(bean.getBank_name());
        }
        final String[] stringsss = stringList.toArray(new String[stringList.size()]);

        final NumberPicker np_bank_card = (NumberPicker) customView.findViewById(R.id.np_bank_card);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus and
        // opening the keyboard.
        np_bank_card.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np_bank_card.setDisplayedValues(stringsss);
        np_bank_card.setMinValue(0);
        // The maximum is length − 1, so with three cards the values run 0 to 2 and each maps to a
        // dataList index.
        np_bank_card.setMaxValue(stringsss.length - 1);
        np_bank_card.setValue(currentItem);
        np_bank_card.setWrapSelectorWheel(false);
        // Both reflection helpers change private NumberPicker fields before the popup is shown.
        setNumberPickerDivider(np_bank_card);
        setDividerColor(np_bank_card);
        np_bank_card.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // Wheel changes are only logged; nothing is applied until the confirm button is
                // tapped.
                Log.e(TAG, "onValueChange: " + oldVal + "=======" + newVal + stringsss[newVal]);
            }
        });
        myPopuwindow.setAnimationStyle(R.style.PopupAnimation);
        myPopuwindow.setFocusable(true);   //设置pop获取焦点
        myPopuwindow.setOutsideTouchable(true);  //点击外部或者后退消失
        myPopuwindow.setClippingEnabled(false);
        myPopuwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);  //设置键盘弹出模式
        myPopuwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);    //设置mPopWindow显示模式
        // Shown at the bottom of the window that holds the clicked view.
        myPopuwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        //监听弹出的popupwindow上的点击事件
        tv_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPopuwindow.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read after dismissing; picking the same card as before does
                // nothing, otherwise the card is redrawn and its index remembered.
                myPopuwindow.dismiss();
                int value = np_bank_card.getValue();
                Log.e(TAG, "onClick:确定后选择的value " + value);
                if (currentItem != value) {
                    changeBankCard(value);//改变选中位置的显示
                    DepositActivity.this.currentItem = value;
                }
            }
        });
    }

    /**
     * 通过反射的方式设置滚轮分割线的颜色
     */
    private void setDividerColor(NumberPicker picker) {
        // Looks up the private field mSelectionDivider by name; if this platform's NumberPicker
        // has no such field the method does nothing, otherwise it swaps in a drawable of
        // R.color.tintwhite.
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        Field selectionDividerField = null;
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                selectionDividerField = pf;
                break;
            }
        }
        if (selectionDividerField != null) {
            selectionDividerField.setAccessible(true);
            try {
                selectionDividerField.set(picker, new ColorDrawable(getResources().getColor(R.color.tintwhite)));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通过反射的方式更改NumberPicker分割线的高度
     */
    private void setNumberPickerDivider(NumberPicker picker) {
        // Sets the private mSelectionDividerHeight to 1 pixel when that field exists; the loop
        // stops after the first match.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, 1);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    private Dialog pwdDialog;
    /**
     * Holds the entered password; null until PasswordInputEdt reports completed input.
     */
    private String pasword;
    /**
     * The amount text saved by onClick just before the dialog opens; both the dialog label and the
     * request use it.
     */
    private String currentMoney;

    /**
     * 弹出输入密码的弹窗
     */
    private void showInputPasswordDialog() {
        // Resetting the password stops a value from an earlier dialog being submitted; confirm
        // stays inert until new input is completed.
        pasword = null;
        pwdDialog = new Dialog(this, R.style.CenterDialogStyle);
        View inflate = View.inflate(this, R.layout.dialog_pay_order, null);
        final PasswordInputEdt passwordView = (PasswordInputEdt) inflate
                .findViewById(R.id.psa);
        ImageView delete = (ImageView) inflate.findViewById(R.id.im_finsh);//关闭按钮
        final TextView confirm = (Button) inflate.findViewById(R.id.bt_qure);
        TextView tvPayWord = (TextView) inflate.findViewById(R.id.tv_psw);//忘记密码?
        final TextView tvShowMoney = (TextView) inflate.findViewById(R.id.tv_mony);
        TextView tvMo = (TextView) inflate.findViewById(R.id.tv_mo);
        tvMo.setText("提现金额");
        tvShowMoney.setText(currentMoney + "元");

        // Confirm starts in a gray style and switches to the active style only in onInputOver.
        confirm.setTextColor(getResources().getColor(R.color.graytexttime));
        confirm.setBackgroundResource(R.drawable.button_gray);
        //密码字符颜色
        passwordView.setTextColor(getResources().getColor(R.color.yellowbt));
        //方框默认的颜色
        passwordView.setRectNormalColor(getResources().getColor(R.color.graywire));
        //方框获取焦点的颜色
        passwordView.setRectChooseColor(getResources().getColor(R.color.yellowbt));
        //监听输入密码完成的事件，并保存输入的密码
        passwordView.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String pwd) {
                // Stored only when the widget reports the input is over; the button is then
                // recoloured to look active.
                pasword = pwd;
                confirm.setBackgroundResource(R.drawable.button);
                confirm.setTextColor(getResources().getColor(R.color.menu_item_normal_bg));
            }
        });

        pwdDialog.setContentView(inflate);
        //设置是否可以用户手动消失
        pwdDialog.setCanceledOnTouchOutside(true);
        //弹窗居中显示
        Window dialogWindow = pwdDialog.getWindow();
        // The window attributes are read, changed and written back to centre the dialog.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        //忘记密码的点击事件监听
        tvPayWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens password reset without closing this dialog.
                Intent intent = new Intent(DepositActivity.this, ResetPayPasswordActivity.class);
                startActivity(intent);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a complete password has been entered.
                if (pasword == null) {
                    return;
                }
                //提交身份密码，访问网络，判断密码是否有效
                getMoneyToCard(currentMoney, currentCardNumber, pasword);
                pwdDialog.dismiss();
            }
        });


        //首先获取焦点，然后弹出系统键盘
        pwdDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                passwordView.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //显示系统键盘
                inputMethodManager.showSoftInput(passwordView, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        // This replaces the earlier true, so touches outside no longer close the dialog; the close
        // icon, the back key or a submit does.
        pwdDialog.setCanceledOnTouchOutside(false);
        // A Dialog keeps one show listener, so this registration replaces the identical one above;
        // the keyboard is requested only once the dialog is visible and the password view has
        // focus.
        pwdDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                passwordView.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //显示系统键盘
                inputMethodManager.showSoftInput(passwordView, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        pwdDialog.show();

    }
}

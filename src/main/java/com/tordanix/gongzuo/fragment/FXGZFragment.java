/*
 * Shows a pull-to-refresh, paged list of open work orders fetched from the server, plus a banner
 * carousel, a horizontal service menu, a scrolling tip line and a button that pauses or resumes
 * push delivery. init wires the views and then calls onRefresh, which asks for page 1 with request
 * id 100; onLoadMore asks for the next page with id 200, and MyStringCallBack routes each reply by
 * that id to getMsg (rebuild) or getMsg1 (append). fxgzs and mFares are parallel lists shared by
 * both parsers and by the row click handler, which reads them at the click position minus one. Row
 * taps need the saved login flag and a VIP flag held in Constant; a non-VIP user gets vip(), which
 * creates a membership order and passes its number through setPayDialog to PayUtils.
 */
package com.tordanix.gongzuo.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tordanix.BaseActivity;
import com.tordanix.BaseFragment;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.denglu.DengluActivity;
import com.tordanix.gongzuo.PayDialog;
import com.tordanix.gongzuo.activity.JDActivity;
import com.tordanix.gongzuo.activity.JDXYActivity;
import com.tordanix.gongzuo.adapter.FXGZadapter;
import com.tordanix.gongzuo.adapter.HorizontalScrollViewAdapter;
import com.tordanix.gongzuo.bean.CreatVipBean;
import com.tordanix.gongzuo.bean.DetailsBean;
import com.tordanix.gongzuo.entries.FXGZ;
import com.tordanix.gongzuo.untils.Constant;
import com.tordanix.gongzuo.untils.GetVIPUtils;
import com.tordanix.gongzuo.untils.NettyLog;
import com.tordanix.gongzuo.untils.PayUtils;
import com.tordanix.gongzuo.view.LooperTextView;
import com.tordanix.gongzuo.view.MyHorizontalScrollView;
import com.tordanix.gongzuo.view.XListView;
import com.tordanix.newpack.WaitOrderActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FXGZFragment extends BaseFragment implements XListView.IXListViewListener {

    /**
     * Rows are read back by click position minus one, so fxgzs index 0 matches list position 1.
     */
    private XListView xlv;

    /**
     * Read from the "dlcg" preferences in init and again in onResume; sent as the x-token header
     * when creating a VIP order and passed to PayUtils for payment.
     */
    private String token;
    /**
     * The "dlcg" preferences hold the login flag (key "dlcg") and the token.
     */
    private SharedPreferences preferences;
    /**
     * The "sss" preferences hold "sands", which is true while order taking is stopped; mEditor
     * writes it with commit.
     */
    private SharedPreferences startandstop;
    private SharedPreferences.Editor mEditor;

    private TextView tv_time;
    /**
     * Order number from the /api/user/create reply; setPayDialog's click handler reads it when a
     * payment method is picked.
     */
    private String morderNo;
    private String morderContent;

    /**
     * Current page number; onRefresh resets it to 1, onLoadMore raises it before requesting, and
     * failed load-mores step it back, never below 1.
     */
    private int pag = 1;
    private MyHorizontalScrollView mHorizontalScrollView;
    private HorizontalScrollViewAdapter mAdapter;
    private FXGZadapter fxgZadapter;
    /**
     * Rebuilt by getMsg and appended to by getMsg1; the adapter and the click handlers both use
     * this list.
     */
    private List<FXGZ> fxgzs;

    private ImageView iv_delete;
    private ImageView iv_28;
    private ImageView iv_1888;
    private Button bt_ljcz;
    /**
     * Selected plan: vippice is shown as the amount in the pay dialog and vipstyle is sent as
     * "type" when the order is created. vip() resets both to the monthly plan.
     */
    private String vippice;
    private String vipstyle;
    private Dialog vipDialog;
    private CheckBox checkBox;
    private FragmentActivity activity;

    private Banner banner;
    private ArrayList<String> list_path;
    private LooperTextView looperview;

    private CreatVipBean creatVipBean;
    private int mpayMoney;
    private String mtradeType;
    private String mFare;
    /**
     * Fare strings, one per record, appended in the same loop pass as fxgzs so both lists share
     * indexes.
     */
    private List<String> mFares;
    private String nowPlaceRegisterVip;

    /**
     * A boxed value cached from preferences; it is only as fresh as the last init or onResume, not
     * updated live by a login elsewhere.
     */
    private Boolean isLoggedIn;


    /**
     * The order matters: inntView fills the write and black colours and finds tv_time, which
     * stopJD and onRefresh's onLoad then use. The token is read last because the list request does
     * not send it.
     */
    @Override
    public void init() {
        setFragmentView(R.layout.fragment_fxgz);

        preferences = getActivity().getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        isLoggedIn = preferences.getBoolean("dlcg", false);

        startandstop = getActivity().getSharedPreferences("sss", Context.MODE_PRIVATE);
        mEditor = startandstop.edit();
        activity = getActivity();
        inntView();
        banner();
        stopJD();
        gxcaidan();
        onRefresh();

        token = preferences.getString("token", "");
    }

    private TextView tv_stop;
    /**
     * Colour ints resolved in inntView; they are 0 until then, so stopJD must run after it.
     */
    private int write;
    private int black;
    /**
     * Sets up the pause button from saved state, then wires its toggle and the tip line. On the
     * very first run "sands" is forced to false, so the button starts in the taking-orders look;
     * afterwards the look follows the saved flag. The label shows the action the button offers:
     * "开始接单" while stopped, "停止接单" while taking orders.
     */
    private void stopJD() {
        tv_stop = (TextView) find(R.id.tv_stop);
        // isFristRun writes its flag on the first call, so this branch is taken once per install
        // data of the "ss" preferences.
        if (isFristRun()) {
            mEditor.putBoolean("sands", false);
            mEditor.commit();
            tv_stop.setBackgroundResource(R.drawable.write_20);
            tv_stop.setTextColor(black);
            tv_stop.setText("停止接单");
        } else {
            boolean s = startandstop.getBoolean("sands", false);
            if (s == true) {
                tv_stop.setBackgroundResource(R.drawable.hese_20);
                tv_stop.setTextColor(write);
                tv_stop.setText("开始接单");
            } else {
                tv_stop.setBackgroundResource(R.drawable.write_20);
                tv_stop.setTextColor(black);
                tv_stop.setText("停止接单");
            }
        }

        tv_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The saved flag is re-read on each click rather than held in a field, so the
                // state survives the fragment being recreated.
                boolean s = startandstop.getBoolean("sands", false);
                if (s == false) {
                    tv_stop.setBackgroundResource(R.drawable.hese_20);
                    tv_stop.setTextColor(write);
                    tv_stop.setText("开始接单");
                    mEditor.putBoolean("sands", true);
                    mEditor.commit();
                    // Stopping order taking also stops JPush delivery; the other branch calls
                    // resumePush, keeping push state in step with "sands".
                    JPushInterface.stopPush(getActivity());
                    Toast.makeText(getContext(), "停止接单！", Toast.LENGTH_SHORT).show();
                } else {
                    tv_stop.setBackgroundResource(R.drawable.write_20);
                    tv_stop.setTextColor(black);
                    tv_stop.setText("停止接单");
                    mEditor.putBoolean("sands", false);
                    mEditor.commit();
                    JPushInterface.resumePush(getActivity());
                    Toast.makeText(getContext(), "开始接单！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // generateTips supplies fixed lines that the view cycles through.
        looperview = (LooperTextView) find(R.id.looperview);
        looperview.setTipList(generateTips());
    }

    private void banner() {
        banner = (Banner) find(R.id.banner);
        list_path = new ArrayList<>();
        Resources r = getResources();
        //把图片转换为uri
        Uri uri1 = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.banner_1) + "/" + r.getResourceTypeName(R.drawable.banner_1) + "/" + r.getResourceEntryName(R.drawable.banner_1));
        Uri uri2 = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.banner_2) + "/" + r.getResourceTypeName(R.drawable.banner_2) + "/" + r.getResourceEntryName(R.drawable.banner_2));
        Uri uri3 = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.banner_3) + "/" + r.getResourceTypeName(R.drawable.banner_3) + "/" + r.getResourceEntryName(R.drawable.banner_3));
        Uri uri4 = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.banner_4) + "/" + r.getResourceTypeName(R.drawable.banner_4) + "/" + r.getResourceEntryName(R.drawable.banner_4));
        Uri uri5 = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.banner_5) + "/" + r.getResourceTypeName(R.drawable.banner_5) + "/" + r.getResourceEntryName(R.drawable.banner_5));
        Uri uri6 = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.banner_6) + "/" + r.getResourceTypeName(R.drawable.banner_6) + "/" + r.getResourceEntryName(R.drawable.banner_6));
        Uri uri7 = Uri.parse("android.resource://" + r.getResourcePackageName(R.drawable.banner_7) + "/" + r.getResourceTypeName(R.drawable.banner_7) + "/" + r.getResourceEntryName(R.drawable.banner_7));
        //list中存储图片的uri
        list_path.add(uri1 + "");
        // Stored as strings because MyLoader casts each path to String before loading.
        list_path.add(uri2 + "");
        list_path.add(uri3 + "");
        list_path.add(uri4 + "");
        list_path.add(uri5 + "");
        list_path.add(uri6 + "");
        list_path.add(uri7 + "");

        //       设置样式
        banner.setBannerStyle(1);
//        设置图片加载器
        banner.setImageLoader(new MyLoader());
        banner.setImages(list_path);
        banner.setBannerAnimation(Transformer.Default);
        // Slides advance every 3500 ms while auto play is on; start must come after all the
        // setters.
        banner.setDelayTime(3500);
        banner.isAutoPlay(true);
        //        设置指示器的位置（小点点，左中右）
        banner.setIndicatorGravity(6);
        banner.start();
    }

    /**
     * Fills the horizontal menu from two parallel lists of nine entries, where title i pairs with
     * image i. A tap only logs a message for a logged-in user; otherwise it opens the login
     * screen.
     */
    private void gxcaidan() {
        mHorizontalScrollView = (MyHorizontalScrollView) find(R.id.id_horizontalScrollView);
        List<Integer> image = new ArrayList<>();
        List<String> title = new ArrayList<>();
        title.add("快工邦");
        title.add("快工排");
        title.add("带班长");
        title.add("点工长");
        title.add("代发生活费");
        title.add("快工助学");
        title.add("保险");
        title.add("快工救援");
        title.add("法律援助");

        image.add(R.mipmap.kuaigongbang);
        image.add(R.drawable.gx_banzu);
        image.add(R.drawable.gx_dbanzhang);
        image.add(R.drawable.gx_dgongzhang);
        image.add(R.drawable.gx_shuofei);
        image.add(R.drawable.gx_zhuxue);
        image.add(R.drawable.gx_baoxian);
        image.add(R.drawable.gx_jiuyuan);
        image.add(R.drawable.gx_falv);

        mAdapter = new HorizontalScrollViewAdapter(getContext(), image, title);
        mHorizontalScrollView.initDatas(mAdapter);
        mHorizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Positions 0 and 1 and every other position all only log, so no menu entry opens
                // a screen yet for a logged-in user.
                if (isLoggedIn) {
                    if (position == 0) {
                        NettyLog.e("等待开放11！");
                    } else if (position == 1) {
                        NettyLog.e("等待开放22！");
                    } else {
                        NettyLog.e("等待开放33！");
                    }
                } else {
                    // The intent is built from the application context, and FLAG_ACTIVITY_NEW_TASK
                    // is added to it.
                    Intent mitent1 = new Intent(getActivity()
                            .getApplication(), DengluActivity.class);
                    mitent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mitent1);
                }
            }
        });
    }

    /**
     * Enables both pull-to-refresh and pull-to-load with this fragment as listener, resolves the
     * button colours, and finds the refresh-time label inside the list's header. Row taps go
     * through the login and VIP checks before an order screen opens.
     */
    private void inntView() {
        xlv = (XListView) find(R.id.xlv);
        xlv.setPullLoadEnable(true);
        xlv.setPullRefreshEnable(true);
        xlv.setXListViewListener(this);
        // These colours are used by stopJD, which therefore has to run after this method.
        write = ContextCompat.getColor(getContext(), R.color.white);
        black = ContextCompat.getColor(getContext(), R.color.black2);
        tv_time = (TextView) xlv.findViewById(R.id.xlistview_header_time);
        xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NettyLog.e("我要找活的条目点击了------------" + Constant.orderId);
                if (isLoggedIn) {
                    // An empty Constant.atIsVip means the VIP state is not known yet; "N" means
                    // not a member and opens the purchase dialog; any other non-empty value is
                    // treated as a member.
                    if (TextUtils.isEmpty(Constant.atIsVip)) {
                        Toast.makeText(getContext(), "数据返回异常请稍后重试！", Toast.LENGTH_SHORT).show();
                    } else {
                        if (TextUtils.equals(Constant.atIsVip, "N")) {
                            vip();
                        } else {
                            // jiedan holds the record's "status"; "1" blocks opening the order.
                            // For example, a tap at position 3 checks fxgzs.get(2).
                            if (fxgzs.get(i - 1).getJiedan().equals("1")) {
                                Toast.makeText(getContext(), "该订单已经被接！", Toast.LENGTH_SHORT).show();
                            } else {
                                NettyLog.e("对方手机号------" + fxgzs.get(i - 1).getPhone());
                                // Stored globally in Constant before WaitOrderActivity starts, in
                                // addition to the "phone" extra.
                                Constant.orderPhone = fxgzs.get(i - 1).getPhone();
                                Intent intent = new Intent(getActivity(), WaitOrderActivity.class);
                                intent.putExtra("image", fxgzs.get(i - 1).getImage());
                                intent.putExtra("name", fxgzs.get(i - 1).getName());
                                intent.putExtra("phone", fxgzs.get(i - 1).getPhone());
                                intent.putExtra("bgtime", fxgzs.get(i - 1).getBgtime());
                                intent.putExtra("adress", fxgzs.get(i - 1).getAdress());
                                intent.putExtra("latitude", fxgzs.get(i - 1).getLatitude());
                                intent.putExtra("longitude", fxgzs.get(i - 1).getLongitude());
                                intent.putExtra("beizhu", fxgzs.get(i - 1).getBeizhu());
                                intent.putExtra("peonum", fxgzs.get(i - 1).getPeonum());
                                intent.putExtra("gongzuo", fxgzs.get(i - 1).getGongzuo());
                                intent.putExtra("days", fxgzs.get(i - 1).getDays());
                                intent.putExtra("hours", fxgzs.get(i - 1).getHours());
                                intent.putExtra("zftime", fxgzs.get(i - 1).getZftime());
                                intent.putExtra("ddid", fxgzs.get(i - 1).getDdid());
                                // mFares is filled once per record in the same order as fxgzs, so
                                // index i - 1 gives the fare of the clicked row.
                                intent.putExtra("fare", mFares.get(i - 1));
                                // "zj" carries jiage, the total with the fee already taken off,
                                // not the raw total.
                                intent.putExtra("zj", fxgzs.get(i - 1).getJiage());
                                intent.putExtra("userid", fxgzs.get(i - 1).getUserid());
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    Intent mitent1 = new Intent(getActivity().getApplication(), DengluActivity.class);
                    mitent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mitent1);
                }
            }
        });
    }


    /**
     * Sends a GET for one page of orders with the location from BaseActivity's static LATITUDE and
     * LONGITUDE. The id tags the request (100 for refresh, 200 for load-more) and comes back in
     * the callback to choose the parser.
     */
    private void Request(int pag, int id) {
        OkHttpUtils
                .get()
                .url(MyApplication.net + "/api/order/getAllOrder")
                .addParams("page", pag + "")
                .addParams("acceptLatitude", BaseActivity.LATITUDE + "")
                .addParams("acceptLongitude", BaseActivity.LONGITUDE + "")
                .id(id)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * Each request id maps to one path: 100 stops the refresh spinner or calls getMsg; any other
     * id touches the load-more state or calls getMsg1.
     */
    public class MyStringCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            if (id == 100) {
                xlv.stopRefresh();
            } else {
                // Stepping back lets the next pull request the same page again: pag 3 fails,
                // becomes 2, and the next onLoadMore asks for 3. At pag 1 it stays at 1.
                if (pag > 1) {
                    pag = pag - 1;
                }
                xlv.stopLoadMore();
            }
        }
        @Override
        public void onResponse(String response, int id) {
            if(id==100){
                getMsg(response);
            }else{
                getMsg1(response);
            }

        }

    }

    /**
     * Per-record scratch fields, overwritten on each loop pass in getMsg and getMsg1 before being
     * copied into a new FXGZ.
     */
    private String image;
    private String phone;
    private String name;
    private String pingjia;
    private String peonum;
    private String bgtime;
    private String jiage;
    private String juli;
    private String beizhu;
    private String adress;
    private String latitude;
    private String longitude;
    private String type;
    private String gongzuo;
    private String ddid;
    private String days;
    private String hours;
    private String zftime;
    private String userid;
    private String danjia;
    private String jiedan;

    /**
     * Parses the same response twice: Gson into DetailsBean for totalAmount, and org.json for all
     * other fields. It replaces fxgzs and mFares with new lists and sets a new adapter, so a
     * refresh shows only the returned page.
     */
    public void getMsg(String result) {
        NettyLog.e("aaaaaaaaaaaa--------result----" + result);
        Gson gson = new Gson();
        DetailsBean detailsBean = gson.fromJson(result, DetailsBean.class);

        fxgzs = new ArrayList<>();
        mFares = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // "data" is taken as text and parsed again into an object holding recordList.
            String data = jsonObject.getString("data");

            JSONObject mObject = new JSONObject(data);
            JSONArray recordList = mObject.getJSONArray("recordList");

            for (int j = 0; j < recordList.length(); j++) {
                JSONObject mJsonObject = recordList.getJSONObject(j);
                image = mJsonObject.getString("avatarUrl");
                phone = mJsonObject.getString("contactsPhone");
                name = mJsonObject.getString("contacts");
                pingjia = mJsonObject.getString("contacts");
                peonum = mJsonObject.getString("number");
                // workStartTime is read as a long and kept as its decimal text, for example 1500
                // becomes "1500".
                bgtime = "" + mJsonObject.getLong("workStartTime");

                // The total comes from the Gson copy of the same response, matched to this record
                // by index j. It stays a double before the fee is taken off, so totalAmount 200.5
                // with fee 20 gives jiage "180.5" here.
                List<DetailsBean.DataBean.RecordListBean> recordList1 = detailsBean.getData().getRecordList();
                double zj = recordList1.get(j).getTotalAmount();

                // The fee arrives as text and is parsed, so "20" gives 20.0.
                double fee = Double.valueOf(mJsonObject.getString("fee"));

                double z = zj - fee;

                jiage = "" + z;

                // The "instance" field is stored as juli.
                juli = mJsonObject.getString("instance");
                mFare = mJsonObject.getString("fare");
                // Appended here, inside the same pass that adds the FXGZ, which keeps
                // mFares.get(k) matched to fxgzs.get(k).
                mFares.add(mFare);
                beizhu = mJsonObject.getString("remark");
                adress = mJsonObject.getString("address");
                latitude = mJsonObject.getString("latitude");
                longitude = mJsonObject.getString("longitude");
                type = mJsonObject.getString("type");
                ddid = mJsonObject.getString("id");
                days = mJsonObject.getString("days");
                hours = mJsonObject.getString("whenLong");
                zftime = mJsonObject.getString("payTime");
                userid = mJsonObject.getString("userId");
                danjia = mJsonObject.getString("unitPrice");
                jiedan = mJsonObject.getString("status");
                morderContent = mJsonObject.getString("orderContent");


                // Turns the numeric type codes "1" to "8" into trade names for display.
                if (type.equals("1")) {
                    gongzuo = "木工";
                } else if (type.equals("2")) {
                    gongzuo = "钢筋工";
                } else if (type.equals("3")) {
                    gongzuo = "内架子工";
                } else if (type.equals("4")) {
                    gongzuo = "外架子工";
                } else if (type.equals("5")) {
                    gongzuo = "泥工";
                } else if (type.equals("6")) {
                    gongzuo = "水电工";
                } else if (type.equals("7")) {
                    gongzuo = "电焊工";
                } else if (type.equals("8")) {
                    gongzuo = "小工";
                }

                // The arguments follow FXGZ's constructor order, with order content first and the
                // status string last.
                fxgzs.add(new FXGZ(morderContent,image, name, phone, pingjia, gongzuo, peonum, bgtime, jiage, juli, beizhu, adress, latitude, longitude, ddid,days,hours,zftime,userid,danjia,jiedan));
            }
            // A new adapter over the new list, so getMsg1 later appends through this instance.
            fxgZadapter = new FXGZadapter(fxgzs, getActivity());
            xlv.setAdapter(fxgZadapter);
            xlv.stopRefresh();
        } catch (JSONException e) {
            e.printStackTrace();
            // The spinner is stopped on a parse failure as well, so the header does not stay in
            // its refreshing state.
            xlv.stopRefresh();
        }
    }

    /**
     * Appends a further page to fxgzs and to the adapter that getMsg built. Both exist only after
     * a first-page response has been handled; before that, the page is dropped and the load-more
     * is stopped and stepped back.
     */
    public void getMsg1(String result) {
        if (fxgZadapter == null) {
            if (pag > 1) {
                pag = pag - 1;
            }
            xlv.stopLoadMore();
            return;
        }

        // Same parsing as getMsg, but the total is read straight from the JSON text instead of
        // through Gson.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String data = jsonObject.getString("data");

            JSONObject mObject = new JSONObject(data);
            JSONArray recordList = mObject.getJSONArray("recordList");

            for (int j = 0; j < recordList.length(); j++) {
                JSONObject mJsonObject = recordList.getJSONObject(j);
                image = mJsonObject.getString("avatarUrl");
                phone = mJsonObject.getString("contactsPhone");
                name = mJsonObject.getString("contacts");
                pingjia = mJsonObject.getString("contacts");
                peonum = mJsonObject.getString("number");
                bgtime = "" + mJsonObject.getLong("workStartTime");
                // Here the total stays a double, so totalAmount 200.5 with fee 20 gives jiage
                // "180.5", as on the first page.
                double zj = Double.parseDouble(mJsonObject.getString("totalAmount"));
                // Parsed the same way as on the first page; "20" gives 20.0.
                double fee = Double.valueOf(mJsonObject.getString("fee"));
                double z = zj - fee;
                jiage = "" + z;

                juli = mJsonObject.getString("instance");
                beizhu = mJsonObject.getString("remark");
                adress = mJsonObject.getString("address");
                latitude = mJsonObject.getString("latitude");
                longitude = mJsonObject.getString("longitude");
                type = mJsonObject.getString("type");
                ddid = mJsonObject.getString("id");
                days = mJsonObject.getString("days");
                hours = mJsonObject.getString("whenLong");
                zftime = mJsonObject.getString("payTime");
                userid = mJsonObject.getString("userId");
                danjia = mJsonObject.getString("unitPrice");
                jiedan = mJsonObject.getString("status");
                morderContent = mJsonObject.getString("orderContent");
                mFare = mJsonObject.getString("fare");
                // Appended to the list getMsg created, keeping the fare indexes in step with fxgzs
                // across pages.
                mFares.add(mFare);

                if (type.equals("1")) {
                    gongzuo = "木工";
                } else if (type.equals("2")) {
                    gongzuo = "钢筋工";
                } else if (type.equals("3")) {
                    gongzuo = "内架子工";
                } else if (type.equals("4")) {
                    gongzuo = "外架子工";
                } else if (type.equals("5")) {
                    gongzuo = "泥工";
                } else if (type.equals("6")) {
                    gongzuo = "水电工";
                } else if (type.equals("7")) {
                    gongzuo = "电焊工";
                } else if (type.equals("8")) {
                    gongzuo = "小工";
                }

                fxgzs.add(new FXGZ(morderContent,image, name, phone, pingjia, gongzuo, peonum, bgtime, jiage, juli, beizhu, adress, latitude, longitude, ddid,days,hours,zftime,userid,danjia,jiedan));
            }
            // Hands the grown list to the adapter and redraws; earlier rows keep their positions,
            // so open click indexes stay valid.
            fxgZadapter.setFxgzs(fxgzs);
            fxgZadapter.notifyDataSetChanged();
            xlv.stopLoadMore();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the page, requests page 1 with id 100, and stamps the header time at once, when the
     * request is sent rather than when the reply arrives.
     */
    @Override
    public void onRefresh() {
        pag = 1;
        Request(1, 100);
        onLoad();
    }

    @Override
    public void onLoadMore() {
        pag = pag + 1;
        Request(pag, 200);
    }

    private void onLoad() {
        Date curDate = new Date(System.currentTimeMillis());
        // The pattern joins year, month and day with hyphens, then a hyphen and the 24-hour time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        String time = formatter.format(curDate);
        tv_time.setText(time);
    }

    /**
     * Returns true only when the "ss" preferences have no stored false yet, and writes false at
     * once with commit, so any later call returns false. stopJD is the caller here.
     */
    public boolean isFristRun() {
        boolean isFirstRun = false;
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ss", Context.MODE_PRIVATE);
        isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (isFirstRun) {
            editor.putBoolean("isFirstRun", false);
            editor.commit();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, and the login flag and token are read again, so a
        // login finished in DengluActivity takes effect when the user returns.
        onRefresh();
        isLoggedIn = preferences.getBoolean("dlcg", false);
        token = preferences.getString("token", "");

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //轮播数据源
    private List<String> generateTips() {

        // Fixed lines for looperview to cycle through; nothing here loads them from the server.
        List<String> tips = new ArrayList<>();

        tips.add("赵**  158****5876  已成功接单");
        tips.add("杨**  138****6589  已成功接单");
        tips.add("郑**  130****2541  已成功接单");
        tips.add("李**  156****5836  已成功接单");
        tips.add("徐**  131****1619  已成功接单");
        return tips;
    }


    /**
     * Passes the position and this fragment's handler to GetVIPUtils; handleMessage reads the
     * "vip" and "postion" keys from the returned message.
     */
    private void isSetVip(int postion) {
        new GetVIPUtils(getActivity(), postion, handler).getVip();
    }

    /**
     * Reacts to the VIP check: code 0 opens the purchase dialog, code 1 opens JDActivity for the
     * given row unless that order is already taken, and other codes are ignored. Both bundle
     * values are unboxed from Integer, so a missing key throws a NullPointerException.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();

            int vipCode = (Integer) data.get("vip");

            switch (vipCode) {
                case 0:
                    vip();
                    break;
                case 1:
                    // The position is used like a list click position, so the row is fxgzs.get(i -
                    // 1).
                    int i = (Integer) data.get("postion");
                    if (fxgzs.get(i - 1).getJiedan().equals("1")) {
                        Toast.makeText(getContext(), "该订单已经被接！", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(getActivity(), JDActivity.class);
                        intent.putExtra("image", fxgzs.get(i - 1).getImage());
                        intent.putExtra("name", fxgzs.get(i - 1).getName());
                        intent.putExtra("phone", fxgzs.get(i - 1).getPhone());
                        intent.putExtra("bgtime", fxgzs.get(i - 1).getBgtime());
                        intent.putExtra("adress", fxgzs.get(i - 1).getAdress());
                        intent.putExtra("latitude", fxgzs.get(i - 1).getLatitude());
                        intent.putExtra("longitude", fxgzs.get(i - 1).getLongitude());
                        intent.putExtra("beizhu", fxgzs.get(i - 1).getBeizhu());
                        intent.putExtra("peonum", fxgzs.get(i - 1).getPeonum());
                        intent.putExtra("gongzuo", fxgzs.get(i - 1).getGongzuo());
                        intent.putExtra("days", fxgzs.get(i - 1).getDays());
                        intent.putExtra("hours", fxgzs.get(i - 1).getHours());
                        intent.putExtra("zftime", fxgzs.get(i - 1).getZftime());
                        intent.putExtra("ddid", fxgzs.get(i - 1).getDdid());
                        intent.putExtra("zj", fxgzs.get(i - 1).getJiage());
                        intent.putExtra("userid", fxgzs.get(i - 1).getUserid());
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * Builds and shows the membership dialog. The monthly plan at 399 is preselected; the two plan
     * images swap both the highlight and the vippice and vipstyle pair. The pay button needs the
     * agreement box ticked, then posts /api/user/create with the token and plan type, and a reply
     * carrying an order number opens the payment dialog.
     */
    public void vip() {
        View view = View.inflate(activity, R.layout.vip_yg_layout, null);

        vipDialog = new Dialog(activity, R.style.CenterDialogStyle);
        iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        iv_28 = (ImageView) view.findViewById(R.id.iv_28);
        iv_1888 = (ImageView) view.findViewById(R.id.iv_1888);
        bt_ljcz = (Button) view.findViewById(R.id.bt_ljcz);
        checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        TextView tv_xczs = (TextView) view.findViewById(R.id.tv_xczs);
        TextView tv_xy = (TextView) view.findViewById(R.id.tv_xy);

        // This default matches the state an iv_28 tap sets, so paying without touching either plan
        // buys the monthly one.
        iv_28.setBackgroundResource(R.drawable.check_399);
        iv_1888.setBackgroundResource(R.drawable.null_1888);
        vippice = "399";
        vipstyle = "ONE_MONTHS";

        vipDialog.setContentView(view);
        vipDialog.show();

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vipDialog.dismiss();
            }
        });
        tv_xczs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vipDialog.dismiss();
            }
        });
        iv_28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_28.setBackgroundResource(R.drawable.check_399);
                iv_1888.setBackgroundResource(R.drawable.null_1888);
                vippice = "399";
                vipstyle = "ONE_MONTHS";
            }
        });
        iv_1888.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_28.setBackgroundResource(R.drawable.null_399);
                iv_1888.setBackgroundResource(R.drawable.check_1888);
                vippice = "1888";
                vipstyle = "ONE_YEAR";
            }
        });
        // Opens the agreement text that the checkbox refers to.
        tv_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, JDXYActivity.class);
                startActivity(intent);
            }
        });

        bt_ljcz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NettyLog.e("立即充值被点击了-----1----------" + vipstyle);
                //充值vip
                if (checkBox.isChecked()) {
                    OkHttpUtils.post()//
                            .url(MyApplication.net + "/api/user/create")
                            .addHeader("x-token", token)
                            .addParams("type", vipstyle)
                            .build()//
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Gson gson = new Gson();
                                    // getData() is called without a null check, so the reply must
                                    // contain a data object.
                                    creatVipBean = gson.fromJson(response, CreatVipBean.class);

                                    // morderNo is set before setPayDialog runs, because the
                                    // payment click reads it.
                                    if (creatVipBean.getData().getOrderNo() != null) {
                                        morderNo = creatVipBean.getData().getOrderNo();
                                        NettyLog.e("wwwwwwwwwww---weixinpay  ::morderNo1" + morderNo);
                                        setPayDialog();
                                    }
                                    NettyLog.e("FXGZFragment----/api/user/create---response---" + response);
                                }


                            });
                    // The dialog closes as soon as the request is queued; the payment dialog
                    // appears later from the response callback.
                    vipDialog.dismiss();
                } else {
                    Toast.makeText(activity, "请您选择VIP类型和接单协议", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows a payment dialog whose label is fixed and whose amount is vippice. Choice 0 calls
     * Alipay and 1 calls WeChat Pay, each with the token, morderNo and the type "USERVIP"; -1 only
     * logs.
     */
    private void setPayDialog() {
        PayDialog payDialog = new PayDialog(activity) {
            @Override
            protected String setPayName() {
                return "充值金额：";
            }

            @Override
            protected String setPayPrice() {
                return vippice;
            }
        };
        payDialog.setOnPayClickListener(new PayDialog.OnPayClickListener() {
            @Override
            public void ClickListener(int type) {
                PayUtils mInstance = PayUtils.getInstance(getActivity());
                // Token and order number are read when the method is picked, so they reflect the
                // latest onResume and create reply.
                String mToken = token;
                String vipType = "USERVIP";
                switch (type) {
                    case -1:
                        NettyLog.e("wwwwwwwwwww---defaultPay");
                        break;
                    case 0:
                        mInstance.getAliPay(mToken, morderNo, vipType);
                        NettyLog.e("wwwwwwwwwww---aliPay");
                        break;
                    case 1:
                        mInstance.getWeiChatPay(mToken, morderNo, vipType);
                        NettyLog.e("wwwwwwwwwww---weixinpay  ::morderNo1" + morderNo);
                        break;
                    default:
                        break;
                }
            }
        });
        payDialog.getDialog().show();
    }

    /**
     * Loads each banner entry with Glide; the path must be a String, which is what list_path
     * holds.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load((String) path).into(imageView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // handler is cleared when the fragment is destroyed.
        handler = null;
    }
}

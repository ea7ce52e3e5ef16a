/*
 * Shows one order's details fetched from the server by its id, lets the user cancel the order, and
 * runs a ten-minute countdown next to a randomly filled list of crew leaders. innt binds the
 * views, starts the detail request, shows a notice dialog when the intent's code is "1", fills the
 * list and starts the countdown. Both network calls share one callback class that routes by
 * request id: 200 parses the order and fills the views through intent(), and 100 handles
 * cancellation. A Timer thread ticks once a second and passes each tick to a Handler, which
 * changes minute and second and redraws the label.
 */
package com.tordanix.gongzuo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.gongzuo.adapter.ListViewAdapter;
import com.tordanix.gongzuo.entries.FJBZ;
import com.tordanix.gongzuo.untils.Constant;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WWCDDXQActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout l_back;
    private ImageView iv_tx;
    private TextView tv_name;
    private TextView tv_zj;
    private TextView tv_bgtime;
    private TextView tv_dizhi;
    private TextView tv_ddxq;
    private ImageView iv_chuizi;
    private TextView tv_beizhu;
    private TextView tv_djs;
    private Button bt_qxdd;
    /**
     * Login data is read from the "dlcg" preferences; missing keys fall back to empty strings, so
     * the token header and nickname may be blank.
     */
    private SharedPreferences preferences;
    private String token;
    private String avatarUrl;
    private String nickname;
    /**
     * Both extras come from the launching intent; code is compared with "1" in innt without a null
     * check, so callers must always supply it.
     */
    private String code;
    private ListView lv_banzhu;
    private List<FJBZ> fjbzs;
    private ListViewAdapter adapter;
    private List<String> photo;
    private List<String> name;
    private String ddID;
    /**
     * Order fields filled as strings by getResult1 and read by intent(); they stay null until the
     * detail response arrives.
     */
    private String gongzuo;
    private String jiage;
    private String peonum;
    private String days;
    private String chefei;
    private String beizhu;
    private String dizhi;
    private String bgtime;
    private String zj;
    private String payTime;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_wwcddxq);
        preferences = getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        token = preferences.getString("token", "");
        avatarUrl = preferences.getString("avatarUrl", "");
        nickname = preferences.getString("nickname", "");
        code = getIntent().getStringExtra("code");
        ddID = getIntent().getStringExtra("id");
        fjbzs = new ArrayList<>();
        Toast toast = Toast.makeText(this, "正在寻找工人。。。", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        // inntView must run first because it finds every view and creates the photo and name lists
        // that fjbz fills; daojishi also writes to tv_djs.
        inntView();
        // The request is asynchronous, so the order views are filled later in getResult1, after
        // the dialog, list and countdown are already set up.
        huqquddxq();
        if (code.equals("1")) {
            tsdialog();
        }
        fjbz();
        daojishi();

    }

    /**
     * Visibility of the cancel button follows the shared Constant.cancleCode: 0 hides it, 1 shows
     * it, and any other value keeps the layout's own setting.
     */
    private void setOrder() {
        if (Constant.cancleCode == 0) {
            bt_qxdd.setVisibility(View.GONE);
        } else if (Constant.cancleCode == 1) {
            bt_qxdd.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Tagged with id 200 so MyStringCallBack passes the reply to getResult1; the token goes in the
     * x-token header and the order id as a query parameter.
     */
    private void huqquddxq() {
        OkHttpUtils.get().url(MyApplication.net + "/api/order/get")
                .addHeader("x-token", token)
                .addParams("id", ddID)
                .id(200)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * Countdown state, starting at 9:59; only the handler changes it while the timer runs.
     */
    private int minute = 9;
    private int second = 59;
    private Timer timer;
    private TimerTask timerTask;

    private void daojishi() {
        // Shows "09:59" at once; because the task is scheduled with zero delay, the first tick
        // follows right away and the label moves to 09:58.
        tv_djs.setText("0" + minute +
                ":" + second);
        // TimerTask.run executes on the Timer's own thread, so it only posts a message and leaves
        // all view updates to the handler.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                //发送消息
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Built with the no-argument constructor on the activity's thread, so handleMessage runs on
     * the main thread where views may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            System.out.println("handle!");
            // At 00:00 the timer is cancelled and cleared so no further ticks arrive; from 09:59
            // that takes 599 ticks, about ten minutes.
            if (minute == 0) {
                if (second == 0) {
                    tv_djs.setText("00:00");
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (timerTask != null) {
                        timerTask = null;
                    }
                } else {
                    second--;
                    if (second >= 10) {
                        tv_djs.setText("0" + minute + ":" + second);
                    } else {
                        tv_djs.setText("0" + minute + ":0" + second);
                    }
                }
            } else {
                // When seconds reach zero the minute rolls over, e.g. 01:00 becomes 00:59 with
                // minute 0 and second 59.
                if (second == 0) {
                    second = 59;
                    minute--;
                    if (minute >= 10) {
                        tv_djs.setText(minute + ":" + second);
                    } else {
                        tv_djs.setText("0" + minute + ":" + second);
                    }
                } else {
                    second--;
                    // Values below 10 get a leading zero, so minute 3 and second 7 display as
                    // "03:07".
                    if (second >= 10) {
                        if (minute >= 10) {
                            tv_djs.setText(minute + ":" + second);
                        } else {
                            tv_djs.setText("0" + minute + ":" + second);
                        }
                    } else {
                        if (minute >= 10) {
                            tv_djs.setText(minute + ":0" + second);
                        } else {
                            tv_djs.setText("0" + minute + ":0" + second);
                        }
                    }
                }
            }
        }
    };

    /**
     * Custom dialog with the CenterDialogStyle theme; the tv_iknow label closes it.
     */
    private void tsdialog() {
        View view = View.inflate(this, R.layout.tsdialog, null);
        final Dialog dia = new Dialog(this, R.style.CenterDialogStyle);
        TextView tv_iknow = (TextView) view.findViewById(R.id.tv_iknow);
        TextView tv_ts = (TextView) view.findViewById(R.id.tv_ts);
        tv_ts.setText("浙江省发单百分之百接单，其他省份等待开放。");
        dia.setContentView(view);
        dia.getWindow().setGravity(Gravity.CENTER);
        dia.show();
        tv_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
            }
        });
    }

    /**
     * Fills a list of seven crew-leader rows chosen at random from 20 preset avatars and 20 preset
     * names.
     */
    private void fjbz() {
        photo.add("http://assets.example/help/avatar/1as14jc2z4c8ktw009hyuh3ph5gv94f0.jpg");
        photo.add("http://assets.example/help/avatar/1hjzbndj4ak3ftiw4tuse425yrhafv87.jpg");
        photo.add("http://assets.example/help/avatar/1kjvwbzcbh3n4irz1qx5igm73ozg0zi4.jpg");
        photo.add("http://assets.example/help/avatar/1klngysvgo1doib5putajd5hpvwdeijo.jpg");
        photo.add("http://assets.example/help/avatar/2s4zax3t0p1hehmhujc7wtv4e5xic7fa.jpg");
        photo.add("http://assets.example/help/avatar/369a3iq1j6r4v6716cgtkr1r0hnvhk1v.jpg");
        photo.add("http://assets.example/help/avatar/41i81srszo1rkburqhf3aw2y17syzaz1.jpg");
        photo.add("http://assets.example/help/avatar/45x0g6skk5bnfbediomc9y1ldm3bp5pu.jpg");
        photo.add("http://assets.example/help/avatar/4ci25wrlwtcdxdlt4szf0ntj8ccllxgk.jpg");
        photo.add("http://assets.example/help/avatar/5oucyyj38a5qiw0yoklur8c934y72q92.jpg");
        photo.add("http://assets.example/help/avatar/5r6jxzyb2lgnshzo759si0p31hzd4a3v.jpg");
        photo.add("http://assets.example/help/avatar/65y0mdvmbwtkb4gvmp9qen03i1p27s70.jpg");
        photo.add("http://assets.example/help/avatar/6llpntv4drb82wbutk9u3c4tld5r8thg.jpg");
        photo.add("http://assets.example/help/avatar/6nbvgzzwoc6y74gs1lrya1ypfxxjki05.jpg");
        photo.add("http://assets.example/help/avatar/6rwyv6ncm46zdbw8duuxr3y41s92cw83.jpg");
        photo.add("http://assets.example/help/avatar/8v1dcwxwswsikz9lc85u03xlxq57e0nr.jpg");
        photo.add("http://assets.example/help/avatar/9o309y06qcospcir9w67ta2wbegzwvpm.jpg");
        photo.add("http://assets.example/help/avatar/cle36gjdngnekgzd777g05oovdwipmi6.jpg");
        photo.add("http://assets.example/help/avatar/default.png");
        photo.add("http://assets.example/help/avatar/fbwtdh7bg81shoksvtvi61vmxo23eiwq.jpg");

        name.add("李带班");
        name.add("张带班");
        name.add("王带班");
        name.add("郑带班");
        name.add("孙带班");
        name.add("李带班");
        name.add("赵带班");
        name.add("朱带班");
        name.add("徐带班");
        name.add("雷带班");
        name.add("吴带班");
        name.add("孙带班");
        name.add("李带班");
        name.add("郑带班");
        name.add("周带班");
        name.add("郑带班");
        name.add("陈带班");
        name.add("李带班");
        name.add("吕带班");
        name.add("段带班");

        Random random = new Random();
        // nextInt(20) yields 0 to 19, matching the 20 entries in each list; photo and name are
        // drawn independently, so rows may repeat and a photo is not tied to a name.
        for (int i = 0; i < 7; i++) {
            int p1 = random.nextInt(20);
            String p = photo.get(p1);
            int n1 = random.nextInt(20);
            String n = name.get(n1);
            FJBZ fjbz = new FJBZ(p, n);
            fjbzs.add(fjbz);
        }
        // The adapter is created after the seven rows are added and receives the fjbzs list
        // itself.
        adapter = new ListViewAdapter(fjbzs, this);
        lv_banzhu.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Only the back area and the cancel button are registered in inntView; the back area
        // simply closes the screen.
        switch (view.getId()) {
            case R.id.l_back:
                finish();
                break;
            case R.id.bt_qxdd:
                dialog();
                break;
        }
    }

    /**
     * Asks for confirmation; the positive button sends the cancel request through Requst.
     */
    private void dialog() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("确定取消该订单？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Requst();
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        normalDialog.create().dismiss();
                    }
                });
        normalDialog.create().show();
    }

    private void intent() {
        // Prepends "http:" to the stored avatar value and loads it at 34 by 34 pixels, showing the
        // grey placeholder while loading or if loading fails.
        Picasso.with(this).load("http:" + avatarUrl).resize(34, 34).placeholder(R.drawable.tx_bghuise).error(R.drawable.tx_bghuise).into(iv_tx);
        tv_name.setText(nickname);
        tv_zj.setText("¥" + zj);
        // workStartTime is epoch milliseconds, formatted with the default locale as month-day and
        // hour:minute.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        long time1 = Long.valueOf(bgtime);
        String t1 = sdf.format(new Date(time1));
        tv_bgtime.setText(t1);
        tv_dizhi.setText(dizhi);

        // Number of vehicles comes from headcount: under 4 gives 0, 4 to 7 gives 1, more gives
        // ceil(num / 7), e.g. 15 workers give ceil(2.14) = 3 and 8 workers give 2.
        String cNum;
        int num = Integer.valueOf(peonum);
        if (num < 4) {
            cNum = "0";
        } else if (num >= 4 && num <= 7) {
            cNum = "1";
        } else {
            // The Double division avoids integer truncation; with int division 15 / 7 would give 2
            // before rounding up.
            int ye = (int) Math.ceil(Double.valueOf(num) / 7);
            cNum = ye + "";
        }
        // With no vehicle, the summary leaves out the vehicle count and fare; otherwise both are
        // appended.
        if (cNum.equals("0")) {
            String xq = gongzuo + peonum + "人，工作" + days + "天，工价" + jiage + "元/人/天。";
            tv_ddxq.setText(xq);
        } else {
            String xq = gongzuo + peonum + "人，工作" + days + "天，工价" + jiage + "元/人/天," + cNum + "辆车，车费" + chefei + "元。";
            tv_ddxq.setText(xq);
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        // payTime is also read as epoch milliseconds and shown as month and day after the remark
        // text.
        long time3 = Long.valueOf(payTime);
        String t3 = sdf1.format(new Date(time3));
        tv_beizhu.setText(beizhu + t3 + "支付。");
    }

    /**
     * Tagged with id 100 so the shared callback sends the reply to getResult; it posts the order
     * id with the same x-token header.
     */
    private void Requst() {
        OkHttpUtils.post().url(MyApplication.net + "/api/order/cancel")
                .addHeader("x-token", token)
                .addParams("id", ddID)
                .id(100)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * Expects a body whose "data" field holds the order as a JSON string or object; getString
     * returns the nested object as text, which is parsed again.
     */
    private void getResult1(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String data = jsonObject.getString("data");
            JSONObject mJsonObject = new JSONObject(data);
            String type = mJsonObject.getString("type");
            // Maps type codes "1" to "8" to trade labels; any other code leaves gongzuo unchanged,
            // null the first time.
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
            jiage = mJsonObject.getString("unitPrice");
            peonum = mJsonObject.getString("number");
            days = mJsonObject.getString("days");
            chefei = mJsonObject.getString("fare");
            beizhu = mJsonObject.getString("remark");
            dizhi = mJsonObject.getString("address");
            // Read as a long and turned back into a string so intent() can parse it as
            // milliseconds.
            bgtime = mJsonObject.getLong("workStartTime") + "";
            zj = mJsonObject.getString("totalAmount");
            payTime = mJsonObject.getString("payTime");
            // Views are filled only after every field has been read; a missing key throws
            // JSONException and skips this call, leaving the views empty.
            intent();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the cancel reply: the server's message is shown either way, and the screen closes
     * only when success reads "true".
     */
    private void getResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String success = jsonObject.getString("success");
            String message = jsonObject.getString("message");
            if (success.equals("true")) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses BaseActivity's find for each view; the activity itself handles clicks through onClick.
     */
    private void inntView() {
        l_back = (LinearLayout) find(R.id.l_back);
        iv_tx = (ImageView) find(R.id.iv_tx);
        tv_name = (TextView) find(R.id.tv_name);
        tv_zj = (TextView) find(R.id.tv_zj);
        tv_bgtime = (TextView) find(R.id.tv_bgtime);
        tv_dizhi = (TextView) find(R.id.tv_dizhi);
        tv_ddxq = (TextView) find(R.id.tv_ddxq);
        iv_chuizi = (ImageView) find(R.id.iv_chuizi);
        tv_beizhu = (TextView) find(R.id.tv_beizhu);
        tv_djs = (TextView) find(R.id.tv_djs);
        bt_qxdd = (Button) find(R.id.bt_qxdd);
        lv_banzhu = (ListView) find(R.id.lv_banzhu);

        bt_qxdd.setOnClickListener(this);
        l_back.setOnClickListener(this);

        // The lists are created here rather than at declaration, so fjbz depends on this method
        // running before it.
        photo = new ArrayList<>();
        name = new ArrayList<>();

        // Runs after bt_qxdd is bound, since setOrder changes its visibility.
        setOrder();
    }


    /**
     * Shared by both requests; any network failure shows the same retry toast, whichever call it
     * was.
     */
    public class MyStringCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            Toast.makeText(WWCDDXQActivity.this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onResponse(String response, int id) {
            // Routes by the id set on each request: 100 for cancellation, 200 for the order
            // details; other ids are ignored.
            if (id == 100) {
                getResult(response);
            } else if (id == 200) {
                getResult1(response);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the Timer thread so it no longer posts ticks to the handler once the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
        // Sets both counters to -1 before the superclass teardown.
        minute = -1;
        second = -1;
        super.onDestroy();
    }
}

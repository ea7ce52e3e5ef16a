/*
 * Builds a labour order from values passed in by the caller and from the user's choices on one
 * screen, posts it to the server, and handles the membership purchase and payment that can follow.
 * innt reads the saved login values, binds the views, reads the intent extras, then shezhi prices
 * the order from those extras. Every click goes to onClick, which first hands the id to xuanze for
 * the requirement tags. Confirming the order posts request 100, and MyStringCallBack sends each
 * reply to a handler chosen by its request id (100, 200, 300 or 400). A reply with code "100"
 * opens the membership dialog (request 200), then the payment sheet, whose pay button starts
 * Alipay (400) or WeChat (300). The payment-time dialog reads begintime1, which only the
 * start-time dialog sets, so onClick lets it open only after a start time has been picked.
 */
package com.tordanix.gongzuo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.alipay.PayResult;
import com.tordanix.app.MyApplication;
import com.tordanix.gongzuo.untils.Constant;
import com.tordanix.gongzuo.untils.NettyLog;
import com.tordanix.gongzuo.view.MyDialog;
import com.tordanix.gongzuo.view.MyDialog1;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Activity is the click listener for both the main form and the payment sheet, so every
 * handler reads and writes the shared fields below rather than passing values between methods.
 */
public class FBYGActivity extends BaseActivity implements OnClickListener{
    private LinearLayout Lin_back,l_qrdd,l_mtime,l_zfb,l_wx;
    private ImageView iv_byng,iv_fywz,iv_dianxian,iv_byxg,iv_dianzuan,iv_diaoxian,iv_ddbs,iv_stj,iv_wx,iv_wxc,iv_zfb,iv_zfbc,iv_1,iv_2699,iv_delete;
    private TextView tv_sure,tv_cancel,tv_begintime,tv_mtime,tv_jiage,tv_title,tv_xiangqing,tv_money,tv_xczs;
    private EditText et_ddbz,et_name,et_phone;
    /**
     * Each tag flag is 1 while its tag is off and 2 while it is on. xuanze flips the flag and the
     * matching label string together.
     */
    private int byngFlag=1,fywzFlag=1,dianxianFlag=1,byxgFlag=1,dianzuanFlag=1,diaoxianFlag=1,ddbsFlag=1,stjFlag=1;
    /**
     * Payment channel picked in the payment sheet: 0 means none, 1 means Alipay, 2 means WeChat.
     * zhifu sends Alipay only for 1 and takes the WeChat path for any other value.
     */
    private int who=0;
    /**
     * totalPrice is computed once in shezhi and is only displayed. job is sent as the order type.
     * write holds a colour value already resolved from resources, used for the pay button text.
     */
    private int totalPrice,job,write;
    private Button bt_zhifu,bt_ljcz;
    /**
     * Values read from the intent are decimal text, and shezhi parses them with Integer.valueOf.
     * allchefei is the total fare over all days and is sent as "fare".
     */
    private String peonum,allchefei,natian,hours,days,chefei,gongzuo,jiage,phone,token,name,beizhu,beizhu1;
    /**
     * begintime1 holds epoch milliseconds as text. begintime is the same instant formatted as
     * yyyy-MM-dd HH:mm:ss for the server.
     */
    private String cNum,begintime,begintime1;//开始时间与时间戳 开始时间加上用工时间就是支付时间
    /**
     * mtime is the computed payment deadline that gets sent. mtime1 is only the label the user
     * picked. date1 is the chosen day as yyyy-MM-dd.
     */
    private String payTime,mtime,mtime1,date1; //付款时间与时间戳
    /**
     * These stay null until their tag is first tapped. requst skips null entries, so a tag that
     * was never tapped adds nothing to the remark.
     */
    private String byng,fywz,dianxian,byxg,dianzuan,diaoxian,ddbs,stj;
    private SharedPreferences preferences;
    private Dialog dialog;//付款
    private Dialog fkfsdialog;//付款时间
    private Dialog vipdialog;//会员
    private MyDialog1 myDialog;//等待
    private Dialog ygtimedialog;
    private String longitude,latitude,address;
    /**
     * Set by the payment-time picker to 0, 7 or 15. It is added to the working days when the
     * deadline is computed.
     */
    private int dayOffset;//延后天数
    private String avatarUrl;
    /**
     * vipddbh is the order number returned by the membership request and later sent to the pay
     * endpoint. vippice is the price shown on the payment sheet. vipstyle is the membership type
     * posted to the server.
     */
    private String vipddbh,vippice,vipstyle;
    //预约时间的时，分
    private String hour,minute;

    @Override
    protected void innt() {
        // Entry point called by the base class. It sets up the window, loads the saved login data,
        // and fills the form.
        NettyLog.e("FBYGActivity执行了--------");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//键盘弹出时平移界面
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//禁止横屏
        setContentView(R.layout.activity_xzyg);
        // Keys missing from the "dlcg" preferences come back as empty strings. So the request
        // token and the prefilled name and phone may be empty.
        preferences=getSharedPreferences("dlcg", MODE_PRIVATE);
        token=preferences.getString("token","");
        phone=preferences.getString("phone","");
        name=preferences.getString("nickname","");
        avatarUrl=preferences.getString("avatarUrl","");
        // The order of these calls matters. inntView must bind the views and create myDialog
        // before shezhi writes to them, and intent must load the extras that shezhi parses.
        inntView();
        intent();
        shezhi();
        // myDialog is created in inntView, so this line can only run after inntView.
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
    }


    //默认填充值与设置信息
    private void shezhi() {
        //填充默认值
        iv_byng.setBackgroundResource(R.drawable.byng_w);
        iv_fywz.setBackgroundResource(R.drawable.fywz_w);
        iv_dianxian.setBackgroundResource(R.drawable.dx_w);
        iv_byxg.setBackgroundResource(R.drawable.byxg_w);
        iv_dianzuan.setBackgroundResource(R.drawable.dz_w);
        iv_diaoxian.setBackgroundResource(R.drawable.diaoxian_w);
        iv_ddbs.setBackgroundResource(R.drawable.ddbs_w);
        iv_stj.setBackgroundResource(R.drawable.stj_w);
        //设置信息
        int j=Integer.valueOf(jiage);//价格
        int p=Integer.valueOf(peonum);//人数
        int d=Integer.valueOf(days);//天数
        int c=Integer.valueOf(chefei);//车费
        int n=Integer.valueOf(cNum);//车辆数

        // Without vehicles the price is unit price × people × days. For example, 200 × 3 × 2 gives
        // 1200, and the fare is recorded as "0".
        if(n==0){
            totalPrice=j*p*d;
            String ddxq=gongzuo+peonum+"人，工作"+days+"天， 每人每天"+jiage+"元。";
            tv_xiangqing.setText(ddxq);
            allchefei="0";
        }else{
            // With vehicles, each day costs the fare for all vehicles plus the wages. For example,
            // c=50, n=2, j=200, p=3, d=2 gives (100+600)×2 = 1400, and allchefei = 2×50×2 = 200.
            totalPrice=(c*n+j*p)*d;
            String ddxq=gongzuo+peonum+"人，工作"+days+"天， 每人每天"+jiage+"元，"+cNum+"辆车，每辆车"+chefei+"元。";
            tv_xiangqing.setText(ddxq);
            allchefei=n*c*d+"";
        }
        String pice="合计：" + Integer.toString(totalPrice) + "元";
        tv_jiage.setText(pice);//价格
        et_phone.setText(phone);
        et_name.setText(name);
    }

    //接受intent
    private void intent() {
        gongzuo=getIntent().getStringExtra("gongzuo");
        job=getIntent().getIntExtra("job",0);
        cNum=getIntent().getStringExtra("cNum");
        peonum=getIntent().getStringExtra("peonum");
        hours=getIntent().getStringExtra("hours");
        days=getIntent().getStringExtra("days");
        chefei=getIntent().getStringExtra("chefei");
        jiage=getIntent().getStringExtra("jiage");
        longitude=getIntent().getStringExtra("longitude");
        latitude=getIntent().getStringExtra("latitude");
        address=getIntent().getStringExtra("address");
    }

    /**
     * Every click first goes through xuanze. Ids that are not tag views fall through its default
     * case, so the switch below handles only the remaining ids.
     */
    @Override
    public void onClick(View v) {
        xuanze(v.getId());
        switch (v.getId()) {
            case R.id.Lin_back:
                finish();
                break;
            case R.id.tv_begintime:
                ygtime();//选择开始时间,时间弹出框
                break;
            case R.id.l_mtime:
                NettyLog.e("付款时间点击了---------");
                // tv_begintime only gets text in the start-time confirm handler, which also sets
                // begintime1. This check therefore ensures begintime1 exists before the
                // payment-time confirm parses it.
                if(tv_begintime.getText().toString().equals("")){
                    Toast.makeText(FBYGActivity.this,"请先选择用工时间", Toast.LENGTH_LONG).show();
                }else{
                    fkfsdialog();//付款时间
                }
                break;
            case R.id.l_qrdd:
                NettyLog.e("确认订单点击了----------");
                // The latest form values are read into the fields that requst sends. The checks
                // below run in order, and only the first failing one shows a toast.
                beizhu=et_ddbz.getText().toString();
                name=et_name.getText().toString();
                phone=et_phone.getText().toString();
                String ygt=tv_begintime.getText().toString();
                String mt=tv_mtime.getText().toString();
                if(name.equals("")){
                    Toast.makeText(FBYGActivity.this,"请输入联系人！", Toast.LENGTH_LONG).show();
                }else if(phone.equals("")){
                    Toast.makeText(FBYGActivity.this,"请输入电话！", Toast.LENGTH_LONG).show();
                }else if(ygt.equals("")){
                    Toast.makeText(FBYGActivity.this,"请选择用工时间！", Toast.LENGTH_LONG).show();
                }else if(mt.equals("")){
                    Toast.makeText(FBYGActivity.this,"请选择付款时间！", Toast.LENGTH_LONG).show();
                }else if(isNetworkAvailable(FBYGActivity.this)){
                    // The waiting dialog stays up until getResult or onError dismisses it.
                    myDialog.show();
                    requst();
                }else{
                    Toast.makeText(FBYGActivity.this,"当前网络不可用！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.l_zfb:
                // clean greys out both channels and resets who, then the chosen channel is
                // highlighted. This way only one channel is ever marked.
                clean();
                who=1;
                iv_zfb.setBackgroundResource(R.drawable.zfb_green);
                iv_zfbc.setBackgroundResource(R.drawable.choose_green);
                bt_zhifu.setBackgroundResource(R.color.green);
                bt_zhifu.setTextColor(write);
                bt_zhifu.setEnabled(true);    //设置可点击
                break;
            case R.id.l_wx:
                clean();
                who=2;
                iv_wx.setBackgroundResource(R.drawable.wx_green);
                iv_wxc.setBackgroundResource(R.drawable.choose_green);
                bt_zhifu.setBackgroundResource(R.color.green);
                bt_zhifu.setTextColor(write);
                bt_zhifu.setEnabled(true);    //设置可点击
                break;
            // bt_zhifu exists only inside the payment sheet built by dialog(). It is enabled only
            // after a channel has been chosen.
            case R.id.bt_zhifu:
                zhifu();   //支付
                break;
            default:
                break;
        }
    }

    /**
     * Toggles a requirement tag. Each tap switches the drawable between its _w and _h variants,
     * flips the flag between 1 and 2, and sets the label to a text ending in a comma or to "".
     * Tapping the same tag twice leaves it off with an empty label.
     */
    private void xuanze(int id) {
        switch (id) {
            case R.id.iv_byng:
                if(byngFlag==1){
                    iv_byng.setBackgroundResource(R.drawable.byng_h);
                    byng="不要女工,";
                    byngFlag=2;
                }else{
                    iv_byng.setBackgroundResource(R.drawable.byng_w);
                    byng="";
                    byngFlag=1;
                }
                break;
            case R.id.iv_fywz:
                if(fywzFlag==1){
                    iv_fywz.setBackgroundResource(R.drawable.fywz_h);
                    fywz="风雨无阻,";
                    fywzFlag=2;
                }else{
                    iv_fywz.setBackgroundResource(R.drawable.fywz_w);
                    fywz="";
                    fywzFlag=1;
                }
                break;
            case R.id.iv_dianxian:
                if(dianxianFlag==1){
                    iv_dianxian.setBackgroundResource(R.drawable.dx_h);
                    dianxian="需要电线,";
                    dianxianFlag=2;
                }else{
                    iv_dianxian.setBackgroundResource(R.drawable.dx_w);
                    dianxian="";
                    dianxianFlag=1;
                }
                break;
            case R.id.iv_byxg:
                if(byxgFlag==1){
                    iv_byxg.setBackgroundResource(R.drawable.byxg_h);
                    byxg="不要小工,";
                    byxgFlag=2;
                }else{
                    iv_byxg.setBackgroundResource(R.drawable.byxg_w);
                    byxg="";
                    byxgFlag=1;
                }
                break;
            case R.id.iv_dianzuan:
                if(dianzuanFlag==1){
                    iv_dianzuan.setBackgroundResource(R.drawable.dz_h);
                    dianzuan="需要电钻,";
                    dianzuanFlag=2;
                }else{
                    iv_dianzuan.setBackgroundResource(R.drawable.dz_w);
                    dianzuan="";
                    dianzuanFlag=1;
                }
                break;
            case R.id.iv_diaoxian:
                if(diaoxianFlag==1){
                    iv_diaoxian.setBackgroundResource(R.drawable.diaoxian_h);
                    diaoxian="需要吊线,";
                    diaoxianFlag=2;
                }else{
                    iv_diaoxian.setBackgroundResource(R.drawable.diaoxian_w);
                    diaoxian="";
                    diaoxianFlag=1;
                }
                break;
            case R.id.iv_ddbs:
                if(ddbsFlag==1){
                    iv_ddbs.setBackgroundResource(R.drawable.ddbs_h);
                    ddbs="需要电动扳手,";
                    ddbsFlag=2;
                }else{
                    iv_ddbs.setBackgroundResource(R.drawable.ddbs_w);
                    ddbs="";
                    ddbsFlag=1;
                }
                break;
            case R.id.iv_stj:
                if(stjFlag==1){
                    iv_stj.setBackgroundResource(R.drawable.stj_h);
                    stj="需要手提锯,";
                    stjFlag=2;
                }else{
                    iv_stj.setBackgroundResource(R.drawable.stj_w);
                    stj="";
                    stjFlag=1;
                }
                break;
            default:
                break;
        }
    }


    //预约时间,日期
    private void ygtime() {
        // Each call inflates a new dialog and reassigns tv_title, tv_sure and tv_cancel. These
        // fields are shared with fkfsdialog, so they always point at the most recently opened
        // picker.
        View view = View.inflate(this, R.layout.pickdatetime_view, null);
        tv_title=(TextView)view.findViewById(R.id.tv_title);
        tv_sure=(TextView)view.findViewById(R.id.tv_sure);
        tv_cancel=(TextView)view.findViewById(R.id.tv_cancel);
        ygtimedialog=new MyDialog(this,view);
        tv_title.setText("选择用工时间：");
        final LoopView loopView = (LoopView)view.findViewById(R.id.loopview);
        final LoopView loopviewh = (LoopView)view.findViewById(R.id.loopviewh);
        final LoopView loopviewm = (LoopView)view.findViewById(R.id.loopviewm);

        // date holds six labels and the matching yyyy-MM-dd strings are kept in final locals. Each
        // step adds 24 hours of milliseconds to the previous day. The first three entries use
        // fixed words and the last three are MM月dd日 dates.
        final List<String> date = new ArrayList<>();
        final List<String> hours = new ArrayList<>();
        final List<String> min = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        final String today1 = df1.format(c.getTime());
        // These defaults match the wheel's starting position, so confirming without scrolling
        // selects today.
        natian="今天";
        date1=today1;
        c.setTime(new Date(c.getTime().getTime()+24*60*60*1000));
        final String tomorrow1 = df1.format(c.getTime());
        c.setTime(new Date(c.getTime().getTime()+24*60*60*1000));
        final String houtian1 = df1.format(c.getTime());
        c.setTime(new Date(c.getTime().getTime()+24*60*60*1000));
        String t = df.format(c.getTime());
        final String t1 = df1.format(c.getTime());
        c.setTime(new Date(c.getTime().getTime()+24*60*60*1000));
        String tt = df.format(c.getTime());
        final String tt1 = df1.format(c.getTime());
        c.setTime(new Date(c.getTime().getTime()+24*60*60*1000));
        String ttt = df.format(c.getTime());
        final String ttt1 = df1.format(c.getTime());
        date.add("今天");
        date.add("明天");
        date.add("后天");
        date.add(t);
        date.add(tt);
        date.add(ttt);
        loopView.setItems(date);
        loopView.setTextSize(18);
        loopView.setInitPosition(0);
        loopView.setNotLoop(); //不滚动
        loopView.setDividerColor(R.color.white);  //线颜色
        ygtimedialog.show();
        // Maps the wheel position to both the display word (natian) and the yyyy-MM-dd string
        // (date1) for the same day.
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                natian=date.get(index).toString();
                if(index==0){
                    date1=today1;
                }else if(index==1){
                    date1=tomorrow1;
                }else if(index==2){
                    date1=houtian1;
                }else if(index==3){
                    date1=t1;
                }else if(index==4){
                    date1=tt1;
                }else if(index==5){
                    date1=ttt1;
                }
            }
        });

        // The hour wheel lists 1 to 24, which is 24 entries. hour starts at "1" to match position
        // 0.
        for(int i=1;i<25;i++){
            hours.add(i+"");
        }
        loopviewh.setItems(hours);
        loopviewh.setInitPosition(0);
        loopviewh.setNotLoop(); //不滚动
        loopviewh.setTextSize(18);
        loopviewh.setDividerColor(R.color.white);  //线颜色
        hour="1";
        loopviewh.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                hour=hours.get(index);
            }
        });

        // The minute wheel has six entries: 00, 10, 20, 30, 40 and 50. minute starts at "00" to
        // match position 0.
        min.add("00");
        for(int i=10;i<60;i+=10){
            min.add(i+"");
        }
        loopviewm.setItems(min);
        loopviewm.setInitPosition(0);
        loopviewm.setNotLoop(); //不滚动
        loopviewm.setTextSize(18);
        loopviewm.setDividerColor(R.color.white);  //线颜色
        minute="00";
        loopviewm.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                minute=min.get(index);
            }
        });
        //确定选定开始时间
        tv_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen day, hour and minute are joined into one string. For example, date1
                // with hour "9" and minute "30" becomes "<date1>-9:30:00", which the
                // yyyy-MM-dd-HH:mm:ss pattern parses in the device's default time zone.
                String time1 = date1+"-"+hour+":"+minute+":00";
                String timeStamp = null;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
                try {
                    Date d = sdf.parse(time1);
                    long l = d.getTime();
                    timeStamp = String.valueOf(l);
                }catch (ParseException e){
                    e.printStackTrace();
                }
                // begintime1 keeps the epoch milliseconds, which the payment-time dialog uses.
                // begintime holds the same instant in the server's yyyy-MM-dd HH:mm:ss format.
                begintime1=timeStamp;
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long time3=Long.valueOf(begintime1);
                begintime = sdf1.format(new Date(time3));
                // The label shows the day word with the hour and minute, not the full date.
                tv_begintime.setText(natian+hour+"时"+minute+"分");
                ygtimedialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ygtimedialog.dismiss();
            }
        });
    }

        //确认订单请求
    private void requst() {
        NettyLog.e("发布订单请求-----------------");
        // Joins the active tag labels and then the free-text remark into one string, skipping
        // nulls. For example, two active tags and remark "x" give both labels, each with its
        // trailing comma, followed by x.
        StringBuilder sb = new StringBuilder();
        //把用工要求合起来
        for (Object s : Arrays.asList(byng, fywz, dianxian, byxg, dianzuan, diaoxian, ddbs, stj, beizhu)) {
            if (s != null) {
                sb.append(s);
            }
        }
        String itemList = sb.toString();
        PostFormBuilder builder=OkHttpUtils.post();
        // id(100) is how MyStringCallBack sends this reply to getResult. Both lastPayTime and
        // payTime carry the same computed deadline, mtime.
        builder.url(MyApplication.net+"/api/order/create").addHeader("x-token",token)
                .addParams("avatarUrl",avatarUrl) //头像
                .addParams("type",Integer.toString(job)) //工作种类:电工,小工等
                .addParams("number",peonum) //用工人数
                .addParams("days",days) //工作天数
                .addParams("unitPrice",jiage) //工作单价
                .addParams("fare",allchefei) //车费
                .addParams("whenLong",hours) //工作时间几小时
                .addParams("longitude",longitude) //经度
                .addParams("latitude",latitude) //纬度
                .addParams("address",address) //地址
                .addParams("remark",itemList) //用工要求
                .addParams("contacts",name) //联系人
                .addParams("contactsPhone",phone) //联系人电话
                .addParams("workStartTime",begintime)  //工期开始时间
                .addParams("lastPayTime",mtime)   //最晚支付时间
                .addParams("payTime",mtime)   //支付时间
                .id(100)
                .build()
                .execute(new MyStringCallBack());
    }

    /**
     * One callback type serves all four requests. onError is shared by all of them and always
     * dismisses the waiting dialog, while onResponse picks a handler by the request id.
     */
    public class MyStringCallBack extends StringCallback{
        @Override
        public void onError(Call call, Exception e, int id) {
            NettyLog.e("发布订单请求------失败-----------");
            myDialog.dismiss();
            Toast.makeText(FBYGActivity.this,"网络请求失败！", Toast.LENGTH_LONG).show();
        }
        @Override
        public void onResponse(String response, int id) {
            NettyLog.e("发布订单请求-------成功----------");
            if(id==100){
                getResult(response);  //确认订单页面的提交
            }else if(id==200){  //会员充值的提交
                getResult1(response);
            }else if(id==300){
                getResult2(response);  //待支付页面的微信支付
            }else if(id==400){
                getResult3(response);  //待支付页面的支付宝支付
            }
        }
    }

    //确认订单的返回结果，需开通会员时弹出会员框
    private void getResult(String response) {
        // Code "100" means membership is needed and opens the vip dialog. Code "200" means the
        // order was created: it opens the detail screen with the new id and closes this one. Any
        // other code just shows the server message. If parsing fails, the waiting dialog is still
        // dismissed.
        try {
            JSONObject jsonObject=new JSONObject(response);
            // The result is discarded. getString still throws JSONException when the key is
            // missing, which sends control to the catch block.
            jsonObject.getString("success");
            String message=jsonObject.getString("message");
            String code=jsonObject.getString("code");
            if(code.equals("100")){
                Toast.makeText(FBYGActivity.this,message,Toast.LENGTH_SHORT).show();
                myDialog.dismiss();
                vip();
            }else if(code.equals("200")){
                // A shared static is reset before moving to the order detail screen.
                Constant.cancleCode=0;
                String data=jsonObject.getString("data");
                JSONObject mJsonObject=new JSONObject(data);
                mJsonObject.getString("type");
                Intent intent=new Intent(FBYGActivity.this,WWCDDXQActivity.class);
                intent.putExtra("code","1");
                intent.putExtra("id",mJsonObject.getString("id"));
                startActivity(intent);
                finish();
                Toast.makeText(FBYGActivity.this,message, Toast.LENGTH_LONG).show();
                myDialog.dismiss();
            }else{
                Toast.makeText(FBYGActivity.this,message, Toast.LENGTH_LONG).show();
                myDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            myDialog.dismiss();
        }
    }

    //会员充值的返回结果
    private void getResult1(String response) {
        // On success, the membership order number is stored in vipddbh before the payment sheet
        // opens. zhifu later sends that number to the pay endpoint.
        try {
            JSONObject jsonObject=new JSONObject(response);
            String success=jsonObject.getString("success");
            String message=jsonObject.getString("message");
            if(success.equals("true")){
                String data=jsonObject.getString("data");
                JSONObject mJsonObject=new JSONObject(data);
                vipddbh=mJsonObject.getString("orderNo");
                dialog();
            }else{
                Toast.makeText(FBYGActivity.this,message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //调起微信支付----------------------2
    private void getResult2(String response) {
        // Copies the server's signed fields into a WeChat PayReq and sends it through the app-wide
        // API object. packageValue is fixed rather than taken from the reply.
        try {
            JSONObject jsonObject=new JSONObject(response);
            String message=jsonObject.getString("message");
            String success=jsonObject.getString("success");
            if(success.equals("true")){
                String data=jsonObject.getString("data");
                JSONObject json=new JSONObject(data);
                PayReq req = new PayReq();
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayId");
                req.packageValue = "Sign=WXPay";
                req.nonceStr = json.getString("nonceStr");
                req.timeStamp = json.getString("timestamp");
                req.sign =json.getString("sign");
                MyApplication.mWxApi.sendReq(req);  //调起微信支付
            }else{
                Toast.makeText(FBYGActivity.this,message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //支付宝支付---------------------------
    public static final int SDK_PAY_FLAG = 1;

    /**
     * The Handler is created during Activity construction on the main thread, so handleMessage
     * runs there. That lets it show toasts after the payment thread finishes.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2 in getResult3.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(FBYGActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // 判断resultStatus 为“8000”则代表支付结果确认中
                            Toast.makeText(FBYGActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(FBYGActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //调起支付宝支付
    private void getResult3(String response) {
        try {
            JSONObject jsonObject=new JSONObject(response);
            String message=jsonObject.getString("message");
            String success=jsonObject.getString("success");
            if(success.equals("true")){
                String data=jsonObject.getString("data");
                JSONObject  mJsinjson=new JSONObject(data);
                final String payInfo = mJsinjson.getString("result");
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(FBYGActivity.this);
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }else{
                Toast.makeText(FBYGActivity.this,message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Membership dialog. It starts on the monthly option (399, ONE_MONTHS), and the two price
     * images act as a pair where selecting one clears the other. The purchase button posts request
     * 200 with vipstyle and closes the dialog at once, and getResult1 handles the reply.
     */
    private void vip() {
        View view = View.inflate(this, R.layout.vip_layout, null);
        vipdialog = new Dialog(this,R.style.CenterDialogStyle);
        iv_delete=(ImageView)view.findViewById(R.id.iv_delete);
        iv_1=(ImageView)view.findViewById(R.id.iv_1);
        iv_2699=(ImageView)view.findViewById(R.id.iv_2699);
        bt_ljcz=(Button)view.findViewById(R.id.bt_ljcz);
        tv_xczs=(TextView)view.findViewById(R.id.tv_xczs);
        // The starting drawables and values describe the same default choice, so buying without
        // tapping an option requests the monthly membership.
        iv_1.setBackgroundResource(R.drawable.check_399);
        iv_2699.setBackgroundResource(R.drawable.null_2699);
        vipstyle="ONE_MONTHS";
        vippice="399";
        vipdialog.setContentView(view);
        vipdialog.getWindow().setGravity(Gravity.CENTER);
        tv_xczs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vipdialog.dismiss();
            }
        });
        iv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vipdialog.dismiss();
            }
        });
        iv_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vippice="399";
                vipstyle="ONE_MONTHS";
                iv_2699.setBackgroundResource(R.drawable.null_2699);
                iv_1.setBackgroundResource(R.drawable.check_399);
            }
        });
        iv_2699.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vippice="2699";
                vipstyle="ONE_YEAR";
                iv_1.setBackgroundResource(R.drawable.null_399);
                iv_2699.setBackgroundResource(R.drawable.check_2699);

            }
        });
        bt_ljcz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NettyLog.e("立即充值被点击了----------2-------------");
                OkHttpUtils.post().url(MyApplication.net+"/api/user/create")
                        .addHeader("x-token",token)
                        .addParams("type",vipstyle)
                        .id(200)
                        .build()
                        .execute(new MyStringCallBack());
                vipdialog.dismiss();
            }
        });
        vipdialog.show();
    }

    //付款时间弹出框
    private void fkfsdialog() {
        // Payment-time dialog. mtime1 and dayOffset are reset on every open, so confirming without
        // scrolling means payment as soon as the work period ends.
        View view1 = View.inflate(this, R.layout.packview_layout, null);
        tv_title =(TextView)view1.findViewById(R.id.tv_title);
        tv_sure = (TextView)view1.findViewById(R.id.tv_sure);
        tv_cancel = (TextView)view1.findViewById(R.id.tv_cancel);
        mtime1 ="工期结束立即支付";
        dayOffset=0;
        fkfsdialog=new MyDialog(this,view1);
        tv_title.setText("选择付款时间：");
        final LoopView loopView = (LoopView)view1.findViewById(R.id.loopview);
        loopView.setTextSize(18);
        final List<String> time = new ArrayList<>();
        time.add("工期结束立即支付");
        time.add("延后7天支付");
        time.add("延后15天支付");
        loopView.setItems(time);
        loopView.setNotLoop(); //不滚动
        loopView.setInitPosition(0);
        fkfsdialog.show();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mtime1 =time.get(index).toString();
                if(index==0){
                    dayOffset=0;
                }else if(index==1){
                    dayOffset=7;
                }else{
                    dayOffset=15;
                }
            }
        });

        //确定付款时间---------------
        tv_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // deadline = start + (working days + delay) whole days in milliseconds. For
                // example, days "3" with a 7-day delay adds 10×86,400,000 ms to begintime1.
                int d=Integer.valueOf(days);
                long  l = Long.parseLong(begintime1);
                // The 24L makes the multiplication use long arithmetic. For example, 25 days is
                // 2,160,000,000 ms, which is larger than Integer.MAX_VALUE.
                Long c=(dayOffset+d)*24L*3600*1000+l;
                String m=""+c;
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                long time3=Long.valueOf(m);
                mtime= sdf1.format(new Date(time3));
                // The label shows the chosen option text, while mtime holds the computed date that
                // gets sent.
                tv_mtime.setText(mtime1);
                fkfsdialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fkfsdialog.dismiss();
            }
        });
    }

    //支付
    private void zhifu() {
        // Both channels send vipddbh with tradeType USERVIP, so they pay for the membership order.
        // Alipay is request 400. WeChat is request 300 and is sent only after confirming the
        // WeChat client is installed.
        if(who==1){
            OkHttpUtils.post().url(MyApplication.net+"/api/pay/pay")
                    .addHeader("x-token",token)
                    .addParams("orderNo",vipddbh)
                    .addParams("tradeType","USERVIP")
                    .addParams("payChannel","ALIPAY")  //ALIPAY, WEIXIN
                    .id(400)
                    .build()
                    .execute(new MyStringCallBack());
        }else if (!MyApplication.mWxApi.isWXAppInstalled()) {
            Toast.makeText(getApplicationContext(), "您还未安装微信客户端!", Toast.LENGTH_SHORT).show();
        }else{
            OkHttpUtils.post().url(MyApplication.net+"/api/pay/pay")
                    .addHeader("x-token",token)
                    .addParams("orderNo",vipddbh)
                    .addParams("tradeType","USERVIP")
                    .addParams("payChannel","WEIXIN")  //ALIPAY, WEIXIN
                    .id(300)
                    .build()
                    .execute(new MyStringCallBack());
        }
    }

    //重置付款方式的选择
    private void clean() {
        // Returns the payment sheet to having no channel chosen, with the pay button greyed and
        // disabled.
        who=0;
        iv_zfb.setBackgroundResource(R.drawable.zfb_huise);
        iv_zfbc.setBackgroundResource(R.drawable.choose_hui);
        iv_wx.setBackgroundResource(R.drawable.wx_huise);
        iv_wxc.setBackgroundResource(R.drawable.choose_hui);
        bt_zhifu.setBackgroundResource(R.color.dengl_huise);
        bt_zhifu.setEnabled(false);    //设置不可点击
    }
    /**
     * Builds the bottom payment sheet and binds its views to the fields onClick uses. It shows the
     * membership price, and the pay button stays disabled until l_zfb or l_wx is tapped.
     */
    private void dialog() {
        View view = View.inflate(this, R.layout.shouxuzhifu_dialog, null);
        dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        l_zfb = (LinearLayout) view.findViewById(R.id.l_zfb);
        tv_money=(TextView) view.findViewById(R.id.tv_money);
        l_wx = (LinearLayout) view.findViewById(R.id.l_wx);  //微信
        iv_zfb=(ImageView) view.findViewById(R.id.iv_zfb);  //支付宝
        iv_zfbc=(ImageView) view.findViewById(R.id.iv_zfbc);  //支付宝点击
        iv_wx=(ImageView) view.findViewById(R.id.iv_wx);  //微信
        iv_wxc=(ImageView) view.findViewById(R.id.iv_wxc);  //微信点击
        bt_zhifu=(Button)view.findViewById(R.id.bt_zhifu);
        l_zfb.setOnClickListener(this);
        l_wx.setOnClickListener(this);
        bt_zhifu.setOnClickListener(this);
        bt_zhifu.setEnabled(false);    //设置不可点击
        tv_money.setText(vippice);
        dialog.show();
        // After the sheet is shown, its window width is set to the display width so it fills the
        // screen horizontally.
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Binds the main form views. The eight tag images and the other clickable views all use this
     * Activity as their listener, which is how tag taps reach xuanze.
     */
    private void inntView() {
        // The colour is resolved once here and reused for the pay button text.
        write= ContextCompat.getColor(this,R.color.write);
        myDialog=new MyDialog1(this);
        tv_xiangqing=(TextView)find(R.id.tv_xiangqing);
        tv_mtime=(TextView)find(R.id.tv_mtime);
        et_ddbz=(EditText)find(R.id.et_ddbz);
        et_name=(EditText)find(R.id.et_name);
        et_phone=(EditText)find(R.id.et_phone);
        tv_begintime=(TextView)find(R.id.tv_begintime);
        iv_byng=(ImageView)find(R.id.iv_byng);
        iv_byng.setOnClickListener(this);
        iv_fywz=(ImageView)find(R.id.iv_fywz);
        iv_fywz.setOnClickListener(this);
        iv_dianxian=(ImageView)find(R.id.iv_dianxian);
        iv_dianxian.setOnClickListener(this);
        iv_byxg=(ImageView)find(R.id.iv_byxg);
        iv_byxg.setOnClickListener(this);
        iv_dianzuan=(ImageView)find(R.id.iv_dianzuan);
        iv_dianzuan.setOnClickListener(this);
        iv_diaoxian=(ImageView)find(R.id.iv_diaoxian);
        iv_diaoxian.setOnClickListener(this);
        iv_ddbs=(ImageView)find(R.id.iv_ddbs);
        iv_ddbs.setOnClickListener(this);
        iv_stj=(ImageView)find(R.id.iv_stj);
        iv_stj.setOnClickListener(this);
        l_qrdd=(LinearLayout)find(R.id.l_qrdd);
        tv_jiage=(TextView)find(R.id.tv_jiage);
        Lin_back =(LinearLayout)find(R.id.Lin_back);
        l_mtime=(LinearLayout)find(R.id.l_mtime);
        Lin_back.setOnClickListener(this);
        l_qrdd.setOnClickListener(this);
        l_mtime.setOnClickListener(this);
        tv_begintime.setOnClickListener(this);
    }

    /**
     * Only calls the superclass, so nothing on the form is refreshed when the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}

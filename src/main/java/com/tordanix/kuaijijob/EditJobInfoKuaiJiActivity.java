/*
 * Lets a driver view and edit a job profile. On creation it sends three independent GET requests:
 * the saved profile fills the bound views, the work-type response builds the option lists and
 * salary steps, and the driver-type response builds the profession list. Each row opens a wheel
 * dialog, a province-city picker or a child activity, and child results come back through
 * onActivityResult by request codes 100, 200 and 300. Every picked value is shown in its TextView
 * and written into one shared JobUpdataBaseInfoKuaiDriverJiBean. Commit posts that bean's
 * parameters plus the uid, then finishes with Constant.SUCCESS_CODE.
 */
package com.tordanix.kuaijijob;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import com.obritor.library.utils.SelectHelperUtils;
import com.obritor.library.view.SelectMoreTypeDialogNew;
import com.google.gson.Gson;
import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.Interface.HttpCallBackSuccess;
import com.tordanix.boss.activity.home.LawActivity;
import com.tordanix.boss.adapter.ShareChooseWorkTypeOneAdapter;
import com.tordanix.boss.adapter.ShareChooseWorkTypeTwoAdapter;
import com.tordanix.boss.bean.JobUpdataBaseInfoKuaiDriverJiBean;
import com.tordanix.boss.bean.JobWorkTypeBean;
import com.tordanix.boss.bean.KuaiJiDriverInfoBean;
import com.tordanix.boss.bean.KuaiJiDriverTypeBean;
import com.tordanix.databinding.ActivityEditJobInfoKuaijiBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.sharejob.JobWordEditActivity;
import com.tordanix.sharemodel.ShareEditNameActivity;
import com.tordanix.utils.Constant;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.view.pickView.AddressPickTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Acts as the click listener for every row and as the item listener for both work-type adapters,
 * so all selection state sits in this activity's fields and is shared across those callbacks.
 */
public class EditJobInfoKuaiJiActivity extends AppCompatActivity implements View.OnClickListener,
        ShareChooseWorkTypeOneAdapter.OnBigItemClick, ShareChooseWorkTypeTwoAdapter.OnSmallItemClick {
    private static final String TAG = "EditJobInfoActivity";
    /**
     * Holds whichever option list the last showDataSelect call chose; the dialog's click callback
     * reads it by wheel index, so it must still be the list that was shown.
     */
    private List<String> currentDataList;
    private ActivityEditJobInfoKuaijiBinding editJobInfoBinding;
    private ArrayList<String> beliefList;//信仰
    private List<String> egeList;
    private List<String> nationList;
    private ArrayList<String> workingYearList;
    private List<String> heightList;
    private ArrayList<String> moneyList;
    private ArrayList<String> typeList;
    /**
     * Set from the stored "id" preference in getUserInfo, -1 when none is stored, and sent as the
     * uid parameter on commit.
     */
    private int uid;
    private String currentTitle;
    /**
     * Driver type names kept index for index with driverTypeList, so a wheel position also picks
     * the matching id in showDataSelect case 8.
     */
    private ArrayList<String> driverType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editJobInfoBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_job_info_kuaiji);
        // The translucent status and navigation bar flags only exist from API 19, hence the
        // version guard.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        editJobInfoBinding.setHandlers(this);
        // Listeners are attached before initData starts any request, and the views already exist
        // because setContentView inflated the layout above.
        initView();
        initData();
    }

    /**
     * The context is cast to LawActivity so it can start this screen for result with request code
     * 200; passing any other kind of context throws ClassCastException.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, EditJobInfoKuaiJiActivity.class);
        ((LawActivity) context).startActivityForResult(intent, 200);
    }

    private void initView() {
        //点击事件
        editJobInfoBinding.llHeadPicture.setOnClickListener(this);
        editJobInfoBinding.llName.setOnClickListener(this);
        editJobInfoBinding.llAge.setOnClickListener(this);
        editJobInfoBinding.llNation.setOnClickListener(this);
        editJobInfoBinding.llHeight.setOnClickListener(this);
        editJobInfoBinding.llMoney.setOnClickListener(this);
        editJobInfoBinding.llProfession.setOnClickListener(this);
        editJobInfoBinding.llBelief.setOnClickListener(this);
        editJobInfoBinding.llWorkingYear.setOnClickListener(this);
        editJobInfoBinding.llPhoneNumber.setOnClickListener(this);
        editJobInfoBinding.llAddress.setOnClickListener(this);
        editJobInfoBinding.llNativePlace.setOnClickListener(this);
        editJobInfoBinding.llWorkExperience.setOnClickListener(this);
        // Back finishes without setting a result and without posting, so edits made on this screen
        // are dropped.
        editJobInfoBinding.llBack.setOnClickListener(view -> {
            finish();
        });
        editJobInfoBinding.tvCommit.setOnClickListener(this);
        //初始化性别选择 1是男 0是女
        editJobInfoBinding.sexRg.setOnCheckedChangeListener((radioGroup, i) -> {
            if (editJobInfoBinding.maleRb.isChecked()) {
                jobUpdataBaseInfoKuaiDriverJiBean.setGender("1");
            } else {
                jobUpdataBaseInfoKuaiDriverJiBean.setGender("0");
            }
        });
    }

    /**
     * The three requests run independently and may finish in any order; a row whose list has not
     * arrived yet shows the network toast when clicked.
     */
    private void initData() {
        getUserInfo();
        getWorkTypeData();
        getDriverType();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_head_picture:
                // Passes back_imag, which is empty until getUserInfo finds a stored photo; the
                // result returns with request code 300.
                JobPhotoKuaiJiActivity.startActivityForResult(this, back_imag, 300, 1);//表示驾驶员的图片
                break;
            case R.id.ll_belief:
                //信仰的选择
                showDataSelect(6);
                break;
            case R.id.ll_native_place:
                //籍贯的选择
                chooseAddressPopup(1);
                break;
            case R.id.ll_address:
                //居住地的选择
                chooseAddressPopup(2);
                break;
            case R.id.ll_name:
                //名字的修改
                ShareEditNameActivity.startActivityForResult(this, editJobInfoBinding.tvName.getText().toString(), 100);
                break;
            case R.id.ll_money:
                //薪资待遇的选择
                if (hasData) {
                    showDataSelect(4);
                } else {
                    Tostutils.showLong(this, "无法获取数据，请检查网络连接是否正常");
                }
                break;
            case R.id.ll_phone_number:
                //联系电话的修改
                JobWordEditActivity.startActivity(this, JobWordEditActivity.EditWordEnum.PHONE_NUMBER, 1, 200, editJobInfoBinding.tvPhoneNumber.getText().toString());
                break;
            case R.id.ll_age:
                //年龄的选择
                showDataSelect(1);
                break;
            case R.id.ll_nation:
                //民族的选择
                showDataSelect(2);
                break;
            case R.id.ll_height:
                //身高的选择
                showDataSelect(3);
                break;
            case R.id.ll_working_year:
                //工龄的选择
                showDataSelect(7);
                break;
            case R.id.ll_work_experience:
                //职业经历
                WorkExperienceListKuaiJiActivity.startActivity(this);
                break;
            case R.id.tv_commit:
                commitInfo();
                break;
            case R.id.ll_profession:
                // driverTypeList stays null until getDriverType succeeds; before then this click
                // does nothing at all, not even a toast.
                if (driverTypeList != null) {
                    showDataSelect(8);
                }
                break;
        }
    }

    /**
     * Example: picking "25岁" stores "25" here.
     */
    private String age;//等于待提交的年龄数据：不包含岁（周岁）

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 counts as a saved edit; any other code, including a cancel (0),
        // leaves the views and the bean unchanged.
        if (resultCode == 1) {
            if (requestCode == 100) {//修改名称的
                String name = data.getStringExtra("name");
                editJobInfoBinding.tvName.setText(name);
                jobUpdataBaseInfoKuaiDriverJiBean.setUser_name(name);
            } else if (requestCode == 200) {//修改联系电话的
                String phoneNumber = data.getStringExtra("content");
                editJobInfoBinding.tvPhoneNumber.setText(phoneNumber);
                jobUpdataBaseInfoKuaiDriverJiBean.setUser_phone(phoneNumber);
            } else if (requestCode == 300) {//修改头像
                String fileName = data.getStringExtra("fileName");//user_001.jpg
                if (!fileName.isEmpty()) {
                    //截取接口中的图片名称--fileName.split("\\.")[0]--效果是--截取的是 点 左边的值
                    int id = (int) SPUtils.get(this, "id", -1);
                    try {
                        // Worked example: "user_001.jpg" splits on "_" to the last piece
                        // "001.jpg", that splits on the dot to "001", and the URL becomes
                        // jobImageHost + id + "_001.png".
                        String[] temp = fileName.split("_");//user_001
                        String serialNumber = temp[temp.length - 1];
                        String imgName = serialNumber.split("\\.")[0];
                        String headUrl = HttpUtil.jobImageHost + id + "_" + imgName + ".png";
                        GlideApp.with(this).load(headUrl).into(editJobInfoBinding.ivHead);
                    } catch (Exception e) {
                        Log.e(TAG, "onActivityResult:分割图片出错了 " + e.getMessage());
                    }
                }
            }
        }
    }

    private List<KuaiJiDriverTypeBean.DataBean.LstBean> driverTypeList;

    /**
     * Picks the list and title for the type, then opens the wheel dialog. A type with no case,
     * such as 5, keeps the list and title chosen by the previous call.
     */
    private void showDataSelect(int type) {//1年龄 2民族 3身高 4薪资待遇 6信仰 7工作年限 8驾驶员类型
        switch (type) {
            case 1:
                currentDataList = egeList;
                currentTitle = "年龄";
                break;
            case 2:
                currentDataList = nationList;
                currentTitle = "民族";
                break;
            case 3:
                currentDataList = heightList;
                currentTitle = "身高";
                break;
            case 4:
                currentDataList = moneyList;
                currentTitle = "薪资待遇";
                break;
            case 6:
                currentDataList = beliefList;
                currentTitle = "信仰";
                break;
            case 7:
                currentDataList = workingYearList;
                currentTitle = "工作年限";
                break;
            case 8:
                currentDataList = driverType;
                currentTitle = "驾驶员类型";
                break;
        }
        // Every list here except driverType is created in initSelectList, and driverType in
        // getDriverType, so null means the matching request has not succeeded yet.
        if (currentDataList == null) {
            Tostutils.showLong(this, "无法获取数据，请检查网络连接是否正常");
            return;
        }
        // A new listener is created on each call and captures type; currentDataList is read at
        // click time, not when the dialog opens.
        SelectHelperUtils.selectMoreTypeDialog(this, currentDataList, currentTitle, new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
            private String chooseStr;

            @Override
            public void onClick(View view, int i) {
                ToastUtils.showLong(EditJobInfoKuaiJiActivity.this, "选择的数据为：" + currentDataList.get(i));
                switch (type) {//1是年龄 2民族  3身高
                    case 1:
                        chooseStr = currentDataList.get(i);
                        editJobInfoBinding.tvAge.setText(chooseStr);
                        // Drops the last character, so "25岁" becomes "25" for the bean while the
                        // label keeps "25岁".
                        String substring = chooseStr.substring(0, chooseStr.length() - 1);
                        age = substring;
                        jobUpdataBaseInfoKuaiDriverJiBean.setAge(age);
                        break;
                    case 2:
                        chooseStr = currentDataList.get(i);
                        nation = chooseStr;
                        editJobInfoBinding.tvNation.setText(nation);
                        jobUpdataBaseInfoKuaiDriverJiBean.setNation(chooseStr);
                        break;
                    case 3:
                        chooseStr = currentDataList.get(i);
                        // Strips "cm", for example "170cm" becomes "170" in height, which is what
                        // the bean receives.
                        String substring3 = chooseStr.substring(0, chooseStr.length() - 2);
                        height = substring3;
                        editJobInfoBinding.tvHeight.setText(chooseStr);
                        String substring2 = chooseStr.substring(0, chooseStr.length() - 2);
                        jobUpdataBaseInfoKuaiDriverJiBean.setHeight(height);
                        break;
                    case 4:
                        chooseStr = currentDataList.get(i);
                        // Drops three characters, so "5000元/月" becomes "5000", which is kept in
                        // money and sent as the salary.
                        String substring1 = chooseStr.substring(0, chooseStr.length() - 3);
                        money = "" + substring1;
                        editJobInfoBinding.tvMoney.setText(chooseStr);
                        jobUpdataBaseInfoKuaiDriverJiBean.setSalary(substring1);
                        break;
                    case 6:
                        chooseStr = currentDataList.get(i);
                        belief = chooseStr;
                        editJobInfoBinding.tvBelief.setText(chooseStr);
                        jobUpdataBaseInfoKuaiDriverJiBean.setFaith(chooseStr);
                        break;
                    case 7:
                        chooseStr = currentDataList.get(i);
                        // Unlike age, height and salary, the working year keeps its suffix, so
                        // "3年" is sent unchanged.
                        workingYear = chooseStr;
                        editJobInfoBinding.tvWorkingYear.setText(chooseStr);
                        jobUpdataBaseInfoKuaiDriverJiBean.setWorking_life(chooseStr);
                        break;
                    case 8:
                        chooseStr = currentDataList.get(i);
                        editJobInfoBinding.tvProfession.setText(chooseStr);
                        // Position i is the same in driverType and driverTypeList because both
                        // were built in one loop after the first entry was removed; the bean gets
                        // the id, not the name.
                        KuaiJiDriverTypeBean.DataBean.LstBean lstBean = driverTypeList.get(i);
                        int id = lstBean.getId();
                        jobUpdataBaseInfoKuaiDriverJiBean.setDriver_work_type(id + "");// 提交的是驾驶员类型id
                        break;

                }
            }
        });
    }

    /**
     * Runs on each work-type response: it rebuilds the fixed lists and adds the server's work
     * types to the type maps.
     */
    private void initSelectList(List<JobWorkTypeBean.DataBean.ListBean> list) {//初始化各选择列表数据
        /*年龄18--------------------69*/
        egeList = new ArrayList<>();
        nationList = new ArrayList<>();
        heightList = new ArrayList<>();
        moneyList = new ArrayList<>();
        typeList = new ArrayList<>();
        beliefList = new ArrayList<>();
        workingYearList = new ArrayList<>();

        // Ages 18 through 69, 52 entries from "18岁" to "69岁".
        for (int i = 18; i < 70; i++) {
            String s = i + "岁";
            egeList.add(s);
        }
        /*民族*/
        nationList = Arrays.asList("汉族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族",
                "彝族", "壮族", "布依族", "朝鲜族", "满族", "侗族", "瑶族", "白族",
                "土家族", "哈尼族", "哈萨克族", "傣族", "黎族", "僳僳族", "佤族",
                "畲族", "高山族", "拉祜族", "水族", "东乡族", "纳西族", "景颇族",
                "柯尔克孜族", "土族", "达斡尔族", "仫佬族", "羌族", "布朗族", "撒拉族",
                "毛南族", "仡佬族", "锡伯族", "阿昌族", "普米族", "塔吉克族", "怒族",
                "乌孜别克族", "俄罗斯族", "鄂温克族", "德昂族", "保安族", "裕固族",
                "京族", "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族", "基诺族");

        /*身高110--------------------219*/
        for (int i = 110; i < 220; i++) {
            // Builds "110cm" through "219cm", 110 entries; showDataSelect strips the last two
            // characters back to the number.
            String s = i + "cm";
            heightList.add(s);
        }
        // Builds 30 entries, "1年" through "30年".
        for (int i = 1; i <= 30; i++) {
            String s = i + "年";
            workingYearList.add(s);
        }

        // Each work type adds its name to typeList and bigTypeList and its sub-types to
        // smallTypeList, so bigTypeList and smallTypeList match by index. A repeated name keeps
        // only the last id in typeId.
        for (JobWorkTypeBean.DataBean.ListBean listDTO : list) {
            String typeName = listDTO.getType();//职业类型名称
            int typeID = listDTO.getId();//职业类型ID
            typeId.put(typeName, String.valueOf(typeID));//存下职业类型名称和ID

            String type = listDTO.getSub_type();
            typeList.add(typeName);//存值
            bigTypeList.add(typeName);
            // "a,b" becomes ["a", "b"]; an empty sub_type gives a list holding one empty string.
            // Arrays.asList returns a fixed-size list.
            List<String> ids = Arrays.asList(type.split(","));
            smallTypeList.add(ids);
        }
        // With an empty list, currentBigTypeId and currentBigTypeName stay "".
        if (list.size() > 0) {
            JobWorkTypeBean.DataBean.ListBean listBeanX = list.get(0);
            currentBigTypeId = listBeanX.getId() + "";
            currentBigTypeName = listBeanX.getType() + "";
        }
        //无、道教、佛教、天主教、基督教、伊斯兰教、其他
        String[] temp = {"无", "道教", "佛教", "天主教", "基督教", "伊斯兰教", "其他"};
        beliefList.addAll(Arrays.asList(temp));
    }

    //地址选择--只选择省市两级
    private void chooseAddressPopup(int flag) {//1是籍贯 2 是居住地
        // The county level is hidden, so only province and city are picked.
        AddressPickTask task = new AddressPickTask(this);
        task.setHideCounty(true);//取消县/区的选择

        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showLong(EditJobInfoKuaiJiActivity.this, "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Joins the two names with a space, for example "浙江省" and "杭州市" give "浙江省 杭州市";
                // county is ignored.
                String cityName = province.getAreaName() + " " + city.getAreaName();
                if (flag == 1) {//籍贯
                    editJobInfoBinding.tvNativePlace.setText(cityName);
                    jobUpdataBaseInfoKuaiDriverJiBean.setCome_from(cityName);
                } else {
                    editJobInfoBinding.tvAddress.setText(cityName);
                    jobUpdataBaseInfoKuaiDriverJiBean.setLiving_plath(cityName);// 居住地
                }
            }
        });
        task.execute("浙江省", "杭州市");
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Falls back to -1 when no id is stored; that value is then sent as the uid.
        int id = (int) SPUtils.get(this, "id", -1);//用户ID
        uid = id;
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", id + "");
        // Network and server errors are ignored, so the views keep their layout defaults.
        OkHttp.getWithParams(this, HttpUtil.getJobInfoKuaiJiDriver, params, new HttpCallBack() {
            @Override
            public void onSuccess(String json, int msgCode) {
                //数据解析
                KuaiJiDriverInfoBean infoBean = new Gson().fromJson(json, KuaiJiDriverInfoBean.class);
                KuaiJiDriverInfoBean.DataBean data = infoBean.getData();
                int uid = data.getUid();
                String back_img = data.getBack_img();
                String user_name = data.getUser_name();//名称
                int gender = data.getGender();//1是男 0 是女
                int age = data.getAge();
                String nation = data.getNation();
                int hight = data.getHight();
                String driver_work_type = data.getDriver_work_type();//驾驶员类型名称
                int use_life = data.getUse_life();
                String user_phone = data.getUser_phone();
                String living_plath = data.getLiving_plath();
                String come_from = data.getCome_from();
                String zjxy = data.getZjxy();

                // Keeps the photo name for the photo screen; the URL uses jobKuaiJiDriverHost and
                // the uid returned by the server, for example uid 7 and "001" give host +
                // "7_001.png".
                if (!TextUtil.isEmpty(back_img)) {//头像
                    back_imag = back_img;
                    String headUrl = HttpUtil.jobKuaiJiDriverHost + uid + "_" + back_img + ".png";
                    GlideApp.with(EditJobInfoKuaiJiActivity.this).load(headUrl).into(editJobInfoBinding.ivHead);
                }
                if (!TextUtil.isEmpty(user_name)) {//名称
                    editJobInfoBinding.tvName.setText(user_name);
                }
                if (!TextUtil.isEmpty(age + "")) {//年龄
                    // Age and height are shown as bare numbers such as "30" and "170", while the
                    // working year gets "年" added below.
                    editJobInfoBinding.tvAge.setText(age + "");
                }
                if (!TextUtil.isEmpty(nation)) {//民族
                    editJobInfoBinding.tvNation.setText(nation);
                }
                if (!TextUtil.isEmpty(hight + "")) {//身高
                    editJobInfoBinding.tvHeight.setText(hight + "");
                }
                if (!TextUtil.isEmpty(driver_work_type + "")) {//职业类型
                    editJobInfoBinding.tvProfession.setText(driver_work_type);
                }
                if (!TextUtil.isEmpty(use_life + "")) {//工作年限
                    editJobInfoBinding.tvWorkingYear.setText(use_life + "年");
                }
                if (!TextUtil.isEmpty(user_phone)) {//手机号
                    editJobInfoBinding.tvPhoneNumber.setText(user_phone);
                }
                if (!TextUtil.isEmpty(living_plath)) {//居住地址
                    editJobInfoBinding.tvAddress.setText(living_plath);
                }
                if (!TextUtil.isEmpty(come_from)) {//籍贯
                    editJobInfoBinding.tvNativePlace.setText(come_from);
                }
                if (!TextUtil.isEmpty(zjxy)) {//信仰
                    editJobInfoBinding.tvBelief.setText(zjxy);
                }

                //性别默认显示   男--还是女
                if (gender == 1) {//男
                    editJobInfoBinding.sexRg.check(R.id.male_rb);
                } else {//女
                    editJobInfoBinding.sexRg.check(R.id.famale_rb);
                }
                Log.e(TAG, "onSuccess: 获取用户信息成功");
            }

            @Override
            public void onNetError(String error) {
            }

            @Override
            public void onServerError(String error, int code) {
            }
        });
    }

    /**
     * 前台记录的数据
     */
    private HashMap<String, String> typeId = new HashMap<>();//职业类型名称和ID
    /**
     * Every edit on this screen writes here, and commitInfo turns it into the POST parameters.
     */
    private JobUpdataBaseInfoKuaiDriverJiBean jobUpdataBaseInfoKuaiDriverJiBean = new JobUpdataBaseInfoKuaiDriverJiBean();
    private String nation;
    private String height;
    private String money;
    private String belief;
    private String workingYear;
    private String gender;
    /**
     * Empty until getUserInfo returns a photo name.
     */
    private String back_imag = "";

    private ShareChooseWorkTypeOneAdapter shareChooseWorkTypeOneAdapter;//大工种适配器
    private ShareChooseWorkTypeTwoAdapter shareChooseWorkTypeTwoAdapter;//小工种适配器
    private RecyclerView rvBigType;//大工种列表
    private RecyclerView rvSmallType;//小工种列表
    private String currentBigTypeName = "";//记录选中的大工种名称
    /**
     * Starts as the first work type's id from initSelectList and changes on each big-type click.
     */
    private String currentBigTypeId = "";//记录选中的大工种id ---到时候提交的时候用
    private List<String> bigTypeList = new ArrayList<>();//大工种列表
    /**
     * The sub-type names for each work type, at the same index as bigTypeList.
     */
    private List<List<String>> smallTypeList = new ArrayList<>();//小工种列表数据集合
    private List<String> currentSmallDataList;//当前小工种列表数据
    /**
     * The second adapter's check states, or null when no sub-type has been clicked since the popup
     * opened or since the big type last changed.
     */
    private ArrayList<Boolean> isSmallTypeIsCheck;
    private PopupWindow myPopupwindowWorkType;
    private TextView tvPopupTitle2;

    /**
     * 显示选择工种的弹框
     */
    public void showProfessionPopupwindow(View view) {
        // Requires the work-type data: if bigTypeList is empty, get(0) throws
        // IndexOutOfBoundsException. Each opening starts on the first work type with no sub-type
        // chosen.
        isSmallTypeIsCheck = null;
        currentBigTypeName = bigTypeList.get(0);//默认选择第一个 --
        currentBigTypeId = typeId.get(currentBigTypeName);//默认的大工种ID
        RelativeLayout popupView = (RelativeLayout) getLayoutInflater().inflate(R.layout.popup_share_work_type, null, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvBigType = popupView.findViewById(R.id.rv_type_big);
        rvSmallType = popupView.findViewById(R.id.rv_type_small);
        TextView tvSure = popupView.findViewById(R.id.tv_sure);
        TextView tvCancel = popupView.findViewById(R.id.tv_cancel);
        tvPopupTitle2 = popupView.findViewById(R.id.tv_popup_title2);//可承包的标题

        //确定选择的工种
        tvSure.setOnClickListener((view1) -> {
            if (isSmallTypeIsCheck == null) {
                ToastUtils.showLong(this, "请选择职业");
            } else {
                if (myPopupwindowWorkType != null) {
                    String typeName = getSmallTypeName(isSmallTypeIsCheck);

                    if (!typeName.isEmpty()) {
                        this.workTypeId = currentBigTypeId;
                        this.subWorkType = typeName;
                        String[] temp = typeName.split(",");
                        // Shows the big type and how many sub-types were chosen, for example "a,c"
                        // gives name + "(2)".
                        editJobInfoBinding.tvProfession.setText(currentBigTypeName + "(" + temp.length + ")");

                        jobUpdataBaseInfoKuaiDriverJiBean.setType_work(workTypeId);
                        jobUpdataBaseInfoKuaiDriverJiBean.setSub_work(subWorkType);

                        myPopupwindowWorkType.dismiss();
                    } else {
                        ToastUtils.showLong(this, "请选择职业");
                    }
                }
            }
        });
        tvCancel.setOnClickListener((view1) -> {
            if (myPopupwindowWorkType != null) {
                myPopupwindowWorkType.dismiss();
            }
        });

        rvBigType.setLayoutManager(layoutManager);
        rvSmallType.setLayoutManager(layoutManager1);
        shareChooseWorkTypeOneAdapter = new ShareChooseWorkTypeOneAdapter(this, bigTypeList);
        // itemBigClick later clears and refills this same list object before calling
        // notifyDataSetChanged on the second adapter.
        smallDataList.clear();
        smallDataList.addAll(smallTypeList.get(0));
        Log.e(TAG, "showContractPopupwindow: " + smallTypeList.get(0));
        shareChooseWorkTypeTwoAdapter = new ShareChooseWorkTypeTwoAdapter(this, smallDataList);
        shareChooseWorkTypeOneAdapter.setOnItemClickListener(this);
        shareChooseWorkTypeTwoAdapter.setOnItemClickListener(this);
        rvBigType.setAdapter(shareChooseWorkTypeOneAdapter);
        rvSmallType.setAdapter(shareChooseWorkTypeTwoAdapter);

        // A focusable full-screen popup, shown at the bottom of the decor view; it can also be
        // dismissed by an outside touch.
        myPopupwindowWorkType = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        myPopupwindowWorkType.setAnimationStyle(R.style.PopupAnimation);
        myPopupwindowWorkType.setFocusable(true);
        myPopupwindowWorkType.setOutsideTouchable(true);
        myPopupwindowWorkType.setClippingEnabled(false);
        myPopupwindowWorkType.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myPopupwindowWorkType.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        myPopupwindowWorkType.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Comma-joined sub-type names, as returned by getSmallTypeName.
     */
    private String subWorkType;//选中的小工种名称，逗号分隔
    private String workTypeId;//大工种ID
    private String workType;

    //查看你选择了哪些小工种--返回的是逗号分隔的小工种名称
    public String getSmallTypeName(ArrayList<Boolean> chooseState) {
        // Joins the names whose flag is true. With flags [true, false, true] and names [a, b, c]
        // it builds "a,c," and drops the trailing comma to give "a,c"; with nothing checked it
        // returns "". Reads currentSmallDataList, which itemSmallClick sets, so that list must
        // hold at least as many names as there are flags.
        StringBuilder typeName = new StringBuilder();
        for (int i = 0; i < chooseState.size(); i++) {
            if (chooseState.get(i)) {
                String name = currentSmallDataList.get(i);
                typeName.append(name).append(",");
            }
        }
        String typeName2 = typeName.toString();
        if (typeName2.isEmpty()) {
            return typeName2;
        }
        int length = typeName2.length();
        return typeName2.substring(0, length - 1);
    }

    /*大工种的点击事件*/
    @Override
    public void itemBigClick(int position, View view, ArrayList<Boolean> datas) {

        /*滚动到点击的位置*/
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvBigType.getLayoutManager();
        // Scrolls to the tapped item even when it is already selected.
        layoutManager.scrollToPositionWithOffset(position, 0);

        // Tapping the selected big type returns early, so its sub-type choices are kept.
        if (datas.get(position)) {
            return;
        }
        // Single choice: only the tapped position stays true.
        for (int i = 0; i < datas.size(); i++) {
            //把点击的对应的数据，改为true
            if (i == position) {
                datas.set(i, true);
            } else {
                datas.set(i, false);
            }
        }
        //点击了某项工种，需要显示该工种的子工种数据
        smallDataList.clear();
        smallDataList.addAll(smallTypeList.get(position));
        //记录选中的大工种名称
        String typeName = bigTypeList.get(position);
        currentBigTypeId = typeId.get(typeName);
        currentBigTypeName = typeName;
        Log.e(TAG, "itemBigClick:选择大工种name和ID === " + typeName + "===" + currentBigTypeId);
        // The sub-type checks and isSmallTypeIsCheck are cleared, so confirm requires a new
        // sub-type pick for the new big type.
        shareChooseWorkTypeTwoAdapter.resetCheck();//恢复默认选中
        shareChooseWorkTypeOneAdapter.notifyDataSetChanged();
        shareChooseWorkTypeTwoAdapter.notifyDataSetChanged();
        isSmallTypeIsCheck = null;
        Log.e(TAG, "itemBigClick: 大工种回调");
    }

    private List<String> smallDataList = new ArrayList<>();//小工种数据集合()

    /*小工种的点击事件*/
    @Override
    public void itemSmallClick(int position, View view, ArrayList<Boolean> selectState, List<String> smallTypeNameList) {

        Log.e(TAG, "itemSmallClick: 小工种回调");
        // Position 0 excludes all others: choosing it clears positions 1 onward, and choosing any
        // other position clears position 0.
        if (position == 0) {//点击的是全选
            if (selectState.size() > 1) {//有多项时取消其他项的选中
                for (int i = 1; i < selectState.size(); i++) {//排除第一个
                    selectState.set(i, false);//重置为false
                }
            }
        } else {//点选的是除了全选之外的
            if (selectState.get(0)) {//是否已经选中了全选
                selectState.set(0, false);//重置为false
            }
        }
        Log.e(TAG, "itemSmallClick: 是否点击集合" + selectState);
        shareChooseWorkTypeTwoAdapter.notifyDataSetChanged();
        // Keeps the adapter's state list and names so that confirm and getSmallTypeName read the
        // same data.
        isSmallTypeIsCheck = selectState;
        currentSmallDataList = smallTypeNameList;

        // The title counts the chosen names, for example "a,c" splits into 2 and shows "可承包(2)".
        String typeName = getSmallTypeName(selectState);
        if (typeName.isEmpty()) {
            tvPopupTitle2.setText("可承包(0)");
        } else {
            String[] temp = typeName.split(",");
            tvPopupTitle2.setText("可承包(" + temp.length + ")");
        }
    }

    /**
     * Set to true only inside the work-type success callback.
     */
    private boolean hasData = false;

    public void getWorkTypeData() {
        // Errors are ignored, so the option lists stay null and their dialogs show the network
        // toast.
        OkHttp.getWithParams(this, HttpUtil.getJobWorkType, null, new HttpCallBack() {
            @Override
            public void onSuccess(String json, int msgCode) {

                hasData = true;
                JobWorkTypeBean instance = new Gson().fromJson(json, JobWorkTypeBean.class);
                final JobWorkTypeBean.DataBean data = instance.getData();
                JobWorkTypeBean.DataBean.SalaryBean salary = data.getSalary();
                List<JobWorkTypeBean.DataBean.ListBean> list = data.getList();//工种列表

                // initSelectList must run first because it creates moneyList; getMoneyList only
                // adds to it.
                initSelectList(list);//初始化选择列表
                getMoneyList(salary);//初始化薪资待遇
            }

            @Override
            public void onNetError(String error) {
            }

            @Override
            public void onServerError(String error, int msgCode) {
            }
        });
    }

    /**
     * Steps from min by grad while below max, then always adds max. Example: min 3000, max 5000,
     * grad 1000 gives 3000, 4000, 5000; grad 1500 gives 3000, 4500, 5000. If min is at or above
     * max, only max is added. grad must be positive, or the loop never ends.
     */
    public void getMoneyList(JobWorkTypeBean.DataBean.SalaryBean salary) {
        int min = salary.getMin();
        int max = salary.getMax();
        int grad = salary.getGrad();
        int temp = min;
        while (temp < max) {
            String s = temp + "元/月";
            moneyList.add(s);
            temp = temp + grad;
        }
        moneyList.add(max + "元/月");
    }


    public void getDriverType() {//获取驾驶员类型
        // The first entry from the server is removed before the names are built, so both lists
        // leave it out and stay aligned.
        OkHttp.get(this, HttpUtil.getDriverType, new HttpCallBackSuccess() {
            @Override
            public void onSuccess(String json, int msgCode) {
                KuaiJiDriverTypeBean instance = new Gson().fromJson(json, KuaiJiDriverTypeBean.class);
                KuaiJiDriverTypeBean.DataBean data = instance.getData();
                driverTypeList = data.getLst();
                driverTypeList.remove(0);
                driverType = new ArrayList<>();
                for (KuaiJiDriverTypeBean.DataBean.LstBean lstBean : driverTypeList) {
                    String type = lstBean.getType();
                    driverType.add(type);
                }
            }
        });
    }

    public void commitInfo() {
        HashMap<String, String> params = jobUpdataBaseInfoKuaiDriverJiBean.getParams(new HashMap<>());
        // The uid is added only after the emptiness check, so an untouched bean posts nothing and
        // shows the "nothing updated" toast.
        if (!params.isEmpty()) {
            params.put("uid", uid + "");//给一个用户ID
            for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
                Log.e(TAG, "commitInfo: " + stringStringEntry.getKey() + "==" + stringStringEntry.getValue() + "\n");
            }
            OkHttp.post(this, HttpUtil.editJobInfoKuaiJiDriver, params, new HttpCallBack() {
                @Override
                public void onSuccess(String json, int msgCode) {
                    ToastUtils.showLong(EditJobInfoKuaiJiActivity.this, "信息提交成功");
                    // The caller, which started this screen with request code 200, receives
                    // Constant.SUCCESS_CODE.
                    setResult(Constant.SUCCESS_CODE);
                    finish();
                }

                @Override
                public void onNetError(String error) {
                    // On a network error the screen stays open, so the same edits can be sent
                    // again.
                    ToastUtils.showLong(EditJobInfoKuaiJiActivity.this, "网络不可用，信息提交失败，请检查网络后重试");
                }

                @Override
                public void onServerError(String error, int msgCode) {
                }
            });
        } else {
            ToastUtils.showLong(this, "你没有选择更新任何信息");
        }
    }
}

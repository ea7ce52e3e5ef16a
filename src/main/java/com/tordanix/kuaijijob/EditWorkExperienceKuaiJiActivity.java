/*
 * Activity screen that adds or edits one work-experience entry and posts it to the server. The
 * launch intent's "type" extra picks the mode: 1 edits a serialized entry whose values prefill the
 * views, and any other value adds a new one. Free-text fields are typed in separate editor screens
 * and come back through onActivityResult, keyed by request code. List fields come from picker
 * dialogs, and dates come from a time picker that keeps entry before leave. Every accepted value
 * is written both to its bound TextView and to jobUpdataExperienceInfoBean, which commitExperience
 * turns into the request parameters.
 */
package com.tordanix.kuaijijob;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.bigkoo.pickerview.TimePickerView;
import com.obritor.library.utils.SelectHelperUtils;
import com.obritor.library.utils.SelectHelperUtilsBefore;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.boss.bean.ExperienceDataBean;
import com.tordanix.boss.bean.JobUpdataExperienceInfoBean;
import com.tordanix.boss.bean.JobWorkTypeBean;
import com.tordanix.databinding.ActivityEditWorkExperienceKuaijiBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.sharejob.JobWordEditActivity;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/**
 * File Desc: 编辑工作经验界面
 */
public class EditWorkExperienceKuaiJiActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "EditWorkExperienceActiv";
    private ActivityEditWorkExperienceKuaijiBinding editWorkExperienceBinding;
    private ArrayList<String> industryList;//行业列表
    private ArrayList<String> companySizeList, companyTypeList;//公司规模、公司性质列表
    /**
     * Entry being edited; set only when type is 1, and used to prefill the views and supply the
     * work id.
     */
    private ExperienceDataBean.DataBean dataBean;
    /**
     * Read once in onCreate from the intent, defaulting to -1 when absent, then passed on to the
     * editor screens and to commitExperience.
     */
    private int type;//1修改工作经验 其他 新增工作经验
    /**
     * Request codes sent to the editor screens; onActivityResult uses them to decide which field
     * the returned "content" belongs to.
     */
    private final int CODE_COMPANY_NAME = 100;//公司名称
    private final int CODE_POSITION_NAME = 200;//职位名称
    private final int CODE_PROJECT_NAME = 300;//项目名称
    private final int CODE_DEPARTMENT = 400;//部门名称
    private final int CODE_RESULT = 500;//结果
    private final int CODE_TAG_CHOOSE = 600;//标签选择
    /**
     * Selectors passed to showChooseTime; only ARRIVE_TIME is compared, so any other value goes
     * down the leave-date branch.
     */
    private int ARRIVE_TIME = 0;
    private int LEAVE_TIME = 1;
    /**
     * Last accepted dates as strings, kept so each date pick can be checked against the other;
     * empty means that side is not set yet.
     */
    private String arriveTime = "", leaveTime = "";

    /**
     * Collects only the values set on this screen (plus the work id in edit mode);
     * commitExperience builds the request from it.
     */
    private JobUpdataExperienceInfoBean jobUpdataExperienceInfoBean = new JobUpdataExperienceInfoBean();//上传的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before anything below touches the title, buttons or click
        // targets.
        editWorkExperienceBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_work_experience_kuaiji);
        // On API 19 and up, status and navigation bars are made translucent so the layout draws
        // behind them.
        if(Build.VERSION.SDK_INT >= 19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Intent intent = getIntent();
        this.type = intent.getIntExtra("type", -1);

        if (type == 1) {
            //修改工作经验
            editWorkExperienceBinding.tvTitle.setText("修改工作经验");
            editWorkExperienceBinding.tvCommit.setText("保存");
            // Edit mode reads the bundle directly, so it relies on the caller having passed a
            // non-null dataBean with type 1.
            this.dataBean = (ExperienceDataBean.DataBean) intent.getExtras().getSerializable("dataBean");
            // Seeding the date strings from the stored entry means the first new date pick is
            // checked against the saved dates, even though refreshUI puts them only in the views.
            arriveTime = dataBean.getCome_time();
            leaveTime = dataBean.getOut_time();
            Log.e(TAG, "onCreate: 接收到的工作经验数据" + dataBean);
        } else {
            editWorkExperienceBinding.tvTitle.setText("新增工作经验");
            editWorkExperienceBinding.tvCommit.setText("提交");
        }


        // initView must run before initData because the commit listener reads type and the click
        // targets must be wired before the lists load.
        initView();//初始化页面
        initData();//初始化数据
    }

    /**
     * Launch helper: the bundle is only attached when dataBean is non-null, so callers using type
     * 1 must pass an entry or onCreate will find no "dataBean" extra.
     */
    public static void startActivity(Context context, int type, ExperienceDataBean.DataBean dataBean) {
        //type 1修改工作经验 其他 新增工作经验
        Intent intent = new Intent(context, EditWorkExperienceKuaiJiActivity.class);
        intent.putExtra("type", type);
        if (dataBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("dataBean", dataBean);
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code leaves both the view and the upload bean unchanged.
        if (resultCode == Constant.SUCCESS_CODE) {
            String content = data.getStringExtra("content");

            switch (requestCode) {
                case CODE_COMPANY_NAME://公司名称编辑

                    this.editWorkExperienceBinding.tvCompanyName.setText(content);
                    jobUpdataExperienceInfoBean.setCompany_name(content);
                    break;
                case CODE_POSITION_NAME://职位名称编辑
                    this.editWorkExperienceBinding.tvPositionName.setText(content);
                    jobUpdataExperienceInfoBean.setPosition(content);
                    break;
                case CODE_PROJECT_NAME://项目名称编辑
                    this.editWorkExperienceBinding.tvProjectName.setText(content);
                    jobUpdataExperienceInfoBean.setProject_name(content);
                    break;
                case CODE_DEPARTMENT://部门名称编辑
                    this.editWorkExperienceBinding.tvDepartment.setText(content);
                    jobUpdataExperienceInfoBean.setDepartment(content);
                    break;
                case CODE_RESULT://结果编辑
                    this.editWorkExperienceBinding.tvResults.setText(content);
                    jobUpdataExperienceInfoBean.setWork_score(content);

                    break;
                case CODE_TAG_CHOOSE:
                    // One trailing comma from the skills screen is dropped, e.g. "Java,SQL,"
                    // becomes "Java,SQL"; a lone "," has length 1 and is kept as is.
                    if (content.endsWith(",") && content.length() > 1) {
                        content = content.substring(0, content.length() - 1);
                        editWorkExperienceBinding.tvSkills.setText(content);
                        this.jobUpdataExperienceInfoBean.setSkill_tag(content);
                    } else {
                        editWorkExperienceBinding.tvSkills.setText(content);
                        this.jobUpdataExperienceInfoBean.setSkill_tag(content);
                    }
                    break;
            }
        } else {
            Log.e(TAG, "onActivityResult: 没有修改任何名称");
        }

    }

    /**
     * Every row goes through onClick, which switches on the view id; back and commit use their own
     * lambdas.
     */
    private void initView() {

        this.editWorkExperienceBinding.llArriveTime.setOnClickListener(this);
        this.editWorkExperienceBinding.llLeaveTime.setOnClickListener(this);
        this.editWorkExperienceBinding.llCompanyName.setOnClickListener(this);
        this.editWorkExperienceBinding.llPositionName.setOnClickListener(this);
        this.editWorkExperienceBinding.llProjectName.setOnClickListener(this);
        this.editWorkExperienceBinding.llIndustry.setOnClickListener(this);
        this.editWorkExperienceBinding.llDepartment.setOnClickListener(this);
        this.editWorkExperienceBinding.llCompanySize.setOnClickListener(this);
        this.editWorkExperienceBinding.llCompanyType.setOnClickListener(this);
        this.editWorkExperienceBinding.llCompanyResults.setOnClickListener(this);
        this.editWorkExperienceBinding.llSkills.setOnClickListener(this);

        //返回
        editWorkExperienceBinding.llBack.setOnClickListener((view) -> {
            finish();
        });
        //提交
        editWorkExperienceBinding.tvCommit.setOnClickListener((view -> {
            // Passes the current mode so the request, validation message and success toast match
            // add or edit.
            commitExperience(type);//提交工作经验
        }));
    }

    private void initData() {
        if (type == 1) {
            refreshUI();   //刷新页面
        }
        // The lists must be created before getIndustryData, because its success callback appends
        // into industryList.
        initDataList();//获取列表需要数据
        getIndustryData();
    }

    //刷新页面
    private void refreshUI() {
        String arrive_time, leave_time, company_name, position_name,
                project_name, work_type, department, company_size, company_nature,
                company_result, skill_tag;
        int id;
        id = this.dataBean.getId();
        // Only the id is copied into the upload bean; the other values below go to the views only,
        // so in edit mode the bean holds just the id and fields changed on this screen.
        this.jobUpdataExperienceInfoBean.setWork_id(id + "");//工作经验的id


        arrive_time = this.dataBean.getCome_time();
        leave_time = this.dataBean.getOut_time();
        company_name = this.dataBean.getCompany_name();
        position_name = this.dataBean.getPosition();
        project_name = this.dataBean.getProject_name();
        work_type = this.dataBean.getIndustry();
        department = this.dataBean.getDepartment();
        company_size = this.dataBean.getComp_scale();
        company_nature = this.dataBean.getComp_kind();
        company_result = this.dataBean.getWork_score();
        skill_tag = this.dataBean.getSkill_tag();


        //刷新页面
        this.editWorkExperienceBinding.tvArriveTime.setText(arrive_time);
        // Each TextView receives the stored value exactly as the server returned it, with no
        // formatting.
        this.editWorkExperienceBinding.tvLeaveTime.setText(leave_time);
        this.editWorkExperienceBinding.tvCompanyName.setText(company_name);
        this.editWorkExperienceBinding.tvPositionName.setText(position_name);
        this.editWorkExperienceBinding.tvProjectName.setText(project_name);
        this.editWorkExperienceBinding.tvIndustry.setText(work_type);
        this.editWorkExperienceBinding.tvDepartment.setText(department);
        this.editWorkExperienceBinding.tvCompanySize.setText(company_size);
        this.editWorkExperienceBinding.tvCompanyType.setText(company_nature);
        this.editWorkExperienceBinding.tvResults.setText(company_result);
        this.editWorkExperienceBinding.tvSkills.setText(skill_tag);


    }


    //初始化固定数据
    private void initDataList() {
        // Industry starts empty and is filled asynchronously; size and type are filled right away
        // from the fixed arrays below.
        this.industryList = new ArrayList<>();
        this.companySizeList = new ArrayList<>();
        this.companyTypeList = new ArrayList<>();

        // The index of each entry is what the picker dialog reports, so showDataSelect reads the
        // selected label back from these lists by position.
        String[] companySizeArray = {"0-20人", "20-99人", "100-499人", "500-999人", "1000-9999人", "10000人以上"};
        String[] companyTypeArray = {"国有企业", "集体企业", "联营企业", "股份合作制企业", "私营企业", "个体户", "合伙企业", "有限责任公司", "股份有限公司"};


        this.companySizeList.addAll(Arrays.asList(companySizeArray));
        this.companyTypeList.addAll(Arrays.asList(companyTypeArray));

    }


    /**
     * 时间选择器
     */
    private void showChooseTime(int type) {


        // The picker is created with a title, a numeric range argument and a year-month-day mode;
        // setDate at the end sets the date it opens on.
        SelectHelperUtilsBefore.selectTimePickerViewWithRangeTime(
                this, "选择时间",
                100, SelectHelperUtilsBefore.SHOW_Y_M_D, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        // The picked date is turned into a string and later reparsed with the
                        // "yyyy-MM-dd" pattern so that two dates can be compared by millisecond
                        // value.
                        String stringTime = SelectHelperUtils.getStringTime(date);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        LogUtils.e(TAG, "-----选择账单时间-------" + SelectHelperUtils.getStringTime(date));
                        // Any other value, such as LEAVE_TIME, is handled as a leave date.
                        if (type == ARRIVE_TIME) {
                            //离职时间为空时直接显示并且赋值
                            if (leaveTime.isEmpty()) {
                                arriveTime = stringTime;
                                editWorkExperienceBinding.tvArriveTime.setText(arriveTime);
                                jobUpdataExperienceInfoBean.setCome_time(stringTime);
                            } else {
                                //到达时间小于离职时间
                                try {

                                    // Both strings are reparsed here; if either one fails to
                                    // parse, the exception is printed and the pick is dropped.
                                    Date stringDate = sdf.parse(stringTime);

                                    Date leaveTimeDate = sdf.parse(leaveTime);
                                    // The check is strict, so an entry date on the same day as the
                                    // leave date is rejected with the toast below.
                                    if (stringDate.getTime() < leaveTimeDate.getTime()) {
                                        arriveTime = stringTime;
                                        editWorkExperienceBinding.tvArriveTime.setText(arriveTime);
                                        jobUpdataExperienceInfoBean.setCome_time(stringTime);
                                    } else {
                                        ToastUtils.showLong(EditWorkExperienceKuaiJiActivity.this, "入职时间不能晚于离职时间，请重新选择");
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            // With no entry date yet, any leave date is accepted; the order is
                            // only checked once both dates exist.
                            if (arriveTime.isEmpty()) {
                                leaveTime = stringTime;
                                editWorkExperienceBinding.tvLeaveTime.setText(leaveTime);
                                jobUpdataExperienceInfoBean.setOut_time(stringTime);
                            } else {

                                try {

                                    Date arriveTimeDate = sdf.parse(arriveTime);


                                    Date stringDate = sdf.parse(stringTime);
                                    // Also strict: a leave date equal to the entry date fails this
                                    // test and is not stored.
                                    if (arriveTimeDate.getTime() < stringDate.getTime()) {
                                        leaveTime = stringTime;
                                        editWorkExperienceBinding.tvLeaveTime.setText(leaveTime);
                                        jobUpdataExperienceInfoBean.setOut_time(stringTime);
                                    } else {
                                        ToastUtils.showLong(EditWorkExperienceKuaiJiActivity.this, "离职时间不能早于入职时间，请重新选择");
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                }
        ).setDate(SelectHelperUtilsBefore.endCalendar());
    }

    //选择集合数据
    private void showDataSelect(ArrayList<String> provinceList, String content, int type) {

        // The dialog reports a position, and the switch reads the label from the field list that
        // matches type rather than from the list argument, so callers must pass the list that goes
        // with that type.
        SelectHelperUtils.selectMoreTypeDialog(this, provinceList, content, (view, position) -> {
            // Type 1 is industry, 2 is company size and 3 is company type, matching the calls in
            // onClick; other values do nothing.
            switch (type) {
                case 1:
                    editWorkExperienceBinding.tvIndustry.setText(industryList.get(position));
                    jobUpdataExperienceInfoBean.setIndustry(industryList.get(position));
                    break;
                case 2:
                    editWorkExperienceBinding.tvCompanySize.setText(companySizeList.get(position));
                    jobUpdataExperienceInfoBean.setComp_scale(companySizeList.get(position));
                    break;
                case 3:
                    editWorkExperienceBinding.tvCompanyType.setText(companyTypeList.get(position));
                    jobUpdataExperienceInfoBean.setComp_kind(companyTypeList.get(position));
                    break;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Text rows open the editor screen with an empty starting text and their own request code;
        // list rows open the picker dialog; date rows open the time picker.
        switch (v.getId()) {
            case R.id.ll_arrive_time:
                showChooseTime(ARRIVE_TIME);
                break;
            case R.id.ll_leave_time:
                showChooseTime(LEAVE_TIME);
                break;
            case R.id.ll_company_name:
                JobWordEditActivity.startActivity(this,
                        JobWordEditActivity.EditWordEnum.COMPANY_NAME,
                        this.type,
                        CODE_COMPANY_NAME,
                        "");
                break;
            case R.id.ll_position_name:
                JobWordEditActivity.startActivity(this,
                        JobWordEditActivity.EditWordEnum.POSITION_NAME,
                        this.type,
                        CODE_POSITION_NAME,
                        "");
                break;
            case R.id.ll_project_name:
                JobWordEditActivity.startActivity(this,
                        JobWordEditActivity.EditWordEnum.PROJECT_NAME,
                        this.type,
                        CODE_PROJECT_NAME,
                        "");
                break;
            case R.id.ll_industry:
                // Industry data only arrives after getIndustryData succeeds, so until then, or if
                // the request fails, this shows a toast instead of an empty dialog.
                if (industryList.size() != 0) {
                    showDataSelect(industryList, "公司行业", 1);
                } else {
                    ToastUtils.showLong(this, "暂时无法获取行业数据，请检查网络是否可用");
                }

                break;
            case R.id.ll_department:
                JobWordEditActivity.startActivity(this,
                        JobWordEditActivity.EditWordEnum.DEPARTMENT,
                        this.type,
                        CODE_DEPARTMENT,
                        "");
                break;
            case R.id.ll_company_size:
                showDataSelect(companySizeList, "公司规模", 2);
                break;
            case R.id.ll_company_type:
                showDataSelect(companyTypeList, "公司性质", 3);
                break;
            case R.id.ll_company_results:
                JobWordEditActivity.startActivity(this,
                        JobWordEditActivity.EditWordEnum.COMPANY_RESULT,
                        this.type,
                        CODE_RESULT,
                        "");
                break;
            case R.id.ll_skills:
                // Skills come from a separate screen; its result is handled under CODE_TAG_CHOOSE
                // in onActivityResult.
                EditSkillsKuaiJiActivity.startActivity(this, 2, CODE_TAG_CHOOSE);
                break;
        }
    }

    /**
     * 获取行业数据
     */
    public void getIndustryData() {

        // Request with no parameters; both error callbacks are empty, so on failure industryList
        // simply stays empty.
        OkHttp.getWithParams(this, HttpUtil.getJobWorkType, null, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int tag) {
                Gson gson = new Gson();
                JobWorkTypeBean jobWorkTypeBean = gson.fromJson(result, JobWorkTypeBean.class);
                // The server returns industries as one comma-separated string, e.g. "A,B,C"
                // becomes three picker entries; nothing is trimmed.
                String[] industrys = jobWorkTypeBean.getData().getIndustry().split(",");
                industryList.addAll(Arrays.asList(industrys));
            }

            @Override
            public void onNetError(String result) {

            }

            @Override
            public void onServerError(String result, int error_code) {

            }
        });
    }


    /**
     * 提交工作经验
     */
    public void commitExperience(int type) {
        HashMap<String, String> params;
        // The emptiness check runs before recruit_type is added, so it only reflects fields the
        // user set on this screen.
        if (type == 1) {
            //修改

            params = jobUpdataExperienceInfoBean.getEditParams(new HashMap<>());
            // An empty map from getEditParams stops the request with a toast, so nothing is sent.
            if (params.isEmpty()) {
                ToastUtils.showLong(this, "你没有填写任何需要修改的信息");
                return;
            }
        } else {
            //添加
            params = jobUpdataExperienceInfoBean.getAddThreeParams(new HashMap<>());
            // In add mode an empty map also blocks the request, and the toast tells the user that
            // entry date, leave date and company name are required.
            if (params.isEmpty()) {
                ToastUtils.showLong(this, "添加工作经验入职时间、离职时间、公司名称必须填写，请检查是否遗漏");
                return;
            }
        }
        // Added for both add and edit, right before sending; the endpoint is editJobInfo with
        // "work" appended.
        params.put("recruit_type", "2");
        OkHttp.post(this, HttpUtil.editJobInfo + "work", params, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int tag) {
                if (type == 1) {
                    ToastUtils.showLong(EditWorkExperienceKuaiJiActivity.this, "工作经验修改成功");
                } else {
                    ToastUtils.showLong(EditWorkExperienceKuaiJiActivity.this, "工作经验添加成功");
                }
                // The page closes only on success. On network or server errors a toast is shown
                // and the form stays open for another try.
                finish();
            }

            @Override
            public void onNetError(String result) {
                // Network failure keeps the screen open, so the values set so far stay in the bean
                // and the user can tap commit again.
                ToastUtils.showLong(EditWorkExperienceKuaiJiActivity.this, "网络不可用，工作经验保存失败，请检查网络后重试");
            }

            @Override
            public void onServerError(String result, int error_code) {

            }
        });
    }
}

/*
 * Lets the user add a new work-experience record or edit an existing one, depending on the integer
 * "type" extra (1 means edit). In edit mode, onCreate reads a serialized DataBean from the intent
 * and shows its values. Tapping a row opens a date picker, a list picker, or a separate
 * text-editing screen whose result comes back through onActivityResult. Each choice updates both
 * the bound view and jobUpdataExperienceInfoBean, which holds only what the user set on this
 * screen plus the record id. On commit, that bean becomes a parameter map, a province id is added,
 * and the map is posted; the screen closes only when the request succeeds.
 */
package com.tordanix.sharejob;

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
import com.tordanix.databinding.ActivityEditWorkExperienceBinding;
import com.tordanix.http.HttpUtil;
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
 * 新增工作经验、修改工作经验
 */
public class EditWorkExperienceActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "EditWorkExperienceActiv";

    /**
     * Request codes passed to JobWordEditActivity and EditSkillsActivity and matched again in
     * onActivityResult, so each code must stay distinct.
     */
    private final int CODE_COMPANY_NAME = 100;
    private final int CODE_POSITION_NAME = 200;
    private final int CODE_PROJECT_NAME = 300;
    private final int CODE_DEPARTMENT = 400;
    private final int CODE_RESULT = 500;//工作成绩
    private final int CODE_TAG_CHOOSE = 600;  //技能标签
    private ActivityEditWorkExperienceBinding editWorkExperienceBinding;
    /**
     * Selector values passed to showChooseTime to say which date is being picked; anything other
     * than ARRIVE_TIME is treated as the leave date.
     */
    private int ARRIVE_TIME = 0;
    private int LEAVE_TIME = 1;
    /**
     * The currently accepted start and end dates, compared as yyyy-MM-dd. An empty string means no
     * date is chosen yet, which turns off the ordering check in showChooseTime.
     */
    private String arriveTime = "";
    private String leaveTime = "";
    private int type;         //按页面类型,1修改工作经验，否则新增工作经验
    /**
     * Set only in edit mode; it stays null when the page adds a new record.
     */
    private ExperienceDataBean.DataBean dataBean;

    /**
     * industryList is empty until getIndustryData succeeds, while the size and type lists are
     * filled at once in initDataList.
     */
    private ArrayList<String> industryList;
    private ArrayList<String> companySizeList;
    private ArrayList<String> companyTypeList;

    /**
     * Collects the field values to send. In edit mode it starts with only the work id, so fields
     * the user never touches are not set here.
     */
    private JobUpdataExperienceInfoBean jobUpdataExperienceInfoBean = new JobUpdataExperienceInfoBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editWorkExperienceBinding = DataBindingUtil.setContentView(EditWorkExperienceActivity.this, R.layout.activity_edit_work_experience);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Intent intent = getIntent();
        // A missing extra defaults to -1, which selects add mode.
        type = intent.getIntExtra("type", -1);
        if (type == 1) {
            editWorkExperienceBinding.tvTitle.setText("修改工作经验");
            editWorkExperienceBinding.tvCommit.setText("保存");
            // Edit mode needs a non-null dataBean from the caller, because startActivity attaches
            // the bundle only when dataBean is non-null.
            dataBean = (ExperienceDataBean.DataBean) intent.getExtras().getSerializable("dataBean");
            // Seeding these lets a newly picked date be checked against the stored dates from the
            // start.
            arriveTime = dataBean.getCome_time();
            leaveTime = dataBean.getOut_time();
            Log.e(TAG, "onCreate: 接收到的工作经验数据" + dataBean);

        } else {
            editWorkExperienceBinding.tvTitle.setText("新增工作经验");
            editWorkExperienceBinding.tvCommit.setText("提交");
        }
        initView();
        initData();
    }

    public static void startActivity(Context context, int type, ExperienceDataBean.DataBean dataBean) {
        Intent intent = new Intent(context, EditWorkExperienceActivity.class);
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
        // Any other result code, such as the user backing out of the editor, leaves the views and
        // the bean unchanged.
        if (resultCode == Constant.SUCCESS_CODE) {
            String content = data.getStringExtra("content");
            switch (requestCode) {
                case CODE_COMPANY_NAME:
                    editWorkExperienceBinding.tvCompanyName.setText(content);
                    jobUpdataExperienceInfoBean.setCompany_name(content);
                    break;
                case CODE_PROJECT_NAME:
                    editWorkExperienceBinding.tvProjectName.setText(content);
                    jobUpdataExperienceInfoBean.setProject_name(content);
                    break;
                case CODE_POSITION_NAME:
                    editWorkExperienceBinding.tvPositionName.setText(content);
                    jobUpdataExperienceInfoBean.setPosition(content);
                    break;
                case CODE_DEPARTMENT:
                    editWorkExperienceBinding.tvDepartment.setText(content);
                    jobUpdataExperienceInfoBean.setDepartment(content);
                    break;
                case CODE_RESULT:
                    editWorkExperienceBinding.tvResults.setText(content);
                    jobUpdataExperienceInfoBean.setWork_score(content);
                    break;
                case CODE_TAG_CHOOSE:
                    // The skills screen may return a trailing comma, which is stripped once:
                    // "Java,Android," becomes "Java,Android". The length check means a lone "," is
                    // kept as it is.
                    if (content.endsWith(",") && content.length() > 1) {
                        String tags = content.substring(0, content.length() - 1);//去掉最后的逗号
                        editWorkExperienceBinding.tvSkills.setText(tags);
                        jobUpdataExperienceInfoBean.setSkill_tag(tags);
                    } else {
                        editWorkExperienceBinding.tvSkills.setText(content);
                        jobUpdataExperienceInfoBean.setSkill_tag(content);
                    }
                    break;
            }
        } else {
            Log.e(TAG, "onActivityResult: 没有修改任何名称");
        }
    }

    private void initView() {
        editWorkExperienceBinding.llArriveTime.setOnClickListener(this);
        editWorkExperienceBinding.llLeaveTime.setOnClickListener(this);
        editWorkExperienceBinding.llCompanyName.setOnClickListener(this);
        editWorkExperienceBinding.llPositionName.setOnClickListener(this);
        editWorkExperienceBinding.llProjectName.setOnClickListener(this);
        editWorkExperienceBinding.llIndustry.setOnClickListener(this);
        editWorkExperienceBinding.llDepartment.setOnClickListener(this);
        editWorkExperienceBinding.llCompanySize.setOnClickListener(this);
        editWorkExperienceBinding.llCompanyType.setOnClickListener(this);
        editWorkExperienceBinding.llCompanyResults.setOnClickListener(this);
        editWorkExperienceBinding.llSkills.setOnClickListener(this);
        // Back closes the screen without saving anything.
        editWorkExperienceBinding.llBack.setOnClickListener(view -> finish());
        // The page type decides whether the edit or the add parameters are built.
        editWorkExperienceBinding.tvCommit.setOnClickListener( view -> {
            commitExperience(type);
        });

    }

    private void initData() {
        // Only edit mode has a dataBean to show, so refreshUI must not run in add mode.
        if (type == 1) {
            refreshUI();
        }
        initDataList();
        // The request is asynchronous, so the industry picker may still be empty right after the
        // screen opens.
        getIndustryData();
    }

    /**
     * Copies the stored record into the views for display only. Apart from work_id, none of these
     * values go into the bean, so they are sent only if the user picks them again.
     */
    private void refreshUI() {
        int id = dataBean.getId();
        // The id goes into the bean as a string so the edit request can identify which record to
        // change.
        jobUpdataExperienceInfoBean.setWork_id(id + "");
        String come_time = dataBean.getCome_time();
        String out_time = dataBean.getOut_time();
        String company_name = dataBean.getCompany_name();
        String position = dataBean.getPosition();
        String project_name = dataBean.getProject_name();
        String industry = dataBean.getIndustry();
        String department = dataBean.getDepartment();
        String comp_scale = dataBean.getComp_scale();
        String comp_kind = dataBean.getComp_kind();
        String work_score = dataBean.getWork_score();
        String skill_tag = dataBean.getSkill_tag();
        editWorkExperienceBinding.tvArriveTime.setText(come_time);
        editWorkExperienceBinding.tvLeaveTime.setText(out_time);
        editWorkExperienceBinding.tvCompanyName.setText(company_name);
        editWorkExperienceBinding.tvPositionName.setText(position);
        editWorkExperienceBinding.tvProjectName.setText(project_name);
        editWorkExperienceBinding.tvIndustry.setText(industry);
        editWorkExperienceBinding.tvDepartment.setText(department);
        editWorkExperienceBinding.tvCompanySize.setText(comp_scale);
        editWorkExperienceBinding.tvCompanyType.setText(comp_kind);
        editWorkExperienceBinding.tvResults.setText(work_score);
        editWorkExperienceBinding.tvSkills.setText(skill_tag);
    }

    private void initDataList() {
        industryList = new ArrayList<>();
        companySizeList = new ArrayList<>();
        companyTypeList = new ArrayList<>();
        // These fixed option lists are indexed by the position the list picker reports.
        String[] sizeArray = {"0-20人", "20-99人", "100-499人", "500-999人", "1000-9999人", "10000人以上"};
        String[] typeArray = {"国有企业", "集体企业", "联营企业", "股份合作制企业", "私营企业", "个体户", "合伙企业", "有限责任公司", "股份有限公司"};
        companySizeList.addAll(Arrays.asList(sizeArray));
        companyTypeList.addAll(Arrays.asList(typeArray));
    }

    /**
     * 时间选择
     */
    private void showChooseTime(int type) {
        SelectHelperUtilsBefore.selectTimePickerViewWithRangeTime(this, "选择时间", 100, SelectHelperUtilsBefore.SHOW_Y_M_D, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is turned into a string here. It is later parsed as yyyy-MM-dd,
                // so only the day counts in comparisons.
                String time = SelectHelperUtils.getStringTime(date);
                //按年月日解析
                SimpleDateFormat outSdf = new SimpleDateFormat("yyyy-MM-dd");
                LogUtils.e(TAG, "-----选择账单时间-------" + SelectHelperUtils.getStringTime(date));

                // Start-date branch. When a leave date exists, the new start must be strictly
                // earlier; a start on the same day as the leave date fails the < test and is
                // rejected.
                if (type == ARRIVE_TIME) {
                    //入职时间
                    if (!leaveTime.isEmpty()) {
                        try {
                            Date start = outSdf.parse(time);
                            Date end = outSdf.parse(leaveTime);
                            if (start.getTime() < end.getTime()) {
                                arriveTime = time;
                                editWorkExperienceBinding.tvArriveTime.setText(arriveTime);
                                jobUpdataExperienceInfoBean.setCome_time(time);
                            } else {
                                ToastUtils.showLong(EditWorkExperienceActivity.this, "入职时间不能晚于离职时间，请重新选择");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        arriveTime = time;
                        editWorkExperienceBinding.tvArriveTime.setText(arriveTime);
                        jobUpdataExperienceInfoBean.setCome_time(time);
                    }
                } else {
                    //离职时间
                    if (!arriveTime.isEmpty()) {
                        try {
                            Date start = outSdf.parse(arriveTime);
                            Date end = outSdf.parse(time);
                            if (start.getTime() < end.getTime()) {
                                leaveTime = time;
                                editWorkExperienceBinding.tvLeaveTime.setText(leaveTime);
                                jobUpdataExperienceInfoBean.setOut_time(time);
                            } else {
                                ToastUtils.showLong(EditWorkExperienceActivity.this, "离职时间不能早于入职时间，请重新选择");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        leaveTime = time;
                        editWorkExperienceBinding.tvLeaveTime.setText(leaveTime);
                        jobUpdataExperienceInfoBean.setOut_time(time);
                    }
                }
            }
        }).setDate(SelectHelperUtilsBefore.endCalendar());
    }

    /**
     * 列表数据选择
     */
    private void showDataSelect(ArrayList<String> stringList, String title, int type) {
        // The position looks up industryList, companySizeList or companyTypeList according to
        // type, not stringList. Callers pass the matching list, so the indexes line up (1
        // industry, 2 size, 3 company type).
        SelectHelperUtils.selectMoreTypeDialog(this, stringList, title, (view1, position) -> {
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
    public void onClick(View view) {
        // Free-text fields go to JobWordEditActivity and come back through onActivityResult. Date
        // and list fields are handled in place by picker dialogs.
        switch (view.getId()) {
            case R.id.ll_arrive_time:
                showChooseTime(ARRIVE_TIME);
                break;
            case R.id.ll_leave_time:
                showChooseTime(LEAVE_TIME);
                break;
            case R.id.ll_company_name:
                JobWordEditActivity.startActivity(this, JobWordEditActivity.EditWordEnum.COMPANY_NAME, type, CODE_COMPANY_NAME, "");
                break;
            case R.id.ll_position_name:
                JobWordEditActivity.startActivity(this, JobWordEditActivity.EditWordEnum.POSITION_NAME, type, CODE_POSITION_NAME, "");
                break;
            case R.id.ll_project_name:
                JobWordEditActivity.startActivity(this, JobWordEditActivity.EditWordEnum.PROJECT_NAME, type, CODE_PROJECT_NAME, "");
                break;
            case R.id.ll_industry:
                // An empty list means the industry request has not succeeded (yet), so the user is
                // told to check the network instead of seeing an empty picker.
                if (industryList.size() != 0) {
                    showDataSelect(industryList, "公司行业", 1);
                } else {
                    ToastUtils.showLong(this, "暂时无法获取行业数据，请检查网络是否可用");
                }
                break;
            case R.id.ll_department:
                JobWordEditActivity.startActivity(this, JobWordEditActivity.EditWordEnum.DEPARTMENT, type, CODE_DEPARTMENT, "");
                break;
            case R.id.ll_company_size:
                showDataSelect(companySizeList, "公司规模", 2);
                break;
            case R.id.ll_company_type:
                showDataSelect(companyTypeList, "公司性质", 3);
                break;
            case R.id.ll_company_results:
                JobWordEditActivity.startActivity(this, JobWordEditActivity.EditWordEnum.COMPANY_RESULT, type, CODE_RESULT, "");
                break;
            case R.id.ll_skills:
                EditSkillsActivity.startActivity(this, 2, CODE_TAG_CHOOSE);
                break;
        }
    }

    /**
     * Parses the JSON response and splits its comma-separated industry string into industryList;
     * for example, "IT,Finance" adds two entries. Because it appends, calling it again would add
     * duplicates. Network and server errors are ignored, which leaves the list empty.
     */
    public void getIndustryData() {
        OkHttp.getWithParams(this, HttpUtil.getJobWorkType, null, new HttpCallBack() {
            @Override
            public void onSuccess(String message, int code) {
                Gson gson = new Gson();
                JobWorkTypeBean jobWorkTypeBean = gson.fromJson(message, JobWorkTypeBean.class);
                JobWorkTypeBean.DataBean data = jobWorkTypeBean.getData();
                String industryString = data.getIndustry();
                String[] industryArray = industryString.split(",");
                industryList.addAll(Arrays.asList(industryArray));
            }

            @Override
            public void onNetError(String Message) {

            }

            @Override
            public void onServerError(String message, int code) {

            }
        });
    }

    /**
     * 提交工作经验（修改或新增）
     */
    public void commitExperience(int type) {
        // The map comes from the bean, which fills the fresh HashMap it is given; an empty result
        // means there is nothing valid to send.
        HashMap params;
        if (type == 1) {
            //修改工作经验
            params = jobUpdataExperienceInfoBean.getEditParams(new HashMap<>());
            // Edit mode refuses to send a request when the user changed no field.
            if (params.isEmpty()) {
                ToastUtils.showLong(this, "你没有填写任何需要修改的信息");
                return;
            }
        } else {
            //添加工作经验
            params = jobUpdataExperienceInfoBean.getAddOneParams(new HashMap<>());
            // For add mode, an empty map is reported as a missing start date, which the message
            // treats as the required field.
            if (params.isEmpty()) {
                ToastUtils.showLong(this, "添加工作经验入职时间必须填写，请检查是否遗漏");
                return;
            }
        }
        //增加省份id
        if (Constant.mainLocationProCode.equals("650000")) {
            params.put("prience_id", "650000");
        } else {
            params.put("prience_id", "330000");
        }
        // One endpoint serves both add and edit; which one happens depends on the parameters built
        // above.
        OkHttp.post(this, HttpUtil.editJobInfo + "work", params, new HttpCallBack() {
            @Override
            public void onSuccess(String message, int code) {
                if (type == 1) {
                    ToastUtils.showLong(EditWorkExperienceActivity.this, "工作经验修改成功");
                } else {
                    ToastUtils.showLong(EditWorkExperienceActivity.this, "工作经验添加成功");
                }
                // The screen closes only after a successful response. Network or server errors do
                // nothing, so the screen stays open with its values intact.
                finish();
            }

            @Override
            public void onNetError(String Message) {

            }

            @Override
            public void onServerError(String message, int code) {

            }
        });
    }
}

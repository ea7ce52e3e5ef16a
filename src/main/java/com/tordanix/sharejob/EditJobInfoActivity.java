/*
 * Lets a signed-in user view and edit a job-seeker profile. getUserInfo fills the screen from the
 * server, and getWorkTypeData fetches the work types and the salary range. The selectors opened
 * from onClick write each choice both into a TextView and into jobUpdataBaseInfoBean. Choices
 * arrive through wheel dialogs, an address picker, a two-list work-type popup, and child
 * activities whose results come back in onActivityResult under request codes 100, 200 and 300. The
 * option lists stay null until the work-type response is parsed, and hasData records that it
 * arrived. commitInfo posts only the fields the bean holds and closes the screen on success.
 */
package com.tordanix.sharejob;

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
import android.view.Window;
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
import com.tordanix.boss.adapter.ShareChooseWorkTypeOneAdapter;
import com.tordanix.boss.adapter.ShareChooseWorkTypeTwoAdapter;
import com.tordanix.boss.bean.JobInfoBean;
import com.tordanix.boss.bean.JobUpdataBaseInfoBean;
import com.tordanix.boss.bean.JobWorkTypeBean;
import com.tordanix.databinding.ActivityEditJobInfoBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.sharemodel.ShareEditNameActivity;
import com.tordanix.utils.Constant;
import com.tordanix.utils.LogUtils;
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
 * Acts as the click listener for every row and as the callback target for both work-type adapters,
 * so those adapters report clicks straight into itemBigClick and itemSmallClick.
 */
public class EditJobInfoActivity extends AppCompatActivity implements View.OnClickListener, ShareChooseWorkTypeOneAdapter.OnBigItemClick, ShareChooseWorkTypeTwoAdapter.OnSmallItemClick {
    private static final String TAG = "EditJobInfoActivity";
    private ActivityEditJobInfoBinding editJobInfoBinding;
    private List<String> egeList;
    private List<String> nationList;
    private List<String> heightList;
    private ArrayList<String> moneyList;
    private ArrayList<String> typeList;
    private ArrayList<String> beliefList;
    private ArrayList<String> workingYearList;
    /**
     * Collects only the fields the user changes or that the profile load sets; commitInfo turns it
     * into request parameters.
     */
    private JobUpdataBaseInfoBean jobUpdataBaseInfoBean = new JobUpdataBaseInfoBean();

    /**
     * Set by showDataSelect before a dialog opens; the dialog callback reads this list again to
     * turn the chosen position into a value.
     */
    private List<String> currentDataList;
    private String currentTitle;
    private RecyclerView rvBigType;
    private RecyclerView rvSmallType;
    private PopupWindow myPopupwindowWorkType;

    private ShareChooseWorkTypeOneAdapter shareChooseWorkTypeOneAdapter;
    private ShareChooseWorkTypeTwoAdapter shareChooseWorkTypeTwoAdapter;
    private TextView tvPopupTitle2;
    /**
     * Check flags of the small-type list, shared by reference with the second adapter. Null means
     * no small type was clicked since the popup opened or the big type changed, which the confirm
     * button treats as no choice.
     */
    private ArrayList<Boolean> isSmallTypeIsCheck;
    /**
     * Holds the small-type names that the flags index into; getSmallTypeName relies on both lists
     * having matching positions.
     */
    private List<String> currentSmallDataList;
    /**
     * Big type currently shown in the popup; its id is looked up in typeId by name and is sent to
     * the server as type_work.
     */
    private String currentBigTypeName = "";
    private String currentBigTypeId = "";
    /**
     * bigTypeList and smallTypeList are parallel: index i of each holds a big type name and its
     * comma-split sub types, and typeId maps that name to its id as a string.
     */
    private List<String> bigTypeList = new ArrayList<>();
    private List<List<String>> smallTypeList = new ArrayList<>();
    private HashMap<String, String> typeId = new HashMap<>();
    /**
     * Backing list handed to the second adapter. Its contents are replaced in place rather than
     * the list being swapped, so the adapter keeps seeing the current big type's sub types.
     */
    private List<String> smallDataList = new ArrayList<>();
    private String age;
    private String height;
    private String nation;
    private String money;
    private String belief;
    private String workingYear;
    private String workType;
    private String workTypeId;
    private String subWorkType;
    private int uid;
    private String back_imag = "";
    /**
     * Becomes true once the work-type request succeeds; salary and profession selection are
     * refused before that.
     */
    private boolean hasData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editJobInfoBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_job_info);
        //虚拟栏透明色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Binds this activity as the layout's handler object.
        editJobInfoBinding.setHandlers(this);
        initView();
        // Starts both server requests. Their responses arrive later, so nothing run right after
        // this may assume the option lists exist.
        initData();
    }

    /**
     * Opens the screen without extras; the activity fetches all of its data itself.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, EditJobInfoActivity.class));
    }

    private void initView() {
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
        editJobInfoBinding.llIdentity.setOnClickListener(this);
        editJobInfoBinding.llBack.setOnClickListener(view -> finish());
        editJobInfoBinding.tvCommit.setOnClickListener(this);
        // Maps the radio group to the bean's gender field: "1" when the male button is checked,
        // and "0" for any other check, including the female button.
        editJobInfoBinding.sexRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (editJobInfoBinding.maleRb.isChecked()) {
                jobUpdataBaseInfoBean.setGender("1");
            } else {
                jobUpdataBaseInfoBean.setGender("0");
            }
        });
    }

    private void initData() {
        getUserInfo();
        getWorkTypeData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {
        // Each row opens its own selector. Request codes 300, 100 and 200 tie the photo, name and
        // phone screens to the matching branches in onActivityResult.
        switch (view.getId()) {
            case R.id.tv_commit:
                commitInfo();
                break;
            case R.id.ll_head_picture:
                JobPhotoActivity.startActivityForResult(this, back_imag, 300);
                break;
            case R.id.ll_name:
                ShareEditNameActivity.startActivityForResult(this, editJobInfoBinding.tvName.getText().toString(), 100);
                break;
            case R.id.ll_age:
                showDataSelect(1);
                break;
            case R.id.ll_nation:
                showDataSelect(2);
                break;
            case R.id.ll_height:
                showDataSelect(3);
                break;
            case R.id.ll_money:
                // Salary options come only from the work-type response, so without it the picker
                // would have no list.
                if (hasData) {
                    showDataSelect(4);
                } else {
                    Tostutils.showLong(this, "无法获取数据，请检查网络连接是否正常");
                }
                break;
            case R.id.ll_profession:
                // The popup reads bigTypeList.get(0) and smallTypeList.get(0), which stay empty
                // until the work-type response is parsed.
                if (hasData) {
                    showProfessionPopupwindow(view);
                } else {
                    Tostutils.showLong(this, "无法获取数据，请检查网络连接是否正常");
                }
                break;
            case R.id.ll_belief:
                showDataSelect(6);
                break;
            case R.id.ll_working_year:
                showDataSelect(7);
                break;
            case R.id.ll_phone_number:
                JobWordEditActivity.startActivity(this, JobWordEditActivity.EditWordEnum.PHONE_NUMBER, 1, 200, editJobInfoBinding.tvPhoneNumber.getText().toString());
                break;
            case R.id.ll_address:
                // Passes type 2 for the living address and type 1 for the native place;
                // chooseAddressPopup writes to the matching field.
                chooseAddressPopup(2);
                break;
            case R.id.ll_native_place:
                chooseAddressPopup(1);
                break;
            case R.id.ll_work_experience:
                // These two screens are started without a request code, so nothing on this form
                // changes when they close.
                WorkExperienceListActivity.startActivity(this);
                break;
            case R.id.ll_identity:
                PaperListActivity.startActivity(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 is handled; any other code leaves the form unchanged. The name and
        // phone values are copied into the bean as well as the view, so commitInfo sends them.
        if (resultCode == 1) {
            if (requestCode == 100) {
                String name = data.getStringExtra("name");
                editJobInfoBinding.tvName.setText(name);
                jobUpdataBaseInfoBean.setUser_name(name);
            } else if (requestCode == 200) {
                String phone = data.getStringExtra("constant");
                editJobInfoBinding.tvPhoneNumber.setText(phone);
                jobUpdataBaseInfoBean.setUser_phone(phone);
            } else if (requestCode == 300) {
                String fileName = data.getStringExtra("fileName");
                if (!fileName.isEmpty()) {
                    int uid = (int) SPUtils.get(this, "id", -1);
                    try {
                        // 取文件名最后一个 "_" 之后、扩展名之前的序号
                        String[] split = fileName.split("_");
                        // For a file name such as "abc_3.jpg", the last piece after "_" is "3.jpg"
                        // and its part before the first dot is "3", so the URL becomes the host
                        // plus uid, "_3" and ".png".
                        String sequence = split[split.length - 1].split("\\.")[0];
                        String backImgUrl = HttpUtil.jobImageHost + uid + "_" + sequence + ".png";
                        GlideApp.with(this).load(backImgUrl).into(editJobInfoBinding.ivHead);
                    } catch (Exception e) {
                        Log.e(TAG, "onActivityResult:分割图片出错了 " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Maps a selector code to its option list and title. Codes 1 to 4, 6 and 7 are used, and the
     * dialog callback switches on the same code to decide which field it fills.
     */
    private void showDataSelect(int type) {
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
        }
        // Every list used here is built in initSelectList, so before the work-type response they
        // are all null and this toast appears.
        if (currentDataList == null) {
            Tostutils.showLong(this, "无法获取数据，请检查网络连接是否正常");
            return;
        }
        SelectHelperUtils.selectMoreTypeDialog(this, currentDataList, currentTitle, new SelectMoreTypeDialogNew.OnWheelViewClickListener() {
            private String chooseStr;

            @Override
            public void onClick(View v, int position) {
                ToastUtils.showLong(EditJobInfoActivity.this, "选择的数据为："+currentDataList.get(position));
                switch (type) {
                    case 1:
                        chooseStr = currentDataList.get(position);
                        editJobInfoBinding.tvAge.setText(chooseStr);
                        // Strips the one-character unit, so "25岁" shown in the view becomes "25"
                        // for the server.
                        String age = chooseStr.substring(0, chooseStr.length() - 1);
                        EditJobInfoActivity.this.age = age;
                        jobUpdataBaseInfoBean.setAge(age);
                        break;
                    case 2:
                        chooseStr = currentDataList.get(position);
                        nation = chooseStr;
                        editJobInfoBinding.tvNation.setText(nation);
                        jobUpdataBaseInfoBean.setNation(chooseStr);
                        break;
                    case 3:
                        chooseStr = currentDataList.get(position);
                        // Strips the two-character "cm", so "170cm" becomes "170".
                        String height = chooseStr.substring(0, chooseStr.length() - 2);
                        EditJobInfoActivity.this.height = height;
                        editJobInfoBinding.tvHeight.setText(chooseStr);
                        jobUpdataBaseInfoBean.setHeight(height);
                        break;
                    case 4:
                        chooseStr = currentDataList.get(position);
                        // Strips the three-character "元/月" suffix, so "3000元/月" becomes "3000"
                        // while the view keeps the full text.
                        String salary = chooseStr.substring(0, chooseStr.length() - 3);
                        EditJobInfoActivity.this.money = salary + "";
                        editJobInfoBinding.tvMoney.setText(chooseStr);
                        jobUpdataBaseInfoBean.setSalary(salary);
                        break;
                    case 6:
                        chooseStr = currentDataList.get(position);
                        belief = chooseStr;
                        editJobInfoBinding.tvBelief.setText(belief);
                        jobUpdataBaseInfoBean.setFaith(chooseStr);
                        break;
                    case 7:
                        chooseStr = currentDataList.get(position);
                        workingYear = chooseStr;
                        editJobInfoBinding.tvWorkingYear.setText(chooseStr);
                        // Drops the trailing "年", so "5年" is sent as "5".
                        jobUpdataBaseInfoBean.setWorking_life(chooseStr.substring(0, chooseStr.length() - 1));
                        break;
                }

            }
        });
    }

    /**
     * Creates the fixed option lists and fills the work-type structures from the server list.
     * getWorkTypeData calls it before getMoneyList, which adds to the moneyList created here.
     */
    private void initSelectList(List<JobWorkTypeBean.DataBean.ListBean> listBeans) {
        egeList = new ArrayList<>();
        nationList = new ArrayList<>();
        heightList = new ArrayList<>();
        moneyList = new ArrayList<>();
        typeList = new ArrayList<>();
        beliefList = new ArrayList<>();
        workingYearList = new ArrayList<>();
        int minAge = 18;
        int maxAge = 70;
        // The age and height upper bounds are exclusive, giving ages 18 to 69 and heights 110 to
        // 219, while working years include the bound and run 1 to 30.
        for (int i = minAge; i < maxAge; i++) {
            egeList.add(i + "岁");
        }
        // Replaces the empty list created above with a fixed-size list.
        nationList = Arrays.asList("汉族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族", "彝族", "壮族", "布依族", "朝鲜族", "满族", "侗族", "瑶族", "白族", "土家族", "哈尼族", "哈萨克族", "傣族", "黎族", "傈僳族", "佤族", "畲族", "高山族", "拉祜族", "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族", "土族", "达斡尔族", "仫佬族", "羌族", "布朗族", "撒拉族", "毛南族", "仡佬族", "锡伯族", "阿昌族", "普米族", "塔吉克族", "怒族", "乌孜别克族", "俄罗斯族", "鄂温克族", "德昂族", "保安族", "裕固族", "京族", "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族", "基诺族");
        int minHeight = 110;
        int maxHeight = 220;
        for (int i = minHeight; i < maxHeight; i++) {
            heightList.add(i + "cm");
        }
        int minWorkingYear = 1;
        int maxWorkingYear = 30;
        for (int i = minWorkingYear; i <= maxWorkingYear; i++) {
            workingYearList.add(i + "年");
        }
        // Each server entry adds one big type and its sub types at the same index; if a type name
        // repeats, typeId keeps the last id.
        for (JobWorkTypeBean.DataBean.ListBean listBean : listBeans) {
            String bType_name = listBean.getType();
            int bType_id = listBean.getId();
            typeId.put(bType_name, String.valueOf(bType_id));
            String sType_name = listBean.getSub_type();
            typeList.add(bType_name);
            bigTypeList.add(bType_name);
            // Sub types arrive as one comma-separated string, so "a,b" becomes [a, b].
            List<String> split = Arrays.asList(sType_name.split(","));
            smallTypeList.add(split);
        }
        // Preselects the first type, so a current type exists even before any big-type click.
        if (listBeans.size() > 0) {
            JobWorkTypeBean.DataBean.ListBean listBean = listBeans.get(0);
            currentBigTypeId = "" + listBean.getId();
            currentBigTypeName = "" + listBean.getType();
        }
        String[] belief = new String[]{"无", "道教", "佛教", "天主教", "基督教", "伊斯兰教", "其他"};
        beliefList.addAll(Arrays.asList(belief));
    }

    /**
     * Type 1 fills the native place and any other value fills the living address. Both store
     * "province city" with a single space, since the county column is hidden.
     */
    private void chooseAddressPopup(int type) {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showLong(EditJobInfoActivity.this, "数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                String provinceAreaName = province.getAreaName();
                String cityAreaName = city.getAreaName();
                String address = provinceAreaName + " " + cityAreaName;
                if (type == 1) {
                    editJobInfoBinding.tvNativePlace.setText(address);
                    jobUpdataBaseInfoBean.setCome_from(address);
                } else {
                    editJobInfoBinding.tvAddress.setText(address);
                    jobUpdataBaseInfoBean.setLiving_plath(address);
                }
            }
        });
        task.execute("浙江省", "杭州市");
    }

    //获取用户信息
    public void getUserInfo() {
        // Reads the stored user id, defaulting to -1, and sends it as the uid query parameter.
        uid = (int) SPUtils.get(this, "id", -1);
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", "" + uid);
        OkHttp.getWithParams(this, HttpUtil.getJobInfo, map, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int code) {
                Gson gson = new Gson();
                JobInfoBean jobInfoBean = gson.fromJson(result, JobInfoBean.class);
                JobInfoBean.DataBean data = jobInfoBean.getData();
                int id = data.getUid();
                String back_img = data.getBack_img();
                String user_name = data.getUser_name();
                int gender = data.getGender();
                int age = data.getAge();
                String nation = data.getNation();
                int height = data.getHeight();
                int salary = data.getSalary();
                String type_work = data.getType_work();
                String sub_work = data.getSub_work();
                String faith = data.getFaith();
                int working_life = data.getWorking_life();
                String user_phone = data.getUser_phone();
                String living_plath1 = data.getLiving_plath();
                String come_from = data.getCome_from();
                if (!TextUtil.isEmpty(back_img)) {
                    // Builds the avatar URL from the host, the user id, an underscore, the stored
                    // image name and ".png", the same shape onActivityResult uses after a new
                    // upload.
                    String backImgUrl = HttpUtil.jobImageHost + id + "_" + back_img + ".png";
                    GlideApp.with(EditJobInfoActivity.this).load(backImgUrl).into(editJobInfoBinding.ivHead);
                }
                if (!TextUtil.isEmpty(user_name)) {
                    editJobInfoBinding.tvName.setText(user_name);
                }
                // The numeric fields are turned into strings before the check, so they are never
                // empty and are always shown; an age of 0 shows as "0".
                if (!TextUtil.isEmpty("" + age)) {
                    editJobInfoBinding.tvAge.setText("" + age);
                }
                if (!TextUtil.isEmpty(nation)) {
                    editJobInfoBinding.tvNation.setText(nation);
                }
                if (!TextUtil.isEmpty("" + height)) {
                    editJobInfoBinding.tvHeight.setText(height + "");
                }
                if (!TextUtil.isEmpty("" + salary)) {
                    editJobInfoBinding.tvMoney.setText(salary + "元/月");
                }
                if (!TextUtil.isEmpty("" + type_work) && !TextUtil.isEmpty("" + sub_work)) {
                    // Shows the stored work type followed by its sub types in parentheses. After a
                    // new pick, the popup's confirm button replaces this with a count.
                    editJobInfoBinding.tvProfession.setText(type_work + "(" + sub_work + ")");
                }
                if (!TextUtil.isEmpty(faith)) {
                    editJobInfoBinding.tvBelief.setText(faith);
                }
                if (!TextUtil.isEmpty("" + working_life)) {
                    editJobInfoBinding.tvWorkingYear.setText(working_life + "年");
                }
                if (!TextUtil.isEmpty(user_phone)) {
                    editJobInfoBinding.tvPhoneNumber.setText(user_phone);
                }
                if (!TextUtil.isEmpty(living_plath1)) {
                    editJobInfoBinding.tvAddress.setText(living_plath1);
                }
                if (!TextUtil.isEmpty(come_from)) {
                    editJobInfoBinding.tvNativePlace.setText(come_from);
                }
                // Checking a radio button fires the listener set in initView, so the loaded gender
                // is also written into the bean.
                if (gender == 1) {
                    editJobInfoBinding.sexRg.check(R.id.male_rb);
                } else {
                    editJobInfoBinding.sexRg.check(R.id.famale_rb);
                }
                Log.e(TAG, "onSuccess: 获取用户信息成功");
            }

            @Override
            public void onServerError(String result, int code) {
                // Both failure paths only show a toast, and the form keeps whatever it showed
                // before.
                ToastUtils.showLong(EditJobInfoActivity.this, "获取用户信息失败");
            }

            @Override
            public void onNetError(String msg) {
                ToastUtils.showLong(EditJobInfoActivity.this, "获取用户信息失败");
            }
        });
    }

    //选择工种
    public void showProfessionPopupwindow(View view) {
        // Rebuilds the popup each time, starting on the first big type with no sub-type choice, so
        // picks from an earlier opening are not carried over.
        isSmallTypeIsCheck = null;
        // Relies on at least one work type having been loaded.
        currentBigTypeName = bigTypeList.get(0);
        currentBigTypeId = typeId.get(currentBigTypeName);
        RelativeLayout layoutRecycle = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.popup_share_work_type, null, false);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvBigType = layoutRecycle.findViewById(R.id.rv_type_big);
        rvSmallType = layoutRecycle.findViewById(R.id.rv_type_small);
        TextView tvSure = layoutRecycle.findViewById(R.id.tv_sure);
        TextView tvCancle = layoutRecycle.findViewById(R.id.tv_cancel);
        //关联右边标题
        tvPopupTitle2 = layoutRecycle.findViewById(R.id.tv_popup_title2);
        // Confirm requires at least one checked sub type. It then stores the big type id and the
        // comma-joined sub-type names in the bean and shows the big type with the count, so two
        // sub types under type X show "X(2)".
        tvSure.setOnClickListener(v -> {
            if (isSmallTypeIsCheck == null) {
                ToastUtils.showLong(EditJobInfoActivity.this, "请选择职业");
            } else {
                if (myPopupwindowWorkType != null) {
                    String smallTypeName = getSmallTypeName(isSmallTypeIsCheck);
                    if (smallTypeName.isEmpty()) {
                        ToastUtils.showLong(EditJobInfoActivity.this, "请选择职业");
                    } else {
                        workTypeId = currentBigTypeId;
                        subWorkType = smallTypeName;
                        String[] split = smallTypeName.split(",");
                        int length = split.length;
                        editJobInfoBinding.tvProfession.setText(currentBigTypeName + "(" + length + ")");
                        jobUpdataBaseInfoBean.setType_work(workTypeId);
                        jobUpdataBaseInfoBean.setSub_work(subWorkType);
                        myPopupwindowWorkType.dismiss();
                    }
                }
            }
        });
        tvCancle.setOnClickListener(v -> {
            if (myPopupwindowWorkType != null) {
                myPopupwindowWorkType.dismiss();
            }
        });
        rvBigType.setLayoutManager(linearLayoutManager1);
        rvSmallType.setLayoutManager(linearLayoutManager2);
        shareChooseWorkTypeOneAdapter = new ShareChooseWorkTypeOneAdapter(this, bigTypeList);
        smallDataList.clear();
        // Copies the first type's sub types into the shared backing list before the adapter is
        // created over it.
        smallDataList.addAll(smallTypeList.get(0));
        Log.e(TAG, "showContractPopupwindow: " + smallTypeList.get(0));
        shareChooseWorkTypeTwoAdapter = new ShareChooseWorkTypeTwoAdapter(this, smallDataList);
        shareChooseWorkTypeOneAdapter.setOnItemClickListener(this);
        shareChooseWorkTypeTwoAdapter.setOnItemClickListener(this);
        rvBigType.setAdapter(shareChooseWorkTypeOneAdapter);
        rvSmallType.setAdapter(shareChooseWorkTypeTwoAdapter);
        // Creates a full-screen, focusable popup anchored at the bottom of the decor view; touches
        // outside it dismiss it.
        myPopupwindowWorkType = new PopupWindow(layoutRecycle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        myPopupwindowWorkType.setAnimationStyle(R.style.PopupAnimation);
        myPopupwindowWorkType.setFocusable(true);// 取得焦点
        myPopupwindowWorkType.setOutsideTouchable(true);  //设置点击窗口外边窗口消失
        myPopupwindowWorkType.setClippingEnabled(false);  //允许超出窗口
        myPopupwindowWorkType.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);  //设置键盘弹出模式
        myPopupwindowWorkType.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);  //设置键盘的模式
        myPopupwindowWorkType.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Joins the names whose flags are true with commas, so flags [false, true, true] over [A, B,
     * C] give "B,C", and no true flag gives an empty string. It reads currentSmallDataList, which
     * must belong to the same list as the flags.
     */
    public String getSmallTypeName(ArrayList<Boolean> isSmallTypeIsCheck) {
        String smallName = "";
        for (int i = 0; i < isSmallTypeIsCheck.size(); i++) {
            if (isSmallTypeIsCheck.get(i)) {
                String name = currentSmallDataList.get(i);
                smallName += name + ",";
            }
        }
        if (smallName.isEmpty()) {
            return smallName;
        }
        // Removes the trailing comma added by the loop.
        return smallName.substring(0, smallName.length() - 1);
    }

    @Override
    public void itemBigClick(int p, View v, ArrayList<Boolean> checkBoxlist) {
        //滑动到指定位置，偏移值为0
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvBigType.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(p, 0);
        // Clicking the already checked type changes nothing beyond the scroll.
        if (checkBoxlist.get(p)) {
        } else {
            for (int i = 0; i < checkBoxlist.size(); i++) {
                if (i == p) {
                    checkBoxlist.set(i, true);
                } else {
                    checkBoxlist.set(i, false);
                }
            }
            // Refills the backing list in place, so the second adapter, which holds this list,
            // shows the new sub types.
            smallDataList.clear();
            smallDataList.addAll(smallTypeList.get(p));
            //重新赋值
            String bigName = bigTypeList.get(p);
            String id = typeId.get(bigName);
            currentBigTypeId = id;
            currentBigTypeName = bigName;
            Log.e(TAG, "itemBigClick:选择大工种name和ID === " + bigName + "===" + currentBigTypeId);
            //清空选择结果
            shareChooseWorkTypeTwoAdapter.resetCheck();
            shareChooseWorkTypeOneAdapter.notifyDataSetChanged();
            shareChooseWorkTypeTwoAdapter.notifyDataSetChanged();
            isSmallTypeIsCheck = null;
            Log.e(TAG, "itemBigClick: 大工种回调");
        }
    }

    @Override
    public void itemSmallClick(int p, View v, ArrayList<Boolean> checkBoxlistSmall, List<String> smallDataList) {
        Log.e(TAG, "itemSmallClick: 小工种回调");
        if (p == 0) {
            //其他的都不选择
            if (checkBoxlistSmall.size() > 1) {
                for (int i = 1; i < checkBoxlistSmall.size(); i++) {
                    checkBoxlistSmall.set(i, false);
                }
            }
        } else {
            if (checkBoxlistSmall.get(0)) {
                checkBoxlistSmall.set(0, false);
            }
        }
        Log.e(TAG, "itemSmallClick: 是否点击集合" + checkBoxlistSmall);
        shareChooseWorkTypeTwoAdapter.notifyDataSetChanged();
        this.isSmallTypeIsCheck = checkBoxlistSmall;
        this.currentSmallDataList = smallDataList;
        //赋值给右上的textview
        String smallTypeName = getSmallTypeName(checkBoxlistSmall);
        if (smallTypeName.isEmpty()) {
            tvPopupTitle2.setText("可承包(0)");
        } else {
            String[] split = smallTypeName.split(",");
            int length = split.length;
            tvPopupTitle2.setText("可承包(" + length + ")");
        }
    }

    //获取工种
    public void getWorkTypeData() {
        // Sends no parameters. On success it sets hasData, then builds the selector lists and then
        // the salary list, in that order because getMoneyList adds to a list initSelectList
        // creates. Failures are silent, leaving hasData false and the lists null.
        OkHttp.getWithParams(this, HttpUtil.getJobWorkType, null, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int code) {
                hasData = true;
                Gson gson = new Gson();
                JobWorkTypeBean jobWorkTypeBean = gson.fromJson(result, JobWorkTypeBean.class);
                JobWorkTypeBean.DataBean data = jobWorkTypeBean.getData();
                JobWorkTypeBean.DataBean.SalaryBean salaryBean = data.getSalary();
                List<JobWorkTypeBean.DataBean.ListBean> list = data.getList();
                //初始化各种集合
                initSelectList(list);
                getMoneyList(salaryBean);
            }

            @Override
            public void onServerError(String result, int code) {

            }

            @Override
            public void onNetError(String msg) {

            }
        });
    }

    /**
     * Steps from min toward max by grad and always appends max last, so min 2000, max 5000 and
     * grad 1000 give 2000, 3000, 4000 and 5000. When min is not below max, only max is listed.
     */
    public void getMoneyList(JobWorkTypeBean.DataBean.SalaryBean salaryBean) {
        int min = salaryBean.getMin();
        int max = salaryBean.getMax();
        int grad = salaryBean.getGrad();
        for (int i = min; i < max; ) {
            moneyList.add(i + "元/月");
            i = i + grad;
        }
        moneyList.add(max + "元/月");
    }

    public void commitInfo() {
        //取出jobUpdataBaseInfoBean中已设置的属性
        HashMap<String, String> params = new HashMap<>();
        params = jobUpdataBaseInfoBean.getParams(params);
        if (params.isEmpty()) {
            ToastUtils.showLong(this, "你没有选择更新任何信息");
            return;
        }
        //新疆 650000，其他为浙江 330000
        if (Constant.mainLocationProCode.equals("650000")) {
            params.put("prience_id", "650000");
        } else {
            params.put("prience_id", "330000");
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            LogUtils.e(TAG, "commitInfo: " + entry.getKey() + "==" + entry.getValue() + "\n");
        }
        // Posts to the edit endpoint with "info" appended. The screen closes only on success, so a
        // failure leaves the form open for another try.
        OkHttp.post(this, HttpUtil.editJobInfo + "info", params, new HttpCallBack() {
            @Override
            public void onSuccess(String result, int code) {
                ToastUtils.showLong(EditJobInfoActivity.this, "信息提交成功");
                finish();
            }

            @Override
            public void onServerError(String result, int code) {
                ToastUtils.showLong(EditJobInfoActivity.this, "信息提交失败");
            }

            @Override
            public void onNetError(String msg) {
                ToastUtils.showLong(EditJobInfoActivity.this, "信息提交失败");
            }
        });
    }
}

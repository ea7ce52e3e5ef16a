/*
 * Lets the user pick skill tags from a locally saved list or type a new one, then returns the
 * combined text to the calling screen as an activity result. Saved tags live in one
 * comma-separated preference string under "skills". initTagData splits that string into dataList
 * for the flow layout, and savaSkills appends newly typed tags to it. The adapter callbacks track
 * selection by position in isCheck, and getCheckData reads it when sure is pressed. Every exit
 * path calls setResult before finish, and only the sure button reports success.
 */
package com.tordanix.kuaijijob;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.databinding.ActivityEditSkillsKuaijiBinding;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
        编辑技能标签
 */
public class EditSkillsKuaiJiActivity  extends AppCompatActivity {
    private static final String TAG = "EditSkillsActivity";
    private ActivityEditSkillsKuaijiBinding editSkillsBinding;
    /**
     * Changes only the title; both modes load and return tags the same way.
     */
    private  int type;    //1 修改  其他 增加
    private ArrayList<String> dataList;  //流布局标签数据列表
    /**
     * Keyed by index into dataList, from 0 to size-1. Every key is filled with false before the
     * adapter is set, so an unselected tag is never missing from the map.
     */
    private HashMap<Integer, Boolean> isCheck;  //存放选择的标签

    /**
     * Built by getCheckData as each selected tag followed by a comma.
     */
    private String currentChooseTag = "";   //当前选择的标签（流布局选中的）
    /**
     * Mirrors the input field through the text watcher, so clearing the field resets it to empty.
     */
    private String etContent = "";         //输入框输入的自定义的工标签

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editSkillsBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_skills_kuaiji);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        type = getIntent().getIntExtra("type",-1);
        if(type==1){
            editSkillsBinding.tvTitle.setText("修改技能标签");
        }else{
            editSkillsBinding.tvTitle.setText("新增技能标签");
        }

        initView();
        initData();
    }

    /**
     * The context is cast to EditWorkExperienceKuaiJiActivity to call startActivityForResult, so
     * only that activity can launch this screen this way. The request code comes back with the
     * result.
     */
    public static  void startActivity(Context context,int type,int request){
        Intent intent = new Intent(context,EditSkillsKuaiJiActivity.class);
        intent.putExtra("type",type);
        ((EditWorkExperienceKuaiJiActivity)context).startActivityForResult(intent,request);

    }

    private void initView() {

        editSkillsBinding.tvSure.setOnClickListener(v -> {
            // getCheckData must run first so that currentChooseTag holds the selections; the empty
            // check then covers both sources.
            getCheckData();
            if(currentChooseTag.isEmpty()&&etContent.isEmpty()){
                ToastUtils.showLong(EditSkillsKuaiJiActivity.this,"请设置技能标签");
                return;
            }

            //选择好的
            Intent intent = new Intent();
            // Selections come first, then the typed text. Selecting "A" and "B" and typing "C"
            // gives "A,B,C", while selections alone leave a trailing comma, as in "A,B,".
            intent.putExtra("content", currentChooseTag+ etContent);
            String skills = (String) SPUtils.getOtherMessage(this, "skills", "");
            // Each stored tag is compared whole. Empty typed text is never saved. A tag equal to a
            // stored one is not added again.
            if(!etContent.isEmpty() && !Arrays.asList(skills.split(",")).contains(etContent)){  //如果存储的技能里面没有该标签 则数据保存起来
                savaSkills(etContent);
            }
            // Set before finish so the caller receives the content extra together with
            // SUCCESS_CODE.
            setResult(Constant.SUCCESS_CODE, intent);
            finish();

        });

        editSkillsBinding.ivBack.setOnClickListener(v -> {

            Intent intent = new Intent();
            // Leaving by the back arrow reports FAILURE_CODE with no extras, the same as the
            // system back key below.
            setResult(Constant.FAILURE_CODE, intent);
            finish();
        });

        editSkillsBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                    etContent = editable.toString();
            }
        });

        editSkillsBinding.ivDelete.setOnClickListener(v -> {
            editSkillsBinding.etContent.getText().clear();
        });

    }

    private void initData() {
        initTagData();
    }

    /**
        初始化标签数据
     */
    private void initTagData() {
        dataList = new ArrayList<>();
        isCheck = new HashMap<>();
        String skills = (String) SPUtils.getOtherMessage(this, "skills", "");   //从本地获取标签
        String[] skillsName = skills.split(",");
        // Tags are shown only when the stored string contains a comma, which savaSkills writes
        // after each tag. An empty string splits into one empty item and returns here, leaving no
        // adapter set and isCheck empty. Because split drops the trailing empty item, "A,B,"
        // yields two tags.
        if (!skills.contains(",") || skillsName.length <= 0) {
            Log.e(TAG, "initTagData: 本地没有tag数据");
            return;
        }
        //新增和编辑技能标签 信息一样

        List<String> tagList = Arrays.asList(skillsName);
        dataList.addAll(tagList);

        for (int i = 0; i < dataList.size(); i++) {
            isCheck.put(i, false);
        }


        TagAdapter<String> adapter = new TagAdapter<String>(dataList) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tag = (TextView) getLayoutInflater().inflate(R.layout.tv_flow, parent,
                        false);
                tag.setText(dataList.get(position));
                return tag;
            }

            @Override
            public void onSelected(int position, View view) {
                ((TextView) view).setTextColor(getResources().getColor(R.color.white));
                // Records the selection by position so that getCheckData can map it back to
                // dataList.
                isCheck.put(position, true);


            }

            @Override
            public void unSelected(int position, View view) {

                ((TextView) view).setTextColor(getResources().getColor(R.color.tv_9));
                isCheck.put(position, false);


            }
        };
        editSkillsBinding.flSkills.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(Constant.FAILURE_CODE, intent);
        finish();

    }

    /**
     * 用户输入的标签数据存起来
     * @param tagName
     */
    public  void savaSkills(String tagName){
        String skills = (String) SPUtils.getOtherMessage(this, "skills", "");
        // Each tag is written with a trailing comma, so "A,B," plus "C" becomes "A,B,C,", which
        // keeps the format initTagData splits.
        SPUtils.putOtherMessage(this,"skills",skills.isEmpty()?tagName+",":skills+tagName+",");
    }

    /**
     *  获取多个选择的数据
     */
    private void getCheckData() {
        for (Map.Entry<Integer, Boolean> entry : isCheck.entrySet()) {
            Integer key = entry.getKey();
            // Only entries marked true add text. They are appended in the HashMap's iteration
            // order, not in the order they were tapped.
            if (isCheck.get(key)) {
                String value = dataList.get(key);
                currentChooseTag += value + ",";
            }

        }

    }

}

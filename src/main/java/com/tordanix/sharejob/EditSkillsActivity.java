/*
 * Lets the user pick stored skill tags, type a new one, or both, and returns the combined text to
 * the caller. Stored tags sit under the key "skills" as a comma-terminated list such as
 * "java,php,". initTagData shows them in a flow layout and tracks each selection in isCheck by
 * position. On confirm, the selected tags are joined, the typed text is appended, a new typed tag
 * is stored, and the result is returned with SUCCESS_CODE; both back paths return FAILURE_CODE.
 */
package com.tordanix.sharejob;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.databinding.ActivityEditSkillsBinding;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class EditSkillsActivity extends AppCompatActivity {
    private static final String TAG = "EditSkillsActivity";
    private int type;
    private ActivityEditSkillsBinding editSkillsBinding;
    private ArrayList<String> dataList;
    /**
     * Selection state for each dataList index; keys run from 0 to size-1, all start false, and the
     * adapter flips them.
     */
    private HashMap<Integer, Boolean> isCheck;
    private String currentChooseTag = "";
    private String etContent = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editSkillsBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_skills);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // A missing extra yields -1; only type 1 gets the edit title, and any other value gets the
        // add title.
        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            editSkillsBinding.tvTitle.setText("修改技能标签");
        } else {
            editSkillsBinding.tvTitle.setText("新增技能标签");
        }
        initView();
        initData();
    }

    /**
     * The context is cast to EditWorkExperienceActivity to start this screen for a result, so any
     * other context type throws ClassCastException.
     */
    public static void startActivity(Context context, int type, int reqCode) {
        Intent mIntent = new Intent(context, EditSkillsActivity.class);
        mIntent.putExtra("type", type);
        ((EditWorkExperienceActivity) context).startActivityForResult(mIntent, reqCode);
    }

    private void initView() {
        //确定
        editSkillsBinding.tvSure.setOnClickListener((v) -> {
            // Must run before the emptiness check so that currentChooseTag holds the selected
            // tags.
            getCheckData();
            if (currentChooseTag.isEmpty() && etContent.isEmpty()) {
                ToastUtils.showLong(this, "请设置技能标签");
            } else {
                Intent mIntent = new Intent();
                // Selected tags come first, then the typed text: selecting java and php and typing
                // go gives "java,php,go".
                mIntent.putExtra("content", currentChooseTag + etContent);
//                保存当前输入的tag
                if (!etContent.isEmpty() && !("," + SPUtils.getOtherMessage(this, "skills", "")).contains("," + etContent + ",")) {
                    // Reached only when the typed tag is not already stored. Prefixing the stored
                    // list with a comma wraps every entry in commas, so with "java,php," the input
                    // php matches ",php," and is skipped, while ph is saved.
                    savaSkills(etContent);
                }
                setResult(Constant.SUCCESS_CODE, mIntent);
                finish();
            }
        });
        //返回
        editSkillsBinding.ivBack.setOnClickListener((v) -> {
            Intent mIntent = new Intent();
            setResult(Constant.FAILURE_CODE, mIntent);
            finish();
        });
//        当输入内容更改时设置content值为当前值
        editSkillsBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing through the delete icon also arrives here, which resets etContent to
                // empty.
                etContent = s.toString();
            }
        });
        editSkillsBinding.ivDelete.setOnClickListener((v) -> {
            editSkillsBinding.etContent.getText().clear();
        });
    }

    private void initData() {
        initTagData();
    }

    /**
     * 加载tag标签
     */
    private void initTagData() {
        dataList = new ArrayList<>();
        isCheck = new HashMap<>();
        String otherMessage = (String) SPUtils.getOtherMessage(this, "skills", "");
        // String.split drops trailing empty strings, so "java,php," yields two tags and a lone ","
        // yields none.
        String[] split = otherMessage.split(",");
        // A value written by savaSkills always contains a comma; the length check also rejects a
        // value made only of commas.
        if (otherMessage.contains(",") && split.length > 0) {
            dataList.addAll(Arrays.asList(split));
            for (int i = 0; i < dataList.size(); i++) {
                isCheck.put(i, false);
            }
            TagAdapter tagAdapter = new TagAdapter<String>(dataList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv_flow, parent, false);
                    tv.setText(dataList.get(position));
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    TextView tv = (TextView) view;
                    tv.setTextColor(getResources().getColor(R.color.white));
                    isCheck.put(position, true);
                }

                @Override
                public void unSelected(int position, View view) {
                    TextView tv = (TextView) view;
                    tv.setTextColor(getResources().getColor(R.color.tv_9));
                    isCheck.put(position, false);
                }
            };
            editSkillsBinding.flSkills.setAdapter(tagAdapter);
        } else {
            // With no stored tags the flow layout gets no adapter, and only typed text can be
            // returned.
            Log.e(TAG, "initTagData: 本地没有tag数据");
        }
    }

    @Override
    public void onBackPressed() {
        // Treats the system back key like the back icon and does not call super, so the result is
        // FAILURE_CODE.
        Intent mIntent = new Intent();
        setResult(Constant.FAILURE_CODE, mIntent);
        finish();
    }

    /**
     * 保存技能标签
     */
    public void savaSkills(String content) {
        String otherMessage = (String) SPUtils.getOtherMessage(this, "skills", "");
        // Appending the content plus a comma keeps the format that the split and the duplicate
        // check rely on.
        if (otherMessage.isEmpty()) {
            SPUtils.putOtherMessage(this, "skills", content + ",");
        } else {
            SPUtils.putOtherMessage(this, "skills", otherMessage + content + ",");
        }
    }

    private void getCheckData() {
        for (Map.Entry<Integer, Boolean> entry : isCheck.entrySet()) {
            Integer key = entry.getKey();
            // Only checked positions contribute, in HashMap iteration order, which is not
            // guaranteed to be ascending position.
            if (isCheck.get(key)) {
                String currentData = dataList.get(key);
                currentChooseTag += currentData + ",";
            }
        }
    }
}

/*
 * Lets the user pick tags from a list in a bottom-aligned dialog, optionally adding free text, and
 * returns the chosen strings. Callers must set moreMessage and chooseMessage before initView runs.
 * initView builds the tag layout, preselects tags found in chooseMessage and keeps selectDataList
 * in step with later selections, while the tag click listener makes the first tag exclusive with
 * the rest. On confirm the typed text is appended, a list containing 全部 is reduced to that single
 * entry, and the list goes to the sure listener. Cancel only notifies the cancel listener.
 */
package com.tordanix.boss.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArraySet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.utils.LogUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RemarkDialog extends BaseDialog {
    private String TAG = this.getClass().toString();

    private Context context;
    private onSureOnclickListener sureOnclickListener;
    private onCancelOnclickListener onCancelOnclickListener;
    private TextView mtv_sure;
    private TextView mtv_cancel;
    /**
     * Current selection as strings. It is rebuilt on each select callback and handed to the sure
     * listener as the same object, not a copy.
     */
    private ArrayList<String> selectDataList;
    private EditText etMore;

    private EditText med_remark;
    private List<String> moreMessage;
    private String chooseMessage;
    /**
     * Latest position set from the select callback; the tag click listener reads and edits it to
     * keep tag 0 exclusive.
     */
    private Set<Integer> currentPosSet;

    public RemarkDialog(Context context) {
        super(context);
        this.context = context;
        Log.e(TAG, "执行了------------");


    }

    public RemarkDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    public void setMoreMessage(List<String> moreMessage) {
        this.moreMessage = moreMessage;
    }

    public void setChooseMessage(String chooseMessage) {
        this.chooseMessage = chooseMessage;
    }

    /**
     * Attributes are changed after show(), pinning the window to the bottom edge at full display
     * width.
     */
    public void show(Activity context) {
        show();
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
    }

    public void setSureOnclickListener(onSureOnclickListener sureOnclickListener) {
        this.sureOnclickListener = sureOnclickListener;
    }

    public void setCancelOnclickListener(onCancelOnclickListener onCancelOnclickListener) {
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    public interface onSureOnclickListener {
        void onYesClick(ArrayList<String> selectDataList);
    }

    public interface onCancelOnclickListener {
        void onCancelClick();
    }


    @Override
    protected void initEvent() {
        mtv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != sureOnclickListener) {
                    // Typed text counts as one more entry only when it is non-empty, and it is
                    // appended after the tag choices.
                    if (!etMore.getText().toString().isEmpty()) {
                        selectDataList.add(etMore.getText().toString());
                    }
                    // Example: tags [A, 全部] plus typed x give [A, 全部, x], which collapses to [全部].
                    if (selectDataList.contains("全部")) {
                        selectDataList.clear();
                        selectDataList.add("全部");
                    }
                    sureOnclickListener.onYesClick(selectDataList);
                }

            }
        });
        mtv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onCancelOnclickListener) {
                    onCancelOnclickListener.onCancelClick();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // initView sets its own content view, so the dialog's layout exists only after this runs.
        setContentView(R.layout.dialog_remark);
        mtv_sure = findViewById(R.id.tv_sure);

        selectDataList = new ArrayList<String>();

        mtv_sure = findViewById(R.id.tv_sure);
        mtv_cancel = findViewById(R.id.tv_cancel);
        med_remark = findViewById(R.id.ed_remark);
        etMore = findViewById(R.id.ed_remark);
        final TagFlowLayout tagFlowLayout = ((TagFlowLayout) findViewById(R.id.id_flowlayout));
        // Needs a non-empty moreMessage, since entry 0 is read without a size check. When that
        // entry equals 有证, only one tag may be selected and the hint changes.
        if (moreMessage.get(0).equals("有证")) {
            tagFlowLayout.setMaxSelectCount(1);
            etMore.setHint("请输入工地名称（可不填）...");
        }
        final LayoutInflater mInflater = LayoutInflater.from(context);
        tagFlowLayout.setAdapter(new TagAdapter<String>(moreMessage) {


            @Override
            public View getView(FlowLayout parent, final int position, final String s) {
                // The view is returned unattached, and the flow layout places it.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_flow,
                        tagFlowLayout, false);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.i("123", "---tv-点击了------");
                    }
                });
                LogUtils.i("123", "----position----" + position + "----s----" + s);
                tv.setText(s);
                return tv;
            }

            // Selected tags switch to white text and unselected ones to tv_9; this is the only
            // visual state change made here.
            @Override
            public void onSelected(int position, View view) {
                ((TextView) view).setTextColor(context.getResources().getColor(R.color.white));
            }

            @Override
            public void unSelected(int position, View view) {
                ((TextView) view).setTextColor(context.getResources().getColor(R.color.tv_9));
            }
        });

        final TagAdapter adapter = tagFlowLayout.getAdapter();
        adapter.setSelected(0, " ");
        // Preselection uses substring matching: a tag is chosen when its text occurs anywhere in
        // chooseMessage. Example: chooseMessage A,B with tags [A, B, C] selects positions {0, 1}
        // and fills selectDataList with [A, B].
        Set<Integer> chooseSet = new ArraySet<>();
        for (int i = 0; i < moreMessage.size(); i++) {
            String s = moreMessage.get(i);
            if (chooseMessage.contains(s)) {
                chooseSet.add(i);
                selectDataList.add(s);
            }
        }
        adapter.setSelectedList(chooseSet);

        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Each callback replaces the whole selection: the list is cleared and refilled
                // from the position set in that set's iteration order.
                currentPosSet = selectPosSet;
                selectDataList.clear();
                for (Integer x : selectPosSet) {
                    Log.e(TAG, "onSelected: " + moreMessage.get(x));
                    selectDataList.add(moreMessage.get(x));
                }
            }
        });

        // 第一个标签与其他标签互斥
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Log.e(TAG, "onTagClick: " + position + "====点击了");
                // Clicking tag 0 into the selected state drops every other tag, leaving {0}.
                if (position == 0) {
                    if (currentPosSet.contains(0)) {
                        HashSet<Integer> set = new HashSet<>();
                        set.add(0);
                        adapter.setSelectedList(set);
                    }
                } else {
                    // Clicking any other tag while tag 0 is selected removes tag 0 from the set
                    // and reapplies the remaining positions.
                    if (currentPosSet.contains(0)) {
                        currentPosSet.remove(0);
                        adapter.setSelectedList(currentPosSet);
                    }
                }
                return true;
            }
        });
    }


    @Override
    protected void initData() {

    }
}

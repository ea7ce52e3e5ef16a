/*
 * Shows the user's certificate and trade categories as five expandable groups, and opens
 * IdentitySureActivity for the tapped entry. Every child gets an id counted straight through all
 * groups, so the 36 children map to ids 1 to 36, which are the keys of statusMap and imageMap.
 * Each onResume resets both maps to defaults and binds an adapter. It then fetches the user's
 * saved documents and, when any come back, writes them into the same maps and binds a fresh
 * adapter.
 */
package com.tordanix.sharejob;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBackSuccess;
import com.tordanix.boss.adapter.ExampleAdapter;
import com.tordanix.boss.bean.RecruitInfoBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.view.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaperListActivity extends AppCompatActivity {
    private AnimatedExpandableListView expandLV;
    /**
     * Status per child id, -1 until the server reports one; the adapter gets this same map object,
     * and a click passes only the value for the tapped id.
     */
    private HashMap<Integer, Integer> statusMap = new HashMap<>();
    /**
     * Image list per child id; the whole map is passed on every child click, not just the tapped
     * entry's list.
     */
    private HashMap<Integer, List<Integer>> imageMap = new HashMap<>();

    public String[] groupStrings = {"八大员", "技工", "建造师", "特种工", "职称"};
    /**
     * Row i holds the children of groupStrings[i]. The row lengths (7, 15, 2, 11, 1, total 36) fix
     * the child ids, so adding, removing or reordering a name shifts every later id and must stay
     * in line with the 36 in initHashMap.
     */
    public String[][] childStrings = {
            {"施工员", "资料员", "安全员", "材料员", "预算员", "质检员", "劳务员"},
            {"木工", "泥工", "焊工", "钢筋工", "架子工", "抹灰工", "腻子工", "钢结构安装工", "幕墙工", "管道工", "防水工", "水电工", "油漆工", "粉刷工", "小工"},
            {"一级建造师", "二级建造师"},
            {"点工", "架子工", "起重机械司机", "起重司索信号工", "起重机械安装拆卸工", "高处作业吊篮安装拆卸工", "起重机械安装质量检测工", "桩机操作工","混泥土泵操作工","施工现场内机动车司机","电梯司机"},
            {"职称"}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_list);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so statuses are reset and fetched again, not only on
        // first creation.
        initData();
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PaperListActivity.class));
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        expandLV = findViewById(R.id.expand_lv);
    }

    private void initData() {
        initHashMap();
        initList();
        getInfoData();
    }

    private void initHashMap() {
        // The bound 36 equals the total child count in childStrings, and the 1-based ids match the
        // numbering used on click.
        for (int i = 1; i <= 36; i++) {
            statusMap.put(i, -1);
            imageMap.put(i,new ArrayList<>());
        }
    }

    private void initList() {
        // A new adapter is built on each call; refreshUI calls this again after filling the maps
        // so the list redraws with the new statuses.
        ExampleAdapter adapter = new ExampleAdapter(groupStrings, childStrings,this,statusMap);
        expandLV.setAdapter(adapter);

        expandLV.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            ImageView arrow = v.findViewById(R.id.iv_is_expend);
            if (expandLV.isGroupExpanded(groupPosition)) {
                arrow.setImageResource(R.mipmap.icon_arrow_down);
                expandLV.collapseGroupWithAnimation(groupPosition);
            } else {
                arrow.setImageResource(R.mipmap.icon_arrow_up);
                expandLV.expandGroupWithAnimation(groupPosition);
            }
            // Returning true consumes the click, so the list's own expand or collapse does not run
            // on top of the animated one.
            return true;
        });

        // Child ids run on across groups, starting at 1
        expandLV.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            switch (groupPosition) {
                case 0://八大员
                    int num = childPosition + 1;

                    IdentitySureActivity.startActivity(this, 2, String.valueOf(num), childStrings[groupPosition][childPosition], imageMap, statusMap.get(num));
                    break;
                case 1://技工

                    // Offset by the 7 names of the first group, so this group's first child
                    // (childPosition 0) gets id 0 + 1 + 7 = 8.
                    int num1 = childPosition + 1 + childStrings[0].length;
                    IdentitySureActivity.startActivity(this, 2, String.valueOf(num1), childStrings[groupPosition][childPosition], imageMap, statusMap.get(num1));
                    break;
                case 2://建造师
                    int num2 = childPosition + 1 + childStrings[0].length+childStrings[1].length;
                    IdentitySureActivity.startActivity(this, 2, String.valueOf(num2), childStrings[groupPosition][childPosition], imageMap, statusMap.get(num2));
                    break;
                case 3://特种工
                    int num3 = childPosition + 1 + childStrings[0].length+childStrings[1].length +childStrings[2].length;
                    IdentitySureActivity.startActivity(this, 3, String.valueOf(num3), childStrings[groupPosition][childPosition], imageMap, statusMap.get(num3));
                 break;
                case 4://职称
                    // The earlier rows add 7 + 15 + 2 + 11 = 35, so the single entry here gets id
                    // 36, the highest key in the maps.
                    int num4 = childPosition + 1+childStrings[0].length+childStrings[1].length +childStrings[2].length+childStrings[3].length;
                    IdentitySureActivity.startActivity(this, 3, String.valueOf(num4), childStrings[groupPosition][childPosition], imageMap, statusMap.get(num4));
                  break;
            }
            return true;
        });

    }
    private void getInfoData() {
        HashMap<String, String> params = new HashMap<>();
        // The stored user id is read with default -1 and sent as the uid parameter.
        params.put("uid", String.valueOf((int) SPUtils.get(this, "id", -1)));

        OkHttp.getWithParams(this, HttpUtil.getJobInfo, params, new HttpCallBackSuccess() {
            @Override
            public void onSuccess(String result, int msg) {
                RecruitInfoBean bean = new Gson().fromJson(result, RecruitInfoBean.class);
                refreshUI(bean);
            }
        });
    }

    private void refreshUI(RecruitInfoBean bean) {
        List<RecruitInfoBean.DataBean.DocumentImgBean> document_img = bean.getData().getDocument_img();

        // An empty list changes nothing, so the adapter bound in initData keeps its default
        // statuses.
        if (document_img.size() > 0) {
            for (RecruitInfoBean.DataBean.DocumentImgBean documentImgBean : document_img) {
                // The id string becomes the map key; an id outside 1 to 36 adds an entry that no
                // child row reads.
                int id = Integer.valueOf(documentImgBean.getId());
                int status = documentImgBean.getStatus();
                statusMap.put(id, status);
                List<Integer> img = documentImgBean.getImg();
                imageMap.put(id,img);
            }
            initList();
        }
    }
}

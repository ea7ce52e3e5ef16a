/*
 * Shows the comma-separated sub-types passed in the "sub_type" extra as a grid and returns the one
 * tapped as the "workType" extra. initView builds the grid and its adapter over typeList, then
 * initData fills that same list from the extra. Each tap records its text in workType, and commit
 * sends it back with result code 1001, which SelectWorkTypeActivityNew reads for request 1000. The
 * hardware back key is swallowed, so the screen closes only through back_ll or commit.
 */
package com.tordanix.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.OnItemClickListener;
import com.tordanix.boss.adapter.RecyclerviewSubTypeAdapter;
import com.tordanix.utils.Tostutils;
import com.tordanix.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectWorkTypeSubActivity extends AppCompatActivity implements View.OnClickListener{


    private static final String TAG = "SelectWorkType";
    private LinearLayout ivBack;
    private RecyclerView recyclerRecommendProduct;

    private RecyclerviewSubTypeAdapter typeAdapter;
    private Button commit;
    /**
     * Created with the field so the adapter in initView can receive it before initData adds any
     * entries. The list is filled in place, never replaced.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Null until a cell is tapped, and commit uses that null to refuse an empty selection.
     */
    private String workType;
    private String sub_type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_worktype);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        initView();
        initData();
    }

    private void initData() {
        sub_type = getIntent().getStringExtra("sub_type");
        // Without a comma the list stays empty, so a single sub-type shows an empty grid.
        // SelectWorkTypeActivityNew only opens this screen when a comma is present.
        if (sub_type.contains(",") && sub_type.length() > 0) {
            // For "A,,B," split gives "A", "", "B", because Java drops trailing empty strings. The
            // length check below then removes the inner empty entry, leaving A and B.
            String[] split = sub_type.split(",");
            for (int i = 0;i< split.length;i++){
                if (split[i].length() > 0){
                    typeList.add(split[i]);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.back_ll);
        recyclerRecommendProduct = (RecyclerView) findViewById(R.id.recyclerView);
        commit = (Button) findViewById(R.id.commit);
        commit.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        GridLayoutManager layoutManagers = new GridLayoutManager(MyApplication.mpContext,3);
        layoutManagers.setOrientation(OrientationHelper.VERTICAL);
        recyclerRecommendProduct.setLayoutManager(layoutManagers);

        typeAdapter = new RecyclerviewSubTypeAdapter(MyApplication.mpContext, typeList, new OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                int position = (int) v.getTag();
                workType = typeList.get(position);
                // The adapter uses mPosition to highlight the tapped cell, and the full refresh
                // clears the highlight from the one before.
                typeAdapter.setmPosition(position);
                typeAdapter.notifyDataSetChanged();
            }
            @Override
            public void onItemLongClick(View v) {
            }
        });
        recyclerRecommendProduct.setAdapter(typeAdapter);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.rc_dimen_size_12);
        recyclerRecommendProduct.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                // Finishing without setResult leaves the caller with null data, so it keeps its
                // own screen open.
                finish();
                break;
            case R.id.commit:
                if (workType == null) {
                    Tostutils.showLong(SelectWorkTypeSubActivity.this, "请选择角色");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("workType", workType);
                    // The caller checks only the request code and a non-null "workType", so 1001
                    // is accepted even though it is not RESULT_OK.
                    setResult(1001, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Consuming the back key keeps the user from leaving without going through back_ll
                // or commit.
                return true;
        }
        return super.dispatchKeyEvent(event);
    }
}

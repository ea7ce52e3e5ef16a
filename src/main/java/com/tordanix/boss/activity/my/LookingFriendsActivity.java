/*
 * A friend search screen with a name field, a search text, a grid of work types fed by the list
 * field and a vertical list of friends that starts with an empty adapter. The activity passes
 * itself to WorkTypeAdapter as the callback for type clicks, and it handles view clicks in
 * onClick, where the back arrow closes the screen.
 */
package com.tordanix.boss.activity.my;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordanix.R;
import com.tordanix.worker.activity.adapter.LookingFriendsAdapter;
import com.tordanix.worker.activity.adapter.WorkTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class LookingFriendsActivity extends AppCompatActivity implements View.OnClickListener, WorkTypeAdapter.WrokTypeOnClick {

    private RecyclerView rv_looking_friends;
    private ImageView iv_looking_return;
    private LookingFriendsAdapter friendsAdapter;
    private EditText et_look_name;
    private TextView tv_look_search;
    private GridView gv_look_friend_type;
    private WorkTypeAdapter workTypeAdapter;

    /**
     * The grid adapter is built with this list, which starts empty.
     */
    List<String> list =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_looking_friends);
        initView();
        initData();
    }

    private void initView() {
        iv_looking_return = (ImageView) findViewById(R.id.iv_looking_return);
        et_look_name = (EditText) findViewById(R.id.et_look_name);
        tv_look_search = (TextView) findViewById(R.id.tv_look_search);

        gv_look_friend_type = (GridView) findViewById(R.id.gv_look_friend_type);
        rv_looking_friends = (RecyclerView) findViewById(R.id.rv_looking_friends);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // A vertical LinearLayoutManager has to be set before the RecyclerView can lay out the
        // friends list.
        rv_looking_friends.setLayoutManager(manager);

        friendsAdapter = new LookingFriendsAdapter(new ArrayList<>());
        rv_looking_friends.setAdapter(friendsAdapter);
        friendsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
            }
        });

        // The activity is passed twice, once as the Context and once as the WrokTypeOnClick
        // listener that gets typeClick calls.
        workTypeAdapter = new WorkTypeAdapter(this, list,this);
        gv_look_friend_type.setAdapter(workTypeAdapter);
        iv_looking_return.setOnClickListener(this);
        // The search text shares the same click handler, but onClick only acts on the back arrow.
        tv_look_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_looking_return:
                finish();
                break;
        }
    }

    private void initData() {

    }

    @Override
    public void typeClick(String s) {

    }
}

/*
 * Shows a list of version strings fetched from getVersion. A tap opens AgreementActivity with that
 * version as the title and getVersionDetail plus the version as the url. onCreate binds an
 * ArrayAdapter to the versions list before calling getVersionList, which fills that same list in
 * place and notifies the adapter, so the adapter must exist before the request starts. Request
 * failures are only logged and leave the list empty.
 */
package com.tordanix.boss.activity.my;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.bean.VersionListBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Lists the app's versions; a tap opens that version's notes.
 */
public class VersionCodeActivity extends AppCompatActivity {
    private static final String TAG = "VersionCodeActivity";
    /**
     * Backing list shared with the adapter; it is changed in place, never replaced, so the adapter
     * sees new entries after notifyDataSetChanged.
     */
    private final List<String> versions = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        TextView tvTitle = findViewById(R.id.tv_page_title);
        tvTitle.setText("版本记录");
        ImageView ivBack = findViewById(R.id.im_return);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView lvVersion = findViewById(R.id.lv_version);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, versions);
        lvVersion.setAdapter(adapter);
        lvVersion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter shows exactly this list, so position indexes it directly; tapping
                // "1.2.0" opens getVersionDetail + "1.2.0" titled "1.2.0".
                String version = versions.get(position);
                AgreementActivity.start(VersionCodeActivity.this, version, HttpUtil.getVersionDetail + version);
            }
        });
        getVersionList();
    }

    /**
     * Sends the device id and name as query parameters to fetch the version list.
     */
    private void getVersionList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("client_id", Constant.phoneID);
        param.put("client_name", Constant.phoneName);
        OkHttpUtils.get().url(HttpUtil.getVersion).params(param).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Only code 0 is parsed into VersionListBean; any other code leaves the list
                    // as it is. A reply without a numeric code throws JSONException, which is
                    // printed and ignored.
                    if (new JSONObject(response).getInt("code") == 0) {
                        VersionListBean listBean = new Gson().fromJson(response, VersionListBean.class);
                        // Clearing before addAll makes a repeated load replace the entries instead
                        // of duplicating them.
                        versions.clear();
                        versions.addAll(listBean.getData().getVersions());
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

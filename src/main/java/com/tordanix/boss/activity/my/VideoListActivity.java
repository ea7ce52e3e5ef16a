/*
 * Lists the videos of the user's personal page and plays a tapped one in VideoMainActivity,
 * passing the entry as "video_name". loadVideos posts the stored alc token with ".4" appended,
 * plus the device id and name, to userPagerEdit + "info". It then rebuilds the shared videos list
 * from data.videos and notifies the adapter that onCreate created. Each entry is either an object,
 * whose "url" is used, or a plain value turned into a string.
 */
package com.tordanix.boss.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.tordanix.videoplayer.VideoMainActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The videos of the user's personal page (zone/me.info, data.videos); a tap plays one.
 */
public class VideoListActivity extends AppCompatActivity {
    private static final String TAG = "VideoListActivity";
    /**
     * Backing list shared with the adapter and rebuilt in place by loadVideos.
     */
    private final List<String> videos = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        TextView tvTitle = findViewById(R.id.tv_page_title);
        tvTitle.setText("我的视频");
        findViewById(R.id.im_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = findViewById(R.id.lv_version);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, videos);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The string passed is whatever loadVideos stored: an object's url or a plain
                // value's string form.
                Intent intent = new Intent(VideoListActivity.this, VideoMainActivity.class);
                intent.putExtra("video_name", videos.get(position));
                startActivity(intent);
            }
        });
        loadVideos();
    }

    private void loadVideos() {
        // The ".4" suffix goes onto whatever token is stored; OrderBillActivity picks ".4" or ".1"
        // from Constant.status, but this screen always sends ".4".
        String alc = (String) SPUtils.get(MyApplication.getAppContext(), "alc", "");
        Map<String, String> params = new HashMap<>();
        params.put("alc", alc + ".4");
        params.put("client_id", Constant.phoneID);
        params.put("client_name", Constant.phoneName);
        OkHttpUtils.post().params(params).url(HttpUtil.userPagerEdit + "info").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A non-zero code returns before clearing, so a failed reply keeps the
                            // entries already shown.
                            if (jsonObject.getInt("code") != 0) {
                                return;
                            }
                            // optJSONObject and optJSONArray return null instead of throwing, so a
                            // missing data or videos field leads to a cleared, empty list rather
                            // than an exception.
                            JSONObject data = jsonObject.optJSONObject("data");
                            JSONArray array = data == null ? null : data.optJSONArray("videos");
                            videos.clear();
                            if (array != null) {
                                for (int i = 0; i < array.length(); i++) {
                                    Object item = array.get(i);
                                    // Example: [{"url":"a.mp4"}, "b.mp4"] gives the entries
                                    // "a.mp4" and "b.mp4"; an object without url gives an empty
                                    // string.
                                    videos.add(item instanceof JSONObject ? ((JSONObject) item).optString("url") : String.valueOf(item));
                                }
                            }
                            // Runs even when array is null, so the view shows the emptied list.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}

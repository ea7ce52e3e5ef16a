/*
 * Builds the album screen inside the data-binding root, then loads circle posts ten at a time from
 * the server into the list the adapter shows. The intent extras choose between the caller's own
 * posts and another user's, which changes both the title and the request parameters. loadPage runs
 * for page 1 at start, and again for the next page each time the endless scroll listener fires
 * while hasMore is set. Its callback replaces or appends to the list, records the page, and
 * decides from the size of the reply whether more pages exist.
 */
package com.tordanix.friendscircle;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordanix.R;
import com.tordanix.boss.Interface.EndlessRecyclerOnScrollListener;
import com.tordanix.boss.Interface.HttpCallBackSuccess;
import com.tordanix.boss.adapter.SelfAlbumAdapter;
import com.tordanix.boss.bean.CircleNewsBean;
import com.tordanix.databinding.ActivitySelfPhotoAlbumBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.OkHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A user's circle posts, newest first, a page at a time: the user's own (isSelf) or those of uid.
 */
public class SelfPhotoAlbumActivity extends AppCompatActivity {
    /**
     * Posts requested per page; a reply with fewer than this ends paging.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * The adapter reads this list directly, so it is changed in place and each change is followed
     * by notifyDataSetChanged.
     */
    private final ArrayList<CircleNewsBean.DataBean.LstBean> dataList = new ArrayList<>();
    private SelfAlbumAdapter adapter;
    private TextView tvEmpty;
    private boolean isSelf;
    private int uid;
    /**
     * Last page loaded successfully; it changes only in the reply callback, so after a failed
     * request the next scroll asks for the same page again.
     */
    private int page = 1;
    private boolean hasMore = true;

    /**
     * The extras must use the keys onCreate reads; uid is not sent when isSelf is true.
     */
    public static void startActivity(Context context, boolean isSelf, int uid) {
        Intent intent = new Intent(context, SelfPhotoAlbumActivity.class);
        intent.putExtra("isSelf", isSelf);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySelfPhotoAlbumBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_self_photo_album);
        // Inflates the content layout and attaches it to the binding root; the views below are
        // looked up in this content.
        View content = LayoutInflater.from(this).inflate(R.layout.layout_self_album_content,
                (ViewGroup) binding.getRoot(), true);
        isSelf = getIntent().getBooleanExtra("isSelf", false);
        // Defaults to -1 when the extra is missing.
        uid = getIntent().getIntExtra("uid", -1);

        TextView tvTitle = content.findViewById(R.id.tv_album_title);
        // "My album" for the caller's own posts, "Their album" otherwise.
        tvTitle.setText(isSelf ? "我的相册" : "TA的相册");
        tvEmpty = content.findViewById(R.id.tv_album_empty);
        content.findViewById(R.id.im_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvAlbum = content.findViewById(R.id.rv_album);
        rvAlbum.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelfAlbumAdapter(dataList, this);
        rvAlbum.setAdapter(adapter);
        rvAlbum.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Skips the request once a short page has been seen.
                if (hasMore) {
                    loadPage(page + 1);
                }
            }
        });
        loadPage(1);
    }

    private void loadPage(final int pageToLoad) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageToLoad));
        params.put("pagesize", String.valueOf(PAGE_SIZE));
        if (isSelf) {
            // Own posts are requested with self=1 instead of a uid.
            params.put("self", "1");
        } else {
            params.put("uid", String.valueOf(uid));
        }
        OkHttp.postUserStatus(this, HttpUtil.getCircleNewsData, params, ".4", new HttpCallBackSuccess() {
            @Override
            public void onSuccess(String result, int code) {
                try {
                    // A missing lst array counts as an empty page; a missing data object throws
                    // JSONException, so that reply is dropped and nothing changes.
                    JSONArray lst = new JSONObject(result).getJSONObject("data").optJSONArray("lst");
                    List<CircleNewsBean.DataBean.LstBean> posts = lst == null ? new ArrayList<CircleNewsBean.DataBean.LstBean>()
                            : new Gson().<List<CircleNewsBean.DataBean.LstBean>>fromJson(lst.toString(),
                            new TypeToken<List<CircleNewsBean.DataBean.LstBean>>() {
                            }.getType());
                    // Page 1 replaces the list, so loading from the top does not duplicate posts.
                    if (pageToLoad == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(posts);
                    page = pageToLoad;
                    // Example: 10 posts keep paging open and 7 close it; an exactly full last page
                    // costs one more request, which returns an empty list.
                    hasMore = posts.size() >= PAGE_SIZE;
                    adapter.notifyDataSetChanged();
                    // The empty label shows only when no post has been loaded at all.
                    tvEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

/*
 * Shows the chat area with two switchable tabs: the IM kit's conversation list and a system push
 * message list. onCreate sets the layout and translucent bars, initView wires the back row and tab
 * labels, and initData builds the list URI, registers a user info provider and adds the chat list.
 * Tab clicks route through changeFragment(int) to changeFragment(from, to), which hides one
 * fragment and adds or shows the other in fl_content, tracking the visible one in nowFragment.
 * findUserById answers name and portrait lookups, from preferences for the current user and from a
 * server request for everyone else.
 */
package com.tordanix.boss.rongchat;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.bean.LoginBean;
import com.tordanix.boss.fragment.SystemPushMessageFragment;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ConversationListActivity extends FragmentActivity implements View.OnClickListener {

    private static final String TAG = "ConversationListActivit";

    /**
     * Conversation list URI, set in initData and handed to fragmentChat, which reads it to decide
     * which conversation types appear and whether each is grouped.
     */
    private Uri uri;
    private LinearLayout l_fh;
    private TextView tvChatMessage;
    private TextView tvSystemMessage;
    private ConversationListFragment fragmentChat;
    private SystemPushMessageFragment systemPushMessageFragment;
    /**
     * Fragment currently shown in fl_content; it starts as fragmentChat and changes only in
     * changeFragment(from, to).
     */
    private Fragment nowFragment;

    /**
     * Last user info built by findUserById, overwritten on every own-user hit and every successful
     * server reply.
     */
    UserInfo userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversationlist);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Both steps need the layout set above, since initView looks up its views and
        // changeFragment(0) adds into fl_content.
        initView();
        initData();

    }

    private void initView() {
        l_fh = findViewById(R.id.l_fh);
        tvChatMessage = findViewById(R.id.tv_chat_message);
        tvSystemMessage = findViewById(R.id.tv_system_message);
        // Starting sizes before any tab is picked; onClick later switches between 19 for the
        // chosen tab and 14 for the other.
        tvChatMessage.setTextSize(16);
        tvSystemMessage.setTextSize(12);
        l_fh.setOnClickListener(this);
        tvChatMessage.setOnClickListener(this);
        tvSystemMessage.setOnClickListener(this);
    }

    private void initData() {

        uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")//设置群组会话聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话非聚合显示
                .build();


        // The IM kit asks this provider for each user id it must display; the true flag lets it
        // cache what it gets.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userid) {
                return findUserById(userid);
            }
        }, true);

        fragmentChat = new ConversationListFragment();
        fragmentChat.setUri(uri);

        nowFragment = fragmentChat;

        systemPushMessageFragment = SystemPushMessageFragment.newInstance();

        // Flag 0 only adds fragmentChat; the system fragment is added later, the first time its
        // tab is picked.
        changeFragment(0);

    }

    /**
     * Returns info right away only for the signed-in user: with a stored uid of 42, an id of "42"
     * matches uid + "" and gets the saved nickname and a portrait URL built from the saved head
     * path. Any other id returns null at once, and its details reach the IM kit later through
     * refreshUserInfoCache when the request succeeds.
     */
    private UserInfo findUserById(String userId) {
        Integer uid = (Integer) SPUtils.get(this, "uid", -1);
        String nickName = (String) SPUtils.get(this, "nickName", "");
        String head = (String) SPUtils.get(this, "mhead", "");
        if (userId.equals(uid + "")) {
            userInfo = new UserInfo(userId, nickName,
                    Uri.parse("http://images.example/" + head));
            return userInfo;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) SPUtils.get(this, "mtoken", ""));
        paramsMap.put("userid", userId);

        OkHttpUtils.post()
                .params(paramsMap)
                .url(HttpUtil.getRYUserInfo)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: 获取失败" + e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code) {
                                // Only code 200 carries user data: the reply is parsed again as
                                // LoginBean, and its name and portrait fill a new UserInfo.
                                case 200:
                                    LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                                    // 赋值用户名、头像
                                    userInfo = new UserInfo(userId, loginBean.getData().getUserName(),
                                            Uri.parse(loginBean.getData().getUserPortrait()));

                                    RongIM.getInstance().refreshUserInfoCache(userInfo);//刷新用户信息缓存
                                    RongIM.getInstance().setMessageAttachedUserInfo(true);//设置是否给消息设置用户信息
                                    break;
                                // 403 shows the server's message as a toast; any other code is
                                // only logged.
                                case 403:
                                    Toast.makeText(ConversationListActivity.this, message, Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Log.e(TAG, "onError: 获取失败");
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        return null;
    }


    /**
     * Flag 0 is the first show, 1 selects the chat tab and 2 the system tab; any other value does
     * nothing.
     */
    public void changeFragment(int flag) {

        switch (flag) {
            case 0:

                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                beginTransaction.add(R.id.fl_content, fragmentChat);
                beginTransaction.commit();

                break;
            case 1:
                changeFragment(systemPushMessageFragment, fragmentChat);

                break;


            case 2:
                changeFragment(fragmentChat, systemPushMessageFragment);

                break;
            default:
                break;

        }

    }


    /**
     * Always hides from; to is added on its first display and only shown afterwards, so each
     * fragment is added once and keeps its state while hidden. For example, the first system tab
     * click adds systemPushMessageFragment, and later clicks just show it again.
     */
    private void changeFragment(Fragment from, Fragment to) {

        if (nowFragment != to) {

            nowFragment = to;

        }

        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (!to.isAdded()) {
            beginTransaction.hide(from).add(R.id.fl_content, to).commit();
        } else {
            beginTransaction.hide(from).show(to).commit();
        }

    }

    @Override
    public void onClick(View v) {
        // Each tab click swaps the fragment and then restyles both labels, the chosen one at size
        // 19 with the write color and the other at 14 with writeSmall.
        switch (v.getId()) {
            case R.id.l_fh:
                finish();
                break;
            case R.id.tv_chat_message:
                changeFragment(1);
                tvChatMessage.setTextSize(19);
                tvSystemMessage.setTextSize(14);
                tvChatMessage.setTextColor(getResources().getColor(R.color.write));
                tvSystemMessage.setTextColor(getResources().getColor(R.color.writeSmall));
                Log.e(TAG, "onClick: 聊天消息点击");
                break;
            case R.id.tv_system_message:
                changeFragment(2);
                tvChatMessage.setTextSize(14);
                tvSystemMessage.setTextSize(19);
                tvSystemMessage.setTextColor(getResources().getColor(R.color.write));
                tvChatMessage.setTextColor(getResources().getColor(R.color.writeSmall));
                Log.e(TAG, "onClick: 系统消息点击");

                break;

            default:
                break;
        }

    }
}

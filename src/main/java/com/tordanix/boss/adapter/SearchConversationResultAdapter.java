/*
 * Binds search results for chat conversations to rows showing portrait, sender name, send time, a
 * preview of the latest message and an unread badge. Each bind also registers a user info provider
 * with the chat SDK. That provider asks the server for the user and feeds the answer into the
 * SDK's user cache. The userInfo field holds whatever the last successful reply built.
 */
package com.tordanix.boss.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.bean.RongHardInfo;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.TimeUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchConversationResultAdapter extends BaseQuickAdapter<SearchConversationResult, BaseViewHolder> {


    /**
     * Written from the network callback on each code-200 reply and not read anywhere else here.
     */
    UserInfo userInfo;

    public SearchConversationResultAdapter(List<SearchConversationResult> data) {
        super(R.layout.adapter_fast_work_help, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchConversationResult item) {
        // Runs again on every bind and replaces any provider set before; the second argument asks
        // the SDK to cache the user info it gets.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {

                return findUserById(userId);//根据请求的 userId 查询用户信息返回给融云 SDK
            }

        }, true);

        // A null or empty portrait URL falls back to one fixed image, so the row never shows a
        // blank or stale picture.
        if (item.getConversation().getPortraitUrl() == null || item.getConversation().getPortraitUrl().length() < 1) {
            Glide.with(mContext).load("https://c-ssl.duitang.com/uploads/item/201802/20/20180220165946_RiGPS.jpeg").into((ImageView) helper.getView(R.id.iv_group_image));
        } else {
            Glide.with(mContext).load(item.getConversation().getPortraitUrl()).into((ImageView) helper.getView(R.id.iv_group_image));
        }
        helper.setText(R.id.tv_group_name, item.getConversation().getSenderUserName());
        // The send time is a long that TimeUtils turns into display text.
        helper.setText(R.id.tv_group_time, TimeUtils.longToString(item.getConversation().getSentTime()));
        // Text shows its content, voice and image a fixed label; any other type clears the preview.
        if (item.getConversation().getLatestMessage() instanceof TextMessage) {
            helper.setText(R.id.tv_group_message, ((TextMessage) item.getConversation().getLatestMessage()).getContent());
        } else if (item.getConversation().getLatestMessage() instanceof VoiceMessage) {
            helper.setText(R.id.tv_group_message, "语音");
        } else if (item.getConversation().getLatestMessage() instanceof ImageMessage) {
            helper.setText(R.id.tv_group_message, "图片");
        } else {
            helper.setText(R.id.tv_group_message, "");
        }
        // A count of zero or less hides the badge; rows are recycled, so it must be hidden here,
        // not just left as is.
        if (item.getConversation().getUnreadMessageCount() > 0) {
            helper.setVisible(R.id.tv_group_count, true);
            helper.setText(R.id.tv_group_count, String.valueOf(item.getConversation().getUnreadMessageCount()));
        } else {
            helper.setVisible(R.id.tv_group_count, false);
        }
    }


    /**
     * Posts the token stored under "mtoken" (empty if none) with the user id. A code-200 reply
     * updates the field and the SDK's user cache. Returns null; the SDK picks up the info from its
     * cache once the reply arrives.
     */
    private UserInfo findUserById(String userId) {
        HashMap<String, String> params = new HashMap<>();
        // With no saved token an empty string is sent, so the request still goes out.
        String mToken = (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", "");
        params.put("token", mToken);
        params.put("userid", userId);
        OkHttpUtils.post()
                .url(HttpUtil.getworkList)
                .params(params)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing or non-numeric "code" or a missing "message" throws
                            // JSONException, which the catch below only logs.
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 200) {
                                RongHardInfo info = new Gson().fromJson(response, RongHardInfo.class);
                                // The reply's data code becomes the user id in the SDK, not the
                                // userId that was asked for; the portrait string is parsed as a
                                // Uri.
                                userInfo = new UserInfo(info.getData().getCode(), info.getData().getUserName(), Uri.parse(info.getData().getUserPortrait()));
                                // Refreshing the cache is what lets the SDK show the user's name
                                // and portrait later, since the provider call itself returned
                                // null.
                                RongIM.getInstance().refreshUserInfoCache(userInfo);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        // The request is asynchronous; the reply refreshes the SDK cache for this user
        return null;
    }
}

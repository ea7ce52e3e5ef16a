/*
 * Lets the user remove one friend. The id given to newInstance travels in the fragment arguments.
 * The delete button asks for confirmation, then deleteFriend maps that id to a friend record and
 * posts the unfriend request with the stored token and uid. On success it drops the private chat
 * with that friend and finishes the host activity with RESULT_OK; server refusals and network
 * errors only show a toast, and the screen stays open.
 */
package com.tordanix.boss.friendssettings;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.tordanix.R;
import com.tordanix.boss.bean.PersonAndGroup;
import com.tordanix.http.HttpUtil;
import com.tordanix.login.FriendsManagement;
import com.tordanix.overwhite.ordertaking.base.BaseFragment;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendsSettingsFragment extends BaseFragment {

    /**
     * Stores userId under the same "userId" key that deleteFriend reads back, with an empty-string
     * default for a missing or null value.
     */
    public static FriendsSettingsFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId",userId);
        FriendsSettingsFragment friendsSettingsFragment = new  FriendsSettingsFragment();
        friendsSettingsFragment.setArguments(bundle);
        return friendsSettingsFragment;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_friends_settings_2;
    }

    @Override
    protected void init() {
        // Only the positive button of the dialog calls deleteFriend; cancelling just dismisses it.
        findViewById(R.id.tv_delete_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(v.getContext()).setTitle("删除好友").setMessage("删除后好友将从您的好友列表移除").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteFriend();
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here sets no result, so a caller that used start receives
                // RESULT_CANCELED.
                getActivity().finish();
            }
        });
    }

    /**
     * Builds three form fields: token from the "mtoken" preference (empty if unset), uid from the
     * "uid" preference turned into text ("-1" when unset), and tid, the friend's tuid.
     */
    private void deleteFriend() {
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) SPUtils.get(getContext(),"mtoken",""));
        paramsMap.put("uid",SPUtils.get(getContext(),"uid",-1)+"");
        // The argument id is looked up in the friends manager; if no friend matches, tid is sent
        // as an empty string.
        PersonAndGroup.preson person = FriendsManagement.getInstance().findFriend(getArguments().getString("userId", ""));
        paramsMap.put("tid",person!=null?person.getTuid():"");
        OkHttpUtils.post()
                .params(paramsMap)
                .url(HttpUtil.unLikeFriendship)
                .build()
                .execute(new StringCallback() {
                    // Network failures show a short message, and the screen stays open.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getContext() != null) {
                            ToastUtils.showShort(getContext(), "删除失败，请检查网络后重试");
                        }
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // getString throws JSONException when "data" is absent, so a response
                            // without it lands in the catch below and the screen neither closes
                            // nor shows a toast.
                            jsonObject.getString("data");
                            if (code == 200) {
                                // The conversation is removed by the same tid that was posted, not
                                // by the argument user id, and the null callback ignores the
                                // outcome.
                                RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, paramsMap.get("tid"), null);
                                // getActivity and getContext are checked because the reply can
                                // arrive after the fragment has detached.
                                Activity activity = getActivity();
                                if (activity != null) {
                                    activity.setResult(Activity.RESULT_OK);
                                    activity.finish();
                                }
                            } else {
                                if (getContext() != null) {
                                    ToastUtils.showShort(getContext(), message);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void loadData() {

    }
}

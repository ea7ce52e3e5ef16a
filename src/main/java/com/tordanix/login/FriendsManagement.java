/*
 * Keeps a local copy of the user's friends and groups in two MMKV stores, keyed by id and holding
 * each entry as Gson JSON. getFriends fetches both lists from the server in one request using the
 * stored token, uid and location, writes them through addFriends and addGroups, and then notifies
 * the caller. findFriend and findGroup read single entries back, and cleanFriends empties both
 * stores. A single shared instance is reached through getInstance.
 */
package com.tordanix.login;

import android.util.Log;

import com.google.gson.Gson;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.bean.BookSinglePersonAndGroupBean;
import com.tordanix.boss.bean.PersonAndGroup;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.tencent.mmkv.MMKV;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendsManagement {

    /**
     * Friends and groups are kept in separate named stores, so a friend id and a group id with the
     * same value do not overwrite each other.
     */
    private MMKV kvFriend = MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, "Friends");
    private MMKV kvGroup = MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, "Groups");
    private Gson mGson;
    private FriendsManagement(){
        mGson = new Gson();
    }
    private static FriendsManagement mFriendsManagement;

    /**
     * Created lazily on first use, with no locking, and then reused for the life of the process.
     */
    public static FriendsManagement getInstance(){
        if (null == mFriendsManagement){
            mFriendsManagement = new FriendsManagement();
        }
        return mFriendsManagement;
    }

    public void getFriends(FriendsCall pFriendsCall) {

        HashMap<String, String> params = new HashMap<>();
        String token =(String) SPUtils.get(MyApplication.getAppContext(), "mtoken","");
        // The token and uid come from the values stored under "mtoken" and "uid"; a missing uid is
        // sent as "-1".
        int uid = (int) SPUtils.get(MyApplication.getAppContext(), "uid", -1);

        params.put("token", token);
        params.put("uid", uid+"");
        // One call asks for every friend and group as a single page, as the contacts tab does.
        params.put("pageNum", "0");
        // A page size of 9999 fetches every friend and group in one request.
        params.put("pageSize", "9999");

        //添加定位的城市数据
        params.put("cityId",  Constant.locationAddressCity);
        params.put("log", Constant.longitude);
        params.put("lat", Constant.latitude);
        Log.d("httpurl==",HttpUtil.all_demand);
        OkHttpUtils.post().params(params).url(HttpUtil.getPersionAndGroup).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int i) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // The message is not used, but getString throws when "message" is missing, so
                    // such a reply goes to the catch and nothing is stored.
                    jsonObject.getString("message");

                    // This endpoint signals success with 200. Both lists are stored before the
                    // callback runs, so goFriend can read them straight away with findFriend and
                    // findGroup.
                    if (code == 200) {
                        BookSinglePersonAndGroupBean data = new Gson().fromJson(response, BookSinglePersonAndGroupBean.class);

                        ArrayList<PersonAndGroup.preson> friendList = data.getData().getFriendList();
                        ArrayList<PersonAndGroup.group> groupList = data.getData().getGroupList();
                        addFriends(friendList);
                        addGroups(groupList);
                        if (null != pFriendsCall){
                            pFriendsCall.goFriend();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors are ignored: the cache is left as it was and goFriend is not called.
            @Override
            public void onError(Call call, Exception e, int i) {

            }
        });

    }

    /**
     * An entry with an id already in the store is overwritten. Entries missing from a new list are
     * not removed; only cleanFriends clears old ones.
     */
    public void addFriends(List<PersonAndGroup.preson> pFriendList){
        for (int i = 0; i < pFriendList.size(); i++) {
            PersonAndGroup.preson friend = pFriendList.get(i);
            kvFriend.putString(friend.getId(), mGson.toJson(friend));
        }
        // commit is called once after the whole list has been written rather than after each
        // entry.
        kvFriend.commit();
    }

    public void addGroups(List<PersonAndGroup.group> pGroupList){
        for (int i = 0; i < pGroupList.size(); i++) {
            PersonAndGroup.group group = pGroupList.get(i);
            kvGroup.putString(group.getGroupid(), mGson.toJson(group));
        }
        kvGroup.commit();
    }

    public PersonAndGroup.preson findFriend(String pId){
        String friend = kvFriend.getString(pId, "");
        // An unknown id reads back as an empty string, which Gson turns into null, so callers get
        // null for a friend that is not cached.
        return mGson.fromJson(friend, PersonAndGroup.preson.class);
    }

    public PersonAndGroup.group findGroup(String pId){
        String group = kvGroup.getString(pId, "");
        return mGson.fromJson(group, PersonAndGroup.group.class);
    }

    public void cleanFriends(){
        // Clears both stores, groups as well as friends.
        kvFriend.clearAll();
        kvGroup.clearAll();
    }
    public interface FriendsCall{
        void goFriend();
    }
}

/*
 * Keeps one process-wide map from friend id to friend record. The map is filled from the JSON list
 * stored under "contact" in the default MMKV store and from lists passed in at runtime. reset
 * switches the owning user and reloads, and getFriend looks a friend up by id.
 */
package com.tordanix.boss.rongchat;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordanix.boss.bean.PersonAndGroup;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalData {

    private String uid;

    private static GlobalData instance;
    /**
     * Static and shared by every caller; a later record with the same id replaces the earlier one.
     */
    private static Map<String, PersonAndGroup.preson> friendKV = new HashMap<>();

    public static GlobalData getInstance() {
        if (instance == null) {
            instance = new GlobalData();
        }
        return instance;
    }

    private GlobalData() {
        init();
    }

    private void init() {
        String hosts = MMKV.defaultMMKV().getString("contact", "");
        if (!TextUtils.isEmpty(hosts)) {
            List<PersonAndGroup.preson> friendListData = new Gson().fromJson(hosts, new TypeToken<List<PersonAndGroup.preson>>() {
            }.getType());
            if (friendListData != null && !friendListData.isEmpty()) {
                for (PersonAndGroup.preson friend : friendListData) {
                    // Keeps only records whose cuid equals the current uid; during the constructor
                    // uid is still null, so only records with a null cuid pass.
                    if (TextUtils.equals(uid, friend.getCuid())) {
                        friendKV.put(friend.getId(), friend);
                    }
                }
            }

        }
    }

    public void reset(String uid) {
        // uid must be set before init runs, since init filters by it.
        this.uid = uid;
        friendKV.clear();
        init();
    }


    public PersonAndGroup.preson getFriend(String userId) {
        if (friendKV != null) {
            return friendKV.get(userId);
        } else {
            return null;
        }
    }

    /**
     * Adds records without the uid filter that init applies; a null or empty list changes nothing.
     */
    public void setFriendList(List<PersonAndGroup.preson> friendList) {
        if (friendList != null && !friendList.isEmpty()) {
            for (PersonAndGroup.preson friendListDatum : friendList) {
                friendKV.put(friendListDatum.getId(), friendListDatum);
            }
        }
    }
}

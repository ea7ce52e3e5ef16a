/*
 * Holds a response whose data splits entries into a friendList and a groupList, both typed by
 * nested classes of PersonAndGroup; the holder only stores and returns them.
 */
package com.tordanix.boss.bean;

import java.util.ArrayList;

public class BookSinglePersonAndGroupBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Declared as ArrayList rather than List, so the setters accept only ArrayList instances;
         * the getters return the same instance that was set, so callers change the stored list in
         * place.
         */
        private ArrayList<PersonAndGroup.preson> friendList;
        private ArrayList<PersonAndGroup.group> groupList;

        public ArrayList<PersonAndGroup.preson> getFriendList() {
            return friendList;
        }

        public void setFriendList(ArrayList<PersonAndGroup.preson> friendList) {
            this.friendList = friendList;
        }

        public ArrayList<PersonAndGroup.group> getGroupList() {
            return groupList;
        }

        public void setGroupList(ArrayList<PersonAndGroup.group> groupList) {
            this.groupList = groupList;
        }
    }
}

/*
 * Holds a result made of an int code, a message string and a nested DataBean payload. The payload
 * pairs a group name with a list of GroupUserListBean entries, each carrying an image string and a
 * nickname. Every class here is a mutable holder: each getter returns exactly what the matching
 * setter last stored, with no checks or copies, and each field stays null until set.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class GroupInfoBean {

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
         * Null until setGroupUserList runs; the list reference is kept, not copied.
         */
        private List<GroupUserListBean> groupUserList;
        private String groupname;

        public List<GroupUserListBean> getGroupUserList() {
            return groupUserList;
        }

        public void setGroupUserList(List<GroupUserListBean> groupUserList) {
            this.groupUserList = groupUserList;
        }

        public String getGroupname() {
            return groupname;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        public static class GroupUserListBean {

            private String head_img;
            private String nickname;

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}

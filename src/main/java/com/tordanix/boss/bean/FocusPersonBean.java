/*
 * Represents a response whose DataBean wraps a single list, lst, of LstBean rows. Each row mixes
 * types: user_name, type_work, back_img and kuaijiStatus are text; rating, sid and share_type are
 * ints; is_vip is a boolean; and is_busy is an int. Readers go through getData().getLst(), and
 * each level is null until set.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class FocusPersonBean {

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

        private List<LstBean> lst;

        public List<LstBean> getLst() {
            return lst;
        }

        public void setLst(List<LstBean> lst) {
            this.lst = lst;
        }

        public static class LstBean {

            private String user_name;
            /**
             * A true boolean, read through isIs_vip.
             */
            private boolean is_vip;
            private int rating;
            private String type_work;
            /**
             * Held as an int even though its getter is named isIs_busy, so callers compare the
             * returned number rather than testing a boolean; 0 is the default.
             */
            private int is_busy;
            private String back_img;
            private int sid;
            private int share_type;
            /**
             * Camel-case name unlike the underscored fields around it, so its accessors are
             * getKuaijiStatus and setKuaijiStatus.
             */
            private String kuaijiStatus;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public boolean isIs_vip() {
                return is_vip;
            }

            public void setIs_vip(boolean is_vip) {
                this.is_vip = is_vip;
            }

            public int getRating() {
                return rating;
            }

            public void setRating(int rating) {
                this.rating = rating;
            }

            public String getType_work() {
                return type_work;
            }

            public void setType_work(String type_work) {
                this.type_work = type_work;
            }

            /**
             * Returns the stored int unchanged; the is prefix does not turn it into a boolean.
             */
            public int isIs_busy() {
                return is_busy;
            }

            public void setIs_busy(int is_busy) {
                this.is_busy = is_busy;
            }

            public String getBack_img() {
                return back_img;
            }

            public void setBack_img(String back_img) {
                this.back_img = back_img;
            }

            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public int getShare_type() {
                return share_type;
            }

            public void setShare_type(int share_type) {
                this.share_type = share_type;
            }

            public String getKuaijiStatus() {
                return kuaijiStatus;
            }

            public void setKuaijiStatus(String kuaijiStatus) {
                this.kuaijiStatus = kuaijiStatus;
            }
        }
    }
}

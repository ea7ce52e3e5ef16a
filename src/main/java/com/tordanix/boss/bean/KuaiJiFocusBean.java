/*
 * Holds a result of an int code, a message string and a DataBean wrapping a list of LstBean
 * entries. Each entry is a short profile with a name, image, rating, state string and uid. All
 * classes are plain holders with unchecked accessors.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class KuaiJiFocusBean {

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
         * Null until set, and distinct from an empty list, so iterate only after a null check.
         */
        private List<LstBean> lst;

        public List<LstBean> getLst() {
            return lst;
        }

        public void setLst(List<LstBean> lst) {
            this.lst = lst;
        }

        /**
         * Separate from KuaiJiDriverTypeBean.DataBean.LstBean despite the shared simple name, so
         * imports must name the right outer class.
         */
        public static class LstBean {

            private String user_name;
            private String back_img;
            /**
             * An int with no range check, defaulting to 0, so an unset rating reads the same as a
             * rating of 0.
             */
            private int rating;
            private String work_state;
            private int uid;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getBack_img() {
                return back_img;
            }

            public void setBack_img(String back_img) {
                this.back_img = back_img;
            }

            public int getRating() {
                return rating;
            }

            public void setRating(int rating) {
                this.rating = rating;
            }

            public String getWork_state() {
                return work_state;
            }

            public void setWork_state(String work_state) {
                this.work_state = work_state;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }
        }
    }
}

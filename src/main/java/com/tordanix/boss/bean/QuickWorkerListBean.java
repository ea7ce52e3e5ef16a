/*
 * Holds a result of code, message and a DataBean wrapping a list of LstBean rows. Each row has an
 * image string, a nickname, an int id and a kgname field.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class QuickWorkerListBean {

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
         * getLst returns the stored list itself, not a copy, so a caller's edits change this bean.
         * It is null until setLst runs.
         */
        private List<LstBean> lst;

        public List<LstBean> getLst() {
            return lst;
        }

        public void setLst(List<LstBean> lst) {
            this.lst = lst;
        }

        public static class LstBean {

            private String head_img;
            private String nickname;
            /**
             * kgname is typed Object, so it can hold any value. A caller must check its runtime
             * type before casting it, and it is null until set.
             */
            private Object kgname;
            private int id;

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

            public Object getKgname() {
                return kgname;
            }

            public void setKgname(Object kgname) {
                this.kgname = kgname;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}

/*
 * Holds a result of code, message and a DataBean with one integer share_type_id.
 */
package com.tordanix.boss.bean;

public class ShareBossUserBean {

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
         * share_type_id is an int, so it reads 0 until set, and a 0 can't be told apart from an
         * unset value.
         */
        private int share_type_id;

        public int getShare_type_id() {
            return share_type_id;
        }

        public void setShare_type_id(int share_type_id) {
            this.share_type_id = share_type_id;
        }
    }
}

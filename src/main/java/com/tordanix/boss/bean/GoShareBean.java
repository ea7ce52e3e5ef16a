/*
 * Holds a response whose DataBean carries a path, an msum string, an int allow_share flag and a
 * share_token string.
 */
package com.tordanix.boss.bean;

public class GoShareBean {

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

        private String path;
        private String msum;
        /**
         * An int rather than a boolean, so the caller decides which numbers mean allowed; it is 0
         * when never set.
         */
        private int allow_share;
        /**
         * The token is stored as a plain string and returned unchanged; nothing here checks or
         * expires it.
         */
        private String share_token;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getMsum() {
            return msum;
        }

        public void setMsum(String msum) {
            this.msum = msum;
        }

        public int getAllow_share() {
            return allow_share;
        }

        public void setAllow_share(int allow_share) {
            this.allow_share = allow_share;
        }

        public String getShare_token() {
            return share_token;
        }

        public void setShare_token(String share_token) {
            this.share_token = share_token;
        }
    }
}

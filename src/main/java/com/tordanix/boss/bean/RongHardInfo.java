/*
 * Wraps a response with an int code, a message and a nested userinfo record of five Strings. On
 * read, null Strings are replaced with empty ones, so callers can use the String results without a
 * null check but cannot tell an unset value from an empty one.
 */
package com.tordanix.boss.bean;

/**
 * Not Serializable, unlike the other response classes in this package.
 */
public class RongHardInfo {
    private int code;
    private userinfo data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Unlike the String getters, getData can return null, so callers must check it before reading
     * userinfo fields.
     */
    public userinfo getData() {
        return data;
    }

    public void setData(userinfo data) {
        this.data = data;
    }

    public static class userinfo {

        /**
         * A String code separate from the outer int code. The two are set independently, and
         * nothing compares them.
         */
        private String code;
        private String errorMessage;
        private String userName;
        private String userPortrait;
        private String createTime;

        public String getCode() {
            return code == null ? "" : code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getErrorMessage() {
            return errorMessage == null ? "" : errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPortrait() {
            return userPortrait == null ? "" : userPortrait;
        }

        public void setUserPortrait(String userPortrait) {
            this.userPortrait = userPortrait;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}

/*
 * Reply envelope with a code, a message and a success flag. Its data lists records made of text
 * content, a nickname and a creation date.
 */
package com.tordanix.gongzuo.bean;

import java.util.List;

public class IdeaBean {

    private int code;
    private String message;
    /**
     * Kept apart from code; the bean does not derive one from the other.
     */
    private boolean success;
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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, not an empty list.
         */
        private List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        public static class RecordListBean {

            /**
             * Text of the record as received.
             */
            private String content;
            private String nickname;
            /**
             * Held as an int, so it can store values only up to 2147483647.
             */
            private int createDate;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            /**
             * Returns the raw number; turning it into a readable date is left to callers.
             */
            public int getCreateDate() {
                return createDate;
            }

            public void setCreateDate(int createDate) {
                this.createDate = createDate;
            }
        }
    }
}

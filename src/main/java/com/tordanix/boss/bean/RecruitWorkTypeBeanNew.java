/*
 * Holds a result of code, message and a DataBean with a recordList of recordBean rows. Each row
 * has t_type, sub_type and an int id.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class RecruitWorkTypeBeanNew {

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

        private List<recordBean> recordList;

        /**
         * The getter returns the stored list itself, so edits by a caller change this bean. It is
         * null until setRecordList runs.
         */
        public List<recordBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<recordBean> recordList) {
            this.recordList = recordList;
        }

        /**
         * recordBean names its first field t_type, where RecruitWorkTypeBean.ListBean uses type.
         * The two row classes are separate types and can't be swapped for each other.
         */
        public static class recordBean {

            private String t_type;
            private String sub_type;
            private int id;

            public String getT_type() {
                return t_type;
            }

            public void setT_type(String t_type) {
                this.t_type = t_type;
            }

            public String getSub_type() {
                return sub_type;
            }

            public void setSub_type(String sub_type) {
                this.sub_type = sub_type;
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

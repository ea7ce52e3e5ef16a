/*
 * Groups two nested record types: a work-history entry with company, work type, project, time span
 * and note strings, and a team entry holding only an image string. The outer class and DataBean
 * declare no fields and serve only as enclosing names, so code refers to
 * BossMessageBean.DataBean.HistoryListBean and BossMessageBean.DataBean.TeamListBean directly.
 */
package com.tordanix.boss.bean;

public class BossMessageBean {

    public static class DataBean {

        /**
         * Every field is a String, including start_time and end_time, so no date is parsed or
         * checked, and an end_time earlier than start_time is stored as given.
         */
        public static class HistoryListBean {

            private String company_name;
            private String type_work;
            private String project_name;
            /**
             * Comparing two of these strings compares text, which follows time order only if both
             * use the same fixed-width format.
             */
            private String start_time;
            private String end_time;
            private String project_note;
            private String duty_note;

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getType_work() {
                return type_work;
            }

            public void setType_work(String type_work) {
                this.type_work = type_work;
            }

            public String getProject_name() {
                return project_name;
            }

            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getProject_note() {
                return project_note;
            }

            public void setProject_note(String project_note) {
                this.project_note = project_note;
            }

            public String getDuty_note() {
                return duty_note;
            }

            public void setDuty_note(String duty_note) {
                this.duty_note = duty_note;
            }
        }

        /**
         * A single-field holder; head_img is null until it is set.
         */
        public static class TeamListBean {

            private String head_img;

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }
        }
    }
}

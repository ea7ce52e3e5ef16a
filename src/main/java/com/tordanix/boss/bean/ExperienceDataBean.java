/*
 * Holds a response whose data is a list of DataBean entries, each a record with company_name,
 * come_time, out_time, position, project_name, industry, department, comp_scale, comp_kind,
 * work_score and skill_tag. Only the inner DataBean implements Serializable, so one record can be
 * serialized on its own while the outer response cannot. Apart from the int id, every record field
 * is a String stored exactly as set.
 */
package com.tordanix.boss.bean;

import java.io.Serializable;
import java.util.List;

public class ExperienceDataBean {

    private int code;
    private String message;
    /**
     * Null until setData runs; the list is stored and returned by reference.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serialization works for this class because all its fields are String or int; adding a field
     * of a non-serializable type would make it fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String company_name;
        /**
         * come_time and out_time are plain strings, so ordering or durations need parsing by the
         * caller; a null out_time is stored like any other value.
         */
        private String come_time;
        private String out_time;
        /**
         * The only numeric field, defaulting to 0 when unset.
         */
        private int id;
        private String position;
        private String project_name;
        private String industry;
        private String department;
        private String comp_scale;
        private String comp_kind;
        /**
         * The score is kept as text, not as a number.
         */
        private String work_score;
        private String skill_tag;

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCome_time() {
            return come_time;
        }

        public void setCome_time(String come_time) {
            this.come_time = come_time;
        }

        public String getOut_time() {
            return out_time;
        }

        public void setOut_time(String out_time) {
            this.out_time = out_time;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getComp_scale() {
            return comp_scale;
        }

        public void setComp_scale(String comp_scale) {
            this.comp_scale = comp_scale;
        }

        public String getComp_kind() {
            return comp_kind;
        }

        public void setComp_kind(String comp_kind) {
            this.comp_kind = comp_kind;
        }

        public String getWork_score() {
            return work_score;
        }

        public void setWork_score(String work_score) {
            this.work_score = work_score;
        }

        public String getSkill_tag() {
            return skill_tag;
        }

        public void setSkill_tag(String skill_tag) {
            this.skill_tag = skill_tag;
        }
    }
}

/*
 * Holds one work-experience entry as strings and turns it into request parameters in four ways,
 * which differ in which fields must be present. getAddParams is all-or-nothing over eleven fields.
 * getAddThreeParams needs come_time, out_time and company_name, while getAddOneParams needs only
 * come_time. getEditParams requires nothing and also sends work_id. Each builder writes into the
 * map it is given and returns that same map. None of the three add builders ever writes work_id.
 */
package com.tordanix.boss.bean;

import java.util.HashMap;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class JobUpdataExperienceInfoBean {
    String come_time;
    String out_time;
    String company_name;
    String position;
    String project_name;
    String industry;
    String department;
    String comp_scale;
    String comp_kind;
    String work_score;
    String skill_tag;
    /**
     * Only getEditParams sends this field; the add builders ignore it even when it is set.
     */
    String work_id;

    public void setWork_id(String work_id) {
        this.work_id = work_id;
    }
    public void setCome_time(String come_time) {
        this.come_time = come_time;
    }

    public void setOut_time(String out_time) {
        this.out_time = out_time;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setComp_scale(String comp_scale) {
        this.comp_scale = comp_scale;
    }

    public void setComp_kind(String comp_kind) {
        this.comp_kind = comp_kind;
    }

    public void setWork_score(String work_score) {
        this.work_score = work_score;
    }

    public void setSkill_tag(String skill_tag) {
        this.skill_tag = skill_tag;
    }

    public String getWork_id() {
        return work_id;
    }

    public String getCome_time() {
        return come_time;
    }

    public String getOut_time() {
        return out_time;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getPosition() {
        return position;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getIndustry() {
        return industry;
    }

    public String getDepartment() {
        return department;
    }

    public String getComp_scale() {
        return comp_scale;
    }

    public String getComp_kind() {
        return comp_kind;
    }

    public String getWork_score() {
        return work_score;
    }

    public String getSkill_tag() {
        return skill_tag;
    }

    /**
     * Writes nothing unless all eleven checked fields are non-empty, and then writes all eleven.
     * For example, if every field is filled except skill_tag, the map comes back exactly as it was
     * passed in, with no error raised. A caller that needs to know whether the entry was added has
     * to check the returned map for come_time.
     */
    public HashMap<String,String> getAddParams(HashMap<String,String> params){
        if (!TextUtil.isEmpty(come_time) && !TextUtil.isEmpty(out_time)
                && !TextUtil.isEmpty(company_name) && !TextUtil.isEmpty(position)
                && !TextUtil.isEmpty(project_name) && !TextUtil.isEmpty(industry)
                && !TextUtil.isEmpty(department) && !TextUtil.isEmpty(comp_scale)
                && !TextUtil.isEmpty(comp_kind)&& !TextUtil.isEmpty(work_score)
                && !TextUtil.isEmpty(skill_tag)) {
            params.put("come_time",come_time);
            params.put("out_time",out_time);
            params.put("company_name",company_name);
            params.put("position",position);
            params.put("project_name",project_name);
            params.put("industry",industry);
            params.put("department",department);
            params.put("comp_scale",comp_scale);
            params.put("comp_kind",comp_kind);
            params.put("work_score",work_score);
            params.put("skill_tag",skill_tag);
        }
        return params;
    }

    /**
     * come_time, out_time and company_name are required together; if any of them is empty, nothing
     * at all is written. Once all three pass, each remaining field is added only when it is
     * non-empty. For example, an empty department just leaves out that key.
     */
    public HashMap<String,String> getAddThreeParams(HashMap<String,String> params){
        if (!TextUtil.isEmpty(come_time) && !TextUtil.isEmpty(out_time)
                && !TextUtil.isEmpty(company_name) ) {
            params.put("come_time",come_time);
            params.put("out_time",out_time);
            params.put("company_name",company_name);
            if (!TextUtil.isEmpty(position)) {
                params.put("position",position);
            }
            if (!TextUtil.isEmpty(project_name)) {
                params.put("project_name",project_name);
            }
            if (!TextUtil.isEmpty(industry)) {
                params.put("industry",industry);
            }
            if (!TextUtil.isEmpty(department)) {
                params.put("department",department);
            }
            if (!TextUtil.isEmpty(comp_scale)) {
                params.put("comp_scale",comp_scale);
            }
            if (!TextUtil.isEmpty(comp_kind)) {
                params.put("comp_kind",comp_kind);
            }
            if (!TextUtil.isEmpty(work_score)) {
                params.put("work_score",work_score);
            }
            if (!TextUtil.isEmpty(skill_tag)) {
                params.put("skill_tag",skill_tag);
            }
        }
        return params;
    }

    /**
     * Only come_time gates the rest. When it is empty the map comes back untouched, even if
     * out_time and company_name are filled. Here out_time and company_name are put last, but a
     * HashMap does not keep insertion order, so the order of these puts has no effect on the
     * result.
     */
    public HashMap<String,String> getAddOneParams(HashMap<String,String> params){

        if (!TextUtil.isEmpty(come_time) ) {
            params.put("come_time",come_time);
            if (!TextUtil.isEmpty(position)) {
                params.put("position",position);
            }
            if (!TextUtil.isEmpty(project_name)) {
                params.put("project_name",project_name);
            }
            if (!TextUtil.isEmpty(industry)) {
                params.put("industry",industry);
            }
            if (!TextUtil.isEmpty(department)) {
                params.put("department",department);
            }
            if (!TextUtil.isEmpty(comp_scale)) {
                params.put("comp_scale",comp_scale);
            }
            if (!TextUtil.isEmpty(comp_kind)) {
                params.put("comp_kind",comp_kind);
            }
            if (!TextUtil.isEmpty(work_score)) {
                params.put("work_score",work_score);
            }
            if (!TextUtil.isEmpty(skill_tag)) {
                params.put("skill_tag",skill_tag);
            }
            if (!TextUtil.isEmpty(out_time)) {
                params.put("out_time",out_time);
            }
            if (!TextUtil.isEmpty(company_name)) {
                params.put("company_name",company_name);
            }
        }
        return params;
    }



    /**
     * Has no required field: each non-empty field, including work_id, is added on its own. An
     * entry with only work_id set therefore yields a single new key.
     */
    public HashMap<String,String> getEditParams(HashMap<String,String> params){
        if (!TextUtil.isEmpty(work_id)) {
            params.put("work_id",work_id);
        }
        if (!TextUtil.isEmpty(out_time)) {
            params.put("out_time",out_time);
        }
        if (!TextUtil.isEmpty(come_time)) {
            params.put("come_time",come_time);
        }
        if (!TextUtil.isEmpty(company_name)) {
            params.put("company_name",company_name);
        }
        if (!TextUtil.isEmpty(position)) {
            params.put("position",position);
        }
        if (!TextUtil.isEmpty(project_name)) {
            params.put("project_name",project_name);
        }
        if (!TextUtil.isEmpty(industry)) {
            params.put("industry",industry);
        }
        if (!TextUtil.isEmpty(department)) {
            params.put("department",department);
        }
        if (!TextUtil.isEmpty(comp_scale)) {
            params.put("comp_scale",comp_scale);
        }
        if (!TextUtil.isEmpty(comp_kind)) {
            params.put("comp_kind",comp_kind);
        }
        if (!TextUtil.isEmpty(work_score)) {
            params.put("work_score",work_score);
        }
        if (!TextUtil.isEmpty(skill_tag)) {
            params.put("skill_tag",skill_tag);
        }
        return params;
    }
}

/*
 * Carries one record of personal and certification details as fourteen String fields, with a
 * getter and a setter for each and a toString that prints all of them. Nothing is checked or
 * converted.
 */
package com.tordanix.boss.bean;

public class CertificationInformationBean {

    /**
     * Every field is a String, including age, height and workingLife, so numeric use needs
     * parsing, which can fail on non-numeric text. Unset fields are null.
     */
    private String id;
    private String uid;
    private String comeFrom;
    private String livingPlath;
    private String name;
    private String workingLife;
    private String age;
    private String religion;
    private String nation;
    private String is_married;
    private String height;
    /**
     * experiences and pictures are single strings, not lists; this class does not split them.
     */
    private String experiences;
    private String pictures;
    private String status;

    @Override
    public String toString() {
        // Wraps each value in single quotes. A null field prints as 'null', so in the output an
        // unset field looks the same as the text "null".
        return "CertificationInformationBean{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", comeFrom='" + comeFrom + '\'' +
                ", livingPlath='" + livingPlath + '\'' +
                ", name='" + name + '\'' +
                ", workingLife='" + workingLife + '\'' +
                ", age='" + age + '\'' +
                ", religion='" + religion + '\'' +
                ", nation='" + nation + '\'' +
                ", is_married='" + is_married + '\'' +
                ", height='" + height + '\'' +
                ", experiences='" + experiences + '\'' +
                ", pictures='" + pictures + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    /**
     * The getter and setter keep the spelling livingPlath, so code that maps values by property
     * name sees that exact name.
     */
    public String getLivingPlath() {
        return livingPlath;
    }

    public void setLivingPlath(String livingPlath) {
        this.livingPlath = livingPlath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWorkingLife() {
        return workingLife;
    }

    public void setWorkingLife(String workingLife) {
        this.workingLife = workingLife;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getIs_married() {
        return is_married;
    }

    public void setIs_married(String is_married) {
        this.is_married = is_married;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getExperiences() {
        return experiences;
    }

    public void setExperiences(String experiences) {
        this.experiences = experiences;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

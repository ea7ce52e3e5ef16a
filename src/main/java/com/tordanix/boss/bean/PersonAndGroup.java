/*
 * Groups two holders, group and preson, as static nested classes. The outer class has no fields of
 * its own, so each nested class is built and used on its own without an outer instance. Both keep
 * every field as a String, including distance and the ids, so any numeric use needs parsing by the
 * caller.
 */
package com.tordanix.boss.bean;

public class PersonAndGroup {

    /**
     * Seven string fields, each null until its setter runs. distance is text here, so sorting by
     * it as a number means parsing it first; compared as strings, "10" sorts before "9".
     */
    public static class group {

        private String scanimage;
        private String head_img;
        private String groupimage;
        private String address;
        private String distance;
        private String groupname;
        private String groupid;

        public String getScanimage() {
            return scanimage;
        }

        public void setScanimage(String scanimage) {
            this.scanimage = scanimage;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getGroupimage() {
            return groupimage;
        }

        public void setGroupimage(String groupimage) {
            this.groupimage = groupimage;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getGroupname() {
            return groupname;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }
    }

    /**
     * Eight string fields with no checks. id, tuid and cuid are kept apart, and nothing here
     * relates them. head_img and distance share names with fields in group, but the two classes
     * share no code or type, so one can't stand in for the other.
     */
    public static class preson {

        private String nickname;
        private String distance;
        private String city_id;
        private String province_id;
        private String head_img;
        private String id;
        private String tuid;
        private String cuid;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTuid() {
            return tuid;
        }

        public void setTuid(String tuid) {
            this.tuid = tuid;
        }

        public String getCuid() {
            return cuid;
        }

        public void setCuid(String cuid) {
            this.cuid = cuid;
        }
    }
}

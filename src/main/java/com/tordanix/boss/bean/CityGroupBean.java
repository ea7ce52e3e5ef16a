/*
 * Models a paged list response: the outer object carries code and message, and its data is a
 * DataBeanX holding one page of DataBean entries plus two paging markers. Each DataBean is a flat
 * record of group id, image, name, distance and address, all kept as strings. Reading a page means
 * calling getData().getList(), and each level returns null when its setter was never called, so
 * callers walk it with null checks.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class CityGroupBean {

    private int code;
    private String message;
    /**
     * Typed as DataBeanX, not DataBean: the X variant is the page wrapper, while DataBean is one
     * list entry.
     */
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBean {

        private String groupid;
        private String scanimage;
        private String groupname;
        /**
         * Distance is stored as text, so any numeric comparison or sorting needs parsing first.
         */
        private String distance;
        private String address;

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public String getScanimage() {
            return scanimage;
        }

        public void setScanimage(String scanimage) {
            this.scanimage = scanimage;
        }

        public String getGroupname() {
            return groupname;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * Page wrapper whose pageNo and pageCityIndex are strings, so numeric use needs parsing first,
     * for example "2" to 2.
     */
    public static class DataBeanX {

        /**
         * The list reference is stored as given and returned as is, so changes made through
         * getList are seen by every holder of this object.
         */
        private List<DataBean> list;
        private String pageNo;
        private String pageCityIndex;

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }

        public String getPageNo() {
            return pageNo;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public String getPageCityIndex() {
            return pageCityIndex;
        }

        public void setPageCityIndex(String pageCityIndex) {
            this.pageCityIndex = pageCityIndex;
        }
    }
}

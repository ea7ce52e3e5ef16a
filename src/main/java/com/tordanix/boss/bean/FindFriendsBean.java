/*
 * Models a paged response with the same layout as CityGroupBean: DataBeanX carries a page of
 * DataBean entries along with pageNo and pageCityIndex strings. Each DataBean holds an image, a
 * nickname, city and province ids, a distance and an int id. Reaching an entry goes through
 * getData().getList().get(i), and each link may be null until its setter runs.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class FindFriendsBean {

    private int code;
    private String message;
    /**
     * Typed as the page wrapper DataBeanX rather than as a single DataBean.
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

        private String head_img;
        private String nickname;
        /**
         * City and province ids are strings here while id is an int, so comparing them with
         * numeric ids needs a conversion.
         */
        private String city_id;
        private String province_id;
        /**
         * Distance is text, so sorting by it needs parsing first.
         */
        private String distance;
        private int id;

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * The field order differs from CityGroupBean.DataBeanX, but the members are the same: pageNo,
     * list and pageCityIndex, all stored as given.
     */
    public static class DataBeanX {

        private String pageNo;
        private List<DataBean> list;
        private String pageCityIndex;

        public String getPageNo() {
            return pageNo;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }

        public String getPageCityIndex() {
            return pageCityIndex;
        }

        public void setPageCityIndex(String pageCityIndex) {
            this.pageCityIndex = pageCityIndex;
        }
    }
}

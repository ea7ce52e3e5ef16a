/*
 * Holds a result code, a message and a list of address entries, each with an id, name, mobile,
 * area and address. Accessors read and write the fields directly, so getData hands back the stored
 * list itself and changes to it show in the bean.
 */
package com.tordanix.boss.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested entry type is Serializable and the outer holder is not, so an entry can be
 * serialized alone but the whole holder cannot.
 */
public class AddressBean {

    private int code;
    private String message;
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
     * id is an int, so it reads 0 when never set.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String name;
        private String mobile;
        private String area;
        private String address;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}

/*
 * Holds a result of code, message and a DataBean with a list of LstBean rows.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class RecommendListNewBean {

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

        private List<LstBean> lst;

        public List<LstBean> getLst() {
            return lst;
        }

        public void setLst(List<LstBean> lst) {
            this.lst = lst;
        }

        /**
         * LstBean declares no fields, so each entry carries no data of its own. Only the number of
         * entries in lst holds any information.
         */
        public static class LstBean {
        }
    }
}

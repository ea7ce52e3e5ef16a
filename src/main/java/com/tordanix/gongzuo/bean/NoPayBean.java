/*
 * Reply envelope whose data lists order records. Each record has an id, a total amount, an order
 * number, order content and a name, all kept as strings.
 */
package com.tordanix.gongzuo.bean;

import java.util.List;

public class NoPayBean {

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

        /**
         * Null until set, so callers check it before iterating.
         */
        private List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        public static class RecordListBean {

            /**
             * A string, so comparisons must use equals rather than ==.
             */
            private String id;
            /**
             * A string here, unlike the double in the other beans, so it shows as sent and must be
             * parsed before any arithmetic; for example, Double.parseDouble("12.50") gives 12.5.
             */
            private String totalAmount;
            private String orderNo;
            private String orderContent;
            /**
             * Has a getter but no setter, so code outside the class can read this value but not
             * assign it.
             */
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getOrderContent() {
                return orderContent;
            }

            public void setOrderContent(String orderContent) {
                this.orderContent = orderContent;
            }

            public String getName() {
                return name;
            }
        }
    }
}

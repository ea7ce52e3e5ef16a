/*
 * Holds a result of an int code, a message string and a DataBean. The DataBean groups a SalaryBean
 * with min, max and grad ints, a list of ListBean entries with an id, type and sub_type, and an
 * industry string. The nested classes are plain holders reached through the DataBean getters; none
 * of them compute or check anything.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class JobWorkTypeBean {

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

        private SalaryBean salary;
        /**
         * Null until set; a caller must check it before iterating, since an absent list and an
         * empty one differ.
         */
        private List<ListBean> list;
        private String industry;

        public SalaryBean getSalary() {
            return salary;
        }

        public void setSalary(SalaryBean salary) {
            this.salary = salary;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public static class ListBean {

            private String type;
            /**
             * An int id defaulting to 0, next to string type names.
             */
            private int id;
            private String sub_type;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSub_type() {
                return sub_type;
            }

            public void setSub_type(String sub_type) {
                this.sub_type = sub_type;
            }
        }

        /**
         * No relation among min, max and grad is enforced: each setter stores its value alone, so
         * min can exceed max, and all three read 0 if never set.
         */
        public static class SalaryBean {

            private int min;
            private int max;
            private int grad;

            public int getMin() {
                return min;
            }

            public void setMin(int min) {
                this.min = min;
            }

            public int getMax() {
                return max;
            }

            public void setMax(int max) {
                this.max = max;
            }

            public int getGrad() {
                return grad;
            }

            public void setGrad(int grad) {
                this.grad = grad;
            }
        }
    }
}

/*
 * Describes one response whose DataBean bundles a list of LstBean rows, two range objects and two
 * loose values. Each LstBean row carries a name, an id and three ints (day, daymax, grad).
 * WorkDaysBean and TfeeBean each hold the same max, min and grad triple, so code handling one
 * shape can be mirrored for the other. All classes only store and return values; no method checks
 * that min is below max or that day fits under daymax.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class DingBanItemDataBean {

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
        private WorkDaysBean work_days;
        /**
         * Declared as Object, so its runtime type is whatever the setter received; readers must
         * test it with instanceof before casting, since a wrong cast fails with
         * ClassCastException.
         */
        private Object area;
        /**
         * Plain int, 0 until set.
         */
        private int unit_price;
        private TfeeBean tfee;

        public List<LstBean> getLst() {
            return lst;
        }

        public void setLst(List<LstBean> lst) {
            this.lst = lst;
        }

        public WorkDaysBean getWork_days() {
            return work_days;
        }

        public void setWork_days(WorkDaysBean work_days) {
            this.work_days = work_days;
        }

        public Object getArea() {
            return area;
        }

        public void setArea(Object area) {
            this.area = area;
        }

        public int getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(int unit_price) {
            this.unit_price = unit_price;
        }

        public TfeeBean getTfee() {
            return tfee;
        }

        public void setTfee(TfeeBean tfee) {
            this.tfee = tfee;
        }

        /**
         * One row of the lst list; day and daymax are independent ints, so a row with day 5 and
         * daymax 3 is stored as is.
         */
        public static class LstBean {

            private String name;
            private int id;
            private int day;
            private int daymax;
            private int grad;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public int getDaymax() {
                return daymax;
            }

            public void setDaymax(int daymax) {
                this.daymax = daymax;
            }

            public int getGrad() {
                return grad;
            }

            public void setGrad(int grad) {
                this.grad = grad;
            }
        }

        /**
         * Same max/min/grad layout as WorkDaysBean but a separate type, so a TfeeBean cannot be
         * passed where a WorkDaysBean is expected.
         */
        public static class TfeeBean {

            private int max;
            private int min;
            private int grad;

            public int getMax() {
                return max;
            }

            public void setMax(int max) {
                this.max = max;
            }

            public int getMin() {
                return min;
            }

            public void setMin(int min) {
                this.min = min;
            }

            public int getGrad() {
                return grad;
            }

            public void setGrad(int grad) {
                this.grad = grad;
            }
        }

        /**
         * Holds min and max ints plus grad; with min 1 and max 30 the values are kept as given,
         * and nothing here derives anything from them, grad included.
         */
        public static class WorkDaysBean {

            private int max;
            private int min;
            private int grad;

            public int getMax() {
                return max;
            }

            public void setMax(int max) {
                this.max = max;
            }

            public int getMin() {
                return min;
            }

            public void setMin(int min) {
                this.min = min;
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

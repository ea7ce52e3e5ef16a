/*
 * Holds the same code, message and data shape of response as WorkTypeBean, but its data part gives
 * most numeric settings as ranges rather than single numbers. Area, meter_price, human_num,
 * work_days, tfee and share_unit_price each point to their own small class holding max, min and
 * grad, while unit_price stays one int and lst keeps the list of entries. None of the classes
 * computes or checks anything: every value is whatever was set, with 0 for ints and null for
 * references that never were.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class WorkTypeNewBean {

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
         * Same reference rule as the other list setters: the list passed in is kept, not copied,
         * so the caller and this bean share it.
         */
        private List<LstBean> lst;
        private AreaBean area;
        private Meter_priceBean meter_price;
        private Human_numBean human_num;
        private Work_daysBean work_days;
        /**
         * Unlike WorkTypeBean, where tfee is a plain int, here it is a TfeeBean with max, min and
         * grad, so code moving between the two beans has to read getTfee().getMax() or a sibling
         * getter and handle a null TfeeBean.
         */
        private TfeeBean tfee;
        private Share_unit_priceBean share_unit_price;
        /**
         * The only field of this data part held as a bare int rather than a range, so a fractional
         * value can't be stored, while the order beans keep unit_price as a double.
         */
        private int unit_price;

        public List<LstBean> getLst() {
            return lst;
        }

        public void setLst(List<LstBean> lst) {
            this.lst = lst;
        }

        public AreaBean getArea() {
            return area;
        }

        public void setArea(AreaBean area) {
            this.area = area;
        }

        public Meter_priceBean getMeter_price() {
            return meter_price;
        }

        public void setMeter_price(Meter_priceBean meter_price) {
            this.meter_price = meter_price;
        }

        public Human_numBean getHuman_num() {
            return human_num;
        }

        public void setHuman_num(Human_numBean human_num) {
            this.human_num = human_num;
        }

        public Work_daysBean getWork_days() {
            return work_days;
        }

        public void setWork_days(Work_daysBean work_days) {
            this.work_days = work_days;
        }

        public TfeeBean getTfee() {
            return tfee;
        }

        public void setTfee(TfeeBean tfee) {
            this.tfee = tfee;
        }

        public Share_unit_priceBean getShare_unit_price() {
            return share_unit_price;
        }

        public void setShare_unit_price(Share_unit_priceBean share_unit_price) {
            this.share_unit_price = share_unit_price;
        }

        public int getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(int unit_price) {
            this.unit_price = unit_price;
        }

        /**
         * AreaBean and the five classes after it have the same three int fields but are separate
         * types, so one can't be passed where another is expected. Nothing enforces min <= max; a
         * min of 10 with a max of 5 is stored as given.
         */
        public static class AreaBean {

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

        public static class Human_numBean {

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
         * Compared with WorkTypeBean's entries, this one drops night and nightmax and adds grad
         * and a list of strings, sub.
         */
        public static class LstBean {

            private int id;
            private String name;
            private int day;
            private int daymax;
            private int grad;
            /**
             * Kept by reference like lst; a list that was never set stays null, so a caller
             * iterating it must check for null first.
             */
            private List<String> sub;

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

            public List<String> getSub() {
                return sub;
            }

            public void setSub(List<String> sub) {
                this.sub = sub;
            }
        }

        public static class Meter_priceBean {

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
         * A range for share_unit_price, kept apart from the unit_price int above, which holds one
         * value only.
         */
        public static class Share_unit_priceBean {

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
         * Replaces the plain int tfee of WorkTypeBean with a range.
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
         * Like the other range classes, grad is an int and holds no fractional step; with nothing
         * set, max, min and grad all read 0.
         */
        public static class Work_daysBean {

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

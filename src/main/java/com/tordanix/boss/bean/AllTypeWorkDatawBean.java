/*
 * Holds a parsed response made of a code, a message and a data object. The data object's lst is a
 * list of LstBean records, and each record carries ints, doubles and strings for one entry plus a
 * nested CreatorBean. The classes have only getters and setters: no value is checked, converted or
 * derived, so each value reads back exactly as it was set.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class AllTypeWorkDatawBean {

    /**
     * Stays 0 when never set, as does every int field in these classes; nothing here checks it.
     */
    private int code;
    private String message;
    /**
     * Null until set, so a caller must check it before calling getData().getLst().
     */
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
         * Null, not an empty list, until set, so loops over it need a null check first.
         */
        private List<LstBean> lst;

        public List<LstBean> getLst() {
            return lst;
        }

        public void setLst(List<LstBean> lst) {
            this.lst = lst;
        }

        /**
         * One element of lst. The short names such as wtype, warea, wdays, wnum and whours are
         * plain ints, and this code gives them no meaning or range.
         */
        public static class LstBean {
            private int id;
            /**
             * status and comment_status are ints whose values this class never interprets; callers
             * decide what each number means.
             */
            private int status;
            private String begin_time;
            private int overtime_unit;
            private int warea;
            private int wdays;
            private int wnum;
            private int order_type;
            /**
             * unit_price, work_fee, overtime_money and traffic_fee are doubles that default to
             * 0.0, so an amount that was never set reads the same as a real zero.
             */
            private double unit_price;
            private int pay_days;
            private int pay_offline;
            private double work_fee;
            private double overtime_money;

            /**
             * Typed Object, while city_id and province_id are String. Reading it therefore needs a
             * type check or a cast.
             */
            private Object country_id;
            private String city_id;
            private String province_id;
            private double traffic_fee;
            /**
             * Nested creator details; null when nothing has been set.
             */
            private CreatorBean creator;
            /**
             * Stored apart from creator.getId(); nothing in this class keeps the two values equal.
             */
            private int creator_id;
            private int whours;
            /**
             * tlongitude and tlatitude are kept as text, so they must be parsed before any numeric
             * use, and they are null when unset.
             */
            private String tlongitude;
            /**
             * create_time and begin_time are raw strings; this class does no parsing or formatting
             * of them.
             */
            private String create_time;
            /**
             * A String, unlike the double amount fields, so it keeps whatever text was set.
             */
            private String redenvelope;
            private int stay;
            private int comment_status;
            private String tlatitude;
            private int wtype;


            /**
             * pay_offline is an int, not a boolean, so any value it holds passes through
             * unchanged.
             */
            public int getPay_offline() {
                return pay_offline;
            }

            public void setPay_offline(int pay_offline) {
                this.pay_offline = pay_offline;
            }

            public double getOvertime_money() {
                return overtime_money;
            }

            public void setOvertime_money(double overtime_money) {
                this.overtime_money = overtime_money;
            }

            public int getWtype() {
                return wtype;
            }

            public void setWtype(int wtype) {
                this.wtype = wtype;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getWhours() {
                return whours;
            }

            public void setWhours(int whours) {
                this.whours = whours;
            }

            public String getTlongitude() {
                return tlongitude;
            }

            public void setTlongitude(String tlongitude) {
                this.tlongitude = tlongitude;
            }


            public int getComment_status() {
                return comment_status;
            }

            public void setComment_status(int comment_status) {
                this.comment_status = comment_status;
            }

            public int getCreator_id() {
                return creator_id;
            }

            public void setCreator_id(int creator_id) {
                this.creator_id = creator_id;
            }

            public int getWnum() {
                return wnum;
            }

            public void setWnum(int wnum) {
                this.wnum = wnum;
            }


            public int getWdays() {
                return wdays;
            }

            public void setWdays(int wdays) {
                this.wdays = wdays;
            }


            public int getStay() {
                return stay;
            }

            public void setStay(int stay) {
                this.stay = stay;
            }


            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public Object getCountry_id() {
                return country_id;
            }

            public void setCountry_id(Object country_id) {
                this.country_id = country_id;
            }

            public String getCity_id() {
                return city_id;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public int getOvertime_unit() {
                return overtime_unit;
            }

            public void setOvertime_unit(int overtime_unit) {
                this.overtime_unit = overtime_unit;
            }

            public int getPay_days() {
                return pay_days;
            }


            public void setPay_days(int pay_days) {
                this.pay_days = pay_days;
            }


            public String getProvince_id() {
                return province_id;
            }

            public void setProvince_id(String province_id) {
                this.province_id = province_id;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public double getTraffic_fee() {
                return traffic_fee;
            }

            public void setTraffic_fee(double traffic_fee) {
                this.traffic_fee = traffic_fee;
            }

            public String getRedenvelope() {
                return redenvelope;
            }

            public void setRedenvelope(String redenvelope) {
                this.redenvelope = redenvelope;
            }

            public String getTlatitude() {
                return tlatitude;
            }

            public void setTlatitude(String tlatitude) {
                this.tlatitude = tlatitude;
            }

            public double getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(double unit_price) {
                this.unit_price = unit_price;
            }

            public CreatorBean getCreator() {
                return creator;
            }

            public void setCreator(CreatorBean creator) {
                this.creator = creator;
            }

            public double getWork_fee() {
                return work_fee;
            }

            public void setWork_fee(double work_fee) {
                this.work_fee = work_fee;
            }

            public int getOrder_type() {
                return order_type;
            }

            public void setOrder_type(int order_type) {
                this.order_type = order_type;
            }

            public int getWarea() {
                return warea;
            }

            public void setWarea(int warea) {
                this.warea = warea;
            }


            /**
             * Details of the creator of one entry. They are read through LstBean.getCreator(),
             * which may return null.
             */
            public static class CreatorBean {
                private int id;
                private boolean is_vip;
                private String nickname;
                private int star;
                private String head_img;
                /**
                 * Stored as given; no format or length check is made.
                 */
                private String call_mobile;
                private int order_count;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * Named isIs_vip because the boolean property is is_vip and JavaBean getters for
                 * booleans take the prefix "is".
                 */
                public boolean isIs_vip() {
                    return is_vip;
                }

                public void setIs_vip(boolean is_vip) {
                    this.is_vip = is_vip;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public int getStar() {
                    return star;
                }

                public void setStar(int star) {
                    this.star = star;
                }

                public String getHead_img() {
                    return head_img;
                }

                public void setHead_img(String head_img) {
                    this.head_img = head_img;
                }

                public String getCall_mobile() {
                    return call_mobile;
                }

                public void setCall_mobile(String call_mobile) {
                    this.call_mobile = call_mobile;
                }

                public int getOrder_count() {
                    return order_count;
                }

                public void setOrder_count(int order_count) {
                    this.order_count = order_count;
                }
            }


        }
    }
}

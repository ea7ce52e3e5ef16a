/*
 * Holds one paged list response as nested objects. The outer object has a code and a message
 * beside a DataBean. The DataBean carries the page number, the page size and a list of LstBean
 * rows, and each row can point to one CreatorBean. Every type is a plain mutable holder with
 * private fields, one getter and one setter each, and no checks, so whatever a caller sets is kept
 * as is. Readers go from the outer object to data, then to lst, then to each row's creator, and
 * any of these links may be null, so each level must be checked before going deeper.
 */
package com.tordanix.boss.dotwork.bean;

import java.util.List;

/**
 * 实体类
 */

public class ContractorListBean {

    /**
     * Defaults to 0 until set, and the class gives no meaning to any value, so callers decide
     * which codes count as success.
     */
    private int code;
    private String message;
    /**
     * Null until set, and getData() returns it unchanged, so an unset response gives null rather
     * than an empty DataBean.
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

    /**
     * Static nested, so it can be created and held without any ContractorListBean instance.
     */
    public static class DataBean {

        /**
         * page and pagesize are stored as given, with no check that they are positive or that
         * lst.size() fits pagesize; for example, pagesize 10 with 12 rows is kept.
         */
        private int page;
        private int pagesize;
        /**
         * The list reference is stored and returned directly, not copied, so changes made through
         * the list from getLst() are seen by this DataBean.
         */
        private List<LstBean> lst;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public List<LstBean> getLst() {
            return lst;
        }

        public void setLst(List<LstBean> lst) {
            this.lst = lst;
        }

        /**
         * One row of the list. Numeric fields read 0 and reference fields read null until set, so
         * a 0 here cannot be told apart from a value that was never set.
         */
        public static class LstBean {

            private int comment_status;
            private int stay;
            private int id;
            /**
             * creator holds a nested object while creator_id holds a plain int, and nothing links
             * them. Each setter changes only its own field, so the two can disagree.
             */
            private CreatorBean creator;
            private int whours;
            private int status;
            private int pay_offline;
            private int creator_id;
            /**
             * Declared as Object, so any value type can be stored, and readers must check the
             * runtime type before casting.
             */
            private Object country_id;
            private int wtype;
            /**
             * Money amounts are double, so sums of them can carry binary rounding error; for
             * example, 0.1 + 0.2 gives 0.30000000000000004. Round before showing or comparing
             * amounts.
             */
            private double unit_price;
            private double work_fee;
            /**
             * Coordinates are kept as strings and must be parsed, for example with
             * Double.parseDouble, before any numeric use. That call throws NullPointerException on
             * null and NumberFormatException on non-numeric text.
             */
            private String tlongitude;
            /**
             * begin_time and create_time are plain strings, with no parsing or format check here.
             */
            private String begin_time;
            private double traffic_fee;
            private int pay_days;
            private int wdays;
            /**
             * city_id and province_id are strings while country_id is an Object, so region ids of
             * the three levels cannot be compared as one type.
             */
            private String city_id;
            private int warea;
            private String tlatitude;
            private int wnum;
            private String create_time;
            /**
             * redenvelope is a string, unlike the double amounts beside it, so it must be parsed
             * before it can be added to work_fee or traffic_fee.
             */
            private String redenvelope;
            private String province_id;

            public int getComment_status() {
                return comment_status;
            }

            public void setComment_status(int comment_status) {
                this.comment_status = comment_status;
            }

            public int getStay() {
                return stay;
            }

            public void setStay(int stay) {
                this.stay = stay;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public CreatorBean getCreator() {
                return creator;
            }

            public void setCreator(CreatorBean creator) {
                this.creator = creator;
            }

            public int getWhours() {
                return whours;
            }

            public void setWhours(int whours) {
                this.whours = whours;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getPay_offline() {
                return pay_offline;
            }

            public void setPay_offline(int pay_offline) {
                this.pay_offline = pay_offline;
            }

            public int getCreator_id() {
                return creator_id;
            }

            public void setCreator_id(int creator_id) {
                this.creator_id = creator_id;
            }

            public Object getCountry_id() {
                return country_id;
            }

            public void setCountry_id(Object country_id) {
                this.country_id = country_id;
            }

            public int getWtype() {
                return wtype;
            }

            public void setWtype(int wtype) {
                this.wtype = wtype;
            }

            public double getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(double unit_price) {
                this.unit_price = unit_price;
            }

            public double getWork_fee() {
                return work_fee;
            }

            public void setWork_fee(double work_fee) {
                this.work_fee = work_fee;
            }

            public String getTlongitude() {
                return tlongitude;
            }

            public void setTlongitude(String tlongitude) {
                this.tlongitude = tlongitude;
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

            public int getPay_days() {
                return pay_days;
            }

            public void setPay_days(int pay_days) {
                this.pay_days = pay_days;
            }

            public int getWdays() {
                return wdays;
            }

            public void setWdays(int wdays) {
                this.wdays = wdays;
            }

            public String getCity_id() {
                return city_id;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public int getWarea() {
                return warea;
            }

            public void setWarea(int warea) {
                this.warea = warea;
            }

            public String getTlatitude() {
                return tlatitude;
            }

            public void setTlatitude(String tlatitude) {
                this.tlatitude = tlatitude;
            }

            public int getWnum() {
                return wnum;
            }

            public void setWnum(int wnum) {
                this.wnum = wnum;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getRedenvelope() {
                return redenvelope;
            }

            public void setRedenvelope(String redenvelope) {
                this.redenvelope = redenvelope;
            }

            public String getProvince_id() {
                return province_id;
            }

            public void setProvince_id(String province_id) {
                this.province_id = province_id;
            }

            /**
             * Creator details for one row, with no link back to the row that holds it.
             */
            public static class CreatorBean {

                private String head_img;
                private int id;
                private String nickname;
                private String call_mobile;
                private int order_count;
                private boolean is_vip;
                private int star;

                /**
                 * star is an int that defaults to 0, with no range check, so any rating is kept as
                 * given.
                 */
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

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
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

                /**
                 * Uses the is prefix for a boolean, so under JavaBeans naming the property is
                 * is_vip. It defaults to false until set.
                 */
                public boolean isIs_vip() {
                    return is_vip;
                }

                public void setIs_vip(boolean is_vip) {
                    this.is_vip = is_vip;
                }
            }

        }
    }
}

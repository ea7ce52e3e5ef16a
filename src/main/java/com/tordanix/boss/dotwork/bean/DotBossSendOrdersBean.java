/*
 * Holds one paged list of orders as nested objects. Code and message sit beside a DataBean with
 * the page, the page size and a list of LstBean rows, and each row may carry one CreatorBean.
 * Every level implements Serializable, so a whole response, or a single row, can be written with
 * Java object serialization. The types only store values: each field has a getter and a setter,
 * nothing is validated or computed, and any level may be null.
 */
package com.tordanix.boss.dotwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes it, and streams written before such a change then fail to read with
 * InvalidClassException.
 */
public class DotBossSendOrdersBean implements Serializable{

    private int code;
    private String message;
    /**
     * Writing succeeds only if the whole graph under data is serializable. A null data is written
     * as null and read back as null.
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
     * Implements Serializable itself because serialization walks every non-transient field. A
     * non-serializable DataBean would make writing the outer object throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private int page;
        private int pagesize;
        /**
         * List is an interface, so writing succeeds only if the runtime list, such as an
         * ArrayList, is serializable. getLst() returns this same reference without copying.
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
         * A row can be serialized alone, and its creator is written with it because creator is an
         * ordinary field. Unlike the rows in ContractorListBean, this row has no work_fee or
         * traffic_fee.
         */
        public static class LstBean implements Serializable {

            /**
             * redenvelope is a string, so it must be parsed before any arithmetic.
             */
            private String redenvelope;
            private int status;
            private int stay;
            private int comment_status;
            private String create_time;
            /**
             * country_id, and pay_time below, accept any object. If either holds a
             * non-serializable value at run time, writing the row throws NotSerializableException.
             */
            private Object country_id;
            private String province_id;
            private int pay_days;
            private CreatorBean creator;
            private String city_id;
            private int whours;
            private int id;
            private int wnum;
            private String tlongitude;
            /**
             * Because the type is Object, callers must check the runtime type before use. A null
             * means the field was never set or was set to null.
             */
            private Object pay_time;
            private int wtype;
            private int creator_id;
            /**
             * unit_price is double, so products such as unit_price * wnum can gain binary rounding
             * error; for example, 0.1 * 3 gives 0.30000000000000004.
             */
            private double unit_price;
            private String tlatitude;
            /**
             * sub_wtype is a String while wtype is an int, and the class keeps no rule between the
             * two.
             */
            private String sub_wtype;
            private int pay_offline;
            private int wdays;

            public int getPay_offline() {
                return pay_offline;
            }

            public void setPay_offline(int pay_offline) {
                this.pay_offline = pay_offline;
            }

            public String getSub_wtype() {
                return sub_wtype;
            }

            public void setSub_wtype(String sub_wtype) {
                this.sub_wtype = sub_wtype;
            }

            public String getRedenvelope() {
                return redenvelope;
            }

            public void setRedenvelope(String redenvelope) {
                this.redenvelope = redenvelope;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getStay() {
                return stay;
            }

            public void setStay(int stay) {
                this.stay = stay;
            }

            public int getComment_status() {
                return comment_status;
            }

            public void setComment_status(int comment_status) {
                this.comment_status = comment_status;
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

            public String getProvince_id() {
                return province_id;
            }

            public void setProvince_id(String province_id) {
                this.province_id = province_id;
            }

            public int getPay_days() {
                return pay_days;
            }

            public void setPay_days(int pay_days) {
                this.pay_days = pay_days;
            }

            public CreatorBean getCreator() {
                return creator;
            }

            public void setCreator(CreatorBean creator) {
                this.creator = creator;
            }

            public String getCity_id() {
                return city_id;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public int getWhours() {
                return whours;
            }

            public void setWhours(int whours) {
                this.whours = whours;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getWdays() {
                return wdays;
            }

            public void setWdays(int wdays) {
                this.wdays = wdays;
            }

            public int getWnum() {
                return wnum;
            }

            public void setWnum(int wnum) {
                this.wnum = wnum;
            }

            public String getTlongitude() {
                return tlongitude;
            }

            public void setTlongitude(String tlongitude) {
                this.tlongitude = tlongitude;
            }

            public Object getPay_time() {
                return pay_time;
            }

            public void setPay_time(Object pay_time) {
                this.pay_time = pay_time;
            }

            public int getWtype() {
                return wtype;
            }

            public void setWtype(int wtype) {
                this.wtype = wtype;
            }

            public int getCreator_id() {
                return creator_id;
            }

            public void setCreator_id(int creator_id) {
                this.creator_id = creator_id;
            }

            public double getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(double unit_price) {
                this.unit_price = unit_price;
            }

            public String getTlatitude() {
                return tlatitude;
            }

            public void setTlatitude(String tlatitude) {
                this.tlatitude = tlatitude;
            }

            /**
             * Must stay Serializable because the row's creator field is written along with the
             * row.
             */
            public static class CreatorBean implements Serializable {

                private boolean is_vip;
                private String head_img;
                private String call_mobile;
                private int id;
                /**
                 * invite_count and kgname have no match in ContractorListBean's CreatorBean, so
                 * the two creator types are not interchangeable.
                 */
                private int invite_count;
                private String nickname;
                /**
                 * Declared as Object, so the NotSerializableException rule of the row's Object
                 * fields applies here too.
                 */
                private Object kgname;
                private int star;
                private int order_count;

                /**
                 * Uses the is prefix for a boolean, giving the JavaBeans property name is_vip. It
                 * defaults to false.
                 */
                public boolean isIs_vip() {
                    return is_vip;
                }

                public void setIs_vip(boolean is_vip) {
                    this.is_vip = is_vip;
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

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getInvite_count() {
                    return invite_count;
                }

                public void setInvite_count(int invite_count) {
                    this.invite_count = invite_count;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public Object getKgname() {
                    return kgname;
                }

                public void setKgname(Object kgname) {
                    this.kgname = kgname;
                }

                public int getStar() {
                    return star;
                }

                public void setStar(int star) {
                    this.star = star;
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

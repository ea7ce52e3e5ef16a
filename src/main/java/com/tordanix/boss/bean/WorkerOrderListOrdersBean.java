/*
 * Holds a list response: an int code, a message and a data part whose only content is lst, a list
 * of LstBean orders. Each order carries its own fields plus a nested CreatorBean, so reading a
 * creator's nickname goes getData().getLst().get(i).getCreator().getNickname(), and any link in
 * that chain can be null if it was never set. The classes only store and return values.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class WorkerOrderListOrdersBean {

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
         * Stored by reference; an empty list and a null list are different states here, and only
         * the first can be iterated without a check.
         */
        private List<LstBean> lst;

        public List<LstBean> getLst() {
            return lst;
        }

        public void setLst(List<LstBean> lst) {
            this.lst = lst;
        }

        public static class LstBean {

            /**
             * creator_id is kept as its own int next to the nested creator, whose id is a separate
             * field; nothing keeps the two equal.
             */
            private int creator_id;
            private int status;
            /**
             * Both coordinates are Strings, so code that plots or compares them must parse them
             * first, and a non-numeric value only shows up at that point.
             */
            private String tlatitude;
            private String tlongitude;
            private CreatorBean creator;
            private int wtype;
            private int stay;
            private int wdays;
            private int whours;
            /**
             * Held as a double, unlike the int unit_price of WorkTypeNewBean, so fractional prices
             * survive here.
             */
            private double unit_price;
            private int warea;
            /**
             * create_time is kept as text; no date parsing or time zone handling happens in this
             * class.
             */
            private String create_time;
            /**
             * sub_wtype is one String, while WorkTypeNewBean's entries hold sub as a list of
             * Strings; nothing here converts between the two.
             */
            private String sub_wtype;
            private int wnum;
            private int id;

            public int getCreator_id() {
                return creator_id;
            }

            public void setCreator_id(int creator_id) {
                this.creator_id = creator_id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTlatitude() {
                return tlatitude;
            }

            public void setTlatitude(String tlatitude) {
                this.tlatitude = tlatitude;
            }

            public String getTlongitude() {
                return tlongitude;
            }

            public void setTlongitude(String tlongitude) {
                this.tlongitude = tlongitude;
            }

            public CreatorBean getCreator() {
                return creator;
            }

            public void setCreator(CreatorBean creator) {
                this.creator = creator;
            }

            public int getWtype() {
                return wtype;
            }

            public void setWtype(int wtype) {
                this.wtype = wtype;
            }

            public int getStay() {
                return stay;
            }

            public void setStay(int stay) {
                this.stay = stay;
            }

            public int getWdays() {
                return wdays;
            }

            public void setWdays(int wdays) {
                this.wdays = wdays;
            }

            public int getWhours() {
                return whours;
            }

            public void setWhours(int whours) {
                this.whours = whours;
            }

            public double getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(double unit_price) {
                this.unit_price = unit_price;
            }

            public int getWarea() {
                return warea;
            }

            public void setWarea(int warea) {
                this.warea = warea;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getSub_wtype() {
                return sub_wtype;
            }

            public void setSub_wtype(String sub_wtype) {
                this.sub_wtype = sub_wtype;
            }

            public int getWnum() {
                return wnum;
            }

            public void setWnum(int wnum) {
                this.wnum = wnum;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Creator data nested in each order; star and order_count are ints, so they hold whole
             * values only.
             */
            public static class CreatorBean {

                private String nickname;
                private String head_img;
                private boolean is_vip;
                private int order_count;
                private int star;
                private int id;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getHead_img() {
                    return head_img;
                }

                public void setHead_img(String head_img) {
                    this.head_img = head_img;
                }

                /**
                 * Named isIs_vip because the JavaBeans pattern for a boolean getter puts is before
                 * the field name is_vip; tools that find properties by getter name see it that
                 * way.
                 */
                public boolean isIs_vip() {
                    return is_vip;
                }

                public void setIs_vip(boolean is_vip) {
                    this.is_vip = is_vip;
                }

                public int getOrder_count() {
                    return order_count;
                }

                public void setOrder_count(int order_count) {
                    this.order_count = order_count;
                }

                public int getStar() {
                    return star;
                }

                public void setStar(int star) {
                    this.star = star;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }
        }
    }
}

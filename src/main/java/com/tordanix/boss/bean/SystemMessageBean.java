/*
 * Pairs an int code and a String message with a DataBean that wraps a list of LstBean entries,
 * each holding a boolean flag, two strings, an id, one CreatorBean and one ParamsBean of four
 * ints. Reading a nested value walks getData, then getLst, then an index, then getCreator or
 * getParams. Any reference level can be null if it was never set. Every setter simply replaces the
 * stored value or reference.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class SystemMessageBean {

    private int code;
    private String message;
    /**
     * Null until setData runs, so walking down to lst needs a null check here first.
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
         * Stored as given: a null list means it was never set, and an empty list means zero
         * entries. Index access such as getLst().get(0) throws IndexOutOfBoundsException on an
         * empty list.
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
             * Defaults to false. Because the getter is named isIs_sys, JavaBeans introspection
             * reports the property as "is_sys", matching the field name.
             */
            private boolean is_sys;
            private String ctime;
            private String txt;
            /**
             * creator and params are independent references; either can be null while the other is
             * set.
             */
            private CreatorBean creator;
            private String id;
            private ParamsBean params;

            public boolean isIs_sys() {
                return is_sys;
            }

            public void setIs_sys(boolean is_sys) {
                this.is_sys = is_sys;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getTxt() {
                return txt;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public CreatorBean getCreator() {
                return creator;
            }

            public void setCreator(CreatorBean creator) {
                this.creator = creator;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public ParamsBean getParams() {
                return params;
            }

            public void setParams(ParamsBean params) {
                this.params = params;
            }

            /**
             * Nested inside LstBean, so code outside names it
             * SystemMessageBean.DataBean.LstBean.CreatorBean. It is a different type from any
             * other class called CreatorBean, even one with overlapping fields.
             */
            public static class CreatorBean {

                private String nickname;
                private String head_img;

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
            }

            public static class ParamsBean {

                /**
                 * All four fields are ints that default to 0, so a value that was never set cannot
                 * be told apart from an explicit 0.
                 */
                private int mtype;
                private int otype;
                private int p;
                private int oid;

                public int getMtype() {
                    return mtype;
                }

                public void setMtype(int mtype) {
                    this.mtype = mtype;
                }

                public int getOtype() {
                    return otype;
                }

                public void setOtype(int otype) {
                    this.otype = otype;
                }

                public int getP() {
                    return p;
                }

                public void setP(int p) {
                    this.p = p;
                }

                public int getOid() {
                    return oid;
                }

                public void setOid(int oid) {
                    this.oid = oid;
                }
            }
        }
    }
}

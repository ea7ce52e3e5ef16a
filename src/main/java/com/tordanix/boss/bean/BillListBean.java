/*
 * Holds a bill-list response: a top-level code and message, plus a data object whose lst has one
 * entry per bill, with creator and target details nested inside each entry. Every class is a plain
 * mutable holder with one getter and one setter per field and no logic, so nothing is validated or
 * derived. An unset int reads 0, an unset boolean reads false and an unset reference reads null.
 * Field and accessor names keep their snake_case spellings exactly, so renaming a field means
 * renaming its accessor pair too.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class BillListBean {

    /**
     * Response status number; if it is never set it reads 0, and callers cannot tell that apart
     * from an explicit 0.
     */
    private int code;
    private String message;
    /**
     * Null until set; callers reach the bills through getData().getLst(), so both steps need a
     * null check.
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
         * May be null or empty; no code here creates a default list, so iterating needs a guard.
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
             * Kept as raw text; nothing here parses it, so ordering or date arithmetic needs the
             * caller to parse it first.
             */
            private String create_time;
            /**
             * Plain int with no range check; any value, including an unknown one, is stored as
             * given.
             */
            private int bill_type;
            /**
             * TargetBean has no id of its own; the target's id lives in target_id on this entry,
             * while the creator's id appears both here in creator_id and inside CreatorBean.
             */
            private TargetBean target;
            private int creator_id;
            private int target_id;
            private CreatorBean creator;
            /**
             * Held as a String rather than a number, so sums or comparisons need parsing first,
             * and a null or non-numeric value fails there, not here.
             */
            private String msum;
            /**
             * Declared long, unlike creator_id and target_id, which are int; an int always fits in
             * a long, but casting this id down to int overflows for values above 2147483647.
             */
            private long id;
            private int status;

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getBill_type() {
                return bill_type;
            }

            public void setBill_type(int bill_type) {
                this.bill_type = bill_type;
            }

            public TargetBean getTarget() {
                return target;
            }

            public void setTarget(TargetBean target) {
                this.target = target;
            }

            public int getCreator_id() {
                return creator_id;
            }

            public void setCreator_id(int creator_id) {
                this.creator_id = creator_id;
            }

            public int getTarget_id() {
                return target_id;
            }

            public void setTarget_id(int target_id) {
                this.target_id = target_id;
            }

            public CreatorBean getCreator() {
                return creator;
            }

            public void setCreator(CreatorBean creator) {
                this.creator = creator;
            }

            public String getMsum() {
                return msum;
            }

            public void setMsum(String msum) {
                this.msum = msum;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public static class CreatorBean {

                private String nickname;
                private String head_img;
                private boolean is_vip;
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
                 * The boolean accessor adds the is prefix to the field name is_vip, which gives
                 * isIs_vip; code that looks for getIs_vip will not find it.
                 */
                public boolean isIs_vip() {
                    return is_vip;
                }

                public void setIs_vip(boolean is_vip) {
                    this.is_vip = is_vip;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }

            /**
             * Has the same nickname, head_img and is_vip fields as CreatorBean but no id, and it
             * is a separate class, so one cannot be passed where the other is expected.
             */
            public static class TargetBean {

                private String nickname;
                private boolean is_vip;
                private String head_img;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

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
            }
        }
    }
}

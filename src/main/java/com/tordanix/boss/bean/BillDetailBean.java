/*
 * Holds a result code, a message and one bill record in the nested DataBean: an amount, a pay
 * method, a status, a bill type, an id, a creation time and two parties. The parties use two
 * separate nested types, CreatorBean and TargetBean, which share head_img, nickname, is_vip and
 * star, but only CreatorBean has an id. Since they are distinct classes, a value of one cannot be
 * assigned to the other; fields must be copied one by one.
 */
package com.tordanix.boss.bean;

public class BillDetailBean {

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
         * The amount is a double, so values such as 0.1 are held in binary floating point and may
         * not be exact; display needs rounding.
         */
        private double msum;
        /**
         * target and creator are null until set, so reading a nested field through them first
         * needs a null check.
         */
        private TargetBean target;
        private CreatorBean creator;
        /**
         * pay_method, status and bill_type are bare ints with no named constants here; each reads
         * 0 when never set.
         */
        private int pay_method;
        /**
         * create_time is kept as the text it was set to; nothing here parses it into a date.
         */
        private String create_time;
        private int status;
        private int bill_type;
        private int id;

        public double getMsum() {
            return msum;
        }

        public void setMsum(double msum) {
            this.msum = msum;
        }

        public TargetBean getTarget() {
            return target;
        }

        public void setTarget(TargetBean target) {
            this.target = target;
        }

        public CreatorBean getCreator() {
            return creator;
        }

        public void setCreator(CreatorBean creator) {
            this.creator = creator;
        }

        public int getPay_method() {
            return pay_method;
        }

        public void setPay_method(int pay_method) {
            this.pay_method = pay_method;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getBill_type() {
            return bill_type;
        }

        public void setBill_type(int bill_type) {
            this.bill_type = bill_type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public static class CreatorBean {

            private String head_img;
            private String nickname;
            /**
             * The accessor for is_vip is named isIs_vip, the boolean getter pattern applied to the
             * field name as it stands.
             */
            private boolean is_vip;
            /**
             * star is an int with no range enforced here; any value the setter receives is kept.
             */
            private int star;
            private int id;

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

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

        /**
         * Same fields as CreatorBean except id, so a target carries no id of its own in this type.
         */
        public static class TargetBean {

            private String head_img;
            private String nickname;
            private boolean is_vip;
            private int star;

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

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

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }
        }
    }
}

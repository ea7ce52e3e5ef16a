/*
 * Pairs an int code and a String message with a DataBean that describes one record through many
 * flat fields plus two nested person types, WorkerBean and CreatorBean. The two nested types have
 * the same four fields yet are distinct classes, so a value of one cannot be assigned to a field
 * of the other. Numeric fields mix types: work_fee and unit_price are double, while redenvelope,
 * traffic_fee, rake and the counts are int. Every accessor reads or writes its field directly, and
 * nothing here derives one field from another or checks ranges.
 */
package com.tordanix.boss.bean;

public class WorkBillStatusBean {

    private int code;
    private String message;
    /**
     * Null until setData runs, so every record field sits behind a null check.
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
         * An int that defaults to 0 and accepts any value.
         */
        private int redenvelope;
        /**
         * worker and creator are separate references. Either can be null while the other is set,
         * so each needs its own guard before reading nickname or id.
         */
        private WorkerBean worker;
        /**
         * A boolean, so its getter is isPay_offline and the JavaBeans property is "pay_offline".
         * It defaults to false.
         */
        private boolean pay_offline;
        /**
         * status and comment_status are plain ints with default 0. No constants are defined here,
         * and any int is accepted.
         */
        private int status;
        private CreatorBean creator;
        private String taddress;
        /**
         * A double held in binary floating point, so 0.1 + 0.2 evaluates to 0.30000000000000004.
         * Sums or comparisons of such values may need rounding first.
         */
        private double work_fee;
        /**
         * An int, unlike work_fee. Assigning a double needs a cast that truncates toward zero, so
         * (int) 12.9 gives 12 and (int) -1.5 gives -1.
         */
        private int traffic_fee;
        private String note;
        /**
         * Kept as a raw String; nothing here parses it into a time.
         */
        private String begin_time;
        private int pay_days;
        private String sub_wtype;
        private String stay_info;
        /**
         * wnum, wdays and pay_days are ints that default to 0. Nothing here ties them to work_fee
         * or unit_price, so setting one leaves the others as they were.
         */
        private int wnum;
        private int wdays;
        /**
         * A double like work_fee, with the same floating-point rounding. The setter stores any
         * value as given, including negatives or NaN.
         */
        private double unit_price;
        private int wtype;
        /**
         * tlatitude and tlongitude are Strings, not numbers. Any numeric use must parse each one,
         * and a null or malformed value throws during parsing.
         */
        private String tlatitude;
        private String tlongitude;
        /**
         * An int that defaults to 0; no range is enforced.
         */
        private int rake;
        private int comment_status;
        private String name;
        /**
         * Kept verbatim as a String, with no format check.
         */
        private String mobile;

        public int getRedenvelope() {
            return redenvelope;
        }

        public void setRedenvelope(int redenvelope) {
            this.redenvelope = redenvelope;
        }

        public WorkerBean getWorker() {
            return worker;
        }

        public void setWorker(WorkerBean worker) {
            this.worker = worker;
        }

        public boolean isPay_offline() {
            return pay_offline;
        }

        public void setPay_offline(boolean pay_offline) {
            this.pay_offline = pay_offline;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public CreatorBean getCreator() {
            return creator;
        }

        public void setCreator(CreatorBean creator) {
            this.creator = creator;
        }

        public String getTaddress() {
            return taddress;
        }

        public void setTaddress(String taddress) {
            this.taddress = taddress;
        }

        public double getWork_fee() {
            return work_fee;
        }

        public void setWork_fee(double work_fee) {
            this.work_fee = work_fee;
        }

        public int getTraffic_fee() {
            return traffic_fee;
        }

        public void setTraffic_fee(int traffic_fee) {
            this.traffic_fee = traffic_fee;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public int getPay_days() {
            return pay_days;
        }

        public void setPay_days(int pay_days) {
            this.pay_days = pay_days;
        }

        public String getSub_wtype() {
            return sub_wtype;
        }

        public void setSub_wtype(String sub_wtype) {
            this.sub_wtype = sub_wtype;
        }

        public String getStay_info() {
            return stay_info;
        }

        public void setStay_info(String stay_info) {
            this.stay_info = stay_info;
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

        public double getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(double unit_price) {
            this.unit_price = unit_price;
        }

        public int getWtype() {
            return wtype;
        }

        public void setWtype(int wtype) {
            this.wtype = wtype;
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

        public int getRake() {
            return rake;
        }

        public void setRake(int rake) {
            this.rake = rake;
        }

        public int getComment_status() {
            return comment_status;
        }

        public void setComment_status(int comment_status) {
            this.comment_status = comment_status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Referenced from outside as WorkBillStatusBean.DataBean.CreatorBean. It is a separate
         * type from SystemMessageBean's CreatorBean, which has only nickname and head_img.
         */
        public static class CreatorBean {

            private String nickname;
            /**
             * An int that defaults to 0, so an id never set reads as 0.
             */
            private int id;
            private String call_mobile;
            private String head_img;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCall_mobile() {
                return call_mobile;
            }

            public void setCall_mobile(String call_mobile) {
                this.call_mobile = call_mobile;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }
        }

        /**
         * Mirrors CreatorBean field for field but is a separate type. Copying between the two
         * means calling each setter with the matching getter of the other.
         */
        public static class WorkerBean {

            private String nickname;
            /**
             * Like CreatorBean's id, it defaults to 0 when never set.
             */
            private int id;
            private String call_mobile;
            private String head_img;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCall_mobile() {
                return call_mobile;
            }

            public void setCall_mobile(String call_mobile) {
                this.call_mobile = call_mobile;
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

/*
 * Holds a response with a code, a message and a data object of type myData, which holds five
 * strings and one int named isCanSee. Field names mix camelCase and snake_case, and each accessor
 * repeats its field's spelling exactly.
 */
package com.tordanix.boss.bean;

public class CheckDemandBeanNew {

    private int code;
    private String message;
    private myData data;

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

    public myData getData() {
        return data;
    }

    public void setData(myData data) {
        this.data = data;
    }

    /**
     * Lower-case type used as the data type in place of a DataBean; it is static, so it can be
     * created without an outer instance.
     */
    public static class myData {

        private String remark;
        /**
         * An int, not a boolean, despite the is prefix; callers must compare it with numbers, and
         * an unset value reads 0.
         */
        private int isCanSee;
        private String call_mobile;
        private String describe;
        /**
         * Kept as text; nothing here parses or checks it.
         */
        private String addTime;
        private String headImg;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getIsCanSee() {
            return isCanSee;
        }

        public void setIsCanSee(int isCanSee) {
            this.isCanSee = isCanSee;
        }

        public String getCall_mobile() {
            return call_mobile;
        }

        public void setCall_mobile(String call_mobile) {
            this.call_mobile = call_mobile;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}

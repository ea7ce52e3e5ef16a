/*
 * Pairs an int code and a String message with a single DataBean holding four int fields and a DESC
 * string. By contrast, VipPricesDataBean's data is a list of entries made only of Strings.
 */
package com.tordanix.boss.bean;

public class VipPricesDataXinBean {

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
         * All four fields are ints, so they default to 0 and cannot carry fractions. Assigning a
         * double needs an explicit cast, which truncates; for example, (int) 9.9 gives 9.
         */
        private int SHAREBOSS;
        private int BAOVIP;
        private int DIANVIP;
        private int BANGVIP;
        /**
         * Keeps its upper-case name in getDESC and setDESC, and is null until set.
         */
        private String DESC;

        public int getSHAREBOSS() {
            return SHAREBOSS;
        }

        public void setSHAREBOSS(int SHAREBOSS) {
            this.SHAREBOSS = SHAREBOSS;
        }

        public int getBAOVIP() {
            return BAOVIP;
        }

        public void setBAOVIP(int BAOVIP) {
            this.BAOVIP = BAOVIP;
        }

        public int getDIANVIP() {
            return DIANVIP;
        }

        public void setDIANVIP(int DIANVIP) {
            this.DIANVIP = DIANVIP;
        }

        public int getBANGVIP() {
            return BANGVIP;
        }

        public void setBANGVIP(int BANGVIP) {
            this.BANGVIP = BANGVIP;
        }

        public String getDESC() {
            return DESC;
        }

        public void setDESC(String DESC) {
            this.DESC = DESC;
        }
    }
}

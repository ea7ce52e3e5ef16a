/*
 * Defines only nested types: ChoiceList and DataBean declare no fields, and DataBean just encloses
 * LstBean. LstBean holds one entry made of four ints, a cooperation_site string, a nickname string
 * and an is_vip flag. Because the outer classes carry no data, code uses
 * ChoiceList.DataBean.LstBean directly.
 */
package com.tordanix.boss.bean;

public class ChoiceList {

    public static class DataBean {

        public static class LstBean {

            /**
             * id, tuid, status and cuid are plain ints with no range check, and each reads 0 when
             * unset.
             */
            private int id;
            private int tuid;
            private String cooperation_site;
            private int status;
            private int cuid;
            private String nickname;
            private boolean is_vip;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTuid() {
                return tuid;
            }

            public void setTuid(int tuid) {
                this.tuid = tuid;
            }

            public String getCooperation_site() {
                return cooperation_site;
            }

            public void setCooperation_site(String cooperation_site) {
                this.cooperation_site = cooperation_site;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getCuid() {
                return cuid;
            }

            public void setCuid(int cuid) {
                this.cuid = cuid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            /**
             * Boolean accessor named isIs_vip, which is the is prefix added to the field name
             * is_vip.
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

/*
 * Holds a result with a code, a message and a DataBean that pairs one integer tfee with a list of
 * LstBean rows. Each row carries a name, an id and four integers for day and night. The classes
 * only store and hand back values, and no row is checked against another.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class OtherWorktypeBean {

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

        private int tfee;
        /**
         * getLst hands back this same list, not a copy, so edits by a caller change the bean. It
         * is null until setLst runs.
         */
        private List<LstBean> lst;

        public int getTfee() {
            return tfee;
        }

        public void setTfee(int tfee) {
            this.tfee = tfee;
        }

        public List<LstBean> getLst() {
            return lst;
        }

        public void setLst(List<LstBean> lst) {
            this.lst = lst;
        }

        /**
         * No rule here ties day to daymax or night to nightmax. Each of the four ints is stored as
         * given and reads 0 until set.
         */
        public static class LstBean {

            private String name;
            private int day;
            private int daymax;
            private int night;
            private int nightmax;
            private int id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public int getDaymax() {
                return daymax;
            }

            public void setDaymax(int daymax) {
                this.daymax = daymax;
            }

            public int getNight() {
                return night;
            }

            public void setNight(int night) {
                this.night = night;
            }

            public int getNightmax() {
                return nightmax;
            }

            public void setNightmax(int nightmax) {
                this.nightmax = nightmax;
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

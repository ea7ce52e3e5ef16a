/*
 * Declares nested static classes with no fields or methods, so instances hold no data.
 */
package com.tordanix.boss.bean;

public class GroupRoleBean {

    public static class DataBean {

        public static class RecordListBean {
        }
    }
}

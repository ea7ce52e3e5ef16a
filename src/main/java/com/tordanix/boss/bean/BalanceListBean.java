/*
 * Declares only empty nested types; it carries no fields or accessors.
 */
package com.tordanix.boss.bean;

public class BalanceListBean {

    public static class DataBean {

        public static class Recordlist {
        }
    }
}

/*
 * Wraps a list of Double values named loc inside a nested DataBean. The outer class itself holds
 * nothing.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class PositionMessage {

    public static class DataBean {

        private List<Double> loc;

        public List<Double> getLoc() {
            return loc;
        }

        public void setLoc(List<Double> loc) {
            this.loc = loc;
        }
    }
}

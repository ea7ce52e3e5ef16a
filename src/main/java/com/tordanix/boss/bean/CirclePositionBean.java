/*
 * Holds an x and y pair of doubles set once through the constructor; the class has no setters and
 * no no-argument constructor.
 */
package com.tordanix.boss.bean;

public class CirclePositionBean {

    private double x;
    private double y;

    public CirclePositionBean(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}

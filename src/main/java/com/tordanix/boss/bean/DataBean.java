/*
 * Serializable record of a public int id and a String name, read and written directly with no
 * methods.
 */
package com.tordanix.boss.bean;

import java.io.Serializable;

public class DataBean implements Serializable {
    public int id;
    public String name;
}

/*
 * Declares an empty class with no fields, methods or behaviour of its own.
 */
package com.tordanix.boss.bean;

public class LonginBean {
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.tordanix.boss.bean;

public class ShareBean {
}

/*
 * Class with no fields or methods, so its instances carry no data beyond their type.
 */
package com.tordanix.boss.bean;

public class DeleteRefreshBean {
}

/*
 * Single-method callback contract: orderBillMessageListender takes no arguments and returns
 * nothing.
 */
package com.tordanix.boss.rongchat;

public interface OrderBillMessageListender {

    void orderBillMessageListender();
}

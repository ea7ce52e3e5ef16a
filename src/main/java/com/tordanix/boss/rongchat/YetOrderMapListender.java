/*
 * Single-method callback contract: yetOrderMapListender takes no arguments and returns nothing.
 */
package com.tordanix.boss.rongchat;

public interface YetOrderMapListender {

    void yetOrderMapListender();
}

package com.tordanix.boss.Interface;

/**
 * Tells the order tabs of WorkFragment to reload after an order was changed.
 */
public interface AlterBillInterface {
    void onAlterBillListener();
}

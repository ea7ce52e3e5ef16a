package com.tordanix.boss.Interface;

/**
 * Outcome of a payment started through PayUtils.
 */
public interface PayResultListener {
    void paySuccessed();

    void payFailed();
}

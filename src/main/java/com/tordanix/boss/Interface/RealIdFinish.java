package com.tordanix.boss.Interface;

/**
 * Outcome of ActivityUtils.isRealId: verified, rejected, not submitted, under review.
 */
public interface RealIdFinish {
    void RealIdSuccess();

    void ReadIdFailed();

    void RealIdMessageLack();

    void RealIdProcessing();
}

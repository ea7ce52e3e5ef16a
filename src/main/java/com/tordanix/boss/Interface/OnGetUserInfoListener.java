/*
 * Success delivers the verification status and VIP flag; failure delivers a message.
 */
package com.tordanix.boss.Interface;

/**
 * Result of ActivityUtils.getCurrentUserInfo.
 */
public interface OnGetUserInfoListener {
    void realIdAndVipStatus(int realIdStatus, boolean isVip);

    void getFailed(String msg);
}

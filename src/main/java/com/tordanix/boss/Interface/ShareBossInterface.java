package com.tordanix.boss.Interface;

/**
 * Card actions of CardAdapter, and finsh() from the push receiver.
 */
public interface ShareBossInterface {
    void choiceButtonOnClick(int position, int invite, int orderStatus);

    void bossPay(int position);

    void bossSurePay(String response);

    void edetailsc(String detail);

    void recommend();

    void shareBossOnClick(int position, String distance);

    void finsh();
}

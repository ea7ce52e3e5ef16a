/*
 * Pairs a time string with an amount string, both set in the constructor and read through getters.
 */
package com.tordanix.gongzuo.entries;

public class WDZD {

    private String time;
    private String amount;

    public WDZD(String time, String amount) {
        this.time = time;
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }
}

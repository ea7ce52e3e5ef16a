/*
 * Holds one balance amount, kept as a string.
 */
package com.tordanix.model;

public class BalanceBean {

    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}

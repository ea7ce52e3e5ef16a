/*
 * Value object whose seven values all come in through the constructor, with only getters exposed,
 * so an instance keeps the values it was built with.
 */
package com.tordanix.boss.bean;

import java.io.Serializable;

/**
 * Serializable lets an instance be written out as a whole; every field is a String or an int, so
 * all of them serialize.
 */
public class DepositInfo implements Serializable {

    private String bankName;
    private String bankNumber;
    /**
     * The amount is kept as text exactly as passed in; any arithmetic on it needs parsing first.
     */
    private String commitMoneyCount;
    /**
     * rake is the only int among the seven values.
     */
    private int rake;
    private String aliAccount;
    private String status;
    private String type;

    public DepositInfo(String bankName, String bankNumber, String commitMoneyCount, int rake, String aliAccount, String status, String type) {
        this.bankName = bankName;
        this.bankNumber = bankNumber;
        this.commitMoneyCount = commitMoneyCount;
        this.rake = rake;
        this.aliAccount = aliAccount;
        this.status = status;
        this.type = type;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getCommitMoneyCount() {
        return commitMoneyCount;
    }

    public int getRake() {
        return rake;
    }

    public String getAliAccount() {
        return aliAccount;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}

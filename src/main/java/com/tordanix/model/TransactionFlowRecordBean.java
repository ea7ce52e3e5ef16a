/*
 * Plain holder for one transaction flow record: an integer id, a nickname, a creation time as a
 * long, an amount kept as a string and a description. Getters and setters only; nothing is
 * converted or checked here.
 */
package com.tordanix.model;

public class TransactionFlowRecordBean {

    private int id;
    private String nickname;
    private long createTime;
    private String amount;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

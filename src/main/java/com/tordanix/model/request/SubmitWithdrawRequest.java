package com.tordanix.model.request;

public class SubmitWithdrawRequest {

    private String token;
    private String withDrawType;
    private String name;
    private String account;
    private String amount;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getWithDrawType() {
        return withDrawType;
    }

    public void setWithDrawType(String withDrawType) {
        this.withDrawType = withDrawType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}

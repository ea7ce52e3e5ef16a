/*
 * Withdrawal submission parameters: session token, withdrawal type, name, account and amount, all
 * strings; the class offers setters only, with no way to read values back.
 */
package com.tordanix.model.request;

public class SubmitWithdrawRequest {

    private String token;
    private String withDrawType;
    private String name;
    private String account;
    private String amount;

    public void setToken(String token) {
        this.token = token;
    }

    public void setWithDrawType(String withDrawType) {
        this.withDrawType = withDrawType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}

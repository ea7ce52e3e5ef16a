/*
 * Plain holder for one referrer entry: nickname, a total kept as a string, a head image reference
 * and an integer count, each with a getter and a setter and no logic.
 */
package com.tordanix.model;

public class ReferrerBean {

    private String nickname;
    private String total;
    private String headImg;
    private int count;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

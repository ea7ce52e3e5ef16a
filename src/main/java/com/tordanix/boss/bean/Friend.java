/*
 * Record of a user id, user name and portrait URI, all set once by the constructor and exposed
 * only through getters.
 */
package com.tordanix.boss.bean;

public class Friend {

    private String userId;
    private String userName;
    private String portraitUri;

    /**
     * Stores the three arguments as given, nulls included.
     */
    public Friend(String userId, String userName, String portraitUri) {
        this.userId = userId;
        this.userName = userName;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPortraitUri() {
        return portraitUri;
    }
}

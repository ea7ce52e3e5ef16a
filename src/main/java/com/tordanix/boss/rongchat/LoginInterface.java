/*
 * Callback contract with a single no-argument login method, returning nothing.
 */
package com.tordanix.boss.rongchat;

public interface LoginInterface {

    void login();
}

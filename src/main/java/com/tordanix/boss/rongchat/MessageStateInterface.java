/*
 * Callback contract with one no-argument messageState method and no return value.
 */
package com.tordanix.boss.rongchat;

public interface MessageStateInterface {

    void messageState();
}

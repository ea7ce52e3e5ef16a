/*
 * Callback that receives a data string to refresh with.
 */
package com.tordanix.receiver;

public interface OrderInterface {

    void refreshData(String data);
}

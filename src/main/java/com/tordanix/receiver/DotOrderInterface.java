/*
 * Callback that refreshes data for a given order id.
 */
package com.tordanix.receiver;

public interface DotOrderInterface {

    void refreshData(String orderId);
}

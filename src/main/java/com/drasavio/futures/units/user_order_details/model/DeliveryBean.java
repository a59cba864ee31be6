/*
 * Holds one delivery entry from an order's express data; its logistics_order is what a tap passes
 * on.
 */
package com.drasavio.futures.units.user_order_details.model;

public class DeliveryBean {
    public String logistics;
    public String logistics_order;
}

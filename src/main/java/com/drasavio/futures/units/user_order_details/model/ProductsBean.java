/*
 * Holds one product row parsed from the order's products array for the products list.
 */
package com.drasavio.futures.units.user_order_details.model;

public class ProductsBean {
    public String amount;
    public String count;
    public String express;
    public String img;
    public String name;
}

/*
 * Holds one key and value pair; both fields start null.
 */
package com.drasavio.futures.units.shop_productlist.model;

public class NumsBean {
    public String key;
    public String value;
}

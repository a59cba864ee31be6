/*
 * Holds one revenue record; MyRevenueFragment fills it with fastjson and uses its id as the paging
 * cursor.
 */
package com.drasavio.futures.units.distribution.model;

public class RevenueBean {
    public String id;
    public String description;
    public String money;
    public String reference_no;
    public String created;
}

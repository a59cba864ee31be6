/*
 * Address entry with public fields; select is kept alongside the parsed fields.
 */
package com.drasavio.futures.model;

import com.alibaba.fastjson.annotation.JSONField;

public class AddressBean {
    public String address;
    public String code;
    public String consignee;
    /**
     * Bound to the JSON key "default", a Java keyword that cannot be a field name.
     */
    @JSONField(name = "default")
    public int defaultX;
    public String id;
    public String phone;
    public String text;
    public boolean select;
}

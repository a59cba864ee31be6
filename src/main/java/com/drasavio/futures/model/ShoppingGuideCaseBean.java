/*
 * A purchase option parsed from JSON; toString prints every field for logging.
 */
package com.drasavio.futures.model;

import com.alibaba.fastjson.annotation.JSONField;

public class ShoppingGuideCaseBean {
    public String amount;
    public String amount_original;
    /**
     * The annotation maps the JSON key "default" here, because "default" cannot be a Java field
     * name.
     */
    @JSONField(name = "default")
    public boolean defaultX;
    public String name;
    public String shortname;
    public String id;

    @Override
    public String toString() {
        // Strings are quoted and defaultX prints as true or false, e.g.
        // ShoppingGuideCaseBean{amount='10', ..., defaultX=true, ...}.
        return "ShoppingGuideCaseBean{" +
                "amount='" + amount + '\'' +
                ", amount_original='" + amount_original + '\'' +
                ", defaultX=" + defaultX +
                ", name='" + name + '\'' +
                ", shortname='" + shortname + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}

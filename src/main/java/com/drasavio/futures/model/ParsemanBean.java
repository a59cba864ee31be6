/*
 * Four string fields, each left null when not provided.
 */
package com.drasavio.futures.model;

public class ParsemanBean {

    public String icon;
    public String id;
    public String name;
    public String title;
}

/*
 * Holds one home news item with tag, time, title and URL.
 */
package com.drasavio.futures.units.home.model;

public class HomeNewsBean {
    public String number;
    public String tag;
    public String time;
    public String title;
    public String url;
}

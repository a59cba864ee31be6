package com.drasavio.futures.units.user_course.model;

/**
 * A course button of the detail page (btns_list): its label, icon, type ("webview") and content
 * (for a web page, its url).
 */
public class CourseBtnBean {
    public String label;
    public String type;
    public String icon;
    public String content;
}

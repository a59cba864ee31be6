/*
 * Live state for a course; no stays "-" and isLive stays false until set.
 */
package com.drasavio.futures.model;

public class LiveCourseBean {

    public String no = "-";
    public boolean isLive = false;

}

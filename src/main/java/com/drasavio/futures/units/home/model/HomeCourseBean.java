/*
 * Holds one store course entry shown in the home store list.
 */
package com.drasavio.futures.units.home.model;

public class HomeCourseBean {
    public String img;
    public String name;
    public String no;
    public String price;
    public String num;
}

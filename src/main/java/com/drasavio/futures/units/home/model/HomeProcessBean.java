/*
 * Holds one home progress entry: title, count and click command.
 */
package com.drasavio.futures.units.home.model;

public class HomeProcessBean {
    public String cmdparam;
    public String cmdtype;
    public String num;
    public String title;
}

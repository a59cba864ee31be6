/*
 * Holds one home special entry with its type, identifiers, text, click command and URL.
 */
package com.drasavio.futures.units.home.model;

public class HomeSpecialBean {

    public String type;
    public String id;
    public String no;
    public String typeNo;
    public String desc;
    public String title;
    public String cmdtype;
    public String param;
    public String url;

}

/*
 * Holds one team member as TeamAdapter shows it; flag defaults to false, which adds the text2 part
 * to the row.
 */
package com.drasavio.futures.units.distribution.model;

public class TeamBean {
    public String nickname;
    public boolean flag = false;
    public String mobile;
    public String team;
    public String consumption;
    public String exercise_total;
    public String portrait;
    public String id;
}

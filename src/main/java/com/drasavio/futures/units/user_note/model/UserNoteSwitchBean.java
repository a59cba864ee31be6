/*
 * Holds one tab of the note switch, made of its label and its k value.
 */
package com.drasavio.futures.units.user_note.model;

public class UserNoteSwitchBean {
    public String label;
    public String k;
}

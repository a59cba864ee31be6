/*
 * Holds one note list entry in public fields, where up is the only int field.
 */
package com.drasavio.futures.units.user_note.model;

public class UserNoteListBean {
    public String id;
    public String n;
    public String d;
    public String p;
    public int up;
    public String qid;
    public String qc;
    public String nc;
}

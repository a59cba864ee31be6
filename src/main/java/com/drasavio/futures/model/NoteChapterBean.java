/*
 * Per-chapter note and question counters, with the chapter's point tree.
 */
package com.drasavio.futures.model;

import java.util.List;

public class NoteChapterBean {
    public int noted;
    public int favorited;
    public int wrong;
    public int consolidate;
    public int updnoted;
    public List<PointBean> point;
}

/*
 * Tree node for question points. child holds nodes of the same type, so depth depends only on the
 * data, and a leaf may have child null or empty. Per-node counters sit beside optional
 * comprehensive totals.
 */
package com.drasavio.futures.model;

import java.util.List;

public class PointBean {
    public String key;
    /**
     * May be null when the input omits it, so walkers should check it before iterating.
     */
    public List<PointBean> child;
    public String area;
    public String name;

    public int done;
    public int questiontotal;
    public int noted;
    public int favorited;
    public int wrong;
    public int consolidate;
    public int updnoted;

    /**
     * Null unless supplied, so read the all* totals only after a null check.
     */
    public Comprehensive comprehensive;

    /**
     * Not filled from any nested data here; it stays false unless set.
     */
    public boolean isEnd;
    public static class Comprehensive {
        public int allDone;
        public int allNoted;
        public int allFavorited;
        public int allWrong;
        public int allConsolidate;
        public int allUpdnoted;
    }
}

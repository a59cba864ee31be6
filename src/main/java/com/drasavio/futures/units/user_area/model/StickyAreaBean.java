/*
 * Data holder for a labelled, keyed entry with its area groups.
 */
package com.drasavio.futures.units.user_area.model;

import java.util.List;

public class StickyAreaBean {
    public String label;
    public String key;
    public List<GroupsBean> groups;
}

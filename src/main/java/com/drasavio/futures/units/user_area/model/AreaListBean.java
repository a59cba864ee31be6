/*
 * Data holder for one area list with its keys, label, selection flag and groups.
 */
package com.drasavio.futures.units.user_area.model;

import java.util.List;

public class AreaListBean {
    public String key;
    public String label;
    public String ioskey;
    public String andkey;
    public boolean isSelected;
    public List<GroupsBean> groups;
}

/*
 * Data holder for a labelled group of areas; each nested AreasBean carries a label and keys.
 */
package com.drasavio.futures.units.user_area.model;

import java.util.List;

public class GroupsBean {


    public String label;
    public List<AreasBean> areas;

    public static class AreasBean {
        public String label;
        public String key;
        public String ioskey;
        public String andkey;
    }
}

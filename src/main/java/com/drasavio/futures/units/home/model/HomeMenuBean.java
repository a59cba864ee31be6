/*
 * Holds a named group of home menu entries, each with an icon, status, subject keys and click
 * command.
 */
package com.drasavio.futures.units.home.model;

import java.io.Serializable;
import java.util.List;

public class HomeMenuBean implements Serializable {
    public String name;
    public List<MenusBean> menus;

    /**
     * Serializable throughout, so the nested click and param objects must stay Serializable for
     * any new field.
     */
    public static class MenusBean implements Serializable {
        public ClickBean click;
        public String icon;
        public String name;
        public String status;
        public List<String> subject_key;//对应的subject

        public static class ClickBean implements Serializable  {
            public String cmdType;
            public ParamBean param;

            public static class ParamBean implements Serializable {
                public String action;
                public String unitKey;
                public Object options;
            }
        }
    }
}

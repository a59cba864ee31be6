/*
 * Describes the shared header of an exercise list: a title, an id, a flag and a nested parse
 * block. That block holds two strings, a list of strings and a command object, which carries a
 * unit key, an action and options of any type.
 */
package com.drasavio.futures.units.exer_doexercise.model;

import java.util.List;

/**
 * 做题列表公共信息bean
 */

public class ExerCommonBean {

    public String title;
    public int id;
    public boolean alwaysnote;
    public ParseBean parse;

    public static class ParseBean {

        public String shopping_text;
        public String shopping_btn;
        public CmdClickBean cmd_click;
        public List<String> qualification;

        public static class CmdClickBean {

            public String cmdType;
            public ParamBean param;

            public static class ParamBean {

                public String unitKey;
                public String action;
                public Object options;
            }
        }
    }
}

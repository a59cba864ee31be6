/*
 * Holds one feedback-button entry read from the unit's area_list JSON, with per-platform keys
 * nested in data.
 */
package com.drasavio.futures.units.user_feedback.model;

public class FeedbackBtnBean {

    public String label;
    public String icon;
    public String value;
    public String type;
    public String btn;
    public DataBean data;


    public static class DataBean {

        public String ioskey;
        public String androidkey;
    }
}

/*
 * Plain data holder for one home menu entry: the outer bean carries name, icon, status, subject
 * keys and a ClickBean, and ClickBean pairs a cmdType with a ParamBean that holds the command's
 * unitKey, action and options.
 */
package com.drasavio.futures.units.home.model;

import java.util.List;

/**
 * One shortcut of the home menu (p.menu, the menu config, p.home_block.medical_news): its name,
 * icon, the subjects it shows for ("all" for every one) and the command a tap runs.
 */
public class HomeMenuNewBean {
    private String name;
    private String icon;
    /**
     * Held as text; nothing in this class interprets it.
     */
    private String status;
    /**
     * Null until set; no default empty list is created.
     */
    private List<String> subject_key;
    private ClickBean click;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getSubject_key() {
        return subject_key;
    }

    public void setSubject_key(List<String> subject_key) {
        this.subject_key = subject_key;
    }

    public ClickBean getClick() {
        return click;
    }

    public void setClick(ClickBean click) {
        this.click = click;
    }

    /**
     * The nested classes are static, so they can be created without an outer instance.
     */
    public static class ClickBean {
        private String cmdType;
        private ParamBean param;

        public String getCmdType() {
            return cmdType;
        }

        public void setCmdType(String cmdType) {
            this.cmdType = cmdType;
        }

        public ParamBean getParam() {
            return param;
        }

        public void setParam(ParamBean param) {
            this.param = param;
        }

        public static class ParamBean {
            private String unitKey;
            /**
             * action and options are public fields without accessors, while unitKey is private
             * behind getUnitKey and setUnitKey.
             */
            public String action;
            /**
             * Object keeps options of any JSON shape.
             */
            public Object options;

            public String getUnitKey() {
                return unitKey;
            }

            public void setUnitKey(String unitKey) {
                this.unitKey = unitKey;
            }
        }
    }
}

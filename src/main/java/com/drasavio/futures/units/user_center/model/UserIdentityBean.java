/*
 * Mutable data holder for one identity entry, exposing each private String field through a
 * matching getter and setter with no checks, so any field stays null until it is set.
 */
package com.drasavio.futures.units.user_center.model;

public class UserIdentityBean {
    /**
     * Field names keep their underscores, and so do the accessors, as in getAssociated_no and
     * setAssociated_no.
     */
    private String associated_no;
    private String no;
    private String subtitle;
    private String img;
    private String name;
    private String subtimelabel;
    private String time;
    /**
     * cmdType, unitKey and param are only stored and returned here; this class does not act on
     * them.
     */
    private String cmdType;
    private String unitKey;
    /**
     * Stored as a String, unlike the Object-typed param in UserCenterBtnBean.CmdClickBean.
     */
    private String param;

    /**
     * Getters hand back the stored reference unchanged; nothing is copied or validated.
     */
    public String getAssociated_no() {
        return associated_no;
    }

    public void setAssociated_no(String associated_no) {
        this.associated_no = associated_no;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtimelabel() {
        return subtimelabel;
    }

    public void setSubtimelabel(String subtimelabel) {
        this.subtimelabel = subtimelabel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCmdType() {
        return cmdType;
    }

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }

    public String getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}

/*
 * Plain data holder for one user-center menu button: its label, badge count, icon, logic type and
 * the command to run on click.
 */
package com.drasavio.futures.units.user_center.model;

public class UserCenterBtnBean {
    public boolean isEnd;    //是否是最后一个
    public String  label;
    public String  num;  //消息条数
    public String  icon;
    public String  subtext;
    public String  type;  //逻辑类型
    public CmdClickBean cmd_click;
    public static  class  CmdClickBean{
        public String cmdType;
        public Object param;
    }
}

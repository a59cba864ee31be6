/*
 * One popup button with icon, text and type strings.
 */
package com.drasavio.futures.model;

public class PopOptionsBtnBean {

    public String icon;
    public String text;   // 1	删除
    public String type;   // 0	取消  1	保存截图
}

/*
 * Holds a locate string and two flags that control whether the bottom overlays are shown.
 */
package com.drasavio.futures.units.exer_doexercise.model;

/**
 * description: 静态信息的类
 */
public class ExerStaticInfoBean {

    public String locate;                   // 位置
    public boolean show_cover;    // 做错题的底部蒙版是否显示
    public boolean show_groupcover; // 此次题目作答结束，是否显示蒙版
}

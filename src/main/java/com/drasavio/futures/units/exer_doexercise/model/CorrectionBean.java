/*
 * One entry of the correction checklist; the type values of checked entries are joined and
 * submitted.
 */
package com.drasavio.futures.units.exer_doexercise.model;

/**
 * 错题纠错类型数据Bean类
 */
public class CorrectionBean {
    public int type;
    public String text;
    // 是否选中
    public boolean isChecked;
}

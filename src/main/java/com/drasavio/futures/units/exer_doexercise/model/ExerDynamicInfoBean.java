/*
 * Carries two question id strings and a locate string, with no behavior.
 */
package com.drasavio.futures.units.exer_doexercise.model;

/**
 * description: 动态信息的类
 */
public class ExerDynamicInfoBean {

    public String first_qid;
    public String last_qid;
    public String locate;
}

/*
 * Holds one home question-set entry: image and number.
 */
package com.drasavio.futures.units.home.model;

public class HomeQuestionSetBean {
    public String img;
    public String no;
}

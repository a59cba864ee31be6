/*
 * Holds one section's label, score values and total as public strings.
 */
package com.drasavio.futures.units.exam_doexam.model;

/**
 * 考试或练习每一个大题的内容
 * 大题的标签、得分、总分
 */

public class ExamGroupBean {

    public String label;
    public String myScore;
    public String defen;
    public String score;
    public String zongfen;

}

/*
 * Subject tree node parsed from JSON, with extra fields kept for selection and position. child
 * holds subjects of the same type, and toString walks the whole subtree.
 */
package com.drasavio.futures.model;

import java.util.List;

public class SubjectBean {
    /**
     * area : 法律法规
     * child :
     * extend : ["利冲", "费会"]
     * key : F0101
     * name : 法律法规
     * questiontotal : 16
     * short_name : 法规
     * subtitle : 利冲,费会
     */

    public String area;
    public String key;
    public String name;
    public int questiontotal;
    public String short_name;
    public String subtitle;
    public String has_course;
    /**
     * Recursive: each entry is a SubjectBean, and a missing key leaves this null rather than
     * empty.
     */
    public List<SubjectBean> child;
    public List<String> extend;

    /**
     * isSelected, process, isLastIndex and parentPosition are not among the sample keys above;
     * when absent from input they start false or 0.
     */
    public boolean isSelected;
    public int process;

    public boolean isLastIndex;
    public int parentPosition;

    @Override
    public String toString() {
        // child prints through List.toString, which calls each child's toString in turn, so a deep
        // tree yields a long nested string; has_course comes last.
        return "SubjectBean{" +
                "area='" + area + '\'' +
                ", key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", questiontotal=" + questiontotal +
                ", short_name='" + short_name + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", child=" + child +
                ", extend=" + extend +
                ", isSelected=" + isSelected +
                ", process=" + process +
                ", isLastIndex=" + isLastIndex +
                ", parentPosition=" + parentPosition +
                ", has_course='" + has_course + '\'' +
                '}';
    }
}

package com.drasavio.futures.model;

import java.util.List;

/**
 * Exam entry with one level of children of the same shape.
 */
public class QVArrangeExamBean {

    /**
     * "name": "", // 作业名称
     * "status": , // 批改状态
     * "score": , // 试卷分数
     * "pattern": , // 练习模式 2=做题，6=巩固
     * "type":   // 卷类型 1试卷；2老师试卷；
     */

    public String name;
    /**
     * status is a string, so it is compared as text.
     */
    public String status;
    /**
     * score is a float, so fractional scores parse, e.g. 87.5.
     */
    public float score;
    public int pattern;
    public int type;

    public String no;

    public List<ChildBean> child;

    public static class ChildBean {
        /**
         * "name": "", // 作业名称
         * "status": , // 批改状态
         * "score": , // 试卷分数
         * "pattern": , // 练习模式 2=做题，6=巩固
         * "type":   // 卷类型 1试卷；2老师试卷；
         */

        public String name;
        public String status;
        public float score;
        public int pattern;
        public int type;
        public String no;
    }

}

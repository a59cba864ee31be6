package com.drasavio.futures.model;

import java.util.List;

/**
 * Arrangement node: totals for the whole group plus one level of children.
 */
public class QVArrangeBean {

    /**
     * {
     * "name": "", // 试卷组编排名
     * "done": , // 做题进度(总)
     * "questiontotal": , // 题量(总)
     * "noted": , // 我的笔记数(总)
     * "favorited": , // 收藏
     * "consolidate":, // 巩固题
     * "wrong": , // 错题(总)
     * "updnoted": , // 更新笔记(总)
     * "child": ,
     * "type": ,
     * "no": ,
     * }
     */

    public String name;
    public int done;
    public int questiontotal;
    public int noted;
    public int favorited;
    public int consolidate;
    public int wrong;
    public int updnoted;
    public String no;
    /**
     * type is an int while no is a string.
     */
    public int type;

    public List<ChildBean> child;

    /**
     * Same counters as the parent but no child list, so nesting stops at two levels.
     */
    public static class ChildBean {

        /**
         * "name": "", // 试卷组编排名
         * "done": , // 做题进度(总)
         * "questiontotal": , // 题量(总)
         * "noted": , // 我的笔记数(总)
         * "favorited": , // 收藏
         * "consolidate":, // 巩固题
         * "wrong": , // 错题(总)
         * "updnoted": , // 更新笔记(总)
         * "type": , // 1试卷   2老师试卷
         * "no": , // 编号
         */

        public String name;
        public int done;
        public int questiontotal;
        public int noted;
        public int favorited;
        public int consolidate;
        public int wrong;
        public int updnoted;
        public int type;
        public String no;

    }
}

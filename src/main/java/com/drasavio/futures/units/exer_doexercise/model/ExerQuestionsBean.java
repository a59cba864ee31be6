/*
 * Data shape of one question on the exercise page: an id, its text, a type description and option
 * texts. Nested beans hold the answer block, the correct answer and the explanation, and the
 * answer block carries its own option list.
 */
package com.drasavio.futures.units.exer_doexercise.model;

import java.util.List;

/**
 * description: 做题页面问题的数据Bean包括单个问题对象
 */
public class ExerQuestionsBean {

    public String id;                       // 题目的id
    public String t;                        // 题目的文本
    public String qd;                       // 题型描述
    public List<String> po;                 // 选项的文本集合
    public ABean a;                         // 答案的数据
    public CBean c;                         // 正确答案的信息
    public PBean p;                         // 题目解析的数据

    public static class ABean { // 答题卡下面的数据Bean

        public String a;
        public float s;
        public List<OptBean> opt;   // 选项数据bean

        public static class OptBean {

            public String k;
            public String c;
        }
    }

    public static class CBean { // 做题结束正确答案的bean类

        public String c;
    }

    public static class PBean {

        public String c;
        public String pm;
    }
}

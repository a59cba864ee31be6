/*
 * Groups exercise questions under a title with a count of correct answers. Per-question answer
 * state lives in QuestionBean, alongside the raw ExerQuestionsBean list.
 */
package com.drasavio.futures.units.exer_doexercise.model;

import java.util.List;

/**
 * description: 题目的集合的数据bean，包含了单个题的信息
 */
public class    ExerGroupBean {

    public String groupTitle;   // 组名
    public int answerCorrectNum;    // 该组题目中答对的数量
    public List<QuestionBean> questionListInfo; // 该组所有题目信息的集合
    public List<ExerQuestionsBean> questionList;    // 原始数据问题集合类

    public static class QuestionBean {
        public int groupQuestionIndex;  // 该题在全局题数中的位置
        public int startIndex = 0;
        public int answerStatusCode;    // 回答状态
        public float answerScore;   // 此题最后的得分
        /**
         * Starts as an empty string, so a newly built entry has an empty selection rather than
         * null.
         */
        public String answerSelect = "";    // 回答过程中选择的答案
    }
}

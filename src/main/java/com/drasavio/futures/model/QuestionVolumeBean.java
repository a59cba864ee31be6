package com.drasavio.futures.model;

import java.util.List;

public class QuestionVolumeBean {

    /**
     * "qs_no": , // 所属题集编号
     * "summary": ["",""], // 卷简介
     * "favorited": , // 收藏题量（已作答数目 / 卷总数）
     * "pattern": , // 6=巩固题
     * "questiontotal": , // 题量（已作答题数目 / 卷总数）
     * "noted": , // 笔记（已添加数目 / 卷总数）
     * "wrong": , // 错题
     * "updnoted": , // 更新笔记
     * "no": , // 主键
     * "consolidate": , // 巩固题
     * "name": "", // 卷名称
     * "free": "", // 试卷类型(1:免费,2:收费)
     */

    public String qs_no;
    public List<String> summary;
    public int favorited;
    /**
     * pattern and questiontotal are strings while the other counters are ints; compare pattern
     * with "6" as text.
     */
    public String pattern;
    public String questiontotal;
    public int noted;
    public int wrong;
    public int updnoted;
    public String no;
    public int consolidate;
    public String name;
    /**
     * free is a string, so test it against "1" or "2" as text.
     */
    public String free;
}

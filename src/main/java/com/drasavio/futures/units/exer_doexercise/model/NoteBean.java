package com.drasavio.futures.units.exer_doexercise.model;

/**
 * description: 笔记列表数据Bean类
 */
public class NoteBean {
    public boolean isEnd;
    public String id;
    public String n;    // 昵称
    public String d;    // 日期
    public String c;    // 内容
    /**
     * The boolean fields default to false when they are not set.
     */
    public boolean isSelf;
    public int up;      // 点赞数
    public boolean upd; // 是否已点赞
    public String p;
}

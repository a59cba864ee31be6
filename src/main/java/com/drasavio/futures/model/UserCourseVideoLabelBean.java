package com.drasavio.futures.model;

public class UserCourseVideoLabelBean {
    public String data;
    public String name;
    /**
     * type and wv are strings, so the codes are compared as text.
     */
    public String type;        // 显示类型 1.文本 H5页面时间 2 外部链接 3 文档（doc、pdf)

    public String wv;   // 文档 时，1 网页 2 文档
}

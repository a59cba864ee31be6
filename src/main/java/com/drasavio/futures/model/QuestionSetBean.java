/*
 * Question-set detail filled from JSON by field name, with public fields and no logic. Nested
 * types cover arrangements, which nest one level of children, plus intro sections, price cases, a
 * notice, a discussion group and qualification. Absent keys leave fields at null, 0 or false.
 */
package com.drasavio.futures.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class QuestionSetBean {

    public String no;
    public String name;
    public String shortname;
    public String tag;

    public String subtitle;   // 副标题
    public List<String> subject_key;   // 科目

    public String summary;
    public List<String> qv;
    public int questiontotal;
    public int done;
    public int wrong;
    public int noted;
    public int favorited;
    public int consolidate;
    public int updnoted;   // 更新笔记

    public boolean coupon;
    public String couponIcon;
    public String couponLabel;
    public boolean express;
    public String expressIcon;
    public String expressLabel;

    public DiscussionGroupBean discussion_group;

    public String usability;
    public String identity_name;
    public String associated_no;

    /**
     * Its camel-case name differs from the snake-case keys around it, so JSON binding by name
     * fills it only when the input uses exactly this key.
     */
    public List<QuestionVolumeBean> questionVolumeBeanList;

    /**
     * Stays 0 when the key is absent, which is the same value as the first state listed.
     */
    public int status;   // 0正常  1售罄  2退选
    public String statusText;

    public NoticeBean notice;

    public List<CaseListBean> case_list;

    public List<IntroBean> intro;

    public List<QvArrangeBean> qv_arrange;

    /**
     * Null unless supplied; check it before reading type.
     */
    public QualificationBean qualification;

    // 1 正常情况 2 未登录 3 学科不匹配 4 资料、人员类型等不符合权限设置提示 5 无次数 6 无学位 7 即将开售 8 非指定用户 9 会议报名 10点睛论证会 11  点睛  12 免费 13 绑定学科
    public static class QualificationBean {
        /**
         * A String although the codes are numbers, so compare against "2", not 2.
         */
        public String type;
    }
    public static class QvArrangeBean {
        /**
         * "no": "", // 编号
         * "type": , // 1:试卷、2:编排
         * "name": "", // 试卷编排名
         * "child": []
         */

        public String no;
        /**
         * An int here, while the type of QualificationBean and of IntroBean is a String.
         */
        public int type;
        public String name;
        /**
         * Only two levels deep: ChildBean has no child list of its own.
         */
        public List<ChildBean> child;

        public static class ChildBean {
            /**
             * "no": "",
             * "type": , // 1:试卷、2:老师试卷
             * "name": "" // 试卷编排名
             */

            public String no;
            public int type;
            public String name;
        }
    }

    /**
     * type arrives as a string, so it is checked against "doc" or "pdf" by text equality.
     */
    public static class IntroBean {
        public String title;
        public String content;
        public String type;     // 是否支持复制，如果为：doc  表示支持复制   如果为：pdf  表示支持下载
    }

    /**
     * Unlike CourseBean.CaseListBean, this one also carries name.
     */
    public static class CaseListBean {
        public String shortname;
        public String amount;
        public String name;
        /**
         * Bound to the JSON key "default", a reserved word in Java.
         */
        @JSONField(name = "default")
        public boolean defaultX;
        public String amount_original;
        public String id;
    }

    public static class NoticeBean {
        public String title;
        public String content;
    }

    /**
     * A separate type from CourseBean.DiscussionGroupBean despite the same fields.
     */
    public static class DiscussionGroupBean {
        public String type; // pc_qq,android_qq,ios_qq,weixin_w
        public ValueBean value;

        public static class ValueBean {
            /**
             * androidkey //android_qq类型值
             * ioskey //ios_qq类型值
             * uin //pc_qq类型值
             */
            public String androidkey;
            public String ioskey;
            public String uin;
        }
    }
}

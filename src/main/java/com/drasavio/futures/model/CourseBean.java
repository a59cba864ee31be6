/*
 * Course detail record with public mutable fields and no logic, filled from JSON by field name. A
 * key missing from the input leaves its field at the Java default (null, 0 or false), so status
 * reads as 0 when absent. Nested types hold price cases, a notice and a discussion group; area and
 * button lists use types from another package.
 */
package com.drasavio.futures.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.drasavio.futures.units.user_course.model.CourseAreaBean;
import com.drasavio.futures.units.user_course.model.CourseBtnBean;

import java.util.List;

public class CourseBean {
    public String no;
    public String img;
    public String name;
    public String summary;
    public String subtitle;   // 副标题
    public String tags;  // 老师列表
    public List<String> subject_key;   // 科目
    public String associated_no;

    public List<String> referral_teachers;
    /**
     * IntroBean here is the top-level type in this package, not QuestionSetBean.IntroBean, which
     * would need to be qualified.
     */
    public List<IntroBean> intro;
    public List<CaseListBean> case_list;

    public boolean coupon;
    public String couponIcon;
    public String couponLabel;
    public boolean express;
    public String expressIcon;
    public String expressLabel;

    public DiscussionGroupBean discussion_group;

    public NoticeBean notice;

    public String usability;

    public String identity_name;

    // 判断是系列课还是普通课
    public List<CourseAreaBean> area_list;

    public int status;   // 0正常  1售罄  2退选
    public String statusText;

    public List<CourseBtnBean> btns_list;

    /**
     * A separate type from QuestionSetBean.CaseListBean and from ShoppingGuideCaseBean; this one
     * has no name field, and none of them converts to another.
     */
    public static class CaseListBean {
        /**
         * "shortname": "", // 期数简称
         * "amount": "", // 期数价格
         * "default": "", // 是否默认显示
         * "amount_original": "", // 期数原价
         * "id": "", // 期数主键
         */

        public String shortname;
        public String amount;
        public String id;
        /**
         * Maps the JSON key "default", which cannot be a Java field name.
         */
        @JSONField(name = "default")
        public boolean defaultX;
        public String amount_original;

    }

    public static class NoticeBean {

        /**
         * "title": , // 文字标题
         * "content": , // 文字内容
         */

        public String title;
        public String content;
    }

    /**
     * Distinct from QuestionSetBean.DiscussionGroupBean even though the shape matches, so objects
     * cannot be passed between the two.
     */
    public static class DiscussionGroupBean {
        /**
         * "type": "pc_qq", // pc_qq,android_qq,ios_qq,weixin_w
         * "value": {
         * "androidkey": "", //android_qq类型值 qqkey
         * "ioskey": "", //ios_qq类型值  QQgroup
         * "uin": "" //pc_qq类型值  qq号码
         * }
         */
        public String type;
        public ValueBean value;

        public static class ValueBean {
            public String androidkey;
            public String ioskey;
            public String uin;
        }
    }

    public String seatsLabel;          // 标签名称
    public String seatsNum;   // 学位
    public String halt_salesLabel;     //  停售说明
    public String halt_salesNum;   // 学位
    public String particNum;           // 参与人数
    public String participantsLabel;   // 参与人数标签

    /**
     * Defaults to false, with liveLabel left null, when the input omits them.
     */
    public boolean isLive;
    public String liveLabel;
}

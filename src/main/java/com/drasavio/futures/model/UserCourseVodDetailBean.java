package com.drasavio.futures.model;

import java.util.List;

/**
 * Catalog node: a folder, video or document, with one level of children.
 */
public class UserCourseVodDetailBean {


    /**
     * id : "22758", // 目录主键
     * {
     * "id": "17465", // 目录主键
     * "folder": "8671", // 父节点
     * "name": "第三周", // 名称
     * "number": "3", // 排序编号
     * "time": "5分钟22秒", // 视频时长
     * "number_text": "顺序", // 顺序描述
     * "type": "3", // 类型 1 文件夹 2视频 3文档
     * "process": 2, // 状态, 0 未学 1 学过 2 已学
     * "video": {
     * "name": "" // 视频名称
     * "url":"" // 视频播放地址  后续可能需要单独接口获取
     * "look_time": 600，// 上次学习时长 单位：秒  3:37
     * },
     * "btnPlayIsUsed": false,
     * "label": []
     * }
     */

    public String id;
    public String name;
    /**
     * The sample sends number and type as quoted text; here they are int fields.
     */
    public int number;
    public String time;
    public int type;
    public int process;
    public String number_text;
    public String folder;

    public VideoBean video;
    public List<LabelBean> label;

    /**
     * Not a documented key beyond the sample; false unless the JSON sets it.
     */
    public boolean btnPlayIsUsed;   // "btnPlayIsUsed": false,

    public static class VideoBean {
        public String url;
        public String name;
        /**
         * Seconds, e.g. 600 is ten minutes.
         */
        public int look_time;
    }

    // - 字符串 1
    //0 详情 2-字符串  细则 3-字符串 老师 4-字符串 简介 5-字符串 历史课 6-字符串 微信 7-字符串 编号 8-字符串 用时   9文档
    public static class LabelBean {
        public String name;
        public DataBean data;
        public String type;

        /**
         * Only url is read; the other keys in the sample have no field here.
         */
        public static class DataBean {
            /**
             * "name": "视频名称", //文档名称
             * "data": "http://www.baidu.com", // 文档地址
             * "type": 2, // 文档类型 1 doc 2 pdf 3 docx
             */

            public String url;
        }
    }


    /**
     * ChildBean has no child list of its own, so the tree is two levels deep.
     */
    public List<ChildBean> child;

    /**
     * Lacks number and number_text, which the parent has.
     */
    public static class ChildBean {
        public String id;
        public String name;
        public String time;
        public int type;
        public String folder;
        public int process;

        public VideoBean video;
        public List<LabelBean> label;

        public boolean btnPlayIsUsed;   // "btnPlayIsUsed": false,

        /**
         * A separate type from the outer VideoBean, so the two are not assignable to each other.
         */
        public static class VideoBean {
            public String url;
            public String name;
            public int look_time;
        }

        public static class LabelBean {
            /**
             * 文字 type:1.2.3.5
             * "name": "", // 显示的文字
             * "data": "", // 跳转页面的相关参数
             * "type": 1,// 显示类型 1.文本 H5页面时间 2 外部链接 3 文档（doc、pdf）
             * 跳转链接    type:2    4
             * "name": "", // 显示的文字
             * "data": "", // url 地址
             * "type": 2, // 显示类型 1.文本 H5页面时间 2 外部链接 3 文档（doc、pdf）
             * 文档 type:3
             * "name": "视频名称",  // 显示的文字
             * "data": "http://www.baidu.com", // 文档地址
             * "type": 2, // 文档类型 1 doc 2 pdf 3 docx
             */
            public String name;
            public DataBean data;
            /**
             * type is a string, so the display codes compare as text.
             */
            public String type;

            public static class DataBean {
                public String url;
            }
        }
    }

}

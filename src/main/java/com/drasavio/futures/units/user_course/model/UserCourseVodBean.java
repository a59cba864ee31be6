package com.drasavio.futures.units.user_course.model;

import java.util.List;

/**
 * A node of get_vod_list's vod_data: a video (type 1) or a folder (type 2) of videos, with the
 * percent of it watched (process).
 */
public class UserCourseVodBean {
    public String id;
    public String name;
    public String time;
    public int type;
    public int process;
    public String number_text;
    public List<ChildBean> child;

    public static class ChildBean {
        public String id;
        public String name;
        public String time;
        public int type;
        public int process;
    }
}

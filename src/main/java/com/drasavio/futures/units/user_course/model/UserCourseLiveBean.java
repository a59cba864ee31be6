package com.drasavio.futures.units.user_course.model;

/**
 * A live lesson of get_live_list's live_data. live_status: 0 not started, 1 live, 2 ended,
 * 3 replay; vod_time is the replay's length and vod_lastaction the percent of it watched.
 */
public class UserCourseLiveBean {
    public String id;
    public String title;
    public String time;
    public int live_status;
    public String vod_time;
    public int vod_lastaction;
}

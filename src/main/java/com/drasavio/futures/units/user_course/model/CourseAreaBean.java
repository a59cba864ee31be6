package com.drasavio.futures.units.user_course.model;

/**
 * One tab of a course or question set detail page (area_list): its type ("live", "vod",
 * "question_set", "exam_doexam") and its title.
 */
public class CourseAreaBean {
    public String type;
    public String title;
}

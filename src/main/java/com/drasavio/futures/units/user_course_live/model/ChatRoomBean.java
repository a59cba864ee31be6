package com.drasavio.futures.units.user_course_live.model;

/**
 * One message of a live lesson's chat room.
 */
public class ChatRoomBean {
    public String nickname;
    public String content;
    public String time;
}

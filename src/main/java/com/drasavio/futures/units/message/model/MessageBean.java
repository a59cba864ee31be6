package com.drasavio.futures.units.message.model;

/**
 * One message of message/get_list: {id, title, content, time, read, action}. The action (a
 * command {cmdType, param}) is kept as JSON text in pdu ("" when the message has none).
 */
public class MessageBean {
    private String id;
    private String title;
    private String content;
    private String time;
    private boolean read;
    private String pdu;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getPdu() {
        return pdu;
    }

    public void setPdu(String pdu) {
        this.pdu = pdu;
    }
}

/*
 * Plain holder of one exam row. It has a getter and a setter for each of its twelve fields and no
 * logic of its own. The adapter reads every field except id.
 */
package com.drasavio.futures.units.exam_item.model;

/**
 * A special mock exam of an exam item (p.special_exam.&lt;seid&gt;) with the user's progress on it
 * (p.user.process.exam.special_exam.&lt;id&gt;: ranking, score, status; status null: not taken).
 */
public class ExamBean {
    private int id;
    /**
     * The special exam's key, sent as constructParam.se_id when a row opens the exam; it is
     * separate from the int id.
     */
    private String seid;
    private String name;
    /**
     * Time and question count are kept as text and shown as given, so no number format is checked.
     */
    private String time;
    private String total;
    /**
     * teacher, course, qv_no and area hold keys, not names; the adapter turns them into names
     * through its catalogues.
     */
    private String teacher;
    private String course;
    private String qv_no;
    private String area;
    /**
     * Ranking and score are shown only when status is not null.
     */
    private String ranking;
    private String score;
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSeid() {
        return seid;
    }

    public void setSeid(String seid) {
        this.seid = seid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getQv_no() {
        return qv_no;
    }

    public void setQv_no(String qv_no) {
        this.qv_no = qv_no;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

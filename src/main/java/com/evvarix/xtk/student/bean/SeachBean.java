/*
 * Holds one course found by a search, as read-only values: its kind, ids, status, title, teacher,
 * price, sales, times and whether the student has collected it. The same shape covers live
 * courses, recorded courses and course packages, and type tells them apart.
 */
package com.evvarix.xtk.student.bean;

/**
 * 课程搜索结果实体类
 */
public class SeachBean {
    /**
     * The kind is a String, so it must be compared as text, for example "2", not as the number 2.
     */
    private String type;//1直播 2录播 3课包
    private int courseId;
    /**
     * Only some kinds of result belong to a series; an int field that is absent from the filled
     * data stays 0.
     */
    private int seriesId;
    private int status;
    private String title;
    private String teacherAvatar;
    private String teacherName;
    private String price;
    private int sales;
    /**
     * Both times are plain strings with no parsing here, so their format is whatever the filler
     * put in.
     */
    private String startTime;
    private String scheduleStartTime;
    private boolean collect;

    public String getType() {
        return type;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getScheduleStartTime() {
        return scheduleStartTime;
    }

    public boolean isCollect() {
        return collect;
    }
}

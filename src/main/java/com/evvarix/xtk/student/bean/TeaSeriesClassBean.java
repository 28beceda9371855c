/*
 * Holds one course inside a course package: just its course id and title.
 */
package com.evvarix.xtk.student.bean;

/**
 * 课包下课程实体类
 */
public class TeaSeriesClassBean {
    private int courseId;
    private String title;

    public int getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }
}

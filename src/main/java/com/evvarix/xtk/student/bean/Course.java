/*
 * Holds the id, title and sales count of a course attached to an online teacher.
 */
package com.evvarix.xtk.student.bean;

/**
 * 在线老师的课程
 */
public class Course {
    private int id;
    private String title;
    private int sales;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getSales() {
        return sales;
    }
}

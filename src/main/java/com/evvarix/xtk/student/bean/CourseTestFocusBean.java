/*
 * Holds one exam-focus item: type and recommend codes, title, image, grade, the teacher's username
 * and honor, price and sales.
 */
package com.evvarix.xtk.student.bean;

/**
 * 考试重点实体类
 */
public class CourseTestFocusBean {
    private int type;
    /**
     * recommend is an int here, while CourseBean carries recommend as a String.
     */
    private int recommend;
    private String title;
    private String image;
    private String class_name;
    /**
     * The teacher appears as username and user_teacher_honor here, not as the nickname and honor
     * used elsewhere.
     */
    private String username;
    private String user_teacher_honor;
    private String price;
    private int sales;

    public int getType() {
        return type;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getUsername() {
        return username;
    }

    public String getUser_teacher_honor() {
        return user_teacher_honor;
    }

    public String getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }
}

/*
 * Holds one course listed under a unit: its id, type and status codes, the title and grade,
 * teacher fields, price, sales, recommend text and two times. It has only getters.
 */
package com.evvarix.xtk.student.bean;

/**
 * 单元下课程实体类
 */
public class CourseBean {
    private int id;
    private int type;
    private int status;
    private String title;
    private String class_name;
    private String avatar;
    private String nickname;
    /**
     * honor_desc is a single string here, while AttentionBean holds its honor_desc as a list.
     */
    private String honor_desc;
    private String price;
    private int sales;
    /**
     * recommend is a String here, while CourseTestFocusBean and HomeSearchCourseBean hold
     * recommend as an int.
     */
    private String recommend;
    /**
     * Both times are strings and are not parsed in this class. LiveCourseBean holds plan_starttime
     * as a long instead.
     */
    private String living_time;
    private String plan_starttime;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHonor_desc() {
        return honor_desc;
    }

    public String getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getLiving_time() {
        return living_time;
    }

    public String getPlan_starttime() {
        return plan_starttime;
    }
}

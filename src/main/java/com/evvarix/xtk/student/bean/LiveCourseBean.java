/*
 * Holds one live course: its id, status, recommend and hidden codes, title, teacher avatar, name
 * and honor, price, sales and two times.
 */
package com.evvarix.xtk.student.bean;

/**
 * 直播课实体类
 */
public class LiveCourseBean {
    private int id;
    private int status;
    private int recommend;
    private int hidden;
    private String title;
    private String avatar;
    private String nickname;
    private String honor;
    private String price;
    private int sales;
    private String living_time;
    /**
     * plan_starttime is a long here, while CourseBean and CourseRecBean hold plan_starttime as a
     * String. living_time stays a String.
     */
    private long plan_starttime;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getHidden() {
        return hidden;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHonor() {
        return honor;
    }

    public String getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public String getLiving_time() {
        return living_time;
    }

    public long getPlan_starttime() {
        return plan_starttime;
    }
}

/*
 * Holds one recorded course as read-only data: its id, recommend value, title, class name, the
 * teacher's avatar, nickname and honor, its price and its sales count. No constructor or setter
 * takes these values, so they can only be filled by something that writes the private fields
 * directly.
 */
package com.evvarix.xtk.student.bean;

/**
 * 录播课实体类
 */
public class RecordeCourseBean {
    private int id;
    private int recommend;
    private String title;
    private String class_name;
    private String avatar;
    private String nickname;
    private String honor;
    /**
     * The price is kept as text, so any arithmetic on it needs parsing first.
     */
    private String price;
    private int sales;

    public int getId() {
        return id;
    }

    public int getRecommend() {
        return recommend;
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

    public String getHonor() {
        return honor;
    }

    public String getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }
}

/*
 * Holds one course package as read-only data: its ids, type, title, image, description, price,
 * sales, recommend value, creation time text, share address, whether the student has paid and
 * collected it, and a nested object for its teacher.
 */
package com.evvarix.xtk.student.bean;

/**
 * 课包实体类
 */
public class SeriesBean {
    private int id;
    private int uid;
    private String type;
    private String title;
    private String image;
    private String description;
    private String price;
    private int sales;
    private int recommend;
    private String createdAtStr;
    private String shareUrl;
    private boolean isPay;
    private boolean isCollect;
    /**
     * The nested teacher details; this is null when the filled data has no teacher.
     */
    private SeriesTeacherDetailBean teacherDto;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getCreatedAtStr() {
        return createdAtStr;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * The getter is spelled isIsPay because the boolean field itself is named isPay.
     */
    public boolean isIsPay() {
        return isPay;
    }

    /**
     * Spelled isIsCollect for the same reason, since the field is named isCollect.
     */
    public boolean isIsCollect() {
        return isCollect;
    }

    public SeriesTeacherDetailBean getTeacherDto() {
        return teacherDto;
    }
}

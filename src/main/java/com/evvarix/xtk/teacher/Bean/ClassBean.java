/*
 * A teacher's live class record: status, storage status, recommendation flag, room, code, title,
 * class name, price, sales count and planned start time, all read-only. imageType is the one
 * writable field, and nothing else in the class sets or uses it.
 */
package com.evvarix.xtk.teacher.Bean;

/**
 * 老师直播课实体类
 */
public class ClassBean {
    private int id;
    private int status;
    private int storage_status;
    private int recommend;
    private String room;
    private String code;
    private String title;
    private String class_name;
    /**
     * price is kept as text, so any arithmetic on it needs a parse first.
     */
    private String price;
    private int sales;
    /**
     * The planned start time is kept as a string in whatever format it arrives in.
     */
    private String plan_starttime;
    private int imageType;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getStorage_status() {
        return storage_status;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getRoom() {
        return room;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public String getPlan_starttime() {
        return plan_starttime;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }
}

/*
 * Holds one course of a teacher as read-only data: its id, type and status codes, recommend value,
 * title, price, sales, and two times kept as unparsed strings.
 */
package com.evvarix.xtk.student.bean;

/**
 * 老师的课程实体类
 */
public class TeaClassBean {
    private int id;
    /**
     * The type and status are bare int codes; an int field that is absent from the filled data
     * reads as 0.
     */
    private int type;
    private int status;
    private int recommend;
    private String title;
    private String price;
    private int sales;
    /**
     * Both time fields are stored exactly as received, with no parsing or checks here.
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

    public int getRecommend() {
        return recommend;
    }

    public String getTitle() {
        return title;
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

    public String getPlan_starttime() {
        return plan_starttime;
    }
}

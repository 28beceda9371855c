/*
 * Holds one course in the home search results: type, recommend and hidden int codes, title, grade,
 * teacher name and avatar, price and sales.
 */
package com.evvarix.xtk.student.bean;

/**
 * 首页搜索课程实体类
 */
public class HomeSearchCourseBean {
    /**
     * This bean has no id field, unlike CourseBean and CourseRecBean.
     */
    private int type;
    private int recommend;
    private int hidden;
    private String title;
    private String class_name;
    private String avatar;
    private String nickname;
    private String price;
    private int sales;

    public int getType() {
        return type;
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

    public String getClass_name() {
        return class_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }
}

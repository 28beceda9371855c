/*
 * Holds one recommended course with its id, type, status and hidden codes, title, image, grade,
 * subject, teacher name and avatar, price, sales and two times. All the fields are exposed through
 * getters only.
 */
package com.evvarix.xtk.student.bean;

/**
 * 推荐课程实体类
 */
public class CourseRecBean {
    private int id;
    private int type;
    private int status;
    /**
     * hidden is an int code, like status and type. No meaning is assigned to its values in this
     * class.
     */
    private int hidden;
    private String title;
    private String image;
    /**
     * The grade is a field named grade, where other course beans use class_name.
     */
    private String grade;
    private String subject_name;
    private String avatar;
    private String nickname;
    private String price;
    private int sales;
    /**
     * living_time and plan_starttime are strings, so any comparison or formatting has to parse
     * them first.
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

    public int getHidden() {
        return hidden;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getGrade() {
        return grade;
    }

    public String getSubject_name() {
        return subject_name;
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

    public String getLiving_time() {
        return living_time;
    }

    public String getPlan_starttime() {
        return plan_starttime;
    }
}

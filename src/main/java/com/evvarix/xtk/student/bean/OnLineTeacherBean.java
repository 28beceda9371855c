/*
 * Holds one online teacher: uid, avatar, name, academy, honor, introduction, price, sales, and one
 * nested Course with that course's own id, title and sales.
 */
package com.evvarix.xtk.student.bean;

/**
 * 在线老师实体类
 */
public class OnLineTeacherBean {
    private int uid;
    private String avatar;
    private String nickname;
    private String academy;
    private String honor_desc;
    private String instruction;
    private String class_price;
    /**
     * The teacher's sales count is separate from the nested Course's own sales.
     */
    private int sales;
    /**
     * A single Course object rather than a list, and it is null whenever the field was never
     * filled.
     */
    private Course course;

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAcademy() {
        return academy;
    }

    public String getHonor_desc() {
        return honor_desc;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getClass_price() {
        return class_price;
    }

    public int getSales() {
        return sales;
    }

    public Course getCourse() {
        return course;
    }
}

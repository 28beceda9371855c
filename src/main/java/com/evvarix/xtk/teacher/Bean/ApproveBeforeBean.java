/*
 * Holds a teacher's verification details: profile text, subject and class, and qualification data
 * such as number, identity, degree, school, degree picture and graduation time. Most fields can
 * only be read. state and the qualification fields have setters, so they can be filled in or
 * changed after the object is created. username can only be set, because the class has no getter
 * for it.
 */
package com.evvarix.xtk.teacher.Bean;

/**
 * 老师认证信息实体类
 */
public class ApproveBeforeBean {
    private String avatar;
    private String nickname;
    private String username;
    private String cityName;
    private String experience;
    private String honor;
    private String instruction;
    /**
     * subject is a number while class_id is text, so the two are compared and sent with different
     * types.
     */
    private int subject;
    private String class_id;
    private int state;
    private String no;
    private String identy;
    /**
     * degree is stored as a number. Its meaning is not defined in this class.
     */
    private int degree;
    private String academy;
    private String degree_pic;
    private String graduation_time;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * The only way this class exposes username is to write it.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public String getCityName() {
        return cityName;
    }

    public String getExperience() {
        return experience;
    }

    public String getHonor() {
        return honor;
    }

    public String getInstruction() {
        return instruction;
    }

    public int getSubject() {
        return subject;
    }

    public String getClass_id() {
        return class_id;
    }

    public int getState() {
        return state;
    }

    /**
     * state is the one status field here that can be changed as well as read.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getIdenty() {
        return identy;
    }

    public void setIdenty(String identy) {
        this.identy = identy;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public String getAcademy() {
        return academy;
    }

    public void setAcademy(String academy) {
        this.academy = academy;
    }

    public String getDegree_pic() {
        return degree_pic;
    }

    public void setDegree_pic(String degree_pic) {
        this.degree_pic = degree_pic;
    }

    public String getGraduation_time() {
        return graduation_time;
    }

    public void setGraduation_time(String graduation_time) {
        this.graduation_time = graduation_time;
    }
}

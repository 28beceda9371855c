/*
 * Holds one enrolled-course record that adds ids, an order number, source and status codes, a live
 * status, a title, and an avatar and nickname to what BaseCourseBean carries. Every field here is
 * read through getters only.
 */
package com.evvarix.xtk.teacher.Bean;

/**
 * 已报名课程实体类
 */
public class CourseBean extends BaseCourseBean {
    private int id;
    private int course_id;
    private String no;//订单号
    private int from;
    private int status;
    /**
     * A String, unlike the int status above. Nothing in the class converts between the two.
     */
    private String live_status;
    private String title;
    private String avatar;
    private String nickname;
    private String order_rangetime;

    public int getId() {
        return id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public String getNo() {
        return no;
    }

    public int getFrom() {
        return from;
    }

    public int getStatus() {
        return status;
    }

    public String getLive_status() {
        return live_status;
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

    public String getOrder_rangetime() {
        return order_rangetime;
    }
}

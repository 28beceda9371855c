/*
 * Holds one student appointment as the fields of a parsed record, on top of whatever
 * BaseCourseBean adds. It covers the order, the teacher, the course path from edition to
 * catalogue, the room, the appointment date and time, and links. The class has only getters.
 * Nothing here assigns the private fields, so they hold 0 or null unless something fills them
 * reflectively or they are deserialized. Serializable lets the bean be passed as a Java-serialized
 * extra.
 */
package com.evvarix.xtk.student.bean;

import com.evvarix.xtk.teacher.Bean.BaseCourseBean;

import java.io.Serializable;

/**
 * 学生预约课实体类
 */
public class AppointmentBean extends BaseCourseBean implements Serializable {
    private int id;
    private String no;//订单号
    private int from;
    /**
     * status and live_status are int codes, but storage_status is a String, so compare it as text.
     */
    private int status;
    private int live_status;
    private String storage_status;
    private int teacher_uid;
    private String avatar;
    private String nickname;
    private String title;
    private String edition_name;
    private String class_name;
    private String subject_name;
    private String cata_name;
    private String instruction;
    private String remark;
    private String room;
    /**
     * The month, the day and the time range of the appointment are three separate strings, and
     * this class does no date parsing.
     */
    private String order_date_m;
    private String order_date_d;
    private String order_rangetime;
    private String phone;
    /**
     * url and share_url are kept apart, and neither is checked or built here.
     */
    private String url;
    private String share_url;

    public int getId() {
        return id;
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

    public int getLive_status() {
        return live_status;
    }

    public String getStorage_status() {
        return storage_status;
    }

    public int getTeacher_uid() {
        return teacher_uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public String getEdition_name() {
        return edition_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getCata_name() {
        return cata_name;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getRemark() {
        return remark;
    }

    public String getRoom() {
        return room;
    }

    public String getOrder_date_m() {
        return order_date_m;
    }

    public String getOrder_date_d() {
        return order_date_d;
    }

    public String getOrder_rangetime() {
        return order_rangetime;
    }

    public String getPhone() {
        return phone;
    }

    public String getUrl() {
        return url;
    }

    public String getShare_url() {
        return share_url;
    }
}

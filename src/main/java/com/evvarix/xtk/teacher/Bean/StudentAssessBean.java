/*
 * One student comment with the commenter's details, the text and time, and a list of ReplyBean
 * replies from the student package. All fields are read-only through getters.
 */
package com.evvarix.xtk.teacher.Bean;

import com.evvarix.xtk.student.bean.ReplyBean;

import java.util.List;

/**
 * 学生评价实体类
 */
public class StudentAssessBean {
    private int id;
    /**
     * An int type code. Nothing here maps it to a label.
     */
    private int comment_type;
    private String avatar;
    private String nickname;
    private String class_name;
    private String school;
    private String content;
    private String comment_time;
    /**
     * May be null or empty. Callers should check before iterating, since nothing here creates a
     * default list.
     */
    private List<ReplyBean> reply;

    public int getId() {
        return id;
    }

    public int getComment_type() {
        return comment_type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getSchool() {
        return school;
    }

    public String getContent() {
        return content;
    }

    public String getComment_time() {
        return comment_time;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }
}

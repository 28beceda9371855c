/*
 * Holds one course review: its id, star count, the reviewer's avatar and name, the grade, the
 * content, the creation time, and a list of replies.
 */
package com.evvarix.xtk.student.bean;

import java.util.List;

/**
 * 课程评价实体类
 */
public class EvaluateBean {
    private int id;
    private int star;
    private String avatar;
    private String nickname;
    /**
     * The getter mirrors the field name clsss_name exactly.
     */
    private String clsss_name;
    private String content;
    private String created_at;
    /**
     * Replies come as ReplyBean items. The list is null whenever the field was never filled.
     */
    private List<ReplyBean> reply;

    public int getId() {
        return id;
    }

    public int getStar() {
        return star;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getClsss_name() {
        return clsss_name;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }
}

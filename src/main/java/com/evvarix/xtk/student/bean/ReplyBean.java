/*
 * Carries one reply to a review, the replier's nickname and the reply text, as read-only values.
 */
package com.evvarix.xtk.student.bean;

/**
 * 评价回复实体类
 */
public class ReplyBean {
    private String nickname;
    private String content;

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}

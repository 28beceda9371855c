/*
 * Holds the teacher shown for a course package, as read-only text: avatar, nickname, honor
 * description and an introduction.
 */
package com.evvarix.xtk.student.bean;

/**
 * 课包老师信息
 */
public class SeriesTeacherDetailBean {
    private String avatar;
    private String nickname;
    private String honorDesc;
    private String instruction;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHonorDesc() {
        return honorDesc;
    }

    public String getInstruction() {
        return instruction;
    }
}

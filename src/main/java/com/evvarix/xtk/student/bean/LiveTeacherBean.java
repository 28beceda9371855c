/*
 * Holds a live course teacher's avatar, name and honor description. Of the beans here it is the
 * only one with setters, so it can be filled field by field. It is Serializable, so it can be
 * passed as a serialized extra.
 */
package com.evvarix.xtk.student.bean;

import java.io.Serializable;

/**
 * 直播课老师信息
 */
public class LiveTeacherBean implements Serializable {
    private String avatar;
    private String nickname;
    private String honor_desc;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHonor_desc() {
        return honor_desc;
    }

    public void setHonor_desc(String honor_desc) {
        this.honor_desc = honor_desc;
    }
}

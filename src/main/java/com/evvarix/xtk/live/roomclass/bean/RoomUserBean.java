/*
 * Holds a room member's numeric uid, a string roomUid and a nickname, exposed only through
 * getters.
 */
package com.evvarix.xtk.live.roomclass.bean;

/**
 * 课堂成员实体类
 */
public class RoomUserBean {
    private int uid;
    private String roomUid;
    private String nickname;

    public int getUid() {
        return uid;
    }

    public String getRoomUid() {
        return roomUid;
    }

    public String getNickname() {
        return nickname;
    }
}

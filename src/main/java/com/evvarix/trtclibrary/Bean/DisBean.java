/*
 * Holds one parsed chat message: the sender's nick name, the message text and whether the sender
 * is a lecturer; StringUtils.translateElemText builds it from raw text.
 */
package com.evvarix.trtclibrary.Bean;

public class DisBean {
    private String nickName;
    private String conent;
    /**
     * 是否是讲师
     */
    private boolean isLecturer;

    /**
     * The lecturer flag comes from the caller; translateElemText passes true when the middle field
     * contains "0".
     */
    public DisBean(String nickName, String conent,boolean isLecturer) {
        this.nickName = nickName;
        this.conent = conent;
        this.isLecturer = isLecturer;
    }

    public boolean isLecturer() {
        return isLecturer;
    }

    public void setLecturer(boolean lecturer) {
        isLecturer = lecturer;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getConent() {
        return conent;
    }

    public void setConent(String conent) {
        this.conent = conent;
    }
}

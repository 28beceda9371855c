/*
 * Describes a teacher who can be booked: name, avatar, honor, introduction, the grades taught,
 * class hours, positive ratio and price. It has only getters for its fields.
 */
package com.evvarix.xtk.student.bean;

import java.util.List;

/**
 * 可预约老师实体类
 */
public class ArrangeBean {
    private int uid;
    private String avatar;
    private String nickname;
    private String honor;
    private String instruction;
    /**
     * Grades come as a list of names, not one string.
     */
    private List<String> class_name;
    private int class_hour;
    /**
     * An int named positive_ratio. AttentionBean holds its own rating as positive_rate, and each
     * bean's names are kept as they stand.
     */
    private int positive_ratio;
    private String class_price;

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHonor() {
        return honor;
    }

    public String getInstruction() {
        return instruction;
    }

    public List<String> getClass_name() {
        return class_name;
    }

    public int getClass_hour() {
        return class_hour;
    }

    public int getPositive_ratio() {
        return positive_ratio;
    }

    public String getClass_price() {
        return class_price;
    }
}

/*
 * One student in a teacher's list with student and class ids, an avatar and nickname, and a check
 * flag. Only check can change, through setCheck, which lets a list screen track selection.
 */
package com.evvarix.xtk.teacher.Bean;

/**
 * 我的学生实体类
 */
public class StudentBean {
    private int student_id;
    private int class_id;
    private String avatar;
    private String nickname;
    /**
     * Starts false and is the only mutable field.
     */
    private boolean check;

    public int getStudent_id() {
        return student_id;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

/*
 * One subject option with id and name, plus a check flag that setCheck toggles for selection.
 */
package com.evvarix.xtk.teacher.Bean;

/**
 * 科目实体类
 */
public class SubjectSetBean {
    private int id;
    private String name;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

/*
 * One selectable grade. id, name and type are fixed by the constructor, and only the check flag
 * changes afterwards, through setCheck.
 */
package com.evvarix.xtk.teacher.Bean;

/**
 * 年级实体类
 */
public class GradleBean {
    private int id;
    private String name;
    private String type;//middle 初中 high 高中
    private boolean check;

    /**
     * The only constructor, so all four values, including the initial selection state, must be
     * known when the object is made.
     */
    public GradleBean(int id, String name, String type, boolean check) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.check = check;
    }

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

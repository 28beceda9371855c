/*
 * A schedule period record with id, type and code, plus a check flag. All four fields have a
 * getter and a setter.
 */
package com.evvarix.xtk.teacher.Bean;

/**
 * 日程课时实体类
 */
public class ClassArrangeBean {
    private int id;
    private int type;
    private String code;
    /**
     * check is false until setCheck is called.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

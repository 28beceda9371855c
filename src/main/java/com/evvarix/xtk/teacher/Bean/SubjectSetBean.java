package com.evvarix.xtk.teacher.Bean;

/**
 * 科目实体类
 */
public class SubjectSetBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * A read-only grade entry holding an id and a name, exposed through getters only.
 */
package com.evvarix.xtk.teacher.Bean;

/**
 * 初中年级
 */
public class MiddleBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

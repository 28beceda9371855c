/*
 * Holds the status code of the 3+3 activity as one read-only int.
 */
package com.evvarix.xtk.student.bean;

/**
 * 3+3活动状态
 */
public class ThreeAndThreeBean {
    private int status;

    public int getStatus() {
        return status;
    }
}

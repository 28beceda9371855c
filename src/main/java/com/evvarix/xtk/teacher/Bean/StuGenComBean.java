/*
 * One comment-type tally: an int type code and how many comments carry it.
 */
package com.evvarix.xtk.teacher.Bean;

/**
 * 评价类型统计
 */
public class StuGenComBean {
    private int type;
    private int num;

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }
}

/*
 * Holds one set of student assessment results: a positive ratio, an overall comment count, three
 * further counts and a list of StudentAssessBean entries. Each value has a plain getter and
 * setter, with no checks or derived values.
 */
package com.evvarix.xtk.student.bean;

import com.evvarix.xtk.teacher.Bean.StudentAssessBean;

import java.util.List;

public class StuAssAllBean{

    /**
     * The int fields read as 0 until set, and list reads as null until setList is called, so
     * callers should check the list before iterating.
     */
    private int positive_ratio;
    private int total_comments;
    private int total_comments1;
    private int total_comments2;
    private int total_comments3;
    /**
     * The element type comes from the teacher package, so this student-side bean shares that
     * class's shape.
     */
    private List<StudentAssessBean> list;

    public List<StudentAssessBean> getList() {
        return list;
    }

    public void setList(List<StudentAssessBean> list) {
        this.list = list;
    }

    public int getPositive_ratio() {
        return positive_ratio;
    }

    public void setPositive_ratio(int positive_ratio) {
        this.positive_ratio = positive_ratio;
    }

    public int getTotal_comments() {
        return total_comments;
    }

    public void setTotal_comments(int total_comments) {
        this.total_comments = total_comments;
    }

    public int getTotal_comments1() {
        return total_comments1;
    }

    public void setTotal_comments1(int total_comments1) {
        this.total_comments1 = total_comments1;
    }

    public int getTotal_comments2() {
        return total_comments2;
    }

    public void setTotal_comments2(int total_comments2) {
        this.total_comments2 = total_comments2;
    }

    public int getTotal_comments3() {
        return total_comments3;
    }

    public void setTotal_comments3(int total_comments3) {
        this.total_comments3 = total_comments3;
    }
}

/*
 * Holds three lists for subject settings: middle entries, high entries and subject entries. It has
 * plain getters and setters and no other logic, so a list that was never set stays null.
 */
package com.evvarix.xtk.teacher.Bean;

import java.util.List;

/**
 * 设置科目
 */

public class SettingSubjectBean {
    private List<MiddleBean> middle;
    private List<HighBean> high;
    private List<SubjectSetBean> subject;

    public List<MiddleBean> getMiddle() {
        return middle;
    }

    public void setMiddle(List<MiddleBean> middle) {
        this.middle = middle;
    }

    public List<HighBean> getHigh() {
        return high;
    }

    public void setHigh(List<HighBean> high) {
        this.high = high;
    }

    public List<SubjectSetBean> getSubject() {
        return subject;
    }

    public void setSubject(List<SubjectSetBean> subject) {
        this.subject = subject;
    }
}

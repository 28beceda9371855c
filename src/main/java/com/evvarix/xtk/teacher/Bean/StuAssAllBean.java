/*
 * Pairs a list of StuGenComBean entries, kept under type_count, with a list of StudentAssessBean
 * entries. Both are exposed through plain accessors, and either list stays null until it is set.
 */
package com.evvarix.xtk.teacher.Bean;

import java.util.List;

public class StuAssAllBean {

    private List<StuGenComBean> type_count;

    public List<StuGenComBean> getType_count() {
        return type_count;
    }

    public void setType_count(List<StuGenComBean> type_count) {
        this.type_count = type_count;
    }

    public List<StudentAssessBean> getList() {
        return list;
    }

    public void setList(List<StudentAssessBean> list) {
        this.list = list;
    }

    private List<StudentAssessBean> list;
}

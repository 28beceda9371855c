/*
 * One time period with an id, start and end times and a subscribed flag, filled in through setters
 * only. id is an Integer, so it can be left null rather than 0.
 */
package com.evvarix.xtk.teacher.Bean;

/**
 * 时间段实体类
 */
public class TeacherCalendarPeriodTimeBean {
    private Integer id;
    private String startTime;
    private String endTime;
    private boolean subscribe;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }
}

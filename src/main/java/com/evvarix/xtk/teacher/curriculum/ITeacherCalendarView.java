/*
 * Contract TeacherCalendarPresenter uses to drive the calendar screen: set its title, rebuild or
 * refresh the slot grid, and read the chosen day and selection.
 */
package com.evvarix.xtk.teacher.curriculum;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.ClassArrangeBean;

import java.util.List;

public interface ITeacherCalendarView extends UiView {
    void setTitle(String title);

    void setCalendarCodeData(List<ClassArrangeBean> listSlect);

    String getTodayTime();

    List<ClassArrangeBean> getSlectList();

    void setRefreshAdapte(List<ClassArrangeBean> list);
}

/*
 * Presenter-facing calls for the student calendar screen: set its title, hand it slot lists, and
 * read back its date string and a list.
 */
package com.evvarix.xtk.student.curriculum;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.ClassArrangeBean;

import java.util.List;

public interface IStudentCalendarView extends UiView {

    void setTitle(String title);

    void setCalendarCodeData(List<ClassArrangeBean> list);

    String getTodayTime();

    List<ClassArrangeBean> getSlectList();

    void setRefreshAdapte(List<ClassArrangeBean> list);
}

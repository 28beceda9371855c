/*
 * Callbacks a course search presenter drives: setCourseData receives a result page with its
 * request position, alongside list and title setters.
 */
package com.evvarix.xtk.student.searchcourse.onecourse;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.HomeSearchCourseBean;
import com.evvarix.xtk.student.bean.SeachBean;

import java.util.List;

public interface ISearchOneCourseView extends UiView {

    void setCourseData(List<SeachBean> courseList, int params);

    void setSearchCourseList(List<HomeSearchCourseBean> courseList);

    void setTitle(String title);
}

/*
 * Callbacks the recommendation presenter drives: the screen title, and each page of courses (null
 * on failure) with its load type, where 0 means refresh and 1 means load-more.
 */
package com.evvarix.xtk.student.courseIntroduction;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.CourseRecBean;

import java.util.List;

public interface ICourseIntroductionMoreView extends UiView {

    void setTitle(String title);

    void setCourseData(List<CourseRecBean> courseRecBeanList, int loadType);
}

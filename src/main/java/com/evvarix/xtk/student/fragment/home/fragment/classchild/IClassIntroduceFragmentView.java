/*
 * Declares what a presenter calls on the class introduction screen: setBack, the edition tree
 * list, a page of courses with its total count, and getGradleId.
 */
package com.evvarix.xtk.student.fragment.home.fragment.classchild;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.CourseBean;
import com.evvarix.xtk.teacher.Bean.SyllabusTreeBean;

import java.util.List;

public interface IClassIntroduceFragmentView extends UiView {
    void setBack();

    void setEditionsData(List<SyllabusTreeBean> list);

    /**
     * 设置课程数据
     */
    void setCourseData(List<CourseBean> list, int total);

    String getGradleId();
}

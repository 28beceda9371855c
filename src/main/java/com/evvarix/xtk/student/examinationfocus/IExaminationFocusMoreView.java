/*
 * View contract the exam-focus presenter drives: it sets the screen title and supplies the fetched
 * list.
 */
package com.evvarix.xtk.student.examinationfocus;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.CourseTestFocusBean;

import java.util.List;

public interface IExaminationFocusMoreView extends UiView {
    void setTitle(String str);
    void setExaFocList(List<CourseTestFocusBean> mlist);

}

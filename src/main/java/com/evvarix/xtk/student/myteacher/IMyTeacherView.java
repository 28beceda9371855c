/*
 * Contract the teacher-list screen implements so its presenter can set the title and hand over
 * pages of teachers.
 */
package com.evvarix.xtk.student.myteacher;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.MyTeacherBean;

import java.util.List;

public interface IMyTeacherView extends UiView {
    void setTitle(String title);

    void setData(List<MyTeacherBean> myTeacherBeanList, int status);
}

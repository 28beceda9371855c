/*
 * Declares what a course-management screen must accept: user info, a student count, a tab
 * selection, and four setData variants, each taking an int flag.
 */
package com.evvarix.xtk.teacher.fragment.coursemanage;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.UserBean;

public interface ICourseManageFragmentView extends UiView {
    void setData(int flag);

    void setUserInfo(UserBean userBean);

    void selectTab(int flag);

    void setDataRec(int flag);

    void setStudentCount(int studentCount);

    void setDataSeries(int flag);

    void setDataApp(int flag);
}

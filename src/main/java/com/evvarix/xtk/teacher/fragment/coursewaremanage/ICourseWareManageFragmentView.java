/*
 * Callbacks through which the courseware presenter pushes the stored user's header data, and each
 * loaded page tagged with its load type, to the screen.
 */
package com.evvarix.xtk.teacher.fragment.coursewaremanage;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.CourseWareBean;
import com.evvarix.xtk.teacher.Bean.UserBean;

import java.util.List;

public interface ICourseWareManageFragmentView extends UiView {
    void setUserInfo(UserBean userInfo);

    void setCourseWareData(List<CourseWareBean> courseWareList, int type);
}

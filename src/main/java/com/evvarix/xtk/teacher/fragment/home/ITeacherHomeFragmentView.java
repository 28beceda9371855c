/*
 * Declares the callbacks a teacher home screen must provide so its presenter can push version
 * info, the page title, user details, sign-in state and today's class list.
 */
package com.evvarix.xtk.teacher.fragment.home;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.VersionBean;
import com.evvarix.xtk.teacher.Bean.ClassBean;
import com.evvarix.xtk.teacher.Bean.UserBean;

import java.util.List;

public interface ITeacherHomeFragmentView  extends UiView {
    void setSigninStatus();

    void showVersion(VersionBean versionBean);

    void setTitle(String text);

    void setUserInfo(UserBean userBean);

    void setClssList(List<ClassBean> teacherlist);
}

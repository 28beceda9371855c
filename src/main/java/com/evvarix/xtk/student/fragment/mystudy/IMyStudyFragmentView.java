/*
 * View contract the study presenter drives: it sets the title and user data, toggles loading state
 * and switches pages.
 */
package com.evvarix.xtk.student.fragment.mystudy;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.UserBean;

public interface IMyStudyFragmentView extends UiView {
    void setTitle(String titleName);

    void setNameData(UserBean userInfo);

    void changeStatus(boolean isLoading);

    void changePage(int currentIndex);

    void changePage();
}

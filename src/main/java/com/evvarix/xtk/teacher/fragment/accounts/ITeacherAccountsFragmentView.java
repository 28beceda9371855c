/*
 * Declares the two calls the accounts presenter makes on its screen: show a title string and show
 * a UserBean.
 */
package com.evvarix.xtk.teacher.fragment.accounts;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.UserBean;

public interface ITeacherAccountsFragmentView extends UiView {
    void setTitle(String appContext);

    void setUserInfo(UserBean userBean);
}

/*
 * Contract the account presenter uses to set the title, the switch button and the user profile.
 */
package com.evvarix.xtk.student.fragment.accounts;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.UserBean;

public interface IAccountsFragmentView extends UiView {
    void setTitle(String str);

    void setIcon();

    void setShowSwichStatus(int identify);

    void setUserInfo(UserBean userInfo);

}

/*
 * Methods the invite presenter uses to fill the invite screen: the title, the user's avatar and
 * hint, a QR image and the invite code.
 */
package com.evvarix.xtk.student.invite;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.UserBean;

/**
 * 邀请视图类
 */

public interface IAccountsInviteView extends UiView {
    void setIcon(UserBean userBean);

    void setTitle(String title);

    void setHint(String hint);

    void setQRCodeImg();

    void setInviteCode(String strCode);
}

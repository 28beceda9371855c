/*
 * View contract for the invite screen: setters the presenter calls for title, hint, invite code,
 * user icon and QR image.
 */
package com.evvarix.xtk.teacher.invite;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.UserBean;

public interface IAccountsInviteView extends UiView {
    void setIcon(UserBean userBean);

    void setTitle(String title);

    void setHint(String hint);

    void setQRCodeImg();

    void setInviteCode(String code);
}

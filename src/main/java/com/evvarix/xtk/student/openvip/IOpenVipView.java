/*
 * View contract that the VIP purchase presenter drives: it takes a title and the cached user's
 * profile for display.
 */
package com.evvarix.xtk.student.openvip;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.UserBean;

public interface IOpenVipView extends UiView {
    void setTitle(String title);
    void setUserInfo(UserBean userInfo);

}

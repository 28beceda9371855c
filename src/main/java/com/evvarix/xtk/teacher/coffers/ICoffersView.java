/*
 * Calls CoffersPresenter makes on its screen: the title, the balance, the added amount and the
 * user's profile header.
 */
package com.evvarix.xtk.teacher.coffers;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.UserBean;

public interface ICoffersView extends UiView {
    void setTitle(String title);

    void setMoney(String money);

    void setAddMoney(String addMoney);

    void setCLassHour(UserBean userBean);
}

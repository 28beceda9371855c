package com.evvarix.xtk.teacher.baseinfo;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.UserBean;

/**
 * View for the teacher basic info screen; the presenter calls these after each accepted edit.
 */
public interface IBaseInfoView extends UiView {

    void setTitle(String title);

    /**
     * Fills every row from the stored user record.
     */
    void setBaseInfoData(UserBean userBean);

    void setName(String name);

    void setClassPrice(String classPrice);

    /**
     * iconId is the placeholder shown while, or instead of, loading iconUrl.
     */
    void setIcon(String iconUrl, int iconId);
}

/*
 * Adds one call to UiView so a presenter can set the title text.
 */
package com.evvarix.xtk.register;

import com.belvelio.library.mvp.view.UiView;

public interface IRegisterSuccessView extends UiView {

    /**
     * 设置顶部title的文字
     * @param title
     */
    void setTitle(String title);

}

/*
 * View contract for the VIP success screen, through which its presenter sets the screen title.
 */
package com.evvarix.xtk.student.openvip;

import com.belvelio.library.mvp.view.UiView;

public interface IOpenVipSuccessView extends UiView {
    void setTitle(String title);

}

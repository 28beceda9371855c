/*
 * Operations the withdrawal presenter uses to update the screen and read the typed amount.
 */
package com.evvarix.xtk.teacher.coffers.forward;

import com.belvelio.library.mvp.view.UiView;

public interface IForwardView extends UiView {
    void setTitle(String title);
    void setCurrentaccount(String currentaccount);
    void setCanPutForward(String forward);
    void setAllPutForward(String forward);
    String getPutForwardNum();
    void setEmptyAccount();
}

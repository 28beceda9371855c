/*
 * View contract that lets a presenter set the order screen's title text.
 */
package com.evvarix.xtk.teacher.order;

import com.belvelio.library.mvp.view.UiView;

public interface ITeaOrderView extends UiView {
    void setTitle(String title);
}

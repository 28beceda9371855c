/*
 * Callbacks the fund-record presenter drives: the title, the parsed record list, and the empty
 * state when the server total is zero.
 */
package com.evvarix.xtk.teacher.coffers.detailed;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.CoffersDetailedBean;

import java.util.List;

public interface ICoffersDetailedView extends UiView{
    void setTitle(String title);

    void updateView(List<CoffersDetailedBean> beanList);

    void setEmptyView();
}

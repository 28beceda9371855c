/*
 * Declares the two callbacks a presenter uses to push a screen title and a loaded order to its
 * view.
 */
package com.evvarix.xtk.student.order.orderdetails;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.IndentBean;

public interface IStudentOrderDetailView extends UiView {

    void setTitle(String title);

    void setOrderInfo(IndentBean indentBean);
}

/*
 * View contract for the order-details screen: it takes the parsed order bean and the screen title.
 */
package com.evvarix.xtk.teacher.order.orderdetails;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.OrderDeatilsBean;

public interface IOrderDetailsView extends UiView {

    void setOrderDeatilsBean(OrderDeatilsBean mOrderDeatilsBean);

    void setTitle(String title);
}

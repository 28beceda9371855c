/*
 * Contract for an order list page that receives orders, where refreshType 0 means the first page
 * and 1 a later one.
 */
package com.evvarix.xtk.teacher.order.fragment;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.OrderBean;

import java.util.List;

public interface ITeaOrderView extends UiView {

    void setOrderData(List<OrderBean> orderBeanList,int refreshType);
}

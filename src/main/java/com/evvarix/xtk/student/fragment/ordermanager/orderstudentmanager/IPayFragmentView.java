/*
 * View callbacks the order-list presenter uses; both receive its full accumulated list, after page
 * one or after a later page.
 */
package com.evvarix.xtk.student.fragment.ordermanager.orderstudentmanager;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.IndentBean;

import java.util.List;

public interface IPayFragmentView extends UiView{
   public void refreshOrderList(final List<IndentBean> orderBeanList);
   public void loadMoreOrderList(final List<IndentBean> orderBeanList);
}

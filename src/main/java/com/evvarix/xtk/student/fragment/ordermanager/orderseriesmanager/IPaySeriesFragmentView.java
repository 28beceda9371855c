/*
 * View contract for a paged series order list. Both methods receive the presenter's whole
 * accumulated list, for a refresh and for a later page.
 */
package com.evvarix.xtk.student.fragment.ordermanager.orderseriesmanager;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.IndentBean;

import java.util.List;

public interface IPaySeriesFragmentView extends UiView {
    void refreshOrderList(List<IndentBean> orderBeanList);
    void loadMoreOrderList(List<IndentBean> orderBeanList);
}

/*
 * Lets the presenter give the screen its title and one page of arrangements with the load type.
 */
package com.evvarix.xtk.student.reservationscourse;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.ArrangeBean;

import java.util.List;

public interface IReservationsCourseView extends UiView {
    void setResCourseData(List<ArrangeBean> arrangeList, int type);
    void setTitle(String title);
}

/*
 * Callbacks for the appointment presenter: receive the courseware list and read the current
 * arrangement id.
 */
package com.evvarix.xtk.teacher.appointment;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.CourseWareBean;

import java.util.List;

public interface IAppointmentDetailsView extends UiView {
    void setCourseware(List<CourseWareBean> courseware);
    int getArrangeId();
}

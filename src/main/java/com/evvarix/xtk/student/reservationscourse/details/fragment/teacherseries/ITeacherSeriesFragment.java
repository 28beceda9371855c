/*
 * View contract that receives one page of teacher series items together with its load status.
 */
package com.evvarix.xtk.student.reservationscourse.details.fragment.teacherseries;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.SeriesBean;

import java.util.List;

public interface ITeacherSeriesFragment extends UiView {
    public void setTeaClassData(List<SeriesBean> teaClasslist, int status);
}

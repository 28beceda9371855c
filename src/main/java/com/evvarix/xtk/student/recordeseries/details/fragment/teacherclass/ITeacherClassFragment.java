/*
 * Lets the presenter hand the fragment one page of series classes together with its load type.
 */
package com.evvarix.xtk.student.recordeseries.details.fragment.teacherclass;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.TeaSeriesClassBean;

import java.util.List;

public interface ITeacherClassFragment extends UiView {
    void setTeaClassData(List<TeaSeriesClassBean> teaClasslist, int type);
}

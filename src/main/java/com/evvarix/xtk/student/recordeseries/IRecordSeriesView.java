/*
 * Contract through which the presenter hands the screen a loaded page of courses, tagged with its
 * request type, and a title.
 */
package com.evvarix.xtk.student.recordeseries;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.RecordeCourseBean;

import java.util.List;

public interface IRecordSeriesView extends UiView {
    void setRecCourseData(List<RecordeCourseBean> mRecCourseList, int type);
    void setTitle(String title);
}

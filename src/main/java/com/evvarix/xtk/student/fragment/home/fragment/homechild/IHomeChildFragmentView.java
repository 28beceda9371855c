/*
 * Declares the calls a presenter makes to fill the home child screen: series,
 * course-recommendation and focus lists, the banner list, the online-teacher list and version
 * data. Every method returns void, so getCurItem hands nothing back to its caller directly.
 */
package com.evvarix.xtk.student.fragment.home.fragment.homechild;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.BannerBean;
import com.evvarix.xtk.student.bean.CourseRecBean;
import com.evvarix.xtk.student.bean.CourseTestFocusBean;
import com.evvarix.xtk.student.bean.OnLineTeacherBean;
import com.evvarix.xtk.student.bean.SeriesBean;
import com.evvarix.xtk.student.bean.VersionBean;

import java.util.List;

public interface IHomeChildFragmentView extends UiView {
    void setSeriesData(List<SeriesBean> mlistSeries, List<CourseTestFocusBean> mlistFocus);

    void setCourseData(List<CourseRecBean> mlistRec, List<CourseTestFocusBean> mlistFocus);

    void setBannerPaht(List<BannerBean> mlistBanner);

    void setOnLineTeaList(List<OnLineTeacherBean> mlistTeacher);

    void getCurItem();

    void showVersion(VersionBean versionBean);
}

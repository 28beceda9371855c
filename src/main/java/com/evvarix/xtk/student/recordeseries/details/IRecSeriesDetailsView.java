/*
 * Contract the series detail presenter uses to push the loaded series, a live-entry signal and the
 * new collected state to the screen.
 */
package com.evvarix.xtk.student.recordeseries.details;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.SeriesBean;

/**
 * @description: 录播系列课程 视图
 */
public interface IRecSeriesDetailsView extends UiView {

    void setRecSeriesDetailData(SeriesBean seriesBean);

    void setEnterLive();

    void collectionCourseStatus(boolean collectionStatus);
}

package com.evvarix.xtk.student.series;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.SeriesBean;

import java.util.List;

/**
 * @fileName com.evvarix.xtk.student.series.ISeriesIntroductionMoreView.java
 */

public interface ISeriesIntroductionMoreView extends UiView {

    /**
     * 设置标题
     *
     * @param title
     */
    void setTitle(String title);

    /**
     * 设置课包列表
     *
     * @param seriesRecList
     * @param type
     */
    void setSeriesData(List<SeriesBean> seriesRecList, int type);
}

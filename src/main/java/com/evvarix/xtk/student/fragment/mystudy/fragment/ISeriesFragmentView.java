/*
 * Lets a presenter pass a view a list of SeriesBean items together with an integer status.
 */
package com.evvarix.xtk.student.fragment.mystudy.fragment;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.SeriesBean;

import java.util.ArrayList;

public interface ISeriesFragmentView extends UiView {
    void setData(ArrayList<SeriesBean> seriesBeanList,int status);
}

/*
 * The view contract: the presenter reads both ids from it and pushes the parsed courseware list
 * into it.
 */
package com.evvarix.xtk.live.roomclass.Fragment.coudow;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.teacher.Bean.CourseWareBean;

import java.util.List;

public interface ICouDowFragment extends UiView {
    void setCourseWareData(List<CourseWareBean> courseWareList);
    int getCid();
    int getArrangeId();
}

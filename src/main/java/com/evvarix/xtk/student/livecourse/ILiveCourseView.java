/*
 * Contract the list presenter drives: one page of courses with its request type, plus the screen
 * title.
 */
package com.evvarix.xtk.student.livecourse;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.LiveCourseBean;

import java.util.List;

/**
 * 直播课列表
 */
public interface ILiveCourseView extends UiView{

    void setLiveCourseData(List<LiveCourseBean> liveRecommendBeanList,int type);

    void setTitle(String value);
}
